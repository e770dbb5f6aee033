/*
 * Wraps an already-built ProvidedService as an InstanceProvider, returning that same object from
 * every get call.
 */
package app.startup;

import provider.InstanceProvider;

import service.ProvidedService;

public final class ServiceProvider implements InstanceProvider {
    public final ProvidedService service;

    public ServiceProvider(ProvidedService service) {
        this.service = service;
    }

    @Override
    public final Object get() {
        return service;
    }
}
