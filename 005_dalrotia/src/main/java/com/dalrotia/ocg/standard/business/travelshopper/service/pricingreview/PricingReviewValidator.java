/*
 * Checks a pricing review input before any pricing runs and records each problem in the output's
 * error list, with an entity path pointing at the faulty field. The ticket is checked first. An
 * empty request list stops validation at once. Otherwise every request is checked, even after an
 * earlier one fails: it needs a target system whose first entry is a known connector, and a
 * journey that is either a full Journey or a JourneyReference whose element references all have
 * internal IDs. For valid references to connectors without backup-required availability, the
 * connector reference IDs are registered with the availability process as a side effect.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview;

import com.dalrotia.ocg.objectmodel.common.journey.ElementReference;
import com.dalrotia.ocg.objectmodel.common.journey.Journey;
import com.dalrotia.ocg.objectmodel.common.journey.JourneyReference;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PricingReviewInput;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorDescriptor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.InvalidReferenceException;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PricingReviewOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.validate.SubsequentInputValidator;

import java.util.Iterator;

/**
 * Class PricingReviewValidator Validates the PricingReviewInput object.
 */
public abstract class PricingReviewValidator extends SubsequentInputValidator {

    /**
     * Validates the PricingReviewInput
     * 
     * @param pricingInput Determines the pricingReviewInput.
     * @param output 
     * @param context 
     * @return boolean
     */
    public static boolean validate(PricingReviewInput pricingInput, PricingReviewOutput output,
            ProcessContext context) {
        boolean validationResult;
        validationResult = true;

        // One path object is reused for all requests, so each branch must undo exactly the
        // segments it appended, or later error paths would point at the wrong field.
        EntityPath path = new EntityPath();
        //Validate ticket field
        validationResult = validateTicket(pricingInput, context.getAvailability(), output);

        // An empty request list returns false right away, whatever the ticket check returned.
        if (pricingInput.isRequestsEmpty()) {
            path.append(Tags.travelshopper.request.PricingReviewInput.requests);
            output.getErrorList().add(
                    new TravelShopperDataException("No specified pricing request.", path).map(),
                    true);
            path.up();
            return false;
        }

        // Counts requests so the path names the failing request by its position in the input.
        int i = 0;
        Iterator itPricingRequests = pricingInput.getRequestsIterator();
        while (itPricingRequests.hasNext()) {
            PricingRequest pricingRequest = (PricingRequest) itPricingRequests.next();
            ConnectorDescriptor connector;
            path.append(Tags.travelshopper.request.PricingReviewInput.requests, i);
            path.append(Tags.middleware.request.PricingRequest.targetSystem);

            // This branch appended requests[i] and targetSystem, so it pops twice.
            if (pricingRequest.getTargetSystem() == null
                    || pricingRequest.getTargetSystem().isSystemsEmpty()) {
                output.getErrorList().add(
                        new TravelShopperDataException("Target system is missing.", path, 10003).map(),
                        true);
                path.up();
                path.up();
                validationResult = false;
            } else {
                // Only the first system in the target path is looked up, matching how
                // PricingReviewProcess dispatches requests.
                String connectorID = pricingRequest.getTargetSystem().getSystemAt(0);
                try {
                    connector = ConnectorManager.getInstance().getProviderConnectorDescriptor(connectorID);
                } catch (UnknownConnectorException e) {
                    connector = null;
                }
                // The error points at systems[0] inside targetSystem, so three segments are
                // popped.
                if (connector == null) {
                    path.append(Tags.middleware.TargetSystemPath.systems, 0);
                    output.getErrorList().add(
                            new TravelShopperDataException("Invalid target system: unknown connector '"
                                    + connectorID + "'.", path, 10003).map(), true);
                    path.up();
                    path.up();
                    path.up();
                    validationResult = false;
                } else {
                    // Swaps the targetSystem segment for journey; the two pops after the journey
                    // checks remove journey and requests[i].
                    path.up();
                    path.append(Tags.middleware.request.PricingRequest.journey);
                    if (pricingRequest.getJourney() == null) {
                        output.getErrorList().add(
                                new TravelShopperDataException("Journey is missing.", path, 10003).map(),
                                true);
                        validationResult = false;
                    }
                    else if (pricingRequest.getJourney() instanceof JourneyReference) {
                        JourneyReference journeyRef = (JourneyReference) pricingRequest.getJourney();
                        // When the connector's availability service requires backup, reference IDs
                        // are not registered here.
                        boolean availInTS = connector.getAvailabilityService().isBackupRequired();
                        if (!journeyRef.isElementRefsEmpty()) {
                            int iElementRef = 0;
                            Iterator itElementRef = journeyRef.getElementRefsIterator();
                            while (itElementRef.hasNext()) {
                                ElementReference elementRef = (ElementReference) itElementRef.next();
                                path.append(
                                        Tags.common.journey.JourneyReference.elementRefs,
                                        iElementRef);
                                // A missing ID pushes one more segment, so two pops are needed; a
                                // present ID only pops elementRefs[i].
                                if (elementRef.getElementInternalID() == null) {
                                    path.append(Tags.common.journey.ElementReference.elementInternalID);
                                    output.getErrorList()
                                            .add(new TravelShopperDataException("Element ID is missing.", path,
                                                    10003).map(), true);
                                    validationResult = false;
                                    path.up();
                                    path.up();
                                } else {
                                    path.up();
                                }
                                iElementRef++;
                            }
                            // validationResult also holds the ticket result and every earlier
                            // request's errors, so registration is skipped once any error has been
                            // found anywhere so far.
                            if (validationResult && !availInTS) {
                                try {
                                    context.getAvailability().putConnectorReferenceIDs(connectorID,
                                            journeyRef, pricingInput.getTicket(), path);
                                } catch (InvalidReferenceException e) {
                                    output.getErrorList().add(e.map(), true);
                                    validationResult = false;
                                }
                            }
                        } else {
                            output.getErrorList().add(
                                    new TravelShopperDataException("No specified elements.", path).map(),
                                    true);
                            validationResult = false;
                        }
                    } else if (!(pricingRequest.getJourney() instanceof Journey)) {
                        output.getErrorList().add(
                                new TravelShopperDataException("Unknown Journey type '"
                                        + pricingRequest.getJourney().getClass().getName() + "'.", path)
                                        .map(), true);
                        validationResult = false;
                    }
                    path.up();
                    path.up();
                }
            }
            // Incremented for every request, valid or not, so error paths stay aligned with the
            // input positions.
            i++;
        }
        return validationResult;
    }
}
