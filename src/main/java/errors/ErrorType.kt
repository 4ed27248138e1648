package errors

/** What went wrong with a list load: the request failed ([GENERAL]), or it found nothing ([EMPTY_LIST]). */
enum class ErrorType {
    GENERAL,
    EMPTY_LIST,
}
