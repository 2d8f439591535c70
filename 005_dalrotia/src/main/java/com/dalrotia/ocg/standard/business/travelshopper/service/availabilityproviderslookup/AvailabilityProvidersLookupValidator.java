package com.dalrotia.ocg.standard.business.travelshopper.service.availabilityproviderslookup;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.ServiceProvider;
import com.dalrotia.ocg.objectmodel.middleware.SubsystemBranching;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPathDefinition;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedElement;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedLocation;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedTransportationElement;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityProvidersLookupInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataFieldPathException;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.ConfigurationException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.IDGenerator;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.product.ProductManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.system.SystemManager;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.AllTargetSystemsExcludedException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.NoAvailablePathException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.ProductNotAllowedException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.TargetSystemNotAllowedException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.TargetSystemNotReachableException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.DecodeLocation;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.lang.mutable.MutableObject;

/**
 * This class performs validation of an {@link AvailabilityProvidersLookupInput}.
 */
public class AvailabilityProvidersLookupValidator {

    /**
     * Wraps a data error that must abort validation. validate catches it, records the nested
     * exception and returns false without running the remaining checks.
     */
    private static class ValidationBreakingException extends BaseException {

        private static final long serialVersionUID = -5279590651058894199L;

        /**
         * Constructor
         * 
         * @param cause
         *            the data exception that stops the validation
         */
        ValidationBreakingException(TravelShopperDataException cause) {
            super("Validation must be stopped", cause);
        }

        TravelShopperDataException getNestedTravelShopperDataException() {
            // The cast relies on the only constructor, which accepts nothing but a
            // TravelShopperDataException as the cause.
            return (TravelShopperDataException) initialException;
        }
    }

    /**
     * This method verifies whether the {@link AvailabilityProvidersLookupInput} object is valid.
     * 
     * @param input
     *            The {@link AvailabilityProvidersLookupInput}
     * @param output
     *            The {@link AvailabilityProvidersLookupOutput}
     * @param path
     *            The {@link EntityPath}
     * @param cfg
     *            The {@link Configuration}
     * @return true if the {@link AvailabilityProvidersLookupInput} object is valid
     * @throws ConfigurationException
     *             Exception during the configuration access
     * @throws ValidationBreakingException
     *             when the validation must be stopped
     */
    private static boolean validatePreference(AvailabilityProvidersLookupInput input, AvailabilityProvidersLookupOutput output,
                                              EntityPath path, Configuration cfg) throws ConfigurationException,
                    ValidationBreakingException {
        // With no requests, the error is recorded and the service-support check is skipped as
        // well.
        if (input.isRequestsEmpty()) {
            path.append(Tags.middleware.request.AvailabilityProvidersLookupInput.requests);
            output.getErrorList().add(new TravelShopperDataException("No request", path).map(), true);
            path.up();
            return false;
        }

        boolean result = true;
        int i = 0;

        // Collect the already existing preference IDs
        Collection<Integer> exisitingPrefIDs = new ArrayList<Integer>(input.getRequestsSize());
        Integer newPrefID = null;
        for (Iterator<ProductPreference> itPref = input.getRequestsIterator(); itPref.hasNext();) {
            ProductPreference pref = itPref.next();
            if (pref.getId() != null) {
                exisitingPrefIDs.add(pref.getId());
            }
        }

        Collection<ProductTypeEnum> products = new ArrayList<ProductTypeEnum>(input.getRequestsSize());
        for (Iterator<ProductPreference> itProductPref = input.getRequestsIterator(); itProductPref.hasNext();) {
            ProductPreference pref = itProductPref.next();
            path.append(Tags.middleware.request.AvailabilityProvidersLookupInput.requests, i);
            ProductTypeEnum productType = pref.getProductType();

            // Let's verify only if the product has not been already tested.
            if ((productType == null) || (!products.contains(productType))) {
                if ((productType == null) || (!ProductManager.getInstance().isProductSupported(productType))) {
                    result = false;

                    // Product type error
                    path.append(Tags.middleware.request.settings.ProductPreference.productType);
                    addErrorNoDuplicates("Invalid product type", output.getErrorList(), 23002, path);
                    path.up();
                    // Two levels are popped here because both the request index and productType
                    // were appended. The continue skips the pop at the end of the loop.
                    path.up();
                    // The continue bypasses the increment at the end of the loop, so the index is
                    // advanced here to keep later request paths aligned.
                    i++;
                    continue;
                }
                products.add(productType);
            }
            if (pref.getId() == null) {
                newPrefID = IDGenerator.generateNumericID(exisitingPrefIDs);
                // The new ID joins the known set so that the next preference without an ID gets a
                // different one.
                exisitingPrefIDs.add(newPrefID);
                pref.setId(newPrefID);
            }
            // Verify if the preference determines right targetSystemPaths
            result &= determineTargetSystemPaths(pref, productType, output, path, cfg);
            path.up();
            i++;
        }

        // Verify that the service is supported
        result &= isServiceSupported(input, output, path);

        // OK
        return result;
    }

    /**
     * This method verifies if the service is supported
     * 
     * @param input
     *            The {@link AvailabilityProvidersLookupInput}
     * @param output
     *            The {@link AvailabilityProvidersLookupOutput}
     * @param path
     *            The {@link EntityPath}
     * @return true if the service is supported
     */
    private static boolean isServiceSupported(AvailabilityProvidersLookupInput input, AvailabilityProvidersLookupOutput output,
                                              EntityPath path) {
        boolean isSupported = true;
        // The verification is on the targetSystem
        int nbTargettedSystemNotAllowed = 0;
        int nbTargettedSystem = 0;
        // browse the products preference
        for (Iterator<ProductPreference> itPref = input.getRequestsIterator(); itPref.hasNext();) {
            ProductPreference prodPref = itPref.next();
            // browse the targetSystems
            for (Iterator<TargetSystemPath> itSyst = prodPref.getTargetSystemsIterator(); itSyst.hasNext();) {
                TargetSystemPath targetSyst = itSyst.next();
                nbTargettedSystem++;
                boolean connectorSupportsAvailabilityProvidersLookup;
                try {
                    connectorSupportsAvailabilityProvidersLookup = ConnectorManager.getInstance().isServiceProvided(
                                    targetSyst.getSystemAt(0), Connector.Service.AVAILABILITY_PROVIDERS_LOOKUP);
                } catch (UnknownConnectorException e) {
                    // A connector that is not registered counts as not providing the service
                    // instead of aborting the check.
                    connectorSupportsAvailabilityProvidersLookup = false;
                }
                if (!connectorSupportsAvailabilityProvidersLookup) {
                    nbTargettedSystemNotAllowed++;
                }
            }
        }
        // Check if all the targetedSystems are not allowed for this service
        if (nbTargettedSystem == nbTargettedSystemNotAllowed) {
            isSupported = false;
            // Append an error
            path.append(Tags.middleware.request.settings.ProductPreference.targetSystems);
            addErrorNoDuplicates("The targetted system is not allowed for Availability Providers Lookup service!",
                            output.getErrorList(), 10003, path);
        }
        return isSupported;
    }

    /**
     * This method determines the {@link TargetSystemPath} allowed to be used by checking the {@link ProductPreference} of a
     * requested {@link ProductTypeEnum}.
     * 
     * @param pref
     *            The {@link ProductPreference}
     * @param product
     *            The {@link ProductTypeEnum}
     * @param output
     *            The {@link AvailabilityProvidersLookupOutput}
     * @param path
     *            The {@link EntityPath}
     * @param cfg
     *            The {@link Configuration}
     * @return true if no error
     * @throws ConfigurationException
     *             Exception during the configuration access
     * @throws ValidationBreakingException
     *             when the product is not allowed by the configuration
     */
    private static boolean determineTargetSystemPaths(ProductPreference pref, ProductTypeEnum product,
                                                      AvailabilityProvidersLookupOutput output, EntityPath path, Configuration cfg)
                    throws ConfigurationException, ValidationBreakingException {
        // Checks if the given product is allowed by the configuration
        if (!cfg.isProductAllowed(product)) {
            path.append(Tags.middleware.request.settings.ProductPreference.productType);
            throw new ValidationBreakingException(new ProductNotAllowedException(product, path));
        }

        // Retrieve the available TargetSystemPaths for the product type specified
        Collection<TargetSystemPath> potentialPaths = SystemManager.getInstance().getTargetSystemPaths(product.toString());

        // Check if at least one targetSystemPath exists for this product
        if (potentialPaths == null || potentialPaths.size() <= 0) {
            path.append(Tags.middleware.request.settings.ProductPreference.productType);
            addErrorNoDuplicates("The '" + product + "' product type is not supported!", output.getErrorList(), 23002, path);
            path.up();
            return false;
        }

        Collection<TargetSystemPath> selectedPaths;
        MutableObject subsystemBranching = new MutableObject();

        // The request specified a targetSystem
        // and not an empty targetSystem linked to a subsystemBranching
        if (!pref.isTargetSystemsEmpty() && !singleSubsystemBranching(pref, subsystemBranching)) {
            // Check if all the target systems specified for this product type are allowed
            Collection<TargetSystemPath> specifiedPaths = new ArrayList<TargetSystemPath>();
            int i = 0;

            for (Iterator<TargetSystem> it = pref.getTargetSystemsIterator(); it.hasNext(); i++) {
                TargetSystem targetSystem = it.next();

                path.append(Tags.middleware.request.settings.ProductPreference.targetSystems, i);
                // Only an inclusion list must name allowed systems; systems listed for exclusion
                // need no permission.
                if (pref.getAreTargetSystemsIncluded() && !cfg.isTargetSystemAllowed(targetSystem)) {
                    output.getErrorList().add(new TargetSystemNotAllowedException(path).map(), true);
                    path.up();
                    return false;
                }

                Collection<TargetSystemPath> paths = SystemManager.getInstance().getTargetSystemPath(targetSystem,
                                product.toString());

                // Check that every included target system is reachable only if this is a list of specific
                // systems to be requested from the request and not a list of systems to be excluded.
                if (pref.getAreTargetSystemsIncluded() && paths.size() == 0) {
                    output.getErrorList().add(new TargetSystemNotReachableException(path).map(), true);
                    path.up();
                    return false;
                }

                specifiedPaths.addAll(paths);

                path.up();
            }

            // Apply the specification given in the potential list if targetSystems are given
            if (pref.getAreTargetSystemsIncluded()) {
                // The intersection keeps only requested paths that are also available for the
                // product. If it is empty, the NoAvailablePathException check below reports it.
                selectedPaths = SystemManager.getTargetSystemPathSetIntersection(specifiedPaths, potentialPaths);
            } else {
                // The complement removes the excluded paths from the available ones. Excluding
                // everything gets its own error instead of the generic no-path one.
                selectedPaths = SystemManager.getPathSetComplementary(potentialPaths, specifiedPaths);
                // All the potential paths have been excluded
                if (selectedPaths.size() == 0) {
                    path.append(Tags.middleware.request.settings.ProductPreference.productType);
                    output.getErrorList().add(new AllTargetSystemsExcludedException(product, path).map(), true);
                    path.up();
                    return false;
                }
            }
        } else {
            // No target systems are specified, apply the ones allowed in the configuration.
            Collection<TargetSystem> productTargetSystems = cfg.getProductTargetSystems(product);
            if (productTargetSystems != null && productTargetSystems.size() > 0) {
                Collection<TargetSystem> configPaths = new ArrayList<TargetSystem>();
                for (Iterator<TargetSystem> it = productTargetSystems.iterator(); it.hasNext();) {
                    TargetSystem targetSystem = it.next();
                    // Configuration entries that are already full paths are used as they are;
                    // other entries are expanded to their paths for this product.
                    if (targetSystem instanceof TargetSystemPath) {
                        configPaths.add(targetSystem);
                    } else {
                        configPaths
                                        .addAll(SystemManager.getInstance().getTargetSystemPath(targetSystem, product.toString()));
                    }
                }

                selectedPaths = SystemManager.getTargetSystemPathSetIntersection(configPaths, potentialPaths);
            } else {
                // All target system paths available are apply as no one are specified and none in the configuration
                selectedPaths = potentialPaths;
            }
        }

        if (selectedPaths.size() == 0) {
            path.append(Tags.middleware.request.settings.ProductPreference.productType);
            output.getErrorList().add(new NoAvailablePathException(product, path).map(), true);
            path.up();
            return false;
        }

        // Adapt the list of target systems to match the given potential list
        pref.clearTargetSystems();
        for (Iterator<TargetSystemPath> it = selectedPaths.iterator(); it.hasNext();) {
            TargetSystemPath sys = it.next();
            // Drop the first system of the path
            sys.removeSystemAt(0);

            // Copy subsystem branching criteria to previously empty target system.
            if (sys.getSubsystems() == null && subsystemBranching.getValue() != null) {
                sys.setSubsystems((SubsystemBranching) subsystemBranching.getValue());
            }

            pref.addTargetSystem(sys);
        }
        // Whatever the request said, the rewritten list is always an inclusion list, since
        // exclusions have already been applied.
        pref.setAreTargetSystemsIncluded(true);

        // OK
        return true;
    }

    /**
     * This method checks if the {@link ProductPreference} represents the specific case where one and only
     * {@link TargetSystem} is not null and contains only subsystem branching information.
     * 
     * @param pref
     *            The {@link ProductPreference}
     * @param subsystemBranching
     *            The {@link SubsystemBranching}
     * @return true if the preference represents this specific case
     */
    private static boolean singleSubsystemBranching(ProductPreference pref, MutableObject subsystemBranching) {
        // Exactly one target system is required. A list of several, even if all are empty, does
        // not qualify.
        if (pref.getTargetSystemsSize() != 1) {
            return false;
        }

        if (!isEmptyButNotNull(pref.getTargetSystemAt(0))) {
            return false;
        }

        subsystemBranching.setValue(pref.getTargetSystemAt(0).getSubsystems());
        return true;
    }

    /**
     * This method checks whether a {@link TargetSystem} is not null but defines no system.
     * 
     * @param targetSystem
     *            The {@link TargetSystem}
     * @return true if the target system is not null and empty
     */
    private static boolean isEmptyButNotNull(TargetSystem targetSystem) {
        if (targetSystem == null) {
            return false;
        }
        if (targetSystem instanceof TargetSystemPath) {
            return ((TargetSystemPath) targetSystem).isSystemsEmpty();
        }
        if (targetSystem instanceof TargetSystemPathDefinition) {
            TargetSystemPathDefinition def = (TargetSystemPathDefinition) targetSystem;
            return def.isForbiddenIntermediateSystemsEmpty() && def.isRequiredIntermediateSystemsEmpty()
                            && def.getTargetSystem() == null;
        }
        if (targetSystem instanceof ServiceProvider) {
            return ((ServiceProvider) targetSystem).getBackend() == null
                            && ((ServiceProvider) targetSystem).getService() == null;
        }
        // Any other kind of target system is never considered empty.
        return false;
    }

    /**
     * This method adds an error to an {@link ErrorList} with an internal message and the {@link EntityPath}.
     * 
     * @param internalMessage
     *            The internal message
     * @param errorList
     *            The {@link ErrorList}
     * @param errorNumber
     *            The error number
     * @param path
     *            The {@link EntityPath}
     */
    private static void addErrorNoDuplicates(String internalMessage, ErrorList errorList, int errorNumber, EntityPath path) {
        // There is one Error per error number. A later occurrence only adds its field path to the
        // existing error, so the message of the first call is the one kept.
        com.dalrotia.ocg.standard.business.middleware.error.Error error = errorList.getError(errorNumber);
        if (error != null) {
            error.addErrorField(path.getPath());
        } else if (internalMessage != null) {
            errorList.add(new TravelShopperDataFieldPathException(internalMessage, path.getPath(), errorNumber).map(), true);
        } else {
            // With a null message, the exception is built from only the path and the error number.
            errorList.add(new TravelShopperDataFieldPathException(path.getPath(), errorNumber).map(), true);
        }
    }

    /**
     * This method adds an error to an {@link ErrorList} with the {@link EntityPath}.
     * 
     * @param errorList
     *            The {@link ErrorList}
     * @param errorNumber
     *            The error number
     * @param path
     *            The {@link EntityPath}
     */
    private static void addErrorNoDuplicates(ErrorList errorList, int errorNumber, EntityPath path) {
        addErrorNoDuplicates(null, errorList, errorNumber, path);
    }

    /**
     * This method verifies the locations before decoding.
     * 
     * @param common
     *            The {@link CoreAvailabilityInput}
     * @param output
     *            The {@link AvailabilityProvidersLookupOutput}
     * @param path
     *            The {@link EntityPath}
     * @return true if the locations are valid before decoding
     */
    private static boolean validateLocationsBeforeDecoding(CoreAvailabilityInput common, AvailabilityProvidersLookupOutput output,
                                                           EntityPath path) {
        boolean result = true;
        // Check that each element has a 'from' and a 'to' location
        for (Iterator<RequestedTransportationElement> itElements = common.getElementsIterator(); itElements.hasNext();) {
            RequestedTransportationElement reqTranspElement = itElements.next();
            RequestedLocation from = reqTranspElement.getFrom();
            RequestedLocation to = reqTranspElement.getTo();
            // Check if reqTranspElement has a 'from'
            if (from == null) {
                // Set an error missing 'from'
                path.append(Tags.common.journey.RequestedTransportationElement.from);
                addErrorNoDuplicates(output.getErrorList(), 10020, path);
                return false;
            }
            if (to == null) {
                // Set an error missing 'to'
                path.append(Tags.common.journey.RequestedTransportationElement.to);
                addErrorNoDuplicates(output.getErrorList(), 10025, path);
                return false;
            }
        }
        return result;
    }

    /**
     * This method verifies the decoded locations.
     * 
     * @param common
     *            The {@link CoreAvailabilityInput}
     * @param output
     *            The {@link AvailabilityProvidersLookupOutput}
     * @param path
     *            The {@link EntityPath}
     * @return true if the decoded locations are valid
     */
    private static boolean validateDecodedLocations(CoreAvailabilityInput common, AvailabilityProvidersLookupOutput output,
                                                    EntityPath path) {
        boolean result = true;
        boolean outboundComputed = false;

        // This index indicates the number of the current element
        int indexElement = 0;
        com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityProvidersLookupOutput availOutput = output
                        .getAvailabilityProvidersLookupOutput();
        for (Iterator<DecodedElement> itElement = availOutput.getDecodedElementsIterator(); itElement.hasNext();) {
            DecodedElement element = itElement.next();

            path.append(Tags.middleware.request.CoreAvailabilityInput.elements, indexElement);

            if (element instanceof DecodedTransportationElement) {
                // For a round trip only the first transportation element, the outbound one, is
                // checked. Later elements only pop their index.
                if (outboundComputed && (TripTypeEnum.ROUND_TRIP.equals(common.getTripType()))) {
                    // skip inbound for roundtrip
                    path.up();
                } else {
                    DecodedTransportationElement e = (DecodedTransportationElement) element;

                    path.append(Tags.common.journey.RequestedTransportationElement.from);

                    // Check if in "fromElements" there is a unique element
                    int indexLocation = 0;
                    String fromLocationCode = null;
                    String toLocationCode = null;
                    for (Iterator<DecodedLocation> itFromLocation = e.getFromLocationsIterator(); itFromLocation.hasNext(); indexLocation++) {
                        DecodedLocation location = itFromLocation.next();
                        path.append(Tags.common.journey.RequestedLocation.locations, indexLocation);
                        // Exactly one possibility is required. Zero means the location is unknown,
                        // more than one means it is ambiguous.
                        if (location.getPossibilitiesSize() != 1) {
                            if (location.getPossibilitiesSize() == 0) {
                                // invalidOriginLocation
                                addErrorNoDuplicates(output.getErrorList(), 10021, path);
                                result = false;
                            } else {
                                // invalidAmbiguityOrigin
                                addErrorNoDuplicates(output.getErrorList(), 10022, path);
                                result = false;
                            }
                        } else {
                            // With several from locations, the last unambiguous code is the one
                            // compared with the destination.
                            fromLocationCode = location.getPossibilityAt(0).getLocation().getCode();
                        }
                        path.up();
                    }
                    // Remove the 'from locations'
                    path.up();

                    path.append(Tags.common.journey.RequestedTransportationElement.to);
                    // Check if in "toElements" there is a unique element
                    indexLocation = 0;
                    for (Iterator<DecodedLocation> itToLocation = e.getToLocationsIterator(); itToLocation.hasNext(); indexLocation++) {
                        DecodedLocation location = itToLocation.next();

                        path.append(Tags.common.journey.RequestedLocation.locations, indexLocation);
                        if (location.getPossibilitiesSize() != 1) {
                            if (location.getPossibilitiesSize() == 0) {
                                // invalidDestinationLocation
                                addErrorNoDuplicates(output.getErrorList(), 10026, path);
                                result = false;
                            } else {
                                // invalidAmbiguityDestination
                                addErrorNoDuplicates(output.getErrorList(), 10027, path);
                                result = false;
                            }
                        } else {
                            toLocationCode = location.getPossibilityAt(0).getLocation().getCode();
                        }
                        // Each destination is compared with the last resolved origin, ignoring
                        // case, so "abc" and "ABC" count as the same location.
                        if (toLocationCode != null && fromLocationCode != null && fromLocationCode.equalsIgnoreCase(toLocationCode)) {
                            addErrorNoDuplicates(output.getErrorList(), 10001, path);
                            result = false;
                        }
                        path.up();
                    }

                    // Remove the 'to locations'
                    path.up();
                    outboundComputed = true;

                    // Pops the element index appended at the start of this iteration.
                    path.up();
                }
            } else {
                path.up();
            }

            indexElement++;
        }
        return result;
    }

    /**
     * This method verifies the validity of the {@link TripTypeEnum} and the {@link RequestedElement}.
     * 
     * @param common
     *            The {@link CoreAvailabilityInput}
     * @param output
     *            The {@link AvailabilityProvidersLookupOutput}
     * @param path
     *            The {@link EntityPath}
     * @return true if the {@link TripTypeEnum} and the {@link RequestedElement} are valid
     */
    private static boolean validateTripTypeAndRequestedElements(CoreAvailabilityInput common,
                                                                AvailabilityProvidersLookupOutput output, EntityPath path) {
        boolean result = true;
        int nbTransportationElements = 0;
        for (Iterator<RequestedElement> it = common.getElementsIterator(); it.hasNext();) {
            RequestedElement element = it.next();
            if (element instanceof RequestedTransportationElement) {
                nbTransportationElements++;
            }
        }
        // Trip type rules are checked only when at least one transportation element exists.
        // Non-transportation elements are ignored in the count.
        if (nbTransportationElements == 0) {
            path.append(Tags.middleware.request.CoreAvailabilityInput.elements);
            output.getErrorList().add(new TravelShopperDataException("No requested transportation element", path).map(), true);
            path.up();
            result = false;
        } else if (common.getTripType() != null
                        && (TripTypeEnum.MULTI_DESTINATION.equals(common.getTripType())
                                        || (common.getTripType().equals(TripTypeEnum.ONE_WAY) && nbTransportationElements != 1) || (common
                                        .getTripType().equals(TripTypeEnum.ROUND_TRIP) && nbTransportationElements != 2))) {
            path.append(Tags.middleware.request.CoreAvailabilityInput.tripType);
            output.getErrorList()
                            .add(new com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException(
                                            "Number of requested transportation elements mismatch with the trip type", path).map(),
                                            true);
            path.up();
            result = false;
        }
        return result;
    }

    /**
     * This method validates an {@link AvailabilityProvidersLookupInput}.
     * 
     * @param input
     *            The {@link AvailabilityProvidersLookupInput}
     * @param output
     *            The {@link AvailabilityProvidersLookupOutput}
     * @param context
     *            The {@link ProcessContext}
     * @return true if the {@link AvailabilityProvidersLookupInput} is valid
     * @throws ConfigurationException
     *             Exception during the configuration access
     */

    public static boolean validate(AvailabilityProvidersLookupInput input, AvailabilityProvidersLookupOutput output,
                                   ProcessContext context) throws ConfigurationException {
        boolean result = true;
        // One path object is shared by all checks, so each helper must pop every level it pushes
        // for later error paths to be correct.
        EntityPath path = new EntityPath();
        try {
            result &= validatePreference(input, output, path, context.getConfiguration());
        } catch (ValidationBreakingException vbe) {
            // Only the nested data exception is reported, not the wrapper.
            output.getErrorList().add(vbe.getNestedTravelShopperDataException().map(), true);
            return false;
        }
        try {
            result &= validateTripTypeAndRequestedElements(input.getCommon(), output, path);
            result &= validateLocationsBeforeDecoding(input.getCommon(), output, path);
            // Decoding runs only when all previous checks passed. It fills the decoded elements in
            // the output that validateDecodedLocations reads.
            if (result) {
                DecodeLocation.decode(input, output, context);
            }
        } catch (ProcessException e) {
            if (TravelShopperLog.isErrorEnabled()) {
                TravelShopperLog.error("An error occured while decoding input locations", e);
            }
            output.getErrorList().add(new TravelShopperException("An error occured while decoding input locations", e).map(),
                            true);
            result = false;
        }
        // This runs even when decoding was skipped or failed, and it checks whatever decoded
        // elements the output holds.
        result &= validateDecodedLocations(input.getCommon(), output, path);
        return result;
    }
}
