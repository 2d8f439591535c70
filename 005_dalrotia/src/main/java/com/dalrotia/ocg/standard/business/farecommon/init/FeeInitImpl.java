/*
 * Copies one fee record from a dictionary into an ApplicableFee: first its type code, then each
 * value with its value type, then its additional infos. The type code also picks how the
 * additional infos are built. Code 10 builds PromotionDiscountAdditionalInfo entities through
 * PromotionDiscountAdditionalInfoInitImpl. Every other code builds ApplicableFeeAdditionalInfo
 * entities through MarkupDiscountAdditionalInfoInitImpl. Each child entity gets a fresh builder
 * over its own list entry, and the same fare context is passed to the entity's init.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionDiscountAdditionalInfo;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class FeeInitImpl implements InitInterface<ApplicableFee> {
	/**
	 * Input map given at construction; init reads it and never replaces it.
	 */
	private DataMap m_input;

	public FeeInitImpl(DataMap fee) {
		m_input = fee;
	}

	@Override
	public void init(FareContext fareContext, ApplicableFee applicableFee) throws FareBaseException {
		Log.info(this, "init(FareContext fareContext, Entity applicableFeeEntity)");
	    int feeCode;
	    float value;
	    int valueTypeCode;
		int additionalInfoIndex;
		int valueIndex;
	    DataMap valueInput;

	    // type
	    feeCode = m_input.getDataMap("TYPE").getInteger("CODE");
	    // The type code is kept in a local because it later selects the additional-info builder as
	    // well as being stored on the fee.
	    applicableFee.setTypeCode(feeCode);

	    // values
	    DataList listValue = m_input.getDataList("LIST_VALUE");
	    valueInput = null;
	    // Values are added in list order, so entries of 5.0 with type 1 and then 10.0 with type 2
	    // add two values in that order. LIST_VALUE is used without a null check, unlike
	    // LIST_ADDITIONAL_INFO below.
	    for (valueIndex = 0; valueIndex < listValue.size(); valueIndex++) {
	        valueInput = listValue.getDataMapAt(valueIndex);
	        value = valueInput.getFloat("VALUE");
	        valueTypeCode = valueInput.getDataMap("TYPE").getInteger("CODE");
	        applicableFee.addValue(value, valueTypeCode);
	    }

	    // additional infos
	    DataMap additionalInfoDataMap;
	    InitInterface<ApplicableFeeAdditionalInfo> initImpl;
	    ApplicableFeeAdditionalInfo additionalInfo;

	    InitInterface<PromotionDiscountAdditionalInfo> additionalInfoInitImpl;
	    PromotionDiscountAdditionalInfo additionalInfo2;

	    DataList listAdditionalInfo = m_input.getDataList("LIST_ADDITIONAL_INFO");
	    // A missing LIST_ADDITIONAL_INFO leaves the fee with no additional infos, whatever its
	    // type code.
	    if( listAdditionalInfo != null ){
	        // fee type 10 carries promotion discount additional infos
	        if (feeCode == 10) {
	            for (additionalInfoIndex = 0; additionalInfoIndex < listAdditionalInfo.size(); additionalInfoIndex++) {
	                additionalInfoDataMap = listAdditionalInfo.getDataMapAt(additionalInfoIndex);

	                // Each promotion entry gets its own builder over that entry's map, and the new
	                // entity is initialised through it before being attached to the fee.
	                additionalInfoInitImpl = new PromotionDiscountAdditionalInfoInitImpl(additionalInfoDataMap);
	                additionalInfo2 = new PromotionDiscountAdditionalInfo();
	                additionalInfo2.init(additionalInfoInitImpl, fareContext);
	                applicableFee.addAdditionalInformation(additionalInfo2);
	            }
	        } else {
	            for (additionalInfoIndex = 0; additionalInfoIndex < listAdditionalInfo.size(); additionalInfoIndex++) {
	                additionalInfoDataMap = listAdditionalInfo.getDataMapAt(additionalInfoIndex);

	                // Non-promotion entries go through the markup/discount builder, which fills
	                // rule name, modification date and an optional item id.
	                initImpl = new MarkupDiscountAdditionalInfoInitImpl(additionalInfoDataMap);
	                additionalInfo = new ApplicableFeeAdditionalInfo();
	                additionalInfo.init(initImpl, fareContext);
	                applicableFee.addAdditionalInformation(additionalInfo);
	            }
	        }
	    }
	}
}
