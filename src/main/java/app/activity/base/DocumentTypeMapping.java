package app.activity.base;

// Maps CharityDocumentType ordinals to the case labels of a switch over the enum.
public abstract class DocumentTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Ordinals not set below stay 0, which matches no case label.
        int[] mapping = new int[CharityDocumentType.values().length];
        // If a constant is absent at runtime, NoSuchFieldError is caught and that slot stays 0.
        try {
            mapping[CharityDocumentType.PICKUP_DOCUMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CharityDocumentType.MANIFEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
