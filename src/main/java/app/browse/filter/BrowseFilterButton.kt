/*
 * Inflates browse_filter_button into itself during construction, passing 1 as the last base-view
 * argument; experimentManager is injected, not set here.
 */
package app.browse.filter

import android.content.Context
import animation.FeatureExperimentChecker
import app.browse.list.BaseCustomView
import com.app.tgtg.R
import javax.inject.Inject

class BrowseFilterButton(context: Context): BaseCustomView(context, null, 0, 1) {
    @Inject
    lateinit var experimentManager: FeatureExperimentChecker

    init {
        inflate(context, R.layout.browse_filter_button, this)
    }
}
