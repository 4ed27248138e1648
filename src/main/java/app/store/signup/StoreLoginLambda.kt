/*
 * Multi-purpose Function0 whose kind decides both what target must be and what invoke returns.
 * invoke casts target to the type that kind needs: a fragment's factory, a ProgressController, a
 * shared cache, a serializer descriptor or its hash, or a list. Kinds 1 and 3 return Unit after
 * performAction, which branches on kind again: 1 updates signup data and any other kind opens the
 * app's system settings. Kinds 8, 9 and higher all reach buildList, which switches on kind once
 * more. A wrong target type for a kind fails with ClassCastException.
 */
package app.store.signup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cache.SharedCache
import app.checkout3.ProgressController
import androidx.fragment.app.Fragment
import app.order2.CacheOwner
import event.Event
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager
import java.io.File
import java.net.URI
import java.net.URL
import java.security.cert.X509Certificate
import java.util.Collections
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import okhttp3.internal.connection.RealConnection
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import okio.openZip

class StoreLoginLambda(
    val kind: Int,
    val target: Any
) : Function0<Any?> {

    /**
     * Kind 2 expects an InviteFriendsActivity. Every other kind, including 4, expects a fragment
     * and uses its context.
     */
    fun createProgressController(): ProgressController = when (kind) {
        2 -> ProgressController(target as InviteFriendsActivity)
        else -> ProgressController((target as Fragment).requireContext())
    }

    fun performAction() {
        when (kind) {
            1 -> {
                val instance = target as StoreSignupFragment
                val viewModel = instance.viewModel
                // Loading is signalled before any work starts.
                viewModel.loadingEvent.value = Event(true)
                with(viewModel) {
                    val userData = userRepository.getUserData()

                    // Stored user data is overwritten and saved only when email, phone number or
                    // country code differs from what the view model holds.
                    if (userRepository.getUserData().email != email || userRepository.getUserData().phoneNumber != phoneNumber || userData.phoneCountryCode != phoneCountryCode) {
                        userData.email = email
                        userData.phoneCountryCode = phoneCountryCode
                        userData.phoneNumber = phoneNumber

                        // Both coroutines run in viewModelScope independently: the country load
                        // does not wait for the save, and both are cancelled when the view model
                        // is cleared.
                        viewModelScope.launch { saveUserData(userData) }
                    }

                    selectedCountry?.iso

                    viewModelScope.launch { loadCountries() }
                }
            }
            else -> {
                // Reached by kind 3. Opens this app's details page in system settings; the result
                // returns to the hosting activity with request code 223.
                with(target as GenericErrorView) {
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
        // Used by StoreLoginBaseFragment's navGraphViewModels delegate to build its view model.
        0 -> invokeGetDefaultViewModelProviderFactory()
        1 -> performAction()
        2 -> createProgressController()
        3 -> performAction()
        4 -> createProgressController()
        5 -> {
            val owner = target as CacheOwner
            // Kind 5 returns the SharedCache instance registered under the owner's key.
            SharedCache.provider.getInstance(owner.key) as SharedCache
        }
        6 -> {
            val serializer = target as PolymorphicSerializer<*>
            // The serializer's open polymorphic descriptor, paired with its base class.
            serializer.descriptor
        }
        7 -> {
            val descriptor = target as SerialDescriptor
            // Kind 7 returns an Int, boxed as Any.
            descriptor.hashCode()
        }
        // Kinds 8, 9 and any higher value all land in buildList, which decides by kind again.
        8 -> buildList()
        9 -> buildList()
        else -> buildList()
    }

    fun buildList(): List<*> = when (kind) {
        // Kind 8 returns the target list itself.
        8 -> target as List<*>
        9 -> {
            // Requires a connection that completed a TLS handshake; a null handshake throws. Each
            // peer certificate is cast to X509Certificate.
            val handshake = (target as RealConnection).handshake()!!
            handshake.peerCertificates.map { certificate -> certificate as X509Certificate }
        }
        else -> {
            // Builds file-system and root-path pairs for every classpath root of the loader: jar
            // archives opened as zip file systems, plus plain directories.
            val loader = target as ClassLoader
            // Resource URLs with any protocol other than file are dropped.
            val directories = Collections.list(loader.getResources("")).mapNotNull { resource: URL ->
                when (resource.protocol) {
                    "file" -> {
                        val baseDirectory = File(resource.toURI())
                        FileSystem.SYSTEM to baseDirectory.toOkioPath()
                    }
                    else -> null
                }
            }

            val manifests = Collections.list(loader.getResources("META-INF/MANIFEST.MF")).mapNotNull { resource: URL ->
                val rawPath = resource.toString()
                if (!rawPath.startsWith("jar:file:")) return@mapNotNull null
                // For example, jar:file:/a/b.jar!/META-INF/MANIFEST.MF gives a separator index,
                // and substring(4, index) yields file:/a/b.jar. URLs without a ! are skipped.
                val jarSeparator = rawPath.lastIndexOf("!")
                if (jarSeparator == -1) return@mapNotNull null
                // Drops the "jar:" scheme, leaving the archive's file URI
                val zipPath = File(URI.create(rawPath.substring(4, jarSeparator))).toOkioPath()
                val fileSystem = FileSystem.SYSTEM
                // okio's public zip reader: it indexes the archive's central directory (with
                // Zip64 records) and opens it as a read-only file system.
                val zipFileSystem = fileSystem.openZip(zipPath)

                zipFileSystem to "/".toPath()
            }
            // Archive roots come first, then directory roots.
            manifests + directories
        }
    }

    private fun invokeGetDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        (target as StoreLoginBaseFragment).defaultViewModelProviderFactory

    /**
     * Resolves the activity behind a context that may be a wrapper, such as a Hilt fragment
     * context; the caller casts the result to Activity.
     */
    private fun Context.unwrapActivity(): Context =
        FragmentComponentManager.findActivity(this)
}
