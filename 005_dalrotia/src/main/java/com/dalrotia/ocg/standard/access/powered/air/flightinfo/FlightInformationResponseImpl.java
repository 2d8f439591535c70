/*
 * Turns a flight-information reply, held as a DataMap, into a FlightInformationResponse; the
 * constructor does all of the parsing and the getters only return what it stored. Parsing runs in
 * a fixed order: the error block, general flight info, additional product details, free-text
 * comments, legs, and then root-level comments and fallbacks. The order matters because buildLegs
 * reads the comments already gathered to pick terminals, and elapsed time and dates fall back to
 * leg values only when the flight-level data left them null. Comments and legs are held in arrays
 * that grow by one element per add, and all durations are milliseconds parsed from four-digit HHMM
 * strings.
 */
package com.dalrotia.ocg.standard.access.powered.air.flightinfo;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.CommentResponseImpl;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.EquipmentInformationResponseImpl;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.LegInformationResponseImpl;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.OnTimePerformanceInformation;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.RealTimeInformationResponseImpl;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.ServiceInformationResponseImpl;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.CommentResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.EquipmentInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.LegInformationResponse;
import com.dalrotia.ocg.standard.access.powered.PoweredResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FlightInformationResponseImpl extends PoweredResponse implements FlightInformationResponse {
	
	private static final long 		serialVersionUID = 1L;

	private String					m_strAirlineCode;
	private String					m_strOperatingAirlineName;
	private String					m_strOperatingAirlineCode;
	private String					m_strDaysOfOperation;
	private String					m_strFlightNumber;
	private String					m_strFlightNumberSuffix;
	private String					m_strDeparturePoint;
	private String					m_strArrivalPoint;
	private Date					m_departureDate;
	private Date					m_arrivalDate;
	
	/**
	 * Starts FALSE and becomes TRUE once an operating airline code or an "OPERATED BY" comment is
	 * found.
	 */
	private Boolean					m_bIsOperated;
	/**
	 * Tri-state: null when nothing is known, TRUE from error code "AUE" or a "FLIX FX" comment,
	 * and back to FALSE when the alternate-display comment appears.
	 */
	private Boolean					m_bIsCancelled;
	private Boolean					m_bETicketIndicator;
	private Boolean					m_secureFlight;

	private Integer					m_iNumberOfStops;
	/**
	 * Total elapsed time in milliseconds, taken from the flight-level duration, then a facility
	 * description, then the sum of the leg durations.
	 */
	private Integer					m_iElapsedTime;

	private CommentResponse[]				m_comments;
	private LegInformationResponse[]		m_legs;

	private static Logger	s_logger = LoggerFactory.getLogger(FlightInformationResponseImpl.class);

	private static final String		HEADER_FROM = "FROM ";
	private static final String		HEADER_TO = "TO ";
	private static final String		HEADER_ENTIRE_FLT = "ENTIRE FLT";
	private static final String		HEADER_OPERATED_BY = "OPERATED BY";
	private static final String		HEADER_DEPARTS = "DEPARTS";
	private static final String		HEADER_ARRIVES = "ARRIVES";

	private static final String		INTERNATIONAL = "INTERNATIONAL";

	private static final String		TERMINAL = "TERMINAL";

	private static final int		IATA_CODE_LENGTH = 3;
	
	private static final String ALTERNATE_FLIGHT = "FLIGHT NOT OPERATING ON DATE SPECIFIED / SEE ALTERNATE DISPLAY";
	
	private static final String SECURED_FLIGHT = "SECURED FLIGHT";
	
	
	/**
	 * Index in a leg real-time text of the character that says whether the event belongs to
	 * departure ('D') or arrival ('A').
	 */
	private static final int operationalEventIDPosition = 1;
	/**
	 * Instance fields because SimpleDateFormat is not thread-safe; both use the default lenient
	 * parsing, so out-of-range fields roll over instead of failing.
	 */
	private SimpleDateFormat fullSDF = new SimpleDateFormat("ddMMyyHHmm");
	private SimpleDateFormat dateSDF = new SimpleDateFormat("ddMMyy");

	private final char departureIndicator = 'D';
	private final char arrivalIndicator = 'A';

	/**
	 * Parses result provided by POWERED Air_FlightInfo
	 * @param dmResponse map containing POWERED Air_FlightInfo
	 * @throws FunctionalException 
	 */
	public FlightInformationResponseImpl(DataMap dmResponse) throws FunctionalException {
		super("PoweredAir_FlightInfoReply", dmResponse);
		
		m_bIsOperated = Boolean.FALSE;
		m_bIsCancelled = null;

		// Get any error information
		if (getPoweredResponse().isThere("responseError")) {
	    // Walks responseError/errorInfo/errorDetails directly, so the nested maps are expected to
	    // exist whenever responseError does.
	    String strErrorCode = getPoweredResponse().getDataMap("responseError").getDataMap("errorInfo").getDataMap("errorDetails").getString("errorCode");
	    
	    if (strErrorCode != null && "AUE".equals(strErrorCode))
	      m_bIsCancelled = Boolean.TRUE;
	  }

		// Flight-level data may sit under either of two keys; see getFlightScheduleDetails.
		DataMap dmFlightScheduleDetails = getFlightScheduleDetails();
		if (dmFlightScheduleDetails != null) {
			if (dmFlightScheduleDetails.isThere("generalFlightInfo"))
				buildGeneralInfo(dmFlightScheduleDetails);
			if (dmFlightScheduleDetails.isThere("additionalProductDetails"))
				buildAdditionalInfo(dmFlightScheduleDetails);
			if (dmFlightScheduleDetails.isThere("interactiveFreeText"))
				buildComments(dmFlightScheduleDetails);
			// Legs are built after the comments because buildLegs scans m_comments for
			// DEPARTS/ARRIVES terminal lines.
			DataList dlLegs = getLegDetails(dmFlightScheduleDetails);
			if (dlLegs != null) 
				buildLegs(dlLegs);
		}
		
		// check for interactiveFreeText field at root
		if(this.getPoweredResponse().isThere("interactiveFreeText")) {
			DataList dlGlobalComments = getPoweredResponse().getAsDataList("interactiveFreeText");
			for (int iComment=0; iComment < dlGlobalComments.getElementCount(); iComment++) {
				String strComment = dlGlobalComments.getDataMapAt(iComment).getString("freeText");
				if (strComment != null && strComment.trim().length() > 0){
					CommentResponseImpl newComment = new CommentResponseImpl();
					newComment.setText(strComment.trim());
					addComment(newComment);
					//check flight status to unflag cancelled if it is an alternate display
					if(Boolean.TRUE.equals(m_bIsCancelled) && ALTERNATE_FLIGHT.equals(strComment.trim())) {
						m_bIsCancelled = Boolean.FALSE;
					}
				}
			}
		}
		
		// Fallback: sum the leg durations. For example, legs of 5,400,000 and 3,600,000 ms give
		// 9,000,000. Nulls are skipped, and a zero total leaves the field null.
		if (m_iElapsedTime == null && m_legs != null) {
   		int duration = 0;
   		
      for (int iLeg=0; iLeg < m_legs.length; iLeg++) {
        Integer i = m_legs[iLeg].getFlightDuration();
        if (i != null) {
          duration += i.intValue();
        }
      }
      
      if (duration > 0) 
        m_iElapsedTime = duration;
    }
		
		// Dates the flight-level block did not supply, or failed to parse, come from the first
		// leg's departure and the last leg's arrival.
		if (m_legs != null && m_legs.length>0){
			if(m_departureDate == null)
				m_departureDate = m_legs[0].getScheduledDepartureDate();
			if(m_arrivalDate == null)
				m_arrivalDate = m_legs[m_legs.length-1].getScheduledArrivalDate();
		}
	}

	public String getAirlineName() {
		return null;
	}

	public String getAirlineCode() {
		return m_strAirlineCode;
	}

	public Boolean isOperated() {
		return m_bIsOperated;
	}

	public String getOperatingAirlineCode() {
		return m_strOperatingAirlineCode;
	}

	public String getOperatingAirlineName() {
		return m_strOperatingAirlineName;
	}

	public String getFlightNumber() {
		return m_strFlightNumber;
	}

	public String getFlightNumberSuffix() {
		return m_strFlightNumberSuffix;
	}
	

	public String getDeparturePoint() {
		return m_strDeparturePoint;
	}

	public String getArrivalPoint() {
		return m_strArrivalPoint;
	}

	public Date getDepartureDate() {
		return m_departureDate;
	}

	public Date getArrivalDate() {
		return m_arrivalDate;
	}

	public String getDaysOfOperation() {
		return m_strDaysOfOperation;
	}

	public Integer getNumberOfStops() {
		// Unlike the other getters, this one never returns null; a missing or unparsable stop
		// count reads as 0.
		return m_iNumberOfStops != null ? m_iNumberOfStops.intValue() : 0;
	}

	public Integer getTotalElapsedTime() {
		return m_iElapsedTime;
	}

	public Boolean isFlightCancelled() {
		
		return m_bIsCancelled;
	}

	public LegInformationResponse[] getLegInformation() {
		return m_legs;
	}

	public CommentResponse[] getComment() {
		return m_comments;
	}

	public Boolean isETicketEligible() {
		return m_bETicketIndicator;
	}
	
	public Boolean isSecuredFlight() {
		return m_secureFlight;
	}
	
	public String getSecuredFlightTest() {
		return SECURED_FLIGHT;
	}
	/**
	 * Looks up the flight-level block by its named key and falls back to the generic group key;
	 * returns null if neither is present.
	 */
	private DataMap getFlightScheduleDetails() {
		DataMap dm = getPoweredResponse().getDataMap("flightScheduleDetails");
		if (dm == null) {
			dm = getPoweredResponse().getDataMap("group2");
		}
		return dm;
	}
	

	/**
	 * Appends by copying into a new array one element longer; null comments are ignored, so the
	 * array stays null until the first real comment.
	 */
	private void addComment(CommentResponse newComment) {
		if (newComment != null) {
			if (m_comments == null) {
				m_comments = new CommentResponse[1];
				m_comments[0] = newComment;
			} else {
				CommentResponse[] tmp = new CommentResponse[m_comments.length+1];
				System.arraycopy(m_comments, 0, tmp, 0, m_comments.length);
				tmp[m_comments.length] = newComment;
				m_comments = tmp;
			}
		}
	}

	/**
	 * Same grow-by-one append as addComment, applied to legs; m_legs stays null when no leg is
	 * added.
	 */
	private void addLeg(LegInformationResponse newLeg) {
		if (newLeg != null){
			if (m_legs == null){
				m_legs = new LegInformationResponse [1];
				m_legs[0] = newLeg;
			}else {
				LegInformationResponse[] tmp = new LegInformationResponse[m_legs.length +1];
				System.arraycopy(m_legs, 0, tmp, 0, m_legs.length);
				tmp[m_legs.length] = newLeg;
				m_legs = tmp;
			}
		}
	}

	public boolean hasCheckFlightNumberError() {
		return (hasMessage(2, 7));	
	}
	public boolean hasInvalidAirlineCodeError(){
		return (hasMessage(2, 817));
	}
	public boolean hasInvalidCityPairError(){
		return (hasMessage(2, 3568));
	}
	public boolean hasFlightNotOperationalError(){
		return (hasMessage(2, 1645));
	}
	public boolean hasInvalidRequestError() {
		// True when either of the two message codes is present.
		return (hasMessage(2, 1) || hasMessage(2, 8004));
	}
	

	/**
	 * Each non-blank trimmed freeText becomes a comment. The comment is added to the list before
	 * its text is set, so later setText calls still reach the stored object. Text matching also
	 * sets the e-ticket, cancelled, secure-flight and operating-airline fields.
	 */
	private void buildComments(DataMap dmGroup2) {
		DataList dlComments = dmGroup2.getAsDataList("interactiveFreeText");
		int nComments = dlComments.getElementCount();
		for (int iComment = 0; iComment < nComments; iComment ++) {
			String strComment = dlComments.getDataMapAt(iComment).getString("freeText");
			if (strComment != null && strComment.trim().length() != 0) {
				strComment = strComment.trim();
				CommentResponseImpl newComment;
				// Lines that OnTimePerformanceInformation recognises get that subtype, so callers
				// can treat them as on-time data.
				if (OnTimePerformanceInformation.matches(strComment)) {
					newComment = new OnTimePerformanceInformation(strComment);
				} else {
					newComment = new CommentResponseImpl();
				}
				addComment(newComment);
				// indexOf > 0 means a match at position 0 does not count; the marker must follow
				// some other text.
				if (strComment.indexOf("ELECTRONIC TKT CANDIDATE") > 0){
					m_bETicketIndicator = Boolean.TRUE;
				}
				if (strComment.contains("FLIX FX")) {
	        m_bIsCancelled = Boolean.TRUE;
        }
				if (strComment.indexOf(SECURED_FLIGHT) > 0){
					m_secureFlight = Boolean.TRUE;
				}
				// A dash at index 10 marks a fixed-width header. For example, "FROM ABC  - TEXT"
				// has its dash at 10, gives departure point "ABC", and keeps "TEXT" as the text.
				int iDashIndex = strComment.indexOf('-');
				if (iDashIndex == 10) {
					// ENTIRE FLT lines keep their full text, because they carry no station code to
					// split off.
					if (strComment.startsWith(HEADER_ENTIRE_FLT)){
						newComment.setText(strComment);
					} else {
						newComment.setText(strComment.substring(iDashIndex + 1).trim());
					}
					if (strComment.startsWith(HEADER_FROM)) {
						newComment.setDeparturePoint(strComment.substring(HEADER_FROM.length(), HEADER_FROM.length() + IATA_CODE_LENGTH));
					} else if (strComment.startsWith(HEADER_TO)) {
						newComment.setArrivalPoint(strComment.substring(HEADER_TO.length(), HEADER_TO.length() + IATA_CODE_LENGTH));
					} else if (!strComment.startsWith(HEADER_ENTIRE_FLT)){
						// Any other header is read as two three-letter codes around one character.
						// For example, "ABC DEF   -..." gives departure ABC and arrival DEF.
						newComment.setDeparturePoint(strComment.substring(0,3));
						newComment.setArrivalPoint(strComment.substring(4,7));
					}
				} else {
					newComment.setText(strComment);
				}

				int operatedByIndex = strComment.indexOf(HEADER_OPERATED_BY);
				if (operatedByIndex != -1) {
					m_bIsOperated = Boolean.TRUE;
					m_strOperatingAirlineName = strComment.substring(operatedByIndex + HEADER_OPERATED_BY.length()).trim();
					if ( m_strOperatingAirlineName.length() == 0) {
			      // An empty name after the header means the name is on the next freeText entry
			      // from index 12 onward. That entry must exist and have at least 12 characters;
			      // it is added as its own comment and skipped by the loop.
			      m_strOperatingAirlineName = dlComments.getDataMapAt(iComment + 1).getString("freeText").substring(12).trim();
						newComment = new CommentResponseImpl();
						newComment.setText(m_strOperatingAirlineName); // add a new comment
						addComment(newComment);
						iComment += 1; // skip the next freetext
					}
				}
				
				if(Boolean.TRUE.equals(m_bIsCancelled) && ALTERNATE_FLIGHT.equals(strComment.trim())) {
					m_bIsCancelled = Boolean.FALSE;
				}
				
			}
		}
	}
	
	/**
	 * Reads dates, stations, marketing and operating carriers and the flight number from
	 * generalFlightInfo. Dates join a six-digit ddMMyy date with a four-digit HHmm time before
	 * parsing.
	 */
	private void buildGeneralInfo(DataMap dmGroup2) {
		DataMap dmFlifo = dmGroup2.getDataMap("generalFlightInfo");
		if (dmFlifo.isThere("flightDate")) {
			DataMap dmDates = dmFlifo.getDataMap("flightDate");
			if (dmDates.isThere("departureDate") && dmDates.isThere("departureTime")) {
				try {
			  	m_departureDate = fullSDF.parse(dmDates.getString("departureDate")+dmDates.getString("departureTime"));
			  } catch (Exception e) {
			  	s_logger.warn("Trouble while getting departure date", e);
			  }
			}
			if (dmDates.isThere("arrivalDate") && dmDates.isThere("arrivalTime")) {
				try {
					m_arrivalDate = fullSDF.parse(dmDates.getString("arrivalDate")+dmDates.getString("arrivalTime"));
			  } catch (Exception e) {
			  	s_logger.warn("Trouble while getting arrival date", e);
			  }
			}
		}
		if (dmFlifo.isThere("boardPointDetails")) {
			m_strDeparturePoint = dmFlifo.getDataMap("boardPointDetails").getString("trueLocationId");
		}
		if (dmFlifo.isThere("offPointDetails")) {
			m_strArrivalPoint = dmFlifo.getDataMap("offPointDetails").getString("trueLocationId");
		}
		if (dmFlifo.isThere("companyDetails")){
			m_strAirlineCode = dmFlifo.getDataMap("companyDetails").getString("marketingCompany");
			m_strOperatingAirlineCode = dmFlifo.getDataMap("companyDetails").getString("operatingCompany");
			// Blank operating codes become null; any remaining code marks the flight as operated.
			if(m_strOperatingAirlineCode != null) {
		  	if (m_strOperatingAirlineCode.trim().length() == 0)
		  		m_strOperatingAirlineCode = null;
		  	else
		  		m_strOperatingAirlineCode = m_strOperatingAirlineCode.trim();
		  	if (m_strOperatingAirlineCode != null)
					m_bIsOperated = Boolean.TRUE;
			}
		}
		if (dmFlifo.isThere("productIdDetails")) {
			// The flight number is trimmed, but the suffix is kept as received.
			m_strFlightNumber = dmFlifo.getDataMap("productIdDetails").getString("flightNumber").trim();
			m_strFlightNumberSuffix = dmFlifo.getDataMap("productIdDetails").getString("operationalSuffix");
			
		}
		
		DataList boardPointAndOffPointDetails = dmGroup2.getDataList("boardPointAndOffPointDetails");
		
		// fall back to the operating airline code given in the leg details (boardPointAndOffPointDetails)
		if (m_strOperatingAirlineCode == null && boardPointAndOffPointDetails != null){
			for (int i=0; i < boardPointAndOffPointDetails.size(); i++){
				DataMap dmFlightInfo = boardPointAndOffPointDetails.getDataMapAt(i).getDataMap("generalFlightInfo");
				DataMap companyDetails = dmFlightInfo != null ? dmFlightInfo.getDataMap("companyDetails") : null;
				if (companyDetails != null)
					m_strOperatingAirlineCode = companyDetails.getString("operatingCompany");
				
				if(m_strOperatingAirlineCode != null)
					m_bIsOperated = Boolean.TRUE;
			}
		}
		

	}
	/**
	 * Reads the stop count, days of operation and duration from legDetails. An unparsable stop
	 * count is logged and left null.
	 */
	private void buildAdditionalInfo(DataMap dmGroup2) {
		DataMap dmAddInfo = dmGroup2.getDataMap("additionalProductDetails");
		if (dmAddInfo.isThere("legDetails")) {
			DataMap dmLegDetails = dmAddInfo.getDataMap("legDetails");
			String strStops = dmLegDetails.getString("numberOfStops");
			if (strStops != null) {
		  	try {
					m_iNumberOfStops = Integer.valueOf(strStops);
				} catch (NumberFormatException nfe) {
					s_logger.warn("Trouble while parsing number of stops", nfe);
				}
		  }
			m_strDaysOfOperation = dmLegDetails.getString("daysOfOperation");
			m_iElapsedTime = durationIntoMs(dmLegDetails.getString("duration"));
			// Consulted only when the legDetails duration was missing or not a valid HHMM value.
			if(m_iElapsedTime == null) 
			  checkFacilitiesInformation(dmAddInfo);

		}
	}

	// uses the first four-digit facility description as the elapsed time
	private void checkFacilitiesInformation(DataMap dmAddInfo) {
		DataList facilitiesInformation = dmAddInfo.getAsDataList("facilitiesInformation");

		if (facilitiesInformation != null) {
			int len = facilitiesInformation.size();

			for (int i = 0; i < len; i++) {
				DataMap fi = facilitiesInformation.getDataMapAt(i);
				if (fi != null){
				  String desc = fi.getString("description");

				  // Requires a non-null description. For example, "0245" passes the four-digit
				  // test and becomes 2 h 45 min = 9,900,000 ms, and later entries are ignored.
				  if (desc.length() == 4) {
					  boolean ok = true;

					  for (int j = 0; j < 4; j++) {
						  if (!Character.isDigit(desc.charAt(j))) {
						  	ok = false;
						  	break;
						  }
					  }

					  if (ok) {
						  m_iElapsedTime = durationIntoMs(desc);
						  return;
					  }
				  }
				}
			}
		}
	}

	/**
	 * Converts a trimmed four-character HHMM string into milliseconds. For example, "0130" gives
	 * 3,600,000 + 30 × 60,000 = 5,400,000. Minutes are not range-checked, so "0075" gives
	 * 4,500,000. The largest value, 99 h 99 min, stays far below the int limit.
	 */
	private Integer durationIntoMs(String strDuration) {
    if (strDuration != null && strDuration.trim().length()==4) {
    	strDuration = strDuration.trim();
    	String strHours = strDuration.substring(0, 2);
    	String strMinutes = strDuration.substring(2, 4);
    	try {
      	return Integer.parseInt(strHours)*3600000
              + Integer.parseInt(strMinutes)*60000;
    	} catch(NumberFormatException nfe) {
    		s_logger.warn("Trouble while parsing duration", nfe);
    	}
    }
    // Returns null for null input, for any length other than 4, and for non-numeric parts.
    return null;
	}
	
	/**
	 * Legs may sit under either of two keys; returns null when neither exists, and the constructor
	 * then builds no legs.
	 */
	private DataList getLegDetails(DataMap dmFlightScheduleDetails) {
		DataList 	dl;
		
		dl = dmFlightScheduleDetails.getAsDataList("boardPointAndOffPointDetails");
		if (dl == null) {
			dl = dmFlightScheduleDetails.getAsDataList("group4");
		}
		return dl;
	}
	/**
	 * Builds one leg per entry, adding it to m_legs before filling it in. Each leg gets dates,
	 * airport, terminals, services, equipment and real-time events.
	 */
	private void buildLegs(DataList dlLegs) {
		int nLegs = dlLegs.getElementCount();
		for (int iLeg = 0; iLeg < nLegs; iLeg++) {
			DataMap dmLeg = dlLegs.getDataMapAt(iLeg);
			LegInformationResponseImpl newLeg = new LegInformationResponseImpl();
			addLeg(newLeg);
			if (dmLeg.isThere("generalFlightInfo")) {
				DataMap dmFlifo = dmLeg.getDataMap("generalFlightInfo");
				if (dmFlifo.isThere("flightDate")) {
					DataMap dmDate = dmFlifo.getDataMap("flightDate");
					if (dmDate.isThere("departureDate") && dmDate.isThere("departureTime")) {
						Date d = null;
						try {
							d = fullSDF.parse(dmDate.getString("departureDate")+dmDate.getString("departureTime"));
							newLeg.setScheduledDepartureDate(d);
						} catch (Exception e) {
							s_logger.warn("Trouble while parsing departure date & time", e);
						}
					}
					if (dmDate.isThere("arrivalDate") && dmDate.isThere("arrivalTime")) {
						try {
							Date d = fullSDF.parse(dmDate.getString("arrivalDate")+dmDate.getString("arrivalTime"));
							newLeg.setScheduledArrivalDate(d);
						} catch (Exception e) {
							s_logger.warn("Trouble while parsing arrival date & time", e);
						}
					}
				}
				// The leg airport code is its board point, or its off point when no board point is
				// given.
				if (dmFlifo.isThere("boardPointDetails")) {
					newLeg.setAirportCode(dmFlifo.getDataMap("boardPointDetails").getString("trueLocationId"));
				} else if (dmFlifo.isThere("offPointDetails")) {
					newLeg.setAirportCode(dmFlifo.getDataMap("offPointDetails").getString("trueLocationId"));
				}
			}
			// A DEPARTS/ARRIVES comment with no station applies to every leg; otherwise its
			// station must equal the leg airport code. Any terminal set here is overwritten by
			// handleAdditionalProductDetails when the leg has that block.
			for (int iComment = 0; m_comments != null && iComment < m_comments.length; iComment++) {
				if (m_comments[iComment].getText().startsWith(HEADER_DEPARTS)) {
					if (m_comments[iComment].getDeparturePoint() == null || m_comments[iComment].getDeparturePoint().equals(newLeg.getAirportCode()))
						newLeg.setScheduledDepartureTerminal(extractTerminalFromComment(m_comments[iComment].getText()));
				}
				if (m_comments[iComment].getText().startsWith(HEADER_ARRIVES)) {
					if (m_comments[iComment].getArrivalPoint() == null || m_comments[iComment].getArrivalPoint().equals(newLeg.getAirportCode()))
						newLeg.setScheduledArrivalTerminal(extractTerminalFromComment(m_comments[iComment].getText()));
				}
			}
			if (dmLeg.isThere("additionalProductDetails")) {
				handleAdditionalProductDetails(dmLeg, newLeg);
			}
			// Keyed by class of service, so a duplicate designator replaces the earlier entry in
			// the map; every service is still added to the leg.
			Map serviceInformationMap = null;
			if (dmLeg.isThere("productInfo")) {
				DataMap dmProductInfo = dmLeg.getDataMap("productInfo");
				if (dmProductInfo.isThere("bookingClassDetails")) {
					DataList dlServices = dmProductInfo.getAsDataList("bookingClassDetails");
					int nServices = dlServices.getElementCount();
					if (nServices > 0)
						serviceInformationMap = new HashMap();	
					for (int iService = 0; iService < nServices; iService++) {
						ServiceInformationResponseImpl newService = new ServiceInformationResponseImpl();
						newService.setClassOfService(dlServices.getDataMapAt(iService).getString("designator"));
						newService.setMealType(dlServices.getDataMapAt(iService).getString("specialService"));
						newLeg.addServiceInformation(newService);
						serviceInformationMap.put(newService.getClassOfService(), newService);
					}
				}
			}
			
			if (dmLeg.isThere("equipmentInfo")) {
				// Only a single equipmentInfo map is read. Cabin details may come as a list or as
				// one map, and both are passed to mapCabinClassDetails.
				if (dmLeg.get("equipmentInfo") instanceof DataMap) {
					DataMap equipmentInfo = dmLeg.getDataMap("equipmentInfo");
					if (equipmentInfo.isThere("cabinClassDetails")) {
        			// Reuses any equipment object already created from the legDetails equipment
        			// code, so cabin layouts and the code end up on the same object.
        			EquipmentInformationResponse equipmentInfoResponse = newLeg.getEquipmentInformationResponse();
							if (equipmentInfoResponse == null) {
								equipmentInfoResponse = new EquipmentInformationResponseImpl();
								newLeg.setEquipmentInformationResponse(equipmentInfoResponse);
							}
							Object cabinClassDetailsUntyped = equipmentInfo.get("cabinClassDetails");
      				if (cabinClassDetailsUntyped instanceof DataList) {
        				DataList cabinClassDetails = (DataList) cabinClassDetailsUntyped;
        				Iterator it = cabinClassDetails.iterator();
        				while (it.hasNext()) {
          				DataMap cabinClassDetail = (DataMap) it.next();
        					mapCabinClassDetails(equipmentInfoResponse, cabinClassDetail);
        				}
      				} else if (cabinClassDetailsUntyped instanceof DataMap) {
        				mapCabinClassDetails(equipmentInfoResponse, (DataMap) cabinClassDetailsUntyped);
      				}
    				}
				}
			}
			
			if (dmLeg.isThere("interactiveFreeText")) {
				DataList dlRealTimeInfo = dmLeg.getAsDataList("interactiveFreeText");
				for (int iRealTimeIndex = 0; iRealTimeIndex < dlRealTimeInfo.getElementCount(); iRealTimeIndex++) {
				  String strText = dlRealTimeInfo.getDataMapAt(iRealTimeIndex).getString("freeText");
					// Expected layout: event ID at index 1, HHmm at indexes 3–6, message from
					// index 8. Shorter texts (under 10 after trimming) are dropped.
					if (strText != null && strText.trim().length() >= 10) {
					  RealTimeInformationResponseImpl realTimeInfo = new RealTimeInformationResponseImpl();
					  realTimeInfo.setText(strText.substring(8).trim());
					  char operationalEventID = strText.charAt(operationalEventIDPosition);
					  String legDateStr = getLegDate(newLeg, operationalEventID);
					  try {
					  	// The date part comes from getLegDate and the time from the text, parsed
					  	// as ddMMyyHHmm.
					  	realTimeInfo.setTimeQualifier(fullSDF.parse(legDateStr + strText.substring(3,7)));
					  } catch(ParseException pe) {
					  	s_logger.warn("Trouble while parsing real time information", pe);
					  	// On failure the whole untrimmed line is kept as text and no time
					  	// qualifier is set.
					  	realTimeInfo.setText(strText);
					  }
					  newLeg.addRealTimeInformation(realTimeInfo);
					}
				}
			}
		}
	}
	
	/**
	 * Picks the leg date for a real-time event: 'D' uses departure and 'A' uses arrival when
	 * present. Otherwise it uses departure, then arrival, and finally the epoch formatted in the
	 * default time zone, and always returns ddMMyy.
	 */
	private String getLegDate(LegInformationResponseImpl newLeg, char operationalEventID) {
		Date departureDate = newLeg.getScheduledDepartureDate();
		Date arrivalDate = newLeg.getScheduledArrivalDate();
		if (operationalEventID == this.departureIndicator && departureDate!=null) return dateSDF.format(departureDate);
		if (operationalEventID == this.arrivalIndicator && arrivalDate!=null) return dateSDF.format(arrivalDate);
		return dateSDF.format(departureDate!=null?departureDate:(arrivalDate!=null?arrivalDate:new Date(0)));
	}
	
	/**
	 * Adds a cabin layout only when a class designator exists; the seat count may be null.
	 */
	private void mapCabinClassDetails(EquipmentInformationResponse equipmentInfoResponse, DataMap cabinClassDetail) {
    if (cabinClassDetail.isThere("classDesignator")) {
    	ServiceInformationResponseImpl service = new ServiceInformationResponseImpl();
    	service.setCabin(cabinClassDetail.getString("classDesignator"));
			service.setNumberOfSeats(cabinClassDetail.getInteger("numberOfSeats"));
			equipmentInfoResponse.addCabinLayout(service);
    }
  }
	
	/**
	 * Sets the leg duration, equipment code, stop duration and gauge-change flag from legDetails,
	 * then always sets both terminals. A missing station block sets the terminal to null,
	 * replacing any value taken from comments.
	 */
	private void handleAdditionalProductDetails (DataMap dmLeg, LegInformationResponseImpl newLeg) {
		DataMap dmAdditionalInfo = dmLeg.getDataMap ("additionalProductDetails");
		if (dmAdditionalInfo.isThere("legDetails")) {
			newLeg.setFlightDuration(durationIntoMs(dmAdditionalInfo.getDataMap("legDetails").getString("duration")));
			String equipmentCode = dmAdditionalInfo.getDataMap("legDetails").getString("equipment");
			if (equipmentCode != null) {
      	EquipmentInformationResponse equipmentInformation = newLeg.getEquipmentInformationResponse();
    		if (equipmentInformation == null) {
      		equipmentInformation = new EquipmentInformationResponseImpl();
    			newLeg.setEquipmentInformationResponse(equipmentInformation);
    		}
    		equipmentInformation.setEquipmentCode(equipmentCode);
			}
      // The stop duration is read by path from the first facility description and goes through the
      // same HHMM conversion, so a non-HHMM value gives null.
      String stopDurationStr = dmAdditionalInfo.getString("/facilitiesInformation/description");
			newLeg.setStopDuration(durationIntoMs(stopDurationStr));
      // The gauge-change flag is set only when the indicator is present, and is true only when it
      // equals 2.
      Integer complexingFlightIndicator = dmAdditionalInfo.getDataMap("legDetails").getInteger("complexingFlightIndicator");
      if (complexingFlightIndicator != null)
          newLeg.setGaugeChangeRequired(complexingFlightIndicator.intValue() == 2);
		}
		String strArrivalStationInfo = "arrivalStationInfo";
		String arrivalTerminal = null;
		if (dmAdditionalInfo.isThere(strArrivalStationInfo)) {
      arrivalTerminal = dmAdditionalInfo.getDataMap(strArrivalStationInfo).getString("terminal");      
    }
		newLeg.setScheduledArrivalTerminal(arrivalTerminal);
		
		String strDepartureStationInfo = "departureStationInfo";
		String departureTerminal = null;
		if (dmAdditionalInfo.isThere(strDepartureStationInfo)) {
      departureTerminal = dmAdditionalInfo.getDataMap(strDepartureStationInfo).getString("terminal");
	  }
		newLeg.setScheduledDepartureTerminal(departureTerminal);
  }

	/**
	 * Returns INTERNATIONAL when that word appears after the start of the line. Otherwise it
	 * returns the trimmed text after TERMINAL; for example, "DEPARTS TERMINAL 2" gives "2". It
	 * returns null when neither applies or nothing follows.
	 */
	private String extractTerminalFromComment(String strComment) {
		if (strComment.indexOf(INTERNATIONAL) > 0)
			return INTERNATIONAL;
		int pos = strComment.indexOf(TERMINAL);
		if (pos > 0) {
			String strTerminalValue = strComment.substring(pos + TERMINAL.length()).trim();
			if (strTerminalValue.length() > 0)
				return strTerminalValue;
		}
		return null;
	}
}
