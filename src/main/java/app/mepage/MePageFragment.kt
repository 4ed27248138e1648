/*
 * Builds the profile menu screen: the user's impact figures, a loyalty card, a referral card and a
 * list of menu entries whose visibility depends on business mode. onCreateView inflates the
 * binding, which every other method uses. onViewCreated wires padding, listeners and observers,
 * shows the stored impact, then fetches the me page in the view model's scope; success writes the
 * new impact to AppSettings2.impact and posts it to impactLiveData. onResume redraws the payment
 * breadcrumb, the loyalty stamps, the impact and the referral card from the repository's mePage
 * and AppSettings2. Business mode is read from the "isBusinessMode" setting, which falls back to
 * the session's isBusiness flag when it is unset.
 */
package app.mepage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import animation.DateFormatter
import animation.Destination
import app.analytics3.TrackingEvent
import app.checkout3.ProgressController
import app.databinding.MePageBinding
import app.locale.PriceFormatter
import logging.ErrorLogger
import app.order2.AppSettings2
import app.order2.UserSession
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.mepage.FragmentMePageViewModel
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.activities.tabmepage.userreferral.UserReferralCardView
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import kotlinx.coroutines.launch

class MePageFragment : HiltFragment() {
    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but not the
     * fragment itself.
     */
    val viewModel: FragmentMePageViewModel by viewModels()

    override fun destination(): Destination = Destination.MORE

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MePageBinding
    var navigator: ProgressController? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = MePageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Marks the settings entry when the cached me page reports expired payment methods.
        binding.miSettings.setExpiredPaymentBreadcrumb(
                viewModel.userRepository.mePage.hasExpiredPaymentMethods
        )


        // Stamps are refreshed only when applyBusinessMode has left the loyalty card visible.
        if (binding.cvLoyaltyCard.isVisible) {
            binding.cvLoyaltyCard.setStamps(viewModel.userRepository.loyaltyStamps())
        }

        // Redraws from the stored impact, which the fetch in onViewCreated updates on success.
        setImpact2(AppSettings2.impact)
        updateReferralCard()

        viewModel.analytics.trackEvent(TrackingEvent.SCREEN_MENU)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bottom padding follows each margin the activity emits. The subscription is disposed
        // with the view.
        if (activity is MainActivity) {
            (activity as MainActivity?)?.let { mainActivity ->
                val marginDisposable = mainActivity.marginEmmitter
                    .subscribe { bottomMargin ->
                        binding.scrollContent.setPadding(
                            binding.scrollContent.paddingLeft,
                            binding.scrollContent.paddingTop,
                            binding.scrollContent.paddingRight,
                            bottomMargin.rowDelta
                        )
                    }
                viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        marginDisposable.dispose()
                    }
                })
            }
        }

        // Every value this live data emits redraws the impact rows through setImpact2, for as long
        // as the view exists.
        viewModel.exposedLiveData.observe(viewLifecycleOwner) { userImpact ->
            setImpact2(userImpact)
        }

        // These calls give the three impact rows spoken titles for accessibility services.
        binding.miTelvaRex.setTitleContentDescription(getString(R.string.me_menu_tab_title_money_saved))
        binding.miBagsSaved.setTitleContentDescription(getString(R.string.me_menu_tab_title_your_orders))
        binding.miCo2eSaved.setTitleContentDescription(getString(R.string.voice_over_co2e_saved_title))

        // When "isBusinessMode" has never been written, the session's isBusiness flag is used as
        // the default.
        val isBusinessModeStored = AppSettings2.settings.getBoolean(
                "isBusinessMode",
                UserSession.getUserSettings().isBusiness
        )
        applyBusinessMode(isBusinessModeStored)

        // Shows the stored impact at once, before the network result arrives.
        setImpact2(AppSettings2.impact)

        // The referral card's action button invokes this callback (see updateReferralCard), which
        // opens the invite screen.
        binding.cvUserReferral.onUserReferralCardClicked = {
            startActivity(Intent(requireActivity(), InviteFriendsActivity::class.java))
        }

        // Each entry gets its own index for MenuClickListener; the blog entry has an inline
        // listener, so index 7 is not passed here.
        binding.miTelvaRex.setOnClickListener(MenuClickListener(this, 0))
        binding.miCo2eSaved.setOnClickListener(MenuClickListener(this, 1))
        binding.miBagsSaved.setOnClickListener(MenuClickListener(this, 2))
        binding.miSettings.setOnClickListener(MenuClickListener(this, 3))
        binding.miStoreLogin.setOnClickListener(MenuClickListener(this, 4))
        binding.helpDesk.setOnClickListener(MenuClickListener(this, 5))
        binding.miLegal.setOnClickListener(MenuClickListener(this, 6))
        binding.miBlog.setOnClickListener {
            // The blog entry is only visible when blogUrl is neither null nor empty (see
            // applyBusinessMode).
            val uri = Uri.parse(viewModel.userRepository.mePage.blogUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)

            activity?.startActivity(intent)
        }
        binding.miSwitchMode.setOnClickListener(MenuClickListener(this, 8))

        // Loads the impact from the backend and falls back to the stored impact on failure
        viewModel.viewModelScope.launch {
            // fetchMePage returns a Result. postValue delivers to the main thread whichever thread
            // the callback runs on. On failure the stored impact is wrapped in a MePageResponse
            // and posted again.
            viewModel.userRepository.fetchMePage()
                .onSuccess { response ->
                    AppSettings2.impact = response.userImpactResponse
                    viewModel.impactLiveData.postValue(response.userImpactResponse)
                }
                .onFailure { error ->
                    val response = MePageResponse(AppSettings2.impact)
                    error.printStackTrace()
                    viewModel.impactLiveData.postValue(response.userImpactResponse)
                }
        }
    }

    /**
     * Shows or hides the loyalty card, the impact rows, store login, help desk, switch-mode and
     * blog entries, then refreshes the referral card.
     */
    fun applyBusinessMode(isBusinessMode: Boolean) {
        // The card feature needs a loyalty card in the me page and the stored setting not in
        // business mode. The stored setting is read here, not the parameter.
        val isLoyaltyCardFeatureOn =
                viewModel.userRepository.mePage.mobileUserLoyaltyCard != null &&
                        !AppSettings2.settings.getBoolean(
                            "isBusinessMode",
                            UserSession.getUserSettings().isBusiness
                        )
        // The card is filled only when the parameter is also false. Its visibility below follows
        // only isLoyaltyCardFeatureOn.
        if(isLoyaltyCardFeatureOn && !isBusinessMode) {
            binding.cvLoyaltyCard.setStamps(viewModel.userRepository.loyaltyStamps())
            binding.cvLoyaltyCard.price = viewModel.userRepository.mePage.mobileUserLoyaltyCard?.voucherRewardAmount
            binding.cvLoyaltyCard.expiryText = viewModel.userRepository.mePage.loyaltyCardTermsUrl
        }
        binding.cvLoyaltyCard.isVisible = isLoyaltyCardFeatureOn
        binding.miBagsSaved.isVisible = !isBusinessMode
        binding.cvImpactView.isVisible = !isBusinessMode
        binding.miStoreLogin.isVisible = !isBusinessMode
        binding.helpDesk.isVisible = !isBusinessMode
        updateReferralCard()
        // Switch-mode appears only when the account is a business account and the stored setting
        // is business mode.
        binding.miSwitchMode.isVisible =
            viewModel.userRepository.mePage.isBusiness && AppSettings2.settings.getBoolean(
                "isBusinessMode",
                UserSession.getUserSettings().isBusiness
            )
        binding.miBlog.isVisible = viewModel.userRepository.mePage.blogUrl.isNullOrEmpty().not()
    }

    /**
     * Writes the bag count, the telvaRex amount and the CO2e figure into their menu rows.
     */
    fun setImpact2(impact: UserImpactResponse) {
        ErrorLogger.log("setImpact()  impact = $impact")
        // The telvaRex value is formatted by PriceFormatter with 1 as its second argument.
        binding.miBagsSaved.setValue(impact.magicBagCount.toString())
        binding.miTelvaRex.setValue(
                PriceFormatter.format(
                        impact.telvaRex,
                        1
                )
        )
        // Example: 10 kg becomes 22.046 and is truncated by toInt to 22 in the pound string.
        if (PriceFormatter.useImperial()) {
            // 1 kg = 2.2046 lb
            binding.miCo2eSaved.setValue(
                    String.format(
                            getString(R.string.co2e_saved_lb_value),
                            (impact.co2eSaved * 2.2046).toInt()
                    )
            )
        } else {
            // In metric mode the raw kilogram value is passed to the string's format unchanged.
            binding.miCo2eSaved.setValue(
                    String.format(
                            getString(R.string.co2e_saved_kg_value),
                            impact.co2eSaved
                    )
            )
        }
    }

    /**
     * Chooses between hidden, voucher-available and no-voucher states from the referral in the
     * cached me page and the business-mode setting.
     */
    fun updateReferralCard() {
        val referral = viewModel.userRepository.mePage.mobileUserReferral
        // With no referral the card is hidden. Business mode hides it too (final else).
        if (referral == null) {
            binding.cvUserReferral.visibility = View.GONE
        } else if (viewModel.userRepository.mePage.mobileUserReferral != null &&
            !AppSettings2.settings.getBoolean(
                "isBusinessMode",
                UserSession.getUserSettings().isBusiness
            )
        ) {
            binding.cvUserReferral.visibility = View.VISIBLE

            val card = binding.cvUserReferral
            // toInt truncates, so three days ahead gives the day-count text, and zero days with
            // five hours gives the hour-count text.
            val daysLeftToRedeem = DateFormatter.daysUntil(
                DateFormatter.parse(
                    viewModel.userRepository.mePage.mobileUserReferral?.userReferralShareByDateUtc
                )
            ).toInt()
            val hoursLeftToRedeem = DateFormatter.hoursUntil(
                DateFormatter.parse(
                    viewModel.userRepository.mePage.mobileUserReferral?.userReferralShareByDateUtc
                )
            ).toInt()
            val couponsLeftToRedeem = referral.userReferralUnusedCoupons
            val cardBinding = card.binding
            // Coupons are still unused, so the countdown body is shown.
            if (couponsLeftToRedeem > 0) {
                cardBinding.cvNoAvailableVoucher.visibility = View.GONE
                cardBinding.cvVoucherAvailable.visibility = View.VISIBLE
                // When days and hours are both below one, none of the branches match and the body
                // stays an empty builder.
                var body = SpannableStringBuilder()
                if (daysLeftToRedeem > 1) {
                    body = UserReferralCardView.buildHighlightedText(
                        daysLeftToRedeem,
                        R.string.user_referral_mepage_card_body_days,
                        card
                    )
                } else if (daysLeftToRedeem == 1) {
                    body = UserReferralCardView.buildHighlightedText(
                        daysLeftToRedeem,
                        R.string.user_referral_mepage_card_body_day,
                        card
                    )
                } else if (hoursLeftToRedeem > 1) {
                    body = UserReferralCardView.buildHighlightedText(
                        hoursLeftToRedeem,
                        R.string.user_referral_mepage_card_body_hours,
                        card
                    )
                } else if (hoursLeftToRedeem == 1) {
                    body = UserReferralCardView.buildHighlightedText(
                        hoursLeftToRedeem,
                        R.string.user_referral_mepage_card_body_hour,
                        card
                    )
                }
                cardBinding.tvBody.text = body
                // Routes the inner action button to the card's callback, set in onViewCreated.
                cardBinding.clAction.setOnClickListener {
                    card.onUserReferralCardClicked?.invoke()
                }
            } else if (referral.userReferralCoupons.isNotEmpty()) {
                cardBinding.cvNoAvailableVoucher.visibility = View.VISIBLE
                cardBinding.cvVoucherAvailable.visibility = View.GONE
            } else {
                card.visibility = View.GONE
            }
        } else {
            binding.cvUserReferral.visibility = View.GONE
        }
    }
}
