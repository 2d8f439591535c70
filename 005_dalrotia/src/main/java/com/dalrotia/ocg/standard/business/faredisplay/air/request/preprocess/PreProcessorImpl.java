/*
 * Fills missing defaults into every shopper request of a fare display input, changing the input in
 * place. For each request it makes sure a GlobalPreference, PricingOption and FareSelection exist,
 * creating and attaching empty ones where a link is null. It then sets the fare application type
 * from the context, but only where the request left it unset. When a preference is a
 * FareDisplayPreference, each requested air fare request type is first registered in the context's
 * decode cache. One shared instance, with no fields of its own, is handed out by getInstance.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.request.preprocess;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.AirFareRequestType;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.standard.business.faredisplay.air.context.PreProcessContext;

import java.util.Iterator;

/**
 * Implementation of the PreProcessor interface which allows to add missing informations in the request.
 * Implemented as a singleton.
 * 
 */
public class PreProcessorImpl implements PreProcessor
{
    private PreProcessorImpl()
    {
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final PreProcessorImpl s_preProcessor = new PreProcessorImpl();

    /**
     * Get the singleton value.
     * 
     * @return the singleton instance.
     */
    public static PreProcessorImpl getInstance()
    {
        return s_preProcessor;
    }

    /**
     * {@inheritDoc}
     */
    public void process(FareDisplayInput requestToModify, PreProcessContext context)
    {
        update(requestToModify, context);
    }

    @SuppressWarnings("unchecked")
    private static void update(FareDisplayInput input, PreProcessContext context)
    {
        // Requests are updated through their own references; no copy of the input is made, so
        // callers see the changes on the object they passed in.
        for (Iterator<ShopperDistinctRequest> itRequest = input.getRequestsIterator(); itRequest.hasNext();)
        {
            ShopperDistinctRequest request = itRequest.next();

            GlobalPreference globalPref;
            // A missing preference is created and attached before the later steps, so the
            // getPricingOption call below never runs on null.
            if (request.getPreference() == null)
            {
                globalPref = new GlobalPreference();
                request.setPreference(globalPref);
            }
            else
            {
                globalPref = request.getPreference();
            }

            // A GlobalPreference created just above is a plain instance, so registration only
            // happens for preferences the caller supplied as FareDisplayPreference.
            if (globalPref instanceof FareDisplayPreference)
            {
                registerAirFareRequestTypes((FareDisplayPreference) globalPref, context);
            }

            PricingOption pricingOption;
            if (globalPref.getPricingOption() == null)
            {
                pricingOption = new PricingOption();
                globalPref.setPricingOption(pricingOption);
            }
            else
            {
                pricingOption = globalPref.getPricingOption();
            }

            FareSelection fareSelection;
            if (pricingOption.getFareSelection() == null)
            {
                fareSelection = new FareSelection();
                pricingOption.setFareSelection(fareSelection);
            }
            else
            {
                fareSelection = pricingOption.getFareSelection();
            }

            // A value the caller set is kept; only a null one is replaced by the context's
            // default.
            if (fareSelection.getFareApplicationType() == null)
            {
                fareSelection.setFareApplicationType(context.getFareApplicationTypeEnum());
            }
        }
    }

    /**
     * Registers every requested air fare request type in the decode cache of the context.
     * 
     * @param fareDisplayPreference the preference holding the requested fare request types.
     * @param context the preprocessing context.
     */
    @SuppressWarnings("unchecked")
    private static void registerAirFareRequestTypes(FareDisplayPreference fareDisplayPreference,
        PreProcessContext context)
    {
        for (Iterator<AirFareRequestType> itAirFareRequestType = fareDisplayPreference.getFareRequestTypesIterator(); itAirFareRequestType
            .hasNext();)
        {
            // Each requested entry's enum value is registered in the decode cache, in iteration
            // order.
            context.getDecodeCache().registerEnumEntry(itAirFareRequestType.next().getAirFareRequestType());
        }
    }
}
