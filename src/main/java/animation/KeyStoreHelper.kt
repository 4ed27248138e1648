package animation

import java.security.KeyStore

import javax.crypto.Cipher

class KeyStoreHelper {
    val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    /**
     * load(null) must run before the Android key store can be queried.
     */
    val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
}
