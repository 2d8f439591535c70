/*
 * Tests DateRangeCheck.doCheck by setting date-span and time-window parameters on a mock site
 * context, pinning the JVM default time zone to GMT and building a departure date on today's date
 * at a fixed time of day. setUp runs before each test, so every test gets a fresh context and
 * checker. Each test passes doCheck an input map (locations, date, time window, any-time flag) and
 * an output map holding single-entry location lists. It then asserts whether B_TIME_WINDOW is
 * still in the input. The time-zone change is JVM-wide and stays in force after the tests.
 */
package com.dalrotia.ocg.standard.business.air.availability.input.datecheck;

import com.dalrotia.jcp.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

public class TestDateRangeCheck extends ExtendedTestCase
{

    private DateRangeCheck m_dateRangeCheck;
    private MockSiteContext m_siteContext;

    @Override
    protected void setUp() throws Exception
    {
        super.setUp();
        m_siteContext = new MockSiteContext("5IEY5IEY", "GB");
        // The three numbers and both parameter names are passed as given; the two names match site
        // parameters that each test sets before calling doCheck.
        m_dateRangeCheck = new DateRangeCheck(10030, 10031, 10032,
                "MIN_AVAIL_DATE_SPAN", "SITE_MAX_AIR_DATE_SPAN", new DataList());

    }

    private DataMap createDataMap(String bLocation, String eLocation, int tw,
            boolean anyTime, Date date)
    {
        DataMap dm = new DataMap();
        dm.put("B_LOCATION", bLocation);
        dm.put("E_LOCATION", eLocation);
        dm.put("B_DATE", date);
        // A window of 0 or less leaves B_TIME_WINDOW out of the map entirely; a window of 4 is
        // stored as the string "4".
        if (tw > 0)
        {
            dm.put("B_TIME_WINDOW", String.valueOf(tw));
        }
        dm.put("B_ANY_TIME", anyTime);
        return dm;
    }

    private DataMap createDataMapOut(String bLocation, String bCityName, String bCountryCode, String bCountryName, 
            String eLocation, String eCityName, String eCountryCode, String eCountryName)
    {
        DataMap dm = new DataMap();
        dm.put("LIST_B_LOCATION", createDataList(bLocation, bCityName, bCountryCode, bCountryName));
        dm.put("LIST_E_LOCATION", createDataList(eLocation, eCityName, eCountryCode, eCountryName));
        return dm;
    }
    
    /**
     * Builds a one-entry list whose city code and location code are both the given code and which
     * is flagged as a city.
     */
    private DataList createDataList(String location, String cityName, String countryCode, String countryName){
    	
    	DataList dl = new DataList();
    	DataMap dmLocation = new DataMap();
		dmLocation.put("CITY_CODE", location);
		dmLocation.put("LOCATION_CODE", location);
		dmLocation.put("CITY_NAME", cityName);
		dmLocation.put("IS_CITY", true);
		dmLocation.put("COUNTRY_CODE", countryCode);
		dmLocation.put("COUNTRY_NAME", countryName);		
		dl.add(dmLocation);
        
		return dl;
    }
    
    public void testDoCheck()
    {
        m_siteContext.putParameter("MIN_AVAIL_DATE_SPAN", "H4");
        m_siteContext.putParameter("SITE_MIN_AVAIL_DATE_INCTW", true);
        m_siteContext.putParameter("SITE_TW_MIN_MAX_INTERVAL", "MAX");
        m_siteContext.putParameter("SITE_CMP_DATE_IN_GMT", true);
        m_siteContext.putParameter("SITE_MAX_AIR_DATE_SPAN", "M11");
        // Setting the default before Calendar.getInstance makes the 16:30:00 below a GMT time;
        // milliseconds keep whatever value new Date() had.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT"));
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(new java.util.Date ());
        cal.set(java.util.Calendar.HOUR_OF_DAY, 16);
        cal.set(java.util.Calendar.MINUTE, 30);
        cal.set(java.util.Calendar.SECOND, 0);

        // The input starts with B_TIME_WINDOW "4" and B_ANY_TIME false, so the assertion below
        // checks that doCheck keeps the window.
        DataMap inData = createDataMap("NCE", "PAR", 4, false, cal.getTime());

        DataMap dmOut = createDataMapOut("NCE", "Nice", "FR", "France", 
        		"PAR", "Paris", "FR", "France");
        
        m_dateRangeCheck.doCheck(inData, new ErrorList(), m_siteContext, dmOut);

        assertFalse(inData.isEmpty());
        assertTrue(inData.isThere("B_TIME_WINDOW"));
    }

    public void testDoCheckAnytime()
    {
        m_siteContext.putParameter("MIN_AVAIL_DATE_SPAN", "H4");
        m_siteContext.putParameter("SITE_MIN_AVAIL_DATE_INCTW", true);
        m_siteContext.putParameter("SITE_TW_MIN_MAX_INTERVAL", "MAX");
        m_siteContext.putParameter("SITE_CMP_DATE_IN_GMT", true);
        m_siteContext.putParameter("SITE_MAX_AIR_DATE_SPAN", "M11");
        java.util.SimpleTimeZone zone = new java.util.SimpleTimeZone(0, "GMT");
        java.util.TimeZone.setDefault(zone);
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(new java.util.Date ());
        // This is 00:01 GMT today, with the any-time flag set to true below; the test expects
        // doCheck to remove the B_TIME_WINDOW that createDataMap put in.
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.set(java.util.Calendar.MINUTE, 1);
        cal.set(java.util.Calendar.SECOND, 0);

        DataMap inData = createDataMap("SIN", "PAR", 4, true, cal.getTime());

        DataMap dmOut = createDataMapOut("SIN", "Singapore", "SG", "Singapore", 
        		"PAR", "Paris", "FR", "France");
        
        m_dateRangeCheck.doCheck(inData, new ErrorList(), m_siteContext, dmOut);

        assertFalse(inData.isEmpty());
        assertFalse(inData.isThere("B_TIME_WINDOW"));
    }
}
