package app.main

import android.app.Activity
import android.view.MenuItem

/** The main screen's manufacturer tab item, which follows the user's settings while it is shown. */
class MenuTarget(val activity: Activity, val menu: MenuItem)
