/*
 * Each builder captures the parent components it is constructed with and creates a new child
 * component on every build call. Hilt calls setter methods before build: activity, fragment, view,
 * service, the saved-state holder and the view-model lifecycle. All of them ignore their argument
 * and return the builder, except savedStateHandle, which stores the handle for the view-model
 * providers. The components built for fragments and views take their application component from
 * the ViewModelComponent they were given. The fragment's component also takes its retained holder
 * from there, so these components share those objects.
 */
package app.di

import android.app.Activity
import android.app.Service
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/*
 * The builders through which Hilt's component managers create the hand-written components: the
 * retained holder from the application component, the activity-level ViewModelComponent from the
 * retained holder, the fragment-level ActivityComponent and the view-level ApplicationComponent from
 * the ViewModelComponent, the view models' ViewModelProviders from the retained holder, and the
 * ServiceComponent from the application component.
 */

class RetainedComponentBuilder(val singletonComponent: AppComponent) : ActivityRetainedComponentBuilder {
    /**
     * The holder is ignored, so the built ComponentManagerHolder depends only on the application
     * component.
     */
    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

    /**
     * Each call makes a new holder; none is cached here.
     */
    override fun build(): ComponentManagerHolder = ComponentManagerHolder(singletonComponent)
}

class ActivityScopeBuilder(
    val singletonComponent: AppComponent,
    val retainedHolder: ComponentManagerHolder,
) : ActivityComponentBuilder {
    /**
     * The activity is not kept, so every ViewModelComponent this builder builds is made from the
     * same two parents.
     */
    override fun activity(activity: Activity): ActivityComponentBuilder = this

    override fun build(): ViewModelComponent = ViewModelComponent(singletonComponent, retainedHolder)
}

class FragmentScopeBuilder(val activityComponent: ViewModelComponent) : FragmentComponentBuilder {
    override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

    override fun build(): ActivityComponent = ActivityComponent(
        activityComponent.singletonComponent,
        activityComponent.activityRetainedHolder,
        activityComponent,
    )
}

class ViewScopeBuilder(val activityComponent: ViewModelComponent) : ViewComponentBuilder {
    override fun view(view: View): ViewComponentBuilder = this

    override fun build(): ApplicationComponent = ApplicationComponent(activityComponent.singletonComponent, activityComponent)
}

class ServiceScopeBuilder(val singletonComponent: AppComponent) : ServiceComponentBuilder {
    override fun service(service: Service): ServiceComponentBuilder = this

    override fun build(): ServiceComponent = ServiceComponent(singletonComponent)
}

class ViewModelScopeBuilder(
    val singletonComponent: AppComponent,
    val retainedHolder: ComponentManagerHolder,
) : ViewModelComponentBuilder {
    /**
     * Null until savedStateHandle is called; build needs it set.
     */
    private var handle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { this.handle = handle }

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    /**
     * Calling build before savedStateHandle throws NullPointerException from the !! on handle.
     */
    override fun build(): ViewModelProviders = ViewModelProviders(singletonComponent, retainedHolder, handle!!)
}
