package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationObjectHelper;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.MissingResourceException;

/**
 * Two shared instances exist, one for airports and one for cities; the flag decides which kind of
 * location is accepted and which code is used as the lookup key.
 */
public class SimpleAirLocationDecoder
    implements DecoderInterface
{

    /**
     * @param isCityDecoding tells if we have to decode city names
     */
    private SimpleAirLocationDecoder(final boolean isCityDecoding)
    {
        // Both instances call the same procedure; only the key passed to it differs.
        this.m_storedProcedureName = "PXGetAirLocationFromName";
        this.m_isCityDecoding = isCityDecoding;
    }

    /** the name of the stored procedure to execute. */
    private final String m_storedProcedureName;

    /** tells if the decoder is for city decoding. */
    private final boolean m_isCityDecoding;

    /** static decoder to decode locations. */
    private static final SimpleAirLocationDecoder s_airportDecoder =
        new SimpleAirLocationDecoder(false);

    /** static decoder to decode cities. */
    private static final SimpleAirLocationDecoder s_cityDecoder =
        new SimpleAirLocationDecoder(true);

    /**
     * @return instance for airport decoding
     */
    public static SimpleAirLocationDecoder getInstanceForAirportDecoding()
    {
        return s_airportDecoder;
    }

    /**
     * @return instance for city decoding
     */
    public static SimpleAirLocationDecoder getInstanceForCityDecoding()
    {
        return s_cityDecoder;
    }

    /**
     * Decode a given air (output) 'location' object, based on a pre-filled list
     * of available site resources
     * @param location a fully defined location object where the list of ``for
     *        input'' (air) airports and cities is available
     * @param siteContext the site context holding all LABELS' translations
     */
    public void
    decode(final Location location, final SiteContext siteContext)
    {
        // check the given parameter
        if (LocationObjectHelper.isCityLocation(location) != m_isCityDecoding)
        {
            // A location of the wrong kind for this instance is rejected before any database call.
            throw new IllegalArgumentException("Expecting only "
                + (m_isCityDecoding ? "city" : "airport")
                + " for decoding of output Location objects; not the case for "
                + "location id '"
                + LocationObjectHelper.getLocationIdentifier(location) + "'");
        }
        // City decoding keys on the city code and airport decoding on the location code; a null
        // city or location part throws NullPointerException here.
        final String locationIdentifier =
            (m_isCityDecoding) ? location.getCity().getCode()
                    : location.getLocation().getCode();

        try
        {
            // Language id comes first and location code second, matching the order of the
            // procedure's arguments.
            final String[] args =
                new String[] { siteContext.getLanguageId(), locationIdentifier };
            final Result result =
                FareDatabaseHandler.callProcedure(m_storedProcedureName, args);

            // Exactly one row is required. A null result or zero rows means the code is unknown;
            // more than one row means the code is ambiguous. Both cases throw
            // MissingResourceException.
            if ((result == null) || (result.getCount() != 1))
            {
                // the result is not properly filled
                if ((result != null) && (result.getCount() != 0))
                {
                    // scenario where more than 1 row is returned
                    throw new MissingResourceException("An air (output) "
                        + "'Location' object should be non-ambiguously "
                        + "defined here, for location id '" + locationIdentifier,
                                                       this.getClass().getName(),
                                                       m_storedProcedureName);
                }
                // scenario where no row is returned
                throw new MissingResourceException("Unable to retrieve "
                    + "location details for code '" + locationIdentifier + "'",
                                                   this.getClass().getName(),
                                                   m_storedProcedureName);
            }

            // Moves to the single row before its columns are read.
            result.next();

            // fill in the location details
            fillLocationInformation(location, result);
        }
        catch (final SQLException sqlExc)
        {
            // Checked database and remote failures are rethrown unchecked with the cause kept,
            // because decode declares no checked exceptions.
            throw new IllegalStateException("Unable to retrieve a resource "
                + "from SiteContext: " + m_storedProcedureName, sqlExc);
        }
        catch (final RemoteException remoteExc)
        {
            throw new IllegalStateException("Unable to retrieve a resource "
                + "from SiteContext: " + m_storedProcedureName, remoteExc);
        }
    }

    /**
     * Fill the given LDF output location with the translated information
     * included in the result set
     * @param location the LDF location to fill
     * @param result the result set returned by the DB procedure
     * @throws SQLException thrown in the case of problems retrieving
     *         information from the ResultSet object
     */
    private static void
            fillLocationInformation(final Location location,
                                    final Result result)
                                                        throws SQLException
    {
        // retrieve details from the result set
        final CodeDescriptor locationDescriptor =
            createCodeNamePair(result, 1, 2);
        // Columns come in code and name pairs: 1 and 2 location, 3 and 4 city, 5 and 6 state, 7
        // and 8 country.
        final CodeDescriptor cityDescriptor = createCodeNamePair(result, 3, 4);
        final CodeDescriptor stateDescriptor = createCodeNamePair(result, 5, 6);
        final CodeDescriptor countryDescriptor =
            createCodeNamePair(result, 7, 8);

        // set the location details
        location.setLocation(locationDescriptor);
        // All four parts are replaced, including the one used as the key; a part whose code column
        // is null becomes null.
        location.setCity(cityDescriptor);
        location.setState(stateDescriptor);
        location.setCountry(countryDescriptor);
    }

    /**
     * @param result the result set holding the information
     * @param codePosition the position of the 'code' information in the result
     *        set
     * @param namePosition the position of the 'name' information in the result
     *        set
     * @return the newly created code descriptor, or null if the code is not
     *         defined in the given position
     * @throws SQLException thrown in case of getter failures
     */
    private static CodeDescriptor
            createCodeNamePair(final Result result, final int codePosition,
                               final int namePosition) throws SQLException
    {
        CodeDescriptor codeNamePair = null;
        final String code = result.getString(codePosition);
        final String name = result.getString(namePosition);
        // A pair is built only when the code is present: a name without a code is dropped, while a
        // code with a null name is kept.
        if (code != null)
        {
            codeNamePair = new CodeDescriptor();
            codeNamePair.setCode(code);
            codeNamePair.setName(name);
        }
        return codeNamePair;
    }
}
