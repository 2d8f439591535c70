package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.LocationTypeEnum;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.mileagecalculation.MileageCalculationInput;
import com.dalrotia.ocg.standard.business.fare.util.LocationCodeValidator;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.SupplierValidateUtil;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.HashMap;

/**
 * MileageCalculationInputValidator
 *
 * Validates the MileageCalculationInput object.
 * This validator is NOT ThreadSafe.
 */
public class MileageCalculationInputValidator implements EntityValidatorInterface {

    /**
     * Site context for the parameter lookup and LocationCodeValidator; initSiteContext must set it
     * before validate runs.
     */
    private SiteContext m_siteContext = null;
    /**
     * Above 29 counted cities, validateMaxCities reports error 26704.
     */
    private static final int MAX_CITIES = 29;
    /**
     * Keyed by transportation element index, filled only when that element's first from or to
     * location passes validation. This per-instance state is why the validator is not thread-safe.
     */
    private HashMap m_departureLocationCode = new HashMap();
    private HashMap m_arrivalLocationCode = new HashMap();
    /**
     * Initialize the site context.
     *
     * @param siteContext The site context to initialize the validator.
     */
    public void initSiteContext(SiteContext siteContext) {
        m_siteContext = siteContext;
    }

    /**
     * Validate a MileageCalculationInput object.
     */
    @Override
    public boolean validate(Entity entity, ValidationContext validationContext) {
        boolean success = true;

        // The site flag is checked first; when it is off, only 26702 is reported and the input is
        // not examined.
        success &= validateMileageCalculationAllowed(validationContext);

        if (success) {
            MileageCalculationInput input = (MileageCalculationInput) entity;

            // A null input gets both missing-location errors (10020 and 10025), as if it had no
            // elements.
            if (input == null) {
                //missing requestedTransportationElements element:
                validationContext.addError(10020);
                // missing arrivalLocation location (location)
                validationContext.addError(10025);
                return false;
            }
            if(input.isRequestedTransportationElementsEmpty()){
                //missing requestedTransportationElements element:
                validationContext.addError(10020);
                //missing arrivalLocation location (location)
                validationContext.addError(10025);
                return false;
            }
            // "&=" always calls the right-hand method, so every check still runs after an earlier
            // failure and all errors are collected.
            success &= validateDateOnlyOnFirstElement(input, validationContext);
            // Every element is checked on both ends. Valid codes are stored in the location maps,
            // which the city count below reads, so this loop must come first.
            for (int indexTransportationElement = 0; indexTransportationElement < input.getRequestedTransportationElementsSize(); indexTransportationElement++) {
                success &= validateDepartureLocation(input,indexTransportationElement,validationContext);
                success &= validateArrivalLocation(input,indexTransportationElement,validationContext);
            }

            // Each element adds at most two cities (1 + 2*(n-1) + 1 = 2n), so 14 elements give at
            // most 28, which is within 29. The count can only exceed the limit from 15 elements
            // (30).
            if (input.getRequestedTransportationElementsSize()>14){
                success &= validateMaxCities(validationContext);
            }
            // Each preference's airline is checked independently; a preference with no supplier
            // passes.
            if(!input.isRequestedElementPreferencesEmpty()) {
                for (int indexElementPreferences = 0; indexElementPreferences < input.getRequestedElementPreferencesSize(); indexElementPreferences++) {
                    //airline code
                    success &= validateAirlineCode(input,indexElementPreferences,validationContext);
                }
            }
        }

        return success;
    }
    /**
     * Checks that the date is only present on the first element
     *
     * @param input to validate
     * @param validationContext to get current errors and features.
     */
    private boolean validateDateOnlyOnFirstElement(MileageCalculationInput input, ValidationContext validationContext){
        // Maps element index to TRUE when that element carries a full date chain (date, dateInfo,
        // date).
        HashMap departureDateIsPresent = new HashMap();
        // A null or empty input records nothing here and the method returns true.
        if (input != null && !input.isRequestedTransportationElementsEmpty()){
            for (int index = 0; index<input.getRequestedTransportationElementsSize(); index ++){
                // Despite the name, this holds the element at the current index, not only the
                // first.
                RequestedTransportationElement firstTransportationElement = input.getRequestedTransportationElementAt(index);
                if (firstTransportationElement!= null && firstTransportationElement.getDate()!=null && firstTransportationElement.getDate().getDateInfo()!=null &&
                        firstTransportationElement.getDate().getDateInfo().getDate()!= null){
                    departureDateIsPresent.put(index,Boolean.TRUE);
                }
            }
        }

        // Whether or not element 0 has a date, any later element with a date fails. Only the first
        // such index gets 26703, and checking stops there.
        if (departureDateIsPresent.size()>0){
            // The int keys are boxed to Integer, matching the keys put above.
            if (Boolean.TRUE.equals(departureDateIsPresent.get(0))) {
                for (int index=1; index <input.getRequestedTransportationElementsSize(); index++){
                    if (Boolean.TRUE.equals(departureDateIsPresent.get(index))) {
                        EntityPath semPath = new EntityPath();
                        semPath.append(Tags.middleware.service.fare.mileagecalculation.MileageCalculationInput.requestedTransportationElements,index);
                        semPath.append(Tags.common.journey.RequestedTransportationElement.date);
                        semPath.append(Tags.common.journey.RequestedDate.dateInfo);
                        semPath.append(Tags.common.journey.RequestedDateInfo.date);
                        validationContext.addError(26703, semPath.getPath());
                        return false;
                    }
                }
            }
            else{
                for (int index=1; index <input.getRequestedTransportationElementsSize(); index++){
                    if (Boolean.TRUE.equals(departureDateIsPresent.get(index))) {
                        EntityPath semPath = new EntityPath();
                        semPath.append(Tags.middleware.service.fare.mileagecalculation.MileageCalculationInput.requestedTransportationElements,index);
                        semPath.append(Tags.common.journey.RequestedTransportationElement.date);
                        semPath.append(Tags.common.journey.RequestedDate.dateInfo);
                        semPath.append(Tags.common.journey.RequestedDateInfo.date);
                        validationContext.addError(26703, semPath.getPath());
                        return false;
                    }
                }
            }
        }

        return true;
    }
    /**
     * Check that the maximum number of cities is respected:
     *
     * @param validationContext to get current errors and features.
     * @return True if the errors flag = 0 (valid)
     */
    private boolean validateMaxCities(ValidationContext validationContext){

        // Worked example: legs A-B, B-C, D-E count A (1), B=B joined (1), C<>D (2), E (1), giving
        // 5.
        int cityCount = 0;
        int nbDepartureLocation = m_departureLocationCode.size();
        int nbArrivalLocation = m_arrivalLocationCode.size();
        // Loop bound is the larger map size. If both maps are empty it is 0, the loop does not
        // run, and get(-1) below yields null, so the count stays 0.
        int maxNbLocations = getMaxNbLocations(nbDepartureLocation,nbArrivalLocation);
        String departureCode = null;
        String arrivalCode = null;
        // The first departure city always counts once when it was stored.
        if (m_departureLocationCode.get(0)!=null){
            cityCount ++;
        }
        for (int index =1; index<maxNbLocations; index ++){
            arrivalCode = (String)m_arrivalLocationCode.get(index-1);
            departureCode = (String)m_departureLocationCode.get(index);
            // An arrival equal to the next departure (case-insensitive) is one city; a different
            // pair counts both.
            if (departureCode!=null && arrivalCode != null){
                if (departureCode.equalsIgnoreCase(arrivalCode)){
                    cityCount ++;
                }
                else{
                    cityCount = cityCount + 2;
                }
            }
            else if (departureCode!=null){
                cityCount++;
            }
            else if (arrivalCode!=null){
                cityCount ++;
            }
            departureCode = null;
            arrivalCode = null;
        }
        // The last arrival city adds one, closing the journey.
        if (m_arrivalLocationCode.get(maxNbLocations-1)!=null){
            cityCount ++;
        }
        if (cityCount >MAX_CITIES){
            validationContext.addError(26704);
            return false;
        }
        return true;
    }
    /**
     * private methods used in validateMaxCities in order to get the variable nbLocations
     * @param nbDepartureLocation size of HashMap containing departureLocation
     * @param nbArrivalLocation size of HashMap containing arrivalLocation
     * @return maximum value between nbDepartureLocation and nbArrivalLocation
     */
    private int getMaxNbLocations(int nbDepartureLocation, int nbArrivalLocation){
        if (nbDepartureLocation >= nbArrivalLocation){
            return nbDepartureLocation;
        }
        else return nbArrivalLocation;
    }
    /**
     * Check that the mileage calculation functionality is allowed:
     *
     * @param validationContext to get current errors and features.
     * @return True if the errors flag = 0 (valid)
     */
    private boolean validateMileageCalculationAllowed(ValidationContext validationContext){
        Boolean mileageCalculationEnabled = null;
        // Read per call from the site parameter; only an explicit TRUE allows the service.
        mileageCalculationEnabled = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_MIL_CAL_ENABLED");
        if (mileageCalculationEnabled != null && mileageCalculationEnabled.equals(Boolean.TRUE)) {
            return true;
        } else if (mileageCalculationEnabled == null || mileageCalculationEnabled.equals(Boolean.FALSE)) {
            // null and false are treated the same
            validationContext.addError(26702);
        }
        // Reached only after 26702 was added, because the else-if covers both null and FALSE.
        return false;
    }
    /**
     * Validate the format of a DepartureLocation object.
     *
     * @param input to validate
     * @param indexTransportationElement, integer indicating the index of the transportation element being treated (so that it can place the errors on the correct one)
     * @param validationContext to validate in.
     * @return True if the locationObject has correct information, false otherwise
     */
    private boolean validateDepartureLocation(MileageCalculationInput input, int indexTransportationElement, ValidationContext validationContext) {
        // Any failed guard falls through to the generic 10020 error at the end, which has no path.
        if (input != null && !input.isRequestedTransportationElementsEmpty() && indexTransportationElement<input.getRequestedTransportationElementsSize()){
            // the nth RequestedTransportationElement object as in the input xml message.
            RequestedTransportationElement transportationElement = input.getRequestedTransportationElementAt(indexTransportationElement);
            if (transportationElement != null && transportationElement.getFrom()!=null && !transportationElement.getFrom().isLocationsEmpty()){
                // only the first Location object of the array is checked.
                Location location = transportationElement.getFrom().getLocationAt(0);
                if (location != null && location.getLocation()!=null){
                    String locationCode = location.getLocation().getCode();
                    String locationType  = location.getCodeType();
                    // A single-type request leaves the second slot null.
                    LocationTypeEnum[] locationTypeEnum   = new LocationTypeEnum[2];
                    // "C" restricts to cities, "A" to airports (case-insensitive). Any other
                    // value, including null, accepts either type; the literal on the left keeps a
                    // null code type from throwing.
                    if ("C".equalsIgnoreCase(locationType)){
                        locationTypeEnum[0] = LocationTypeEnum.CITY;
                    }
                    else if ("A".equalsIgnoreCase(locationType)){
                        locationTypeEnum[0] = LocationTypeEnum.AIRPORT;
                    }
                    else{
                        locationTypeEnum[0] = LocationTypeEnum.CITY;
                        locationTypeEnum[1] = LocationTypeEnum.AIRPORT;
                    }
                    if (new LocationCodeValidator(m_siteContext).validate(locationCode, locationTypeEnum)){
                        // Stored only on success; validateMaxCities counts from this map.
                        m_departureLocationCode.put(indexTransportationElement, locationCode);
                        return true;
                    }
                    else{
                        // invalid location code
                        EntityPath semPath = new EntityPath();
                        semPath.append(Tags.middleware.service.fare.mileagecalculation.MileageCalculationInput.requestedTransportationElements,indexTransportationElement);
                        semPath.append(Tags.common.journey.RequestedTransportationElement.from);
                        // as we treat only the first location of the array, path.append must contain index => 0
                        semPath.append(Tags.common.journey.RequestedLocation.locations, 0);
                        semPath.append(Tags.common.location.Location.location);
                        validationContext.addError(10021, semPath.getPath());
                        return false;
                    }
                }
            }
        }
        //missing from location (location value)
        validationContext.addError(10020);

        return false;
    }
    /**
     * Validate the format of an ArrivalLocation object.
     *
     * @param input to validate
     * @param indexTransportationElement, integer indicating the index of the transportation element being treated (so that it can place the errors on the correct one)
     * @param validationContext to validate in.
     * @return True if the locationObject has correct information, false otherwise
     */
    private boolean validateArrivalLocation(MileageCalculationInput input,int indexTransportationElement, ValidationContext validationContext) {
        // Mirrors validateDepartureLocation for the "to" side, with errors 10026 for an invalid
        // code and 10025 for a missing one.
        if (input != null && !input.isRequestedTransportationElementsEmpty() && indexTransportationElement<input.getRequestedTransportationElementsSize()){
            // the nth RequestedTransportationElement object as in the input xml message.
            RequestedTransportationElement transportationElement = input.getRequestedTransportationElementAt(indexTransportationElement);
            if (transportationElement != null && transportationElement.getTo()!=null && !transportationElement.getTo().isLocationsEmpty()){
                // only the first Location object of the array is checked.
                Location location = transportationElement.getTo().getLocationAt(0);
                if (location != null && location.getLocation()!=null){
                    String locationCode = location.getLocation().getCode();
                    String locationType  = location.getCodeType();
                    LocationTypeEnum[] locationTypeEnum   = new LocationTypeEnum[2];
                    if ("C".equalsIgnoreCase(locationType)){
                        locationTypeEnum[0] = LocationTypeEnum.CITY;
                    }
                    else if ("A".equalsIgnoreCase(locationType)){
                        locationTypeEnum[0] = LocationTypeEnum.AIRPORT;
                    }
                    else{
                        locationTypeEnum[0] = LocationTypeEnum.CITY;
                        locationTypeEnum[1] = LocationTypeEnum.AIRPORT;
                    }
                    if (new LocationCodeValidator(m_siteContext).validate(locationCode, locationTypeEnum)){
                        // Stored only on success; validateMaxCities counts from this map.
                        m_arrivalLocationCode.put(indexTransportationElement, locationCode);
                        return true;
                    }
                    else{
                        // invalid location code
                        EntityPath semPath = new EntityPath();
                        semPath.append(Tags.middleware.service.fare.mileagecalculation.MileageCalculationInput.requestedTransportationElements,indexTransportationElement);
                        semPath.append(Tags.common.journey.RequestedTransportationElement.to);
                        // as we treat only the first location of the array, path.append must contain index => 0
                        semPath.append(Tags.common.journey.RequestedLocation.locations, 0);
                        semPath.append(Tags.common.location.Location.location);
                        validationContext.addError(10026, semPath.getPath());
                        return false;
                    }
                }
            }
        }
        //missing to location (location value)
        validationContext.addError(10025);
        return false;
    }
    /**
     * Validate the format of a carrier airlinecode
     *
     * @param input to validate
     * @param indexElementPreferences, index of the RequestedElementPreference in the array of ElementPreferences
     * @return True if the airlinecode has correct information,
     */
    private boolean validateAirlineCode(MileageCalculationInput input, int indexElementPreferences, ValidationContext validationContext) {
        // Airline preferences are optional: a missing preference, availability preference or
        // supplier returns true.
        if (input != null && !input.isRequestedElementPreferencesEmpty() && indexElementPreferences<input.getRequestedElementPreferencesSize()){
            // the nth RequestedElementPreference object as in the input xml message.
            RequestedElementPreference requestedElementPreference = input.getRequestedElementPreferenceAt(indexElementPreferences);
            if (requestedElementPreference != null && requestedElementPreference.getAvailabilityPreference()!=null){
                // Assumes the availability preference is this subtype; any other subtype throws
                // ClassCastException.
                TransportationElementAvailabilityPreference transportationElementAvailabilityPreference = (TransportationElementAvailabilityPreference)requestedElementPreference.getAvailabilityPreference();
                if(transportationElementAvailabilityPreference!= null && !transportationElementAvailabilityPreference.isIncludedSuppliersEmpty() && transportationElementAvailabilityPreference.getIncludedSupplierAt(0)!=null)   {
                    // Only the first included supplier is validated.
                    String airlineCode = transportationElementAvailabilityPreference.getIncludedSupplierAt(0).getCode();
                    if(!SupplierValidateUtil.isValidSupplier(airlineCode)) {
                        // invalid airline code
                        EntityPath semPath = new EntityPath();
                        semPath.append(Tags.middleware.service.fare.mileagecalculation.MileageCalculationInput.requestedElementPreferences,indexElementPreferences);
                        semPath.append(Tags.middleware.request.settings.RequestedElementPreference.availabilityPreference);
                        semPath.append(Tags.middleware.request.settings.TransportationElementAvailabilityPreference.includedSuppliers,0);
                        semPath.append(Tags.common.CodeDescriptor.code);
                        validationContext.addError(10015, semPath.getPath());
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
