package unnamed;

public final class DeviceRemovalException extends Exception {
}
