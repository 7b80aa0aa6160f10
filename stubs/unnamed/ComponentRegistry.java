// Stand-in for ML Kit's MlKitContext: its components by class.
package unnamed;

import java.util.Map;

public final class ComponentRegistry {
    static final ComponentRegistry instance = new ComponentRegistry();

    final Map<Class<?>, Object> components = Map.of(BarcodeScannerComponent.class, new BarcodeScannerComponent());

    public static ComponentRegistry getInstance() {
        return instance;
    }

    public Object get(Class<?> type) {
        return components.get(type);
    }
}
