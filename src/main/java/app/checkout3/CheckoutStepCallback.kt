/*
 * Turns a checkout step result into navigation inside a ManufactureDialog, with the kind fixed at
 * construction deciding how the argument is read. Kind 0 takes an address validation response,
 * hides the progress popup and reloads the address form with it. Any other kind takes a success
 * flag and, on true, moves on to the order overview.
 */
package app.checkout3

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import kotlin.jvm.internal.Lambda

class CheckoutStepCallback(private val owner: ManufactureDialog, private val kind: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val validationResponse = p1 as UserAddressValidationResponse
                (owner.argsLazy.value as ProgressController).let(ProgressController::hide)
                // Stored before showOrderParcel, which reads it back into the form's arguments.
                owner.viewModel.addressValidationResponse = validationResponse
                owner.showOrderParcel()
            }

            else -> {
                val isSuccessful = p1 as Boolean
                if (isSuccessful) {
                    // On false nothing happens, so the progress popup stays up; on true a null
                    // userAddress throws here.
                    val userAddress = owner.viewModel.userAddress!!
                    owner.childFragmentManager.beginTransaction().run {
                        val fragment: Fragment = CheckoutOverviewFragment()
                        val args = Bundle()
                        args.putParcelable("userAddress", userAddress)
                        fragment.setArguments(args)

                        setCustomAnimations(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)

                        replace(R.id.fragment_container, fragment)
                        commit()
                    }

                    (owner.argsLazy.value as ProgressController).let {
                        it.hide()
                    }
                }
            }
        }
    }
}
