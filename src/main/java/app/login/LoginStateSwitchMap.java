/*
 * Maps LoginState ordinals 1 and 2 to the numbers 1 and 2; every other ordinal in the array, sized
 * to LoginState.values(), stays 0.
 */
package app.login;

import app.login.LoginState;

public abstract class LoginStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[LoginState.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
