package menu

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView

/** The bottom bar's shown tab was chosen again: it stays as it is. */
interface ItemReselectedListener : NavigationBarView.OnItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {}
}
