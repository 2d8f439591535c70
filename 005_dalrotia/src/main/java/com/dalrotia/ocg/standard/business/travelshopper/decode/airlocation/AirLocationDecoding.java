package com.dalrotia.ocg.standard.business.travelshopper.decode.airlocation;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.LocationDecodingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput;
import com.dalrotia.ocg.objectmodel.middleware.response.LocationDecoding;
import com.dalrotia.ocg.objectmodel.middleware.response.LocationDecodingOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.SystemLocationDecoding;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.locationdecoding.LocationDecodingResponse;
import com.dalrotia.ocg.standard.business.middleware.response.locationdecoding.LocationDecodingResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.ConfigurationException;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.decode.DecodeAirLocation;
import com.dalrotia.ocg.standard.business.travelshopper.decode.IATALocationDecoder;
import com.dalrotia.ocg.standard.business.travelshopper.decode.IncoherentRequestedLocationType;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.LocationDecodingService;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Serves both location decoding service interfaces with one method. Each input location is decoded
 * on its own, and failures go into the error list instead of being thrown.
 */
public class AirLocationDecoding implements LocationDecodingService, com.dalrotia.ocg.standard.business.middleware.service.decoding.LocationDecodingService {

    private static Logger s_logger = LoggerFactory.getLogger(AirLocationDecoding.class);

    public LocationDecodingResponse processLocationDecoding(LocationDecodingInput request, SiteContext siteContext)
            throws BaseException {


        Configuration cfg = new SiteContextConfiguration(siteContext);

        EntityPath path = new EntityPath();
        ErrorList errors = new ErrorList();

        LocationDecodingOutput output = new LocationDecodingOutput();

        // index is the entry's position in the request, used to build the error path as
        // locations[index]. It also advances for removed entries, so the third entry is still
        // reported at index 2 after an earlier one is dropped.
        int index = 0;
        Iterator it = request.getLocationsIterator();
        while (it.hasNext()) {
            // Every pass appends one path level here and removes it with path.up() below, so the
            // path holds only the current entry.
            path.append(Tags.middleware.request.LocationDecodingInput.locations, index);

            SystemLocationDecodingInput loc = (SystemLocationDecodingInput) it.next();

            // A null result means the location failed validation. That entry is removed through
            // the request iterator and gets no decoding and no error. A non-null result is added
            // even when it only carries an error.
            LocationDecoding result = decode(loc, cfg, path, errors);
            if (result != null) {
                output.addDecoding(result);
            } else {
                it.remove();
            }

            path.up();
            index++;
        }

        /*
         * 3. Return the processed response.
         */
        return new LocationDecodingResponseImpl(output, errors);
    }

    /**
     * Decodes the specified system location decoding input. Note that only the input location will be decoded.
     * Associated systems will be copied as is.
     * 
     * @param input the decoding input
     * @param cfg the configuration in which to decode.
     * @param path the call path to the decoding input (for error reporting).
     * @param errors the list to which add any encountered errors.
     * @return the decoded locations or null if none.
     */
    private LocationDecoding decode(SystemLocationDecodingInput input, Configuration cfg, EntityPath path,
            ErrorList errors) {

        // The decoding, its target systems and the original location are set up before any lookup.
        // Error returns below still hand back this result, with the systems filled in and no
        // possibilities.
        LocationDecoding result = new LocationDecoding();

        SystemLocationDecoding systemDecoding = new SystemLocationDecoding();
        result.addDecoding(systemDecoding);

        Iterator itSys = input.getTargetSystemsIterator();
        while (itSys.hasNext()) {
            systemDecoding.addSystem((TargetSystemPath) itSys.next());
        }

        Location location = input.getLocation();
        result.setOriginalLocation(location);

        // From here on, every return must call path.up() first, or the caller's path is left one
        // level too deep.
        path.append(Tags.middleware.request.SystemLocationDecodingInput.location);

        // When both the code type and the location type are given, the location is only checked
        // against the database. Otherwise its code is looked up for candidate locations.
        if ((location.getCodeType() != null) && (location.getLocationType() != null)) {
            boolean isLocationValid = false;
            try {
                // The coming location has both a code and a location type.
                // We check that both are coherent with the database.
                isLocationValid = IATALocationDecoder.decode(location, cfg);
            }
            catch (SQLException e) {
                // In case of trouble, we just fail for this location.
                // TODO: Optimize for simple cases where we just need one invalid location to return an error.
                if (s_logger.isErrorEnabled()) {
                    s_logger.error("Unable to decode location: database error.", e);
                }
                // Database failures are wrapped in ConfigurationException so they are mapped into
                // the error list like configuration errors.
                errors.add(new ConfigurationException("Unable to decode location: database error.", e).map(), true);
                path.up();
                return result;
            }
            catch (ConfigurationException e) {
                // In case of trouble, we just fail for this location.
                // TODO: Optimize for simple cases where we just need one invalid location to return an error.
                if (s_logger.isErrorEnabled()) {
                    s_logger.error("Unable to decode location: configuration error.", e);
                }
                errors.add(e.map(), true);
                path.up();
                return result;
            }
            catch (IncoherentRequestedLocationType e) {
                // An incoherent location type is recorded as an error but not logged.
                errors.add(e.map(), true);
                path.up();
                return result;
            }
            // false drops the location silently: null makes the caller remove it and no error is
            // added.
            if (!isLocationValid) {
                // Location is invalid: no return for this location.
                path.up();
                return null;
            }
            // The given code is valid; we return this code as the only possibility.
            systemDecoding.addPossibility(location);
        } else {
            // The coming location just has a code (hope it's not null; supposed to be valid...) but does not have a location type.
            // Decode it through the database with possible location type(s).
            String name = location.getLocation().getCode();
            // A null or empty code adds error 10003 and falls through, so the result is returned
            // with no possibilities.
            if ((name == null) || (name.length() == 0)) {
                errors.add(new TravelShopperDataException("Missing location name", path, 10003).map(), true);
                // TODO: do not return to build response below with default values?
            } else {
                // Decode the name.
                Collection decoding;
                try {
                    decoding = DecodeAirLocation.decode(name, cfg);
                }
                catch (SQLException e) {
                    // In case of trouble, we just fail for this location.
                    if (s_logger.isErrorEnabled()) {
                        s_logger.error("Unable to decode location: database error.", e);
                    }
                    errors.add(new ConfigurationException("Unable to decode location: database error.", e).map(), true);
                    path.up();
                    return result;
                }
                catch (ConfigurationException e) {
                    // In case of trouble, we just fail for this location.
                    if (s_logger.isErrorEnabled()) {
                        s_logger.error("Unable to decode location: configuration error.", e);
                    }
                    errors.add(e.map(), true);
                    path.up();
                    return result;
                }
                // Every candidate becomes a possibility. An empty collection gives a decoding with
                // no possibilities and no error.
                Iterator it_loc = decoding.iterator();
                while (it_loc.hasNext()) {
                    systemDecoding.addPossibility((Location) it_loc.next());
                }
            }
        }

        path.up();
        return result;
    }
}
