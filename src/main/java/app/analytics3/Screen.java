/*
 * Enumerates screen kinds as a kotlinx.serialization type; its serializer is built on first
 * request by ScreenSerializerFactory, and PUBLICATION mode lets racing threads each build one
 * while a single result is kept.
 */
package app.analytics3;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
public enum Screen {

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
    public static final kotlin.Lazy lazySerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, ScreenSerializerFactory.INSTANCE);
    @NotNull
    public static final ScreenCompanion Companion = new ScreenCompanion();
}
