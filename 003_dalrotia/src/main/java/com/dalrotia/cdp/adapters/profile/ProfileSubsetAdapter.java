/*
 * Converts between the domain subset search types and the ProfileLeisure_CDP traveler-list
 * messages, in both directions. adaptGetProfileSubsetRequest validates a SubsetCriteria and a
 * search scope, then builds a TravelerListQuery2 segment by segment, leaving optional segments
 * unset when their criteria are empty. adaptGetProfileSubsetResponse turns a
 * RetrieveTravelerListResponse2 into SubsetResults. It first throws on any reported error except
 * one code, then maps each name list entry to a Subset. Both methods are static and share no
 * state, so they can be called in any order.
 */
package com.dalrotia.cdp.adapters.profile;

import amadeus.grammars.ProfileLeisure_CDP.structures.composites.CodedAttributeInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.NumberOfUnitDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.StatusDetailsComposite;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.StructuredTelephoneNumber;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ContactMeans;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ContactMeans_address;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ContactMeans_phoneEmail;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ErrorGroup;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.RetrieveTravelerListResponse2_nameList;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.TravelerListQuery2_traveller;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrieveTravelerListResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.TravelerListQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.Address;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CodedAttribute;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ItemReferencesAndVersions;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.NumberOfUnits;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.PhoneAndEmailAddress;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.StatusDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.StructuredDateTimeInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.TravellerInformation;

import com.dalrotia.cdp.adapters.profile.validation.ProfileMandatoryValidator;
import com.dalrotia.cdp.domain.profile.CSXError;
import com.dalrotia.cdp.domain.profile.Subset;
import com.dalrotia.cdp.domain.profile.SubsetCriteria;
import com.dalrotia.cdp.domain.profile.SubsetResults;
import com.dalrotia.cdp.domain.profile.traveller.Contact;
import com.dalrotia.cdp.services.ejb.profile.ProfileCSXException;
import com.dalrotia.cdp.services.ejb.profile.ProfileMandatoryMissingException;
import com.dalrotia.cdp.services.ejb.profile.logging.ErrorLogLevel;

import java.util.Iterator;

public class ProfileSubsetAdapter {

	/**
	 * The private constructor stops instantiation, so the class is used only through its static
	 * methods.
	 */
	private ProfileSubsetAdapter() {}
	
	/**
	 * Validation runs before anything is built, so a ProfileMandatoryMissingException leaves no
	 * partial query behind. Afterwards, the customer number, type code, surname and telephone
	 * number are read with length() without null checks, so the criteria must supply non-null
	 * strings for them or a NullPointerException follows.
	 */
	public static TravelerListQuery2 adaptGetProfileSubsetRequest(SubsetCriteria criteria, String searchScope) throws ProfileMandatoryMissingException {
		
        // The record locator reference type is used in two places: a customer number whose type
        // code equals it is uppercased, and every entry built from the record locator list is
        // tagged with it.
        final String AMADEUS_REC_LOC_TYPE = "L00";

        // Validate inputs --------------------------------------------------------------------------
        ProfileMandatoryValidator.validateForRetrieveBySubset(criteria, searchScope);
        
		// Traveler List Query ------------------------------------------------------------------------
		TravelerListQuery2 result = new TravelerListQuery2();
		
		// message encoding
		result.setMsgEncoding(AdapterRequestUtility.getMsgEncoding());
		
        // status details (active/inactive) and search locations
		StatusDetails statusDetails = new StatusDetails();
		StatusDetailsComposite statusDetailsComposite = new StatusDetailsComposite();
		
		// both active and inactive is the same as neither, so ignore
		boolean inactive = criteria.getInactive();
		boolean active = criteria.getActive();
		// Exclusive-or is true only when exactly one flag is set. For example, active=true and
		// inactive=false gives "ACT", active=false and inactive=true gives "INA", and equal flags
		// leave the indicator unset.
		if (active ^ inactive) {
			// there's only a status if active or inactive is selected but not both
			statusDetailsComposite.setIndicator((criteria.getInactive() ? "INA" : "ACT"));
		}
		// The search scope goes into the action field whether or not an indicator was set, so the
		// status segment is always attached to the query.
		statusDetailsComposite.setAction(searchScope);
		statusDetails.setStatusDetails(statusDetailsComposite);
		result.setProfileStatus(statusDetails);
		
        // max number of results
		NumberOfUnits numberOfUnits = new NumberOfUnits();
		NumberOfUnitDetails numberOfUnitDetails = new NumberOfUnitDetails();
		// The maximum count is sent as text, so 50 becomes "50". A null count would throw here, so
		// the criteria must always carry one.
		String numberOfUnit = criteria.getMaxNumberOfResults().toString();
		numberOfUnitDetails.setNumberOfUnit(numberOfUnit);
		numberOfUnits.setQuantityDetails(numberOfUnitDetails);
		result.setMaximumListSize(numberOfUnits);
		
		// customer number (Customer Account Number OR Customer Record Locator Number)
		if ( (criteria.getCustomerNumber().length() > 0) && (criteria.getCustomerTypeCode().length() > 0) ) {
			// a single customer number with its type code
			String customerNumber = criteria.getCustomerNumber();
			String customerTypeCode = criteria.getCustomerTypeCode();
			
			// The comparison is case-sensitive, so a type code that differs only in case does not
			// match and its number is sent exactly as given.
			if (customerTypeCode.equals(AMADEUS_REC_LOC_TYPE)) {
				// record locators are sent uppercase
				customerNumber = customerNumber.toUpperCase();
			}
			
			// A one-element array is used because a customer number with a type code takes
			// precedence. When both are non-empty, the record locator list is not read at all.
			ItemReferencesAndVersions[] itemReferencesAndVersionsArray = new ItemReferencesAndVersions[1];
			ItemReferencesAndVersions itemReferencesAndVersions = new ItemReferencesAndVersions();
			itemReferencesAndVersions.setReferenceType(customerTypeCode);
			itemReferencesAndVersions.setUniqueReference(customerNumber);
			itemReferencesAndVersionsArray[0] = itemReferencesAndVersions;
			result.setCustomerNumber(itemReferencesAndVersionsArray);
		} else {
			// we have a list of Record Locators, not a Customer Number of any type.
			SubsetCriteria.RecordLocators recordLocators = criteria.getRecordLocators();
			// The array is sized to the count of valid locators and filled in order, skipping
			// null items, so entries are packed from index 0 with no gaps.
			int numberOfRecLocs = recordLocators.getSize(true);
			if (numberOfRecLocs > 0) {
				ItemReferencesAndVersions[] itemReferencesAndVersionsArray = new ItemReferencesAndVersions[numberOfRecLocs];
				int j = 0;
				
				// The loop walks the full size, null slots included, while j counts only the
				// filled ones. For example, items [abc, null, xyz] give a two-element array
				// holding "ABC" and "XYZ", which matches the size taken from the valid count.
				for(int i = 0; i < recordLocators.getSize(false); i++) {
					SubsetCriteria.RecordLocators.RecordLocator recLoc = recordLocators.getItem(i, false);
					if (recLoc != null) {
						ItemReferencesAndVersions itemReferencesAndVersions = new ItemReferencesAndVersions();
						itemReferencesAndVersions.setReferenceType(AMADEUS_REC_LOC_TYPE);
						itemReferencesAndVersions.setUniqueReference(recLoc.getUniqueReference().toUpperCase());
						itemReferencesAndVersionsArray[j++] = itemReferencesAndVersions;
					}
				}
				// When no valid locator exists, the count is zero and the customer number segment
				// stays unset.
				result.setCustomerNumber(itemReferencesAndVersionsArray);
			}
		}
		
		// name
		
		// only sent when a surname is given
        if (criteria.getName().getSurname().length() > 0) {
	        // The traveller group is attached only when the utility returns a non-null result. The
	        // address travels inside this group, so an address in the criteria is never sent
	        // without a surname.
	        TravellerInformation travellerInformation = AdapterRequestUtility.adaptTravellerInformation(criteria.getName());
	        if (travellerInformation != null) {
	        	TravelerListQuery2_traveller travelerListQuery_traveller = new TravelerListQuery2_traveller();
	        	travelerListQuery_traveller.setTravellerInfo(travellerInformation);
	        	
	        	// address
	        	Address address = AdapterRequestUtility.adaptAddressInfo(criteria.getAddress());
	        	if (address != null) {
		        	travelerListQuery_traveller.setTravellerAddress(address);	
	        	}
	        	
	        	// add all our details to the Traveler List Query
	        	result.setTraveller(travelerListQuery_traveller);
	        }
        }
        
        // Phone and Email Address
        // ----------------------------------------------------------------------

		// only sent when a phone number is given
        if (criteria.getTelephone().getNumber().length() > 0) {
        
        	PhoneAndEmailAddress phoneAndEmailAddress = new PhoneAndEmailAddress();
	        // If the telephone cannot be adapted and null comes back, no phone or email segment is
	        // set, even though a number was given.
	        StructuredTelephoneNumber structuredTelephoneNumber = AdapterRequestUtility.adaptTelephone(criteria.getTelephone());
	        
	        if (structuredTelephoneNumber != null) {
	        	phoneAndEmailAddress.setTelephoneNumberDetails(structuredTelephoneNumber);
	        	
	        	phoneAndEmailAddress.setPhoneOrEmailType("4"); // 4 = telephone number
	        	result.setPhoneEmailInfo(phoneAndEmailAddress);
	        }
        }
        
        // profile types
        SubsetCriteria.ProfileTypes profileTypes  = criteria.getProfileTypes();
        int numberOfProfileTypes = profileTypes.getSize(true); // true to only get the number of valid profiles
        
        if (numberOfProfileTypes > 0) {
        	// The array is sized by the valid count, and i advances only for non-null items.
        	// Entries are therefore packed from index 0 in iterator order, the same way as the
        	// record locators.
        	CodedAttribute[] codedAttribute = new CodedAttribute[numberOfProfileTypes];
     
        	Iterator iter = profileTypes.getItems();
        	int i = 0;
			while (iter.hasNext()) {
				SubsetCriteria.ProfileTypes.ProfileType item = (SubsetCriteria.ProfileTypes.ProfileType)iter.next();
				if (item != null) {
		            CodedAttributeInformation codedAttributeInformation = new CodedAttributeInformation();
		            codedAttributeInformation.setAttributeType(item.getTypeOfProfile());
		            
		            codedAttribute[i] = new CodedAttribute();
		            codedAttribute[i].setAttributeDetails(codedAttributeInformation);
		            i++;
				}
			}
	        
        	result.setProfileTypes(codedAttribute);
        }

		return result;
	}	

	/**
	 * Errors are checked before any result is filled. A present error group whose adapted error is
	 * null is passed over, and the name list is then mapped as usual.
	 */
	public static SubsetResults adaptGetProfileSubsetResponse(RetrieveTravelerListResponse2 retrieveTravelerListResponse ) throws ProfileCSXException {
		SubsetResults result = new SubsetResults();
		
		// Error segments
		ErrorGroup errorGroup = retrieveTravelerListResponse.getErrorInReponse();
		if (errorGroup != null) {
			CSXError csxError = AdapterResponseUtility.adaptError(errorGroup);
			if (csxError != null) {
				// ignore the 00884 error as it indicates no data
				if (!csxError.getCode().equals("00884")) {
					// Any code other than the ignored one stops adaptation. The adapted error and
					// a log level carrying a message with that code are wrapped in the thrown
					// exception.
					throw new ProfileCSXException(
							csxError, 
							new ErrorLogLevel(ProfileRetrieveAdapter.class, "Unable to adapt Get Profile Subset Response.  CSX error:" + csxError.getCode(), 0, 6)); 
				}
			}
		}
		
		// now starting to fill in our returned object
		SubsetResults.Subsets subsets = result.getSubsets();

		// Each name list entry becomes one Subset, stored at the same index i in the results.
		RetrieveTravelerListResponse2_nameList[] nameList = retrieveTravelerListResponse.getInitNameList();
		for(int i = 0; i < nameList.length; i++) {
			Subset subset = new Subset();
			
			subset.setIdentifier(AdapterResponseUtility.adaptProfileId(nameList[i].getInitProfileId()));
			subset.setProfileType(AdapterResponseUtility.adaptProfileType(nameList[i].getInitProfileType()));
			
			// Traveler Information
			TravellerInformation travellerInformation = nameList[i].getInitTravellerInfo();
			subset.setName(AdapterResponseUtility.adaptTravellerInfo(travellerInformation));
			
			// Date and Time information
			StructuredDateTimeInformation structuredDateTimeInformation = nameList[i].getBirthDate();
			// The birth date is optional in the response; when it is absent, the subset's birth
			// date is simply not set.
			if (structuredDateTimeInformation != null) {
				subset.setBirthDate(AdapterResponseUtility.adaptBirthDate(structuredDateTimeInformation));
			}

			// addresses and phone/email contacts
			ContactMeans contactMeans = nameList[i].getInitContactMeans();
	
			// an array of addresses
			ContactMeans_address[] addresses = contactMeans.getInitAddress();
			// Addresses keep the index j of the response array. A null entry therefore leaves that
			// slot unset instead of shifting later addresses down, unlike the packing done on the
			// request side.
			for(int j = 0; j < addresses.length; j++) {
				ContactMeans_address address = addresses[j];
				if (address != null) {
					subset.getAddresses().setItem(j, AdapterResponseUtility.adaptAddress(address));
				}
			}
			
			// an array of phone and email addresses
			ContactMeans_phoneEmail[] phonesEmails = contactMeans.getInitPhoneEmail();
			for(int j = 0; j < phonesEmails.length; j++) {
				ContactMeans_phoneEmail phoneEmail = phonesEmails[j];
				if (phoneEmail != null) { 
					// The second argument is true when the entry carries a usage context and false
					// otherwise. It is passed to the contact adapter along with the phone or email
					// details.
					Contact contact = AdapterResponseUtility.adaptPhoneAndEmailAddress(phoneEmail.getInitPhoneEmailInfo(), (phoneEmail.getUsageContext() != null) ? true : false);
					// Contacts also keep their response index j, so null entries leave gaps rather
					// than renumbering the contacts that follow.
					subset.getContacts().setItem(j, contact);
				}
			}
			
			// The subset is stored only after all its fields, addresses and contacts are filled.
			subsets.setItem(i,subset);
		}
		
		// When the response reported only the ignored error code, the results hold whatever the
		// name list contained, possibly no subsets at all.
		return result;
	}
}
