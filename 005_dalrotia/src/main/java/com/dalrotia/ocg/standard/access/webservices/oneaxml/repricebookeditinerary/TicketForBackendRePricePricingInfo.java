/*
 * Exposes pricing details of one fare list entry from the reprice reply. Only the tour code, fare
 * type and pricing response type are read from the reply; the other getters return null or zero.
 * Fare type is decided first by corporate identifiers and then by the fcmi indicator of the
 * pricing information.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.CorporateFareIdentifiersTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.CorporateFareInformation;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.PricingInfoInterface;

import java.util.Calendar;

public class TicketForBackendRePricePricingInfo implements PricingInfoInterface {

	/**
	 * The fare list entry that the tour code, fare type and pricing response type are read from.
	 */
	private RepricePNRReply.FareList m_ticket;

	public TicketForBackendRePricePricingInfo(RepricePNRReply.FareList ticket){
		m_ticket = ticket;
	}
	@Override
	public String getTourCode()
	{
		// The tour code is the attribute stored under TOU.
		return TicketForBackendRePriceHelper.getAttributeValue(m_ticket, "TOU");
	}

	public String getFareBasis(){
		return null;
	}
	
	public String getClassOfService(){
		return null;
	}
	
	public String getTicketDesignator() {
		return null;
	}

	
	public int getNumberOfDiscounts() {
		return 0;
	}

	@Override
	public String getDiscountCode(int index) {
		return null;
	}

	public String getPricedPTC(){
		return null;
	}


	@Override
	public String getFareType() {
		// "RP" - REGULAR FARE  
		String fareType = "RP";
		// Pricing information is dereferenced directly, so it must be present for this call.
		String fcmi = m_ticket.getPricingInformation().getFcmi();
		// "RC" - Corporate Fare
		if (hasCorporateIDs()){
			fareType = "RC";
		} else if("I".equalsIgnoreCase(fcmi) ||"M".equalsIgnoreCase(fcmi) ||"N".equalsIgnoreCase(fcmi)){
			// "RN" - NEGOTIATED FARE  
			fareType = "RN";
		}else if("F".equalsIgnoreCase(fcmi)){
			// "RV" - WEB FARE 
			fareType = "RV";
		} else if ("G".equalsIgnoreCase(fcmi)){
			// "DF" - DISCOUNT FARE
			fareType = "DF";
		} else if ("R".equalsIgnoreCase(fcmi)){
			// "RA" - RESTRICTED ADVANCE PURCHASE
			fareType = "RA";
		}
		return fareType;
	}

	@Override
	public Calendar getNonValidBeforeDate() {
		return null;

	}

	@Override
	public Calendar getNonValidAfterDate(){

		return null;
	}

	private boolean hasCorporateIDs(){
		boolean hasCorporateIDs = false;

		CorporateFareInformation corporateInfo = m_ticket.getCorporateInfo();
		if (corporateInfo != null) {
			// Null identifiers and identifiers without IDs are skipped; a null corporate info or
			// an empty identifier list gives false.
			for (int corporateFareIdentifierIndex = 0; corporateFareIdentifierIndex < corporateInfo.sizeCorporateFareIdentifiers(); corporateFareIdentifierIndex++){
				CorporateFareIdentifiersTypeI corporateFareIdentifier = corporateInfo.getCorporateFareIdentifier(corporateFareIdentifierIndex);
				if (corporateFareIdentifier != null && corporateFareIdentifier.sizeCorporateIDs() > 0) {
					// One identifier with corporate IDs is enough
					hasCorporateIDs = true;
					break;
				}
			}
		}

		return hasCorporateIDs;
	}

	@Override
	public PricingResponseTypeEnum getPricingResponseType() {
		PricingResponseTypeEnum pricingResponseTypeEnum = null;
		// Only LA and LP map to an enum, compared case-sensitively; any other value, or null,
		// returns null.
		String pricingResponseType =  m_ticket.getPricingInformation().getBestFare();

		if ("LA".equals(pricingResponseType)) {
			pricingResponseTypeEnum = PricingResponseTypeEnum.LOWEST_AVAILABLE_FARE;
		} else if ("LP".equals(pricingResponseType)) {
			pricingResponseTypeEnum = PricingResponseTypeEnum.LOWEST_FARE;
		}

		return pricingResponseTypeEnum;
	}


	@Override
	public String getFareFamily() {
		return null;
	}


	public String getFareFamilyCarrier(){
		return null;
	}
}
