package app.network.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultCallAdapterFactory : CallAdapter.Factory() {
  override fun get(
    returnType: Type,
    annotations: Array<Annotation>,
    retrofit: Retrofit
  ): CallAdapter<*, *>? {
    // Returning null lets Retrofit try the next registered factory for this return type.
    if (getRawType(returnType) != Call::class.java) return null
    if (returnType !is ParameterizedType) {
      return null
    }

    // Find the full type of the Call
    val internalType = getParameterUpperBound(0, returnType)

    // return if not Result
    if (internalType !is ParameterizedType || internalType.rawType != Result::class.java)
      return null

    // Else return the Result Type
    return ResultCallAdapter<Any>(internalType)
  }

  /**
   * For Call<Result<User>>, responseType is User, so the converter parses a User and adapt wraps
   * it.
   */
  private class ResultCallAdapter<T : Any>(
    private val upperBound: ParameterizedType
  ) : CallAdapter<T, Call<Result<T>>> {

    // The body type is the type argument of Result
    override fun responseType(): Type = getParameterUpperBound(0, upperBound)

    override fun adapt(call: Call<T>): Call<Result<T>> {
      return DelegatingResultCall(call)
    }
  }
}
