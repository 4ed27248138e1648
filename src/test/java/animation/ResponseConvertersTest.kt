/*
 * Fixes how ResponseConverters turns stored strings back into lists and enums. Splitting trims the
 * spaces around each comma and gives an empty list for null or empty text. Joining puts a comma
 * after every element, so a and b become "a,b,", and null stays null. Enum lookups match names
 * exactly: an unknown or lower-case name gives OrderState.UNKNOWN, but null for CancellingEntity.
 */
package animation

import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.order.OrderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResponseConvertersTest {

    @Test
    fun storedListsSplitOnCommasWithTheirSpaces() {
        assertEquals(listOf("a", "b", "c"), ResponseConverters.splitToList("a, b ,c"))
        assertEquals(emptyList<String>(), ResponseConverters.splitToList(""))
        assertEquals(emptyList<String>(), ResponseConverters.splitToList(null))
        assertEquals("a,b,", ResponseConverters.joinStrings(arrayListOf("a", "b")))
        assertNull(ResponseConverters.joinStrings(null))
    }

    @Test
    fun unknownStoredNamesFallBackInsteadOfFailing() {
        assertEquals(OrderState.REDEEMED, ResponseConverters.toOrderState("REDEEMED"))
        assertEquals(OrderState.UNKNOWN, ResponseConverters.toOrderState("redeemed"))
        assertEquals(CancellingEntity.STORE, ResponseConverters.toCancellingEntity("STORE"))
        assertNull(ResponseConverters.toCancellingEntity("SOMEONE"))
    }
}
