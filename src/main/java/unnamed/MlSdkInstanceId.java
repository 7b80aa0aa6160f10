/*
 * Registers a component that yields one random identifier per app install and stores it in private
 * shared preferences. The COMPONENT factory builds an instance from the container's Context, and
 * getInstanceId reads the stored value, creating and saving a UUID only when none exists yet.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Helper class to create a unique SDK instance id and keep it in shared preferences.
 */
public final class MlSdkInstanceId {
    public static final Component COMPONENT;

    static {
        ComponentBuilder builder = Component.builder(MlSdkInstanceId.class);
        builder.addDependency(Dependency.required(ComponentRegistry.class));
        builder.addDependency(Dependency.required(Context.class));
        builder.factory = container -> new MlSdkInstanceId((Context) container.get(Context.class));
        COMPONENT = builder.build();
    }

    private static final String SHARED_PREFS_ID = "com.google.mlkit.internal";

    private static final String SDK_INSTANCE_ID_KEY = "ml_sdk_instance_id";

    public final Context context;

    public MlSdkInstanceId(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so concurrent first calls on one instance cannot create two different ids; the
     * write uses apply, which persists in the background while the new id is returned at once.
     */
    public final synchronized String getInstanceId() {
        SharedPreferences sharedPreferences = null;
        String sdkInstanceId;
        sharedPreferences = context.getSharedPreferences(SHARED_PREFS_ID, Context.MODE_PRIVATE);
        sdkInstanceId = sharedPreferences.getString(SDK_INSTANCE_ID_KEY, null);
        if (sdkInstanceId != null) {
            return sdkInstanceId;
        }
        sdkInstanceId = UUID.randomUUID().toString();
        context
                .getSharedPreferences(SHARED_PREFS_ID, Context.MODE_PRIVATE)
                .edit()
                .putString(SDK_INSTANCE_ID_KEY, sdkInstanceId)
                .apply();
        return sdkInstanceId;
    }
}
