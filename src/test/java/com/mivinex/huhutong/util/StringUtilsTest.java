/*
 * Tests the serial, phone, case, blank and hex helpers of StringUtils with passing and failing
 * samples for each rule.
 */
package com.mivinex.huhutong.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void serialMustBeDigitsWithLuhnCheckDigit() {
        // Under the Luhn rule named by the test, doubling every second digit from the right of
        // 800012345677 (16 counts as 7, 10 as 1) gives a sum of 40, a multiple of 10; ending in 8
        // gives 41 and fails.
        assertTrue(StringUtils.isValidSerial("800012345677"));
        assertTrue(StringUtils.isValidSerial("10001234565"));
        assertFalse(StringUtils.isValidSerial("800012345678"));
        // Swapping the last two digits of the valid 10001234565 drops the sum from 30 to 29, so
        // the check catches the transposition.
        assertFalse(StringUtils.isValidSerial("10001234556"));
        assertFalse(StringUtils.isValidSerial("80001234567A"));
    }

    @Test
    public void mobileAndLandlineAreTold() {
        // A mobile sample is 11 digits starting with 1; ten digits, a leading 2 or a dash each
        // fail, while a landline needs the dash after its area code.
        assertTrue(StringUtils.isMobilePhone("13812345678"));
        assertFalse(StringUtils.isMobilePhone("1381234567"));
        assertFalse(StringUtils.isMobilePhone("23812345678"));
        assertFalse(StringUtils.isMobilePhone("010-12345678"));
        assertTrue(StringUtils.isPhoneNumber("010-12345678"));
        assertTrue(StringUtils.isPhoneNumber("0371-1234567"));
        assertFalse(StringUtils.isPhoneNumber("01012345678"));
        assertFalse(StringUtils.isPhoneNumber("13812345678"));
    }

    @Test
    public void lowercaseAndBlank() {
        assertTrue(StringUtils.hasLowercase("ADMIn01"));
        assertFalse(StringUtils.hasLowercase("ADMIN01"));
        assertTrue(StringUtils.isBlank(null));
        assertTrue(StringUtils.isBlank("  "));
        assertFalse(StringUtils.isBlank(" a "));
    }

    @Test
    public void hexToBytesReadsEitherCase() {
        // Each pair of hex digits becomes one byte in either case, and an empty string gives null
        // rather than an empty array.
        assertArrayEquals(new byte[]{0x0a, (byte) 0xff, 0x10}, StringUtils.hexToBytes("0aFf10"));
        assertNull(StringUtils.hexToBytes(""));
    }
}
