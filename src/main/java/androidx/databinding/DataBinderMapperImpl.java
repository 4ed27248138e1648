/*
 * Turns a layout resource id into its binding object for DataBindingUtil. The static table is
 * filled once when the class loads and is only read afterwards. getDataBinder looks up the class
 * name for the layout, loads that class and calls its public one-View constructor with the
 * inflated root. An unlisted layout raises IllegalArgumentException, a class that cannot be loaded
 * or built raises IllegalStateException, and an exception thrown by a binding's own constructor
 * reaches the caller unwrapped when it is unchecked.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.app.tgtg.R;

/**
 * The app's mapper from a layout to its binding, which DataBindingUtil uses to inflate and bind a
 * layout: each layout that the code inflates through DataBindingUtil, or that a binding includes,
 * names the binding class its callers cast it to. Bindings are named, not referenced, so a binding
 * that is not compiled leaves the others usable.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id; SparseArray keeps the int keys unboxed. It is private and
     * written only by the static block, so a layout must be added there to be bindable.
     */
    private static final SparseArray<String> BINDINGS = new SparseArray<>();

    static {
        // Each put maps one layout to one class name; putting the same layout twice keeps only the
        // later name, since SparseArray.put replaces.
        BINDINGS.put(R.layout.activity_main, "app.databinding.MainLayoutBinding");
        BINDINGS.put(R.layout.bullet_text_view, "app.databinding.BulletPointBinding");
        BINDINGS.put(R.layout.discover_almost_sold_out_view, "app.databinding.XRatioItemBinding");
        BINDINGS.put(R.layout.discover_carousel, "app.databinding.CarouselBindingImpl");
        BINDINGS.put(R.layout.discover_donation_view, "app.databinding.FragmentDonationBindingImpl");
        BINDINGS.put(R.layout.discover_how_does_it_work, "app.databinding.IxneLorBindingImpl");
        BINDINGS.put(R.layout.discover_location_card, "app.databinding.DiscoverLocationBinding");
        BINDINGS.put(R.layout.discover_not_live_here_view, "app.databinding.FollowInstagramBinding");
        BINDINGS.put(R.layout.discover_nothing_within_distance_view, "app.databinding.ItemSignBinding");
        BINDINGS.put(R.layout.favorite_list_empty_state, "app.databinding.EmptyCardBindingImpl");
        BINDINGS.put(R.layout.invite_friends_voucher_item, "app.databinding.VoucherItemBinding");
        BINDINGS.put(R.layout.item_reservation_alert_view_layout, "app.databinding.CategoryItemBinding");
        BINDINGS.put(R.layout.list_item_manufacturer, "app.databinding.StoreCardBindingImpl");
        BINDINGS.put(R.layout.list_item_view, "app.databinding.StoreItemBinding");
        BINDINGS.put(R.layout.manufacturer_about1, "app.databinding.AboutAnimationBinding");
        BINDINGS.put(R.layout.manufacturer_about3, "app.databinding.AboutBinding");
        BINDINGS.put(R.layout.manufacturer_item_details, "app.databinding.ItemDetailBinding");
        BINDINGS.put(R.layout.mnu_about_fragment, "app.databinding.OnboardingBinding");
        BINDINGS.put(R.layout.mnu_list_item_new_explanation, "app.databinding.AboutBindingImpl");
        BINDINGS.put(R.layout.mnu_list_item_no_availability, "app.databinding.EmptyStateBindingImpl");
        BINDINGS.put(R.layout.mnu_list_item_nps, "app.databinding.NpsRatingBindingImpl");
        BINDINGS.put(R.layout.mnu_list_item_sold_out_title, "app.databinding.MoreItemsBinding");
        BINDINGS.put(R.layout.mnu_order_details, "app.databinding.OrderDetailsBinding");
        BINDINGS.put(R.layout.mnu_order_details_overview, "app.databinding.OrderDetailBinding2");
        BINDINGS.put(R.layout.mnu_order_details_status, "app.databinding.OrderItemBinding2");
        BINDINGS.put(R.layout.mnu_order_details_what_vp, "app.databinding.ViewPagerBinding");
        BINDINGS.put(R.layout.order_list_item_new, "app.databinding.OrderItemBindingImpl");
        BINDINGS.put(R.layout.order_list_month_item, "app.databinding.MonthlyOrdersBindingImpl");
        BINDINGS.put(R.layout.post_purchase_email_prompt_view, "app.databinding.EmailLoginBinding");
        BINDINGS.put(R.layout.post_purchase_phone_prompt_view, "app.databinding.PhoneLoginBinding");
        BINDINGS.put(R.layout.recycler_item_loading, "app.databinding.RecyclerItemLoadingBindingImpl");
        BINDINGS.put(R.layout.tracking_consent_dialog, "app.databinding.TrackingConsentBinding2");
        BINDINGS.put(R.layout.tracking_consent_view, "app.databinding.TrackingConsentBindingImpl");
        BINDINGS.put(R.layout.tracking_detail_view, "app.databinding.ToolbarScrollBindingImpl");
        BINDINGS.put(R.layout.webview_fragment, "app.databinding.LoadingWebViewBinding");
    }

    /**
     * bindingComponent is ignored: every binding here is built from the view alone.
     */
    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        String name = BINDINGS.get(layoutId);
        if (name == null) {
            // The message carries the layout's resource name rather than its raw id;
            // getResourceName itself throws Resources.NotFoundException for an id the resources
            // don't know.
            throw new IllegalArgumentException("No binding for layout " + view.getResources().getResourceName(layoutId));
        }
        try {
            // Class.getConstructor finds only a public constructor taking exactly one View; a
            // binding without one falls to the ReflectiveOperationException catch.
            return (ViewDataBinding) Class.forName(name).getConstructor(View.class).newInstance(view);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // newInstance wraps whatever the constructor throws; unwrapping lets a binding's
            // RuntimeException reach the caller unchanged, while a checked exception or an Error
            // is wrapped in a new RuntimeException.
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            // This catch must stay after the one above: InvocationTargetException is a
            // ReflectiveOperationException, and Java rejects a catch already covered by an earlier
            // one.
            throw new IllegalStateException("Binding " + name + " is not in the build", e);
        }
    }
}
