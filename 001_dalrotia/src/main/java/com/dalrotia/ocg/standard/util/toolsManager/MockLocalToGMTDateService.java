/*
 * Test double for the GMT/local conversions of LocalToGMTDateService. It shifts dates by fixed
 * hour offsets per city code instead of using real time-zone rules, and it reports a fixed "now"
 * instead of reading the clock. Constructing it also installs a FakeDatabaseHandler over a
 * FakeDataBase as the static DatabaseFacade, which any other code using that facade then shares.
 * getLocalDateInGMT subtracts a city's offset and getGMTDateInLocalTime adds it, so for the same
 * non-null city the two calls undo each other.
 */
package com.dalrotia.ocg.standard.util.toolsManager;

import com.dalrotia.ocg.standard.business.travelshopper.FakeDataBase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;

import java.util.Calendar;
import java.util.Date;

/**
 * Service to convert any local date in GMT date 
 *
 */
public class MockLocalToGMTDateService extends LocalToGMTDateService {
   
    /**
     * Hours added to a GMT time to get local time in each city; getLocalDateInGMT subtracts the
     * same values to go the other way.
     */
    private static int GMT_TO_NYC = -4;
   	
    private static int GMT_TO_SYD = 10;
    
    private static int GMT_TO_NCE = 1;
	
    private static int GMT_TO_PAR = 1;
	
    private static int GMT_TO_SFO = -10;
    
    public MockLocalToGMTDateService() {
    	super(false);
      	// Replaces the facade only when it is not already a FakeDatabaseHandler, so creating
      	// several instances keeps the existing fake database instead of resetting it.
      	if (!(DatabaseFacade.getDatabaseFacade() != null && DatabaseFacade.getDatabaseFacade() instanceof FakeDatabaseHandler))
      	    DatabaseFacade.setDatabaseFacade(new FakeDatabaseHandler(new FakeDataBase()));
    }
    
    /**
     * Convert any local date in GMT date
     * 
     * @param gmtDate
     *            the local date to be converted in GMT
     * @param city
     *            the city
     * 
     * @return Date the local date in GTM
     */
    public Date getLocalDateInGMT(Date gmtDate, String city) {
        if (gmtDate == null) return null;
        // Example: the NYC offset is -4, so subtracting it adds four hours and a local 08:00
        // becomes 12:00 GMT; Calendar.add carries the change into the next day when needed.
        if (city != null && city.equals("NYC")) {
           Calendar cal = Calendar.getInstance();
			cal.setTime(gmtDate);
			cal.add(Calendar.HOUR_OF_DAY, -GMT_TO_NYC);
			return cal.getTime();
        	
        }
        if (city != null && city.equals("SYD")) {
           Calendar cal = Calendar.getInstance();
			cal.setTime(gmtDate);
			// SYD local 05:00 minus 10 hours gives 19:00 GMT on the previous day.
			cal.add(Calendar.HOUR_OF_DAY, -GMT_TO_SYD);
			return cal.getTime();
        	
        }
        if (city != null && city.equals("NCE")) {
           Calendar cal = Calendar.getInstance();
			cal.setTime(gmtDate);
			cal.add(Calendar.HOUR_OF_DAY, -GMT_TO_NCE);
			return cal.getTime();
        	
        }
        if (city != null && city.equals("PAR")) {
           Calendar cal = Calendar.getInstance();
			cal.setTime(gmtDate);
			cal.add(Calendar.HOUR_OF_DAY, -GMT_TO_PAR);
			return cal.getTime();
        	
        }
        if (city != null && city.equals("SFO")) {
           Calendar cal = Calendar.getInstance();
			cal.setTime(gmtDate);
			cal.add(Calendar.HOUR_OF_DAY, -GMT_TO_SFO);
			return cal.getTime();
        	
        }
        // Any other city code, or a null city, falls through to a fixed two-hour shift back.
        Calendar cal = Calendar.getInstance();
		cal.setTime(gmtDate);
		cal.add(Calendar.HOUR_OF_DAY, -2);
		return cal.getTime();
    }
    
    /**
     * Convert GMT date in local date
     * 
     * @param gmtDate
     *            the GMT date to be converted in local date
     * @param city
     *            the city
     * 
     * @return Date the date in local time
     */

    public Date getGMTDateInLocalTime(Date gmtDate, String city) {
        // City must be non-null here, because equals is called on it directly, unlike the
        // null-guarded checks in getLocalDateInGMT.
        if (city.equals("NYC")) {
              Calendar cal = Calendar.getInstance();
			cal.setTime(gmtDate);
			cal.add(Calendar.HOUR_OF_DAY, GMT_TO_NYC);
			return cal.getTime();
        }
        if (city .equals("SYD")) {
           Calendar cal = Calendar.getInstance();
			cal.setTime(gmtDate);
			cal.add(Calendar.HOUR_OF_DAY, GMT_TO_SYD);
			return cal.getTime();
        	
        }
        if (city.equals("NCE")) {
           Calendar cal = Calendar.getInstance();
			cal.setTime(gmtDate);
			cal.add(Calendar.HOUR_OF_DAY, GMT_TO_NCE);
			return cal.getTime();
        	
        }
        if (city.equals("PAR")) {
            Calendar cal = Calendar.getInstance();
			cal.setTime(gmtDate);
			cal.add(Calendar.HOUR_OF_DAY, GMT_TO_PAR);
			return cal.getTime();
        	
        }
        // SFO adds -10, so 20:00 GMT becomes 10:00 local on the same day.
        if (city.equals("SFO")) {
            Calendar cal = Calendar.getInstance();
			cal.setTime(gmtDate);
			cal.add(Calendar.HOUR_OF_DAY, GMT_TO_SFO);
			return cal.getTime();
        	
        }
        // Unmatched cities get two hours added, which mirrors the two-hour default in
        // getLocalDateInGMT.
        Calendar cal = Calendar.getInstance();
		cal.setTime(gmtDate);
		cal.add(Calendar.HOUR_OF_DAY, 2);
		return cal.getTime();
    }

    public Date getNowInCity(String defaultCity) {
 	     Calendar cal = Calendar.getInstance();
 	     // Only year, month, day, hour and minute are overwritten. The result is day 4 of August
 	     // of the previous calendar year at 20:00 in the default time zone, and its seconds and
 	     // milliseconds come from the current clock.
 	     cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 1);
	     cal.set(Calendar.MONTH, cal.AUGUST);
		 cal.set(Calendar.DAY_OF_MONTH, 04);
		 cal.set(Calendar.HOUR_OF_DAY,  20);
		 cal.set(Calendar.MINUTE,  00);
		 return cal.getTime();
     }
    
    /**
     * Static counterpart of getNowInCity, built the same way, so callers without an instance get
     * the same fixed mock time of day.
     */
    public static Date getNowGMT() {
		 Calendar cal = Calendar.getInstance();
	     cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 1);
	     cal.set(Calendar.MONTH, cal.AUGUST);
		 cal.set(Calendar.DAY_OF_MONTH, 04);
		 cal.set(Calendar.HOUR_OF_DAY,  20);
		 cal.set(Calendar.MINUTE,  00);
		 return cal.getTime();
    }
}
