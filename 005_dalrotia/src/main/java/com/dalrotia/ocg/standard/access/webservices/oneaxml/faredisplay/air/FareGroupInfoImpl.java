package com.dalrotia.ocg.standard.access.webservices.oneaxml.faredisplay.air;

import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.ConversionRate;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.DisplayFaresForCityPairReply;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.QuantityDetails;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.RoutingInformationTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.TransportIdentifierTypeI;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The routing accessors take a routingInfoIndex, which is a position in fareRoutingMap's entry
 * iteration order. An index stays meaningful across calls only while that order does not change.
 * Keys are read as follows: "514" holds mandatory via points, "501" marks a non-stop routing, and
 * any other non-null key holds permitted via points. Non-null values are cast to
 * RoutingInformationTypeI.
 */
public class FareGroupInfoImpl implements FareInfo {

	// reply to getAirline, getMaximumPermittedMileage, getCurrency, getTicketedPointMileage
	private DisplayFaresForCityPairReply.FlightDetails apiFlightDetails;
	// reply to getRoutingId, hasMoreRoutingInfo, isRoutingNonStop, getNumberOfPermittedViaPoints, getPermittedViaPoint, 
	// getNumberOfMandatoryViaPoints, getMandatoryViaPoint, getNumberOfFreeTextNotifications, getFreeTextNotification, hasDetailedRoutingInfo,
	// getNumberOfRoutingInfos
	private Map<String, Object> fareRoutingMap;
	
	// CONSTRUCTOR //
	public FareGroupInfoImpl(DisplayFaresForCityPairReply.FlightDetails flightDetails, Map<String, Object> fareRoutingMap) {
		
		this.apiFlightDetails = flightDetails;
		this.fareRoutingMap = fareRoutingMap;
		
		
	}
	
	/////////////////////////////////////////////////////////////////////////////
	//START IMPLEMENTATION OF FARE INFO INTERFACE METHODS                    ////
	/////////////////////////////////////////////////////////////////////////////
	
	
	/**
	 * Returns airline on which the ticket is valid.<br>
	 * The following objects MAY be present:
	 * <ul>
	 *   <li><strong>Fare</strong>.</li>
	 * </ul>
	 * @return String the airline on which the ticket is valid.
	 */
	@Override
	public String getAirline() {
		
		String airline = null;
		
		List<TransportIdentifierTypeI> airlineInfo = apiFlightDetails.getTransportServices();
		
		if(null != airlineInfo) {
			
			int nbTransportServiceInfos =  apiFlightDetails.getTransportServices().size();
			if (nbTransportServiceInfos > 0) {
				// Only the marketing company of the first transport service is used.
				airline = apiFlightDetails.getTransportService(0).getCompanyIdentification().getMarketingCompany();			
			}
		}
		
		return airline;
		
	}
	
	/**
	 * Returns the currency code in which this fare is sold.<br>
	 * The following objects MAY be present:
	 * <ul>
	 *   <li><strong>Fare</strong>.</li>
	 * </ul>
	 * @return String the currency code in which this fare is sold.
	 */
	@Override
	public String getCurrency() {
		
		ConversionRate currencyData = apiFlightDetails.getAmountConversion();
		
		// Both levels are checked, so a reply without conversion details gives null rather than
		// failing.
		if (currencyData != null && currencyData.getConversionRateDetails() != null) {
			
			return currencyData.getConversionRateDetails().getCurrency();
			
		} else {
			
			return null;
			
		}
		
	}
	
	//Additional Info.
	
	
	/**
	 * Returns the maximum permitted mileage.
	 * @return maximum permitted mileage.
	 */
	@Override
	public Integer getMaximumPermittedMileage() {
		
		Integer maxPermittedMileage = null;
		
		if (apiFlightDetails.getQuantityValue() != null) {
			
			List mileageInfoList = apiFlightDetails.getQuantityValue().getQuantityDetails();
			
			if (mileageInfoList != null) {
				
				int iNbQuantityDetails = mileageInfoList.size();
				
				for (int i = 0; i < iNbQuantityDetails; i++) {
					
					QuantityDetails currentQuantityDetails = apiFlightDetails.getQuantityValue().getQuantityDetail(i);
					
					String qualifier = currentQuantityDetails.getQualifier();
					
					// The first detail with qualifier "700" wins, with case ignored. The value is
					// converted with intValue, which drops any fraction, so 1234.9 gives 1234.
					if(qualifier.equalsIgnoreCase("700")){
						
						maxPermittedMileage = currentQuantityDetails.getValue().intValue();
						
						break;
						
					}
					
				}
				
			}
			
		}
		
		return maxPermittedMileage;
		
	}
		
	/**
	 * Returns maximum permitted mileage for the ticketed point corresponding to this instance.
	 * @return the maximum permitted mileage for the ticketed point corresponding to this instance.
	 */
	@Override
	public Integer getTicketedPointMileage() {
		
		Integer ticketedPointMileage = null;
		
		if(apiFlightDetails.getQuantityValue() != null) {
			
			List mileageInfoList = apiFlightDetails.getQuantityValue().getQuantityDetails();
			
			if(mileageInfoList != null) {
				
				int iNbQuantityDetails = mileageInfoList.size();
				
				for(int i = 0; i < iNbQuantityDetails; i++) {
					
					QuantityDetails currentQuantityDetails = apiFlightDetails.getQuantityValue().getQuantityDetail(i);
					
					String qualifier = currentQuantityDetails.getQualifier();
					
					// This is the same scan as getMaximumPermittedMileage but for qualifier "701";
					// the first match wins.
					if(qualifier.equalsIgnoreCase("701")){
						
						ticketedPointMileage = currentQuantityDetails.getValue().intValue();
						
						break;
						
					}
					
				}
				
			}
			
		}
		
		return ticketedPointMileage;
		
	}
	
	/**
	 * Returns the free text notification value; always null here.
	 * @param routingInfoIndex
	 * @param freeTextNotificationIndex
	 */
	@Override
	public String getFreeTextNotification(int routingInfoIndex, int freeTextNotificationIndex) {
		
		return null;
		
	}
	
	/**
	 * Returns the station of the mandatory via point.
	 * @param routingInfoIndex
	 * @param mandatoryViaPointIndex
	 */
	@Override
	public String getMandatoryViaPoint(int routingInfoIndex, int mandatoryViaPointIndex) {
		
		// The loop walks entries until it reaches routingInfoIndex. An index that is negative or
		// not below the map size ends the loop and returns null.
		Set routingSet = fareRoutingMap.entrySet();
		Iterator it = routingSet.iterator();
		
		int internalCount = 0;
			
		while (it.hasNext()) {
			
			if (internalCount == routingInfoIndex) {
				
				Map.Entry<String, Object> currentRoutingEntry = (Map.Entry<String, Object>) it.next();
				
				String currentRoutingId = currentRoutingEntry.getKey();
				
				// Only a "514" entry yields mandatory via points. For any other key the result is
				// null, even if that key has routing details.
				if(currentRoutingId != null && currentRoutingId.equalsIgnoreCase("514")) {
					
					Object currentViaPointsList = currentRoutingEntry.getValue();
					
					if(currentViaPointsList != null) {
						
						// mandatoryViaPointIndex is passed straight to getRoutingDetail, with no
						// range check here.
						return ((RoutingInformationTypeI) currentViaPointsList).getRoutingDetail(mandatoryViaPointIndex).getStation();
						
					} else {
						return null;
					}
					
					
				} else {
					
					return null;
					
				}
					
				 
			} else {
								
				it.next();
				
				internalCount++;
			}
			
		}
		
		return null;
		
	}
	
	/**
	 * Returns the number of free text notification(s); always 0 here.
	 * @param routingInfoIndex
	 */
	@Override
	public int getNumberOfFreeTextNotifications(int routingInfoIndex) {
		
		return 0;
		
	}
	
	/**
	 * Returns the number of Mandatory via point(s).
	 * @param routingInfoIndex
	 */
	@Override
	public int getNumberOfMandatoryViaPoints(int routingInfoIndex) {
		
		Set routingSet = fareRoutingMap.entrySet();
		Iterator it = routingSet.iterator();
		
		int internalCount = 0;
			
		while (it.hasNext()) {
			
			if (internalCount == routingInfoIndex) {
				
				Map.Entry currentRoutingEntry = (Map.Entry) it.next();
				
				String currentRoutingId = (String) currentRoutingEntry.getKey();
				
				// This counts details only for a "514" entry. Every other key, a null value or an
				// out-of-range index gives 0.
				if(currentRoutingId != null && currentRoutingId.equalsIgnoreCase("514")) {
					
					Object currentViaPointsList = currentRoutingEntry.getValue();
					
					if(currentViaPointsList != null) {
						
						return ((RoutingInformationTypeI) currentViaPointsList).getRoutingDetails().size();
						
					} else {
						return 0;
					}
					
					
				} else {
					
					return 0;
					
				}
					
				 
			} else {
								
				it.next();
				
				internalCount++;
			}
			
		}
		
		return 0;
		
	}

	/**
	 * Returns the number of permitted via point(s).
	 * @param routingInfoIndex
	 */
	@Override
	public int getNumberOfPermittedViaPoints(int routingInfoIndex) {
		
		Set routingSet = fareRoutingMap.entrySet();
		Iterator it = routingSet.iterator();
		
		int internalCount = 0;
			
		while (it.hasNext()) {
			
			if (internalCount == routingInfoIndex) {
				
				Map.Entry<String, Object> currentRoutingEntry = (Map.Entry<String, Object>) it.next();
				
				String currentRoutingId = currentRoutingEntry.getKey();
				
				// Both "514" and "501" are left out, so every remaining non-null key is counted as
				// permitted via points.
				if(currentRoutingId != null && !currentRoutingId.equalsIgnoreCase("514") && !currentRoutingId.equalsIgnoreCase("501")) {
					
					Object currentViaPointsList = currentRoutingEntry.getValue();
					
					if(currentViaPointsList != null) {
						
						return ((RoutingInformationTypeI) currentViaPointsList).getRoutingDetails().size();
					
					} else {
						return 0;
					}
					
					
				} else {
					
					return 0;
					
				}
					
				 
			} else {
								
				it.next();
				
				internalCount++;
			}
			
		}
		
		return 0;
		
	}
	
	/**
	 * Returns the number of RoutingInfo(s).
	 */
	@Override
	public int getNumberOfRoutingInfos(){
		
		// This counts every entry, including "501" and "514", so it matches the index range that
		// the per-index accessors accept.
		return fareRoutingMap.size();
		
	}
	
	/**
	 * Returns the permitted via point.
	 * @param routingInfoIndex
	 * @param permittedViaPointIndex
	 */
	@Override
	public String getPermittedViaPoint(int routingInfoIndex, int permittedViaPointIndex) {

		Set<Map.Entry<String, Object>> routingSet = fareRoutingMap.entrySet();
		Iterator<Map.Entry<String, Object>> it = routingSet.iterator();
		
		int internalCount = 0;
			
		while (it.hasNext()) {
			
			if (internalCount == routingInfoIndex) {
				
				Map.Entry<String, Object> currentRoutingEntry = it.next();
				
				String currentRoutingId = currentRoutingEntry.getKey();
				
				// This uses the same key rule as getNumberOfPermittedViaPoints, so a count above
				// zero there means this lookup reads a detail.
				if(currentRoutingId != null && !currentRoutingId.equalsIgnoreCase("514") && !currentRoutingId.equalsIgnoreCase("501")) {
					
					Object currentViaPointsList = currentRoutingEntry.getValue();
					
					if(currentViaPointsList != null) {
					
						return ((RoutingInformationTypeI) currentViaPointsList).getRoutingDetail(permittedViaPointIndex).getStation();
						
					} else {
						return null;
					}
					
					
				} else {
					
					return null;
					
				}
					
				 
			} else {
								
				it.next();
				
				internalCount++;
			}
			
		}
		
		return null;
		
	}
	
	/**
	 * Returns the routing id at the given index.
	 * @param routingInfoIndex
	 */
	@Override
	public String getRoutingId(int routingInfoIndex) {
		
		Set routingSet = fareRoutingMap.entrySet();
		Iterator it = routingSet.iterator();
		
		int internalCount = 0;
			
		while (it.hasNext()) {
			
			if (internalCount == routingInfoIndex) {
				
				Map.Entry currentRoutingEntry = (Map.Entry) it.next();
				
				// Returns null for an index out of range, and also for an entry whose key is null.
				return (String) currentRoutingEntry.getKey();
					
				 
			} else {
								
				it.next();
				
				internalCount++;
			}
			
		}
		
		return null;
		
		
	}

	/**
	 * Returns true if the Routing Info at the specified index contains detailed routing information.
	 * @param routingInfoIndex 
	 */
	@Override
	public boolean hasDetailedRoutingInfo(int routingInfoIndex) {
		
		Set routingSet = fareRoutingMap.entrySet();
		Iterator it = routingSet.iterator();
		
		int internalCount = 0;
			
		while (it.hasNext()) {
			
			if (internalCount == routingInfoIndex) {
				
				Map.Entry currentRoutingEntry = (Map.Entry) it.next();
				
				// Any key counts here, including "501", provided its value is non-null.
				Object currentViaPointsList = currentRoutingEntry.getValue();
				
				if(currentViaPointsList != null) {
					
					return true;
					
				} else {
					
					return false;
					
				}
					
				 
			} else {
								
				it.next();
				
				internalCount++;
			}
			
		}
		
		return false;

	}

	/**
	 * Returns false. 
	 */
	@Override
	public boolean hasMoreRoutingInfo() {
		
		return false;
		
	}

	/**
	 * Returns true if the specified indexed routing info is direct (non-stop). Otherwise false is returned.
	 * @param routingInfoIndex 
	 */
	@Override
	public boolean isRoutingNonStop(int routingInfoIndex){
		
		Set routingSet = fareRoutingMap.entrySet();
		Iterator it = routingSet.iterator();
		
		int internalCount = 0;
			
		while (it.hasNext()) {
			
			if (internalCount == routingInfoIndex) {
				
				Map.Entry currentRoutingEntry = (Map.Entry) it.next();
				
				String currentRoutingId = (String) currentRoutingEntry.getKey();
				
				// The value of the entry is ignored; only the key "501" makes a routing non-stop.
				if(currentRoutingId != null && currentRoutingId.equalsIgnoreCase("501")) {
					
					return true;
					
				} else {
					
					return false;
					
				}
					
				 
			} else {
								
				it.next();
				
				internalCount++;
			}
			
		}
		
		return false;
		
	}
	/////////////////////////////////////////////////////////////////////////////
	//END IMPLEMENTATION OF FARE INFO INTERFACE METHODS                      ////
	/////////////////////////////////////////////////////////////////////////////
	
}
