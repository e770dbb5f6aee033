/*
 * Holds the wall's tabs in a list that starts empty, never null.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The programme wall at one time: its tabs.
 */
public class ChannelState {
    public List<ChannelGroup> groups = new ArrayList<>();
}
