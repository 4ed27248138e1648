package app.address

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.checkout2.AddressValidationTask
import app.checkout3.ProgressController
import kotlinx.coroutines.launch
import app.checkout3.ManufactureDialog
import app.databinding.AddressFormBinding
import app.form.TextChangeListener
import app.postpurchase.email.EditorActionHandler
import com.app.tgtg.R
import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout
import com.app.tgtg.customview.manufactureaddressfragment.AddressEditText
import com.app.tgtg.model.remote.AddressFieldSpec
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse

/**
 * The address form of a manufacturer checkout, shown by ManufactureDialog. Its arguments carry the
 * user's address ("userAddress") and one AddressFieldSpec a field under the field's name: a field
 * with a spec is shown and checked against it as it is typed (TextChangeListener), and its error
 * shows on blur (AddressFieldFocusListener, AddressPhoneFocusListener). Done checks every field:
 * the invalid ones stay in errorFields and show their error as each gains focus; a valid form
 * goes to the server's check, and the form comes back with the typed address (selectedAddress)
 * and the fields the server found invalid ("validationResponse"), each showing its error.
 */
class AddressFormFragment : Fragment() {
    lateinit var binding: AddressFormBinding
    val addressSpec = AddressSpec()
    var hasPendingErrors = false
    var errorFields: MutableList<AddressField>? = null
    var keyboardOpen = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater.context)
        return binding.rootView as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        for (field in AddressField.values()) {
            addressSpec.fieldStates[field] = AddressSpec.FieldState(arguments?.getParcelable<AddressFieldSpec>(field.toString()))
        }
        val address = arguments?.getParcelable<UserAddress>("userAddress")
        for ((field, block) in blocks()) {
            if (field == AddressField.STREET_NAME && !addressSpec.state(field).highlighted) continue
            block.visibility = if (addressSpec.state(field).highlighted) View.VISIBLE else View.GONE
            block.editText.setText(address?.let { valueOf(it, field) })
            addressSpec.setValue(field, block.text)
            block.editText.onFocusChangeListener = AddressFieldFocusListener(block, this, field)
            block.editText.addTextChangedListener(TextChangeListener(field, 1, this))
            block.editText.setOnEditorActionListener(EditorActionHandler(5, this))
        }
        val countryCode = binding.featureFlagProvider as EditText
        val phone = binding.listProvider as EditText
        countryCode.setText(address?.phoneCountryCode)
        phone.setText(address?.phone)
        onPhoneChanged()
        countryCode.onFocusChangeListener = AddressPhoneFocusListener(this, 0)
        phone.onFocusChangeListener = AddressPhoneFocusListener(this, 1)
        countryCode.addTextChangedListener(TextChangeListener(AddressField.PHONE_COUNTRY_CODE, 1, this))
        phone.addTextChangedListener(TextChangeListener(AddressField.PHONE_NUMBER, 1, this))
        phone.setOnEditorActionListener(EditorActionHandler(5, this))
        val state = binding.settingsProvider as NoChangingBackgroundTextInputLayout
        state.visibility = if (addressSpec.state(AddressField.STATE).highlighted) View.VISIBLE else View.GONE
        state.editText?.setText(address?.state)
        onStateChanged()
        state.editText?.addTextChangedListener(TextChangeListener(AddressField.STATE, 1, this))
        (binding.orderProvider as Button).setOnClickListener { onDoneAction() }
        arguments?.getParcelable<UserAddressValidationResponse>("validationResponse")?.let { response ->
            errorFields = response.invalidFieldsList.orEmpty().toMutableList()
            hasPendingErrors = errorFields!!.isNotEmpty()
            errorFields!!.forEach(::showFieldError)
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(binding, this))
    }

    fun onNameChanged() {
        update(AddressField.NAME, binding.nameEtBlock)
    }

    fun onEmailChanged() {
        update(AddressField.EMAIL, binding.emailEtBlock)
    }

    /** The country code and the number share one error line under the phone label. */
    fun onPhoneChanged() {
        addressSpec.setValue(AddressField.PHONE_COUNTRY_CODE, (binding.featureFlagProvider as EditText).text.toString())
        addressSpec.setValue(AddressField.PHONE_NUMBER, (binding.listProvider as EditText).text.toString())
        if (addressSpec.isValid(AddressField.PHONE_COUNTRY_CODE) && addressSpec.isValid(AddressField.PHONE_NUMBER)) {
            (binding.searchProvider as TextView).visibility = View.GONE
            errorFields?.remove(AddressField.PHONE_COUNTRY_CODE)
            errorFields?.remove(AddressField.PHONE_NUMBER)
        }
    }

    fun onAddressChanged(field: AddressField, block: AddressEditText) {
        update(field, block)
    }

    fun onStateChanged() {
        val state = binding.settingsProvider as NoChangingBackgroundTextInputLayout
        addressSpec.setValue(AddressField.STATE, state.editText?.text?.toString() ?: "")
        if (addressSpec.isValid(AddressField.STATE)) {
            state.error = null
            errorFields?.remove(AddressField.STATE)
        }
    }

    private fun update(field: AddressField, block: AddressEditText) {
        addressSpec.setValue(field, block.text)
        if (addressSpec.isValid(field)) {
            block.setError(null)
            errorFields?.remove(field)
        }
    }

    fun showFieldError(field: AddressField) {
        val message = getString(
            when {
                addressSpec.state(field).value.isBlank() -> R.string.profile_edit_address_validation_required
                field == AddressField.EMAIL -> R.string.email_login_invalid_email
                field == AddressField.PHONE_COUNTRY_CODE -> R.string.profile_edit_phone_error_invalid_country_code
                field == AddressField.PHONE_NUMBER -> R.string.profile_edit_phone_error_invalid_number
                else -> R.string.form_address_validation_invalid
            }
        )
        when (field) {
            AddressField.PHONE_COUNTRY_CODE, AddressField.PHONE_NUMBER -> (binding.searchProvider as TextView).run {
                text = message
                visibility = View.VISIBLE
            }
            AddressField.STATE -> (binding.settingsProvider as NoChangingBackgroundTextInputLayout).error = message
            else -> blocks()[field]?.setError(message)
        }
    }

    /** Next confirms the focused field: its error shows now if it does not pass. */
    fun onNextAction() {
        val field = focusedField() ?: return
        addressSpec.markFocused(field)
        if (!addressSpec.isValid(field)) showFieldError(field)
    }

    fun focusNextField() {
        view?.findFocus()?.focusSearch(View.FOCUS_DOWN)?.requestFocus()
    }

    fun onDoneAction() {
        val focused = view?.findFocus()
        if (focused != null) {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(focused.windowToken, 0)
        }
        val invalid = addressSpec.invalidFields().toMutableList()
        errorFields = invalid
        hasPendingErrors = invalid.isNotEmpty()
        invalid.forEach(::showFieldError)
        if (hasPendingErrors) return
        val dialog = parentFragment as? ManufactureDialog ?: return
        val previous = dialog.viewModel.userAddress
        val address = UserAddress(
            name = addressSpec.state(AddressField.NAME).value,
            email = addressSpec.state(AddressField.EMAIL).value,
            phoneCountryCode = addressSpec.state(AddressField.PHONE_COUNTRY_CODE).value,
            phone = addressSpec.state(AddressField.PHONE_NUMBER).value,
            address1 = addressSpec.state(AddressField.ADDRESS_LINE1).value,
            address2 = addressSpec.state(AddressField.ADDRESS_LINE2).value,
            city = addressSpec.state(AddressField.CITY).value,
            state = addressSpec.state(AddressField.STATE).value,
            postalCode = addressSpec.state(AddressField.POSTAL_CODE).value,
            country = previous?.country,
            streetName = addressSpec.state(AddressField.STREET_NAME).value,
            houseNumber = addressSpec.state(AddressField.HOUSE_NUMBER).value,
            houseNumberAddition = addressSpec.state(AddressField.HOUSE_NUMBER_ADDITION).value,
            userAddressType = previous?.userAddressType
        )
        // The server checks the address against the order: a valid one moves the dialog on to the
        // overview (paymentState), invalid fields bring the form back with them (orderState).
        dialog.viewModel.selectedAddress = address
        (dialog.argsLazy.value as ProgressController).show(view)
        dialog.viewModel.viewModelScope.launch { AddressValidationTask(dialog.viewModel, address).execute() }
    }

    private fun focusedField(): AddressField? {
        val focused = view?.findFocus() ?: return null
        if (focused === binding.featureFlagProvider) return AddressField.PHONE_COUNTRY_CODE
        if (focused === binding.listProvider) return AddressField.PHONE_NUMBER
        return blocks().entries.firstOrNull { it.value.editText === focused && addressSpec.state(it.key).highlighted }?.key
    }

    /** The edit-text block of each field; STREET_NAME shares ADDRESS_LINE1's block. */
    private fun blocks(): Map<AddressField, AddressEditText> = linkedMapOf(
        AddressField.NAME to binding.nameEtBlock,
        AddressField.EMAIL to binding.emailEtBlock,
        AddressField.ADDRESS_LINE1 to binding.address1EtBlock,
        AddressField.STREET_NAME to binding.address1EtBlock,
        AddressField.HOUSE_NUMBER to binding.nlHouseNumberEtBlock,
        AddressField.HOUSE_NUMBER_ADDITION to binding.nlHNAdditionEtBlock,
        AddressField.ADDRESS_LINE2 to binding.address2EtBlock,
        AddressField.POSTAL_CODE to binding.postalCodeEtBlock,
        AddressField.CITY to binding.cityEtBlock
    )

    private fun valueOf(address: UserAddress, field: AddressField): String? = when (field) {
        AddressField.NAME -> address.name
        AddressField.EMAIL -> address.email
        AddressField.ADDRESS_LINE1 -> address.address1
        AddressField.STREET_NAME -> address.streetName
        AddressField.HOUSE_NUMBER -> address.houseNumber
        AddressField.HOUSE_NUMBER_ADDITION -> address.houseNumberAddition
        AddressField.ADDRESS_LINE2 -> address.address2
        AddressField.POSTAL_CODE -> address.postalCode
        AddressField.CITY -> address.city
        else -> null
    }

    /** The form's views, built in code; the order of the arguments is the binding's. */
    private fun createBinding(context: Context): AddressFormBinding {
        fun block() = AddressEditText(context)
        fun text() = TextView(context)
        val root = ConstraintLayout(context)
        val content = ConstraintLayout(context)
        val scroll = ScrollView(context)
        val fields = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val phoneRow = LinearLayout(context)
        val binding = AddressFormBinding(
            root, block(), block(), FrameLayout(context), Button(context), block(), text(), block(),
            EditText(context), EditText(context), ImageButton(context), block(), ConstraintLayout(context),
            phoneRow, block(), block(), text(), text(), block(), FrameLayout(context), text(), fields, text(),
            text(), content, scroll, text(), text(), NoChangingBackgroundTextInputLayout(context), text()
        )
        (binding.favoritesProvider as TextView).setText(R.string.form_address_phone_label)
        (binding.searchProvider as TextView).visibility = View.GONE
        (binding.orderProvider as Button).setText(R.string.form_address_continue)
        (binding.settingsProvider as NoChangingBackgroundTextInputLayout).addView(EditText(context))
        phoneRow.addView(binding.featureFlagProvider as EditText)
        phoneRow.addView(binding.listProvider as EditText, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        fields.addView(binding.nameEtBlock)
        fields.addView(binding.emailEtBlock)
        fields.addView(binding.favoritesProvider as TextView)
        fields.addView(phoneRow)
        fields.addView(binding.searchProvider as TextView)
        for (block in listOf(binding.address1EtBlock, binding.nlHouseNumberEtBlock, binding.nlHNAdditionEtBlock,
                binding.address2EtBlock, binding.postalCodeEtBlock, binding.cityEtBlock)) {
            fields.addView(block)
        }
        fields.addView(binding.settingsProvider as NoChangingBackgroundTextInputLayout)
        fields.addView(binding.orderProvider as Button)
        fields.addView(binding.viewModelFactory as FrameLayout)
        (binding.viewModelFactory as FrameLayout).visibility = View.GONE
        scroll.addView(fields)
        content.addView(scroll, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(content, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return binding
    }
}
