// Stand-in for ML Kit's check whether the barcode model is bundled with the app (it is here).
package unnamed;

public final class DeviceCheck {
    public static boolean isBundled() {
        return true;
    }
}
