/*
 * Hosts the four-page onboarding pager, building its pages from string resources and bundled
 * Lottie files. It links the tab indicator and wires the back, next, skip and got-it buttons to
 * OnboardingClickListener. It also registers a page callback, a login event observer and a
 * back-press callback. The listeners reach back into the fragment through binding, pageLabel and
 * loginViewModel, so they rely on the view still existing when they run. Setup happens in
 * onViewCreated, and the page callback is removed in onDestroyView before the binding is cleared.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.v_2
import androidx.fragment.app.activityViewModels

import app.analytics3.EventTrackingManager
import app.filter.ui.ObserverWrapper
import app.helpcenter.BaseFragment
import app.order2.AppSettings2
import app.ui.dispatch.SwitchLambda

import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.databinding.OnboardingFragmentBinding
import com.google.android.material.tabs.TabLayoutMediator

import javax.inject.Inject

class OnboardingFragment : BaseFragment(R.layout.onboarding_fragment, 2) {

    private var firstLoad = true
    private var _binding: OnboardingFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException from the !! assertion.
     */
    val binding: OnboardingFragmentBinding
        get() = _binding!!
    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that
     * activity.
     */
    val loginViewModel: LoginViewModel by activityViewModels()

    @Inject
    lateinit var eventTrackingManager: EventTrackingManager
    private lateinit var onPageChangeCallback: OnboardingPageCallback
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        _binding = OnboardingFragmentBinding.bind(layoutInflater.inflate(R.layout.onboarding_fragment, viewGroup, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before _binding is cleared, because the binding getter would throw afterwards.
        // It also needs onViewCreated to have set onPageChangeCallback.
        binding.onboardingViewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        _binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        with(binding.onboardingViewPager) {
            adapter = OnboardingAdapter(
                mutableListOf(
                    OnboardingItemData(LOTTIE_ONBOARDING_EXPLORE, getString(R.string.onboarding_explore_title), getString(R.string.onboarding_explore_body)),
                    OnboardingItemData(LOTTIE_ONBOARDING_IT, getString(R.string.onboarding_ready_title), getString(R.string.onboarding_ready_body)),
                    OnboardingItemData(LOTTIE_ONBOARDING_RESERVE, getString(R.string.onboarding_reserve_title), getString(R.string.onboarding_reserve_body)),
                    OnboardingItemData(LOTTIE_ONBOARDING_COLLECT, getString(R.string.onboarding_collect_title), getString(R.string.onboarding_collect_body))

                )
            )
        }
        // The empty configure lambda leaves the tabs unlabelled, one per page. attach needs the
        // pager adapter set above, or it fails.
        TabLayoutMediator(binding.onboardingTabLayout, binding.onboardingViewPager) { _, _ ->
        }.attach()
        binding.btnBack.setOnClickListener(OnboardingClickListener(this, 1))
        binding.btnGotIt.setOnClickListener(OnboardingClickListener(this, 3))
        binding.btnSkip.setOnClickListener(OnboardingClickListener(this, 2))
        binding.btnNext.setOnClickListener(OnboardingClickListener(this, 0))
        onPageChangeCallback = OnboardingPageCallback(this)
        binding.onboardingViewPager.registerOnPageChangeCallback(onPageChangeCallback)
        // Tied to viewLifecycleOwner, so both this observer and the back callback below are
        // dropped when the view is destroyed.
        loginViewModel.loginEvent.observe(viewLifecycleOwner, ObserverWrapper(7) { SwitchLambda(21, this).invoke(it) })
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, v_2(12, this))
        AppSettings2.onOnboardingShown()
    }

    val pageLabel: String
        get() {
            // These labels feed skip tracking. Indices 0 to 3 match the page order built in
            // onViewCreated, and any other index gives an empty label.
            return when (binding.onboardingViewPager.currentItem) {
                0 -> "Explore_The_Stores"
                1 -> "Its_A_Surprise"
                2 -> "Be_On_time"
                3 -> "Collect_And_Celebrate"
                else -> ""
            }
        }

    companion object {
        private const val LOTTIE_ONBOARDING_COLLECT = "screen_04_onboarding_flow.json"
        private const val LOTTIE_ONBOARDING_EXPLORE = "screen_01_onboarding_flow.json"
        private const val LOTTIE_ONBOARDING_IT = "screen_02_onboarding_flow.json"
        private const val LOTTIE_ONBOARDING_RESERVE = "screen_03_onboarding_flow.json"
    }
}
