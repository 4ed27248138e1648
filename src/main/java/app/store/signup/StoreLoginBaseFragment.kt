/*
 * Base fragment for the store-login screens. It shares one StoreLoginViewModel across the
 * navigation graph, takes the toolbar from the host StoreLoginActivity, and, once the view exists,
 * routes the view model's navigation, loading and action events and the toolbar back button to
 * StoreLoginFragmentAction handlers. A back-press callback that finishes the activity is
 * registered only between onStart and onStop. finishFlow either pops one destination or finishes
 * the activity with a slide animation.
 */
package app.store.signup

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.navGraphViewModels
import app.discover.view.DimensionUtils
import app.checkout3.ProgressController
import app.helpcenter.BaseFragment
import app.ui.observeEvents
import app.ui.setOnClick
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel
import app.databinding.ToolbarBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager

abstract class StoreLoginBaseFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId, 13) {

    lateinit var helper: ProgressController
    lateinit var toolbar: ToolbarBinding

    /**
     * Scoped to the join_tgtg_navigation graph, so every fragment in that graph built on this
     * class receives the same instance. The factory comes from StoreLoginLambda kind 0, which
     * returns this fragment's default factory.
     */
    val viewModel: StoreLoginViewModel by navGraphViewModels<StoreLoginViewModel>(
        R.id.join_tgtg_navigation,
        factoryProducer = { StoreLoginLambda(0, this).invoke() as ViewModelProvider.Factory }
    )
    /**
     * Enabled from creation, so system back closes the whole activity instead of popping a
     * destination.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    companion object {
        @JvmStatic
        fun hideKeyboard(activity: FragmentActivity?) {
            // With a null activity or no focused view, nothing happens; the focused view's window
            // token is needed to hide the keyboard.
            if (activity != null && activity.currentFocus != null) {
                val systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                val inputMethodManager = systemService as InputMethodManager
                val currentFocus = activity.currentFocus!!
                inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The callback is added in each onStart and removed in onStop, so it is never registered
        // twice and a stopped fragment does not handle back.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onStop() {
        backPressedCallback.remove()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if the host activity is not a StoreLoginActivity.
        val storeLoginActivity = FragmentComponentManager.findActivity(context) as StoreLoginActivity
        toolbar = storeLoginActivity.binding.toolbar


        // Each subclass layout needs a TextView with id title for this branch; it takes focus and
        // its text is read aloud when the screen opens.
        if (DimensionUtils.isAccessibilityEnabled(requireContext())) {
            (view.findViewById<View>(R.id.title) as TextView).apply {
                requestFocus()
                announceForAccessibility(text)
            }
        }

        with(viewModel) {
            // Observers are bound to the view lifecycle, so they stop when the view is destroyed.
            // Kinds 0 to 2 select the handler for each event stream.
            navigationEvent.observeEvents(viewLifecycleOwner, StoreLoginFragmentAction(this@StoreLoginBaseFragment, 0))
            loadingEvent.observeEvents(viewLifecycleOwner, StoreLoginFragmentAction(this@StoreLoginBaseFragment, 1))
            actionEvent.observeEvents(viewLifecycleOwner, StoreLoginFragmentAction(this@StoreLoginBaseFragment, 2))
        }

        storeLoginActivity.binding.toolbar.backButton.setOnClick(StoreLoginFragmentAction(this, 3))
    }

    fun NavController.finishFlow(activity: FragmentActivity): Boolean {
        val destination = currentDestination
        // Short-circuit order matters: on the success screen the back stack is not popped at all.
        // Otherwise one destination is popped, and the activity finishes only when nothing was
        // left to pop.
        if ((destination != null && destination.id == R.id.recommendStoreSuccessFragment) || !popBackStack()) {
            activity.finish()
            activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        }
        // Always reports the event as handled, whichever branch ran.
        return true
    }
}
