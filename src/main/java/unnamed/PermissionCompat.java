package unnamed;

import androidx.core.app.ActivityCompat;

public final class PermissionCompat extends ActivityCompat {
}
