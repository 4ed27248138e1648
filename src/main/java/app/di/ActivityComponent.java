/*
 * Serves as Hilt's FragmentComponent and as the component behind a long list of app interfaces,
 * covering checkout, filters, help center, browse, discover, settings, address and more. It
 * declares no methods beyond its constructor. Its only state is the singleton AppComponent and a
 * ViewModelComponent, both set once when it is built and exposed as public final fields.
 */
package app.di;

import app.checkout.CheckoutComponent;
import dagger.hilt.android.components.FragmentComponent;
import app.checkout.CheckoutFlowComponent;
import app.filter.ui.FilterComponent;
import app.helpcenter.HelpCenterSectionComponent;
import app.helpcenter2.HelpCenterDetailComponent;
import app.consent.ConsentComponent;
import app.login.terms.TermsComponent;
import app.browse.BrowseComponent;
import app.browse.listeners.BrowseListenerComponent;
import app.browse.list.BrowseListComponent;
import app.discover.DiscoverComponent;
import app.discover.DiscoverFragmentComponent;
import app.favorites.FavoritesComponent;
import app.manufacturers.ManufacturersComponent;
import app.webview.WebViewComponent;
import app.postpurchase.email.EmailPromptComponent;
import app.listeners.ListenersComponent;
import app.viewmodel.ViewModelHostComponent;
import app.dispatch2.DispatchComponent;
import app.zenmelix.ZenmeLixComponent;
import app.store.signup.StoreSignupFlowComponent;
import app.checkout3.FourthContinuation;
import app.address.AddressComponent;
import animations.AnimationPreviewComponent;
import app.onboarding.OnboardingStepComponent;
import listadapters.AdapterComponent;
import images.ImageComponent;
import settings.SettingsComponent;
import helpsearch.HelpCenterSearchComponent;

import dagger.hilt.internal.GeneratedComponent;

/**
 * app.mepage.FragmentComponent is written with its package because the simple name
 * FragmentComponent already refers to the Hilt import; this class implements both interfaces.
 */
public final class ActivityComponent implements CheckoutComponent, CheckoutFlowComponent, FilterComponent, HelpCenterSectionComponent, HelpCenterSearchComponent, HelpCenterDetailComponent, AnimationPreviewComponent, ConsentComponent, OnboardingStepComponent, TermsComponent, BrowseComponent, BrowseListenerComponent, BrowseListComponent, DiscoverComponent, DiscoverFragmentComponent, FavoritesComponent, ManufacturersComponent, app.mepage.FragmentComponent, WebViewComponent, EmailPromptComponent, ListenersComponent, AdapterComponent, ImageComponent, SettingsComponent, ViewModelHostComponent, DispatchComponent, ZenmeLixComponent, StoreSignupFlowComponent, FourthContinuation, AddressComponent, FragmentComponent, GeneratedComponent {
    public final ViewModelComponent viewModelComponent;
    public final AppComponent singletonComponent;

    public ActivityComponent(AppComponent appComponent, ComponentManagerHolder componentManagerHolder, ViewModelComponent viewModelComponent) {
        this.singletonComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }
}
