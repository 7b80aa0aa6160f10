/*
 * Pairs a Preferences object with its Scope: the constructor ensures the preferences are
 * initialized and reads two option flags, and getScope returns the stored scope.
 */
package unnamed;

public final class ScopedPreferences extends BaseScope {

    public final Preferences prefs;
    public final Scope scope;

    public ScopedPreferences(Scope scope, Preferences prefs) {
        super(scope);
        this.scope = scope;
        this.prefs = prefs;
        prefs.ensureInit();
        // Both option values are read and must be present.
        boolean first = (Boolean) ((OptionsStore) prefs.getOptions()).get(PrefKeys.KEY_FIRST, Boolean.FALSE);
        boolean second = (Boolean) ((OptionsStore) prefs.getOptions()).get(PrefKeys.KEY_SECOND, Boolean.FALSE);
    }

    @Override
    public final Scope getScope() {
        return scope;
    }

}
