/*
 * Abstract base for each payment kind: a subclass supplies its type code and the nested DataMap
 * that represents it.
 */
package com.dalrotia.ocg.standard.access.implementation.insurance.data;

import com.dalrotia.ocg.standard.access.interfaces.insurance.data.FormOfPaymentData;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

public abstract class FormOfPaymentDataImpl implements FormOfPaymentData, Serializable
{
		
	public abstract String getType();
	
	public abstract DataMap getDataMap();

}
