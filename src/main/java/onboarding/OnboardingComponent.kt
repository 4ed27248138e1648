package onboarding

/** Entry point through which the Onboarding screen parts are injected from their hand-written component (app.di). */
interface OnboardingComponent
