package adapters

import android.view.View

/**
 * An entry that a [app.adapters.RememberCache] holds: the view it lives in. An update of
 * app.view.walk.AnimationUpdateListener type 0 redraws that view's parent.
 */
class RememberEntry(@JvmField val container: View)
