package app.analytics3;

import org.jetbrains.annotations.NotNull;

@xn.h_2
public enum Screen {

    /**
     * Declaration order fixes ordinal values; reordering changes ordinal and compareTo results.
     */
    DISCOVER,
    LIST,
    MAP,
    FAVORITE_LIST,
    DETAIL,
    BUCKET,
    DELIVERY_LIST,
    SEARCH_LIST,
    RECOMMENDATIONS;

    // Serializer for this enum, created on first use
    public static final um.h_2 lazySerializer = um.j_2.b(um.k_2.PUBLICATION, ScreenSerializerFactory.INSTANCE);
    @NotNull
    public static final ScreenCompanion Companion = new ScreenCompanion();
}
