package com.dalrotia.ocg.standard.business.travelshopper.decode;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.LocationTypeEnum;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.ConfigurationException;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.sql.SQLException;

/**
 * Helper class for decoding unique IATA airport/city location into a
 * Location object, relying on stored procedure PSGetAirLocationFromCode
 * 
 */
public abstract class IATALocationDecoder {

	/**
	 * Positions are 1-based in the procedure result. Position 1 is not read, because the requested
	 * code is already in location.
	 */
	private static final int POSITION_AIRPORT_NAME = 2;
	private static final int POSITION_CITY_CODE = 3;
	private static final int POSITION_CITY_NAME = 4;
	private static final int POSITION_STATE_CODE = 5;
	private static final int POSITION_STATE_NAME = 6;
	private static final int POSITION_COUNTRY_CODE = 7;
	private static final int POSITION_COUNTRY_NAME = 8;
    private static final int POSITION_FACILITY_CODE = 9;
	private static final String STORED_PROCEDURE = "PSGetAirLocationFromCode";

	/**
	 * Decoding a location requested by the user
	 * 
	 * @param location the received location containing the code in fields location/code,
	 * and details (city, state,...) to be filled
	 * @param cfg (SQL) configuration
	 * @return decoding OK or not
	 */
	public static boolean decode(Location location, Configuration cfg)
	        throws SQLException, ConfigurationException, IncoherentRequestedLocationType {
		String[] args = new String[] { cfg.getLanguageId(), location.getLocation().getCode() };
		Result res = DatabaseHandler.callProcedure(STORED_PROCEDURE, args);
		// When nothing is found, location is left untouched and false is returned. An unknown code
		// is not an exception.
		if (res == null || res.getCount() <= 0)
			return false;
		decode(location, res);
		return true;
	}
	
	/**
	 * Decoding the first location contained in res
	 * -> filling in the fields of location
	 * 
	 * @param location the IATA code to decode. Its fields would be also filled in according to res content
	 * @param res result while performing request
	 */
    private static void decode(Location location, Result res) throws SQLException, IncoherentRequestedLocationType {
        // Only the first row is used, and any further rows are ignored.
        res.next();

        // Filling up the location case
        CodeDescriptor cd = new CodeDescriptor();
        // The decoded city code is kept for the type coherence check below.
        String decodedCityCode = res.getString(POSITION_CITY_CODE);
        
        cd.setCode(decodedCityCode);
        cd.setName(res.getString(POSITION_CITY_NAME));
        location.setCity(cd);

        cd = new CodeDescriptor();
        cd.setCode(res.getString(POSITION_STATE_CODE));
        cd.setName(res.getString(POSITION_STATE_NAME));
        location.setState(cd);

        cd = new CodeDescriptor();
        cd.setCode(res.getString(POSITION_COUNTRY_CODE));
        cd.setName(res.getString(POSITION_COUNTRY_NAME));
        location.setCountry(cd);

        // Filling up the requested location type case
        LocationTypeEnum returnedLocationType = EnumsBinding.toLocationTypeEnum(res.getString(POSITION_FACILITY_CODE).trim());
        // The requested type also decides the name set at the end: the city name for a city, the
        // airport-name column for an airport or heliport, and no change for any other type.
        LocationTypeEnum requestedLocationType = EnumsBinding.toLocationTypeEnum(location.getLocationType().getCode());
        // A differing returned type is accepted only when a city was requested and its code equals
        // the decoded city code (ignoring case). Otherwise the exception is thrown after city,
        // state and country were already filled in.
        if(returnedLocationType!=null) {
            if(!returnedLocationType.equals(requestedLocationType)) {
                if(!LocationTypeEnum.CITY.equals(requestedLocationType) || !location.getLocation().getCode().equalsIgnoreCase(decodedCityCode))
                    throw new IncoherentRequestedLocationType(location);
                else {
                    // The accepted mismatch is only reported, and only at debug level.
                    if(TravelShopperLog.isDebugEnabled())
                        FunctionalLogger.log(IATALocationDecoder.class, 23, "IATALocationDecoder", -1, "The requested "+requestedLocationType+" location type is valid for the requested "+location.getLocation().getCode()+" location even though the decoding is returning a "+returnedLocationType+" location qualifier");
                    
                }
            }
        }
        // Naming the location according to the requested location type
        if(LocationTypeEnum.CITY.equals(requestedLocationType))
            location.getLocation().setName(location.getCity().getName());
        else if(LocationTypeEnum.AIRPORT.equals(requestedLocationType))
            location.getLocation().setName(res.getString(POSITION_AIRPORT_NAME));
        else if(LocationTypeEnum.HELIPORT.equals(requestedLocationType))
            location.getLocation().setName(res.getString(POSITION_AIRPORT_NAME));
    }
}
