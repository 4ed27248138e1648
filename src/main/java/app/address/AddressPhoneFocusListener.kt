/*
 * Handles focus for the two phone inputs, which share one label view, binding.favoritesProvider. A
 * kind of 0 selects PHONE_COUNTRY_CODE and any other value selects PHONE_NUMBER. Gaining focus
 * shows a pending error for the field, marks it focused and turns the shared label neutral. Losing
 * focus turns the label black again and shows an error if the field is touched and invalid, unless
 * focus has just moved to the other phone input.
 */
package app.address

import android.view.View
import android.widget.EditText
import android.widget.TextView
import styling.TextViewStyler
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.AddressField

class AddressPhoneFocusListener(
    private val fragment: AddressFormFragment,
    private val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            // Only 0 means country code; 1 and every other value fall through to the phone-number
            // branch.
            0 -> {
                val field = AddressField.PHONE_COUNTRY_CODE
                if (hasFocus) {
                    // Here the pending error is shown before markFocused, the reverse of the order
                    // in AddressFieldFocusListener.
                    if (fragment.hasPendingErrors && fragment.errorFields?.contains(field) == true) {
                        fragment.showFieldError(field)
                    }
                    fragment.addressSpec.markFocused(field)
                    TextViewStyler.applyStyle(
                        fragment.binding.favoritesProvider as TextView,
                        R.style.Body2_Neutral60
                    )
                } else {
                    // For the country code the sibling input is binding.listProvider; if it
                    // already holds focus, focus moved within the phone pair, so the early return
                    // keeps the shared label neutral and also skips this field's blur validation.
                    val otherFieldHasFicus = (fragment.binding.listProvider as EditText).hasFocus()
                    // if another phone field is focused, don't remove the styles from the label
                    if (otherFieldHasFicus) return

                    TextViewStyler.applyStyle(
                        fragment.binding.favoritesProvider as TextView,
                        R.style.Body2_Black
                    )
                    // Validation therefore runs only once focus has left both phone inputs.
                    if (fragment.addressSpec.isTouched(field) && !fragment.addressSpec.isValid(field)) {
                        fragment.showFieldError(field)
                    }
                }
            }
            else -> {
                // Mirrors the country-code branch step for step, with PHONE_NUMBER as the field.
                val field = AddressField.PHONE_NUMBER
                if (hasFocus) {
                    if (fragment.hasPendingErrors && fragment.errorFields?.contains(field) == true) {
                        fragment.showFieldError(field)
                    }
                    fragment.addressSpec.markFocused(field)
                    TextViewStyler.applyStyle(
                        fragment.binding.favoritesProvider as TextView,
                        R.style.Body2_Neutral60
                    )
                } else {
                    // The phone-number branch treats binding.featureFlagProvider as its sibling
                    // input.
                    val otherFieldHasFicus = (fragment.binding.featureFlagProvider as EditText).hasFocus()
                    // if another phone field is focused, don't remove the styles from the label
                    if (otherFieldHasFicus) return

                    TextViewStyler.applyStyle(
                        fragment.binding.favoritesProvider as TextView,
                        R.style.Body2_Black
                    )
                    if (fragment.addressSpec.isTouched(field) && !fragment.addressSpec.isValid(field)) {
                        fragment.showFieldError(field)
                    }
                }
            }
        }
    }
}
