// Stand-in for ML Kit's usage logger of a module.
package unnamed;

public final class ModuleNameFactory {
    public final String module;

    public ModuleNameFactory(String module) {
        this.module = module;
    }

    public static ModuleNameFactory of(String module) {
        return new ModuleNameFactory(module);
    }
}
