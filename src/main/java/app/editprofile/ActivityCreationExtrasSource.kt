/*
 * Supplies the activity's default ViewModel creation extras when invoked, as a no-argument
 * function returning Any.
 */
package app.editprofile

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasSource(private val activity: ComponentActivity, private val index: Int) : () -> Any {
    private fun provideCreationExtras(): CreationExtras {
        return this.activity.getDefaultViewModelCreationExtras()
    }

    override fun invoke(): Any {
        // Both branches call the same provider, so every index, odd or even, yields the activity's
        // default creation extras.
        return if (index == 1 || index == 3 || index == 5 || index == 7 || index == 9 || index == 11 || index == 13 || index == 15 || index == 17 || index == 19) {
            provideCreationExtras()
        } else{
            provideCreationExtras()
        }
    }
}
