package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;

/**
 * Fare commands and options for the backend fare command.
 */

public class FareCommandsAndOptionsBackend extends FareCommandsCommon
{
    /**
     * Default serial version UID
     */
    private static final long serialVersionUID = -8915451592092310182L;

    /**
     * The backend command never supplies a cabin for the cabin option.
     */
    @Override
    public String getCabinForCabinOption()
    {
        return null;
    }

    /**
     * @return the last fare host command
     */
    @Override
    public String getCrypticFareCommandWithOptions()
    {
        return getLastFareHostCommand(); // NOSONAR
    }

    /**
     * Get the number of private fare codes
     *
     * @return Number of private Codes
     */
    @Override
    public int getNumberOfPrivateFareCodes()
    {
        // The backend command has no private fare codes, and getPrivateFareCode returns null for
        // any index.
        return 0;
    }

    /**
     * Get the applied private fare code at the given index
     *
     * @param index index of the private fare code to get
     * @return private fare code
     */
    @Override
    public String getPrivateFareCode(final int index)
    {
        return null;
    }

    @Override
    public Integer resolveCabinTypeId(final String cabin, final boolean isRestricted, final boolean isRestrictedEcoAnIndependentCabinClass, final boolean isMixedCabinUnique)
    {
        return null;
    }

    @Override
    public void solve(final FareCommandInInterface fareCommandIn, final FareContext fareContext, final boolean isBackup, final boolean isBooking) throws FareTechnicalException, FareFunctionalException
    {
        // Fare command id 2 and type of fare -1 are set whatever the input command is.
        // fareCommandIn, isBackup and isBooking are not read.
        this.m_fareOptions.setFareCommandId(2); // NOSONAR - not overoptimized constants
        this.m_fareOptions.setTypeOfFare(-1); // NOSONAR - not overoptimized constants

        // The published-miles setting is changed only when the context has settings. Otherwise the
        // earlier value stays.
        if (fareContext != null && fareContext.settings() != null)
        {
            setPricingWithPublishedMiles(fareContext.settings().isPricingWithPublishedMiles());
        }
        // initialize siteContext if not yet set
        if (this.m_siteContext == null && fareContext != null)
        {
            this.m_siteContext = fareContext.getSiteContext();
        }
    }

    /**
     * This overload changes no state, so fare command id and type of fare stay as they were.
     */
    @Override
    public void solve(final FareCommandInInterface fareCommandIn, final SiteContext siteContext, final boolean isBackup, final boolean isBooking) throws FareTechnicalException, FareFunctionalException
    {
        // Nothing done here
    }
}
