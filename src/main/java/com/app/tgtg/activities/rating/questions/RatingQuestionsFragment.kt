/*
 * Shows the rating questionnaire as Compose pages and sends off the answers. onCreateView builds a
 * RatingPage whose page count follows the view model's question list. For each index,
 * RenderQuestion picks the widget for that question type and writes the answer into the shared
 * RatingViewModel, usually moving on with goNext. On submit, submitRating puts a result on the
 * activity, posts an OrderRatingItem through the order repository on an IO coroutine, and sends
 * two tracking events with the same property map. Navigation then moves to the thanks screen.
 */
package com.app.tgtg.activities.rating.questions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.app.tgtg.R
import com.app.tgtg.activities.rating.RatingViewModel
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import dg.ReasonQuestion
import ee.PositiveFeedbackQuestion
import fg.StarRatingQuestion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rating.RatingSource
import app.rating.lambdas.QuestionTitles
import app.ui.compose2.QuestionType
import uc.FeedbackOption
import uc.collectionIssueOptions
import uc.contentIssueOptions
import app.discover.view.YesNoQuestion
import app.analytics3.TrackingEvent
import app.analytics3.AnalyticsKey as TrackingProperty
import yd.HowMuchSpentQuestion

class RatingQuestionsFragment : Fragment() {

    /**
     * Scoped to the host activity, so the answers are held by the activity-level instance rather
     * than by this fragment's view.
     */
    val viewModel: RatingViewModel by activityViewModels()

    /**
     * Looks up the question type at index in the current list, so the index must lie within it.
     * Yes/no, star and reason answers store the value and then call goNext straight away.
     * EXPERIENCE and HOW_MUCH_SPENT only store their input and leave moving on to the page.
     */
    @Composable
    fun RenderQuestion(index: Int, modifier: Modifier, goNext: () -> Unit) {

        when (viewModel.questionTypes.collectAsState().value[index]) {
            QuestionType.EXPERIENCE -> {
                PositiveFeedbackQuestion(
                    viewModel.positiveFeedback.collectAsState().value,
                    viewModel.contentDescription.collectAsState().value,
                    { option ->
                        val current = viewModel._positiveFeedback.value
                        // Toggles the option. An unselected option is appended and a selected one
                        // is removed; for example [A] with B tapped becomes [A, B], and tapping B
                        // again gives [A].
                        viewModel._positiveFeedback.value =
                            if (option in current) current - option else current + option
                    },
                    { text -> viewModel._contentDescription.value = text }
                )
            }

            QuestionType.SHOPPED_BEFORE -> {
                YesNoQuestion(
                    stringResource(R.string.order_rating_shopped_before),
                    viewModel.shoppedBefore.collectAsState().value,
                    {
                        viewModel._shoppedBefore.value = true
                        goNext()
                    },
                    {
                        viewModel._shoppedBefore.value = false
                        goNext()
                    }
                )
            }

            QuestionType.RETURNING_USER -> {
                YesNoQuestion(
                    stringResource(R.string.order_rating_return_for_surprise_bag),
                    viewModel.wentForSurpriseBag.collectAsState().value,
                    {
                        viewModel._wentForSurpriseBag.value = true
                        goNext()
                    },
                    {
                        viewModel._wentForSurpriseBag.value = false
                        goNext()
                    }
                )
            }

            QuestionType.BOUGHT_ANYTHING_ELSE -> {
                YesNoQuestion(
                    stringResource(R.string.order_rating_bought_anything_else),
                    viewModel.boughtAnythingElse.collectAsState().value,
                    {
                        viewModel._boughtAnythingElse.value = true
                        goNext()
                    },
                    {
                        viewModel._boughtAnythingElse.value = false
                        goNext()
                    }
                )
            }

            QuestionType.HOW_MUCH_SPENT -> {
                // The raw text is stored unparsed; turning a comma into a decimal point happens
                // only in submitRating. This is the only question that receives the modifier.
                HowMuchSpentQuestion(
                    viewModel.howMuchSpent.collectAsState().value,
                    viewModel.currencySymbol,
                    modifier,
                    { value -> viewModel._howMuchSpent.value = value }
                )
            }

            QuestionType.BUY_AGAIN -> {
                YesNoQuestion(
                    stringResource(R.string.order_rating_would_buy_again),
                    viewModel.wouldBuyAgain.collectAsState().value,
                    {
                        viewModel._wouldBuyAgain.value = true
                        goNext()
                    },
                    {
                        viewModel._wouldBuyAgain.value = false
                        goNext()
                    }
                )
            }

            QuestionType.BAG_CONTENT -> StarRatingQuestion(
                QuestionTitles.content,
                viewModel.contentRating.collectAsState().value,
                { rating ->
                    viewModel._contentRating.value = rating
                    goNext()
                }
            )

            QuestionType.WHAT_WRONG_BAG -> ReasonQuestion(
                stringResource(R.string.order_rating_what_was_wrong_contents),
                contentIssueOptions,
                viewModel.contentReason.collectAsState().value,
                { reason ->
                    viewModel._contentReason.value = reason
                    goNext()
                }
            )

            QuestionType.COLLECTION -> StarRatingQuestion(
                QuestionTitles.collection,
                viewModel.serviceRating.collectAsState().value,
                { rating ->
                    viewModel._serviceRating.value = rating
                    goNext()
                }
            )

            QuestionType.WHAT_WRONG_COLLECTION -> ReasonQuestion(
                stringResource(R.string.order_rating_what_was_wrong),
                collectionIssueOptions,
                viewModel.serviceReason.collectAsState().value,
                { reason ->
                    viewModel._serviceReason.value = reason
                    goNext()
                }
            )

            else -> Unit
        }
    }

    /**
     * thumbsDown is true when the overall rating is 3 or less, matching the threshold
     * buildQuestions uses for its low-rating questions. The result intent is always set. The
     * rating is posted only when an order exists, while tracking runs either way.
     */
    fun submitRating(thumbsDown: Boolean) {
        val data = Intent().apply {
            if (thumbsDown) {
                // Only added on a thumbs-down. It is true only when the chosen content reason is
                // CONTENT_NOT_FRESH and the order allows the best-before explainer.
                putExtra(
                    "FOOD_NOT_FRESH",
                    viewModel.contentReason.value == FeedbackOption.CONTENT_NOT_FRESH &&
                            viewModel.order?.canShowBestBeforeExplainer == true
                )
            }
            putExtra("ORDER_RATING", viewModel.rating.value)
            putExtra("orderId", viewModel.order?.orderId)
        }
        // The intent carries ORDER_RATING and orderId back to whoever started the activity.
        requireActivity().setResult(128, data)

        val model = viewModel
        val order = model.order
        if (order != null) {
            val orderId = order.orderId
            val overall = model.rating.value
            val overallRating = Rating(overall)
            // Sub-ratings that were never asked fall back to the overall rating. For example, a
            // 5-star path shows only EXPERIENCE, so content and service are both sent as 5. The
            // reason list is null when no reason was picked.
            val contentRating = Rating(
                model.contentRating.value ?: overall,
                model.contentReason.value?.let { listOf(it.key) }
            )
            val serviceRating = Rating(
                model.serviceRating.value ?: overall,
                model.serviceReason.value?.let { listOf(it.key) }
            )
            val item = OrderRatingItem(
                overallRating,
                contentRating,
                serviceRating,
                model.positiveFeedback.value.map { it.key },
                model.contentDescription.value,
                null,
                model.returningUser || model.shoppedBefore.value == true,
                model.boughtAnythingElse.value,
                model.howMuchSpent.value.replace(",", "."),
                model.wentForSurpriseBag.value
            )
            val wouldBuyAgain = model.wouldBuyAgain.value
            val repository = model.orderRepository
            // Launched in a fresh CoroutineScope that is not tied to the fragment's lifecycle, so
            // the post keeps running after navigation to the thanks screen. The job is kept on the
            // repository's ratingJob.
            repository.ratingJob = CoroutineScope(Dispatchers.IO).launch {
                repository.postOrderRating(orderId, item, wouldBuyAgain)
            }
        }

        val overall = model.rating.value
        // Content and service use the same fallback to the overall rating as the posted item.
        // Yes/no and reason answers are added below only when they were given, so unanswered
        // questions leave no key.
        val properties = mutableMapOf<TrackingProperty, Any?>(
            TrackingProperty.OVERALL to overall,
            TrackingProperty.CONTENT to (model.contentRating.value ?: overall),
            TrackingProperty.SERVICE to (model.serviceRating.value ?: overall)
        )
        // Falls back to RatingSource.ORDER when no "source" was passed.
        properties[TrackingProperty.SOURCE] =
            (model.savedStateHandle.get<RatingSource>("source") ?: RatingSource.ORDER).trackingName
        properties[TrackingProperty.POSITIVE_FEEDBACK] = model.positiveFeedback.value.map { it.key }
        model.contentReason.value?.let { properties[TrackingProperty.CONTENT_REASON] = it.key }
        model.serviceReason.value?.let { properties[TrackingProperty.SERVICE_REASON] = it.key }
        properties[TrackingProperty.CONTENT_DESCRIBED] = model.contentDescription.value.isNotEmpty()
        model.order?.let { properties[TrackingProperty.ORDER_ID] = it.orderId }
        model.boughtAnythingElse.value?.let { properties[TrackingProperty.BOUGHT_ANYTHING_ELSE] = it }
        model.shoppedBefore.value?.let { properties[TrackingProperty.SHOPPED_HERE_BEFORE] = it }
        model.wouldBuyAgain.value?.let { properties[TrackingProperty.WOULD_BUY_AGAIN] = it }
        model.wentForSurpriseBag.value?.let { properties[TrackingProperty.WENT_FOR_SURPRISE_BAG] = it }
        // Empty input is left out. "4,50" becomes 4.5f, while non-numeric text is left out as
        // well.
        if (model.howMuchSpent.value.isNotEmpty()) {
            model.howMuchSpent.value.replace(",", ".").toFloatOrNull()?.let {
                properties[TrackingProperty.HOW_MUCH_SPENT] = it
            }
        }
        val tracking = model.eventTrackingManager
        // The same property map is sent under both events.
        tracking.track(TrackingEvent.CORE_PURCHASE_RATED, properties)
        tracking.track(TrackingEvent.BRAZE_CORE_PURCHASE_RATED, properties)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val window: Window = requireActivity().window
        // Lets the Compose content draw behind the system bars, matching the edge-to-edge window
        // the activity sets up.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        return ComposeView(requireContext()).apply {
            // Without an order the ComposeView is returned with no content at all.
            val order = viewModel.order ?: return@apply
            setContent {
                RatingPage(
                    info = RatingPageInfo(
                        storeName = order.storeName,
                        itemName = order.itemName,
                        logoUrl = order.getMerchantLogoUrl(),
                        pickupDate = order.pickupDate,
                        pickupStart = order.pickupStart,
                        pickupEnd = order.pickupEnd
                    ),
                    count = viewModel.questionTypes.collectAsState().value.size,
                    isVisible = viewModel::isQuestionVisible,
                    onSubmit = {
                        submitRating(viewModel.rating.value <= 3)
                        findNavController().navigate(R.id.toThanksFragment)
                    }
                ) { index, goNext ->
                    RenderQuestion(index, Modifier, goNext)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
