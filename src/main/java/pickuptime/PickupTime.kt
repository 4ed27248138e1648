/*
 * Extension and top-level wrappers that let list code check and format pickup times on strings and
 * contexts. Each hands straight to one DateFormatter call and adds no logic of its own.
 */
package pickuptime

import android.content.Context
import animation.DateFormatter
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState

// Pickup windows as list rows show them; dates are the server's ISO date-times.
fun String?.isEmptyOrNull(): Boolean = isNullOrEmpty()

/**
 * The receiver is non-null here, unlike with parseDate, so callers check isEmptyOrNull first.
 */
fun String.isToday(): Boolean = DateFormatter.isToday(this)

fun String.isTomorrow(): Boolean = DateFormatter.isTomorrow(this)

fun String?.parseDate(): Long = DateFormatter.parseDate(this)

fun daysUntil(millis: Long): Long = DateFormatter.daysUntil(millis)

fun Context.formatPickupTime(interval: PickupInterval): String = DateFormatter.formatPickupTime(this, interval)

/**
 * interval and itemState may be null; shortDay goes to formatPickupInterval unchanged.
 */
fun Context.getPickupText(interval: PickupInterval?, itemState: ItemState?, shortDay: Boolean): String =
    DateFormatter.formatPickupInterval(this, interval, itemState, shortDay)
