package app.login.terms

import android.widget.CompoundButton
import com.app.tgtg.activities.login.terms.TermsConsentView

/**
 * Forwards a checkbox change to [TermsConsentView]; both modes do the same.
 */
class TermsConsentCheckListener(
  val view: TermsConsentView,
  val mode: Int,
) : CompoundButton.OnCheckedChangeListener {

  /**
   * Both modes pass the new checked state to updateConsent unchanged.
   */
  override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
    when (mode) {
      0 -> view.updateConsent(isChecked)
      else -> view.updateConsent(isChecked)
    }
  }
}
