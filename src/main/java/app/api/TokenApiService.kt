package app.api

import com.app.tgtg.model.remote.user.requests.RefreshTokenRequest
import com.app.tgtg.model.remote.user.response.LoginResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's token endpoint, reached through a client that sends no access token. */
interface TokenApiService {

    @POST("api/auth/v5/token/refresh")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): Result<LoginResponse>
}
