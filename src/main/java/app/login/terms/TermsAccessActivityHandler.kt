/*
 * Runs one of several callbacks for TermsAccessActivity, with the constructor's mode choosing the
 * branch in invoke. Each branch casts its argument to the type it expects: margins, an enabled
 * flag, a navigation event, a country list or an error. Modes 5 and 6, and any unlisted mode, pass
 * a clicked View to handleClick. The instances share state through the activity's binding,
 * viewModel.country and countryPopup. Mode 3 creates the popup that mode 5 shows, so a country
 * click before the list arrives does nothing.
 */
package app.login.terms

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.checkout3.CountryPopupWindow
import app.activity.DeltaPoint
import app.discover.view.DimensionUtils
import app.extensions.defaultCountry
import app.login.model.ErrorInfo
import event.ActivityLaunchEvent
import event.NavigationEvent
import com.app.tgtg.R
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.Country
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.login.signUpByEmailCoroutine

/**
 * Callbacks of [TermsAccessActivity]; [mode] selects which one this instance runs.
 */
class TermsAccessActivityHandler(
  val activity: TermsAccessActivity,
  val mode: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

  /**
   * Mode 5 opens the popup built by the mode 3 branch, and does nothing while it is null. Mode 6
   * signs up. Every other mode acts as a back press.
   */
  fun handleClick(view: View) {
    when (mode) {
      5 -> activity.countryPopup?.showAtLocation(view, Gravity.CENTER, 0, 0)
      6 -> {
        val model = activity.viewModel
        // Sign-up needs both a country and an email. If either is null, the click is ignored
        // silently.
        if (model.country != null && model.email != null) {
          // The coroutine is tied to viewModelScope, so it keeps running across activity
          // recreation and is cancelled when the view model is cleared.
          model.viewModelScope.launch { model.signUpByEmailCoroutine() }
        }
      }
      else -> activity.onBackPressedDispatcher.onBackPressed()
    }
  }

  /**
   * The branch sets the expected type of p0. Passing the wrong type throws a ClassCastException at
   * the cast.
   */
  override fun invoke(p0: Any?) {
    when (mode) {
      0 -> {
        val margins = p0 as DeltaPoint
        val header = activity.binding!!.header as ConstraintLayout
        // The column value becomes the header's top margin, and the row value becomes the
        // content's bottom margin.
        DimensionUtils.applyTopMargin(header, margins.column)
        val content = activity.binding!!.content as ScrollView
        DimensionUtils.applyBottomMargin(content, margins.row)
      }
      1 -> {
        val enabled = p0 as Boolean
        (activity.binding!!.btnContinue as Button).isEnabled = enabled
      }
      2 -> {
        val ev = p0 as NavigationEvent
        if (ev is ActivityLaunchEvent) {
          // Only ActivityLaunchEvent is handled here. Any other NavigationEvent is dropped.
          activity.startActivity(ev.createIntent(activity))
          activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left,
          )
          // finishAffinity also closes the activities below this one in the task that share its
          // affinity.
          if (ev.clearTask) {
            activity.finishAffinity()
          }
        }
      }
      3 -> {
        @Suppress("UNCHECKED_CAST")
        val list = p0 as ArrayList<Country>
        (activity.binding!!.loading as TGTGLoadingView).visibility = View.GONE
        // An empty list leaves no country to choose, so an error toast is shown and the screen is
        // left.
        if (list.isEmpty()) {
          Toast.makeText(activity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
          activity.onBackPressedDispatcher.onBackPressed()
        } else {
          activity.countryPopup = CountryPopupWindow(activity, list) { country ->
            activity.viewModel.country = country
            TermsAccessActivity.setCountry(activity, country)
          }
          // A default is picked from the list at once. A later popup selection overwrites it
          // through the same two calls.
          activity.viewModel.country = activity.defaultCountry(list)
          TermsAccessActivity.setCountry(activity, activity.viewModel.country)
        }
      }
      4 -> {
        val err = p0 as ErrorInfo
        // Only status 2 reacts. Other statuses fall through without any effect here.
        if (err.status == 2) {
          err.messageRes?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
          activity.onBackPressedDispatcher.onBackPressed()
        }
      }
      5 -> handleClick(p0 as View)
      6 -> handleClick(p0 as View)
      else -> handleClick(p0 as View)
    }
  }
}
