/*
 * Wraps a zero-argument producer, and invoke handles its result by kind. It may run the producer
 * and return true, pass the result through, check that it is a Preferences DataStore file, or cast
 * it to a ViewModelStoreOwner.
 */
package app.actions

import androidx.lifecycle.ViewModelStoreOwner
import java.io.File

// One class backs several producer lambdas; [kind] selects which one this instance is.
class PreferencesStoreFactory(
    val kind: Int,
    val producer: Function0<Any?>,
) : Function0<Any?> {

    fun produceStore(): ViewModelStoreOwner {
        return producer() as ViewModelStoreOwner
    }

    fun runAction() {
        producer()
    }

    override fun invoke(): Any? = when (kind) {
        0, 1, 3 -> {
            runAction()
            true
        }
        2, 4, 5 -> producer()
        6 -> {
            // Kind 6 requires the extension preferences_pb: settings.preferences_pb is returned,
            // settings.pb throws IllegalStateException.
            val dataStoreFile = producer() as File
            val string = dataStoreFile.extension
            if (string != "preferences_pb") {
                throw IllegalStateException(
                    "File extension for file: $dataStoreFile does not match required extension for Preferences file: preferences_pb"
                        .toString()
                )
            }
            dataStoreFile
        }
        7, 15, 16, 17, 18, 19, 23, 24, 25, 26 -> produceStore()
        else -> runAction()
    }
}
