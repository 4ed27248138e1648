package account;

import app.support.AccountType;

// Maps AccountType ordinals to the branch numbers used by switches over them.
public abstract class AccountTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // CONSUMER maps to 1 and BUSINESS to 2, and any other AccountType stays 0.
        int[] mapping = new int[AccountType.values().length];
        try {
            mapping[AccountType.CONSUMER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AccountType.BUSINESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
