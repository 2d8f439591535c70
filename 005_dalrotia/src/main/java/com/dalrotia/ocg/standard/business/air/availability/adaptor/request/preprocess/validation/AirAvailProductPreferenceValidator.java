package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.air.rules.AirPolicyRulesApplication;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.rules.RulesDrivenInput;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.BackendAccessMethodEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.BackupStrategyEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SearchTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SortingOption;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.ProductPreferenceValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * The validator of ProductPreferences for the Air Availability subsystem. Ensures, that the
 * ProductPreferences are valid for the AirAvail OS. Performs also some adaptor specific checks not
 * related to AirAvail.
 */
public class AirAvailProductPreferenceValidator extends ProductPreferenceValidator {

    /* In air avail only one direct access owner is allowed. */
    private static final int MAX_DIRECT_ACCESS_AIRLINES = 1;
    /* The sorting order used to validate the direct access sorting order. */
    private String m_sortingOrder = null;
    /* The path to the sorting order. */
    private String m_sortingOrderPath = null;

    /**
     * Casts the general validation features instance to the AirAvail subtype.
     * 
     * @param validationContext
     *            Validation Context
     * @return The AirAvail subtype.
     */
    protected AirAvailSettingsValidationFeatures getAirAvailFeatures(ValidationContext validationContext) {
        // Throws ClassCastException if the context was set up with features of another type, so
        // this validator needs AirAvail features in the context.
        return (AirAvailSettingsValidationFeatures) validationContext.getValidationFeatures();
    }

    /**
     * Only a ProductPreference whose backend access method is DIRECT sets the flag. The flag is
     * never cleared here, so a flag already in the context stays.
     */
    private void initializeValidationContext(Entity entity, ValidationContext validationContext) {
        /* Set the "direct access" flag if the backendaccessmethod is "direct" */
        if (entity instanceof ProductPreference) {
            // The instanceof test above already rules out null, so the null check below never
            // fails.
            ProductPreference prodPref = (ProductPreference) entity;
            if (prodPref != null) {
                BackendAccessMethodEnum backendAccessMethod = prodPref.getBackendAccessMethod();
                if (BackendAccessMethodEnum.DIRECT.equals(backendAccessMethod)) {
                    validationContext.setContext(BackendAccessMethodEnum.DIRECT.toString(), Boolean.TRUE);
                }
            }
        }
    }

    /**
     * Validates a ProductPreference for the AirAvail OS.
     * 
     * @param entity
     *            entity which will be validated.
     * @param validationContext
     *            Additional validationContext, to store temporary data for validation. Must be not
     *            null.
     */
    @Override
    public boolean validate(Entity entity, ValidationContext validationContext) {
        boolean success = true;
        // This runs before super.validate, so the DIRECT flag is already in the context during the
        // standard checks.
        initializeValidationContext(entity, validationContext);
        /* Do standard validations of ProductPreference */
        success &= super.validate(entity, validationContext);

        // Each check is combined with &= so all of them run and every error is collected, even
        // after an earlier failure. Entities that are not a ProductPreference get only the
        // standard result.
        if (entity instanceof ProductPreference) {
            ProductPreference prodPref = (ProductPreference) entity;

            /* Validate DisplayPreferences: Sorting order */
            success &= validateDisplayPreference(prodPref.getDisplayPreference(), validationContext);

            /* Validate direct access settings */
            success &= validateDirectAccess(prodPref, validationContext);

            /* Validate seven day search functionality */
            success &= validateSevenDaySearch(prodPref, validationContext);

            /* Validate whether requested functionality is supported. */
            success &= validateFunctionalityAllowed(prodPref, validationContext);

            /* Validate AirPolicyRules application */
            success &= validateAirPolicyRues(prodPref, validationContext);
        }

        return success;
    }

    /**
     * The search type check and the award check are independent, so one request can raise one
     * error from each. An award TIMETABLE request has no award check.
     */
    private boolean validateFunctionalityAllowed(ProductPreference prodPref, ValidationContext validationContext) {
        boolean success = true;
        if (prodPref != null) {
            if (SearchTypeEnum.AVAILABILITY.equals(prodPref.getSearchType())) {
                if (!getAirAvailFeatures(validationContext).isAvailabilityAllowed()) {
                    success = false;
                    validationContext.appendToEntityPath(Tags.middleware.request.settings.ProductPreference.searchType);
                    addError(validationContext, new ArrayList(), 26002);
                    validationContext.backToParentEntityPath();
                }
            } else if (SearchTypeEnum.TIMETABLE.equals(prodPref.getSearchType())) {
                if (!getAirAvailFeatures(validationContext).isTimetableAllowed()) {
                    success = false;
                    validationContext.appendToEntityPath(Tags.middleware.request.settings.ProductPreference.searchType);
                    addError(validationContext, new ArrayList(), 26008);
                    validationContext.backToParentEntityPath();
                }
            } else if (SearchTypeEnum.SCHEDULE.equals(prodPref.getSearchType())) {
                if (!getAirAvailFeatures(validationContext).isScheduleAllowed()) {
                    success = false;
                    validationContext.appendToEntityPath(Tags.middleware.request.settings.ProductPreference.searchType);
                    addError(validationContext, new ArrayList(), 26013);
                    validationContext.backToParentEntityPath();
                }
            }
            // The isAward path is two levels deep, so two segments are pushed and two are popped.
            // Each append must stay balanced, or later errors point at the wrong node.
            if (prodPref.getPricingOption() != null) {
                if (prodPref.getPricingOption().getIsAward()) {
                    if (SearchTypeEnum.AVAILABILITY.equals(prodPref.getSearchType())) {
                        if (!getAirAvailFeatures(validationContext).isAwardAvailabilityAllowed()) {
                            success = false;
                            validationContext
                                    .appendToEntityPath(Tags.middleware.request.settings.ProductPreference.pricingOption);
                            validationContext
                                    .appendToEntityPath(Tags.middleware.request.settings.PricingOption.isAward);
                            addError(validationContext, new ArrayList(), 26515);
                            validationContext.backToParentEntityPath();
                            validationContext.backToParentEntityPath();
                        }
                    }
                    if (SearchTypeEnum.SCHEDULE.equals(prodPref.getSearchType())) {
                        if (!getAirAvailFeatures(validationContext).isAwardScheduleAllowed()) {
                            success = false;
                            validationContext
                                    .appendToEntityPath(Tags.middleware.request.settings.ProductPreference.pricingOption);
                            validationContext
                                    .appendToEntityPath(Tags.middleware.request.settings.PricingOption.isAward);
                            addError(validationContext, new ArrayList(), 26505);
                            validationContext.backToParentEntityPath();
                            validationContext.backToParentEntityPath();
                        }
                    }
                }
            }
        }
        return success;
    }

    /**
     * Validate whether the seven day search request is supported by this instance.
     * 
     * @param prodPref
     *            The product preferences which will be validated.
     * @param validationContext
     *            The validation context in which to add the errors.
     * @return True, if the seven day search request is supported.
     */
    private boolean validateSevenDaySearch(ProductPreference prodPref, ValidationContext validationContext) {
        // prodPref is not null-checked here; the caller only passes it after the instanceof test.
        boolean success = true;
        BackupStrategyEnum backupStrategy = prodPref.getBackupStrategy();
        if (backupStrategy != null) {
            // Both the feature error and the seven-day/direct error can be raised for the same
            // request.
            if (backupStrategy.equals(BackupStrategyEnum.SEVEN_DAY_SEARCH)) {
                if (!getAirAvailFeatures(validationContext).isSevenDaySearchAllowed()) {
                    success = false;
                    validationContext.appendToEntityPath(Tags.middleware.request.settings.ProductPreference.backupStrategy);
                    addError(validationContext, new ArrayList(), 26045);
                    validationContext.backToParentEntityPath();
                }
                /* Seven day search cannot be combined with direct access. */
                BackendAccessMethodEnum backendAccessMethod = prodPref.getBackendAccessMethod();
                if (backendAccessMethod != null && backendAccessMethod.equals(BackendAccessMethodEnum.DIRECT)) {
                    addSevenDayDirectAccessError(validationContext);
                    success = false;
                }
            }

        }
        return success;
    }

    /**
     * Validate whether the Air Policy Rules request is supported by this instance.
     * 
     * @param prodPref
     *            The product preferences which will be validated.
     * @param validationContext
     *            The validation context in which to add the errors.
     * @return True, if the Air Policy Rules request is supported.
     */
    private boolean validateAirPolicyRues(ProductPreference prodPref, ValidationContext validationContext) {
        // An AirPolicyRulesApplication is accepted only if the feature allows it and the
        // application type is set. A missing type is reported only when the feature itself is
        // allowed, because of the else-if.
        boolean success = true;
        RulesDrivenInput rules = prodPref.getRules();
        if (rules instanceof AirPolicyRulesApplication) {
            if (!getAirAvailFeatures(validationContext).isAirPolicyRulesAllowed()) {
                success = false;
                validationContext.appendToEntityPath(Tags.middleware.request.settings.ProductPreference.rules);
                addError(validationContext, new ArrayList(), 10170);
                validationContext.backToParentEntityPath();
            }
            else if (((AirPolicyRulesApplication) rules).getApplicationType() == null) {
                success = false;
                validationContext.appendToEntityPath(Tags.middleware.request.settings.ProductPreference.rules);
                validationContext.appendToEntityPath(Tags.air.rules.AirPolicyRulesApplication.applicationType);
                addError(validationContext, new ArrayList(), 10171);
                validationContext.backToParentEntityPath();
                validationContext.backToParentEntityPath();
            }
        }
        return success;
    }

    /**
     * Perform the direct access validation.
     * 
     * @param prodPref
     *            The product preferences tree which will be validated.
     * @param validationContext
     *            The validation context in which to add the errors.
     * @return True, if the direct access is allowed.
     */
    private boolean validateDirectAccess(ProductPreference prodPref, ValidationContext validationContext) {
        boolean success = true;
        BackendAccessMethodEnum backendAccessMethod = prodPref.getBackendAccessMethod();
        if (backendAccessMethod != null && backendAccessMethod.equals(BackendAccessMethodEnum.DIRECT)) {
            // The path stays on backendAccessMethod until the matching backToParentEntityPath
            // below. Errors 26041 and 26044 take their location from it.
            validationContext.appendToEntityPath(Tags.middleware.request.settings.ProductPreference.backendAccessMethod);

            if (!getAirAvailFeatures(validationContext).isDirectAccessAllowed()) {
                addError(validationContext, new ArrayList(), 26041);
                success = false;
            }
            // m_sortingOrder is still null when no journey sort criterion was given, and then any
            // order is accepted. With direct access only BY_DEPARTURE_TIME and NEUTRAL pass.
            if (m_sortingOrder != null) {
                if ((!m_sortingOrder.equals("BY_DEPARTURE_TIME")) && (!m_sortingOrder.equals("NEUTRAL"))) {
                    addDirectAccessSortingOrderError(validationContext);
                    success = false;
                }
            }
            GlobalAvailabilityPreference globPref = prodPref.getAvailabilityPreference();
            AvailabilityPreference globalAvailPref = null;
            // Any other GlobalAvailabilityPreference subtype is ignored, so only per-element
            // preferences can supply the airline.
            if (globPref instanceof AvailabilityPreference) {
                globalAvailPref = (AvailabilityPreference) globPref;
            }
            /* Check the requested element preferences for their individual settings */
            int numReqElemSets = prodPref.getRequestedElementSetsSize();
            for (int i = 0; i < numReqElemSets; i++) {
                RequestedElementSet reqElemSet = prodPref.getRequestedElementSetAt(i);
                success &= validateDirectAccess(reqElemSet, i, globalAvailPref, validationContext);
            }
            validationContext.backToParentEntityPath();
        }
        return success;
    }

    /**
     * Validate DisplayPreference.
     * 
     * @param displayPref
     *            The DisplayPreference to validate.
     * @param validationContext
     *            Validation context.
     * @return true if the DisplayPreference is valid.
     */
    private boolean validateDisplayPreference(DisplayPreference displayPref, ValidationContext validationContext) {
        // A null DisplayPreference is valid and leaves m_sortingOrder untouched.
        boolean success = true;
        if (displayPref != null) {
            validationContext.appendToEntityPath(Tags.middleware.request.settings.ProductPreference.displayPreference);

            /* Check whether the asked sorting option list is valid. */
            success &= validateSortingOption(displayPref.getSortingOption(), validationContext);

            validationContext.backToParentEntityPath();
        }
        return success;
    }

    /**
     * Validated the SortingOption.
     * 
     * @param sortingOption
     *            The SortingOption to validate.
     * @param validationContext
     *            Validation context.
     * @return true if the SortingOption is valid.
     */
    private boolean validateSortingOption(SortingOption sortingOption, ValidationContext validationContext) {
        boolean success = true;

        /* AirAvail takes only 1 value from this list. */
        if (sortingOption != null && sortingOption.getJourneySortCriteriaSize() > 0) {

            validationContext.appendToEntityPath(Tags.middleware.request.settings.DisplayPreference.sortingOption);
            validationContext.appendToEntityPath(Tags.middleware.request.settings.SortingOption.journeySortCriteria, 0);

            m_sortingOrder = sortingOption.getJourneySortCriteriaAt(0);
            // The path is taken while it points at journeySortCriteria[0]. The direct access
            // sorting order error later reports this location next to backendAccessMethod.
            m_sortingOrderPath = validationContext.getEntityPath();
            String allowedArrangeBy = getAirAvailFeatures(validationContext).getArrangeBy();
            // A null first criterion passes. A non-null one fails when the features allow no
            // arrange-by at all (null or empty string).
            if (m_sortingOrder != null) {
                if (allowedArrangeBy != null && allowedArrangeBy.length() != 0) {
                    String airAvailArrangeBy = null;
                    if (m_sortingOrder.equals("BY_ARRIVAL_TIME")) {
                        airAvailArrangeBy = "A";
                    }
                    if (m_sortingOrder.equals("BY_DEPARTURE_TIME")) {
                        airAvailArrangeBy = "D";
                    }
                    if (m_sortingOrder.equals("BY_ELAPSED_TIME")) {
                        airAvailArrangeBy = "E";
                    }
                    if (m_sortingOrder.equals("NEUTRAL")) {
                        airAvailArrangeBy = "N";
                    }
                    // The letter's position in "NDAE" plus one gives the digit that must appear in
                    // allowedArrangeBy. For example, BY_ARRIVAL_TIME maps to "A" at index 2, so
                    // "3" must occur; an allowed value of "12" rejects it and "123" accepts it. An
                    // unknown sort order leaves the letter null and fails.
                    if (airAvailArrangeBy == null || allowedArrangeBy.indexOf(String.valueOf("NDAE".indexOf(airAvailArrangeBy) + 1)) < 0) {
                        success = false;
                    }
                } else {
                    success = false;
                }
            }
            if (!success) {
                // The error is recorded at journeySortCriteria[0], before both pushed segments are
                // popped.
                addError(validationContext, new ArrayList(), 26040);
            }
            validationContext.backToParentEntityPath();
            validationContext.backToParentEntityPath();
        }

        return success;
    }

    /**
     * Performs the direct access validation, only for one direct access, as AirAvail only supports
     * one DA airline per request.
     * 
     * @param reqElemSet
     *            All RequestedElementPreferences of the request, organized per alternative.
     * @param reqElementSetIndex
     *            The index of the current RequestedElementSet.
     * @param globPref
     *            The global availability preference valid for the whole request.
     * @param validationContext
     *            Context for validation.
     * @return True, if there is only one direct access and it is available for the OS.
     */
    private boolean validateDirectAccess(RequestedElementSet reqElemSet, int reqElementSetIndex, AvailabilityPreference globPref,
            ValidationContext validationContext) {

        /* Check for the included supplier. */
        int numElemPrefs = reqElemSet.getElementsSize();
        // An included supplier on the element takes precedence over the global one. The global
        // supplier is used only when the element has none.
        String globalIncludedAirline = getFirstIncludedSupplier(globPref);
        EntityPath pathToUse = null;
        String airlineToUse = null;
        // One list gathers the paths for all three error kinds, so each raised error lists every
        // collected path, not just those of its own kind.
        List paths = new ArrayList();
        boolean airlineSpecified = true;
        boolean airlineAllowed = true;
        boolean notMoreThanOneAirline = true;
        for (int i = 0; i < numElemPrefs; i++) {
            RequestedElementPreference reqElemPref = reqElemSet.getElementAt(i);
            boolean airlineComesFromGlobalPrefs = false;
            // Null elements are skipped and count as neither specified nor missing.
            if (reqElemPref != null) {
                ElementAvailabilityPreference elemPref = reqElemPref.getAvailabilityPreference();
                AvailabilityPreference elemAvailPref = null;
                if (elemPref != null) {
                    if (elemPref instanceof AvailabilityPreference) {
                        elemAvailPref = (AvailabilityPreference) elemPref;
                    }
                }
                String boundIncludedAirline = getFirstIncludedSupplier(elemAvailPref);
                if (boundIncludedAirline != null) {
                    // Only the first supplier is checked against the allowed direct access
                    // suppliers. The extra ones are reported by index from
                    // MAX_DIRECT_ACCESS_AIRLINES up, excluding the count: with 3 suppliers,
                    // indexes 1 and 2.
                    int numInclSuppliers = elemAvailPref.getIncludedSuppliersSize();
                    if (numInclSuppliers > MAX_DIRECT_ACCESS_AIRLINES) {
                        addBoundAirlinePaths(i, reqElementSetIndex, paths, MAX_DIRECT_ACCESS_AIRLINES,
                                numInclSuppliers);
                        notMoreThanOneAirline = false;
                    }
                    airlineToUse = boundIncludedAirline;
                }
                /* There is no included supplier in the bound pref, but maybe in the global pref. */
                else if (globalIncludedAirline != null) {
                    airlineComesFromGlobalPrefs = true;
                    int numInclSuppliers = globPref.getIncludedSuppliersSize();
                    if (numInclSuppliers > MAX_DIRECT_ACCESS_AIRLINES) {
                        addGlobalAirlinePaths(paths, MAX_DIRECT_ACCESS_AIRLINES,
                                numInclSuppliers);
                        notMoreThanOneAirline = false;
                    }
                    airlineToUse = globalIncludedAirline;
                }
                // airlineToUse is declared outside the loop and not reset per element, so an
                // element without its own supplier can reuse a value set by an earlier element.
                if (airlineToUse != null) {
                    if (!getAirAvailFeatures(validationContext).isValidDirectAccessSupplier(airlineToUse)) {
                        airlineAllowed &= false;
                        if (airlineComesFromGlobalPrefs) {
                            addGlobalAirlinePaths(paths, 0, 1);
                        } else {
                            addBoundAirlinePaths(i, reqElementSetIndex, paths, 0, 1);
                        }
                    }
                } else {
                    // For a missing airline the reported location is the element's
                    // includedSuppliers[0].
                    airlineSpecified &= false;
                    if (airlineComesFromGlobalPrefs) {
                        addGlobalAirlinePaths(paths, 0, 1);
                    } else {
                        addBoundAirlinePaths(i, reqElementSetIndex, paths, 0, 1);
                    }
                }
            }
        }
        if (!airlineAllowed) {
            addError(validationContext, paths, 9113);
        }
        if (!airlineSpecified) {
            addError(validationContext, paths, 26042);
        }
        if (!notMoreThanOneAirline) {
            addError(validationContext, paths, 26043);
        }
        // The flags are combined over all elements of the set, so one bad element fails the whole
        // set.
        return (airlineSpecified && airlineAllowed && notMoreThanOneAirline);
    }

    /**
     * Adds the error paths to the ValidationContext error (appended).
     * 
     * @param validationContext
     *            The validation context.
     * @param paths
     *            The list of paths to the included supplier code descriptors.
     * @param error
     *            The error code.
     */
    private void addError(ValidationContext validationContext, List paths, int error) {
        // addError appends the current entity path to the caller's list, so a list passed to
        // several calls grows by one entry each time. An error code already present gets the new
        // paths added instead of a second entry.
        com.dalrotia.ocg.standard.business.middleware.error.Error alreadyAdded = validationContext.getErrorList().getError(error);
        paths.add(validationContext.getEntityPath());
        if (alreadyAdded != null) {
            alreadyAdded.addListErrorField(paths);
        } else {
            validationContext.addError(error, paths);
        }
    }

    /**
     * Adds the direct access specific seven day search error to the ValidationContext.
     * 
     * @param validationContext
     *            The validation context.
     */
    private void addSevenDayDirectAccessError(ValidationContext validationContext) {
        // Both conflicting settings are reported. Each append is popped right away, so the context
        // path is the same on return.
        ArrayList errorPaths = new ArrayList();
        validationContext.appendToEntityPath(Tags.middleware.request.settings.ProductPreference.backupStrategy);
        errorPaths.add(validationContext.getEntityPath());
        validationContext.backToParentEntityPath();
        validationContext.appendToEntityPath(Tags.middleware.request.settings.ProductPreference.backendAccessMethod);
        errorPaths.add(validationContext.getEntityPath());
        validationContext.backToParentEntityPath();
        com.dalrotia.ocg.standard.business.middleware.error.Error sevenDayDirectAccessError = validationContext
                .getErrorList().getError(26046);
        if (sevenDayDirectAccessError != null) {
            sevenDayDirectAccessError.addListErrorField(errorPaths);
        } else {
            validationContext.addError(26046, errorPaths);
        }
    }

    /**
     * Adds the invalid direct access sorting order to the ValidationContext.
     * 
     * @param validationContext
     *            The validation context.
     */
    private void addDirectAccessSortingOrderError(ValidationContext validationContext) {
        com.dalrotia.ocg.standard.business.middleware.error.Error directAccessSortingOrderError = validationContext.getErrorList()
            .getError(26044);
        ArrayList paths = new ArrayList();
        // m_sortingOrderPath points at journeySortCriteria[0]. The second path is the current
        // location, backendAccessMethod.
        paths.add(m_sortingOrderPath);
        paths.add(validationContext.getEntityPath());
        if (directAccessSortingOrderError != null) {
            directAccessSortingOrderError.addListErrorField(paths);
        } else {
            validationContext.addError(26044, paths);
        }
    }

    /**
     * Adds the included supplier code descriptor paths to the list (appended).
     * 
     * @param boundIndex
     *            Index of the bound of the requested element (leg).
     * @param reqElementSetIndex
     *            The index of the current RequestedElementSet.
     * @param paths
     *            Paths to the validation context to which the creates paths will be added.
     * @param startAirlineIndex
     *            start airline index (included).
     * @param endAirlineIndex
     *            end airline index (excluded).
     */
    private void addBoundAirlinePaths(int boundIndex, int reqElementSetIndex, List paths, int startAirlineIndex, int endAirlineIndex) {
        // The path is built from the root with requests index 0 fixed, not from the context's
        // current path. It names the supplier code inside the element's availability preference.
        EntityPath entityPath = new EntityPath();
        entityPath.append(Tags.travelshopper.request.AvailabilityInput.requests, 0);
        entityPath
            .append(Tags.middleware.request.settings.ProductPreference.requestedElementSets, reqElementSetIndex);
        entityPath.append(Tags.middleware.request.settings.RequestedElementSet.elements, boundIndex);
        entityPath.append(Tags.middleware.request.settings.RequestedElementPreference.availabilityPreference);

        // endAirlineIndex is exclusive; (0, 1) adds only the path of supplier 0. The two up()
        // calls undo the two appends so the next index starts from the preference level.
        for (int i = startAirlineIndex; i < endAirlineIndex; i++) {
            entityPath.append(Tags.middleware.request.settings.AvailabilityPreference.includedSuppliers, i);
            entityPath.append(Tags.common.CodeDescriptor.code);
            paths.add(entityPath.getPath());
            entityPath.up();
            entityPath.up();
        }
    }

    /**
     * Adds the included supplier code descriptor paths to the list (appended).
     * 
     * @param paths
     *            Paths to the validation context to which the creates paths will be added.
     * @param startAirlineIndex
     *            start airline index (included).
     * @param endAirlineIndex
     *            end airline index (excluded).
     */
    private void addGlobalAirlinePaths(List paths, int startAirlineIndex, int endAirlineIndex) {
        // Same layout as the per-element paths, but under the ProductPreference's global
        // availabilityPreference.
        EntityPath entityPath = new EntityPath();
        entityPath.append(Tags.travelshopper.request.AvailabilityInput.requests, 0);
        entityPath.append(Tags.middleware.request.settings.ProductPreference.availabilityPreference);
        for (int i = startAirlineIndex; i < endAirlineIndex; i++) {
            entityPath.append(Tags.middleware.request.settings.AvailabilityPreference.includedSuppliers, i);
            entityPath.append(Tags.common.CodeDescriptor.code);
            paths.add(entityPath.getPath());
            entityPath.up();
            entityPath.up();
        }
    }

    /**
     * Retrieve the first supplier being included in the availability preference.
     * 
     * @param elemAvailPref
     *            The availability preference to extract supplier from.
     * @return The string representation of the airline supplier code.
     */
    private String getFirstIncludedSupplier(AvailabilityPreference elemAvailPref) {
        String airline = null;
        // Returns null for a null preference or an empty supplier list. A supplier whose code is
        // null also yields null and is then treated as no airline.
        if (elemAvailPref != null && elemAvailPref.getIncludedSuppliersSize() > 0) {
            /* Take the first included supplier. */
            CodeDescriptor airlineCodeDesc = elemAvailPref.getIncludedSupplierAt(0);
            airline = airlineCodeDesc.getCode();
        }
        return airline;
    }

}
