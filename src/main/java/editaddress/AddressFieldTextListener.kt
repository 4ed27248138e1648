/*
 * Shows or hides the action button of EditAddressActivity as the user edits one address input. The
 * listener finds which binding input it is attached to, then compares the new text with the
 * matching part of the view model's selected address. A field that matches none of the five inputs
 * changes nothing.
 */
package editaddress

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.customview.InputFieldView

import app.checkout3.ValueSelectedListener

public class AddressFieldTextListener(
    private val field: InputFieldView,
    private val activity: EditAddressActivity
) : ValueSelectedListener {
    override fun onValueSelected(text: String) {
        val b = activity
        // The binding is unwrapped with !!, so a callback that arrives after the binding is
        // cleared throws instead of being ignored.
        if (field == b.binding!!.address1Input) {
            val address = b.viewModel.selectedAddress
            // With no selected address the text is compared with null, and the button shows for
            // any text. With address1 "Main St", typing "Main St" back in hides the button, and
            // any other text shows it.
            b.setActionButtonVisible((text != if (address != null) address.address1 else null))
        } else {
            val binding = activity.binding!!
            if (field == binding.address2Input) {
                val address = b.viewModel.selectedAddress
                val visible = text != if (address != null) address.address2 else null
                b.setActionButtonVisible(visible)
            } else {
                val binding = activity.binding!!
                if (field == binding.stateInput) {
                    val address = b.viewModel.selectedAddress
                    val visible = text != if (address != null) address.state else null
                    b.setActionButtonVisible(visible)
                } else {
                    val binding = activity.binding!!
                    if (field == binding.postalCodeInput) {
                        val address = b.viewModel.selectedAddress
                        val visible = text != if (address != null) address.postalCode else null
                        b.setActionButtonVisible(visible)
                    } else {
                        val binding = activity.binding!!
                        // City is the last field checked; the inputs are tried in the order
                        // address1, address2, state, postal code, city.
                        if (field == binding.cityInput) {
                            val address = b.viewModel.selectedAddress
                            val visible =
                                text != if (address != null) address.city else null
                            b.setActionButtonVisible(visible)
                        }
                    }
                }
            }
        }
    }
}
