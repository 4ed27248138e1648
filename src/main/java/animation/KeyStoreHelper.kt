package animation

import java.security.KeyStore

import javax.crypto.Cipher

class KeyStoreHelper {
    val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    /**
     * load(null) must run before the Android key store can be queried. Opened on first use, so
     * that a payment without a stored card runs where the device has no Android key store.
     */
    val keyStore: KeyStore by lazy { KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }
}
