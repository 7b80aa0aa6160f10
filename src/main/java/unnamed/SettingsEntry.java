package unnamed;

/**
 * One row of the settings screen. type picks the row's handler in BackgroundActionRunnable case 2.
 */
public final class SettingsEntry {
    public final String title;
    public final int type;
    public final String description;

    public SettingsEntry(String title, int type, String description) {
        this.title = title;
        this.type = type;
        this.description = description;
    }
}
