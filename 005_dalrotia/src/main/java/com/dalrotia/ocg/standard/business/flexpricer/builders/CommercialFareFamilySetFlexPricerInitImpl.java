/*
 * Flex-pricer subclass of the shared commercial fare family set initializer. It adds no behavior
 * and passes the input map to the parent constructor.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.farecommon.init.CommercialFareFamilySetInitImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class  CommercialFareFamilySetFlexPricerInitImpl extends CommercialFareFamilySetInitImpl
{
	/**
	 * 
	 * @param cffSetInput the inputs to be initialized 
	 */
	public CommercialFareFamilySetFlexPricerInitImpl(DataMap cffSetInput)
	{
		super(cffSetInput);
	}
}
