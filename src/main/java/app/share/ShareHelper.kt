/*
 * Builds Android share content. A static method creates a plain-text send intent, and instance
 * methods create square share buttons and a branded image. The image is a bundled drawable copy
 * with a centered localized title drawn on it, saved as a JPEG in a private folder and exposed
 * through a FileProvider Uri. A per-instance counter makes each saved image file name unique.
 */
package app.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.discover.view.DimensionUtils
import com.app.tgtg.BuildConfig
import com.app.tgtg.R
import java.io.File
import java.io.FileOutputStream
import app.ui.tasks.FontResolver

class ShareHelper(val context: FragmentActivity) {

    /**
     * Buttons and their layout params both use this size, so every button is a fixed square.
     */
    private val iconSize = DimensionUtils.dpToPx(48)
    private val iconMargin = DimensionUtils.dpToPx(10)
    private var elevation = 10
    /**
     * Numbers saved images and starts at zero for every ShareHelper, so a new helper reuses and
     * overwrites earlier file names.
     */
    private var shareCount = 0

    companion object {
        @JvmStatic
        fun createShareIntent(sharingUrl: String, subject: String?): Intent {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, sharingUrl)
            if (subject != null) {
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            // Assigning flags replaces any earlier flags with only the read-URI grant.
            sharingIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            return sharingIntent
        }
    }

    /**
     * The tag holds the SocialNetwork, and its toString becomes the content description only when
     * accessibility is enabled.
     */
    fun createButton(instagramButtonInfo: SocialNetwork, id: Int): Button {
        val button = Button(context)
        button.width = iconSize
        button.height = iconSize
        button.elevation = elevation.toFloat()
        val layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The bottom margin is twice the other margins.
        layoutParams.setMargins(iconMargin, iconMargin, iconMargin, iconMargin * 2)
        layoutParams.height = iconSize
        layoutParams.width = iconSize
        button.layoutParams = layoutParams
        button.tag = instagramButtonInfo
        button.background = AppCompatResources.getDrawable(context, id)
        if (DimensionUtils.isAccessibilityEnabled(context)) {
            button.contentDescription = button.tag.toString()
        }
        return button
    }

    fun createShareImageUri(id: Int): Uri {
        // The image Uri to share.
        val bm = BitmapFactory.decodeResource(context.resources, id)
        val text = context.getString(R.string.purchase_success_shareable_image_title)

        // The decoded resource bitmap is copied as mutable so the canvas can draw on it, and
        // ARGB_8888 is used when the decoded bitmap reports no config.
        val textBitmap = bm.copy(bm.config ?: Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(textBitmap)

        // Create text paint
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.neutral_10)
            textSize = DimensionUtils.dpToPx(70).toFloat()
            typeface = FontResolver.getFont(context, R.font.tenon_bold)
        }

        // Create text layout
        val maxWidth = canvas.width - DimensionUtils.dpToPx(200)
        // The title wraps within maxWidth and each line is centered, with normal spacing and no
        // extra padding.
        val textLayout = StaticLayout(
            text,
            textPaint,
            maxWidth,
            Layout.Alignment.ALIGN_CENTER,
            1f,
            0f,
            false
        )

        // Draw text on the bitmap
        val textHeight = textLayout.height
        // The canvas wraps textBitmap, so x works out to half of dpToPx(200). For a height of 1000
        // px and text 300 px tall, y is 350.
        val x = (textBitmap.width - maxWidth) / 2f
        val y = (textBitmap.height - textHeight) / 2f

        // The translation is undone after drawing so that later drawing on this canvas starts
        // again at the origin.
        canvas.save()
        canvas.translate(x, y)
        textLayout.draw(canvas)
        canvas.restore()

        // Save the bitmap to the share directory in internal storage.
        val cachePath = File(context.filesDir.toString() + "/tgtg_share")
        if (!cachePath.exists()) {
            cachePath.mkdir()
        }
        // The first call writes 0_latestShare.jpg and the next writes 1_latestShare.jpg.
        val imageFile = File(context.filesDir.toString() + "/tgtg_share/" + shareCount + "_latestShare.jpg")
        shareCount++
        try {
            // JPEG quality 100 keeps the maximum quality, and a write error only prints the stack
            // trace.
            FileOutputStream(imageFile).use { out ->
                textBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The Uri is returned even when writing failed, and it uses the application ID as the
        // FileProvider authority.
        return FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID, imageFile)
    }
}
