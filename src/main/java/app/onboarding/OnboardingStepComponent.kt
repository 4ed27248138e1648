package app.onboarding

/** Entry point through which the OnboardingStep screen parts are injected from their hand-written component (app.di). */
interface OnboardingStepComponent
