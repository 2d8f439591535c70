/*
 * Converts a PNR tickets entity into an object-model ticket group: the total price, per-element
 * availability-context flags, fees, the per-traveller tickets and their fees. It relies on the
 * adapter context already mapping entity elements and travellers to their object-model
 * counterparts. Tax fees on tickets get the ticket's currency where their own currency is
 * incomplete. Travellers holding Spanish resident credentials become customer discounts inside a
 * fare context on the group.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.PricingElementInfo;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFeeHiddenInEnum;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.LocalMarketCredentials;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeHidden;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.util.CurrencyFormat;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class PnrTicketsConverter {
	
	private PnrTicketsConverter() {
		super();
	}

	/**
	 * Works in stages: price, availability-context flags, the PNR-level fee, each ticket with its
	 * fees, and the resident discounts.
	 */
	public static PNRTicketGroup convertPnrTickets(PnrTickets pnrTicket, AdapterContext adapterContext) {
		CurrencyFormat currencyFormat = adapterContext.getCurrencyFormat();

		PNRTicketGroup pnrTicketGroup = new PNRTicketGroup();
		pnrTicketGroup.setPrice(AmountConverter.convertAmount(pnrTicket.getAmount(), currencyFormat, 1, false,
				adapterContext));
		// Each key is an entity Element that must already have an object-model counterpart in the
		// adapter context. The flag is stored under that element's internal id in decimal, so id 7
		// becomes "7".
		Map availabilityContextUse = pnrTicket.getIsAvailabilityContextUsed();
		// it could be null
		if (availabilityContextUse != null) {
			for (Iterator i = availabilityContextUse.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				PricingElementInfo pricingElementInfo = adapterContext.getObjectModelElementFromEntityElement((Element) entry.getKey());
				
				// keyed by the element internal id
				pnrTicketGroup.putIsAvailabilityContextUsed(Integer.toString(pricingElementInfo.getInternalId().intValue()), (Boolean) entry.getValue());
			}
		}

		// this is fee at PNR Ticket level, so, it has to be set in list of fees at PNRTicketGroup level

		// Fee at PNR
		if (pnrTicket.hasApplicableFee()) {
			Iterator applicableFeeIterator = pnrTicket.applicableFeeIterator();
			// Only the first fee is read; any further PNR-level fees are not converted.
			ApplicableFee applicableFee = (ApplicableFee) applicableFeeIterator.next();
			// conversion of Fee
			com.dalrotia.ocg.objectmodel.common.price.ApplicableFee newApplicableFee = convertApplicableFee(applicableFee);
			// set Fee
			pnrTicketGroup.addApplicableFee(newApplicableFee);
		}
		//at this moment just one applicable fee per PNRTicket exists

		PnrTickets.TicketIterator ticketIterator = pnrTicket.ticketIterator();
		while (ticketIterator.hasNext()) {
			Ticket ticket = ticketIterator.next();
			// Each ticket is converted with the same currency format taken from the context at the
			// start.
			com.dalrotia.ocg.objectmodel.common.ticket.Ticket newTicket = TicketConverter.convertTicket(ticket, adapterContext, currencyFormat, false);

			// Fee at Ticket
			if (ticket.hasApplicableFee()) {
				for (Iterator applicableFeeIterator = ticket.applicableFeeIterator(); applicableFeeIterator.hasNext();) {
					ApplicableFee applicableFee = (ApplicableFee) applicableFeeIterator.next();
					//conversion of Fee
					com.dalrotia.ocg.objectmodel.common.price.ApplicableFee newApplicableFee = convertApplicableFee(applicableFee);
					
					 //set currency in case of tax
					CodeDescriptor ticketCurrency = newTicket.getPricePerTraveller().getAmount().getCurrency();
					// A type code of "0" marks a tax, per the surrounding comments. For such a
					// fee, every value with an amount whose currency is null or lacks a code or a
					// name gets the ticket's currency; values without an amount are left alone.
					if (newApplicableFee.getType().getCode().equalsIgnoreCase("0")){
						//in Case of TAX set Fee
						//check for currency
						for (Iterator valuesIterator = newApplicableFee.getValuesIterator(); valuesIterator.hasNext();) {
							FeeValue fVal = (FeeValue) valuesIterator.next();
							if (fVal.getAmount() != null){
								//check if Code and Name are setted
								CodeDescriptor currency = fVal.getAmount().getCurrency();
								if(currency != null && currency.getCode() != null && currency.getName() != null )
									//well set
									continue;
								else
									fVal.getAmount().setCurrency(ticketCurrency);
							}
						}
					}
					//set Fee
					newTicket.addApplicableFee(newApplicableFee);
				}
			}
			// Added after its fees are attached, so the ticket in the group already carries them.
			pnrTicketGroup.addTravellerPricing(newTicket);
		}

		// building context in SEM needed by Spanish Residents

		TravellerGroup tGroup = pnrTicket.getTravellerGroup();
		// A null group, a null traveller collection or a null traveller is skipped; only
		// travellers with credentials named SPANISH_RESIDENT produce a discount.
		if (tGroup != null) {
			Collection tCollection = tGroup.getTravellers();
			if (tCollection != null) {
				Iterator travellerIterator = tCollection.iterator();
				while (travellerIterator.hasNext()) {
					Traveller currentTraveller = (Traveller) travellerIterator.next();
					if (currentTraveller != null) {
						DiscountCredentials resDiscountCredentials = currentTraveller.getDiscountCredentialsByName("SPANISH_RESIDENT");
						if (resDiscountCredentials != null) {
							CustomerDiscount customerDiscount = new CustomerDiscount();
							customerDiscount.setType(CustomerDiscountTypeEnum.SpanishResident);
							CodeDescriptor discountCode = new CodeDescriptor();
							discountCode.setCode(resDiscountCredentials.getDiscountCode());
							customerDiscount.setCode(discountCode);

							LocalMarketCredentials additionalData = new LocalMarketCredentials();
							additionalData.setPaxCategory(resDiscountCredentials.getPaxCategory());
							additionalData.setIdCardNumber(resDiscountCredentials.getIDCardNum());
							customerDiscount.setAdditionalData(additionalData);

							// building clone of the traveller for reuse
							try {
								// The traveller's object-model counterpart from the context is
								// deep-cloned, and its id is replaced by the entity reference
								// number. If lookup or cloning throws, the discount is still
								// added, just with no customer.
								com.dalrotia.ocg.objectmodel.common.traveller.Traveller SEMclonedTraveller =
									(com.dalrotia.ocg.objectmodel.common.traveller.Traveller)
											adapterContext.getObjectModelTravellerFromEntityTraveller(currentTraveller).deepClone();
								SEMclonedTraveller.setId(currentTraveller.getReferenceNumber());
								customerDiscount.addCustomer(SEMclonedTraveller);
							} catch (Exception e) {
							}

							//building context required to transport discount info to SEM
							PricingContext fareContext = pnrTicketGroup.getFareContext();
							if (fareContext == null) {
								fareContext = new PricingContext();
								pnrTicketGroup.setFareContext(fareContext);
							}
							PricingOption pricingOption = fareContext.getPricingOption();
							if (pricingOption == null) {
								pricingOption = new PricingOption();
								fareContext.setPricingOption(pricingOption);
							}
							PricingCustomerOption pricingCustomerOption = pricingOption.getPricingCustomerOption();
							if (pricingCustomerOption == null) {
								pricingCustomerOption = new PricingCustomerOption();
								pricingOption.setPricingCustomerOption(pricingCustomerOption);
							}
							pricingCustomerOption.addCustomerDiscount(customerDiscount);
						}
					}
				}
			}
		}

		return pnrTicketGroup;
	}

	/**
	 * 
	 * @param applicableFee OCG ApplicableFee
	 * @return OM ApplicableFee
	 */
	private static com.dalrotia.ocg.objectmodel.common.price.ApplicableFee convertApplicableFee(ApplicableFee applicableFee) {
		// Base fee fields are filled by ConversionUtils; only the first additional-information
		// entry is used.
		com.dalrotia.ocg.objectmodel.common.price.ApplicableFee newApplicableFee = new com.dalrotia.ocg.objectmodel.common.price.ApplicableFee();
		ConversionUtils.convertToObjectModelFee(applicableFee, newApplicableFee);

		if (applicableFee.hasAdditionalInformation()) {
			ApplicableFeeAdditionalInfo additionalInfo = (ApplicableFeeAdditionalInfo) applicableFee.getAdditionalInformation(0);
			newApplicableFee.setAdditionalInfo(createApplicableFeeAdditionalInfo(additionalInfo));
		}

		newApplicableFee.setFeeToBeHidden(applicableFee.feeToBeHidden());
		// Only a hide-in value equal to TAX maps to TAX; null or any other value maps to FARE.
		if (applicableFee.getHideIn() != null && applicableFee.getHideIn().equals(ApplicableFeeHidden.TAX)) {
			newApplicableFee.setHiddenIn(ApplicableFeeHiddenInEnum.TAX);
		} else {
			newApplicableFee.setHiddenIn(ApplicableFeeHiddenInEnum.FARE);
		}

		return newApplicableFee;
	}

	private static com.dalrotia.ocg.objectmodel.common.price.ApplicableFeeAdditionalInfo createApplicableFeeAdditionalInfo(
			ApplicableFeeAdditionalInfo additionalInfo) {
		// Copies only the rule name, the rule description and the modification date.
		com.dalrotia.ocg.objectmodel.common.price.ApplicableFeeAdditionalInfo additionalInfo_SEMoutput =
			new com.dalrotia.ocg.objectmodel.common.price.ApplicableFeeAdditionalInfo();

		additionalInfo_SEMoutput.setRuleName(additionalInfo.getRuleName());
		additionalInfo_SEMoutput.setRuleDescription(additionalInfo.getRuleDescription());
		additionalInfo_SEMoutput.setModificationDate(additionalInfo.getModificationDate());

		return additionalInfo_SEMoutput;
	}
}
