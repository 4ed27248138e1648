/*
 * One callable type serves three callers, and the constructor that builds it fixes the mode. Each
 * secondary constructor stores its objects in the untyped owner and payload fields, and
 * runClickAction and invoke cast them back. The objects passed in must therefore match the mode,
 * or a ClassCastException follows. invoke sends modes 0 and 1 through runClickAction and returns
 * Unit. Every other mode returns a freshly built descriptor array.
 */
package app.helpcenter2

import app.helpdesk.HelpDeskQuestion
import app.helpdesk.HelpDeskState
import app.navigation.destination.NavigationTarget
import app.navigation.destination.ShowQuestionDestination
import bo.v_2
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import kotlinx.serialization.descriptors.SerialDescriptor
import l0.e1_2
import mj.f_2
import app.map.cluster.b_2
import zn.m_2

/**
 * Shared function object whose [mode] selects the work done:
 * 0 handles a click on a Help Center question (button action 9 and 6 navigate to fixed targets,
 * any other action shows the selected question), 1 marks [payload] as set and passes the next
 * index to [owner], any other mode builds one descriptor per element name of [payload].
 */
class HelpCenterActions private constructor(
        val mode: Int,
        val index: Int,
        val owner: Any?,
        val payload: Any?
) : () -> Any {

    /**
     * Mode 2 layout: index holds the element count, owner holds the name used as a prefix, and
     * payload holds the v_2 whose e supplies element names.
     */
    constructor(count: Int, serialName: String, descriptor: v_2) : this(2, count, serialName, descriptor)

    /**
     * Mode 0 layout: itemIndex must be a valid position in state.listOfQuestions, or the lookup
     * below throws.
     */
    constructor(viewModel: HelpCenterViewModel, state: HelpDeskState, itemIndex: Int) : this(0, itemIndex, viewModel, state)

    /**
     * Mode 1 layout: function receives the position after index, once state has been set to true.
     */
    constructor(function: (Int) -> Unit, index: Int, state: e1_2<Boolean>) : this(1, index, function, state)

    @Suppress("UNCHECKED_CAST")
    fun runClickAction() {
        when (mode) {
            0 -> {
                val viewModel = owner as HelpCenterViewModel
                val clickedHelpDeskQuestion = (payload as HelpDeskState).listOfQuestions[index] as HelpDeskQuestion
                // The safe call makes a null btnAction give a null ordinal. That falls to the else
                // branch, which shows the question itself.
                when (clickedHelpDeskQuestion.btnAction?.ordinal) {
                    9 -> {
                        val target = NavigationTarget.FOR_ACTION_9
                        viewModel.navigate(target)
                    }
                    6 -> {
                        val target = NavigationTarget.FOR_ACTION_6
                        viewModel.navigate(target)
                    }
                    else -> {
                        // The question is stored before navigate runs, so the view model holds the
                        // clicked question by the time ShowQuestionDestination is navigated to.
                        viewModel.selectedQuestion = clickedHelpDeskQuestion
                        val helpDeskQuestionDestination = ShowQuestionDestination()
                        viewModel.navigate(helpDeskQuestionDestination)
                    }
                }
            }
            else -> {
                (payload as e1_2<Boolean>).value = true
                val function = owner as (Int) -> Unit
                // Example: with index 2, the state becomes true and then function(3) is called.
                function(index + 1)
            }
        }
    }

    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                runClickAction()
                Unit
            }
            1 -> {
                runClickAction()
                Unit
            }
            else -> {
                val count = index
                // Example: count 3, owner "Box" and e holding a, b, c give three descriptors named
                // Box.a, Box.b and Box.c. Each is built by f_2.h with an empty child array.
                Array<SerialDescriptor>(count) { elementIndex ->
                    f_2.h((owner as String) + "." + (payload as v_2).e[elementIndex], m_2.d, arrayOf<SerialDescriptor>(), b_2.k)
                }
            }
        }
    }
}
