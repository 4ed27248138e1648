/*
 * Returns one of three objects tied to the fragment, chosen by a type code fixed at construction:
 * the store from ActivityOwners.activityStore, the fragment itself, or the factory from
 * ActivityOwners.activityFactory.
 */
package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import owners.ActivityOwners

class FragmentOwnerLambda(
  private val `$fragment`: Fragment,
  private val type: Int) : () -> Any? {
   fun defaultViewModelFactory(): ViewModelProvider.Factory =
      ActivityOwners.activityFactory(`$fragment`, "requireActivity().defaultViewModelProviderFactory")

  fun viewModelStore(): ViewModelStore =
      ActivityOwners.activityStore(`$fragment`, "requireActivity().viewModelStore")

   override fun invoke(): Any? {
     return when (type) {
         // Codes missing from both lists fall to the factory; for example, type 3 returns
         // defaultViewModelFactory().
         0, 2, 5, 9, 11, 13, 15 -> 
            viewModelStore()
        7, 8, 4 -> 
            `$fragment`
        else -> defaultViewModelFactory()
    }
  }
}
