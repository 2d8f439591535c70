/*
 * Turns a profile update held in a Details object into an UpdateTravelerProfileQuery2 grammar
 * message, and folds the matching response back into Details. adaptUpdateProfileRequest validates
 * the request first. It then sets the profile id and fills personal data and profile information
 * through private adapters. Each adapter either sets a grammar group or, when its domain part
 * adapts to nothing, passes that part's segment code to updateSegsToDelete. The single
 * segsToDelete list is shared by reference through the whole call tree, and at the end each code
 * in it becomes an ElementManagementSegment in the delete qualifier. adaptUpdateProfileResponse
 * either throws on an adapted error or writes the returned profile id into the Details it was
 * given.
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
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.UpdateTravelerProfileQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.UpdateTravelerProfileResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.AccountIdentification;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ActionIdentification;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.AdditionalBusinessSourceInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CodedAttribute;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CommunicationContact;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ContactInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CountryInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CustomerCard;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.DocumentInformationDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.DummySegment;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ElementManagementSegment;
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
import com.dalrotia.cdp.domain.profile.MsgCtxt;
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

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * This class is responsible for adapting the Profile UpdateRequest API object to
 * the CSX Profile Leisure Grammar API object and vice versa for update response.
 */
public class ProfileUpdateAdapter {

    /**
     * Private profile adapter constructor. This class has only static method therefore
     * having private constructor to prohibit instantiation.
     */
    private ProfileUpdateAdapter() {
    }

    /**
     * Adapt UpdateProfileRequest into UpdateTravelerProfileQuery2.
     * @param fieldProperties   field properties
     * @param details           profile details
     * @param csConnectorContext connector context
     * @return UpdateTravelerProfileQuery2
     * @throws ProfileException as a generic adapter exception
     */
    public static UpdateTravelerProfileQuery2 adaptUpdateProfileRequest(final FieldProperties fieldProperties,
                    final Details details, final CSConnectorContext csConnectorContext) throws ProfileException {

        // The query under construction; every later step only adds to it, and it is returned even
        // when no segment is scheduled for deletion.
        final UpdateTravelerProfileQuery2 result = new UpdateTravelerProfileQuery2();
        // Never changes in this method; it is passed as the update flag to the validators that
        // serve both create and update.
        boolean isUpdate = true;

        // getProfileType must be non-null because equals is called on it. Type "TRV" gets
        // mandatory, occurrence and text-format checks, while every other type gets only the group
        // mandatory check.
        if (details.getProfileType().equals("TRV")) {
            // Validation runs before any segment is adapted, so anything these calls throw leaves
            // this method before segsToDelete is filled.
            ProfileMandatoryValidator.validateForCreateOrUpdate2(fieldProperties, details, isUpdate);

            ProfileOccurrencesValidator.validateForCreateOrUpdate(details);

            ProfileTextFormatValidator.validateForCreateOrUpdate(details, isUpdate);
        } else {
            // Non-TRV profiles skip the occurrence and text-format validators entirely.
            ProfileMandatoryValidator.validateForCreateOrUpdateForGroup(fieldProperties, details, isUpdate);
        }

        // Maintain a list of segments to delete that is passed by reference to each adapter method
        final ArrayList segsToDelete = new ArrayList();

        // Get the segs object from the request
        MsgCtxt.Segs segsInRequest = null;
        // The identifier's MsgCtxt has two uses: its Segs tell updateSegsToDelete which segment
        // codes are present, and its version number goes into the profile id below.
        final MsgCtxt msgCtxt = details.getIdentifier().getMsgCtxt();
        // May be null; updateSegsToDelete checks for that, and in that case no segment is ever
        // scheduled for deletion.
        segsInRequest = msgCtxt.getSegs();

        // The message encoding comes from the shared request utility, so every query built here
        // uses the same encoding.
        result.setMsgEncoding(AdapterRequestUtility.getMsgEncoding());

        // The profile id object obtained from the result is filled with the record locator and the
        // context version number, then set back as the query's profile id.
        final ItemReferencesAndVersions profileId = result.getInitProfileId();
        profileId.setUniqueReference(details.getIdentifier().getRecordLocator());
        profileId.getInitIdSection().setVersionNumber(msgCtxt.getVersionNumber());
        result.setProfileId(profileId);

        // Besides building PersonalData, this call appends a segment code for each personal-data
        // part that is empty in the request and present in Segs.
        final PersonalData personalData = adaptPersonalDataRequest(details, segsInRequest, segsToDelete);
        if (personalData != null) {
            result.setPersonalData(personalData);
        }

        // Runs after personal data, so its deletion codes (FZ, ECN, BA, CUC, PRK, AM, TA, PR, SF)
        // follow the personal-data codes in segsToDelete and in the resulting delete qualifier.
        final ProfileInformation profileInformation = adaptProfileInformation(details, segsInRequest, segsToDelete,
                        csConnectorContext);
        if (profileInformation != null) {
            result.setProfileInfo(profileInformation);
        }

        // Build up the set of segment -> elementMgmt adapted segments
        final int numberOfSegsToDelete = segsToDelete.size();
        // Without collected codes, no delete qualifier is set at all. Example: if TNE and FZ were
        // collected, a two-element array is built whose segment names are "TNE" then "FZ".
        if (numberOfSegsToDelete > 0) {
            final ElementManagementSegment[] elementManagementSegment = new ElementManagementSegment[numberOfSegsToDelete];
            for (int i = 0; i < numberOfSegsToDelete; i++) {
                final ElementManagementSegment ems = new ElementManagementSegment();
                // The raw list holds only the String codes added by updateSegsToDelete, so the
                // cast holds; each code is added at most once per request because each is
                // requested from a single place.
                ems.setSegmentName((String) segsToDelete.get(i));
                elementManagementSegment[i] = ems;
            }
            result.setDeleteQualifier(elementManagementSegment);
        }
        // The query is returned fully assembled; sending it and handling the response are left to
        // the caller.
        return result;
    }

    /* ===================================== L1 IMPLEMENTATIONS =========================================== */

    private static PersonalData adaptPersonalDataRequest(final Details details, final MsgCtxt.Segs segsInRequest,
                    final ArrayList segsToDelete) throws ProfileException {
                  
        // A PersonalData is always returned, even when every part below is absent, so the caller's
        // null check never drops it.
        final PersonalData personalData = new PersonalData();

        // CodedAttribute
        final CodedAttribute profileType = AdapterRequestUtility.adaptProfileType(details.getProfileType());
        // A missing profile type is simply not set; unlike the parts below, it never schedules a
        // deletion.
        if (profileType != null) {
            personalData.setProfileType(profileType);
        }

        // TNE (= TravellerInformation)
        final TravellerInformation travellerInformation = AdapterRequestUtility.adaptTravellerInformation2(details
                        .getName());
        // The pattern used throughout: a null adapter result means the part is empty, so its code
        // goes to updateSegsToDelete. Example: a request with no adaptable name whose Segs list
        // TNE as existing adds "TNE", so the stored TNE segment is removed through element
        // management.
        if (travellerInformation == null) {
            updateSegsToDelete("TNE", segsInRequest,
                            segsToDelete);
        } else {
            personalData.setTravellerInfo(travellerInformation);
        }

        // LS (= FreeTextInformation)
        final FreeTextInformation letterSalutation = AdapterRequestUtility.adaptLetterSalutation(details
                        .getLetterSalutation());
        // An empty letter salutation schedules deletion of LS instead of sending a blank segment.
        if (letterSalutation == null) {
            updateSegsToDelete("LS", segsInRequest,
                            segsToDelete);
        } else {
            personalData.setLetterSalutation(letterSalutation);
        }

        // Catalog Handout
        final PersonalData_catalogHandout catalogHandout = adaptCatalogHandoutRequest(details.getCatalogHandout());
        // adaptCatalogHandoutRequest returns null whenever the handout description is empty, so a
        // handout contact without a description also leads to CH deletion.
        if (catalogHandout == null) {
            updateSegsToDelete("CH", segsInRequest,
                            segsToDelete);
        } else {
            personalData.setCatalogHandout(catalogHandout);
        }

        // Traveler Detail - optional
        final PersonalData_travelerDetail travelerDetail = adaptTravelerDetailRequest(details);
        // Null when none of demographics, birth date, citizenship, languages or children adapted.
        // In that case any special annotation already built is discarded with it and AT is
        // scheduled for deletion.
        if (travelerDetail == null) {
            updateSegsToDelete("AT",
                            segsInRequest, segsToDelete);
        } else {
            personalData.setTravelerDetail(travelerDetail);
        }

        // Privacy - optional
        final Privacy[] privacy = AdapterRequestUtility.adaptPrivacy(details);
        // Arrays take three paths: null schedules deletion; a non-empty array is set; an empty
        // array does neither, so the segment is neither sent nor deleted.
        if (privacy == null) {
            updateSegsToDelete("CP", segsInRequest,
                            segsToDelete);
        } else if (privacy != null && privacy.length > 0) {
            personalData.setPrivacy(privacy);
        }

        // Employment details - optional
        final EmploymentDetails employmentDetails = AdapterRequestUtility.adaptEmploymentDetails(details
                        .getEmployment());
        // An empty employment part schedules OC for deletion.
        if (employmentDetails == null) {
            updateSegsToDelete("OC", segsInRequest,
                            segsToDelete);
        } else {
            personalData.setTravellerOccupation(employmentDetails);
        }

        // Document Information - optional
        final PersonalData_documentInfo[] documentInformation = adaptDocumentInformationRequest(details
                        .getDocuments());
        // adaptDocumentInformationRequest returns null only when the document count is zero.
        // Otherwise it returns an array sized to that count, possibly with unused trailing slots.
        if (documentInformation == null) {
            updateSegsToDelete("LD", segsInRequest,
                            segsToDelete);
        } else if (documentInformation != null && documentInformation.length > 0) {
            personalData.setDocumentInfo(documentInformation);
        }

        // Trip preferences
        final TravelChoiceRule[] categories = AdapterRequestUtility.adaptFreeCustomizableCategories(details.getCategories(), details.getHobbies(), details.getTripTypes());
        // Categories, hobbies and trip types are merged into one TravelChoiceRule array, so TC is
        // deleted only when the utility returns null for all three together.
        if (categories == null) {
            updateSegsToDelete("TC", segsInRequest,
                            segsToDelete);
        } else if (categories != null && categories.length > 0) {
            personalData.setTripPreference(categories);
        }

        // Returned whether or not any part was set.
        return personalData;
    }

    /**
     * Builds the catalog handout only from a non-empty description; catalogHandout and its
     * description must be non-null, since getDescription and length are called without checks.
     */
    private static PersonalData_catalogHandout adaptCatalogHandoutRequest(final Details.CatalogHandout catalogHandout) {

        PersonalData_catalogHandout result = null;
        CommunicationContact communicationContact = null;
            
        final String catalogHandoutDescription = catalogHandout.getDescription();
        // An empty description yields null, which makes the caller schedule CH deletion even if
        // contact data exists.
        if (catalogHandoutDescription.length() > 0) {
            result = new PersonalData_catalogHandout();

            final DocumentInformationDetails documentInformationDetails = new DocumentInformationDetails();
            final ProcessingDetails processingDetails = new ProcessingDetails();
            processingDetails.setDescription(catalogHandoutDescription);
            documentInformationDetails.setProcessDetails(processingDetails);
            result.setDocumentInfo(documentInformationDetails);

            // The contact is adapted only inside this branch, so it is never sent without a
            // description.
            communicationContact = AdapterRequestUtility.adaptCatalogContact(catalogHandout);
            if (communicationContact != null) {
                result.setContact(communicationContact);
            }
        }
    
        // Null or a handout carrying at least the processing description.
        return result;
    }

    /**
     * Assembles the traveler detail group and returns it only if at least one counted part was
     * set. getTraveller, its birth date and its children must be non-null, since they are
     * dereferenced without checks.
     */
    private static PersonalData_travelerDetail adaptTravelerDetailRequest(final Details details)
                    throws ProfileMandatoryMissingException {

        final PersonalData_travelerDetail result = new PersonalData_travelerDetail();
        PersonDemographicInformation personDemographicInformation = null;
        FreeTextInformation specialAnnotation = null;
        StructuredDateTimeInformation structuredDateTimeInformation = null;
        CountryInformation[] countryInformation = null;
        UserPreferences[] userPreferences = null;
        PersonalData_travelerDetail_travelerChildren travelerChildren = null;
        NumberOfUnits numberOfUnits = null;
        NumberOfUnitDetails numberOfUnitDetails = null;
        // Starts true and is cleared by each counted part; the special annotation is the only part
        // that does not clear it.
        boolean resultNotUsed = true;
    
        // Demographics are adapted from the whole Details object rather than from the traveller
        // sub-object.
        personDemographicInformation = AdapterRequestUtility.adaptDemographicInfo(details);
        if (personDemographicInformation != null) {
            result.setDemographicInfo(personDemographicInformation);
            resultNotUsed = false;
        }

        // A special annotation alone does not make the traveler detail used
        specialAnnotation = AdapterRequestUtility.adaptSpecialAnnotation(details.getTraveller().getSpecialNeeds());
        if (specialAnnotation != null) {
            result.setSpecialAnnotation(specialAnnotation);
        }

        // Birth date is read through a chain of getters, each of which must return non-null; a
        // null adapted date leaves the flag unchanged.
        structuredDateTimeInformation = AdapterRequestUtility.adaptDateTime(details.getTraveller().getBirthDate()
                        .getDate());
        if (structuredDateTimeInformation != null) {
            result.setBirthDate(structuredDateTimeInformation);
            resultNotUsed = false;
        }

        countryInformation = AdapterRequestUtility.adaptCitizenship(details.getTraveller().getCountries());
        // An empty citizenship array is treated the same as null, so it neither sets the field nor
        // counts as used.
        if (countryInformation != null && countryInformation.length != 0) {
            result.setCitizenship(countryInformation);
            resultNotUsed = false;
        }

        // Languages follow the same rule: only a non-empty array is set and counted.
        userPreferences = AdapterRequestUtility.adaptLanguagesSpoken(details.getTraveller().getLanguages());
        if (userPreferences != null && userPreferences.length != 0) {
            result.setLanguageSpoken(userPreferences);
            resultNotUsed = false;
        }

        final Children children = details.getTraveller().getChildren();

        // The number of children is a String, and only a non-empty one creates the children group.
        // Birth dates are attached only alongside a count, so birth dates without a count are
        // dropped.
        final String numberOfChildren = details.getTraveller().getChildren().getNumberOfChildren();
        if (numberOfChildren.length() > 0) {
            travelerChildren = new PersonalData_travelerDetail_travelerChildren();
            numberOfUnits = new NumberOfUnits();
            numberOfUnitDetails = new NumberOfUnitDetails();
            // The count string is passed through unchanged as the unit value, with no numeric
            // parsing or range check here.
            numberOfUnitDetails.setNumberOfUnit(numberOfChildren);
            numberOfUnits.setQuantityDetails(numberOfUnitDetails);
            travelerChildren.setNumberOfChildren(numberOfUnits);
            final StructuredDateTimeInformation[] structuredDateTimeInformations = AdapterRequestUtility
                            .adaptChildBirthDate(children.getBirthDates());
            // Child birth dates are optional within the group; an empty adapted array is not set.
            if (structuredDateTimeInformations != null && structuredDateTimeInformations.length != 0) {
                travelerChildren.setChildBirthDate(structuredDateTimeInformations);
            }
            result.setTravelerChildren(travelerChildren);
            resultNotUsed = false;
        }

        // Returning null makes adaptPersonalDataRequest schedule AT for deletion.
        if (resultNotUsed == true) {
            return null;
        } else {
            return result;
        }
    }

    /**
     * Converts each document into a documentInfo entry; documents must be non-null.
     */
    private static PersonalData_documentInfo[] adaptDocumentInformationRequest(final Details.Documents documents)
                    throws ProfileException {

        final int numberOfDocuments = documents.getSize(true);
        // A zero count returns null, which is what triggers LD deletion in the caller.
        if (numberOfDocuments == 0) {
            return null;
        }

        // Sized to the full count, but i advances only for adapted items. Example: three documents
        // where the second adapts to null gives [first, third, null].
        final PersonalData_documentInfo[] result = new PersonalData_documentInfo[numberOfDocuments];

        int i = 0;
        final Iterator iter = documents.getItems();
        while (iter.hasNext()) {
            final Document item = (Document) iter.next();
            // Null items and items whose document info adapts to null are skipped without error.
            if (item != null) {
                final PersonalData_documentInfo document = new PersonalData_documentInfo();
                final TravellerDocumentInformation documentInfo = AdapterRequestUtility
                                .adaptTravellerDocumentInformation(item);
                if (documentInfo != null) {
                    document.setDocumentInfo(documentInfo);

                    // Valid-for-country data is only added when the document information itself
                    // adapted.
                    final CountryInformation[] countryInformation = AdapterRequestUtility
                                    .adaptCountryInformation(item.getNeededForCountry());

                    if (countryInformation != null) {
                        document.setValidForCountry(countryInformation);
                    }

                    // Entries are packed from the front, so adapted entries keep their input
                    // order.
                    result[i] = document;
                    i++;
                }
            }
        }
        // May contain trailing null slots as described above.
        return result;
    }

    /* ================================ PROFILE INFORMATION ========================================= */

    private static ProfileInformation adaptProfileInformation(final Details details,
                    final MsgCtxt.Segs segsInRequest, final ArrayList segsToDelete,
                    final CSConnectorContext csConnectorContext) throws ProfileException {

        // Builds the profile information group, adding deletion codes for each of its empty
        // optional parts.
        FreeTextInformation annotation = null;

        final ProfileInformation profileInformation = new ProfileInformation();
        // Each returned ProfileInformation carries a DummySegment regardless of which optional
        // parts follow.
        profileInformation.setDummy(new DummySegment());

        // Ownership has no deletion path: when it adapts to null nothing is set and no segment
        // code is added.
        final ProfileOwnership profileOwnership = adaptProfileOwnershipRequest(details.getAdditionalInfo(),
                        csConnectorContext);
        if (profileOwnership != null) {
            profileInformation.setProfileOwnership(profileOwnership);
        }

        // Annotation - optional
        annotation = AdapterRequestUtility.adaptAnnotation(details.getAnnotation());
        // An empty annotation schedules FZ for deletion.
        if (annotation == null) {
            updateSegsToDelete("FZ", segsInRequest, segsToDelete);
        } else {
            profileInformation.setAnnotation(annotation);
        }

        // Customer Number - optional
        final ProfileInformation_customerNumber[] customerNumber = adaptCustomerNumberRequest(details
                        .getCustomerNumbers());
        // Same three-way rule as the personal-data arrays: null deletes ECN, non-empty is set, and
        // an empty array is ignored.
        if (customerNumber == null) {
            updateSegsToDelete("ECN", segsInRequest,
                            segsToDelete);
        } else if (customerNumber != null && customerNumber.length > 0) {
            profileInformation.setCustomerNumber(customerNumber);
        }

        // Payment - Cards and Bank Accounts - optional
        final Payment payment = adaptPaymentRequest(details, segsInRequest, segsToDelete);
        if (payment != null) {
            profileInformation.setPaiment(payment);
        }

        // Prospect Ranking - optional
        final ProfileInformation_prospectRanking prospectRanking = adaptProspectRankingRequest(details
                        .getProspectRanking());
        // adaptProspectRankingRequest returns null when no category adapts, which schedules PRK
        // deletion.
        if (prospectRanking == null) {
            updateSegsToDelete("PRK", segsInRequest,
                            segsToDelete);
        } else {
            profileInformation.setProspectRanking(prospectRanking);
        }

        // Contact Means - optional
        final ContactMeans contactMeans = adaptContactMeansRequest(details, segsInRequest, segsToDelete);
        if (contactMeans != null) {
            profileInformation.setContactMeans(contactMeans);
        }

        ProfileLinkage profileLinkage = null;

        // For TRV profiles linked profiles are not adapted: an empty linkage holding only a
        // DummySegment is sent and PR is never scheduled for deletion. Other types use
        // adaptProfileLinkageRequest, which returns null only when getLinkedProfiles is null.
        if(details.getProfileType().equals("TRV")) {
            profileLinkage = new ProfileLinkage();
            profileLinkage.setDummy(new DummySegment());
        } else {
        // Linkage - optional
            profileLinkage  = adaptProfileLinkageRequest(details.getLinkedProfiles(),
                            segsInRequest, segsToDelete);
        }

        // Always true for TRV; for other types false only when the request carries no
        // linked-profiles object.
        if (profileLinkage != null) {
            profileInformation.setLinkage(profileLinkage);
        }

        // Price Scheme - optional
        final ProfileInformation_priceScheme[] priceScheme = adaptPriceSchemeRequest(details.getPriceSchemes());
        // Null here also covers price schemes that exist but none of which yield a reference, so
        // SF can be deleted even when schemes were sent.
        if (priceScheme == null) {
            updateSegsToDelete("SF", segsInRequest,
                            segsToDelete);
        } else if (priceScheme != null && priceScheme.length > 0) {
            profileInformation.setPriceScheme(priceScheme);
        }

        // Always non-null, with the dummy set and whichever optional parts adapted.
        return profileInformation;
    }

    /**
     * Builds ownership only when an owner office can be adapted from the additional info.
     */
    private static ProfileOwnership adaptProfileOwnershipRequest(final Details.AdditionalInfo additionalInfo,
                    final CSConnectorContext csConnectorContext) {

        // No additional info means no ownership group and no deletion request.
        if (additionalInfo == null) {
            return null;
        }

        ProfileOwnership result = null;
        AdditionalBusinessSourceInformation keyAccountantOffice = null;
        ContactInformation[] contact = null;
        
        final AdditionalBusinessSourceInformation ownerOffice = AdapterRequestUtility.adaptOwnerOffice(additionalInfo,
                        csConnectorContext, false);

        // Key accountant office and owner contact depend on the owner office; without it both are
        // ignored even if present in additionalInfo.
        if (ownerOffice != null) {
            result = new ProfileOwnership();
            result.setOwnerOffice(ownerOffice);

            keyAccountantOffice = AdapterRequestUtility.adaptKeyAccountantOffice(additionalInfo);
            if (keyAccountantOffice != null) {
                result.setKeyAccounterOffice(keyAccountantOffice);
            }

            contact = AdapterRequestUtility.adaptOwnerContact(additionalInfo);
            // An empty contact array is not set.
            if (contact != null && contact.length > 0) {
                result.setContact(contact);
            }
        }

        // Null when either additionalInfo is null or no owner office adapted.
        return result;
    }

    /**
     * Converts customer numbers into grammar entries; customerNumbers must be non-null.
     */
    private static ProfileInformation_customerNumber[] adaptCustomerNumberRequest(
                    final Details.CustomerNumbers customerNumbers) {

        // A zero count returns null so the caller schedules ECN deletion.
        final int numberOfCustomers = customerNumbers.getSize(true);
        if (numberOfCustomers == 0) {
            return null;
        }

        ProfileInformation_customerNumber[] result = null;
        ProfileInformation_customerNumber customerNumber = null;
        ItemReferencesAndVersions itemReferencesAndVersions = null;
        StructuredPeriodInformation structuredPeriodInformation = null;

        // Sized to the count; items that are null or whose number info adapts to null leave
        // trailing null slots.
        result = new ProfileInformation_customerNumber[numberOfCustomers];

        int i = 0;
        final Iterator iter = customerNumbers.getItems();
        while (iter.hasNext()) {
            final CustomerNumber item = (CustomerNumber) iter.next();
            if (item != null) {
                customerNumber = new ProfileInformation_customerNumber();

                // Validity is adapted only for items whose customer number info adapted.
                itemReferencesAndVersions = AdapterRequestUtility.adaptCustomerNumberInfo(item);
                if (itemReferencesAndVersions != null) {
                    customerNumber.setCustomerNumberInfo(itemReferencesAndVersions);
                    structuredPeriodInformation = AdapterRequestUtility.adaptValidityDate(item.getValidity());
                    if (structuredPeriodInformation != null) {
                        customerNumber.setValidityDate(structuredPeriodInformation);
                    }

                    // Entries are packed from the front in input order.
                    result[i] = customerNumber;
                    i++;
                }
            }
        }

        // Non-null whenever the count is positive, even if no entry adapted.
        return result;
    }

    /**
     * Groups bank accounts and cards; always returns a Payment, so the caller never drops the
     * group.
     */
    private static Payment adaptPaymentRequest(final Details details, final MsgCtxt.Segs segsInRequest,
                    final ArrayList segsToDelete) throws ProfileException {

        Payment result = new Payment();

        // Each returned Payment carries a DummySegment even when neither list is set.
        result.setDummy(new DummySegment());

        final Payment_bankAccount[] bankAccounts = adaptBankAccountRequest(details
                        .getBankAccounts());
        // BA is deleted only when the bank-account count is zero; an empty array is ignored.
        if (bankAccounts == null) {
            updateSegsToDelete("BA", segsInRequest, segsToDelete);
        } else if (bankAccounts != null && bankAccounts.length > 0) {
            result.setBankAccount(bankAccounts);
        }

        final Payment_card[] cards = adaptCardRequest(details.getCards());
        // CUC follows the same rule for cards.
        if (cards == null) {
            updateSegsToDelete("CUC", segsInRequest, segsToDelete);
        } else if (cards != null && cards.length > 0) {
            result.setCard(cards);
        }      

        // Non-null in every case.
        return result;
    }

    /**
     * Converts bank accounts; an entry is kept only when both bank and account identification
     * adapt.
     */
    private static Payment_bankAccount[] adaptBankAccountRequest(final Details.BankAccounts bankAccounts) {
        final int numberOfBankAccounts = bankAccounts.getSize(true);
        // A zero count returns null, which schedules BA deletion.
        if (numberOfBankAccounts == 0) {
            return null;
        }

        Payment_bankAccount[] result = null;
        Payment_bankAccount bankAccount = null;
        FinancialInstitutionInformation financialInstitutionInformation = null;
        AccountIdentification accountIdentification = null;
        StructuredPeriodInformation structuredPeriodInformation = null;
        ActionIdentification[] actionIdentification = null;

        // Sized to the count; rejected items leave trailing null slots.
        result = new Payment_bankAccount[numberOfBankAccounts];

        int i = 0;
        final Iterator iter = bankAccounts.getItems();
        while (iter.hasNext()) {
            final BankAccount item = (BankAccount) iter.next();
            if (item != null) {
                // Reset per item so a previous iteration's object is never reused.
                bankAccount = null;
                financialInstitutionInformation = AdapterRequestUtility.adaptBank(item);
                accountIdentification = AdapterRequestUtility.adaptAccount(item);

                // Both parts are required. Example: an account whose bank adapts but whose account
                // identification does not is skipped entirely.
                if (accountIdentification != null && financialInstitutionInformation != null) {
                    bankAccount = new Payment_bankAccount();
                    bankAccount.setBank(financialInstitutionInformation);
                    bankAccount.setAccount(accountIdentification);

                    // Direct-debit validity is attached only when the direct-debit flag is true;
                    // otherwise any validity on the item is ignored.
                    if (item.getDirectDebit() != false) {
                        structuredPeriodInformation = AdapterRequestUtility.adaptValidityDate(item
                                        .getDirectDebitValidity());
                        if (structuredPeriodInformation != null) {
                            bankAccount.setDirectDebit(structuredPeriodInformation);
                        }
                    }

                    // The preferred flag becomes the usage context; a null adaptation leaves it
                    // unset.
                    actionIdentification = AdapterRequestUtility.adaptUsageContext(item.getIsPreferred());
                    if (actionIdentification != null) {
                        bankAccount.setUsageContext(actionIdentification);
                    }

                    // Only fully adapted accounts are stored, packed in input order.
                    result[i] = bankAccount;
                    i++;
                }
            }
        }
        // Non-null whenever the count is positive.
        return result;
    }

    /**
     * Converts cards; an entry is kept only when its card info adapts.
     */
    private static Payment_card[] adaptCardRequest(final Details.Cards cards) throws ProfileException {
        final int numberOfCards = cards.getSize(true);
        // A zero count returns null so the caller schedules CUC deletion.
        if (numberOfCards == 0) {
            return null;
        }

        Payment_card[] result = null;
        Payment_card card = null;
        CustomerCard customerCard = null;
        StructuredPeriodInformation structuredPeriodInformation = null;
        ActionIdentification[] actionIdentification = null;

        // Sized to the count, with possible trailing null slots for skipped cards.
        result = new Payment_card[numberOfCards];

        int i = 0;
        final Iterator iter = cards.getItems();
        while (iter.hasNext()) {
            final Card item = (Card) iter.next();
            if (item != null) {
                card = null;
                customerCard = AdapterRequestUtility.adaptCardInfo(item);
                if (customerCard != null) {
                    card = new Payment_card();
                    card.setCardInfo(customerCard);
                    // The card validity period comes from the signature-on-file validity date.
                    structuredPeriodInformation = AdapterRequestUtility.adaptValidityDate(item
                                    .getSignatureOnFileValidityDate());
                    if (structuredPeriodInformation != null) {
                        card.setValidityDate(structuredPeriodInformation);
                    }

                    // The preferred flag maps to a usage context, as for bank accounts and
                    // addresses.
                    actionIdentification = AdapterRequestUtility.adaptUsageContext(item.getIsPreferred());
                    if (actionIdentification != null) {
                        card.setUsageContext(actionIdentification);
                    }

                    // Stored packed in input order.
                    result[i] = card;
                    i++;
                }
            }
        }
        // Non-null whenever the count is positive.
        return result;
    }

    /**
     * Builds the prospect ranking around its category; prospectRanking is passed on to the utility
     * without a null check here.
     */
    private static ProfileInformation_prospectRanking adaptProspectRankingRequest(
                    final Details.ProspectRanking prospectRanking) {
        
        ProfileInformation_prospectRanking result = null;
        StatusDetails statusDetails = null;
        CommunicationContact communicationContact = null;
        
        statusDetails = AdapterRequestUtility.adaptProspectCategory(prospectRanking);
        // The sales channel is adapted only when a category exists, so a sales channel alone
        // yields null and PRK deletion.
        if (statusDetails != null) {
            result = new ProfileInformation_prospectRanking();
            result.setCategory(statusDetails);

            communicationContact = AdapterRequestUtility.adaptSalesChannel(prospectRanking);
            if (communicationContact != null) {
                result.setSalesChannel(communicationContact);
            }
        }

        // Null or a ranking that has at least a category.
        return result;
    }

    /**
     * Groups addresses and phone/email contacts; always returns a ContactMeans with a
     * DummySegment.
     */
    private static ContactMeans adaptContactMeansRequest(final Details details, final MsgCtxt.Segs segsInRequest,
                    final ArrayList segsToDelete) throws ProfileMandatoryMissingException {

        ContactMeans result = new ContactMeans();
        result.setDummy(new DummySegment());

        final ContactMeans_address[] addresses = adaptAddressRequest(details.getAddresses());
        // AM is deleted only for a zero address count; an empty array is ignored.
        if (addresses == null) {
            updateSegsToDelete("AM", segsInRequest,
                            segsToDelete);
        } else if (addresses != null && addresses.length > 0) {
            result.setAddress(addresses);
        }
    
        final ContactMeans_phoneEmail[] phoneEmails = adaptPhoneEmailRequest(details.getContacts());
        // TA follows the same rule for phone and email contacts.
        if (phoneEmails == null) {
            updateSegsToDelete("TA", segsInRequest,
                            segsToDelete);
        } else if (phoneEmails != null && phoneEmails.length > 0) {
            result.setPhoneEmail(phoneEmails);
        }

        // Non-null in every case.
        return result;
    }

    /**
     * Converts addresses; an entry is kept only when its address info adapts.
     */
    private static ContactMeans_address[] adaptAddressRequest(final Details.Addresses addresses)
                    throws ProfileMandatoryMissingException {
        final int numberOfAddresses = addresses.getSize(true);
        // A zero count returns null so the caller schedules AM deletion.
        if (numberOfAddresses == 0) {
            return null;
        }

        ContactMeans_address[] result = null;
        ContactMeans_address contactMeans_address = null;
        StatusDetails checkStatus = null;
        ActionIdentification[] actionIdentification = null;
        // Fully qualified because the domain Address type is imported under the same simple name.
        amadeus.grammars.ProfileLeisure_CDP.structures.segments.Address address = null;

        // Sized to the count, with trailing null slots for skipped addresses.
        result = new ContactMeans_address[numberOfAddresses];

        int i = 0;
        final Iterator iter = addresses.getItems();
        while (iter.hasNext()) {
            final Address item = (Address) iter.next();
            if (item != null) {
                contactMeans_address = null;
                address = AdapterRequestUtility.adaptAddressInfo(item);
                if (address != null) {
                    contactMeans_address = new ContactMeans_address();
                    contactMeans_address.setAddressInfo(address);
                    // Validation status and usage context are optional and are set only when they
                    // adapt.
                    checkStatus = AdapterRequestUtility.adaptValidationStatus(item.getValidationStatus());
                    if (checkStatus != null) {
                        contactMeans_address.setCheckStatus(checkStatus);
                    }

                    actionIdentification = AdapterRequestUtility.adaptUsageContext(item.getIsPreferred());
                    if (actionIdentification != null) {
                        contactMeans_address.setUsageContext(actionIdentification);
                    }
                    // Stored packed in input order.
                    result[i] = contactMeans_address;
                    i++;
                }
            }
        }
        // Non-null whenever the count is positive.
        return result;
    }

    /**
     * Converts phone and email contacts; an entry is kept only when the phone/email info adapts.
     */
    private static ContactMeans_phoneEmail[] adaptPhoneEmailRequest(final Details.Contacts contacts)
                    throws ProfileMandatoryMissingException {
        final int numberOfContacts = contacts.getSize(true);
        // A zero count returns null so the caller schedules TA deletion.
        if (numberOfContacts == 0) {
            return null;
        }

        ContactMeans_phoneEmail[] result = null;
        ContactMeans_phoneEmail phoneEmail = null;
        PhoneAndEmailAddress phoneAndEmailAddress = null;
        ActionIdentification[] actionIdentification = null;

        // Sized to the count, with trailing null slots for skipped contacts.
        result = new ContactMeans_phoneEmail[numberOfContacts];

        int i = 0;
        final Iterator iter = contacts.getItems();
        while (iter.hasNext()) {
            final Contact item = (Contact) iter.next();
            if (item != null) {
                phoneEmail = null;

                // The usage context below is adapted only for contacts whose phone/email info
                // adapted.
                phoneAndEmailAddress = AdapterRequestUtility.adaptPhoneAndEmailAddress(item);
                if (phoneAndEmailAddress != null) {
                    phoneEmail = new ContactMeans_phoneEmail();
                    phoneEmail.setPhoneEmailInfo(phoneAndEmailAddress);

                    actionIdentification = AdapterRequestUtility.adaptUsageContext(item.getIsPreferred());
                    if (actionIdentification != null) {
                        phoneEmail.setUsageContext(actionIdentification);
                    }

                    // Stored packed in input order.
                    result[i] = phoneEmail;
                    i++;
                }
            }
        }

        // Non-null whenever the count is positive.
        return result;
    }

    /**
     * Builds the linkage group for non-TRV profiles. It returns null only when linkedProfiles is
     * null, and then no PR deletion is requested.
     */
    private static ProfileLinkage adaptProfileLinkageRequest(final Details.LinkedProfiles linkedProfiles,
                    final MsgCtxt.Segs segsInRequest, final ArrayList segsToDelete) throws ProfileMandatoryMissingException {

        ProfileLinkage result = null;
        ProfileLinkage_linkageWithProfileID[] linkageWithProfileID = null;
        ProfileLinkage_linkageWithName[] linkageWithName = null;
        // These flags record whether each list came back null or empty, so PR is deleted only when
        // both did.
        boolean linkageWithProfileIDIsEmpty = false;
        boolean linkageWithNameIsEmpty = false;

        if (linkedProfiles == null) {
            return null;
        }

        result = new ProfileLinkage();
        result.setDummy(new DummySegment());

        linkageWithProfileID = adaptLinkageWithProfileIDRequest(linkedProfiles.getProfileIDs());
        // Emptiness is judged by array length, which equals the input count rather than the number
        // of adapted entries.
        if (linkageWithProfileID != null && linkageWithProfileID.length > 0) {
            result.setLinkageWithProfileID(linkageWithProfileID);
        } else {
            linkageWithProfileIDIsEmpty = true;
        }

        linkageWithName = adaptLinkageWithNameRequest(linkedProfiles.getProfileNames());
        if (linkageWithName != null && linkageWithName.length > 0) {
            result.setLinkageWithName(linkageWithName);
        } else {
            linkageWithNameIsEmpty = true;
        }

        // Example: no profile IDs and no names means both flags are true, so "PR" is added if Segs
        // report it.
        if (linkageWithProfileIDIsEmpty && linkageWithNameIsEmpty) {
            updateSegsToDelete("PR", segsInRequest, segsToDelete);
        }

        // Non-null here even when both lists were empty, with only the DummySegment set.
        return result;
    }

    /**
     * Converts ID-based links; both the profile id and the relationship must adapt for an entry to
     * be kept.
     */
    private static ProfileLinkage_linkageWithProfileID[] adaptLinkageWithProfileIDRequest(
                    final Details.LinkedProfiles.ProfileIDs profileIDs) {
        final int numOfProfileIDs = profileIDs.getSize(true);
        // A zero count returns null, which counts as empty in the caller.
        if (numOfProfileIDs == 0) {
            return null;
        }

        ProfileLinkage_linkageWithProfileID profileLinkage_linkageWithProfileID = null;
        ItemReferencesAndVersions profileID = null;
        Relationship relationship = null;
        // Sized to the count; skipped items leave trailing null slots.
        final ProfileLinkage_linkageWithProfileID[] result = new ProfileLinkage_linkageWithProfileID[numOfProfileIDs];
        int i = 0;

        final Iterator iter = profileIDs.getItems();
        while (iter.hasNext()) {
            final RelationshipWithID item = (RelationshipWithID) iter.next();
            if (item != null) {
                profileLinkage_linkageWithProfileID = null;

                profileID = AdapterRequestUtility.adaptItemReferencesAndVersions(item);
                relationship = AdapterRequestUtility.adaptRelationship(item.getRelationshipCode());
                // Example: an item whose relationship code does not adapt is dropped even if its
                // id is valid.
                if (profileID != null && relationship != null) {
                    profileLinkage_linkageWithProfileID = new ProfileLinkage_linkageWithProfileID();
                    profileLinkage_linkageWithProfileID.setProfileId(profileID);
                    profileLinkage_linkageWithProfileID.setRelationshipWithPid(relationship);
                    result[i] = profileLinkage_linkageWithProfileID;
                    i++;
                }
            }
        }
        
        // Non-null whenever the count is positive.
        return result;
    }

    /**
     * Converts name-based links under the same rule: both the name and the relationship must
     * adapt.
     */
    private static ProfileLinkage_linkageWithName[] adaptLinkageWithNameRequest(
                    final Details.LinkedProfiles.ProfileNames profileNames)
                    throws ProfileMandatoryMissingException {
        final int numOfProfileNames = profileNames.getSize(true);
        if (numOfProfileNames == 0) {
            // A zero count returns null, which counts as empty in the caller.
            return null;
        }

        ProfileLinkage_linkageWithName profileLinkage_linkageWithName = null;
        TravellerInformation name = null;
        Relationship relationship = null;
        // Sized to the count, with trailing null slots for skipped names.
        final ProfileLinkage_linkageWithName[] result = new ProfileLinkage_linkageWithName[numOfProfileNames];
        int i = 0;

        final Iterator iter = profileNames.getItems();
        while (iter.hasNext()) {
            final RelationshipWithName item = (RelationshipWithName) iter.next();
            if (item != null) {
                profileLinkage_linkageWithName = null;

                name = AdapterRequestUtility.adaptLinkageWithNameTravellerInformation(item);
                relationship = AdapterRequestUtility.adaptRelationship(item.getRelationshipCode());
                // Items missing either part are skipped silently.
                if (name != null && relationship != null) {
                    profileLinkage_linkageWithName = new ProfileLinkage_linkageWithName();
                    profileLinkage_linkageWithName.setName(name);
                    profileLinkage_linkageWithName.setRelationshipWithName(relationship);
                    result[i] = profileLinkage_linkageWithName;
                    i++;
                }
            }
        }

        // Non-null whenever the count is positive.
        return result;
    }

    /**
     * Converts price schemes using getSize without a flag and an Enumeration. The array is created
     * only when the first scheme adapts, so if none adapts the result stays null.
     */
    private static ProfileInformation_priceScheme[] adaptPriceSchemeRequest(
                    final Details.PriceSchemes priceSchemes) {
        
        final int numberOfPriceSchemes = priceSchemes.getSize();
        // Zero schemes return null, which schedules SF deletion.
        if (numberOfPriceSchemes == 0) {
            return null;
        }

        ProfileInformation_priceScheme[] result = null;
        ProfileInformation_priceScheme priceScheme = null;
        TicketingPriceScheme ticketingPriceScheme = null;
        TransferIndicator transferIndicator = null;
        // Guards the lazy allocation so the array is created exactly once, on the first adapted
        // scheme.
        boolean initResult = true;

        int i = 0;
        final Enumeration iter = priceSchemes.getElements();

        while (iter.hasMoreElements()) {
            final PriceScheme item = (PriceScheme) iter.nextElement();
            // Schemes with a null or empty reference are skipped before any adaptation. Example:
            // two schemes both with empty references return null and cause SF deletion.
            if (item != null && item.getReference() != null && item.getReference().length() > 0) {
                priceScheme = null;

                final String referenceNumber = AdapterRequestUtility.adaptPriceSchemeReference(item.getReference());
                // The adapted reference must be non-null, since length is called on it; an empty
                // one skips the scheme.
                if (referenceNumber.length() > 0) {
                    priceScheme = new ProfileInformation_priceScheme();

                    // The product name becomes the application name of the ticketing price scheme.
                    final String applicationName = AdapterRequestUtility.adaptApplicationName(item.getProductName());
                    ticketingPriceScheme = new TicketingPriceScheme();
                    ticketingPriceScheme.setApplicationName(applicationName);
                    ticketingPriceScheme.setReferenceNumber(referenceNumber);
                    priceScheme.setPriceSchemeReference(ticketingPriceScheme);

                    // Optional
                    final String transfer = AdapterRequestUtility.adaptTransferIndicator(item.getTransferIndicator());
                    // The transfer indicator is optional and is added only when it adapts to a
                    // non-empty string.
                    if (transfer != null && transfer.length() > 0) {
                        transferIndicator = new TransferIndicator();
                        transferIndicator.setTransferIndicatorData(transfer);
                        priceScheme.setTransferIndicator(transferIndicator);
                    }

                    if (initResult) {
                        initResult = false;
                        // Sized to the full scheme count, so skipped schemes leave trailing null
                        // slots.
                        result = new ProfileInformation_priceScheme[numberOfPriceSchemes];
                    }
                    // Stored packed in input order.
                    result[i] = priceScheme;
                    i++;
                }
            }
        }
        // Null when no scheme adapted, otherwise an array with possibly trailing nulls.
        return result;
    }

    /**
     * Add the segment to the segsToDelete list if it exists in the segments of the request. This allows
     * us to use element management to delete the segment from the profile.
     * @param segmentId     segment identifier
     * @param segsInRequest segments of the request
     * @param segsToDelete  list of segments to delete
     */
    private static void updateSegsToDelete(final String segmentId, final MsgCtxt.Segs segsInRequest,
                    final ArrayList segsToDelete) {
        // Add the segment if there is a MsgCtxt saved off and the segs contains an item (segment) with segmentId
        if (segsInRequest != null && segsInRequest.getItem(segmentId).getExists()) {
            // getItem must return non-null for each code passed here, since getExists is called on
            // it directly. Each code reaches this method at most once per request, so the list
            // holds no duplicates.
            segsToDelete.add(segmentId);
        }
    }

    /* ====================================== RESPONSE ADAPTER ============================================= */

    /**
     * Adapt errors and Profile Identifier into the Details field.
     * @param updateProfileResponse update profile response
     * @param details               profile details
     * @return the updated Details
     * @throws ProfileCSXException as a generic adapter exception
     */
    public static Details adaptUpdateProfileResponse(final UpdateTravelerProfileResponse2 updateProfileResponse,
                    final Details details) throws ProfileCSXException {

        // Folds the update response into Details: either the adapted error is thrown, or the
        // identifier is replaced.
        Identifier identifier = null;
        CSXError csxError = null;

        // Aliases the caller's object, so the identifier change below is visible to the caller and
        // the same instance is returned.
        final Details result = details;

        final ErrorGroup errorGroup = updateProfileResponse.getErrorInReponse();

        // An error group takes priority; when one is present the identifier is never updated,
        // whatever the error adapts to.
        if (errorGroup != null) {
            csxError = AdapterResponseUtility.adaptError(errorGroup);
            // When the error group adapts to null, the method returns details unchanged without
            // throwing.
            if (csxError != null) {
                // The log message includes the adapted CSX error code.
                throw new ProfileCSXException(csxError, new ErrorLogLevel(ProfileRetrieveAdapter.class,
                                "Unable to adapt Update Profile Response.  CSX error:" + csxError.getCode(), 0, 2));
            }
        } else { 
            // Replaces the request's identifier with one adapted from the response's profile id,
            // so later calls carry the returned reference.
            identifier = AdapterResponseUtility.adaptProfileId(updateProfileResponse.getInitProfileId());
            result.setIdentifier(identifier);
        }

        // The same Details instance that was passed in.
        return result;
    }

}
