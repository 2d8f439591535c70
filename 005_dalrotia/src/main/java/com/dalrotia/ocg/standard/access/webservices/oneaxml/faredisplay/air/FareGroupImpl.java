package com.dalrotia.ocg.standard.access.webservices.oneaxml.faredisplay.air;

import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.DateAndTimeDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.DateAndTimeInformationTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.DisplayFaresForCityPairReply;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.price.RoundingSignificanceEnum;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusGlobalRoutingIndicatorMapper;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo;
import com.dalrotia.ocg.standard.access.util.date.DateServices;

import java.util.Date;
import java.util.Map;

/**
 * Contains information about fare conversion, date filing, and routing information.
 *
 */
public class FareGroupImpl implements FareGroup {

	// reply to getDestinationLocation, getFareInfo, getOriginLocation, getNotValidAfterDate, getNotValidBeforeDate, getFlightDetailsDate
	private DisplayFaresForCityPairReply.FlightDetails flightDetails;
	// reply to getRoutingId, hasMoreRoutingInfo, isRoutingNonStop, getNumberOfPermittedViaPoints, getPermittedViaPoint, 
	// getNumberOfMandatoryViaPoints, getMandatoryViaPoint, getNumberOfFreeTextNotifications, getFreeTextNotification, 
	// hasDetailedRoutingInfo, getNumberOfRoutingInfos
	private Map<String, Object> fareRoutingMap;
	
	// CONSTRUCTOR //
	/**
	 * Constructs a default object implementation of the FareGroup interface.
	 */
	public FareGroupImpl(DisplayFaresForCityPairReply.FlightDetails flightDetails, Map<String, Object> fareRoutingMap) {
		
		// Both references are stored as given, not copied; every getter indexes into this same
		// reply object, and the map is handed on unchanged to FareGroupInfoImpl.
		this.flightDetails = flightDetails;
		this.fareRoutingMap = fareRoutingMap;
	}
	
	/////////////////////////////////////////////////////////////////////////////
	//START IMPLEMENTATION OF FARE GROUP INTERFACE METHODS                   ////
	/////////////////////////////////////////////////////////////////////////////
	
	
	/**
	 * Returns the destination location code for the travel corresponding to this fare group.<br>
	 * The following objects MAY be present:
	 * <ul>
	 *   <li><strong>FareGroup</strong>.</li>
	 * </ul> 
	 * @return the destination location code of the travel corresponding to this group of fares.
	 */
	@Override
	public String getDestinationLocation() {
		
		// Only the first OdiGrp is read, so the reply must hold at least one; the same holds for
		// getOriginLocation.
		return flightDetails.getOdiGrp(0).getOriginDestination().getDestination();
		
	}
	
	/**
	 * Returns the FareInfo built from this group's flight details and routing information.
	 * <br>
	 * @return the FareInfo of this group.
	 */
	@Override
	public FareInfo getFareInfo() {
		
		// A new instance is built on each call, but all instances share this group's reply object
		// and routing map.
		return new FareGroupInfoImpl(flightDetails, fareRoutingMap);
		
	}
	
	/**
	 * Returns the Global Direction Indicator to which this instance of FareGroup corresponds.
	 * @see GlobalDirectionIndicatorEnum
	 * @return the value of the Global Direction Indicator
	 */
	@Override
	public GlobalDirectionIndicatorEnum getGlobalDirectionIndicator() {
		
		// Only the movement of the first qualification fare detail decides the direction.
		return AmadeusGlobalRoutingIndicatorMapper.getGlobalDirectionEnumFromCSMvtType(flightDetails.getQualificationFareDetail(0).getMovement());

	}
	
	/**
	 * Returns the origin location code for the travel corresponding to this fare group.<br>
	 * The following objects MAY be present:
	 * <ul>
	 *   <li><strong>FareGroup</strong>.</li>
	 * </ul> 
	 * @return the origin location code of the travel corresponding to this fare group.
	 */
	@Override
	public String getOriginLocation() {
		
		return flightDetails.getOdiGrp(0).getOriginDestination().getOrigin();
		
	}
	
	/**
	 * Returns the latest date for the validity of the ticket.
	 * @return the latest date for the validity of the ticket.
	 */
	@Override
	public Date getNotValidAfterDate() {
		
		// Qualifier "A" selects the upper validity bound. Case does not matter, because
		// getFlightDetailsDate compares ignoring case.
		return getFlightDetailsDate("A");
		
	}
	
	/**
	 * Returns the earliest date for the validity of the ticket.
	 * @return the earliest date for the validity of the ticket.
	 */
	@Override
	public Date getNotValidBeforeDate() {
		
		// Qualifier "B" selects the lower validity bound.
		return getFlightDetailsDate("B");
		
	}
	
	/**
	 * Returns the date associated with the given date qualifier.
	 * @param qualifier
	 * @return the date associated with the given date qualifier, or null if none matches.
	 */
	public Date getFlightDetailsDate(String qualifier) {
		
		// Only the first OdiGrp and its first FlightDateAndTime are examined; a qualifier that
		// appears only in later entries is never found.
		DisplayFaresForCityPairReply.FlightDetails.OdiGrp flightDateAndTimeDetails = flightDetails.getOdiGrp(0);				
		Date foundDate = null;
		
		if (!flightDateAndTimeDetails.getFlightDateAndTimes().isEmpty()) {
			
			DateAndTimeInformationTypeI flightDateAndTime = flightDateAndTimeDetails.getFlightDateAndTime(0);
			
			int nbDateInfos = flightDateAndTime.getDateAndTimeDetails().size();
			
			for (int i = 0; i < nbDateInfos; i++) {
				
				DateAndTimeDetailsTypeI currentDateAndTimeDetail = flightDateAndTime.getDateAndTimeDetail(i);
				
				// Matching ignores case and the first matching detail wins. A null qualifier
				// argument never matches, because equalsIgnoreCase(null) is false, so the result
				// is null.
				if (flightDateAndTime.getDateAndTimeDetail(i).getQualifier().equalsIgnoreCase(qualifier)) {

					// The date text must be day, month and two-digit year with no separators, for
					// example "150624".
					foundDate = DateServices.formatDateFromString(currentDateAndTimeDetail.getDate(), "ddMMyy");
					
					break;												
				}
			}											
		}
		
		return foundDate;		
		
	}
	
	//Additional Info.	 	
	
	/**
	 * Returns the rounding significance of the conversion rate.
	 * @return the rounding significance of the conversion rate.
	 */
	@Override
	public RoundingSignificanceEnum getConversionMeasurementSignificance() {
		
		// This assumes ConversionRateDetails is present whenever AmountConversion is, since it is
		// dereferenced without a check.
		if (flightDetails.getAmountConversion() != null) {
			
			String conversionSignificance = flightDetails.getAmountConversion().getConversionRateDetails().getMeasurementSignificance();
			
			if (conversionSignificance == null) {
				
				return null;
				
			} else if (conversionSignificance.equals("700")) {
				
				return RoundingSignificanceEnum.UP;
				
			} else if (conversionSignificance.equals("701")) {
				
				return RoundingSignificanceEnum.DOWN;
				
			} else if (conversionSignificance.equals("702")) {
				
				return RoundingSignificanceEnum.OFF_TO_CLOSEST;
				
			} else if (conversionSignificance.equals("A")) {
				
				return RoundingSignificanceEnum.ACTUAL;
				
			} else if (conversionSignificance.equals("P")) {
				
				return RoundingSignificanceEnum.PROVISIONAL;
			} 
			
		}
		
		return null;
		
	}
	
	/**
	 * Returns pricing amount of the conversion rate.
	 * @return pricing amount of the conversion rate
	 */
	@Override
	public Float getConversionPricingAmount() {
		
		if (flightDetails.getAmountConversion() != null) {
			
			return flightDetails.getAmountConversion().getConversionRateDetails().getPricingAmount();
			
		} else {
			
			return null;
			
		}
		
	}
	
	/**
	 * Returns the Conversion Rate Type
	 * @return the conversion rate type
	 */
	@Override
	public String getConversionRateType(){
		
		if (flightDetails.getAmountConversion() != null) {
			
			return flightDetails.getAmountConversion().getConversionRateDetails().getRate();
			
		} else {
			
			return null;
			
		}
		
	}
	
	
	/**
	 * Returns the conversion currency.
	 * @return the conversionCurrency
	 */
	@Override
	public String getConversionConversionCurrency(){
		
		if (flightDetails.getAmountConversion() != null) {
			
			return flightDetails.getAmountConversion().getConversionRateDetails().getCurrency();
			
		} else {
			
			return null;
			
		}
		
	}
	
	/**
	 * Returns the Measurement significance value.
	 * @return the measurement significance value
	 */
	@Override
	public Float getConversionMeasurementSignificanceValue(){
		
		if (flightDetails.getAmountConversion() != null) {
			
			return flightDetails.getAmountConversion().getConversionRateDetails().getMeasurementValue();
			
		} else {
			
			return null;
			
		}
		
	}
	
	/////////////////////////////////////////////////////////////////////////////
	//END IMPLEMENTATION OF FARE GROUP INTERFACE METHODS                     ////
	/////////////////////////////////////////////////////////////////////////////

	
	
}
