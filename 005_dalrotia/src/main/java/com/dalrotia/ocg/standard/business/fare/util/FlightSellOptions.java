/*
 * Picks the sell option code used to sell each flight segment and each itinerary element. The
 * constructor reads the site parameters once and keeps them with the seat count.
 * getSellOptionForSegment then chooses HK for shuttle flights when shuttles are bookable, and
 * otherwise the site option. sellAsHL replaces either choice with HL when the class of service it
 * computes has no seat and is not on request. getSellOption combines the segments of one element
 * into a single option.
 */
package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;

public class FlightSellOptions { 

	public static final String SA_SELL_OPTION = "SA";

	public static final String ID_SELL_OPTION = "ID";

	public static final String HK_SELL_OPTION = "HK";

	public static final  String HL_SELL_OPTION = "HL";

	private static final char ON_REQUEST_STATUS = 'R';

	protected FareContext m_fareContext;

	protected int m_numberOfSeats = -1;

	protected boolean m_fareSoldOutFlight;

	protected boolean m_waitlistAllowed;

	protected boolean m_isFarInverseRBD;

	protected boolean m_isShuttleBookable;

	protected String m_siteSSOption ; 
	
	public FlightSellOptions(FareContext fareContext, int numberOfSeats) {
		m_fareContext = fareContext;
		m_numberOfSeats = numberOfSeats;
		// Each site flag stays false when its parameter comes back null, so a missing parameter
		// counts as disabled.
		Boolean fareSoldOutFlight = FareDatabaseHandler.getBooleanParameter(m_fareContext.getSiteContext(), 
				"SITE_FARE_SOLD_OUT_FLIGHT");
		if(fareSoldOutFlight != null){
			m_fareSoldOutFlight = fareSoldOutFlight.booleanValue();
		}
		Boolean waitlist = FareDatabaseHandler.getBooleanParameter(m_fareContext.getSiteContext(), 
		"SITE_BOOK_ON_WAITLIST");
		if(waitlist !=null){
			m_waitlistAllowed = waitlist.booleanValue();
		}
		Boolean isFarInverseRBD = FareDatabaseHandler.getBooleanParameter(m_fareContext.getSiteContext(), 
		"SITE_SD_FAR_INVERSE_RBD");
		if(isFarInverseRBD != null){
			m_isFarInverseRBD = isFarInverseRBD.booleanValue();
		}
		
		m_isShuttleBookable = m_fareContext.settings().isShuttleBookable();							
		m_siteSSOption = FareDatabaseHandler.getStringParameter(m_fareContext.getSiteContext(),
									 "SITE_SS_OPTION");
	}
	
	public String getSellOptionForSegment(Segment segment){
		String sellOption = null;
		
		if(m_isShuttleBookable && Boolean.TRUE.equals(segment.isShuttleFlight())){
		    sellOption = HK_SELL_OPTION;
		}else{
		    sellOption = m_siteSSOption;
		}
		
		// This check runs after the shuttle choice, so a shuttle segment that needs HL is still
		// sold as HL.
		if (sellAsHL(segment))
			sellOption = HL_SELL_OPTION;
		return sellOption;
	}	
	
	public String getSellOption(Itinerary itinerary,
								int elementIndex){
		ArrayList sellOptionList = new ArrayList();
		String selloption = null;
		Element element = itinerary.getElement(elementIndex);
		// One option is collected per segment, in segment order, so index 0 below belongs to the
		// element's first segment.
		for (int segmentIndex = 0; segmentIndex < element.getNumberOfSegments(); segmentIndex++) {
			Segment segment = element.getSegment(segmentIndex);
			
			// Computes Sell or Request action.
			selloption = getSellOptionForSegment(segment);
			
			sellOptionList.add(selloption);
		}
		
		// HL has higher priority: all segments of the same element are sold as HL
		if(sellOptionList.contains( HL_SELL_OPTION) ){
			return HL_SELL_OPTION;
		}
		
		// The element must have at least one segment; with none, the list is empty and get(0)
		// throws.
		return  (String) sellOptionList.get(0); // return the option of the first segment in a element
	}
	
	
	
	
	/**
	 * Tells whether the segment must be sold as HL: the class of service to sell
	 * has no seat available and is not on request.
	 * 
	 * @param segment flight segment
	 * @return true if the segment must be sold as HL
	 */
	protected boolean sellAsHL(Segment segment) {
		boolean HLneeded = false;
		try {
			String classOfServiceToSell = null;
			
			// The class to sell depends on the requested seat count and the three site flags read
			// in the constructor; a failure here jumps to the catch blocks and leaves HLneeded
			// false.
			classOfServiceToSell =
                    segment.computeClassOfService(
                            m_numberOfSeats,
                            m_fareSoldOutFlight,
                            m_waitlistAllowed, 
                            m_isFarInverseRBD);
			
			boolean foundMatch = false;

			for (int cabinCounter = 0; cabinCounter < segment.getNumberOfInputCabin(); cabinCounter++) {

				Cabin cabin = segment.getInputCabinAt(cabinCounter);

				for (int RBDCounter = 0; RBDCounter < cabin.getNumberOfClassOfService(); RBDCounter++) {

					ClassOfService RBD = cabin.getClassOfServiceAt(RBDCounter);

					if (RBD.getRbdCode().equals(classOfServiceToSell)) {

						foundMatch = true;

						// Only the first status character is tested. A digit 1 to 9 means the
						// class can be sold normally, and 'R' means on request. Any other
						// character, or '0', makes HL needed: "4" gives false, "R" gives false,
						// "0" gives true.
						char RBDstatus = RBD.getStatus().charAt(0);

						if (((!Character.isDigit(RBDstatus)) || (RBDstatus == '0')) && (ON_REQUEST_STATUS != RBDstatus)) {
							
							HLneeded = true;
						}

					}

					// Only the first cabin/RBD pair that matches the computed class is examined;
					// both loops stop once it is found.
					if (foundMatch) {
						break;
					}
				}

				if (foundMatch) {
					break;
				}
			}

		} catch (FareBaseException fbe) {
			// Any exception is logged and the method returns false, so the caller keeps the HK or
			// site option.
			FunctionalLogger.log(
					this,
					6,
					"Faring",
					-1,
					"BundleLongSellItinerary, sellAsHL: problem when computing class of service (RBD not found)");
		} catch (Exception e) {
			Log.warning(this, "Problem occurred in BundleLongSellRItinerary, sellAsHL()", e);
		}
		return HLneeded;
	}	
}
