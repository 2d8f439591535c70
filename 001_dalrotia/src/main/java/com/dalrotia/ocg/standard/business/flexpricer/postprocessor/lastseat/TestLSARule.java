/*
 * Unit tests for LSARule that build rules through its sixteen-argument constructor and check
 * equality and ordering by weight. They also cover the airport, city and country fallback for
 * departure and arrival, and the validity window between start and end dates. The remaining checks
 * are getters that turn null fields into the "*" marker and a negative threshold into zero. Each
 * test uses a private factory that varies only the arguments under test.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.lastseat;

import static org.junit.Assert.assertEquals;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class TestLSARule
{

    /**
     * The rules differ only in weight. Equal weights give equal objects, hash codes and compareTo
     * 0, while weight 1 compared with weight 2 yields 1, so the higher weight sorts first in
     * ascending order.
     */
    @Test
    public void test_equals_hashCode_compareTo()
    {
        LSARule rule1 = createTestLSARuleWithWeight( 1 );
        LSARule rule2 = createTestLSARuleWithWeight( 1 );
        LSARule rule3 = createTestLSARuleWithWeight( 2 );

        assertEquals( rule1, rule2 );
        assertEquals( rule1.hashCode(), rule2.hashCode() );
        assertEquals( 0, rule1.compareTo( rule2 ) );
        assertEquals( 1, rule1.compareTo( rule3 ) );
        assertEquals( -1, rule3.compareTo( rule1 ) );
    }

    private LSARule createTestLSARuleWithWeight( int weight )
    {
        // After the leading 1 and "1", the arguments are operating carrier, marketing carrier,
        // trip type, start and end date, fare family, departure airport, city and country, arrival
        // airport, city and country, weight, and the threshold as a string.
        return new LSARule( 1, "1", "OC", "MC", "R", new Date(), new Date(),
            "FF", "CDG", "PAR", "FR", "LHR", "LON", "GB", weight, "10" );
    }

    /**
     * getArrival returns the most specific non-null value among airport, city and country, and "*"
     * when all three are null; for example null, PAR, FR gives PAR.
     */
    @Test
    public void test_getArrival()
    {
        LSARule rule1 = createTestLSARuleWithArrival( "CDG", "PAR", "FR" );
        assertEquals( "CDG", rule1.getArrival() );

        LSARule rule2 = createTestLSARuleWithArrival( null, "PAR", "FR" );
        assertEquals( "PAR", rule2.getArrival() );

        LSARule rule3 = createTestLSARuleWithArrival( null, null, "FR" );
        assertEquals( "FR", rule3.getArrival() );

        LSARule rule4 = createTestLSARuleWithArrival( null, null, null );
        assertEquals( "*", rule4.getArrival() );
    }

    private LSARule createTestLSARuleWithArrival( String airport, String city,
        String country )
    {
        return new LSARule( 1, "1", "OC", "MC", "R", new Date(), new Date(),
            "FF", "LHR", "LON", "GB", airport, city, country, 1, "10" );
    }

    /**
     * Applies the same fallback order to the departure airport, city and country, passed as the
     * ninth to eleventh arguments.
     */
    @Test
    public void test_getDeparture()
    {
        LSARule rule1 = createTestLSARuleWithDeparture( "CDG", "PAR", "FR" );
        assertEquals( "CDG", rule1.getDeparture() );

        LSARule rule2 = createTestLSARuleWithDeparture( null, "PAR", "FR" );
        assertEquals( "PAR", rule2.getDeparture() );

        LSARule rule3 = createTestLSARuleWithDeparture( null, null, "FR" );
        assertEquals( "FR", rule3.getDeparture() );

        LSARule rule4 = createTestLSARuleWithDeparture( null, null, null );
        assertEquals( "*", rule4.getDeparture() );
    }

    private LSARule createTestLSARuleWithDeparture( String airport,
        String city, String country )
    {
        return new LSARule( 1, "1", "OC", "MC", "R", new Date(), new Date(),
            "FF", airport, city, country, "LHR", "LON", "GB", 1, "10" );
    }

    /**
     * validDate accepts a date inside the rule's start-to-end range and rejects one several years
     * after the end.
     */
    @Test
    public void test_validateDate()
    {
        Date startDate = createDate( "2010-01-01" );
        Date endDate = createDate( "2013-01-01" );

        LSARule rule = createTestLSARuleWithDates( startDate, endDate );

        Date validDate = createDate( "2011-01-01" );
        assertEquals( true, rule.validDate( validDate ) );

        Date invalidDate = createDate( "2021-01-01" );
        assertEquals( false, rule.validDate( invalidDate ) );
    }

    /**
     * Parses yyyy-MM-dd and rethrows a ParseException as the framework's unchecked
     * IllegalArgumentException, so callers need no throws clause.
     */
    private Date createDate( String dateAsString )
    {
        SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd" );
        Date date = null;
        try
        {
            date = df.parse( dateAsString );
        }
        catch( ParseException e )
        {
            throw new com.dalrotia.cdp.framework.exceptions.IllegalArgumentException(
                "invalid date" );
        }
        return date;
    }

    private LSARule createTestLSARuleWithDates( Date startDate, Date endDate )
    {
        return new LSARule( 1, "1", "OC", "MC", "R", startDate, endDate, "FF",
            "CDG", "PAR", "FR", "LHR", "LON", "GB", 1, "10" );
    }

    /**
     * A threshold string of "-10" reads back as 0 and "10" as 10; null operating carrier,
     * marketing carrier, trip type and fare family each read back as "*".
     */
    @Test
    public void test_getThreshold_and_getters_with_logic()
    {
        LSARule ruleNegativeThreshold = new LSARule( 1, "1", null, null, "R",
            new Date(), new Date(), "FF", "CDG", "PAR", "FR", "LHR", "LON",
            "GB", 1,
            "-10" );
        LSARule rule = new LSARule( 1, "1", null, null, null,
            new Date(), new Date(), null, "CDG", "PAR", "FR", "LHR", "LON",
            "GB", 1,
            "10" );
        assertEquals( 0l, ruleNegativeThreshold.getThreshold() );
        assertEquals( "*", rule.getOperatingCarrier() );
        assertEquals( "*", rule.getMarketingCarrier() );
        assertEquals( "*", rule.getTripType() );
        assertEquals( "*", rule.getFareFamily() );
        assertEquals( 10l, rule.getThreshold() );
    }

}
