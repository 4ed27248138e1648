/*
 * Adapts a Retrofit call of T into a call of Result<T>: enqueue hands the wrapped call a
 * ResultCallback bound to this wrapper, and the other queries pass straight through.
 */
package app.network.adapter

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * DelegatingResultCall wraps the original call from Retrofit and delivers its
 * outcome as a `Result<T>`.
 */
@Suppress("unused")
class DelegatingResultCall<T : Any>(private val delegate: Call<T>) : Call<Result<T>> {

  override fun clone(): Call<Result<T>> {
    // Cloning the wrapped call gives a fresh, unexecuted copy to enqueue.
    return DelegatingResultCall(delegate.clone())
  }

  override fun execute(): Response<Result<T>> {
    // Only asynchronous calls are supported
    return Response.success(Result.failure<T>(RuntimeException("We don't use synchronous calls")))
  }

  override fun enqueue(callback: Callback<Result<T>>) {
    // Passing this wrapper lets the callback report outcomes against the Result-typed call, not
    // the wrapped one.
    val resultCallback = ResultCallback(callback, this)
    delegate.enqueue(resultCallback)
  }

  override fun isExecuted(): Boolean {
    return delegate.isExecuted
  }

  override fun cancel() {
    delegate.cancel()
  }

  override fun isCanceled(): Boolean {
    return delegate.isCanceled
  }

  override fun request(): Request {
    return delegate.request()
  }

  override fun timeout(): Timeout {
    return delegate.timeout()
  }
}
