/*
 * Checks an automatic ticket update input against site switches and per-request rules, returning
 * false on any failure while still running every remaining check, because &= always evaluates its
 * right side. First one site switch is checked, picked by the input's name-update flag. Then, for
 * each pricing request with segments, the sector-group validator runs, and customer options that
 * carry documents get either a document-count check (name update) or the document-group validator.
 * Each nested object is appended to the context's entity path and removed after, and each
 * sub-validator runs between pushContext and popContext so its errors land in the matching
 * sub-level.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.AutomaticTicketUpdateInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.AutomaticTicketUpdateRequest;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.ticketchanger.AtuPricingCustomerOptionValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.ticketchanger.AtuSectorGroupValidationFactory;

import java.util.Iterator;

/**
 * This is class AutomaticTicketUpdateInputValidator
 * Validates the {@link AutomaticTicketUpdateInput}
 */
public class AutomaticTicketUpdateInputValidator implements EntityValidatorInterface {

    /**
     * @param context the validation context
     * @return the validation factory of the context
     */
    private AutomaticTicketUpdateValidationFactory getFactory(ValidationContext context) {
        // These casts assume the context was built with this validator's own factory, features and
        // errors types; any other type makes the cast throw ClassCastException.
        return (AutomaticTicketUpdateValidationFactory) context.getValidationFactory();
    }

    /**
     * @param context the validation context
     * @return the validation features of the context
     */
    private AutomaticTicketUpdateValidationFeatures getFeatures(ValidationContext context) {
        return (AutomaticTicketUpdateValidationFeatures) context.getValidationFeatures();
    }

    /**
     * @param context the validation context
     * @return the validation errors of the context
     */
    private AutomaticTicketUpdateValidationErrors getErrors(ValidationContext context) {
        return (AutomaticTicketUpdateValidationErrors) context.getValidationErrors();
    }

    /**
     * @see {@link EntityValidatorInterface}
     * @param entity
     * @param validationContext
     * @return true if the input is valid
     */
    @Override
    public boolean validate(Entity entity, ValidationContext validationContext) {
        // Boolean validated true as default
        boolean validated = true;

        // Get all needed context information (validation factory, errors and features)
        AutomaticTicketUpdateValidationFactory factory = getFactory(validationContext);
        AutomaticTicketUpdateValidationErrors errors = getErrors(validationContext);
        AutomaticTicketUpdateValidationFeatures features = getFeatures(validationContext);

        // The entity is cast without a check, so only AutomaticTicketUpdateInput is accepted here.
        AutomaticTicketUpdateInput input = (AutomaticTicketUpdateInput) entity;

        // check first if (name) update is authorized
        if (input.getIsNameUpdate()) {
            // A name update is gated only by the name-update switch; the general ATU switch is not
            // consulted in that case.
            if (!features.isNameUpdateAllowed()) {
                // name update is not authorized, return false and set correct error
                validated = false;
                // The code is added to the context and validation goes on, so later errors are
                // still collected.
                validationContext.addError(26019);
            }
        } else {
            // For an ordinary update only the ATU site switch decides.
            if (!features.isAutomaticTicketUpdateAllowed()) {
                // ATU is not allowed, return false and set correct error
                validated = false;
                validationContext.addError(26014);
            }
        }

        // Request i gets the pricingRequests tag with index i on the entity path; the last call in
        // this loop body removes it again.
        for (int i = 0; i < input.getPricingRequestsSize(); i++) {
            validationContext.appendToEntityPath(
                    Tags.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingInput.pricingRequests,
                    i);
            
            // Every pricing request is assumed to be an AutomaticTicketUpdateRequest; any other
            // type makes the cast throw.
            AutomaticTicketUpdateRequest atuRequest = (AutomaticTicketUpdateRequest) input.getPricingRequestAt(i);

            // A request without segments skips all further checks, including the pricing
            // preference ones.
            if (!atuRequest.isSegmentsEmpty()) {
                /*
                 * If group sector is supported and present, validate it
                 */
                AtuSectorGroupValidationFactory sectorValidationFactory = factory.getGroupSectorValidationFactory();
                // A null factory skips sector-group validation without marking the input invalid.
                if (sectorValidationFactory != null) {
                    // Push sub-level context (group sector context) for validation
                    validationContext.pushContext(sectorValidationFactory, features.getSectorGroupFeatures(),
                            errors.getSectorGroupErrors());
                    // do the group sector validation
                    validated &= sectorValidationFactory.getAutomaticTicketUpdateSectorGroupValidator().validate(
                            atuRequest.getSegmentsIterator(), atuRequest.getSegmentsSize(),
                            Tags.middleware.service.fare.bookeditinerarypricing.PricingRequest.segments,
                            validationContext);
                    // re-establish parent context
                    validationContext.popContext();
                }

                PricingPreference pricingPreference = atuRequest.getPricingPreference();
                // The pricingPreference path is appended only when a preference exists, and the
                // matching removal sits inside the same branch.
                if (pricingPreference != null) {
                    validationContext.appendToEntityPath(
                            com.dalrotia.ocg.objectmodel.helper.Tags.middleware.service.fare.bookeditinerarypricing.PricingRequest.pricingPreference);
                    if (!pricingPreference.isPricingCommandAndOptionListEmpty()) {
                        // cao counts only non-null entries, so a null entry uses no index: with
                        // entries [A, null, B], A is reported at index 0 and B at index 1.
                        int cao = 0;
                        for (Iterator iterator = pricingPreference.getPricingCommandAndOptionListIterator(); iterator
                                .hasNext();) {
                            PricingCommandAndOption commandAndOption = (PricingCommandAndOption) iterator.next();
                            if (commandAndOption != null) {
                                validationContext.appendToEntityPath(
                                        Tags.middleware.request.settings.PricingPreference.pricingCommandAndOptionList, cao++);
                                
                                PricingOption pricingOption = commandAndOption.getPricingOption();
                                // Each level below appends its tag only when its object exists and
                                // removes it inside the same branch, so appends and removals stay
                                // paired.
                                if (pricingOption != null) {
                                    validationContext.appendToEntityPath(
                                            Tags.middleware.request.settings.PricingCommandAndOption.pricingOption);
                                    
                                    PricingCustomerOption customerOption = pricingOption.getPricingCustomerOption();
                                    if (customerOption != null) {
                                        validationContext.appendToEntityPath(
                                                Tags.middleware.request.settings.PricingOption.pricingCustomerOption);
                                        
                                        // With no customer documents, no sub-context is pushed and
                                        // no document check runs.
                                        if (!customerOption.isCustomerDocumentsEmpty()) {
                                            AtuPricingCustomerOptionValidationFactory pcoValidationFactory = factory
                                                    .getPricingCustomerOptionValidationFactory();
                                            if (pcoValidationFactory != null) {
                                                // Push sub context (pricing customer option context) in validation layer and
                                                // do the validation
                                                validationContext.pushContext(pcoValidationFactory, features
                                                        .getPricingCustomerOptionFeatures(), errors
                                                        .getPricingCustomerOptionErrors());

                                                // For a name update the only check is that the
                                                // document count is positive, made under the
                                                // customerDocuments path; the document-group
                                                // validator is not called and no error code is added
                                                // here.
                                                if (input.getIsNameUpdate()) {
                                                    // Name Update Validation: make sure customer documents exist
                                                    validationContext.appendToEntityPath(
                                                            Tags.middleware.request.settings.PricingCustomerOption.customerDocuments);
                                                    validated &= (customerOption.getCustomerDocumentsSize() > 0);
                                                    validationContext.backToParentEntityPath();
                                                } else {
                                                    // The document-group validator gets the iterator,
                                                    // size and tag, and records its own errors in the
                                                    // pushed pricing customer option context.
                                                    validated &= pcoValidationFactory
                                                            .getAutomaticTicketUpdateDocumentGroupValidator()
                                                            .validate(customerOption.getCustomerDocumentsIterator(),
                                                                    customerOption.getCustomerDocumentsSize(),
                                                                    Tags.middleware.request.settings.PricingCustomerOption.customerDocuments,
                                                                    validationContext);
                                                }
                                                // re-establish parent context
                                                validationContext.popContext();
                                            }
                                        }

                                        validationContext.backToParentEntityPath();
                                    }
                                    validationContext.backToParentEntityPath();

                                }
                                // Each removal here undoes the append just above it; a missing or
                                // extra call would leave later error paths pointing at the wrong
                                // node.
                                validationContext.backToParentEntityPath();
                            }
                        }
                    }
                    validationContext.backToParentEntityPath();
                }
            }
            // Undoes the per-request append, so request i+1 starts again from the input level.
            validationContext.backToParentEntityPath();
        }

        // return the result of the validation
        return validated;
    }
}
