/*
 * Holds one onboarding page: its Lottie animation asset name, title and body text.
 */
package onboarding

data class OnboardingItemData(val animationFile: String, val title: String, val body: String)
