package com.dalrotia.ocg.standard.business.fare.discount.request;

import com.dalrotia.ocg.standard.business.farecommon.discount.FareDiscountTools;
import com.dalrotia.ocg.standard.business.farecommon.entity.ResidentDiscountCredentials;

import java.util.List;

/**
 * Implementation of interface <code>FareDiscountRequest</code> providing
 * information for fare search requests if the fare discount is a Spanish Resident
 */

public class ResidentFareDiscountRequestImpl extends FareDiscountCredentialsRequestImpl
{
	/**
	 * constructor for the Spanish Resident implementation class
	 */
	public ResidentFareDiscountRequestImpl(ResidentDiscountCredentials residentDiscountCredentials,String paxType, List<String> segmentTatoos)
	{
		// The credentials must not be null; the branch below dereferences them after the parent
		// constructor.
		super(residentDiscountCredentials,paxType,segmentTatoos);
		// Deprecated credentials supply the older getters, with the zip code used as area code.
		// Otherwise the area code is left-padded with '0' to six characters.
		if(residentDiscountCredentials.isDeprecated())
		{
			m_certNumber = residentDiscountCredentials.getCertNumber();
			m_areaCode = residentDiscountCredentials.getZipCode();
			m_IDCardNumber = residentDiscountCredentials.getCardNumber();
		}
		else
		{
			m_certNumber = residentDiscountCredentials.getSpanishResidentCertNumber();
			m_areaCode = FareDiscountTools.leftPad(residentDiscountCredentials.getAreaCode(), 6, '0');
			m_IDCardNumber = residentDiscountCredentials.getIDCardNum();
		}
	}
}
