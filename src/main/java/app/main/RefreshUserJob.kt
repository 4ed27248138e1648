/*
 * Has the user repository refresh the user, posting nothing back.
 */
package app.main

import com.app.tgtg.activities.main.MainActivityViewModel

suspend fun MainActivityViewModel.refreshUserJob() {
        userRepository.refreshUser()
}
