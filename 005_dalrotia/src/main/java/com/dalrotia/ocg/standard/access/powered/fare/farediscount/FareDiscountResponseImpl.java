/*
 * Wraps a fare discount call's output DataMap as a FareDiscountResponse; the command's
 * buildResponse creates it.
 */
package com.dalrotia.ocg.standard.access.powered.fare.farediscount;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountResponse;
import com.dalrotia.ocg.standard.access.powered.fare.common.AbstractPoweredDataMapResponseImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareDiscountResponseImpl extends AbstractPoweredDataMapResponseImpl
	implements FareDiscountResponse
{

	public FareDiscountResponseImpl(DataMap dataMap)
		throws FunctionalException
	{
		// Any FunctionalException comes from the base constructor's handling of the map.
		super(dataMap);
	}

}
