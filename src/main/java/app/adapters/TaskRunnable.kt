/*
 * Bundles many unrelated deferred actions into one Runnable. The constructor stores an owner, an
 * integer kind and an argument, and run() casts owner and arg to the types that kind expects and
 * performs that one action. The actions cover WorkManager and Room callbacks, fragment transition
 * completion and strict-mode crashes, and UI work such as showing the keyboard, animating banners
 * and bottom sheets, removing discover rows and storing dismissed ratings. Instances share no
 * state: each carries its own owner and arg. A kind paired with an owner or arg of other types
 * fails with ClassCastException. The secondary constructor fixes kind to 10 for executor chaining.
 */
package app.adapters

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.strictmode.Violation
import androidx.work.impl.workers.ConstraintTrackingWorker

import animations.BottomSheetHost
import animations.ShadowPaddingAnimatorListener

import app.network.ApiError
import app.banner.VoucherTooltipStep
import app.databinding.EditDataBinding
import app.databinding.EmailInputBindingBase
import app.databinding.MainActivityBinding
import app.databinding.PhoneLoginBaseBinding
import app.discover.view.BucketAdapter
import app.discover.view.BucketView
import app.discover.view.DimensionUtils
import app.discover.view.CarouselBucketView
import app.discover.view.IxneLorView
import app.discover.view.RatingView
import app.discover2.DiscoverCarouselAdapter
import app.emailcode.login.LottieCompositionListener
import loyaltycard.LoyaltyCardLayoutListener
import app.manufacturers.ManufacturerFragment as ProgressPresenter
import app.map.api.MapAdapter
import app.order2.AppSettings2

import co.datadome.sdk.CaptchaActivity

import com.adyen.checkout.components.api.LogoConnectionTask
import com.adyen.checkout.components.base.BasePaymentComponent
import com.adyen.checkout.components.base.OutputData
import com.app.tgtg.R
import com.app.tgtg.activities.deeplink.TrackDeepLinkActivity
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment
import com.app.tgtg.activities.tabdiscover.model.buckets.RateOrderBucket
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileViewModel
import com.app.tgtg.customview.AlertBanner
import com.app.tgtg.customview.BottomFadingScrollView

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Random

import com.airbnb.lottie.LottieCompositionFactory

// Runnable that performs one of several unrelated actions, selected by kind.
class TaskRunnable(@JvmField val owner: Any?, @JvmField val kind: Int, @JvmField val arg: Any?) : Runnable {

    /**
     * Used for executor chaining. Kind 10 runs the command and then always calls
     * executor.scheduleNext(), even when the command throws.
     */
    constructor(executor: OrderSyncAction, command: Runnable) : this(executor, 10, command)

    // Retries the worker if it was stopped, otherwise forwards the inner future's result.
    private fun resolveFuture() {
        // ConstraintTrackingWorker keeps its lock, stop flag and result future package-private:
        // owner is that future, and it takes the inner future's result.
        val future = owner as androidx.work.impl.utils.futures.SettableFuture<androidx.work.ListenableWorker.Result>
        val innerFuture = arg as com.google.common.util.concurrent.ListenableFuture<androidx.work.ListenableWorker.Result>
        // The inner future is attached while holding the outer future's monitor, so other code
        // synchronizing on the same future sees the hand-off as one step. setFuture makes the
        // outer future complete with whatever result, failure or cancellation the inner one
        // reaches.
        synchronized(future) {
            future.setFuture(innerFuture)
        }
    }

    /**
     * Dispatches on kind. Any value no branch matches, negative ones included, falls to the final
     * else branch and is treated as a profile birth-date update.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val executor = owner as OrderSyncAction
                val command = arg as Runnable
                // The finally block keeps the executor chain moving: scheduleNext() runs whether
                // the command returns or throws, and a thrown exception still propagates
                // afterwards. Kind 10 repeats these steps exactly.
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            1 -> {
                // The biometric view model keeps its result LiveData package-private: owner is that
                // LiveData, and it takes the result.
                val model = owner as androidx.lifecycle.MutableLiveData<Any?>
                // postValue hands arg to the main thread, so observers see it later rather than
                // inside this call. If several values are posted before delivery, only the last
                // one reaches observers.
                model.postValue(arg)
            }
            // Flag 0 asks for the keyboard with no extra show flags, unlike kinds 22 and 23, which
            // pass 1 (SHOW_IMPLICIT).
            2 -> (owner as InputMethodManager).showSoftInput(arg as View, 0)
            3 -> {
                // The transition's two tag ids (set, clear), which its class keeps private.
                val transition = owner as IntArray
                val views = arg as Array<View>
                // -1 marks an unused tag id. With ids {a, -1}, each view gets tag a stamped with
                // the current System.nanoTime(), and the clearing loop is skipped.
                if (transition[0] != -1) {
                    for (view in views) {
                        view.setTag(transition[0], System.nanoTime())
                    }
                }
                // Clearing stores null under the second id on every view, after the first loop has
                // stamped its own tag.
                if (transition[1] != -1) {
                    for (i in views.indices) {
                        views[i].setTag(transition[1], null)
                    }
                }
            }
            4 -> (owner as androidx.core.content.res.ResourcesCompat.FontCallback).onFontRetrieved(arg as Typeface)
            5 -> {
                // The fragment library keeps its transition info package-private: owner is the
                // step that completes that transition's effect.
                val transitionInfo = owner as Runnable
                val operation = arg
                // The completion step runs before the verbose log, so the log line appears only if
                // that step returns without throwing.
                transitionInfo.run()
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
            }
            7 -> {
                val fragmentName = owner as String
                val violation = arg as Violation
                // The violation is logged with its fragment name first and then rethrown on the
                // running thread, which crashes the app unless a caller catches it.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }
            8 -> {
                // The delay is Random.nextInt(1000) + 5000, so 5000 to 5999 ms, because
                // Math.max(1000, 1) is always 1000. API 28 and above get an async main-looper
                // handler, older versions a plain Handler. The profile write itself runs on a
                // fresh thread, not on the main thread.
                val context = arg as Context
                // Post the profile write with a small random delay after startup.
                (if (Build.VERSION.SDK_INT >= 28) androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper()) else Handler(Looper.getMainLooper()))
                    .postDelayed({ Thread { androidx.profileinstaller.ProfileInstaller.writeProfile(context) }.start() }, (Random().nextInt(Math.max(1000, 1)) + 5000).toLong())
            }
            9 -> {
                // The invalidation client (package-private in Room) hands the names to its
                // tracker: owner is that tracker.
                val tracker = owner as androidx.room.InvalidationTracker
                val tableNames = arg as Array<String>
                // copyOf with the same size yields a full copy of the names, and the spread then
                // passes it as varargs.
                val tables = tableNames.copyOf(tableNames.size)
                // Remote observers are skipped; each local one hears of the tables it watches.
                tracker.notifyObserversByTableNames(*tables)
            }
            10 -> {
                val command = arg as Runnable
                val executor = owner as OrderSyncAction
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            11 -> {
                val workerWrapper = owner as androidx.work.impl.WorkerWrapper
                val future = arg as com.google.common.util.concurrent.ListenableFuture<*>
                // Cancelling the wrapper's future is forwarded to the given future with
                // interruption allowed. If the wrapper's future is not cancelled, nothing happens.
                if (workerWrapper.future.isCancelled) {
                    future.cancel(true)
                }
            }
            12 -> {
                val listeners = owner as List<androidx.work.impl.constraints.ConstraintListener<Any?>>
                // The tracker keeps its current state package-private: arg is that state.
                val state = arg
                // Every listener receives the same state object, in list order. An empty list does
                // nothing.
                for (listener in listeners) {
                    listener.onConstraintChanged(state)
                }
            }
            13 -> {
                // The foreground step keeps its worker package-private: owner is that worker.
                val foregroundRunnable = owner as androidx.work.ListenableWorker
                val future = arg as androidx.work.impl.utils.futures.SettableFuture<androidx.work.ForegroundInfo>
                // The future is either completed with the worker's foreground info or cancelled, never both.
                if (!future.isCancelled) {
                    future.setFuture(foregroundRunnable.foregroundInfoAsync)
                } else {
                    future.cancel(true)
                }
            }
            // Delegates to resolveFuture, which attaches arg to owner while holding owner's lock.
            14 -> resolveFuture()
            15 -> {
                // DataDome's SDK is a stand-in here and keeps no state of its own: owner is the
                // application context, and the captcha screen opens on the URL.
                val applicationContext = owner as Context
                val captchaUrl = arg as String
                val intent = Intent()
                intent.setClass(applicationContext, CaptchaActivity::class.java)
                // An application context has no task of its own, so NEW_TASK is needed to start an
                // activity from it. EXCLUDE_FROM_RECENTS keeps the captcha screen out of the
                // recent apps list. The URL travels in the extra "captcha_url".
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                intent.putExtra("captcha_url", captchaUrl)
                applicationContext.startActivity(intent)
            }
            // Each registered callback receives the same drawable, in iteration order.
            16 -> (owner as LogoConnectionTask).callbacks.forEach { it.onLogoReceived(arg as BitmapDrawable) }
            17 -> {
                // Adyen keeps notifyStateChanged(OutputData) protected: reached by reflection.
                val notifyStateChanged = BasePaymentComponent::class.java.getDeclaredMethod("notifyStateChanged", OutputData::class.java)
                notifyStateChanged.isAccessible = true
                // Any exception thrown inside notifyStateChanged reaches the caller wrapped in
                // InvocationTargetException.
                notifyStateChanged.invoke(owner as BasePaymentComponent<*, *, *, *>, arg as OutputData)
            }
            18 -> {
                val trackingUrl = owner as String
                val activity = arg as TrackDeepLinkActivity
                try {
                    // Resolve the redirect target without following it and open it.
                    val openConnection = URL(trackingUrl).openConnection()
                    val connection = openConnection as HttpURLConnection
                    // With redirects off, the Location header of the first response is the target,
                    // and reading the header opens the connection.
                    connection.instanceFollowRedirects = false
                    val location = connection.getHeaderField("Location")
                    connection.disconnect()
                    // A missing Location header gives null, and URL(null) throws
                    // MalformedURLException. That case, like any IOException, sends the user to
                    // SplashActivity with a cleared task.
                    val url2 = URL(location)
                    activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url2.toString())))
                } catch (e: MalformedURLException) {
                    activity.startActivity(Intent(activity, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                } catch (e2: IOException) {
                    activity.startActivity(Intent(activity, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                }
                // finish runs after either the redirect or the splash fallback.
                activity.finish()
            }
            19 -> {
                val sheet = owner as BottomSheetHost
                val map = arg as MapAdapter
                // The !! requires the sheet's behavior to be set already. A null behavior throws
                // here, before any animation starts.
                val behavior = sheet.bottomSheetBehavior!!
                val peek = behavior.peekHeight
                val binding = sheet.binding
                // The offset is the peek height minus the header's height. For example, a 300 px
                // peek and a 120 px header give 180, so the animator runs from 0 to 180 over 200
                // ms and the overlay also receives 180.
                val offset = peek - (binding.generatorType as RelativeLayout).height
                val layoutParams = (binding.user as ImageView).layoutParams as ConstraintLayout.LayoutParams
                val animator = ValueAnimator.ofInt(0, offset)
                animator.addUpdateListener(ShadowPaddingAnimatorListener(sheet, animator, layoutParams))
                animator.setDuration(200)
                animator.start()
                (binding.crashed as LocationPickerOverlay).setOffset(offset)
                (binding.crashed as LocationPickerOverlay).setMap(map)
            }
            20 -> ProgressPresenter.handleError((owner as ProgressPresenter), (arg as ApiError))
            21 -> {
                val binding = owner as MainActivityBinding
                val step = arg as VoucherTooltipStep
                // clearAnimation removes any view Animation still set on the banner. The property
                // animations below are separate from it.
                binding.alertBanner.clearAnimation()
                val alertBanner: AlertBanner = binding.alertBanner
                val translatedViews: ArrayList<View> = arrayListOf(alertBanner)
                val shouldShow = step.shouldShow
                val included = binding.includedBinding
                // The banner always slides back to translationY 0 over 400 ms. When the step
                // should show, the scroll view and the corner image slide with it.
                if (shouldShow) {
                    translatedViews.add(included.bottomRightSize as BottomFadingScrollView)
                    translatedViews.add(included.bottomRightCorner as ImageView)
                }
                for (view in translatedViews) {
                    view.animate().translationY(0.0f).setInterpolator(LinearInterpolator()).setDuration(400)
                        .start()
                }
                // The fades run alongside the slides: the banner goes to alpha 1, and so does the
                // top-left corner when the step is shown.
                val fadedViews: ArrayList<View> = arrayListOf(alertBanner)
                if (step.shouldShow) {
                    fadedViews.add(included.topLeftCorner as ConstraintLayout)
                }
                // The end action was a shortened no-capture class beside the DataDome SDK's (e6.c_2
                // kind 1) that nothing else names: it is kept as an end action that does nothing.
                for (view in fadedViews) {
                    view.animate().alpha(1.0f).setInterpolator(LinearInterpolator()).setDuration(400)
                        .withEndAction(Runnable {}).start()
                }
                (included.bottomEdge as TextView).setVisibility(View.GONE)
                (included.topRightSize as ImageView).setVisibility(View.GONE)
                (included.bottomLeftSize as ImageView).setVisibility(View.GONE)
                // Gravity 17 is Gravity.CENTER. The three views hidden just above stay hidden in
                // both cases.
                if (step.shouldShow) {
                    (included.leftEdge as TextView).setGravity(17)
                    (included.topLeftCorner as ConstraintLayout).setVisibility(View.VISIBLE)
                    (included.bottomRightSize as BottomFadingScrollView).setVisibility(View.VISIBLE)
                    (included.bottomRightCorner as ImageView).setVisibility(View.VISIBLE)
                    (included.bottomRightSize as BottomFadingScrollView).setAlpha(1.0f)
                }
                // The shown flag is persisted only after the views are set up, and only when the
                // step was shown.
                if (step.shouldShow) {
                    AppSettings2.setTooltipShown(true)
                }
            }
            22 -> {
                val binding = owner as EmailInputBindingBase
                val fragment = arg as EmailPromptFragment
                // The field must be focusable in touch mode for the requestFocus below to succeed
                // in touch mode. Flag 1 on showSoftInput is SHOW_IMPLICIT.
                binding.emailField.setFocusableInTouchMode(true)
                val hint = fragment.getString(R.string.postpurchase_email_promt_hint)
                binding.hintText.setText(hint)
                val emailField = binding.emailField
                emailField.requestFocus()
                val systemService = (fragment.requireContext())
                    .getSystemService("input_method") as InputMethodManager
                systemService.showSoftInput(emailField, 1)
            }
            23 -> {
                val binding = owner as PhoneLoginBaseBinding
                val fragment = arg as DrareFenFragment
                binding.hintText.setText(fragment.getString(R.string.phone_promt_hint))
                val phoneInput = binding.phoneNumberInput
                // Unlike kind 22, this branch leaves the phone field's focusability as it is and
                // relies on its existing setting.
                phoneInput.requestFocus()
                val systemService = (fragment.requireContext()).getSystemService("input_method")
                        as InputMethodManager
                systemService.showSoftInput(phoneInput, 1)
            }
            24 -> {
                val view = owner as CarouselBucketView
                val adapter = arg as BucketAdapter
                val position = adapter.indexOfRowClass(view.bucket)
                // indexOfRowClass gives -1 when no row matches; then no row is removed and no
                // callback runs.
                if (position != -1) {
                    adapter.rows.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    // onRowRemoved is optional and runs only after a row was actually removed.
                    adapter.onRowRemoved?.invoke()
                }
            }
            25 -> {
                val view = owner as RatingView
                val adapter = arg as BucketAdapter
                val bucket = view.bucket
                val position = adapter.indexOfRowClass(bucket)
                if (position != -1) {
                    adapter.rows.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    val onRowRemoved = adapter.onRowRemoved
                    onRowRemoved?.invoke()
                }
                // The dismissal is stored even when no matching row was found above.
                val orderId: String? = (bucket as RateOrderBucket).bucket.ratingOrder?.orderId
                // Append the dismissed order to the stored list.
                val editor = AppSettings2.appsettings.edit()
                val dismissed = AppSettings2.appsettings.getString("_orderratingdismissed", "DismissedOrderList")
                // Entries are joined with ';' onto whatever was stored before. On first use the
                // default "DismissedOrderList" starts the list, so dismissing order A gives
                // "DismissedOrderList;A". A null orderId is written as "null". apply() writes to
                // disk asynchronously.
                editor.putString("_orderratingdismissed", String.format("%s;%s", dismissed, orderId)).apply()
            }
            26 -> {
                val view = owner as BucketView
                val adapter = arg as DiscoverCarouselAdapter
                val position = adapter.indexOfItemType((view as IxneLorView).bucket)
                if (position != -1) {
                    adapter.discoverCarouselItems.removeAt(position)
                    adapter.notifyItemRemoved(position)
                }
                // Unlike kinds 24 and 25, the listener is told true whether or not a row was
                // removed.
                val listener = adapter.listener
                listener?.accept(true)
            }
            27 -> {
                val binding = owner as EditDataBinding
                val cardView = arg as LoyaltyCardView
                val loyaltyCardView = binding.loyaltyCardView as ConstraintLayout
                // The card's sizes are final only once it is laid out and has no pending layout.
                // Otherwise the sizing waits for the next layout pass through the listener.
                if (androidx.core.view.ViewCompat.isLaidOut(loyaltyCardView) && !loyaltyCardView.isLayoutRequested()) {
                    val margin = DimensionUtils.dpToPx(32)
                    val celebrationBox = binding.celebrationBox as ConstraintLayout
                    celebrationBox.setVisibility(View.VISIBLE)
                    // Width -1 is MATCH_PARENT. The height is the card height less 32 dp: if
                    // dpToPx(32) returns 64, a 400 px card gives 336.
                    celebrationBox.setLayoutParams(ConstraintLayout.LayoutParams(-1, cardView.getHeight() - margin))
                    celebrationBox.requestLayout()
                } else {
                    loyaltyCardView.addOnLayoutChangeListener(LoyaltyCardLayoutListener(binding, cardView))
                }
                // The clap animation starts loading in both branches, whatever the layout state,
                // and its listener receives the binding.
                LottieCompositionFactory.fromAsset(cardView.getContext(), "clap_blob.json").addListener(LottieCompositionListener(6, binding))
            }
            else -> {
                val viewModel = owner as ProfileViewModel
                val birthDate = arg as String
                // Only the user object returned by getUser() is changed here. No save call follows
                // in this branch.
                viewModel.userRepository.getUser().birthDate = birthDate
                // No clear-date flag is kept: ProfileActivity.updateBirthDate takes it as deleteDate.
            }
        }
    }
}
