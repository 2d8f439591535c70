/*
 * Monetary display adaptor that reads the inherited value as a FareNoteMonetaryContent and exposes
 * its currency code and amount. Setters create a missing MonetaryAmount or currency CodeDescriptor
 * before writing, and describeWithPrefix adds CURRENCY and AMOUNT under prefix/KEY.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteMonetaryContent;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

public class MnrAdvDisplayAdaptorMonetaryAmount extends MnrAdvDisplayAdaptorValue {

	public MnrAdvDisplayAdaptorMonetaryAmount(FareNoteMonetaryContent money) {
		super(money);
	}

	@Override
	public Map<String, Serializable> describeWithPrefix(String prefix) {
		Map<String, Serializable> result = super.describeWithPrefix(prefix);
		describeAttributesWithPrefix(result, buildPath("/", prefix, getKEY()),
				new Object[][] { 
					{ "CURRENCY", getCURRENCY() }, 
					{ "AMOUNT", getAMOUNT() }, 
		});
		return result;
	}

	public String getCURRENCY() {
		String currency = null;
		if (value != null) {
			MonetaryAmount monetaryInfo = ((FareNoteMonetaryContent) value).getMonetaryInfo();
			if (monetaryInfo != null) {
				CodeDescriptor cd = monetaryInfo.getCurrency();
				if (cd != null) {
					currency = cd.getCode();
				}
			}
		}
		return currency;
	}

	public void setCURRENCY(String currency) {
		if (value != null) {
			MonetaryAmount monetaryInfo = getMonetaryInfo();
			if (monetaryInfo == null) {
				monetaryInfo = new MonetaryAmount();
				((FareNoteMonetaryContent) value).setMonetaryInfo(monetaryInfo);
			}
			CodeDescriptor cd = monetaryInfo.getCurrency();
			if (cd == null) {
				cd = new CodeDescriptor();
				monetaryInfo.setCurrency(cd);
			}
			cd.setCode(currency);
		}
	}

	public Double getAMOUNT() {
		Double amount = null;
		MonetaryAmount monetaryInfo = getMonetaryInfo();
		if (monetaryInfo != null) {
			// This local value is the BigDecimal amount and shadows the inherited field. It is
			// converted to a double, so 12.50 reads as 12.5, and digits beyond double precision
			// are lost.
			BigDecimal value = monetaryInfo.getValue();
			if (value != null) {
				amount = value.doubleValue();
			}
		}
		return amount;
	}

	public void setAMOUNT(Double amount) {
		if (value != null) {
			MonetaryAmount monetaryInfo = getMonetaryInfo();
			if (monetaryInfo == null) {
				monetaryInfo = new MonetaryAmount();
				((FareNoteMonetaryContent) value).setMonetaryInfo(monetaryInfo);
			}
			// BigDecimal.valueOf goes through the double's decimal string, so 0.1 is stored as 0.1
			// rather than as its exact binary expansion.
			monetaryInfo.setValue(BigDecimal.valueOf(amount.doubleValue()));
		}
	}

	/**
	 * Returns null when no content is wrapped, which lets getAMOUNT skip its own check on the
	 * field.
	 */
	private MonetaryAmount getMonetaryInfo() {
		return value != null ? ((FareNoteMonetaryContent) value).getMonetaryInfo() : null;
	}

}
