/*
 * Copies one text field's value into the fragment's form state, with the field chosen by index,
 * and then refreshes whether the form can be submitted.
 */
package app.store.signup

import app.checkout3.ValueSelectedListener
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment

class TextFieldWatcher(
    val fragment: StoreSignupFragment,
    val index: Int
) : ValueSelectedListener {
    override fun onValueSelected(text: String) {
        when (index) {
            0 -> {
                fragment.formState.firstName = text
                fragment.refreshSubmitState()
            }

            1 -> {
                fragment.formState.lastName = text
                fragment.refreshSubmitState()
            }

            2 -> {
                // Every plus sign is removed, so "+45 1234" is stored as "45 1234".
                fragment.formState.phone = text.replace("+", "")
                fragment.refreshSubmitState()
            }

            else -> {
                fragment.formState.email = text
                fragment.refreshSubmitState()
            }
        }
    }
}
