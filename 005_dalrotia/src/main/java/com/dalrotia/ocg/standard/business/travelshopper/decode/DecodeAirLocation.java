package com.dalrotia.ocg.standard.business.travelshopper.decode;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.ConfigurationException;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Helper class for decoding a unique airport/city location into a Location
 * object, relying on stored procedure PXGetAirLocationFromName
 * 
 */
public abstract class DecodeAirLocation {

	/**
	 * Result columns are read by 1-based position, so these values must follow the column order
	 * the stored procedure returns.
	 */
	private static final int POSITION_LOCATION_CODE = 1;
	private static final int POSITION_LOCATION_NAME = 2;
	private static final int POSITION_CITY_CODE = 3;
	private static final int POSITION_CITY_NAME = 4;
	private static final int POSITION_STATE_CODE = 5;
	private static final int POSITION_STATE_NAME = 6;
	private static final int POSITION_COUNTRY_CODE = 7;
	private static final int POSITION_COUNTRY_NAME = 8;
	/**
	 * These two columns are found by name through getColumnMap. extractOneLocation also accepts a
	 * result without FACILITYCODE and then infers the type from the location code.
	 */
	private static final String COLUMN_FACILITY_CODE = "FACILITYCODE";
	private static final String COLUMN_CITY_CODE = "CITYCODE";
	private static final String AUTHORIZE_HELIPORTS = "Y";
	private static final String STORED_PROCEDURE = "PXGetAirLocationFromName";

	/**
	 * Decoding a location requested by the user
	 * 
	 * @param locationName
	 *            name to decode
	 * @param cfg
	 *            (SQL) configuration
	 * @return Collection of decoded locations corresponding to the requested name
	 * @throws SQLException
	 * @throws ConfigurationException
	 */
	public static Collection decode(String locationName, Configuration cfg)
	        throws SQLException, ConfigurationException
	{
		// All matching locations are requested here, not only the 'all airports' entry. The raw
		// list then goes through LocationDecodingRefiner, which may retype a single exact match.
		return LocationDecodingRefiner.refine(locationName, decode(locationName, cfg.getStringAllAirports(), cfg.getLanguageId(), false,
		        cfg.isFlyByRailEnabled()), cfg);
	}

	/**
	 * Decoding every required/applicable location, and inserting the best unique "all airport" entry
	 * found if necessary
	 * 
	 * @param locationName
	 *            name to decode
	 * @param allAirports
	 *            requested 'all airports code' to be inserted if necessary
	 * @param languageId
	 *            request language id
	 * @param onlyAllAirportEntry
	 *            set to true to get only the (eventual) 'all airport' location
	 * @return Collection of decoded locations corresponding to the requested name
	 * @throws SQLException
	 */
	private synchronized static Collection decode(String locationName, String allAirports, String languageId, boolean onlyAllAirportEntry,
	        boolean isFlyByRailIncluded) throws SQLException
	{
		String onlyAirports = onlyAllAirportEntry ? "Y" : "N";
		String flyByRail = isFlyByRailIncluded ? "Y" : "N";
		// The argument order (language, name, "N", only-airports, heliports, fly-by-rail) must
		// match the procedure's parameter order. Flags are passed as "Y"/"N" strings.
		String[] args = new String[] { languageId, locationName, "N", onlyAirports, AUTHORIZE_HELIPORTS, flyByRail };
		// The whole method is synchronized on the class, so concurrent decodings wait for each
		// other across this database call.
		Result res = DatabaseFacade.callProcedure(STORED_PROCEDURE, args);
		boolean activatePostFiltering = false;
		// The count only sizes the list. Rejected rows make the final list shorter than the row
		// count.
		ArrayList decoded = new ArrayList(res.getCount());
		if (res.getCount() > 0) {
			Location location = null;

			while (res.next()) {

				Integer facilityCodeColumnIndex = (Integer) res.getColumnMap().get(COLUMN_FACILITY_CODE);
				// A heliport row is dropped when an airport of the same city was already added.
				// Rows are checked in the order returned, so an airport that comes after the
				// heliport does not remove it.
				if (res.getString(facilityCodeColumnIndex.intValue()).trim().equals("H")) {
					// This is set for every heliport row, even one dropped just below, and it
					// enables the two-entry post-filtering.
					activatePostFiltering = true;
					// heliport: check if similar airport not already agregated
					Integer cityCodeColumnIndex = (Integer) res.getColumnMap().get(COLUMN_CITY_CODE);
					String cityCode = res.getString(cityCodeColumnIndex.intValue());

					Iterator itLocation = decoded.iterator();
					boolean correspondingCityExisting = false;
					while (itLocation.hasNext()) {
						Location currentLocation = (Location) itLocation.next();
						// Only an earlier entry of type "A" with the same city code suppresses the
						// heliport. A city entry or another heliport in that city does not.
						if (currentLocation.getCity().getCode().equals(cityCode) && currentLocation.getLocationType().getCode().equals("A"))
						{
							correspondingCityExisting = true;
							break;
						}
					}
					if (correspondingCityExisting) {
						// no insertion as the heliport is now refused
						continue;
					}
					// heliport without an airport in the same city: it is inserted
				}

				// A null result means the facility type was refused, so the row adds nothing.
				location = extractOneLocation(res, allAirports, isFlyByRailIncluded);
				if (location != null) {
					decoded.add(location);
				}
			}
		}

		// post-filtering when a heliport was found and exactly two locations were decoded
		if (activatePostFiltering && decoded.size() == 2) {
			Iterator itLocation = decoded.iterator();
			while (itLocation.hasNext()) {
				if (((Location) itLocation.next()).getLocationType().getCode().equals("C") && itLocation.hasNext()) {
					if (!((Location) itLocation.next()).getLocationType().getCode().equals("C"))
					{
						itLocation.remove();
					}
				}
			}
		}

		return decoded;
	}

	/**
	 * Creating a new location with the position-indexed data present in the current row of res
	 * 
	 * @param res
	 * @param allAirports
	 * @return the location, or null if its facility type is not accepted
	 * @throws SQLException
	 */
	private static Location extractOneLocation(Result res, String allAirports, boolean isFlyByRailIncluded) throws SQLException {

		Integer facilityCodeColumnIndex = (Integer) res.getColumnMap().get(COLUMN_FACILITY_CODE);
		String facilityCode = null;
		if (facilityCodeColumnIndex != null)
		{
			facilityCode = res.getString(facilityCodeColumnIndex.intValue());
			facilityCode = facilityCode != null ? facilityCode.trim() : null;

			// Only "A", "H" and "C" are accepted, plus "R" when fly-by-rail is on. Any other code,
			// including a null value in an existing column, rejects the row.
			boolean isAirport = "A".equals(facilityCode);
			boolean isHeliport = "H".equals(facilityCode);
			boolean isCity = "C".equals(facilityCode);
			boolean isTrainStation = "R".equals(facilityCode);
			boolean isValidTrainStation = isTrainStation && isFlyByRailIncluded;
			if (!isAirport && !isHeliport && !isCity && !isValidTrainStation) {
				return null;
			}
		}

		Location loc = new Location();

		CodeDescriptor cd = new CodeDescriptor();
		// A row without a location code is the city-level 'all airports' entry. It gets the city
		// code and the configured label as name. When allAirports is null, the row is read as a
		// regular one.
		if (res.getString(POSITION_LOCATION_CODE) == null && allAirports != null) {

			// 'all airports entry detected
			cd.setCode(res.getString(POSITION_CITY_CODE));
			cd.setName(allAirports);

		} else {

			// 'regular' airport/city
			cd.setCode(res.getString(POSITION_LOCATION_CODE));
			cd.setName(res.getString(POSITION_LOCATION_NAME));
		}

		loc.setLocation(cd);

		cd = new CodeDescriptor();
		cd.setCode(res.getString(POSITION_CITY_CODE));
		cd.setName(res.getString(POSITION_CITY_NAME));
		loc.setCity(cd);

		cd = new CodeDescriptor();
		cd.setCode(res.getString(POSITION_STATE_CODE));
		cd.setName(res.getString(POSITION_STATE_NAME));
		loc.setState(cd);

		cd = new CodeDescriptor();
		cd.setCode(res.getString(POSITION_COUNTRY_CODE));
		cd.setName(res.getString(POSITION_COUNTRY_NAME));
		loc.setCountry(cd);

		// type of returned location
		loc.setCodeType("IATA");
		cd = new CodeDescriptor();

		res.getColumnCount();

		// no facility code column: the type is inferred from the location code
		if (facilityCode == null) {

			// Without a facility column, a row with a null location code is typed as a city ("C"),
			// and any other row as an airport ("A").
			cd.setCode(res.getString(POSITION_LOCATION_CODE) == null ? "C" : "A");
		} else {
			cd.setCode(facilityCode);
		}
		loc.setLocationType(cd);

		return loc;
	}

}
