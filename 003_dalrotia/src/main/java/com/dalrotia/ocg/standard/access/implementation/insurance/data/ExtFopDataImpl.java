/*
 * Turns an external payment into a form of payment. getDataMap sends type "CA", with the wrapped
 * amount formatted to two decimals and the wrapped currency stored under transactionInfo. getType
 * reports "EXT", and getExternalReference returns the wrapped reference unchanged.
 */
package com.dalrotia.ocg.standard.access.implementation.insurance.data;

import com.dalrotia.ocg.standard.business.insurance.service.data.ExternalPaymentFop;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;

import java.text.NumberFormat;
import java.util.Locale;

public class ExtFopDataImpl extends FormOfPaymentDataImpl
{
	/**
	 * Set only by the constructor and read on every call; if it is null, getDataMap and
	 * getExternalReference throw NullPointerException.
	 */
	private ExternalPaymentFop m_fop;
		
	public ExtFopDataImpl(ExternalPaymentFop externalPaymentFop)
	{
		super();
		m_fop = externalPaymentFop;
	}

	/**
	 * {@inheritDoc}
	 */
	public DataMap getDataMap()
	{
		DataMap dm = new DataMap(new LinkedHashMap());
		DataMap dmFormOfPaymentSection = new DataMap(new LinkedHashMap());
		DataMap dmFormOfPayment = new DataMap(new LinkedHashMap());
		
		// format the amount with two decimals, a point as separator and no grouping
		NumberFormat nf = NumberFormat.getInstance(Locale.ROOT);
		// 12.5 gives "12.50" and 1.23456 gives "1.23", whatever the default locale.
		nf.setMinimumFractionDigits(2);
		nf.setMaximumFractionDigits(2);
		nf.setGroupingUsed(false);
		
		// A null amount is sent as an empty string instead of being left out, so the amount key is
		// always present.
		String amount = "";
		if (m_fop.getAmount() != null) 
		{
			amount = nf.format(m_fop.getAmount().doubleValue());
		}
		
		dm.put("formOfPaymentSection", dmFormOfPaymentSection);
		dmFormOfPaymentSection.put("formOfPayment", dmFormOfPayment);

		dmFormOfPayment.put("type", "CA");
		dmFormOfPayment.put("amount", amount);
		dmFormOfPayment.put("transactionInfo", m_fop.getCurrency());
		
		return dm;

	}

	/**
	 * {@inheritDoc}
	 */
	public String getType()
	{
		return "EXT";
	}
	
	/**
	 * Gets the external reference of the payment.
	 */
	public String getExternalReference()
	{
		return m_fop.getExternalReference();
	}

}
