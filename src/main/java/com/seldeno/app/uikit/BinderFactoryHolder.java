/*
 * Adapts a RemoteKeyFactory into a BinderFactory for RemoteKey2, kept as the factory
 * PanelController hands to RemoteKeyManager.
 */
package com.seldeno.app.uikit;

import com.seldeno.app.uikit.BinderFactory;
import com.seldeno.app.uikit.InstanceFactory;
import com.seldeno.app.uikit.RemoteKey2;

public final class BinderFactoryHolder implements BinderFactory<RemoteKey2> {

    public final InstanceFactory factory;

    public BinderFactoryHolder(RemoteKeyFactory remoteKeyFactory) {
        factory = remoteKeyFactory;
    }
}
