/*
 * Holds the state of the post-order rating questionnaire. The order, the overall star rating and
 * the rating source are read from the SavedStateHandle. Each answer lives in its own
 * MutableStateFlow, which the question screens write and the submit step reads. The question list
 * is rebuilt from the overall rating whenever it changes. An experiment variant decides whether
 * the follow-up questions come before or after the fixed questions.
 */
package com.app.tgtg.activities.rating

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.Order
import animation.FeatureExperimentChecker
import app.order.sync.OrderSyncManager
import java.util.Currency
import flows.defaultSharingStarted
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.ui.compose2.QuestionType
import uc.FeedbackOption
import app.discover.view.DimensionUtils
import app.analytics3.EventTrackingManager

class RatingViewModel(
    val savedStateHandle: SavedStateHandle,
    itemRepository: OrderSyncManager,
    val experimentChecker: FeatureExperimentChecker,
) : ViewModel() {
    val orderRepository = itemRepository

    val eventTrackingManager: EventTrackingManager = EventTrackingManager

    /**
     * Re-read from the handle on every access, so it always reflects the current "order" entry and
     * is null when none was passed.
     */
    val order: Order?
        get() = savedStateHandle.get<Order>("order")

    // True when another order from the same store exists
    val returningUser: Boolean = orderRepository.briefOrders?.any {
        // Matches on store id but skips this very order by id; when no brief orders are loaded the
        // result is false.
        it.briefStoreInfo?.storeId == order?.storeId &&
                it.orderId != order?.orderId
    } ?: false

    private val isExcludedFromExpenseRating: Boolean =
        order?.isExcludedFromExpenseRating ?: false

    /**
     * A missing "rating" falls back to 0, which buildQuestions treats as a low rating (3 or less).
     */
    private val savedRating = savedStateHandle.get<Int>("rating") ?: 0

    /**
     * The order's currency code is turned into its symbol through java.util.Currency; with no
     * order, price or currency the symbol is an empty string.
     */
    val currencySymbol = order
        ?.totalPrice
        ?.currency
        ?.let { Currency.getInstance(it).symbol }
        ?: ""

    // Overall rating passed in by the caller
    val mutableRating = MutableStateFlow(savedRating)
    val rating = mutableRating.asStateFlow()

    /**
     * Built once at construction, so later changes to the order are not picked up. The order is
     * the visit question, then BOUGHT_ANYTHING_ELSE, then HOW_MUCH_SPENT unless the order is
     * excluded, then BUY_AGAIN, with nulls dropped. For example, a returning user with an excluded
     * order gets RETURNING_USER, BOUGHT_ANYTHING_ELSE, BUY_AGAIN.
     */
    private val questions: ArrayList<QuestionType> = arrayListOf(
        *(listOf(
            if (returningUser) {
                QuestionType.RETURNING_USER
            } else {
                QuestionType.SHOPPED_BEFORE
            },
            QuestionType.BOUGHT_ANYTHING_ELSE,
            if (isExcludedFromExpenseRating) {
                null
            } else {
                QuestionType.HOW_MUCH_SPENT
            },
        ) + QuestionType.BUY_AGAIN).filterNotNull().toTypedArray()
    )

    /**
     * Seeded with buildQuestions(savedRating), so the list is already full before anyone collects;
     * each later rating emission rebuilds it.
     */
    val questionTypes: StateFlow<List<QuestionType>> = mutableRating
        .map { buildQuestions(it) }
        .stateIn(viewModelScope, defaultSharingStarted(), buildQuestions(savedRating))

    val mutableEvents = MutableSharedFlow<Unit>()
    val events = mutableEvents.asSharedFlow()

    // Feedback
    val _positiveFeedback = MutableStateFlow<List<FeedbackOption>>(emptyList())
    val positiveFeedback: StateFlow<List<FeedbackOption>> = _positiveFeedback

    // Ratings for the bag content and the collection (null until answered)
    val _contentRating = MutableStateFlow<Int?>(null)
    val contentRating: StateFlow<Int?> = _contentRating

    val _serviceRating = MutableStateFlow<Int?>(null)
    val serviceRating: StateFlow<Int?> = _serviceRating

    // what exactly went wrong with the food?
    val _contentReason = MutableStateFlow<FeedbackOption?>(null)
    val contentReason: StateFlow<FeedbackOption?> = _contentReason

    // what was wrong with the collection?
    val _serviceReason = MutableStateFlow<FeedbackOption?>(null)
    val serviceReason: StateFlow<FeedbackOption?> = _serviceReason

    val _contentDescription = MutableStateFlow("")
    val contentDescription: StateFlow<String> = _contentDescription

    val _shoppedBefore = MutableStateFlow<Boolean?>(null)
    val shoppedBefore: StateFlow<Boolean?> = _shoppedBefore

    val _wentForSurpriseBag = MutableStateFlow<Boolean?>(null)
    val wentForSurpriseBag: StateFlow<Boolean?> = _wentForSurpriseBag

    val _boughtAnythingElse = MutableStateFlow<Boolean?>(null)
    val boughtAnythingElse: StateFlow<Boolean?> = _boughtAnythingElse

    val _wouldBuyAgain = MutableStateFlow<Boolean?>(null)
    val wouldBuyAgain: StateFlow<Boolean?> = _wouldBuyAgain

    val _howMuchSpent = MutableStateFlow("")
    val howMuchSpent: StateFlow<String> = _howMuchSpent

    // The rating lambdas set the answers under these names
    val mutablePositiveFeedback get() = _positiveFeedback
    val mutableContentRating get() = _contentRating
    val mutableServiceRating get() = _serviceRating
    val mutableContentReason get() = _contentReason
    val mutableServiceReason get() = _serviceReason
    val mutableContentDescription get() = _contentDescription
    val mutableShoppedBefore get() = _shoppedBefore
    val mutableWentForSurpriseBag get() = _wentForSurpriseBag
    val mutableBoughtAnythingElse get() = _boughtAnythingElse
    val mutableWouldBuyAgain get() = _wouldBuyAgain
    val mutableHowMuchSpent get() = _howMuchSpent

    // The spending question is only shown after the user said they bought something else
    fun isQuestionVisible(index: Int): Boolean =
        when (questionTypes.value.getOrNull(index)) {
            // getOrNull yields null for an index outside the list, which falls to the else branch
            // and counts as visible. A null (unanswered) boughtAnythingElse hides the spending
            // question just like a "no".
            QuestionType.HOW_MUCH_SPENT -> boughtAnythingElse.value == true
            else -> true
        }

    /**
     * A rating above 3 adds the single EXPERIENCE question, while 3 or less adds the four bag and
     * collection questions. When the experiment variant matches "footfall_last", the fixed
     * questions go first. Example: rating 5, no variant, a new user and an order that is not
     * excluded gives EXPERIENCE, SHOPPED_BEFORE, BOUGHT_ANYTHING_ELSE, HOW_MUCH_SPENT, BUY_AGAIN.
     */
    fun buildQuestions(rating: Int): List<QuestionType> {
        val followUpQuestions = if (rating > 3) {
            listOf(QuestionType.EXPERIENCE)
        } else {
            listOf(
                QuestionType.BAG_CONTENT,
                QuestionType.WHAT_WRONG_BAG,
                QuestionType.COLLECTION,
                QuestionType.WHAT_WRONG_COLLECTION
            )
        }
        val variant = experimentChecker.getExperimentVariant(3)
        val footfallLast = variant != null && DimensionUtils.stringsMatch(variant, "footfall_last")
        return if (footfallLast) questions + followUpQuestions else followUpQuestions + questions
    }

}
