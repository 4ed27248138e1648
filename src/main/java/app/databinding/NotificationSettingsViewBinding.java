/*
 * Binds the notification_settings_view layout. inflate builds it with no parent, and the private
 * constructor resolves every child view through find, wrapping the included toolbar in its own
 * binding. A missing view throws before the binding exists, so callers never see a partly filled
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView;
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView;

/** The notification settings screen (notification_settings_view): a toggle per setting, the reminder's weekdays, save. */
public final class NotificationSettingsViewBinding {
    public final LinearLayout root;
    public final ToolbarBinding toolbar;
    public final TextView permissionWarning;
    public final LinearLayout reminderDays;
    public final Button submitButton;
    public final NotificationToggleView newsletterToggle;
    public final NotificationToggleView dailyReminderToggle;
    public final NotificationToggleView announcementsToggle;
    public final NotificationToggleView transactionalToggle;
    public final NotificationToggleView supplyAlertsToggle;
    public final DailyReminderSelectorView mondaySelector;
    public final DailyReminderSelectorView tuesdaySelector;
    public final DailyReminderSelectorView wednesdaySelector;
    public final DailyReminderSelectorView thursdaySelector;
    public final DailyReminderSelectorView fridaySelector;
    public final DailyReminderSelectorView saturdaySelector;
    public final DailyReminderSelectorView sundaySelector;

    private NotificationSettingsViewBinding(View root) {
        this.root = (LinearLayout) root;
        // The include's root is found here as a plain view and passed to ToolbarBinding.bind.
        // Because this lookup runs first, a missing toolbar fails before any other view is
        // searched.
        this.toolbar = ToolbarBinding.bind(find(root, R.id.toolbar));
        this.permissionWarning = find(root, R.id.permissionWarning);
        this.reminderDays = find(root, R.id.reminderDays);
        this.submitButton = find(root, R.id.submitButton);
        this.newsletterToggle = find(root, R.id.newsletterToggle);
        this.dailyReminderToggle = find(root, R.id.dailyReminderToggle);
        this.announcementsToggle = find(root, R.id.announcementsToggle);
        this.transactionalToggle = find(root, R.id.transactionalToggle);
        this.supplyAlertsToggle = find(root, R.id.supplyAlertsToggle);
        // The seven selectors, Monday to Sunday, are each looked up by their own id. Their order
        // here matches the field order and affects only which missing view is reported first.
        this.mondaySelector = find(root, R.id.mondaySelector);
        this.tuesdaySelector = find(root, R.id.tuesdaySelector);
        this.wednesdaySelector = find(root, R.id.wednesdaySelector);
        this.thursdaySelector = find(root, R.id.thursdaySelector);
        this.fridaySelector = find(root, R.id.fridaySelector);
        this.saturdaySelector = find(root, R.id.saturdaySelector);
        this.sundaySelector = find(root, R.id.sundaySelector);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static NotificationSettingsViewBinding inflate(LayoutInflater inflater) {
        // Only the parentless form exists. The root is inflated with a null parent and false, so
        // it has no parent layout params and is attached nowhere.
        return new NotificationSettingsViewBinding(inflater.inflate(R.layout.notification_settings_view, null, false));
    }

    // A missing view fails with its resource name.
    private static <T extends View> T find(View root, int id) {
        // The generic type comes from the assigned field, so an id whose view is of another class
        // throws ClassCastException at that field rather than here.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
