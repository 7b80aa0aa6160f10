/*
 * Lookup contract returning a service, its provider or a set of services, keyed by Class or
 * QualifiedKey.
 */
package unnamed;

import java.util.Set;

public interface ComponentRegistry2 {
    Object getService(Class clazz);

    ComponentProvider getServiceProvider(Class clazz);

    Set getServices(QualifiedKey key);

    ComponentProvider getServiceProviderFor(QualifiedKey key);

    Object getServiceInstance(QualifiedKey key);
}
