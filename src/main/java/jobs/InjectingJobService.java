/*
 * Builds the Hilt service component on first request and, in onCreate, injects this service as a
 * CheckIfUnredeemedJob once, before JobService's own onCreate runs.
 */
package jobs;

import android.app.job.JobService;

import com.app.tgtg.tasks.CheckIfUnredeemedJob;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import notifications.GeneratedServiceInjector;

/**
 * Base of CheckIfUnredeemedJob that has the hand-written service component inject it before the
 * job service starts.
 */
public abstract class InjectingJobService extends JobService implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second null check, under componentLock, keeps two threads that both passed
                // the unlocked check from each creating a manager; volatile publishes the one
                // made.
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!this.injected) {
            // Set before injecting, so a repeated onCreate on this instance skips injection.
            this.injected = true;
            ((GeneratedServiceInjector) this.generatedComponent()).injectCheckIfUnredeemedJob((CheckIfUnredeemedJob) this);
        }
        super.onCreate();
    }
}
