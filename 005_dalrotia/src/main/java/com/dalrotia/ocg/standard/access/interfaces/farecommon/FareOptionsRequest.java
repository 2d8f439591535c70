package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.FareConversionCurrencyRequestElement;

/**
 * This interface pertains to the FareOptions inputs for all Fare driven
 * request.
 */
public interface FareOptionsRequest extends FareConversionCurrencyRequestElement {

    /**
     * This method checks the presence of Corporate code and Qualifier input for
     * 'Fare Options' in the request object
     *
     * @return the hasFareOptions
     *
     */
    public abstract boolean hasFareOptions();

    /**
     * This method retrieves the number of Corporate information that will be
     * returned to the request, used in Fare Options commands.
     *
     * @return the numberOfCorporates
     *
     */
    public abstract int getNumberOfCorporates();

    /**
     * This method returns the corporate code that will be returned to the
     * request, used in Fare Options commands.
     *
     * @param corporateIdIndex
     * @return the corporateCode
     *
     */
    public abstract String getCorporateCode(int corporateIdIndex);

    /**
     * This method returns the qualifier which specifies the use of Corporate
     * code, used in Fare Options commands.
     *
     * @param corporateIdIndex
     * @return the corporateQualifier
     *
     */
    public abstract String getCorporateQualifier(int corporateIdIndex);

}
