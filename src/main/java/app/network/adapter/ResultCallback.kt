package app.network.adapter

import app.lifecycle.unwrapError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * ResultCallback wraps the original callback from Retrofit and ensures
 * that T is converted to a `Result<T>`
 */
class ResultCallback<T : Any>(
  private val delegate: Callback<Result<T>>,
  private val call: DelegatingResultCall<T>
) : Callback<T> {

  override fun onFailure(call: Call<T>, t: Throwable) {
    // Convert the failure to a Failure result
    val result = Result.failure<T>(t.unwrapError())

    // Failures are handed to the delegate as a successful Retrofit response
    delegate.onResponse(this.call, Response.success(result))
  }

  override fun onResponse(call: Call<T>, response: Response<T>) {
    if (response.isSuccessful) {
      when (val body = response.body()) {
        // A successful status with a null body still becomes a failure, so a success result always
        // carries a non-null body.
        null -> delegate.onResponse(this.call, Response.success(Result.failure<T>(HttpException(response))))
        else -> delegate.onResponse(this.call, Response.success(response.code(), Result.success(body)))
      }
    } else {
      // Error statuses become an HttpException failure and are never passed on as a Retrofit error
      // response.
      val errorResult = Result.failure<T>(HttpException(response).unwrapError())

      delegate.onResponse(this.call, Response.success(errorResult))
    }
  }
}
