package app.di

import androidx.appcompat.app.AlertDialog

/**
 * The receiver of [configureAnalytics]: it takes the dialog that the builder creates ([i]) and then
 * shows it ([c]). The first commit typed it as a shortened library name that could not be identified
 * (`measurement.j3_2`, where the code shrinker had merged two classes); this holds the two members
 * that the function calls. Nothing calls configureAnalytics.
 */
interface DialogHost {
    fun i(dialog: AlertDialog)

    fun c()
}
