package app.callback

/** Told that a job failed (MultiActionLambda 28 hands a job's completion with an error to it). */
interface ErrorCallback {
    fun onError()
}
