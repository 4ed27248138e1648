package notifications;

import com.app.tgtg.tasks.CheckIfUnredeemedJob;

/**
 * Entry point through which the services are injected from their hand-written component
 * (app.di.ServiceComponent).
 */
public interface GeneratedServiceInjector {
    void injectCheckIfUnredeemedJob(CheckIfUnredeemedJob job);
}
