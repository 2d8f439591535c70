/*
 * Holds credentials for a resident discount: a resident certificate number plus older card number,
 * zip code and certificate number fields. The DataMap constructor runs initialize. That first lets
 * the parent initialize from the map, then builds a SpanishResidentDiscountInitImpl on the same
 * map and hands it to init. The no-argument constructor leaves every field null for the setters to
 * fill.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.SpanishResidentDiscountInitImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ResidentDiscountCredentials extends DiscountCredentials
{

    private static final String TAG_SPANISH_RESIDENT_CERT_NUM = "SPANISH_RESIDENT_CERT_NUM";

    private String m_spanishResidentCertNumber = null;

    // The deprecated types
    private String m_cardNumber = null;
    private String m_zipCode = null;
    private String m_certNumber = null;

    public ResidentDiscountCredentials(DataMap discount) throws FareBaseException
    {
        super();
        initialize(discount);
    }

    public ResidentDiscountCredentials()
    {
        super();
    }

    @Override
    public void initialize(DataMap discount) throws FareBaseException
    {
        super.initialize(discount);
        // This runs only after super.initialize has finished with the same map. A
        // FareBaseException from either step reaches the caller, and through the constructor it
        // stops construction.
        InitInterface discountCredentialsInitImpl = new SpanishResidentDiscountInitImpl(discount);
        init(discountCredentialsInitImpl, null);
    }

    public String getSpanishResidentCertNumber() {
		return m_spanishResidentCertNumber;
	}

    public String getCardNumber() {
		return m_cardNumber;
	}

    public String getZipCode() {
		return m_zipCode;
	}

    public String getCertNumber() {
		return m_certNumber;
	}

    public void setSpanishResidentCertNumber(String spanishResidentCertNumber) {
		m_spanishResidentCertNumber = spanishResidentCertNumber;
	}
    
    public void setCardNumber(String cardNumber) {
		m_cardNumber = cardNumber;
	}

	public void setZipCode(String zipCode) {
		m_zipCode = zipCode;
	}

	public void setCertNumber(String certNumber) {
		m_certNumber = certNumber;
	}

	public boolean isDeprecated()
    {
        // Only the card number decides this. Credentials with just a zip code or certificate
        // number set still count as not deprecated.
        return m_cardNumber != null;
    }

}
