package com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement;

import com.dalrotia.jcp.standard.fee.agentfee.AgentFeeCriteria;
import com.dalrotia.jcp.standard.fee.agentfee.AgentFeeResult;
import com.dalrotia.jcp.standard.fee.agentfee.AgentFeeServiceFactory;
import com.dalrotia.jcp.standard.fee.exception.AgentFeeException;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.MarkupDiscountRule;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

/**
 * Abstract manager for markup and discount management.
 * 
 */
public class AbstractMarkupAndDiscountManager {

	/**
	 * Site context of the current application
	 */
	protected SiteContext m_siteContext;

	/**
	 * Value for discount applicability attribute (0 no, 1=yes)
	 */
	protected int m_discountApplicability = -1;

	/**
	 * Manager for applicable rules from RE
	 */
	protected ApplicableRuleManager m_applicableRuleManager;

	/**
	 * A Map in which will be stored the different criterias/rule used for the
	 * NGFee Call.
	 */
	protected Map<AgentFeeCriteria, AgentFeeResult> m_criteria2ruleNGFee;

	/**
	 * Get the markup/discount type 0 = markup 1 = Discount
	 * 
	 * @return type of markup/discount
	 * @throws InvalidMarkupDiscountException
	 *             if type is invalid
	 */
	protected Integer getSiteFeeType() throws InvalidMarkupDiscountException {
		// The parameter is mandatory. Only 0 (markup) and 1 (discount) pass, and any other value
		// stops the caller with an exception.
		Integer feeType = FareDatabaseHandler.getIntegerParameter(
				m_siteContext, "SITE_FEE_TYPE");
		if (feeType == null)
			throw new InvalidMarkupDiscountException(
					"Fee type is mandatory ! "
							+ "Possible values are for the moment 0 (Markup) and 1 (Discount)");
		int feeTypeValue = feeType.intValue();
		if ((feeTypeValue != 0)
				&& (feeTypeValue != 1))
			throw new InvalidMarkupDiscountException(
					"Invalid fee type ; correct value are "
							+ "for the moment 0 (Markup) and 1 (Discount) !");
		return feeType;
	}

	/**
	 * Should markup & discount be hidden. Used only for markup.
	 * 
	 * @return true/false for fee to be hidden. If there was no parameter in
	 *         database return null.
	 */
	protected Boolean getSiteFeeHide() {
		try {
			// A missing parameter yields null rather than false, so callers can tell "not
			// configured" apart from "not hidden".
			return FareDatabaseHandler.getBooleanParameter(m_siteContext,
					"SITE_FEE_HIDDEN");
		} catch (MissingResourceException mre) {
			// parameter not defined
		}
		return null;
	}

	/**
	 * Get the percentage fee sent by the site
	 * 
	 * @return percentage value of the markup/discount
	 * @throws InvalidMarkupDiscountException
	 *             if the percentage is outside the logical bounds
	 */
	protected Float getSiteFeePercentage(int feeType)
			throws InvalidMarkupDiscountException {
		Float feePercentage = FareDatabaseHandler.getFloatParameter(
				m_siteContext, "SITE_FEE_PERCENTAGE");
		if (feePercentage != null) {
			float feePercentageValue = feePercentage.floatValue();
			if (feeType == 1) {
				// A discount percentage must be whole. The fractional part, measured by truncating
				// toward zero, may differ by at most 1e-05. For example, 10.0 passes and 10.5
				// fails.
				if (Math.abs(feePercentageValue - (int) feePercentageValue) > 1e-05)
					throw new InvalidMarkupDiscountException(
							"Decimals not allowed for a discount in percentage !");
				// The 0 to 100 bounds apply to discounts only. A markup percentage is returned
				// without any range check.
				if (feePercentageValue > 100f)
					throw new InvalidMarkupDiscountException(
							"Discount in percentage cannot be greater than 100!");
				if (feePercentageValue < 0f)
					throw new InvalidMarkupDiscountException(
							"Discount in percentage cannot be negative!");
			}
		}
		return feePercentage;
	}

	/**
	 * Get the amount fee sent by the site
	 * 
	 * @return Value of the markup/discount amount
	 * @Throws InvalidMarkupDiscountException if the fee is not coherent with
	 *         fair rules
	 */
	protected Float getSiteFeeAmount(int feeType, Float feePercentage)
			throws InvalidMarkupDiscountException {
		Float feeAmount = FareDatabaseHandler.getFloatParameter(m_siteContext,
				"SITE_FEE_AMOUNT");
		// An amount of zero counts as no amount. A percentage must then be present, though a
		// percentage of 0 is still accepted.
		if ((feeAmount == null) || (feeAmount.floatValue() == 0f)) {
			if (feePercentage == null)
				throw new InvalidMarkupDiscountException(
						"No Markup/Discount amount and no percentage defined !");
		} else { // else : amount defined
			// Markups may combine a nonzero amount and percentage. Discounts may not, unless the
			// percentage is null or 0.
			if ((feeType == 1)
					&& ((feePercentage != null) && (feePercentage.floatValue() != 0f)))
				throw new InvalidMarkupDiscountException(
						"Discount in amount AND percentage not authorized !");
		}
		return feeAmount;
	}

	/**
	 * Get the currency (only if fee amount is defined)
	 * 
	 * @return the currency of the Markup/discount
	 * @Throws InvalidMarkupDiscountException if the currency is not coherent
	 *         with fair rules
	 */
	protected String getSiteFeeCurrency(Float feeAmount)
			throws InvalidMarkupDiscountException {
		String feeCurrency = null;
		// Currency is read and required only for a nonzero amount. Otherwise null is returned
		// without reading the parameter.
		if ((feeAmount != null) && (feeAmount.floatValue() != 0f)) {
			feeCurrency = FareDatabaseHandler.getStringParameter(m_siteContext,
					"SITE_FEE_CURRENCY");
			if ((feeCurrency == null) || (feeCurrency.equalsIgnoreCase("")))
				throw new InvalidMarkupDiscountException(
						"Markup/Discount amount defined without currency !");
		}
		return feeCurrency;
	}

	/**
	 * Initialize discount applicability
	 */
	protected void initializeDiscountApplicability()
			throws InvalidMarkupDiscountException {
		// The value is unboxed directly, so the parameter must be defined for the site.
		int discountApplicability = FareDatabaseHandler.getIntegerParameter(
				m_siteContext, "SITE_APPLIC_DISC_ON_FARE")
				.intValue();
		if ((discountApplicability != 0)
				&& (discountApplicability != 1))
			throw new InvalidMarkupDiscountException(
					"Invalid discount fare applicability : APPLIC_DISC_ON_FARE should be 0 or 1 !");
		// The field stays at -1 until a valid 0 or 1 has been read. A rejected value leaves it
		// unchanged.
		m_discountApplicability = discountApplicability;
	}

	/**
	 * Initialize the manager
	 * 
	 * @param the
	 *            site context
	 * @param the
	 *            product type
	 * @param the
	 *            trip type
	 */
	protected void initialize(SiteContext siteContext, String productType,
			String tripType) {
		// Must run before getMatchingRule, which reads this manager. The context passed here is
		// not stored in m_siteContext.
		m_applicableRuleManager = new ApplicableRuleManager(siteContext);
		m_applicableRuleManager.initializeApplicableRulesAndCustomRegion(
				productType, tripType);
	}

	/**
	 * Get the first markup/discount rule fully matching with ruleCriterion
	 * 
	 * @param the
	 *            ruleCriterion
	 * @return the first markup/discount rule fully matching with ruleCriterion,
	 *         null if none (no "default" rule used)
	 */
	protected MarkupDiscountRule getMatchingRule(
			MarkupCriteriaData ruleCriterion) {
		return m_applicableRuleManager.retrieveApplicableRule(ruleCriterion);
	}

	/**
	 * Check whether one of the configured site service mode is of the requested
	 * mode
	 * 
	 * @param mode
	 *            : Service Fee Mode
	 * @param siteContext
	 *            Site Context
	 * @return Return true if the site is allowed to access the mode
	 */
	public static boolean allowServiceFeeMode(String mode,
			SiteContext siteContext) {
		try {
			// Matching is case-insensitive against comma-separated entries without trimming, so
			// "A, B" matches "A" but not "B". A missing parameter or remote failure means the mode
			// is not allowed.
			String[] serviceFeeModes = siteContext.getStringParameter(
					"SITE_SERVICE_FEE_MODE").split(",");
			boolean agentMarkupMode = false;
			for (String serviceFeeMode : serviceFeeModes) {
				if (mode.equalsIgnoreCase(serviceFeeMode)) {
					agentMarkupMode = true;
					break;
				}
			}
			return agentMarkupMode;
		} catch (KeyNotFoundException ke) {
			return false;
		} catch (RemoteException re) {
			return false;
		}
	}

	/**
	 * Returns the NG_Fee rules (if available) based on the set of criteria.
	 * 
	 * @param setCriteria
	 *            the set of the criterias
	 * @param siteContext
	 *            the site context
	 * @return the set of rules found by the ngfee service
	 * @throws InvalidMarkupDiscountException
	 *             if the NGFee call fails
	 */
	protected Map<AgentFeeCriteria, AgentFeeResult> getNGFeeRules(
			Set<AgentFeeCriteria> setCriteria, SiteContext siteContext)
			throws InvalidMarkupDiscountException {
		AgentFeeServiceFactory factory = AgentFeeServiceFactory.getInstance();
		try {
			// Each call replaces the stored map. getNGFeeRule always looks up the result of the
			// latest successful call, and a failed call leaves the previous map in place.
			m_criteria2ruleNGFee = factory.newAgentFeeService()
					.getAgentFeesFromCriteria(setCriteria, siteContext);
		} catch (AgentFeeException e) {
			throw new InvalidMarkupDiscountException(
					"NGFee call failed! Problem occured during the call to the NGFee Service");
		}
		return m_criteria2ruleNGFee;
	}

	/**
	 * 
	 * @param criteria
	 *            the criteria to look up
	 * @return return the rule matching the criteria
	 */
	protected AgentFeeResult getNGFeeRule(AgentFeeCriteria criteria) {
		// Requires getNGFeeRules to have run first. Criteria absent from the map give null.
		return m_criteria2ruleNGFee.get(criteria);
	}
}
