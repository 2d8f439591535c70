/*
 * Converts a parsed itinerary-search result into the output tree rooted at LIST_RECOMMENDATION and
 * LIST_ITINERARY. The input is held as nested DataMap and DataList trees under ItineraryOption,
 * SliceInfo and Segment. The rules table pairs each source path with a target path, and its third
 * entry may name a method below that builds the target value: dates, float amounts, per-slice
 * durations or fixed flags. Location and supplier codes are looked up in a shared dictionary set,
 * so equal codes share one index. A main method writes a properties file, parses an XML file,
 * converts it and writes the result.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.ComplexXmlToDataMap;
import com.dalrotia.ocg.util.xml.XmlServices;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.GregorianCalendar;

public class LCCItinerarytoTSFDOutputConverter extends AbstractDMConverter {

	/**
	 * Offset in minutes that computeDuration subtracts from the first slice and adds to every
	 * later slice; it stays zero unless the second constructor sets it.
	 */
	int m_timeZoneDifference = 0;

	/**
	 * ResultID appears in three rows: once it is copied as RECOMMENDATION_ID, and twice it only
	 * triggers addWebFareType and addInPolicyInfo, which ignore its value.
	 */
	public static final String[][] LCCItinerarytoTSFDOutputConversionRules =

	{ { "ItineraryOption[]/SliceInfo[]/E-Ticket",
			"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/E_TICKETING",
			null, null, "true" },

	{
			"ItineraryOption[]/SliceInfo[]/Segment[]/SegmentIdentifier",
			"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/CARRIER_UID",
			null, null, "true" },

	{
			"ItineraryOption[]/SliceInfo[]/Segment[]/FlightNumber",
			"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/CARRIER_NUMBER",
			null, null, "true" },

	{
			"ItineraryOption[]/SliceInfo[]/Segment[]/Origin[0]/iataCode",
			"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/B_LOCATION_ID[0]/LOCATION_CODE",
			null, "LOCATION", "true" },

			{
					"ItineraryOption[]/SliceInfo[]/Segment[]/Destination[0]/iataCode",
					"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/E_LOCATION_ID[0]/LOCATION_CODE",
					null, "LOCATION", "true" },

			{
					"ItineraryOption[]/SliceInfo[]/Segment[]/Carrier[0]/iataCarrierCode",
					"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/SUPPLIER_ID[0]/CODE",
					null, null, "true" },

			{
					"ItineraryOption[]/SliceInfo[]/Segment[]/Carrier[0]/carrierName",
					"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/SUPPLIER_ID[0]/NAME",
					null, null, "true" },

			{
					"ItineraryOption[]/SliceInfo[]/Segment[]/DepartureInfo[0]",
					"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/B_DATE",
					"departureDateInfoToBDate", null, "true" },

			{
					"ItineraryOption[]/SliceInfo[]/Segment[]/ArrivalInfo[0]",
					"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/E_DATE",
					"arrivalDateInfoToEDate", null, "true" },

			{
					"ItineraryOption[]/SliceInfo[]/Segment[]/CabinClass",
					"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CABIN_ID[0]/CODE",
					null, null, "true" },

			{ "ItineraryOption[]/Provider[0]/URL",
					"LIST_RECOMMENDATION[]/PROVIDER_ID[0]/CODE", null, null,
					"true" },

			{ "ItineraryOption[]/Provider[0]/Name",
					"LIST_RECOMMENDATION[]/PROVIDER_ID[0]/NAME", null, null,
					"true" },

			{ "ItineraryOption[]/TotalFareConverted",
					"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/AMOUNT",
					"convertStringtoFloat", null, "true" },

			{ "ItineraryOption[]/CurrencyConverted", "CURRENCY[0]/CODE", null,
					null, "true" },

			{ "ItineraryOption[]/TotalFareNative",
					"LIST_RECOMMENDATION[]/TRIP_PRICE_NATIVE[0]/AMOUNT",
					"convertStringtoFloatNative", null, "true" },

			{ "ItineraryOption[]/CurrencyNative",
					"LIST_RECOMMENDATION[]/TRIP_PRICE_NATIVE[0]/CURRENCY_CODE",
					null, null, "true" },

			{ "ItineraryOption[]/ResultID",
					"LIST_RECOMMENDATION[]/RECOMMENDATION_ID", null, null,
					"true" },

			{ "ItineraryOption[]/ResultID",
					"LIST_RECOMMENDATION[]/WEB_FARE", "addWebFareType", null,
					"true" },
					
			{"LIST_TRAVELLER[]",
					"LIST_TRAVELLER[]", null, null, "true"},

			{"ItineraryOption[]/SliceInfo[]",
					"LIST_RECOMMENDATION[]/LIST_ITINERARY[]", "computeDuration", null, "true"},
							
			{"ItineraryOption[]/ResultID",
								"LIST_RECOMMENDATION[]/RULES[0]", "addInPolicyInfo", null, "true"}
								

	};

	public LCCItinerarytoTSFDOutputConverter() {
		super();
		// The table is static, so every instance shares the same mapping rows.
		m_conversionRules = LCCItinerarytoTSFDOutputConversionRules;
		m_dictionarySet = new DictionarySet("DICTIONARY", "LIST_");
	}

	public LCCItinerarytoTSFDOutputConverter(int timeZoneDifference) {
		// this() runs first, so the rules and dictionary set are in place before the offset is
		// stored.
		this();
		m_timeZoneDifference = timeZoneDifference;
	}

	/**
	 * Reads TotalFareConverted and falls back to TotalFareNative when it equals "N_A" in any case;
	 * e.g. "N_A" with native "99.50" stores 99.5. The converted value must be present and
	 * whichever string is chosen must parse as a float.
	 */
	public void convertStringtoFloat(DataMap dmTotalFare, DataMap dmAmount) {
		String stringAmount = dmTotalFare.getString("TotalFareConverted");
		if ( stringAmount.equalsIgnoreCase("N_A"))
			stringAmount = dmTotalFare.getString("TotalFareNative");
		Float floatAmount = new Float(stringAmount);
		dmAmount.put("AMOUNT", floatAmount);
	}

	public void convertStringtoFloatNative(DataMap dmTotalFare,
			DataMap dmAmount) {
		// When TotalFareNative is missing, AMOUNT is left unset rather than stored as null.
		String stringAmountNative = dmTotalFare.getString("TotalFareNative");
		if (stringAmountNative != null) {
			Float floatAmount = new Float(stringAmountNative);
			dmAmount.put("AMOUNT", floatAmount);
		}
	}

	public void addNativeCurrency(DataMap dmCurrencyFrom, DataMap dmCurrencyTo) {
		// Copies CurrencyNative into CODE unchanged.
		dmCurrencyTo
				.put("CODE", dmCurrencyFrom.getString("CurrencyNative"));
	}

	public void decodeOriginLocation(DataMap lccLocation, DataMap tsfdLocation) {
		decodeLocation("ORIGIN", lccLocation, tsfdLocation);
	}

	public void decodeDestinationLocation(DataMap lccLocation, DataMap tsfdLocation) {
		decodeLocation("DESTINATION", lccLocation, tsfdLocation);
	}

	/**
	 * Looks the code up in the LOCATION dictionary and appends it when absent, so both branches
	 * store an index as LOCATION_ID; a code seen twice gets the same index.
	 */
	public void decodeLocation(String tagName, DataMap lccLocation, DataMap tsfdLocation) {
		String location = lccLocation.getString(tagName);
		DataMap dmLocation = new DataMap();
		dmLocation.put("LOCATION_CODE", location);
		// -1 means no matching entry exists yet.
		int indexLocation = m_dictionarySet.isElement("LOCATION", dmLocation);
		if (indexLocation != -1)
			tsfdLocation.put("LOCATION_ID", Integer.valueOf(indexLocation));
		else {
			indexLocation = m_dictionarySet.addElement("LOCATION", dmLocation);
			tsfdLocation.put("LOCATION_ID", Integer.valueOf(indexLocation));
		}
	}

	/**
	 * Same look-up-or-add pattern as decodeLocation, using the SUPPLIER dictionary keyed on CODE
	 * and storing SUPPLIER_ID.
	 */
	public void decodeAirline(DataMap lccCarrier, DataMap tsfdAirline) {
		String airline = lccCarrier.getString("CARRIER");
		DataMap dmAirline = new DataMap();
		dmAirline.put("CODE", airline);
		int indexAirline = m_dictionarySet.isElement("SUPPLIER", dmAirline);
		if (indexAirline != -1)
			tsfdAirline.put("SUPPLIER_ID", Integer.valueOf(indexAirline));
		else {
			indexAirline = m_dictionarySet.addElement("SUPPLIER", dmAirline);
			tsfdAirline.put("SUPPLIER_ID", Integer.valueOf(indexAirline));
		}
	}

	public void departureDateInfoToBDate(DataMap lccLocation,
			DataMap tsfdLocation) {
		convertDateInfoToBDate("DepartureInfo", "B_DATE", lccLocation, tsfdLocation);
	}
	
	public void arrivalDateInfoToEDate(DataMap lccLocation,
			DataMap tsfdLocation) {
		convertDateInfoToBDate("ArrivalInfo", "E_DATE", lccLocation, tsfdLocation);
	}
	
	/**
	 * Builds a Date from the string fields year, month, day, hour and minute under the Date and
	 * Time maps of inputTagName, in the JVM default time zone, with seconds left at zero; it
	 * serves both departure and arrival.
	 */
	public void convertDateInfoToBDate(String inputTagName, String outputTagName, 
			DataMap lccDateInfo, DataMap tsfdDate) {

		DataMap dmDepArrInfo = lccDateInfo.getDataMap(inputTagName);
		DataMap dmTimeInfo = dmDepArrInfo.getDataMap("Time");
		DataMap dmDateInfo = dmDepArrInfo.getDataMap("Date");

		// The month is decremented because GregorianCalendar months start at zero, so "12" becomes
		// 11.
		GregorianCalendar dateTime = new GregorianCalendar(Integer.valueOf(
				dmDateInfo.getString("year")).intValue(), Integer.valueOf(
				dmDateInfo.getString("month")).intValue() - 1, Integer.valueOf(
				dmDateInfo.getString("day")).intValue(), Integer.valueOf(
				dmTimeInfo.getString("hour")).intValue(), Integer.valueOf(
				dmTimeInfo.getString("minute")).intValue());

		tsfdDate.put(outputTagName, dateTime.getTime());
	}

	public void decodeCurrency(DataMap lccCurrencyConverted,
			DataMap tsfdCuurency) {
		// Copies CURRENCYCONVERTED into CODE unchanged.
		String codeCurrencyConverted = lccCurrencyConverted
				.getString("CURRENCYCONVERTED");
		tsfdCuurency.put("CODE", codeCurrencyConverted);
	}

	/**
	 * For each slice, takes the departure of its first segment and the arrival of its last
	 * segment, and stores the elapsed minutes, shifted by the offset, as DURATION in the ELEMENT
	 * of the LIST_ITINERARY entry at the same index. Each slice needs at least one segment and a
	 * matching itinerary entry.
	 */
	public void computeDuration(DataList sliceSpec, DataList listItinerary) {

		int timeZoneDifference = 0;

		DataMap element = null;
		DataMap itinerary = null;
		DataMap elementDest = null;

		DataList segmentList = null;

		for (int indexSlice = 0; indexSlice < sliceSpec.size(); indexSlice++) {

			// the first slice subtracts the time zone difference, the others add it
			if (indexSlice == 0)
				timeZoneDifference = -m_timeZoneDifference;
			else
				timeZoneDifference = m_timeZoneDifference;

			element = sliceSpec.getDataMapAt(indexSlice);
			// A null slice stops the loop, so later slices get no DURATION.
			if (element == null)
				return;
			itinerary = listItinerary.getDataMapAt(indexSlice);

			elementDest = itinerary.getDataMap("ELEMENT");
			segmentList = element.getDataList("Segment");

			DataMap dmDateInfoFirst = segmentList.getDataMapAt(0).getDataMap(
					"DepartureInfo").getDataMap("Date");
			DataMap dmTimeInfoFirst = segmentList.getDataMapAt(0).getDataMap(
					"DepartureInfo").getDataMap("Time");

			int sizeSegmentList = segmentList.size();

			// With one segment, first and last refer to the same segment.
			DataMap dmDateInfoLast = segmentList.getDataMapAt(sizeSegmentList - 1)
					.getDataMap("ArrivalInfo").getDataMap("Date");
			DataMap dmTimeInfoLast = segmentList.getDataMapAt(sizeSegmentList - 1)
					.getDataMap("ArrivalInfo").getDataMap("Time");

			GregorianCalendar gregCalFirst = new GregorianCalendar(Integer
					.valueOf(dmDateInfoFirst.getString("year")).intValue(),
					Integer.valueOf(dmDateInfoFirst.getString("month"))
							.intValue() - 1, Integer.valueOf(
							dmDateInfoFirst.getString("day")).intValue(), Integer
							.valueOf(dmTimeInfoFirst.getString("hour")).intValue(),
					Integer.valueOf(dmTimeInfoFirst.getString("minute"))
							.intValue());

			GregorianCalendar gregCalLast = new GregorianCalendar(Integer
					.valueOf(dmDateInfoLast.getString("year")).intValue(), Integer
					.valueOf(dmDateInfoLast.getString("month")).intValue() - 1,
					Integer.valueOf(dmDateInfoLast.getString("day")).intValue(),
					Integer.valueOf(dmTimeInfoLast.getString("hour")).intValue(),
					Integer.valueOf(dmTimeInfoLast.getString("minute")).intValue());

			// E.g. departure 08:00 and arrival 10:30 on the same day give 150 minutes; with an
			// offset of 60, the first slice stores 90 and every later slice stores 210.
			long duration = gregCalLast.getTime().getTime()
					- gregCalFirst.getTime().getTime();

			// Integer division drops leftover milliseconds, but both calendars have zero seconds.
			duration = duration / 60000; // duration in minutes

			duration = duration + timeZoneDifference; // add or subtract
														// difference

			elementDest.put("DURATION", Integer.valueOf((int) duration));
		}

	}
	
	/**
	 * Ignores the source and always stores IN_POLICY as true.
	 */
	public void addInPolicyInfo(DataMap dmLCC, DataMap dmTSFD){
		dmTSFD.put("IN_POLICY", new Boolean(true));
	}
	
	public void addWebFareType(DataMap dmLCC, DataMap dmTSFD){
		// Ignores ResultID and always stores WEB_FARE as true.
		dmTSFD.put("WEB_FARE", new Boolean(true));
	}

	public static void main(String[] args) throws Exception {
		// Test harness: initialize writes the properties file and sets user.dir before a fixed
		// input file is parsed, given a CABIN value, converted with an empty dictionary list,
		// tagged with a schema reference and written out as XML.
		AbstractDMConverter tmp = new LCCItinerarytoTSFDOutputConverter();
		initialize();

		DataMap dm = new DataMap();
		ComplexXmlToDataMap parser = new ComplexXmlToDataMap();
		XmlServices xout = new XmlServices();
		String encoding = "ISO-8859-1";
		String resultXml = "D:\\tmp\\TSFDOutFromLCC.xml";

		OutputStream os = null;
		try {
			File f = new File("D:\\tmp\\AirItinerarySearchResponse.xml");
			// The version returned by the parser is handed to transform along with the encoding
			// and date pattern.
			String version = parser.parse(f, dm);

			dm.put("CABIN", "Economy");
			DictionaryList dictionary = new DictionaryList();
			DataMap TSFDOut = tmp.convert(dm, dictionary);
			TSFDOut.put("XML_SCHEMA_REF",
					"rulesdriven/travelshopper/fare/TravelShopperFareDrivenOutput");

			String xmlOut = xout.transform(TSFDOut, version, encoding,
					"EEEE, MMMM dd, yyyy", null);

			os = new FileOutputStream(resultXml);
			os.write(xmlOut.getBytes());

		} catch (Exception e) {
		} finally {
			if (os != null)
				os.close();
		}
	}
	/**
	 * Creates /tmp if missing and writes a small XML properties file there with schema type
	 * validation off, caching on, a schema root URI and a buffer size; it then points user.dir at
	 * /tmp.
	 */
	private static void initialize() throws Exception {
        int runi = 1;
        int run = 1;
        
        String tmp = "/tmp";
        File f = new File(tmp);
        if( ! f.exists() )
                f.mkdir();
        PrintStream ps = new PrintStream( new FileOutputStream( tmp + "/amadeus.xml"));
        // The file is built line by line, so its element nesting must stay balanced across these
        // println calls.
        ps.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        ps.println("<Properties><com><amadeus><ocg>");

        ps.println("<framework><action>");      
        ps.println("<ValidateTypesWithSchema>false</ValidateTypesWithSchema>");
        ps.println("</action></framework>");

        ps.println("<util><xml>");
        ps.println("<CacheEnabled>true</CacheEnabled>");
        ps.println("<SchemaRootURI>file:D:///data/lcc/200503</SchemaRootURI>");
        ps.println("<BufferSize>256</BufferSize>");
        ps.println("</xml></util></ocg></amadeus></com></Properties>");
        ps.close();
        System.setProperty( "user.dir" , tmp );
}
}
