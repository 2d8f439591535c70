/*
 * Reads a fare search reply held in a DataMap and answers the ValuePricerResponse queries over it,
 * addressed by recommendation, recommended segment, flight segment and ticket image indexes.
 * Recommendations are the FareGroup entries: each holds OriginDestination entries whose first
 * Flight lists the Segment maps, and TravelerGroup entries that carry prices and FareRules.
 * Per-passenger queries turn a ticket image index into a traveller type through the request given
 * to setRequest, then pick the TravelerGroup whose TypeRequested matches it. Fare rules are tied
 * to flight segments by a 1-based running segment number compared with each FareInfo's
 * RelatedSegment SegmentIDRef. Many readers catch any failure, log it with the indexes through
 * __log__, and return null, 0 or a default instead of throwing.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.output.faresearch;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse;
import com.dalrotia.ocg.standard.access.mgds.PassResponse;
import com.dalrotia.ocg.standard.access.mgds.fare.output.XMLTags;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.FFareTool;
import com.dalrotia.ocg.standard.access.mgds.util.FPriceTool;
import com.dalrotia.ocg.standard.access.mgds.util.FTimeTool;
import com.dalrotia.ocg.standard.access.mgds.util.FTravellerTool;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;
import com.dalrotia.ocg.util.transform.XmlVisitor;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Access impl response for Value Pricer.
 */
public class FareSearchResponseImpl
		extends PassResponse 
		implements ValuePricerResponse, XMLTags
{
	private static final long serialVersionUID = -1415161894698526357L;
	
	/**
	 * Request whose traveller types drive every lookup keyed by a ticket image index. It must be
	 * set through setRequest before those calls; otherwise getRequestedTravellerGroup fails, logs
	 * and yields null, and the traveller group lookup then finds nothing.
	 */
	private ValuePricerRequestInterface m_request = null;

	/**
	 * Code given at construction. getPassengerFareType passes it to FFareTool.formatForAPI,
	 * getNumberOfCodeShareIndicators treats the value "1V" specially, and getGDS returns it.
	 */
	private String m_strGDSCode ;
	/**
	 * Gates getInfantClassOfService, getInfantType and getInfantFareType: while it is false they
	 * return null without reading the data. It starts false, and no method here assigns it.
	 */
	boolean hasInfant = false;
	/**
	 * Cleared through setRecommendationIndicator when the response must be treated as holding no recommendation.
	 */
	boolean hasRecommendation = true;
	/**
	 * Index checked by the no-argument hasRecommendation. It starts at 0, so that check looks only
	 * at the first FareGroup unless the field is changed.
	 */
	int m_recommendationIndex = 0;
	
	/**
	 * Builds the ValuePricerResponse
     * @param dataMap
     * @param strGDSCode 
     * @throws FunctionalException 
	 */
    public FareSearchResponseImpl(DataMap dataMap, String strGDSCode) throws FunctionalException {
        super("FareSearchRS", dataMap);
        m_strGDSCode = strGDSCode;
    }
	
	/**
	 * Answers true exactly when the inherited hasMessage(0, 2) does. The value 2 is also what both
	 * decodeResponse overloads return for their recognised empty-result messages.
	 */
	@Override
	public boolean hasNoItineraryFoundMessage() {
        if (hasMessage(0, 2)) {
            return true;
        } else {
            return false;
        }
	}

	/**
	 * Answers true exactly when the inherited hasMessage(0, 3) does. The value 3 is what
	 * decodeResponse(type, code) returns for code 06004.
	 */
	@Override
	public boolean hasNoFareFoundMessage() {
        if (hasMessage(0, 3)) {
            return true;
        } else {
            return false;
        }
	}

	/**
	 * Checks the recommendation at m_recommendationIndex for a TotalPrice and ignores the
	 * hasRecommendation flag; only getNumberOfRecommendations combines the two. decodeResponse
	 * calls this to decide whether reply messages matter at all.
	 */
	public boolean hasRecommendation() {
		return hasRecommendation(m_recommendationIndex);
	}


	/**
	 * True only when the FareGroup list exists and the entry at the given index carries a
	 * TotalPrice. A missing list, an index past the end, or any exception from the lookup yields
	 * false, and the exception is dropped without logging.
	 */
	private boolean hasRecommendation(int recommendationIndex) {
	    boolean hasPrice = false;
		try {
            DataList dmFareGroup = getDataMap().getAsDataList("FareGroup");
            if (dmFareGroup != null) {
                // Only the presence of TotalPrice is tested, not its value, so any priced entry
                // counts as a recommendation.
                String price = dmFareGroup.getAttributesAt(recommendationIndex, "TotalPrice");
                if (price != null) {
                    hasPrice = true;
                }
            }
		} catch (Exception e) {}
		return hasPrice;
	}

	/**
     * @see com.dalrotia.ocg.standard.access.mgds.PassResponse#decodeResponse(java.lang.String,
     *             java.lang.String, java.lang.String)
     */
	protected int decodeResponse(String type, String code, String text) {
		// Maps one reply message to a status for PassResponse. It returns -1 when the message has
		// no type or when a priced recommendation exists, 2 for the recognised empty-result texts,
		// and 10307 for anything else, including a null code or text.
		if (type == null) {			
			return -1;
		}
		
		// if there is a recommendation. Everything is fine. Do not look at the messages
		if (hasRecommendation()) {
			return -1;
		} else {
			// Both code and text must be present; if either is null the text tests are skipped and
			// the result is 10307.
			if ((code != null) && (text != null)) {
				// Code 72 matches only when the text begins with the phrase, while codes 119 and 0
				// accept their phrases anywhere in the text. For example, code 72 with the text
				// "NO FLIGHT SCHEDULES" fails both tests and gives 10307.
				if (code.equals("72") && text.startsWith("NO DIRECTS NONSTOPS FOR")) {
					return 2;
				}

				if (   (code.equals("119") || code.equals("0")) &&
						(   text.contains("NO FLIGHT SCHEDULES")  
						 || text.contains("NO VALID FLIGHTS FOUND")
						 || text.contains("NO COMBINABLE FARES FOR CLASS USED")
						 || text.contains("NO FARE FOR CLASS USED")) 
				 ) {
					return 2;
				}
			}
		}
		
		// Reached by every typed message of an unpriced reply that matches none of the code and
		// text pairs above.
		return 10307;
	}

	/**
     * @see com.dalrotia.ocg.standard.access.mgds.PassResponse#decodeResponse(java.lang.String,
     *             java.lang.String)
     */
	protected int decodeResponse(String type, String code) {

		// Status is reset to 0 first, so the recognised codes leave it at 0: 06002, 06006 and
		// 06008 map to 2, and 06004 maps to 3.
		setStatus(0);
		
		if ("06002".equals(code)) {
			return 2 ;
		}
		
		if ("06006".equals(code)) {
			return 2 ;
		}
		
		if ("06004".equals(code)) {
			return 3 ;
		}
		
		if ("06008".equals(code)) {
			return 2 ;
		}

		// Reached by a null code as well, because every equals call is made on the literal; only
		// this path sets status 2.
		setStatus(2);
		
		return 10307;
	}
	
	/**
	 * Only getNumberOfRecommendations reads this flag. Clearing it makes that method report 0 even
	 * when a priced FareGroup exists, while hasRecommendation() and decodeResponse still look only
	 * at the data.
	 */
	public void setRecommendationIndicator(boolean indicator) {
		this.hasRecommendation = indicator;
	}	

	/**
	 * Must be called before any query keyed by a ticket image index, because those queries resolve
	 * the traveller type through this request.
	 */
	public void setRequest(ValuePricerRequestInterface request) {
		this.m_request = request;
	}
	
	/**
	 * Returns the FareGroup entry at the index, or null after logging when the list is missing or
	 * the lookup throws. Callers inside try blocks then fail on the null and take their own
	 * fallback.
	 */
	private DataMap getRecommendation(int recommendationIndex) {
		try {
			return getDataMap().getAsDataList("FareGroup").getDataMapAt(recommendationIndex);
		} catch (Exception e) {
			__log__("getRecommendation", recommendationIndex, -1, -1, e);
			return null;
		}
	}

	/**
	 * Second step of the data path: the OriginDestination entry of a recommendation. A null
	 * recommendation throws here and is logged again under this method's name, so one bad index
	 * can produce warnings at two levels.
	 */
	private DataMap getRecommendedSegment(int recommendationIndex, int recommendedSegmentIndex) {
		try {
			return getRecommendation(recommendationIndex).getAsDataList("OriginDestination").getDataMapAt(recommendedSegmentIndex);
		} catch (Exception e) {
			__log__("getRecommendedSegment", recommendationIndex, recommendedSegmentIndex, -1, e);
			return null;
		}
	}

	/**
	 * Counts the Segment entries under the first Flight of a recommended segment; Flight entries
	 * after index 0 are never read. Returns 0 on any failure, so the running totals built from it
	 * add nothing for that part.
	 */
	private int getNumberOfSegment(int recommendationIndex, int recommendedSegmentIndex) {
		try {
			return getRecommendedSegment(recommendationIndex, recommendedSegmentIndex).getAsDataList("Flight").getDataMapAt(0).getAsDataList("Segment").getElementCount();
		} catch (Exception e) {
			__log__("getNumberOfSegment", recommendationIndex, recommendedSegmentIndex, -1, e);
			return 0;
		}
	}


	/**
	 * Fetches one flight segment along the same path as getNumberOfSegment: FareGroup,
	 * OriginDestination, first Flight, Segment. All the per-segment readers (airline, airports,
	 * terminals, dates, times, stops, code share) start from this map.
	 */
	private DataMap getSegment(int recommendationIndex, int recommendedSegmentIndex, int segmentIndex) {
		try {
			return getRecommendedSegment(recommendationIndex, recommendedSegmentIndex).getAsDataList("Flight").getDataMapAt(0).getAsDataList("Segment").getDataMapAt(segmentIndex);
		} catch (Exception e) {
			__log__("getSegment", recommendationIndex, recommendedSegmentIndex, segmentIndex, e);
			return null;
		}
	}

	

	/**
	 * Size of the TravelerGroup list of a recommendation, or 0 on failure. Both traveller group
	 * scans and getNumberOfInfants use it as their loop bound, so a missing list simply means no
	 * match.
	 */
	private int getNumberOfTravellerGroup(int recommendationIndex) {
		try {
			return getRecommendation(recommendationIndex).getAsDataList("TravelerGroup").getElementCount();
		} catch (Exception e) {
			__log__("getNumberOfTravellerGroup", recommendationIndex, -1, -1, e);
			return 0;
		}
	}
	
	/**
	 * Parses the NumberOfDecimals attribute of the recommendation's CurrencyCode element. A
	 * missing recommendation, a missing attribute or non-numeric text all give 0. Every amount
	 * reader passes this count to FPriceTool.formatPrice together with the raw amount.
	 */
	public int getNumberOfDecimals(int recommendationIndex) {
		try {
			DataMap passRecommendation = getRecommendation(recommendationIndex);
			return Integer.parseInt( passRecommendation.getAttribute("CurrencyCode", "NumberOfDecimals") );
		} catch (Exception e) {
			__log__("getNumberOfDecimals", recommendationIndex, -1, -1, e);
			return 0;
		}
	}
	
    /** 
     * Not used; always -1.
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getNumberOfDigitsInAmounts()
     */
	@Override
	public int getNumberOfDigitsInAmounts() {
	    return -1;
	}
	
	/**
	 * Returns the first TravelerGroup whose TypeRequested equals the wanted type, ignoring case,
	 * so "inf" matches "INF". No match logs an error and returns null. A null wanted type throws
	 * on the first comparison and is logged as an internal error instead, unless the list is
	 * empty.
	 */
	private DataMap getTravellerGroup(int recommendationIndex, String travellerType) {
		try {
			DataMap passRecommendation = getRecommendation(recommendationIndex);
			
			int nbTravellerGroup = getNumberOfTravellerGroup(recommendationIndex);
			
			for (int travellerGroupIndex = 0; travellerGroupIndex < nbTravellerGroup; travellerGroupIndex++) {
				String type = passRecommendation.getAsDataList("TravelerGroup").getAttributesAt(travellerGroupIndex, "TypeRequested");
				if (travellerType.equalsIgnoreCase(type)) {
					return passRecommendation.getAsDataList("TravelerGroup").getDataMapAt(travellerGroupIndex);
				}
			}
			
			Log.error(this, "getTravellerGroup not found."
					+ " recommendationIndex=" + recommendationIndex
					+ " travellerType=" + travellerType);
			return null;
		} catch (Exception e) {
			__log__("getTravellerGroup", recommendationIndex, -1, -1, e);
			return null;
		}
	}
	
	/**
	 * Turns a ticket image index into a traveller type. The request supplies the type, and
	 * FTravellerTool.formatFromAPI converts it into the form later compared with TypeRequested.
	 * Returns null when no request is set or the conversion throws.
	 */
	private String getRequestedTravellerGroup(int ticketImageIndex) {
		try {
			String travellerType = m_request.getTravellerTypeByTraveller(ticketImageIndex);
	        return FTravellerTool.formatFromAPI(travellerType);
		} catch (Exception e) {
			__log__("getRequestedTravellerGroup. ticketImageIndex="+ ticketImageIndex, -1, -1, -1, e);
			return null;
		}
	}	
	
	/**
	 * Ticket image form of the traveller group lookup, composed of the two steps above. Because
	 * the match is by type, ticket images of the same traveller type resolve to the same group.
	 */
	private DataMap getTravellerGroup(int recommendationIndex, int ticketImageIndex) {
		try {
			String requestedTravellerType = getRequestedTravellerGroup(ticketImageIndex);
			
			return getTravellerGroup(recommendationIndex, requestedTravellerType);
		} catch (Exception e) {
			__log__("getTravellerGroup. ticketImageIndex="+ ticketImageIndex, recommendationIndex, -1, -1, e);
			return null;
		}
	}
	
	
	/**
	 * Three overloads share one matcher: this one resolves the group from a ticket image, the next
	 * from a literal traveller type (the infant readers pass "INF"), and the last one does the
	 * actual scan.
	 */
	private DataMap getFareInfoMatchingSegment(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		DataMap passTravellerGroup = getTravellerGroup(recommendationIndex, ticketImageIndex);
		return getFareInfoMatchingSegment(passTravellerGroup, recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
	}

	private DataMap getFareInfoMatchingSegment(String travellerType, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		DataMap passTravellerGroup = getTravellerGroup(recommendationIndex, travellerType);
		return getFareInfoMatchingSegment(passTravellerGroup, recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
	}

	
	/**
	 * Computes the 1-based running segment number with getSegmentId and returns the first FareInfo
	 * whose RelatedSegment list holds that SegmentIDRef. With flights of 2 and 3 segments,
	 * (recommendedSegmentIndex 1, flightSegmentIndex 0) gives id 3, so a FareInfo listing refs 3,
	 * 4 and 5 is chosen. No match logs the FareInfo list at debug level and returns null.
	 */
	private DataMap getFareInfoMatchingSegment(DataMap passTravellerGroup, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		try {
			int segmentId = getSegmentId(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);

			DataList fareInfoList = passTravellerGroup.getDataMap("FareRules").getAsDataList("FareInfo");

			int nbFareInfo = fareInfoList.getElementCount();
			for (int fareInfoIndex = 0; fareInfoIndex < nbFareInfo; fareInfoIndex++) {
				DataMap fareInfo = fareInfoList.getDataMapAt(fareInfoIndex);
				DataList relatedSegmentInfo = fareInfo.getAsDataList("RelatedSegment");
				for (int relatedSegmentIndex = 0; relatedSegmentIndex < relatedSegmentInfo.size(); relatedSegmentIndex++) {
					String segmentIDRef = relatedSegmentInfo.getDataMapAt(relatedSegmentIndex).getString("SegmentIDRef");
					if (segmentIDRef != null) {
						// A ref that is not a number throws here, and the catch below ends the
						// whole scan with null instead of skipping only that entry.
						Integer integerSegmentIDRef = Integer.valueOf(segmentIDRef);
						if (integerSegmentIDRef.intValue() == segmentId) {
							// Found
							return fareInfo;
						}
					}
				}
			}
			Log.error(this, "FareInfo DataMap not Found."
					+ " recommendationIndex: " + recommendationIndex
					+ "recommendedSegmentIndex: " + recommendedSegmentIndex
					+ " flightSegmentIndex: " + flightSegmentIndex
					+ ".");
			Log.debug(this, XmlVisitor.convertObjectToXml(fareInfoList, true));
			return null;
		} catch (Exception e) {
			__log__("getFareInfoMatchingSegment", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);			
			return null;
		}

	}

	/**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getNumberOfRecommendations()
     */
	@Override
	public int getNumberOfRecommendations() {
		// Requires both the external flag and a TotalPrice on the entry at m_recommendationIndex.
		// The list is known to exist here because hasRecommendation() found it non-null, and every
		// FareGroup entry is counted, since only that one entry is checked for a price.
		if (hasRecommendation && hasRecommendation()) {
			int nbRecommendations = getDataMap().getAsDataList("FareGroup").getElementCount();
			if (Log.getLogLevel() == Log.DEBUG ) {
				Log.debug(this, "getNumberOfRecommendations = " + nbRecommendations);
			}
			return nbRecommendations;
		} else {
			return 0;
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getNumberOfRecommendedSegments(int)
     */
	@Override
	public int getNumberOfRecommendedSegments(int recommendationIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex);
		}
		// There is no try block, so a missing recommendation or OriginDestination list reaches the
		// caller as an exception, unlike in the per-segment readers.
		int nbRecommendations = getRecommendation(recommendationIndex).getAsDataList("OriginDestination").getElementCount();
		if (Log.getLogLevel() == Log.DEBUG) {
			Log.debug(this, "getNumberOfRecommendedSegments = " + nbRecommendations);
		}
		return nbRecommendations;
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getNumberOfFlightSegments(int,
     *             int)
     */
	@Override
	public int getNumberOfFlightSegments(int recommendationIndex, int recommendedSegmentIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex);
		}
		DataMap passRecommendedSegement = getRecommendedSegment(recommendationIndex, recommendedSegmentIndex);
		
		// Same figure getNumberOfSegment computes from the first Flight, but a failure here
		// reaches the caller as an exception instead of 0.
		int nbRecommendations = passRecommendedSegement.getAsDataList("Flight").getDataMapAt(0).getAsDataList("Segment").getElementCount();
		if (Log.getLogLevel() == Log.DEBUG) {
			Log.debug(this, "getNumberOfFlightSegments = " + nbRecommendations);
		}
		return nbRecommendations;
	}
	
	
	
	public int getNumberOfPassengers() {
		// Reads TravelerCount from the first FareGroup, whatever recommendation the caller has in
		// mind. There is no try block, so a missing list or non-numeric count reaches the caller
		// as an exception.
		int nbPassengers = Integer.parseInt( getDataMap().getAsDataList("FareGroup").getAttributesAt(0, "TravelerCount") );
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "getNumberOfPassengers = " + nbPassengers);
		}
		return nbPassengers;
	}
	
	
	
	/**
	 * Looks only at the first recommendation and returns the TypeCount of the first TravelerGroup
	 * requested as INF, ignoring case. With no such group the result is 0. A group with a null
	 * TypeRequested throws on the comparison, which also ends the scan with 0 after logging.
	 */
	public int getNumberOfInfants() {
		try {

			int nbTravellerGroup = getNumberOfTravellerGroup(0);

			DataMap passRecommendation = getRecommendation(0);
			
			for (int travellerGroupIndex = 0; travellerGroupIndex < nbTravellerGroup; travellerGroupIndex++) {
				String travellerType = passRecommendation.getAsDataList("TravelerGroup").getAttributesAt(travellerGroupIndex, "TypeRequested");
				if (travellerType.equalsIgnoreCase("INF")) {
					String nbInfant = passRecommendation.getAsDataList("TravelerGroup").getAttributesAt(travellerGroupIndex, "TypeCount");
					return Integer.parseInt(nbInfant);
				}
			}
		} catch (Exception e) {
			Log.error(this, e);
		}
		return 0;
	}

	/**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getPassengerTaxAmount(int,
     *             int)
     */
	@Override
	public Double getPassengerTaxAmount(int recommendationIndex, int ticketImageIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " ticketImageIndex=" + ticketImageIndex);
		}
		
		// The path is not guarded: a missing traveller group or Price map throws to the caller.
		// The Amount attribute of the Taxes element inside Price is scaled with the
		// recommendation's decimal count by FPriceTool.formatPrice and then boxed.
		DataMap passTravellerGroup = getTravellerGroup(recommendationIndex, ticketImageIndex);
		
		String price = passTravellerGroup.getDataMap("Price").getAttribute("Taxes", "Amount");
		int nbDecimals = getNumberOfDecimals(recommendationIndex);
		
		double dPrice = FPriceTool.formatPrice(price, nbDecimals);
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "getPassengerTaxAmount = " + dPrice);
		}
		
		return new Double(dPrice);
	}


	/**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getPassengerTotalFareAmount(int,
     *             int)
     */
	@Override
	public Double getPassengerTotalFareAmount(int recommendationIndex, int ticketImageIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " ticketImageIndex=" + ticketImageIndex);
		}
		
		DataMap passTravellerGroup = getTravellerGroup(recommendationIndex, ticketImageIndex);
		
		// The total is the Total attribute of the Price element, while taxes come from the Taxes
		// element inside the Price map. Like the tax reader, this method has no try block.
		String price = passTravellerGroup.getAttribute("Price",
				"Total");
		int nbDecimals = getNumberOfDecimals(recommendationIndex);

		Double dPrice = new Double(FPriceTool.formatPrice(price, nbDecimals));
		if (Log.getLogLevel() == Log.DEBUG) {
			Log.debug(this, "getPassengerTotalFareAmount = " + dPrice);
		}

		return dPrice;
	}
	
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getPassengerCorporateCode(int,int)
     */
	@Override
	public String getPassengerCorporateCode(int recommendationIndex, int ticketImageIndex) {
		try {
			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "recommendationIndex=" + recommendationIndex + " ticketImageIndex=" + ticketImageIndex);
			}

			String accountNumber = null;

			// Returns the CorporateFares AccountNumber only when that map's Priced attribute
			// equals "Y" exactly. A missing group, FareRules or CorporateFares map, or any other
			// Priced value, gives null. getPassengerFareType uses a non-null result to turn RN
			// into RC.
			DataMap dmTravellerGroup = getTravellerGroup(recommendationIndex, ticketImageIndex);

			if (null != dmTravellerGroup) {

				DataMap dmFareRules = dmTravellerGroup.getDataMap("FareRules");

				if (null != dmFareRules) {
					DataMap dmCorporateFares = dmFareRules.getDataMap("CorporateFares");
					if ((dmCorporateFares != null) && ("Y".equals(dmCorporateFares.getAttribute("Priced")))) {
						accountNumber = dmCorporateFares.getString("AccountNumber");
					}
				}
			}

			return accountNumber;

		} catch (Exception e) {
			Log.warning(this, "getPassengerCorporateCode warning", e);
			return null;
		}
	}	
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getPassengerClassOfService(int,
     *             int, int, int)
     */
	@Override
	public String getPassengerClassOfService(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, " ticketImageIndex=" + ticketImageIndex + "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex + " flightSegmentIndex=" + flightSegmentIndex);
		}
		
		try {
			// When the Classes map has no ClassOfService, the method falls back to the segment's
			// Cabin, then to the fare basis. If no FareInfo matches, getPassengerFareBasis returns
			// "N/A", so that last fallback yields "N".
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			String classOfService = passSegment.getDataMap("Classes").getString("ClassOfService");
			if (classOfService == null) {
				// fall back to the cabin
				classOfService = passSegment.getString("Cabin");
			}
			if (classOfService == null) {
				// fall back to the first letter of the fare basis
				classOfService = getPassengerFareBasis(ticketImageIndex, recommendationIndex, recommendedSegmentIndex, flightSegmentIndex).substring(0, 1);
			}
			// The cut applies to every source, so a ClassOfService of "YB" or a multi-letter cabin
			// becomes one letter; an empty value throws here and ends in the catch with null.
			classOfService = classOfService.substring(0, 1);
			if (Log.getLogLevel() == Log.DEBUG ) {
				Log.debug(this, "getPassengerClassOfService = " + classOfService);
			}
			return classOfService;
		} catch (Exception e) {
			__log__("getPassengerClassOfService. ticketImageIndex="+ ticketImageIndex, recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getPassengerType(int,
     *             int, int, int)
     */
	@Override
	public String getPassengerType(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, " ticketImageIndex=" + ticketImageIndex + "recommendationIndex=" + recommendationIndex+ " recommendedSegmentIndex=" + recommendedSegmentIndex+ " flightSegmentIndex=" + flightSegmentIndex);
		}

		try {
			// Stays null when no group's TypeRequested equals the requested type. A null requested
			// type throws inside the loop, which is logged and also gives null.
			String pricededTraveller = null;
			// 1) Getting traveller group requested
			String requestedTraveller = getRequestedTravellerGroup(ticketImageIndex);
			
			// 2) Getting recommendation
			DataMap passRecommendation = getRecommendation(recommendationIndex);
			int nbTravellerGroup = getNumberOfTravellerGroup(recommendationIndex);
			
			// 3) Getting pricedTraveller from TypeRequested
			for (int travellerGroupIndex = 0; travellerGroupIndex < nbTravellerGroup; travellerGroupIndex++) {
				String travellerTypePriced = passRecommendation.getAsDataList("TravelerGroup").getAttributesAt(travellerGroupIndex, "TypePriced");
				String travellerTypeRequested = passRecommendation.getAsDataList("TravelerGroup").getAttributesAt(travellerGroupIndex, "TypeRequested");
				
				// The scan does not stop at a match, so when several groups share the requested
				// type, the TypePriced of the last one wins. The priced type is converted back
				// with FTravellerTool.formatForAPI before it is returned.
				if (requestedTraveller.equalsIgnoreCase(travellerTypeRequested)) {
					pricededTraveller = FTravellerTool.formatForAPI(travellerTypePriced);
				}
			}	
			if (Log.getLogLevel() == Log.DEBUG ) {
				Log.debug(this, "getPassengerType = " + pricededTraveller);
			}		
			
			return pricededTraveller;
		} catch (Exception e) {
			__log__("getPassengerType. ticketImageIndex="+ ticketImageIndex, recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}
	
	/**
	 * Get the API passenger type, which is the same as the passenger type here.
	 */
	@Override
	public String getApiPassengerType(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
	    return getPassengerType(ticketImageIndex, recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
	}

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getPassengerFareType(int,
     *             int)
     */
	@Override
	public String getPassengerFareType(int ticketImageIndex, int recommendationIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, " ticketImageIndex=" + ticketImageIndex + "recommendationIndex=" + recommendationIndex);
		}
		// FareType is read per recommendation from its FareGroup; ticketImageIndex is used only
		// for the corporate check below. There is no try block, so a missing list throws to the
		// caller.
		String fareType = getDataMap().getAsDataList("FareGroup").getAttributesAt(recommendationIndex, "FareType");    
		fareType = FFareTool.formatForAPI(fareType, m_strGDSCode);
		
		// a normal fare priced with a corporate code is reported as corporate
		if ("RN".equals(fareType))
		 {
		    // getPassengerCorporateCode takes the recommendation index first, the reverse of this
		    // method's parameter order.
		    String  corporate = getPassengerCorporateCode(recommendationIndex, ticketImageIndex);
		    if (corporate != null)
		    {
		        fareType = "RC";
		    }
		 }
		
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "getPassengerFareType = " + fareType);
		}		
		
		return fareType;
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getPassengerFareBasis(int,
     *             int, int, int)
     */
	@Override
	public String getPassengerFareBasis(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, " ticketImageIndex=" + ticketImageIndex + "recommendationIndex=" + recommendationIndex);
		}		
		
		// "N/A" is returned only when no FareInfo matches the segment; a matching FareInfo without
		// FareBasisCode gives null instead. getPassengerClassOfService uses this result as its
		// last fallback.
		DataMap passFareInfo = getFareInfoMatchingSegment(ticketImageIndex, recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
		
		String fareBasis = "N/A";
		if (passFareInfo != null) {
			fareBasis = passFareInfo.getString("FareBasisCode");
		} 
		if (Log.getLogLevel() == Log.DEBUG) {
			Log.debug(this, "getPassengerFareBasis = " + passFareInfo);
		}
		
		return fareBasis;
	}
	

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getPassengerBaggageAllowance(int,
     *             int, int, int)
     */
	@Override
	public String getPassengerBaggageAllowance(int ticketImageIndex, int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex) {
		try {
			if (Log.getLogLevel() == Log.DEBUG ) {
				Log.debug(this, " ticketImageIndex=" + ticketImageIndex + "recommendationIndex=" + recommendationIndex);
			}		

			// Builds the 0-based running segment number, the same sum getSegmentId makes before
			// adding 1. With flights of 2 and 3 segments, (1, 2) gives 2 + 2 = 4, which is matched
			// below against SegmentIDRef 5.
			int segmentId = flightSegmentIndex;

			for (int i = 0; i < recommendedSegmentIndex; i++) {
				segmentId += getNumberOfSegment(recommendationIndex, i);
			}		

			// The FareInfo is found by the same segment number, then its RelatedSegment entries
			// are searched again for that number to read the entry's own BaggageAllowance. "N/A"
			// stays when there is no FareInfo; a matching entry without BaggageAllowance gives
			// null.
			DataMap passFareInfo = getFareInfoMatchingSegment(ticketImageIndex, recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);

			String baggageAllowance = "N/A";

			if (passFareInfo != null) {

				DataList relatedSegmentInfo = passFareInfo.getAsDataList("RelatedSegment");

				for (int loop = 0; loop < relatedSegmentInfo.size(); loop++) {
					String segmentIDRef = relatedSegmentInfo.getDataMapAt(loop).getString("SegmentIDRef");

					if (segmentIDRef != null) {
						Integer integerSegmentIDRef = Integer.valueOf(segmentIDRef);

						if (integerSegmentIDRef.intValue() == segmentId + 1) {		
							// SegmentIDRef is 1-based
							baggageAllowance = relatedSegmentInfo.getDataMapAt(loop).getString("BaggageAllowance");
							// Setting the index to the size ends the loop after the first match,
							// as a break would.
							loop =  relatedSegmentInfo.size();
						}
					}
				}
			}

			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "getPassengerBaggageAllowance = " + baggageAllowance);
			}

			return baggageAllowance;
		} catch (Exception e) {
			__log__("getPassengerBaggageAllowance. ticketImageIndex="+ ticketImageIndex, recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}
	
	/**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getInfantTaxAmount(int,
     *             int)
     */
	@Override
	public Double getInfantTaxAmount(int recommendationIndex, int ticketImageIndex) {

		try {
			
			// Infant amounts ignore ticketImageIndex, which appears only in the log text; the
			// group is picked by the literal type INF. A missing group or Price map ends in the
			// catch with null rather than an exception, unlike the passenger tax reader.
			DataMap passTravellerGroup = getTravellerGroup(recommendationIndex, "INF");
			
			String price = passTravellerGroup.getDataMap("Price").getAttribute("Taxes", "Amount");
			int nbDecimals = getNumberOfDecimals(recommendationIndex);
			return new Double(FPriceTool.formatPrice(price, nbDecimals)) ;
			
		} catch (Exception e) {
			__log__("getInfantTaxAmount. ticketImageIndex="+ ticketImageIndex, recommendationIndex, -1, -1, e);
			return null;
		}
	}
        
	/**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getInfantTotalFareAmount(int,
     *             int)
     */
	@Override
	public Double getInfantTotalFareAmount(int recommendationIndex, int ticketImageIndex) {
		try {
			DataMap passTravellerGroup = getTravellerGroup(recommendationIndex, "INF");
			// Same source as the passenger total, the Total attribute of the Price element, scaled
			// with the recommendation's decimals.
			String price = passTravellerGroup.getAttribute("Price",	"Total");
			int nbDecimals = getNumberOfDecimals(recommendationIndex);
        	return new Double(FPriceTool.formatPrice(price, nbDecimals));
		} catch (Exception e) {
			__log__("getInfantTotalFareAmount. ticketImageIndex="+ ticketImageIndex, recommendationIndex, -1, -1, e);
			return null;
		} 
	}
        
	/**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getInfantClassOfService(int,
     *             int, int, int)
     */
	@Override
	public String getInfantClassOfService(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		// Uses the same lookup as the passenger class of service for the given ticket image, not
		// an INF-specific one; hasInfant only decides whether to answer.
		if (hasInfant) {
			return getPassengerClassOfService(ticketImageIndex, recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
		} else {
			return null;
		}
	}
	
	/**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getInfantType(int,
     *             int, int, int)
     */
	@Override
	public String getInfantType(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		// Returns the literal code rather than reading TypePriced from the data, unlike
		// getPassengerType.
		if (hasInfant) {
			return "INF" ;
		} else {
			return null;
		}
	}
        
	/**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getInfantFareType(int,
     *             int)
     */
	@Override
	public String getInfantFareType(int ticketImageIndex, int recommendationIndex) {
		// Same fare type as the passenger, including the RN to RC corporate change, returned only
		// while hasInfant is set.
		if (hasInfant) {
			return getPassengerFareType(ticketImageIndex, recommendationIndex);
		} else {
			return null;
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getInfantFareBasis(int,
     *             int, int, int)
     */
	@Override
	public String getInfantFareBasis(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		try {
			// There is no "N/A" fallback here: a missing INF group or an unmatched segment leaves
			// passFareInfo null, the next call throws, and the method logs and returns null.
			DataMap passFareInfo = getFareInfoMatchingSegment("INF", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			return passFareInfo.getString("FareBasisCode");
		} catch (Exception e) {
			__log__("getInfantFareBasis. ticketImageIndex="+ ticketImageIndex, recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		} 
	}
        
	public String getInfantBaggageAllowance(int ticketImageIndex, int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex) {
		try {
			// Same 0-based running number and 1-based match as getPassengerBaggageAllowance, but
			// applied to the FareInfo of the INF group.
			int segmentId = flightSegmentIndex;

			for (int i = 0; i < recommendedSegmentIndex; i++) {
				segmentId += getNumberOfSegment(recommendationIndex, i);
			}		

			DataMap passFareInfo = getFareInfoMatchingSegment("INF", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);

			String baggageAllowance = "N/A";

			if (passFareInfo != null) {

				DataList relatedSegmentInfo = passFareInfo.getAsDataList("RelatedSegment" );

				for (int loop = 0; loop < relatedSegmentInfo.size(); loop++) {
					String segmentIDRef = relatedSegmentInfo.getDataMapAt(loop).getString("SegmentIDRef");

					if (segmentIDRef != null) {
						Integer integerSegmentIDRef = Integer.valueOf(segmentIDRef);

						if (integerSegmentIDRef.intValue() == segmentId + 1) {		
							// SegmentIDRef is 1-based
							baggageAllowance = relatedSegmentInfo.getDataMapAt(loop).getString("BaggageAllowance");
							loop =  relatedSegmentInfo.size();
						}
					}
				}
			}
			return baggageAllowance;
		} catch (Exception e) {
			__log__("getInfantBaggageAllowance. ticketImageIndex="+ ticketImageIndex, recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getAirline(int,
     *             int, int)
     */
	@Override
	public String getAirline(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex + " flightSegmentIndex=" + flightSegmentIndex);
		}
	
		try {
			// Reads Carrier/AirlineCode of the segment; a missing segment or Carrier map throws
			// inside the try and gives null after logging.
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			String airline = passSegment.getDataMap("Carrier").getString("AirlineCode");
			
			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "getAirline=" + airline);
			}		
			
			return airline;
		} catch (Exception e) {
			__log__("getAirline", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getAircraftType(int,
     *             int, int)
     */
	@Override
	public String getAircraftType(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {	
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex + " flightSegmentIndex=" + flightSegmentIndex);
		}

		try {
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			// Reads the Code of the segment's Equipment map; a missing map is logged and gives
			// null.
			String aircraft = passSegment.getDataMap("Equipment").getString("Code");

			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "getAircraftType=" + aircraft);
			}		

			return aircraft;

		} catch (Exception e) {
			__log__("getAircraftType", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getJointAirline(int,
     *             int, int)
     */
	@Override
	public String getJointAirline(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex + " flightSegmentIndex=" + flightSegmentIndex);
		}

		try {
			// The explicit null checks make an absent segment or OperatingCarrier give plain null
			// without a warning, whereas the other segment readers log when their map is missing.
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			if (passSegment == null) {
				return null;
			}
			DataMap operatingCarrier = passSegment.getDataMap("OperatingCarrier");
			if (operatingCarrier == null) {
				return null;
			}
			return operatingCarrier.getString("AirlineCode");

		} catch (Exception e) {
			__log__("getJointAirline", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getJointAirlineFreeText(int,
     *             int, int)
     */
	@Override
	public String getJointAirlineFreeText(int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex) {
		String result = null;

		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex + " flightSegmentIndex=" + flightSegmentIndex);
		}

		try {
			// Description of the OperatingCarrier map. Like getJointAirline, it returns null
			// without logging when the segment or the map is absent.
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			if (passSegment != null) {
				DataMap operatingCarrier = passSegment.getDataMap("OperatingCarrier");
				if (operatingCarrier != null) {
					result = operatingCarrier.getString("Description");
				}
			}
			return result;
		} catch (Exception exception) {
			__log__("getJointAirlineFreeText", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, exception);
			return null;
		}
	}
        
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getFlightNumber(int,
     *             int, int)
     */
	@Override
	public String getFlightNumber(int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex + " flightSegmentIndex=" + flightSegmentIndex);
		}

		try {
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			// Returned as stored in Carrier/FlightNumber, with no formatting applied.
			String flightNumber = passSegment.getDataMap("Carrier").getString("FlightNumber");
			
			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "getFlightNumber=" + flightNumber);
			}		
			
			return flightNumber;

		} catch (Exception e) {
			__log__("getFlightNumber", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getDepartureAirport(int,
     *             int, int)
     */
	@Override
	public String getDepartureAirport(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex + " flightSegmentIndex=" + flightSegmentIndex);
		}
		
		try {
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			// The same Departure map also feeds the terminal, date and time readers; each reads
			// one field and logs and returns null when the map is missing.
			String departueAirport = passSegment.getDataMap("Departure").getString("AirportCode");
			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "getDepartureAirport=" + departueAirport);
			}		
			
			return departueAirport;

		} catch (Exception e) {
			__log__("getDepartureAirport", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getDepartureTerminal(int,
     *             int, int)
     */
	@Override
	public String getDepartureTerminal(int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex + " flightSegmentIndex=" + flightSegmentIndex);
		}
		
		try {
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			// Terminal is optional in the data: a Departure map without it gives null without a
			// warning, while a missing Departure map is logged.
			String departureTerminal = passSegment.getDataMap("Departure").getString("Terminal");
			
			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "getDepartureTerminal=" + departureTerminal);
			}		

			return departureTerminal;
		} catch (Exception e) {
			__log__("getDepartureTerminal", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getArrivalAirport(int,
     *             int, int)
     */
	@Override
	public String getArrivalAirport(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex + " flightSegmentIndex=" + flightSegmentIndex);
		}
		try {
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			String arrivalAirport = passSegment.getDataMap("Arrival").getString("AirportCode");
			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "getArrivalAirport=" + arrivalAirport);
			}		
			return arrivalAirport;

		} catch (Exception e) {
			__log__("getArrivalAirport", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}
        
        /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getArrivalTerminal(int,
     *             int, int)
     */
	@Override
	public String getArrivalTerminal(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex + " flightSegmentIndex=" + flightSegmentIndex);
		}
		
		try {
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			String arrivalTerminal = passSegment.getDataMap("Arrival").getString("Terminal");
			
			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "getArrivalTerminal=" + arrivalTerminal);
			}		
			
			return arrivalTerminal;

		} catch (Exception e) {
			__log__("getArrivalTerminal", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getLastSeatAvailable(int,
     *             int, int)
     */
	@Override
	public String getLastSeatAvailable(int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex) {
		return null;
	}

	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getLevelOfAccess(int,
     *             int, int)
     */
	@Override
	public String getLevelOfAccess(int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex) {
		return null;
	}
	

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getDepartureDate(int,
     *             int, int)
     */
	@Override
	public String getDepartureDate(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {

		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex+ " flightSegmentIndex=" + flightSegmentIndex);
		}
		try {
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			// The raw Departure/Date goes through FDateTool.formatForAPI; any exception from
			// reading or formatting ends in the catch with null.
			String departureDate = passSegment.getDataMap("Departure").getString("Date");

			departureDate = FDateTool.formatForAPI(departureDate);
			
			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "getDepartureDate=" + departureDate);
			}
			
			return departureDate;
		} catch (Exception e) {
			__log__("getDepartureDate", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getArrivalDate(int,
     *             int, int)
     */
	@Override
	public String getArrivalDate(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex + " flightSegmentIndex=" + flightSegmentIndex);
		}
		
		try {
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			String arrivalDate = passSegment.getDataMap("Arrival").getString("Date");
			arrivalDate = FDateTool.formatForAPI(arrivalDate);

			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "getArrivalDate=" + arrivalDate);
			}
			return arrivalDate;
		} catch (Exception e) {
			__log__("getArrivalDate", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getDepartureTime(int,
     *             int, int)
     */
	@Override
	public String getDepartureTime(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex + " flightSegmentIndex=" + flightSegmentIndex);
		}

		try {
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			// FTimeTool.formatForAPI converts the raw Departure/Time. These are the same raw
			// values that getElapsedFlyingTime converts to GMT using each airport.
			String departureTime = passSegment.getDataMap("Departure").getString("Time");
			departureTime = FTimeTool.formatForAPI(departureTime);

			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "getDepartureTime=" + departureTime);
			}
			
			return departureTime;
		} catch (Exception e) {
			__log__("getDepartureTime", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getArrivalTime(int,
     *             int, int)
     */
	@Override
	public String getArrivalTime(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex + " flightSegmentIndex=" + flightSegmentIndex);
		}

		try {
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			String arrivalTime = passSegment.getDataMap("Arrival").getString("Time");

			arrivalTime = FTimeTool.formatForAPI(arrivalTime);

			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "getArrivalTime=" + arrivalTime);
			}
			return arrivalTime;
		} catch (Exception e) {
			__log__("getArrivalTime", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getNumberOfIntermediateStops(int,
     *             int, int)
     */
	@Override
	public int getNumberOfIntermediateStops(int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex) {

		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex + " flightSegmentIndex=" + flightSegmentIndex);
		}
		
		try {
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			// NumberOfStops is parsed as an integer; a missing or non-numeric value is logged and
			// reported as 0 stops.
			String nbStop = passSegment.getString("NumberOfStops");
			int stop = Integer.parseInt(nbStop);

			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "getNumberOfIntermediateStops=" + stop);
			}
			
			return stop;
		} catch (Exception e) {
			__log__("getNumberOfIntermediateStops", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return 0;
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getNumberOfChangeOfGaugeSegments(int,
     *             int, int)
     */
	@Override
	public int getNumberOfChangeOfGaugeSegments(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex) {
		return 0;
	}

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getElapsedFlyingTime(int,
     *             int)
     */
	@Override
	public String getElapsedFlyingTime(int recommendationIndex, int recommendedSegmentIndex) {
		try {
			DataMap passRecommendedSegment = getRecommendedSegment(recommendationIndex, recommendedSegmentIndex);
			// Starts from JourneyTime of the first Flight and returns it unchanged unless the part
			// has more than one segment and the last segment's FlightDuration equals it.
			String eflyingTime = passRecommendedSegment.getAsDataList("Flight").getDataMapAt(0).getString("JourneyTime");
			
			// With several segments, a journey time equal to the last segment's duration
			// is recomputed from the GMT departure and arrival times.
			int nbrSegments = getNumberOfSegment(recommendationIndex, recommendedSegmentIndex);
			if (eflyingTime != null && nbrSegments > 1) {
				String lastFlyingTime;
				DataMap lastSegment = getSegment(recommendationIndex,recommendedSegmentIndex, nbrSegments - 1);
				lastFlyingTime = lastSegment.getString("FlightDuration");
				if (lastFlyingTime != null && lastFlyingTime.equals(eflyingTime)) {
					
	                DataMap firstSegment = getSegment(recommendationIndex, recommendedSegmentIndex, 0);
	                String firstDepartureDate = firstSegment.getDataMap("Departure").getString("Date");
	                String firstDepartureTime = firstSegment.getDataMap("Departure").getString("Time");
	                String firstDepartureLoc = firstSegment.getDataMap("Departure").getString("AirportCode");

	               // If any of the first departure fields is missing, the raw JourneyTime is kept.
	               if (firstDepartureDate != null && firstDepartureTime != null
								&& firstDepartureLoc != null) {
							// Date and time are joined with a space and parsed by
							// FDateTool.simpleDateTimeFormat. A parse failure ends in the catch,
							// so the method returns null rather than the raw JourneyTime.
							Date dBeginDate = FDateTool.simpleDateTimeFormat
									.parse(firstDepartureDate + " "
											+ firstDepartureTime);

							// Get the arrivals of the last day/time
							String lastArrivalDate = lastSegment.getDataMap(
									"Arrival").getString("Date");
							String lastArrivalTime = lastSegment.getDataMap(
									"Arrival").getString(
									"Time");
							String lastArrivalLoc = lastSegment.getDataMap(
									"Arrival").getString(
									"AirportCode");
	                        if (lastArrivalDate != null
									&& lastArrivalTime != null
									&& lastArrivalLoc != null) {
								Date dEndDate = FDateTool.simpleDateTimeFormat
										.parse(lastArrivalDate + " "
												+ lastArrivalTime);

								// Each local time is converted to GMT with its own airport code,
								// so the departure and arrival zones may differ.
								LocalToGMTDateService localToGMT = new LocalToGMTDateService();
								Date dGMTBeginDate = localToGMT
										.getLocalDateInGMT(dBeginDate, 
												firstDepartureLoc);
								Date dGMTEndDate = localToGMT
										.getLocalDateInGMT(dEndDate,
												lastArrivalLoc);

								// calculate the gmt time diff in mins
								long lDiffMs = dGMTEndDate.getTime()
										- dGMTBeginDate.getTime();
								// Integer division truncates, so a gap of 150 minutes and 59
								// seconds counts as 150 minutes.
								long lDuration = (lDiffMs / 1000) / 60;
	
								// now break it up to hours and minutes for
								// display
								int iHours = 0;
								int iMinutes = 0;
								// Under 60 minutes everything goes to minutes, so 45 gives 00:45.
								// Otherwise the loop overshoots by at most one hour and corrects:
								// 150 runs through 90, 30 and -30 with iHours 3, so iHours drops
								// to 2 and iMinutes becomes 30, giving 02:30. 120 ends exactly at
								// 0 and gives 02:00 with no correction.
								if (lDuration < 60) {
									iMinutes = (int) lDuration;
								} else {
									while (lDuration > 0) {
										iHours++;
										lDuration -= 60;
									}
									if (lDuration != 0) {
										iHours--;
										iMinutes = (int) lDuration + 60;
									}
								}
	
								Integer intHours = iHours;
								String sHours = intHours.toString();
								// Values below 10 are padded to two digits, so 5 hours and 7
								// minutes print as 05:07; larger hour counts are printed in full.
								if (iHours < 10) {
									sHours = "0" + sHours;
								}
	
								Integer intMinutes = iMinutes;
								String sMinutes = intMinutes.toString();
								if (iMinutes < 10) {
									sMinutes = "0" + sMinutes;
								}
	
								eflyingTime = sHours + ":" + sMinutes;
							}
					    }
				}
				
			}
			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "getElapsedFlyingTime=" + eflyingTime);
			}		
			
			return eflyingTime;
		} catch (Exception e) {
			__log__("getElapsedFlyingTime", recommendationIndex, recommendedSegmentIndex, -1, e);
			return null;
		}
		
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getCodeShareAndElectronicTicket(int,
     *             int, int, int)
     */
	@Override
	public String getCodeShareAndElectronicTicket(int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex, int codeShareIndicatorIndex) {
		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex + " flightSegmentIndex=" + flightSegmentIndex);
		}

		try {
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
	
			String codeShare = null;
			// The indicator count decides the answer. With one indicator the code is A2 when an
			// OperatingCarrier exists, otherwise ET only if ElectronicTicketing is Y in any case,
			// so a value of N counts as an indicator but gives null. With two, index 1 gives A2
			// and any other index ET. With none, the result is null.
			int numberOfCodeShareIndicators = getNumberOfCodeShareIndicators(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			if (numberOfCodeShareIndicators == 1) {
				if (passSegment.getDataMap("OperatingCarrier") != null) {
					codeShare = "A2";
				} else if ( (passSegment.getString("ElectronicTicketing") != null)
						&& (passSegment.getString("ElectronicTicketing").equalsIgnoreCase("Y"))) {
					codeShare = "ET";
				}
			} else if (numberOfCodeShareIndicators > 1) {
				if (codeShareIndicatorIndex == 1) {
					codeShare = "A2";
				} else {
					codeShare = "ET";
				}
			}
			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "getCodeShareAndElectronicTicket=" + codeShare);
			}			
			return codeShare;
		} catch (Exception e) {
			__log__("getCodeShareAndElectronicTicket", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return null;
		}
	}

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getNumberOfCodeShareIndicators(int,
     *             int, int)
     */
	@Override
	public int getNumberOfCodeShareIndicators(int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex) {

		if (Log.getLogLevel() == Log.DEBUG ) {
			Log.debug(this, "recommendationIndex=" + recommendationIndex + " recommendedSegmentIndex=" + recommendedSegmentIndex + " flightSegmentIndex=" + flightSegmentIndex);
		}
		
		try {
			DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);

			// for 1V every segment is flagged as electronic ticketing
			if ("1V".equals(m_strGDSCode)) {
				// For 1V this reader writes ElectronicTicketing=Y into the segment map before
				// counting, so each segment it reads then counts one electronic ticketing
				// indicator.
				passSegment.put("ElectronicTicketing", "Y");
			}
			
			int code = 0;
			if (passSegment.getDataMap("OperatingCarrier") != null) { // code share between marketing and operating airlines
				code++;
			}
			// Presence alone counts here: any ElectronicTicketing value, Y or not, adds one, so
			// the count ranges from 0 to 2.
			if (passSegment.getString("ElectronicTicketing") != null) {
				code++;
			}
			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "getNumberOfCodeShareIndicators=" + code);
			}
			
			return code;
		} catch (Exception e) {
			__log__("getNumberOfCodeShareIndicators", recommendationIndex, recommendedSegmentIndex, flightSegmentIndex, e);
			return 0;
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getCurrencyCode()
     */
	@Override
	public String getCurrencyCode() {
		// The currency comes from the first recommendation only, as the string value of its
		// CurrencyCode element, whose NumberOfDecimals attribute getNumberOfDecimals reads. With
		// no recommendation the result is null, after getRecommendation has logged.
		DataMap passRecommendation = getRecommendation(0);
		
		String currencyCode = null;
		if (passRecommendation != null) {
			currencyCode = passRecommendation.getString("CurrencyCode");
		}
		
		if (Log.getLogLevel() == Log.DEBUG) {
			Log.debug(this, "getCurrencyCode=" + currencyCode);
		}		

		return currencyCode;
	}
	
	@Override
	public boolean isSplitPnr (int recommendationIndex) {
		return false;
	}

	
	/**
	 * Shared failure logger: it writes a warning naming the method and the three indexes (-1 where
	 * unused) and, when debug is enabled for this class, also dumps the whole reply as XML.
	 */
	private void __log__(String method, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex, Throwable e) {
		Log.warning(this, new StringBuilder().append("internal error inside ").append(method).append(". ")
				.append("recommendationIndex=").append(recommendationIndex)
				.append(",recommendedSegmentIndex=").append(recommendedSegmentIndex)
				.append(",flightSegmentIndex=").append(flightSegmentIndex)
				.toString(), e);
		if (Log.isDebugEnabled(this)) {
			Log.debug(this, XmlVisitor.convertObjectToXml(getDataMap(), true));
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getLastTicketDate(int,
     *             int)
     */
	@Override
	public String getLastTicketDate(int recommendationIndex, int ticketImageIndex) {
		try {
			if (Log.getLogLevel() == Log.DEBUG) {
				Log.debug(this, "recommendationIndex=" + recommendationIndex + " ticketImageIndex=" + ticketImageIndex);
			}
			// A missing traveller group throws and is logged as a warning; a missing FareRules map
			// or TicketByDate gives null. The date is passed through FDateTool.formatForAPI and
			// then to FDateTool.date with the patterns ddMMyy and ddMMMyy; an exception from
			// either step gives null.
			DataMap passTravellerGroup = getTravellerGroup(recommendationIndex, ticketImageIndex);
			DataMap dmFareRules = passTravellerGroup.getDataMap("FareRules");
			if (dmFareRules == null) {
				return null;
			}
			String ticketByDate = dmFareRules.getString("TicketByDate");
			if (ticketByDate != null) {
				ticketByDate = FDateTool.date(FDateTool.formatForAPI(ticketByDate), "ddMMyy", "ddMMMyy");
			}
			return ticketByDate;
		} catch (Exception e) {
			Log.warning(this, "getLastTicketDate warning", e);
			return null;
		}
	}


	// FareInfo of recommendation

	/**
	 * Gets a <code>DataMap</code> representing the fare information corresponding to <code>ticketImageIndex</code> and
	 * <code>fareInfoIndex</code>
     *
	 * @param ticketImageIndex index of the ticket image
	 * @param recommendationIndex index of the recommendation
	 * @param fareInfoIndex index of the fare information
	 * @return the DataMap which correspond to the request <BR> or <CODE>null</CODE> if not found
     */
	private DataMap getFareInfo(int ticketImageIndex, int recommendationIndex, int fareInfoIndex) {
		try {
			DataMap passTravellerGroup = getTravellerGroup(recommendationIndex, ticketImageIndex);
			// fareInfoIndex is a position in the FareInfo list, unlike getFareInfoMatchingSegment,
			// which matches by segment reference.
			return passTravellerGroup.getDataMap("FareRules").getAsDataList("FareInfo").getDataMapAt(fareInfoIndex);
		} catch (Exception e) {
			__log__("getFareInfo. ticketImageIndex=" + ticketImageIndex + ",fareInfoIndex=" + fareInfoIndex, recommendationIndex, -1, -1, e);			
			return null;
		}
	}
	/**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getNumberOfFareInfo(int,
     *             int)
     */
	@Override
	public int getNumberOfFareInfo(int ticketImageIndex, int recommendationIndex) {
		try {
			// Counts the FareInfo entries of the traveller group; a missing group, FareRules map
			// or list gives 0 after logging.
			DataMap passTravellerGroup = getTravellerGroup(recommendationIndex, ticketImageIndex);
			return passTravellerGroup.getDataMap("FareRules").getAsDataList("FareInfo").getElementCount();
		} catch (Exception e) {
			__log__("getNumberOfFareInfo", recommendationIndex, ticketImageIndex, -1, e);
			return 0;
		}
	}

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getFareInfoFareBasis(int,
     *             int, int)
     */
	@Override
	public String getFareInfoFareBasis(int ticketImageIndex, int recommendationIndex, int fareInfoIndex) {
		try {
			DataMap fareInfo = getFareInfo(ticketImageIndex, recommendationIndex, fareInfoIndex);
			return fareInfo.getString("FareBasisCode");
		} catch (Exception e) {
			__log__("getFareInfoFareBasis", recommendationIndex, ticketImageIndex, fareInfoIndex, e);
			return null;
		}
	}
        
	/**
	 * Gets the number of related segments for a given fare information
	 * @param ticketImageIndex index of the ticket image
	 * @param recommendationIndex index of the recommendation
	 * @param fareInfoIndex index of the fare information
     * @return the number of related segments<BR> or 0 if anything goes wrong
	 */
	@Override
	public int getNumberOfFareInfoRelatedSegment(int ticketImageIndex, int recommendationIndex, int fareInfoIndex) {
		try {
			// Any missing step, including a null FareInfo returned by getFareInfo, throws and
			// gives 0.
			return getFareInfo(ticketImageIndex, recommendationIndex, fareInfoIndex).getDataList("RelatedSegment").getElementCount();
		} catch (Exception e) {
			__log__("getNumberOfFareInfoRelatedSegment", m_recommendationIndex, ticketImageIndex, fareInfoIndex, e);
			return 0;		
		}
	}
	
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getFareInfoSegmentIdRef(int,
     *             int, int, int)
     */
	@Override
	public String getFareInfoSegmentIdRef(int ticketImageIndex, int recommendationIndex,
			int fareInfoIndex, int relatedSegmentIndex) {
		try {
			// relatedSegmentIndex is a position in the RelatedSegment list. The returned text is
			// the 1-based running segment number described at getSegmentId.
			return getFareInfo(ticketImageIndex, recommendationIndex, fareInfoIndex).getAsDataList("RelatedSegment").getDataMapAt(relatedSegmentIndex).getString("SegmentIDRef");
		} catch (Exception e) {
			__log__("getFareInfoSegmentIdRef", m_recommendationIndex, ticketImageIndex, fareInfoIndex, e);
			return null;
		}
	}

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getFareInfoAirline(int,
     *             int, int)
     */
    @Override
    public String getFareInfoAirline(int ticketImageIndex, int recommendationIndex,
            int fareInfoIndex) {
        try {
            // Get the related segment DataList.
            DataMap fareInfo = getFareInfo(ticketImageIndex, recommendationIndex, fareInfoIndex);
            DataList relatedSegmentInfo = fareInfo.getAsDataList("RelatedSegment");

            // Get the segment ref of the 1st related segment.
            String segmentIDRef = relatedSegmentInfo.getDataMapAt(0).getString(
                    "SegmentIDRef");
            // Only the first related segment is used, and its 1-based ref is mapped back to
            // indexes, the inverse of getSegmentId. A missing or non-numeric ref throws and gives
            // null.
            Integer integerSegmentIDRef = Integer.valueOf(segmentIDRef);
            
            int segmentNumber = 0;
            int oldSegmentNumber = 0;
            int flightSegmentIndex = 0;
            int recommendedSegmentIndex = 0;
            
            int numberOfRecommendedSegments = getNumberOfRecommendedSegments(recommendationIndex);
            
            // Walks the recommended segments with a running total; the first part whose total
            // reaches the ref holds it. With parts of 2 and 3 segments and ref 4, the total after
            // part 0 is 2, which is less than 4, and after part 1 it is 5, which is at least 4, so
            // flightSegmentIndex = 4 - 2 - 1 = 1 and recommendedSegmentIndex = 1.
            for (int flightIndex = 0; flightIndex < numberOfRecommendedSegments; flightIndex++) {
                oldSegmentNumber = segmentNumber;
                segmentNumber = segmentNumber + getNumberOfSegment(recommendationIndex, flightIndex);

                if (segmentNumber >= integerSegmentIDRef.intValue()) {
                    flightSegmentIndex = integerSegmentIDRef.intValue() - oldSegmentNumber - 1;
                    recommendedSegmentIndex = flightIndex;
                    // Moving the loop index to the end stops the walk at the first part that holds
                    // the ref.
                    flightIndex = numberOfRecommendedSegments; // Stop here
                }
            }
            
            DataMap passSegment = getSegment(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
            return passSegment.getDataMap("Carrier").getString("AirlineCode");
        } catch (Exception e) {
            __log__("getFareInfoAirlineCode", recommendationIndex, ticketImageIndex, fareInfoIndex, e);
            return null;
        }
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getFareInfoDepartureDate(int,
     *             int, int)
     */
	@Override
	public String getFareInfoDepartureDate(int ticketImageIndex, int recommendationIndex, int fareInfoIndex) {
		try {
			DataMap fareInfo = getFareInfo(ticketImageIndex, recommendationIndex, fareInfoIndex);
			return fareInfo.getString("DepartureDate");
		} catch (Exception e) {
			__log__("getFareInfoDepartureDate", recommendationIndex, ticketImageIndex, fareInfoIndex, e);
			return null;
		}
	}
        
    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getFareInfoDepartureCode(int,
     *             int, int)
     */
	@Override
	public String getFareInfoDepartureCode(int ticketImageIndex, int recommendationIndex, int fareInfoIndex) {
		try {
			DataMap fareInfo = getFareInfo(ticketImageIndex, recommendationIndex, fareInfoIndex);
			return fareInfo.getString("DepartureCode");
		} catch (Exception e) {
			__log__("getFareInfoDepartureCode", recommendationIndex, ticketImageIndex, fareInfoIndex, e);
			return null;
		}
	}

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getFareInfoArrivalCode(int,
     *             int, int)
     */
	@Override
	public String getFareInfoArrivalCode(int ticketImageIndex, int recommendationIndex, int fareInfoIndex) {
		try {
			DataMap fareInfo = getFareInfo(ticketImageIndex, recommendationIndex, fareInfoIndex);
			return fareInfo.getString("ArrivalCode");
		} catch (Exception e) {
			__log__("getFareInfoArrivalCode", recommendationIndex, ticketImageIndex, fareInfoIndex, e);
			return null;
		}
	}

	public String getGDS() {
		return m_strGDSCode;
	}

	/**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#isFareInfoFlightSegmentLastRelatedSegment(int,
     *             int, int, int)
     */
	@Override
	public Boolean isFareInfoFlightSegmentLastRelatedSegment(int ticketImageIndex, int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex) {
		try {
			// FALSE only when the segment's ref appears in the matching FareInfo's RelatedSegment
			// list with another entry after it; TRUE otherwise, including when no entry matches.
			// With refs 3, 4 and 5, segment id 4 gives FALSE and 5 gives TRUE. A missing FareInfo
			// throws and gives null.
			int segmentId = getSegmentId(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			DataMap fareInfo = getFareInfoMatchingSegment(ticketImageIndex, recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
			DataList relatedSegmentInfo = fareInfo.getAsDataList("RelatedSegment");
			for (int relatedSegmentIndex = 0; relatedSegmentIndex < relatedSegmentInfo.size(); relatedSegmentIndex++) {
				String segmentIDRef = relatedSegmentInfo.getDataMapAt(relatedSegmentIndex).getString("SegmentIDRef");
				if (segmentIDRef != null) {
					int integerSegmentIDRef = Integer.parseInt(segmentIDRef);
					if(integerSegmentIDRef == segmentId) {
						if (relatedSegmentIndex + 1 < relatedSegmentInfo.size()) {
							// Not last
							return Boolean.FALSE;
						}
					}
				}
			}
			return Boolean.TRUE;
		} catch (Exception e) {
			__log__("isFareInfoFlightSegmentLast", recommendationIndex, ticketImageIndex, flightSegmentIndex, e);
			return null;
		}
	}

	/**
	 * Converts indexes to the 1-based running segment number used by SegmentIDRef: the flight
	 * segment counts of all earlier recommended segments are added to flightSegmentIndex, then 1.
	 * With parts of 2 and 3 segments, (0, 1) gives 2 and (1, 0) gives 3. A part whose count cannot
	 * be read adds 0.
	 */
	private int getSegmentId(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		int segmentId = flightSegmentIndex;
		for (int i = 0; i < recommendedSegmentIndex; i++) {
			segmentId += getNumberOfSegment(recommendationIndex, i);
		}
		return segmentId + 1;
	}

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getPassengerPrivateFaresOffice(int,
     *             int)
     */
    @Override
    public String getPassengerPrivateFaresOffice(int ticketImageIndex, int recommendationIndex) {
        try {
            // Office is read only when FareRules has that key. A missing group or FareRules map
            // throws, is logged, and gives null.
            DataMap fareRulesDM = getTravellerGroup(recommendationIndex, ticketImageIndex)
                    .getDataMap("FareRules");
            if (!fareRulesDM.containsKey("Office")) {
                return null;
            }
            return fareRulesDM.getString("Office");
        } catch (Exception e) {
            __log__("getPassengerPrivateFaresOffice", recommendationIndex, ticketImageIndex, -1, e);
            return null;
        }
    }

	@Override
	public String getOBFeeCode(int recommendationIndex, int ticketImageIndex,
			int obFeeIndex) {
		// The code is ServiceType followed by FunctionCode, taken from the fee whose Id is
		// obFeeIndex + 1; if no fee has that Id the result is null.
		DataMap obFeeDM = getTravellerGroupOBFeeDetailsAt(recommendationIndex, ticketImageIndex, obFeeIndex);
		if (obFeeDM != null) {
			StringBuffer sb = new StringBuffer();
			sb.append(obFeeDM.getString("ServiceType"));
			sb.append(obFeeDM.getString("FunctionCode"));
			return sb.toString();
		}
		return null;
	}

	@Override
	public String getOBFeeCommercialName(int recommendationIndex,
			int ticketImageIndex, int obFeeIndex) {
		DataMap obFeeDM = getTravellerGroupOBFeeDetailsAt(recommendationIndex, ticketImageIndex, obFeeIndex);
		if (obFeeDM != null) {
			// Text of the same Id-matched fee, as stored.
			return obFeeDM.getString("Text");
		}
		return null;
	}

	@Override
	public String getOBFeeCurrency(int recommendationIndex, int ticketImageIndex,
			int obFeeIndex) {
		return null;
	}

	@Override
	public String getOBFeeValue(int recommendationIndex, int ticketImageIndex,
			int obFeeIndex) {
		DataMap obFeeDM = getTravellerGroupOBFeeDetailsAt(recommendationIndex, ticketImageIndex, obFeeIndex);
		if (obFeeDM != null) {
			// The fee's Amount attribute, scaled with the recommendation's decimals and returned
			// as Double.toString text; an empty or missing amount gives null. formatPrice runs
			// outside any try block here, so its exceptions reach the caller.
			String price = obFeeDM.getAttribute("Amount");
			int nbDecimals = getNumberOfDecimals(recommendationIndex);
			return StringUtils.isEmpty(price) ? null : Double.toString(FPriceTool.formatPrice(price, nbDecimals));
		}
		return null;
	}

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse#getOBFeeBinRange(int,
     *             int, int)
     */
	@Override
	public String getOBFeeBinRange(int recommendationIndex, int ticketImageIndex,
			int obFeeIndex) {
		DataMap obFeeDM = getTravellerGroupOBFeeDetailsAt(recommendationIndex, ticketImageIndex, obFeeIndex);
		if (obFeeDM != null) {
			// AccountData of the Id-matched fee, returned as stored.
			return obFeeDM.getString("AccountData");
		}
		return null;
	}

	@Override
	public String getMaximumOBFee(int recommendationIndex, int ticketImageIndex) {
		try {
			DataMap priceDataMap = getTravellerGroup(recommendationIndex, ticketImageIndex).getDataMap("Price");
			// The MaxAmount attribute of the TicketingFees element gives null when empty;
			// otherwise it is scaled with the recommendation's decimals and turned into text by
			// Double.toString.
			String price = priceDataMap.getAttribute("TicketingFees", "MaxAmount");
			int nbDecimals = getNumberOfDecimals(recommendationIndex);
			return StringUtils.isEmpty(price) ? null : Double.toString(FPriceTool.formatPrice(price, nbDecimals));
		} catch (Exception e) {
			__log__("getTravellerGroupOBFeeDetails", recommendationIndex, -1, -1, e);
			return null;
		}
	}

	@Override
	public int getNumberOBFees(int recommendationIndex, int ticketImageIndex) {
		DataList obFeesDL = getTravellerGroupOBFeeDetails(recommendationIndex, ticketImageIndex);
		// Counts TicketingFee entries by list size, while the per-fee readers select fees by Id;
		// the two agree when the Ids run from 1 to the count.
		return (obFeesDL!=null) ? obFeesDL.size() : 0;
	}
	
	private DataList getTravellerGroupOBFeeDetails(int recommendationIndex, int ticketImageIndex) {
		try {
			DataMap priceDataMap = getTravellerGroup(recommendationIndex, ticketImageIndex).getDataMap("Price");
			// TicketingFees must be a map to hold a TicketingFee list; an absent entry or one of
			// any other type means no fees, and the result is null.
			Object feesDM = priceDataMap.get("TicketingFees");
			if (feesDM == null || !(feesDM instanceof DataMap)) {
				return null;
			}
			return ((DataMap)feesDM).getAsDataList("TicketingFee");			
		} catch (Exception e) {
			__log__("getTravellerGroupOBFeeDetails", recommendationIndex, -1, -1, e);
			return null;
		}	
	}
	
	private DataMap getTravellerGroupOBFeeDetailsAt(int recommendationIndex, int ticketImageIndex, int feeIndex) {
		try {	
			DataList obFeesDL = getTravellerGroupOBFeeDetails(recommendationIndex, ticketImageIndex);
			if (obFeesDL != null) {
				int nbFees = obFeesDL.size();
				for (int i = 0; i < nbFees; i++) {
					DataMap obFeeDM = obFeesDL.getDataMapAt(i);
					if (obFeeDM != null) {
						// fee ids are 1-based
						Integer id = obFeeDM.getInteger("Id");
						// The equals call is made on the built Integer, so a fee without an Id
						// simply never matches. feeIndex 0 selects the fee with Id 1, wherever it
						// sits in the list.
						if (Integer.valueOf(feeIndex + 1).equals(id)) {
							return obFeeDM;
						}
					}
				}
			}
			return null;
		} catch (Exception e) {
			__log__("getTravellerGroupOBFeeDetailsAt", recommendationIndex, -1, -1, e);
			return null;
		}
	}
	
}
