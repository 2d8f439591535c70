/*
 * Attaches a traveller's past-booking history to a SmartSearch request and returns it in a
 * SmartSearchContextualizerOutput. contextualize first checks the site's enable flag and then
 * requires a booking-tracker traveller identifier. If both hold, it asks a newly created
 * TravellerContextualizationDatabaseHandler for one group of past elements per requested element,
 * logs them, and nests them inside a traveller-data holder in the output. In every other case the
 * output's data is null. createDBHandler is the only place the handler is built, so a subclass can
 * supply a different one.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer.impl;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.smartsearch.ElementGroupContextualizationData;
import com.dalrotia.ocg.objectmodel.common.smartsearch.JourneyContextualizationData;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SingleElementContextualizationData;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchContextualizationData;
import com.dalrotia.ocg.objectmodel.common.smartsearch.TravellerContextualizationData;
import com.dalrotia.ocg.objectmodel.common.traveller.BookingTrackerTravellerIdentifierMetaData;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DatabaseHandlerWrapper;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.Constants;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer.ISmartSearchInputContextualizerService;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer.SmartSearchContextualizerInput;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.contextualizer.SmartSearchContextualizerOutput;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.util.SmartSearchLogger;

import java.util.Iterator;

/**
 * Implementation of @see ISmartSearchInputContextualizerService For now it generates contextualizer data only for
 * traveller history. It always returns an output, whose data is null when SmartSearch is disabled or no
 * suitable traveller is provided.
 */
public class SmartSearchContextualizerServiceImpl implements ISmartSearchInputContextualizerService {

    @Override
    public SmartSearchContextualizerOutput contextualize(SmartSearchContextualizerInput contextualizerInput,
            SiteContext siteContext) {

        // Default output with null data; each branch below assigns its own output anyway.
        SmartSearchContextualizerOutput smartSearchContextualizerOutput = new SmartSearchContextualizerOutput(null);

        // The site parameter named by Constants.ENABLE_SMART_SEARCH gates the whole service; when
        // it is false no database lookup happens.
        if (isSmartSearchEnabled(siteContext)) {
            log("SmartSearch contextualization service running ...");

            // Only a BookingTrackerTravellerIdentifierMetaData traveller carries the site and
            // traveller codes the stored procedure needs; any other type, or null, goes to the
            // else branch.
            if (validateInput(contextualizerInput)) {
                // A fresh handler per call, so its past-booking cutoff date is computed from the
                // time of this call.
                TravellerContextualizationDatabaseHandler dbHandler = createDBHandler(siteContext);
                // An SQLException inside the handler arrives here wrapped in a RuntimeException
                // and is not caught, so it propagates to the caller.
                JourneyContextualizationData contextualizedUserData = dbHandler
                        .retrieveTravellerContextualizationData(contextualizerInput);
                log("[[Contextualization data for Traveller]]");
                log(contextualizedUserData);
                smartSearchContextualizerOutput = createSmartSearchContextualizedDataBoilerPlate(contextualizedUserData);
            } else {
                smartSearchContextualizerOutput = new SmartSearchContextualizerOutput(null);
                log("Input is missing necessary information for Contextualization: No traveller provided => No contextualization");
            }
        } else {
            log("SmartSearch contextualization service: SmartSearch is disabled.");
            smartSearchContextualizerOutput = new SmartSearchContextualizerOutput(null);
        }
        return smartSearchContextualizerOutput;

    }

    /**
     * instanceof is false for null, so a missing traveller is rejected the same way as a traveller
     * of the wrong type.
     */
    private boolean validateInput(SmartSearchContextualizerInput contextualizerInput) {
        // we fail if we do not have detailed information
        return contextualizerInput.getTravellerID() instanceof BookingTrackerTravellerIdentifierMetaData;
    }

    private Boolean isSmartSearchEnabled(SiteContext siteContext) {
        return DatabaseHandlerWrapper.getBooleanParameter(siteContext, Constants.ENABLE_SMART_SEARCH);
    }

    /**
     * Builds the nesting journey data → TravellerContextualizationData.journeyData →
     * SmartSearchContextualizationData.userData → output; history is the only kind of user data
     * filled in.
     */
    private static SmartSearchContextualizerOutput createSmartSearchContextualizedDataBoilerPlate(
            JourneyContextualizationData contextualizedUserData) {
        SmartSearchContextualizationData smartSearchData = new SmartSearchContextualizationData();
        // User data are retrieved     
        TravellerContextualizationData travellerData = new TravellerContextualizationData();
        travellerData.setJourneyData(contextualizedUserData);

        smartSearchData.setUserData(travellerData);
        // return the filled smartSearch context
        return new SmartSearchContextualizerOutput(
                smartSearchData);
    }



    /**
     * Here single place to create database handler
     * so that we can easily test the logic
     */
    protected TravellerContextualizationDatabaseHandler createDBHandler(SiteContext siteContext) {
        return new TravellerContextualizationDatabaseHandler(siteContext);
    }

    // Log/Trace utilities

    private static void log(String msg) {
        // Every message is tagged with the CONTEXTUALIZATION module and this class, so
        // SmartSearchLogger can filter it.
        SmartSearchLogger.log(SmartSearchLogger.Module.CONTEXTUALIZATION, SmartSearchContextualizerServiceImpl.class,
                msg);
    }

    /**
     * Writes one log line per requested bound, shaped "Bound <requested> : (e1), (e2)". Each item
     * is cast to ElementGroupContextualizationData, which is the type the handler adds to the
     * journey data.
     */
    private void log(JourneyContextualizationData journeyData) {
        Iterator elementsIterator = journeyData.getElementsIterator();
        while (elementsIterator.hasNext()) {
            ElementGroupContextualizationData elementGroup = (ElementGroupContextualizationData) elementsIterator.next();
            StringBuilder builder = new StringBuilder();
            builder.append("Bound " + SmartSearchLogger.prettyPrint(elementGroup.getRequested()) + " : ");
            for (int i = 0; i < elementGroup.getElementsSize(); i++) {
                SingleElementContextualizationData elementContextualData = elementGroup.getElementAt(i);
                builder.append(prettyPrint(elementContextualData));

                // The separator goes only between elements: a group with three elements gets two
                // ", " separators, and an empty group logs just "Bound <requested> : ".
                if (i < elementGroup.getElementsSize() - 1) {
                    builder.append(", ");
                }
            }
            log(builder.toString());
        }
    }

    private String prettyPrint(SingleElementContextualizationData elementContextualData) {
        return "(" + SmartSearchLogger.prettyPrintBound(elementContextualData.getElement()) + ")";

    }
}
