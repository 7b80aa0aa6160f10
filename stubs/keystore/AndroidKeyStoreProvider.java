// Stand-in for the Android key store (a device part): a JCA provider named "AndroidKeyStore", installed by the host.
package keystore;

import java.security.Provider;
import java.security.Security;
import java.util.function.Supplier;

public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";

    private AndroidKeyStoreProvider() {
        super(NAME, "1.0", "Stand-in for the Android key store");
        add("KeyStore", NAME, StandInKeyStoreSpi.class, StandInKeyStoreSpi::new);
        add("KeyPairGenerator", "EC", StandInKeyPairGeneratorSpi.class, StandInKeyPairGeneratorSpi::new);
        add("KeyGenerator", "AES", StandInKeyGeneratorSpi.class, StandInKeyGeneratorSpi::new);
    }

    // Idempotent; replaces a provider of that name left by another class loader (e.g. an earlier Robolectric sandbox).
    public static synchronized void install() {
        if (!(Security.getProvider(NAME) instanceof AndroidKeyStoreProvider)) {
            Security.removeProvider(NAME);
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    private void add(String type, String algorithm, Class<?> spi, Supplier<?> factory) {
        putService(new Service(this, type, algorithm, spi.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return factory.get();
            }
        });
    }
}
