/*
 * Builds the TicketInfo summary of a ticket from either source type. The target is created only
 * when there is something to record. With a null target and an empty source the result stays null,
 * and TicketFiller relies on that to skip attaching it. Each source item becomes one
 * AdditionalPricingInfo appended to the target, in source order.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfoTypeEnum;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketInfo;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.FreeTextMessage;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ReadOnlyIterator;

import java.util.Calendar;

public class TicketInfoFiller {

	public static TicketInfo fill(TicketInfo target, TicketInterface source, FillContext ctx) {
		Calendar ltd = source.getLastTicketingDate();
		if (ltd != null) {
			if (target == null)
				target = new TicketInfo();
			target.setLastTicketingDate(ltd.getTime());
		}
		if (source.getNumberOfMessages() > 0) {
			if (target == null)
				target = new TicketInfo();
			for (int i=0; i<source.getNumberOfMessages(); i++) {
				AdditionalPricingInfo msg = new AdditionalPricingInfo();
				// Codes 1 to 5 map to message types. Any other code leaves the type unset, but the
				// message text is still added, so no message is dropped.
				switch(source.getMessageType(i)) {
					case 1: msg.setType(AdditionalPricingInfoTypeEnum.LAST_TICKETING_DATE_MESSAGE); break;
					case 2: msg.setType(AdditionalPricingInfoTypeEnum.ENDORSEMENT_MESSAGE); break;
					case 3: msg.setType(AdditionalPricingInfoTypeEnum.MILEAGE_BREAKDOWN_MESSAGE); break;
					case 4: msg.setType(AdditionalPricingInfoTypeEnum.PAYMENT_RESTRICTIONS_MESSAGE); break;
					case 5: msg.setType(AdditionalPricingInfoTypeEnum.COMMISION_INFO_MESSAGE); break;
				}
				msg.addDescription(source.getMessage(i));
				target.addAdditionalInfo(msg);
			}
		}
		
		return target;
	}

	/**
	 * Additional infos are added in a fixed order: free-text messages first, then the endorsement
	 * message.
	 */
	public static TicketInfo fill(TicketInfo target, Ticket source, FillContext ctx) {
		Calendar ltd = source.getLastTicketingDate();
		if (ltd != null) {
			if (target == null)
				target = new TicketInfo();
			target.setLastTicketingDate(ltd.getTime());
		}
		if (source.hasWaiver()) {
			if (target == null)
				target = new TicketInfo();
			// Reached only when the waiver flag is true, so this always stores true. A false flag
			// neither creates the target nor sets the field.
			target.setHasWaiver(source.hasWaiver());
		}

		if(source.getNumberOfFreeTextAdditionalMessages() > 0 ){
			if (target == null)
				target = new TicketInfo();
			ReadOnlyIterator it = source.getFreeTextAdditionalMessageIterator();
			while(it.hasNext()){
				// Free-text messages carry only a description; no type is set on them.
				FreeTextMessage freeText = (FreeTextMessage)it.next();
				AdditionalPricingInfo msg = new AdditionalPricingInfo();
				msg.addDescription(freeText.getMessage());
				target.addAdditionalInfo(msg);
			}
		}
		
		String endorseMessage = source.getEndorseMessage();
		// An endorsement message, even an empty string, is added as a typed ENDORSEMENT_MESSAGE
		// entry.
		if (endorseMessage != null){
			if (target == null)
				target = new TicketInfo();
			AdditionalPricingInfo msg = new AdditionalPricingInfo();
			msg.setType(AdditionalPricingInfoTypeEnum.ENDORSEMENT_MESSAGE);
			msg.addDescription(endorseMessage);
			target.addAdditionalInfo(msg);
		}

		return target;
	}

}
