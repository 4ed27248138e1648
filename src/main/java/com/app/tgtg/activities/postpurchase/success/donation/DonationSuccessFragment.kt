/*
 * Shows a success screen. Creating the view tints the window's system bars with primary_30 and
 * inflates the layout. Once the view exists, the continue button gets ScreenAction(8, this)
 * through the safe click extension and the binding's animation starts. The binding is held only
 * between onCreateView and onDestroyView.
 */
package com.app.tgtg.activities.postpurchase.success.donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.helpcenter.BaseFragment
import app.mepage.MultiActionLambda as ScreenAction
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import app.ui.setOnSafeClickListener as setOnClickAction
import app.util.setColors as setSystemBarColor
import viewbinding.ActivityBinding

class DonationSuccessFragment : BaseFragment(11) {

    val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()

    private var binding: ActivityBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Applied to the activity's window, not to this view, and nothing in this fragment
        // restores the previous colour when it leaves.
        requireActivity().window.setSystemBarColor(
            requireActivity(),
            R.color.primary_30
        )
        return ActivityBinding.inflate(layoutInflater).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set by onCreateView just before, so the assertion holds here.
        binding!!.also { b ->
            b.btnContinue.setOnClickAction(ScreenAction(8, this))

            // Starts every time the view is created, so the animation plays again when the screen
            // is rebuilt.
            b.animation.playAnimation()
        }
    }
}
