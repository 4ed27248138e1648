/*
 * Carries an error code, message and stack-trace text as a throwable value.
 */
package app.apiexception

data class ApiException(val code: String?, override val message: String? , val stackTrace: String?) : Throwable(message) {
    companion object {
        const val serialVersion: Int = 0
    }
}
