/*
 * Base fragment for help-centre screens, sharing an activity-scoped view model. The back callback
 * is added in onStart and removed in onStop, so it handles back presses only while the fragment is
 * started. View-state events go to a SwitchLambda from the time the view is created. The companion
 * opens the store login screen with optional flags.
 */
package app.helpcenter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.v_2
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.observe
import app.ui.dispatch.SwitchLambda
import app.ui.observeEvents
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity

open class HelpCenterFragment :
    BaseFragment(
        0,
    ) {
    companion object {
        const val NO_FLAGS = 0
        fun openStoreLogin(
            helpCenterBaseFragment: HelpCenterFragment,
            goToStoreSignup: Boolean = false,
            goToRecommendStore: Boolean = false,
        ) {
            val activity: FragmentActivity = helpCenterBaseFragment.requireActivity()
            val intent = Intent(activity, StoreLoginActivity::class.java)
            if (goToStoreSignup) {
                intent.putExtra("GO_TO_STORE_SIGNUP", true)
            }
            if (goToRecommendStore) {
                intent.putExtra("GO_TO_RECOMMEND_STORE", true)
            }
            // The activity starts the screen, so result code 710 goes to the activity's
            // onActivityResult, not to this fragment's.
            activity.startActivityForResult(intent, 710)
            intent.run {
                // Called right after starting the activity so that the slide animations apply to
                // that transition.
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left,
                )
            }
        }
    }

    /**
     * Scoped to the activity, so every fragment in it shares this instance and it outlives
     * fragment replacement.
     */
    val viewModel: HelpCenterViewModel by activityViewModels()

    /**
     * Created once per fragment, so the same callback is added and removed on every start and
     * stop.
     */
    val backPressCallback =
        v_2(
            7,
            this,
        )

    /** Leaves this screen as the back key does: the previous help screen, or out of the help centre. */
    fun navigateUp() = backPressCallback.handleOnBackPressed()

    fun setToolbarTitle(title: String) {
        val helpCenterActivity = requireActivity() as HelpCenterActivity
        // Both casts throw if the toolbar binding or its child is of another type.
        val localBinding = helpCenterActivity.binding.toolbar as app.databinding.SlotViewBinding
        val innerBinding = localBinding.e as TextView
        innerBinding.setText(title)
    }

    override fun onStart() {
        super.onStart()
        // The callback is added without a lifecycle owner, so onStop must remove it, or it would
        // stay in the dispatcher after the fragment stops.
        requireActivity().onBackPressedDispatcher.addCallback(backPressCallback)
    }

    override fun onStop() {
        backPressCallback.remove()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.viewState.observeEvents(
            viewLifecycleOwner,
        ) {
            // A new SwitchLambda is built for each event, and every one gets this fragment.
            SwitchLambda(
                11,
                this,
            ).invoke(it)
        }
    }
}
