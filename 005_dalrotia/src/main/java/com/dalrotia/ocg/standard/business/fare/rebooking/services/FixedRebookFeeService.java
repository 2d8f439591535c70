package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.InvalidRebookingFeeException;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Service implementation of RebookFeeServiceInterface (@see RebookFeeServiceInterface)
 * The fee is returned as an amount in currency, and defined for all itinerary and
 * any rebooking.
 *
 */
public class FixedRebookFeeService implements RebookFeeServiceInterface {
	
	/**
	 * The FareContext, mainly to get the SiteContext from it.
	 */
	protected FareContext m_fareContext;

	/**
	 * Default constructor
	 */
	public FixedRebookFeeService() {}
	
	/**
	 * Constructor
	 * @param fareContext the FareContext
	 */
	public FixedRebookFeeService(FareContext fareContext) {
		// Instances built with the no-argument constructor have no fare context, and
		// determineApplicableRebookingFee reads it directly.
		m_fareContext = fareContext;
	}

	/**
	 * Implementation of the method (declared in the interface) returning the
	 * Applicable Fee objects defining the rebooking fee.
	 * The amount of the fee is mainly defined through the two parameters 
	 * SITE_RBK_FEE_CURRENCY and SITE_RBK_FEE. Additionally, SITE_RBK_ADD_FEE is a 
	 * second fee amount.
	 * The method returns two ApplicableFee objects: the fee amount and the
	 * additional fee amount, both set to zero if the fee is not applicable.
	 */
	@Override
	public List determineApplicableRebookingFee(Trip trip, int modifiedBoundId)
			throws FareFunctionalException {
		Log.info(this, "determineApplicableRebookingFee(Trip trip, int modifiedBoundId)");
		
		// Get the Site Context
		SiteContext siteContext = m_fareContext.getSiteContext();
		String fareFamily = FareTools.getSoldFareFamilyCodeAt(m_fareContext, trip.getItinerary(), modifiedBoundId);
		
		// determine whether the fee is applicable for this fare family
		Boolean isFeeApplicable = FareDatabaseHandler.isFeeApplicable(siteContext, fareFamily);
		
		// Null means the applicability is not configured, which is a configuration error rather
		// than "not applicable".
		if (isFeeApplicable == null) {
			throw new FareInvalidConfigException("Unable to get Rebook fee applicability from site context for fare family : "+fareFamily,
					new EventLogItem(7,"REBOOK_FEE"));
		}
		
		float feeAmount;
		float feeTax; // additional fee amount
		
		// Negative site values are rejected only when the fee applies; otherwise both fees are
		// zero.
		if (isFeeApplicable.booleanValue()) {
			// the fee amount
			feeAmount = FareDatabaseHandler.getFloatParameter(siteContext, "SITE_RBK_FEE");	
			
			// the additional rebooking fee
			feeTax = FareDatabaseHandler.getFloatParameter(siteContext, "SITE_RBK_ADD_FEE");
			
			// the list of applicable fees must not contain any negative value
			if (feeAmount < 0) {
				throw new InvalidRebookingFeeException("Site Rebooking fee defined with negative amount "+feeAmount);
			}
			if (feeTax < 0) {
				throw new InvalidRebookingFeeException("Site Additionnal Rebooking fee defined with negative amount "+feeTax);
			}
		} else {
			feeAmount = 0f;
			feeTax = 0f;
		}
		
		// Return the fee currency
		String feeCurrency = FareDatabaseHandler.getStringParameter(siteContext, "SITE_RBK_FEE_CURRENCY");
		
		// Create the Applicable Fee object
		ApplicableFee applicableFeeAmount = new ApplicableFee();
		// Type code 5 is the main fee and 6 the additional one. Both use value type 0, the type
		// validated as an amount for dynamic fees.
		applicableFeeAmount.setTypeCode(5);
		applicableFeeAmount.addValue(feeAmount, 0, feeCurrency);
		
		// Create the Applicable Fee object
		ApplicableFee applicableFeeTax = new ApplicableFee();
		applicableFeeTax.setTypeCode(6);
		applicableFeeTax.addValue(feeTax, 0, feeCurrency);
		
		// There are always two entries, in this order: the main fee, then the additional fee.
		List applicableFees = new ArrayList();
		applicableFees.add(applicableFeeAmount);
		applicableFees.add(applicableFeeTax);
		return applicableFees;
	}

}
