package menu

import com.google.android.material.navigation.NavigationView

/** The (debug) drawer's item choices, handled as the bottom bar's (ItemSelectedListener). */
interface NavigationListener : NavigationView.OnNavigationItemSelectedListener
