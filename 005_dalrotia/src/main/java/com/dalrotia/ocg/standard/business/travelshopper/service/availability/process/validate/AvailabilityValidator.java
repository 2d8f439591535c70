/*
 * Checks an availability request, fills in missing ids and defaults, and rewrites each product
 * preference's target systems into resolved paths, recording every problem in the output's error
 * list. validate first runs validatePreference over the product preferences, which gathers the
 * supported product types into a shared collection, and then runs validateCore over the common
 * section, which uses those types to decide which kinds of requested element must be present. A
 * single EntityPath is passed down and extended with append and shortened with up around each
 * check, so each error carries the field path where it was found. Most checks combine their
 * results with &= so that later checks still run and report their errors in the same response.
 * ValidationBreakingException instead abandons validation at once, and location decoding through
 * DecodeLocation runs only after the earlier element checks pass.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocalServiceElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeSegment;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.TimeSegment;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.objectmodel.middleware.ServiceProvider;
import com.dalrotia.ocg.objectmodel.middleware.SubsystemBranching;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPathDefinition;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FlavorTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedElement;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedLocalServiceElement;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedLocation;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedTransportationElement;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedTransportationElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataFieldPathException;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.ConfigurationException;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.framework.IDGenerator;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.CollectionsUtil;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.product.ProductManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.system.SystemManager;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.AllTargetSystemsExcludedException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.NoAvailablePathException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.ProductNotAllowedException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.TargetSystemNotAllowedException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.TargetSystemNotReachableException;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.util.exceptions.BaseException;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.mutable.MutableObject;

/**
 * Validates application data of the availability request.
 */
public class AvailabilityValidator {


    
    /**
     * Carries a TravelShopperDataException out of determineTargetSystemPaths and
     * validatePreference back to validate. There it is mapped into the error list and validate
     * returns false without validating the core section.
     */
    private static class ValidationBreakingException extends BaseException {
        private static final long serialVersionUID = -5279590651058894199L;
        ValidationBreakingException(TravelShopperDataException cause) {
            super("Validation must be stopped", cause);
        }
        TravelShopperDataException getNestedTravelShopperDataException() {
            // The only constructor takes a TravelShopperDataException as its cause, and this cast
            // expects that same cause back from the inherited field.
            return (TravelShopperDataException) this.initialException;
        }
    }
    
    /**
     * Hands out one shared validator whatever the input and configuration are. The validator has
     * no fields, so all per-request state travels in method arguments.
     */
    public static class Factory implements AvailabilityInputValidatorFactory {
        private static final long serialVersionUID = 7438593016810791458L;

        /**
         * Created once when the class loads and returned by every create call.
         */
        private static AvailabilityValidator m_validatorInstance = new AvailabilityValidator();
        

        /** 
         * @return
         *     the validator instance
         */
        @Override
        public AvailabilityValidator create(AvailabilityInput input, 
            Configuration configuration) {
            return m_validatorInstance;
        }
    }

    /**
     * Default Constructor.
     */
    protected AvailabilityValidator() {
    }

    /**
     * Validate application data of the availability request.
     * 
     * @param input
     *            The input request to validate.
     * @param output
     *            The response output to populate in case of errors.
     * @param context
     *            The context gathering all procedure data.
     * @return <code>true</code> if request does not contain application data
     *         errors, <code>false</code> otherwise
     * @throws ConfigurationException 
     */
    public boolean validate(AvailabilityInput input, 
                            AvailabilityOutput output, 
                            ProcessContext context) 
        throws ConfigurationException {
        
        // Starts true and is combined with &=, so one failing check makes the final result false
        // while later checks still run.
        boolean result = true;
        EntityPath path = new EntityPath();
        // Holds each distinct supported product type, sized to the number of requests.
        // validatePreference fills it, and validateRequestedElements later reads it to decide
        // which element kinds are required.
        Collection products = new ArrayList(input.getRequestsSize());
        
        try {
            result &= validatePreference(input, output, path, 
                    context.getConfiguration(),
                    products);                    
        } catch (ValidationBreakingException vbe) {
            // A breaking error is the only error recorded from this point on, and the core section
            // is never validated.
            output.getErrorList().add(vbe.getNestedTravelShopperDataException().map(), true);
            return false;           
        }

        
        // Stays null only when there is no common section, and validateCore returns before using
        // it in that case. Otherwise it holds the caller's core id, or it starts empty so that an
        // id generated for the core goes into a list with nothing else to avoid.
        Collection exisitingCoreIDs = null;
        if (input.getCommon() != null) {
            if (input.getCommon().getId() != null) {
                exisitingCoreIDs = CollectionsUtil.singleElement(input.getCommon().getId());
            } else {
                exisitingCoreIDs = new ArrayList(1);
            }
        }
        
        // Core errors are reported under the common segment, and the matching up below restores
        // the path to its root.
        path.append(Tags.travelshopper.request.AvailabilityInput.common);
        result &= validateCore(input.getCommon(), 
                               input, 
                               exisitingCoreIDs,
                               output, 
                               path,
                               context,
                               products);
        path.up();

        // path should be empty
        return result;
    }

    /**
     * 
     * @param input
     * @param output
     * @param path
     * @param cfg
     * @param products
     * @return 
     *     true if no err.
     * @throws ValidationBreakingException 
     * @throws ConfigurationException 
     */
    private static boolean validatePreference(AvailabilityInput input, 
                                              AvailabilityOutput output, 
                                              EntityPath path, 
                                              Configuration cfg,
                                              Collection products) 
        throws ConfigurationException, ValidationBreakingException {
       
        // With no requests a single error is added at the requests path. Returning false here,
        // rather than throwing, still lets validate go on to check the core section.
        if (input.isRequestsEmpty()) {
            path.append(Tags.travelshopper.request.AvailabilityInput.requests);
            output.getErrorList().add(
                new TravelShopperDataException("No request", path).map(),
                true);
            path.up();
            return false;
        }
        
        boolean result = true;
        
        int i = 0;
        // The first pass collects every id the caller supplied, including ids on later
        // preferences. Generated ids therefore never collide with any of them.
        Collection exisitingPrefIDs = new ArrayList(input.getRequestsSize());
        Integer newPrefID = null;
        for (Iterator itPrefId = input.getRequestsIterator(); itPrefId.hasNext();) {
            ProductPreference pref = (ProductPreference) itPrefId.next();
            if (pref.getId() != null) {
                exisitingPrefIDs.add(pref.getId());
            }
        }
        for (Iterator itPref = input.getRequestsIterator(); itPref.hasNext();) {
            ProductPreference pref = (ProductPreference) itPref.next();
          
            // i counts every preference, including ones skipped as invalid, so the path index
            // matches the preference's position in the request.
            path.append(Tags.travelshopper.request.AvailabilityInput.requests, i);
            ProductTypeEnum productType = pref.getProductType();
            // The carrier exclusion runs for every preference before its product type is checked,
            // and it only applies to the WEBFARES type.
            excludeLccTLAFromWebFares (pref, cfg);
            
            // A product type already in products skips the ProductManager support check. A
            // repeated type is still given an id and has its target paths resolved.
            if (productType != null && products.contains(productType)) {
                // product type already validated for a previous request
            } else  // is the product type unknown?
            if (productType != null && ProductManager.getInstance().isProductSupported(productType)) {
                // product is ok
                products.add(productType);
            } else {
                // product is unknown
                result = false;
                // An unsupported or null product type adds error 23002 at the productType field.
                // The two ups pop productType and requests[i], and the continue skips id
                // generation and path resolution for that preference.
                path.append(Tags.middleware.request.settings.ProductPreference.productType);
                addErrorNoDuplicates("Invalid product type", 
                        output.getErrorList(), 
                        23002,
                        path);
                path.up();
                path.up();
                i++;
                continue;
            }

            // The new id is added to the known ids straight away, so the next generated id cannot
            // repeat it.
            if (pref.getId() == null) {
                newPrefID = IDGenerator
                        .generateNumericID(exisitingPrefIDs);
                exisitingPrefIDs.add(newPrefID);
                pref.setId(newPrefID);
            }
            
            // This call can throw ValidationBreakingException, which abandons the remaining
            // preferences.
            result &= determineTargetSystemPaths(pref, productType, output, path, cfg);
            path.up();
            
            i++;
        }
        
        return result;
    }

    // To exclude all LCCs from TLA
    private static void excludeLccTLAFromWebFares(ProductPreference pref, Configuration cfg) {
    	
    	// For FareDatabaseHandler
    	SiteContext ctx = ((SiteContextConfiguration) cfg).getSiteContext();
		// Looked up as a boolean site parameter through the site context taken from the
		// configuration. The cast requires the configuration to be a SiteContextConfiguration.
		String noWebFaresWithTLaKey = "SITE_NO_WEBFARES_WITH_TLA";
		boolean isNoWebFaresWithTLA = FareDatabaseHandler.getBooleanParameter(ctx, noWebFaresWithTLaKey);
    	// Product types are compared by enum name, not by reference.
    	if (isNoWebFaresWithTLA && pref.getProductType() != null && pref.getProductType().name().equals(ProductTypeEnum.WEBFARES.name())) {
        	// The carriers come from the configuration and are applied by the public overload
        	// below.
        	Set lccAirlinesToExclude = cfg.getExcludedTLACarriers();
        	excludeLccTLAFromWebFares(lccAirlinesToExclude, pref);
    	}
    }
    
	/**
	 * Excludes all carriers of lccAirlinesToExclude from the global
	 * transportation availability preference of the given preference.
	 * 
	 * @param lccAirlinesToExclude
	 * @param pref
	 */
	public static void excludeLccTLAFromWebFares(Set lccAirlinesToExclude, ProductPreference pref) {

		// A null set leaves the preference unchanged.
		if (lccAirlinesToExclude == null)
			return;

		for (Iterator iterator = lccAirlinesToExclude.iterator(); iterator.hasNext();) {
			String lccAirline = (String) iterator.next();

			CodeDescriptor lccAirlineCodeDescriptor = CodeDescriptorFactory
					.getCodeDescriptor(lccAirline);

			// The preference's availability preference must be a
			// GlobalTransportationAvailabilityPreference for this cast to work.
			GlobalTransportationAvailabilityPreference availabilityPreference 
				= (GlobalTransportationAvailabilityPreference) pref.getAvailabilityPreference();
			availabilityPreference.addExcludedSupplier(lccAirlineCodeDescriptor);

			// A carrier that is both included and excluded ends up only excluded. For example,
			// included {XX, YY} with the set {XX} leaves included {YY} and adds XX to the excluded
			// suppliers.
			if (availabilityPreference.containsIncludedSupplier(lccAirlineCodeDescriptor)) {
				availabilityPreference.removeIncludedSupplier(lccAirlineCodeDescriptor);
			}
			pref.setAvailabilityPreference(availabilityPreference);
		}
	}
    
    private static boolean determineTargetSystemPaths(ProductPreference pref,
                                                      ProductTypeEnum product, 
                                                      AvailabilityOutput output, 
                                                      EntityPath path,
                                                      Configuration cfg) 
        throws ConfigurationException, ValidationBreakingException {

        // A product that the configuration does not allow stops all validation. The path keeps its
        // productType segment because nothing runs after the throw.
        if (!cfg.isProductAllowed(product)) {
            path.append(Tags.middleware.request.settings.ProductPreference.productType);
            throw new ValidationBreakingException(
                new ProductNotAllowedException(product, path));
        }

        // The FARE_DRIVEN_CONTEXTFUL flavor skips path resolution. It adds a single-system path
        // naming "STARPRICER" in include mode and an element preference with booked element id
        // "ALL" to the first requested element set, which must exist. Filtering and the no-path
        // check are both skipped.
        if(pref.getSearchFlavor() != null 
                && FlavorTypeEnum.FARE_DRIVEN_CONTEXTFUL.name().equals(pref.getSearchFlavor().name())){
        	TargetSystemPath targetSystem = new TargetSystemPath();
        	targetSystem.addSystem("STARPRICER");
        	pref.addTargetSystem(targetSystem);
        	pref.setAreTargetSystemsIncluded(true);
        	RequestedElementPreference requestedElementPreference = new RequestedElementPreference();
        	requestedElementPreference.setBookedElementId("ALL");
        	pref.getRequestedElementSetAt(0).addElement(requestedElementPreference);
        	return true;
        }
        
        // These are all the paths SystemManager knows for the product, looked up by the product's
        // string form.
        Collection potentialPaths = 
            SystemManager.getInstance().getTargetSystemPaths(product.toString());
        
        // A product with no known paths reports the same error number, 23002, as an unsupported
        // product type.
        if(potentialPaths == null || potentialPaths.size() <= 0){
            path.append(Tags.middleware.request.settings.ProductPreference.productType);
            addErrorNoDuplicates("The '" + product + "' product type is not supported!",
                    output.getErrorList(), 23002, path);
        	path.up();
            return false;
        }
        
        Collection selectedPaths = null;
        
        // Out parameter for singleSubsystemBranching. It receives the subsystem branching of a
        // lone empty target system, which is later copied onto the selected paths.
        MutableObject subsystemBranching = new MutableObject();

        // Explicit target systems drive the selection unless the only one is an empty system
        // carrying just a branching. That case falls through to the configured defaults below,
        // keeping its branching.
        if (!pref.isTargetSystemsEmpty() && !singleSubsystemBranching(pref, subsystemBranching)) {
            Collection specifiedPaths = new ArrayList();
            
            // exclude allowed if exclude paths are given
            // include allowed if include paths are given
            int i = 0;
            // i advances in the loop header, so it matches the targetSystems index used in the
            // path.
            for (Iterator it = pref.getTargetSystemsIterator(); it.hasNext(); i++) {
                TargetSystem targetSystem = (TargetSystem) it.next();
                    path.append(Tags.middleware.request.settings.ProductPreference.targetSystems, i);
    
                    // check if targetsystem considered
                if(pref.getAreTargetSystemsIncluded() && !cfg.isTargetSystemAllowed(targetSystem)){
                    output.getErrorList().add(
                            new TargetSystemNotAllowedException(path).map(), true);
                    path.up();
                    return false;
                    }
                
                // Expands this target system into concrete paths for the product.
                Collection paths = SystemManager.getInstance().getTargetSystemPath(targetSystem, product.toString());
                
                // In include mode a system with no path for the product is an error. Excluded
                // systems with no paths simply add nothing to the union.
                if(pref.getAreTargetSystemsIncluded() && paths.size() == 0){
                    output.getErrorList().add(
                            new TargetSystemNotReachableException(path).map(), true);

                    return false;
                    }

                // Collects the union of the paths for every listed system, which is used for
                // either intersection or complement below.
                specifiedPaths.addAll(paths);
                
                path.up();
            }
            
            if(pref.getAreTargetSystemsIncluded()){
                // Include mode keeps only requested paths that are also potential paths for the
                // product. An empty result is caught by the no-path check after filtering.
                selectedPaths = SystemManager.getTargetSystemPathSetIntersection(specifiedPaths, potentialPaths);
            }
            else {
                    // Exclude mode keeps the potential paths not named. For example, potential {A,
                    // B} with B excluded leaves {A}, while excluding both leaves nothing and
                    // reports that all target systems were excluded.
                    selectedPaths = SystemManager.getPathSetComplementary(potentialPaths, specifiedPaths);
                    
                    if(selectedPaths.size() == 0){
                        path.append(Tags.middleware.request.settings.ProductPreference.productType);
                        output.getErrorList().add(
                            new AllTargetSystemsExcludedException(product, path).map(), true);
                        path.up();
                        return false;
                    }
                }
        }
        else {
            // Without explicit systems, the configuration's target systems for the product decide.
            // When there are none, every potential path is used.
            Collection productTargetSystems = cfg.getProductTargetSystems(product);
            
            if(productTargetSystems == null || productTargetSystems.size() <= 0){
                selectedPaths = potentialPaths;
                }
            else {
                Collection configPaths = new ArrayList();
                
                for(Iterator it = productTargetSystems.iterator(); it.hasNext();){
                    TargetSystem targetSystem = (TargetSystem) it.next();
                    
                    // Configured entries that are already paths are used as they are. Any other
                    // system is expanded into its paths for the product.
                    if(targetSystem instanceof TargetSystemPath){
                        configPaths.add(targetSystem);
                    }
                    else {
                        configPaths.addAll(SystemManager.getInstance().getTargetSystemPath( targetSystem, product.toString() ));
                    }
                }
                
                // Restricts the configured paths to those the product actually supports.
                selectedPaths = SystemManager.getTargetSystemPathSetIntersection(configPaths, potentialPaths);
                }
            }

        // filter paths
        cfg.filterTargetSystemPaths(selectedPaths, pref);
        
        // The configuration may remove paths for this preference while filtering. An empty set
        // here, from any branch, yields the no-path error.
        if(selectedPaths.size() == 0){
            path.append(Tags.middleware.request.settings.ProductPreference.productType);
            output.getErrorList().add(
                new NoAvailablePathException(product, path).map(), true);
            path.up();
            return false;
        }

        // clear pref systems
        pref.clearTargetSystems();
        
        // assign paths 
        // (remove first system of each path)
        for(Iterator it = selectedPaths.iterator(); it.hasNext();){
            // Each selected path loses its first system before it is assigned, and the
            // preference's earlier target systems have already been cleared.
            TargetSystemPath sys = (TargetSystemPath) it.next();
            
            sys.removeSystemAt(0);
            
            // A branching taken from a lone empty target system is applied only to paths that have
            // no subsystems of their own.
            if(sys.getSubsystems() == null && subsystemBranching.getValue() != null){
                sys.setSubsystems( (SubsystemBranching) subsystemBranching.getValue() );
            }
            
            pref.addTargetSystem(sys);
        }
        
        // Whichever mode the preference came in with, it leaves in include mode holding exactly
        // the resolved paths.
        pref.setAreTargetSystemsIncluded(true);

        return true;
    }
    
    
    /**
     * Is there only one subsystem branching?
     * Branching can be included into a backendSystem 
     * (ServiceProvider or PathDefinition), a Path or a SystemPath
     * 
     * @param pref
     * @param branching
     *     receives the branching of the single target system
     * @return
     */
    private static boolean singleSubsystemBranching(ProductPreference pref, MutableObject branching) {
        // Exactly one target system is required.
        if(pref.getTargetSystemsSize() != 1){
            return false;
        }
        
        // That one system must carry no system information of its own, only possibly a subsystem
        // branching.
        if(!isEmptyButNotNull(pref.getTargetSystemAt(0))){
            return false;
        }
        
        // The stored branching may be null, in which case no subsystems are assigned to the
        // selected paths later.
        branching.setValue(pref.getTargetSystemAt(0).getSubsystems());
        
        return true;
    }

    /**
     * Emptiness is judged per type. A path is empty when it has no systems, and a path definition
     * is empty when it has no forbidden or required intermediates and no target. A service
     * provider is empty when it has neither backend nor service, and null or any other type is
     * never empty.
     */
    private static boolean isEmptyButNotNull(TargetSystem targetSystem) {
        if(targetSystem == null){
            return false;
        }
        else if(targetSystem instanceof TargetSystemPath){
            return ((TargetSystemPath)targetSystem).isSystemsEmpty();
        }
        else if(targetSystem instanceof TargetSystemPathDefinition){
            TargetSystemPathDefinition def = (TargetSystemPathDefinition) targetSystem;
            return (def.isForbiddenIntermediateSystemsEmpty() &&
                    def.isRequiredIntermediateSystemsEmpty() &&
                    def.getTargetSystem() == null);
        }
        else if(targetSystem instanceof ServiceProvider){
            return ((ServiceProvider)targetSystem).getBackend() == null && 
                ((ServiceProvider)targetSystem).getService() == null;
        }
        else {
            return false;
        }
    }

    private boolean validateCore(CoreAvailabilityInput core, 
                                 AvailabilityInput input, 
                                 Collection existingCoreIDs, 
                                 AvailabilityOutput output,
                                 EntityPath path,
                                 ProcessContext context,
                                 Collection products) {
        // A missing core section yields one error at the common path and skips trip type,
        // traveller and element checks.
        if (core == null) {
            output.getErrorList().add(
                new TravelShopperDataException("No core data", path).map(), 
                true);
            return false;
        }
                
        boolean result = true;
        
        // Generated ids avoid those already in existingCoreIDs, and the new id is added there too.
        if (core.getId() == null) {
            Integer newCoreID = IDGenerator.generateNumericID(existingCoreIDs);
            core.setId(newCoreID);
            existingCoreIDs.add(newCoreID);
        }
        
        // The trip type is checked under its own path segment, and a null trip type becomes error
        // 7101.
        path.append(Tags.middleware.request.CoreAvailabilityInput.tripType);
        result &= validateTripType(core.getTripType(), output, path);
        path.up();
        
        // Travellers and elements are checked even when the trip type failed, so all their errors
        // appear in the same response.
        result &= validateTravellers(core, output, path);

        result &= validateRequestedElements(core, input, output, path, context, products);
        
        return result;
    }
    
    /**
     * Checks if travellers in core availability input fulfil following 
     * conditions:<br>
     * <ul>
     *  <li> There's at least one traveller in the request</li>
     *  <li> Every traveller must have a traveller type</li>
     *  </ul>
     * @param core
     * @param output
     * @param path
     * @return
     *  true if travellers of core requests fulfil all conditions above
     */
    private boolean validateTravellers(CoreAvailabilityInput core, AvailabilityOutput output, EntityPath path) 
    {        
        boolean result = true;
       
        // An empty traveller list is an error only when isTravellersMandatory returns true.
        if (core.getTravellersSize() == 0) {
            // there's no traveller at all in the request                
            if (this.isTravellersMandatory()) {
                path.append(Tags.middleware.request.CoreAvailabilityInput.travellers);
                addErrorNoDuplicates("No traveller specified", output.getErrorList(), 5123, path);
                path.up();
                result = false; 
            }
        }
        else {
            // at least one traveller in the request. Checking if all travellers
            // specify types
            int i_traveller = 0;
            // i_traveller advances in the loop header, keeping the path index in step with the
            // traveller's position.
            for (Iterator it = core.getTravellersIterator(); it.hasNext(); i_traveller++) {
                Traveller traveller = (Traveller) it.next();
                
                path.append(Tags.middleware.request.CoreAvailabilityInput.travellers, i_traveller);
                
                CodeDescriptor type = traveller.getType();
    
                path.append(Tags.common.traveller.Traveller.type);
                
                // A null type or null code is reported as missing, and an empty code as invalid.
                // Both use number 10050, so two bad travellers produce one error listing both
                // field paths.
                if (type == null || type.getCode() == null) {
                    // Each traveller must specify a type
                    addErrorNoDuplicates("Traveller type missing", output.getErrorList(), 10050, path);
                    result = false;
                }
                else
                if (type.getCode().length() == 0) {
                    // Each traveller type must not be empty
                    addErrorNoDuplicates("Invalid traveller type", output.getErrorList(), 10050, path);
                    result = false;
                }
                
                // restore the path modifications done here
                path.up();
                // These two ups pop the type segment and the travellers[i] segment.
                path.up();
            }   
        }
        return result;
    }

    /** 
     * @return
     *     true if the list of travellers in the availability input is mandatory
     */
    protected boolean isTravellersMandatory() {
        // Subclasses may override this to accept requests without travellers.
        return true;
    }
    
    /**
     * A requested location counts as present only if it is non-null and lists at least one
     * location.
     */
    private static boolean isValid (RequestedLocation loc) {
        if (loc == null) return false;
        if (loc.isLocationsEmpty()) return false;
        return true;
    }
        
    protected boolean validateRequestedElements(CoreAvailabilityInput common, 
                                                AvailabilityInput input,
                                                AvailabilityOutput output, 
                                                EntityPath path,
                                                ProcessContext context, 
                                                Collection products) {
        // With no elements nothing else here can be checked, so the method returns at once.
        if (common.isElementsEmpty()) {
            path.append(Tags.middleware.request.CoreAvailabilityInput.elements);
            output.getErrorList().add(
                new TravelShopperDataException("No requested element", path).map(), true);
            path.up();
            return false;
        }
        
        int nbTransportationElements = 0;
        int nbLocalServiceElements = 0;
        // Any element that is not a transportation element is counted as a local service element.
        for (Iterator it = common.getElementsIterator(); it.hasNext();) {
            RequestedElement element = (RequestedElement) it.next();
            
            if (element instanceof RequestedTransportationElement) {
                nbTransportationElements++;
            }
            else {
                nbLocalServiceElements++;
            }
        }
        
        boolean result = true;
        boolean onlyIntraCityTripAllowedProductRequested = true;
        boolean isTransportationRequested = false;
        boolean isLocalServiceRequested = false;
        ProductTypeEnum requestedProductType = null;
        // Classifies the product types gathered by validatePreference. The intra-city flag stays
        // true only if every product allows intra-city trips, and it also stays true when there
        // are no products.
        for (Iterator productIt = products.iterator(); productIt.hasNext();) {
            requestedProductType = (ProductTypeEnum) productIt.next();
            if (ProductManager.getInstance().isTransportationProduct(requestedProductType)) {
                isTransportationRequested = true;
            }
            else {
                isLocalServiceRequested = true;
            }
            onlyIntraCityTripAllowedProductRequested &= ProductManager.getInstance().isIntraCityTripAllowed(requestedProductType);
        }
        if (isTransportationRequested) {
            if (nbTransportationElements == 0) {
                path.append(Tags.middleware.request.CoreAvailabilityInput.elements);
                output.getErrorList().add(
                    new TravelShopperDataException("No requested transportation element", path).map(), true);
                path.up();
                result = false;
            }
            else if (common.getTripType() != null) {
                // Because && binds tighter than ||, a one-way trip needs exactly one
                // transportation element and a round trip exactly two. For example, a round trip
                // with three transportation elements is reported at tripType, while other trip
                // types get no count check.
                if (common.getTripType().equals(TripTypeEnum.ONE_WAY) && nbTransportationElements != 1 ||
                    common.getTripType().equals(TripTypeEnum.ROUND_TRIP) && nbTransportationElements != 2
                   ) {
                    path.append(Tags.middleware.request.CoreAvailabilityInput.tripType);
                    output.getErrorList().add(
                        new TravelShopperDataException(
                            "Number of requested transportation elements mismatch with the trip type", path).map(),
                        true);
                    path.up();
                    result = false;
                }
            }
        }
        // Local service products need at least one non-transportation element.
        if (isLocalServiceRequested && nbLocalServiceElements == 0) {
            path.append(Tags.middleware.request.CoreAvailabilityInput.elements);
            output.getErrorList().add(
                new TravelShopperDataException("No requested local service element", path).map(), true);
            path.up();
            result = false;
        }
        
        
        // Set when any valid location has a radius, which then makes a distance unit necessary.
        boolean hasRadius = false;

        RequestedTransportationElement outbound = null;
        
        // check locations
        for (int i = 0; i < common.getElementsSize(); i++) {
            RequestedElement element = common.getElementAt(i);
            path.append(Tags.middleware.request.CoreAvailabilityInput.elements, i);
            
            if (element instanceof RequestedTransportationElement) {
                RequestedTransportationElement requestedTransportationElement = (RequestedTransportationElement) element;
                
                // For a round trip, the first transportation element becomes the outbound. Each
                // later one is compared with it, and when the later one's ends equal the
                // outbound's ends swapped, it is given the outbound's own location objects. A
                // mismatch is only logged, not reported as an error.
                if(TripTypeEnum.ROUND_TRIP.equals(common.getTripType())){
                    if(outbound == null){
                        outbound = requestedTransportationElement;
                    }
                    else {
                        RequestedLocation outboundFrom = outbound.getFrom();
                        RequestedLocation outboundTo = outbound.getTo();
                        
                        if (outboundFrom == null || !outboundFrom.equals(requestedTransportationElement.getTo())
                            || outboundTo == null || !outboundTo.equals(requestedTransportationElement.getFrom()))
                          {
                        	FunctionalLogger.log(this, 23, "validateRequestedElements", -1,
                                "Requested trip type is R but the two bounds are not symmetrical.");
                        	
                        } else
                        {
                        	requestedTransportationElement.setFrom(outboundTo);
                            requestedTransportationElement.setTo(outboundFrom);
                        }
                    }
                }
                
                // A missing or empty departure location is error 10020 and a missing or empty
                // arrival location is error 10025, each at its own from or to path.
                RequestedLocation loc = requestedTransportationElement.getFrom();
                path.append(Tags.common.journey.RequestedTransportationElement.from);
                if (!isValid(loc)) {
                    addErrorNoDuplicates("No departure location", output.getErrorList(), 10020, path);
                    result = false;
                }
                else {
                    hasRadius |= loc.getRadius() != null;
                }
                path.up();
                loc = requestedTransportationElement.getTo();
                path.append(Tags.common.journey.RequestedTransportationElement.to);
                if (!isValid(loc)) {
                    addErrorNoDuplicates("No arrival location", output.getErrorList(), 10025, path);
                    result = false;
                }
                else {
                    hasRadius |= loc.getRadius() != null;
                }
                path.up();
            }
            else {
                // A local service element's radius is read only when its location is present. Its
                // location is then checked with isFrom false, so failures use the arrival message
                // and number.
                hasRadius |= ((RequestedLocalServiceElement) element).getAt() != null
                        && ((RequestedLocalServiceElement) element).getAt().getRadius() != null;
                path.append(Tags.common.journey.RequestedLocalServiceElement.at);
                result &= validateLocations(((RequestedLocalServiceElement) element).getAt(), output, context.getConfiguration(), path, false);
                path.up();
            }
            path.up();
        }
        
        path.append(Tags.middleware.request.CoreAvailabilityInput.distanceUnit);
        // A missing distance unit is taken from the configuration when a radius is used. It is an
        // error only if the configuration has no default either.
        if (hasRadius && common.getDistanceUnit() == null) {
            DistanceUnitEnum du = context.getConfiguration().getDefaultDistanceUnit();
            if (du != null) {
                common.setDistanceUnit(du);
            }
            else {
                addErrorNoDuplicates("Distance unit missing", output.getErrorList(), 23100, path);
                result = false;
            }
        }
        
        path.up();
        
        // Decoding runs only when every earlier check passed, and it fills the decoded elements
        // and preferences in the output. A decoding failure is logged and mapped to an error, but
        // the decoded locations are still checked afterwards.
        if (result) {
            try {
                DecodeLocation.decode(input, output, context);
            }
            catch (ProcessException e) {
                if (TravelShopperLog.isErrorEnabled()) {
                    TravelShopperLog.error("An error occured while decoding input locations", e);
                }
                output.getErrorList().add(
                    new TravelShopperException("An error occured while decoding input locations", e).map(), 
                    true);
                result = false;
            }

            result &= validateDecodedLocations(common, output, path);
        }
            
        // The same-city check runs only if some requested product does not allow intra-city trips.
        // It also needs result to be true, which means validateDecodedLocations found exactly one
        // possibility per checked location, and reading possibility 0 depends on that.
        if (result && !onlyIntraCityTripAllowedProductRequested) {

            for (int i = 0; i < output.getAvailabilityOutput().getDecodedElementsSize(); i++) {
                
                DecodedElement decoded = output.getAvailabilityOutput().getDecodedElementAt(i);
                
                if (decoded instanceof DecodedTransportationElement) {
                    path.append(Tags.middleware.request.CoreAvailabilityInput.elements, i);
                    DecodedTransportationElement dest = (DecodedTransportationElement) decoded;
                    for (Iterator it_from = dest.getFromLocationsIterator(); it_from.hasNext();) {
                        DecodedLocation decodedFrom = (DecodedLocation) it_from.next();
                        Location from = decodedFrom.getPossibilityAt(0); // decoded locations have exactly one possibility here
                        for (Iterator it_to = dest.getToLocationsIterator(); it_to.hasNext();) {
                            DecodedLocation decodedTo = (DecodedLocation) it_to.next();
                            Location to = decodedTo.getPossibilityAt(0); // decoded locations have exactly one possibility here
                            // Every from/to pair of the element is compared by city, and any match
                            // adds error 10001.
                            if (from.getCity().equals(to.getCity())) {
                                addErrorNoDuplicates("The departure location is in the same city as the arrival location", 
                                        output.getErrorList(), 10001, path);
                                result = false;
                            }
                        }
                    }
                    path.up();
                    // For a round trip only the first decoded transportation element is checked,
                    // just as validateDecodedLocations checks only the outbound.
                    if(common.getTripType() != null && common.getTripType().equals(TripTypeEnum.ROUND_TRIP)){
                        // checking outbound only if round trip
                        break;
                    }
                }
            }
        }

        // check dates
        for (int i = 0, i_transport = 0; i < common.getElementsSize(); i++) {
            RequestedElement element = common.getElementAt(i);
            path.append(Tags.middleware.request.CoreAvailabilityInput.elements, i);
            
            if (element instanceof RequestedTransportationElement) {
                // The postfix increment compares the old count before adding one. For elements [T,
                // L, T] on a round trip, the second T has count 1 and is the return, so its
                // missing date uses 10035 instead of 10030.
                boolean isReturn = i_transport++ == 1 && TripTypeEnum.ROUND_TRIP.equals(common.getTripType());
                path.append(Tags.common.journey.RequestedTransportationElement.date);
                // Besides checking presence, checkDate replaces a time segment with the configured
                // time range.
                result &= checkDate(((RequestedTransportationElement) element).getDate(), output, path, isReturn, context.getConfiguration());
                path.up();
            }
            else {
                path.append(Tags.common.journey.RequestedLocalServiceElement.start);
                // Both the start and end of a local service are required, and neither is treated
                // as a return date.
                result &= checkDate(((RequestedLocalServiceElement) element).getStart(), output, path, false, context.getConfiguration());
                path.up();
                path.append(Tags.common.journey.RequestedLocalServiceElement.end);
                result &= checkDate(((RequestedLocalServiceElement) element).getEnd(), output, path, false, context.getConfiguration());
                path.up();
            }
            path.up();
        }
        
        // Track the previous transportation date for the same-day test, the previous
        // transportation start, and the end of the last local service that passed its checks.
        RequestedDate previousTransportationRequestedDateWithoutTime = null;
        Date previousTransportationDateStart = null;
        Date previousLocalServiceDate = null;
        
        // Keyed by element identity, so two equal but distinct elements keep separate pending
        // errors. The lookup further down matches only the very same instance.
        IdentityHashMap pendingError = new IdentityHashMap(common.getElementsSize()); // avoid equality test for objects
        boolean pendingResult = true;
        
        // The whole chronological pass is skipped when the configuration turns it off.
        if(validateChronologicalDates(context)){
        // iTransport starts at -1 so that the first transportation element has index 0.
        for(int i=0, iTransport=-1; i<common.getElementsSize(); i++) {
            RequestedElement element = common.getElementAt(i);
            path.append(Tags.middleware.request.CoreAvailabilityInput.elements, i);
            if(element instanceof RequestedTransportationElement) {
            	iTransport++;
                RequestedDate ddate = ((RequestedTransportationElement)element).getDate();
                if(ddate == null){
                    path.up();
                    continue;
                    
                }
            	path.append(Tags.common.journey.RequestedTransportationElement.date);
            	Date startDate = RequestedDateHelper.getStartDate(ddate);
            	Date endDate = RequestedDateHelper.getEndDate(ddate);
            	// The check needs both start and end. An element missing either is skipped and
            	// does not become the previous element.
            	if (startDate != null && endDate != null) {
            		path.append(Tags.common.journey.RequestedDate.dateInfo);
            		path.append(Tags.common.journey.RequestedDateInfo.date);
            		// The end must be strictly after the previous start, so an end equal to the
            		// previous start fails. The second transportation element of a round trip uses
            		// 10000 and every other case uses 10201.
            		if (previousTransportationDateStart != null && (endDate.before(previousTransportationDateStart) || endDate.equals(previousTransportationDateStart))) {
            			com.dalrotia.ocg.standard.business.middleware.error.Error err = new TravelShopperDataException("Dates are not chronological", path, (common.getTripType() != null && common.getTripType().equals(TripTypeEnum.ROUND_TRIP) && iTransport == 1) ? 10000 : 10201).map();
            			// When the dates are on different days, or either date lacks date info,
            			// the error is reported now and merged into any existing error with the
            			// same id. Errors between elements on the same day are held back until
            			// their preference is known.
            			if (!areIntraday(ddate, previousTransportationRequestedDateWithoutTime)) {
            				ErrorList errorList = output.getErrorList();
            				com.dalrotia.ocg.standard.business.middleware.error.Error alreadyExistingError = errorList.getError(err.getErrorId());
            				if(alreadyExistingError != null){
            					alreadyExistingError.addListErrorField(err.getErrorFields());
            				} else{
            					errorList.add(err, true);
            				}
            				result = false;
            			} else {
            				pendingError.put(element, err);
            				pendingResult = false;
            			}
            		}
            		path.up();
            		path.up();
            		path.up();
            		// Only elements with both a start and an end become the reference for the next
            		// comparison.
            		previousTransportationRequestedDateWithoutTime = ddate;
            		previousTransportationDateStart = startDate;
            	} else {
            		path.up();
            	}
            } else {
            	RequestedDate sDate = ((RequestedLocalServiceElement)element).getStart();
            	RequestedDate eDate = ((RequestedLocalServiceElement)element).getEnd();
            	// A local service missing either date, or either date's date info or date, is left
            	// out of the chronological comparison.
            	if (sDate == null || eDate == null) { path.up(); continue; }
            	if (sDate.getDateInfo() == null) { continue; }
            	Date startDate = sDate.getDateInfo().getDate();
            	if (startDate == null) { continue; }
            	if (eDate.getDateInfo() == null) { continue; }
            	Date endDate = eDate.getDateInfo().getDate();
            	if (endDate == null) { continue; }
            	// A local service must end strictly after it starts.
            	if (!endDate.after(startDate)) {
            		addErrorNoDuplicates("Dates are not chronological", output.getErrorList(), 10201, path);
            		result = false;
            	} else {
            		// A start before the previous local service's end is reported at the start
            		// date's path. Only elements that pass both checks move the previous end
            		// forward.
            		if (previousLocalServiceDate != null && startDate.before(previousLocalServiceDate)) {
            			path.append(Tags.common.journey.RequestedLocalServiceElement.start);
            			path.append(Tags.common.journey.RequestedDate.dateInfo);
            			path.append(Tags.common.journey.RequestedDateInfo.date);
            			addErrorNoDuplicates("Dates are not chronological", output.getErrorList(), 10201, path);
            			path.up();
            			path.up();
            			path.up();
            			result = false;
            		} else {
            			previousLocalServiceDate = endDate;
            		}
            	}
            }
            path.up();
        }
        }
        
        if(!pendingResult){
            // intraday chronological errors are only reported for elements
            // whose availability preference is not open
           boolean stop = false;
               
            ProductPreference pref = null;
            RequestedElementSet set = null;
            RequestedElementPreference elementPref = null;
            com.dalrotia.ocg.standard.business.middleware.error.Error error = null;
            
            // Walks every preference, element set and element preference, and stops as soon as
            // every pending error has been reported. An error is reported when the element's
            // availability preference is null or not explicitly open.
            for(Iterator itPrefs = input.getRequestsIterator(); itPrefs.hasNext() && !stop;){
                pref = (ProductPreference) itPrefs.next();
                
                for(Iterator itSets = pref.getRequestedElementSetsIterator(); itSets.hasNext() && !stop;){
                    set = (RequestedElementSet) itSets.next();
                    
                    for(Iterator itElemPrefs = set.getElementsIterator(); itElemPrefs.hasNext() && !stop;){
                        elementPref = (RequestedElementPreference) itElemPrefs.next();
                        error = (com.dalrotia.ocg.standard.business.middleware.error.Error) pendingError.get(elementPref.getElement());
                        // A non-null availability preference here must be a
                        // TransportationElementAvailabilityPreference for the cast to work.
                        if(error != null && (elementPref.getAvailabilityPreference() == null || 
                                !Boolean.TRUE.equals(
                                    ((TransportationElementAvailabilityPreference)
                                    elementPref.getAvailabilityPreference()).getOpen())
                            )){
                            ErrorList errorList = output.getErrorList();
                            com.dalrotia.ocg.standard.business.middleware.error.Error alreadyExistingError = errorList.getError(error.getErrorId());
                            if(alreadyExistingError != null){
                                alreadyExistingError.addListErrorField(error.getErrorFields());
                            }
                            else {
                                errorList.add(error, true);
                            }
                            result = false;
                            // Removed once reported, so the same element met through another
                            // preference is not reported again. Pending errors for open elements
                            // are dropped and do not affect the result.
                            pendingError.remove(elementPref.getElement());
                            stop = pendingError.size() == 0;
                        }
                    }
                }
            }
        }
        
        return result;
    }
    
    /**
     * Each checked decoded location must resolve to exactly one possibility. For departures, none
     * gives 10021 and several give 10022, while arrivals and local service locations use 10026 and
     * 10027.
     */
    private static boolean validateDecodedLocations(CoreAvailabilityInput common,
                                                    AvailabilityOutput output, 
                                                    EntityPath path) {
        
        boolean result = true;
        boolean outboundComputed = false;
        int indexElement = 0;
        
        // decoded elements
        com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput availOutput = output.getAvailabilityOutput();
        
        for (Iterator itElement = availOutput.getDecodedElementsIterator(); itElement.hasNext();) {
            DecodedElement element = (DecodedElement) itElement.next();
            path.append(Tags.middleware.request.CoreAvailabilityInput.elements, indexElement);
            
            if (element instanceof DecodedTransportationElement) {
                // once the outbound computed, if the trip type is round trip, no need to compute the inbound
                if(outboundComputed && TripTypeEnum.ROUND_TRIP.equals(common.getTripType())){
                    path.up();
                    indexElement++;
                    continue;
                }
                
                DecodedTransportationElement e = (DecodedTransportationElement) element;
                path.append(Tags.common.journey.RequestedTransportationElement.from);
                int indexLocation = 0;
                for (Iterator itLocation = e.getFromLocationsIterator(); itLocation.hasNext();) {
                    DecodedLocation location = (DecodedLocation) itLocation.next();
                    path.append(Tags.common.journey.RequestedLocation.locations, indexLocation);
                    if (location.getPossibilitiesSize() != 1) {
                        if (location.getPossibilitiesSize() == 0) {
                            addErrorNoDuplicates(output.getErrorList(), 10021, path);
                            result = false;
                        }
                        else {
                            addErrorNoDuplicates(output.getErrorList(), 10022, path);
                            result = false;
                        }
                    }
                    path.up();
                    indexLocation++;
                }
                path.up();
                path.append(Tags.common.journey.RequestedTransportationElement.to);
                indexLocation = 0;
                for (Iterator itToLocation = e.getToLocationsIterator(); itToLocation.hasNext();) {
                    DecodedLocation location = (DecodedLocation) itToLocation.next();
                    path.append(Tags.common.journey.RequestedLocation.locations, indexLocation);
                    if (location.getPossibilitiesSize() != 1) {
                        if (location.getPossibilitiesSize() == 0) {
                            addErrorNoDuplicates(output.getErrorList(), 10026, path);
                            result = false;
                        }
                        else {
                            addErrorNoDuplicates(output.getErrorList(), 10027, path);
                            result = false;
                        }
                    }
                    path.up();
                    indexLocation++;
                }
                path.up();
                outboundComputed = true;
            }
            else if (element instanceof DecodedLocalServiceElement) {
                DecodedLocalServiceElement e = (DecodedLocalServiceElement) element;
                path.append(Tags.common.journey.RequestedLocalServiceElement.at);
                int indexLocation = 0;
                for (Iterator itLocation = e.getAtLocationsIterator(); itLocation.hasNext();) {
                    DecodedLocation location = (DecodedLocation) itLocation.next();
                    path.append(Tags.common.journey.RequestedLocation.locations, indexLocation);
                    if (location.getPossibilitiesSize() != 1) {
                        if (location.getPossibilitiesSize() == 0) {
                            addErrorNoDuplicates(output.getErrorList(), 10026, path);
                            result = false;
                        }
                        else {
                            addErrorNoDuplicates(output.getErrorList(), 10027, path);
                            result = false;
                        }
                    }
                    path.up();
                    indexLocation++;
                }
                path.up();
            }
            path.up();
            indexElement++;
        }
        
        
        // Included locations inside decoded transportation availability preferences also need
        // exactly one possibility. Their errors point into the requests section, so they use a
        // separate path instead of the shared one.
        int numDecodedAvailPrefs = availOutput.getDecodedAvailabilityPreferenceSize();
        for (int i = 0; i < numDecodedAvailPrefs; i++) {
            
            DecodedAvailabilityPreference decodedAvailabilityPreference = 
                availOutput.getDecodedAvailabilityPreferenceAt(i);

            if (decodedAvailabilityPreference instanceof DecodedTransportationElementAvailabilityPreference) {
                DecodedTransportationElementAvailabilityPreference decodedTransElemAvailPref = 
                    (DecodedTransportationElementAvailabilityPreference) decodedAvailabilityPreference;

                // lazy path construction...
                EntityPath prodPrefPath = null;
                int numIncludedLocs = decodedTransElemAvailPref.getIncludedLocationsSize();

            
                // iterate over decoded locations
                for (int j = 0; j < numIncludedLocs; j++) {
                    DecodedLocation locations = decodedTransElemAvailPref.getIncludedLocationAt(j);
                    
                    if (locations.getPossibilitiesSize() != 1) {
                        
                        // report an error
                        if (prodPrefPath == null) {
                            // Created lazily on the first error and reused afterwards. The seven
                            // ups after each error bring it back to empty.
                            prodPrefPath = new EntityPath();
                        }
    
                        // The path always uses request index 0 and element set index 0. The
                        // element index comes from an identity lookup and is -1 when the element
                        // is not in the core.
                        prodPrefPath.append(Tags.travelshopper.request.AvailabilityInput.requests, 0);
                        prodPrefPath.append(Tags.middleware.request.settings.ProductPreference.requestedElementSets, 0);
                        prodPrefPath.append(
                            Tags.middleware.request.settings.RequestedElementSet.elements, 
                            getRequestedElementIndex(
                                common, 
                                decodedTransElemAvailPref.getRequestedElement()));
                        prodPrefPath.append(Tags.middleware.request.settings.RequestedElementPreference.availabilityPreference);
                        prodPrefPath.append(
                            Tags.middleware.request.settings.TransportationElementAvailabilityPreference.includedLocations, 
                            j);
                        prodPrefPath.append(Tags.common.location.Location.location);
                        prodPrefPath.append(Tags.common.CodeDescriptor.code);
    
                        // No possibility gives 10121 and several give 10122.
                        if (locations.getPossibilitiesSize() == 0) {
                            addErrorNoDuplicates(output.getErrorList(), 
                                                 10121, 
                                                 prodPrefPath);
                            result = false;
                        }
                        else {
                            addErrorNoDuplicates(output.getErrorList(), 
                                                 10122, 
                                                 prodPrefPath);
                            result = false;
                        }
    
                        // restore path
                        prodPrefPath.up(); // Tags.common.CodeDescriptor.code
                        prodPrefPath.up(); // Tags.common.location.Location.location
                        prodPrefPath.up(); // Tags.middleware.request.settings.TransportationElementAvailabilityPreference.includedLocations, j);
                        prodPrefPath.up(); // Tags.middleware.request.settings.RequestedElementPreference.availabilityPreference);
                        prodPrefPath.up(); // Tags.middleware.request.settings.RequestedElementSet.elements, ...);
                        prodPrefPath.up(); // Tags.middleware.request.settings.ProductPreference.requestedElementSets, 0);
                        prodPrefPath.up(); // Tags.travelshopper.request.AvailabilityInput.requests, 0);
                    }
                }
            }
        }
        

        return result;
    }

    /**
     * @return
     *     the index of the given element in the core elements (identity comparison), -1 if not found
     */
    private static int getRequestedElementIndex(CoreAvailabilityInput common, RequestedElement requestedElement) {
        // Uses reference equality, so an equal but distinct element is not found.
        int n = common.getElementsSize();
        for (int i = 0; i < n; i++) {
            if (common.getElementAt(i) == requestedElement) {
                return i;
            }
        }
        return -1;
    }

    private static boolean validateChronologicalDates(ProcessContext context){
        // A null setting means the check is on. Any other value is unboxed and returned.
        Boolean doChronologicalCheck = context.getConfiguration().doChronologicalDatesCheck();
        
        if(doChronologicalCheck == null){
            return true;    // default value
        }
        else return doChronologicalCheck;
    }
    
    /**
     * A null date is reported at the date's own path, a null date info at dateInfo, and a null
     * inner date at dateInfo.date. All three use 10035 for a return bound and 10030 otherwise.
     */
    private static boolean checkDate(RequestedDate date, 
                                     AvailabilityOutput output, 
                                     EntityPath path, 
                                     boolean isReturn,
                                     Configuration cfg) {
        if (date == null) {
            addErrorNoDuplicates("Date missing", output.getErrorList(), isReturn ? 10035 : 10030, path);
            return false;
        }
        boolean result = true;
        path.append(Tags.common.journey.RequestedDate.dateInfo);
        if (date.getDateInfo() == null) {
            addErrorNoDuplicates("Date missing", output.getErrorList(), isReturn ? 10035 : 10030, path);
            result = false;
        }
        else
        if (date.getDateInfo().getDate() == null) {
            path.append(Tags.common.journey.RequestedDateInfo.date);
            addErrorNoDuplicates("Date missing", output.getErrorList(), isReturn ? 10035 : 10030, path);
            path.up();
            result = false;
        }
        path.up();
        
        path.append(Tags.common.journey.RequestedDate.timeInfo);
        // A segment time info is replaced by the configured range for that segment. This happens
        // even when the date info was missing, though not when the whole date is null.
        if(date.getTimeInfo() instanceof RequestedTimeSegment){
            TimeSegment segment = ((RequestedTimeSegment) date.getTimeInfo()).getSegment();
            date.setTimeInfo(cfg.getTimeSegmentRange(segment));
        }
        path.up();

        return result;
    }

    /**
     * Same-day means both dates have date info with a date, and the two Date values are equal to
     * the millisecond.
     */
    private static boolean areIntraday(RequestedDate rd1, RequestedDate rd2) {
        if (!isValid(rd1)) return false;
        if (!isValid(rd2)) return false;
        return rd1.getDateInfo().getDate().equals(rd2.getDateInfo().getDate());
    }
    
    private static boolean isValid(RequestedDate rd) {
        if (rd == null || rd.getDateInfo() == null || rd.getDateInfo().getDate() == null) return false;
        return true;
    }
    
    /**
     * A null or empty location returns true without adding an error. Only entries lacking a code
     * type or location type must have a non-empty code, and typed entries are accepted as they
     * are.
     */
    private static boolean validateLocations(RequestedLocation loc, AvailabilityOutput output, Configuration cfg, EntityPath path, boolean isFrom) {
        
        boolean result = true;
        
        if (!isValid(loc)) {
            return result;
        }
        
        for (int i = 0; i < loc.getLocationsSize(); i++) {
            Location location = loc.getLocationAt(i);
            
            path.append(Tags.common.journey.RequestedLocation.locations, i);
            path.append(Tags.common.location.Location.location);
            path.append(Tags.common.CodeDescriptor.code);
            
            // For such an entry, a null or empty code adds error 10020 for a departure or 10025
            // for an arrival. The three ups below pop code, location and locations[i].
            if (location.getCodeType() == null || location.getLocationType() == null) {
                String name = location.getLocation().getCode(); 
                if(name == null || 
                        name.length() == 0){
                    result = false;
                    addErrorNoDuplicates(isFrom ? "Missing departure location" : "Missing arrival location", 
                            output.getErrorList(), isFrom ? 10020 : 10025, path);
                }
            }
            
            path.up();
            path.up();
            path.up();
        }
        return result;
    }
    
     
    /**
     * A subclass may override this to change how the trip type is checked.
     */
    protected boolean validateTripType(TripTypeEnum tripType, AvailabilityOutput output, EntityPath path) {
        boolean result = true;
        if (tripType == null) {
            addErrorNoDuplicates("Trip type missing", output.getErrorList(), 7101, path);
            result = false;
        }
        return result;
    }
    
    /**
     * Keeps one error per number. Later occurrences only add their field path to it, so two
     * travellers without a type give one 10050 error with two fields, and only the first
     * occurrence's message is used.
     */
    private static void addErrorNoDuplicates(String internalMessage, 
                                             ErrorList errorList, 
                                             int errorNumber,
                                             EntityPath path) {
        com.dalrotia.ocg.standard.business.middleware.error.Error error = errorList.getError(errorNumber);
        if (error != null) {
            error.addErrorField(path.getPath());
        }
        else {
            if(internalMessage != null){
                errorList.add(
                    new TravelShopperDataFieldPathException(
                        internalMessage, path.getPath(), errorNumber).map(),
                    true);
            }
            else {
                errorList.add(
                    new TravelShopperDataFieldPathException(path.getPath(), errorNumber).map(), 
                    true);
            }
        }
    }
    
    /**
     * Adds an error without an internal message, as used by the decoded-location checks. Duplicate
     * numbers are merged the same way.
     */
    private static void addErrorNoDuplicates(ErrorList errorList, 
                                             int errorNumber,
                                             EntityPath path) {
        addErrorNoDuplicates(null, errorList, errorNumber, path);
    }
}
