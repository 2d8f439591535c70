/*
 * Turns one markup or discount rule, handed in by the parent rules manager through
 * saveApplicableFee, into an ApplicableFee and appends it to the inherited m_listApplicableFee, so
 * each call adds one entry.
 */
package com.dalrotia.ocg.standard.business.middleware.feemanagement;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFee;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceObjectHelper;

/**
 * Implementation of <class>AbstractMarkupDiscountRulesManager</class>.
 */
public abstract class AbstractMarkupDiscountRulesManager extends com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement.AbstractMarkupDiscountRulesManager
{

	/**
	 * Save ApplicableFee
	 */
	@Override
	protected void saveApplicableFee(String ruleName, String modificationDate, Integer markupDiscountType,
			Float amount, Float percentage, String currency, Boolean feeToBeHidden)
	{
		ApplicableFee feeFromRule = new ApplicableFee();
		CodeDescriptor typeCD = new CodeDescriptor();
		// The numeric type becomes the fee type code as its decimal string.
		typeCD.setCode(markupDiscountType.toString());
		feeFromRule.setType(typeCD);
		FeeValue feeValue = new FeeValue();
		// Unlike the site fee path, a zero amount is still stored here; only null leaves the
		// amount out, and the currency is attached only together with an amount.
		if(amount != null)
		{
			CodeDescriptor currencyCD = CodeDescriptorFactory.getCodeDescriptor(currency);
			PriceAmount priceAmount = PriceObjectHelper.createPriceAmount(amount, currencyCD);
			feeValue.setAmount(priceAmount);	
		}		
		if(percentage != null)
			feeValue.setPercent(percentage);
		feeFromRule.addValue(feeValue);
		// Rule name and modification date travel with the fee as additional info.
		ApplicableFeeAdditionalInfo mkpDscntInfo = new ApplicableFeeAdditionalInfo();
		mkpDscntInfo.setRuleName(ruleName);
		mkpDscntInfo.setModificationDate(modificationDate);
		feeFromRule.setAdditionalInfo(mkpDscntInfo);
		feeFromRule.setFeeToBeHidden(feeToBeHidden);
		m_listApplicableFee.add(feeFromRule);
	}
}
