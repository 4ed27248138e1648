package app.lifecycle

import app.network.ApiError
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

/**
 * An HTTP error whose body carries the backend's error (`{"errors":[{"code":..,"message":..}]}`)
 * becomes an [ApiError] with that code; any other throwable is returned as it is.
 */
fun Throwable.unwrapError(): Throwable {
    if (this !is HttpException) return this
    val body = response()?.errorBody()?.string() ?: return this
    val error = try {
        Json.parseToJsonElement(body).jsonObject["errors"]?.jsonArray?.firstOrNull()?.jsonObject
    } catch (e: Exception) {
        null
    } ?: return this
    return ApiError(
        error["code"]?.jsonPrimitive?.contentOrNull,
        error["message"]?.jsonPrimitive?.contentOrNull,
        body,
    )
}
