/*
 * Builds a scaled copy of a Price. The amount goes through PriceAmountHelper.multiply. Each fee
 * that has values is shallow-cloned, and the clone is refilled with cloned values whose amount and
 * valuation are also multiplied. Fees with no values are added as the same instances, not as
 * copies.
 */
package com.dalrotia.ocg.standard.business.common.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.Price;

import java.util.Iterator;

public abstract class PriceHelper
{
	/** Returns a new instance of Price which is the result of the multiplication.
	 */
	
	public static Price multiply(Price price, float factor){
		Price result = new Price();
		if (price.getAmount()!=null)
			result.setAmount(PriceAmountHelper.multiply(price.getAmount(), factor));
		
		if (!price.isFeesEmpty()){
			Iterator itFee = price.getFeesIterator();
			while(itFee.hasNext()) {
				Fee fee = (Fee) itFee.next();
				if (fee.isValuesEmpty())
					result.addFee(fee);
				else {
					Fee newFee = (Fee)fee.shallowClone();
					// Emptying the clone lets the loop below fill it only with the scaled copies
					// instead of the original values.
					newFee.clearValues();
					Iterator itFeeValue = fee.getValuesIterator();
					while (itFeeValue.hasNext()) {
						FeeValue value = (FeeValue) itFeeValue.next();
						FeeValue newValue = (FeeValue) value.shallowClone();
						// A null amount or valuation is left null on the copy.
						if (newValue.getAmount()!=null)
							newValue.setAmount(PriceAmountHelper.multiply(newValue.getAmount(), factor));	
						if (newValue.getValuation()!=null)
							newValue.setValuation(PriceAmountHelper.multiply(newValue.getValuation(), factor));
						newFee.addValue(newValue);
					}
					result.addFee(newFee);
				}
			}
		}
		return result;
	}
}
