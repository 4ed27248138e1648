/*
 * Reacts to focus changes on one non-phone address input by updating the input's focused look,
 * recording focus in the fragment's addressSpec and showing that field's error when needed. On
 * gaining focus the field is marked focused and any pending error listed for it is shown. On
 * losing focus an error is shown only if the field is both touched and invalid. Fields flagged as
 * highlighted also swap label and helper text styles between the two focus states.
 */
package app.address

import android.view.View
import styling.TextViewStyler
import com.app.tgtg.R
import com.app.tgtg.customview.manufactureaddressfragment.AddressEditText
import com.app.tgtg.model.remote.user.response.AddressField

class AddressFieldFocusListener(
    private val editText: AddressEditText,
    private val fragment: AddressFormFragment,
    private val field: AddressField
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (field) {
            // Both phone fields skip every step below, including editText.setFocus.
            AddressField.PHONE_NUMBER, AddressField.PHONE_COUNTRY_CODE -> {
                // Phone fields are not handled here
            }
            else -> {
                editText.setFocus(hasFocus)
                if (hasFocus) {
                    fragment.addressSpec.markFocused(field)
                    // A null errorFields list counts as no error for this field.
                    if (fragment.hasPendingErrors && fragment.errorFields?.contains(field) == true) {
                        fragment.showFieldError(field)
                    }
                    if (fragment.addressSpec.fieldStates[field]?.highlighted == true) {
                        // Highlighted fields get a neutral label, the checkout address background
                        // and a black helper text while focused.
                        TextViewStyler.applyStyle(editText.getLabelTv(), R.style.Body2_Neutral60)
                        v.setBackgroundResource(R.drawable.checkout_address_background)
                        TextViewStyler.applyStyle(editText.getHelperTv(), R.style.Body2_Black)
                    }
                } else {
                    if (fragment.addressSpec.isTouched(field) && !fragment.addressSpec.isValid(field)) {
                        fragment.showFieldError(field)
                    }
                    // Reverses the focused label and helper colours; the background set on focus
                    // is not touched here.
                    if (fragment.addressSpec.fieldStates[field]?.highlighted == true) {
                        TextViewStyler.applyStyle(editText.getLabelTv(), R.style.Body2_Black)
                        TextViewStyler.applyStyle(editText.getHelperTv(), R.style.Body2_Neutral60)
                    }
                }
            }
        }
    }
}
