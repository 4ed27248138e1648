package app.telvarex

/** The screen that a money-saved month row belongs to; its step buttons move that screen's list. */
interface TelvaRexItemCallback
