/*
 * Checks the parameter maps and node addresses that UrlParserNew builds from a session stored in
 * shared preferences. Before each test, a random member ID and fixed session values are saved
 * under the preference keys. The tests then read the output of getAPIParam and urlGenerator.
 * Member calls must carry the stored session; sign-in calls must carry none.
 */
package com.melbera.core

import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** The request parameters and node addresses UrlParserNew builds from the stored session. */
@RunWith(RobolectricTestRunner::class)
class UrlParserNewTest {

    /**
     * A fresh random ID for each test instance shows that the values come from the stored session,
     * not from data cached by an earlier test.
     */
    private val member = "M" + UUID.randomUUID().toString().take(8)

    @Before
    fun storeSession() {
        // The session is saved before each test because getAPIParam and urlGenerator read it from
        // preferences.
        mapOf("MMMATRI" to member, "MMENC" to "ENC1", "MMTOKEN" to "TOKEN1", "MMGENDER" to "F", "MMMEMTYPE" to "P")
            .forEach { (key, value) -> StoreSharedPrefData.INSTANCE.savePrefValue(key, value, MmatchApplication.getContext()) }
    }

    /**
     * The vararg values are handed over as the array that getAPIParam takes. A null map fails the
     * test through !!.
     */
    private fun params(type: Int, vararg values: String) = UrlParserNew.getAPIParam(type, values)!!

    @Test
    fun memberCallsCarryTheSessionTheCommonValuesAndTheirOwnKeys() {
        val like = params(RequestTypeNew.LIKED_CALL, "M9", "1", "0")
        // Only the listed keys are compared, so extra keys do not break the check. GENDER is "M"
        // while LOGINGENDER carries the stored "F".
        assertEquals(mapOf("ID" to member, "ENCID" to "ENC1", "TOKENID" to "TOKEN1", "ENTRYTYPE" to "P",
            "GENDER" to "M", "LOGINGENDER" to "F", "OUTPUTTYPE" to "2", "APIVERSION" to "1",
            "PARTNERID" to "M9", "LIKE" to "1", "FROMMATCHES" to "0"),
            like.filterKeys { it in setOf("ID", "ENCID", "TOKENID", "ENTRYTYPE", "GENDER", "LOGINGENDER", "OUTPUTTYPE",
                "APIVERSION", "PARTNERID", "LIKE", "FROMMATCHES") })
        // Only the presence of these keys is checked, not their values.
        assertTrue(like.keys.containsAll(listOf("APPVERSION", "APPVERSIONCODE", "APPTYPE", "LANG", "TIMEZONE")))

        // A key of the request replaces a common value: the sign-up's own gender, not the one sought.
        assertEquals("F", params(RequestTypeNew.REG_BASIC_DETAIL, "Ann", "F", "10", "5", "1990", "2", "")["GENDER"])

        // The lists page by twenty from the given start; the online list asks for online members only.
        val mutual = params(RequestTypeNew.GET_MUTUAL_LIST, "40", "0")
        // For example, start "40" gives STARTLIMIT "40" and ENDLIMIT "20", and the mutual list
        // sends no ONLINESTATUS key.
        assertEquals(listOf("40", "20", null), listOf(mutual["STARTLIMIT"], mutual["ENDLIMIT"], mutual["ONLINESTATUS"]))
        val online = params(RequestTypeNew.CHAT_ONLINE_MEMBERS, "0", "0")
        // The online members list adds ONLINESTATUS "1" on top of the same paging.
        assertEquals(listOf("0", "20", "1"), listOf(online["STARTLIMIT"], online["ENDLIMIT"], online["ONLINESTATUS"]))

        // A call without values of its own sends no empty key.
        assertFalse(params(RequestTypeNew.GET_DYNAMIC_ARRAY_VALUES, "").containsKey(""))
    }

    @Test
    fun signInCallsCarryNoSession() {
        // The email is encoded the same way the app encodes credentials, and ID must hold exactly
        // this value.
        val email = Core.secret("someone@example.test")
        val calls = mapOf(
            RequestTypeNew.COMMON_LOGIN to arrayOf(email, Core.secret("pass"), "", "device", ""),
            RequestTypeNew.EMAIL_CHECK to arrayOf(email, "", "device"),
            RequestTypeNew.FB_LOGIN to arrayOf(email, "1", "token", "device", ""),
            RequestTypeNew.FORGOT_PASSWORD_REQUEST to arrayOf(email, "1"),
            RequestTypeNew.FORGOT_PASSWORD_LINK_REQUEST to arrayOf(email, "link", "1"),
            RequestTypeNew.FORGOT_PASSWORD to arrayOf(email, "new", "new"))
        for ((type, values) in calls) {
            val sent = params(type, *values)
            // Each sign-in call puts the given email into ID in place of the stored member ID.
            assertEquals("request $type", email, sent["ID"])
            assertNull("request $type", sent["TOKENID"])
            assertNull("request $type", sent["ENTRYTYPE"])
            // No value may equal the stored "ENC1", so the stored session cannot reach these calls
            // under any key.
            assertFalse("request $type", sent.containsValue("ENC1"))
        }
    }

    @Test
    fun nodeAddressesCarryTheStoredMember() {
        // No parameters were built for this member before: the address reads the stored session itself.
        assertEquals("https://ng.datingapp.example/communication/like/$member/M9",
            UrlParserNew.urlGenerator(RequestTypeNew.LIKED_CALL, "M9", ""))
        // The second argument "262142" does not appear in the address, which ends with the stored
        // member ID.
        assertEquals("https://ng.datingapp.example/search/mutuallike/$member",
            UrlParserNew.urlGenerator(RequestTypeNew.GET_MUTUAL_LIST, "262142", ""))
    }
}
