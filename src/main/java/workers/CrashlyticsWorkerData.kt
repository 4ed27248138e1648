package workers

import android.view.View

/** A one-view binding: the inflated root and the view the adapter fills (kind names the layout). */
class CrashlyticsWorkerData(val root: View, val kind: Int, val target: View)
