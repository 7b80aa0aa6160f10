/*
 * The callback forwards default-network gain and loss to the static
 * AuthServiceClient.setNetworkConnected. kind and core are only stored here.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Tells the core when the default network comes and goes (request 910).
 */
public final class NetworkMonitor {
    public final int kind;
    public AuthServiceClient core;
    public final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            AuthServiceClient.setNetworkConnected(true);
        }

        @Override
        public void onLost(Network network) {
            AuthServiceClient.setNetworkConnected(false);
        }
    };

    public NetworkMonitor(int kind) {
        this.kind = kind;
    }
}
