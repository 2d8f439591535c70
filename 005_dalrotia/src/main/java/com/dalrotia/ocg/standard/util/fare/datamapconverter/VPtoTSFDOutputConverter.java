/*
 * Converts a VP output data map into TSFD output form. The constructor installs a table of rows as
 * m_conversionRules; each row pairs a source path with a destination path, and a non-null third
 * entry names one of the public methods below, which take the source node and the destination
 * node. Several of those methods read the whole source through m_dmSrc and cache per-segment
 * values in HashMaps held by the instance. Those caches are filled on the first call and reused
 * afterwards, so one instance holds the lookups of the first source it converts. The smallest
 * converted duration also accumulates on the instance across convertDuration calls.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.HashMap;

public class VPtoTSFDOutputConverter extends AbstractDMConverter {

	/**
	 * Maps an Integer SEGMENT_ID to its RBD string, filled once by vPRbdToTSFDRbd; when several
	 * recommendations share a segment id, the last one read wins.
	 */
	private HashMap rbdSegmentId = new HashMap();
	/**
	 * These three maps are filled together by convertBaggageFareBasis, keyed by SEGMENT_ID; a
	 * segment is entered in a map only when its value is non-null.
	 */
	private HashMap baggageAllowanceSegmentId = new HashMap();
	private HashMap fareBasisSegmentId = new HashMap();
	private HashMap fareBreakPointSegmentId = new HashMap();

	/**
	 * Zero means no duration has been recorded yet; setMinDuration keeps the smallest value seen
	 * after that.
	 */
	private int m_minDuration = 0;

	// constrcution of an array with the conversion rules from vPOutput
	// To TSFD output
	public static final String[][] vPOutputTSFDOutputConversionRules =
		{
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/FLIGHT_NUMBER",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/CARRIER_NUMBER",
	null,
	null,
	"true",
	     },
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/AIRLINE[0]",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/SUPPLIER_ID[0]",
	null,
	"SUPPLIER",
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/OTHER_AIRLINE[0]",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/OTHER_SUPPLIER_ID[0]",
	null,
	"SUPPLIER",
	"true",
	
},
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/B_LOCATION[0]",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/B_LOCATION_ID[0]",
	null,
	"LOCATION",
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/E_LOCATION[0]",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/E_LOCATION_ID[0]",
	null,
	"LOCATION",
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/B_DATE",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/B_DATE",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/E_DATE",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/E_DATE",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/B_TERMINAL",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/B_TERMINAL",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/E_TERMINAL",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/E_TERMINAL",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/EQUIPMENT[0]",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/EQUIPMENT_ID[0]",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/NUMBER_OF_STOPS",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/NUMBER_OF_STOPS",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/OP_FLAG",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/OP_FLAG",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/DURATION",
	"convertDuration",
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/E_TICKETING",
	"convertETicketIndicator",
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/SEGMENT_ID",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/RBD",
	"vPRbdToTSFDRbd",
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/SEGMENT_ID",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/RBD",
	"convertBaggageFareBasis",
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/LIST_CABIN[]/CABIN",
	"LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CABIN_ID[0]/CODE",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/AMOUNT",
	"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/AMOUNT",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/AMOUNT_WITHOUT_TAX",
	"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/AMOUNT_WITHOUT_TAX",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/TAX",
	"LIST_RECOMMENDATION[]/TRIP_PRICE[0]/TAX",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_TRIP_PRICE[]/CURRENCY[0]",
	"CURRENCY[0]",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_PNR[]/LIST_TRAVELLER_TYPE[]/LIST_TRAVELLER_PRICE[]/AMOUNT",
	"LIST_RECOMMENDATION[]/TRAVELLER_TYPE_FARE_INFO[0]/AMOUNT",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_PNR[]/LIST_TRAVELLER_TYPE[]/LIST_TRAVELLER_PRICE[]/AMOUNT_WITHOUT_TAX",
	"LIST_RECOMMENDATION[]/TRAVELLER_TYPE_FARE_INFO[0]/AMOUNT_WITHOUT_TAX",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_PNR[]/LIST_TRAVELLER_TYPE[]/LIST_TRAVELLER_PRICE[]/TAX",
	"LIST_RECOMMENDATION[]/TRAVELLER_TYPE_FARE_INFO[0]/TAX",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_PNR[]/LIST_TRAVELLER_TYPE[]/LIST_FARE_INFO[]",
	"LIST_RECOMMENDATION[]/LIST_FARE_INFO",
	"vPFareInfoToTSFDFareInfo",
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]",
	"LIST_TRAVELLER[]",
	"vPTravellerTypeCodeToTSFDTravellerTypeCode", 
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_PNR[]/LIST_TRAVELLER_TYPE[]/FARE_TYPE[0]",
	"LIST_RECOMMENDATION[]/RATE_TYPE_ID",
	"convertFareType", 
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_PNR[]/LIST_TRAVELLER_TYPE[]/GALILEO_APOLLO_FIELDS[0]/PSEUDO_CITY",
	"LIST_RECOMMENDATION[]/GALILEO_APOLLO_FIELDS[0]/PSEUDO_CITY",
	null, 
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/LIST_PNR[]/LIST_TRAVELLER_TYPE[]/TICKET_INDICATOR[0]",
	"LIST_RECOMMENDATION[]/TICKET_INDICATOR_ID[0]",
	null, 
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/TICKETING_TIME_LIMIT",
	"LIST_RECOMMENDATION[]/TICKETING_TIME_LIMIT",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/TICKETING_TIME_LIMIT_GDS",
	"LIST_RECOMMENDATION[]/TICKETING_TIME_LIMIT_GDS",
	"convertTimeLimitGDS",
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/RECOMM_REF",
	"LIST_RECOMMENDATION[]/RECOMMENDATION_ID",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]/CORPORATE_NUMBER",
	"LIST_RECOMMENDATION[]/CORPORATE_NUMBER",
	null,
	null,
	"true",
},
{
	"LIST_RECOMMENDATION[]",
	"LIST_RECOMMENDATION[]/TYPE",
	"addTypeReco",
	null,
	"true",
},
{
	"TYPE_OF_FARE",
	"TYPE_OF_FARE",
	"convertTypeOfFare",
	null,
	"true",
},
{
	"LIST_MSG[]",
	"LIST_MSG[]",
	null,
	null,
	"true",
},
{
	"TX_STATUS",
	"TX_STATUS",
	null,
	null,
	"true",
},
} ;

	/**	
	 *	Constructor of the VP to TSFD output converter
	 */

	public VPtoTSFDOutputConverter() {
		super();
		rbdSegmentId.clear();
		// The rules table drives the conversion; the third column of its rows names
		// convertDuration, vPRbdToTSFDRbd, convertFareType and the other methods below by their
		// exact spelling, so renaming a method means editing its row too.
		m_conversionRules = vPOutputTSFDOutputConversionRules;
		// decodeCabin and convertFareType register entries in this dictionary set and store the
		// returned index as an id field in the output.
		m_dictionarySet = new DictionarySet("DICTIONARY", "LIST_");
	}
	
	/**
	 * Function used to set the minimal duration of a segment
	 * @param newDuration the duration that is compared to minimal duration
	 */
	public void setMinDuration(int newDuration){		
		// Trace: calls with 120, 90, 150 leave 90. A call with 0 after a value is set also wins,
		// since 0 is smaller, and that resets the field to "unset", so the next call is stored
		// whatever its size.
		if(getMinDuration() != 0 ){			
			if(newDuration < getMinDuration()){
				m_minDuration = newDuration;
			}
		}else{
			m_minDuration = newDuration;
		}
	}
	
	/**
	 * Function that returns the minimal duration
	 * @return the minimal duration in minutes
	 */
	public int getMinDuration(){
		return m_minDuration;
	}

	/**
	 * Rebuilds each fare info with only ARRIVAL_CODE, AIRLINE, DEPARTURE_CODE, DEPARTURE_DATE,
	 * FARE_BASIS and LIST_RELATED_SEGMENT, dropping any other keys. A null source list writes
	 * nothing, while an empty one writes an empty LIST_FARE_INFO.
	 */
	public void vPFareInfoToTSFDFareInfo(
		DataList vPDLfareInfo,
		DataMap tSFDDMFareInfo) {

		if (vPDLfareInfo != null) {
			DataList dlDestFareInfo = new DataList();

			// fare info loop
			for (int fareInfoIndex = 0;
				fareInfoIndex < vPDLfareInfo.size();
				fareInfoIndex++) {
				DataMap aFareInfo =
					vPDLfareInfo.getDataMapAt(fareInfoIndex);
				DataMap dmDestFareInfo = new DataMap();

				String arrivalCode = aFareInfo.getString("ARRIVAL_CODE");
				dmDestFareInfo.put("ARRIVAL_CODE", arrivalCode);

				String airline = aFareInfo.getString("AIRLINE");
				dmDestFareInfo.put("AIRLINE", airline);

				String departureCode = aFareInfo.getString("DEPARTURE_CODE");
				dmDestFareInfo.put("DEPARTURE_CODE", departureCode);

				String departureDate = aFareInfo.getString("DEPARTURE_DATE");
				dmDestFareInfo.put("DEPARTURE_DATE", departureDate);

				String fareBasis = aFareInfo.getString("FARE_BASIS");
				dmDestFareInfo.put("FARE_BASIS", fareBasis);
				
				DataList listRelatedSegment = aFareInfo.getDataList("LIST_RELATED_SEGMENT");
				dmDestFareInfo.put("LIST_RELATED_SEGMENT", listRelatedSegment);

				dlDestFareInfo.add(dmDestFareInfo);
			}

			tSFDDMFareInfo.put("LIST_FARE_INFO", dlDestFareInfo);
		}
	}

	/**
	 * Called once per segment with that segment's SEGMENT_ID node; the lookup map is built from
	 * the whole source on the first call only.
	 */
	public void vPRbdToTSFDRbd(DataMap vPDMSegmentId, DataMap tSFDDMRbd) {
		// first, we build an hashmap that contains all SegmentId & RBD
		if (rbdSegmentId.isEmpty()) {
			Integer segmentId;
			DataMap segment = null;
			DataMap rbdItem = null;
			String rbd = null;
			DataMap dmRec = null;
			DataMap dmPnr = null;
			DataList dlListRec = m_dmSrc.getDataList("LIST_RECOMMENDATION");
			for (int indexRec = 0;
				indexRec < dlListRec.size();
				indexRec++) {
				dmRec = dlListRec.getDataMapAt(indexRec);
				DataList dlListPnr = dmRec.getDataList("LIST_PNR");
				// Only the first PNR of each recommendation contributes RBDs, and each
				// recommendation is expected to hold at least one PNR.
				dmPnr = dlListPnr.getDataMapAt(0);
				DataList dlListRBD = dmPnr.getDataList("LIST_RBD");
				for (int indexRBD = 0;
					indexRBD < dlListRBD.size();
					indexRBD++) {
					rbdItem = dlListRBD.getDataMapAt(indexRBD);
					segmentId = rbdItem.getInteger("SEGMENT_ID");
					rbd = rbdItem.getString("RBD");
					rbdSegmentId.put(segmentId,rbd);
				}
			}
		}

		// second, we add the rbd according to the segmentId received
		Integer segmentId = vPDMSegmentId.getInteger("SEGMENT_ID");
		// A segment id absent from the map yields a null RBD, which is still put into the
		// destination.
		tSFDDMRbd.put("RBD",(String)rbdSegmentId.get(segmentId));
	}
	
	/**
	 * Copies BAGGAGE_ALLOWANCE, FARE_BASIS and FARE_BREAK_POINT for the given segment from the
	 * source's traveller-type segment list, writing each key only when a value was found so the
	 * destination keeps anything already there.
	 */
	public void convertBaggageFareBasis(DataMap vPDMSegmentId, DataMap tSFDDMBaggageFareBasis) {
		String baggage = null;
		String fareBasis = null;
		String fareBreakPoint = null;
		// first, we build hashmaps from SegmentId to baggage allowance, fare basis & fare break point
		if (baggageAllowanceSegmentId.isEmpty() && fareBasisSegmentId.isEmpty() && fareBreakPointSegmentId.isEmpty()) {
			Integer segmentId;
			DataMap segment = null;
			DataMap segmentItem = null;
			DataMap dmRec = null;
			DataMap dmPnr = null;
			DataMap dmTravellerType = null;
			DataList dlListRec = m_dmSrc.getDataList("LIST_RECOMMENDATION");
			for (int indexRec = 0; indexRec < dlListRec.size(); indexRec++) {
				dmRec = dlListRec.getDataMapAt(indexRec);
				DataList dlListPnr = dmRec.getDataList("LIST_PNR");
				dmPnr = dlListPnr.getDataMapAt(0);
				DataList dlListTravellerType = dmPnr.getDataList("LIST_TRAVELLER_TYPE");
				// Only the first traveller type of the first PNR is read per recommendation, so
				// values for other traveller types are not picked up.
				dmTravellerType = dlListTravellerType.getDataMapAt(0);
				DataList dlListSegment = dmTravellerType.getDataList("LIST_SEGMENT");
				// A traveller type without LIST_SEGMENT is skipped instead of failing.
				if (dlListSegment != null) {
					for (int indexSegment = 0; indexSegment < dlListSegment.size(); indexSegment++) {
						segmentItem = dlListSegment.getDataMapAt(indexSegment);
						segmentId = segmentItem.getInteger("SEGMENT_ID");
						baggage = segmentItem.getString("BAGGAGE_ALLOWANCE");
						fareBasis = segmentItem.getString("FARE_BASIS");
						fareBreakPoint = segmentItem.getString("FARE_BREAK_POINT");
						if (baggage != null) {	
							baggageAllowanceSegmentId.put(segmentId, baggage);
						}
						if (fareBasis != null) {
							fareBasisSegmentId.put(segmentId, fareBasis);
						}
						if (fareBreakPoint != null) {
							fareBreakPointSegmentId.put(segmentId, fareBreakPoint);
						}					
					}
				}
			}
		}

		// second, we add the values found for the segmentId received
		Integer segmentId = vPDMSegmentId.getInteger("SEGMENT_ID");
		baggage = (String)baggageAllowanceSegmentId.get(segmentId);
		if (baggage != null) {
			tSFDDMBaggageFareBasis.put("BAGGAGE_ALLOWANCE",baggage);
		}
		fareBasis = (String)fareBasisSegmentId.get(segmentId);
		if (fareBasis != null) {
			tSFDDMBaggageFareBasis.put("FARE_BASIS",fareBasis);
		}
		fareBreakPoint = (String)fareBreakPointSegmentId.get(segmentId);
		if (fareBreakPoint != null) {
			tSFDDMBaggageFareBasis.put("FARE_BREAK_POINT",fareBreakPoint);
		}
	}

	

	
	/**
	 * Fills the output traveller list with one entry per traveller of the first traveller type.
	 */
	public void vPTravellerTypeCodeToTSFDTravellerTypeCode(DataList vPListRec, DataList tsfdListTravellerType) {
		// only the first recommendation and its first pnr are read
		DataMap dmRec = vPListRec.getDataMapAt(0);
		DataList dlListPnr = dmRec.getDataList("LIST_PNR");
		DataMap dmPnr = dlListPnr.getDataMapAt(0);
		DataList dlListTravellerType = dmPnr.getDataList("LIST_TRAVELLER_TYPE");
		DataMap dmTravellerType = dlListTravellerType.getFirstDataMap();
		DataMap dmTravellerTypeCode = dmTravellerType.getDataMap("TRAVELLER_TYPE");
		DataList dlListTravellers = dmTravellerType.getDataList("LIST_TRAVELLER");
		int nbTravellers = dlListTravellers.size();
		// Each pass adds the same DataMap object, so three travellers give three list entries that
		// are one shared map; changing one changes all of them.
		for (int i = 0; i < nbTravellers; i++) {
			dmTravellerType.put("TRAVELLER_TYPE", dmTravellerTypeCode);
			tsfdListTravellerType.add(dmTravellerType);
		}
	}

	/**
	 * Builds a CABIN dictionary entry from the source CABIN code with the fixed name "Economy",
	 * then points the segment at it through CABIN_ID.
	 */
	public void decodeCabin(DataMap vpDmCabin, DataMap tsfdSegment) {
		String cabinCode = vpDmCabin.getString("CABIN");
		//TODO get the corresponding CabinName in the right langage?
		String cabinName = "Economy";
		DataMap cabin = new DataMap();
		cabin.put("CODE", cabinCode);
		cabin.put("NAME", cabinName);

		int indexCabin = m_dictionarySet.addElement("CABIN", cabin);
		tsfdSegment.put("CABIN_ID", indexCabin);
	}
	
	/**
	 * Turns the traveller type's FARE_TYPE code into a RATE_TYPE dictionary entry and stamps its
	 * index on the recommendation and on every segment. CODE must be non-null, since
	 * equalsIgnoreCase is called on it.
	 */
	public void convertFareType(DataMap dmListTravellerType, DataMap dmRecommendation){
		
		String fareTypeCodeOutput = null;
		DataMap dmFareTypeInput = dmListTravellerType.getDataMap("FARE_TYPE");
		String fareTypeCodeInput =  dmFareTypeInput.getString("CODE");
		/*
		 	Mapping VP Output -> TSFD
		 	PUBL -> RP
		 	RP -> RP
		 	RI -> RP
		 	LG -> LG
		 	NG -> NG
		 	NL -> NL
		 	DON -> DON
		*/
		if( ! fareTypeCodeInput.equalsIgnoreCase("PUBL") 
			&& ! fareTypeCodeInput.equalsIgnoreCase("RP")
			&& ! fareTypeCodeInput.equalsIgnoreCase("RI") 
		){
			// The test ignores case, so "publ" or "ri" become "RP", while any other code, such as
			// "ng", passes through in its original case.
			fareTypeCodeOutput = fareTypeCodeInput;
		}else{
			fareTypeCodeOutput = "RP";
		}
		DataMap dmFareType = new DataMap();
		dmFareType.put("CODE", fareTypeCodeOutput);
		// The index returned by the dictionary set is the value later stored as RATE_TYPE_ID.
		int indexFareType = m_dictionarySet.addElement("RATE_TYPE", dmFareType);
		
		// Add the Fare Type ID where needed
			dmRecommendation.put("RATE_TYPE_ID", indexFareType);

		// Add the Fare type ID where needed
			
			DataList dlListItinerary = dmRecommendation.getDataList("LIST_ITINERARY");
			DataMap dmElement = null;
			DataList dlSegment = null;
			DataMap dmSegment = null;
			
			for(int indexElement = 0; indexElement < dlListItinerary.size(); indexElement++){
				dmElement = dlListItinerary.getDataMapAt(indexElement);
				dlSegment = dmElement.getDataMap("ELEMENT").getDataList("LIST_SEGMENT");
				for(int indexSegment = 0; indexSegment < dlSegment.size(); indexSegment++){
					dmSegment = dlSegment.getDataMapAt(indexSegment);
					dmSegment.put("RATE_TYPE_ID", indexFareType);
				}
				
			}
	}

	/**
	 * Copies the top-level TYPE_OF_FARE onto every converted recommendation as TYPE_OF_FARE_AIR,
	 * using -1 when the source has none; it needs the output's LIST_RECOMMENDATION, which the
	 * table's earlier rows produce.
	 */
	public void convertTypeOfFare(DataMap vpDM, DataMap tsfdDM) {		
		
		Integer typeOfFare = vpDM.getInteger("TYPE_OF_FARE");
		if(typeOfFare == null){
			typeOfFare = -1;
		}
		DataList listRec = tsfdDM.getDataList("LIST_RECOMMENDATION");
		
		DataMap rec = null;
		
		for(int indexRec = 0; indexRec < listRec.size(); indexRec++){
			rec = listRec.getDataMapAt(indexRec);
			rec.put("TYPE_OF_FARE_AIR",typeOfFare);
		}
	}

	public void convertTimeLimitGDS(DataMap rbdDM, DataMap dmRecommendation) {
		Date gdsTimeLimit = rbdDM.getDate("TICKETING_TIME_LIMIT_GDS");
		// A missing limit leaves the key unset on the recommendation rather than writing null.
		if(gdsTimeLimit != null){
			dmRecommendation.put("TICKETING_TIME_LIMIT_GDS", gdsTimeLimit);
		}
	}
		
	/**
	 * Takes FLIGHT_TIME from the last segment of the element only, treats it as milliseconds, and
	 * needs at least one segment in the list.
	 */
	public void convertDuration(DataList dlDurationMs, DataMap dmDurationMins){
		DataMap dmDurationMs = dlDurationMs.getDataMapAt(dlDurationMs.size()-1);
		Integer integerFlightTime = dmDurationMs.getInteger("FLIGHT_TIME");
		if(integerFlightTime != null){
			int flightTime = integerFlightTime.intValue();
			// Integer division truncates toward whole minutes: 5,430,000 ms gives 90, and 59,999
			// ms gives 0, which setMinDuration then handles as described above.
			int duration = flightTime / 60000;
			dmDurationMins.put("DURATION", duration);
			// Feeding each element's duration here lets getMinDuration report the shortest one
			// once all elements are converted.
			setMinDuration(duration);
		}
	}
	
	/**
	 * E-Ticketing Indicator Conversion Routine
	 * Set to TRUE if and only if all the segments are ETicketable
	 * @param dlVpSegments The List Segment as it comes from VP
	 * @param dmTsfdElement The element as it is being computed for the TSFD output
	 */
	public void convertETicketIndicator(DataList dlVpSegments, DataMap dmTsfdElement) {
		// An empty segment list keeps the flag true, so TRUE is written.
		int nbSegments = dlVpSegments.size();
		boolean isElementETicketable = true;
		for (int i = 0; i < nbSegments; i++) {
			DataMap dmSegment = dlVpSegments.getDataMapAt(i);
			// The loop stops at the first segment that is not e-ticketable: for true, false, true
			// it ends at the second segment.
			isElementETicketable = dmSegment.getBool("E_TICKETING");
			if (!isElementETicketable) {
				break;
			}
		}
		// When any segment fails, E_TICKETING is left unset instead of being set to FALSE.
		if (isElementETicketable) {
			dmTsfdElement.put("E_TICKETING", Boolean.TRUE);
		}
	}
	
	/**
	 * The input list is ignored; every converted recommendation gets TYPE "AIR".
	 */
	public void addTypeReco(DataList dlIn, DataMap dmOut) {
		dmOut.put("TYPE", "AIR");
	}
}
