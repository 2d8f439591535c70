package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * Unlike most element interfaces here, this one does not extend RequestElement.
 */
public interface JourneyOriginRequestElement {

    /**
     * This method returns the point country qualifier which specifies the
     * country point of sale.
     *
     * @return the pointCountryQualifier
     */
    public abstract String getJourneyOriginPointCountry();

}
