/*
 * Builds ActivationOrDeactivationProfileRequestMessage requests that deactivate a profile by its
 * record locator. Both builders set the same message function "P08" and agency "3", and send the
 * locator with profile type "T". The second builder adds a master profile section built the same
 * way from a second locator.
 */
package com.dalrotia.cdp.adapters.profile;

import amadeus.grammars.Profile_CDP.structures.composites.MessageFunctionOrBusinessDetails;
import amadeus.grammars.Profile_CDP.structures.composites.ReservationControlInformationComposite;
import amadeus.grammars.Profile_CDP.structures.messages.ActivationOrDeactivationProfileRequestMessage;
import amadeus.grammars.Profile_CDP.structures.segments.MessageActionDetails;
import amadeus.grammars.Profile_CDP.structures.segments.ReservationControlInformation;

import com.dalrotia.cdp.adapters.profile.validation.ProfileMandatoryValidator;
import com.dalrotia.cdp.services.ejb.profile.ProfileMandatoryMissingException;

public class ProfileDeactivateAdapter {

	/**
	 * Every member is static, so the class is never instantiated.
	 */
	private ProfileDeactivateAdapter() { // NOSONAR
	}
 
	public static ActivationOrDeactivationProfileRequestMessage adaptDeactivateProfileRequest(String recordLocator) throws ProfileMandatoryMissingException{
		
		// Validation runs before the message is built, so a missing locator throws
		// ProfileMandatoryMissingException and no message is returned.
		ProfileMandatoryValidator.validateForActivateOrDeactivate(recordLocator);
		ActivationOrDeactivationProfileRequestMessage result = new ActivationOrDeactivationProfileRequestMessage();
		
		// set up the Message Action
		MessageActionDetails messageActionDetails = new MessageActionDetails();
		MessageFunctionOrBusinessDetails messageFunctionOrBusinessDetails = new MessageFunctionOrBusinessDetails();
		// The function and agency codes are the same fixed values in both builders of this class.
		messageFunctionOrBusinessDetails.setFunction("P08");
		messageFunctionOrBusinessDetails.setCodeListResponsibleAgency("3");
		messageActionDetails.setMessageDetails(messageFunctionOrBusinessDetails);
		result.setMessageActionDetails(messageActionDetails);
		
		// set up the profile record locator section
		ReservationControlInformation reservationControlInformation = new ReservationControlInformation();
		ReservationControlInformationComposite reservationControlInformationComposite = new ReservationControlInformationComposite();
		// Profile type "T" is also used for the master locator in
		// adaptDeactivateProfileWithMasterRequest.
		reservationControlInformationComposite.setProfileType("T");
		reservationControlInformationComposite.setRecordLocator(recordLocator);
		reservationControlInformation.setProfileIdentification(reservationControlInformationComposite);
		result.setProfileIdentificationSection(reservationControlInformation);

		return result;

	}
	
	// master profile record locator appended to the basic CSX Request
	public static ActivationOrDeactivationProfileRequestMessage adaptDeactivateProfileWithMasterRequest(String profileRecLoc, String masterRecLoc) throws ProfileMandatoryMissingException{
		
		// Only the profile locator is passed to the validator; masterRecLoc is written into the
		// message as given.
		ProfileMandatoryValidator.validateForActivateOrDeactivate(profileRecLoc);
		ActivationOrDeactivationProfileRequestMessage result = new ActivationOrDeactivationProfileRequestMessage();
		
		// set up the Message Action
		MessageActionDetails messageActionDetails = new MessageActionDetails();
		MessageFunctionOrBusinessDetails messageFunctionOrBusinessDetails = new MessageFunctionOrBusinessDetails();
		// Same message action as adaptDeactivateProfileRequest; the two builders differ only in
		// the master section added below.
		messageFunctionOrBusinessDetails.setFunction("P08");
		messageFunctionOrBusinessDetails.setCodeListResponsibleAgency("3");
		messageActionDetails.setMessageDetails(messageFunctionOrBusinessDetails);
		result.setMessageActionDetails(messageActionDetails);
		
		// set up the profile record locator section
		ReservationControlInformation reservationControlInformation = new ReservationControlInformation();
		ReservationControlInformationComposite reservationControlInformationComposite = new ReservationControlInformationComposite();
		reservationControlInformationComposite.setProfileType("T");
		reservationControlInformationComposite.setRecordLocator(profileRecLoc);
		reservationControlInformation.setProfileIdentification(reservationControlInformationComposite);
		result.setProfileIdentificationSection(reservationControlInformation);
		
		// master profile section 
		ReservationControlInformation masterControlInformation = new ReservationControlInformation();
		ReservationControlInformationComposite masterControlInformationComposite = new ReservationControlInformationComposite();
		// The master section uses the same profile type as the profile section.
		masterControlInformationComposite.setProfileType("T");
		masterControlInformationComposite.setRecordLocator(masterRecLoc);
		masterControlInformation.setProfileIdentification(masterControlInformationComposite);
		// The master locator goes in its own segment, set through setMasterProfile, separate from
		// the profile identification section.
		result.setMasterProfile(masterControlInformation);
		

		return result;

	}

}
