/*
 * Flattens one flight's nested DataMap into strings. Dates and times come from "productDateTime",
 * carriers from "companyId", equipment and stops from "productDetail", and extra flags from
 * "addProductDetail". The flight number, departure and arrival locations, characteristics, and two
 * attributes picked by type are read as well. Each sub-map is optional, and its fields stay null
 * when it is absent. Locations and attributes are nested types built from their own maps.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A flight: dates and times, departure and arrival, carriers, equipment and attributes.
 */
public class FlightInformation extends ResponseElement {

	String dateOfDeparture = null;

	String timeOfDeparture = null;

	String dateOfArrival = null;

	String timeOfArrival = null;

	String dateVariation = null;

	Location departure = null;

	Location arrival = null;

	String marketingCarrier = null;

	String operatingCarrier = null;

	String flightNumber = null;

	String equipmentType = null;

	String operatingDay = null;

	String techStopNumber = null;

	String[] locationId = null;

	String electronicTicketing = null;

	String operationalSuffix = null;

	String productDetailQualifier = null;

	String lastSeatAvailable = null;

	String levelOfAccess = null;

	String[] flightCharacteristic = null;

	Attribute acv = null;

	Attribute sc = null;

	/**
	 * @param dataMap the flight information, or null; the first location is the departure, the
	 *            second the arrival
	 */
	FlightInformation(DataMap dataMap) {
		if (dataMap != null) {
			DataMap productDateTime = dataMap.getDataMap("productDateTime");
			if (productDateTime != null) {
				dateOfDeparture = productDateTime.getString("dateOfDeparture");
				timeOfDeparture = productDateTime.getString("timeOfDeparture");
				dateOfArrival = productDateTime.getString("dateOfArrival");
				timeOfArrival = productDateTime.getString("timeOfArrival");
				dateVariation = productDateTime.getString("dateVariation");
			}
			// The locations are read by position from the list under "location".
			DataList locations = dataMap.getAsDataList("location");
			if (locations != null) {
				// The first entry is always taken as the departure.
				departure = new Location(locations.getDataMapAt(0));
				// The second entry is the arrival; with a single location the arrival stays null,
				// and entries past the second are ignored.
				arrival = (locations.size() > 1) ? new Location(locations.getDataMapAt(1)) : null;
			}
			DataMap companyId = dataMap.getDataMap("companyId");
			if (companyId != null) {
				marketingCarrier = companyId.getString("marketingCarrier");
				operatingCarrier = companyId.getString("operatingCarrier");
			}
			// The flight number sits directly in the flight map, not in a sub-map.
			flightNumber = dataMap.getString("flightNumber");
			DataMap productDetail = dataMap.getDataMap("productDetail");
			if (productDetail != null) {
				equipmentType = productDetail.getString("equipmentType");
				operatingDay = productDetail.getString("operatingDay");
				techStopNumber = productDetail.getString("techStopNumber");
				// The product detail's location ids are built as a string array by
				// buildStringArray; they are separate from the departure and arrival locations.
				locationId = buildStringArray(productDetail, "locationId");
			}
			DataMap addProductDetail = dataMap.getDataMap("addProductDetail");
			if (addProductDetail != null) {
				electronicTicketing = addProductDetail.getString("electronicTicketing");
				operationalSuffix = addProductDetail.getString("operationalSuffix");
				productDetailQualifier = addProductDetail.getString("productDetailQualifier");
				lastSeatAvailable = addProductDetail.getString("lastSeatAvailable");
				levelOfAccess = addProductDetail.getString("levelOfAccess");
			}
			// Characteristics are read from the flight map itself as a string array.
			flightCharacteristic = buildStringArray(dataMap, "flightCharacteristic");
			// Only attributes of type "ACV" or "SC" are kept; any other type is read and dropped.
			Attribute[] attributes = (Attribute[]) buildArray(dataMap, "attributeDetails", Attribute.class);
			for (int i = 0; i < size(attributes); i++) {
				// If two attributes share a type, the later one overwrites the earlier, so the
				// last wins: types SC, ACV, SC leave sc on the third.
				if ("ACV".equals(attributes[i].attributeType)) {
					acv = attributes[i];
				} else if ("SC".equals(attributes[i].attributeType)) {
					sc = attributes[i];
				}
			}
		}
	}

	public String getDateOfDeparture() {
		return dateOfDeparture;
	}

	public String getTimeOfDeparture() {
		return timeOfDeparture;
	}

	public String getDateOfArrival() {
		return dateOfArrival;
	}

	public String getTimeOfArrival() {
		return timeOfArrival;
	}

	public String getDateVariation() {
		return dateVariation;
	}

	public Location getDeparture() {
		return departure;
	}

	public Location getArrival() {
		return arrival;
	}

	public String getMarketingCarrier() {
		return marketingCarrier;
	}

	public String getOperatingCarrier() {
		return operatingCarrier;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	public String getEquipmentType() {
		return equipmentType;
	}

	public String getOperatingDay() {
		return operatingDay;
	}

	public String getTechStopNumber() {
		return techStopNumber;
	}

	/**
	 * Indexes for getLocationId run from 0 to this count minus one.
	 */
	public int getNumberOfLocationIds() {
		return size(locationId);
	}

	/**
	 * There is no bounds check; the index must be below getNumberOfLocationIds().
	 */
	public String getLocationId(int index) {
		return locationId[index];
	}

	public String getElectronicTicketing() {
		return electronicTicketing;
	}

	public String getOperationalSuffix() {
		return operationalSuffix;
	}

	public String getProductDetailQualifier() {
		return productDetailQualifier;
	}

	public String getLastSeatAvailable() {
		return lastSeatAvailable;
	}

	public String getLevelOfAccess() {
		return levelOfAccess;
	}

	public int getNumberOfFlightCharacteristic() {
		return size(flightCharacteristic);
	}

	/**
	 * The index must be below getNumberOfFlightCharacteristic().
	 */
	public String getFlightCharacteristic(int index) {
		return flightCharacteristic[index];
	}

	/** @return the attribute of type ACV, or null */
	public Attribute getACV() {
		return acv;
	}

	/** @return the attribute of type SC, or null */
	public Attribute getSC() {
		return sc;
	}

	/**
	 * A departure or arrival location.
	 */
	public static class Location extends ResponseElement {

		String locationId = null;

		String airportCityQualifier = null;

		String terminal = null;

		/**
		 * A null map leaves all three fields null.
		 */
		Location(DataMap dataMap) {
			if (dataMap != null) {
				locationId = dataMap.getString("locationId");
				airportCityQualifier = dataMap.getString("airportCityQualifier");
				terminal = dataMap.getString("terminal");
			}
		}

		public String getLocationId() {
			return locationId;
		}

		public String getAirportCityQualifier() {
			return airportCityQualifier;
		}

		public String getTerminal() {
			return terminal;
		}
	}

	/**
	 * An attribute of the flight: its type and description.
	 */
	public static class Attribute extends ResponseElement {

		String attributeType = null;

		String attributeDescription = null;

		/**
		 * The map must not be null, since it is read without a check.
		 */
		Attribute(DataMap dataMap) {
			attributeType = dataMap.getString("attributeType");
			attributeDescription = dataMap.getString("attributeDescription");
		}

		/**
		 * There is no getter for attributeType; callers learn the type from which of getACV or
		 * getSC returned the attribute.
		 */
		public String getAttributeDescription() {
			return attributeDescription;
		}
	}
}
