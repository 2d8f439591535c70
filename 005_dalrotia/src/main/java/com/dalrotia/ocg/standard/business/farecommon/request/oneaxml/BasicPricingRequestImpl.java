package com.dalrotia.ocg.standard.business.farecommon.request.oneaxml;

public abstract class BasicPricingRequestImpl
{
    /**
     * Returns the corporate ID in upper case, or null if none is given
     */
    public String getCorporateID(final String caseSensitiveCorpoCodeFromRequest)
    {
        // Null input gives null. toUpperCase uses the default locale.
        return caseSensitiveCorpoCodeFromRequest != null ? caseSensitiveCorpoCodeFromRequest.toUpperCase() : null;
    }

}
