/*
 * Keeps one static list of EventType values shared by the whole process; addListener adds a value
 * only if the list does not already hold it.
 */
package com.seldeno.app.utils;

import java.util.ArrayList;

@SuppressWarnings({"unchecked"})
public final class EventManager {

    public enum EventType {
        REFRESH_SELTEVEX,
        CHANNELEDIT_ADD,
        N_DEND_IR,
        N_SHOW_RIGHT_CHANNELNUMBER,
        N_ALARM_UPDATE_REFRESH,
        N_COMMENTS_NUMBER_SHOW_FROM_VOTE

    }

    public static final ArrayList listeners = new ArrayList();

    static public void addListener(EventType listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
