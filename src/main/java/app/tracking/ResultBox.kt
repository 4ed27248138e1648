@file:JvmName("ResultBox")

package app.tracking

// A suspend function that returns kotlin.Result hands back the unboxed value; its continuation boxes
// it with Result.box-impl, which Java cannot name. Result.success wraps the value as it is (a
// failure's inner value stays a failure), which is the same boxing.
fun box(value: Any?): Any = Result.success(value)
