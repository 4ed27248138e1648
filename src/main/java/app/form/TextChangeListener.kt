/*
 * A text watcher shared by two screens that does all its work once an edit is done, choosing its
 * job from viewId. With 0 it clears the add-voucher error look and turns the submit button on only
 * for non-blank text. With any other value it reads view as an AddressField and sends the edit to
 * the matching AddressFormFragment handler. The casts of view and owner rely on the constructor
 * pairing matching viewId, and a mismatched pair throws ClassCastException on the first edit.
 */
package app.form

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.address.AddressFormFragment
import drawables.DrawableUtils
import app.voucher.ActivityBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.model.remote.user.response.AddressField

/**
 * [TextWatcher] that updates views after a text change.
 *
 * @param view the [AddVoucherActivity] when [viewId] is 0, otherwise the [AddressField] being edited.
 * @param viewId 0 for the add-voucher input, any other value for the address form.
 * @param owner the [ActivityBinding] when [viewId] is 0, otherwise the [AddressFormFragment].
 */
class TextChangeListener(private val view: Any, private val viewId: Int, private val owner: Any) : TextWatcher {

    /**
     * Left empty, because every reaction here needs the finished text and so runs in
     * afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Runs after each edit is applied to the field, so the text seen here is the final content.
     */
    override fun afterTextChanged(s: Editable?) {
        when (viewId) {
            0 -> {
                // A null Editable leaves the error view, background and button as they were.
                // Otherwise blank text such as "   " disables submit and "A1" enables it.
                if (s != null) {
                    val addVoucherActivity = view as AddVoucherActivity
                    addVoucherActivity.binding.errorView.visibility = View.GONE
                    // Each edit hides the error view and sets the input back to
                    // signup_input_background, so the field looks normal again as soon as the user
                    // types.
                    addVoucherActivity.binding.voucherInput.background = DrawableUtils.getDrawable(addVoucherActivity, R.drawable.signup_input_background)
                    (owner as ActivityBinding).submitButton.isEnabled = !s.isBlank()
                }
            }
            else -> {
                // AddressField values not listed below reach the empty else branch and are
                // ignored.
                when (view as AddressField) {
                    AddressField.NAME -> { (owner as AddressFormFragment).onNameChanged() }
                    AddressField.EMAIL -> { (owner as AddressFormFragment).onEmailChanged() }
                    // Country code and number both call onPhoneChanged, so an edit to either part
                    // triggers the same handler.
                    AddressField.PHONE_COUNTRY_CODE -> { (owner as AddressFormFragment).onPhoneChanged() }
                    AddressField.PHONE_NUMBER -> { (owner as AddressFormFragment).onPhoneChanged() }
                    AddressField.ADDRESS_LINE1 -> { (owner as AddressFormFragment).onAddressChanged(AddressField.ADDRESS_LINE1, (owner as AddressFormFragment).binding.address1EtBlock) }
                    AddressField.ADDRESS_LINE2 -> { (owner as AddressFormFragment).onAddressChanged(AddressField.ADDRESS_LINE2, (owner as AddressFormFragment).binding.address2EtBlock) }
                    // STREET_NAME passes address1EtBlock, the same block used for ADDRESS_LINE1.
                    AddressField.STREET_NAME -> { (owner as AddressFormFragment).onAddressChanged(AddressField.STREET_NAME, (owner as AddressFormFragment).binding.address1EtBlock) }
                    AddressField.HOUSE_NUMBER -> { (owner as AddressFormFragment).onAddressChanged(AddressField.HOUSE_NUMBER, (owner as AddressFormFragment).binding.nlHouseNumberEtBlock) }
                    AddressField.HOUSE_NUMBER_ADDITION -> { (owner as AddressFormFragment).onAddressChanged(AddressField.HOUSE_NUMBER_ADDITION, (owner as AddressFormFragment).binding.nlHNAdditionEtBlock) }
                    AddressField.POSTAL_CODE -> { (owner as AddressFormFragment).onAddressChanged(AddressField.POSTAL_CODE, (owner as AddressFormFragment).binding.postalCodeEtBlock) }
                    AddressField.CITY -> { (owner as AddressFormFragment).onAddressChanged(AddressField.CITY, (owner as AddressFormFragment).binding.cityEtBlock) }
                    // STATE has its own handler, which takes no field or block argument.
                    AddressField.STATE -> { (owner as AddressFormFragment).onStateChanged() }
                    else -> {}
                }
            }
        }
    }

}
