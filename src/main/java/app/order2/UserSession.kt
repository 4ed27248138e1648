/*
 * Holds the signed-in user and their server settings in memory as one process-wide object, backed
 * by JSON in AppSettings2.settings. Getters load lazily: the first read parses the stored JSON. It
 * falls back to an empty object when context is null, nothing is stored or parsing fails. Setters
 * update memory first and write JSON only while context is set, so context must be assigned before
 * stored values are used.
 */
package app.order2

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.analytics3.EventTrackingManager
import logging.ErrorLogger
import app.main.MenuTarget
import app.menu.ManufacturerItemsRunnable
import app.reporting.ExceptionReporter
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings

// 定义一个单例对象 UserSession，用于管理用户会话
object UserSession {
    /**
     * While this is null, nothing is read from or written to preferences except the clearing of a
     * null user.
     */
    @SuppressLint("StaticFieldLeak")
    var context: Context? = null

    private var userData: UserData? = null
    private var userSettings: UserSettings? = null
    var userUpdateListener: MenuTarget? = null
    /**
     * While this is true, getPanic returns false for the rest of the process.
     */
    var panicDismissed: Boolean = false

    // Callers that take the session as an injected instance reach this one object.
    @JvmStatic
    val instance: UserSession
        get() = this

    val current: UserSession
        get() = this

    fun current(): UserData = getUserData()

    // 判断是否处于紧急状态
    fun getPanic(): Boolean {
        // 如果 userSettings 为空，则通过 getUserSettings 函数获取
        if (userSettings == null) {
            // This loads the settings so the non-null assertions below hold; getUserSettings
            // always leaves the field non-null.
            getUserSettings()
        }

        // check if userSettings has a panic message that is not empty
        return userSettings!!.panicMessage != null && userSettings!!.panicMessage!!.isNotEmpty() && panicDismissed.not()
    }

    // 判断是否需要验证
    fun getNeedsVerification(): Boolean {
        // 如果 userSettings 为空，则通过 getUserSettings 函数获取
        if (userSettings == null) {
            getUserSettings()
        }

        // True when the email is unverified, or when an email change is pending and no panic
        // message shows; a null flag passes neither test.
        return userSettings?.isUserEmailVerified == false ||
            (userSettings?.hasActiveEmailChangeRequest == true && !getPanic())
    }

    // 获取用户设置
    fun getUserSettings(): UserSettings {
        // 如果 userSettings 为空，则从 SharedPreferences 中获取
        if (userSettings == null) {
            var loadedSettings: UserSettings? = null
            if (context != null) {
                val userSettingsJson = AppSettings2.settings.getString("userSettingsJson", null)
                if (userSettingsJson != null) {
                    try {
                        loadedSettings = UserSettings.fromJson(userSettingsJson)
                    } catch (t: Throwable) {
                        ExceptionReporter.report(null, t)
                        ErrorLogger.error("UPDATE: exception  " + t.message)
                        ErrorLogger.error("Exception Ignored (logged): " + t.message)
                    }
                }
            }
            // A default is cached when loading fails, so the preference read is not retried until
            // the field is set to null again.
            userSettings = loadedSettings ?: UserSettings()
        }
        return userSettings!!
    }

    // 设置用户设置
    fun setUserSettings(newUserSettings: UserSettings?) {
        val currentSettings = userSettings
        if (currentSettings != null) {
            // True when the manufacturer-items flag is unchanged, so the menu update below runs
            // only on a change such as false to true. It never runs when no settings were cached
            // before.
            val shouldUpdateManufacturerItems =
                newUserSettings != null && currentSettings.showManufacturerItems == newUserSettings.showManufacturerItems

            // 如果 showManufacturerItems 发生了变化，则更新菜单
            if (!shouldUpdateManufacturerItems && userUpdateListener != null && newUserSettings != null) {
                val isFreeBatchAvailable = newUserSettings.showManufacturerItems
                userUpdateListener?.let { target ->
                    // 获取目标的 MenuItem 和 Activity
                    val item = target.menu
                    val activity = target.activity
                    // 在 Activity 的 UI 线程上运行 Runnable，更新 MenuItem 的状态
                    activity.runOnUiThread(
                        ManufacturerItemsRunnable(
                            item,
                            activity,
                            isFreeBatchAvailable
                        )
                    )
                }
            }
        }

        // 更新 userSettings
        userSettings = newUserSettings

        // 如果 context 不为空，则将 newUserSettings 转换为 JSON 字符串并保存到设置中
        if (context != null && newUserSettings != null) {
            val userSettingsJson: String
            try {
                // If serialisation fails, the new settings stay in memory but the stored JSON
                // keeps its previous value.
                userSettingsJson = newUserSettings.toJson()
            } catch (e: Exception) {
                ErrorLogger.log("UPDATE: setUserSettings")
                return
            }
            putPref(AppSettings2.settings, "userSettingsJson", userSettingsJson)
        }
        ErrorLogger.log("UPDATE: setUserSettings")
    }

    fun getUserData(): UserData {
        // A cached user whose userId is null or empty counts as not loaded, so each such call
        // reads the stored JSON again.
        if (userData?.userId.isNullOrEmpty()) {
            var tempUserData: UserData? = null
            if (context != null) {
                // 从 SharedPreferences 中获取userData， 如果没有匹配到userDataJson的键名，则返回默认值null
                val userDataJson = AppSettings2.settings.getString("currentUser", null)
                if (userDataJson != null) {
                    try {
                        // 尝试将userDataJson转换为UserData
                        tempUserData = UserData.fromJson(userDataJson)
                    } catch (t: Throwable) {
                        ExceptionReporter.report(null, t)
                        ErrorLogger.error("UPDATE: exception  " + t.message)
                        ErrorLogger.error("Exception Ignored (logged): " + t.message)
                    }
                }
            }

            // 设置 userData
            val loadedUserData = tempUserData ?: UserData.emptyUserData
            userData = loadedUserData

            // identifyUser runs on every load, including the empty fallback.
            EventTrackingManager.identifyUser(loadedUserData)
        }
        return userData!!
    }

    fun storeUser(userData: UserData?) {
        val context = context
        // 如果 context 和 userData 不为空，则更新 UserData 中的推送通知信息
        if (context != null && userData != null) {
            // Records the current system notification permission in the user before it is cached
            // and saved.
            userData.wantsPushNotifications = NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        // 保存用户信息
        UserSession.userData = userData

        ErrorLogger.log("UPDATE: storeUser")
        // 如果 context 和userData不空，则保证本地存储currentUserId和currentUser信息
        if (context != null && userData != null) {
            AppSettings2.currentUserId = userData.userId
            putPref(AppSettings2.settings, "currentUserId", AppSettings2.currentUserId)
            val userJson: String
            try {
                userJson = userData.toJson()
            } catch (e: Exception) {
                // If serialisation fails, currentUserId is already saved but currentUser keeps its
                // older JSON.
                return
            }
            putPref(AppSettings2.settings, "currentUser", userJson)
        } else if (userData == null) {
            // 如果为空，移除currentUser，currentUserId
            putPref(AppSettings2.settings, "currentUser", null)
            // A null user clears both keys even without a context, while a non-null user without a
            // context is kept only in memory.
            AppSettings2.currentUserId = null
            putPref(AppSettings2.settings, "currentUserId", AppSettings2.currentUserId)
        }
    }

    /** Forgets the signed-in user and the server's settings for them (after the account is deleted). */
    fun clear() {
        // setUserSettings(null) writes nothing to preferences, so the stored settings JSON is
        // removed separately below.
        storeUser(null)
        setUserSettings(null)
        if (context != null) {
            putPref(AppSettings2.settings, "userSettingsJson", null)
        }
    }
}
