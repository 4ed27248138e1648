/*
 * Returns the activity's default ViewModel factory or its ViewModel store when invoked, picked by
 * the index given at construction.
 */
package app.editprofile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class ActivityViewModelSource(private val activity: ComponentActivity, private val index: Int) : () -> Any {
    private fun provideViewModelFactory(): ViewModelProvider.Factory {
        return this.activity.getDefaultViewModelProviderFactory()
    }

    private fun provideViewModelStore(): ViewModelStore {
        return this.activity.getViewModelStore()
    }

    /**
     * The result is typed Any, so callers cast it by index: 4 yields the factory, while 5 or 20
     * yields the store.
     */
    override fun invoke(): Any {
        // Even indexes up to 18 supply the factory, every other index the store.
        return if (index == 0 || index == 2 || index == 4 || index == 6 || index == 8 || index == 10 || index == 12 || index == 14 || index == 16 || index == 18) {
            provideViewModelFactory()
        } else{
            provideViewModelStore()
        }
    }
}
