/*
 * Decides whether a code names a known city or airport by decoding it with
 * SimpleAirLocationDecoder and checking that the decoded code equals the input, ignoring case.
 * validate tries each requested location type in turn. getDecoder picks the decoder,
 * getLocationObject builds a Location that carries the code in the field for that type, and
 * getDecodedEntity reads that field back after decoding. Each verdict is stored per instance, so a
 * repeated code skips the decoder.
 */
package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.LocationTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.decode.SimpleAirLocationDecoder;

import java.util.HashMap;
import java.util.Map;

public class CityCodeValidator {
	SiteContext m_siteContext;
	/**
	 * Verdicts keyed by the raw code, created on the first validate call and never cleared; the
	 * key is case-sensitive, so "par" and "PAR" are decoded and stored separately.
	 */
	private Map m_alreadyDecodedLocations;
	private SimpleAirLocationDecoder decoder;
	
	public CityCodeValidator(SiteContext siteContext) {
		m_siteContext = siteContext;
	}
	
	public boolean validate(String locationCode, LocationTypeEnum[] locationTypes) {
		
		if (m_alreadyDecodedLocations != null && m_alreadyDecodedLocations.containsKey(locationCode)) {
			Boolean b = (Boolean)m_alreadyDecodedLocations.get(locationCode);
			if (b != null) {
				return b.booleanValue();
			}
		}
		
		// With no types given, city is tried before airport; an empty array tries nothing and
		// yields false.
		if(locationTypes == null) {
			locationTypes = new LocationTypeEnum[2];
			locationTypes[0] = LocationTypeEnum.CITY;
			locationTypes[1] = LocationTypeEnum.AIRPORT;
		}
		
		Boolean result = null;
		for (int i = 0; i < locationTypes.length; i++) {
			decoder = getDecoder(locationTypes[i]);
			if (decoder != null) {
				Location loc = getLocationObject(locationCode, locationTypes[i]);
				
				try {
					decoder.decode(loc, m_siteContext);
					CodeDescriptor decodedEntity = getDecodedEntity(loc, locationTypes[i]);
					if (decodedEntity != null) {
						String decodedLocationCode = decodedEntity.getCode();
						// The first type whose decoded code matches ends the loop with true.
						if (decodedLocationCode != null && decodedLocationCode.equalsIgnoreCase(locationCode)) {
							result = Boolean.TRUE;
							break;
						}
					}
				} catch (Exception ex) {
					// An exception sets false but the loop goes on, so a later type can still turn
					// the result to true.
					result = Boolean.FALSE;
				}
			}
		}
		if (result == null) {
			result = Boolean.FALSE;
		}
		if (m_alreadyDecodedLocations == null) {
			m_alreadyDecodedLocations = new HashMap();
		}
		m_alreadyDecodedLocations.put(locationCode, result);
		return result.booleanValue();
	}
	private SimpleAirLocationDecoder getDecoder(LocationTypeEnum locationType) {
		SimpleAirLocationDecoder decoder = null;
		
		if (LocationTypeEnum.CITY.equals(locationType)) {
			decoder = SimpleAirLocationDecoder.getInstanceForCityDecoding();
		} else if (LocationTypeEnum.AIRPORT.equals(locationType)) {
			decoder = SimpleAirLocationDecoder.getInstanceForAirportDecoding();
		}
		
		return decoder;
	}
	
	private Location getLocationObject(String locationCode, LocationTypeEnum locationType) {
		Location loc = new Location();
		
		CodeDescriptor cd = new CodeDescriptor();
		loc.setLocationType(cd);
		if (LocationTypeEnum.CITY.equals(locationType)) {
			cd.setCode("C");
			CodeDescriptor city = new CodeDescriptor();
			city.setCode(locationCode);
			loc.setCity(city);
		} else if (LocationTypeEnum.AIRPORT.equals(locationType)) {
			cd.setCode("A");
			CodeDescriptor airport = new CodeDescriptor();
			airport.setCode(locationCode);
			loc.setLocation(airport);
		}
		
		return loc;
	}
	
	private CodeDescriptor getDecodedEntity(Location location, LocationTypeEnum locationType) {
		CodeDescriptor cd = null;
		
		if (LocationTypeEnum.CITY.equals(locationType)) {
			cd = location.getCity();
		} else if (LocationTypeEnum.AIRPORT.equals(locationType)) {
			cd = location.getLocation();
		}
		
		
		return cd;
	}
}
