/*
 * Keeps one LoginViewModel in a final field set by the constructor.
 */
package app.login;

import com.app.tgtg.activities.login.LoginViewModel;

public final class LoginViewModelHolder {
    public final LoginViewModel viewModel;

    public LoginViewModelHolder(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }
}
