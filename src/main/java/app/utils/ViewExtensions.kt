package app.utils

import android.view.View

// The opening tag of a link to this address; strings close it with "</a>"
fun String.toLinkOpenTag(): String = "<a href=\"$this\">"

fun View.showIf(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
