package countdown

/**
 * The text of a pickup countdown: [remaining] seconds until [startTime], and the string resources
 * for a time today, tomorrow, on a later day (-1: none), under a minute and in minutes.
 */
interface CountdownFormatter {
    fun formatPickupCountdown(
        remaining: Long,
        startTime: String,
        worksInaHalfHour: Int,
        worksInLessThanAnHour: Int,
        worksInoneDay: Int,
        worksInLessThanAMinute: Int,
        worksInAnyCase: Int
    ): String
}
