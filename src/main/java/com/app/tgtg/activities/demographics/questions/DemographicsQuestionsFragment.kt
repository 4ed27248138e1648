/*
 * Shows the demographic questions one at a time from the list held by the activity-scoped
 * DemographicsViewModel. A remembered index picks the current screen. Each question's continue
 * callback advances the index, and its other callback closes the activity. The activity also
 * closes when moving past the last question or when the list is empty.
 */
package com.app.tgtg.activities.demographics.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.app.tgtg.activities.demographics.DemographicsViewModel
import com.app.tgtg.model.remote.DemographicsScreens
import components.DateOfBirthQuestion
import components.FoodPreferencesQuestion
import components.PostalCodeQuestion
import widgets.GenderQuestion

class DemographicsQuestionsFragment : Fragment() {

    val viewModel: DemographicsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // An empty list finishes the activity, but a ComposeView is still returned; it draws
        // nothing because getOrNull yields null.
        if (viewModel.demographicScreens.isEmpty()) {
            activity?.finish()
        }
        return ComposeView(requireContext()).apply {
            setContent {
                var currentQuestionIndex by remember { mutableStateOf(0) }
                // With three screens the index moves 0, 1, 2; on index 2 the check 2 < 2 fails and
                // the activity finishes instead.
                val onClick: () -> Unit = {
                    if (currentQuestionIndex < viewModel.demographicScreens.size - 1) {
                        currentQuestionIndex++
                    } else {
                        activity?.finish()
                    }
                }
                // valueOf throws IllegalArgumentException if a name matches no DemographicsScreens
                // constant.
                viewModel.demographicScreens.getOrNull(currentQuestionIndex)?.name?.let {
                    renderScreen(
                        DemographicsScreens.valueOf(it),
                        onClick
                    )
                }
            }
        }
    }

    @Composable
    private fun renderScreen(
        demographicScreens: DemographicsScreens,
        onClick: () -> Unit
    ) {
        // Each question gets the advance callback plus a second callback that closes the activity;
        // other constants draw nothing.
        when (demographicScreens) {
            DemographicsScreens.GENDER_SCREEN -> {
                GenderQuestion({ onClick() }, { activity?.finish() })
            }
            DemographicsScreens.DATE_OF_BIRTH_SCREEN -> {
                DateOfBirthQuestion({ onClick() }, { activity?.finish() })
            }
            DemographicsScreens.FOOD_PREFERENCES_SCREEN -> {
                FoodPreferencesQuestion({ onClick() }, { activity?.finish() })
            }
            DemographicsScreens.POSTAL_CODE_SCREEN -> {
                PostalCodeQuestion({ onClick() }, { activity?.finish() })
            }
            else -> {}
        }
    }
}
