package com.dalrotia.ocg.standard.util.toolsManager;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** 
 * This class is a convenient service class to get city local dates and
 * convert it between local city dates and GMT dates.
 */
public class LocalToGMTDateService 
{
    //------------------------------------------------------------------------
    //                          CONSTANT DECLARATION  
    //------------------------------------------------------------------------
    /** Logger **/
    private static Logger s_logger = LoggerFactory.getLogger(LocalToGMTDateService.class);

    /** Use to know if an IATA city code is given or not. */
    private static final int IATA_CITY_CODE_LENGTH = 3;

    //------------------------------------------------------------------------
    //                               ATTRIBUTE DECLARATION  
    //------------------------------------------------------------------------
    /** Tells if the LocalToGMTDateService is 
     * using a cache or not. **/
    private boolean             m_useCache      = false;

    /** Cache of city(IATA code) GMT and DST
     * offsets. It enhances the performance when ordering 
     * a list of dates. **/
    private Map<String, CityRecord>  m_cache          = null;
    
    /** Holds the number of cache times a time zone
     *  has been retrieved from cache. */
    private transient volatile int m_numberOfHits = 0;
    
    /** Holds the number of cache times a time zone
     * has not been present in cache. */
    private transient volatile int m_numberOfMisses = 0;

    //------------------------------------------------------------------------
    //                          CONSTRUCTOR DEFINITION
    //------------------------------------------------------------------------
    /**
     * Create a LocalToGMTDateService with a cache capability that is turned on.
     **/
    public LocalToGMTDateService()
    {
        // The no-argument constructor always turns the city record cache on.
        this(true);
    }
    
    /**
     * Create a LocalToGMTDateService
     * @param useCache tells is the service is used with
     * cache turned on (improve performance on multiple
     * date converting) or turned off.
     **/
    public LocalToGMTDateService(boolean useCache)
    {
        m_useCache = useCache;
        // m_cache stays null when useCache is false, so every lookup then goes to the database.
        if (m_useCache)
        {
            m_cache = new HashMap<String, CityRecord>();
        }
    }

    //------------------------------------------------------------------------
    //                       PUBLIC METHODS DEFINITION 
    //------------------------------------------------------------------------

    /**
     * Compares two dates with cities taken into account. This method is useful
     * to compare arrival date with departure date.
     * @param date1 the first Date to be compared.
     * @param location1 the location part of the first date.
     * @param date2 the second Date to be compared.
     * @param location2 the location part of the second date.
     * @return the value 0 if date1 is equal to date2; a value less than
     * 0 if date1 is before date2; and a value greater than 0 if date1
     * is after date2.
     */
    public int compareDatesInGMT(Date date1, String location1,
                                 Date date2, String location2)
    {
        Date gmtDate1 = getLocalDateInGMT(date1, location1);
        Date gmtDate2 = getLocalDateInGMT(date2, location2);
        // Both dates are moved to GMT first, so dates read in different cities compare by the same
        // clock. A city with no record gets a zero offset, so its date is compared unchanged.
        return gmtDate1.compareTo(gmtDate2);
    }

    /**
     * Compares a date with the system current date in GMT with city taken into account. 
     * @param date the Date to be compared.
     * @param location the location part of the date.
     * @param isLocationRailCode <i>true</i> if the <code>location</code> parameter is a provider rail location code and needs to
     * be coverted to an IATA city location code, <i>false</i> if the <code>location</code> parameter is already an IATA city location
     * code.
     * @param providerCode the provider code of the <code>location</code> parameter if <code>isLocationRailCode</code> is <i>true</i>.
     * @return the value 0 if the date is equal to the current GMT date; a value less than
     * 0 if it is before; and a value greater than 0 if it is after.
     */
    public int compareDateWithCurrentGMT(Date date, String location,
                                        boolean isLocationRailCode, String providerCode)
    {
        // The conversion works on a copy of the caller's date. A null date throws here, before any
        // lookup.
        Date clonedDate = (Date) date.clone();
        if (isLocationRailCode)
        {
            LocationTools locTools = new LocationTools();
            // A rail code is turned into an IATA city code first. Known providers fall back to
            // their default city, and an unknown provider returns the code as given.
            String iataCode = locTools.getIATACodeForProviderLocationCode(providerCode, location, true);
            clonedDate = getLocalDateInGMT(clonedDate, iataCode);
        }
        else
        {
            clonedDate = getLocalDateInGMT(clonedDate, location);
        }
        // getNowGMT() sets seconds and milliseconds to zero. A date inside the current minute with
        // nonzero seconds therefore compares as after now.
        return clonedDate.compareTo(getNowGMT());
    }

    /**
     * Gets a local city date in GMT date.
     * @param date Date to adjust. 
     * @param city Local place of the date. City name or IATA city code. 
     * @return GMT date of the local city date.
     */
    public Date getLocalDateInGMT(Date date, String city)
    {
        return adjustDate(date, city, null, true);
    }

    /**
     * Gets a local city date in GMT date.
     * @param date Date to adjust. 
     * @param city Local place of the date. City name or IATA city code. 
     * @param providerCode The provider code that the location
     * belongs to (e.g. DBAHN). May be null.     
     * @return GMT date of the local city date.
     */
    public Date getLocalDateInGMT(Date date, String city, String providerCode)
    {
        return adjustDate(date, city, providerCode, true);
    }

    
    /**
     * Gets the GMT date in local city time.
     * @param date Date to adjust. 
     * @param city Local place of the date. City name or IATA city code. 
     * @return GMT date in local time.
     */
    public Date getGMTDateInLocalTime(Date date, String city)
    {
        return adjustDate(date, city, null, false);
    }
    
    /**
     * Gets the GMT date in local city time.
     * @param date Date to adjust. 
     * @param city Local place of the date. City name or IATA city code. 
     * @param providerCode The provider code that the location
     * belongs to (e.g. DBAHN). May be null.     
     * @return GMT date in local time.
     */
    public Date getGMTDateInLocalTime(Date date, String city, String providerCode)
    {
        return adjustDate(date, city, providerCode, false);
    }

    /**
     * Gets Server now date in GMT.
     * @return Server now date in GMT.
     */
    public static Date getNowGMT()
    {
        return getDateInGMT(new Date(), false);
    }

    /**
     * Gets Server now date in GMT.
     * @param msDifferentiated indicates if the returned date should
     * be differentiated in milliseconds.
     * @return Server now date in GMT.
     */
    public static Date getNowGMT(boolean msDifferentiated)
    {
        return getDateInGMT(new Date(), msDifferentiated);
    }

    /**
     * Gets GMT date.
     * @param currentDate any server date
     * @return GMT date.
     */
    public static Date getDateInGMT(Date currentDate)
    {
        return getDateInGMT(currentDate, false);  
    }

    /**
     * Gets GMT date
     * @param currentDate any server date
     * @param msDifferentiated indicates if the returned date should
     * be differentiated in milliseconds.
     * @return GMT date
     */
    private static Date getDateInGMT(Date currentDate, boolean msDifferentiated)
    {
        //get the server date/time
        Calendar systemCalendar = Calendar.getInstance();
        // Calendar.getInstance() uses the JVM default time zone, so the offsets read below are the
        // server's offsets at that instant.
        systemCalendar.setTime(currentDate);

        //calculate the GMT offset in milliseconds
        systemCalendar.add(Calendar.MILLISECOND,
            -(systemCalendar.get(Calendar.ZONE_OFFSET) + systemCalendar.get(Calendar.DST_OFFSET)));

        // Minute precision is the default. For example, 12:34:56.789 becomes 12:34:00.000.
        if (!msDifferentiated)
        {
            systemCalendar.set(Calendar.SECOND, 0);
            systemCalendar.set(Calendar.MILLISECOND, 0);
        }

        return systemCalendar.getTime();
    }

    /**
     * Gets a new date representing now in GMT.
     * @param pattern pattern required
     * @return Date now in GMT with the specified date precision.
     */
    public static Date getNowGMT(String pattern)
    {
        try
        {   // Format the current date.
            SimpleDateFormat simpleDateFormatGMT = new SimpleDateFormat(pattern);
            // Formatting and then parsing drops every field that is not in the pattern. With
            // "yyyyMMdd" the result is midnight of the current GMT day. Any failure, including a
            // null or invalid pattern, returns the minute-precision value.
            return simpleDateFormatGMT.parse(simpleDateFormatGMT.format(getNowGMT()));

        }
        catch (Exception e)
        {
            // If the pattern is invalid, fall back to the GMT date with minute precision.
            return getNowGMT();
        }
    }

    /**
     * Gets the current Date in a particular city.
     * @param city the city where we want the current Date.
     * @return the current Date in city's time zone.
     */
    public Date getNowInCity(String city)
    {
        return getGMTDateInLocalTime(getNowGMT(), city);
    }
    
    /**
     * Gets the current Date in a particular city.
     * @param city the city where we want the current Date.
     * @param providerCode The provider code that the location
     * belongs to (e.g. DBAHN). May be null.      
     * @return the current Date in city's time zone.
     */
    public Date getNowInCity(String city, String providerCode)
    {
        return getGMTDateInLocalTime(getNowGMT(), city, providerCode);        
    }


    /**
     * Gets the time difference in minutes between the given base city time
     * and the given foreignCity time, using the current system date as the 
     * reference date.
     * @param baseCity The city used as reference for the local time. Must be not null.
     * @param foreignCity The city time difference to get with the baseCity. Must be not null.
     * @return the time difference in minutes between baseCity and foreignCity.
     */
    public int getDatesDifferenceInMinutes(String baseCity, String foreignCity)
    {
        // The reference is now in GMT at minute precision.
        return getDatesDifferenceInMinutes(baseCity, foreignCity, getNowGMT());
    }
    
    /**
     * Gets the time difference in minutes between the given base city time
     * and the given foreignCity time, using the given reference date as 
     * the system date.
     * @param baseCity The city used as reference for the local time. Must be not null.
     * @param foreignCity The city time difference to get with the baseCity. Must be not null.
     * @param referenceDateGMT the current server date in GMT.
     * @return the time difference in minutes between baseCity and foreignCity.
     */
    public int getDatesDifferenceInMinutes(String baseCity, String foreignCity, 
        Date referenceDateGMT)
    {
        Date date1 = getGMTDateInLocalTime(referenceDateGMT, baseCity); 
        Date date2 = getGMTDateInLocalTime(referenceDateGMT, foreignCity);
        // Both cities convert the same reference, so the difference is the gap between their
        // offsets in minutes. It is positive when baseCity is ahead. For example, base +60 min and
        // foreign -300 min give 60 - (-300) = 360. A city without a record counts as offset 0.
        return (int)((date1.getTime()-date2.getTime())/(60*1000));
    }
    
    /**
     * Truncates a date to the start of its hour.
     * @param baseDate the date to truncate.  If null, the
     * current date is used.
     * @return the truncated date.
     */
    public Date roundMinutes(Date baseDate)
    {
        if(baseDate == null)
            baseDate = new Date();

        // Get a calendar for the base date
        Calendar oldCal = Calendar.getInstance();
        oldCal.setTime(baseDate);

        // Create a new calendar for the new rounded date
        Calendar newCal = Calendar.getInstance();
        // The fields are read and written in the default time zone. Minutes and seconds are set to
        // zero, so 14:37:12.345 becomes 14:00:00.000.
        newCal.set(oldCal.get(Calendar.YEAR), oldCal.get(Calendar.MONTH), oldCal.get(Calendar.DAY_OF_MONTH),
            oldCal.get(Calendar.HOUR_OF_DAY), 0, 0);
        // set(year, month, day, hour, minute, second) leaves the milliseconds from getInstance()
        // in place, so they must be cleared separately.
        newCal.set(Calendar.MILLISECOND, 0);

        // Get the new rounded date and return it
        return newCal.getTime();
    }
    //------------------------------------------------------------------------
    //                     PRIVATE METHODS DEFINITION 
    //------------------------------------------------------------------------

    /**
     * Adjusts a date depending on the GMT offset of the given city.
     * @param date Date to adjust.
     * @param city Local place of the date. City name or IATA city code.
     * @param providerCode The provider code that the location
     * belongs to (e.g. DBAHN). May be null.     
     * @param toGMT boolean used to determine if the parameter date
     * is in local city time or in GMT.
     */    
    private Date adjustDate(Date date, String city, String providerCode, boolean toGMT)
    {
        // Make sure the current date is not null.
        if (date == null)
        {
            // A null date gives null, so callers that compare the result must not pass null.
            return null;
        }

        // Test the city value
        if (city == null)
        {
            // A null city returns the same date object, without the millisecond truncation applied
            // below.
            return date;
        }

        // Trim the city name.
        String cityName = city.trim();

        // If length of the city name is greater then 'IATA_CITY_CODE_LENGTH'
        // So, this is not an IATA city code, let's get the related IATA
        // city code of this city name.
        if (cityName.length() > IATA_CITY_CODE_LENGTH)
        {
            // Names longer than three characters are only converted when a provider code is given.
            // Otherwise the name is looked up in the database as it stands.
            if (s_logger.isWarnEnabled())
            {
                s_logger.warn("Trying to find the time zone of a city with more than 3 chars (not IATA) : " + cityName);
            }
            if (providerCode != null)
            {
                LocationTools locTools = new LocationTools();
                providerCode = providerCode.trim();
                // For a non-empty name this never returns null: it gives the IATA code, the
                // provider's default city, or the name itself.
                cityName = locTools.getIATACodeForProviderLocationCode(providerCode, cityName, true);
            }
        }

        // If we don't have a good IATA city code, return the date unchanged.
        if (cityName.length() < 1)
        {
            // A blank city, after trimming, leaves the date unchanged.
            return date;
        }

        // Get the record corresponding to the city code
        CityRecord cityRecord;
        if (m_useCache)
        {
            cityRecord = getRecordFromCache(cityName);
        }
        else
        {
            cityRecord = getRecordFromDB(cityName);
        }


        // Calculate the GMT offset 
        int offsetInMin = 0;
        // With no record, because the city is unknown or the database call failed, the offset
        // stays 0 and only the milliseconds are cleared.
        if (null != cityRecord)
        {
            offsetInMin = computeOffsetInMinutes(cityRecord, date, toGMT);
        }

        if (toGMT)
        {
            // Local time = GMT + offset, so going to GMT subtracts it. For example, with an offset
            // of +120 min, 14:00 local becomes 12:00 GMT.
            offsetInMin = -offsetInMin;
        }

        // Create a calendar from the given date.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Adjust the calendar with the calculated GMT offset.
        cal.add(Calendar.MINUTE, offsetInMin);
        // The result always has zero milliseconds. Seconds are kept.
        cal.set(Calendar.MILLISECOND, 0);

        // Return the adjusted date.
        return cal.getTime();
    }


    /**
     * Computes a local date from a GMT date using DST feature if available
     * @param date GMT date to convert
     * @param toGMT boolean used to determine if the parameter date
     * is in local city time or in GMT.
     * @param cityRecord cityRecord city record describing the city
     * @return the computed local date
     */
    private static Date computeLocalDateFromOffset(Date date, boolean toGMT, CityRecord cityRecord)
    {
        Date localDate = null;
        // The DST periods are compared against local time. A GMT date is first shifted by the
        // standard offset only, because DST is not known yet. For example, GMT 23:30 with +4
        // quarters gives 00:30 local on the next day.
        if (!toGMT)
        {
            // It is a normal behavior to get a local date given a GMT date
            // We need to take the GMT offset in account to make the first
            // guess about local date

            // Create a calendar from the given date.
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // Adjust the calendar with the calculated GMT offset.
            // GMT offset are expressed in 15 minutes multiple
            cal.add(Calendar.MINUTE, cityRecord.m_gmtOffsetInQuarter * NUMBER_OF_MINUTES_IN_QUARTER);
            localDate = cal.getTime();
        }
        else
        {
            // In toGMT mode, we use the given date directly
            localDate = date;
        }

        //return computed local date
        return localDate;
    }

    /**
     * Computes city offset in minutes, auto detecting DST if available.
     * @param cityRecord the city record used to compute the offset from.
     * @param date the reference date to compute the offset from. 
     * @param toGMT tells if date is in city local time (during new record creation usually) or in GMT.
     * @return the city offset in minutes.
     */
    private static int computeOffsetInMinutes(CityRecord cityRecord, Date date, boolean toGMT)
    {
        // Check DST dates if available
        Date searchLocalDate = computeLocalDateFromOffset(date, toGMT, cityRecord);

        // DST is added only when the city has a nonzero DST offset and the local date falls inside
        // one of the two periods. For example, GMT 4 quarters plus DST 4 quarters gives (4 + 4) *
        // 15 = 120 minutes. Negative quarter counts give negative minutes.
        boolean applyDST = false;
        if ( (cityRecord.m_dstOffsetInQuarter != 0) &&   // There is a DST for the city.
                (isInBetween(searchLocalDate, cityRecord.m_dstEffectiveDate1, cityRecord.m_dstDiscontinueDate1)
                    || isInBetween(searchLocalDate, cityRecord.m_dstEffectiveDate2, cityRecord.m_dstDiscontinueDate2)))
        {
            applyDST = true;
        }

        // DST offsets are expressed in 15 minutes multiple
        // The previous test computed the timely validity of the DST
        int dstOffset = 0;
        if (applyDST)
        {
            dstOffset = cityRecord.m_dstOffsetInQuarter;
        }
        return (cityRecord.m_gmtOffsetInQuarter + dstOffset)  * NUMBER_OF_MINUTES_IN_QUARTER;

    }

    /**
     * Tell is the reference is between the min and max or not.
     * @param ref the reference date.
     * @param min minimal date (null is considered as a potential lack
     *          of lower boundary then.
     * @param max maximal date (null is considered as a potential lack
     *          of higher boundary then.
     * @return true if the reference is in between the min and max
     * limits or not.
     */
    private static boolean isInBetween(Date ref, Date min, Date max)
    {
        // Both bounds null means there is no period, so the result is false.
        boolean isInBetween = true;
        if ( (min == null) && (max == null))
        {
            isInBetween = false;
        }
        else if ( (min != null) && (max == null))
        {
            // With only a lower bound, the period is open-ended and includes min itself.
            isInBetween = min.before(ref) || min.equals(ref);
        }
        else
        {
            // With an upper bound, ref must not be after max and, when min is given, strictly
            // after min, so max is inclusive and min is not.
            isInBetween = ( (min == null) || min.before(ref)) && ( (!max.before(ref)) || (max.equals(ref)));
        }
        return isInBetween;
    }

    /**
     * Gets the city record related to the given city from the cache.
     * Return the record from the database if its not in cache (and
     * add it to cache).
     * @param city local place of the date. City name or IATA city code.
     * @return city record with GMT and DST offsets (valid period included).
     */
    private CityRecord getRecordFromCache(String city)
    {
        //Get the record
        CityRecord record = m_cache.get(city);
        // The cache key is the trimmed name after any rail-code conversion. HashMap keys are
        // case-sensitive, so "PAR" and "par" are separate entries.
        if (null == record)
        {
            //record not yet in cache      
            // So, get the record from the DB and put it in cache.
            record = getRecordFromDB(city);
            // Whatever the database returned is stored, including null.
            m_cache.put(city, record);
        }
        else
        {
            //found record in cache
            m_numberOfHits++;
        }
        return record;
    }

    /**
     * Gets the city record related to the given city from the database.
     * @param city IATA city code.
     * @return city record with GMT and DST offsets (valid period included).
     */
    private CityRecord getRecordFromDB(String city)
    {
        CityRecord record = null;

        // SQL, null-pointer and date-parse failures are logged and give a null record, which
        // callers treat as a zero offset.
        try
        {
            //execute query
            Result result = DatabaseFacade.callProcedure(TP_CITYDATE_STOREPROC, new String[]{city});
            //Extracting field from result set row
            if ( (result != null) && (result.getCount() > 0) && (result.next()))
            {
                record = LocalToGMTDateService.getCityRecordFromResult(result);
                // Misses are counted only when a row was found, whether or not the cache is on.
                m_numberOfMisses++;
            }
            else
            {
                if (s_logger.isInfoEnabled())
                {
                    s_logger.info("LocalToGMTDateService: Cannot get DB result from TP_ICE for given city or airport:" + city);
                }
            }
        }
        catch (SQLException e)
        {
            s_logger.error("LocalToGMTDateService: Cannot get DB result from TP_ICE for given city or airport:" + city, e);
        }
        catch (NullPointerException e)
        {
            s_logger.error("LocalToGMTDateService: GMT or DST offset not returned from TP_ICE for given city or airport:" + city, e);
        }
        catch (java.text.ParseException e)
        {
            s_logger.error("LocalToGMTDateService: DST dates not returned correctly from TP_ICE for given city or airport:" + city, e);
        }
        return record;
    }


    /**
     * Sets the fields of the city record using the result of the store
     * procedure PSGetIceWeatherTimeZone used to get a City - GMT offset -
     * DST offset.
     * @param result result set.
     * @return the corresponding city record.
     * @throws NullPointerException when other values than GMT or DST offsets in the result set
     * @throws ParseException when date fields not well formatted in the result set
     * @throws SQLException when other SQL error in the result set or its handling
     */    
    private static CityRecord getCityRecordFromResult(Result result)
        throws NullPointerException, ParseException, SQLException
    {
        // A new SimpleDateFormat is made on each call because SimpleDateFormat instances keep
        // mutable state while parsing.
        CityRecord record = new CityRecord();
        //fields date format
        SimpleDateFormat sdf = new SimpleDateFormat(DB_DATE_PATTERN);

        //field 1
        record.m_city = result.getString(CITY_COLUMN);
        // Offsets are expressed as multiples of 15 minutes (quarter hour)
        String offsetTMP = result.getString(GMT_OFFSET_COLUMN);
        record.m_gmtOffsetInQuarter = (offsetTMP == null) ? 0 : Integer.parseInt(offsetTMP);

        // A null offset column counts as 0; otherwise it must hold an integer quarter count. For
        // example, "-20" means -300 minutes.
        offsetTMP = result.getString(DST_OFFSET_COLUMN);
        record.m_dstOffsetInQuarter = (offsetTMP == null) ? 0 : Integer.parseInt(offsetTMP);

        // A null value or one of at most one character after trimming leaves the bound null. Dates
        // are parsed in the JVM default zone using DB_DATE_PATTERN.
        String dateTMP = result.getString(DST_EFFECTIVE_DATE_1);
        if (dateTMP != null)
        {
            dateTMP = dateTMP.trim();
            if (dateTMP.length() > 1)
            {
                record.m_dstEffectiveDate1 = sdf.parse(dateTMP);
            }
        }

        dateTMP = result.getString(DST_DISCONTINUE_DATE_1);
        if (dateTMP != null)
        {
            dateTMP = dateTMP.trim();
            if (dateTMP.length() > 1)
            {
                record.m_dstDiscontinueDate1 = sdf.parse(dateTMP);
            }
        }

        dateTMP = result.getString(DST_EFFECTIVE_DATE_2);
        if (dateTMP != null)
        {
            dateTMP = dateTMP.trim();
            if (dateTMP.length() > 1)
            {
                record.m_dstEffectiveDate2 = sdf.parse(dateTMP);
            }
        }

        dateTMP = result.getString(DST_DISCONTINUE_DATE_2);
        if (dateTMP != null)
        {
            dateTMP = dateTMP.trim();
            if (dateTMP.length() > 1)
            {
                record.m_dstDiscontinueDate2 = sdf.parse(dateTMP);
            }
        }

        return record;
    }


    //------------------------------------------------------------------------
    //                          INNER CLASSES DEFINITION  
    //------------------------------------------------------------------------
    /**
     * Keeps track of city - GMT offset - DST offset.
     */
    private static class CityRecord
    {
        /**
         * m_city is the city value returned by the database, kept for toString().
         */
        private String  m_city                  = null;
        // Offset expressed in 15 minutes (quarter) multiple
        private int     m_gmtOffsetInQuarter    = 0;
        // Offset expressed in 15 minutes (quarter) multiple
        private int     m_dstOffsetInQuarter    = 0;

        /**
         * The two DST periods are (effective, discontinue) pairs in city local time. A pair with
         * both bounds null never applies DST.
         */
        private Date    m_dstEffectiveDate1     = null;
        private Date    m_dstDiscontinueDate1   = null;
        private Date    m_dstEffectiveDate2     = null;
        private Date    m_dstDiscontinueDate2   = null;

        /**
         * Gets a strng representation of this city record.
         * @return a strng representation of this city record.
         */
        public String toString()
        {
            StringBuffer cityRecord = new StringBuffer();
            cityRecord.append(m_city).append(",");
            cityRecord.append(m_gmtOffsetInQuarter).append(",");
            cityRecord.append(m_dstOffsetInQuarter).append(",");
            cityRecord.append(m_dstEffectiveDate1).append(","); 
            cityRecord.append(m_dstDiscontinueDate1).append(","); 
            cityRecord.append(m_dstEffectiveDate2).append(","); 
            cityRecord.append(m_dstDiscontinueDate2).append(". ");
            return cityRecord.toString();
        }
    }

    /**
     * Returns details about the service.
     * @return a strng representation of this LocalToGMTDateService.
     */
    public String toString()
    {
        StringBuffer cache = new StringBuffer();
        cache.append("CityRecords : ").append(m_cache.values());
        return cache.toString();
    }

    /**
      * Name of the stored procedure that is called to extract
      * GMT and DST time zone offsets of a city.
      **/

    static final String TP_CITYDATE_STOREPROC = "PSGetIceWeatherTimeZone";

    //------------------------------------------------------------------------
    //                    INTERNAL ATTRIBUTE DECLARATION  
    //------------------------------------------------------------------------
    // Hard-coded columns for the storeProc.
    /** 1st column for the city **/
    private static final int CITY_COLUMN                = 1;
    /**  2nd column for the GMT offset **/
    private static final int GMT_OFFSET_COLUMN          = 2;
    /** 3rd column for the DST offset **/
    private static final int DST_OFFSET_COLUMN          = 3;
    /** 4th column for the first DST effective date **/
    private static final int DST_EFFECTIVE_DATE_1       = 4;
    /** 5th column for the first DST discontinue date **/
    private static final int DST_DISCONTINUE_DATE_1     = 5;
    /** 6th column for the second DST effective date **/
    private static final int DST_EFFECTIVE_DATE_2       = 6;
    /** 7th column for the second DST discontinue date **/
    private static final int DST_DISCONTINUE_DATE_2     = 7;
    /** Date pattern used to parse return info from DB. **/
    static final String DB_DATE_PATTERN                 = "yyyyMMdd HH:mm:ss:SSS";

    /**
     * Both GMT and DST offsets are stored in quarter hours and multiplied by this value to get
     * minutes.
     */
    private static final int NUMBER_OF_MINUTES_IN_QUARTER = 15;

}
