/*
 * Shows a bottom sheet where the user edits the search filter held in
 * FiltersViewModel.filterHolder.current, then applies it, discards it by closing, or clears it.
 * onCreateView checks the layout for every required view and builds the binding. onViewCreated
 * registers LiveData observers with the activity as owner, draws each control from current and
 * attaches listeners. Each tap changes a value in current in place, posts that same object to the
 * matching LiveData so its observer redraws the option buttons, and calls refreshResults, which
 * may start a count fetch on BrowseViewModel when the experiment check passes. Both view models
 * are activity-scoped, so the edited filter and the observers outlive this sheet, and
 * onDestroyView removes the observers by owner.
 */
package app.filter.ui

import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import app.checkout.BaseBottomSheetFragment
import app.checkout.DialogShowListener
import app.browse2.FetchItemCountCoroutine
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FilterSelectorButtonView
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.util.FlowLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.slider.RangeSlider
import databinding.FiltersBottomSheetFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import app.browse.model.CollectionDay
import app.browse.model.CollectionTime
import app.browse.model.DietaryPreference
import app.browse.model.ItemCategory
import app.browse.model.SearchFilter
import coroutines.CoroutineLauncher
import styling.TextViewStyler
import app.discover.view.DimensionUtils

/************************************************
 *
 * @description Fragment for setting the user's search filters
 *
 ***********************************************/
class FiltersBottomSheetFragment : BaseBottomSheetFragment(2) {
    /**
     * Shared with the hosting activity, so filterHolder.current and its LiveData survive
     * dismissing and reopening the sheet; the sheet edits current directly, not a copy of its own.
     */
    val filtersViewModel: FiltersViewModel by activityViewModels()

    val browseViewModel: BrowseViewModel by activityViewModels()

    /**
     * Assigned only in onCreateView once every required view is found; the !! in binding throws
     * NullPointerException on any access before that, so listeners and observers may use binding
     * only after onCreateView.
     */
    var _binding: FiltersBottomSheetFragmentBinding? = null
    val binding get() = _binding!!
    /**
     * Set from the "source" argument at the end of onViewCreated and sent as the screen key by
     * onResume; with no such argument it stays null.
     */
    var sourceScreen: String? = null
    var isMealSelectorEnabled = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the sheet dialog with the fragment's theme and attaches DialogShowListener before
        // returning it, so the listener is in place for the first show.
        val dialog = SheetDialog(requireContext(), theme)
        dialog.setOnShowListener(
            DialogShowListener(this, 2),
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; the root must be a CoordinatorLayout, because the cast when
        // the binding is built throws ClassCastException otherwise.
        val view = inflater.inflate(R.layout.filters_bottom_sheet_fragment, container, false)
        // Looks up every required child view; the first one missing is reported by its ID
        val missingId =
            run {
                // Some views are only checked for presence and are not passed into the binding,
                // yet a layout without any of them still fails here.
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottomNavLayout) == null) return@run R.id.bottomNavLayout
                val clearFilters = ViewBindings.findChildViewById<TextView>(view, R.id.clearFilters) ?: return@run R.id.clearFilters
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.collectionDayContent) == null) return@run R.id.collectionDayContent
                val collectionDayOptionToday =
                    ViewBindings.findChildViewById<FilterSelectorButtonView>(view, R.id.collectionDayOptionToday)
                        ?: return@run R.id.collectionDayOptionToday
                val collectionDayOptionTomorrow =
                    ViewBindings.findChildViewById<FilterSelectorButtonView>(view, R.id.collectionDayOptionTomorrow)
                        ?: return@run R.id.collectionDayOptionTomorrow
                if (ViewBindings.findChildViewById<TextView>(view, R.id.collectionDayTitle) == null) return@run R.id.collectionDayTitle
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.collectionTimeContent) == null) return@run R.id.collectionTimeContent
                val collectionTimeDescription =
                    ViewBindings.findChildViewById<TextView>(view, R.id.collectionTimeDescription)
                        ?: return@run R.id.collectionTimeDescription
                val collectionTimePicker =
                    ViewBindings.findChildViewById<RangeSlider>(view, R.id.collectionTimePicker)
                        ?: return@run R.id.collectionTimePicker
                if (ViewBindings.findChildViewById<TextView>(view, R.id.collectionTimeTitle) == null) return@run R.id.collectionTimeTitle
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.dietPreferencesContent) == null) return@run R.id.dietPreferencesContent
                val dietaryPrefsOptionVegan =
                    ViewBindings.findChildViewById<FilterSelectorButtonView>(view, R.id.dietaryPrefsOptionVegan)
                        ?: return@run R.id.dietaryPrefsOptionVegan
                val dietaryPrefsOptionVegetarian =
                    ViewBindings.findChildViewById<FilterSelectorButtonView>(view, R.id.dietaryPrefsOptionVegetarian)
                        ?: return@run R.id.dietaryPrefsOptionVegetarian
                if (ViewBindings.findChildViewById<TextView>(view, R.id.dietaryPrefsTitle) == null) return@run R.id.dietaryPrefsTitle
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.filtersBottomSheet) == null) return@run R.id.filtersBottomSheet
                val foodTypeOptionBread =
                    ViewBindings.findChildViewById<FilterSelectorButtonView>(view, R.id.foodTypeOptionBread)
                        ?: return@run R.id.foodTypeOptionBread
                val foodTypeOptionGroceries =
                    ViewBindings.findChildViewById<FilterSelectorButtonView>(view, R.id.foodTypeOptionGroceries)
                        ?: return@run R.id.foodTypeOptionGroceries
                val foodTypeOptionMeals =
                    ViewBindings.findChildViewById<FilterSelectorButtonView>(view, R.id.foodTypeOptionMeals)
                        ?: return@run R.id.foodTypeOptionMeals
                val foodTypeOptionOther =
                    ViewBindings.findChildViewById<FilterSelectorButtonView>(view, R.id.foodTypeOptionOther)
                        ?: return@run R.id.foodTypeOptionOther
                if (ViewBindings.findChildViewById<FlowLayout>(view, R.id.foodTypesContent) == null) return@run R.id.foodTypesContent
                if (ViewBindings.findChildViewById<TextView>(view, R.id.foodTypesTitle) == null) return@run R.id.foodTypesTitle
                val hideSoldOutCheckbox =
                    ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.hideSoldOutCheckbox)
                        ?: return@run R.id.hideSoldOutCheckbox
                if (ViewBindings.findChildViewById<TextView>(view, R.id.hideSoldOutTitle) == null) return@run R.id.hideSoldOutTitle
                val pageClose = ViewBindings.findChildViewById<ImageView>(view, R.id.pageClose) ?: return@run R.id.pageClose
                if (ViewBindings.findChildViewById<TextView>(view, R.id.pageTitle) == null) return@run R.id.pageTitle
                val showFilterResults =
                    ViewBindings.findChildViewById<Button>(view, R.id.showFilterResults) ?: return@run R.id.showFilterResults
                if (ViewBindings.findChildViewById<View>(view, R.id.soldOutBottomStroke) == null) return@run R.id.soldOutBottomStroke
                if (ViewBindings.findChildViewById<View>(view, R.id.soldOutTopStroke) == null) return@run R.id.soldOutTopStroke
                _binding =
                    FiltersBottomSheetFragmentBinding(
                        view as CoordinatorLayout,
                        clearFilters,
                        collectionDayOptionToday,
                        collectionDayOptionTomorrow,
                        collectionTimeDescription,
                        collectionTimePicker,
                        dietaryPrefsOptionVegan,
                        dietaryPrefsOptionVegetarian,
                        foodTypeOptionBread,
                        foodTypeOptionGroceries,
                        foodTypeOptionMeals,
                        foodTypeOptionOther,
                        hideSoldOutCheckbox,
                        pageClose,
                        showFilterResults,
                    )
                // Returns from onCreateView itself, not just from run, so the lines after run
                // execute only when a lookup failed and missingId holds that view's ID.
                return binding.root
            }
        // getResourceName turns the integer ID into its package:type/name form, so the exception
        // message names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // ***********************************************
    // region BaseBottomSheetFragment Overrides
    // ***********************************************

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only the first, so coming back to the sheet logs
        // SCREEN_FILTER again; a null sourceScreen is sent as an empty string.
        val fromScreen = sourceScreen.orEmpty()
        filtersViewModel.analytics.track(
            TrackingEvent.SCREEN_FILTER,
            mapOf(AnalyticsKey.SCREEN to fromScreen),
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // requireActivity throws if the fragment is no longer attached; removeObservers drops
        // every observer registered with that owner on each LiveData, not only the ones this sheet
        // added.
        val owner = requireActivity()
        filtersViewModel.hasHideSoldOut.removeObservers(owner)
        filtersViewModel.hasCollectionDay.removeObservers(owner)
        filtersViewModel.hasCollectionTime.removeObservers(owner)
        filtersViewModel.hasFoodType.removeObservers(owner)
        filtersViewModel.hasDietaryPrefs.removeObservers(owner)
        browseViewModel.categoryState.value.removeObservers(owner)
    }

    @Suppress("LongMethod")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // These observers use the activity as lifecycle owner, so the first values arrive before
        // the listeners below are set; onDestroyView removes them with this sheet's view.
        filtersViewModel.hasHideSoldOut.observe(activity as MainActivity) {
            // The toggle methods post filterHolder.current itself, so these callbacks redraw the
            // controls from the same object the listeners change.
            binding.hideSoldOutCheckbox.isChecked = it.hideSoldOut
        }

        filtersViewModel.hasCollectionDay.observe(activity as MainActivity) {
            updateCollectionDayOptions(it)
        }

        filtersViewModel.hasCollectionTime.observe(activity as MainActivity) {
            // Description and slider are both refreshed from the posted filter's collectionTime,
            // keeping the text in step with the thumb positions.
            binding.collectionTimeDescription.text = formatCollectionTime(it.collectionTime)
            binding.collectionTimePicker.setValues(it.collectionTime.values)
        }

        filtersViewModel.hasFoodType.observe(activity as MainActivity) {
            updateFoodTypeOptions(it)
        }

        filtersViewModel.hasDietaryPrefs.observe(activity as MainActivity) {
            updateDietOptions(it)
        }

        with(browseViewModel) {
            // Starts with the plain label; the count label appears only when the experiment check
            // passes and categoryState then emits.
            updateResultsButtonText("")
            // Experiment 1 is checked here once per view creation, and refreshResults repeats the
            // same check before each fetch, so both places must change together.
            val variant = experimentManager.getExperimentVariant(1)
            if (variant != null && DimensionUtils.stringsMatch(variant, "Enabled_Count")) {
                categoryState.value.observe(activity as MainActivity) {
                    // The emitted value is shown through toString, so whatever categoryState holds
                    // is printed into the count label; an empty string falls back to the plain
                    // label.
                    updateResultsButtonText(it.toString())
                }
            }
        }

        binding.pageClose.setOnClickListener {
            // After dismissing, current is pointed back at latest, so the edits made in this
            // sheet, all written into the old current object, are no longer what the holder treats
            // as current.
            dismiss()
            filtersViewModel.filterHolder.current = filtersViewModel.filterHolder.latest
        }

        binding.showFilterResults.text = getString(R.string.Filters_show_results_button)
        binding.showFilterResults.setOnClickListener {
            // Offline, applying only shows a toast and the sheet stays open, so the edited filter
            // is neither saved nor dropped.
            if (DimensionUtils.isConnected(requireContext())) {
                // Applying saves the edited filter; the screens that show results reload on the
                // change this posts (FiltersViewModel.changes)
                filtersViewModel.filterHolder.setCurrent(filtersViewModel.filterHolder.current)
                filtersViewModel.loadSavedFilters(false)
                dismiss()
            } else {
                Toast
                    .makeText(
                        activity,
                        R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        }

        binding.clearFilters.setOnClickListener {
            // Clears day, food type, diet and hide-sold-out in current, but leaves collectionTime,
            // search and foodCategory; e.g. a filter with TODAY, MEAL, VEGAN and hideSoldOut true
            // ends with three empty sets and false, while the slider keeps its range.
            with(filtersViewModel.filterHolder.current) {
                collectionDay.clear()
                foodType.clear()
                dietaryPreference.clear()
                hideSoldOut = false
                // Unchecking fires the checkbox listener below, which writes false into
                // hideSoldOut again, matching the line above.
                binding.hideSoldOutCheckbox.isChecked = false
                // The option buttons are redrawn straight from current instead of by posting to
                // the LiveData, so observers of those LiveData are not told about the clear.
                updateCollectionDayOptions(this)
                updateFoodTypeOptions(this)
                updateDietOptions(this)
            }
            refreshResults()
        }

        // The checked state is set before the listener is attached, so drawing the initial state
        // does not write back into the filter.
        binding.hideSoldOutCheckbox.isChecked = filtersViewModel.filterHolder.current.hideSoldOut
        // Every check change writes straight into current without posting hasHideSoldOut and
        // without calling refreshResults, unlike the day, food and diet toggles.
        binding.hideSoldOutCheckbox.setOnCheckedChangeListener {
            _,
            isChecked,
            ->
            filtersViewModel.filterHolder.current.hideSoldOut = isChecked
        }

        // Each group is drawn from current before its click listeners are set, so the buttons are
        // correct even if the LiveData has no value yet and its observer has not fired.
        updateCollectionDayOptions(filtersViewModel.filterHolder.current)
        binding.collectionDayOptionToday.setOnClickListener { toggleCollectionDay(CollectionDay.TODAY) }
        binding.collectionDayOptionTomorrow.setOnClickListener { toggleCollectionDay(CollectionDay.TOMORROW) }

        // The slider is positioned before the change listener below is added, so this first
        // setValues does not copy values back into collectionTime.
        with(filtersViewModel.filterHolder.current.collectionTime) {
            binding.collectionTimeDescription.text = formatCollectionTime(this)
            binding.collectionTimePicker.setValues(values)
        }
        val pickerBinding = binding
        pickerBinding.collectionTimePicker.addOnSliderTouchListener(
            object : RangeSlider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: RangeSlider) = Unit

                // The count is refreshed once, when the user lets go of the slider, not on every
                // value step during the drag.
                override fun onStopTrackingTouch(slider: RangeSlider) {
                    refreshResults()
                }
            },
        )
        pickerBinding.collectionTimePicker.addOnChangeListener(
            RangeSlider.OnChangeListener { slider, _, _ ->
                val collectionTime = filtersViewModel.filterHolder.current.collectionTime
                collectionTime.values = slider.values
                pickerBinding.collectionTimeDescription.text = formatCollectionTime(collectionTime)
            },
        )
        updateFoodTypeOptions(filtersViewModel.filterHolder.current)
        binding.foodTypeOptionMeals.setOnClickListener { toggleFoodType(ItemCategory.MEAL) }
        binding.foodTypeOptionBread.setOnClickListener { toggleFoodType(ItemCategory.BAKED_GOODS) }
        binding.foodTypeOptionGroceries.setOnClickListener { toggleFoodType(ItemCategory.GROCERIES) }
        binding.foodTypeOptionOther.setOnClickListener { toggleFoodType(ItemCategory.OTHER) }
        updateDietOptions(filtersViewModel.filterHolder.current)
        binding.dietaryPrefsOptionVegetarian.setOnClickListener { toggleDietPref(DietaryPreference.VEGETARIAN) }
        binding.dietaryPrefsOptionVegan.setOnClickListener { toggleDietPref(DietaryPreference.VEGAN) }
        // search and foodCategory have no controls in this sheet, so they are copied from latest
        // into current, and applying keeps them rather than whatever current held.
        with(filtersViewModel.filterHolder) {
            current.search = latest.search
            current.foodCategory = latest.foodCategory
        }

        arguments?.let {
            // Read last in onViewCreated, but onResume runs after onViewCreated and so sees this
            // value.
            sourceScreen = it.getString("source")
        }
    }

    // ***********************************************
    // endregion
    // ***********************************************

    fun updateResultsButtonText(itemCount: String) {
        // Example: an empty itemCount gives the plain show-results label, while "12" gives the
        // count label string with "12" put in through String.format.
        binding.showFilterResults.text =
            when (itemCount.isEmpty()) {
                true -> getString(R.string.Filters_show_results_button)
                false -> getString(R.string.Filters_show_results_count_button).format(itemCount)
            }
    }

    fun updateCollectionDayOptions(filters: SearchFilter) {
        // A button is drawn as selected exactly when its day is in collectionDay; e.g. {TOMORROW}
        // selects only the tomorrow button and an empty set selects neither.
        binding.collectionDayOptionToday.setOptionSelected(filters.collectionDay.contains(CollectionDay.TODAY))
        binding.collectionDayOptionTomorrow.setOptionSelected(filters.collectionDay.contains(CollectionDay.TOMORROW))
    }

    fun formatCollectionTime(collectionTime: CollectionTime): String =
        when (collectionTime.isActive()) {
            false -> getString(R.string.filters_collection_time_all_day_option)
            true ->
                getString(
                    R.string.filters_collection_time_between_option,
                ).format(collectionTime.toString())
        }

    fun toggleCollectionDay(collectionDay: CollectionDay) {
        val viewModel = filtersViewModel
        // newFilters is filterHolder.current itself, not a copy, so the toggle below edits the
        // held filter in place.
        val newFilters = viewModel.filterHolder.current

        // Toggles membership: with {TODAY}, tapping TODAY gives an empty set and tapping TOMORROW
        // gives {TODAY, TOMORROW}.
        if (newFilters.collectionDay.contains(collectionDay)) {
            newFilters.collectionDay.remove(collectionDay)
        } else {
            newFilters.collectionDay.add(collectionDay)
        }

        // Posting the same object still triggers the activity-owned observer, which calls
        // updateCollectionDayOptions to redraw both buttons; the count is refreshed after.
        viewModel.hasCollectionDay.setValue(newFilters)
        refreshResults()
    }

    fun updateFoodTypeOptions(filters: SearchFilter) {
        // Each of the four buttons maps to one ItemCategory, meals to MEAL, bread to BAKED_GOODS,
        // groceries to GROCERIES and other to OTHER, matching the click listeners in
        // onViewCreated.
        binding.foodTypeOptionMeals.setOptionSelected(filters.foodType.contains(ItemCategory.MEAL))
        binding.foodTypeOptionBread.setOptionSelected(filters.foodType.contains(ItemCategory.BAKED_GOODS))
        binding.foodTypeOptionGroceries.setOptionSelected(filters.foodType.contains(ItemCategory.GROCERIES))
        binding.foodTypeOptionOther.setOptionSelected(filters.foodType.contains(ItemCategory.OTHER))
    }

    fun toggleFoodType(foodType: ItemCategory) {
        val viewModel = filtersViewModel
        // Same in-place pattern as toggleCollectionDay: e.g. foodType {MEAL} plus a tap on
        // groceries becomes {MEAL, GROCERIES}, then hasFoodType is posted and results are
        // refreshed.
        val newFilters = viewModel.filterHolder.current

        if (newFilters.foodType.contains(foodType)) {
            newFilters.foodType.remove(foodType)
        } else {
            newFilters.foodType.add(foodType)
        }

        viewModel.hasFoodType.setValue(newFilters)
        refreshResults()
    }

    fun updateDietOptions(filters: SearchFilter) {
        binding.dietaryPrefsOptionVegetarian.setOptionSelected(
            filters.dietaryPreference.contains(DietaryPreference.VEGETARIAN),
        )
        binding.dietaryPrefsOptionVegan.setOptionSelected(filters.dietaryPreference.contains(DietaryPreference.VEGAN))
    }

    fun toggleDietPref(dietType: DietaryPreference) {
        val viewModel = filtersViewModel
        // Edits current's dietaryPreference set in place; VEGETARIAN and VEGAN can both be
        // selected, since adding one does not remove the other.
        val newFilters = viewModel.filterHolder.current

        if (newFilters.dietaryPreference.contains(dietType)) {
            newFilters.dietaryPreference.remove(dietType)
        } else {
            newFilters.dietaryPreference.add(dietType)
        }

        viewModel.hasDietaryPrefs.setValue(newFilters)
        refreshResults()
    }

    fun refreshResults() {
        // browseViewModel is the receiver, so experimentManager and the value passed to scopeOf
        // and to FetchItemCountCoroutine are that view model.
        with(browseViewModel) {
            // Offline, no fetch starts and a toast is shown, but only while the fragment still has
            // an activity.
            if (DimensionUtils.isConnected(requireContext())) {
                val variant = experimentManager.getExperimentVariant(1)
                if (variant != null && DimensionUtils.stringsMatch(variant, "Enabled_Count")) {
                    // Launches FetchItemCountCoroutine through CoroutineLauncher in the scope
                    // TextViewStyler.scopeOf gives for browseViewModel; the categoryState observer
                    // set in onViewCreated under the same check is what shows counts on the
                    // button.
                    CoroutineLauncher
                        .launch(TextViewStyler.scopeOf(this), null, null, FetchItemCountCoroutine(this, null), 3)
                }
            } else {
                activity?.let {
                    Toast
                        .makeText(
                            activity,
                            R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                            Toast.LENGTH_SHORT,
                        ).show()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
