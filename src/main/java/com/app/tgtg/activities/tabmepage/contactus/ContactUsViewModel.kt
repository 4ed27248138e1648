/*
 * Holds the state of a contact-us form: the chosen reason, topic and order, the attached image
 * URIs, and event channels for the screen. uploadAttachments reads each attached image and accepts
 * only PNG, JPEG or BMP, judged by the bytes. It wraps each image as a multipart "files" part,
 * uploads them through the support API and returns the resulting URLs. getSupportableOrders merges
 * refreshed and recent orders and filters them by the entry data saved under "entryData". The
 * submit job calls uploadAttachments first, then reads the selections held here to build its
 * request.
 */
package com.app.tgtg.activities.tabmepage.contactus

import app.analytics3.EventTrackingManager
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import event.EventChannel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLConnection
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.order.sync.OrderSyncManager
import app.tracking.SupportRequestApi
import app.tracking.UserRepository
import app.support.ContactEntry
import app.support.ContactReason
import app.support.SupportRequest
import animation.DateFormatter
import app.ui.ViewUtils

class ContactUsViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    orderSyncManager: OrderSyncManager,
    supportRequestApi: SupportRequestApi,
    val userRepository: UserRepository,
) : AndroidViewModel(application) {
    val orderRepository = orderSyncManager
    val contactUsRepository = supportRequestApi

    val eventTrackingManager: EventTrackingManager = EventTrackingManager

    /**
     * Source of the account mail text when no topic is selected; the submit job requires it in
     * that case.
     */
    var contactReason: ContactReason? = null

    companion object {
        /** uploadAttachments as its resumed continuation (ContactUsLoadContinuation) calls it. */
        @JvmStatic
        suspend fun uploadAttachments(model: ContactUsViewModel): Array<String>? = model.uploadAttachments()
    }

    class FileNotAllowedException: RuntimeException()
    class FileTooBigException: RuntimeException()

    /**
     * Returns null when nothing is attached. Throws FileNotAllowedException for an unrecognised
     * image type and FileTooBigException when the combined size exceeds 4500000 bytes.
     */
    suspend fun uploadAttachments(): Array<String>? {
        if (attachedImages.isEmpty())
            return null

        val context = getApplication<Application>()

        var totalBytes = 0L
        val requests = attachedImages.mapIndexed { index, uri ->
            var fileSize = 0L
            // Content URIs have no file path, so their size comes from reading the whole stream;
            // other URIs are measured as a file at uri.path.
            if (uri.scheme == "content") {
                val stream = context.contentResolver.openInputStream(uri)
                fileSize = (stream?.readBytes()?.size ?: 0).toLong()
                stream?.close()
            } else {
                val file = File(uri.path)
                fileSize = file.length()

            }
            totalBytes += fileSize

            // The image type is detected from the content itself
            val input = context.contentResolver.openInputStream(uri)!!
            val byteBuffer = ByteArrayOutputStream()
            val chunk = ByteArray(1024)
            var read = input.read(chunk)
            while (read != -1) {
                byteBuffer.write(chunk, 0, read)
                read = input.read(chunk)
            }
            input.close()
            val image = byteBuffer.toByteArray()

            // Detection reads the leading bytes, so a renamed file is classified by its real
            // content; an unrecognised type gives null and falls to the else branch.
            val mimeType = URLConnection.guessContentTypeFromStream(ByteArrayInputStream(image))

            val ext: String = when (mimeType) {
                "image/png"  -> ".png"
                "image/jpeg" -> ".jpg"
                "image/bmp"  -> ".bmp"
                else -> throw FileNotAllowedException()
            }

            val mediaType: MediaType? = try {
                mimeType.toMediaType()
            } catch (e: IllegalArgumentException) {
                null
            }
            val body = image.toRequestBody(mediaType, 0, image.size)

            // Multipart form-data part named "files"
            val fileName = "supportPic$index$ext"
            // For index 0 and a PNG, the header becomes form-data; name="files";
            // filename="supportPic0.png", so each part is named by its list position.
            val disposition = StringBuilder("form-data; name=")
            disposition.append("\"files\"")
            disposition.append("; filename=")
            disposition.append('"').append(fileName).append('"')
            val headers = Headers.Builder()
            headers.add("Content-Disposition", disposition.toString())
            MultipartBody.Part.create(headers.build(), body)
        }

        /**
         * The limit applies to the sum over all images and is checked after every image is read.
         * For example, 3000000 plus 2000000 bytes gives 5000000 and throws, although each image
         * alone is under the limit.
         */
        if (totalBytes > 4500000L) {
            throw FileTooBigException()
        }

        val uploadResponse = contactUsRepository.uploadSupportPictures(requests)

        // A failed upload yields no picture URLs
        return uploadResponse.getOrNull()?.urls
    }

    var isSubmitting = false
    var isFirstLoad = true
    /**
     * The order of this list sets the index in each uploaded file name.
     */
    val attachedImages = ArrayList<Uri>()
    var selectedTopic: ContactEntry? = null
    var selectedOrder: Order? = null
    var hasSelectedOrder = false
    // Set when the order screen opened from here reports a change (result 1002)
    var orderUpdated = false
    // A screen opened from the bottom closes downwards
    var isModal = false

    val loadingLiveData: EventChannel<Any?> by lazy { EventChannel() }
    val errorLiveData: EventChannel<Any?> by lazy { EventChannel() }
    val successLiveData: EventChannel<Any?> by lazy { EventChannel() }
    val validationLiveData: EventChannel<Any?> by lazy { EventChannel() }
    val uploadLiveData: EventChannel<Any?> by lazy { EventChannel() }
    val responseLiveData: EventChannel<Any?> by lazy { EventChannel() }
    val refundLiveData: EventChannel<Any?> by lazy { EventChannel() }

    /**
     * Skips either source list when it is null or empty. For a DELIVERY_ISSUE entry it keeps
     * MANUFACTURER orders, falling back to the whole merged list when none match. For any other
     * entry, including missing entry data, it keeps only orders with isSupportAvailable, which may
     * leave the list empty.
     */
    suspend fun getSupportableOrders(): List<Order> {
        val me = orderRepository.refreshOrders()

        val recent = orderRepository.fetchRecentOrders()

        //-- combine them
        val orders = ArrayList<Order>()
        if (ViewUtils.isNotNullOrEmpty(me)) {
            orders += me
        }
        if (ViewUtils.isNotNullOrEmpty(recent)) {
            orders += recent!!
        }

        val entry = getEntryData()
        val selected = ArrayList<Order>()

        if (entry?.province == ContactReason.DELIVERY_ISSUE) {
            orders.forEach {
                if (it.orderType == OrderType.MANUFACTURER) {
                    selected += it
                }
            }

            if (selected.isNotEmpty()) {
                return selected
            }

            return orders
        }

        orders.forEach {
            if (it.isSupportAvailable) {
                selected += it
            }
        }
        return selected
    }

    fun getEntryData() = savedStateHandle.get<SupportRequest>("entryData")


    fun isRedeemPeriodExpired(): Boolean {
        return DateFormatter.now() > DateFormatter.parseMillis(selectedOrder?.redeemInterval?.intervalEnd)
    }

    /**
     * A null verification flag counts as unverified, so verification is needed unless the flag is
     * exactly true and the email is non-empty.
     */
    fun needsEmailVerification(): Boolean {
        return userRepository.getUserSettings().isUserEmailVerified != true
                || userRepository.getUser().email.isNullOrEmpty()
    }
}
