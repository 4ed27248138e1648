/*
 * Two tables drive the main test. bindings maps layout ids to the exact data binding class
 * DataBindingUtil must produce. viewBindings holds lambdas that inflate each view binding the way
 * its callers do. For every entry, heldViews collects the held views by reflection; each must be
 * non-null and be the root or sit under it, and assertHoldsViewOfItsName ties id-named fields to
 * their views. The other tests build custom views directly and check the views they find and the
 * text they show.
 */
package app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Walks every data binding in the build: inflates its layout the way its callers do, through
 * DataBindingUtil, and checks that each view the binding holds was found in that layout, that the
 * binding is tagged on its root and that its first bindings pass runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {
    /**
     * Wrapping the application in AppTheme lets theme attributes used by the layouts resolve
     * during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** The layouts that the code inflates through DataBindingUtil, with the binding each gives. */
    private val bindings = mapOf(
        R.layout.bullet_text_view to BulletPointBinding::class.java,
        R.layout.discover_almost_sold_out_view to XRatioItemBinding::class.java,
        R.layout.discover_carousel to CarouselBindingImpl::class.java,
        R.layout.discover_donation_view to FragmentDonationBindingImpl::class.java,
        R.layout.discover_how_does_it_work to IxneLorBindingImpl::class.java,
        R.layout.discover_location_card to DiscoverLocationBinding::class.java,
        R.layout.discover_not_live_here_view to FollowInstagramBinding::class.java,
        R.layout.discover_nothing_within_distance_view to ItemSignBinding::class.java,
        R.layout.favorite_list_empty_state to EmptyCardBindingImpl::class.java,
        R.layout.invite_friends_voucher_item to VoucherItemBinding::class.java,
        R.layout.item_reservation_alert_view_layout to CategoryItemBinding::class.java,
        R.layout.list_item_manufacturer to StoreCardBindingImpl::class.java,
        R.layout.list_item_view to StoreItemBinding::class.java,
        R.layout.manufacturer_about1 to AboutAnimationBinding::class.java,
        R.layout.manufacturer_about3 to AboutBinding::class.java,
        R.layout.manufacturer_item_details to ItemDetailBinding::class.java,
        R.layout.mnu_about_fragment to OnboardingBinding::class.java,
        R.layout.mnu_list_item_new_explanation to AboutBindingImpl::class.java,
        R.layout.mnu_list_item_no_availability to EmptyStateBindingImpl::class.java,
        R.layout.mnu_list_item_sold_out_title to MoreItemsBinding::class.java,
        R.layout.mnu_order_details_status to OrderItemBinding2::class.java,
        R.layout.mnu_order_details_what_vp to ViewPagerBinding::class.java,
        R.layout.order_list_item_new to OrderItemBindingImpl::class.java,
        R.layout.order_list_month_item to MonthlyOrdersBindingImpl::class.java,
        R.layout.post_purchase_email_prompt_view to EmailLoginBinding::class.java,
        R.layout.post_purchase_phone_prompt_view to PhoneLoginBinding::class.java,
        R.layout.recycler_item_loading to RecyclerItemLoadingBindingImpl::class.java,
        R.layout.tracking_detail_view to ToolbarScrollBindingImpl::class.java,
        R.layout.mnu_list_item_nps to NpsRatingBindingImpl::class.java,
        R.layout.mnu_order_details to OrderDetailsBinding::class.java,
        R.layout.mnu_order_details_overview to OrderDetailBinding2::class.java,
        R.layout.webview_fragment to LoadingWebViewBinding::class.java,
    )

    /**
     * The view bindings that inflate or bind their own layouts, as their callers call them. Left to
     * their screens' job tests: EditDataBinding, OptInTemplateBinding, OrderRedeemBinding and
     * MainLayoutBinding share binding classes between layouts that each fill part of them, and
     * TrackingConsentBindingImpl binds only with its view model.
     */
    private val viewBindings: List<(LayoutInflater, ViewGroup) -> Any> = listOf(
        { i, p -> BannerBinding.inflate(i, p, false) },
        { i, p -> BrowseListBinding.inflate(i, p, false) },
        { i, p -> CookiesDetailDialogFragmentBinding.inflate(i, p, false) },
        { i, p -> DiscoverCareersBinding.inflate(i, p, false) },
        { i, p -> DiscoverStoreReferralBinding.inflate(i, p, false) },
        { i, p -> DiscoverUserReferralBinding.inflate(i, p, false) },
        { i, p -> HeaderBinding.inflate(i, p, false) },
        { i, p -> IxneLorStepsBinding.inflate(i, p, false) },
        { i, p -> LargeIconButtonBinding.inflate(i, p, false) },
        { i, p -> LottieViewBinding.inflate(i, p, false) },
        { i, p -> ManufacturerFeatureTooltipBinding.inflate(i, p, false) },
        { i, p -> MnuFaqItemBinding.inflate(i, p, false) },
        { i, p -> NpsRatingPageBaseBinding.inflate(i, p, false) },
        { i, p -> SolbeNiaBinding.inflate(i, p, false) },
        { i, p -> StoreViewViewBinding.inflate(i, p, false) },
        { i, p -> SubItemsViewBinding.inflate(i, p, false) },
        { i, p -> TelvaRexItemBinding.inflate(i, p, false) },
        { i, p -> TrackAndTraceButtonBinding.inflate(i, p, false) },
        { i, _ -> BrowseBucketBinding.inflate(i) },
        { i, _ -> EditDataViewBinding.inflate(i) },
        { i, p -> FavoritesBinding.inflate(i, p, false) },
        { i, _ -> HiddenStoresBinding.inflate(i) },
        { i, p -> ItemViewBinding.inflate(i, p, false) },
        { i, p -> LoyaltyCardBannerBinding.inflate(i, p) },
        { i, p -> LoyaltyCardSmallBinding.inflate(i, p) },
        { i, p -> ManufacturerFragmentBinding.inflate(i, p, false) },
        { i, p -> MePageBinding.inflate(i, p, false) },
        { i, _ -> NotificationSettingsViewBinding.inflate(i) },
        { i, p -> NpsFeedbackBinding.inflate(i, p, false) },
        { i, p -> NpsRateBinding.inflate(i, p, false) },
        { i, p -> NpsThanksBinding.inflate(i, p, false) },
        { i, _ -> PaymentDetailBinding.inflate(i) },
        { i, p -> PaymentSheetBinding.inflate(i, p, false) },
        { i, _ -> ProfileViewBinding.inflate(i) },
        { i, _ -> SettingsViewBinding.inflate(i) },
        { i, _ -> VoucherClaimedViewBinding.inflate(i) },
        { i, p -> ToolbarBinding.bind(i.inflate(R.layout.toolbar, p, false)) },
        { i, p -> CheckoutOverviewBinding.bind(i.inflate(R.layout.checkout_order_overview, p, false)) },
        { i, p -> LargeMenuItemBinding.bind(i.inflate(R.layout.toolbar, p, false)) },
        { i, p -> SlotViewBinding.c(i.inflate(R.layout.dynamic_pricing_tag, p, false)) },
        { i, p -> SlotViewBinding.d(i.inflate(R.layout.about_quiz_button, p, false)) },
        { i, p -> CountryItemBinding.bind(i.inflate(R.layout.item_country, p, false)) },
        { i, p -> GenderItemBinding.bind(i.inflate(R.layout.item_gender, p, false)) },
    )

    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        // View bindings: every view they hold, included bindings' views too, is in their layout.
        for (inflate in viewBindings) {
            // Each binding gets a fresh parent for layout params; lambdas called with
            // attachToParent false leave it empty, while others may add their view to it.
            val parent = FrameLayout(context)
            val binding = inflate(LayoutInflater.from(context), parent)
            // The root is looked for in order: ViewDataBinding.root, a public getRoot method, a
            // public root or rootLayout field, and finally the first child attached to parent. If
            // every step gives null, each held-view check below fails, because no view is
            // identical to or under a null root.
            val root = (binding as? ViewDataBinding)?.root
                ?: binding.javaClass.methods.firstOrNull { it.name == "getRoot" }?.invoke(binding) as View?
                ?: binding.javaClass.fields.firstOrNull { it.name == "root" || it.name == "rootLayout" }?.get(binding) as View?
                ?: parent.getChildAt(0)
            // Labels look like "BannerBinding.title": the declaring class's simple name, a dot and
            // the field name, as heldViews builds them.
            for ((field, view) in heldViews(binding)) {
                assertNotNull("$field was not found in the layout", view)
                // Identity with the root counts too, since a binding's own root is usually one of
                // its held views.
                assertTrue("$field is outside the layout", view === root || isUnder(view!!, root))
                assertHoldsViewOfItsName(field, view!!, root)
            }
        }

        for ((layoutId, bindingClass) in bindings) {
            // The layout's entry name prefixes every message, so a failure names the layout it
            // came from.
            val name = context.resources.getResourceEntryName(layoutId)
            val parent = FrameLayout(context)
            // attachToParent is true, so the binding's root must become parent's first child, as
            // checked two lines down.
            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, true)

            // assertSame on Class objects demands the exact generated class, not a subclass or the
            // abstract base.
            assertSame(name, bindingClass, binding.javaClass)
            assertSame(name, binding.root, parent.getChildAt(0))
            // DataBindingUtil.getBinding finds a view's binding through this tag, so the root must
            // carry the binding itself.
            assertSame(name, binding, binding.root.getTag(R.id.dataBinding))
            val views = heldViews(binding)
            for ((field, view) in views) {
                assertNotNull("$name: ${field} was not found in the layout", view)
                assertTrue("$name: ${field} is outside the layout", view === binding.root || isUnder(view!!, binding.root))
                assertHoldsViewOfItsName("$name: $field", view!!, binding.root)
            }
            // A freshly inflated data binding still has its first pass queued. Executing it runs
            // every binding expression once, and the following check shows nothing was queued
            // again.
            assertTrue(name, binding.hasPendingBindings())
            binding.executePendingBindings()
            assertFalse(name, binding.hasPendingBindings())
        }
    }

    @Test
    fun messageBarFindsItsViewsInItsLayoutAndShowsTheFavouritesMessage() {
        // Constructed with null attributes, as code that builds it directly would.
        val bar = com.app.tgtg.customview.MessageBarView(context, null)

        bar.show()

        // assertSame shows the binding's fields are the views inside the bar's own hierarchy, not
        // views from a second inflation.
        assertSame(bar.binding.label, bar.findViewById<View>(R.id.label))
        assertSame(bar.binding.icon, bar.findViewById<View>(R.id.icon))
        assertEquals(context.getString(R.string.added_to_favorites_snack_message), bar.binding.label.text.toString())
        assertEquals(View.VISIBLE, bar.visibility)
    }

    @Test
    fun customViewsAndViewBindingsInflateTheirLayouts() {
        // With no attributes, the menu item leaves its icon GONE.
        val bare = com.app.tgtg.customview.LargeMenuItemView(context, null)
        assertEquals(View.GONE, bare.binding.icon.visibility)
        // setValue writes into tvValue, which is read back by id rather than through the binding.
        bare.setValue("3")
        assertEquals("3", (bare.findViewById<View>(R.id.tvValue) as android.widget.TextView).text.toString())

        // buildAttributeSet supplies icon and text as resource references, the way XML attributes
        // arrive; the same set then serves both LargeMenuItemView and LargeIconButton.
        val attrs = org.robolectric.Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.icon, "@drawable/placeholder_image")
            .addAttribute(android.R.attr.text, "@string/app_name")
            .build()
        val withIcon = com.app.tgtg.customview.LargeMenuItemView(context, attrs)
        assertEquals(View.VISIBLE, withIcon.binding.icon.visibility)
        // The icon is VISIBLE and its ImageView holds a drawable loaded from the icon attribute.
        assertNotNull((withIcon.binding.icon as android.widget.ImageView).drawable)

        val button = com.app.tgtg.customview.LargeIconButton(context, attrs)
        // The button's text view shows the text attribute resolved to the app_name string.
        assertEquals(context.getString(R.string.app_name), (button.findViewById<View>(R.id.text) as android.widget.TextView).text.toString())

        // View bindings that inflate their own layouts find every view they hold there.
        val referral = com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView(context, null)
        // isUnder requires the title to sit below the card, so the card must have attached its
        // binding's views into itself.
        assertTrue(isUnder(referral.binding.titleTv, referral))
        // The holder wraps a binding inflated with attachToParent false; each of the five views
        // checked below must sit under itemView.
        val month = app.telvarex.TelvaRexViewHolder(TelvaRexItemBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false))
        for (view in listOf(month.binding.dateText, month.binding.bagIcon, month.binding.telvaRexText, month.binding.previousButton, month.binding.nextButton)) {
            assertTrue(isUnder(view, month.itemView))
        }
    }

    /**
     * Walks the binding's class and each superclass, stopping at ViewDataBinding or Any, and reads
     * every instance field, private ones included. A field typed as View, or holding a View, is
     * recorded under a "Class.field" label; a null View field is recorded as null so the caller's
     * assertNotNull names it. A non-null field from the app.databinding package that is not a data
     * binding counts as an included view binding and is searched recursively; any other field is
     * ignored.
     */
    private fun heldViews(binding: Any): List<Pair<String, View?>> {
        val out = ArrayList<Pair<String, View?>>()
        var type: Class<*>? = binding.javaClass
        while (type != null && type != ViewDataBinding::class.java && type != Any::class.java) {
            for (field in type.declaredFields) {
                // Static fields belong to the class, not to one inflated layout.
                if (java.lang.reflect.Modifier.isStatic(field.modifiers)) continue
                // Generated fields may be private or package-private, so access checks are turned
                // off before reading.
                field.isAccessible = true
                val value = field.get(binding)
                if (View::class.java.isAssignableFrom(field.type) || value is View) {
                    out.add("${type.simpleName}.${field.name}" to value as View?)
                } else if (value != null && value !is ViewDataBinding && value.javaClass.packageName == "app.databinding") {
                    // An included view binding: its views belong to the same layout.
                    out.addAll(heldViews(value))
                }
            }
            // Data binding declares the view fields on the abstract binding class while the Impl
            // subclass is what gets created, so the walk has to go up through superclasses.
            type = type.superclass
        }
        return out
    }

    /** A field named after an id in its layout holds the view of that id, not another one. */
    private fun assertHoldsViewOfItsName(field: String, view: View, root: View) {
        // The label after its last dot is looked up as a static int on R.id; for example,
        // "BannerBinding.title" reads R.id.title. Any lookup failure, such as no id of that name,
        // gives 0, and then nothing is checked.
        val id = runCatching { R.id::class.java.getField(field.substringAfterLast('.')).getInt(null) }.getOrDefault(0)
        // The id must also exist inside this root; a field name that only matches an id used in
        // some other layout is not held to it.
        if (id != 0 && root.findViewById<View>(id) != null) {
            assertEquals("$field holds another view", id, view.id)
        }
    }

    /**
     * Follows parent links upward and returns true only when root is found above view, so a view
     * is never under itself; callers test === root separately. A view that was never attached has
     * a null parent and gives false.
     */
    private fun isUnder(view: View, root: View): Boolean {
        var parent = view.parent
        while (parent != null) {
            if (parent === root) return true
            parent = parent.parent
        }
        return false
    }
}
