/*
 * Copies city, location, state and country codes and their names from a map into a Location. The
 * context-taking init only logs and delegates to init(location).
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class LocationInitImpl implements InitInterface<Location> {
	private static final Logger s_logger = LoggerFactory
			.getLogger(LocationInitImpl.class);

	/**
	 * Protected, so subclasses in the package hierarchy can read the same input map.
	 */
	protected DataMap m_input;

	/**
	 * Instantiates a new location init impl.
	 * 
	 * @param location the location
	 */
	public LocationInitImpl(DataMap location) {
		m_input = location;
	}

	@Override
	public void init(FareContext fareContext, Location location) {
		s_logger.info("init(FareContext fareContext, Entity locationEntity)");
		init(location);
	}

	/**
	 * Init.
	 * 
	 * @param location the location
	 */
	public void init(Location location) {
		s_logger.info("init(Entity locationEntity)");
		location.setCity(m_input
				.getString("CITY_CODE"));
		location.setCityDecoded(m_input
				.getString("CITY_NAME"));
		// location
		if (location.getLocation() == null
				|| location.getLocation().length() == 0) {
			// LOCATION_CODE is applied only when the entity's location is null or empty, so a code
			// set earlier is kept. Every other field is overwritten from the map.
			location.setLocation(m_input
					.getString("LOCATION_CODE"));
		}
		location.setLocationDecoded(m_input
				.getString("LOCATION_NAME"));
		// state
		location.setState(m_input
				.getString("STATE_CODE"));
		location.setStateDecoded(m_input
				.getString("STATE_NAME"));
		// country
		location.setCountry(m_input
				.getString("COUNTRY_CODE"));
		location.setCountryDecoded(m_input
				.getString("COUNTRY_NAME"));
	}
}
