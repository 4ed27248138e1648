/*
 * Shows a bottom sheet that collects terms consent and a country before starting Facebook or
 * Google login. onCreateView inflates and binds the layout, and onViewCreated wires everything to
 * the LoginViewModel it shares with the host activity. It observes countries, errors and error
 * events, and then starts loading countries. The continue button is enabled only while the terms
 * box is checked. A click disables it and launches the chosen login, and only an error event with
 * status 4 re-enables it. setCountry keeps viewModel.country, the consent view and the country
 * label in agreement.
 */
package app.login.terms

import android.os.Bundle
import android.support.v4.media.b_2
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.analytics3.TrackingEvent
import app.checkout.BaseBottomSheetFragment
import app.checkout3.CountryPopupWindow
import app.discover.view.DimensionUtils
import app.login.LoginViewModelHolder
import app.login.loadCountriesCoroutine
import app.login.model.ErrorInfo
import app.login.LoginState
import app.ixnelor.anim.TaggedObserver
import login.FacebookLoginSetup
import login.GoogleSignInSetup
import app.ui.onClick
import app.ui.setVisible
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.terms.TermsConsentView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.Country
import com.facebook.login.widget.LoginButton
import androidx.viewbinding.ViewBindings
import event.EventObserver
import kotlinx.coroutines.launch

class TermsBottomSheetFragment : BaseBottomSheetFragment(3) {

  /**
   * This is null until onCreateView succeeds. Every later binding!! access assumes the view has
   * been created.
   */
  var binding: b_2? = null
  /**
   * The country label's click shows this popup. While it is null, that click does nothing.
   */
  var popup: CountryPopupWindow? = null

  /**
   * activityViewModels returns the host activity's instance, so login state written here is
   * visible to that activity.
   */
  val viewModel: LoginViewModel by activityViewModels()

  override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.terms_bottom_sheet, parent, false)
    // id names the first required child view that could not be found
    var id = R.id.btnContinue
    // Each lookup sets id before it is checked, so when the chain stops, id names the first view
    // that is missing. For example, if countryTitle is absent, id holds R.id.countryTitle when
    // control reaches the throw.
    val btnContinue = ViewBindings.findChildViewById(view, R.id.btnContinue) as Button?
    if (btnContinue != null) {
      id = R.id.btnFacebookLogin
      val btnFacebookLogin = ViewBindings.findChildViewById(view, R.id.btnFacebookLogin) as LoginButton?
      if (btnFacebookLogin != null) {
        id = R.id.countryTitle
        val countryTitle = ViewBindings.findChildViewById(view, R.id.countryTitle) as TextView?
        if (countryTitle != null) {
          id = R.id.etCountryText
          val etCountryText = ViewBindings.findChildViewById(view, R.id.etCountryText) as TextView?
          if (etCountryText != null) {
            id = R.id.loading
            val loading = ViewBindings.findChildViewById(view, R.id.loading) as TGTGLoadingView?
            if (loading != null) {
              id = R.id.termsView
              val termsView = ViewBindings.findChildViewById(view, R.id.termsView) as TermsConsentView?
              if (termsView != null) {
                id = R.id.title
                val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                if (title != null) {
                  val newBinding = b_2(
                    view as ConstraintLayout,
                    btnContinue,
                    btnFacebookLogin,
                    countryTitle,
                    etCountryText,
                    loading,
                    termsView,
                    title,
                    8,
                  )
                  binding = newBinding
                  return newBinding.a()
                }
              }
            }
          }
        }
      }
    }
    // getResourceName returns the full package, type and entry name, which makes the exception
    // name the missing view exactly.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding!!.g as TGTGLoadingView).visibility = View.VISIBLE
    with(viewModel) {
      // The fragment itself is the lifecycle owner, so these observers deliver only while the
      // fragment is at least started.
      countries.observe(
        this@TermsBottomSheetFragment,
        TaggedObserver(2, this@TermsBottomSheetFragment),
      )
      // Any Throwable is shown to the user and ends the sheet.
      errors.observe(
        this@TermsBottomSheetFragment,
        EventObserver<Throwable> {
          DimensionUtils.showError(requireContext(), it)
          dismiss()
        }
      )
      errorEvents.observe(
        this@TermsBottomSheetFragment,
        EventObserver<ErrorInfo> { errorInfo ->
          val messageRes = errorInfo.messageRes
          when (errorInfo.status) {
            // These statuses are deliberately ignored. The sheet stays open and its controls are
            // unchanged.
            1, 3, 5 -> {}
            2 -> {
              Toast.makeText(
                requireContext(),
                resources.getText(messageRes ?: R.string.generic_err_undefined_error),
                Toast.LENGTH_SHORT,
              ).show()
              dismiss()
            }
            // The loading view is hidden and the button re-enabled, so the user can press continue
            // again after a failed attempt.
            4 -> {
              (binding!!.g as TGTGLoadingView).setVisible(false)
              (binding!!.c as Button).isEnabled = true
            }
            6 -> {
              Toast.makeText(
                requireContext(),
                resources.getText(messageRes ?: R.string.generic_err_undefined_error),
                Toast.LENGTH_SHORT,
              ).show()
              dismiss()
            }
            // This branch always shows the fixed connectivity text and ignores messageRes.
            7 -> {
              Toast.makeText(
                requireContext(),
                resources.getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                Toast.LENGTH_SHORT,
              ).show()
              dismiss()
            }
            else -> {
              // Any unlisted status uses its own message when present and otherwise the
              // servers-busy text, then closes the sheet.
              Toast.makeText(
                requireContext(),
                resources.getText(
                  messageRes ?: R.string.generic_error_servers_are_busy,
                ),
                Toast.LENGTH_SHORT,
              ).show()
              dismiss()
            }
          }
        }
      )
      // The load starts only after all three observers are attached.
      viewModelScope.launch { loadCountriesCoroutine() }
    }
    (binding!!.f as TextView).onClick {
      popup?.showAtLocation(it, Gravity.CENTER, 0, 0)
    }
    val termsView = binding!!.h as TermsConsentView
    // The view is marked mandatory before bindTerms runs. setOnChecked then ties the button's
    // enabled state directly to the checkbox.
    termsView.mandatory = true
    termsView.bindTerms()
    termsView.setOnChecked { (binding!!.c as Button).isEnabled = it }

    (binding!!.c as Button).onClick {
      // When offline, only a toast is shown and the button stays enabled. No login is attempted.
      if (DimensionUtils.isOnline(requireContext())) {
        (binding!!.c as Button).isEnabled = false
        (binding!!.g as TGTGLoadingView).visibility = View.VISIBLE

        val model = viewModel
        // Only FACEBOOK takes the Facebook path. Every other loginType uses Google sign-in.
        when (model.loginType) {
          LoginState.FACEBOOK -> {
            val facebookLogin = FacebookLoginSetup(requireContext(), binding!!.d as LoginButton)
            // The setup is stored on the view model, and LoginViewModelHolder routes its login
            // callbacks to that same model.
            model.facebookLoginSetup = facebookLogin
            facebookLogin.loginListener = LoginViewModelHolder(model)
            // The Facebook LoginButton's own click handler is triggered to start its login flow.
            facebookLogin.loginButton.performClick()
          }
          else -> {
            val googleSignIn = GoogleSignInSetup(requireActivity())
            model.googleSignInSetup = googleSignIn
            googleSignIn.signInListener = LoginViewModelHolder(model)
            val intent = googleSignIn.mGoogleSignInClient.signInIntent
            // The result returns to the activity's onActivityResult under request code 4321, not
            // to this fragment.
            googleSignIn.activity.startActivityForResult(intent, 4321)
          }
        }
      } else {
        Toast.makeText(
          requireContext(),
          resources.getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
          Toast.LENGTH_SHORT,
        ).show()
      }
    }
    // This tracking event fires every time the view is created, including after recreation.
    viewModel.trackEvent(TrackingEvent.SCREEN_THIRDPARTY_TERMS, null)
  }

  companion object {
    @JvmStatic
    fun setCountry(fragment: TermsBottomSheetFragment, country: Country?) {
      with(fragment) {
        viewModel.country = country
        (binding!!.h as TermsConsentView).country = country
        when {
          country == null -> {
            (binding!!.f as TextView).setText(R.string.terms_no_country_selected)
            (binding!!.h as TermsConsentView).setTermsLinks(requireActivity(), "", "")
          }
          else -> {
            (binding!!.f as TextView).text = country.displayName
            (binding!!.h as TermsConsentView).setTermsLinks(
              requireActivity(),
              country.termsUrl.orEmpty(),
              country.privacyUrl.orEmpty(),
            )
          }
        }
      }
    }
  }
}
