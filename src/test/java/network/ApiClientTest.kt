/*
 * addParam on the shared ApiClient keeps a value only if it is ASCII with no control character
 * other than tab; a refused value leaves the previous value in place, and a null value adds no
 * key.
 */
package network

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @Test
    fun addParamRefusesControlAndNonAsciiValues() {
        val client = ApiClient.ApiClientHolder.instance
        client.addParam("campaign", "spring sale")
        client.addParam("campaign", "café")
        client.addParam("campaign", "a\r\nb")
        client.addParam("adset", null)
        client.addParam("tabbed", "a\tb")
        assertEquals("spring sale", client.commonParams["campaign"])
        assertFalse(client.commonParams.containsKey("adset"))
        assertEquals("a\tb", client.commonParams["tabbed"])
    }
}
