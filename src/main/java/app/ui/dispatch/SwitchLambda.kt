/*
 * Dispatches one callback object to many unrelated handlers: the constructor fixes an integer case
 * and a target object, and invoke, onViewClick, onAnimation and onError each switch on that case
 * to decide how to cast the target and the argument. Calls arrive through invoke, either directly
 * as a Kotlin function or through onChanged when the object observes LiveData. invoke handles most
 * cases itself and forwards view clicks to onViewClick, animation events to onAnimation and
 * completion signals to onError. The case chosen at construction must match the target's type,
 * since a mismatch makes a cast fail with ClassCastException. Each instance holds only its case
 * and target.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.dispatch

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.compose.ui.semantics.role

import animation.AnimationInterpolator

import helpers.ActivityHelper
import app.navigation.openWebView

import app.adapters.TaskRunnable

import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.analytics3.TrackingPlacement

import event.ActivityLaunchEvent
import event.EventChannel
import event.NavigationEvent

import app.browse.adapters.FilterListAdapter

import app.browse.filter.FilterActionItem
import app.browse.filter.SearchFilterItemView
import app.browse.filter.SimpleActionItem

import app.checkout.ActionConsumer

import app.databinding.BottomNavigationBinding
import app.databinding.IxneLorStepsBinding
import app.databinding.ItemViewBinding
import app.databinding.ShapeModelHolder

import app.discover.view.DimensionUtils

import app.discover3.SoldOutRunnable

import app.favorites.FavoriteToggleTask
import app.favorites.FavoritesFragment
import app.favorites.ItemWithCallback

import app.helpcenter.HelpCenterFragment

import app.itemview.DownloadFileJob

import app.listadapter.ItemType2
import app.listadapter.ListItem

import animations.ApplyLocationContinuation
import animations.BottomSheetHost
import animations.locationMarker
import animations.locationMarkerShadow
import animations.ViewActionConsumer

import app.map.api.MapAdapter
import app.map.MapController
import app.map.bounds.CameraUpdateOptions

import app.navigation.destination.ArticleDestination
import app.navigation.destination.CareerDestination
import app.navigation.destination.DataDestination
import app.navigation.destination.FaqDestination
import app.navigation.destination.HelpCenterActions
import app.navigation.destination.Destination
import app.navigation.destination.SectionDestination
import app.navigation.destination.TopicDestination
import app.navigation.destination.UrlDestination

import onboarding.OnboardingFragment

import app.order2.AppSettings2 as AppSettings

import com.app.tgtg.R
import app.activity.BaseDisposableActivity as BaseActivity
import app.activity.DeltaPoint
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.charity.CharityDocumentsActivity
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.SplashViewModel
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.databinding.SlotLayoutBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope

/**
 * One-argument function whose behaviour is chosen by [case]; every case is a small callback
 * (click and animation handlers, completion handlers and similar) working on [redirectedReference].
 */
class SwitchLambda(
    @JvmField val case: Int,
    @JvmField val redirectedReference: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?>, Observer<Any?> {

    /**
     * Lets an instance be registered as a LiveData observer. The observed value goes to invoke as
     * its argument, and any value invoke returns, such as case 27's Boolean, is dropped.
     */
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    /**
     * Click handler reached from invoke for cases 8, 9, 15, 16, 20, 23, 24, 26 and 28. No branch
     * reads the clicked view; each works only on redirectedReference. Case 28, and any other case
     * not listed here, falls to the else branch that opens the invite-friends screen.
     */
    fun onViewClick(view: View) {
        when (this.case) {
            8 -> {
                val serverMessageActivity = redirectedReference as ServerMessageActivity
                val serverMessageUrl = serverMessageActivity.serverMessageUrl
                // The URL is saved only when present, so a null URL leaves the previously stored
                // value as it was.
                if (serverMessageUrl != null) {
                    // Remember the last server message that was shown
                    AppSettings.appsettings.edit().putString("lastSeenServerMessageUrl", serverMessageUrl).apply()
                }
                // When an update is required, the store page is opened and this activity stays
                // open. Otherwise the click acts as a back press.
                if (serverMessageActivity.isUpdateRequired) {
                    try {
                        // The market: scheme is tried first. If no installed app handles it,
                        // startActivity throws ActivityNotFoundException and the web store URL
                        // below is opened instead.
                        serverMessageActivity.startActivity(Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + "com.app.tgtg")))
                    } catch (ex: ActivityNotFoundException) {
                        serverMessageActivity.startActivity(Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + "com.app.tgtg")))
                    }
                } else {
                    // Going through the back dispatcher lets any registered back callbacks run
                    // before the default back handling.
                    serverMessageActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
            9 -> {
                val charityDocumentsActivity = redirectedReference as CharityDocumentsActivity
                // Same back handling as case 8, without any update check.
                charityDocumentsActivity.onBackPressedDispatcher.onBackPressed()
            }
            15 -> {
                val itemViewActivity = redirectedReference as ItemViewActivity
                val viewModel = itemViewActivity.viewModel
                // The item, its information and its attachment URL must all be non-null for the
                // download to start. If any is missing, the click does nothing and no loading
                // state is set.
                val item = viewModel.item.value as Item?
                if (item != null) {
                    val info = item.information
                    if (info != null) {
                        val attachmentUrl = info.additionalItemProperties?.attachmentUrl
                        if (attachmentUrl != null) {
                            // The loading flag is set on the calling thread before the job is
                            // launched, so progress shows before the download begins. The job then
                            // runs on Dispatchers.IO inside the view model's scope.
                            viewModel.loadingLiveData.value = true
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                DownloadFileJob(viewModel, attachmentUrl).run()
                            }
                        }
                    }
                }
            }
            16 -> {
                val itemAddressModuleView = redirectedReference as ItemAddressModuleView
                val activity = itemAddressModuleView.context as Activity
                // The view's item is force-unwrapped, so it must be set before the click or a
                // NullPointerException is thrown. The view's context must be an Activity for both
                // casts, and the slide transition is applied right after the store screen is
                // started.
                ActivityHelper.openStore(activity, itemAddressModuleView.item!!.store.store_id)
                (itemAddressModuleView.context as
                        Activity).overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left)
            }
            // Closes the popup that was given as the target.
            20 -> {
                (redirectedReference as PopupWindow).dismiss()
            }
            23 -> {
                // Hides the constraint container and shows the linear container and the text view,
                // swapping which part of the layout is visible.
                val shapeModelHolder = redirectedReference as ShapeModelHolder
                (shapeModelHolder.bottomLeftSize as ConstraintLayout).visibility = View.GONE
                (shapeModelHolder.topRightSize as LinearLayout).visibility = View.VISIBLE
                (shapeModelHolder.rightEdge as TextView).visibility = View.VISIBLE
            }
            24 -> {
                val dialogViewBinding = redirectedReference as android.support.v4.media.b_2
                (dialogViewBinding.g as EditText).setText("")
                (dialogViewBinding.c as ConstraintLayout).visibility = View.GONE
            }
            26 -> {
                val favoritesFragment = redirectedReference as ItemWithCallback
                val item = favoritesFragment.item
                // The favorite flag is flipped locally first, so the icon and the fragment reflect
                // the new state before any background work. FavoriteToggleTask then runs in the
                // view model's scope with the already flipped item.
                item.favorite = !item.favorite
                val itemBinding = favoritesFragment.itemBinding
                itemBinding.favIcon.updateIcon(item.favorite, true, false)
                // The item's callback must be a FavoritesFragment, or this cast throws.
                val favoritesFrag = favoritesFragment.itemChangedCallback as FavoritesFragment
                favoritesFrag.updateFavorite(item)
                val vm = favoritesFrag.viewModel
                vm.viewModelScope.launch {
                    FavoriteToggleTask(vm, item).run()
                }
            }
            else -> {
                val userReferralCardView = redirectedReference as UserReferralCardView
                // The invite event is logged before navigation, with the placement fixed to
                // DISCOVER to match the "Discover" value passed as openedFrom below.
                EventTrackingManager.instance.logEventWithProperty(
                    TrackingEvent.ACTION_INVITE_FRIENDS,
                    AnalyticsKey.SOURCE,
                    TrackingPlacement.DISCOVER)
                // Hilt's FragmentComponentManager resolves the view's context to its hosting
                // Activity, which must be a BaseActivity for the next cast.
                val hiltContext = FragmentComponentManager.findActivity(userReferralCardView.context)
                val baseActivity = hiltContext as BaseActivity
                val intent = Intent(baseActivity, InviteFriendsActivity::class.java)
                intent.putExtra("openedFrom", "Discover")
                baseActivity.startActivity(intent)
                baseActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left)
            }
        }
    }

    /**
     * Animation callback reached from invoke for case 18 and for every case that invoke does not
     * list. No branch reads the animation argument.
     */
    fun onAnimation(animation: Animation) {
        when (this.case) {
            18 -> {
                val imageView = (redirectedReference as SlotLayoutBinding).g as
                        AppCompatImageView
                // X scales from 0.9 to 1.0 and Y from 1.2 to 1.0. Each pivot type 1 is
                // Animation.RELATIVE_TO_SELF, so the pivot sits at half the width and 80% of the
                // height; a 100 by 200 image pivots at (50, 160).
                val scaleAnimation = ScaleAnimation(0.9f, 1.0f, 1.2f, 1.0f, 1, 0.5f, 1, 0.8f)
                scaleAnimation.duration = 1000L
                scaleAnimation.interpolator = AnimationInterpolator()
                // fillAfter keeps the image at its final scale once the 1000 ms run ends, instead
                // of restoring the starting transform.
                scaleAnimation.fillAfter = true
                imageView.startAnimation(scaleAnimation)
            }
            else -> {
                val bottomNavigationBinding = redirectedReference as BottomNavigationBinding
                // Both the shadow and the menu layout of the bottom navigation become visible
                // together when the animation event arrives.
                bottomNavigationBinding.bottomNavShadowMnu.visibility = View.VISIBLE
                bottomNavigationBinding.bottomNavLayoutMnu.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Completion handler shared by cases 4, 5 and 19, where a null throwable means normal
     * completion. Case 19 takes the else branch.
     */
    fun onError(throwable: Throwable?) {
        when (this.case) {
            4 -> {
                // Only a failure publishes Final(throwable) into the store's downstream flow, so
                // its collectors see the error. On normal completion the flow is left unchanged.
                if (throwable != null) {
                    // downstreamFlow is private in DataStore, so it is reached by reflection.
                    val downstreamFlow = androidx.datastore.core.SingleProcessDataStore::class.java.getDeclaredField("downstreamFlow")
                    downstreamFlow.isAccessible = true
                    (downstreamFlow.get(redirectedReference) as kotlinx.coroutines.flow.MutableStateFlow<Any>).value =
                        androidx.datastore.core.Final<Any>(throwable)
                }
                // The active-file cleanup below runs for both a null and a non-null throwable, so
                // the path is released after success and after failure.
                val lock = androidx.datastore.core.SingleProcessDataStore.activeFilesLock
                val dataStore = redirectedReference as androidx.datastore.core.SingleProcessDataStore<*>
                // The entry, keyed by the absolute path of c(), is removed from activeFiles while
                // holding the shared lock activeFilesLock.
                synchronized(lock) {
                    // The file getter is private in DataStore, so it is reached by reflection.
                    val getFile = androidx.datastore.core.SingleProcessDataStore::class.java.getDeclaredMethod("getFile")
                    getFile.isAccessible = true
                    androidx.datastore.core.SingleProcessDataStore.activeFiles.remove((getFile.invoke(dataStore) as java.io.File).absolutePath)
                }
                return
            }
            5 -> {
                // A null throwable means normal completion, and the future must already be done then.
                // Otherwise this throws IllegalArgumentException.
                if (throwable == null) {
                    val v = redirectedReference as androidx.work.JobListenableFuture<*>
                    if (!v.isDone()) {
                        throw java.lang.IllegalArgumentException("Failed requirement.".toString())
                    }
                    return
                } else if (throwable is CancellationException) {
                    // Cancellation is passed on by cancelling the future with interruption
                    // allowed.
                    val bVar = (redirectedReference as androidx.work.JobListenableFuture<*>)
                    bVar.cancel(true)
                    return
                } else {
                    // The future's inner SettableFuture is private in WorkManager, so it is reached
                    // by reflection.
                    val underlying = androidx.work.JobListenableFuture::class.java.getDeclaredField("underlying")
                    underlying.isAccessible = true
                    val bVar2 = underlying.get(this.redirectedReference) as androidx.work.impl.utils.futures.SettableFuture<*>
                    // The cause is unwrapped one level. An exception that wraps an IOException
                    // stores the IOException, while an exception with no cause is stored as it is.
                    val cause = throwable.cause
                    bVar2.setException(cause ?: throwable)
                    return
                }
            }
            else -> {
                // On a failed app start, the error is reported and logged under the APPSTART tag.
                // Then false is sent on the start-state channel so its listeners learn that start
                // failed. Normal completion sends nothing.
                if (throwable != null) {
                    DimensionUtils.logException(null, throwable)
                    val logger = Timber.Forest
                    logger.tag("APPSTART")
                    logger.e(throwable)
                    val splashViewModel = redirectedReference as SplashViewModel
                    (splashViewModel.appStartState.value as EventChannel<Boolean>).send(java.lang.Boolean.FALSE)
                    return
                } else {
                    return
                }
            }
        }
    }

    /**
     * Main entry point: casts the argument and redirectedReference to the types its case expects.
     * Only cases 1 and 27 return a real value, cases 2 and 7 end by throwing, and the rest return
     * Unit. Cases without their own logic forward to onViewClick, onAnimation or onError.
     */
    override fun invoke(p: Any?): Any? {
        when (this.case) {
            // Assigns the role fixed at construction to the semantics receiver passed in.
            0 -> {
                (p as androidx.compose.ui.semantics.SemanticsPropertyReceiver).role = redirectedReference as androidx.compose.ui.semantics.Role
                return kotlin.Unit
            }
            1 -> {
                val addressSpecInput = p as androidx.compose.ui.text.font.TypefaceRequest
                // Resolves the requested weight, style and synthesis with a null font family and
                // returns the State's current value, not the State itself.
                return (redirectedReference as androidx.compose.ui.text.font.FontFamily.Resolver).resolve(
                    null, addressSpecInput.fontWeight, addressSpecInput.fontStyle,
                    addressSpecInput.fontSynthesis).value
            }
            2 -> {
                // Always fails with a null-parameter error
                java.util.Objects.requireNonNull(p)
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "setting")
                throw NullPointerException()
            }
            3 -> {
                // Copy only the transform values that are set (not NaN)
                val layerScope = p as androidx.compose.ui.graphics.GraphicsLayerScope
                val transform = redirectedReference as androidx.constraintlayout.core.state.WidgetFrame
                // The pair is written when at least one half is set, and a missing half defaults
                // to 0.5f. If both are NaN, the existing transformOrigin is left as it is.
                if (!(transform.pivotX.isNaN() && transform.pivotY.isNaN())) {
                    val x2 = if (transform.pivotX.isNaN()) 0.5f else transform.pivotX
                    val y2 = if (transform.pivotY.isNaN()) 0.5f else transform.pivotY
                    // TransformOrigin packs both floats into one Long, with x's IEEE bits in the high 32 and y's
                    // in the low 32. For example, x = 0.5f (0x3F000000) and y = 1.0f (0x3F800000)
                    // give 0x3F0000003F800000. Masking y with 0xFFFFFFFF stops a negative y's sign
                    // extension from overwriting x.
                    layerScope.transformOrigin = androidx.compose.ui.graphics.TransformOrigin(x2, y2)
                }
                if (!transform.rotationX.isNaN()) {
                    layerScope.rotationX = transform.rotationX
                }
                if (!transform.rotationY.isNaN()) {
                    layerScope.rotationY = transform.rotationY
                }
                if (!transform.rotationZ.isNaN()) {
                    layerScope.rotationZ = transform.rotationZ
                }
                if (!transform.translationX.isNaN()) {
                    layerScope.translationX = transform.translationX
                }
                if (!transform.translationY.isNaN()) {
                    layerScope.translationY = transform.translationY
                }
                if (!transform.translationZ.isNaN()) {
                    // The frame's translationZ is applied as the layer's shadowElevation, not as a
                    // translation.
                    layerScope.shadowElevation = transform.translationZ
                }
                // Scale is written as a pair, like the pivot. With scaleX 2.0 and scaleY NaN, the
                // layer gets 2.0 and 1.0; if both are NaN, the layer's scale stays as it is.
                if (!transform.scaleX.isNaN() || !transform.scaleY.isNaN()) {
                    layerScope.scaleX = if (transform.scaleX.isNaN()) 1.0f else transform.scaleX
                    layerScope.scaleY = if (transform.scaleY.isNaN()) 1.0f else transform.scaleY
                }
                if (!transform.alpha.isNaN()) {
                    layerScope.alpha = transform.alpha
                }
                return kotlin.Unit
            }
            // Cases 4, 5 and 19 all go to onError, where a null argument means normal completion.
            4 -> {
                onError(p as Throwable?)
                return kotlin.Unit
            }
            5 -> {
                onError(p as Throwable?)
                return kotlin.Unit
            }
            6 -> {
                val ioEx = p as IOException?
                // OkHttp's disk cache marks its journal as failed; the flag is private, so it is set by
                // reflection.
                val hasJournalErrors = okhttp3.internal.cache.DiskLruCache::class.java.getDeclaredField("hasJournalErrors")
                hasJournalErrors.isAccessible = true
                // Writes true into the flag of the cache given as the target, and nothing here
                // resets it.
                hasJournalErrors.setBoolean(this.redirectedReference, true)
                return kotlin.Unit
            }
            7 -> {
                // Always fails with a null-parameter error
                java.util.Objects.requireNonNull(p)
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "\$dstr\$eventType\$eventProperties\$userProperties")
                throw NullPointerException()
            }
            8 -> {
                onViewClick(p as View)
                return kotlin.Unit
            }
            9 -> {
                onViewClick(p as View)
                return kotlin.Unit
            }
            10 -> {
                // The number goes to Toast.makeText's int overload, which treats it as a string
                // resource id, so the caller must supply a resource id.
                val statusCode = (p as Number).toInt()
                val deepLinkActivity = redirectedReference as DeepLinkActivity
                Toast.makeText(deepLinkActivity, statusCode, Toast.LENGTH_LONG).show()
                val loginIntent = Intent(deepLinkActivity, LoginActivity::class.java)
                // The login screen starts as a non-first run with both source extras explicitly
                // null. The deep-link activity then finishes, so it is not left on the back stack.
                loginIntent.putExtra("FIRST_RUN", false)
                loginIntent.putExtra("FROM_DEEP_LINK", null as java.io.Serializable?)
                loginIntent.putExtra("FROM_WIDGET", null as java.io.Serializable?)
                deepLinkActivity.startActivity(loginIntent)
                deepLinkActivity.finish()
                return kotlin.Unit
            }
            11 -> {
                // Each destination kind maps to one action, and a destination that matches no
                // branch does nothing. The four id-based kinds navigate inside the fragment's
                // navigation graph by destinationId with no arguments.
                var navDest = p as Destination
                if (navDest is FaqDestination) {
                    val helpCenterFragment = redirectedReference as HelpCenterFragment
                    val route = navDest.destinationId
                    NavHostFragment.findNavController(helpCenterFragment).navigate(route, null)
                } else if (navDest is ArticleDestination) {
                    val helpCenterFragment = redirectedReference as HelpCenterFragment
                    val route = navDest.destinationId
                    NavHostFragment.findNavController(helpCenterFragment).navigate(route, null)
                } else if (navDest is SectionDestination) {
                    val helpCenterFragment = redirectedReference as HelpCenterFragment
                    val route = navDest.destinationId
                    NavHostFragment.findNavController(helpCenterFragment).navigate(route, null)
                } else if (navDest is TopicDestination) {
                    val helpCenterFragment = redirectedReference as HelpCenterFragment
                    val route = navDest.destinationId
                    NavHostFragment.findNavController(helpCenterFragment).navigate(route, null)
                } else if (navDest is DataDestination) {
                    val helpCenterFragment = redirectedReference as HelpCenterFragment
                    val entryData = navDest.data
                    val activity = helpCenterFragment.requireActivity()
                    // Contact Us and the order list use request code 1000 and the legal screen
                    // uses 2. Because startActivityForResult is called on the activity, results
                    // return to the hosting activity rather than to this fragment.
                    val intent = Intent(activity, ContactUsActivity::class.java)
                    intent.putExtra("entryData", entryData)
                    activity.startActivityForResult(intent, 1000)
                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left)
                } else if (navDest is CareerDestination) {
                    val helpCenterFragment = redirectedReference as HelpCenterFragment
                    val url = navDest.destination
                    val url2 = navDest.url
                    val activity = helpCenterFragment.requireActivity()
                    // The destination, URL and index are passed unchanged to openWebView with the
                    // fragment's activity.
                    openWebView(activity, url, url2, navDest.index)
                } else if (navDest is UrlDestination) {
                    val helpCenterFragment = redirectedReference as HelpCenterFragment
                    val url = navDest.url
                    // The URL is opened with a plain VIEW intent, so the system picks the app that
                    // handles it.
                    helpCenterFragment.requireActivity().startActivity(
                        Intent("android.intent.action.VIEW", Uri.parse(url)))
                } else if (navDest == HelpCenterActions.orderList) {
                    val helpCenterFragment = redirectedReference as HelpCenterFragment
                    val activity = helpCenterFragment.requireActivity()
                    activity.startActivityForResult(
                        Intent(activity, OrderListActivity::class.java),
                        1000)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left)
                } else if (navDest == HelpCenterActions.legal) {
                    val helpCenterFragment = redirectedReference as HelpCenterFragment
                    val activity = helpCenterFragment.requireActivity()
                    activity.startActivityForResult(
                        Intent(activity, LegalActivity::class.java),
                        2)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left)
                } else if (navDest == HelpCenterActions.storeLogin) {
                    // The three store-login actions call the same method and differ only in the
                    // two Boolean flags passed.
                    HelpCenterFragment.openStoreLogin(redirectedReference as HelpCenterFragment, false, false)
                } else if (navDest == HelpCenterActions.storeLoginFromOrders) {
                    HelpCenterFragment.openStoreLogin(redirectedReference as HelpCenterFragment, true, false)
                } else if (navDest == HelpCenterActions.storeLoginFromAccount) {
                    HelpCenterFragment.openStoreLogin(redirectedReference as HelpCenterFragment, false, true)
                }
                return kotlin.Unit
            }
            12 -> {
                val listItemScope = p as androidx.compose.foundation.lazy.LazyListScope
                val helpCenterViewModel = redirectedReference as HelpCenterViewModel
                val stringList = helpCenterViewModel.items
                // Every entry gets a null content type and a null key, so the lazy list keys items
                // by position. Each string is shown as one Text.
                val contentType = { _: String -> null }
                listItemScope.items(stringList, null, contentType) { item ->
                    Text(item) }
                return kotlin.Unit
            }
            13 -> {
                val deltaPoint = p as DeltaPoint
                val ixneLorStepsBinding = redirectedReference as IxneLorStepsBinding
                // The spacer height is 65 dp converted to pixels plus the point's column value; a
                // column of 24 gives dpToPx(65) + 24. requestLayout makes the new height take
                // effect.
                ixneLorStepsBinding.statusBarSpace.layoutParams.height = DimensionUtils.dpToPx(65) + deltaPoint.column
                ixneLorStepsBinding.statusBarSpace.requestLayout()
                val layoutParams = (ixneLorStepsBinding.bottomContainer.layoutParams as ViewGroup.MarginLayoutParams)
                // The point's row value becomes the bottom container's bottom margin.
                layoutParams.bottomMargin = deltaPoint.row
                return kotlin.Unit
            }
            14 -> {
                val isFavorite = p as Boolean
                val itemViewBinding = redirectedReference as ItemViewBinding
                // The sold-out overlay's favorite icon is updated only while that overlay is
                // visible.
                if (itemViewBinding.soldOutView.visibility == View.VISIBLE) {
                    val soldOutStateModuleView = itemViewBinding.soldOutView
                    soldOutStateModuleView.binding.ibSoldOutFavorite.updateIcon(isFavorite, true, false)
                    // SoldOutRunnable runs on the main looper 2000 ms later when the item became a
                    // favorite, and with no delay when the favorite was removed.
                    Handler(Looper.getMainLooper()).postDelayed(
                        SoldOutRunnable(soldOutStateModuleView, isFavorite, 0),
                        if (isFavorite) 2000L else 0L)
                }
                // The main favorite icon is updated in every case, whatever the overlay's
                // visibility.
                itemViewBinding.favoriteIcon.updateIcon(isFavorite, true, true)
                return kotlin.Unit
            }
            15 -> {
                onViewClick(p as View)
                return kotlin.Unit
            }
            16 -> {
                onViewClick(p as View)
                return kotlin.Unit
            }
            17 -> {
                val mapAdapter = p as MapAdapter
                val baseLocationPickerFragment = redirectedReference as BottomSheetHost
                // The adapter is stored on the host first, because the map style and later steps
                // read it back through the host's mapAdapter.
                baseLocationPickerFragment.mapAdapter = mapAdapter
                val context = baseLocationPickerFragment.context
                (baseLocationPickerFragment.mapAdapter as MapController).applyMapStyle(context)
                val fragment = baseLocationPickerFragment.viewFragment
                val locationPickerViewModel = fragment.viewModel
                val viewActionConsumer = ViewActionConsumer(0, fragment)
                // The stored location name decides the camera. For "Your location" and for any
                // name other than "Selected location", coordinates are used only when latitude and
                // longitude are both non-zero; latitude 55.6 with longitude 0.0 falls back to the
                // user's bounds. "Selected location" always uses the stored coordinates.
                val isHomeLocation = AppSettings.locationName() == "Your location"
                val preferenceHelper = locationPickerViewModel.userRepository
                // Center on the stored coordinates when there are any, otherwise on the user's bounds
                if (isHomeLocation) {
                    if (AppSettings.latitude() == 0.0 || AppSettings.longitude() == 0.0) {
                        viewActionConsumer.accept(CameraUpdateOptions(null,
                            preferenceHelper.currentUser().parseUserBounds()))
                    } else {
                        viewActionConsumer.accept(CameraUpdateOptions(LatLngInfo(
                            AppSettings.latitude(), AppSettings.longitude())))
                    }
                    // Only for "Your location", and only with location permission, a coroutine on
                    // Dispatchers.IO starts ApplyLocationContinuation. It receives an
                    // ActionConsumer that wraps the same camera consumer.
                    val actionConsumer = ActionConsumer(locationPickerViewModel, 3, viewActionConsumer)
                    val locationPermissionHelper = locationPickerViewModel.locationHelper.get()
                    if (locationPermissionHelper.hasLocationPermission()) {
                        CoroutineLauncher.launch(CoroutineScope(Dispatchers.IO), null, null,
                            ApplyLocationContinuation(locationPermissionHelper, true, actionConsumer, null, null), 3)
                    }
                } else if (AppSettings.locationName() == "Selected location") {
                    viewActionConsumer.accept(CameraUpdateOptions(LatLngInfo(
                        AppSettings.latitude(), AppSettings.longitude())))
                } else {
                    if (AppSettings.latitude() == 0.0 || AppSettings.longitude() == 0.0) {
                        viewActionConsumer.accept(CameraUpdateOptions(null,
                            preferenceHelper.currentUser().parseUserBounds()))
                    } else {
                        viewActionConsumer.accept(CameraUpdateOptions(LatLngInfo(
                            AppSettings.latitude(), AppSettings.longitude())))
                    }
                }
                fragment.viewModel
                // Without location permission, the marker and its shadow become INVISIBLE, which
                // hides them but keeps their layout space.
                val hasLocationPermission = LocationPickerViewModel.isLocationPermissionGranted()
                if (!hasLocationPermission) {
                    val locationPickerView = fragment.view
                    val markerView = locationPickerView.binding
                    markerView.locationMarker.visibility = View.INVISIBLE
                    markerView.locationMarkerShadow.visibility = View.INVISIBLE
                }
                // Outside edit mode with permission granted, the use-marked-location button is
                // shown with the apply-changes text. Otherwise the button is updated with false.
                // Both paths then mark the map initialized and post TaskRunnable case 19 with the
                // adapter 500 ms later.
                if (!fragment.isEditMode) {
                    fragment.viewModel
                    if (LocationPickerViewModel.isLocationPermissionGranted()) {
                        val locationPickerView = fragment.view
                        locationPickerView.showUseMarkedLocationButton()
                        val locationPickerView2 = fragment.view
                        locationPickerView2.setTextOnBtnUseMarkedLocation(R.string.location_apply_changes_button)
                        (baseLocationPickerFragment.mapAdapter as MapController).getZoom()
                        baseLocationPickerFragment.isMapInitialized = true
                        Handler().postDelayed(TaskRunnable(baseLocationPickerFragment, 19, mapAdapter), 500L)
                        return kotlin.Unit
                    }
                }
                val locationPickerView3 = fragment.view
                locationPickerView3.updateUseMarkedLocationButton(false)
                (baseLocationPickerFragment.mapAdapter as MapController).getZoom()
                baseLocationPickerFragment.isMapInitialized = true
                Handler().postDelayed(TaskRunnable(baseLocationPickerFragment, 19, mapAdapter), 500L)
                return kotlin.Unit
            }
            18 -> {
                onAnimation(p as Animation)
                return kotlin.Unit
            }
            19 -> {
                onError(p as Throwable?)
                return kotlin.Unit
            }
            20 -> {
                onViewClick(p as View)
                return kotlin.Unit
            }
            21 -> {
                val navigationEvent = p as NavigationEvent
                // Only ActivityLaunchEvent is handled, and other navigation events have no effect.
                if (navigationEvent is ActivityLaunchEvent) {
                    val onboardingFragment = redirectedReference as OnboardingFragment
                    val activity = onboardingFragment.requireActivity()
                    onboardingFragment.startActivity(navigationEvent.createIntent(activity))
                    onboardingFragment.requireActivity().overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left)
                    // The screens below close (finishAffinity) only when clearTask is set, and only
                    // after the new activity has started.
                    if (navigationEvent.clearTask) {
                        ActivityCompat.finishAffinity(onboardingFragment.requireActivity())
                    }
                }
                return kotlin.Unit
            }
            22 -> {
                // Forward the click to the first simple action item
                val view = p as SearchFilterItemView
                // selectedPosition is reset to -1 before the click is forwarded.
                val filterListAdapter = redirectedReference as FilterListAdapter
                filterListAdapter.selectedPosition = -1
                val items = filterListAdapter.items
                var index = -1
                var count = 0
                // The scan keeps the index of the first SimpleActionItem, so the list must contain
                // one. With none, index stays -1 and the lookup below throws.
                for (element in items) {
                    if (element is SimpleActionItem) {
                        index = count
                        break
                    }
                    count++
                }
                // That entry is treated as a FilterActionItem, and its onClick receives the
                // clicked filter view.
                val actionItem = filterListAdapter.items[index] as FilterActionItem
                actionItem.onClick.invoke(view)
                return kotlin.Unit
            }
            23 -> {
                onViewClick(p as View)
                return kotlin.Unit
            }
            24 -> {
                onViewClick(p as View)
                return kotlin.Unit
            }
            25 -> {
                val z = p as Boolean
                // Writing into the shared BooleanRef lets the code holding it read the latest
                // value after this call.
                val bVar = (redirectedReference as Ref.BooleanRef)
                bVar.element = z
                return kotlin.Unit
            }
            26 -> {
                onViewClick(p as View)
                return kotlin.Unit
            }
            27 -> {
                val listItem = p as ListItem
                var isMatch = false
                // Only BASE_ITEM entries can match, and other types return false. A match needs
                // the payload's item id to equal the target item's id by ==. The result is
                // returned as a Boolean rather than Unit, so this case works as a predicate.
                if (listItem.itemType == ItemType2.BASE_ITEM) {
                    val payloadItem = listItem.payload as Item?
                    val itemId = payloadItem?.information?.itemId
                    val compareTo = (redirectedReference as Item).information.itemId
                    isMatch = (itemId == compareTo)
                }
                return isMatch
            }
            28 -> {
                onViewClick(p as View)
                return kotlin.Unit
            }
            else -> {
                // Any case not listed above, including values beyond 28, is treated as an
                // animation event and handled by onAnimation's else branch, which shows the bottom
                // navigation.
                onAnimation(p as Animation)
                return kotlin.Unit
            }
        }
    }
}
