/*
 * Turns itinerary option data maps into recommendation maps, driven by a table of rule rows that
 * is handed to the inherited converter through m_conversionRules. Each row pairs a source path
 * with a target path. It may also name a callback method of this class, which receives the source
 * and target maps, or a dictionary such as "LOCATION". Callbacks register locations, suppliers,
 * fare families and cabins in the shared m_dictionarySet, which the private constructor creates,
 * and write the returned indexes into the output. buildRules can nest the itinerary rows under
 * caller-given path prefixes.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This class supports the conversion of a "ItineraryOption" to a "Recommendation"
 *
 */
public class LCCItinerarytoTSOutputConverter extends AbstractDMConverter {

	/**
	 * Set by the public constructors and 0 until then; none of the methods shown read it.
	 */
	int m_timeZoneDifference = 0;

	/**
	 * Each row is {source path, target path, callback name or null, dictionary name or null,
	 * "true"}; "[]" marks a list walked element by element and "[0]" its first element.
	 * FlightDuration feeds two rows, one calling setFareFamilyAnCabinClass and one copying into
	 * DURATION, and each fare and currency field feeds both the recommendation and its first PNR.
	 * Rows whose source starts with "ItineraryOption" are the ones buildRules prefixes, while the
	 * two LIST_TRAVELLER rows are kept unchanged.
	 */
	public static final String[][] LCCItinerarytoTSFDOutputConversionRules = new String[][]{
			{"ItineraryOption[]/SliceInfo[]/Segment[]/FlightNumber",
			 "LIST_RECOMMENDATION[]/LIST_BOUND[]/LIST_ELEMENT[0]/ELEMENT_ID[0]/LIST_SEGMENT[]/CARRIER_ID[0]/IDENTIFIER",
			 "createCarrierIdentifier",
			 null,
			 "true"},

			{"ItineraryOption[]/SliceInfo[]/Segment[]/Origin[0]/iataCode",
			 "LIST_RECOMMENDATION[]/LIST_BOUND[]/LIST_ELEMENT[0]/ELEMENT_ID[0]/LIST_SEGMENT[]/CARRIER_ID[0]/B_LOCATION_ID[0]/LOCATION_CODE",
			 null,
			 "LOCATION", "true"},

			{"ItineraryOption[]/SliceInfo[]/Segment[]/Destination[0]/iataCode",
			 "LIST_RECOMMENDATION[]/LIST_BOUND[]/LIST_ELEMENT[0]/ELEMENT_ID[0]/LIST_SEGMENT[]/CARRIER_ID[0]/E_LOCATION_ID[0]/LOCATION_CODE",
			 null,
			 "LOCATION", "true"},

			{"ItineraryOption[]/SliceInfo[]/Segment[]/Carrier[0]/iataCarrierCode",
			 "LIST_RECOMMENDATION[]/LIST_BOUND[]/LIST_ELEMENT[0]/ELEMENT_ID[0]/LIST_SEGMENT[]/CARRIER_ID[0]/SUPPLIER_ID[0]/IDENTIFIER",
			 "setSupplierInformation",
			 null,
			 "true"},

			{"ItineraryOption[]/SliceInfo[]/Segment[]/FuelStops",
			 "LIST_RECOMMENDATION[]/LIST_BOUND[]/LIST_ELEMENT[0]/ELEMENT_ID[0]/LIST_SEGMENT[]/CARRIER_ID[0]/NUMBER_OF_STOPS",
			 null,
			 null,
			 "true"},

			{"ItineraryOption[]/SliceInfo[]/Segment[]/CabinClass",
			 "LIST_RECOMMENDATION[]/LIST_BOUND[]/LIST_ELEMENT[0]/LIST_SEGMENT[]/LIST_CABIN[0]/CABIN_ID[0]/CODE",
			 null,
			 null,
			 "true"},

			{"ItineraryOption[]/SliceInfo[]/FlightDuration",
			 "LIST_RECOMMENDATION[]/LIST_PNR[0]/LIST_TRAVELLER_TYPE[0]/CODE",
			 "setFareFamilyAnCabinClass",
			 null,
			 "true"},


			{"ItineraryOption[]/SliceInfo[]/FlightDuration",
			 "LIST_RECOMMENDATION[]/LIST_BOUND[]/LIST_ELEMENT[0]/ELEMENT_ID[0]/DURATION",
			 null,
			 null,
			 "true"},

			{"ItineraryOption[]/SliceInfo[]/FuelStops",
			 "LIST_RECOMMENDATION[]/LIST_BOUND[]/LIST_ELEMENT[0]/ELEMENT_ID[0]/NUMBER_OF_STOPS",
			 null,
			 null,
			 "true"},

			{"ItineraryOption[]/SliceInfo[]/Segment[]/DepartureInfo[0]",
			 "LIST_RECOMMENDATION[]/LIST_BOUND[]/LIST_DATE[]/B_DATE",
			 "departureDateInfoToBDate",
			 null,
			 "true"},

			{"ItineraryOption[]/Provider[0]/URL",
			 "LIST_RECOMMENDATION[]/PROVIDER_ID[0]/CODE",
			 null,
			 null,
			 "true"},

			{"ItineraryOption[]/Provider[0]/Name",
			 "LIST_RECOMMENDATION[]/PROVIDER_ID[0]/NAME",
			 null,
			 null,
			 "true"},

			{"ItineraryOption[]/TotalFareConverted",
             "LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[0]/AMOUNT",
             "convertStringtoFloat",
			 null,
			 "true"},

			{"ItineraryOption[]/TotalFareConverted",
			  "LIST_RECOMMENDATION[]/LIST_PNR[0]/LIST_PNR_PRICE[0]/AMOUNT",
			  "convertStringtoFloat",
			  null,
			  "true"},

			{"ItineraryOption[]/CurrencyConverted",
			 "CURRENCY_ID[0]/CODE",
			 null,
			 null,
			 "true"},

			{"ItineraryOption[]/CurrencyConverted",
			 "LIST_RECOMMENDATION[]/CURRENCY_CODE",
			 null,
			 null,
			 "true"},

			{"ItineraryOption[]/TotalFareNative",
			 "LIST_RECOMMENDATION[]/PRICE_NATIVE[0]/AMOUNT",
			 "convertStringtoFloatNative",
			 null,
			 "true"},

			{"ItineraryOption[]/CurrencyNative",
			 "LIST_RECOMMENDATION[]/PRICE_NATIVE[0]/CURRENCY_ID[0]/CODE",
			 null,
			 null,
			 "true"},

			{"ItineraryOption[]/TotalFareNative",
			 "LIST_RECOMMENDATION[]/LIST_PNR[0]/PRICE_NATIVE[0]/AMOUNT",
			 "convertStringtoFloatNative",
			 null,
			 "true"},

			{"ItineraryOption[]/CurrencyNative",
			 "LIST_RECOMMENDATION[]/LIST_PNR[0]/PRICE_NATIVE[0]/CURRENCY_ID[0]/CODE",
			 null,
			 null,
			 "true"},

			{"ItineraryOption[]/ResultID",
			 "LIST_RECOMMENDATION[]/RECOMMENDATION_ID",
			 null,
			 null,
			 "true"},

            {"ItineraryOption[]/GroupID",
             "LIST_RECOMMENDATION[]/GROUP",
             null,
             null,
             "true"},

			{
					"LIST_TRAVELLER[]/TRAVELLER_TYPE",
					"SEARCH_DATA[0]/LIST_TRAVELLER[]/TRAVELLER_TYPE_ID[0]",
					null,
					null,
					"true"},


			{
					"LIST_TRAVELLER[]/HAS_INFANT",
					"SEARCH_DATA[0]/LIST_TRAVELLER[]/HAS_INFANT",
					null,
					null,
					"true"},
	};

	/**
	 * Both public constructors pass through here, so the dictionary set that the decode and set
	 * callbacks write into always exists before conversion runs.
	 */
	private LCCItinerarytoTSOutputConverter(String[][] rules) {
		super();
		m_conversionRules = rules;
		m_dictionarySet = new DictionarySet("DICTIONARY", "LIST_");
	}

	public LCCItinerarytoTSOutputConverter(int timeZoneDifference) {
		this(LCCItinerarytoTSFDOutputConversionRules);
		m_timeZoneDifference = timeZoneDifference;
	}

	/**
	 * sources and targets are paired by index, so targets must be at least as long as sources or
	 * buildRules throws ArrayIndexOutOfBoundsException.
	 */
	public LCCItinerarytoTSOutputConverter(int timeZoneDifference, String[] sources, String[] targets) {
		this(buildRules(sources, targets));
		m_timeZoneDifference = timeZoneDifference;
	}

	/**
	 * Splits the static table into itinerary rows and common rows, repeats every itinerary row
	 * once per source/target pair with both paths prefixed, and appends the common rows once at
	 * the end. For example, sources {"A","C"} and targets {"B","D"} yield 22 rows starting
	 * "A/ItineraryOption[]/…" → "B/LIST_RECOMMENDATION[]/…", 22 more for C and D, then the 2
	 * traveller rows, 46 in all; empty arrays yield only the 2 traveller rows.
	 */
	private static String[][] buildRules(String[] sources, String[] targets) {

		ArrayList<String[]> commonRules = new ArrayList<String[]>();
		ArrayList<String[]> itineraryRules = new ArrayList<String[]>();

		for (int i = 0; i < LCCItinerarytoTSFDOutputConversionRules.length; i++) {
			String[] rule = LCCItinerarytoTSFDOutputConversionRules[i];
			String source = rule[0];
			if (source.startsWith("ItineraryOption")) {
				itineraryRules.add(rule);
			}
			else {
				commonRules.add(rule);
			}
		}

		ArrayList<String[]> finalRules = new ArrayList<String[]>();

		for (int i = 0; i < sources.length; i++) {
			String source = sources[i];
			String target = targets[i];

			for (int i_rule = 0; i_rule < itineraryRules.size(); i_rule++) {
				String[] rule = itineraryRules.get(i_rule);
				// A fresh array is built for each copy, so the static table's own rows keep their
				// unprefixed paths.
				String[] finalRule = new String[rule.length];
				finalRule[0] = source + "/" + rule[0];
				finalRule[1] = target + "/" + rule[1];
				for (int j = 2; j < rule.length; j++)
					finalRule[j] = rule[j];
				finalRules.add(finalRule);
			}
		}

		finalRules.addAll(commonRules);

		String[][] ret = new String[finalRules.size()][];
		for (int i = 0; i < finalRules.size(); i++)
			ret[i] = finalRules.get(i);

		return ret;
	}

	/**
	 * Takes the converted total, or the native total when the converted value is "N_A". For
	 * example, "N_A" with a native total of "123.40" stores Float 123.4 under AMOUNT. A
	 * non-numeric string makes the Float constructor throw NumberFormatException, and a null
	 * converted value throws at equalsIgnoreCase.
	 */
	public void convertStringtoFloat(DataMap dmTotalFare, DataMap dmAmount) {
		String stringAmount = dmTotalFare.getString("TotalFareConverted");
		if (stringAmount.equalsIgnoreCase("N_A")) {
			stringAmount = dmTotalFare.getString("TotalFareNative");
		}
		Float floatAmount = new Float(stringAmount);
		dmAmount.put("AMOUNT", floatAmount);
	}

	/**
	 * When the native total is null, AMOUNT is left unset instead of throwing.
	 */
	public void convertStringtoFloatNative(DataMap dmTotalFare, DataMap dmAmount) {
		String stringAmountNative = dmTotalFare.getString("TotalFareNative");
		if (stringAmountNative != null) {
			Float floatAmount = new Float(stringAmountNative);
			dmAmount.put("AMOUNT", floatAmount);
		}
	}

	public void addNativeCurrency(DataMap dmCurrencyFrom, DataMap dmCurrencyTo) {
		dmCurrencyTo.put("CODE", dmCurrencyFrom.getString("CurrencyNative"));
	}

	public void decodeOriginLocation(DataMap lccLocation, DataMap tsfdLocation) {
		decodeLocation("ORIGIN", lccLocation, tsfdLocation);
	}

	public void decodeDestinationLocation(DataMap lccLocation, DataMap tsfdLocation) {
		decodeLocation("DESTINATION", lccLocation, tsfdLocation);
	}

	/**
	 * Lookup-or-add: when isElement finds the same LOCATION_CODE, that index is reused, otherwise
	 * addElement's index is used, so repeated codes point at one dictionary entry through
	 * LOCATION_ID.
	 */
	public void decodeLocation(String tagName, DataMap lccLocation, DataMap tsfdLocation) {

		// extract location code
		String location = lccLocation.getString(tagName);
		DataMap dmLocation = new DataMap();
		dmLocation.put("LOCATION_CODE", location);

		// check whether the location is already in the dictionary
		int indexLocation = m_dictionarySet.isElement("LOCATION", dmLocation);

		if (indexLocation != -1)
			tsfdLocation.put("LOCATION_ID", Integer.valueOf(indexLocation));
			// if not, create a new one
		else {
			indexLocation = m_dictionarySet.addElement("LOCATION", dmLocation);
			tsfdLocation.put("LOCATION_ID", Integer.valueOf(indexLocation));
		}
	}

	/**
	 * Same lookup-or-add pattern as decodeLocation, but keyed by CODE in the SUPPLIER dictionary
	 * and written as SUPPLIER_ID.
	 */
	public void decodeAirline(DataMap lccCarrier, DataMap tsfdAirline) {
		// extract airline code
		String airline = lccCarrier.getString("CARRIER");
		DataMap dmAirline = new DataMap();
		dmAirline.put("CODE", airline);

		// check whether the airline is already in the dictionary
		int indexAirline = m_dictionarySet.isElement("SUPPLIER", dmAirline);

		if (indexAirline != -1)
			tsfdAirline.put("SUPPLIER_ID", Integer.valueOf(indexAirline));
			// if not, create a new one
		else {
			indexAirline = m_dictionarySet.addElement("SUPPLIER", dmAirline);
			tsfdAirline.put("SUPPLIER_ID", Integer.valueOf(indexAirline));
		}
	}

	public void departureDateInfoToBDate(DataMap lccLocation, DataMap tsfdLocation) {
		tsfdLocation.put("B_DATE", convertDateInfoToBDate("DepartureInfo", lccLocation));
	}

	public void arrivalDateInfoToEDate(DataMap lccLocation, DataMap tsfdLocation) {
		tsfdLocation.put("E_DATE", convertDateInfoToBDate("ArrivalInfo", lccLocation));
	}

	/**
	 * Reads the named sub-map's "Date" and "Time" maps, whose fields are decimal strings. The
	 * month is reduced by 1 because GregorianCalendar counts months from 0, so "03" becomes 2,
	 * meaning March. Seconds are 0 and the default time zone applies; non-numeric fields throw
	 * NumberFormatException.
	 */
	public Date convertDateInfoToBDate(String inputTagName, DataMap lccDateInfo) {

		DataMap dmDepArrInfo = lccDateInfo.getDataMap(inputTagName);
		DataMap dmTimeInfo = dmDepArrInfo.getDataMap("Time");
		DataMap dmDateInfo = dmDepArrInfo.getDataMap("Date");

		GregorianCalendar dateTime = new GregorianCalendar(
				(Integer.valueOf(dmDateInfo.getString("year"))).intValue(),
				(Integer.valueOf(dmDateInfo.getString("month"))).intValue() - 1,
				(Integer.valueOf(dmDateInfo.getString("day"))).intValue(),
				(Integer.valueOf(dmTimeInfo.getString("hour"))).intValue(),
				(Integer.valueOf(dmTimeInfo.getString("minute"))).intValue());

		return dateTime.getTime();
	}

	public void decodeCurrency(DataMap lccCurrencyConverted, DataMap tsfdCuurency) {
		String codeCurrencyConverted = lccCurrencyConverted.getString("CURRENCYCONVERTED");
		tsfdCuurency.put("CODE", codeCurrencyConverted);
	}

	/**
	 * Sets IN_POLICY to true whatever the input holds.
	 */
	public void addInPolicyInfo(DataMap dmLCC, DataMap dmTSFD) {
		dmTSFD.put("IN_POLICY", new Boolean(true));
	}

	/**
	 * Builds one segment key from flight number, carrier code, the fixed operating code "##",
	 * origin, destination, and departure and arrival times in epoch milliseconds. For example,
	 * flight 123 of "XY" from "AAA" to "BBB" gives "123_XY_##_AAA_BBB_<dep ms>_<arr ms>". Equal
	 * segments therefore get equal identifiers.
	 */
	public void createCarrierIdentifier(DataMap in, DataMap out) {
		if (out == null) return;

		// the flight number may be given as an integer or as a string
		String str_carrier_number = null;
		// getInteger is tried first; any exception, such as a string-valued FlightNumber, falls
		// back to reading it as a string.
		try {
			// Integer version
			Integer carrier_number = in.getInteger("FlightNumber");
            str_carrier_number = carrier_number.toString();
		}
		catch (Exception ex) {

			// String version
			str_carrier_number = in.getString("FlightNumber");
		}
		String segmentIdentifier = in.getString("SegmentIdentifier");

		// airline code
		DataMap airline_out = in.getDataMap("Carrier");
		String airline_code = airline_out.getString("iataCarrierCode");

		String operating_airline_code = "##";

		// origin
		DataMap b_location = in.getDataMap("Origin");
		String b_location_code = b_location.getString("iataCode");
		// destination
		DataMap e_location = in.getDataMap("Destination");
		String e_location_code = e_location.getString("iataCode");
		// departure datetime
		Date b_date = convertDateInfoToBDate("DepartureInfo", in);
		// The millisecond value comes from convertDateInfoToBDate, so the identifier depends on
		// the default time zone.
		String b_date_str = Long.valueOf(b_date.getTime()).toString();
		// arrival datetime
		Date e_date = convertDateInfoToBDate("ArrivalInfo", in);
		String e_date_str = Long.valueOf(e_date.getTime()).toString();
		// combined identifier
		String id = str_carrier_number + "_" + airline_code + "_" + operating_airline_code + "_" +
				b_location_code + "_" + e_location_code + "_" + b_date_str + "_" + e_date_str;

		out.put("IDENTIFIER", id);
		out.put("CARRIER_NUMBER", str_carrier_number);
		if (segmentIdentifier != null)
			out.put("SEGMENT_IDENTIFIER", segmentIdentifier);
		// The dates are converted again rather than reusing b_date and e_date, which gives the
		// same values.
		out.put("B_DATE", convertDateInfoToBDate("DepartureInfo", in));
		out.put("E_DATE", convertDateInfoToBDate("ArrivalInfo", in));
	}

	/**
	 * IDENTIFIER is the carrier code alone, or the code and name joined by "_" when a name exists;
	 * for example "XY" and "Air" give "XY_Air". NAME is written only in the second case.
	 */
	public void setSupplierInformation(DataMap in, DataMap out) {
		if (out == null) return;

		String iataCarrierCode = in.getString("iataCarrierCode");
		String carrierName = in.getString("carrierName");

		String identifier = iataCarrierCode;
		if (carrierName != null) {
			identifier = iataCarrierCode + "_" + carrierName;
		}

		out.put("IDENTIFIER", identifier);
		out.put("CODE", iataCarrierCode);
		if (carrierName != null) {
			out.put("NAME", carrierName);
		}
	}


	/**
	 * For each input segment, registers its CarrierClassName as a FARE_FAMILY entry and its
	 * CabinClass as a CABIN entry, storing the returned indexes as FARE_FAMILY_ID and CABIN_ID.
	 * Unlike decodeLocation, there is no isElement lookup first. All segments go into a single
	 * bound, and that one-element list is written as LIST_BOUND in out.
	 */
	public void setFareFamilyAnCabinClass(DataMap in, DataMap out) {

		DataList dlSegmentsIn = in.getDataList("Segment");

		DataList dlSegmentsOut = new DataList();
		for (int i = 0; i < dlSegmentsIn.size(); i++) {
			DataMap dmSegmentOut = new DataMap();

			DataMap dmSegmentIn = dlSegmentsIn.getDataMapAt(i);
			String strCarrierClassName = dmSegmentIn.getString("CarrierClassName");
			String strCabinClass = dmSegmentIn.getString("CabinClass");

			DataMap dmCarrierClassName = new DataMap();
			dmCarrierClassName.put("CODE", strCarrierClassName);
			dmSegmentOut.put("FARE_FAMILY_ID", Integer.valueOf(m_dictionarySet.addElement("FARE_FAMILY", dmCarrierClassName)));

			DataMap dmCabinClass = new DataMap();
			dmCabinClass.put("CODE", strCabinClass);
			dmSegmentOut.put("CABIN_ID", Integer.valueOf(m_dictionarySet.addElement("CABIN", dmCabinClass)));

			dlSegmentsOut.add(dmSegmentOut);
		}

		DataList dlBound = new DataList();
		DataMap dmBound = new DataMap();
		dmBound.put("LIST_SEGMENT", dlSegmentsOut);
		dlBound.add(dmBound);

		out.put("LIST_BOUND", dlBound);
	}


}
