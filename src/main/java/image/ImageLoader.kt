package image

import android.graphics.BitmapFactory
import android.widget.ImageView
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads a picture from its url off the main thread and shows it in an image view. The view keeps
 * the url it waits for as its tag, so a view that was given another url meanwhile (a recycled
 * row) is not overwritten by the older picture. A failed load leaves the view as it was.
 */
object ImageLoader {
    private val client = OkHttpClient()
    private val executor = Executors.newFixedThreadPool(2)

    @JvmStatic
    fun load(url: String, view: ImageView) {
        view.tag = url
        executor.execute {
            val bitmap = try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) response.body?.byteStream()?.let(BitmapFactory::decodeStream) else null
                }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) {
                view.post {
                    if (view.tag == url) view.setImageBitmap(bitmap)
                }
            }
        }
    }
}
