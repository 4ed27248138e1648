/*
 * Injects a broadcast receiver once per instance on its first onReceive. A volatile flag with a
 * lock lets only one thread perform the injection. The injection looks up an entry point from the
 * context and sets notificationDependencies on the NotificationPublisher subclass to a shared
 * static instance.
 */
package notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics.AnalyticsModule;
import app.di.AppComponent;
import app.pushnotifications.NotificationDependencies;

import com.app.tgtg.services.notifications.NotificationPublisher;

public abstract class HiltNotificationReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!this.injected) {
            Object lock = this.injectLock;
            synchronized(lock) {
                if(!this.injected) {
                    // The entry point is looked up from the receiving context, and the cast
                    // requires it to implement NotificationReceiverEntryPoint.
                    NotificationReceiverEntryPoint entryPoint = (NotificationReceiverEntryPoint)AnalyticsModule.getEntryPoint(context);
                    NotificationPublisher publisher = (NotificationPublisher)this;
                    ((AppComponent)entryPoint).appModule.getClass();
                    // Assigns a shared static instance rather than building a new object for each
                    // receiver.
                    publisher.notificationDependencies = NotificationDependencies.instance;
                    // The flag is written last, after the field is assigned. Because the flag is
                    // volatile, any thread that reads true also sees the assigned dependencies.
                    this.injected = true;
                }
            }
        }

    }
}
