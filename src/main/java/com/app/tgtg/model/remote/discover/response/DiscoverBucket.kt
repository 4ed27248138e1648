/*
 * Decodes one discover bucket: its type and display type, several texts from the server, its
 * items, nested action buckets of the same class, and an optional order to rate or donation item.
 * The class extends DiscoverBucket2 and overrides getTitle() so that it returns the title the
 * server sent.
 */
package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JvmName annotations rename title's JVM accessors to getServerTitle and setServerTitle, which
 * keeps them from clashing with the getTitle() override below; Kotlin code still reads it as
 * title. actions holds buckets of this same type, so one payload can nest buckets.
 */
@Serializable
data class DiscoverBucket(
    @SerialName("bucket_type")
    var bucketType: String? = null,
    @SerialName("display_type")
    var displayType: String? = null,
    @SerialName("filler_type")
    var fillerType: String? = null,
    @SerialName("title")
    @get:JvmName("getServerTitle") @set:JvmName("setServerTitle")
    var title: String? = null,
    @SerialName("bucket_title")
    var bucketTitle: String? = null,
    @SerialName("subtext")
    var subtext: String? = null,
    @SerialName("spacer")
    var spacer: String? = null,
    @SerialName("description")
    var description: String? = null,
    @SerialName("button")
    var button: String? = null,
    @SerialName("social_title")
    var socialTitle: String? = null,
    @SerialName("social_description")
    var socialDescription: String? = null,
    @SerialName("social_button")
    var socialButton: String? = null,
    @SerialName("job_headline")
    var jobHeadline: String? = null,
    @SerialName("job_context")
    var jobContext: String? = null,
    @SerialName("items")
    var items: ArrayList<Item>? = null,
    @SerialName("actions")
    var actions: List<DiscoverBucket>? = null,
    @SerialName("rating_order")
    var ratingOrder: Order? = null,
    @SerialName("donation")
    var donation: Item? = null
) : DiscoverBucket2() {
    // DiscoverBucket2's rows read their title through getTitle(); an item bucket's is the server's.
    override fun getTitle(): String? = title
}
