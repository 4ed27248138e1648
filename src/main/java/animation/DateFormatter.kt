package animation

import android.content.Context
import android.text.format.DateUtils
import app.order2.AppSettings2
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

// The app's dates: the server's ISO date-times (pickup windows, purchase and refund times) read as
// epoch milliseconds against the server-corrected clock, and shown in the device's locale.
object DateFormatter {

    // The server's ISO date-time text, e.g. "2024-05-01T17:30:00Z"
    @JvmField
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME

    @JvmField
    val timestampUTCFormat: ThreadLocal<SimpleDateFormat> = ThreadLocal.withInitial {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    @JvmField
    val timestampLocalFormat: ThreadLocal<SimpleDateFormat> = ThreadLocal.withInitial {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
    }

    // The device clock corrected by the offset to the server clock that OrderSyncManager stores
    // under "timeScrew" (device ahead of server is positive).
    @JvmStatic
    fun now(): Long = System.currentTimeMillis() - AppSettings2.settings.getLong("timeScrew", 0L)

    @JvmStatic
    fun nowMillis(): Long = now()

    @JvmStatic
    fun currentTimeMillis(): Long = now()

    // Epoch milliseconds of an ISO date-time; a missing one is 0. Text that is no date-time throws
    // ParseException.
    @JvmStatic
    fun parse(iso: String?): Long {
        if (iso.isNullOrEmpty()) return 0L
        return try {
            ZonedDateTime.parse(iso, formatter).toInstant().toEpochMilli()
        } catch (e: DateTimeParseException) {
            throw ParseException(iso, e.errorIndex)
        }
    }

    @JvmStatic fun toMillis(iso: String?): Long = parse(iso)
    @JvmStatic fun parseToMillis(iso: String?): Long = parse(iso)
    @JvmStatic fun parseMillis(iso: String?): Long = parse(iso)
    @JvmStatic fun parseTime(iso: String?): Long = parse(iso)
    @JvmStatic fun parseDate(iso: String?): Long = parse(iso)
    @JvmStatic fun getTimeInMillis(iso: String?): Long = parse(iso)

    @JvmStatic
    fun millisUntil(iso: String?): Long = parse(iso) - now()

    // Whole days and hours from now until the given time, truncated (1.9 days gives 1)
    @JvmStatic
    fun daysUntil(millis: Long): Long = TimeUnit.MILLISECONDS.toDays(millis - now())

    @JvmStatic
    fun hoursUntil(millis: Long): Long = TimeUnit.MILLISECONDS.toHours(millis - now())

    @JvmStatic fun days(millis: Long): Long = daysUntil(millis)
    @JvmStatic fun hours(millis: Long): Long = hoursUntil(millis)
    @JvmStatic fun daysFromNow(millis: Long): Long = daysUntil(millis)

    private fun localDate(iso: String?): LocalDate? =
        if (iso.isNullOrEmpty()) null
        else Instant.ofEpochMilli(parse(iso)).atZone(ZoneId.systemDefault()).toLocalDate()

    private fun today(): LocalDate = Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()).toLocalDate()

    // Calendar days in the device's zone
    @JvmStatic
    fun isToday(iso: String?): Boolean = localDate(iso) == today()

    @JvmStatic
    fun isTomorrow(iso: String?): Boolean = localDate(iso) == today().plusDays(1)

    @JvmStatic
    fun isPickupToday(iso: String?): Boolean = isToday(iso)

    // Today or tomorrow: nearer days get a day label instead of a count of days
    @JvmStatic
    fun isNearDate(iso: String?): Boolean = isToday(iso) || isTomorrow(iso)

    // Already started (or at this moment)
    @JvmStatic
    fun isPast(iso: String?): Boolean = parse(iso) <= now()

    @JvmStatic
    fun isPastTimestamp(iso: String?): Boolean = isPast(iso)

    @JvmStatic
    fun isInFuture(iso: String?): Boolean = !isPast(iso)

    @JvmStatic
    fun isUpcoming(iso: String?): Boolean = !isPast(iso)

    // True once the given number of (bank) days after the ISO date have gone by
    @JvmStatic
    fun isDateReached(days: Int, iso: String?): Boolean =
        !iso.isNullOrEmpty() && parse(iso) + TimeUnit.DAYS.toMillis(days.toLong()) <= now()

    @JvmStatic fun isEstimatedDatePassed(bankDays: Int, iso: String?): Boolean = isDateReached(bankDays, iso)
    @JvmStatic fun isRefundCompleted(bankDays: Int, iso: String?): Boolean = isDateReached(bankDays, iso)
    @JvmStatic fun hasBankDaysPassed(bankDays: Int, iso: String?): Boolean = isDateReached(bankDays, iso)

    // Times of day and dates in the device's locale; a missing value gives ""
    @JvmStatic
    fun formatTime(context: Context, iso: String?): String =
        if (iso.isNullOrEmpty()) "" else android.text.format.DateFormat.getTimeFormat(context).format(Date(parse(iso)))

    @JvmStatic
    fun formatPickupTime(context: Context, iso: String?): String = formatTime(context, iso)

    @JvmStatic
    fun formatDateTime(context: Context, iso: String?): String =
        if (iso.isNullOrEmpty()) "" else DateUtils.formatDateTime(context, parse(iso), DateUtils.FORMAT_SHOW_TIME)

    // The time of day in the store's own zone (the device's when none is given)
    @JvmStatic
    fun formatZoned(iso: String?, timeZone: String?): String {
        if (iso.isNullOrEmpty()) return ""
        val zone = if (timeZone != null) ZoneId.of(timeZone) else ZoneId.systemDefault()
        return Instant.ofEpochMilli(parse(iso)).atZone(zone)
            .format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()))
    }

    @JvmStatic
    fun formatDate(context: Context, iso: String?): String =
        if (iso.isNullOrEmpty()) "" else DateUtils.formatDateTime(context, parse(iso), DateUtils.FORMAT_SHOW_DATE)

    // Weekday and date, e.g. "Monday, 6 May"
    @JvmStatic
    fun formatDay(context: Context, iso: String?): String =
        if (iso.isNullOrEmpty()) ""
        else DateUtils.formatDateTime(context, parse(iso), DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE)

    @JvmStatic
    fun formatDayLabel(context: Context, iso: String?): String = formatDay(context, iso)

    @JvmStatic
    fun formatDate(iso: String?): String =
        if (iso.isNullOrEmpty()) "" else DateFormat.getDateInstance(DateFormat.LONG).format(Date(parse(iso)))

    @JvmStatic fun formatUtcDate(iso: String?): String = formatDate(iso)
    @JvmStatic fun formatDateOnly(iso: String?): String = formatDate(iso)

    // A picker's date: month 0-based as in Calendar
    @JvmStatic
    fun formatDate(year: Int, month: Int, day: Int): String {
        val calendar = Calendar.getInstance().apply { clear(); set(year, month, day) }
        return DateFormat.getDateInstance(DateFormat.LONG).format(calendar.time)
    }

    @JvmStatic
    fun formatDisplayDate(year: Int, month: Int, day: Int): String = formatDate(year, month, day)

    // An order-history month: month 1-based as the server sends it, e.g. "May 2024"
    @JvmStatic
    fun formatMonthYear(month: Int, year: Int): String {
        val calendar = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
        return SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(calendar.time)
    }

    @JvmStatic
    fun formatMonth(month: Int, year: Int): String = formatMonthYear(month, year)

    // The window's times, e.g. "17:00 - 18:00"
    @JvmStatic
    fun formatPickupTime(context: Context, interval: PickupInterval): String =
        "${formatTime(context, interval.intervalStart)} - ${formatTime(context, interval.intervalEnd)}"

    // The pickup window as a listing shows it: closed when inactive today or without both ends,
    // else the times with "today", "tomorrow" or the day (abbreviated when shortDay).
    @JvmStatic
    @JvmOverloads
    fun formatPickupInterval(
        context: Context,
        interval: PickupInterval?,
        itemState: ItemState? = null,
        shortDay: Boolean = false,
    ): String {
        if (interval == null || itemState == ItemState.INACTIVE_TODAY ||
            interval.intervalStart == null || interval.intervalEnd == null
        ) {
            return context.getString(R.string.store_item_label_closed)
        }
        val times = formatPickupTime(context, interval)
        return when {
            isToday(interval.intervalStart) -> context.getString(R.string.discover_pickup_time_today, times)
            isTomorrow(interval.intervalStart) -> context.getString(R.string.discover_pickup_time_tomorrow, times)
            else -> {
                val dayFlags = if (shortDay) DateUtils.FORMAT_ABBREV_ALL else 0
                val day = DateUtils.formatDateTime(
                    context, parse(interval.intervalStart),
                    DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or dayFlags,
                )
                "$day $times"
            }
        }
    }

    @JvmStatic
    fun formatPickupWindow(context: Context, interval: PickupInterval?, itemState: ItemState?, shortDay: Boolean): String =
        formatPickupInterval(context, interval, itemState, shortDay)

    @JvmStatic
    fun getPickupDescription(context: Context, interval: PickupInterval?, itemState: ItemState?, shortDay: Boolean): String =
        formatPickupInterval(context, interval, itemState, shortDay)

    @JvmStatic
    fun getSpannableStringBuilderFromState(context: Context, interval: PickupInterval?, itemState: ItemState?, shortDay: Boolean): String =
        formatPickupInterval(context, interval, itemState, shortDay)
}
