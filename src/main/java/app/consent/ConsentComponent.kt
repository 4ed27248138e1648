package app.consent

/**
 * The fragment component as TrackingConsentDialogFragment's Hilt base reaches it; the component
 * declares nothing for it to inject.
 */
interface ConsentComponent
