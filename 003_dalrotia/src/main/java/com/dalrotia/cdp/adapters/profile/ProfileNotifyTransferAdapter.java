package com.dalrotia.cdp.adapters.profile;

import amadeus.grammars.ProfileLeisure_CDP.structures.composites.MessageFunctionOrBusinessDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.ReservationControlInformationComposite;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.DateOfTransferProfileRequestMessage;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.MessageActionDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ReservationControlInformation;

import com.dalrotia.cdp.adapters.profile.validation.ProfileMandatoryValidator;
import com.dalrotia.cdp.services.ejb.profile.ProfileMandatoryMissingException;

/**
 * This adapter is utility class to adapt CDP profile notify transfer request to CSX profile notify transfer request.
 *
 */
public class ProfileNotifyTransferAdapter {
    /*
     * private constructor to avoid other instances of ProfileNotifyTransferAdapter utility class
     */
    private ProfileNotifyTransferAdapter() {

    }

    /**
     * Adapts profile notify transfer request in CSX format.
     * <br>The mandatory fields validation for request is done in this method.
     * 
     * @param recordLocator Profile Number.
     * 
     * @return Date of Transfer profile request message in CSX format.
     * 
     * @throws ProfileMandatoryMissingException If any of the mandatory fields are not present.
     */
    public static DateOfTransferProfileRequestMessage adaptNotifyProfileTransferRequest(final String recordLocator) throws ProfileMandatoryMissingException {

        // This reuses the activate/deactivate validator on the record locator, before any message
        // object is built.
        ProfileMandatoryValidator.validateForActivateOrDeactivate(recordLocator);

        /* Initialize the CSX Date of Transfer Profile Request object */
        final DateOfTransferProfileRequestMessage result = new DateOfTransferProfileRequestMessage();

        /* Forming message action details object. */
        final MessageActionDetails messageActionDetails = new MessageActionDetails();
        final MessageFunctionOrBusinessDetails messageFunctionOrBusinessDetails = new MessageFunctionOrBusinessDetails();
        // This is the fixed function code for the transfer notification. It uses the same agency
        // code as the history request.
        messageFunctionOrBusinessDetails.setFunction("P15");
        messageFunctionOrBusinessDetails.setCodeListResponsibleAgency("3");
        messageActionDetails.setMessageDetails(messageFunctionOrBusinessDetails);

        /* Adding messageActionDetails to date of transfer profile object. */
        result.setMessageActionDetails(messageActionDetails);

        /* Forming profile identification details object. */
        final ReservationControlInformation reservationControlInformation = new ReservationControlInformation();
        final ReservationControlInformationComposite reservationControlInformationComposite1 = new ReservationControlInformationComposite();
        // The fixed profile type and the record locator identify the profile being transferred.
        reservationControlInformationComposite1.setProfileType("T");
        reservationControlInformationComposite1.setRecordLocator(recordLocator);
        reservationControlInformation.setProfileIdentification(reservationControlInformationComposite1);

        /* Adding profile identification details to date of transfer profile object. */
        final ReservationControlInformation[] reservationControlInformationArray = new ReservationControlInformation[1];
        reservationControlInformationArray[0] = reservationControlInformation;
        result.setProfileIdentificationSection(reservationControlInformationArray);

        return result;
    }

}
