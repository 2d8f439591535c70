/*
 * Represents a cash form of payment: getType reports "CASH", while getDataMap builds a nested map
 * whose only entry is the payment type "CA", placed under formOfPaymentSection, then
 * formOfPayment.
 */
package com.dalrotia.ocg.standard.access.implementation.insurance.data;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;

public class CashFopDataImpl extends FormOfPaymentDataImpl
{

	public String getType()
	{
		return "CASH";
	}

	/**
	 * {@inheritDoc}
	 */
	public DataMap getDataMap()
	{
		// Each call builds new maps, so a caller that changes the result does not affect later
		// calls.
		DataMap dm = new DataMap(new LinkedHashMap());
		DataMap dmFormOfPaymentSection = new DataMap(new LinkedHashMap());
		DataMap dmFormOfPayment = new DataMap(new LinkedHashMap());
		
		dm.put("formOfPaymentSection", dmFormOfPaymentSection);
		dmFormOfPaymentSection.put("formOfPayment", dmFormOfPayment);

		// only the type is sent
		dmFormOfPayment.put("type", "CA");
		
		return dm;

	}

}
