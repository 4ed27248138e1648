package app.editprofile

/** Entry point through which the EditProfile screen parts are injected from their hand-written component (app.di). */
interface EditProfileComponent
