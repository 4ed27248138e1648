package app.email

import com.app.tgtg.model.remote.user.response.EmailStatusResponse

/**
 * Email status response together with the source it was obtained from
 */
class EmailStatusWithSource(
    val response: EmailStatusResponse?,
    val source: EmailStatusSource
)
