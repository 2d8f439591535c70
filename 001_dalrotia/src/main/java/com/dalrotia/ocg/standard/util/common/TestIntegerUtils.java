/*
 * JUnit 4 test of IntegerUtils.isParsableInteger. The empty string and any string containing
 * letters must fail. An optional leading minus or plus sign is accepted.
 */
package com.dalrotia.ocg.standard.util.common;

import org.junit.Assert;
import org.junit.Test;

public class TestIntegerUtils {

    @Test
    public void testIsParsableInteger() {
        Assert.assertFalse(IntegerUtils.isParsableInteger(""));
        Assert.assertTrue(IntegerUtils.isParsableInteger("-1234567890"));
        // 12345678910 is above the int maximum of 2147483647, while the ten digits of -1234567890
        // fit. The case is consistent with the check enforcing int range as well as syntax.
        Assert.assertFalse(IntegerUtils.isParsableInteger("+12345678910"));
        Assert.assertTrue(IntegerUtils.isParsableInteger("0"));
        Assert.assertTrue(IntegerUtils.isParsableInteger("-1"));
        Assert.assertTrue(IntegerUtils.isParsableInteger("12345"));
        Assert.assertTrue(IntegerUtils.isParsableInteger("+12345"));

        Assert.assertFalse(IntegerUtils.isParsableInteger("1abc"));
        Assert.assertFalse(IntegerUtils.isParsableInteger("-12ab"));
        Assert.assertFalse(IntegerUtils.isParsableInteger("abcd"));
        Assert.assertFalse(IntegerUtils.isParsableInteger("+abcd"));
    }
}
