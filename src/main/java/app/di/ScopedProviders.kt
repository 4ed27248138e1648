package app.di

import dagger.internal.DoubleCheck
import javax.inject.Provider

/** Scoped bindings: the instance of a [SwitchingProvider] case, created once and then kept. */
object ScopedProviders {
    fun create(component: AppComponent, id: Int): Provider<*> =
        DoubleCheck.provider(SwitchingProvider(component, id) as Provider<Any?>)
}
