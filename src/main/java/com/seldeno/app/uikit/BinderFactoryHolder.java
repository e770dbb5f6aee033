package com.seldeno.app.uikit;

import h6.BinderFactory;
import h6.InstanceFactory;
import h6.RemoteKey2;

/**
 * Carries the key factory. PanelController casts this holder to its generic BinderFactory.
 */
public final class BinderFactoryHolder implements BinderFactory<RemoteKey2> {

    public final InstanceFactory factory;

    public BinderFactoryHolder(RemoteKeyFactory remoteKeyFactory) {
        factory = remoteKeyFactory;
    }
}
