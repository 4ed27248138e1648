package app.profile

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileViewModel

/**
 * Applies the current user data and reloads the profile; on failure posts the error and runs [onEnd].
 */
suspend fun ProfileViewModel.refreshProfile(onEnd: Runnable) {
    // If applyUserData throws, reloadProfile is skipped. onEnd runs only on failure.
    try {
        this.applyUserData(userRepository.getUser())
        reloadProfile()
    } catch (throwable: Throwable) {
        errors.postValue(throwable)
        onEnd.run()
    }
}
