/*
 * Shows the user's push notification settings and newsletter choice, then saves them. onCreate
 * wires every toggle and weekday to a numbered NotificationToggleLambda step, marks the screen as
 * loading and asks the view model to fetch. hideLoadingState copies the fetched values into the
 * views; the switches' isChecked setter does not call their listeners, so filling them in does not
 * count as an edit. Only real user changes call onSettingsChanged, which enables the submit
 * button, and submitChanges stores whether to close after saving before it starts the save.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import app.banner.ClickActionHandler
import app.checkout3.ProgressController
import app.databinding.NotificationSettingsViewBinding
import app.ui.BackPressCallback
import app.ui.BaseActivity
import com.app.tgtg.R
import notificationsettings.NotificationSettingsAction
import notificationsettings.NotificationSettingsClickListener
import notificationsettings.NotificationToggleLambda

/**
 * The push notification settings and the newsletter choice: loaded on opening, edited through the
 * toggles (NotificationToggleLambda steps 0-11), saved with the submit button.
 */
class NotificationSettingsActivity : BaseActivity(7) {
    /**
     * Assigned in onCreate before any other member reads it.
     */
    lateinit var binding: NotificationSettingsViewBinding
    val viewModel: NotificationSettingsViewModel by viewModels()
    /**
     * Built on first use from NotificationSettingsAction step 2, whose result is cast to
     * ProgressController; hideLoadingState is the first reader here.
     */
    val progressController: ProgressController by lazy { NotificationSettingsAction(this, 2).invoke() as ProgressController }
    var pendingPermissionCheck = true
    private val backPressedCallback = BackPressCallback(7, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationSettingsViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.toolbar.titleView.setText(R.string.notification_settings_title)
        binding.toolbar.actionButton.visibility = View.GONE
        // The back button uses listener kind 0 and the submit button kind 1.
        binding.toolbar.backButton.setOnClickListener(NotificationSettingsClickListener(this, 0))
        binding.submitButton.setOnClickListener(NotificationSettingsClickListener(this, 1))
        binding.permissionWarning.setOnClickListener { NotificationSettingsAction(this, 3).invoke() }

        // This list and dayNames are both Monday to Sunday, so index i pairs a selector with its
        // label and becomes toggle step i: Monday is step 0, Sunday step 6.
        val days = listOf(
            binding.mondaySelector, binding.tuesdaySelector, binding.wednesdaySelector, binding.thursdaySelector,
            binding.fridaySelector, binding.saturdaySelector, binding.sundaySelector
        )
        val dayNames = listOf(
            R.string.notification_settings_day_monday, R.string.notification_settings_day_tuesday,
            R.string.notification_settings_day_wednesday, R.string.notification_settings_day_thursday,
            R.string.notification_settings_day_friday, R.string.notification_settings_day_saturday,
            R.string.notification_settings_day_sunday
        )
        days.forEachIndexed { step, day ->
            day.setText(dayNames[step])
            day.setOnReminderChanged(NotificationToggleLambda(this, step))
        }
        // The five switches continue the step numbers after the weekdays, from 7 (newsletter) to
        // 11 (supply alerts).
        binding.newsletterToggle.titleView.setText(R.string.notification_settings_newsletter)
        binding.newsletterToggle.onToggle = NotificationToggleLambda(this, 7)
        binding.dailyReminderToggle.titleView.setText(R.string.notification_settings_daily_reminder)
        binding.dailyReminderToggle.onToggle = NotificationToggleLambda(this, 8)
        binding.announcementsToggle.titleView.setText(R.string.notification_settings_announcements)
        binding.announcementsToggle.onToggle = NotificationToggleLambda(this, 9)
        binding.transactionalToggle.titleView.setText(R.string.notification_settings_transactional)
        binding.transactionalToggle.onToggle = NotificationToggleLambda(this, 10)
        binding.supplyAlertsToggle.titleView.setText(R.string.notification_settings_supply_alerts)
        binding.supplyAlertsToggle.onToggle = NotificationToggleLambda(this, 11)

        // Steps 12 and 13 take the loading and error values; success goes to ClickActionHandler
        // case 12 together with the view model.
        viewModel.loading.observe(this) { NotificationToggleLambda(this, 12).invoke(it) }
        viewModel.error.observe(this) { NotificationToggleLambda(this, 13).invoke(it) }
        viewModel.success.observe(this) { ClickActionHandler(this, 12, viewModel).invoke(it) }

        // Loading is set to true before the fetch is launched, so the screen starts in its loading
        // state.
        viewModel.loading.value = true
        viewModel.fetchSettings()
    }

    // Coming back from the system settings shows whether notifications are allowed now.
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        NotificationSettingsAction(this, 5).invoke()
    }

    fun checkNotificationPermission() {
        // Asks the system whether this app may post notifications at all; the warning shows only
        // when it may not.
        val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        binding.permissionWarning.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    /** Saves the edits; with [finish] the screen closes once they are saved. */
    fun submitChanges(finish: Boolean) {
        // Set before the save is launched, so the save job sees the right value.
        viewModel.finishOnSave = finish
        viewModel.submitSettings()
    }

    fun onSettingsChanged() {
        // Enables the submit button only; nothing here turns it off again.
        binding.submitButton.isEnabled = true
    }

    /** The daily reminder's switch shows or hides its weekdays. */
    fun onDailyReminderToggled() {
        // Reads the switch's state after it has changed and then counts the change as an edit.
        binding.reminderDays.visibility = if (binding.dailyReminderToggle.isChecked) View.VISIBLE else View.GONE
        onSettingsChanged()
    }

    /** Hides the progress and shows the settings as the view model now holds them. */
    fun hideLoadingState() {
        progressController.hide()
        val settings = viewModel.pushNotificationsSettings
        // With no settings loaded, every toggle and weekday below ends up off.
        val reminder = settings?.dailyReminder
        binding.newsletterToggle.isChecked = viewModel.wantsNewsletter
        binding.announcementsToggle.isChecked = settings?.announcements == true
        binding.transactionalToggle.isChecked = settings?.transactional == true
        binding.supplyAlertsToggle.isChecked = settings?.supplyAlerts == true
        val days = listOf(reminder?.monday, reminder?.tuesday, reminder?.wednesday, reminder?.thursday, reminder?.friday, reminder?.saturday, reminder?.sunday)
        // The reminder switch is on if at least one day is on. Example: only Wednesday true gives
        // [null,null,true,null,null,null,null], so the switch is on, the weekdays show and only
        // the Wednesday selector is green.
        binding.dailyReminderToggle.isChecked = days.any { it == true }
        // Set here directly because the isChecked setter above does not call onToggle, so
        // onDailyReminderToggled does not run while the values are filled in.
        binding.reminderDays.visibility = if (binding.dailyReminderToggle.isChecked) View.VISIBLE else View.GONE
        // Same Monday-to-Sunday order as days, so selector i takes days[i]; updateSelection only
        // recolours and does not click.
        listOf(
            binding.mondaySelector, binding.tuesdaySelector, binding.wednesdaySelector, binding.thursdaySelector,
            binding.fridaySelector, binding.saturdaySelector, binding.sundaySelector
        ).forEachIndexed { i, day -> day.updateSelection(days[i] == true) }
    }

    companion object {
        /**
         * Any change to a weekday only enables saving; the enabled value itself is not used here.
         */
        @JvmStatic
        fun onReminderDayChanged(activity: NotificationSettingsActivity, enabled: Boolean) {
            activity.onSettingsChanged()
        }
    }
}
