/*
 * Maps a tracking type from 1 to 8 to its fixed key string; any other number, such as 0 or 9,
 * throws NullPointerException.
 */
package app.di

fun getTrackingKey(type: Int) :String {
    return when (type) { 
        1 -> "app.CM_ItemsCount"
        2 -> "apptrk.CM_BrowseFilter"
        3 -> "apptrk.CC_QuantifyFootfall"
        4 -> "apptrk.CE_pushNotificationSettings"
        5 -> "apptrk.MNU_Celebration_Screen"
        6 -> "apptrk.MNU_Surprise_Level"
        7 -> "app.kano-demographics"
        8 -> "apptrk.kano_demographics_popup"
        else -> throw NullPointerException()
    }
}
