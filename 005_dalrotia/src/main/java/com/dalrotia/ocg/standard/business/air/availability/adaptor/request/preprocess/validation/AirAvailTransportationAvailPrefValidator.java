/*
 * Checks air availability preferences in a request and records each problem as an error code on
 * the ValidationContext, together with the entity paths of the offending fields. validate first
 * runs the via-location checks, which only act on element-level preferences: direct or non-stop
 * combined with via locations, allowed connecting cities, and the maximum number of via locations.
 * It then runs the inherited transportation checks and the class-of-service checks. Suppliers are
 * further checked for restricted codes and one-to-four-digit flight numbers. The public
 * validateConnectingLocations overload is a separate entry point that takes the whole core input;
 * it matches each requested element to its preference and rejects via locations equal to the
 * element's origin or destination. One shared instance keeps no request state. Entity paths are
 * pushed with appendToEntityPath and popped with backToParentEntityPath in matching pairs, so each
 * method leaves the context path as it found it.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSupplierDetails;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.supplier.SupplierDetails;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.GlobalTransportationAvailabilityPreferenceValidator;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

public class AirAvailTransportationAvailPrefValidator extends GlobalTransportationAvailabilityPreferenceValidator
{
    /**
     * Maximum number of digits in a flight number.
     */
    private static final int MAX_FLIGHTNUMBER_LENGTH = 4;
    
    /**
     * Created eagerly and shared by all callers through getAirAvailInstance. This is workable
     * because the class has no instance fields and all per-request state lives in the
     * ValidationContext.
     */
    private static AirAvailTransportationAvailPrefValidator s_instance = new AirAvailTransportationAvailPrefValidator();

    protected AirAvailTransportationAvailPrefValidator()
    {
    }

    public static AirAvailTransportationAvailPrefValidator getAirAvailInstance()
    {
        return s_instance;
    }

    protected AirAvailAvailabilitySettingsValidationFeatures getAirAvailFeatures(ValidationContext context)
    {
        // Throws ClassCastException if the context carries a different features type. The
        // via-location checks rely on this type for the connecting-city list and the maximum
        // count.
        return (AirAvailAvailabilitySettingsValidationFeatures) context.getValidationFeatures();
    }

    @Override
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        // Runs for every entity, but does work only for a
        // TransportationElementAvailabilityPreference and returns true for anything else. Such an
        // element preference also passes the instanceof test below, because it is accepted
        // wherever a TransportationAvailabilityPreference is expected.
        boolean success = validateConnectingLocations(entity, validationContext);
        
        if (entity instanceof TransportationAvailabilityPreference)
        {
            TransportationAvailabilityPreference transportationAvailabilityPreference = (TransportationAvailabilityPreference) entity;

            // The non-short-circuit &= still runs every later check after a failure, so all errors
            // in the request are reported together rather than only the first.
            success &= super.validate(transportationAvailabilityPreference, validationContext);
            
            // can check for not rbd at same time as other field either if the request contains classOfServices or contains classList
            if (transportationAvailabilityPreference.getClassOfServicesSize() > 0)
            {
                // The class checks run only when at least one class of service is present. An
                // empty classOfServices list skips both of them.
                success &= validateNotRbdClassAtSameTime(transportationAvailabilityPreference.getClassOfServicesIterator(), transportationAvailabilityPreference.getClassListIterator(), validationContext);
                success &= validateClassOfServices(transportationAvailabilityPreference.getClassOfServicesIterator(), validationContext);
            }
        }
        else
        {
            // An entity that is not a transportation preference fails outright; the earlier
            // via-location result was true for it anyway.
            success = false;
        }
        
        return success;
    }
    
    /**
     * Does supplier restriction validations and also checks the flight numbers.
     * @param availabilityPreference
     * @param validationContext
     * @return
     */
    @Override
    protected boolean validateSuppliers(AvailabilityPreference availabilityPreference, ValidationContext validationContext)
    {
        // Keeps the inherited supplier checks and adds two air-specific ones, again combined with
        // &= so every failing check reports its errors.
        boolean success = super.validateSuppliers(availabilityPreference, validationContext);
        success &= validateRestrictedSuppliers(availabilityPreference, validationContext);
        success &= validateFlightNumbers(availabilityPreference, validationContext);
        return success;
    }

    /**
     * Confirms that each flight number is made of one to four digits and that its supplier is set.
     */
    private boolean validateFlightNumbers(AvailabilityPreference availPref, ValidationContext validationContext)
    {
        boolean success = true;
        // Stays null when every flight number is valid, so the list exists only if an error will
        // be added.
        List errorFieldPaths = null; // lazy creation so the list is created if we need to
        for (int i=0; i < availPref.getSupplierDetailsSize(); i++) {
            SupplierDetails supplierDetails = availPref.getSupplierDetailAt(i);
            if (supplierDetails instanceof TransportationSupplierDetails) {
                TransportationSupplierDetails transpSupplierDetails = (TransportationSupplierDetails)supplierDetails;
                for (int j=0; j < transpSupplierDetails.getNumberSize(); j++) {
                    String number = transpSupplierDetails.getNumberAt(j);

                    // matches requires the whole string to fit \d{1,4}, so "123" passes while
                    // "12345", "12a" and "" fail. Every number also fails when the supplier code
                    // is not set.
                    if (number == null || !number.matches("\\d{1," + MAX_FLIGHTNUMBER_LENGTH + "}") //is null or is not made by numbers and has 1 to 4 numbers in the flight number
                        || transpSupplierDetails.getSupplier() == null) 
                    {
                        if (errorFieldPaths == null) {
                            errorFieldPaths = new ArrayList();
                        }
                        // Two levels are pushed to build the path supplierDetails[i].number[j],
                        // then both are popped, so the context path is unchanged for the next
                        // number.
                        validationContext.appendToEntityPath(Tags.middleware.request.settings.AvailabilityPreference.supplierDetails, i);
                        validationContext.appendToEntityPath(Tags.common.journey.TransportationSupplierDetails.number, j);
                        errorFieldPaths.add(validationContext.getEntityPath());
                        validationContext.backToParentEntityPath();
                        validationContext.backToParentEntityPath();
                        success = false;
                    }
                }
            }
        }
        if (!success) {
            DataMap customStrings = new DataMap();
            customStrings.put("FLIGHT_NUMBER_MAX_DIGITS", String.valueOf(MAX_FLIGHTNUMBER_LENGTH));
            // A single error 10073 lists the paths of all bad numbers and substitutes "4" for
            // FLIGHT_NUMBER_MAX_DIGITS in the message.
            validationContext.addError(10073, errorFieldPaths, customStrings, true);
        }
        
        return success;
    }
    
    public boolean validateConnectingLocations(CoreAvailabilityInput core, ProductPreference prodPref, ValidationContext validationContext){
        boolean success = true;
        
        
        // The context path is pushed once to requests[0] and popped once just before returning.
        // corePath is built separately from the common tag and is used only for the from and to
        // fields of the core elements.
        validationContext.appendToEntityPath(Tags.middleware.request.AvailabilityInput.requests, 0);
        EntityPath corePath = new EntityPath();
        
        corePath.append(Tags.middleware.request.AvailabilityInput.common);
        int numElements = core.getElementsSize();
        for (int i=0; i < numElements; i++) {
            // Paired with corePath.up() at the end of this loop, so corePath always ends at
            // elements[i] for the current element.
            corePath.append(Tags.middleware.request.CoreAvailabilityInput.elements, i);
            RequestedElement reqElem = core.getElementAt(i);

            for(int j=0; j < prodPref.getRequestedElementSetsSize(); j++) {
                validationContext.appendToEntityPath(Tags.middleware.request.settings.ProductPreference.requestedElementSets, j);
                RequestedElementSet reqElemSet = prodPref.getRequestedElementSetAt(j);
                
                int numReqElements = reqElemSet.getElementsSize();
                for (int k=0; k < numReqElements; k++) {
                    validationContext.appendToEntityPath(Tags.middleware.request.settings.RequestedElementSet.elements, k);
                    RequestedElementPreference reqElemPref = reqElemSet.getElementAt(k);
                    // This is a reference comparison, so only a preference pointing at this exact
                    // element object is checked; an equal copy would not match.
                    if (reqElemPref.getElement() == reqElem) {
                        ElementAvailabilityPreference elementAvailPref = reqElemPref.getAvailabilityPreference();
                        if (elementAvailPref instanceof TransportationElementAvailabilityPreference) {
                            TransportationElementAvailabilityPreference elemTransPref = (TransportationElementAvailabilityPreference)elementAvailPref;
                            //go through the element connecting locations
                            success &= validateViaLocationNotExistsAsFromOrTo(reqElem, elemTransPref, validationContext, corePath);
                            
                            // The global direct and non-stop flags come from the product
                            // preference. They are checked against this element's via locations
                            // only when the global preference is a transportation preference.
                            GlobalAvailabilityPreference globalPrefs = prodPref.getAvailabilityPreference();
                            if (globalPrefs instanceof TransportationAvailabilityPreference) {
                            	// Pushed so that the includedLocations paths built inside the
                            	// check point into this element's availability preference.
                            	validationContext.appendToEntityPath(Tags.middleware.request.settings.RequestedElementPreference.availabilityPreference);
                                success &= validateNoViaLocationAndDirectNonStop((TransportationAvailabilityPreference)globalPrefs, elemTransPref, validationContext);
                                validationContext.backToParentEntityPath();
                            }
                        }
                        
                    }
                    // Pops the elements[k] segment pushed at the top of this loop.
                    validationContext.backToParentEntityPath();
                }
                // Pops the requestedElementSets[j] segment before the next set is examined.
                validationContext.backToParentEntityPath();
            }
            corePath.up();
            
        }
        validationContext.backToParentEntityPath();
        return success;
    }

    /**
     * Verify element preferences for direct non stop and via locations.
     * These can't be used together, the error message is shown once for the direct/nonstop field and once for each via location
     * @param prefsDirectNonStop the preference holding the direct / non stop flags
     * @param boundPref the element preference holding the via locations
     * @param validationContext
     * @return success or failure
     */
    private boolean validateNoViaLocationAndDirectNonStop(TransportationAvailabilityPreference prefsDirectNonStop, TransportationElementAvailabilityPreference boundPref, ValidationContext validationContext ) {
        boolean success = true;
        Boolean direct = prefsDirectNonStop.getDirect();
        Boolean nonStop = prefsDirectNonStop.getNonStop();
        List nonStopAndViaLocsPaths = new ArrayList();
        // Built up front and reused, with append and up around each flag, so the direct and
        // nonStop paths share the same base.
        EntityPath directNonStopPath = setupDirectNonStopPath(prefsDirectNonStop, validationContext);
        int numIncludedLocs = boundPref.getIncludedLocationsSize();
        
        // A null Boolean counts as not set. Without any via location the method always succeeds,
        // whatever the flags are.
        if(direct!= null && direct && numIncludedLocs > 0) {
            directNonStopPath.append(Tags.middleware.request.settings.TransportationElementAvailabilityPreference.direct);
            nonStopAndViaLocsPaths.add(directNonStopPath.getPath());
            directNonStopPath.up();
            success = false;
        }
        
        //if non stop is set (and there are incl locations) the error is also put on the "non stop" field
        if(nonStop != null && nonStop && numIncludedLocs > 0) {
            directNonStopPath.append(Tags.middleware.request.settings.TransportationElementAvailabilityPreference.nonStop); 
            nonStopAndViaLocsPaths.add(directNonStopPath.getPath());
            directNonStopPath.up();
            success = false;
        }

        // For example, direct=true, nonStop=true and two via locations give one error 26025 with
        // four paths: direct, nonStop, includedLocations[0] and includedLocations[1].
        if(!success) {
            for(int i = 0; i < numIncludedLocs; i++) {
                // The via-location paths are taken relative to the current context path. The flag
                // paths, by contrast, come from setupDirectNonStopPath.
                validationContext.appendToEntityPath(Tags.middleware.request.settings.TransportationElementAvailabilityPreference.includedLocations, i);
                nonStopAndViaLocsPaths.add(validationContext.getEntityPath());
                validationContext.backToParentEntityPath();
            }
            validationContext.addError(26025, nonStopAndViaLocsPaths);
        }
        
        return success;
    }

    
    /**
     * Creates the entity path pointing to non stop / direct preference,
     * either to global preference or to path that causes an error (when simple availability w/ via location is searched <br/> 
     * <br/>
     * @param transAvailPref the parent in which the non stop / direct pref resides
     * @param validationContext the validation context or the non stop preference
     * @return entity path to the field with explicit field name from the root
     */
    private EntityPath setupDirectNonStopPath(TransportationAvailabilityPreference transAvailPref, ValidationContext validationContext) {
        EntityPath entityPath = new EntityPath();
        // A global preference always gets the fixed path requests[0].availabilityPreference. Any
        // other preference reuses the current context path with its first character removed.
        if(transAvailPref instanceof GlobalAvailabilityPreference) {
        	//we append this to low level method to always include the entire path
            entityPath.append(Tags.travelshopper.request.AvailabilityInput.requests, 0);
            entityPath.append(Tags.middleware.request.settings.ProductPreference.availabilityPreference);
        } else {
        	//omit the leading character of the current entity path
        	entityPath.append(validationContext.getEntityPath().substring(1));
        }
        return entityPath;
    }

    
    
    /**
     * Handles only element-level preferences. The element is passed as both arguments, so its own
     * direct and non-stop flags are checked against its own via locations. Each via location with
     * a code descriptor is then checked against the allowed connecting cities and the maximum
     * count.
     */
    private boolean validateConnectingLocations(Entity entity, ValidationContext validationContext)
    {
        boolean directNonStopViaIsOk = true;
        boolean viaLocationsAllowed = true;
        boolean notTooManyViaLocations = true;
        
        if (entity instanceof TransportationElementAvailabilityPreference)
        {
            TransportationElementAvailabilityPreference transElemAvailPref = (TransportationElementAvailabilityPreference) entity;
            //validate (missusage) of directNonStop an via locations	    
            directNonStopViaIsOk = validateNoViaLocationAndDirectNonStop(transElemAvailPref, transElemAvailPref, validationContext);	
            if(!transElemAvailPref.isIncludedLocationsEmpty()) {	
                // Read only when at least one via location exists, so a request without via
                // locations never touches the feature limit.
                int maxNumConnectingLocations = getAirAvailFeatures(validationContext).getMaxNumberOfConnectingLocations();
			
                List viaLocNotAllowedPaths = null;
                List tooManyViaLocsPaths = null;

                int numIncludedLocs = transElemAvailPref.getIncludedLocationsSize();
		    
                for (int i=0; i < numIncludedLocs; i++) {
                    Location loc = transElemAvailPref.getIncludedLocationAt(i);
                    CodeDescriptor codeDesc = loc.getLocation();
                    // A location without a code descriptor is skipped, yet it still occupies an
                    // index. With a maximum of 2, the locations [X, none, Y] flag Y, which sits at
                    // index 2, as one too many.
                    if (codeDesc != null) {
                        validationContext.appendToEntityPath(Tags.middleware.request.settings.TransportationElementAvailabilityPreference.includedLocations, i);
                        String code = codeDesc.getCode();
                        if (!getAirAvailFeatures(validationContext).isAllowedConnectingCity(code)) {
                            if(viaLocNotAllowedPaths == null){
                                viaLocNotAllowedPaths = new ArrayList();
                            }
                            viaLocNotAllowedPaths.add(validationContext.getEntityPath());
                            viaLocationsAllowed = false;
                        }
    	                    
                        // Converts the zero-based index to a count. For example, with a maximum of
                        // 2, the third location (i=2, count 3) and every later one are flagged.
                        if ((i+1) > maxNumConnectingLocations) { // i starts at 0
                            if(tooManyViaLocsPaths == null){
                                tooManyViaLocsPaths = new ArrayList();
                            }
                            tooManyViaLocsPaths.add(validationContext.getEntityPath());
                            notTooManyViaLocations = false;
                        }
                        validationContext.backToParentEntityPath();
                    }
                }
    	        
                if(!viaLocationsAllowed){
                    // Each kind of problem yields one error listing every offending location. A
                    // location can appear in both error 30506 and error 26020.
                    validationContext.addError(30506, viaLocNotAllowedPaths);
                }
                if(!notTooManyViaLocations){
                    validationContext.addError(26020, tooManyViaLocsPaths);
                }
            }
        }
        return viaLocationsAllowed && notTooManyViaLocations && directNonStopViaIsOk;
    }
    
    private boolean validateViaLocationNotExistsAsFromOrTo(RequestedElement reqElem, TransportationElementAvailabilityPreference transElemAvailPref, ValidationContext validationContext, EntityPath corePath)
    {
        boolean success = true;
        
        // Don't want via location to be the same as from or to
        validationContext.appendToEntityPath(Tags.middleware.request.settings.RequestedElementPreference.availabilityPreference);
        for (int j = 0; j < transElemAvailPref.getIncludedLocationsSize(); j++)
        {
            Location connectingLocation    = transElemAvailPref.getIncludedLocationAt(j);
            CodeDescriptor locationCodeDesc = connectingLocation.getLocation();
            if (locationCodeDesc != null) {
                String connectingLocationCode = locationCodeDesc.getCode();
                // An empty via code is skipped, as is any element that is not a transportation
                // element.
                if ((!connectingLocationCode.equals("")) && (reqElem instanceof RequestedTransportationElement))
                {
                    RequestedTransportationElement requestedTransElem = (RequestedTransportationElement) reqElem;
                    RequestedLocation fromLocation = requestedTransElem.getFrom();
                    RequestedLocation toLocation = requestedTransElem.getTo();
                    List errorPaths = null;
                        
                        // Only the first location of from and of to is compared. A via code equal
                        // to both produces a single error naming both fields.
                        if (connectingLocationCode.equals(fromLocation.getLocationAt(0).getLocation().getCode())) {
                            errorPaths = new ArrayList();
                            addFromToPath(corePath, errorPaths, Tags.common.journey.RequestedTransportationElement.from);
                        }
                        if (connectingLocationCode.equals(toLocation.getLocationAt(0).getLocation().getCode())) {
                            if (errorPaths == null) {
                                errorPaths = new ArrayList();
                            }
                            addFromToPath(corePath, errorPaths, Tags.common.journey.RequestedTransportationElement.to);
                        }                            
                    
                    if (errorPaths != null) {
                        validationContext.appendToEntityPath(Tags.middleware.request.settings.TransportationElementAvailabilityPreference.includedLocations, j);
                        errorPaths.add(validationContext.getEntityPath());
                        validationContext.backToParentEntityPath();
                        // One error 26022 is raised for each matching via location, listing the
                        // from and/or to field paths followed by the via location path.
                        validationContext.addError(26022, errorPaths, true);
                        success = false;
                    }
                }
            }
        }                    
        validationContext.backToParentEntityPath();
        
        return success;
    }
    
    private void addFromToPath(EntityPath corePath, List errorPaths, String fromOrTo)
    {
        // Appends four segments to reach the location code of the first from or to location,
        // records that path, then calls up four times, so corePath is back at elements[i] when
        // this method returns.
        corePath.append(fromOrTo);
        corePath.append(Tags.common.journey.RequestedLocation.locations, 0);
        corePath.append(Tags.common.location.Location.location);
        corePath.append(Tags.common.CodeDescriptor.code);
        errorPaths.add(corePath.getPath());
        corePath.up();
        corePath.up();
        corePath.up();
        corePath.up();
    }
}
