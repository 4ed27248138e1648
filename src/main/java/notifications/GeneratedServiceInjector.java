package notifications;

/**
 * Entry point through which the messaging service is injected from its hand-written component
 * (app.di.ServiceComponent).
 */
public interface GeneratedServiceInjector {
}
