package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.fare.EnhancedPriceItineraryResponseImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.PriceItineraryResponseImpl;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.AdditionalAmount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Collection of common methods and objects for filling out Amounts of any type in pricing.
 */
public abstract class AmountCommonPricingRequestFiller extends RequestFiller {
	private static final Logger s_logger = LoggerFactory.getLogger(PriceItineraryResponseImpl.class);

	/**
	 * Must not return null: updateFromResponse unboxes the value with no null check.
	 */
	protected abstract Double getTravellerAmount(TripListResponse response);

	/**
	 * Must not return null for the same reason. The value is reused later as the tax of the "BFA"
	 * additional amount.
	 */
	protected abstract Double getTravellerTax(TripListResponse response);

	/**
	 * Returns -1 when no GST applies. Any other value, including 0, is set on the amount.
	 */
	protected abstract double getTravellerGST(TripListResponse response);

	/**
	 * Uses the same -1 convention for "no upgrade amount".
	 */
	protected abstract double getTravellerUpgradeAmount(TripListResponse response);

	/**
	 * Returns null when absent, and then no "BFA" additional amount is added.
	 */
	protected abstract BigDecimal getTravellerNonDiscountedBaseFareAmount(TripListResponse response);

	protected abstract BigDecimal getTravellerPTCNonDiscountedAmount(TripListResponse response);

	/**
	 * Returns null when absent, and then the mileage accrual stays unset.
	 */
	protected abstract Integer getMileageAccrualAmount(TripListResponse response);

	protected abstract boolean hasTravellerTicketAgentFees(TripListResponse response);

	protected abstract double getTravellerTicketAgentFeeAmount(TripListResponse response);

	/**
	 * Uses the same -1 convention for "no ticket service fee".
	 */
	protected abstract double getTravellerTicketServiceFeeAmount(TripListResponse response);

	protected abstract String getTravellerTicketServiceFeeCurrency(TripListResponse response);

	/**
	 * Uses the same -1 convention for "no credit card surcharge".
	 */
	protected abstract double getTravellerTicketCreditCardSurchargeAmount(TripListResponse response);

	protected abstract String getTravellerTicketCreditCardSurchargeCurrency(TripListResponse response);

	protected abstract boolean detectTaxDiscrepancy(Amount amount);
	protected abstract boolean detectBaseFareDiscrepancy(Amount amount, TripListResponse response);
	protected abstract boolean detectAmountWithTaxesDiscrepancy(Amount amount, TripListResponse response);

	/** {@inheritDoc} */
	@Override
	public void fillRequest(final FareContext fareContext, final Request request, final Entity entity)
			throws FareBaseException {
		// Nothing to fill in for the initial pricing helper. All data retrieved from response.
	}

	/**
	 * Populates the Entity object passed in the amount with values that were retrieved from the pricing response.
	 * @param fareContext The current set of parameters and values known to the system thus far
	 * @param response The pricing response object
	 * @param entity The entity object being updated. In this case it is a specific Amount object.
	 * @throws FareBaseException Thrown when an amount with taxes discrepancy is detected
	 */
	@Override
	public void updateFromResponse(final FareContext fareContext, final Response response, final Entity entity)
			throws FareBaseException {
		if ( s_logger.isInfoEnabled() ) {
		    s_logger.info("updateFromResponse()");
		}

		Amount amount = (Amount) entity;
		// So here we need to take the response, find the data we need to populate the amount,
		// and then load the values into the current Amount.

		TripListResponse tripResponse = (TripListResponse) response;

		// populate other fields
		Float floatAmount = new Float(this.getTravellerAmount(tripResponse).doubleValue());
		// The Double is narrowed to float here, so values beyond float precision are rounded.
		amount.setAmount(floatAmount);

		// Check for negative miles and recover if necessary
		int milesAmount = -1;

		// With per-passenger split pricing, miles are indexed by recommendation rather than
		// traveller. A missing parameter counts as false.
		if (Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_SPLIT_PRICIN_PER_PAX")) ) {
			milesAmount = tripResponse.getMilesAmount(tripResponse.getCurrentRecommendationIndex());
		} else {
			milesAmount = tripResponse.getMilesAmount(tripResponse.getCurrentTravellerIndex());
		}
		// Zero is a valid miles value here. Only a negative value falls through to the upgrade
		// miles.
		if (milesAmount >= 0) {
			// In this case a miles value has been provided.
			amount.setMiles(MilesHelper.create(milesAmount));
		} else {
			// try for miles for upgrade
			milesAmount = tripResponse.getMilesForUpgrade(tripResponse.getCurrentRecommendationIndex());
			// Upgrade miles are kept only when strictly positive, so a zero or negative value
			// leaves miles unset.
			if (milesAmount > 0) {
				amount.setMiles(MilesHelper.create(milesAmount));
			}
		}

		// floatTaxAmount is kept because it also supplies the tax of the "BFA" additional amount
		// below.
		Float floatTaxAmount = new Float(this.getTravellerTax(tripResponse).doubleValue());
		amount.setTax(floatTaxAmount);

		// Cache of decoded reissue statuses, shared by all tax details below
		Map<String, String> reissueStatusMap = new HashMap<>();

		// try to update GST
		double gstAmount = this.getTravellerGST(tripResponse);
		// The -1 sentinel is compared as an exact double, so values such as -1.0000001 are still
		// set.
		if ( gstAmount != -1 ) {
			Float floatGstAmount = new Float(gstAmount);
	        amount.setGSTAmount(floatGstAmount);
		}

		// try to update upgrade amount
		double upgradeAmount = this.getTravellerUpgradeAmount(tripResponse);
		if ( upgradeAmount != -1 ) {
			Float floatUpgradeAmount = new Float(upgradeAmount);
	        amount.setUpgradeAmount(floatUpgradeAmount);
		}

		// Now set currency attribute
		CodeDescriptor currencyCD = fareContext.getDecodeCache().getCurrency(tripResponse.getCurrencyCode());
		// Taxes get their currency decoded per detail below. This sets only the amount-level
		// currency.
		amount.setCurrencyAttribute(currencyCD);

		// try for ticket service fee
        if ( fareContext.settings().isTktServiceFeeAllowed() && fareContext.settings().showCCAndTktFees() ) {
			// A fee is added only when the site allows it and fee display is on. The amount check
			// still applies.
			double tktServiceFeeAmount = this.getTravellerTicketServiceFeeAmount(tripResponse);
			if ( tktServiceFeeAmount != -1 ) {
				Float tktSerFeeAmount = new Float(tktServiceFeeAmount);
				Fee tktServiceFee = new Fee(2);
				tktServiceFee.getType().decode("TKTSERVICE");
				tktServiceFee.addValue(tktSerFeeAmount.floatValue(), 0, this.getTravellerTicketServiceFeeCurrency(tripResponse));
				amount.addFee(tktServiceFee);
			}
        }

        // try (optional) ticket agent fees
	    if (this.hasTravellerTicketAgentFees(tripResponse)) {
	        double agentFeeAmount = this.getTravellerTicketAgentFeeAmount(tripResponse);
	        // A negative amount is also added when the zero-amount display parameter is true.
	        if (agentFeeAmount > 0 // filter out fees with a 0 amount...
	            || FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_SFM_DISP_0_AMT_FEE")) {
	        	// if the parameter indicate that we need the zero amount fee to be displayed...
	            amount.addFee(createAgentTicketingFee(tripResponse, Double.valueOf(agentFeeAmount)));
	        }
	    }

	    // try for credit card surcharge
	    if (fareContext.settings().isCreditCardSurchargeAllowed() && fareContext.settings().showCCAndTktFees()) {
	        double tktCreditCardSurchargeAmount = this.getTravellerTicketCreditCardSurchargeAmount(tripResponse);
	        if (tktCreditCardSurchargeAmount != -1) {
	        	Float tktCCSAmount = new Float(tktCreditCardSurchargeAmount);
	        	Fee tktCreditCardSurcharge = new Fee(9);
	        	tktCreditCardSurcharge.getType().decode("CREDIT_CARD_SURCHARGE");
	        	tktCreditCardSurcharge.addValue(tktCCSAmount.floatValue(), 0, this.getTravellerTicketCreditCardSurchargeCurrency(tripResponse));
	        	amount.addFee(tktCreditCardSurcharge);
	        }
	    }

	    // Add tax details.
		int ticketImageIndex = tripResponse.getCurrentTravellerIndex();
		// Tax details are read with the current traveller index, which acts as the ticket image
		// index.
		int taxDetailCount = tripResponse.getNumberOfTaxDetails(ticketImageIndex);
		for (int i = 0; i < taxDetailCount; i++) {
			Tax tax = new Tax();
			// Both calls read the same parameter; the null check avoids unboxing a missing value.
			if ((FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_FARE_TAX_CONCAT") != null && FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_FARE_TAX_CONCAT"))) {
				String code = tripResponse.getTaxDetailCode(ticketImageIndex, i);
				String subcode = tripResponse.getTaxDetailSubCode(ticketImageIndex, i);
				if (subcode != null) {
					// Example: code "YQ" with subcode "F" is stored as "YQF", and no separate
					// subcode is set.
					code = code + subcode;
				}
				tax.setCode(code);
			} else {
				tax.setCode(tripResponse.getTaxDetailCode(ticketImageIndex, i));
				tax.setSubCode(tripResponse.getTaxDetailSubCode(ticketImageIndex, i));
			}

			tax.setValue(tripResponse.getTaxDetailValue(ticketImageIndex, i));
			tax.setStatus(tripResponse.getTaxDetailStatus(ticketImageIndex, i));
			// The currency code is translated to a CodeDescriptor with the help of the decode cache
			tax.setCurrency(fareContext.getDecodeCache().getCurrency(tripResponse.getTaxDetailCurrency(ticketImageIndex, i)));
			
			// Ticket changer flows carry a reissue status for each tax
			FlowSignature flowSignature = fareContext.getFlowSignature();
            // These flows require the response to be a RebookTripListResponse, or the cast below
            // fails.
            if (DispatcherTool.ticketChangerFlowCheck(flowSignature) || DispatcherTool.flexPricerTicketChangerFlowCheck(flowSignature)
            		|| DispatcherTool.ticketChangerUpgradeFlowCheck(flowSignature) || DispatcherTool.ticketChangerUpgradeRevenueFlowCheck(flowSignature)) {
            	String backendStatus = ((RebookTripListResponse) tripResponse).getPassengerTaxReissueStatus(ticketImageIndex, i);
            	String onlineStatus = decodeReissueStatus(backendStatus, reissueStatusMap);
            	tax.setReissueStatus(onlineStatus);
            	// Overrides the status set from the response above for every tax in these flows.
            	tax.setStatus("S");
            }
            
			// Taxes are added in response order. A count of zero adds no tax details.
			amount.addTaxDetail(tax);
		}
		// Retrieve additional amounts
        updateAdditionalAmount(amount, "BFA", tripResponse, floatTaxAmount);
        // "PND" gets no tax, so only its amount without tax is filled.
        updateAdditionalAmount(amount, "PND", tripResponse, null);
		// Detect the amount with taxes discrepancy
		boolean isAmountWithTaxesDiscrepancy = detectAmountWithTaxesDiscrepancy(amount, tripResponse);
		// The check runs after the additional amounts are added. The throw skips the mileage
		// accrual update.
		if ( isAmountWithTaxesDiscrepancy ) {
			logDiscrepancy(tripResponse);
			throw new FareFunctionalException(FareMessages.ERROR_FARE_DISCREPANCY,
										"Amount with taxes discrepancy detected",
										new EventLogItem(7, "AMOUNT WITH TAXES DISCREPANCY"));
		}

		// Update mileage accrual amount
		Integer mileageAccrualAmount = getMileageAccrualAmount(tripResponse);
		if ( mileageAccrualAmount != null ) {
			amount.setMileageAccrualAmount(mileageAccrualAmount);
		}
	}

	/********************************************************************************************************/
	/************************************ Additional Amounts Helpers ****************************************/
	/********************************************************************************************************/

	/**
	 * Update the Amount with the additional amount.
	 *
	 * @param amount The Amount entity
	 * @param amountType The type of the additional amount.
	 * @param tripResponse The trip response
	 * @param floatTaxAmount The tax float amount
	 */
	private void updateAdditionalAmount(final Amount amount,
			final String amountType,
			final TripListResponse tripResponse,
			final Float floatTaxAmount) {

		BigDecimal addAmount = null;
    	// Any type other than "BFA" or "PND" leaves addAmount null and adds nothing.
    	if ( "BFA".equals(amountType) ) {
        	addAmount = this.getTravellerNonDiscountedBaseFareAmount(tripResponse);
        } else if ( "PND".equals(amountType) ) {
        	addAmount = this.getTravellerPTCNonDiscountedAmount(tripResponse);
        }
        if ( addAmount != null ) {

			AdditionalAmount additionalAmount = new AdditionalAmount(amountType);
			additionalAmount.setAmountWithoutTax(addAmount);

			if ( floatTaxAmount != null ) {
				// Going through String keeps the float's short decimal form. Example: 12.3f gives
				// 12.3, not 12.300000190734863.
				BigDecimal tax = new BigDecimal(String.valueOf(floatTaxAmount.floatValue()));
    			additionalAmount.setTax(tax);
    			BigDecimal amountWithTax = addAmount.add(tax);
    			additionalAmount.setAmount(amountWithTax);
			}

			amount.addAdditionalAmount(additionalAmount);
        }
	}

	/********************************************************************************************************/
	/**************************************** Agent Ticketing Fee *******************************************/
	/********************************************************************************************************/

	private Fee createAgentTicketingFee(final TripListResponse tripResponse,
										final Double amount) {

		// The agent fee reuses the ticket service fee currency and has no decoded type.
		Fee agentFee = new Fee(13);

		Float agentFeeAmount = new Float(amount.doubleValue());
		agentFee.addValue(agentFeeAmount.floatValue(), 0, this.getTravellerTicketServiceFeeCurrency(tripResponse));
		return agentFee;
	}

	/********************************************************************************************************/
	/*********************************** Reissue Tax Status Helpers *****************************************/
	/********************************************************************************************************/

	/**
     * This method returns the decoded status of the passed backend status.
     * The retrieved status is stored in the map for further use.
     *
     * @param backendStatus - the status at backend
     * @param statusMap  - the map to store the decoded values
     * @return the decoded status
     */
    private String decodeReissueStatus(final String backendStatus, final Map<String, String> statusMap) {
        // The map lives for one updateFromResponse call, so each backend status hits the database
        // at most once per call.
        String onlineStatus = null;
        onlineStatus = statusMap.get(backendStatus);

        if (onlineStatus != null) {
            return onlineStatus;
        }

        // Look up the mapping through the database procedure
        try {
            Result r = DatabaseFacade.callProcedure("PLReissueTaxStatusMapping", new String[] { backendStatus });
            // The mapped online status is read from column 2 of the first row. Other rows are
            // ignored.
            if (r != null && r.first()) {
                onlineStatus = r.getString(2);
            }
        } catch (SQLException sqle) { }

        // "UNKWN" covers both a missing mapping and a failed query.
        if (onlineStatus == null) {
            onlineStatus = "UNKWN";
        }

        // The fallback is cached too, so a status that failed once is not looked up again in the
        // same call.
        statusMap.put(backendStatus, onlineStatus);
        return onlineStatus;
    }


	/********************************************************************************************************/
	/*********************************** Logging Helpers ****************************************************/
	/********************************************************************************************************/

	private void logDiscrepancy(final TripListResponse tripResponse) {
		// Only the enhanced price-itinerary response exposes the raw screens. Other response types
		// log nothing.
		if ( tripResponse instanceof PriceItineraryTripResponse ) {
			PriceItineraryResponse response = ((PriceItineraryTripResponse) tripResponse).getPriceItineraryResponse();
			if ( response instanceof EnhancedPriceItineraryResponseImpl ) {
				if ( s_logger.isErrorEnabled() ) {
					s_logger.error(((EnhancedPriceItineraryResponseImpl) response).getCrypticResponse());
				}
				String fqh = response.getFqhScreen();
				if ( fqh != null && s_logger.isErrorEnabled() ) {
					s_logger.error(fqh);
				}
			}
		}
	}

	/******************************************************************************************************/
	/******************************** Discrepancies Detecting Helpers *************************************/
	/******************************************************************************************************/

	// Tolerance for base fare discrepancy detection
	protected static final float BASE_FARE_TOLERANCE = 1.0f;

}
