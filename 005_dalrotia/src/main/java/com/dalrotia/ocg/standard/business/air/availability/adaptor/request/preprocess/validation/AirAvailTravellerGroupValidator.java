package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerGroupValidator;

import java.util.Set;

/**
 * Availability requests accept travellers with no companion, infant or spouse link, so all three
 * link checks are overridden to always pass. The other rules of TravellerGroupValidator still
 * apply.
 */
public class AirAvailTravellerGroupValidator extends TravellerGroupValidator {

    /**
     * Constructor for AirAvailTravellerGroupValidator.
     */
    protected AirAvailTravellerGroupValidator() {
        super();
    }

    /**
     * @see com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerGroupValidator#checkCompanionLink(com.dalrotia.ocg.objectmodel.common.traveller.Traveller,com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)
     */
    protected boolean checkCompanionLink(Traveller traveller, ValidationContext validationContext) {
        // For Availability related requests we are ready to accept that companion link is not mandatory
        return true;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerGroupValidator#checkInfantLink(com.dalrotia.ocg.objectmodel.common.traveller.Traveller,
     *      java.util.Set, com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)
     */
    protected boolean checkInfantLink(Traveller traveller, Set infantAccompaniedByNotAllowedType, ValidationContext validationContext) {
        // For Availability related requests we are ready to accept that infant have not linked traveller
        return true;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerGroupValidator#checkSpouseLink(com.dalrotia.ocg.objectmodel.common.traveller.Traveller,
     *      com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)
     */
    protected boolean checkSpouseLink(Traveller traveller, ValidationContext validationContext) {
        // For Availability related requests we are ready to accept that spouse link is not mandatory
        return true;
    }

    /**
     * This single shared instance is created eagerly when the class loads. The constructor is
     * protected, so subclasses can still create their own instances.
     */
    private static AirAvailTravellerGroupValidator s_instance = new AirAvailTravellerGroupValidator();

    /**
     * Returns the instance.
     * 
     * @return AirAvailTravellerGroupValidator
     */
    public static AirAvailTravellerGroupValidator getAirAvailInstance() {
        return s_instance;
    }

}
