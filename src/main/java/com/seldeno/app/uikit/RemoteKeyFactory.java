/*
 * Builds a new RemoteKey through reflection on each create call and returns it as a RemoteKey2; an
 * instantiation failure prints a stack trace and yields null.
 */
package com.seldeno.app.uikit;

import com.seldeno.app.model.entity.RemoteKey;

import com.seldeno.app.uikit.InstanceFactory;
import com.seldeno.app.uikit.RemoteKey2;

public final class RemoteKeyFactory implements InstanceFactory<RemoteKey2> {

    public final Class type = RemoteKey.class;

    @Override
    public final RemoteKey2 create() {
        try {
            return (RemoteKey2) type.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            return null;
        }
    }
}
