package com.dalrotia.ocg.standard.business.faredriven;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FlavorTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.farecommon.AbstractProcessFareDrivenAvailability;
import com.dalrotia.ocg.standard.business.masterpricer.ProcessStandardMasterPricerAvailability;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.starpricer.ProcessStandardStarPricerAvailability;
import com.dalrotia.ocg.standard.business.starpricer.ProcessStarPricerFromPNRAvailability;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

public class FareDrivenAvailabilityDispatcher
{
	private static final String STAR_PRICER = "SP";
	private static final String MASTER_PRICER = "MP";

	private static final Logger s_logger = LoggerFactory.getLogger(FareDrivenAvailabilityDispatcher.class);
	
	/**
	 * Created eagerly at class load. The dispatcher keeps no per-request fields, only constants,
	 * so one shared instance serves every call.
	 */
	private static FareDrivenAvailabilityDispatcher s_availDispatcherInstance = new FareDrivenAvailabilityDispatcher();

	public static FareDrivenAvailabilityDispatcher getInstance()
    {
		return s_availDispatcherInstance;
	}

	/**
	 * Routes the request to MasterPricer or StarPricer fare-driven availability as per the target system setting
	 * 
	 * @param p_availInput the incoming availability request
	 * @param p_siteContext the current site context
	 * @return the availability response of the chosen process
	 */
	public MiddlewareAvailabilityResponse processAvailability(final AvailabilityInput p_availInput, final SiteContext p_siteContext)
    {
	    // determineFareDrivenAvailProcess returns null unless the product resolves to exactly MP
	    // or SP, so the call below needs one of those two values.
	    final AbstractProcessFareDrivenAvailability processStandardFareDrivenAvailability = determineFareDrivenAvailProcess(p_availInput, p_siteContext);

	    return processStandardFareDrivenAvailability.processAvailability(p_availInput, p_siteContext);
	}

    /**
     * Determine which concrete implementation of fare driven availability algorithm to use.
     * 
     * @param availabilityInput
     * @param sct
     * @return concrete implementation of the fare driven availability algorithm.
     */
    private AbstractProcessFareDrivenAvailability determineFareDrivenAvailProcess(final AvailabilityInput availabilityInput,
            final SiteContext sct)
    {
        AbstractProcessFareDrivenAvailability availProcess = null;
        String fareDrivenSearchProduct = null;
        try
        {
            // first, check the target system path and the search flavor within the availabilityInput
            if (availabilityInput.getRequestsSize() > 0
                    && availabilityInput.getRequestAt(0).getTargetSystemsSize() > 0
                    && availabilityInput.getRequestAt(0).getTargetSystemAt(0) instanceof TargetSystemPath)
            {
                TargetSystemPath targetSystemPath = (TargetSystemPath) availabilityInput.getRequestAt(0).getTargetSystemAt(0);
                if (targetSystemPath.getSystemsSize() > 0)
                {
                    String firstSystem = targetSystemPath.getSystemAt(0);
                    // Only the first system of the first request's path counts. Any other name
                    // leaves the product unset, so the site default applies further down.
                    if ("MASTERPRICER".equals(firstSystem))
                    {
                        fareDrivenSearchProduct = MASTER_PRICER;
                    }
                    else if ("STARPRICER".equals(firstSystem))
                    {
                        fareDrivenSearchProduct = STAR_PRICER;
                    }
                }
                // A search flavor on the first request overrides the target system choice. A null
                // result keeps the product picked from the path.
                final String fareDrivenSearchProductAjusted = adjustTargetSystemPathWithSearchFlavor(availabilityInput, sct);
                if (fareDrivenSearchProductAjusted != null)
                {
                    fareDrivenSearchProduct = fareDrivenSearchProductAjusted;
                }
            }
            // then, if still no fare driven product is set, take the one from the site context
            if (fareDrivenSearchProduct == null)
            {
                // The site parameter is the fallback. The flavor is checked again so
                // FARE_DRIVEN_CONTEXTFUL or a long multi-destination trip can still force
                // StarPricer.
                fareDrivenSearchProduct = sct.getStringParameter("SITE_FARE_DRIVEN_CHOICE");
                final String fareDrivenSearchProductAjusted = availabilityInput.getRequestsSize() > 0
                        ? adjustTargetSystemPathWithSearchFlavor(availabilityInput, sct) : null;
                if (fareDrivenSearchProductAjusted != null)
                {
                    fareDrivenSearchProduct = fareDrivenSearchProductAjusted;
                }
            }

            // The constant is on the left, so a null or unknown product matches neither branch and
            // availProcess stays null.
            if (MASTER_PRICER.equals(fareDrivenSearchProduct))
            {
                availProcess = new ProcessStandardMasterPricerAvailability();
            }
            else if (STAR_PRICER.equals(fareDrivenSearchProduct))
            {
                // StarPricer has two variants, chosen by whether the request is priced from a PNR.
                availProcess = ProcessStarPricerFromPNRAvailability.isStarPricerFromPNR(availabilityInput, sct)
                        ? new ProcessStarPricerFromPNRAvailability() : new ProcessStandardStarPricerAvailability();
            }
        }
        catch (Exception ex)
        {
            // Every failure, including a missing site parameter key, is logged and rethrown
            // unchecked with the original exception as its cause.
            s_logger.error("Exception during request dispatching: " + ex.getMessage(), ex);
            throw new RuntimeException(ex);
        }
        return availProcess;
    }

    /**
     * Adjust the current Target System Path to a matching Contextful or Simple fare driven search
     * according to the product preference search flavor value.
     * 
     * @param p_availabilityInput
     *            The incoming availability request.
     * @param p_siteContext
     *            The current site context.
     * @return the fare driven search product code, or null if no search flavor applies.
     * 
     **/
    public String adjustTargetSystemPathWithSearchFlavor(final AvailabilityInput p_availabilityInput, final SiteContext p_siteContext)
            throws KeyNotFoundException, RemoteException
    {
        // via the target system path, the search flavor provided by the interface
        final ProductPreference prodPref = p_availabilityInput.getRequestAt(0);
        final CoreAvailabilityInput coreAvailabilityInput = p_availabilityInput.getCommon();

        // Precondition: the input holds at least one request, because request 0 is read here
        // without a size check.
        return adjustTargetSystemPathWithSearchFlavor(coreAvailabilityInput, prodPref, p_siteContext);
    }

    /**
     * 
     * Adjust the current Target System Path to a matching Contextful or Simple fare driven search
     * according to the product preference search flavor value.
     * 
     * @param ai
     *            The core availibility input.
     * 
     * @param prodPref
     *            The product preference holding the search flavor.
     * 
     * @param sc
     *            The site context.
     * @return the fare driven search product code, or null if no search flavor applies.
     **/
    public String adjustTargetSystemPathWithSearchFlavor(CoreAvailabilityInput ai,
            ProductPreference prodPref, SiteContext sc) throws KeyNotFoundException, RemoteException
    {
        // via the target system path, the search flavor provided by the interface
        String fareDrivenSearchProduct = null;
        // No flavor returns null, so callers keep whatever product they had already chosen.
        if (prodPref.getSearchFlavor() != null)
        {
            // Flavors are compared by constant name rather than by enum identity.
            if (FlavorTypeEnum.FARE_DRIVEN_CONTEXTFUL.name().equals(prodPref.getSearchFlavor().name()))
            {
                fareDrivenSearchProduct = STAR_PRICER;
            }
            else if (FlavorTypeEnum.FARE_DRIVEN.name().equals(prodPref.getSearchFlavor().name()))
            {
                // Plain fare-driven follows the site choice, which may be null or a value other
                // than MP or SP.
                fareDrivenSearchProduct = sc.getStringParameter("SITE_FARE_DRIVEN_CHOICE");
                // Multi-destination with three or more elements always goes to StarPricer. For
                // example, three elements give SP and two keep the site choice.
                if (ai.getTripType() == TripTypeEnum.MULTI_DESTINATION && ai.getElementsSize() >= 3)
                {
                    fareDrivenSearchProduct = STAR_PRICER;
                }
            }
        }
        return fareDrivenSearchProduct;
    }

}
