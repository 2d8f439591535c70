package com.dalrotia.ocg.standard.access.mgds.util;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import junit.framework.AssertionFailedError;

/**
 * 
 * Unit Testing on {@link FPriceTool} class. Price formatting has to be thread safe.
 * 
 */
public class TestFPriceTool extends ExtendedTestCase {
    /** Flag indicating if any thread failed in assertion. */
    private static boolean s_testFailed = false;

    /** Simple synchronized lock. */
    private static Object s_Lock  = new Object();

    /**
     * Check that the parsed value corresponds to the desired price in a multithreaded environment.
     * 
     * @param integerPart
     *            The integer part of the price.
     * @param decimalPart
     *            The decimal part of the price.
     */
    private void checkFormatPrice(int integerPart, int decimalPart) {

        // Both parts are joined into one digit string, and decimalCount tells formatPrice how many
        // trailing digits are decimals. For example, 12 and 345 give "12345", count 3 and expected
        // 12.345.
        String priceToParse = "" + integerPart;
        int decimalCount = 0;
        double expectedValue = integerPart;

        if (decimalPart != 0) {
            // Digit count of a positive number: log10(345) is about 2.54, which gives 2 + 1 = 3.
            // Zero is skipped because log10(0) is negative infinity.
            decimalCount = (int) Math.log10(decimalPart) + 1;
            priceToParse += decimalPart;
            expectedValue += decimalPart / Math.pow(10, decimalCount);
        }

        double parsedPrice = FPriceTool.formatPrice(priceToParse, decimalCount);

        // A failed assertion on a pool thread would not fail the test, so it is recorded in the
        // shared flag that line 286 reads.
        try {
            assertEquals(expectedValue, parsedPrice, 0.0001);

        } catch (AssertionFailedError exception) {
            synchronized (s_Lock) {
                s_testFailed = true;
            }
        }

    }

    /**
     * Choose a random integer with a random number of digit between 1 and 5. Each number of digit
     * has approximately the same probability of being chosen.
     * 
     * @return A random integer
     */
    private int randomNumberOfDigitsInteger() {
        // digitCount is 1 to 5, and the result lies in [0, 10^digitCount); 0 is possible.
        int digitCount = 1 + (int) (Math.random() * 5);
        return (int) (Math.random() * Math.pow(10, digitCount));
    }

    /** Perform a lot of checkFormatPrice with random number of digits for both parts. */
    private void check() {
        for (int i = 0; i < 100; i++) {
            checkFormatPrice(randomNumberOfDigitsInteger(), randomNumberOfDigitsInteger());
        }
    }

    /** Check that FPriceTool is thread safe. */
    public void testFormatPriceThreadSafety() {
        
        final ExecutorService lThreadPool;

        // 100 tasks of 100 checks each give 10,000 formatPrice calls spread over 10 threads.
        int iThreadCount = 10;
        int iCallCount = 100;

        lThreadPool = Executors.newFixedThreadPool(iThreadCount);

        for (int i = 0; i < iCallCount; i++) {
            lThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    check();
                }
            });
        }

        try {
            // shutdown lets the queued tasks finish. awaitTermination returns false if they take
            // longer than 10 seconds, and that fails the test.
            lThreadPool.shutdown();
            assertTrue(lThreadPool.awaitTermination(10, TimeUnit.SECONDS));

        } catch (InterruptedException exception) {
            // An interrupted wait counts as a failure.
            fail();
        }

        assertFalse(s_testFailed);
    }

}
