/*
 * Converts an in-house profile (Details) into a CreateTravelerProfileQuery2 for the create-profile
 * call, and folds the CreateTravelerProfileResponse2 back into that profile. The public request
 * method validates first, then builds two branches: PersonalData (name, type, traveller detail,
 * documents) and ProfileInformation (ownership, customer numbers, payment, contacts, linkage,
 * price schemes). Each branch is built by private helpers that call AdapterRequestUtility per
 * segment and set an optional part only when the helper returns something non-null or non-empty.
 * The response method either throws on a returned error group or copies the new profile identifier
 * onto the profile passed in.
 */
package com.dalrotia.cdp.adapters.profile;

import amadeus.grammars.ProfileLeisure_CDP.structures.composites.NumberOfUnitDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.ProcessingDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ContactMeans;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ContactMeans_address;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ContactMeans_phoneEmail;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ErrorGroup;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.Payment;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.Payment_bankAccount;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.Payment_card;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.PersonalData;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.PersonalData_catalogHandout;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.PersonalData_documentInfo;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.PersonalData_travelerDetail;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.PersonalData_travelerDetail_travelerChildren;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ProfileInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ProfileInformation_customerNumber;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ProfileInformation_priceScheme;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ProfileInformation_prospectRanking;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ProfileLinkage;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ProfileLinkage_linkageWithName;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ProfileLinkage_linkageWithProfileID;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ProfileOwnership;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.CreateTravelerProfileQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.CreateTravelerProfileResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.AccountIdentification;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ActionIdentification;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.AdditionalBusinessSourceInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CommunicationContact;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ContactInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CountryInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CustomerCard;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.DocumentInformationDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.DummySegment;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.EmploymentDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.FinancialInstitutionInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.FreeTextInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ItemReferencesAndVersions;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.NumberOfUnits;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.PersonDemographicInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.PhoneAndEmailAddress;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.Privacy;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.Relationship;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.StatusDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.StructuredDateTimeInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.StructuredPeriodInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.TicketingPriceScheme;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.TransferIndicator;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.TravelChoiceRule;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.TravellerDocumentInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.TravellerInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.UserPreferences;

import com.dalrotia.cdp.adapters.profile.validation.ProfileMandatoryValidator;
import com.dalrotia.cdp.adapters.profile.validation.ProfileOccurrencesValidator;
import com.dalrotia.cdp.adapters.profile.validation.ProfileTextFormatValidator;
import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.profile.CSXError;
import com.dalrotia.cdp.domain.profile.Details;
import com.dalrotia.cdp.domain.profile.Identifier;
import com.dalrotia.cdp.domain.profile.lists.FieldProperties;
import com.dalrotia.cdp.domain.profile.traveller.Address;
import com.dalrotia.cdp.domain.profile.traveller.BankAccount;
import com.dalrotia.cdp.domain.profile.traveller.Card;
import com.dalrotia.cdp.domain.profile.traveller.Children;
import com.dalrotia.cdp.domain.profile.traveller.Contact;
import com.dalrotia.cdp.domain.profile.traveller.CustomerNumber;
import com.dalrotia.cdp.domain.profile.traveller.Document;
import com.dalrotia.cdp.domain.profile.traveller.PriceScheme;
import com.dalrotia.cdp.domain.profile.traveller.RelationshipWithID;
import com.dalrotia.cdp.domain.profile.traveller.RelationshipWithName;
import com.dalrotia.cdp.services.ejb.profile.ProfileCSXException;
import com.dalrotia.cdp.services.ejb.profile.ProfileException;
import com.dalrotia.cdp.services.ejb.profile.ProfileMandatoryMissingException;
import com.dalrotia.cdp.services.ejb.profile.logging.ErrorLogLevel;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * This adapter provides functionality 
 * to convert profile request to amadeus create profile request and vice versa. 
 */
public class ProfileCreateAdapter
{
	/**
	 * Private so the class is never instantiated; every member is static and no state is kept
	 * between calls.
	 */
	private ProfileCreateAdapter()
	{
	}

	/**
	 * Adapt an our profile request to an amadeus create profile request.
	 * @param fieldProperties The dynamic list of fields.
	 * @param profile The profile to adapt.
	 * @param connectorContext The connector context.
	 * @return The amadeus profile.
	 * @throws ProfileException
	 */
	public static CreateTravelerProfileQuery2 adaptCreateProfileRequest(FieldProperties fieldProperties, Details profile, CSConnectorContext connectorContext) throws ProfileException
	{
		CreateTravelerProfileQuery2 createTravelerProfile = new CreateTravelerProfileQuery2();
		
		// The create path always passes false to the validators, so they apply create rules rather
		// than update rules.
		boolean isUpdate = false;
		// Profiles of type "TRV" get mandatory, occurrence and text-format checks; every other
		// type gets only the group mandatory check. The same type test decides the linkage
		// handling in adaptProfileInformation.
		if( profile.getProfileType().equals("TRV") )
		{
			// Validation runs before any mapping, so a validator that throws stops the call before
			// any part of the query is built.
			ProfileMandatoryValidator.validateForCreateOrUpdate2(fieldProperties, profile, isUpdate);
			ProfileOccurrencesValidator.validateForCreateOrUpdate(profile);
			ProfileTextFormatValidator.validateForCreateOrUpdate(profile, isUpdate);
		}
		else
		{
			ProfileMandatoryValidator.validateForCreateOrUpdateForGroup(fieldProperties,profile, isUpdate);
		}
		
		// Message encoding comes from the shared request utility, not from the profile, so every
		// create query built here carries the same encoding.
		createTravelerProfile.setMsgEncoding(AdapterRequestUtility.getMsgEncoding());		
		// Personal data is built before profile information; both helpers can throw
		// ProfileException, which passes straight out to the caller.
		createTravelerProfile.setPersonalData(adaptPersonalDataRequest(profile));
		createTravelerProfile.setProfileInfo( adaptProfileInformation(profile, connectorContext) );
		
		return createTravelerProfile;
	}
	
	/**
	 * Builds the personal-data group. Traveller info and profile type are always set; letter
	 * salutation, catalog handout, traveller detail, privacy, occupation, trip preferences and
	 * documents are each added only when their adapter yields a value. Arrays must also be
	 * non-empty.
	 */
	private static PersonalData adaptPersonalDataRequest(Details profile
			) throws ProfileException
	{
		PersonalData personData = new PersonalData();
		
		personData.setTravellerInfo(AdapterRequestUtility.adaptTravellerInformation(profile.getName()));
		personData.setProfileType(AdapterRequestUtility.adaptProfileType(profile.getProfileType()));
		
		FreeTextInformation letterSalutation = AdapterRequestUtility.adaptLetterSalutation(profile.getLetterSalutation());
		if( letterSalutation != null )
			personData.setLetterSalutation(letterSalutation);

		PersonalData_catalogHandout catalogHandout = adaptCatalogHandoutRequest(profile.getCatalogHandout());
		if( catalogHandout != null )
			personData.setCatalogHandout(catalogHandout);
		
		PersonalData_travelerDetail travelerDetail = adaptTravelerDetailRequest(profile);
		if( travelerDetail != null )
			personData.setTravelerDetail(travelerDetail);
		
		Privacy[] privacy = AdapterRequestUtility.adaptPrivacy(profile);
		if( privacy != null && privacy.length > 0 )
			personData.setPrivacy(privacy);
			
		EmploymentDetails profession = AdapterRequestUtility.adaptEmploymentDetails(profile.getEmployment());
		if( profession != null )
			personData.setTravellerOccupation(profession);
			
		// Categories, hobbies and trip types are merged into one TravelChoiceRule array by a
		// single utility call; none of the three sources is mapped on its own here.
		TravelChoiceRule[] tripPreferences = AdapterRequestUtility.adaptFreeCustomizableCategories(profile.getCategories(), profile.getHobbies(), profile.getTripTypes() );
		if( tripPreferences != null && tripPreferences.length > 0 )
			personData.setTripPreference(tripPreferences);
		
		
		PersonalData_documentInfo[] documents = adaptDocumentInformationRequest(profile.getDocuments());
		if( documents != null && documents.length > 0 )
			personData.setDocumentInfo(documents);
		
		return personData;
	}
	
	
	/**
	 * Builds the profile-information group. Payment and contact means are always present, because
	 * their helpers never return null, while ownership, annotation, customer numbers, prospect
	 * ranking and price schemes are optional.
	 */
	private static ProfileInformation adaptProfileInformation(Details profile, CSConnectorContext connectorContext
			) throws ProfileException
	{
		ProfileInformation profileInfo = new ProfileInformation();
		// The DummySegment is set unconditionally, so the group is present even when every
		// optional part below is absent.
		profileInfo.setDummy( new DummySegment() );
		
		ProfileOwnership profileOwnership = adaptProfileOwnershipRequest(profile.getAdditionalInfo(), connectorContext);
		if( profileOwnership != null )
			profileInfo.setProfileOwnership(profileOwnership);
		
		FreeTextInformation annotation = AdapterRequestUtility.adaptAnnotation(profile.getAnnotation());
		if( annotation != null )
			profileInfo.setAnnotation(annotation);
		
		ProfileInformation_customerNumber[] customerNumbers = adaptCustomerNumberRequest(profile.getCustomerNumbers());
		if( customerNumbers != null && customerNumbers.length > 0 )
			profileInfo.setCustomerNumber(customerNumbers);
		
		// adaptPaymentRequest always returns a Payment, so this null check never skips it; the
		// same holds for contact means below.
		Payment payment = adaptPaymentRequest(profile);
		if( payment != null )
			profileInfo.setPaiment(payment);

		ProfileInformation_prospectRanking prospectRanking = adaptProspectRankingRequest(profile.getProspectRanking());
		if( prospectRanking != null )
			profileInfo.setProspectRanking(prospectRanking);

		ContactMeans contactMeans = adaptContactMeansRequest(profile);
		if( contactMeans != null )
			profileInfo.setContactMeans(contactMeans);
		
		// For "TRV" profiles the linkage is an empty group holding only a DummySegment, so linked
		// profiles on a traveller are never sent. Other types map their linked IDs and names, and
		// may get null when there are no linked profiles.
		ProfileLinkage profileLinkage = null;
		if( profile.getProfileType().equals( "TRV" ) )
		{
			profileLinkage = new ProfileLinkage();
			profileLinkage.setDummy( new DummySegment() );
		}
		else
		{
			profileLinkage = adaptProfileLinkageRequest(profile.getLinkedProfiles());
		}
		
		if( profileLinkage != null )
			profileInfo.setLinkage(profileLinkage);
		
		ProfileInformation_priceScheme[] priceSchemes = adaptPriceSchemeRequest(profile.getPriceSchemes());
		if( priceSchemes != null && priceSchemes.length > 0 )
			profileInfo.setPriceScheme(priceSchemes);
		
		return profileInfo;
	}

	/**
	 * Returns null unless the handout description has at least one character. When it has, the
	 * description goes into a ProcessingDetails inside DocumentInformationDetails, and a contact
	 * is attached only if the utility builds one from the same handout.
	 */
	private static PersonalData_catalogHandout adaptCatalogHandoutRequest(Details.CatalogHandout catalogHandout)
	{
		PersonalData_catalogHandout personalDataCatalogHandout = null;
		
		// The handout object and its description are dereferenced without a null check, so the
		// caller must always supply both, even if the description is empty.
		String sCatalogHandout = catalogHandout.getDescription();
		if ( sCatalogHandout.length() > 0 )
		{
			// we have a catalogHandout!
			personalDataCatalogHandout = new PersonalData_catalogHandout();

			// add the catalogHandout to the data field
			DocumentInformationDetails catalogHandoutDetails = new DocumentInformationDetails();

			ProcessingDetails processingDetails = new ProcessingDetails();
			processingDetails.setDescription(sCatalogHandout);

			catalogHandoutDetails.setProcessDetails( processingDetails );
			
			personalDataCatalogHandout.setDocumentInfo( catalogHandoutDetails );
			
			CommunicationContact communicationContact = AdapterRequestUtility.adaptCatalogContact( catalogHandout );
			if( communicationContact != null )
				personalDataCatalogHandout.setContact( communicationContact );
		}
		
		return personalDataCatalogHandout;
	}
	
	/**
	 * Returns null when no demographic info can be built, and then none of the traveller details
	 * below are sent even if they are filled. Otherwise the demographic segment anchors the group
	 * and every other part is optional.
	 */
	private static PersonalData_travelerDetail adaptTravelerDetailRequest(Details profile
			) throws ProfileMandatoryMissingException
	{
		PersonalData_travelerDetail travelerDetail = null;
		
		PersonDemographicInformation demographicDetail = AdapterRequestUtility.adaptDemographicInfo(profile);
		if( demographicDetail != null )
		{
			travelerDetail = new PersonalData_travelerDetail();
			travelerDetail.setDemographicInfo( demographicDetail );
			
			FreeTextInformation specialQuery = AdapterRequestUtility.adaptSpecialAnnotation(profile.getTraveller().getSpecialNeeds());
			if( specialQuery != null )
				travelerDetail.setSpecialAnnotation(specialQuery);

			// The traveller, its birth date holder and its children object are reached through
			// chained getters, so all of them must be non-null whenever demographic info exists.
			StructuredDateTimeInformation birthDate = AdapterRequestUtility.adaptDateTime(profile.getTraveller().getBirthDate().getDate());
			if( birthDate != null )
				travelerDetail.setBirthDate(birthDate);
			
			CountryInformation[] countries = AdapterRequestUtility.adaptCitizenship( profile.getTraveller().getCountries() );
			if( countries != null && countries.length != 0 )
				travelerDetail.setCitizenship(countries);

			UserPreferences[] languages = AdapterRequestUtility.adaptLanguagesSpoken( profile.getTraveller().getLanguages() );
			if( languages != null && languages.length != 0 )
				travelerDetail.setLanguageSpoken(languages);
			
			// travelerchildren
			Children children = profile.getTraveller().getChildren();
			// The children count stays a string and is copied unchanged into NumberOfUnitDetails.
			// An empty string means no children block at all, so child birth dates are dropped
			// when the count is empty. For example, count "2" with two dates sends both; count ""
			// sends neither.
			String numberOfChildren = profile.getTraveller().getChildren().getNumberOfChildren();
			if ( numberOfChildren.length() > 0)
			{
				//we have children!
				PersonalData_travelerDetail_travelerChildren travelerChildren = new PersonalData_travelerDetail_travelerChildren();
				NumberOfUnits nbOfChildren = new NumberOfUnits();

				// add the number of children
				NumberOfUnitDetails numberOfChildrenDetails = new NumberOfUnitDetails();
				numberOfChildrenDetails.setNumberOfUnit( numberOfChildren );
				nbOfChildren.setQuantityDetails( numberOfChildrenDetails );
				travelerChildren.setNumberOfChildren( nbOfChildren );
				
				// Birth dates are attached only when the utility returns a non-empty array; the
				// count is sent even without them.
				StructuredDateTimeInformation[] birthDates = AdapterRequestUtility.adaptChildBirthDate( children.getBirthDates() );
				if( birthDates != null && birthDates.length != 0 )
					travelerChildren.setChildBirthDate(birthDates);
					
				travelerDetail.setTravelerChildren(travelerChildren);
			}
		}
		
		return travelerDetail;
	}
	
	/**
	 * Returns null for an empty collection so the caller leaves documentInfo unset. Otherwise the
	 * array is sized from getSize(true) and filled only with documents whose traveller-document
	 * segment converts.
	 */
	private static PersonalData_documentInfo[] adaptDocumentInformationRequest(Details.Documents documents
			) throws ProfileException
	{
		int nbDocuments = documents.getSize(true);
		if( nbDocuments == 0 )
			return null;
		
		PersonalData_documentInfo adaptedDocuments[] = new PersonalData_documentInfo[nbDocuments];
		Document item;
		// i advances only for kept items, so kept documents sit at indexes 0 to i-1 in iteration
		// order. For example, of three documents where the second does not convert, the first and
		// third land at indexes 0 and 1.
		int i = 0;
				
		for (Iterator iter = documents.getItems(); iter.hasNext();)
		{
			item = (Document)iter.next();
			
			if( item != null )
			{
				PersonalData_documentInfo document = new PersonalData_documentInfo();
				
				// A document is kept only when its main segment converts; the valid-for-country
				// list is optional and never causes the document to be dropped.
				TravellerDocumentInformation documentInfo = AdapterRequestUtility.adaptTravellerDocumentInformation( item );
				if( documentInfo != null )
				{
					document.setDocumentInfo( documentInfo );

					CountryInformation[] validForCountry = AdapterRequestUtility.adaptCountryInformation(item.getNeededForCountry());
					if( validForCountry != null )
						document.setValidForCountry( validForCountry );
					
					adaptedDocuments[i] = document;
					i++;
				}
			}
		}
		
		return adaptedDocuments;
	}


	/**
	 * Ownership exists only when an owner office can be adapted. Key accountant office and owner
	 * contacts are attached under it and are ignored when there is no owner office.
	 */
	private static ProfileOwnership adaptProfileOwnershipRequest(Details.AdditionalInfo additionalInfo, CSConnectorContext connectorContext)
	{
		if( additionalInfo == null )
			return null;
		
		ProfileOwnership profileOwnership = null;
		// The connector context and the true flag are passed only to the owner-office adapter; key
		// accountant and contacts use the additional info alone.
		AdditionalBusinessSourceInformation ownerOffice = AdapterRequestUtility.adaptOwnerOffice(additionalInfo, connectorContext, true);
		if( ownerOffice != null )
		{
			profileOwnership = new ProfileOwnership();
			profileOwnership.setOwnerOffice(ownerOffice);
			
			AdditionalBusinessSourceInformation keyAccountantOffice = AdapterRequestUtility.adaptKeyAccountantOffice(additionalInfo );
			if( keyAccountantOffice != null )
				profileOwnership.setKeyAccounterOffice(keyAccountantOffice);
			
			ContactInformation[] owners = AdapterRequestUtility.adaptOwnerContact( additionalInfo );
			if( owners != null && owners.length > 0)
				profileOwnership.setContact(owners);
		}
		
		return profileOwnership;
	}
	
	/**
	 * Follows the same pattern as the document helper: null for zero entries, otherwise an array
	 * of getSize(true) slots. An entry is kept only if its reference info converts, and its
	 * validity period is optional.
	 */
	private static ProfileInformation_customerNumber[] adaptCustomerNumberRequest(Details.CustomerNumbers customerNumbers)
	{
		int nbCustomers = customerNumbers.getSize(true);
		if( nbCustomers == 0 )
			return null;
		
		ProfileInformation_customerNumber adaptedCustomerNumbers[] = null; 
		ProfileInformation_customerNumber customerNumber[] = new ProfileInformation_customerNumber[nbCustomers];

		CustomerNumber item;
		int i = 0;
		for (Iterator iter = customerNumbers.getItems(); iter.hasNext();)
		{
			item = (CustomerNumber)iter.next();
			
			if( item != null )
			{
				ProfileInformation_customerNumber profileInfoCustomerNumber = new ProfileInformation_customerNumber();
				
				ItemReferencesAndVersions customerNumberInfo = AdapterRequestUtility.adaptCustomerNumberInfo(item);
				if( customerNumberInfo != null )
				{
					profileInfoCustomerNumber.setCustomerNumberInfo(customerNumberInfo);

					StructuredPeriodInformation validityDate = AdapterRequestUtility.adaptValidityDate(item.getValidity());
					if( validityDate != null )
						profileInfoCustomerNumber.setValidityDate(validityDate);
					
					customerNumber[i] = profileInfoCustomerNumber;
					i++;
				}
			}
		}
		
		// adaptedCustomerNumbers is just another reference to the filled array; nothing is copied
		// or trimmed.
		adaptedCustomerNumbers = customerNumber;
		
		return adaptedCustomerNumbers;
	}
	
	/**
	 * Always returns a Payment carrying a DummySegment. Bank accounts and cards are each set only
	 * when their helper returns a non-empty array, so a profile with neither still sends an empty
	 * payment group.
	 */
	private static Payment adaptPaymentRequest(Details profile
			) throws ProfileException
	{
		Payment payment = new Payment();
		payment.setDummy(new DummySegment() );
		
		Payment_bankAccount[] bankAccounts = adaptBankAccountRequest(profile.getBankAccounts());
		if( bankAccounts != null && bankAccounts.length > 0 )
			payment.setBankAccount(bankAccounts);

		Payment_card[] cards = adaptCardRequest(profile.getCards());
		if( cards != null && cards.length > 0 )
			payment.setCard(cards);
		
		return payment;
	}
	
	/**
	 * Returns null when no prospect category can be built. The sales channel is read from the same
	 * ranking object and added only beneath an existing category.
	 */
	private static ProfileInformation_prospectRanking adaptProspectRankingRequest(Details.ProspectRanking prospectRanking)
	{
		ProfileInformation_prospectRanking profileProspectRanking = null;
		
		StatusDetails prospectCategory = AdapterRequestUtility.adaptProspectCategory(prospectRanking);
		if( prospectCategory != null )
		{
			profileProspectRanking = new ProfileInformation_prospectRanking();
			
			profileProspectRanking.setCategory(prospectCategory);
		
			CommunicationContact salesChannel = AdapterRequestUtility.adaptSalesChannel(prospectRanking);
			if( salesChannel != null )
				profileProspectRanking.setSalesChannel(salesChannel);
		}
		
		return profileProspectRanking;
	}
	
	/**
	 * Always returns a ContactMeans with a DummySegment. Addresses and phone or email entries are
	 * added only when non-empty, and either helper may throw ProfileMandatoryMissingException.
	 */
	private static ContactMeans adaptContactMeansRequest(Details profile
			) throws ProfileMandatoryMissingException
	{
		ContactMeans contactMeans = new ContactMeans();
		
		contactMeans.setDummy(new DummySegment() );
		
		ContactMeans_address[] addresses = adaptAddressRequest(profile.getAddresses());
		if( addresses != null && addresses.length > 0 )
			contactMeans.setAddress(addresses);

		ContactMeans_phoneEmail[] phoneEmails = adaptPhoneEmailRequest(profile.getContacts());
		if( phoneEmails != null && phoneEmails.length > 0 )
			contactMeans.setPhoneEmail(phoneEmails);
		
		return contactMeans;
	}
	
	/**
	 * Null input yields null, so adaptProfileInformation leaves the linkage unset. Any non-null
	 * input yields a dummy-backed group, even when it holds no IDs and no names.
	 */
	private static ProfileLinkage adaptProfileLinkageRequest(Details.LinkedProfiles linkedProfiles
			) throws ProfileMandatoryMissingException
	{
		ProfileLinkage profileLinkage = null;
		
		if( linkedProfiles == null )
			return null;
		
		profileLinkage = new ProfileLinkage();
		profileLinkage.setDummy( new DummySegment() );

		ProfileLinkage_linkageWithProfileID[] linkageWithProfileIDs = adaptLinkageWithProfileIDRequest(linkedProfiles.getProfileIDs());
		if( linkageWithProfileIDs != null && linkageWithProfileIDs.length > 0)
			profileLinkage.setLinkageWithProfileID(linkageWithProfileIDs);
		
		ProfileLinkage_linkageWithName[] linkageWithNames = adaptLinkageWithNameRequest(linkedProfiles.getProfileNames());
		if( linkageWithNames != null && linkageWithNames.length > 0)
			profileLinkage.setLinkageWithName(linkageWithNames);
		
		return profileLinkage;
	}
	
	/**
	 * A link by profile ID is kept only when both the ID reference and the relationship code
	 * convert; if either adapter returns null, the item is skipped and i does not advance.
	 */
	private static ProfileLinkage_linkageWithProfileID[] adaptLinkageWithProfileIDRequest(Details.LinkedProfiles.ProfileIDs profileIDs)
	{
		int numOfProfileIDs = profileIDs.getSize(true);
		if( numOfProfileIDs == 0 )
			return null;
		
		ProfileLinkage_linkageWithProfileID result[] = new ProfileLinkage_linkageWithProfileID[numOfProfileIDs];
		
		RelationshipWithID item;
		int i = 0;
		for (Iterator iter = profileIDs.getItems(); iter.hasNext();)
		{
			item = (RelationshipWithID)iter.next();
			
			if( item != null )
			{
				ProfileLinkage_linkageWithProfileID profileLinkage_linkageWithProfileID = new ProfileLinkage_linkageWithProfileID();

				ItemReferencesAndVersions profileId = AdapterRequestUtility.adaptItemReferencesAndVersions( item );
				Relationship relationshipWithPid = AdapterRequestUtility.adaptRelationship( item.getRelationshipCode() );
				if( profileId != null && relationshipWithPid != null )
				{
					profileLinkage_linkageWithProfileID.setProfileId(profileId);
					profileLinkage_linkageWithProfileID.setRelationshipWithPid(relationshipWithPid);

					result[i] = profileLinkage_linkageWithProfileID;
					i++;
				}
			}
		}
		
		return result;
	}

	/**
	 * Works like the ID linkage: each name link needs both a traveller name and a relationship.
	 * Only the name adapter and the relationship adapter decide whether an item is kept.
	 */
	private static ProfileLinkage_linkageWithName[] adaptLinkageWithNameRequest(Details.LinkedProfiles.ProfileNames profileNames
			) throws ProfileMandatoryMissingException
	{
		int numOfProfileNames = profileNames.getSize(true);
		if( numOfProfileNames == 0 )
			return null;
		
		ProfileLinkage_linkageWithName result[] = new ProfileLinkage_linkageWithName[numOfProfileNames];
		
		RelationshipWithName item;
		int i = 0;
		for (Iterator iter = profileNames.getItems(); iter.hasNext();)
		{
			item = (RelationshipWithName)iter.next();
			
			if( item != null )
			{
				ProfileLinkage_linkageWithName profileLinkage_linkageWithName = new ProfileLinkage_linkageWithName();
			
				TravellerInformation name = AdapterRequestUtility.adaptLinkageWithNameTravellerInformation( item );
				Relationship relationshipWithName = AdapterRequestUtility.adaptRelationship( item.getRelationshipCode() );
				if( name != null && relationshipWithName != null )
				{
					profileLinkage_linkageWithName.setName(name);
					profileLinkage_linkageWithName.setRelationshipWithName(relationshipWithName);
					result[i] = profileLinkage_linkageWithName;
					i++;
				}
			}
		}
		
		return result;
	}

	/**
	 * Unlike the other list helpers, this one sizes its array with getSize() without an argument
	 * and walks an Enumeration rather than an Iterator.
	 */
	private static ProfileInformation_priceScheme[] adaptPriceSchemeRequest(Details.PriceSchemes priceSchemes)
	{
		int numberOfPriceSchemes = priceSchemes.getSize();
		if( numberOfPriceSchemes == 0 )
			return null;
		
		ProfileInformation_priceScheme profileInformation_priceScheme[] = new ProfileInformation_priceScheme[numberOfPriceSchemes];
		
		PriceScheme item;
		int i = 0;
		for (Enumeration iter = priceSchemes.getElements(); iter.hasMoreElements();)
		{
			item = (PriceScheme)iter.nextElement();
			
			// Schemes with a null item or a null or empty reference are skipped before any segment
			// is built, so an empty reference never reaches the request.
			if( item != null && item.getReference() != null && item.getReference().length() > 0 )
			{
				ProfileInformation_priceScheme priceScheme = new ProfileInformation_priceScheme();

				TicketingPriceScheme ticketingPriceScheme = new TicketingPriceScheme();
				// Reference number and application name are both set from the item; only the
				// reference is checked first, so the product name goes to its adapter as is.
				ticketingPriceScheme.setReferenceNumber(AdapterRequestUtility.adaptPriceSchemeReference( item.getReference() ) );
				ticketingPriceScheme.setApplicationName(AdapterRequestUtility.adaptApplicationName( item.getProductName() ) );
				
				priceScheme.setPriceSchemeReference(ticketingPriceScheme);
			
				// The transfer indicator is wrapped in a segment only when the adapted string is
				// non-null and non-empty; otherwise the scheme is sent without it.
				String transferIndicatorStr = AdapterRequestUtility.adaptTransferIndicator( item.getTransferIndicator() );
				if( transferIndicatorStr != null && transferIndicatorStr.length() > 0 )
				{
					TransferIndicator transferIndicator = new TransferIndicator();
					transferIndicator.setTransferIndicatorData( transferIndicatorStr );
					
					priceScheme.setTransferIndicator( transferIndicator );
				}
				profileInformation_priceScheme[i] = priceScheme;
				
				i++;
			}
		}
		
		
		return profileInformation_priceScheme;
	}

	/**
	 * A bank account is kept only when both the bank and the account segments convert.
	 * Direct-debit validity reuses the same period adapter as customer numbers and cards, and it
	 * is optional.
	 */
	private static Payment_bankAccount[] adaptBankAccountRequest(Details.BankAccounts bankAccounts)
	{
		int nbBankAccounts = bankAccounts.getSize(true);
		if( nbBankAccounts == 0 )
			return null;
		
		Payment_bankAccount bankAccount[] = null;
		bankAccount = new Payment_bankAccount[nbBankAccounts];
		
		BankAccount item;
		int i = 0;
		for (Iterator iter = bankAccounts.getItems(); iter.hasNext();)
		{
			item = (BankAccount)iter.next();
			
			if( item != null )
			{
				Payment_bankAccount profilBankAccount = new Payment_bankAccount();
				
				FinancialInstitutionInformation bank = AdapterRequestUtility.adaptBank(item);
				AccountIdentification account = AdapterRequestUtility.adaptAccount(item);
				if( account != null && bank != null )
				{
					profilBankAccount.setBank(bank);
					profilBankAccount.setAccount(account);

					StructuredPeriodInformation directDebit = AdapterRequestUtility.adaptValidityDate(item.getDirectDebitValidity());
					if( directDebit != null )
						profilBankAccount.setDirectDebit(directDebit);
										
					bankAccount[i] = profilBankAccount;
					i++;
				}
			}
		}

		return bankAccount;
	}
	
	/**
	 * An address is kept when its address segment converts. Validation status and usage context
	 * are added only if their adapters return non-null, and usage context is derived from the
	 * preferred flag alone.
	 */
	private static ContactMeans_address[] adaptAddressRequest(Details.Addresses addresses
			) throws ProfileMandatoryMissingException
	{
		int nbAddresses = addresses.getSize(true);
		if( nbAddresses == 0 )
			return null;
		
		ContactMeans_address contactMeansaddress[] = null;
		contactMeansaddress = new ContactMeans_address[nbAddresses];
		
		Address item;
		int i = 0;
		for (Iterator iter = addresses.getItems(); iter.hasNext();)
		{
			item = (Address)iter.next();
			
			if( item != null )
			{			
				ContactMeans_address  address = new ContactMeans_address();
			
				// The fully qualified name is needed because the domain Address type imported
				// above has the same simple name as this segment.
				amadeus.grammars.ProfileLeisure_CDP.structures.segments.Address addressInfo = AdapterRequestUtility.adaptAddressInfo(item);
				if(  addressInfo != null )
				{
					address.setAddressInfo( addressInfo );
					
					StatusDetails checkStatus = AdapterRequestUtility.adaptValidationStatus( item.getValidationStatus() );
					if( checkStatus != null )
						address.setCheckStatus(checkStatus);
			
					ActionIdentification[] usageContext = AdapterRequestUtility.adaptUsageContext( item.getIsPreferred() );
					if( usageContext != null )
						address.setUsageContext(usageContext);
			
					contactMeansaddress[i] = address;
					i++;
				}
			}
		}

		return contactMeansaddress;
	}
	
	
	/**
	 * A phone or email contact is kept when its PhoneAndEmailAddress converts; the preferred flag
	 * is turned into usage context the same way as for addresses.
	 */
	private static ContactMeans_phoneEmail[] adaptPhoneEmailRequest(Details.Contacts contacts
			) throws ProfileMandatoryMissingException
	{
		int nbContacts = contacts.getSize(true);
		if( nbContacts == 0 )
			return null;
		
		ContactMeans_phoneEmail contactMeansPhoneEmail[] = null; 
		
		contactMeansPhoneEmail = new ContactMeans_phoneEmail[nbContacts];
		
		Contact item;
		int i = 0;
		for (Iterator iter = contacts.getItems(); iter.hasNext();)
		{
			item = (Contact)iter.next();
			
			if( item != null )
			{
				ContactMeans_phoneEmail phoneEmail = new ContactMeans_phoneEmail();
			
				PhoneAndEmailAddress phoneAndEmailInfo = AdapterRequestUtility.adaptPhoneAndEmailAddress( item );
				if( phoneAndEmailInfo != null )
				{
					phoneEmail.setPhoneEmailInfo( phoneAndEmailInfo );

				
					ActionIdentification[] usageContext = AdapterRequestUtility.adaptUsageContext( item.getIsPreferred() );
					if( usageContext != null )
						phoneEmail.setUsageContext( usageContext );
				
					contactMeansPhoneEmail[i] = phoneEmail;
					i++;
				}
				  
			}
		}
		
		return contactMeansPhoneEmail;
	}
	
	/**
	 * A card is kept when its card segment converts; the signature-on-file validity is mapped
	 * through the shared period adapter and is optional. Any ProfileException from the card
	 * adapter propagates to the caller.
	 */
	private static Payment_card[] adaptCardRequest(Details.Cards cards) throws ProfileException
	{
		int nbCards = cards.getSize(true);
		if( nbCards == 0 )
			return null;
		
		Payment_card card[] = null;
		card = new Payment_card[nbCards];
		
		Card item;
		int i = 0;
		for (Iterator iter = cards.getItems(); iter.hasNext();)
		{
			item = (Card)iter.next();
			
			if( item != null )
			{		
				Payment_card profileCard = new Payment_card();

				CustomerCard cardInfo = AdapterRequestUtility.adaptCardInfo(item);
				if( cardInfo != null )
				{
					profileCard.setCardInfo(cardInfo);
					
					StructuredPeriodInformation validityDate = AdapterRequestUtility.adaptValidityDate(item.getSignatureOnFileValidityDate());
					if( validityDate != null )
						profileCard.setValidityDate(validityDate);

					card[i] = profileCard;
					i++;
				}				
			}
		}

		return card;
	}
	
	
	/*
	 * Response
	 */
	
	/**
	 * Adapt an create profile response to profile
	 * @param createProfileResponse The create profile response received.
	 * @param profile The profile with all the values
	 * @return The modified profile
	 * @throws ProfileCSXException
	 */
	public static Details adaptCreateProfileResponse(CreateTravelerProfileResponse2 createProfileResponse, Details profile
			) throws ProfileCSXException
	{
		// The profile passed in is updated in place and the same reference is returned; no copy is
		// made.
		Details p = profile;
		
		// Set back informations
		ErrorGroup errorGroup = createProfileResponse.getErrorInReponse();
		// An error group in the response takes priority: the identifier is read only when no error
		// group is present.
		if ( errorGroup != null )
		{
			// We have errors
			CSXError csxError = AdapterResponseUtility.adaptError( errorGroup );
			// The exception carries the adapted error and a log level whose message includes the
			// error code. If the error group adapts to null, nothing is thrown and the profile
			// comes back without a new identifier.
			if ( csxError != null )			
			{
				// throw an exception
				throw new ProfileCSXException(csxError, 
						new ErrorLogLevel( ProfileRetrieveAdapter.class, "Unable to adapt Create Profile Response.  CSX error:"+csxError.getCode() , 0, 2 ) );
			}
		}
		else
		{		
			// The identifier is taken from the response's initial profile identifier and replaces
			// any identifier already on the profile.
			Identifier profileId = AdapterResponseUtility.adaptProfileId(createProfileResponse.getInitProfileIdentifier());
			
			p.setIdentifier(profileId);
		}
		
		return p;
	}	
}
