/*
 * Applies Smart Search to availability in two separate steps: one updates an availability input,
 * the other ranks an availability output. smartSearchAvailabilityInputUpdates first applies
 * rule-engine updates and then writes contextualization data into the input, stopping at the first
 * failure and mapping rule errors into the output. establishSmartSearchRanking reads the
 * orchestrator's one-way price strategy and passes a ranking configuration and the output to the
 * ranking service. Both steps take the site context from the process context's configuration,
 * which must be a SiteContextConfiguration or the cast throws.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfile;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfileApplicationContextEnum;
import com.dalrotia.ocg.objectmodel.common.traveller.AbstractTravellerMetaData;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.common.traveller.TravellerMetadataHolder;
import com.dalrotia.ocg.objectmodel.helper.common.Iterators;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.ProductPreferenceHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.ruleengine.service.InputUpdateService;
import com.dalrotia.ocg.standard.business.ruleengine.util.RuleEngineException;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.framework.ErrorMapper;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer.ISmartSearchInputContextualizerService;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer.SmartSearchContextualizerInput;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer.SmartSearchContextualizerOutput;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer.impl.SmartSearchContextualizerServiceImpl;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.ISemRankingService;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.SemRankingService;

import java.util.Iterator;
import java.util.List;

/**
 * Smart Search helpers for the availability orchestration: input updates and ranking.
 */
public class SmartSearchOrchestratorUtils {

    /**
     * Returns true only when both steps succeed. Contextualization runs only after the rule update
     * has succeeded, so a rule-engine failure skips it and leaves the mapped error in output.
     */
    public static boolean smartSearchAvailabilityInputUpdates(AvailabilityInput input,
            AvailabilityOutput output, ProcessContext context) {
        boolean ok = rulesUpdate(input, output, context);
        if (ok) {
            ok = contextualizationUpdate(input, context);
        }
        return ok;
    }

    private static boolean rulesUpdate(AvailabilityInput input, AvailabilityOutput output,
            ProcessContext context) {
        // A new InputUpdateService is built on every call from the site context held by the
        // process configuration.
        InputUpdateService inputUpdateService =
                new InputUpdateService(((SiteContextConfiguration) context.getConfiguration()).getSiteContext());
        try {
            inputUpdateService.updateAvailInputFromRuleApplication(input, output);
            return true;
        }
        catch (RuleEngineException e) {
            // Only RuleEngineException is caught. It is wrapped and mapped into the output so the
            // caller gets false instead of an exception; other runtime exceptions propagate
            // unchanged.
            TravelShopperException exception =
                    new TravelShopperException("Error during input update from the Smart Search rule", e);
            ErrorMapper.map(output, exception);
            return false;
        }
    }

    /**
     * Always returns true. Any exception thrown by the contextualizer propagates to the caller
     * instead of being mapped into the output.
     */
    private static boolean contextualizationUpdate(AvailabilityInput input,
            ProcessContext context) {
        // Create the contextualizer service
        ISmartSearchInputContextualizerService service =
                new SmartSearchContextualizerServiceImpl();
        SiteContext siteContext =
                ((SiteContextConfiguration) context.getConfiguration()).getSiteContext();
        // Contextualize and update the input
        SmartSearchContextualizerOutput serviceOutput =
                service.contextualize(createContextualizationServiceInput(input), siteContext);
        // The contextualizer's data replaces whatever contextualization data the core input held
        // before.
        input.getCommon().setContextualizationData(serviceOutput.getData());
        return true;
    }

    /**
     * Builds the contextualizer request from two things: the requested elements copied into a
     * list, and the primary traveller's class-level metadata, which may be null.
     */
    private static SmartSearchContextualizerInput createContextualizationServiceInput(
            AvailabilityInput input) {
        CoreAvailabilityInput coreInput = input.getCommon();
        List<RequestedElement> elements =
                Iterators.toList(coreInput.getElementsIterator());
        AbstractTravellerMetaData travellerId = retrieveTravellerIdentifier(coreInput);
        return new SmartSearchContextualizerInput(elements, travellerId);
    }

    /**
     * Scans all travellers without stopping early, so when several are marked primary, the last
     * primary one whose metadata is an AbstractTravellerMetaData wins. Returns null when there is
     * no primary traveller or its metadata is of another type.
     */
    private static AbstractTravellerMetaData retrieveTravellerIdentifier(
            CoreAvailabilityInput coreInput) {
        AbstractTravellerMetaData travellerId = null;
        for (Iterator travellersIterator = coreInput.getTravellersIterator(); travellersIterator
                .hasNext();) {
            Traveller traveller = (Traveller) travellersIterator.next();
            if (traveller.getIsPrimary()) {
                Metadata travellerClassLevelMetadata =
                        TravellerMetadataHolder.getMetaHolder(traveller)
                                .getTravellerClassLevelMetadata();
                if (travellerClassLevelMetadata instanceof AbstractTravellerMetaData) {
                    travellerId =
                            (AbstractTravellerMetaData) travellerClassLevelMetadata;
                }
            }
        }

        return travellerId;
    }

    /**
     * Does nothing unless two conditions hold: the wrapped output is the object-model
     * AvailabilityOutput, and a ranking search profile is found in its search data. Nothing is
     * returned; the ranking service is handed the output together with the configuration built
     * here.
     */
    public static void establishSmartSearchRanking(ProcessContext context,
            AvailabilityOrchestrator orchestrator, AvailabilityOutput availabilityOutput) {
        if (availabilityOutput.getOutput() instanceof com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput) {
            com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput tsAvailOutput =
                    (com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput) availabilityOutput
                            .getOutput();
            SearchProfile searchProfile = getSmartSearchProfile(tsAvailOutput);

            if (searchProfile != null) {
                SmartSearchAvailabilityOrchestratorStrategy smartSearchStrategy =
                        orchestrator.getSmartSearchStrategy();
                SemRankingServiceConfiguration configuration =
                        new SemRankingServiceConfiguration(searchProfile,
                                ((SiteContextConfiguration) context.getConfiguration())
                                        .getSiteContext(), true, 0, tsAvailOutput
                                        .getSearchData());

                // The orchestrator must supply a non-null strategy object, because
                // getOWPriceStrategy dereferences it.
                configuration
                        .setOWPriceStrategy(getOWPriceStrategy(smartSearchStrategy));

                ISemRankingService service = new SemRankingService();
                service.rank(tsAvailOutput, configuration);
            }
        }
    }

    /**
     * Translates between two enums with the same name. AVERAGE_RECO_PRICE maps across, and every
     * other value, null included, becomes REAL_PRICE. equals is called on the constant, so a null
     * strategy cannot throw.
     */
    private static SemRankingServiceConfiguration.OWPriceStrategy getOWPriceStrategy(
            SmartSearchAvailabilityOrchestratorStrategy smartSearchStrategy) {
        com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.SmartSearchAvailabilityOrchestratorStrategy.OWPriceStrategy owPriceStrategy = smartSearchStrategy
                .getOWPriceStrategy();

        SemRankingServiceConfiguration.OWPriceStrategy semPriceStrategy;
        if (com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.SmartSearchAvailabilityOrchestratorStrategy.OWPriceStrategy.AVERAGE_RECO_PRICE
                .equals(owPriceStrategy)) {
            semPriceStrategy = SemRankingServiceConfiguration.OWPriceStrategy.AVERAGE_RECO_PRICE;
        }
        else {
            semPriceStrategy = SemRankingServiceConfiguration.OWPriceStrategy.REAL_PRICE;
        }
        return semPriceStrategy;
    }

    private static SearchProfile getSmartSearchProfile(
            com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput tsAvailOutput) {
        // With no search data there is no profile, and ranking is skipped. Otherwise the profile
        // comes from the first request, for the RANKING application context.
        AvailabilityInput searchData = tsAvailOutput.getSearchData();
        if (searchData == null) {
            return null;
        }
        else {
            return ProductPreferenceHelper.getSmartSearchProfile(searchData.getRequestAt(0),
                            SearchProfileApplicationContextEnum.RANKING);
        }
    }

}
