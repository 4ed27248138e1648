package app.activity;

/**
 * Entry point through which an activity reaches its activity-level component (ViewModelComponent)
 * to build its view model factory.
 */
public interface ActivityScopedComponent {
}
