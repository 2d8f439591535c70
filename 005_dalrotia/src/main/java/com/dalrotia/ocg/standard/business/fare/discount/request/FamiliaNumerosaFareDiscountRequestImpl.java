package com.dalrotia.ocg.standard.business.fare.discount.request;

import com.dalrotia.ocg.standard.business.farecommon.entity.FamiliaNumerosaDiscountCredentials;

/**
 * Implementation of interface <code>FareDiscountRequest</code> providing
 * information for fare search requests if the fare discount is a Familia Numerosa
 */

public class FamiliaNumerosaFareDiscountRequestImpl extends FareDiscountCredentialsRequestImpl
{
	/**
	 * constructor for the Familia Numerosa implementation class
	 */
	public FamiliaNumerosaFareDiscountRequestImpl( FamiliaNumerosaDiscountCredentials familiaNumerosaDiscountCredentials,
                                                   String travellerType )
	{
		// Uses the constructor without segment associations, so getNumberOfSegmentAssociations
		// returns 0. The credentials must not be null, because the lines below dereference them.
		super(familiaNumerosaDiscountCredentials,travellerType);
		// Overwrites the values the parent set with the Familia Numerosa specific getters.
		m_certNumber = familiaNumerosaDiscountCredentials.getLargeFamilyCertNumber();
		m_areaCode = familiaNumerosaDiscountCredentials.getAreaCode() ;
		m_IDCardNumber = familiaNumerosaDiscountCredentials.getIDCardNum() ;
	}
	
	/**
	 * Get the birth date
	 * 
	 * @return the birth date without its third and fourth characters
	 */
	@Override
	public String getBirthDate()
	{
		String formattedDateOfBirthStr = null;
		if(m_dateOfBirth != null)
		{
		    // keep the first four characters and everything from the seventh on
            StringBuffer formattedDateOfBirth = new StringBuffer(m_dateOfBirth.substring(0, 4));
            formattedDateOfBirth.append(m_dateOfBirth.substring(6, m_dateOfBirth.length()));
            formattedDateOfBirthStr = formattedDateOfBirth.toString();
		}
        return formattedDateOfBirthStr;
	}
	
	/**
	 * Returns the stored value unchanged, without the parsing and conversion the parent performs.
	 */
	@Override
	public String getBirthDateDDMMYYYY()
	{
		return m_dateOfBirth;
	}
}
