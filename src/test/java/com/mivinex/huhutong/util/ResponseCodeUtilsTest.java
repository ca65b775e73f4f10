/*
 * Checks that isSuccessCode accepts "0", "00000", "000000" and "200", and rejects "590009".
 */
package com.mivinex.huhutong.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ResponseCodeUtilsTest {

    @Test
    public void onlyTheSuccessCodesCount() {
        assertTrue(ResponseCodeUtils.isSuccessCode("0"));
        assertTrue(ResponseCodeUtils.isSuccessCode("00000"));
        assertTrue(ResponseCodeUtils.isSuccessCode("000000"));
        assertTrue(ResponseCodeUtils.isSuccessCode("200"));
        assertFalse(ResponseCodeUtils.isSuccessCode("590009"));
    }
}
