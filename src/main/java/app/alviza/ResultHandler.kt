/*
 * Callback for privacy request outcomes on PrivacyActionActivity. invoke casts the value according
 * to kind and sends a result to onResult or an error to onFailure.
 */
package app.alviza

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import app.discover.view.DimensionUtils

class ResultHandler(
    private val activity: PrivacyActionActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    fun onResult(result: Unit) {
        // Kind 0 closes the screen with result code 1338. Kind 2 reaches else, which starts
        // LoginActivity in a cleared task with the deleted extras and finishes this activity.
        when (kind) {
            0 -> {
                activity.setResult(1338)
                activity.finish()
            }
            else -> {
                val intent = Intent(activity, LoginActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so
                    // going back from login cannot return to the deleted account's screens.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    putExtra("unauthorized", false)
                    putExtra("deleted", true)
                    putExtra("fromLogout", true)
                }
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.rotate_in,
                    R.anim.rotate_out
                )
                activity.finish()
            }
        }
    }

    fun onFailure(error: Throwable) {
        // Shows the error through DimensionUtils and leaves the activity open.
        DimensionUtils.showError(activity, error)
    }

    /**
     * Kinds 0 and 2 expect the request's Unit result, kind 1 and others a Throwable. A value of the other
     * type fails the cast.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> onResult(value as Unit)
            1 -> onFailure(value as Throwable)
            2 -> onResult(value as Unit)
            else -> onFailure(value as Throwable)
        }
    }
}
