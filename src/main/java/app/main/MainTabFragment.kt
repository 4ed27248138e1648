package app.main

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import app.order2.AppSettings2
import app.order2.UserSession
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.UserData
import io.reactivex.rxjava3.core.Observable

/** A tab of the main screen: it reloads its content when the user changes. */
abstract class MainTabFragment : Fragment() {

    val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

    abstract fun refresh()
}

/** The stored user, each time it is saved again while subscribed. */
fun MainActivity.userUpdates(): Observable<UserData> = Observable.create { emitter ->
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "currentUser") emitter.onNext(UserSession.instance.getUserData())
    }
    AppSettings2.settings.registerOnSharedPreferenceChangeListener(listener)
    emitter.setCancellable { AppSettings2.settings.unregisterOnSharedPreferenceChangeListener(listener) }
}
