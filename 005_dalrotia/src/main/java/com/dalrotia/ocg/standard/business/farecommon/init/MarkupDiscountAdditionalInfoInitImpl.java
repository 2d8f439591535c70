/*
 * Fills an ApplicableFeeAdditionalInfo from one additional-info entry: rule name, modification
 * date kept as a string, and an optional item id. The fare context is not read.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class MarkupDiscountAdditionalInfoInitImpl implements
		InitInterface<ApplicableFeeAdditionalInfo> {
	private DataMap m_input;

	public MarkupDiscountAdditionalInfoInitImpl(DataMap additionalInfo) {
		m_input = additionalInfo;
	}

	@Override
	public void init(FareContext fareContext,
			ApplicableFeeAdditionalInfo additionalInfo)
			throws FareBaseException {
		Log.info(this, "init()");

		String ruleName = m_input.getString("RULE_NAME");
		additionalInfo.setRuleName(ruleName);
		String modificationDate = m_input.getString("MODIFICATION_DATE");
		additionalInfo.setModificationDate(modificationDate);
		Integer itemId = m_input.getInteger("ITEM_ID");
		// The item id is set only when ITEM_ID is present, so a missing id leaves the entity's
		// current value instead of passing null to setItemId.
		if (itemId != null) {
			additionalInfo.setItemId(itemId);
		}
	}
}
