package app.badges

import android.content.Context

// A badge that a store has earned: its icon, its label, and its title, a string resource that
// takes the badge's value
interface StoreBadge {
    val title: Int
    val value: Int

    fun icon(): Int

    fun label(context: Context): String
}
