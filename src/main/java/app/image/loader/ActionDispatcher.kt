package app.image.loader

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import com.app.tgtg.R
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import app.editprofile.AddressesUpdater

/**
 * Parameterless actions grouped into one class; [kind] selects which one [invoke] runs on
 * [target]. Kind 5 is the session-expiry action (back to the login screen after a logout), kind 9
 * a discover row's favourite click, kinds 13 and 17 the positive button of the push-alert popup
 * (the app's notification settings), kind 14 the marketplace page's FAQ margin (its value: the
 * height of the buy bar that covers the bottom of the page's scroll view, which an entry must
 * clear to count as seen; inferred), kind 18 the e-mail prompt's sent address, kind 27 the
 * address editor's confirmed delete, kind 28 the hidden-store unlock's success popup, dismissed.
 */
class ActionDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            5 -> {
                val activity = target as Activity
                // The login screen is named by its class name, as the manifest names it.
                val intent = Intent().setClassName(activity, "com.app.tgtg.activities.login.LoginActivity")
                // Assigning flags replaces any existing ones before one more is added.
                intent.flags = 268468224
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The extras mark this as a return from logout, with deleted set to false.
                intent.putExtra("unauthorized", true)
                intent.putExtra("deleted", false)
                intent.putExtra("fromLogout", true)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out)
                activity.finish()
            }
            // A discover row's heart: the row's item goes to its adapter's listener, which hands it
            // on as a favourite click.
            9 -> {
                val holder = target as app.discover3.ItemViewHolder
                holder.discover.item?.let { holder.adapter.listener.invoke(it) }
            }
            13 -> openNotificationSettings(target as Activity)
            14 -> return (target as Activity).findViewById<View>(R.id.bottomNavMnu)?.height ?: 0
            17 -> openNotificationSettings((target as View).context as Activity)
            // The e-mail prompt's address was sent: the flow goes on with the next step, carrying
            // the accepted choice (inferred from the skip, which sends false). The target is the
            // prompt fragment; its post-purchase view model is the activity's.
            18 -> ViewModelProvider((target as Fragment).requireActivity())[PostPurchaseViewModel::class.java].sendEmailChoice(true)
            // The address editor's delete, confirmed: the user's addresses are saved without the one
            // of the edited type; the editor closes when the server has them.
            27 -> {
                val viewModel = (target as EditAddressActivity).viewModel
                val remaining = viewModel.userAddresses.orEmpty().filter { it.userAddressType != viewModel.addressType }
                viewModel.saveChanges(AddressesUpdater(viewModel, remaining, 1))
            }
            // A hidden store unlocked, its success popup dismissed: the hidden stores are fetched
            // again, so the list shows the store (inferred).
            28 -> (target as HiddenStoresActivity).viewModel.refresh()
        }
        return Unit
    }

    private fun openNotificationSettings(activity: Activity) {
        val intent = Intent()
        // Newer platforms read the package from the public extra, older ones from the legacy keys.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        if (Build.VERSION.SDK_INT > 25) {
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
        } else {
            intent.putExtra("app_package", activity.packageName)
            intent.putExtra("app_uid", activity.applicationInfo.uid)
        }
        activity.startActivity(intent)
    }
}
