/*
 * Drives the item detail screen through one callable whose action is picked by the callbackId
 * fixed at construction. invoke casts its argument to whatever that id expects and either acts
 * directly or forwards to onFlagChanged (ids 4 to 6) or bindItem (ids 2 and 7), which switch on
 * the same id again. Id 2 binds a whole Item into the activity's views, id 3 fills the
 * nearby-stores module, and ids 0, 1, 8 and the fallback handle insets, the closing animation,
 * favourite taps and impression logging. While binding, it creates new instances with ids 7, 8 and
 * 9 and installs them as listeners on child views, so those events come back through invoke. All
 * instances share only the activity, its binding and its view model.
 */
package app.itemview

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.t_2

import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.PackagingOptions

import app.analytics3.Impression
import app.model.DisplayedParameters
import app.checkout3.BadgeView
import app.compose.input.CallbackLambda
import app.browse.model.DietaryPreference as DietCategory
import app.browse.model.ItemCategory
import colors.ContextColors
import animation.AnimatorCallbacks
import animation.DateFormatter
import app.actions.DispatchingLambda
import drawables.DrawableUtils
import app.activity.DeltaPoint as SystemBarInsets
import app.discover3.ItemAdapter as NearByStoresAdapter
import app.discover3.NearByStoresLambda
import app.discover3.ViewClickListener as SoldOutClickListener
import app.ui.dispatch.SwitchLambda
import app.checkout.GlobalLayoutListener
import app.donation.LayoutListener
import helpers.ActivityHelper as NavigationHelper
import styling.TextViewStyler
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.discover.view.DimensionUtils as ItemUtils
import app.ui.ViewUtils

import java.text.DecimalFormat
import java.util.Locale

import kotlin.jvm.internal.Lambda

/**
 * A Kotlin function of arity one: the Lambda base is given 1 and invoke takes a single Any?. Each
 * instance serves one role for its whole life, because callbackId is a val and every method
 * branches on it.
 */
class ItemViewCallbacks(
    @JvmField val activity: ItemViewActivity,
    @JvmField val callbackId: Int
) : Lambda<Unit>(1),
    (Any?) -> Unit {

    /**
     * p1 has a different type for each id (insets, Item, List, Boolean or Impression). Passing the
     * wrong type throws ClassCastException at the cast. Every branch returns Unit, so callers
     * never get a result back.
     */
    override fun invoke(p1: Any?) {
        when (callbackId) {
            0 -> {
                // Top system bar inset goes to the header controls, bottom inset to the bottom views
                val insets = p1 as SystemBarInsets
                val binding = activity.binding
                ViewUtils.addTopInset(binding.ibBackContainer, insets.column, 0, 13)
                ViewUtils.addTopInset(binding.ibFavoriteContainer, insets.column, 0, 13)
                ViewUtils.addTopInset(binding.ibShareContainer, insets.column, 0, 13)
                ViewUtils.addTopInset(binding.tvStoreNameTop, insets.column, 0, 13)
                // The bottom inset goes to both the buy button and the nearby-stores sub view, so
                // both of them get the same bottom spacing.
                ItemUtils.addBottomInset(binding.btnPositive, insets.row)
                ItemUtils.addBottomInset(binding.nearByStoresSubView, insets.row)
                return Unit
            }

            1 -> {
                // Refreshes the buy button before the animations start. The recommendations load
                // is launched as a coroutine on the scope that TextViewStyler returns for the view
                // model, so it runs alongside the animations below instead of delaying them.
                activity.updateBuyButton()
                val viewModel = activity.viewModel
                TextViewStyler.viewModelScope(viewModel).launch { RecommendationsLoadJob(viewModel).run() }

                // The y delta runs from 1.5 times the bar height to 0, so the bar starts below its
                // laid-out place and moves up into it. For example, a 120 px bar starts 180 px
                // lower. fillAfter keeps it at the end position once the second has passed.
                val slideDownAnimation: Animation = TranslateAnimation(0f, 0f,
                    (activity.binding.bottomNav.height * 1.5).toFloat(), 0f)
                slideDownAnimation.duration = 1000
                slideDownAnimation.fillAfter = true
                activity.binding.bottomNav.startAnimation(slideDownAnimation)

                // 0.4 is the same cover alpha that bindItem uses for a sold-out item, so both
                // paths leave the cover looking the same.
                activity.binding.coverImage.animate().alpha(0.4f).setDuration(1000).start()
                activity.binding.tvStockBadge.animate().alpha(0.0f).setDuration(1000).start()
                // The status fade lasts 500 ms, half as long as the others. When it ends,
                // ItemViewAnimationConsumer with id 1 runs as its end callback.
                val statusAnimator = activity.binding.status.animate().alpha(0.0f).setDuration(500)
                val statusAnimatorCallbacks = AnimatorCallbacks(null, null, 15)
                statusAnimatorCallbacks.onEnd = ItemViewAnimationConsumer(activity, 1)
                statusAnimator.setListener(statusAnimatorCallbacks).start()
                activity.binding.tvStockBadge.animate().alpha(0.0f).setDuration(1000).start()
                // The button label is replaced at once and does not wait for any of the
                // animations.
                activity.binding.btnPositive.text = activity.getText(R.string.store_item_label_window_closed)
                return Unit
            }

            2 -> {
                // bindItem does nothing for a null item under id 2.
                bindItem(p1 as Item?)
                return Unit
            }

            3 -> {
                // A null or empty list leaves the module untouched, and none of the listeners
                // below are installed.
                val nearbyStoresList = p1 as List<Item>?
                if (!nearbyStoresList.isNullOrEmpty()) {
                    val binding = activity.binding
                    // Both !! assertions require the view model's item and the activity's
                    // paymentHandler to be set before this list arrives. Otherwise this line or
                    // the next throws NullPointerException.
                    val navigationStore = activity.viewModel.item.value!! as Item
                    val nearByStoresModuleView = binding.nearByStoresView

                    nearByStoresModuleView.item = navigationStore
                    nearByStoresModuleView.impressionHelper = activity.paymentHandler!!

                    val notNavigationStoreList = arrayListOf<DisplayedParameters>()

                    // Drops the item currently on screen by comparing itemIds. For example, three
                    // stores, one of which is the shown item, leave two entries. If the list holds
                    // only the shown item, the result is empty and the module is not shown, but
                    // the callbacks below are still set.
                    nearbyStoresList.forEach { store ->
                        if (store.information.itemId != nearByStoresModuleView.item?.information?.itemId)
                            notNavigationStoreList.add(store)
                    }

                    if (ViewUtils.isNotNullOrEmpty(notNavigationStoreList)) {
                        // A store click goes to NearByStoresLambda with id 1 on the module view.
                        // The same adapter instance is stored on the module and set on its
                        // RecyclerView.
                        val storeClickLambda = NearByStoresLambda(nearByStoresModuleView, 1)
                        val nearbyStoreAdapter = NearByStoresAdapter(notNavigationStoreList, storeClickLambda)
                        nearByStoresModuleView.adapter = nearbyStoreAdapter
                        nearByStoresModuleView.binding.rvStoreList.adapter = nearbyStoreAdapter
                        nearByStoresModuleView.binding.rvStoreList.addOnScrollListener(t_2(1, nearByStoresModuleView))
                        nearByStoresModuleView.binding.title.text = nearByStoresModuleView.context.getText(R.string.item_view_nearby_title)
                        nearByStoresModuleView.binding.subTitleTextView.text = nearByStoresModuleView.context.getText(R.string.item_view_nearby_sub_title)
                        nearByStoresModuleView.show()
                    }
                    // The module's favourite and impression events come back into this class. Id 8
                    // launches FavoriteClickJob, and id 9 falls to the else branch of invoke,
                    // which logs the impression. Close clicks call ItemViewFactoryLambda with id
                    // 1.
                    nearByStoresModuleView.onFavoriteClick = ItemViewCallbacks(activity, 8)
                    nearByStoresModuleView.onCloseButtonClicked = { ItemViewFactoryLambda(activity, 1).invoke() }
                    nearByStoresModuleView.impressionListener = ItemViewCallbacks(activity, 9)

                    val view = activity.binding.nearByStoresBottomView
                    // The global layout listener runs after a later layout pass, when the bottom
                    // view's size is known, and not at once.
                    view.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(1, view, activity))
                }

                return Unit
            }

            4 -> {
                // Ids 4, 5 and 6 all route here. onFlagChanged branches on callbackId again to
                // choose the action.
                onFlagChanged(p1 as Boolean?)
                return Unit
            }

            5 -> {
                onFlagChanged(p1 as Boolean?)
                return Unit
            }

            6 -> {
                onFlagChanged(p1 as Boolean?)
                return Unit
            }

            7 -> {
                // This is the sold-out view's favourite hook set up in bindItem. With id 7,
                // bindItem ignores the item and calls launchItemAction.
                bindItem(p1 as Item?)
                return Unit
            }

            8 -> {
                val item = p1 as Item
                // Runs on the activity's lifecycleScope, so the job is cancelled if the activity
                // is destroyed. The cast needs a non-null Item.
                activity.lifecycleScope.launch { FavoriteClickJob(activity, item).run() }
                return Unit
            }

            else -> {
                // Reached by id 9 and by any id not listed above. p1 must be an Impression, which
                // goes to the event repository.
                val impression = p1 as Impression
                activity.viewModel.eventRepository.logImpression(impression)
                return Unit
            }
        }
    }

    /**
     * Every branch ignores a null flag, so only true or false values cause changes.
     */
    fun onFlagChanged(flag: Boolean?) {
        when (callbackId) {
            4 -> {
                if (flag == null) return
                // true shows the loading view and false removes it from layout with GONE.
                val hideLoading = flag.not()
                activity.binding.loadingView.visibility = if (hideLoading) View.GONE else View.VISIBLE
            }

            5 -> {
                if (flag == null) return
                if (flag)
                    // Only true plays the animation. false leaves it in whatever state it is in.
                    activity.binding.animationView.playAnimation()
            }

            else -> {
                // Covers id 6 and any other id that reaches this method. false shows the error
                // toast first, but the screen is closed below for true as well as false.
                if (flag == null) return
                if (!flag) {
                    Toast.makeText(this.activity, activity.getString(R.string.item_view_error_on_load_store), Toast.LENGTH_SHORT).show()
                }

                // An activity already finishing is left alone. When this activity is the root of
                // its task, finishing it would end the task, so home is opened instead.
                if (!activity.isFinishing) {
                    if (activity.isTaskRoot) NavigationHelper.openHome(activity, false)
                    else activity.finish()
                }
            }
        }
    }

    /**
     * Only id 2 binds the item. Any other id, in practice 7 from the sold-out favourite click,
     * ignores the argument and runs launchItemAction.
     */
    fun bindItem(item: Item?) {
        when (callbackId) {
            2 -> {
                if (item == null) return
                val binding = activity.binding
                // For an available item, the stock badge is filled only when fewer than 5 are
                // left. For example, 3 left sets the badge and marks lowStockShown, while 5 or
                // more leaves the badge as it was. The cover goes back to full opacity.
                if (ItemUtils.isAvailable(item)) {
                    if (item.itemsAvailable < 5) {
                        val badgeOrError = ItemUtils.getStockText(activity, item, true)
                        binding.tvStockBadge.text = badgeOrError
                        binding.tvStockBadge.background = ItemUtils.getStockBackground(activity, item, true)
                        binding.tvStockBadge.setTextColor(ContextColors.getColor(activity, ItemUtils.getStockTextColor(item, true)))
                        activity.viewModel.lowStockShown = true
                    }

                    binding.coverImage.alpha = 1f
                } else {
                    // Sold out: show the bottom navigation and the sold-out module
                    activity.updateBuyButton()
                    // The sold-out path shows the bottom navigation. Its layout listener gets the
                    // binding, while the one used in the nearby-stores branch gets the activity.
                    activity.binding.bottomNav.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(2, activity.binding.bottomNav, activity.binding))
                    activity.binding.bottomNavShadow.visibility = View.VISIBLE
                    activity.binding.bottomNavLayout.visibility = View.VISIBLE

                    binding.coverImage.alpha = 0.4f
                    val soldOutView = binding.soldOutView
                    soldOutView.visibility = View.VISIBLE

                    // The item is read back from the view because the property is nullable, and
                    // the null check guards every use below.
                    soldOutView.item = item
                    val soldOutItem = soldOutView.item
                    if (soldOutItem != null) {
                        soldOutView.binding.soldOutButton.setOnClickListener(SoldOutClickListener(soldOutView, 0, soldOutItem))
                        val nextSaleStart = soldOutItem.nextSalesWindowPurchaseStart
                        if (!nextSaleStart.isNullOrEmpty()) {
                            // Only the time is formatted. Any next-sale start that is not today
                            // uses the "tomorrow" string, and a null or empty start uses the
                            // "unknown" string.
                            soldOutView.binding.tvNextSale.text = if (DateFormatter.isToday(nextSaleStart))
                                soldOutView.context.getString(R.string.item_view_sold_out_state_next_sale_time_today,
                                    DateFormatter.formatTime(soldOutView.context, nextSaleStart))
                            else
                                soldOutView.context.getString(R.string.item_view_sold_out_state_next_sale_time_tomorrow,
                                    DateFormatter.formatTime(soldOutView.context, nextSaleStart))
                        } else {
                            soldOutView.binding.tvNextSale.text = soldOutView.context.getString(R.string.item_view_sold_out_state_next_sale_unknown)
                        }
                        // The favourite prompt inside the sold-out view is shown only for items
                        // that are not already favourites.
                        soldOutView.binding.clSoldOutFavView.visibility = if (!soldOutItem.favorite) View.VISIBLE else View.GONE
                    }
                    // A favourite tap on the sold-out view reaches a new instance with id 7, which
                    // calls launchItemAction.
                    soldOutView.setOnFavoriteClick(ItemViewCallbacks(activity, 7))
                }

                ItemUtils.loadCoverImage(item.information.coverPicture.currentUrl, binding.coverImage)
                ItemUtils.loadLogoImage(item.logoPicture.currentUrl, binding.ivStoreLogo)

                // The lower name falls back to an empty string. The top name gets the value as it
                // is, even when null.
                binding.tvStoreName.text = item.store.storeNameAndBranch ?: ""
                binding.tvStoreNameTop.text = item.store.storeNameAndBranch

                val intervalStart = item.pickupInterval.intervalStart
                // Status text has three priorities. First, a pickup not today shows "collect in N
                // days", using daysFromNow. Second, 5 or more left and state AVAILABLE hides the
                // status. Otherwise the stock text is shown. For example, 2 left with pickup today
                // falls to the third branch.
                if (intervalStart != null && !DateFormatter.isPickupToday(intervalStart)) {
                    val collectDateTime = DateFormatter.parseDate(intervalStart)
                    val collectTime = DateFormatter.daysFromNow(collectDateTime)
                    binding.status.text = String.format(activity.getString(R.string.discover_bucket_collection_in_certain_date), collectTime.toString())
                    binding.status.setTextColor(ContextColors.getColor(activity, R.color.primary_40))
                    binding.status.background = DrawableUtils.getDrawable(activity, R.drawable.item_view_status_white)
                    binding.status.visibility = View.VISIBLE
                } else if (item.itemsAvailable >= 5 && item.itemState == ItemState.AVAILABLE) {
                    binding.status.visibility = View.GONE
                } else {
                    binding.status.text = ItemUtils.getStockText(activity, item, true)
                    binding.status.setTextColor(ContextColors.getColor(activity, ItemUtils.getStockTextColor(item, true)))
                    binding.status.background = ItemUtils.getStockBackground(activity, item, true)
                    binding.status.visibility = View.VISIBLE
                }

                // Setting a background drawable can replace a view's padding with the drawable's
                // own, so the dp padding is applied after every branch that sets a background.
                binding.status.setPadding(ItemUtils.dpToPx(8), ItemUtils.dpToPx(4), ItemUtils.dpToPx(8), ItemUtils.dpToPx(4))
                binding.newLabel.visibility = if (item.itemIsNew) View.VISIBLE else View.GONE

                // The dynamic price tag is styled whenever price info exists, but it is visible
                // only while the item is available.
                if (item.information.dynamicPriceInfo != null) {
                    val boxPrice = activity.binding.dpTagItemDetail.root
                    boxPrice.visibility = if (ItemUtils.isAvailable(item)) View.VISIBLE else View.GONE
                    TextViewStyler.setTextAppearance(activity.binding.dpTagItemDetail.tvDynamicPrice as AppCompatTextView, R.style.Body1_Bold_Yellow)
                    activity.binding.dpTagItemDetail.root.setPadding(22, 11, 22, 11)
                }

                val isFavourite = item.favorite
                // The listener is attached to the view model's item, not to the argument. The !!
                // requires that value to be set, and SwitchLambda 14 gets the binding to update
                // the screen when the favourite changes.
                binding.itemViewFavIcon.updateIcon(isFavourite, false, true)
                activity.viewModel.item.value!!.setOnFavoriteChangedListener(SwitchLambda(14, binding))

                binding.itemInfo.bind(item, activity)
                binding.addressView.item = item
                binding.addressView.binding.textView.text = item.pickupLocation.address.streetAddress
                // The address row uses a safe-click listener that dispatches through SwitchLambda
                // with id 16 on the address view.
                ViewUtils.setOnSafeClickListener(binding.addressView.binding.relativeLayout, SwitchLambda(16, binding.addressView))

                binding.descriptionView.item = item
                val descriptionView = binding.descriptionView.binding
                // With no description text, the item type decides the placeholder. MANUFACTURER
                // shows the manufacturer container, CHARITY shows the generic charity text, and
                // any other type shows the generic text. In all three cases the free-text
                // container is hidden.
                if (ItemUtils.isEmptyText(item.information.description)) {
                    when (item.itemType) {
                        ItemType.MANUFACTURER -> {
                            descriptionView.genericDescriptionContainer.visibility = View.GONE
                            descriptionView.manufacturerDescriptionContainer.visibility = View.VISIBLE
                        }

                        ItemType.CHARITY -> {
                            descriptionView.genericDescriptionContainer.visibility = View.VISIBLE
                            descriptionView.manufacturerDescriptionContainer.visibility = View.GONE
                            descriptionView.tvGenericDescription.setText(R.string.item_view_description_body_generic_charity)
                        }

                        else -> {
                            descriptionView.genericDescriptionContainer.visibility = View.VISIBLE
                            descriptionView.manufacturerDescriptionContainer.visibility = View.GONE
                            descriptionView.tvGenericDescription.setText(R.string.item_view_description_body_generic)
                        }
                    }
                    descriptionView.descriptionContainer.visibility = View.GONE
                } else {
                    descriptionView.genericDescriptionContainer.visibility = View.GONE
                    descriptionView.manufacturerDescriptionContainer.visibility = View.GONE
                    descriptionView.descriptionContainer.visibility = View.VISIBLE
                    descriptionView.descriptionText.text = item.information.description

                    // The layout listener on the description view fires after a layout pass, once
                    // the text has been measured.
                    binding.descriptionView.viewTreeObserver.addOnGlobalLayoutListener(
                        GlobalLayoutListener(binding.descriptionView, binding.descriptionView, descriptionView, 2))
                }

                // Clearing first stops a second bind from adding the category and diet tags again.
                descriptionView.llTags.removeAllViews()

                // Category and diet names are matched against the enum names, ignoring case
                val itemCategory = item.information.itemCategory
                // Matching ignores case, so "meal" maps to MEAL. A value with no match gives null,
                // then id 0, then an empty string, and no tag is added.
                val category = if (itemCategory != null)
                    ItemCategory.values().firstOrNull { it.name.equals(itemCategory, ignoreCase = true) }
                else null

                val categoryStringId = when (category) {
                    ItemCategory.MEAL -> R.string.generic_category_meals
                    ItemCategory.GROCERIES -> R.string.generic_category_groceries
                    ItemCategory.BAKED_GOODS -> R.string.generic_category_baked_goods
                    else -> 0
                }

                val categoryString = if (categoryStringId == 0) "" else binding.descriptionView.context.getString(categoryStringId)

                // Only the first diet category is used. For example, ["vegan", "vegetarian"] adds
                // just the vegan tag, and a null or unmatched first entry adds none.
                val preferenceString = if (!item.information.dietCategories.isNullOrEmpty()) {
                    val dietName = item.information.dietCategories!![0]
                    val diet = if (dietName != null)
                        DietCategory.values().firstOrNull { it.name.equals(dietName, ignoreCase = true) }
                    else null
                    when (diet) {
                        DietCategory.VEGETARIAN -> binding.descriptionView.context.getString(R.string.generic_preference_vegetarian)
                        DietCategory.VEGAN -> binding.descriptionView.context.getString(R.string.generic_preference_vegan)
                        else -> ""
                    }
                } else ""

                if (!categoryString.isBlank())
                    descriptionView.llTags.addView(binding.descriptionView.createTagView(categoryString))

                if (!preferenceString.isBlank())
                    descriptionView.llTags.addView(binding.descriptionView.createTagView(preferenceString))

                // The tag row is hidden only when neither a category tag nor a diet tag was added.
                if (categoryString.isBlank() && preferenceString.isBlank())
                    descriptionView.llTags.visibility = View.GONE

                // Accessibility services read the section title joined to the raw description,
                // which is included even when it is empty or null.
                descriptionView.descriptionLayout.contentDescription = binding.descriptionView.resources.getString(R.string.item_view_description_title) + "... " + item.information.description

                ViewUtils.setOnSafeClickListener(descriptionView.allergensBtn, DispatchingLambda(14, activity, item, binding.descriptionView))

                // The smiley report button is shown and wired only when a link exists. The link is
                // passed to CallbackLambda with id 15.
                item.information.smileyReportLink?.let { link ->
                    descriptionView.smileyReportBtn.visibility = View.VISIBLE
                    ViewUtils.setOnSafeClickListener(descriptionView.smileyReportBtn, CallbackLambda(binding.descriptionView, 15, link))
                }

                if (item.information.additionalItemProperties != null) {
                    descriptionView.attachmentBtn.visibility = View.VISIBLE
                    ViewUtils.setOnSafeClickListener(descriptionView.attachmentBtn, SwitchLambda(15, activity))
                }

                // Tracking events from the description view go to ItemViewCallback, a separate
                // class, created with id 0.
                binding.descriptionView.trackEvent = ItemViewCallback(activity, 0)

                binding.ratingView.item = item
                val ratingBinding = binding.ratingView.binding

                // With no average rating, the title is hidden and a single "none" badge is shown.
                // The container is emptied first so that rebinding does not stack badges.
                if (item.information.averageOverallRating == null) {
                    ratingBinding.moduleTitle.visibility = View.GONE
                    ratingBinding.noRatingContainer.removeAllViews()
                    ratingBinding.noRatingContainer.addView(BadgeView(binding.ratingView.context,
                        binding.ratingView.context.getString(R.string.item_view_item_badge_none_title),
                        binding.ratingView.context.getString(R.string.item_view_item_badge_none_description),
                        0))
                    ratingBinding.noRatingContainer.visibility = View.VISIBLE
                } else {
                    ratingBinding.moduleTitle.visibility = View.VISIBLE
                    ratingBinding.ratingLayout.visibility = View.VISIBLE
                    ratingBinding.tvRatingExplainer.visibility = View.VISIBLE
                    ratingBinding.ratingStar.visibility = View.VISIBLE
                    // "#.0" keeps one decimal and drops a leading zero. For example, 4.36 becomes
                    // "4.4" and 0.5 becomes ".5", followed by " / 5.0". The decimal separator
                    // follows the default locale.
                    val formattedRating = DecimalFormat("#.0").format(item.information.averageOverallRating!!.rating)
                    ratingBinding.tvRating.text = formattedRating + " / 5.0"

                    if (ViewUtils.isNotNullOrEmpty(item.information.positiveRatingReasons)) {
                        // Reasons are upper-cased in the default locale and matched against fixed
                        // keys. Unknown reasons add no badge, but they still use up an index. For
                        // example, [unknown, "positive_feedback_great_value"] gives the value
                        // badge position 2.
                        item.information.positiveRatingReasons?.forEachIndexed { index, reason ->
                            // Badge positions start at 1
                            val position = index + 1
                            when (reason.uppercase(Locale.getDefault())) {
                                "POSITIVE_FEEDBACK_QUICK_COLLECTION" -> {
                                    binding.ratingView.addHighlight(BadgeView(binding.ratingView.context,
                                        R.drawable.gfx_ratings_quick_collection,
                                        binding.ratingView.context.getString(R.string.item_view_item_badge_quick_collection_title),
                                        position))
                                }
                                "POSITIVE_FEEDBACK_GREAT_VARIETY" -> {
                                    binding.ratingView.addHighlight(BadgeView(binding.ratingView.context,
                                        R.drawable.gfx_ratings_great_variety,
                                        binding.ratingView.context.getString(R.string.item_view_item_badge_variety_title),
                                        position))
                                }
                                "POSITIVE_FEEDBACK_DELICIOUS_FOOD" -> {
                                    binding.ratingView.addHighlight(BadgeView(binding.ratingView.context,
                                        R.drawable.gfx_ratings_delicious_food,
                                        binding.ratingView.context.getString(R.string.item_view_item_badge_delicious_title),
                                        position))
                                }
                                "POSITIVE_FEEDBACK_GREAT_QUANTITY" -> {
                                    binding.ratingView.addHighlight(BadgeView(binding.ratingView.context,
                                        R.drawable.gfx_ratings_great_amount,
                                        binding.ratingView.context.getString(R.string.item_view_item_badge_amount_title),
                                        position))
                                }
                                "POSITIVE_FEEDBACK_FRIENDLY_STAFF" -> {
                                    binding.ratingView.addHighlight(BadgeView(binding.ratingView.context,
                                        R.drawable.gfx_ratngs_friendly_staff,
                                        binding.ratingView.context.getString(R.string.item_view_item_badge_friendly_staff_title),
                                        position))
                                }
                                "POSITIVE_FEEDBACK_GREAT_VALUE" -> {
                                    binding.ratingView.addHighlight(BadgeView(binding.ratingView.context,
                                        R.drawable.gfx_ratings_great_value,
                                        binding.ratingView.context.getString(R.string.item_view_item_badge_value_title),
                                        position))
                                }
                            }
                        }
                    }

                    // Counts of 0 or less are treated as 1, which picks the singular wording. For
                    // example, ratingCount 12 with monthCount 0 uses the "multiple ratings, 1
                    // month" string with 12.
                    val ratingCount = if (item.information.averageOverallRating!!.ratingCount > 0) item.information.averageOverallRating!!.ratingCount else 1
                    val monthCount = if (item.information.averageOverallRating!!.monthCount > 0) item.information.averageOverallRating!!.monthCount else 1

                    if (ratingCount == 1) {
                        if (monthCount == 1) ratingBinding.tvRatingExplainer.text = binding.ratingView.context.getString(R.string.item_view_item_badge_explainer_1_rating_1_month)
                        else ratingBinding.tvRatingExplainer.text = String.format(binding.ratingView.context.getString(R.string.item_view_item_badge_explainer_1_rating_multiple_months), monthCount.toString())
                    } else {
                        if (monthCount == 1) ratingBinding.tvRatingExplainer.text = String.format(binding.ratingView.context.getString(R.string.item_view_item_badge_explainer_multiple_ratings_1_month), ratingCount.toString())
                        else ratingBinding.tvRatingExplainer.text = String.format(binding.ratingView.context.getString(R.string.item_view_item_badge_explainer_multiple_ratings_multiple_months), ratingCount.toString(), monthCount.toString())
                    }

                    // The badge row is shown only when there are at least three highlights, and
                    // only the first three are placed in it.
                    if (binding.ratingView.highlights.isNotEmpty() && binding.ratingView.highlights.size >= 3) {
                        val layoutContainer = ratingBinding.badgesContainer
                        layoutContainer.visibility = View.VISIBLE
                        val layoutElements = ArrayList(binding.ratingView.highlights.filterIndexed { index, _ -> index < 3 })

                        layoutElements.forEach {
                            val element = it
                            // A badge already inside this container is removed first, because
                            // addView throws for a child that still has a parent.
                            if (element.parent != null) layoutContainer.removeView(element)
                            layoutContainer.addView(element)
                        }
                    }
                }

                binding.packagingView.item = item

                // For manufacturer stores, a fixed packaging text replaces the packaging option,
                // and the name line is hidden.
                if (item.store.isManufacturer) {
                    binding.packagingView.binding.priceTv.text = binding.packagingView.context.getString(R.string.mnu_details_packaging_text)
                    binding.packagingView.binding.priceTv.setPadding(ItemUtils.dpToPx(16), 0, 0, 0)
                    binding.packagingView.binding.nameTv.visibility = View.GONE

                } else when (item.information.packagingOption) {
                    // UNKNOWN hides the whole packaging container. The two charge options use
                    // getText, which keeps styled text, and values not listed change nothing.
                    PackagingOptions.UNKNOWN -> {
                        binding.packagingView.binding.containerLayout.visibility = View.GONE
                    }

                    PackagingOptions.CANT_BRING_ANYTHING -> {
                        binding.packagingView.binding.priceTv.text = binding.packagingView.context.getString(R.string.item_view_directions_packaging_cant_bring_anything)
                    }

                    PackagingOptions.BAG_ALLOWED -> {
                        binding.packagingView.binding.priceTv.text = binding.packagingView.context.getString(R.string.item_view_directions_packaging_bag_allowed)
                    }

                    PackagingOptions.MUST_BRING_BAG -> {
                        binding.packagingView.binding.priceTv.text = binding.packagingView.context.getString(R.string.item_view_directions_packaging_must_bring_bag)
                    }

                    PackagingOptions.MUST_BRING_PACKAGING -> {
                        binding.packagingView.binding.priceTv.text = binding.packagingView.context.getString(R.string.item_view_directions_packaging_must_bring_packaging)
                    }
                    PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                        binding.packagingView.binding.priceTv.text = binding.packagingView.context.getText(R.string.item_view_packaging_additional_charge_description)
                    }
                    PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                        binding.packagingView.binding.priceTv.text = binding.packagingView.context.getText(R.string.item_view_packaging_additional_mandated_charge_description)
                    }
                    else -> { }
                }

                // Charity items hide the sold-out view, pricing, favourite, share, the new label
                // and all rating and packaging views. The status container is hidden only when
                // exactly 1 is available.
                if (item.itemType == ItemType.CHARITY) {
                    binding.soldOutView.visibility = View.GONE
                    binding.favoriteTooltipContainer.visibility = View.GONE
                    binding.itemInfo.binding.priceLayout.visibility = View.GONE
                    binding.itemViewFavIcon.visibility = View.GONE
                    binding.ibShare.visibility = View.GONE
                    binding.newLabelContainer.visibility = View.GONE
                    binding.itemInfo.binding.llRating.visibility = View.GONE
                    binding.itemInfo.binding.tvNoRating.visibility = View.GONE
                    binding.ratingView.visibility = View.GONE
                    binding.descriptionView.binding.allergensBtn.visibility = View.GONE
                    binding.packagingView.visibility = View.GONE
                    if (item.itemsAvailable == 1)
                        binding.statusContainer.visibility = View.GONE
                }
            }

            else -> {
                // Reached from the sold-out favourite click, which uses id 7. The item passed in
                // is not used here.
                activity.launchItemAction()
            }
        }
    }
}
