/*
 * Shows a styled Material Snackbar over the activity's content view, optionally after a delay and
 * optionally raised by a bottom margin. Callers set message, textColor, delayMillis, source or
 * bottomMargin, then call show(). Without a source, show() either displays at once or posts a
 * DispatchRunnable to the main looper after delayMillis. With a source, it waits for the first
 * value from source.marginEmmitter, stores that value's row as bottomMargin, then shows or posts
 * the delayed runnable. Each subscription is handed to source.addDisposable.
 */
package app.checkout3

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.app.tgtg.R
import io.reactivex.rxjava3.exceptions.Exceptions as FatalErrors
import com.google.android.material.snackbar.Snackbar as NoticeBar
import io.reactivex.rxjava3.plugins.RxJavaPlugins as ErrorHooks
import app.ui.tasks.FontResolver
import app.ui.tasks.ResourcesCompatHelper
import app.dispatch2.DispatchRunnable
import app.activity.BaseDisposableActivity
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import app.activity.DeltaPoint
import androidx.core.view.ViewCompat as ViewStyling
import account.ConsumerWrapper

class SnackbarHelper(activity: Activity) {
    val contentView: View = activity.findViewById(android.R.id.content)
    /**
     * With no message set, the Snackbar shows empty text.
     */
    var message: String = ""
    /**
     * Extra bottom margin in pixels, added to the fixed 24. A source overwrites it with its first
     * emitted row.
     */
    var bottomMargin = 0
    @ColorInt
    var textColor = FontResolver.getColor(contentView.resources, R.color.neutral_10)
    /**
     * Null means no delay. A value posts the work to the main looper after that many milliseconds.
     */
    var delayMillis: Long? = null
    var source: BaseDisposableActivity? = null
    fun setMessageRes(@StringRes messageRes: Int) {
        message = contentView.resources.getString(messageRes)
    }

    fun show() {
        val source = source
        if (source == null) {
            if (delayMillis != null) {
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(7, this), delayMillis!!)
            } else {
                showSnackbar()
            }
        } else if (delayMillis != null) {
            // take(1) ends the subscription after the first margin, so the delay is scheduled only
            // once.
            val marginUpdates = source.marginEmmitter
            val subscriber = LambdaObserver<DeltaPoint>(
                ConsumerWrapper(2) { margins ->
                    bottomMargin = (margins as DeltaPoint).row
                    Handler(Looper.getMainLooper()).postDelayed(
                        DispatchRunnable(7, this),
                        delayMillis!!
                    )
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            // Only the first margin update is taken; subscription failures surface as NullPointerException.
            try {
                marginUpdates.take(1L).subscribe(subscriber)
            } catch (e: NullPointerException) {
                // NullPointerException is rethrown unchanged. Any other non-fatal error is
                // reported to the RxJava plugins hook and rethrown wrapped in a
                // NullPointerException, following RxJava's subscribe convention.
                throw e
            } catch (e: Throwable) {
                FatalErrors.throwIfFatal(e)
                ErrorHooks.onError(e)
                val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                npe.initCause(e)
                throw npe
            }
            // The observer is registered as a disposable after subscribing, so an emission during
            // subscribe has already run by then.
            source.addDisposable(subscriber)
        } else {
            val marginUpdates = source.marginEmmitter
            val subscriber = LambdaObserver<DeltaPoint>(
                ConsumerWrapper(3) { margins ->
                    bottomMargin = (margins as DeltaPoint).row
                    showSnackbar()
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            try {
                marginUpdates.take(1L).subscribe(subscriber)
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                FatalErrors.throwIfFatal(e)
                ErrorHooks.onError(e)
                val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                npe.initCause(e)
                throw npe
            }
            source.addDisposable(subscriber)
        }
    }

    fun showSnackbar() {
        // Duration 0 is Snackbar.LENGTH_LONG.
        val snackbar = NoticeBar.make(
            contentView,
            message,
            0
        )

        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams as ViewGroup.MarginLayoutParams
        // A 24 px margin on every side, plus bottomMargin at the bottom. For example, bottomMargin
        // 120 gives a bottom margin of 144 px.
        val margin = 6 * 4
        params.setMargins(margin, margin, margin, margin + bottomMargin)
        snackbarView.layoutParams = params
        snackbarView.background = ResourcesCompatHelper.getDrawable(
            contentView.resources,
            R.drawable.snackbar_bg,
            null
        )
        // setElevation takes pixels, so this is 6 px, not 6 dp.
        ViewStyling.setElevation(snackbarView, 6f)
        val snackbarText =
            snackbarView.findViewById<TextView>(R.id.snackbar_text)
        snackbarText.setTextColor(textColor)
        snackbar.show()
    }
}
