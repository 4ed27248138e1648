package app.network.adapter

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Wraps a Retrofit service whose suspend functions return `Result<T>` through
 * [ResultCallAdapterFactory]. When an answer arrives before the calling coroutine has suspended,
 * Retrofit hands the Result back directly, boxed, while Kotlin callers read a directly returned
 * Result as unboxed and would wrap it a second time (Success(Failure(e)), so a failure looked like
 * a success). The wrapper unboxes such a direct answer; an answer that resumes the caller later is
 * already in the form the caller reads.
 */
object ResultServices {

    private val unbox = Result::class.java.getMethod("unbox-impl")

    @JvmStatic
    fun <S : Any> wrap(type: Class<S>, service: S): S =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            val answer = try {
                method.invoke(service, *(args ?: emptyArray()))
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            if (args?.lastOrNull() is Continuation<*> && answer !== COROUTINE_SUSPENDED && answer is Result<*>) {
                unbox.invoke(answer)
            } else {
                answer
            }
        })
}
