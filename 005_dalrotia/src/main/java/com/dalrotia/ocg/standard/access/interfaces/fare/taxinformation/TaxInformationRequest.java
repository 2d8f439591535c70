package com.dalrotia.ocg.standard.access.interfaces.fare.taxinformation;

import com.dalrotia.ocg.standard.access.Request;

/**
 * Input for {@link TaxInformationCommand#execute(TaxInformationRequest, com.dalrotia.ocg.util.api.VerbHandler)}.
 *
 */
public interface TaxInformationRequest extends Request {

    /**
     * @return the locationCode
     */
    public abstract String getLocationCode();

    /**
     * @return the taxCode
     */
    public abstract String getTaxCode();

    /**
     * @return the countryCode
     */
    public abstract String getCountryCode();

    /**
     * @return the functionTypeCode
     */
    public abstract String getFunctionTypeCode();

}
