package com.mivinex.huhutong.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ResponseCodeUtilsTest {

    @Test
    public void successCodes() {
        assertTrue(ResponseCodeUtils.isSuccessCode("0"));
        assertTrue(ResponseCodeUtils.isSuccessCode("00000"));
        assertTrue(ResponseCodeUtils.isSuccessCode("000000"));
        assertTrue(ResponseCodeUtils.isSuccessCode("200"));
    }

    @Test
    public void otherCodesFail() {
        assertFalse(ResponseCodeUtils.isSuccessCode("590009"));
        assertFalse(ResponseCodeUtils.isSuccessCode("500"));
        assertFalse(ResponseCodeUtils.isSuccessCode(""));
    }
}
