package app.postpurchase.email

/** Entry point through which the EmailPrompt screen parts are injected from their hand-written component (app.di). */
interface EmailPromptComponent
