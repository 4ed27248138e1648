/*
 * Lets the user change one value of their profile and save it. onCreate copies the stored user's
 * values into EditDataViewModel, reads which field to edit from the intent and shows only that
 * field's views, then routes every view model LiveData to its own EditDataCallback mode.
 * submitData hands the edited value to the view model wrapped in an updater object, except for
 * e-mail, which first goes through an address-status request. The country, gender and dietary
 * modes keep their adapter in a field so that submitData can read the current selection later, and
 * the country adapter is installed through setUpCountryList.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.checkout3.ProgressController
import app.databinding.EditDataBinding
import app.databinding.EditDataViewBinding
import app.editprofile.Code
import app.editprofile.CountryAdapter
import app.editprofile.CountryListLoader
import app.editprofile.DietaryAdapter
import app.editprofile.DietaryUpdater
import app.editprofile.EditDataCallback
import app.editprofile.GenderAdapter
import app.editprofile.GenderUpdater
import app.editprofile.PhoneNumberUpdater
import app.editprofile.ProfileFieldUpdater
import app.email.EmailStatusSource
import editfield.ProfileField
import app.postpurchase.email.EditorActionHandler
import app.ui.BackPressCallback
import app.ui.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import kotlinx.coroutines.launch

/**
 * Edits one field of the user's profile, the one named by the "DATA" extra (an ProfileField; the name
 * when none is given). The toolbar's action button saves; EditDataCallback handles the screen's
 * events by mode.
 */
class EditDataActivity : BaseActivity(4) {
    /**
     * Assigned first thing in onCreate; every other method here reads it, so none may run before
     * onCreate.
     */
    lateinit var binding: EditDataViewBinding
    val viewModel: EditDataViewModel by viewModels()
    var progressController: ProgressController? = null
    /**
     * Registered with the back dispatcher in onCreate, so it also receives the back press sent by
     * closeEditor.
     */
    private val backPressedCallback = BackPressCallback(4, this)

    /**
     * NAME until onCreate reads the intent; submitData branches on the same value, so it must not
     * change after the views are set up.
     */
    var dataType = ProfileField.NAME
    /**
     * Only setUpCountryList assigns this; until then submitData's COUNTRY branch saves nothing.
     */
    private var countryAdapter: CountryAdapter? = null
    /**
     * Gender and dietary adapters are each assigned only in their own branch of onCreate, so in
     * any other mode they stay null.
     */
    private var genderAdapter: GenderAdapter? = null
    private var dietaryAdapter: DietaryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditDataViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // A missing extra, or one that is not a ProfileField, makes the cast give null and falls
        // back to NAME.
        dataType = intent.getSerializableExtra("DATA") as? ProfileField ?: ProfileField.NAME
        // The view model starts from the stored user's values; a null e-mail or phone number
        // becomes an empty string.
        val user = viewModel.userRepository.user
        viewModel.name = user.name
        viewModel.email = user.email.orEmpty()
        viewModel.phone = user.phoneNumber.orEmpty()
        viewModel.gender = user.gender
        viewModel.dietaryPreferences = user.dietary

        // Hidden by default: e-mail shows it at once, phone after the first edit, country through
        // the adapter's callback; name and gender rely on their callbacks.
        binding.toolbar.actionButton.visibility = View.GONE
        binding.toolbar.actionButton.setOnClickListener { submitData() }
        binding.toolbar.backButton.setOnClickListener { EditDataCallback(4, this)(it) }

        // Each LiveData gets its own EditDataCallback mode (9 to 14). The same modes are used
        // whatever field is being edited.
        viewModel.saveStatus.observe(this) { EditDataCallback(9, this)(it) }
        viewModel.error.observe(this) { EditDataCallback(10, this)(it) }
        viewModel.loading.observe(this) { EditDataCallback(11, this)(it) }
        viewModel.errorMessage.observe(this) { EditDataCallback(12, this)(it) }
        viewModel.isEditable.observe(this) { EditDataCallback(13, this)(it) }
        viewModel.success.observe(this) { EditDataCallback(14, this)(it) }

        when (dataType) {
            ProfileField.NAME -> {
                binding.toolbar.titleView.setText(R.string.profile_edit_data_name_title)
                binding.nameEditText.visibility = View.VISIBLE
                binding.nameEditText.setText(viewModel.name)
                // Attached after setText, so filling in the current name does not report a change.
                binding.nameEditText.doAfterTextChanged { EditDataCallback(15, this)(it.toString()) }
            }
            ProfileField.EMAIL -> {
                binding.toolbar.titleView.setText(R.string.profile_edit_data_email_title)
                binding.emailLayout.visibility = View.VISIBLE
                binding.toolbar.actionButton.visibility = View.VISIBLE
                binding.emailEditText.setOnEditorActionListener(EditorActionHandler(1, this))
                binding.verifyEmailBtn.setOnClickListener { EditDataCallback(5, this)(it) }
                binding.cancelEmailBtn.setOnClickListener { EditDataCallback(6, this)(it) }
                // Requests the address status as soon as the screen opens, tagged with a source
                // that tells it apart from the save button's request.
                viewModel.submitSource(EmailStatusSource.ON_CREATE_ACTIVITY)
            }
            ProfileField.PHONE -> {
                binding.toolbar.titleView.setText(R.string.profile_edit_data_phone_title)
                binding.phoneLayout.visibility = View.VISIBLE
                binding.prefixField.setText(user.phoneCountryCode)
                binding.phoneEditText.setText(user.phoneNumber)
                // Attached after both fields are filled in, so the prefilled number does not show
                // the save button; the first real edit does.
                binding.phoneEditText.doAfterTextChanged { binding.toolbar.actionButton.visibility = View.VISIBLE }
                binding.deletePhoneBtn.setOnClickListener { EditDataCallback(3, this)(it) }
            }
            ProfileField.COUNTRY -> {
                binding.toolbar.titleView.setText(R.string.profile_edit_data_country_title)
                // The country, prefix and phone views are grouped into one binding for the loader,
                // which runs in lifecycleScope and so is cancelled when the activity is destroyed.
                val countryBinding = EditDataBinding(binding.root, binding.countryList, binding.prefixField, binding.phoneEditText)
                lifecycleScope.launch { CountryListLoader(this@EditDataActivity, countryBinding).load() }
            }
            ProfileField.GENDER -> {
                binding.toolbar.titleView.setText(R.string.profile_edit_data_gender_title)
                // Gender reuses the country list view as its list.
                binding.countryList.visibility = View.VISIBLE
                binding.deleteChoiceBtn.visibility = View.VISIBLE
                binding.deleteChoiceBtn.setOnClickListener { EditDataCallback(7, this)(it) }
                // The click lambda reads genderAdapter at click time; the field is assigned just
                // below, before any click can happen.
                val adapter = GenderAdapter(this, UserGender.values(), viewModel.gender) {
                    EditDataCallback(1, this)(genderAdapter?.selectedGender)
                    genderAdapter?.notifyDataSetChanged()
                }
                genderAdapter = adapter
                binding.countryList.adapter = adapter
            }
            ProfileField.DIETARY -> {
                binding.toolbar.titleView.setText(R.string.profile_edit_data_dietary_title)
                // Dietary reuses the country list view as well; its adapter is wired the same way
                // as gender's.
                binding.countryList.visibility = View.VISIBLE
                binding.deleteChoiceBtn.visibility = View.VISIBLE
                binding.deleteChoiceBtn.setOnClickListener { EditDataCallback(8, this)(it) }
                val adapter = DietaryAdapter(this, DietaryPreferences.values(), viewModel.dietaryPreferences) {
                    EditDataCallback(0, this)(dietaryAdapter?.selectedDietary)
                    dietaryAdapter?.notifyDataSetChanged()
                }
                dietaryAdapter = adapter
                binding.countryList.adapter = adapter
            }
        }
    }

    /** Saves what the screen edits; a new e-mail first asks for the address's status (EditDataCallback mode 10 goes on). */
    fun submitData() {
        // Each branch reads its value from the views or the adapter at the moment of saving, not
        // from the view model's copies set in onCreate.
        when (dataType) {
            ProfileField.NAME -> viewModel.saveChanges(ProfileFieldUpdater(viewModel, binding.nameEditText.text.toString(), 0))
            ProfileField.EMAIL -> viewModel.submitSource(EmailStatusSource.USER_ACTION)
            // The number and the country prefix are sent together, read from their two text
            // fields.
            ProfileField.PHONE -> viewModel.saveChanges(
                PhoneNumberUpdater(viewModel, binding.phoneEditText.text.toString(), binding.prefixField.text.toString(), 0)
            )
            // With no adapter yet, or no selected ISO code, the let is skipped and nothing is
            // saved.
            ProfileField.COUNTRY -> countryAdapter?.selectedIso?.let { viewModel.saveChanges(ProfileFieldUpdater(viewModel, it, 1)) }
            // The selection may be null here (no adapter or nothing chosen) and is passed on as it
            // is.
            ProfileField.GENDER -> viewModel.saveChanges(GenderUpdater(viewModel, genderAdapter?.selectedGender, 0))
            ProfileField.DIETARY -> viewModel.saveChanges(DietaryUpdater(viewModel, dietaryAdapter?.selectedDietary, 0))
        }
    }

    /**
     * Writes into the e-mail field.
     */
    fun showCurrentEmail(email: String) {
        binding.emailEditText.setText(email)
    }

    /**
     * The new address goes to the view model together with Code.USR209.
     */
    fun startEmailChange(email: String) {
        viewModel.changeEmail(email, Code.USR209)
    }

    /**
     * Hides both the verify layout and the cancel button.
     */
    fun resetEmailState() {
        binding.verifyEmailLayout.visibility = View.GONE
        binding.cancelEmailBtn.visibility = View.GONE
    }

    /**
     * Shows the verify button.
     */
    fun showVerifyState() {
        binding.verifyEmailBtn.visibility = View.VISIBLE
    }

    /** Hides the keyboard and leaves the screen. */
    fun closeEditor() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.root.windowToken, 0)
        // Sent through the dispatcher rather than finishing directly, so the registered
        // BackPressCallback handles it like a system back press.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Static so that callers holding only the activity instance can install the country list.
     */
    companion object {
        /** Fills the country list, with [selectedIso] marked; picking another country shows the save button. */
        @JvmStatic
        fun setUpCountryList(activity: EditDataActivity, countries: List<Country>, selectedIso: String) {
            // The countries are copied into a new ArrayList. The callback shows the save button
            // when its flag is true and hides it otherwise, then redraws the list through the
            // adapter field.
            val adapter = CountryAdapter(activity, ArrayList(countries), selectedIso) { visible ->
                activity.binding.toolbar.actionButton.visibility = if (visible) View.VISIBLE else View.GONE
                activity.countryAdapter?.notifyDataSetChanged()
            }
            // Stored before it becomes the list's adapter, so both submitData and the callback
            // above find it.
            activity.countryAdapter = adapter
            activity.binding.countryList.adapter = adapter
        }
    }
}
