/*
 * Shared activity base that chooses its setup and its injection from one integer index fixed at
 * construction. By that index, the constructor either calls ComposeUtils.addContextListener with a
 * numeric code or adds a ContextAttachListener. Later, injectMembers switches on the same index,
 * casts this to one concrete activity type and generatedComponent() to that activity's component,
 * then copies provider values from the shared singletonComponent into the activity's fields. The
 * injected2 flag lets the injection body run at most once per instance, so repeated calls leave
 * the fields as first set.
 */
package app.activity.base;

import app.activity.BaseDisposableActivity;

import app.di.ComposeUtils;
import app.di.ViewModelComponent;

import app.order.ManufacturerOrderComponent;
import app.order.OrderActivityComponent;

import app.tracking.UserRepository;

import animation.ItemEventTracker;

import app.order2.AuthRepository;
import app.order2.UserSession;

import app.main.MainComponent;

import app.manufacturers.ManufacturerItemComponent;

import app.itemview.ItemViewComponent;

import app.helpdesk.OrderApiService;

import app.order.listeners.ContextAttachListener;
import app.order.listeners.OrderListComponent;

import animations.LocationPickerComponent;

import app.login.LoginComponent;
import app.login.optin.OptInComponent;
import app.login.terms.TermsAccessComponent;

import app.emailcode.login.EmailAccessComponent;
import app.emailcode.login.EmailCodeAccessComponent;

import onboarding.OnboardingComponent;

import app.alviza.AlviZaComponent;

import app.legal.LegalComponent;

import app.telvarex.TelvaRexComponent;

import app.impact.Co2eSavedComponent;

import app.refund.AutoRefundComponent;

import account.ContactUsComponent;

import app.browse.bucket.BrowseBucketComponent;

import app.zenmelix.StoreViewComponent;

import rating.RatingComponent;

import app.postpurchase.PostPurchaseComponent;

import app.donation.DonationComponent;

import app.navigation.destination.HelpCenterComponent;

import app.ixnelor.anim.IxneLorComponent;

import app.manufacturer.about.ManufacturerAboutComponent;

import deeplink.DeepLinkComponent;

import demographics.DemographicsComponent;

import com.app.tgtg.activities.charity.CharityDocumentsActivity;
import com.app.tgtg.activities.deeplink.DeepLinkActivity;
import com.app.tgtg.activities.demographics.DemographicsActivity;
import com.app.tgtg.activities.donations.DonationActivity;
import com.app.tgtg.activities.helpdesk.HelpCenterActivity;
import com.app.tgtg.activities.ixnelor.IxneLorActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.locationpicker.LocationPickerActivity;
import com.app.tgtg.activities.login.LoginActivity;
import com.app.tgtg.activities.login.email.EmailAccessActivity;
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity;
import com.app.tgtg.activities.login.onboarding.OnboardingActivity;
import com.app.tgtg.activities.login.optin.OptInActivity;
import com.app.tgtg.activities.login.terms.TermsAccessActivity;
import com.app.tgtg.activities.main.MainActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity;
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity;
import com.app.tgtg.activities.rating.RatingActivity;
import com.app.tgtg.activities.storeview.StoreViewActivity;
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity;
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity;
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity;
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity;
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity;
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity;
import com.app.tgtg.activities.tabmepage.legal.LegalActivity;
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity;

/**
 * Each subclass must pass the index that matches its own concrete type. injectMembers casts this
 * to the activity type tied to that index, and any other index makes the cast throw
 * ClassCastException.
 */
public abstract class InjectableActivity extends BaseDisposableActivity {
    // Selects which concrete activity this shared base injects into.
    public final int activityIndex;

    /**
     * activityIndex is assigned before anything else because the switch below reads it to pick the
     * listener.
     */
    public InjectableActivity(int idx) {
        this.activityIndex = idx;
        // False is also the field's default value. Here it marks that injectMembers has not yet
        // run for this instance.
        injected2 = false;
        // Indexes 1 to 8 pass codes 3 to 10 (index plus 2), and indexes 9 to 26 pass codes 12 to
        // 29 (index plus 3). For example, index 8 passes 10 and index 9 passes 12, so no index
        // passes 11.
        switch (activityIndex) {
            case 1: ComposeUtils.addContextListener(this, 3); break;
            case 2: ComposeUtils.addContextListener(this, 4);break;
            case 3: ComposeUtils.addContextListener(this, 5);break;
            case 4: ComposeUtils.addContextListener(this, 6);break;
            case 5: ComposeUtils.addContextListener(this, 7);break;
            case 6: ComposeUtils.addContextListener(this, 8);break;
            case 7: ComposeUtils.addContextListener(this, 9);break;
            case 8: ComposeUtils.addContextListener(this, 10);break;
            case 9: ComposeUtils.addContextListener(this, 12);break;
            case 10: ComposeUtils.addContextListener(this, 13);break;
            case 11: ComposeUtils.addContextListener(this, 14);break;
            case 12: ComposeUtils.addContextListener(this, 15);break;
            case 13: ComposeUtils.addContextListener(this, 16);break;
            case 14: ComposeUtils.addContextListener(this, 17);break;
            case 15: ComposeUtils.addContextListener(this, 18);break;
            case 16: ComposeUtils.addContextListener(this, 19);break;
            case 17: ComposeUtils.addContextListener(this, 20);break;
            case 18: ComposeUtils.addContextListener(this, 21);break;
            case 19: ComposeUtils.addContextListener(this, 22);break;
            case 20: ComposeUtils.addContextListener(this, 23);break;
            case 21: ComposeUtils.addContextListener(this, 24);break;
            case 22: ComposeUtils.addContextListener(this, 25);break;
            case 23: ComposeUtils.addContextListener(this, 26);break;
            case 24: ComposeUtils.addContextListener(this, 27);break;
            case 25: ComposeUtils.addContextListener(this, 28);break;
            case 26: ComposeUtils.addContextListener(this, 29);break;
            // Indexes 27, 28 and 29 bypass ComposeUtils and add a ContextAttachListener directly,
            // with codes 0, 1 and 2 in that order.
            case 27: addOnContextAvailableListener(new ContextAttachListener(this, 0));break;
            case 28: addOnContextAvailableListener(new ContextAttachListener(this, 1));break;
            case 29: addOnContextAvailableListener(new ContextAttachListener(this, 2));break;
            // Index 0, and any index outside 1 to 29, reaches this branch and passes code 2.
            default: ComposeUtils.addContextListener(this, 2); break;
        }
    }

    /**
     * Becomes true at the start of the first injection and is never reset here, so every later
     * call to injectMembers skips the assignments.
     */
    public boolean injected2;

    /**
     * Index 0 injects CharityDocumentsActivity. The default branch, which serves index 29 and any
     * value outside 0 to 28, injects PrivacyActionActivity.
     */
    @Override
    public final void injectMembers() {
        // Only the branch for this instance's own activityIndex can succeed, because the casts in
        // every other branch would fail for its type.
        switch (activityIndex) {
            // Every case reads tokenManagerProvider through singletonComponent. Only indexes 6, 14, 17,
            // 18 and 22 fill further fields.
            case 0: {
                if (!injected2) {
                    // The flag is set before the component is read. If generatedComponent() or a
                    // provider's get() throws, injected2 is already true and a later call will not
                    // retry.
                    injected2 = true;
                    // Only case 0 goes through ActivityEntryPoint. Both this cast and the next one
                    // to ViewModelComponent are checked at run time, so generatedComponent() must
                    // return an object that is both.
                    ActivityEntryPoint component =(ActivityEntryPoint)  generatedComponent();
                    ((CharityDocumentsActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) component).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            // Pattern shared by the single-field cases: cast generatedComponent() to the
            // activity's own component interface, then to ViewModelComponent, and set only
            // tokenManager, casting the provider's result to AuthRepository.
            case 1: {
                if (!injected2) {
                    injected2 = true;
                    ((DeepLinkActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((DeepLinkComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 2: {
                if (!injected2) {
                    injected2 = true;
                    ((DemographicsActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((DemographicsComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 3: {
                if (!injected2) {
                    injected2 = true;
                    ((DonationActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((DonationComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 4: {
                if (!injected2) {
                    injected2 = true;
                    ((HelpCenterActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((HelpCenterComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 5: {
                if (!injected2) {
                    injected2 = true;
                    ((IxneLorActivity) this).tokenManager =
                            (AuthRepository) ((ViewModelComponent) ((IxneLorComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 6: {
                if (!injected2) {
                    injected2 = true;
                    // The activity and its component are held in locals because this case sets two
                    // fields and then calls repository() on the same component.
                    ItemViewActivity ref = (ItemViewActivity) this;
                    ViewModelComponent component =(ViewModelComponent)  ((ItemViewComponent) generatedComponent());
                    // Read from tokenManagerProvider first, before clockProvider, within the same
                    // call.
                    ref.tokenManager = (AuthRepository) component.singletonComponent.tokenManagerProvider.get();
                    // paymentHandler comes from the same singletonComponent as tokenManager.
                    ref.paymentHandler = (ItemEventTracker) component.singletonComponent.clockProvider.get();
                    // repository() runs only after both fields are assigned, and its return value
                    // is not stored in any field.
                    component.repository();
                }
                break;
            }
            case 7: {
                if (!injected2) {
                    injected2 = true;
                    ((LocationPickerActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((LocationPickerComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 8: {
                if (!injected2) {
                    injected2 = true;
                    ((LoginActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((LoginComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 9: {
                if (!injected2) {
                    injected2 = true;
                    ((EmailAccessActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((EmailAccessComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }

            case 10: {
                if (!injected2) {
                    injected2 = true;
                    ((EmailCodeAccessActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((EmailCodeAccessComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 11: {
                if (!injected2) {
                    injected2 = true;
                    ((OnboardingActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((OnboardingComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 12: {
                if (!injected2) {
                    injected2 = true;
                    ((OptInActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((OptInComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 13: {
                if (!injected2) {
                    injected2 = true;
                    ((TermsAccessActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((TermsAccessComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 14: {
                if (!injected2) {
                    injected2 = true;
                    MainActivity ref = (MainActivity) this;
                    ViewModelComponent component =(ViewModelComponent)  ((MainComponent) generatedComponent());
                    ref.tokenManager = (AuthRepository) ((ViewModelComponent) component).singletonComponent.tokenManagerProvider.get();
                    // Unlike tokenManager, this value is not taken from the component. It is
                    // whatever the static UserSession.INSTANCE holds when injection runs.
                    ref.userDataManager = UserSession.INSTANCE;
                }
                break;
            }
            case 15: {
                if (!injected2) {
                    injected2 = true;
                    ((ManufacturerItemDetailsActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((ManufacturerItemComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 16: {
                if (!injected2) {
                    injected2 = true;
                    // Although this case keeps locals like the multi-field cases, it sets only
                    // tokenManager.
                    ManufacturerAboutActivity ref = (ManufacturerAboutActivity) this;
                    ViewModelComponent component =(ViewModelComponent)  ((ManufacturerAboutComponent) generatedComponent());
                    ref.tokenManager = (AuthRepository) ((ViewModelComponent) component).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 17: {
                if (!injected2) {
                    injected2 = true;
                    // Cases 17 and 18 are the only ones that read userRepositoryProvider.
                    ManufacturerOrderActivity ref = (ManufacturerOrderActivity) this;
                    ViewModelComponent component = (ViewModelComponent) ((ManufacturerOrderComponent) generatedComponent());
                    ref.tokenManager = (AuthRepository) component.singletonComponent.tokenManagerProvider.get();
                    // Each injection builds a new OrderApiService around the UserRepository from
                    // the provider, so each ManufacturerOrderActivity instance gets its own.
                    ref.analyticsHelper = new OrderApiService((UserRepository) component.singletonComponent.userRepositoryProvider.get());
                }
                break;
            }
            case 18: {
                if (!injected2) {
                    injected2 = true;
                    OrderActivity ref = (OrderActivity) this;
                    ViewModelComponent component = (ViewModelComponent) ((OrderActivityComponent) generatedComponent());
                    ref.tokenManager = (AuthRepository) ((ViewModelComponent) component).singletonComponent.tokenManagerProvider.get();
                    // Built the same way as in case 17, but stored in helpDeskConstant rather than
                    // analyticsHelper, so code reading the service must use the field of the
                    // activity type it holds.
                    ref.helpDeskConstant = new OrderApiService((UserRepository) component.singletonComponent.userRepositoryProvider.get());
                }
                break;
            }
            case 19: {
                if (!injected2) {
                    injected2 = true;
                    ((PostPurchaseActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((PostPurchaseComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 20: {
                if (!injected2) {
                    injected2 = true;
                    ((RatingActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((RatingComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 21: {
                if (!injected2) {
                    injected2 = true;
                    ((StoreViewActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((StoreViewComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 22: {
                if (!injected2) {
                    injected2 = true;
                    // Like case 6, this case sets tokenManager and paymentHandler, but it makes no
                    // repository() call afterwards.
                    BrowseBucketActivity ref = (BrowseBucketActivity) this;
                    ViewModelComponent component = (ViewModelComponent) ((BrowseBucketComponent) generatedComponent());
                    ref.tokenManager = (AuthRepository) ((ViewModelComponent) component).singletonComponent.tokenManagerProvider.get();
                    // Same provider as for index 6, so both activities read paymentHandler from
                    // singletonComponent.
                    ref.paymentHandler = (ItemEventTracker) component.singletonComponent.clockProvider.get();
                }
                break;
            }
            case 23: {
                if (!injected2) {
                    injected2 = true;
                    ((ContactUsActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((ContactUsComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }

            case 24: {
                if (!injected2) {
                    injected2 = true;
                    ((AutoRefundActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((AutoRefundComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            case 25: {
                if (!injected2) {
                    injected2 = true;
                    ((Co2eSavedActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((Co2eSavedComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            // MoneySavedActivity is cast against TelvaRexComponent here, so generatedComponent()
            // for that activity must implement that interface as well as ViewModelComponent.
            case 26: {
                if (!injected2) {
                    injected2 = true;
                    ((MoneySavedActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((TelvaRexComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            // OrderListActivity is index 27, the index for which the constructor adds a
            // ContextAttachListener with code 0.
            case 27: {
                if (!injected2) {
                    injected2 = true;
                    ((OrderListActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((OrderListComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            // LegalActivity is index 28, which the constructor pairs with a ContextAttachListener
            // using code 1.
            case 28: {
                if (!injected2) {
                    injected2 = true;
                    ((LegalActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((LegalComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
            // Index 29, which the constructor pairs with ContextAttachListener code 2, lands here,
            // as does any value outside 0 to 28. For any instance that is not a
            // PrivacyActionActivity, the cast below throws ClassCastException.
            default: {
                if (!injected2) {
                    // Same once-only rule as every other case: the flag is set before
                    // AlviZaComponent is read.
                    injected2 = true;
                    ((PrivacyActionActivity) this).tokenManager = (AuthRepository) ((ViewModelComponent) ((AlviZaComponent) generatedComponent())).singletonComponent.tokenManagerProvider.get();
                }
                break;
            }
        }
        }
    }
