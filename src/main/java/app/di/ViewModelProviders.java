/*
 * Serves as Hilt's ViewModelComponent for one SavedStateHandle. Its constructor builds fifty
 * ViewModelSwitchingProvider objects with ids 0 to 49, gives each one the singleton AppComponent
 * and this object, and keeps them in public fields. Nothing in this class calls them. Under the
 * ordering rule stated in ViewModelComponent, each provider's id matches the position of a view
 * model name in the factory holder's set, so the two lists must change together. The handle and
 * the singleton are the only other state. A static helper builds FeatureExperimentChecker
 * instances from the singleton's user repository.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import app.tracking.UserRepository;

import animation.FeatureExperimentChecker;

import dagger.hilt.internal.GeneratedComponent;

public final class ViewModelProviders implements dagger.hilt.android.components.ViewModelComponent, GeneratedComponent {
    /**
     * Fields are declared in the text order of their names, so viewModelFactory10 to 19 come
     * before viewModelFactory2. The constructor fills them in numeric order.
     */
    public ViewModelSwitchingProvider viewModelFactory0;
    /**
     * Id 1, which lines up with AutoRefundViewModel by position.
     */
    public ViewModelSwitchingProvider viewModelFactory1;
    /**
     * Id 10, which lines up with EditDataViewModel, the 11th name.
     */
    public ViewModelSwitchingProvider viewModelFactory10;
    public ViewModelSwitchingProvider viewModelFactory11;
    public ViewModelSwitchingProvider viewModelFactory12;
    public ViewModelSwitchingProvider viewModelFactory13;
    public ViewModelSwitchingProvider viewModelFactory14;
    public ViewModelSwitchingProvider viewModelFactory15;
    public ViewModelSwitchingProvider viewModelFactory16;
    public ViewModelSwitchingProvider viewModelFactory17;
    public ViewModelSwitchingProvider viewModelFactory18;
    public ViewModelSwitchingProvider viewModelFactory19;
    /**
     * Id 2. It is declared after viewModelFactory19 but is built third in the constructor.
     */
    public ViewModelSwitchingProvider viewModelFactory2;
    public ViewModelSwitchingProvider viewModelFactory20;
    public ViewModelSwitchingProvider viewModelFactory21;
    public ViewModelSwitchingProvider viewModelFactory22;
    public ViewModelSwitchingProvider viewModelFactory23;
    public ViewModelSwitchingProvider viewModelFactory24;
    /**
     * Id 25, which matches MainActivityViewModel by position.
     */
    public ViewModelSwitchingProvider viewModelFactory25;
    public ViewModelSwitchingProvider viewModelFactory26;
    public ViewModelSwitchingProvider viewModelFactory27;
    public ViewModelSwitchingProvider viewModelFactory28;
    public ViewModelSwitchingProvider viewModelFactory29;
    /**
     * Id 3, which lines up with BrowseViewModel.
     */
    public ViewModelSwitchingProvider viewModelFactory3;
    public ViewModelSwitchingProvider viewModelFactory30;
    public ViewModelSwitchingProvider viewModelFactory31;
    public ViewModelSwitchingProvider viewModelFactory32;
    public ViewModelSwitchingProvider viewModelFactory33;
    public ViewModelSwitchingProvider viewModelFactory34;
    public ViewModelSwitchingProvider viewModelFactory35;
    public ViewModelSwitchingProvider viewModelFactory36;
    public ViewModelSwitchingProvider viewModelFactory37;
    public ViewModelSwitchingProvider viewModelFactory38;
    public ViewModelSwitchingProvider viewModelFactory39;
    /**
     * Id 4, which lines up with CharityDocumentsViewModel.
     */
    public ViewModelSwitchingProvider viewModelFactory4;
    public ViewModelSwitchingProvider viewModelFactory40;
    public ViewModelSwitchingProvider viewModelFactory41;
    public ViewModelSwitchingProvider viewModelFactory42;
    public ViewModelSwitchingProvider viewModelFactory43;
    public ViewModelSwitchingProvider viewModelFactory44;
    public ViewModelSwitchingProvider viewModelFactory45;
    public ViewModelSwitchingProvider viewModelFactory46;
    public ViewModelSwitchingProvider viewModelFactory47;
    public ViewModelSwitchingProvider viewModelFactory48;
    /**
     * Id 49, the highest, which matches the last name, VoucherDetailViewModel.
     */
    public ViewModelSwitchingProvider viewModelFactory49;
    public ViewModelSwitchingProvider viewModelFactory5;
    public ViewModelSwitchingProvider viewModelFactory6;
    public ViewModelSwitchingProvider viewModelFactory7;
    public ViewModelSwitchingProvider viewModelFactory8;
    public ViewModelSwitchingProvider viewModelFactory9;

    /**
     * The same AppComponent object is passed to every provider.
     */
    public final AppComponent singletonComponent;
    /**
     * Stored as given. Each provider can reach it through the reference to this object that it
     * receives.
     */
    public final SavedStateHandle handle;

    public ViewModelProviders(AppComponent appComponent, ComponentManagerHolder componentManagerHolder, SavedStateHandle handle) {
        // This assignment must stay before the provider lines below, because they read this field.
        // If it moved after them, ids 1 to 49 would receive null.
        this.singletonComponent = appComponent;
        // Also set before any provider is made, so the handle is already in place when the
        // providers get this.
        this.handle = handle;
        // This line passes the parameter, while the lines below pass the field assigned from it,
        // so all fifty providers get the same object.
        this.viewModelFactory0 = new ViewModelSwitchingProvider(appComponent, this, 0);
        // Each provider receives this before the constructor has finished, so fields assigned on
        // later lines are still null at that moment.
        this.viewModelFactory1 = new ViewModelSwitchingProvider(this.singletonComponent, this, 1);
        this.viewModelFactory2 = new ViewModelSwitchingProvider(this.singletonComponent, this, 2);
        this.viewModelFactory3 = new ViewModelSwitchingProvider(this.singletonComponent, this, 3);
        this.viewModelFactory4 = new ViewModelSwitchingProvider(this.singletonComponent, this, 4);
        this.viewModelFactory5 = new ViewModelSwitchingProvider(this.singletonComponent, this, 5);
        this.viewModelFactory6 = new ViewModelSwitchingProvider(this.singletonComponent, this, 6);
        this.viewModelFactory7 = new ViewModelSwitchingProvider(this.singletonComponent, this, 7);
        this.viewModelFactory8 = new ViewModelSwitchingProvider(this.singletonComponent, this, 8);
        this.viewModelFactory9 = new ViewModelSwitchingProvider(this.singletonComponent, this, 9);
        // Ids rise by one per line. The number passed is the id, regardless of where the field is
        // declared.
        this.viewModelFactory10 = new ViewModelSwitchingProvider(this.singletonComponent, this, 10);
        this.viewModelFactory11 = new ViewModelSwitchingProvider(this.singletonComponent, this, 11);
        this.viewModelFactory12 = new ViewModelSwitchingProvider(this.singletonComponent, this, 12);
        this.viewModelFactory13 = new ViewModelSwitchingProvider(this.singletonComponent, this, 13);
        this.viewModelFactory14 = new ViewModelSwitchingProvider(this.singletonComponent, this, 14);
        this.viewModelFactory15 = new ViewModelSwitchingProvider(this.singletonComponent, this, 15);
        this.viewModelFactory16 = new ViewModelSwitchingProvider(this.singletonComponent, this, 16);
        this.viewModelFactory17 = new ViewModelSwitchingProvider(this.singletonComponent, this, 17);
        this.viewModelFactory18 = new ViewModelSwitchingProvider(this.singletonComponent, this, 18);
        this.viewModelFactory19 = new ViewModelSwitchingProvider(this.singletonComponent, this, 19);
        this.viewModelFactory20 = new ViewModelSwitchingProvider(this.singletonComponent, this, 20);
        this.viewModelFactory21 = new ViewModelSwitchingProvider(this.singletonComponent, this, 21);
        this.viewModelFactory22 = new ViewModelSwitchingProvider(this.singletonComponent, this, 22);
        this.viewModelFactory23 = new ViewModelSwitchingProvider(this.singletonComponent, this, 23);
        this.viewModelFactory24 = new ViewModelSwitchingProvider(this.singletonComponent, this, 24);
        this.viewModelFactory25 = new ViewModelSwitchingProvider(this.singletonComponent, this, 25);
        this.viewModelFactory26 = new ViewModelSwitchingProvider(this.singletonComponent, this, 26);
        this.viewModelFactory27 = new ViewModelSwitchingProvider(this.singletonComponent, this, 27);
        this.viewModelFactory28 = new ViewModelSwitchingProvider(this.singletonComponent, this, 28);
        this.viewModelFactory29 = new ViewModelSwitchingProvider(this.singletonComponent, this, 29);
        this.viewModelFactory30 = new ViewModelSwitchingProvider(this.singletonComponent, this, 30);
        this.viewModelFactory31 = new ViewModelSwitchingProvider(this.singletonComponent, this, 31);
        this.viewModelFactory32 = new ViewModelSwitchingProvider(this.singletonComponent, this, 32);
        this.viewModelFactory33 = new ViewModelSwitchingProvider(this.singletonComponent, this, 33);
        this.viewModelFactory34 = new ViewModelSwitchingProvider(this.singletonComponent, this, 34);
        this.viewModelFactory35 = new ViewModelSwitchingProvider(this.singletonComponent, this, 35);
        this.viewModelFactory36 = new ViewModelSwitchingProvider(this.singletonComponent, this, 36);
        this.viewModelFactory37 = new ViewModelSwitchingProvider(this.singletonComponent, this, 37);
        this.viewModelFactory38 = new ViewModelSwitchingProvider(this.singletonComponent, this, 38);
        this.viewModelFactory39 = new ViewModelSwitchingProvider(this.singletonComponent, this, 39);
        this.viewModelFactory40 = new ViewModelSwitchingProvider(this.singletonComponent, this, 40);
        this.viewModelFactory41 = new ViewModelSwitchingProvider(this.singletonComponent, this, 41);
        this.viewModelFactory42 = new ViewModelSwitchingProvider(this.singletonComponent, this, 42);
        this.viewModelFactory43 = new ViewModelSwitchingProvider(this.singletonComponent, this, 43);
        this.viewModelFactory44 = new ViewModelSwitchingProvider(this.singletonComponent, this, 44);
        this.viewModelFactory45 = new ViewModelSwitchingProvider(this.singletonComponent, this, 45);
        this.viewModelFactory46 = new ViewModelSwitchingProvider(this.singletonComponent, this, 46);
        this.viewModelFactory47 = new ViewModelSwitchingProvider(this.singletonComponent, this, 47);
        this.viewModelFactory48 = new ViewModelSwitchingProvider(this.singletonComponent, this, 48);
        // Last provider, id 49, giving one provider per name in ViewModelComponent's 50-entry
        // list.
        this.viewModelFactory49 = new ViewModelSwitchingProvider(this.singletonComponent, this, 49);
    }

    /**
     * Static twin of ViewModelComponent.repository. It builds a new checker on each call.
     */
    public static FeatureExperimentChecker repository(ViewModelProviders providers) {
        // Dereferences providers directly, so passing null throws NullPointerException. The cast
        // throws if the provider yields another type.
        return new FeatureExperimentChecker((UserRepository) providers.singletonComponent.userRepositoryProvider.get());
    }
}
