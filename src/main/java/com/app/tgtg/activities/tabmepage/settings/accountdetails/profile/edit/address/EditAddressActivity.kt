/*
 * Shows and edits one of the user's addresses, chosen by the address type stored in the view
 * model's saved state. onCreate binds each required view by ID and fails fast on a missing one. It
 * then titles the toolbar by type, fills the fields from the matching address when there is one,
 * and wires the listeners. The save action stays hidden until a field changes or a country is
 * picked, and its click goes to EditAddressClickListener, as does the red-styled top-edge view's
 * click. A true success value closes the screen, and each error message is shown as a toast.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ixnelor.anim.TaggedObserver
import com.app.tgtg.model.remote.Country
import app.checkout3.CountryPopupWindow
import app.databinding.ShapeModelHolder
import app.databinding.ToolbarBinding
import app.discover.view.DimensionUtils
import styling.TextViewStyler
import app.ui.BackPressCallback
import app.ui.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.customview.InputFieldView
import androidx.viewbinding.ViewBindings
import app.address.UserAddressType
import editaddress.EditAddressClickListener
import java.util.Locale
import kotlinx.coroutines.launch

class EditAddressActivity : BaseActivity(5) {
    lateinit var binding: ShapeModelHolder
    var inputHelper: CountryPopupWindow? = null
    private val backPressedCallback = BackPressCallback(5, this)

    /**
     * Seeded in onCreate from the view model and replaced when a country is picked; it stays null
     * when neither a matching address nor the user has a country.
     */
    var countryIso: String? = null

    val viewModel: EditDataViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, then bound by hand below instead of through a generated
        // inflate call.
        val root = layoutInflater.inflate(R.layout.edit_address_view, null, false)

        // Views are bound by hand; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(id))
        )

        val btnDeleteAddress = ViewBindings.findChildViewById(root, R.id.btnDeleteAddress) as TextView?
            ?: missingView(R.id.btnDeleteAddress)
        val countryField = ViewBindings.findChildViewById(root, R.id.countryField) as TextView?
            ?: missingView(R.id.countryField)
        val countryTitle = ViewBindings.findChildViewById(root, R.id.countryTitle) as TextView?
            ?: missingView(R.id.countryTitle)
        val editAddressToolbar = ToolbarBinding.bind(
            ViewBindings.findChildViewById(root, R.id.editAddressToolbar) as View? ?: missingView(R.id.editAddressToolbar)
        )
        val editAddressView = ViewBindings.findChildViewById(root, R.id.editAddressView) as ScrollView?
            ?: missingView(R.id.editAddressView)
        val inputFieldAddress = ViewBindings.findChildViewById(root, R.id.inputFieldAddress) as InputFieldView?
            ?: missingView(R.id.inputFieldAddress)
        val inputFieldAddressLine = ViewBindings.findChildViewById(root, R.id.inputFieldAddressLine) as InputFieldView?
            ?: missingView(R.id.inputFieldAddressLine)
        val inputFieldCity = ViewBindings.findChildViewById(root, R.id.inputFieldCity) as InputFieldView?
            ?: missingView(R.id.inputFieldCity)
        val inputFieldPostalCode = ViewBindings.findChildViewById(root, R.id.inputFieldPostalCode) as InputFieldView?
            ?: missingView(R.id.inputFieldPostalCode)
        val inputFieldProvince = ViewBindings.findChildViewById(root, R.id.inputFieldProvince) as InputFieldView?
            ?: missingView(R.id.inputFieldProvince)
        val ivRightIcon = ViewBindings.findChildViewById(root, R.id.ivRightIcon) as ImageView?
            ?: missingView(R.id.ivRightIcon)

        // The casts below depend on which view ShapeModelHolder stores in each field, so the
        // argument order here must match its constructor.
        binding = ShapeModelHolder(
            root as ConstraintLayout, btnDeleteAddress, countryField, countryTitle,
            editAddressToolbar, editAddressView, inputFieldAddress, inputFieldAddressLine,
            inputFieldCity, inputFieldPostalCode, inputFieldProvince, ivRightIcon
        )
        setContentView(binding.root)
        DimensionUtils.setStatusBarColor(window, this, R.color.neutral_10)

        onBackPressedDispatcher.addCallback(backPressedCallback)


        // With no address type in saved state, the else branch leaves the toolbar title unset.
        when (viewModel.addressType) {
            UserAddressType.HOME -> {
                (binding.topRightCorner as ToolbarBinding).titleView.text =
                    getString(R.string.profile_edit_address_home_toolbar_title)
            }

            UserAddressType.WORK -> {
                (binding.topRightCorner as ToolbarBinding).titleView.text =
                    getString(R.string.profile_edit_address_work_toolbar_title)
            }

            UserAddressType.OTHER -> {
                (binding.topRightCorner as ToolbarBinding).titleView.text =
                    getString(R.string.profile_edit_address_other_toolbar_title)
            }

            else -> {}
        }

        // Hidden at start so saving is offered only after an edit; the text and country listeners
        // show it again.
        setActionButtonVisible(false)
        setupCountryPopup()

        // The refresh result does not refill the fields, which are filled once below from the user
        // already held by the repository.
        viewModel.viewModelScope.launch {
            viewModel.refreshUser()
        }

        (binding.rightEdge as TextView).text = viewModel.countryIso?.let {
            // For example, an ISO code of "DE" shows as "Germany" in an English locale; a null
            // code leaves the text null.
            Locale("", it).displayCountry
        }

        this.countryIso = viewModel.countryIso

        // When no address of this type exists, the fields stay empty and the top-edge view keeps
        // its default style and gets no click handler.
        viewModel.selectedAddress?.let { address ->
            with(binding) {
                (topLeftSize as InputFieldView).setText(address.address1)
                (topRightSize as InputFieldView).setText(address.address2)
                (leftEdge as InputFieldView).setText(address.state)
                (bottomRightSize as InputFieldView).setText(address.postalCode)
                (bottomLeftSize as InputFieldView).setText(address.city)
                (binding.rightEdge as TextView).text = address.country?.let {
                    Locale("", it).displayCountry
                }
                TextViewStyler.applyStyle((binding.topEdge as TextView), R.style.Button_M_Red)

                (binding.topEdge as TextView).setOnClickListener {
                    EditAddressClickListener(this@EditAddressActivity, 0).onClick(it)
                }
            }
        }

        (binding.rightEdge as TextView).setOnClickListener {
            // Does nothing while inputHelper is null.
            inputHelper?.showAsDropDown(it)
        }

        (binding.topRightCorner as ToolbarBinding).backButton.setOnClickListener {
            // Goes through the dispatcher so the registered back-press callback gets the event,
            // instead of the activity finishing directly.
            onBackPressedDispatcher.onBackPressed()
        }

        (binding.topRightCorner as ToolbarBinding).actionButton.setOnClickListener {
            // The same listener class as the top-edge view, but with tag 3 instead of 0.
            EditAddressClickListener(this, 3).onClick(it)
        }

        (binding.topLeftSize as InputFieldView).setTextChangeListener {
            // A text change in any of the five fields reveals the save action; nothing in this
            // class hides it again.
            setActionButtonVisible(true)
        }

        (binding.topRightSize as InputFieldView).setTextChangeListener {
            setActionButtonVisible(true)
        }

        (binding.leftEdge as InputFieldView).setTextChangeListener {
            setActionButtonVisible(true)
        }

        (binding.bottomRightSize as InputFieldView).setTextChangeListener {
            setActionButtonVisible(true)
        }

        (binding.bottomLeftSize as InputFieldView).setTextChangeListener {
            setActionButtonVisible(true)
        }

        viewModel.eventTracker.value.observe(this@EditAddressActivity) {
        }

        // Each emitted error, whether from refresh, update, deletion or email calls, becomes a
        // short toast.
        viewModel.errorMessage.observe(this) { messageError ->
            Toast.makeText(this, messageError.message, Toast.LENGTH_SHORT).show()
        }

        // Only a true value closes the screen; the view model sets it after a successful update.
        viewModel.success.observe(this) {
            if (it == true) {
                finish()
            }
        }
    }


    /**
     * Loads the countries; TaggedObserver tag 7 builds the picker from them.
     */
    fun setupCountryPopup() {
        // A local LiveData ties the observer to this activity's lifecycle, so the picker is built
        // only while the activity is at least started.
        val countries = MutableLiveData<ArrayList<Country>>()
        countries.observe(this, TaggedObserver(7, this))
        viewModel.viewModelScope.launch {
            // A null result becomes an empty list, so the observer always receives a value; the
            // load runs on the view model's scope, which outlives a recreated activity.
            countries.value = viewModel.loadSortedCountries() ?: ArrayList()
        }
    }

    /**
     * A country picked in the popup replaces the shown one and counts as an edit.
     */
    fun onCountrySelected(country: Country) {
        // Only this activity's countryIso changes here; the view model's countryIso keeps the
        // value it took at construction.
        countryIso = country.iso
        (binding.rightEdge as TextView).text = country.displayName
        // Does nothing if no popup has been built.
        inputHelper?.dismiss()
        setActionButtonVisible(true)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no room in the toolbar layout.
     */
    fun setActionButtonVisible(show: Boolean) {
        (binding.topRightCorner as ToolbarBinding).actionButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // The callback is detached before super, so the dispatcher no longer holds it once this
        // activity is destroyed.
        with(backPressedCallback) {
            remove()
        }
        super.onDestroy()
    }


}
