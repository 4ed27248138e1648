package animation

import android.content.Context

abstract class SingletonHolder(creator: (Context) -> Any?) {
    private var creator: ((Context) -> Any?)? = creator

    @Volatile
    private var instance: Any? = null

    // Creates the instance once (double-checked locking) and then drops the creator
    fun get(context: Context): Any? {
        return instance ?: synchronized(this) {
            // Checked again under the lock, because another thread may have created the instance
            // while this one waited.
            instance ?: creator!!(context).apply {
                instance = this
                creator = null
            }
        }
    }
}
