// Stand-in for the Android key store (a device part): one in-memory store shared by all KeyStore instances.
package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInKeyStoreSpi extends KeyStoreSpi {
    record Entry(Key key, Certificate[] chain, Date created) {
    }

    /**
     * Entries live only in this process's memory and vanish when it ends; the device key store
     * keeps them.
     */
    static final Map<String, Entry> ENTRIES = new ConcurrentHashMap<>();

    static void put(String alias, Key key, Certificate[] chain) {
        ENTRIES.put(alias, new Entry(key, chain == null ? null : chain.clone(), new Date()));
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
        Entry e = ENTRIES.get(alias);
        return e == null ? null : e.key();
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        Entry e = ENTRIES.get(alias);
        return e == null || e.key() == null || e.chain() == null ? null : e.chain().clone();
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        Entry e = ENTRIES.get(alias);
        return e == null || e.chain() == null || e.chain().length == 0 ? null : e.chain()[0];
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        Entry e = ENTRIES.get(alias);
        return e == null ? null : new Date(e.created().getTime());
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
        put(alias, key, chain);
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("encoded key entries are not supported");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) {
        put(alias, null, new Certificate[]{cert});
    }

    @Override
    public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protection)
            throws KeyStoreException {
        // The protection parameter is ignored here, so KeyProtection's purposes and authentication
        // rules are not enforced as on a device.
        if (entry instanceof KeyStore.SecretKeyEntry e) {
            put(alias, e.getSecretKey(), null);
        } else if (entry instanceof KeyStore.PrivateKeyEntry e) {
            put(alias, e.getPrivateKey(), e.getCertificateChain());
        } else if (entry instanceof KeyStore.TrustedCertificateEntry e) {
            engineSetCertificateEntry(alias, e.getTrustedCertificate());
        } else {
            throw new KeyStoreException("unsupported entry: " + entry);
        }
    }

    @Override
    public void engineDeleteEntry(String alias) {
        ENTRIES.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
        return Collections.enumeration(ENTRIES.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return ENTRIES.containsKey(alias);
    }

    @Override
    public int engineSize() {
        return ENTRIES.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        Entry e = ENTRIES.get(alias);
        return e != null && e.key() != null;
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        Entry e = ENTRIES.get(alias);
        return e != null && e.key() == null;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        for (Map.Entry<String, Entry> e : ENTRIES.entrySet()) {
            Certificate[] chain = e.getValue().chain();
            if (chain != null && chain.length > 0 && chain[0].equals(cert)) {
                return e.getKey();
            }
        }
        return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
        throw new UnsupportedOperationException("the device key store cannot be exported");
    }

    /**
     * Any stream is ignored here; the Android key store accepts only null and throws
     * IllegalArgumentException otherwise.
     */
    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }
}
