/*
 * Tests start-up of the TalnoNo singleton: the config from assets reaching the core, rejected
 * configs failing without leaving an instance, and values set through the SDK read back from the
 * core's state JSON.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import keystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears the singleton before each test, so every init starts from nothing.
        AndroidKeyStoreProvider.install();
        TalnoNo.instance = null;
    }

    @Test
    public void initFromAssetsHandsTheConfigToTheCore() throws Exception {
        TalnoNo sdk = TalnoNo.initFromAssets(context);

        assertSame(sdk, TalnoNo.getInitializedInstance());
        JSONObject core = new JSONObject(TalnoNo.readCoreState());
        // readCoreState returns JSON text; the server checked here comes from the bundled config
        // asset.
        assertEquals("auth.talnono.example", core.getJSONObject("config").getString("server"));
        assertEquals(3, core.getInt("maxNumberSecondFactorWithoutPin"));
        assertEquals(context.getPackageName(), core.getString("packageName"));
    }

    @Test
    public void aConfigThatIsNoStringOrThatTheCoreRefusesFailsWithInvalidConfig() {
        // The config value must itself be a string. An array fails, and so does a string the core
        // cannot parse; both carry type 18.
        AppException notAString = assertThrows(AppException.class,
                () -> TalnoNo.initFromJson(context, "{\"config\": [1, 2]}"));
        AppException refused = assertThrows(AppException.class,
                () -> TalnoNo.initFromJson(context, "{\"config\": \"not json\"}"));

        assertEquals(18, notAString.type);
        assertEquals(18, refused.type);
        // A failed init leaves no instance behind, so getInitializedInstance throws.
        assertThrows(IllegalStateException.class, TalnoNo::getInitializedInstance);
    }

    @Test
    public void theCoreDecodesWhatTheSdkEncodes() throws Exception {
        TalnoNo.initFromAssets(context);

        // Both values are set and the state is read right after, without polling.
        AuthServiceClient.setNetworkConnected(false);
        TalnoNo.getInitializedInstance().registerToken("token-1");

        JSONObject core = new JSONObject(TalnoNo.readCoreState());
        assertEquals(false, core.getBoolean("networkConnected"));
        assertEquals("token-1", core.getString("pushToken"));
    }
}
