package app.activity.base;

// Maps DocumentType ordinals to the case labels of a switch over the enum.
public abstract class DocumentTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Ordinals not set below stay 0, which matches no case label.
        int[] mapping = new int[DocumentType.values().length];
        // If a constant is absent at runtime, NoSuchFieldError is caught and that slot stays 0.
        try {
            mapping[DocumentType.PICKUP_DOCUMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DocumentType.MANIFEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
