package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;

/**
 * Geo location Decode class have only one model 
 * <UL>
 * <LI>Multiple Decode: take directly a Collection as parameter and assumes that each member is a location 
 * with only the airport cod set.</LI><BR>
 * <LI>Simple Decode: NA</LI>
 * </UL>
 *
 * @see		MultipleDecoderInterface
 */
public class MultipleGeoLocationDecoder implements MultipleDecoderInterface
{
	/** Airport code position */
	protected static final int POSITION_AIRPORT_CODE = 0;

	/** Airport Global List position */
	private static final int POSITION_LOCATION_CODE = 0;

	/** Airport Global List position */
	protected static final int POSITION_FACILITY_CODE = 1;

	/** Airport Global List position */
	protected static final int POSITION_CITY_CODE = 2;

	/** Airport Global List position */
	protected static final int POSITION_LATITUDE = 3;

	/** Airport Global List position */
	protected static final int POSITION_LONGITUDE = 4;

	/** Elevation position */
	protected static final int POSITION_ELEVATION = 4;

	/** GeoCode Procedure position */
	private static final int GEOCODE_PROC_LATITUDE_CODE_POS = 4;

	/** GeoCode Procedure position */
	private static final int GEOCODE_PROC_LONGITUDE_CODE_POS = 5;

	/** the site/request context */
	protected SiteContext m_ctx = null;

	/**
	* Constructor with the request context as parameter.
	*
	* @param	ctx	the site/request context
	*/
	protected MultipleGeoLocationDecoder(SiteContext ctx)
	{
		m_ctx = ctx;
	}

	/**
	 * Decode multiple geo location in the collection passed in parameter
	 *
	 * @param	parameterObject collection of object
	 * @throws NumberFormatException if the latitude/longitude from the sp
	 * is not set as expected or from the decoder itself if the coordinate is not correct
	 */
	public void decode(Collection parameterObject)
	{
		DataList record = null;
		Location currentLocation = null;

		// The airport list is loaded and hashed once per call, and every location in the
		// collection is resolved against this map rather than queried one by one.
		HashMap hashedGlobalListDL = hashLocationSPOutput("NO_SL_AIRPORT", m_ctx);

		Iterator iter = parameterObject.iterator();

		while (iter.hasNext())
		{
			currentLocation = (Location) iter.next();
			record = (DataList) hashedGlobalListDL.get(currentLocation.getLocation());

			// An unknown airport code aborts the whole loop, and locations earlier in the
			// collection keep the coordinates already set on them.
			if (record == null)
			{
				throw new MissingResourceException(
					"Airport code " + currentLocation.getLocation() + " not found in the " + " SiteContext: ",
					getClass().getName(),
					"NO_SL_AIRPORT");
			}

			String latitude = record.getStringAt(MultipleGeoLocationDecoder.POSITION_LATITUDE);
			String longitude = record.getStringAt(MultipleGeoLocationDecoder.POSITION_LONGITUDE);
			// A stored "0" in either column means no coordinate: both values become 0.0 and the
			// range check is skipped.
			if(latitude.equals("0")||longitude.equals("0"))
			{
				currentLocation.setLatitude(new Double("0.0"));
				currentLocation.setLongitude(new Double("0.0"));
				continue;
			}
			// if there is a problem with the coordinate
			// format, a NumberFormatException
			// will be raised by convertGeoCoord
			try
			{
				currentLocation.setLatitude(convertGeoCoord(latitude, false));
				currentLocation.setLongitude(convertGeoCoord(longitude, true));
			}
			catch (NumberFormatException nfe)
			{
				// The airport code is prefixed to the message; only the message of the original
				// exception is carried over.
				throw new NumberFormatException("Airport '" + currentLocation.getLocation()
						+ "': " + nfe.getMessage());
			}
		}

	}

	/**
	 * Retrieves the airport definitions and hashes them by location code
	 *
	 * @param	locationRetrievalSP the SP name to use to get airport definition
	 * @param	siteCtxt: the SiteContext		 
	 * @return the records hashed by location code
	 */
	protected static HashMap hashLocationSPOutput(String locationRetrievalSP, SiteContext siteCtxt)
	{
		HashMap hashedGlobalListDL = new HashMap();
		// global list dl contains 5 columns (See header position in this class)
		// POSITION_LOCATION_CODE = 0
		// POSITION_FACILITY_CODE = 1
		// POSITION_CITY_CODE = 2
		// POSITION_LATITUDE = 3
		// POSITION_LONGITUDE = 4
		DataList globalListDL = FareDatabaseHandler.getList(siteCtxt, locationRetrievalSP);

		// hash the globallist
		Enumeration recordEnumeration = globalListDL.elements();
		DataList record = null;
		while (recordEnumeration.hasMoreElements())
		{
			record = (DataList) recordEnumeration.nextElement();
			// Keyed by location code; if two records share a code, the later one replaces the
			// earlier one.
			hashedGlobalListDL.put(record.getStringAt(MultipleGeoLocationDecoder.POSITION_LOCATION_CODE), record);
		}
		return hashedGlobalListDL;
	}

	/**
	 * convert a geographic coordinate from string  (without '.') to double (with '.')
	 * 
	 * @param coord the coordinate to covert: it can be lat or longitude
	 * @param isLongitude true if the input param is the longitude. The coordinate range
	 * 			is checked for the format
	 * @return the newly formatted coordinate as a Double
	 * @throws NumberFormatException if the coordinate is not a decimal geographic coordinate (e.g. a UTM coordinate)
	 * 		   or if the coordinate is incorrect
	 */
	public static Double convertGeoCoord(String coord, boolean isLongitude) throws NumberFormatException
	{
		// The sign is taken off first so the five decimal digits are counted on digits only.
		StringBuffer convertedCoord = new StringBuffer();

		// extract and save the sign
		if (coord.charAt(0) == '-')
		{
			coord = coord.substring(1);
			convertedCoord.append("-");
		}

		// the last 5 digits form the decimal part,
		// the leading digits (if any) form the integer part of the degree
		int degreeSuffixLen = 0;
		// Example: "4512345" has length 7, so "45" is the integer part and the result is 45.12345;
		// "-12345" gives "-.12345", which is -0.12345.
		if(coord.length() > 5)
		{
			degreeSuffixLen = coord.length() - 5;
		}

		// appending the degree floor
		if(degreeSuffixLen > 0)
		{
			convertedCoord.append(coord.substring(0,degreeSuffixLen));
		}

		// appending the point
		convertedCoord.append(".");

		// if necessary, pad the decimal part with leading zeros up to 5 digits
		if(coord.length() < 5)
		{
			// Example: "123" has length 3, so two zeros are added to get ".00123", which is
			// 0.00123.
			int zeroToAppend = 5 - coord.length();
			while(zeroToAppend-- > 0)
			{
				convertedCoord.append("0");
			}
		}

		//appending the rest of the string
		convertedCoord.append(coord.substring(degreeSuffixLen));

		// Any character other than digits and the leading '-' makes this parse throw
		// NumberFormatException.
		Double result = new Double(convertedCoord.toString());
		checkCoordinateFormat(result, isLongitude);
		return result;
	}

	/**
	 * utilitary method: check if a coordinate is in the valid range:
	 * 	[-90,+90] for a latitude or [-180,+180] for a longitude 
	 * @param coordToCheck the coordinate to check
	 * @param isLongitude indicate if the input coordinate is a longitude
	 */
	private static void checkCoordinateFormat(Double coordToCheck, boolean isLongitude)
	{
		if(isLongitude)
		{
			// The limits are inclusive: exactly 180 or -180 is accepted, and so is 90 or -90 for a
			// latitude.
			if(coordToCheck > 180 || coordToCheck < -180)
			{
				throw new NumberFormatException(
					"Malformed longitude value. Value should be"
					+ " between -180 and +180");
			}
		}else{
			if(coordToCheck > 90 || coordToCheck < -90)
			{
				throw new NumberFormatException(
					"Malformed latitude value. Value should be"
					+ " between -90 and +90");
			}			
		}
	}
}
