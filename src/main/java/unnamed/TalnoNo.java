/*
 * Holds the process-wide SDK singleton built from a JSON configuration. It talks to the core by
 * sending serialised ExtendedMessage requests through AuthServiceClient and branching on the kind
 * of each reply. initFromJson or initFromAssets must run first: the constructor sets up key store,
 * link and foreground options, then completeInit sends the assembled ConfigData to the core and,
 * only on success, marks the instance initialized and starts network and lifecycle monitoring.
 * After that, the instance methods turn push data, pending core state and camera frames into SDK
 * models, and registered AuthListener objects receive requests through notifyListeners. The
 * listener list and the three boolean flags are the only fields that are not final.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.Image;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.biometric.BiometricManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.protobuf.nano.MessageNano;


import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class TalnoNo {
    /**
     * Single shared instance; it is set only inside initFromJson, under the class lock.
     */
    public static TalnoNo instance;

    /**
     * A copy-on-write list, so iteration in notifyListeners sees a stable snapshot; additions also
     * pass through the duplicate check in addListener.
     */
    public final CopyOnWriteArrayList<AuthListener> listeners = new CopyOnWriteArrayList<>();

    public final SyncAlarm syncAlarm;
    public final ActivityTracker activityTracker;
    public final TaskPool taskPool;
    public final PendingCalls pendingCalls;

    public final SecureStorage backupStorage;
    public final SecureStorage storage;

    /**
     * Holds the account-selection and universal-link options read in the constructor, and builds
     * the request for reply kind 81 in getPendingAuthRequest.
     */
    public final AccountManager linkConfig;
    public final AccountStore accountStore = new AccountStore();
    public final AccountNavigator navigator = new AccountNavigator();
    public final BiometricKeyManager biometricKeyManager;
    public final RequestQueue requestQueue;

    public final Context appContext;
    public final AuthServiceClient core;
    public final KeyStoreConfig keyStoreConfig;

    /**
     * Read in processPushData: when true, a parsed push of type 2 that arrives while the app is
     * resumed also triggers core request type 90. Defaults to true.
     */
    public boolean pushLoginInForeground;
    /**
     * Defaults to true in the constructor unless the JSON sets
     * automaticallyRetrieveMessagesWhenComingToForeground.
     */
    public boolean retrieveOnForeground;
    /**
     * Stays false until completeInit gets a core reply that is not kind 1; getInitializedInstance
     * and initFromJson both test it.
     */
    public boolean initialized;

    /**
     * Builds the instance from the same JSON that completeInit later sends to the core. Of the
     * createConfig result, only biometricEnabled is used here; the other keys read below configure
     * key storage, link handling and foreground behaviour. Construction fails with InitException
     * when the Android key store cannot be opened.
     */
    public TalnoNo(Context context, JSONObject jsonValue) throws AppException {
        ConfigData config = createConfig(context, jsonValue);
        appContext = context.getApplicationContext();
        AuthServiceClient client = new AuthServiceClient(10);
        // Replaces the core's process-wide message sink each time an instance is built.
        LogConfig.sink = new AuthBridge(client);
        core = client;
        // Key store settings start with StrongBox and invalidation-disabling both off; the steps
        // below may switch each one on.
        KeyStoreConfig keyStoreConfig = new KeyStoreConfig();
        keyStoreConfig.strongBoxEnabled = false;
        keyStoreConfig.biometricInvalidationDisabled = false;
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            keyStoreConfig.keyStore = ks;
            // AndroidKeyStore needs load(null) before use, and any failure here aborts
            // construction.
            keyStoreConfig.keyStore.load(null);
        } catch (Exception e) {
            throw new InitException(e);
        }
        keyStoreConfig.biometricManager = BiometricManager.from(context);
        // StrongBox is enabled only on API 28 or newer, and only when the device reports the
        // strongbox keystore feature.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (context.getPackageManager().hasSystemFeature("android.hardware.strongbox_keystore")) {
                keyStoreConfig.strongBoxEnabled = true;
            }
        }
        this.keyStoreConfig = keyStoreConfig;
        // Link defaults are: auto-select a single account, an empty path prefix, and referrer_url
        // as the referrer key. The optional JSON keys below override them.
        AccountManager linkConfig = new AccountManager();
        linkConfig.autoSelectSingleAccount = true;
        linkConfig.linkPathPrefix = "";
        linkConfig.referrerUrlKey = "referrer_url";
        linkConfig.lock = core;
        this.linkConfig = linkConfig;
        // Each optional key is read inside its own try block, so a value of the wrong type is
        // ignored and the default kept instead of failing construction.
        if (jsonValue.has("automaticallySelectSingleAccountWhenSecondFactorNeeded")) {
            try {
                linkConfig.autoSelectSingleAccount = jsonValue.getBoolean("automaticallySelectSingleAccountWhenSecondFactorNeeded");
            } catch (Exception e) {
            }
        }
        if (jsonValue.has("universalLinkPathPrefix")) {
            try {
                linkConfig.linkPathPrefix = jsonValue.getString("universalLinkPathPrefix");
            } catch (Exception e) {
            }
        }
        if (jsonValue.has("universalLinkReferrerURLKey")) {
            try {
                linkConfig.referrerUrlKey = jsonValue.getString("universalLinkReferrerURLKey");
            } catch (Exception e) {
            }
        }
        if (jsonValue.has("disableInvalidationOnBiometricSetChange")) {
            try {
                this.keyStoreConfig.biometricInvalidationDisabled = jsonValue.getBoolean("disableInvalidationOnBiometricSetChange");
            } catch (Exception e) {
            }
        }
        this.retrieveOnForeground = true;
        if (jsonValue.has("automaticallyRetrieveMessagesWhenComingToForeground")) {
            try {
                this.retrieveOnForeground = jsonValue.getBoolean("automaticallyRetrieveMessagesWhenComingToForeground");
            } catch (Exception e) {
            }
        }
        this.pushLoginInForeground = true;
        if (jsonValue.has("automaticallyProcessPushLoginWhenInForeground")) {
            try {
                this.pushLoginInForeground = jsonValue.getBoolean("automaticallyProcessPushLoginWhenInForeground");
            } catch (Exception e) {
            }
        }
        // biometricEnabled here reflects both the device capability check and the
        // biometricDisabled key, as combined in createConfig.
        biometricKeyManager = new BiometricKeyManager(core, config.biometricEnabled);
        storage = new SecureStorage(core);
        requestQueue = new RequestQueue(5);
        backupStorage = new SecureStorage(core);
        syncAlarm = new SyncAlarm();
        activityTracker = new ActivityTracker();
        taskPool = new TaskPool(9);
        pendingCalls = new PendingCalls(13);
        initialized = false;
    }

    /**
     * Looks up this app's own package info, using the PackageInfoFlags overload from API 33 and
     * the int-flag overload before that; returns null instead of throwing when the package is not
     * found.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0));
            }
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Builds the ConfigData sent to the core: device and app details and defaults first, then the
     * optional JSON keys. Only a config key that cannot be read as a string throws (AppException
     * 18); every other bad value is skipped and its default kept.
     */
    public static ConfigData createConfig(Context context, JSONObject jsonValue) throws AppException {
        ConfigData talnoNoConfig;
        DeviceInfo deviceInfo;
        talnoNoConfig = new ConfigData();
        talnoNoConfig.filesDir = context.getFilesDir().getAbsolutePath();
        // Biometrics count as enabled when strong authentication succeeds, when nothing is
        // enrolled yet, or when the hardware is currently unavailable; any other status turns them
        // off. For example, BIOMETRIC_ERROR_NONE_ENROLLED gives true and
        // BIOMETRIC_ERROR_NO_HARDWARE gives false.
        int authenticationStatus = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        if (authenticationStatus == BiometricManager.BIOMETRIC_SUCCESS || authenticationStatus == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED || authenticationStatus == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
            talnoNoConfig.biometricEnabled = true;
        } else {
            talnoNoConfig.biometricEnabled = false;
        }
        // Defaults used when the JSON leaves a key out; limits and timeouts are strings except
        // maxNumberSecondFactorWithoutPin. defaultNSURI, maxPushLoginAge, expiryHistoryItems and
        // secondFactorUserInputTimeout get no default here.
        talnoNoConfig.singleAccount = false;
        talnoNoConfig.timeoutAppLogin = "0";
        talnoNoConfig.timeoutInactivityAppLogin = "0";
        talnoNoConfig.maxNumberSecondFactorWithoutPin = 0;
        talnoNoConfig.maxTimeSecondFactorWithoutPin = "0";
        talnoNoConfig.alwaysRequireSecondFactorIfInactiveAppLogin = false;
        talnoNoConfig.enableUiFlow = false;
        deviceInfo = new DeviceInfo();
        deviceInfo.manufacturer = Build.MANUFACTURER;
        deviceInfo.model = Build.MODEL;
        deviceInfo.packageName = context.getPackageName();
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        deviceInfo.securityPatch = Build.VERSION.SECURITY_PATCH;
        // Version name and version code each come from their own lookup, and each stays null when
        // the package cannot be found.
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            deviceInfo.appVersionName = packageInfo.versionName;
        } else {
            deviceInfo.appVersionName = null;
        }
        PackageInfo packageInfo2 = getPackageInfo(context);
        if (packageInfo2 != null) {
            // On API 28 and newer the full long version code is used, including its major part;
            // older releases offer only the int versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                deviceInfo.appVersionCode = Long.toString(packageInfo2.getLongVersionCode());
            } else {
                deviceInfo.appVersionCode = Integer.toString(packageInfo2.versionCode);
            }
        } else {
            deviceInfo.appVersionCode = null;
        }
        try {
            deviceInfo.sdkVersion = "2.23.0";
        } catch (Exception e) {
            deviceInfo.sdkVersion = null;
        }
        deviceInfo.buildNumber = "431371";
        talnoNoConfig.deviceInfo = deviceInfo;
        if (jsonValue.has("config")) {
            try {
                talnoNoConfig.config = jsonValue.getString("config");
            } catch (Exception e) {
                throw new AppException(18);
            }
        }
        // The JSON flag is inverted. biometricDisabled true forces biometricEnabled off even when
        // the device check passed, and false turns it on even when the check failed.
        if (jsonValue.has("biometricDisabled")) {
            try {
                talnoNoConfig.biometricEnabled = !jsonValue.getBoolean("biometricDisabled");
            } catch (Exception e) {
            }
        }
        if (jsonValue.has("singleAccount")) {
            try {
                talnoNoConfig.singleAccount = jsonValue.getBoolean("singleAccount");
            } catch (Exception e) {
            }
        }
        if (jsonValue.has("timeoutAppLogin")) {
            try {
                talnoNoConfig.timeoutAppLogin = jsonValue.getString("timeoutAppLogin");
            } catch (Exception e) {
            }
        }
        if (jsonValue.has("timeoutInactivityAppLogin")) {
            try {
                talnoNoConfig.timeoutInactivityAppLogin = jsonValue.getString("timeoutInactivityAppLogin");
            } catch (Exception e) {
            }
        }
        if (jsonValue.has("maxNumberSecondFactorWithoutPin")) {
            try {
                talnoNoConfig.maxNumberSecondFactorWithoutPin = jsonValue.getInt("maxNumberSecondFactorWithoutPin");
            } catch (Exception e) {
            }
        }
        if (jsonValue.has("maxTimeSecondFactorWithoutPin")) {
            try {
                talnoNoConfig.maxTimeSecondFactorWithoutPin = jsonValue.getString("maxTimeSecondFactorWithoutPin");
            } catch (Exception e) {
            }
        }
        if (jsonValue.has("defaultNSURI")) {
            try {
                talnoNoConfig.defaultNSURI = jsonValue.getString("defaultNSURI");
            } catch (Exception e) {
            }
        }
        if (jsonValue.has("alwaysRequireSecondFactorIfInactiveAppLogin")) {
            try {
                talnoNoConfig.alwaysRequireSecondFactorIfInactiveAppLogin = jsonValue.getBoolean("alwaysRequireSecondFactorIfInactiveAppLogin");
            } catch (Exception e) {
            }
        }
        if (jsonValue.has("maxPushLoginAge")) {
            try {
                talnoNoConfig.maxPushLoginAge = jsonValue.getString("maxPushLoginAge");
            } catch (Exception e) {
            }
        }
        if (jsonValue.has("enableUiFlow")) {
            try {
                talnoNoConfig.enableUiFlow = jsonValue.getBoolean("enableUiFlow");
            } catch (Exception e) {
            }
        }
        if (jsonValue.has("expiryHistoryItems")) {
            try {
                talnoNoConfig.expiryHistoryItems = jsonValue.getString("expiryHistoryItems");
            } catch (Exception e) {
            }
        }
        if (jsonValue.has("secondFactorUserInputTimeout")) {
            try {
                talnoNoConfig.secondFactorUserInputTimeout = jsonValue.getString("secondFactorUserInputTimeout");
            } catch (Exception e) {
            }
        }
        return talnoNoConfig;
    }

    /**
     * Returns the instance as soon as the constructor has run, even if completeInit threw; throws
     * IllegalStateException before construction.
     */
    public static TalnoNo getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TalnoNo not initialized");
        } else {
            return instance;
        }
    }

    /**
     * Stricter than getInstance: it also throws while initialized is still false, for example
     * after completeInit failed.
     */
    public static synchronized TalnoNo getInitializedInstance() {
        if (instance == null || !instance.initialized) {
            throw new IllegalStateException("TalnoNo not initialized");
        } else {
            return instance;
        }
    }

    /**
     * Sends a kind 991 request and decodes the first blob of a kind 5 reply as UTF-8. Any other
     * reply kind, an empty blob array or a null first blob gives null.
     */
    public static String readCoreState() {
        // throws if the SDK has not been created yet
        getInstance();
        ExtendedMessage request = new ExtendedMessage();
        request.kind = 991;
        ExtendedMessage response = AuthServiceClient.sendRequest(MessageNano.toByteArray(request));
        if (response != null && response.kind == 5) {
            byte[][] blobs = response.blobs;
            if (blobs.length > 0) {
                byte[] blob = blobs[0];
                if (blob != null) {
                    return new String(blob, StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    /**
     * Reads the talnono.json asset into memory and passes its text to initFromJson. An IOException
     * from opening or reading becomes Resources.NotFoundException, while JSON errors and
     * AppException pass through unchanged.
     */
    public static synchronized TalnoNo initFromAssets(Context context) throws JSONException, AppException {
        try {
            InputStream is = context.getAssets().open("talnono.json");
            byte[] bytes = new byte[is.available()];
            is.read(bytes);
            is.close();
            return initFromJson(context, new String(bytes, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new Resources.NotFoundException("Asset file talnono.json not found");
        }
    }

    /**
     * Constructs the singleton on the first call only, so constructor options always come from the
     * first JSON seen. completeInit reruns with each call's JSON until one succeeds; after that,
     * calls just return the instance. Both steps run under the class lock.
     */
    public static synchronized TalnoNo initFromJson(Context context, String json) throws JSONException, AppException {
        JSONObject jsonValue = new JSONObject(json);
        if (instance == null) {
            instance = new TalnoNo(context, jsonValue);
        }
        if (!instance.initialized) {
            instance.completeInit(context, jsonValue);
        }
        return instance;
    }

    /**
     * Calls each listener in registration order on the caller's thread. Holding the list lock
     * makes concurrent addListener and removeListener calls wait until every listener has been
     * called.
     */
    public void notifyListeners(AuthRequest authRequest) {
        synchronized (listeners) {
            for (AuthListener listener : listeners) {
                listener.onAuthRequest(authRequest);
            }
        }
    }

    /**
     * Sends ConfigData to the core as a kind 0 request. A kind 1 reply means failure: mode 3 maps
     * to AppException 18, any other mode maps to AppException 17 carrying that mode, and the
     * instance stays uninitialized. Any other reply, including null, marks the instance
     * initialized and starts monitoring.
     */
    public void completeInit(Context context, JSONObject configJson) throws AppException {
        ConfigData config = createConfig(context, configJson);
        AuthServiceClient client = core;
        ExtendedMessage request = new ExtendedMessage();
        request.kind = 0;
        request.extra = config;
        byte[] payload = MessageNano.toByteArray(request);
        ExtendedMessage response = AuthServiceClient.sendRequest(payload);

        if (response != null && response.kind == 1) {
            if (response.mode == 3) {
                throw new AppException(18);
            }

            throw new AppException(17, response.mode);

        }
        initialized = true;
        // Network state is pushed to the core before callbacks start. Below API 24 it is always
        // reported as connected. Otherwise the active network decides, no active network means
        // disconnected, and any failure while querying or registering falls back to connected.
        NetworkMonitor mon = new NetworkMonitor(27);
        mon.core = client;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AuthServiceClient.setNetworkConnected(true);
        } else {
            try {
                ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork == null) {
                    AuthServiceClient.setNetworkConnected(false);
                } else
                    AuthServiceClient.setNetworkConnected(activeNetwork.isConnected());
                // The monitor's callback then reports later changes of the default network.
                connectivityManager.registerDefaultNetworkCallback(mon.callback);
            } catch (Exception e) {
                AuthServiceClient.setNetworkConnected(true);
            }
        }
        // Posted to the main looper, so the lifecycle setup runs on the main thread even when
        // initialization is called from a worker thread.
        new Handler(Looper.getMainLooper()).post(new LifecycleRunnable(this, 0));
    }

    /**
     * Ignores a listener that is already present (by equals), so each listener is notified at most
     * once per request.
     */
    public void addListener(AuthListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * A payload entry takes priority, and the e entry is parsed only when payload is absent. With
     * neither entry present, the method throws AppException 20.
     */
    public AuthMessage processPushData(Map<String, String> data) throws AppException {
        Object payload = data.getOrDefault("payload", null);
        if (payload != null) {
            String payloadString = data.getOrDefault("payload", null);
            AuthMessage result = AuthServiceClient.parsePayload(payloadString);
            // The extra type 90 request is made only for a type 2 message, only when
            // pushLoginInForeground is on, and only when the process lifecycle is at least
            // RESUMED.
            if (result.type == 2 && pushLoginInForeground
                    && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                AuthServiceClient.requestWithType(90);
            }
            return result;
        }
        if (data.getOrDefault("e", null) == null) {
            throw new AppException(20);
        }
        String encryptedPayload = data.getOrDefault("e", null);
        return AuthServiceClient.parsePayload(encryptedPayload);
    }

    /**
     * Asks the core for its pending request (kind 9) and maps the reply kind to an event. Kinds
     * 10, 11, 15 and 16 give a SecondFactorEvent, 81 gives a request built by linkConfig, 82 an
     * EnrolConfirmEvent and 804 a TransactionConfirmEvent. A null reply or any other kind gives
     * null.
     */
    public AuthRequest getPendingAuthRequest() {
        ExtendedMessage request = new ExtendedMessage();
        request.kind = 9;
        ExtendedMessage response = AuthServiceClient.requestAndHandleError(request);
        AuthRequest authRequest = null;
        if (response != null) {
            TalnoNo talnoNo = getInstance();
            ProtoSettings[] sessions = response.slots;
            ChallengeInfo session;
            // The request carries the first session, or null when there are none.
            if (sessions != null && sessions.length > 0) {
                session = ModelConverters.toSessionResult(sessions[0]);
            } else {
                session = null;
            }
            int kind = response.kind;
            if (kind != 10 && kind != 11 && kind != 15 && kind != 16) {
                AccountManager config = talnoNo.linkConfig;
                if (kind != 81) {
                    if (kind != 82) {
                        if (kind == 804) {
                            // Kind 804 reads only the first option, item and flag, so the reply
                            // must carry at least one of each.
                            TransactionRecord transaction = ModelConverters.toTransactionRecord(response.options[0]);
                            UserAccount account = ModelConverters.toUserAccount(response.items[0]);
                            boolean secondFactorNeeded = response.flags[0];
                            TransactionConfirmEvent transactionRequest = new TransactionConfirmEvent();
                            authRequest = transactionRequest;
                            transactionRequest.transaction = transaction;
                            transactionRequest.account = account;
                            transactionRequest.secondFactorNeeded = secondFactorNeeded;
                        }
                    } else {
                        ArrayList items = ModelConverters.toUserAccountList(response.items);
                        EnrolConfirmEvent enrolRequest = new EnrolConfirmEvent();
                        authRequest = enrolRequest;
                        enrolRequest.session = session;
                        enrolRequest.accounts = items;
                    }
                } else {
                    // Kind 81 passes the second flag, so flags must hold at least two entries.
                    authRequest = config.buildRequest(session, ModelConverters.toUserAccountList(response.items), response.flags[1]);
                }
            } else {
                // The third argument is true only for kind 11, and the new event starts in the
                // not-stopped state.
                ErrorInfo secondFactorInfo = ModelConverters.toPromptInfo(kind, response.header, kind == 11);
                SecondFactorEvent secondFactorRequest = new SecondFactorEvent();
                authRequest = secondFactorRequest;
                secondFactorRequest.secondFactorInfo = secondFactorInfo;
                secondFactorRequest.session = session;
                secondFactorRequest.stopped = false;
            }
        }
        return authRequest;
    }

    /**
     * Copies the first image plane into a tightly packed width-by-height byte array, then asks the
     * core to decode it; returns null when decoding throws InvalidLinkException. Which copy path
     * runs depends on the plane's row and pixel strides.
     */
    public byte[] scanFrame(CameraFrame frame) {
        Image.Plane[] planes = frame.image.getPlanes();
        int i = 0;
        Image.Plane plane = planes[0];
        try {
            ByteBuffer buffer = plane.getBuffer();
            int width = frame.width;
            int height = frame.height;
            int rowStride = plane.getRowStride();
            int pixelStride = plane.getPixelStride();
            byte[] bytes = new byte[height * width];
            // Example: width 4, height 2, row stride 6 and pixel stride 1 read buffer bytes 0-3
            // and 6-9 into offsets 0-3 and 4-7, dropping two padding bytes per row.
            if (rowStride != width && pixelStride == 1) {
                // rows are padded: copy each row without its padding
                int offset = 0;
                int position = 0;
                for (; i < height; i++) {
                    ((Buffer) buffer).position(position);
                    buffer.get(bytes, offset, width);
                    position += rowStride;
                    offset += width;
                }
            } else if (pixelStride != 1) {
                // pixels are interleaved: copy them one by one
                int offset = 0;
                int position = 0;
                for (int row = 0; row < height; row++) {
                    for (int column = 0; column < width; column++) {
                        ((Buffer) buffer).position(position);
                        buffer.get(bytes, offset, 1);
                        position += pixelStride;
                        offset++;
                    }
                    // Skips the rest of the row. With width 3, pixel stride 2 and row stride 8,
                    // the loop reads positions 0, 2 and 4 and leaves position at 6, then adds 8 -
                    // 6 = 2 so the next row starts at 8.
                    position += rowStride - pixelStride * width;
                }
            } else {
                // Reached only when row stride equals width and pixel stride is 1, so the buffer
                // holds exactly the packed bytes and is read in one call.
                buffer.get(bytes);
            }
            // Both catch blocks turn a decoding failure into a null result, because the rethrown
            // exception is caught by the outer handler.
            try {
                return AuthServiceClient.decodeImage(bytes, width, height);
            } catch (InvalidLinkException e) {
                throw new InvalidLinkException();
            }
        } catch (InvalidLinkException e) {
            return null;
        }
    }

    /**
     * Removes the listener by equals; has no effect when it was never added.
     */
    public void removeListener(AuthListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Sends the push token to the core as a kind 501 request, with the token's bytes in the
     * platform default charset and the name production. The reply goes to requestAndHandleError
     * and is not returned.
     */
    public void registerToken(String token) {
        ExtendedMessage request = new ExtendedMessage();
        request.kind = 501;
        request.blobs = new byte[1][1];
        request.blobs[0] = token.getBytes();
        request.names = new String[1];
        request.names[0] = "production";
        AuthServiceClient.requestAndHandleError(request);
    }
}
