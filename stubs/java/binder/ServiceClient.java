/* Stand-in for a Google Play services / Play Core internal that nd.d_2 (a grab-bag copy of library helpers) names: a client holding its connected service. */
package binder;

import remote.RemoteClient;

public final class ServiceClient implements RemoteClient {
    private final ServiceProxy service;

    public ServiceClient(ServiceProxy service) {
        this.service = service;
    }

    @Override
    public Object getService() {
        return service;
    }
}
