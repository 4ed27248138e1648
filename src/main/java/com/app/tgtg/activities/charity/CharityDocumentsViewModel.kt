package com.app.tgtg.activities.charity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.base.BitmapPostCoroutine
import app.activity.base.CharityRepository
import app.activity.base.DocumentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

// The charity documents screen's state: the document shown as a bitmap
class CharityDocumentsViewModel(
    val savedStateHandle: SavedStateHandle,
    val charityRepository: CharityRepository
) : ViewModel() {
    val bitmapLiveData = lazy { MutableLiveData<Bitmap>() }

    init {
        // The downloaded document ("URL", "TYPE" from the order screen), under the name the order
        // screen's download gave it: its first page rendered, then posted on the main thread
        // (inferred from BitmapPostCoroutine, the one writer of the bitmap).
        val url = savedStateHandle.get<String>("URL")
        val type = savedStateHandle.get<DocumentType>("TYPE")
        if (url != null && type != null) viewModelScope.launch(Dispatchers.IO) {
            val file = charityRepository.getFile(type, "Charity_" + (Uri.parse(url).lastPathSegment ?: type.name))
            if (file.exists()) {
                val bitmap = try {
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                        PdfRenderer(descriptor).use { renderer ->
                            renderer.openPage(0).use { page ->
                                Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888).also {
                                    it.eraseColor(Color.WHITE)
                                    page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                }
                            }
                        }
                    }
                } catch (e: IOException) {
                    null
                }
                if (bitmap != null) {
                    @Suppress("UNCHECKED_CAST")
                    withContext(Dispatchers.Main, BitmapPostCoroutine(this@CharityDocumentsViewModel, bitmap, null) as suspend CoroutineScope.() -> Any)
                }
            }
        }
    }
}
