package com.dalrotia.ocg.standard.business.faredisplay.air.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.LocationTypeEnum;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.decode.DecoderInterface;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.MissingResourceException;

/**
 * This class is used to decode airport/city pair from a simple code. The code
 * given is looked up in the database, and the city, state and country of the
 * location are filled from the result.
 */
public final class SimpleUnqualifiedIATALocationDecoder implements DecoderInterface
{
    /**
     * Column indexes into the PSGetAirLocationFromCode result row. They must match the output
     * order of the procedure; column 1 is not read.
     */
    private static final int POSITION_AIRPORT_NAME = 2;

    private static final int POSITION_CITY_CODE = 3;

    private static final int POSITION_CITY_NAME = 4;

    private static final int POSITION_STATE_CODE = 5;

    private static final int POSITION_STATE_NAME = 6;

    private static final int POSITION_COUNTRY_CODE = 7;

    private static final int POSITION_COUNTRY_NAME = 8;

    private static final int POSITION_FACILITY_CODE = 9;

    private static final String STORED_PROCEDURE_GET_AIR_LOCATION_FROM_CODE = "PSGetAirLocationFromCode";

    /**
     * Utility class, not instantiable.
     */
    private SimpleUnqualifiedIATALocationDecoder()
    {
    	// not instanciable
    }

    /**
     * Decode a location, using the code of the location. It will return
     * <code>false</code> if the decoding process has failed.
     */
    public static boolean decode(Location location, SiteContext siteContext)
    {
        // Returns false when the procedure returns no row, leaving the location untouched. SQL and
        // site context failures become MissingResourceException rather than a false result.
        try
        {
            Result res =
                    DatabaseHandler.callProcedure(STORED_PROCEDURE_GET_AIR_LOCATION_FROM_CODE, new String[] {
                        siteContext.getLanguageId(),
                        location.getLocation().getCode() } );
            if (res != null && res.getCount() > 0)
            {
                decode(location, res, siteContext);
                return true;
            }
            return false;
        }
        catch (SQLException sqlExc)
        {
            throw new MissingResourceException("Unexpected problem while reaching database resource: "
                    + sqlExc.getMessage(),
                                               SimpleUnqualifiedIATALocationDecoder.class.getName(),
                                               STORED_PROCEDURE_GET_AIR_LOCATION_FROM_CODE);
        }
        catch (RemoteException remoteExc)
        {
            throw new MissingResourceException("Unable to retrieve a resource from SiteContext: "
                    + remoteExc.getMessage(),
                                               SimpleUnqualifiedIATALocationDecoder.class.getName(),
                                               STORED_PROCEDURE_GET_AIR_LOCATION_FROM_CODE);
        }
    }

    /**
     * Decodes the location, using the first row of the Result.
     * 
     * @throws SQLException
     */
    private static void decode(Location location, Result res, SiteContext siteContext) throws SQLException
    {
        CodeDescriptor cd;
        // Only the first row is used and any further rows are ignored. The caller has already
        // checked that the count is above zero.
        res.next();
        // city
        String cityCode = res.getString(POSITION_CITY_CODE);
        cd = new CodeDescriptor();
        cd.setCode(cityCode);
        cd.setName(res.getString(POSITION_CITY_NAME));
        location.setCity(cd);

        // state
        cd = new CodeDescriptor();
        cd.setCode(res.getString(POSITION_STATE_CODE));
        cd.setName(res.getString(POSITION_STATE_NAME));
        location.setState(cd);

        // country
        cd = new CodeDescriptor();
        cd.setCode(res.getString(POSITION_COUNTRY_CODE));
        cd.setName(res.getString(POSITION_COUNTRY_NAME));
        location.setCountry(cd);

        // A null facility code would throw here. The trimmed value is what must match a
        // LocationTypeEnum code.
        LocationTypeEnum returnedLocationType = EnumsBinding.toLocationTypeEnum(res.getString(POSITION_FACILITY_CODE).trim());
        // if decoded code is the city code
        // if this is a multiairport (ZAC), could be considered if the the ZAC
        // type equals C
        // if its returned type is not a C in the returned Result but it is a
        // multiairport, do nothing
        // because for pricing, if a ZAC is input, a complete city has to be
        // priced

        // if it is not a multi airport:
        // if ZAC type not equals C, i.e., is an airport,
        // if ZAC type equals C, i.e., is a city
        if (location.getLocation().getCode().equals(cityCode) && !LocationTypeEnum.CITY.equals(returnedLocationType))
        {
            // check if exists
            if (FareDatabaseHandler.getMultiAirportCity(location.getLocation().getCode(), siteContext, false) != null)
                return;
        }

        // Airport and heliport both take the airport-name column. Any other returned type leaves
        // the location name as it was.
        if (LocationTypeEnum.CITY.equals(returnedLocationType))
        {
            location.getLocation().setName(location.getCity().getName());
        }
        else if (LocationTypeEnum.AIRPORT.equals(returnedLocationType))
        {
            location.getLocation().setName(res.getString(POSITION_AIRPORT_NAME));
        }
        else if (LocationTypeEnum.HELIPORT.equals(returnedLocationType))
        {
            location.getLocation().setName(res.getString(POSITION_AIRPORT_NAME));
        }
    }
}
