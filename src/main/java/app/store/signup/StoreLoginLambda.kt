package app.store.signup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cache.SharedCache
import app.checkout3.ProgressController
import app.checkout3.ProgressHost
import app.filters.ResourcePathFilter
import app.order2.CacheOwner
import app.order2.ZipFiles
import app.resources.ClasspathResources
import app.resources.ZipArchiveEntry
import app.serialization.PolymorphicDescriptorBuilder
import app.serialization.descriptors.ContextualDescriptor
import app.serialization.descriptors.DescriptorImpl
import app.serialization.hashing.DescriptorHashes
import event.Event
import app.zip.EocdRecord
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URL
import java.security.cert.X509Certificate
import java.util.Collections
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import okhttp3.internal.connection.RealConnection
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.ZipFileSystem
import okio.buffer

/**
 * Runs one of several unrelated actions on `target`, chosen by `kind`. Each kind casts `target` to
 * its own type, so a `kind` paired with the wrong target throws ClassCastException.
 */
class StoreLoginLambda(
    val kind: Int,
    val target: Any
) : Function0<Any?> {

    /**
     * Kind 2 expects an InviteFriendsActivity. Every other kind, including 4, expects a
     * ProgressHost and uses its context.
     */
    fun createProgressController(): ProgressController = when (kind) {
        2 -> ProgressController(target as InviteFriendsActivity)
        else -> ProgressController((target as ProgressHost).context)
    }

    /**
     * Kind 1 expects a StoreSignupFragment. Any other kind, as used by kind 3, treats `target` as
     * a GenericErrorView.
     */
    fun performAction() {
        when (kind) {
            1 -> {
                val instance = target as StoreSignupFragment
                val viewModel = instance.viewModel
                // The loading event is posted before the save and the country load are launched.
                viewModel.loadingEvent.value = Event(true)
                with(viewModel) {
                    val userData = userRepository.getUserData()

                    // User data is only rewritten when email, phone number or phone country code
                    // differs from what the repository holds.
                    if (userRepository.getUserData().email != email || userRepository.getUserData().phoneNumber != phoneNumber || userData.phoneCountryCode != phoneCountryCode) {
                        userData.email = email
                        userData.phoneCountryCode = phoneCountryCode
                        userData.phoneNumber = phoneNumber

                        // The save and the country load run as separate coroutines in
                        // viewModelScope, so their completion order is not fixed. Both are
                        // cancelled when the view model is cleared.
                        viewModelScope.launch { saveUserData(userData) }
                    }

                    selectedCountry?.iso

                    viewModelScope.launch { loadCountries() }
                }
            }
            else -> {
                with(target as GenericErrorView) {
                    // Opens the system app-details screen for this app's own package.
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                        data = Uri.fromParts("package", context.packageName, null)
                    }
                    (context.unwrapActivity() as Activity).startActivityForResult(intent, 223)
                }
            }
        }
    }

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(): Any? = when (kind) {
        0 -> invokeGetDefaultViewModelProviderFactory()
        1 -> performAction()
        2 -> createProgressController()
        3 -> performAction()
        4 -> createProgressController()
        5 -> {
            val owner = target as CacheOwner
            SharedCache.provider.getInstance(owner.key) as SharedCache
        }
        6 -> {
            val serializer = target as PolymorphicSerializer<*>
            // Builds an open polymorphic descriptor and pairs it with the serializer's base class.
            val descriptor = buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                builder = PolymorphicDescriptorBuilder(0, serializer)
            )
            ContextualDescriptor(descriptor, serializer.baseClass)
        }
        7 -> {
            val descriptor = target as DescriptorImpl
            // The hash covers both the descriptor and its type parameter descriptors.
            DescriptorHashes.hashCodeOf(descriptor, descriptor.typeParameterDescriptors)
        }
        8 -> buildList()
        9 -> buildList()
        else -> buildList()
    }

    /**
     * Kind 8 returns `target` unchanged. Kind 9 returns the peer certificates of a connection. Any
     * other kind lists classpath roots as (file system, root path) pairs.
     */
    fun buildList(): List<*> = when (kind) {
        8 -> target as List<*>
        9 -> {
            // Throws NullPointerException when the connection has no handshake.
            val handshake = (target as RealConnection).handshake()!!
            handshake.peerCertificates.map { certificate -> certificate as X509Certificate }
        }
        else -> {
            val loader = target as ClassLoader
            // Resources named "" are classpath root directories. Only file: URLs are kept, and
            // each is paired with the system file system.
            val directories = Collections.list(loader.getResources("")).mapNotNull { resource: URL ->
                when (resource.protocol) {
                    "file" -> {
                        val baseDirectory = File(resource.toURI())
                        FileSystem.SYSTEM to baseDirectory.toOkioPath()
                    }
                    else -> null
                }
            }

            // Each jar on the classpath is found through its manifest. URLs that are not jar:file:
            // or have no "!" are skipped.
            val manifests = Collections.list(loader.getResources("META-INF/MANIFEST.MF")).mapNotNull { resource: URL ->
                val rawPath = resource.toString()
                if (!rawPath.startsWith("jar:file:")) return@mapNotNull null
                // For example, "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" gives "file:/a/b.jar".
                val jarSeparator = rawPath.lastIndexOf("!")
                if (jarSeparator == -1) return@mapNotNull null
                // Drops the "jar:" scheme, leaving the archive's file URI
                val zipPath = File(URI.create(rawPath.substring(4, jarSeparator))).toOkioPath()
                val fileSystem = FileSystem.SYSTEM
                val predicate = ResourcePathFilter.instance
                // The archive handle is only open while the index is built, and is closed when
                // this block returns.
                val zipFileSystem = fileSystem.openReadOnly(zipPath).use { openZipFile ->
                    // The end of central directory record is at least 22 bytes long
                    var scanOffset = openZipFile.size() - 22
                    if (scanOffset < 0L) {
                        throw IOException("not a zip: size=" + openZipFile.size())
                    }
                    // A trailing archive comment can be up to 65535 bytes, so the backward scan
                    // covers that span but never goes below offset 0. For example, a 100-byte file
                    // scans offsets 78 down to 0.
                    val stopOffset = Math.max(scanOffset - 65536L, 0L)
                    lateinit var record: EocdRecord
                    while (true) {
                        val source = openZipFile.source(scanOffset).buffer()
                        try {
                            // End of central directory signature
                            if (source.readIntLe() == 101010256) {
                                // Header fields are unsigned little-endian, so `and 0xffff` keeps
                                // values above 32767 from turning negative.
                                val diskNumber = source.readShortLe().toInt() and 0xffff
                                val diskWithCentralDirectory = source.readShortLe().toInt() and 0xffff
                                val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                // Archives split across disks are rejected.
                                if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                // Skips the 4-byte central directory size.
                                source.skip(4L)
                                val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                val commentByteCount = source.readShortLe().toInt() and 0xffff
                                record = EocdRecord(entryCount, commentByteCount, centralDirectoryOffset)
                                // Consumes the comment. Its length must fit in the file, or
                                // reading throws.
                                source.readUtf8(record.commentByteCount.toLong())
                                break
                            }
                        } finally {
                            // A fresh source is opened at each candidate offset and closed before
                            // moving one byte back.
                            source.close()
                        }
                        scanOffset--
                        if (scanOffset < stopOffset) {
                            throw IOException("not a zip: end of central directory signature not found")
                        }
                    }

                    // The Zip64 locator is 20 bytes long and sits directly before the classic
                    // record.
                    val zip64LocatorOffset = scanOffset - 20
                    if (zip64LocatorOffset > 0L) {
                        openZipFile.source(zip64LocatorOffset).buffer().use { locatorSource ->
                            // Zip64 end of central directory locator signature
                            if (locatorSource.readIntLe() == 117853008) {
                                val diskWithCentralDirectory = locatorSource.readIntLe()
                                val zip64RecordOffset = locatorSource.readLongLe()
                                // The locator's total disk count must be exactly 1.
                                if (locatorSource.readIntLe() != 1 || diskWithCentralDirectory != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                openZipFile.source(zip64RecordOffset).buffer().use { zip64Source ->
                                    val signature = zip64Source.readIntLe()
                                    // Zip64 end of central directory record signature
                                    if (signature != 101075792) {
                                        throw IOException(
                                            "bad zip: expected " + ZipFiles.hexString(101075792) +
                                                " but was " + ZipFiles.hexString(signature)
                                        )
                                    }
                                    // Skips the record size (8 bytes) and the two version fields
                                    // (2 bytes each).
                                    zip64Source.skip(12L)
                                    val diskNumber = zip64Source.readIntLe()
                                    val diskWithCentralDirectoryStart = zip64Source.readIntLe()
                                    val entryCount = zip64Source.readLongLe()
                                    if (entryCount != zip64Source.readLongLe() || diskNumber != 0 || diskWithCentralDirectoryStart != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the 8-byte central directory size.
                                    zip64Source.skip(8L)
                                    val centralDirectoryOffset = zip64Source.readLongLe()
                                    // The comment length comes from the classic record, while the
                                    // count and offset use the 64-bit values.
                                    record = EocdRecord(entryCount, record.commentByteCount, centralDirectoryOffset)
                                }
                            }
                        }
                    }

                    val entries = ArrayList<ZipArchiveEntry>()
                    openZipFile.source(record.centralDirectoryOffset).buffer().use { source ->
                        val entryCount = record.entryCount
                        var entriesRead = 0L
                        while (entriesRead < entryCount) {
                            val entry = ZipFiles.readEntry(source)
                            // Every local header must lie before the central directory; otherwise
                            // the archive is rejected.
                            if (entry.offset >= record.centralDirectoryOffset) {
                                throw IOException("bad zip: local file header offset >= central directory offset")
                            }
                            // Only entries accepted by the filter are indexed, but every entry is
                            // still read so the stream stays aligned.
                            if (predicate.invoke(entry) as Boolean) {
                                entries.add(entry)
                            }
                            entriesRead++
                        }
                    }
                    val index = ZipFiles.buildIndex(entries)
                    ZipFileSystem(zipPath, fileSystem, index)
                }

                zipFileSystem to ClasspathResources.root
            }
            // Jar roots come before directory roots.
            manifests + directories
        }
    }

    private fun invokeGetDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        (target as StoreLoginBaseFragment).defaultViewModelProviderFactory

    private fun Context.unwrapActivity(): Context =
        FragmentComponentManager.findActivity(this)
}
