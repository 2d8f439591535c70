package com.dalrotia.ocg.standard.business.farecommon.feemanagement;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeHidden;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.PercentageType;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.util.toolsManager.CachedCurrencyTools;
import com.dalrotia.ocg.util.log.Log;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Contains services that are common to markup and discount management<BR>
 */
public abstract class AbstractMarkupAndDiscountManager extends
		com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement.AbstractMarkupAndDiscountManager {
	/** Fare context */
	protected FareContext m_fareContext;

	/** Key name for the ApplicableFee info */
	protected static String PERCENTAGE_KEY_NAME = "PERCENTAGE";
	/**
	 * Keys of the map built by getRequestedFeeInfo and read back by the calculateFeeAt... methods.
	 * TYPE holds the Integer type code, PERCENTAGE and AMOUNT hold Floats, PERCENTAGE_TYPE holds a
	 * PercentageType, and PNR applicability holds Boolean true.
	 */
	protected static String AMOUNT_KEY_NAME = "AMOUNT";
	protected static String TYPE_KEY_NAME = "TYPE";
	protected static String PNR_APPLICABILITY = "PASSENGER_GROUP_APPLICABILITY";
	protected static String PERCENTAGE_TYPE = "PERCENTAGE_TYPE";

	/**
	 * Extracts a compacted info (Map) containing Fare Context relative
	 * information regarding requested fee (TYPE, PERCENTAGE, AMOUNT,
	 * PERCENTAGE_TYPE). Only valued fields are present in the Map. If the
	 * ApplicableFee is defined at PNR level, the PNR applicability entry is
	 * set to true, otherwise it is not defined.
	 * 
	 * @param applicableFee
	 *            the ApplicableFee object containing relevant information about
	 *            the requested fees to be included in a Map object
	 * @return the Map object containing relevant compacted information about
	 *         the generated fee
	 */
	protected Map getRequestedFeeInfo(ApplicableFee applicableFee) {
		Log.info(this, "getRequestedFeeInfo(ApplicableFee applicableFee)");

		// Zero stands for "not given": only strictly positive values reach the map below.
		float requestedPercentageValue = 0.0f;
		float requestedAmountValue = 0.0f;

		// *************************************************************************************************************
		// TODO: if multiple percentages values are to be accounted
		// for in the site parameters, the following code needs
		// to be adapted appropriately.
		// *************************************************************************************************************

		ValueDescriptor percentageValueDescriptor = applicableFee
				.getFirstValueOfType(ValueDescriptor.PERCENTAGE);

		// Only the first percentage descriptor is read; any further ones are ignored.
		if (percentageValueDescriptor != null) {
			requestedPercentageValue = percentageValueDescriptor.getFloatValue();
		}

		// *************************************************************************************************************
		// TODO: if multiple amount/currency pairs are included in the
		// ApplicableFee object, only the first one is
		// taken into account here.
		// *************************************************************************************************************

		ValueDescriptor amountValueDescriptor = applicableFee
				.getFirstValueOfType(ValueDescriptor.AMOUNT);

		if (amountValueDescriptor != null) {
			requestedAmountValue = amountValueDescriptor.getFloatValue();
		}

		// Populates the Map result object in a compact way (fields corresponding
		// to no valued inputs are not set in the Map instance)
		Map temp = new Hashtable();

		// A zero or negative value is left out, so readers see containsKey false and treat it as
		// absent.
		if (requestedPercentageValue > 0.0f) {
			temp.put(PERCENTAGE_KEY_NAME, new Float(requestedPercentageValue));
		}

		if (requestedAmountValue > 0.0f) {
			temp.put(AMOUNT_KEY_NAME, new Float(requestedAmountValue));
		}

		// TYPE is always put, so readers can cast and unbox it without a null check.
		temp.put(TYPE_KEY_NAME, applicableFee.getTypeCode());
		
		// Hashtable rejects null values with a NullPointerException, hence the guard.
		if( applicableFee.getPercentageType() != null ){
			temp.put(PERCENTAGE_TYPE, applicableFee.getPercentageType());
		}
		

		// The key is only ever set to true; its absence means the fee is not at PNR level.
		if (applicableFee.getPassengerGroupTypeApplicability() == ApplicableFee.PNR) {
			temp.put(PNR_APPLICABILITY, new Boolean(true));
		}

		return temp;
	}

	/**
	 * Extracts a compacted info (Map) for the first valid markup or discount
	 * fee found in the iterator.
	 * 
	 * @param feeIterator
	 *            the iterator over the ApplicableFee objects to inspect
	 * @return the Map object containing relevant compacted information about
	 *         the generated fee, or null if no valid markup or discount is found
	 */
	protected Map getRequestedFeeInfo(Iterator feeIterator) {
		Log.info(this, "getRequestedFeeInfo(Iterator feeIterator)");

		// The first valid MARKUP or DISCOUNT entry wins and later entries are not examined. The
		// iterator is left just past that entry, or exhausted when this returns null.
		while (feeIterator.hasNext()) {
			ApplicableFee applicableFee = (ApplicableFee) feeIterator.next();

			// Checks whether the ApplicableFee instance is empty
			// and/or well formatted
			if (applicableFee.hasValidValue() == false) {
				continue;
			}

			// Retrieves the generated fee type
			int feeType = applicableFee.getTypeCode();

			if ((feeType == ApplicableFee.MARKUP)
					|| (feeType == ApplicableFee.DISCOUNT)) {
				return getRequestedFeeInfo(applicableFee);
			}
		}

		return null;
	}

	/**
	 * Populates the interesting fields of the passed applicableFee object while
	 * considering the currently generated fee and the cumulated generated fee
	 * value at PNR level.<BR>
	 * Three fields need to be considered: - the amount of the markup (a
	 * separate ticket amount is considered here each time) - the amount of the
	 * markup applied to the whole PNR - the number of tickets
	 * 
	 * @param requestedFeeInfo
	 *            Map object containing the customized attributes corresponding
	 *            to the previously requested fee(s)
	 * @param ticket
	 *            the ticket associated to the requested fee
	 * @param fee
	 *            the Fee object reference to populate with the generated fee
	 *            information
	 * @param pnrValue
	 *            the amount value of the feed generated so far for the PNR
	 *            (cumulated values at previous iterations)
	 * @return the sum of the amount while taking into account the number of
	 *         passengers concerned by the ticket
	 */
	protected float calculateFeeAtTicketLevel(Map requestedFeeInfo,
			Ticket ticket, Fee fee, float pnrValue) {
		Log
				.info(this,
						"calculateFeeAtTicketLevel(Map requestedFeeInfo, Ticket ticket, Fee fee, float pnrValue)");

		// Throws NullPointerException if TYPE is missing; maps from getRequestedFeeInfo always
		// carry it.
		int feeType = ((Integer) requestedFeeInfo.get(TYPE_KEY_NAME))
				.intValue();

		Float requestedAmountValue = null;
		Float requestedPercentageValue = null;

		if (requestedFeeInfo.containsKey(AMOUNT_KEY_NAME)) {
			requestedAmountValue = (Float) requestedFeeInfo
					.get(AMOUNT_KEY_NAME);
		}

		if (requestedFeeInfo.containsKey(PERCENTAGE_KEY_NAME)) {
			requestedPercentageValue = (Float) requestedFeeInfo
					.get(PERCENTAGE_KEY_NAME);
		}
		
		PercentageType percentageType = null;
		if( requestedFeeInfo.containsKey(PERCENTAGE_TYPE) ){
			percentageType = (PercentageType) requestedFeeInfo.get(PERCENTAGE_TYPE);
		}

		Amount ticketAmount = ticket.getAmount();

		if (feeType == ApplicableFee.MARKUP) {
			float ticketValue = 0.0f;
			int numberOfNonInfantOnThisTicket = ticket.getNumberOfNonInfant();

			// if a percentage is set in the issued document value ...
			if (requestedPercentageValue != null) {
				// ... the markup amount for the considered ticket is
				// determined ...
				float totalAmountBeforeFees = ticketAmount.getAmount();
				// With PercentageType.FARE the base is the amount without tax, otherwise the
				// total. For example, with 200 total, 150 without tax and 10%, FARE gives 15.0 and
				// any other type gives 20.0, before rounding to the currency format.
				if( percentageType != null && percentageType.equals(PercentageType.FARE))
					totalAmountBeforeFees = ticketAmount.getAmountWithoutTax();
				ticketValue = (totalAmountBeforeFees * requestedPercentageValue)
						/ 100.0f;

				ticketValue = FareUtil.roundFloat(ticketValue, m_fareContext
						.getCurrencyFormat());

				// these fees applied to each non infant on the ticket are
				// aggregated in the
				// "pnrValue" variable for further definition of this
				// document's markup value

				pnrValue = pnrValue + (ticketValue * numberOfNonInfantOnThisTicket);
			}

			// if an amount is set in the issued document value...
			if (requestedAmountValue != null) {
				// ... this value is added to the ticket value manager
				ticketValue = ticketValue + requestedAmountValue;

				// ... this value of the markup on the ticket cumulated (i.e.
				// the
				// markup is applied to as many pax as there are on the ticket)
				// is added to
				// the pnrValue field for further processing at the issued
				// document
				// level
				pnrValue = pnrValue
						+ (requestedAmountValue * numberOfNonInfantOnThisTicket);
			}

			// ticketValue is per passenger: the percentage part plus the flat amount. For example,
			// 10% of 200 plus 5 gives 25, while pnrValue grew by 25 x 2 = 50 for two non-infants.
			if (fee != null) {
				fee.addValue(ticketValue, ValueDescriptor.AMOUNT);
			}

		} else if (feeType == ApplicableFee.DISCOUNT) {
			// A discount amount is cumulated per ticket; a discount
			// percentage replaces the PNR value as is.
			if (requestedAmountValue != null) {
				// The fee receives the flat discount once per ticket, not multiplied by any
				// passenger count.
				if (fee != null) {
					fee.addValue(requestedAmountValue.floatValue(), ValueDescriptor.AMOUNT);
				}

				// Scaled by getNumberOfSuchTickets, whereas markups are scaled by the number of
				// non-infants.
				pnrValue = pnrValue
						+ (requestedAmountValue * ticket.getNumberOfSuchTickets());
			} else if (requestedPercentageValue != null) {
				// The returned value is then the percentage itself, not a money amount, whatever
				// pnrValue came in.
				pnrValue = requestedPercentageValue.floatValue(); // strictly the same value applies to all the ticket concerned PAX ...
								if (fee != null) {
					fee.addValue(requestedPercentageValue.floatValue(),
							ValueDescriptor.PERCENTAGE);
				}
			}
		}

		// Only the first call for a given ticket amount attaches the fee; the flag blocks later
		// ones. Later calls still add values to the Fee passed in and still update pnrValue. With
		// a null fee the flag stays unset.
		if (ticketAmount.hasDefinedMarkupOrDiscount() == false && fee != null) {
			// Adds the fee to the amount only if no markup/discount value
			// is already defined
			ticketAmount.addFee(fee);
			ticketAmount.setDefinedMarkupOrDiscount(true);
		}

		return pnrValue;
	}

	/**
	 * 
	 * Loads an ApplicableFee entry containing markup or discount related
	 * information from the site corresponding parameters.
	 * 
	 * @param primarySiteCurrency
	 *            the currency to convert site defined markup/discount to
	 * @param markupCurrencyKept
	 *            true if a markup amount keeps the currency defined in the
	 *            site parameters
	 * @return the ApplicableFee object corresponding to markup or discount
	 *         information or null if this information is not available
	 */
	protected ApplicableFee loadApplicableFeeFromSiteParameters(
			String primarySiteCurrency, boolean markupCurrencyKept)
			throws InvalidMarkupDiscountException {
		Log
				.info(this,
						"loadApplicableFeeFromSiteParameters(String primarySiteCurrency)");

		// *************************************************************************************************************
		// TODO: a multi-currency Markup/Discount definition is not
		// handled here.
		// *************************************************************************************************************

		// Retrieves the different pieces of information ...
		Integer feeType = getSiteFeeType();
		// getSiteFeeAmount is given the percentage read just before, and both depend on feeType,
		// so these reads must keep this order.
		Float feePercentage = getSiteFeePercentage(feeType);
		Float feeAmount = getSiteFeeAmount(feeType, feePercentage);
		Boolean feeHide = getSiteFeeHide();

		// Checks whether the obtained object is empty or not
		if (((feePercentage != null) && (feePercentage.floatValue() != 0.0f))
				|| ((feeAmount != null) && (feeAmount.floatValue() != 0.0f))) {
			// Retrieves the optional currency (for amount only)
			String feeCurrency = getSiteFeeCurrency(feeAmount);

			// If the fee type is "markup" and the markup amount is present, the
			// final currency will become the one defined within the site
			// parameters
			// In the other cases, if the amount is present, the fee currency
			// will be
			// converted to the site primary currency, percentage is not
			// affected.
			if ((feeType.intValue() == ApplicableFee.MARKUP)
					&& (feeAmount != null) && (markupCurrencyKept == true)) {
				// Making both currencies equal lets createApplicableFee skip conversion, so the
				// markup amount stays in the site-defined currency. A discount amount is always
				// converted.
				primarySiteCurrency = feeCurrency;
			}

			return createApplicableFee(feeType, feeAmount, feePercentage,
					feeCurrency, primarySiteCurrency, feeHide);
		} else {
			// Null only when both values are absent or zero. Negative values pass this test but
			// are dropped by createApplicableFee, giving a fee with no values.
			return null;
		}
	}

	protected ApplicableFee loadApplicableFeeFromSiteParameters(
			String primarySiteCurrency) throws InvalidMarkupDiscountException {
		// By default a markup amount is converted to the site primary currency like a discount.
		return loadApplicableFeeFromSiteParameters(primarySiteCurrency, false);
	}

	protected ApplicableFee createApplicableFee(Integer feeType,
			Float feeAmount, Float feePercentage, String feeCurrency,
			String primarySiteCurrency, Boolean feeToBeHidden) {
		// No hide location and no percentage type are set on the fee.
		return createApplicableFee(feeType, feeAmount, feePercentage,
				feeCurrency, primarySiteCurrency, feeToBeHidden, null, null);
	}

	protected ApplicableFee createApplicableFee(Integer feeType,
			Float feeAmount, Float feePercentage, String feeCurrency,
			String primarySiteCurrency) {
		// The hidden status is left unset.
		return createApplicableFee(feeType, feeAmount, feePercentage,
				feeCurrency, primarySiteCurrency, null);
	}

	/**
	 * Creates the ApplicableFee entry corresponding to the markup or discount
	 * artifact to be added to the PricingDocumentcontext.
	 * 
	 * @param feeType
	 *            the type of the current ApplicableFee
	 * @param feeAmount
	 *            the amount value for the current ApplicableFee (can be null)
	 * @param feePercentage
	 *            the percentage value for the current ApplicableFee (can be
	 *            null)
	 * @param feeCurrency
	 *            the currency of the amount corresponding to the amount value
	 *            for the current ApplicableFee (can be null if feeAmount is
	 *            null, must be valid value if feeAmount parameter is not null)
	 * @param primarySiteCurrency
	 *            the current site primary currency
	 * @param feeToBeHidden
	 *            True if the generated ApplicableFee is to be hidden, false
	 *            otherwise (can be null)
	 * @param hideIn
	 *            where the fee is to be hidden (only used when feeToBeHidden
	 *            is not null, can be null)
	 * @param percentageType
	 *            the percentage type of the fee (can be null)
	 * @return the newly created ApplicableFee object
	 */
	public ApplicableFee createApplicableFee(Integer feeType,
			Float feeAmount, Float feePercentage, String feeCurrency,
			String primarySiteCurrency, Boolean feeToBeHidden, ApplicableFeeHidden hideIn, PercentageType percentageType) {
		Log
				.info(this,
						"createApplicableFee(Integer feeType, Float feeAmount, Float feePercentage, String feeCurrency, String primarySiteCurrency)");

		// Always created at ISSUED_DOCUMENT level; convertApplicableFeeToPNRApplicability derives
		// the PNR-level form.
		ApplicableFee applicableFee = new ApplicableFee(
				ApplicableFee.ISSUED_DOCUMENT, feeType.intValue());

		// Adds the amount information to the fee or percentage if relevant
		if ((feeAmount != null) && (feeAmount.floatValue() > 0.0f)) {
			float amount = feeAmount.floatValue();

			// If the currency adopted for site definition is not
			// the same as the primary currency of the site,
			// a currency conversion occurs
			if (primarySiteCurrency.equalsIgnoreCase(feeCurrency) == false) {
				// Currencies are compared ignoring case. primarySiteCurrency must be non-null
				// whenever a positive amount is given, since equalsIgnoreCase is called on it.
				CachedCurrencyTools currencyTools = new CachedCurrencyTools(
						m_siteContext);

				amount = currencyTools.convertAmount(feeCurrency,
						primarySiteCurrency, amount);
				applicableFee.setHasAmountInInitialCurrency(false);
			}

			// The amount is always tagged with primarySiteCurrency, converted or not.
			applicableFee.addValue(amount, ValueDescriptor.AMOUNT,
					primarySiteCurrency);
		}

		// Zero or negative percentages are not stored, matching the amount rule above.
		if ((feePercentage != null) && (feePercentage.floatValue() > 0.0f)) {
			applicableFee.addValue(feePercentage.floatValue(),
					ValueDescriptor.PERCENTAGE);
		}

		// Sets the hidden status of the fee when it is specified

		if (feeToBeHidden != null) {
			applicableFee.setFeeToBeHidden(feeToBeHidden.booleanValue());
			// hideIn is only applied when a hidden status is given; it is ignored otherwise.
			if (hideIn != null)
				applicableFee.setHideIn(hideIn);
			
		}
		
		if( percentageType != null ){
			applicableFee.setPercentageType(percentageType);
		}

		return applicableFee;
	}

	/**
	 * Adds the fees to the PNR and to its non infant tickets
	 * 
	 * @param pnrTicket
	 *            the entity representing the current document Fare Context
	 * @param numberOfApplicablePax
	 *            the number of passengers the fees apply to
	 * @param iterator
	 *            the iterator over fees to add into the Issued document context
	 */
	protected void addApplicableFeeToPNR(PnrTickets pnrTicket,
			int numberOfApplicablePax, Iterator iterator) {
		// A null iterator is a no-op.
		if (iterator == null) {
			return;
		}

		// Each fee goes both to the PNR list, scaled by numberOfApplicablePax when at
		// issued-document level, and to every non-infant ticket unscaled.
		while (iterator.hasNext()) {
			ApplicableFee applicableFee = (ApplicableFee) iterator.next();

			// If the fee is meant for the PNR, adds it to the passenger group
			// amount/fee list
			addApplicableFeeToPNR(pnrTicket, numberOfApplicablePax,
					applicableFee);

			// Also applies the ApplicableFee to ticket level, the fee is only
			// applied to
			// non infant passengers
			addApplicableFeeToTickets(pnrTicket, applicableFee);
		}
	}

	/**
	 * Adds an applicable fee to all the non infant tickets of the PNR
	 * 
	 * @param pnrTicket
	 *            the tickets structure to update
	 * @param applicableFee
	 *            the fee to add into the tickets
	 */
	protected void addApplicableFeeToTickets(PnrTickets pnrTicket,
			ApplicableFee applicableFee) {
		PnrTickets.TicketIterator ticketIterator = pnrTicket
				.nonInfantTicketIterator();

		while (ticketIterator.hasNext()) {
			// Gets each ticket
			Ticket ticket = ticketIterator.next();

			ticket.addApplicableFee(applicableFee);
		}
	}

	protected void addApplicableFeeToPNR(PnrTickets pnrTicket,
			int numberOfApplicablePax, ApplicableFee applicableFee) {
		// Fees at any other applicability level are not added to the PNR list.
		if (applicableFee.getPassengerGroupTypeApplicability() == ApplicableFee.ISSUED_DOCUMENT) {
			// Transforms a ISSUED_DOCUMENT level ApplicableFee entry to a PNR
			// one and adds it to the list of applicable fees of the PNR.
			ApplicableFee pnrApplicableFee = convertApplicableFeeToPNRApplicability(
					applicableFee, numberOfApplicablePax);

			pnrTicket.addApplicableFee(pnrApplicableFee);
		} else if (applicableFee.getPassengerGroupTypeApplicability() == ApplicableFee.PNR) {
			// If the fee was defined at PNR level
			// it is added as is to the PNR

			pnrTicket.addApplicableFee(applicableFee);
		}
	}

	/**
	 * Calculates the value of the requested fee at PNR level
	 * 
	 * @param requestedFeeInfo
	 *            the map corporate fee scratch information
	 * @param pnrTickets
	 *            the tickets structure containing general tickets information
	 * 
	 * @return the amount of fee defined at PNR level (amount + percentage)
	 */
	protected float calculateFeeAtPNRLevel(Map requestedFeeInfo, PnrTickets pnrTickets) {
		Log.info(this, "calculateFeeAtPNRLevel(Map requestedFeeInfo)");

		int feeType = ((Integer) requestedFeeInfo.get(TYPE_KEY_NAME))
				.intValue();

		Float requestedAmountValue = null;
		Float requestedPercentageValue = null;

		if (requestedFeeInfo.containsKey(AMOUNT_KEY_NAME)) {
			requestedAmountValue = (Float) requestedFeeInfo
					.get(AMOUNT_KEY_NAME);
		}

		if (requestedFeeInfo.containsKey(PERCENTAGE_KEY_NAME)) {
			requestedPercentageValue = (Float) requestedFeeInfo
					.get(PERCENTAGE_KEY_NAME);
		}

		// Always gets at least a 0.0f amount for broadcasting purpose
		float pnrValue = 0.0f;

		// The percentage base is the sum over all tickets of total amount x non-infant count.
		// PERCENTAGE_TYPE is not read here. For example, tickets of 200 x 2 and 100 x 1 at 10%
		// give 50, and a flat amount of 5 is then added once for the whole PNR, giving 55.
		if (feeType == ApplicableFee.MARKUP) {
						if (requestedPercentageValue != null) {
							// ... the markup amount for the whole PNR is
							// determined ...
							float totalAmountBeforeFees = 0.0f;

							PnrTickets.TicketIterator iter = pnrTickets.ticketIterator();
							while( iter.hasNext() ){
								Ticket ticket = iter.next();
								totalAmountBeforeFees += ticket.getAmount().getAmount() * ticket.getNumberOfNonInfant();
							}
			
							pnrValue = (totalAmountBeforeFees * requestedPercentageValue) / 100.0f;
			
							pnrValue = FareUtil.roundFloat(pnrValue, m_fareContext
									.getCurrencyFormat());
						}
			
						// if an amount is set in the issued document value...
						if (requestedAmountValue != null) {
			
							// ... this value of the markup on the document is cumulated
							// to the pnrValue ...
							pnrValue = pnrValue + requestedAmountValue.floatValue();
			
						}

		} else if (feeType == ApplicableFee.DISCOUNT) {
			// Always gets at least a 0.0f amount for broadcasting purpose
			if (requestedAmountValue != null) {
				// Discount values are returned as they stand: an amount as an amount, a percentage
				// as a percentage.
				pnrValue = requestedAmountValue.floatValue();
			} else if (requestedPercentageValue != null) {
				pnrValue = requestedPercentageValue
						.floatValue(); // strictly the same value applies to all the ticket concerned PAX ...
							}
		}

		// Stays 0 when neither value is present or the type is neither MARKUP nor DISCOUNT.
		return pnrValue;
	}



	/**
	 * Adds to the given amount the fare of each infant ticket, as used for the
	 * current discount applicability
	 */
	protected float getInfantCumulatedAmount( float infantAmountToSubstract, PnrTickets pnrTickets ){
		// Each infant ticket contributes once, whatever its passenger count.
		PnrTickets.TicketIterator infantTicketIterator = pnrTickets.infantTicketIterator();

		while (infantTicketIterator.hasNext()) {
			// Gets each ticket
			Ticket ticket = infantTicketIterator.next();
			
			// An applicability other than 0 or 1 yields -1, so each infant ticket then lowers the
			// total by 1.
			infantAmountToSubstract += MarkupDiscountOperations.getFareForDiscountApplicability(
							m_discountApplicability,
							ticket.getAmount().getAmountWithoutTax(),
							ticket.getAmount().getAmount());
		}
		

		return infantAmountToSubstract;
	}
	
	/**
	 * Transforms an ApplicableFee at issue document "applicability" level to an
	 * ApplicableFee object at PNR "applicability" level by changing the
	 * appliabilityGroup field and multiplying amount values by the number of
	 * applicable passengers.
	 * 
	 * @param applicableFee
	 *            the ApplicableFee object to convert to a PNR level one
	 * @param numberOfApplicablePax
	 *            the number of PAX concerned by this fee
	 * @return the converted ApplicableFee object
	 */
	protected ApplicableFee convertApplicableFeeToPNRApplicability(
			ApplicableFee applicableFee, int numberOfApplicablePax) {
		// Scaling is done on the object built here and returned; the PNR applicability is set on
		// it below.
		ApplicableFee pnrApplicableFee = new ApplicableFee(applicableFee);

		Iterator valueIterator = pnrApplicableFee.valueIterator();

		while (valueIterator.hasNext()) {
			ValueDescriptor currentValueDescriptor = (ValueDescriptor) valueIterator
					.next();

			// Only AMOUNT values are multiplied; percentages stay unchanged. For example, 5.0 for
			// 3 passengers becomes 15.0.
			if (currentValueDescriptor.getTypeCode() == ValueDescriptor.AMOUNT) {
				currentValueDescriptor.setFloatValue(currentValueDescriptor
						.getFloatValue()
						* numberOfApplicablePax);
			}
		}

		pnrApplicableFee
				.setPassengerGroupTypeApplicability(ApplicableFee.PNR);

		return pnrApplicableFee;
	}
}
