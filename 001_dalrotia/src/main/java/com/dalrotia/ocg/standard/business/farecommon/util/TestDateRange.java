/*
 * Checks DateRange against a fixed set of dates and ranges in April and May 2010: ordering against
 * a date or another range, strict inclusion, overlap and equality. setUp rebuilds every date and
 * range before each test, all parsed through DateRange.createDate with a day-first pattern.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Date;

/**
 * Unit tests for class {@link DateRange}.
 */
public class TestDateRange extends ExtendedTestCase
{
    private Date firstOfApril;    
    private Date middleOfApril;   
    private Date lastOfApril;     
    private Date firstOfMay;      
    private Date middleOfMay;     
    private Date lastOfMay;       
    private DateRange april;
    private DateRange twoDaysInApril;
    private DateRange midAprilMidMay;
    private DateRange may;
    private DateRange twoDaysInMay;

    protected void setUp() throws Exception 
    {
        super.setUp();
        firstOfApril = createDate("01/04/2010");
        middleOfApril = createDate("15/04/2010");
        lastOfApril = createDate("30/04/2010");
        firstOfMay = createDate("01/05/2010");
        middleOfMay = createDate("15/05/2010");
        lastOfMay = createDate("31/05/2010");
        april = new DateRange(firstOfApril, lastOfApril);
        twoDaysInApril = createRange("12/04/2010", "13/04/2010");
        midAprilMidMay = new DateRange(middleOfApril, middleOfMay);
        may = new DateRange(firstOfMay, lastOfMay);
        twoDaysInMay = createRange("12/05/2010", "13/05/2010");
    }
        
    /**
     * Every range here ends before the date or range it is compared with; midAprilMidMay starts in
     * April but ends on 15/05, which still lies before 31/05.
     */
    public void testBefore()
    {
        assertTrue(april.before(firstOfMay));
        assertTrue(april.before(middleOfMay));
        assertTrue(april.before(may));
        assertTrue(midAprilMidMay.before(lastOfMay));
    }

    /**
     * Mirrors testBefore: each range starts after the compared value, e.g. midAprilMidMay starts
     * on 15/04, after 01/04.
     */
    public void testAfter()
    {
        assertTrue(may.after(lastOfApril));
        assertTrue(may.after(middleOfApril));
        assertTrue(may.after(april));
        assertTrue(midAprilMidMay.after(firstOfApril));
    }

    public void testIncludes()
    {
        assertTrue(april.includes(middleOfApril));
        assertTrue(april.includes(twoDaysInApril));
        assertTrue(april.includes(createRange("02/04/2010", "29/04/2010")));
        // Inclusion is strict: a date on either bound is not inside, and a range is not inside
        // itself, so 02/04 to 29/04 is the widest range april includes.
        assertFalse(april.includes(firstOfApril));
        assertFalse(april.includes(lastOfApril));
        assertFalse(april.includes(april));
        assertTrue(may.includes(middleOfMay));
        assertTrue(may.includes(twoDaysInMay));
        assertTrue(may.includes(createRange("02/05/2010", "30/05/2010")));
        assertFalse(may.includes(firstOfMay));
        assertFalse(may.includes(lastOfMay));
        assertFalse(may.includes(may));
    }
    
    public void testOverlaps()
    {
        assertTrue(april.overlaps(midAprilMidMay));
        assertTrue(midAprilMidMay.overlaps(april));
        assertTrue(midAprilMidMay.overlaps(may));
        assertTrue(may.overlaps(midAprilMidMay));
        // A range does not overlap itself, and april and may meet between 30/04 and 01/05 without
        // sharing a date, so they do not overlap.
        assertFalse(april.overlaps(april));
        assertFalse(april.overlaps(may));
    }

    public void testEquals()
    {
        assertTrue(april.equals(april));
        assertTrue(twoDaysInApril.equals(twoDaysInApril));
        // Two separately built ranges with the same begin and end dates compare equal.
        assertTrue(april.equals(new DateRange(firstOfApril, lastOfApril)));
        assertTrue(may.equals(may));
        assertTrue(may.equals(new DateRange(firstOfMay, lastOfMay)));
    }

    /**
     * @param begin date begin
     * @param end date end 
     * @return the date range
     */
    private static final DateRange createRange(String begin, String end)
    {
        return new DateRange(createDate(begin), createDate(end));
    }

    /**
     * @param text to be parsed
     * @return the date object
     */
    private static final Date createDate(String text)
    {
        // The pattern reads the day first, so 01/04/2010 is 1 April, not 4 January.
        return DateRange.createDate(text, "dd/MM/yyyy");
    }
}
