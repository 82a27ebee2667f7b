package com.melbera.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The phone step's number rules: per-country length and leading digits, and the fallback for other countries. */
@RunWith(RobolectricTestRunner::class)
class PhonenumbervalidationTest {
    private val check = Phonenumbervalidation.getInstance()

    @Test
    fun countryRulesCheckLengthAndPrefix() {
        // Arguments are the dialling code, the number and the country id; India's numbers take ten
        // digits.
        assertTrue(check.checkPhonenumber("91", "9876543210", "102"))
        assertTrue(check.checkPhonenumber("91", "09876543210", "102"))   // leading zero dropped
        assertFalse(check.checkPhonenumber("91", "5876543210", "102"))   // no such prefix in India
        assertFalse(check.checkPhonenumber("91", "987654321", "102"))    // one digit short
        assertTrue(check.checkPhonenumber("44", "7911123456", ""))       // keyed by dialling code
        assertFalse(check.checkPhonenumber("44", "6911123456", ""))
        assertTrue(check.checkPhonenumber("82", "1012345678", ""))       // 82 is only a country id with rules
        assertFalse(check.checkPhonenumber("91", "", "102"))
    }

    @Test
    fun countriesWithoutRulesNeedFiveToThirteenMixedDigits() {
        assertTrue(check.checkPhonenumber("7", "123456", "999"))
        assertFalse(check.checkPhonenumber("7", "1234", "999"))
        // One digit repeated is refused even at an allowed length.
        assertFalse(check.checkPhonenumber("7", "11111111", "999"))
        assertFalse(check.checkPhonenumber("7", "12345abc", "999"))
    }
}
