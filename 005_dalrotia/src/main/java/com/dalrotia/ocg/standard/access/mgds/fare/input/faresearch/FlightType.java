package com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A FlightType entity defines characteristics of return flights given by the
 * Fare Search operation. Characteristics include the number of stops and
 * whether the flight contains one or multiple carriers
 * 
 * 
 */
public class FlightType extends RequestDataMap {

	/**
	 * Constructor of FlightType entity with all the FlightType attribute
	 * 
	 * @param noStopDirect
	 *            Attribute representing direct flights without stops
	 * @param oneConnectSingleAirline
	 *            Attribute representing flights with one connection on a
	 *            single airline
	 * @param twoConnectSingleAirline
	 *            Attribute representing flights with two connections on a
	 *            single airline
	 * @param threeConnectSingleAirline
	 *            Attribute representing flights with three connections on a
	 *            single airline
	 * @param oneConnectMultipleAirline
	 *            Attribute representing flights with one connection on
	 *            multiple airlines
	 * @param twoConnectMultipleAirline
	 *            Attribute representing flights with two connections on
	 *            multiple airlines
	 * @param threeConnectMultipleAirline
	 *            Attribute representing flights with three connections on
	 *            multiple airlines
	 */
	public FlightType(String noStopDirect, String oneConnectSingleAirline,
			String twoConnectSingleAirline, String threeConnectSingleAirline,
			String oneConnectMultipleAirline, String twoConnectMultipleAirline,
			String threeConnectMultipleAirline) {
		// Every attribute below is written under this element name, so a change here needs the
		// same change in every putAttribute and getAttribute call in this class.
		super("FlightType");
		// Each flag is written only when non-null, so a null argument leaves the attribute absent.
		// An empty string is still written.
		if (noStopDirect != null)
			putAttribute("FlightType",
					"NoStopDirect", noStopDirect);
		if (oneConnectSingleAirline != null)
			putAttribute("FlightType",
					"OneConnectSingleAirline",
					oneConnectSingleAirline);
		if (twoConnectSingleAirline != null)
			putAttribute("FlightType",
					"TwoConnectSingleAirline",
					twoConnectSingleAirline);
		if (threeConnectSingleAirline != null)
			putAttribute("FlightType",
					"ThreeConnectSingleAirline",
					threeConnectSingleAirline);
		if (oneConnectMultipleAirline != null)
			putAttribute("FlightType",
					"OneConnectMultipleAirline",
					oneConnectMultipleAirline);
		if (twoConnectMultipleAirline != null)
			putAttribute("FlightType",
					"TwoConnectMultipleAirline",
					twoConnectMultipleAirline);
		if (threeConnectMultipleAirline != null)
			putAttribute("FlightType",
					"ThreeConnectMultipleAirline",
					threeConnectMultipleAirline);
	}

	/**
	 * Constructor of FlightType entity with all the FlightType attribute
	 * 
	 * @param noStopDirect
	 *            Attribute representing direct flights without stops
	 * @param stopDirect
	 *            Attribute representing direct flights with stops
	 * @param oneConnectSingleAirline
	 *            Attribute representing flights with one connection on a
	 *            single airline
	 * @param twoConnectSingleAirline
	 *            Attribute representing flights with two connections on a
	 *            single airline
	 * @param threeConnectSingleAirline
	 *            Attribute representing flights with three connections on a
	 *            single airline
	 * @param oneConnectMultipleAirline
	 *            Attribute representing flights with one connection on
	 *            multiple airlines
	 * @param twoConnectMultipleAirline
	 *            Attribute representing flights with two connections on
	 *            multiple airlines
	 * @param threeConnectMultipleAirline
	 *            Attribute representing flights with three connections on
	 *            multiple airlines
	 */
	public FlightType(String noStopDirect, String stopDirect,
			String oneConnectSingleAirline, String twoConnectSingleAirline,
			String threeConnectSingleAirline, String oneConnectMultipleAirline,
			String twoConnectMultipleAirline, String threeConnectMultipleAirline) {
		// The shorter constructor sets the seven other flags first, so StopDirect is always the
		// last attribute added.
		this(noStopDirect, oneConnectSingleAirline, twoConnectSingleAirline,
				threeConnectSingleAirline, oneConnectMultipleAirline,
				twoConnectMultipleAirline, threeConnectMultipleAirline);
		if (stopDirect != null)
			putAttribute("FlightType",
					"StopDirect", stopDirect);
	}

	/**
	 * Copies the FlightType attributes set on this entity to the given map
	 * 
	 * @param dataMap
	 *            Target map
	 */
	public void setAttributes(DataMap dataMap) {
		// A null target is ignored without error.
		if (dataMap != null) {
			// Only attributes set on this entity are copied. One of these overwrites the same
			// attribute on the target, and any other attribute already on the target is left as it
			// is.
			String value = this.getAttribute("FlightType",
					"NoStopDirect");
			if (value != null) {
				dataMap.putAttribute("FlightType",
						"NoStopDirect", value);
			}

			value = this.getAttribute("FlightType",
					"StopDirect");
			if (value != null) {
				dataMap.putAttribute("FlightType",
						"StopDirect", value);
			}

			value = this.getAttribute("FlightType",
					"OneConnectSingleAirline");
			if (value != null) {
				dataMap.putAttribute("FlightType",
						"OneConnectSingleAirline", value);
			}

			value = this.getAttribute("FlightType",
					"TwoConnectSingleAirline");
			if (value != null) {
				dataMap.putAttribute("FlightType",
						"TwoConnectSingleAirline", value);
			}

			value = this.getAttribute("FlightType",
					"ThreeConnectSingleAirline");
			if (value != null) {
				dataMap.putAttribute("FlightType",
						"ThreeConnectSingleAirline", value);
			}

			value = this.getAttribute("FlightType",
					"OneConnectMultipleAirline");
			if (value != null) {
				dataMap.putAttribute("FlightType",
						"OneConnectMultipleAirline", value);
			}

			value = this.getAttribute("FlightType",
					"TwoConnectMultipleAirline");
			if (value != null) {
				dataMap.putAttribute("FlightType",
						"TwoConnectMultipleAirline", value);
			}

			value = this.getAttribute("FlightType",
					"ThreeConnectMultipleAirline");
			if (value != null) {
				dataMap.putAttribute("FlightType",
						"ThreeConnectMultipleAirline", value);
			}
		}
	}
}
