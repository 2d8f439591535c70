package com.dalrotia.ocg.standard.util.toolsManager;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.ocg.framework.datacheck.common.DateServices;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Access the Amadeus Airline properties.
 * Holds the configured airline exception and its switch dates, used to
 * choose the date sent to the database for that airline.
 */
public class TPAirImpAccess
{
	/**
	 * This holds one airline code. It is null when no exceptions are configured, which makes
	 * getDateToSendToDatabase return null.
	 */
	private static String m_sAirlineException;
	private static Date [] m_sSwitchDates;
	/**
	 * This array has one more entry than m_sSwitchDates: index 0 is the day before switch date 1,
	 * and index i+1 is switch date i+1.
	 */
	private static String [] m_sFormattedDates;

	/**
	 * This runs once, at class load. Any failure reading the configuration leaves all three fields
	 * null.
	 */
	static
	{
        String tmpAirline = null;
        ArrayList tmpSwitchDates = null;
        ArrayList tmpFormattedDates = null;
        try
        {
            Configuration m_config = ConfigurationFactory.getConfiguration();
            
			if (m_config.isValidNode("com.dalrotia.ocg.standard.business.air.datesExceptions"))
			{
                ConfigurationNode airNode = m_config.getConfigurationNode(
                        "com.dalrotia.ocg.standard.business.air.datesExceptions");
                
                // Only the presence of children is checked. airlineCode and switchDate1,
                // switchDate2 and so on are then read from this node.
                int exceptionNumber = airNode.getChildren().size();

                if (exceptionNumber > 0)
                {
                    tmpAirline = airNode.getStringProperty("airlineCode");
                    tmpSwitchDates = new ArrayList();
                    tmpFormattedDates = new ArrayList();
                    int switchIndex = 1;
                    while (true) {
                        String strSwitchDate 
                            = airNode.getStringProperty("switchDate"+switchIndex, null);
                        if (strSwitchDate == null)
                        {
                            // Reading stops at the first missing index, so switchDate1 and
                            // switchDate3 without switchDate2 load only the first.
                            break;
                        }
                        Date switchDate = DateServices.convertFromDatabaseDate(strSwitchDate);
                        // The day before the first switch date is added once, ahead of the first
                        // switch date, which keeps the two arrays offset by one.
                        if (switchIndex == 1)
                        {
                            // The date before the first switch is the day preceding it
                            Calendar c =  Calendar.getInstance();
                            c.setTime(switchDate);
                            c.add(Calendar.DAY_OF_YEAR,-1);
                            tmpFormattedDates.add(DateServices.formatDateForDatabase(c.getTime()));
                        }
                        tmpSwitchDates.add(switchDate);
                        tmpFormattedDates.add(
                                DateServices.formatDateForDatabase(switchDate));
                        switchIndex++;
                    }
                }
                else
                {
                    Log.warning(TPAirImpAccess.class, 
                            "No datesExceptions in air properties in amadeus.xml");
                }
			}
			else
			{
				Log.warning(TPAirImpAccess.class, "No air properties in amadeus.xml");
			}
		}
        catch (Exception e)
		{
			Log.error(TPAirImpAccess.class, "Trouble while retrieving air properties", e);
			tmpAirline = null;
            tmpSwitchDates = null;
            tmpFormattedDates = null;
        }
        
        // With no switch dates, the airline is cleared as well, so no airline gets an exception.
        if ((tmpSwitchDates == null) || (tmpSwitchDates.size() < 1))
        {
        	m_sSwitchDates         = null;
        	m_sAirlineException    = null;
        	m_sFormattedDates      = null;
        }
        else
        {
	        m_sSwitchDates = new Date[tmpSwitchDates.size()];
	        tmpSwitchDates.toArray(m_sSwitchDates);
            
            m_sFormattedDates = new String[tmpFormattedDates.size()];
            tmpFormattedDates.toArray(m_sFormattedDates);
            
            m_sAirlineException = tmpAirline;
        }
	}
	
	
    /**
     * Returns the formatted database date to use for the given airline and date.
     * Only the airline configured with date exceptions in amadeus.xml gets a
     * value: the formatted date of the last switch date reached by the given
     * date, or the day before the first switch date if none is reached.
     * @param strAirlineCode the airline code.
     * @param d the date to check against the switch dates.
     * @return the formatted date, or null if the airline has no exceptions
     * or a parameter is null.
     */
    public static String getDateToSendToDatabase(String strAirlineCode, Date d)
	{
		// The airline codes are compared with case-sensitive equals().
		if ( (strAirlineCode == null) 
			|| (m_sAirlineException == null)
			|| (!(m_sAirlineException.equals(strAirlineCode)))
			|| (d == null))
		{
			return null;
		}
		else
		{
			int switchIndex = 0;
			int maxIndex = m_sSwitchDates.length - 1;
            // This assumes the switch dates ascend with their index. With switches S1 and S2, the
            // formatted array is [S1 - 1 day, S1, S2]: d before S1 gives index 0, S1 <= d < S2
            // gives index 1, and d >= S2 gives index 2.
            while (!d.before(m_sSwitchDates[switchIndex]))
			{
				if (switchIndex == maxIndex)
				{
					// switchIndex + 1 stays in range because the formatted array has the extra
					// leading entry.
					return m_sFormattedDates[switchIndex + 1];
				}
				else
				{
					switchIndex++;
				}
			}
			
			// We reach that point this means the requested date was
			// anterior to the switch date at switchIndex.
			return m_sFormattedDates[switchIndex];
		}
	}
}
