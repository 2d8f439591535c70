/*
 * Supplies the traveller limits of fare driven requests to the traveller validators. The counts
 * and code rules are fixed; only one site parameter decides whether passenger type lists that are
 * too long are cut.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFeatures;

/**
 * The traveller limits of the fare driven requests: up to 9 travellers of up to 6 types, any
 * three letter or digit passenger type code, infants travelling with anyone but a child or an
 * infant, and the links between travellers checked.
 */
public class FareDrivenTravellerValidationFeatures extends AbstractValidationFeatures implements TravellerValidationFeatures
{
    /** The maximum number of travellers of a fare driven request. */
    public static final int FARE_DRIVEN_MAX_NUMBER_OF_TRAVELLERS = 9;

    /** The maximum number of traveller types of a fare driven request. */
    public static final int FARE_DRIVEN_MAX_NUMBER_OF_TRAVELLER_TYPES = 6;

    /** @param siteContext the site */
    public FareDrivenTravellerValidationFeatures(SiteContext siteContext)
    {
        super(siteContext);
    }

    /** {@inheritDoc} */
    public int getMaxNumberOfTravellers()
    {
        return FARE_DRIVEN_MAX_NUMBER_OF_TRAVELLERS;
    }

    /** {@inheritDoc} */
    public int getMaxNumberOfTravellerTypes()
    {
        return FARE_DRIVEN_MAX_NUMBER_OF_TRAVELLER_TYPES;
    }

    /** {@inheritDoc} A code of three letters or digits. */
    public boolean isAllowedTravellerType(String travellerType)
    {
        // The whole code must match, so "AD1" passes while "AD", "ADTS" and null fail.
        return travellerType != null && travellerType.matches("[A-Za-z0-9]{3}");
    }

    /** {@inheritDoc} Neither a child nor an infant may take an infant along. */
    public boolean isAllowedToTravelWithInfant(String travellerType)
    {
        // A null type is allowed, because it equals neither code.
        return !"CHD".equals(travellerType) && !"INF".equals(travellerType);
    }

    /** {@inheritDoc} */
    public boolean isTravellerAssociationValidated()
    {
        return true;
    }

    /** {@inheritDoc} Read from SITE_FD_TRUNCATE_PTC_LIST. */
    public boolean isPtcListToBeTruncated()
    {
        // The parameter is read on every call. A missing or null value means no truncation, so
        // lists that are too long are refused.
        return Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_FD_TRUNCATE_PTC_LIST"));
    }
}
