package com.dalrotia.ocg.standard.util.toolsManager;

import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.log.Log;

import java.sql.SQLException;

/**
 * Class containing methods allowing operations on the ICE weather time zone stored procedure.
 */
public class TP_ICEWeatherTimeZone {
    
    /**
	 * Stored procedure name.
	 */
    public static final String GET_TIME_ZONE_OFFSET_INFO          = "PLIceWeatherTimeZone";
    /**
	 * Time Zone column name.
	 */
    public static final String TIME_ZONE_COLUMN_NAME              = "TimeZone";
    /**
	 * Daylight saving column name.
	 */
    public static final String DAYLIGHT_SAVING_COLUMN_NAME        = "DaylightSaving";
    /**
	 * Daylight saving in effect column name.
	 */
    public static final String DAYLIGHT_SAVING_IN_EFFECT_COLUMN_NAME        = "DayLightSavingInEffect";


    private static TP_ICEWeatherTimeZone m_tpICEWeatherTimeZone   = null;

    /**
     * Only static members are used, so no instance is needed.
     */
    private TP_ICEWeatherTimeZone()
    {
            // to avoid instanciation of this class
    }
    
    /**
	 * Get airport time zone information.
	 * @param strAirportCode  Airport code.
	 * @param dateToConvert  Date used to calculate (GMT+DAYLIGHT SAVING)
	 * @return Time Zone offset in minutes.
	 */
    public static  int getTimeZoneOffsetInMinutes(String strAirportCode, String dateToConvert)
    {
    	// Zero is returned for no row, a null TimeZone, an unparsable number or an SQL error, the
    	// same as a real zero offset.
    	int iOffsetInminutes =0;
    	try
        {
    	    Result result = DatabaseHandler.callProcedure(GET_TIME_ZONE_OFFSET_INFO,new String[]{strAirportCode, dateToConvert});
    	    if (result != null  && result.getCount() > 0)
            {
                // Only the first row is used.
                result.first();
                String strGMTOffset = result.getString(TIME_ZONE_COLUMN_NAME);
                String strDayLightSaving = result.getString(DAYLIGHT_SAVING_COLUMN_NAME);
                String strDayLightSavingInEffect = result.getString(DAYLIGHT_SAVING_IN_EFFECT_COLUMN_NAME);
                try
                {
                	if (strGMTOffset != null)
                	{
                		int iGMTOffset = Integer.parseInt(strGMTOffset.trim());
                		// Daylight saving is added only when the in-effect column reads exactly
                		// "1" after trimming.
                		if (strDayLightSaving != null && strDayLightSavingInEffect != null && strDayLightSavingInEffect.trim().equals("1"))
                		{
                			int iDayLightSaving = Integer.parseInt(strDayLightSaving.trim());
                			// The database values count in 15-minute steps. TimeZone "4" with
                			// DaylightSaving "4" in effect gives (4 + 4) * 15 = 120 minutes.
                			iOffsetInminutes =  ((iGMTOffset +  iDayLightSaving)*15);
                		}
                		else
                		{
                			iOffsetInminutes =  (iGMTOffset*15);
                		}
                	}
                }
                catch (NumberFormatException nfe)
                {
                    Log.warning(TP_ICEWeatherTimeZone.class, "Trouble while parsing an integer returned by database", nfe );  
                }
                
            }
        } 
        catch (SQLException sqle)
        {
            Log.warning(TP_ICEWeatherTimeZone.class, "Trouble while using P_IceWeatherTimeZone store proc", sqle);
        }
	    return iOffsetInminutes;
    }
}
