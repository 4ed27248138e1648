/*
 * Holds, in thirty Object fields, either a graph of providers or the views of an address form,
 * depending on which constructor runs. The constructor taking an ApplicationComponent builds each
 * provider from fields assigned before it, wrapping most in ui.ProviderUtils.cached. Two
 * DelegatingProvider placeholders break cycles where a provider's source needs providers that
 * already depend on it. The constructor taking views stores each argument in the field of the same
 * name, and the getters cast eight of those fields to AddressEditText.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout;
import com.app.tgtg.customview.manufactureaddressfragment.AddressEditText;

import ge.LocaleModule;
import j5.CartFactory;
import oi.GeoFactory;
import oi.NetworkFactory;
import oi.OrdersFactory;
import oi.PickupFactory;
import oi.UserStateFactory;
import pi.ApplicationComponent;
import pi.ContextModule;
import pi.ListFactory;
import pi.MainFactory;
import pi.OrderFactory;
import pi.SessionFactory;
import pi.StoreFactory;
import r5.LargeMenuItemBinding;
import r5.SettingsFactory;
import rh.ConnectivityModule;
import sg.AnalyticsModule;
import ue.DispatcherModule;
import ui.DelegatingProvider;
import ui.Provider;
import app.discover.view.DimensionUtils;

public final class AddressFormBinding {

    /**
     * Typed Object because the same field receives a provider in one constructor and a view in the
     * other; being final, each is assigned exactly once per instance.
     */
    public final Object analyticsProvider;
    public final Object appModule;
    public final Object cartProvider;
    public final Object checkoutProvider;
    public final Object dispatcherProvider;
    public final Object favoritesProvider;
    public final Object featureFlagProvider;
    public final Object geoProvider;
    public final Object lateBindingHolder;
    public final Object listProvider;
    public final Object localeProvider;
    public final Object mainViewModelProvider;
    public final Object mapProvider;
    public final Object networkProvider;
    public final Object ordersProvider;
    public final Object orderProvider;
    public final Object paymentProvider;
    public final Object pickupProvider;
    public final Object detailProvider;
    public final Object rootView;
    public final Object deferredProvider;
    public final Object searchProvider;
    public final Object sessionProvider;
    public final Object sessionStateProvider;
    public final Object settingsProvider;
    public final Object storeProvider;
    public final Object timeProvider;
    public final Object userProvider;
    public final Object viewModelFactory;
    public final Object notificationProvider;

    /**
     * Order matters: a final field cannot be read here before it is assigned, so each factory line
     * must stay below every field it takes. The two placeholders are the exceptions that let a
     * provider be handed out before its real source is built.
     */
    public AddressFormBinding(ApplicationComponent component) {
        // With no layout in this mode, rootView refers to the instance itself.
        this.rootView = this;
        // appModule wraps the component and is the root input: it is cast to Provider and passed
        // to the session, network, map, geo and other factories below.
        this.appModule = new ContextModule(component);
        // Factory classes are reused with different trailing ints and inputs, e.g. SessionFactory
        // here with 1 and later with 0, and UserStateFactory with 2, 1 and 3, so each line yields
        // a separate provider.
        this.sessionProvider = ui.ProviderUtils.cached(new SessionFactory((Provider)this.appModule, 1));
        this.storeProvider = ui.ProviderUtils.cached(new StoreFactory((Provider)this.appModule, (Provider)this.sessionProvider, 0));
        this.analyticsProvider = ui.ProviderUtils.cached(AnalyticsModule.PROVIDER);
        this.localeProvider = ui.ProviderUtils.cached(LocaleModule.PROVIDER);
        this.userProvider = ui.ProviderUtils.cached(new UserStateFactory((Provider)this.storeProvider, (Provider)this.sessionProvider, (Provider)this.localeProvider, 2));
        this.sessionStateProvider = ui.ProviderUtils.cached(new UserStateFactory((Provider)this.appModule, (Provider)this.analyticsProvider, (Provider)this.userProvider, 1));
        this.networkProvider = ui.ProviderUtils.cached(new NetworkFactory((Provider)this.appModule, 2));
        // Placeholder with no delegate yet. Its real source needs listProvider, which needs
        // lateBindingHolder, whose source needs mainViewModelProvider, which needs this
        // placeholder; so it is passed to viewModelFactory, orderProvider, searchProvider and
        // others now and filled only near the end.
        this.deferredProvider = new DelegatingProvider();
        this.dispatcherProvider = ui.ProviderUtils.cached(DispatcherModule.PROVIDER);
        final Object deferred = this.deferredProvider;
        final Object dispatcher = this.dispatcherProvider;
        this.viewModelFactory = ui.ProviderUtils.cached(new LargeMenuItemBinding(this.storeProvider, deferred, this.analyticsProvider, dispatcher, 12));
        // Second placeholder: orderProvider gets it now, but its real source needs
        // mainViewModelProvider, which itself takes orderProvider as an input.
        this.lateBindingHolder = new DelegatingProvider();
        final Object lateBinding = this.lateBindingHolder;
        this.orderProvider = ui.ProviderUtils.cached(new OrderFactory((Provider)this.storeProvider, (Provider)deferred, (Provider)lateBinding, (Provider)this.analyticsProvider, (Provider)this.userProvider, 0));
        this.ordersProvider = ui.ProviderUtils.cached(new OrdersFactory((Provider)this.storeProvider, 1));
        this.favoritesProvider = ui.ProviderUtils.cached(new NetworkFactory((Provider)this.storeProvider, 1));
        this.searchProvider = ui.ProviderUtils.cached(new ListFactory((Provider)this.storeProvider, (Provider)deferred, (Provider)this.viewModelFactory, (Provider)dispatcher, (Provider)this.analyticsProvider, (Provider)this.localeProvider, (Provider)this.userProvider, 1));
        this.pickupProvider = ui.ProviderUtils.cached(new PickupFactory((Provider)this.storeProvider, (Provider)deferred, 1));
        this.checkoutProvider = ui.ProviderUtils.cached(new OrderFactory((Provider)this.storeProvider, (Provider)deferred, (Provider)this.viewModelFactory, (Provider)dispatcher, (Provider)this.analyticsProvider, 1));
        this.paymentProvider = ui.ProviderUtils.cached(new SessionFactory((Provider)deferred, 0));
        this.notificationProvider = ui.ProviderUtils.cached(new ui.ProviderNode(0, this.viewModelFactory, this.storeProvider, this.paymentProvider, this.localeProvider));
        this.mainViewModelProvider = ui.ProviderUtils.cached(new MainFactory((Provider)this.viewModelFactory, (Provider)deferred, (Provider)this.orderProvider, (Provider)this.ordersProvider, (Provider)this.favoritesProvider, (Provider)this.searchProvider, (Provider)this.pickupProvider, (Provider)this.checkoutProvider, (Provider)this.notificationProvider, 1));
        // timeProvider and featureFlagProvider are built here because the lateBindingHolder source
        // below takes both.
        this.timeProvider = ui.ProviderUtils.cached(ConnectivityModule.PROVIDER);
        this.featureFlagProvider = ui.ProviderUtils.cached(DimensionUtils.PROVIDER);
        final Object time = this.timeProvider;
        // Source for lateBindingHolder; it can only be built now that mainViewModelProvider
        // exists, and it also takes the still-empty deferredProvider.
        final Provider lateBindingDelegate = ui.ProviderUtils.cached(new MainFactory((Provider)this.appModule, (Provider)this.viewModelFactory, (Provider)this.mainViewModelProvider, (Provider)deferred, (Provider)this.analyticsProvider, (Provider)this.timeProvider, (Provider)dispatcher, (Provider)this.featureFlagProvider, (Provider)this.userProvider, 0));
        // A delegate may only be bound once
        if (((DelegatingProvider)lateBinding).delegate != null) {
            throw new IllegalStateException();
        }
        ((DelegatingProvider)lateBinding).delegate = lateBindingDelegate;
        // Built right after lateBindingHolder receives its delegate; its result is the last input
        // the deferredProvider source needs.
        this.listProvider = ui.ProviderUtils.cached(new ListFactory((Provider)this.networkProvider, (Provider)lateBinding, (Provider)this.analyticsProvider, (Provider)this.appModule, (Provider)this.sessionProvider, (Provider)dispatcher, (Provider)this.userProvider, 0));
        final Provider deferredDelegate = ui.ProviderUtils.cached(new UserStateFactory((Provider)this.appModule, (Provider)this.sessionStateProvider, (Provider)this.listProvider, 3));
        // Same once-only check as above; after this step both placeholders have a delegate, and
        // every factory that received them earlier holds those same placeholder objects.
        if (((DelegatingProvider)deferred).delegate != null) {
            throw new IllegalStateException();
        }
        ((DelegatingProvider)deferred).delegate = deferredDelegate;
        this.mapProvider = ui.ProviderUtils.cached(new OrdersFactory((Provider)this.appModule, 2));
        // Takes both placeholders plus the time local; it is itself an input to detailProvider and
        // settingsProvider, so it must stay between mapProvider and those two.
        this.cartProvider = ui.ProviderUtils.cached(new CartFactory(this.storeProvider, deferred, lateBinding, this.mapProvider, this.viewModelFactory, this.analyticsProvider, time, dispatcher, this.localeProvider, this.userProvider, 9));
        this.detailProvider = ui.ProviderUtils.cached(new StoreFactory((Provider)this.cartProvider, (Provider)this.appModule, 1));
        this.geoProvider = ui.ProviderUtils.cached(new GeoFactory((Provider)this.appModule, 1));
        // Last provider: combines appModule, storeProvider, cartProvider and geoProvider, so it
        // must follow all four.
        this.settingsProvider = ui.ProviderUtils.cached(new SettingsFactory(this.appModule, this.storeProvider, this.cartProvider, this.geoProvider, 12));
    }

    /**
     * View mode: each argument is stored in the field of the same name, so the field called
     * storeProvider holds an AddressEditText and geoProvider a ScrollView; rootView receives the
     * first ConstraintLayout argument.
     */
    public AddressFormBinding(ConstraintLayout rootView, AddressEditText storeProvider, AddressEditText analyticsProvider,
            FrameLayout viewModelFactory, Button orderProvider, AddressEditText localeProvider, TextView ordersProvider,
            AddressEditText userProvider, EditText featureFlagProvider, EditText listProvider, ImageButton mapProvider,
            AddressEditText sessionStateProvider, ConstraintLayout appModule, LinearLayout cartProvider,
            AddressEditText networkProvider, AddressEditText deferredProvider, TextView favoritesProvider,
            TextView searchProvider, AddressEditText dispatcherProvider, FrameLayout lateBindingHolder,
            TextView pickupProvider, LinearLayout detailProvider, TextView checkoutProvider, TextView paymentProvider,
            ConstraintLayout sessionProvider, ScrollView geoProvider, TextView notificationProvider,
            TextView mainViewModelProvider, NoChangingBackgroundTextInputLayout settingsProvider, TextView timeProvider) {
        this.rootView = rootView;
        this.storeProvider = storeProvider;
        this.analyticsProvider = analyticsProvider;
        this.viewModelFactory = viewModelFactory;
        this.orderProvider = orderProvider;
        this.localeProvider = localeProvider;
        this.ordersProvider = ordersProvider;
        this.userProvider = userProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.listProvider = listProvider;
        this.mapProvider = mapProvider;
        this.sessionStateProvider = sessionStateProvider;
        this.appModule = appModule;
        this.cartProvider = cartProvider;
        this.networkProvider = networkProvider;
        this.deferredProvider = deferredProvider;
        this.favoritesProvider = favoritesProvider;
        this.searchProvider = searchProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.lateBindingHolder = lateBindingHolder;
        this.pickupProvider = pickupProvider;
        this.detailProvider = detailProvider;
        this.checkoutProvider = checkoutProvider;
        this.paymentProvider = paymentProvider;
        this.sessionProvider = sessionProvider;
        this.geoProvider = geoProvider;
        this.notificationProvider = notificationProvider;
        this.mainViewModelProvider = mainViewModelProvider;
        this.settingsProvider = settingsProvider;
        this.timeProvider = timeProvider;
    }

    // Named views of the view-holder form. The parameters follow the views' ids in alphabetical
    // order (address1, address2, ..., city, ..., email, ..., name, nlHNAddition, nlHouseNumber,
    // ..., postalCode), which names the edit-text blocks.
    public AddressEditText getAddress1EtBlock() { return (AddressEditText) storeProvider; }
    /**
     * Each getter casts a field set by the view constructor; on an instance built from an
     * ApplicationComponent the same field holds a provider and the cast throws ClassCastException.
     */
    public AddressEditText getAddress2EtBlock() { return (AddressEditText) analyticsProvider; }
    public AddressEditText getCityEtBlock() { return (AddressEditText) localeProvider; }
    public AddressEditText getEmailEtBlock() { return (AddressEditText) userProvider; }
    public AddressEditText getNameEtBlock() { return (AddressEditText) sessionStateProvider; }
    public AddressEditText getNlHNAdditionEtBlock() { return (AddressEditText) networkProvider; }
    public AddressEditText getNlHouseNumberEtBlock() { return (AddressEditText) deferredProvider; }
    /**
     * dispatcherProvider is the nineteenth view argument, an AddressEditText, returned here as the
     * postal code block.
     */
    public AddressEditText getPostalCodeEtBlock() { return (AddressEditText) dispatcherProvider; }
}
