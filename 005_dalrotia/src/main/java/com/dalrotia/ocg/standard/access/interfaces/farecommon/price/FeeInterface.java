package com.dalrotia.ocg.standard.access.interfaces.farecommon.price;

import com.dalrotia.ocg.objectmodel.common.price.OBFeeStateEnum;

/**
 * One fee of a price: its type, sub type, status and amount.
 */
public interface FeeInterface extends MonetaryAmountInterface {

	/**
	 * @return the fee state, or null
	 */
	OBFeeStateEnum getStatus();

	/**
	 * @return the fee type, for example "OB", or null
	 */
	String getType();

	/**
	 * @return the fee sub type code
	 */
	String getSubType();

	/**
	 * @return the description of the fee sub type, or null
	 */
	String getSubTypeDescriptor();
}
