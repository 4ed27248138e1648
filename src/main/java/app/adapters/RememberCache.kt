package app.adapters

import android.content.Context
import app.action.ActivityHelper
import app.di.AppComponent
import app.network.HttpClientFactory
import app.preferences.PreferencesModule
import app.rules.ConfigProvider
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * Holds an [entry] for the user that [kind] names. Kind 18 supplies the application's
 * [AppComponent], built once by the application's component manager, for the application in entry.
 */
class RememberCache(val kind: Int, val entry: Any?) : ComponentSupplier {
    override fun get(): Any = when (kind) {
        18 -> AppComponent(
            ApplicationContextModule(entry as Context),
            ConfigProvider(),
            PreferencesModule(),
            ActivityHelper(),
            HttpClientFactory(),
        )
        else -> throw AssertionError(kind)
    }
}
