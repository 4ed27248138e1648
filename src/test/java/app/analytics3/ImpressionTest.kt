/*
 * Checks the JSON an Impression encodes to through its kotlinx.serialization serializer. The
 * screen appears as its enum name under context_type, and the item id and stock appear under
 * snake_case keys. The locally assigned row id is left out of the output.
 */
package app.analytics3

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ImpressionTest {
    // Impressions are posted as the JSON of a tracking event (PostTrackingEventsContinuation)
    @Test
    fun impressionEncodesItsScreenAndFieldsButNotItsRowId() {
        val impression = Impression(
            "1700000000000", "2026-12-16T10:00:00Z", "2026-12-16T11:00:00", "42", Screen.DETAIL, 3,
            "bucket", 1, 2, "cover", "logo", null, "Android", "23.8.1", "Deli"
        )
        // Because id is set to 7 rather than left alone, its missing key below cannot come from
        // Json skipping an unchanged default.
        impression.id = 7
        val json = Json.encodeToJsonElement(Impression.serializer(), impression).jsonObject
        assertEquals("DETAIL", json["context_type"]!!.jsonPrimitive.content)
        assertEquals("42", json["item_id"]!!.jsonPrimitive.content)
        // Stock is compared as text turned into an Int, so 3 passes whether the JSON holds a
        // number or a string.
        assertEquals(3, json["item_stock"]!!.jsonPrimitive.content.toInt())
        assertFalse(json.containsKey("id"))
        // timestamp keeps the second constructor argument unchanged on the object itself.
        assertEquals("2026-12-16T10:00:00Z", impression.timestamp)
    }
}
