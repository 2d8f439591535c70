package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.OBFee;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceObjectHelper;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.FeeInterface;
import com.dalrotia.ocg.standard.business.farecommon.access.FeeTypeMapper;
import com.dalrotia.ocg.standard.business.farecommon.access.Provider;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;

/**
 * This class is responsible for filling in the target Fee from source
 * FeeInterface object.
 */
public class FeeFiller {
	/**
	 * Fill the target Fee from the source Fee Interface.
	 * 
	 * @param trgt
	 *            the fee within which the information has to be filled in.
	 * @param src
	 *            Fee Interface
	 * @param ctx
	 *            FillContext.
	 * @return fee
	 */
	public static Fee fill(Fee trgt, FeeInterface src, FillContext ctx) {
		Fee fee = trgt;
		// The class is chosen only when creating. An OB type gives an OBFee carrying the source
		// status, and a passed-in target keeps its own class. The source type must be non-null
		// here.
		if (fee == null) {
			if (src.getType().equals("OB")) {
				fee = new OBFee();
				((OBFee) fee).setState(src.getStatus());
			} else {
				fee = new Fee();
			}
		}
		// Type and subtype are always overwritten on the target.
		fee.setType(CodeDescriptorFactory.getCodeDescriptor(FeeTypeMapper.getInstance(Provider.AmadeusGDS)
				.getFeeTypeCode(src.getType()), src.getType()));
		fee.setSubType(CodeDescriptorFactory.getCodeDescriptor(src.getSubType(), src.getSubTypeDescriptor()));

		// Values are appended, not replaced, so filling the same fee twice adds a second value.
		if (src.getAmount() != null) {
			CodeDescriptor currencyCD = CodeDescriptorFactory.getCodeDescriptor(src.getCurrencyCode());
			PriceAmount amount = PriceObjectHelper.createPriceAmount(new Float(src.getAmount().floatValue()), currencyCD);
			FeeValue value = new FeeValue();
			value.setAmount(amount);
			fee.addValue(value);
		}

		return fee;
	}
}
