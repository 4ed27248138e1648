/*
 * Serves as Hilt's ActivityComponent and as the entry point behind many activity-level screens. It
 * hands out new fragment and view scope builders bound to itself, and builds a
 * FeatureExperimentChecker from the singleton's user repository on request. It also assembles the
 * view model factory holder from a fixed, ordered list of view model class names plus a
 * ViewModelScopeBuilder. Its only other state is the singleton component and the activity-retained
 * holder it was built with, and both are passed through to the builders it creates.
 */
package app.di;

import app.activity.ActivityScopedComponent;

import app.activity.base.ActivityEntryPoint;

import app.tracking.UserRepository;

import app.order.ManufacturerOrderComponent;
import app.order.OrderActivityComponent;

import animation.FeatureExperimentChecker;

import viewmodel.ViewModelFactoryHolder;

import app.main.MainComponent;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import collect.KeyListBuilder;

import app.manufacturers.ManufacturerItemComponent;

import app.login.LoginComponent;
import app.login.SplashComponent;
import app.login.optin.OptInComponent;
import app.login.terms.TermsAccessComponent;
import app.emailcode.login.EmailAccessComponent;
import app.emailcode.login.EmailCodeAccessComponent;
import app.postpurchase.PostPurchaseComponent;
import app.legal.LegalComponent;
import app.alviza.AlviZaComponent;
import app.ui.FiltersComponent;
import app.ui.VoucherComponent;
import app.profile.ProfileComponent;
import app.editprofile.EditProfileComponent;
import app.paymentdetail.PaymentDetailComponent;
import app.form.FormComponent;
import app.voucher.detail.VoucherDetailComponent;
import app.store.signup.StoreSignupComponent;
import app.userreferral.UserReferralComponent;
import app.zenmelix.StoreViewComponent;
import app.browse.bucket.BrowseBucketComponent;
import account.ContactUsComponent;
import app.refund.AutoRefundComponent;
import app.impact.Co2eSavedComponent;
import app.telvarex.TelvaRexComponent;
import app.order.listeners.OrderListComponent;
import app.donation.DonationComponent;
import app.navigation.destination.HelpCenterComponent;
import app.ixnelor.anim.IxneLorComponent;
import app.itemview.ItemViewComponent;
import animations.LocationPickerComponent;
import onboarding.OnboardingComponent;
import app.manufacturer.about.ManufacturerAboutComponent;
import rating.RatingComponent;
import app.editaddress.EditAddressComponent;
import solbenia.SolbeNiaComponent;
import notificationsettings.NotificationSettingsComponent;
import voucherclaimed.VoucherClaimedComponent;
import changepassword.ChangePasswordComponent;
import deeplink.DeepLinkComponent;
import demographics.DemographicsComponent;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * The fragment and view builder entry points let Hilt's FragmentComponentManager and
 * ViewComponentManager reach fragmentComponentBuilder and viewComponentBuilder through this
 * object.
 */
public final class ViewModelComponent implements ActivityScopedComponent, ActivityEntryPoint, DeepLinkComponent, DemographicsComponent, DonationComponent, HelpCenterComponent, IxneLorComponent, ItemViewComponent, LocationPickerComponent, LoginComponent, SplashComponent, EmailAccessComponent, EmailCodeAccessComponent, OnboardingComponent, OptInComponent, TermsAccessComponent, MainComponent, ManufacturerItemComponent, ManufacturerAboutComponent, ManufacturerOrderComponent, OrderActivityComponent, PostPurchaseComponent, RatingComponent, StoreViewComponent, BrowseBucketComponent, ContactUsComponent, AutoRefundComponent, Co2eSavedComponent, TelvaRexComponent, OrderListComponent, LegalComponent, AlviZaComponent, FiltersComponent, VoucherComponent, ChangePasswordComponent, ProfileComponent, EditProfileComponent, EditAddressComponent, SolbeNiaComponent, NotificationSettingsComponent, PaymentDetailComponent, VoucherClaimedComponent, FormComponent, VoucherDetailComponent, StoreSignupComponent, UserReferralComponent, dagger.hilt.android.components.ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * createHiltViewModelFactory passes this on to each ViewModelScopeBuilder.
     */
    public final ComponentManagerHolder activityRetainedHolder;
    /**
     * Always this instance, set in the constructor.
     */
    public final ViewModelComponent self;
    /**
     * Supplies the user repository provider and is passed on to each ViewModelScopeBuilder.
     */
    public final AppComponent singletonComponent;

    public ViewModelComponent(AppComponent appComponent, ComponentManagerHolder componentManagerHolder) {
        this.self = this;
        this.singletonComponent = appComponent;
        this.activityRetainedHolder = componentManagerHolder;
    }

    @Override
    public FragmentScopeBuilder fragmentComponentBuilder() {
        // Each call returns a new builder bound to this component.
        return new FragmentScopeBuilder(this);
    }

    @Override
    public ViewScopeBuilder viewComponentBuilder() {
        // Each call returns a new view builder bound to this component, the same as for fragments.
        return new ViewScopeBuilder(this);
    }

    /**
     * Builds a new FeatureExperimentChecker on every call; nothing is cached.
     */
    public final FeatureExperimentChecker repository() {
        // The provider's result is cast here, so a value of any other type throws
        // ClassCastException at this point, not later.
        return new FeatureExperimentChecker((UserRepository) this.singletonComponent.userRepositoryProvider.get());
    }

    /**
     * Builds a fresh name set and a new ViewModelScopeBuilder on every call, then passes both with 17 to
     * ViewModelFactoryHolder.
     */
    public final ViewModelFactoryHolder createHiltViewModelFactory() {
        // The builder is local, so separate calls never share names, and each call adds all 50
        // again.
        KeyListBuilder mapBuilder = new KeyListBuilder(0);
        // First name, so it takes position 0.
        mapBuilder.add("com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel");
        // BrowseBucketViewModel above holds position 2 and this name holds 3; they are distinct
        // entries.
        mapBuilder.add("com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel");
        mapBuilder.add("com.app.tgtg.activities.charity.CharityDocumentsViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel");
        // DemographicsViewModel is the eighth name, at position 7.
        mapBuilder.add("com.app.tgtg.activities.demographics.DemographicsViewModel");
        mapBuilder.add("com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel");
        mapBuilder.add("com.app.tgtg.activities.donations.DonationViewModel");
        // EditDataViewModel is at position 10.
        mapBuilder.add("com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel");
        mapBuilder.add("com.app.tgtg.activities.postpurchase.email.EmailPromptViewModel");
        mapBuilder.add("com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel");
        mapBuilder.add("com.app.tgtg.activities.filter.FiltersViewModel");
        // The three Fragment view models take positions 14, 15 and 16.
        mapBuilder.add("com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel");
        mapBuilder.add("com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel");
        mapBuilder.add("com.app.tgtg.activities.main.fragments.mepage.FragmentMePageViewModel");
        mapBuilder.add("com.app.tgtg.activities.helpdesk.HelpCenterViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel");
        // IxneLorViewModel (position 19) comes before InviteFriendsViewModel (position 20), so the
        // list is not in plain alphabetical order. Positions follow the lines, not the names.
        mapBuilder.add("com.app.tgtg.activities.ixnelor.IxneLorViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsViewModel");
        mapBuilder.add("com.app.tgtg.activities.itemview.ItemViewViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabmepage.legal.LegalViewModel");
        mapBuilder.add("com.app.tgtg.activities.locationpicker.LocationPickerViewModel");
        mapBuilder.add("com.app.tgtg.activities.login.LoginViewModel");
        // MainActivityViewModel is the 26th name, at position 25.
        mapBuilder.add("com.app.tgtg.activities.main.MainActivityViewModel");
        mapBuilder.add("com.app.tgtg.customview.manufactureaddressfragment.ManufactureAddressFragmentViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedViewModel");
        mapBuilder.add("com.app.tgtg.activities.postpurchase.notification.NotificationExplanationViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsViewModel");
        mapBuilder.add("com.app.tgtg.activities.login.optin.OptInViewModel");
        // OrderListViewModelNew and OrderViewModel are separate names, at positions 31 and 32.
        mapBuilder.add("com.app.tgtg.activities.tabmepage.impact.orderList.OrderListViewModelNew");
        mapBuilder.add("com.app.tgtg.activities.orderview.OrderViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel");
        // PaymentViewModel (position 34) is a separate entry from PaymentDetailViewModel (position
        // 33).
        mapBuilder.add("com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel");
        mapBuilder.add("com.app.tgtg.activities.postpurchase.phone.DrareFenViewModel");
        mapBuilder.add("com.app.tgtg.activities.postpurchase.PostPurchaseViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileViewModel");
        mapBuilder.add("com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel");
        mapBuilder.add("com.app.tgtg.activities.rating.RatingViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabmepage.settings.SettingsViewModel");
        mapBuilder.add("com.app.tgtg.activities.login.SplashViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel");
        // ZenmeLixViewModel (position 45) and StoreViewModel (position 46) share a package but are
        // distinct names.
        mapBuilder.add("com.app.tgtg.activities.storeview.ZenmeLixViewModel");
        mapBuilder.add("com.app.tgtg.activities.storeview.StoreViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel");
        mapBuilder.add("com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedViewModel");
        // This is the last of 50 distinct names, at position 49. Inserting or removing a name
        // anywhere above shifts every later name's position by one.
        mapBuilder.add("com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel");
        // All three branches yield an unmodifiable set. With more than one entry, the set drops
        // duplicate names and keeps the order of the add calls, which is the order of the
        // ViewModelSwitchingProvider ids: HiltViewModelFactory finds a view model's id by its place.
        Set set;
        if (mapBuilder.items.isEmpty()) {
            set = Collections.emptySet();
        } else if (mapBuilder.items.size() == 1) {
            set = Collections.singleton(mapBuilder.items.get(0));
        } else {
            List items = mapBuilder.items;
            // LinkedHashSet copies the list, so later changes to mapBuilder.items never reach the
            // set. With the 50 distinct names above, the set holds 50 entries.
            set = Collections.unmodifiableSet(new LinkedHashSet<>(items));
        }
        // The scope builder receives the singleton and the activity-retained holder kept here, not
        // this ViewModelComponent. The value 17 goes to the holder unchanged.
        return new ViewModelFactoryHolder(set, 17, new ViewModelScopeBuilder(this.singletonComponent, this.activityRetainedHolder));
    }
}
