/*
 * Handles the clicks of the address editing screen, with the action id choosing the behaviour. Id
 * 0 asks for confirmation before a delete, 1 shows the activity's input helper popup in the centre
 * of the screen, and 2 goes back. Any other id checks the required fields and saves the address. A
 * save merges the new address into the user's existing list, stores that list on the cached user,
 * hands it to saveChanges and sends a tracking event for the address type.
 */
package editaddress

import android.view.Gravity
import android.view.View

import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.address.UserAddressType
import app.checkout3.ConfirmPopupBuilder
import app.discover.view.DimensionUtils
import app.editprofile.AddressesUpdater
import app.image.loader.ActionDispatcher

import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.model.remote.user.requests.UserAddress

internal class EditAddressClickListener(
    private val activity: EditAddressActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val thisActivity = activity
        when (action) {
            0 -> { // ask before deleting the address
                // The keyboard is hidden and focus is cleared first, so the dialog or popup is not
                // covered or pushed aside by the keyboard.
                DimensionUtils.hideKeyboard(thisActivity)
                val b = thisActivity.binding!!
                b.scrollView.clearFocus()
                val confirmPopupBuilder = ConfirmPopupBuilder(thisActivity)
                confirmPopupBuilder.setTitleRes(R.string.profile_edit_address_delete_dialog_title)
                confirmPopupBuilder.setDescriptionRes(R.string.profile_edit_address_delete_dialog_message)
                confirmPopupBuilder.setPositiveTextRes(R.string.profile_edit_address_delete_positive_button)
                // This click only builds and shows the dialog; the delete itself is left to the
                // positive button's ActionDispatcher.
                confirmPopupBuilder.onPositiveClick = ActionDispatcher(27, thisActivity)
                confirmPopupBuilder.setPositiveBackgroundRes(R.drawable.button_primary_warning_bg)
                confirmPopupBuilder.setNegativeTextRes(R.string.profile_edit_address_delete_negative_button)
                confirmPopupBuilder.negativeTextColor = R.color.neutral_80
                confirmPopupBuilder.show()
            }
            1 -> { // show the popup centered on the screen
                DimensionUtils.hideKeyboard(thisActivity)
                val b = thisActivity.binding!!
                b.scrollView.clearFocus()
                val inputHelper = thisActivity.inputHelper
                // If the activity has no input helper yet, the click does nothing.
                if (inputHelper != null) {
                    inputHelper.showAtLocation(view, Gravity.CENTER, 0, 0)
                }
            }
            2 -> { // go back
                thisActivity.onBackPressedDispatcher.onBackPressed()
            }
            else -> { // validate the required fields, then save the address
                val b = thisActivity.binding!!
                if (b.address1Input.getText().length == 0) {
                    val field = b.address1Input
                    val string = thisActivity.getString(R.string.profile_edit_address_validation_required)
                    field.showError(string)
                }
                if (b.postalCodeInput.getText().length == 0) {
                    val field = b.postalCodeInput
                    val string = thisActivity.getString(R.string.profile_edit_address_validation_required)
                    field.showError(string)
                }
                if (b.cityInput.getText().length == 0) {
                    val field = b.cityInput
                    val string = thisActivity.getString(R.string.profile_edit_address_validation_required)
                    field.showError(string)
                }
                // Saving goes ahead only when all three required fields hold text, which is the
                // same test as the error checks above.
                if (!(b.address1Input.getText().length == 0) && !(b.postalCodeInput.getText().length == 0) && !(b.cityInput.getText().length == 0)) {
                    val b = thisActivity.binding!!
                    val text = b.address1Input.getText()
                    val textSecondLine = b.address2Input.getText()
                    val state = b.stateInput.getText()
                    val postCode = b.postalCodeInput.getText()
                    val city = b.cityInput.getText()
                    val str = thisActivity.countryIso
                    val addressType = thisActivity.viewModel.addressType

                    val address = UserAddress(
                        address1 = text,
                        address2 = textSecondLine,
                        city = city,
                        state = state,
                        postalCode = postCode,
                        country = str,
                        userAddressType = addressType
                    )
                    val activityViewModel = thisActivity.viewModel
                    val effectiveAddress = activityViewModel.userAddresses
                    // A null address list counts as empty, and null entries are dropped before
                    // merging.
                    val addresses = (if (effectiveAddress != null) effectiveAddress else emptyList()).filterNotNull()
                    // one address per type; the new address replaces the one of its type
                    val addressesByType = addresses.associateBy { it.userAddressType }.toMutableMap()
                    addressesByType.put(address.userAddressType, address)
                    val sortedList = addressesByType.values.toList()

                    // The cached user gets the merged list before the save request, so other
                    // readers of the user see it right away.
                    activityViewModel.userRepository.getUser().setUserAddresses(sortedList)
                    activityViewModel.saveChanges(AddressesUpdater(activityViewModel, sortedList, 0))

                    // The screen value of the save event depends on the address type; any type
                    // other than HOME, WORK and OTHER is not tracked.
                    when (thisActivity.viewModel.addressType) {
                        UserAddressType.HOME -> {
                            thisActivity.viewModel.trackSaveEvent(TrackingEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE, mapOf(Pair(AnalyticsKey.SCREEN, "poi_home")))
                        }
                        UserAddressType.WORK -> {
                            thisActivity.viewModel.trackSaveEvent(TrackingEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE, mapOf(Pair(AnalyticsKey.SCREEN, "poi_work")))
                        }
                        UserAddressType.OTHER -> {
                            thisActivity.viewModel.trackSaveEvent(TrackingEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE, mapOf(Pair(AnalyticsKey.SCREEN, "poi_other")))
                        }
                        else -> {}
                    }
                    // The listener returns once the save has started. The screen is not closed
                    // here.
                    return
                }
            }
        }
    }
}
