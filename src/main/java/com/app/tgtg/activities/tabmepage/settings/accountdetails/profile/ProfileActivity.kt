/*
 * Shows and edits the user's profile. onCreate titles every row, wires its click handler and
 * observes userData, and onResume refreshes the profile through refreshProfile so the rows follow
 * what an editor saved. openFieldEditor and editAddress start EditDataActivity and
 * EditAddressActivity with a slide-in transition. Birth date changes are saved here directly
 * through the user repository. deleteAccountLauncher closes the screen when the screen it started
 * returns RESULT_OK.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.address.UserAddressType
import app.databinding.ProfileViewBinding
import app.ixnelor.anim.TaggedObserver
import app.profile.ProfileActionLambda
import app.profile.ProfileClickListener
import app.profile.refreshProfile
import app.ui.BackPressCallback
import app.ui.BaseActivity
import app.ui.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import editfield.ProfileField
import kotlinx.coroutines.launch

/**
 * The user's profile: one row per field, each opening its editor (EditDataActivity, the address
 * editor or the birth date picker); TaggedObserver 6 fills the rows from the view model's user.
 */
class ProfileActivity : BaseActivity(3) {
    lateinit var binding: ProfileViewBinding
    val viewModel: ProfileViewModel by viewModels()
    /**
     * Created with the activity and registered in onCreate without an owner, so it stays active
     * for the activity's whole life.
     */
    private val backPressedCallback = BackPressCallback(3, this)

    // A deleted account leaves nothing to show here.
    val deleteAccountLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.toolbar.titleView.setText(R.string.profile_title)
        binding.nameItem.titleView.setText(R.string.profile_menu_item_name)
        binding.emailItem.titleView.setText(R.string.profile_edit_data_email_title)
        binding.phoneItem.titleView.setText(R.string.profile_edit_data_phone_title)
        binding.countryItem.titleView.setText(R.string.profile_edit_data_country_title)
        binding.birthdayItem.titleView.setText(R.string.profile_menu_item_birth_date)
        binding.genderItem.titleView.setText(R.string.profile_edit_data_gender_title)
        binding.dietaryItem.titleView.setText(R.string.profile_edit_data_dietary_title)
        binding.homeAddressItem.titleView.setText(R.string.profile_edit_address_home_toolbar_title)
        binding.workAddressItem.titleView.setText(R.string.profile_edit_address_work_toolbar_title)
        binding.otherAddressItem.titleView.setText(R.string.profile_edit_address_other_toolbar_title)
        binding.deleteAccountItem.titleView.setText(R.string.profile_menu_item_delete_account)

        // Back, birth date and the three address rows use plain click listeners. The last address
        // row passes the literal 4 where the others pass named constants.
        binding.toolbar.backButton.setOnClickListener(ProfileClickListener(this, ProfileClickListener.CONTAINER_BACK))
        binding.birthdayItem.setOnClickListener(ProfileClickListener(this, ProfileClickListener.CONTAINER_BIRTHDATE))
        binding.homeAddressItem.setOnClickListener(ProfileClickListener(this, ProfileClickListener.CONTAINER_HOME))
        binding.workAddressItem.setOnClickListener(ProfileClickListener(this, ProfileClickListener.CONTAINER_WORK))
        binding.otherAddressItem.setOnClickListener(ProfileClickListener(this, 4))
        // The remaining rows go through ViewUtils.setOnSafeClickListener with ProfileActionLambda,
        // one named constant per field or action.
        ViewUtils.setOnSafeClickListener(binding.nameItem, ProfileActionLambda(this, ProfileActionLambda.ONS_CLICK_ACC_NM))
        ViewUtils.setOnSafeClickListener(binding.emailItem, ProfileActionLambda(this, ProfileActionLambda.ONS_CLICK_ACC_EMAIL))
        ViewUtils.setOnSafeClickListener(binding.phoneItem, ProfileActionLambda(this, ProfileActionLambda.ONS_CLICK_ACC_PHONE))
        ViewUtils.setOnSafeClickListener(binding.countryItem, ProfileActionLambda(this, ProfileActionLambda.ONS_CLICK_ACC_COUNTRY))
        ViewUtils.setOnSafeClickListener(binding.genderItem, ProfileActionLambda(this, ProfileActionLambda.ONS_CLICK_ACC_GENDER))
        ViewUtils.setOnSafeClickListener(binding.dietaryItem, ProfileActionLambda(this, ProfileActionLambda.ONS_CLICK_DIETARY_TYPE))
        ViewUtils.setOnSafeClickListener(binding.deleteAccountItem, ProfileActionLambda(this, ProfileActionLambda.ONS_CLICK_ACC_DELETE_ACCOUNT))

        // Observed with this activity as owner, so updates reach the rows only while it is at
        // least started.
        viewModel.userData.observe(this, TaggedObserver(6, this))
    }

    // Coming back from an editor shows what it saved.
    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first start included, so the profile is also loaded right
        // after onCreate. The empty lambda adds no step after the refresh.
        lifecycleScope.launch { viewModel.refreshProfile {} }
    }

    /** Opens the address editor for [type]; EditDataViewModel reads it back as "ADDRESS_TYPE". */
    fun editAddress(type: UserAddressType) {
        val intent = Intent(this, EditAddressActivity::class.java)
        intent.putExtra("ADDRESS_TYPE", type)
        startActivity(intent)
        // Applied after startActivity so the editor slides in from the right.
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /** Saves the birth date (yyyy-MM-dd), or removes it when [deleteDate] is true. */
    fun updateBirthDate(birthDate: String, deleteDate: Boolean?) {
        // The date is set on the user from the repository before the request. Only deleteDate ==
        // true clears it, so null and false both store birthDate: ("1990-05-12", null) sends that
        // date, and ("", true) sends null.
        val user = viewModel.userRepository.getUser()
        user.birthDate = if (deleteDate == true) null else birthDate
        lifecycleScope.launch {
            // Runs in lifecycleScope: the saved user goes to applyUserData and a failure's
            // throwable to errors. Leaving the screen mid-request cancels both.
            viewModel.userRepository.updateUser(user)
                .onSuccess { viewModel.applyUserData(it) }
                .onFailure { viewModel.errors.value = it }
        }
    }

    companion object {
        /** Opens the edit-data screen on [field]. */
        @JvmStatic
        fun openFieldEditor(activity: ProfileActivity, field: ProfileField) {
            // Static so that code holding only the activity can open the editor; the field travels
            // as the "DATA" extra.
            val intent = Intent(activity, EditDataActivity::class.java)
            intent.putExtra("DATA", field)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }
}
