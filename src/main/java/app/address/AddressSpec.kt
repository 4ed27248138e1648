package app.address

import com.app.tgtg.model.remote.AddressFieldSpec
import com.app.tgtg.model.remote.user.response.AddressField

/**
 * Validation state of the address form, one [FieldState] a field. A field the server sent a spec
 * for is highlighted (shown with the form's focus styles); its spec says if it is required, its
 * maximum length and the pattern its value must match.
 */
class AddressSpec {

    class FieldState(@JvmField val spec: AddressFieldSpec?) {
        @JvmField var highlighted: Boolean = spec != null
        @JvmField var touched: Boolean = false
        @JvmField var value: String = ""
    }

    val fieldStates = LinkedHashMap<AddressField, FieldState>()

    fun state(field: AddressField): FieldState = fieldStates.getOrPut(field) { FieldState(null) }

    fun markFocused(field: AddressField) {
        state(field).touched = true
    }

    fun isTouched(field: AddressField): Boolean = fieldStates[field]?.touched == true

    fun setValue(field: AddressField, value: String) {
        state(field).value = value
    }

    fun isValid(field: AddressField): Boolean {
        val state = fieldStates[field] ?: return true
        val spec = state.spec ?: return true
        val value = state.value.trim()
        if (value.isEmpty()) return spec.required != true
        if (spec.maxLength != null && value.length > spec.maxLength!!) return false
        return spec.regex.isNullOrEmpty() || Regex(spec.regex!!).matches(value)
    }

    /** Fields with a spec whose value does not pass, in form order. */
    fun invalidFields(): List<AddressField> = fieldStates.keys.filter { !isValid(it) }
}
