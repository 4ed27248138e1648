package menu

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView

/** A bottom bar or drawer item was chosen; the item is shown as selected. */
interface ItemSelectedListener : NavigationBarView.OnItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {
    fun onItemSelected(item: MenuItem)

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        onItemSelected(item)
        return true
    }
}
