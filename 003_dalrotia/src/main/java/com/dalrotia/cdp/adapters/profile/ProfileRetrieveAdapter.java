package com.dalrotia.cdp.adapters.profile;

import amadeus.grammars.ProfileLeisure_CDP.structures.composites.AccountHolderIdentification;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.AddressDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.AddressUsage;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.CardNumber;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.CardOriginator;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.CardValidity;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.CountrySubEntityDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.DocumentInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.EmploymentCategory;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.Holder;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.InstitutionIdentification;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.LocationIdentification;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.MaritalStatusDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.OriginatorDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.StructuredDateTimeInformationComposite;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.StructuredTelephoneNumber;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.UniqueIdDescription;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.ValidityDates;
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
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.RetrieveTravelerProfileResponse_address;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.RetrieveTravelerProfileResponse_bankAccount;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.RetrieveTravelerProfileResponse_card;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.RetrieveTravelerProfileResponse_catalogHandout;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.RetrieveTravelerProfileResponse_customerNumber;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.RetrieveTravelerProfileResponse_phoneEmail;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.RetrieveTravelerProfileResponse_prospectRanking;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.RetrieveTravelerProfileResponse_travelerChildren;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.RetrieveTravelerProfileResponse_travelerDetail;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrieveTravelerProfileQuery;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrieveTravelerProfileQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrieveTravelerProfileResponse;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrieveTravelerProfileResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ActionIdentification;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.AdditionalBusinessSourceInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CommunicationContact;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ContactInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CountryInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.CustomerCard;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.DocumentInformationDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ElementManagementSegment;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.EmploymentDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.FinancialInstitutionInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.FreeTextInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.Hobby;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ItemReferencesAndVersions;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.PersonDemographicInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.PhoneAndEmailAddress;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.Privacy;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.StatusDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.StructuredDateTimeInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.StructuredPeriodInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.TransferIndicator;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.TravelChoiceRule;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.TravellerDocumentInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.UserPreferences;

import com.dalrotia.cdp.adapters.profile.validation.ProfileMandatoryValidator;
import com.dalrotia.cdp.domain.profile.CSXError;
import com.dalrotia.cdp.domain.profile.Details;
import com.dalrotia.cdp.domain.profile.Identifier;
import com.dalrotia.cdp.domain.profile.traveller.Address;
import com.dalrotia.cdp.domain.profile.traveller.Bank;
import com.dalrotia.cdp.domain.profile.traveller.BankAccount;
import com.dalrotia.cdp.domain.profile.traveller.BirthDate;
import com.dalrotia.cdp.domain.profile.traveller.Card;
import com.dalrotia.cdp.domain.profile.traveller.Children;
import com.dalrotia.cdp.domain.profile.traveller.Contact;
import com.dalrotia.cdp.domain.profile.traveller.Country;
import com.dalrotia.cdp.domain.profile.traveller.CustomerNumber;
import com.dalrotia.cdp.domain.profile.traveller.CustomizableCategory;
import com.dalrotia.cdp.domain.profile.traveller.Document;
import com.dalrotia.cdp.domain.profile.traveller.Employment;
import com.dalrotia.cdp.domain.profile.traveller.Language;
import com.dalrotia.cdp.domain.profile.traveller.OwnerContact;
import com.dalrotia.cdp.domain.profile.traveller.PriceScheme;
import com.dalrotia.cdp.domain.profile.traveller.RelationshipWithID;
import com.dalrotia.cdp.domain.profile.traveller.RelationshipWithName;
import com.dalrotia.cdp.domain.profile.traveller.TripType;
import com.dalrotia.cdp.domain.profile.traveller.ValidityDate;
import com.dalrotia.cdp.services.ejb.profile.ProfileCSXException;
import com.dalrotia.cdp.services.ejb.profile.ProfileMandatoryMissingException;
import com.dalrotia.cdp.services.ejb.profile.ProfileNotFoundException;
import com.dalrotia.cdp.services.ejb.profile.logging.ErrorLogLevel;

import java.util.ArrayList;

/**
 * Adapter used to prepare a request for the retrieve operations of the profile
 * service and to map the response to the appropriate classes used by the Cdp.  There are
 * separate methods for the Retrieve and the Retrieve 2 operations.
 */
public class ProfileRetrieveAdapter
{
    /**
     * The class has only static methods, and this private constructor prevents instances.
     */
    private ProfileRetrieveAdapter()
    {
    }

    /**
     * Method used to prepare the request to be sent to Profile Retrieve.
     *
     * @param recordLocator Record locator of the profile we intend to retrieve.
     * @return request for the Profile service.
     * @throws ProfileMandatoryMissingException Error thrown when one of the mandatory fields for profile retrieve is
     * missing.
     */
    public static RetrieveTravelerProfileQuery adaptGetProfileRequest(
            final String recordLocator) throws ProfileMandatoryMissingException
    {
        // Check if mandatory fields are set.  If not throw an exception.
        ProfileMandatoryValidator.validateForProfileRetrieve(recordLocator);

        // Prepare the request.
        RetrieveTravelerProfileQuery result = new RetrieveTravelerProfileQuery();

        // Set the message encoding.
        result.setMsgEncoding(AdapterRequestUtility.getMsgEncoding());

        // Set the profile ID.
        ItemReferencesAndVersions profileId = result.getInitProfileId();
        // Retrieve 1 takes its id object from getInitProfileId, while Retrieve 2 builds a new one.
        // Both store it with setProfileId.
        profileId.setUniqueReference(recordLocator);
        result.setProfileId(profileId);

        // Set the output qualifier.
        ElementManagementSegment ems = new ElementManagementSegment();
        // The output qualifier is a one-element array holding a single segment named "FLV".
        // Retrieve 2 sends the same value, so keep the two in step.
        ems.setSegmentName("FLV");
        ElementManagementSegment[] elementManagementSegment = {ems};
        result.setOutputQualifier(elementManagementSegment);

        // Method ended successfully.  Return request.
        return result;
    }

    /**
     * Method used to prepare the request to be sent to Profile Retrieve 2.  This is the same
     * method as the one used on Retrieve, but one of the objects differ and that is why we need
     * a second adaptGetProfileRequest method.
     *
     * @param recordLocator Record locator of the profile we intend to retrieve.
     * @return CSX request for the Profile service.
     * @throws ProfileMandatoryMissingException Error thrown when one of the mandatory fields for profile retrieve is
     * missing.
     */
    public static RetrieveTravelerProfileQuery2 adaptGetProfileRequest2(
            final String recordLocator) throws ProfileMandatoryMissingException
    {
        // Check if mandatory fields are set.
        ProfileMandatoryValidator.validateForProfileRetrieve(recordLocator);

        // Prepare the request
        RetrieveTravelerProfileQuery2 result = new RetrieveTravelerProfileQuery2();

        // Set the message encoding.
        result.setMsgEncoding(AdapterRequestUtility.getMsgEncoding());

        // Set the profile ID.
        ItemReferencesAndVersions profileId = new ItemReferencesAndVersions();
        profileId.setUniqueReference(recordLocator);
        result.setProfileId(profileId);

        // Set the output qualifier.
        ElementManagementSegment ems = new ElementManagementSegment();
        ems.setSegmentName("FLV");
        ElementManagementSegment[] elementManagementSegment = {ems};
        result.setOutputQualifier(elementManagementSegment);

        // Method ended successfully.  Return request.
        return result;
    }

    /**
     * Method used to convert the response (retrieve 2) from the service into a Details object.
     *
     * @param retrieveTravelerProfileResponse response from the Profile Get Profile.
     * @return CSX Details object representing the adapted response.
     * @throws ProfileCSXException Error thrown when parsing the message and a CSX error is returned.
     */
    public static Details adaptGetProfileResponse2(
            final RetrieveTravelerProfileResponse2 retrieveTravelerProfileResponse) throws ProfileCSXException
    {
        // Prepare return object.
        Details result = new Details();


        // If the response is null, return the empty result.
        if (retrieveTravelerProfileResponse == null)
        {
            // A null response yields an empty Details with no identifier rather than an exception.
            return result;
        }

        // Check if the response has an error.
        ErrorGroup errorGroup = retrieveTravelerProfileResponse.getErrorInReponse();

        // Unlike Retrieve 1, mapping continues after this block whenever nothing was thrown. An
        // error group whose error adapts to null, or whose code is 884, still produces a mapped
        // Details.
        if(errorGroup != null)
        {
            CSXError csxError = AdapterResponseUtility.adaptError(errorGroup);

            if (csxError != null)
            {
                // If the error is 13614, throw profile not found exception
                if (csxError.getCode().equals("13614"))
                {
                    // The not-found message uses the record locator echoed in the response, read
                    // through getInitProfileId, so even an error response is expected to carry the
                    // profile id.
                    String recLoc = retrieveTravelerProfileResponse.getInitProfileId().getInitUniqueReference();

                    throw new ProfileNotFoundException("Profile not found: " + recLoc, csxError);
                }
                // If the error is something other than 884, pass along the error.
                else if (!csxError.getCode().equals("884"))
                {
                    // Retrieve 2 lets error 884 through. No exception is thrown, the profile is
                    // still mapped from the same response, and the error itself is not kept in the
                    // result. Any code other than 884 and 13614 stops the mapping with
                    // ProfileCSXException.
                    throw new ProfileCSXException(csxError,
                            new ErrorLogLevel(ProfileRetrieveAdapter.class,
                                    "Unable to adapt Get Profile Response.  CSX error:" + csxError.getCode(), 0, 1));

                }
            }
        }

        // Adapt profile ID.
        Identifier identifier = AdapterResponseUtility.adaptProfileId(retrieveTravelerProfileResponse
                .getInitProfileId());

        // The identifier is set whenever nothing was thrown, independently of whether personal
        // data or profile information is present.
        result.setIdentifier(identifier);

        // Adapt the personalData.
        PersonalData personalData = retrieveTravelerProfileResponse.getPersonalData();
        if (personalData != null)
        {
            // Each absent group leaves its part of Details at the defaults Details starts with.
            adaptPersonalDataResponse(personalData, result);
        }

        // Adapt profile information.
        ProfileInformation profileInformation = retrieveTravelerProfileResponse.getProfileInfo();
        if(profileInformation != null)
        {
            adaptProfileInformationResponse(profileInformation, result);
        }

        // Return the object.
        return result;
    }

    /**
     * Method used to map the PersonalData response object to the Details class of the CDP.
     * @param personalData the PersonalData response object
     * @param result The CDP Details object where the response will be mapped to.
     */
    private static void adaptPersonalDataResponse(final PersonalData personalData, final Details result)
    {

        // Adapt the name.
        result.setName(AdapterResponseUtility.adaptTravellerInfo(personalData.getInitTravellerInfo()));

        // adapt the profile type
        result.setProfileType(personalData.getInitProfileType().getInitAttributeDetails().getInitAttributeType());

        // Adapt the letter salutation.
        FreeTextInformation freeTextInformation = personalData.getLetterSalutation();
        if (freeTextInformation != null)
        {
            result.setLetterSalutation(AdapterResponseUtility.adaptFreeTextInformation(freeTextInformation));
        }

        // Adapt the catalog handout.
        PersonalData_catalogHandout catalogHandout = personalData.getCatalogHandout();
        // In Retrieve 2 the description is read through mandatory accessors once the handout is
        // present, and the contact code is optional. Retrieve 1 treats the contact as mandatory
        // and the description as optional.
        if (catalogHandout != null)
        {
            // Adapt the catalog handout description.
            result.getCatalogHandout().setDescription(catalogHandout.getInitDocumentInfo().
                    getInitProcessDetails().getInitDescription());

            // Adapt the catalog handout contact code.
            CommunicationContact communicationContact = catalogHandout.getContact();
            if (communicationContact != null)
            {
                result.getCatalogHandout().setContactByCode(communicationContact.getInitCommunication().getInitChannel());
            }
        }

        // Adapt traveller details.
        PersonalData_travelerDetail travelerDetail = personalData.getTravelerDetail();
        if (travelerDetail != null)
        {
            // Adapt the gender code.
            PersonDemographicInformation personDemographicInformation = travelerDetail.getInitDemographicInfo();
            // Once the traveller detail is present, demographic info is read without a null check,
            // so the gender code is expected to be there.
            result.getTraveller().setGenderCode(personDemographicInformation.getInitGenderCode());

            // Adapt the marital status code.
            MaritalStatusDetails maritalStatusDetails = personDemographicInformation.getMaritalStatusDetails();
            if (maritalStatusDetails != null)
            {
                result.getTraveller().setMaritalStatusCode(maritalStatusDetails.getInitStatusCode());
            }

            // Adapt the special needs
            FreeTextInformation specialAnnotation = travelerDetail.getSpecialAnnotation();
            if (specialAnnotation != null)
            {
                String[] freeTextArray = specialAnnotation.getInitFreeText();
                // Only the first free-text line becomes special needs. Later lines are dropped,
                // and an empty array leaves special needs unset. getInitFreeText must return a
                // non-null array.
                if (freeTextArray.length > 0)
                {
                    result.getTraveller().setSpecialNeeds(freeTextArray[0]);
                }
            }

            // Adapt the birth date.
            StructuredDateTimeInformation structuredDateTimeInformation = travelerDetail.getBirthDate();
            if (structuredDateTimeInformation != null)
            {
                result.getTraveller().setBirthDate(AdapterResponseUtility.adaptBirthDate(structuredDateTimeInformation));
            }

            // Adapt the country (citizenship).
            CountryInformation[] countryInformation = travelerDetail.getCitizenship();
            if (countryInformation != null)
            {
                result.getTraveller().getCountries().setList(adaptCountryInformationResponse(countryInformation));
            }

            // Adapt the language (spoken).
            UserPreferences[] userPreferences = travelerDetail.getLanguageSpoken();
            if (userPreferences != null)
            {
                result.getTraveller().getLanguages().setList(adaptLanguageSpokenResponse(userPreferences));
            }

            // Adapt traveler children.
            PersonalData_travelerDetail_travelerChildren travelerChildren = travelerDetail.getTravelerChildren();
            // Once the children group is present, the number of children is read through mandatory
            // accessors and always set. Birth dates are set only when their array is present, each
            // at the index of its source entry.
            if (travelerChildren != null)
            {
                // Adapt the number of children.
                result.getTraveller().getChildren().setNumberOfChildren(travelerChildren.getInitNumberOfChildren().getInitQuantityDetails().getInitNumberOfUnit());

                // Adapt the child(ren) birth date(s).
                StructuredDateTimeInformation[] structuredDateTimeInformations = travelerChildren.getChildBirthDate();
                if (structuredDateTimeInformations != null)
                {
                    ArrayList birthDatesList = new ArrayList();

                    for (int i = 0; i < structuredDateTimeInformations.length; i++)
                    {
                        birthDatesList.add(i, AdapterResponseUtility.adaptBirthDate(structuredDateTimeInformations[i]));
                    }

                    result.getTraveller().getChildren().getBirthDates().setList(birthDatesList);
                }
            }
        }

        // Adapt the privacy
        result.getPrivacy().setTransferData(new Boolean(true));
        // Transfer data has just been defaulted to true. The loop can only turn it off (on "T")
        // and can only turn adverts on (on "M"). With no privacy segments, the result is transfer
        // true and adverts left at the Details default.
        Privacy[] privacyInformation = personalData.getPrivacy();
        if (privacyInformation != null)
        {
            for (int i = 0; i<privacyInformation.length; i++)
            {
                String[] privacyIndicator = privacyInformation[i].getPrivacyIndicator();
                if (privacyIndicator != null)
                {
                    // Only the first indicator of each Privacy segment is examined, across all
                    // segments, and any later indicators in the same segment are ignored. Retrieve
                    // 1 instead reads every indicator of its single Privacy segment.
                    if (privacyIndicator[0].equals("M"))
                    {
                        result.getPrivacy().setReceiveAdverts(new Boolean(true));
                    }
                    else if (privacyIndicator[0].equals("T"))
                    {
                        result.getPrivacy().setTransferData(new Boolean(false));
                    }
                }
            }
        }

        // Adapt the traveler occupation data
        EmploymentDetails employmentDetails = personalData.getTravellerOccupation();
        if (employmentDetails != null)
        {
            // Adapt the employer description.
            EmploymentCategory employmentCategory = employmentDetails.getEmploymentCategory();
            // Retrieve 2 fills the existing Employment object in place and reads the description
            // through the mandatory accessor once the category is present. Retrieve 1 builds a new
            // Employment instead.
            if (employmentCategory != null)
            {
                result.getEmployment().setEmployerDescription(employmentCategory.getInitEmploymentCategoryDescription());
            }

            // Adapt the job description.
            String occupation = employmentDetails.getOccupation();
            if (occupation != null)
            {
                result.getEmployment().setJobDescription(occupation);
            }
        }

        // Adapt the documentInformation list.
        PersonalData_documentInfo[] documentInformation = personalData.getDocumentInfo();
        if (documentInformation != null)
        {
            ArrayList documents = new ArrayList();
            for (int i=0; i<documentInformation.length; i++)
            {
                Document document = new Document();

                // Adapt the travel document information.
                TravellerDocumentInformation documentInfo = documentInformation[i].getInitDocumentInfo();
                // Retrieve 2 reads both the type and the number through mandatory accessors.
                // Retrieve 1 treats the number as optional.
                document.setTypeCode(documentInfo.getInitDocumentInformation().
                        getInitTypeOfDocument());
                document.setNumber(documentInfo.getInitDocumentInformation().getInitDocumentNumber());

                // Adapt document issue place.
                String locationCode = documentInfo.getInitDocumentInformation().getLocationCode();
                if (locationCode != null)
                {
                    document.setIssuePlace(locationCode);
                }

                // Adapt document issue country.
                String countryCode = documentInfo.getInitDocumentInformation().getCountryCode();
                // The issue country is set only when a code is present. Retrieve 1 always creates
                // a Country, using the code from the mandatory accessor.
                if (countryCode != null)
                {
                    Country country  = new Country();
                    country.setCode(countryCode);
                    document.setIssueCountry(country);
                }

                // Adapt the document validity dates.
                ValidityDates validityDates = documentInfo.getDatesOfValidity();
                if (validityDates != null)
                {
                    ValidityDate dsValidityDate = new ValidityDate();
                    // The begin date comes from the mandatory issue date, so a validity always has
                    // a begin once the dates group exists. The end date is set only when an
                    // expiration date is present.
                    dsValidityDate.setBegin(AdapterResponseUtility.adaptDate(validityDates.getInitIssueDate()));

                    // Adapt the expiration date.
                    String expirationDate = validityDates.getExpirationDate();
                    if (expirationDate != null)
                    {
                        dsValidityDate.setEnd(AdapterResponseUtility.adaptDate(expirationDate));
                    }

                    document.setValidity(dsValidityDate);
                }

                // Adapt valid for country array
                CountryInformation[] countryInformation = documentInformation[i].getValidForCountry();
                // A null valid-for-country array still yields a one-entry list holding an empty
                // Country. A non-null but empty array yields an empty list. The needed-for-country
                // list is replaced in both cases.
                ArrayList countries = new ArrayList();
                if (countryInformation != null)
                {
                    for (int j=0; j<countryInformation.length; j++)
                    {
                        Country country = new Country();
                        country.setCode(countryInformation[j].getInitCode());
                        countries.add(j, country);
                    }
                }
                else
                {
                    // If there is no country info, still create the list with an empty country
                    Country country = new Country();
                    countries.add(0, country);
                }
                document.getNeededForCountry().setList(countries);

                documents.add(i, document);
            }
            result.getDocuments().setList(documents);
        }

        //adapt the categories (trip types and Hobbies)
        TravelChoiceRule[] categoryInfo = personalData.getTripPreference();
        if(categoryInfo!=null)
        {
            ArrayList freeCategories= new ArrayList();
            for(int i=0; i<categoryInfo.length; i++)
            {
                CustomizableCategory customizableCategory = new CustomizableCategory();

                // Each trip preference becomes one category: the ID comes from the trip category,
                // the type from the preference details, and the code from the preference
                // information. When the preference details are absent, the type is left unset.
                customizableCategory.setID(categoryInfo[i].getTripCategory());
                if (categoryInfo[i].getPreferenceInformationDetails() != null)
                {
                    customizableCategory.setType(categoryInfo[i].getPreferenceInformationDetails().getInformationType());
                }
                customizableCategory.setCode(categoryInfo[i].getPreferenceInformation());

                freeCategories.add( i ,customizableCategory);
            }

            result.getCategories().setList(freeCategories);

        }

        // In Retrieve 2, hobbies and trip types are not read from dedicated response fields. They
        // are derived from the category list built just above, so this block must stay after it.
        ArrayList hobbyList = new ArrayList();
        ArrayList tripTypeList = new ArrayList();

        // When the category list is null, the hobby and trip-type lists are not set at all. They
        // keep whatever Details starts with instead of becoming empty lists.
        if ((result.getCategories().getList() != null))
        {
            boolean isRemoveFromCatList = true;
            // Both calls receive the same live category list with isRemoveFromCatList set. The
            // hobby pass runs first, and the trip-type pass sees the list as the hobby pass leaves
            // it, so keep this order in mind when changing either call.
            ProfileRetrievePredefinedListAdapter.populateProfileHobbyList(hobbyList, result.getCategories().getList(),isRemoveFromCatList);
            ProfileRetrievePredefinedListAdapter.populateProfileTripTypeList(tripTypeList,result.getCategories().getList(),isRemoveFromCatList);

            result.getHobbies().setList(hobbyList);
            result.getTripTypes().setList(tripTypeList);
        }




    }

    /**
     * Method used to map the profileInformation response object to the Details class of the CDP.
     * @param profileInformation the ProfileInformation response object
     * @param result The CDP Details object where the response will be mapped to.
     */
    private static void adaptProfileInformationResponse(final ProfileInformation profileInformation,
                                                        final Details result)
    {
        // Adapt profile ownership.
        ProfileOwnership profileOwnership = profileInformation.getInitProfileOwnership();

        // Adapt creator office
        AdditionalBusinessSourceInformation creatorOffice = profileOwnership.getOwnerOffice();
        // The response's owner office fills the CDP creator office, and the key accounter office
        // below fills the CDP owner office. The owner office is read without a null check, so the
        // ownership group is expected always to carry it.
        result.getAdditionalInfo().setCreatorOffice(
                creatorOffice.getInitOriginatorDetails().getInitInHouseIdentification1());

        // Adapt owners office.
        AdditionalBusinessSourceInformation keyAccounterOffice = profileOwnership.getKeyAccounterOffice();
        if (keyAccounterOffice != null)
        {
            result.getAdditionalInfo().setOwnerOffice(
                    keyAccounterOffice.getInitOriginatorDetails().getInitInHouseIdentification1());
        }

        // Adapt owners contacts.
        ContactInformation[] contacts =  profileOwnership.getContact();
        if (contacts != null)
        {
            ArrayList ownerContacts = new ArrayList();
            for (int i=0; i<contacts.length; i++)
            {
                OwnerContact ownerContact = new OwnerContact();
                ownerContact.setCode(contacts[i].getInitCode());
                // The contact name is read through mandatory accessors, so each owner contact must
                // carry contact details.
                ownerContact.setName(contacts[i].getInitContactDetails().getInitName());

                ownerContacts.add(i, ownerContact);
            }
            result.getAdditionalInfo().getOwnerContacts().setList(ownerContacts);
        }

        // Adapt the annotation.
        FreeTextInformation freeTextInformation = profileInformation.getAnnotation();
        if (freeTextInformation != null)
        {
            result.setAnnotation(AdapterResponseUtility.adaptFreeTextInformation(freeTextInformation));
        }

        // Adapt the customer (frequent flyer) numbers.
        ProfileInformation_customerNumber[] customerNumberInfo = profileInformation.getCustomerNumber();
        if (customerNumberInfo != null)
        {
            ArrayList customerNumbers = new ArrayList();
            for (int i=0; i<customerNumberInfo.length; i++)
            {
                CustomerNumber customerNumber = new CustomerNumber();

                ItemReferencesAndVersions itemReferencesAndVersions = customerNumberInfo[i].getInitCustomerNumberInfo();
                // Adapt the customer number type.
                String typeCode = itemReferencesAndVersions.getInitReferenceType();
                customerNumber.setTypeCode(typeCode);

                // Flag #AC and #AP types as AGM customer numbers.
                if (typeCode.equals("#AC") || typeCode.equals("#AP"))
                {
                    // The AGM flag is a string: "1" for the two listed types and "0" for every
                    // other type. The type code must be non-null because equals is called on it.
                    // The Retrieve 1 customer-number mapping never sets this flag.
                    customerNumber.setIsAGMCustomerNumber("1");
                }
                else
                {
                    customerNumber.setIsAGMCustomerNumber("0");
                }

                // Adapt the customer number.
                customerNumber.setNumber(itemReferencesAndVersions.getInitUniqueReference());

                // Adapt the customer number description.
                UniqueIdDescription uniqueIdDescription = itemReferencesAndVersions.getIdSection();
                if (uniqueIdDescription != null)
                {
                    customerNumber.setDescription(uniqueIdDescription.getInitDescription());
                }

                // Adapt the validity date.
                StructuredPeriodInformation structuredPeriodInformation = customerNumberInfo[i].getValidityDate();
                if (structuredPeriodInformation != null)
                {
                    ValidityDate validityDate = new ValidityDate();

                    // Begin date
                    StructuredDateTimeInformationComposite beginDateTime = structuredPeriodInformation.
                            getBeginDateTime();
                    if (beginDateTime != null)
                    {
                        validityDate.setBegin(AdapterResponseUtility.adaptDate(beginDateTime));
                    }

                    // End date
                    StructuredDateTimeInformationComposite endDateTime = structuredPeriodInformation.
                            getEndDateTime();
                    if (endDateTime != null)
                    {
                        validityDate.setEnd(AdapterResponseUtility.adaptDate(endDateTime));
                    }

                    customerNumber.setValidity(validityDate);
                }

                customerNumbers.add(i, customerNumber);
            }
            result.getCustomerNumbers().setList(customerNumbers);
        }

        // The payment group (getInitPaiment) is read without a null check, as are the contact
        // means and linkage groups further down. Profile information is therefore expected to
        // carry all three, even when they hold no entries.
        Payment paymentInfo = profileInformation.getInitPaiment();
        // Adapt the bank accounts.
        Payment_bankAccount[] bankAccountInfo = paymentInfo.getBankAccount();
        if (bankAccountInfo != null)
        {
            ArrayList bankAccounts = new ArrayList();
            for (int i=0; i<bankAccountInfo.length; i++)
            {
                BankAccount bankAccount = new BankAccount();

                FinancialInstitutionInformation financialInstitutionInformation = bankAccountInfo[i].getInitBank();

                // Adapt the account holder name.
                AccountHolderIdentification accountHolderIdentification = financialInstitutionInformation.
                        getHolderIdentification();
                if (accountHolderIdentification != null)
                {
                    bankAccount.setHolderName(accountHolderIdentification.getInitName());
                }

                // Adapt the bank information.
                InstitutionIdentification institutionIdentification = financialInstitutionInformation.
                        getInitInstitutionIdentification();

                // In Retrieve 2 a Bank is always created and its code read through the mandatory
                // accessor. Retrieve 1 creates one only when institution identification is
                // present, and treats the code as optional.
                Bank bank = new Bank();
                bank.setCode(institutionIdentification.getInitCode());

                String name = institutionIdentification.getName();
                if (name != null)
                {
                    bank.setName(name);
                }

                String city = institutionIdentification.getCity();
                if (city != null)
                {
                    bank.setCity(city);
                }

                bankAccount.setBank(bank);

                // Adapt the bank account number.
                bankAccount.setNumber(bankAccountInfo[i].getInitAccount().getInitAccountInformation().
                        getInitAccountNumber());

                // Adapt the direct debit field.
                StructuredPeriodInformation structuredPeriodInformation = bankAccountInfo[i].getDirectDebit();
                if (structuredPeriodInformation != null)
                {
                    // Direct debit is flagged true as soon as the period segment is present, even
                    // when it has neither a begin nor an end date. Without the segment, the flag
                    // stays at the BankAccount default.
                    bankAccount.setDirectDebit(new Boolean(true));
                    ValidityDate validityDate = adaptValidityDate(structuredPeriodInformation);
                    if (validityDate != null)
                    {
                        bankAccount.setDirectDebitValidity(validityDate);
                    }
                }

                bankAccounts.add(i, bankAccount);
            }
            result.getBankAccounts().setList(bankAccounts);
        }

        // Adapt the credit cards.
        Payment_card[] cardInfo = paymentInfo.getCard();
        if (cardInfo != null)
        {
            ArrayList cards = new ArrayList();
            for (int i=0; i<cardInfo.length; i++)
            {
                Card dsCard = new Card();

                CustomerCard customerCard = cardInfo[i].getInitCardInfo();

                CardOriginator cardOriginator = customerCard.getInitOriginator();
                // Adapt the card's type.
                dsCard.setTypeCode(cardOriginator.getInitType());

                // Adapt the company code.
                String companyCode = cardOriginator.getCompanyCode();
                if (companyCode != null)
                {
                    dsCard.setCompanyCode(companyCode);
                }

                // Adapt the issuer.
                String issuer = cardOriginator.getIssuer();
                if (issuer != null)
                {
                    dsCard.setIssuer(issuer);
                }

                // Adapt the card's number detail.
                CardNumber cardNumber = customerCard.getNumberDetail();
                if (cardNumber != null)
                {
                    // Adapt the card's number.
                    String number = cardNumber.getCardNumber();
                    if (number != null)
                    {
                        dsCard.setNumber(number);
                    }

                    // Adapt the sequence number.
                    String sequenceNumber = cardNumber.getSequenceNumber();
                    if (sequenceNumber != null)
                    {
                        dsCard.setSequenceNumber(sequenceNumber);
                    }
                }

                Holder holder = customerCard.getHolder();
                if (holder != null)
                {
                    // Adapt the holder's name.
                    String holderName = holder.getHolderName();
                    if (holderName != null)
                    {
                        dsCard.setHolderName(holderName);
                    }
                }

                // Adapt the card's validity date.
                CardValidity cardValidity = customerCard.getCardValidity();
                if (cardValidity != null)
                {
                    ValidityDate validityDate = new ValidityDate();
                    // Both the begin and end dates pass through converNullDate here. The Retrieve
                    // 1 card mapping applies it to the begin date only.
                    validityDate.setBegin(
                                AdapterResponseUtility.converNullDate(
                                    AdapterResponseUtility.adaptDate(
                                            cardValidity.getInitStartYear(),
                                            cardValidity.getInitStartMonth(),
                                            cardValidity.getInitStartDay())));

                    validityDate.setEnd(
                                AdapterResponseUtility.converNullDate(
                                    AdapterResponseUtility.adaptDate(
                                            cardValidity.getInitEndYear(),
                                            cardValidity.getInitEndMonth(),
                                            cardValidity.getInitEndDay())));

                    dsCard.setValidityDate(validityDate);
                }

                // Adapt the card's description.
                String[] cardDescriptions = customerCard.getCardDescription();
                if (cardDescriptions != null)
                {
                    // One description sets the description. Two set the description and, from the
                    // second entry, setAmosCardType. With zero or three or more entries, neither
                    // field is set. Each value passes through convertNullString.
                    if (cardDescriptions.length == 1)
                    {
                        dsCard.setDescription(AdapterResponseUtility.convertNullString(cardDescriptions[0]));
                    }
                    else if (cardDescriptions.length == 2)
                    {
                        dsCard.setDescription(AdapterResponseUtility.convertNullString(cardDescriptions[0]));
                        dsCard.setAmosCardType(AdapterResponseUtility.convertNullString(cardDescriptions[1]));
                    }
                }

                // Adapt the field informing us if the profile has signature on file.
                dsCard.setIsSignatureOnFile(new Boolean(customerCard.getSignatureOnFile() != null));

                // Adapt the signature on file validity date.
                ValidityDate validityDate = adaptValidityDate(cardInfo[i].getValidityDate());

                if (validityDate != null)
                {
                    dsCard.setSignatureOnFileValidityDate(validityDate);
                }

                cards.add(i, dsCard);
            }
            result.getCards().setList(cards);
        }

        ProfileInformation_prospectRanking prospectRanking = profileInformation.getProspectRanking();
        // Adapt the prospect ranking information.
        if (prospectRanking != null)
        {
            // Adapt the type code.
            String typeCode = prospectRanking.getInitCategory().getInitStatusDetails().getType();
            // Retrieve 2 reads the type through the optional accessor and skips a null value.
            if (typeCode != null)
            {
                result.getProspectRanking().setTypeCode(typeCode);
            }

            // Adapt the channel code.
            CommunicationContact communicationContact = prospectRanking.getSalesChannel();
            if (communicationContact != null)
            {
                result.getProspectRanking().setChannelCode(communicationContact.getInitCommunication().getInitChannel());
            }
        }

        ContactMeans contactMeans = profileInformation.getInitContactMeans();
        // Adapt the addresses.
        ContactMeans_address[] addressInfo = contactMeans.getAddress();
        if (addressInfo != null)
        {
            ArrayList addresses = new ArrayList();
            for (int i=0; i<addressInfo.length; i++)
            {
                Address dsAddress = new Address();

                // The grammar's Address segment is written out in full because the CDP Address
                // class is imported under the same simple name.
                amadeus.grammars.ProfileLeisure_CDP.structures.segments.Address address =
                        addressInfo[i].getInitAddressInfo();

                // Adapt the address type.
                dsAddress.setTypeCode(address.getInitAddressUsageDetails().getInitPurpose());

                AddressDetails addressDetails = address.getInitAddressDetails();

                // Adapt the address line 1, skipping the "-" placeholder.
                String initLine1 = addressDetails.getInitLine1();

                // A line 1 of "-" is treated as an empty placeholder and left unset. Retrieve 1
                // copies line 1 as received, including "-".
                if (initLine1 != null)
                {
                    if (!initLine1.equals("-"))
                    {
                        dsAddress.setLine1(initLine1);
                    }
                }

                // Adapt the address line 2.
                String line2 = addressDetails.getLine2();
                if (line2 != null)
                {
                    dsAddress.setLine2(line2);
                }

                // Adapt the address city name.
                String city = address.getCity();
                if (city != null)
                {
                    dsAddress.setCityName(city);
                }

                // Adapt the address postal code.
                String zipCode = address.getZipCode();
                if (zipCode != null)
                {
                    dsAddress.setPostalCode(zipCode);
                }

                // Adapt the address country.
                String countryCode = address.getCountryCode();
                if (countryCode != null)
                {
                    Country country = new Country();
                    country.setCode(countryCode);
                    dsAddress.setCountry(country);
                }

                // Adapt the address region.
                CountrySubEntityDetails countrySubEntityDetails = address.getRegionDetails();
                if (countrySubEntityDetails != null)
                {
                    dsAddress.setRegion(countrySubEntityDetails.getInitName());
                }

                // Adapt the address location.
                LocationIdentification locationIdentification = address.getLocationDetails();
                if (locationIdentification != null)
                {
                    dsAddress.setLocation(locationIdentification.getInitName());
                }

                // The check status is mapped only in Retrieve 2. Retrieve 1 addresses never
                // receive a validation status from this class.
                StatusDetails checkStatus = addressInfo[i].getInitCheckStatus();
                // Adapt the validation status.
                if (checkStatus != null)
                {
                    dsAddress.setValidationStatus(checkStatus.getInitStatusDetails().getIndicator());
                }

                // Adapt the is preferred flag.
                ActionIdentification[] usageContext = addressInfo[i].getUsageContext();
                // Preferred is set to true when a usage-context array is present, even an empty
                // one. Otherwise the flag is not touched and keeps the Address default. Phone and
                // email entries, by contrast, always get an explicit true or false.
                if (usageContext != null)
                {
                    dsAddress.setIsPreferred(new Boolean(true));
                }

                addresses.add(i, dsAddress);
            }
            result.getAddresses().setList(addresses);
        }

        // Adapt the phone and emails.
        ContactMeans_phoneEmail[] phoneEmailInfo = contactMeans.getPhoneEmail();
        if (phoneEmailInfo != null)
        {
            ArrayList phoneEmails = new ArrayList();
            for (int i=0; i<phoneEmailInfo.length; i++)
            {
                Contact contact  = new Contact();

                PhoneAndEmailAddress phoneAndEmailAddress = phoneEmailInfo[i].getInitPhoneEmailInfo();

                // Adapt the contact type.
                contact.setTypeCode(phoneAndEmailAddress.getInitPhoneOrEmailType());

                // Adapt the phone
                StructuredTelephoneNumber structuredTelephoneNumber =
                        phoneAndEmailAddress.getTelephoneNumberDetails();
                if(structuredTelephoneNumber!=null)
                {
                    String internationalDialCode = structuredTelephoneNumber.getInternationalDialCode();
                    if (internationalDialCode != null)
                    {
                        contact.getTelephone().setInternationalDialCode(internationalDialCode);
                    }

                    String localPrefixCode = structuredTelephoneNumber.getLocalPrefixCode();
                    if (localPrefixCode != null)
                    {
                        contact.getTelephone().setLocalPrefixCode(localPrefixCode);
                    }

                    String areaCode = structuredTelephoneNumber.getAreaCode();
                    if (areaCode != null)
                    {
                        contact.getTelephone().setAreaCode(areaCode);
                    }

                    // The number is set whenever telephone details are present, via the mandatory
                    // accessor. The dial code, local prefix and area code are copied only when
                    // non-null.
                    contact.getTelephone().setNumber(structuredTelephoneNumber.getInitTelephoneNumber());
                }

                // Adapt the email address.
                String email = phoneAndEmailAddress.getEmailAddress();
                if (email != null)
                {
                    contact.setEmail(email);
                }

                // Adapt the is preferred.
                contact.setIsPreferred(new Boolean(phoneEmailInfo[i].getUsageContext() != null));

                phoneEmails.add(i, contact);
            }
            result.getContacts().setList(phoneEmails);
        }

        // Adapt the profile linkage.
        ProfileLinkage profileLinkage = profileInformation.getInitLinkage();

        // Adapt linkage with profile ID's.
        ProfileLinkage_linkageWithProfileID[] linkageWithProfileIDInfo =
                profileLinkage.getLinkageWithProfileID();
        if (linkageWithProfileIDInfo != null)
        {
            ArrayList linkageWithProfileIDs = new ArrayList();
            for (int i=0; i<linkageWithProfileIDInfo.length; i++)
            {
                RelationshipWithID relationshipWithID = new RelationshipWithID();

                relationshipWithID.setUniqueReference(linkageWithProfileIDInfo[i].
                        getInitProfileId().getInitUniqueReference());

                // Adapt the relationship with profile ID code.
                relationshipWithID.setRelationshipCode(linkageWithProfileIDInfo[i].
                        getInitRelationshipWithPid().getInitRelationshipDetails());

                linkageWithProfileIDs.add(i, relationshipWithID);
            }
            result.getLinkedProfiles().getProfileIDs().setList(linkageWithProfileIDs);
        }

        // Adapt linkage with names
        ProfileLinkage_linkageWithName[] linkageWithNameInfo = profileLinkage.getLinkageWithName();
        if (linkageWithNameInfo != null)
        {
            ArrayList linkageWithNames = new ArrayList();
            for (int i=0; i<linkageWithNameInfo.length; i++)
            {
                RelationshipWithName relationshipWithName  = new RelationshipWithName();

                // Adapt the traveller info.
                relationshipWithName.setName(AdapterResponseUtility.adaptLinkageWithNameTravellerInfo(
                        linkageWithNameInfo[i].getInitName()));

                // Adapt the birth date.
                BirthDate birthDate = AdapterResponseUtility.adaptLinkageWithNameBirthdate(linkageWithNameInfo[i].
                        getInitName());
                // The name and the birth date both derive from the same name element. The birth
                // date is set only when adaptLinkageWithNameBirthdate yields a value.
                if (birthDate != null)
                {
                    relationshipWithName.setBirthDate(birthDate);
                }

                // Adapt the relationship with name code.
                relationshipWithName.setRelationshipCode(linkageWithNameInfo[i].
                        getInitRelationshipWithName().getInitRelationshipDetails());

                linkageWithNames.add(i, relationshipWithName);
            }
            result.getLinkedProfiles().getProfileNames().setList(linkageWithNames);
        }

        // Adapt the price schemes
        ProfileInformation_priceScheme[] priceSchemeInfo = profileInformation.getPriceScheme();
        // With no price schemes, nothing is written and the price-scheme map keeps what Details
        // starts with.
        if(priceSchemeInfo != null)
        {
            // Convert these codes into PriceScheme-type items and add them to the overall result
            for(int i=0; i<priceSchemeInfo.length; i++)
            {
                // Prepare the dsPriceScheme
                PriceScheme priceScheme = new PriceScheme();
                
                // Reference goes for reference
                priceScheme.setReference(priceSchemeInfo[i].getInitPriceSchemeReference().getInitReferenceNumber());
                
                // ProductName goes for ApplicationName
                priceScheme.setProductName(priceSchemeInfo[i].getInitPriceSchemeReference().getInitApplicationName());
                
                // TransferIndicator 
                TransferIndicator transferIndicator = priceSchemeInfo[i].getTransferIndicator();
                if (transferIndicator!=null)
                {
                    priceScheme.setTransferIndicator(transferIndicator.getInitTransferIndicatorData());
                }
                
                // Add the item to the result, keyed by product name
                result.getPriceSchemes().setItem(priceScheme.getProductName(), priceScheme);
            }
        }
        
        
    }

    /**
     * Method used to convert the response (retrieve) from the service into a Details object.
     *
     * @param retrieveTravelerProfileResponse response from the Profile Get Profile.
     * @return CSX Details object representing the adapted response.
     * @throws ProfileCSXException Error thrown when parsing the message and a CSX error is returned.
     */
    public static Details adaptGetProfileResponse(
            final RetrieveTravelerProfileResponse retrieveTravelerProfileResponse) throws ProfileCSXException
    {
        // Prepare return object.
        Details result = new Details();

        // If the response is null, return the empty result.
        if (retrieveTravelerProfileResponse == null)
        {
            // As in Retrieve 2, a null response returns an empty Details rather than throwing.
            return result;
        }

        // Check if the response has an error.
        ErrorGroup errorGroup = retrieveTravelerProfileResponse.getErrorInReponse();

        // If so convert the CSX error(s) to the CDP's and send them with the appropriate error.
        if (errorGroup != null)
        {
            CSXError csxError = AdapterResponseUtility.adaptError(errorGroup);
	  
            // If an error group is present but adaptError yields null, nothing is thrown. Because
            // all mapping sits in the else branch of the error-group check, the caller then gets
            // an empty Details with no identifier.
            if (csxError != null)
            {
                // If the error is 13614, throw profile not found exception
                if (csxError.getCode().equals("13614"))
                {
                    // As in Retrieve 2, the echoed profile id must be present in the error
                    // response, or building the message fails before the exception is thrown.
                    String recLoc = retrieveTravelerProfileResponse.getInitProfileId().getInitUniqueReference();

                    throw new ProfileNotFoundException("Profile not found: " + recLoc, csxError);
                }
                // If the error is something else, pass along the error.
                else
                {
                    // Retrieve 1 has no 884 exemption. Every adapted error other than 13614 ends
                    // in ProfileCSXException, so the two operations react differently to the same
                    // error code.
                    throw new ProfileCSXException(csxError,
                            new ErrorLogLevel(ProfileRetrieveAdapter.class,
                                    "Unable to adapt Get Profile Response.  CSX error:" + csxError.getCode(), 0, 1));
                }
            }
        }
        else
        {
            // Adapt profile ID.
            Identifier identifier = AdapterResponseUtility.adaptProfileId(retrieveTravelerProfileResponse.getInitProfileId());
            
            result.setIdentifier(identifier);
            
            // Adapt the name.
            result.setName(AdapterResponseUtility.adaptTravellerInfo(retrieveTravelerProfileResponse.getInitTravellerInfo()));

            // Adapt the catalog handout.
            RetrieveTravelerProfileResponse_catalogHandout catalogHandout = retrieveTravelerProfileResponse.
                    getCatalogHandout();
            // Here the contact is mandatory and the description optional, the reverse of the
            // Retrieve 2 mapping.
            if (catalogHandout != null)
            {
                // Adapt the catalog handout contact.
                result.getCatalogHandout().setContactByCode(catalogHandout.getInitContact().
                        getInitCommunication().getInitChannel());

                // Adapt the catalog handout description.
                DocumentInformationDetails documentInformationDetails = catalogHandout.getDocumentInfo();
                if (documentInformationDetails != null)
                {
                    result.getCatalogHandout().setDescription(
                            documentInformationDetails.getInitProcessDetails().getInitDescription());
                }
            }

            // Adapt the annotation.
            FreeTextInformation freeTextInformation = retrieveTravelerProfileResponse.getAnnotation();
            if (freeTextInformation != null)
            {
                result.setAnnotation(AdapterResponseUtility.adaptFreeTextInformation(freeTextInformation));
            }

            // Adapt traveller details.
            RetrieveTravelerProfileResponse_travelerDetail travelerDetail =
                    retrieveTravelerProfileResponse.getTravelerDetail();
            if (travelerDetail != null)
            {
                // Adapt the gender code.
                PersonDemographicInformation personDemographicInformation = travelerDetail.getInitDemographicInfo();
                result.getTraveller().setGenderCode(personDemographicInformation.getInitGenderCode());

                // Adapt the marital status code.
                MaritalStatusDetails maritalStatusDetails = personDemographicInformation.getMaritalStatusDetails();
                if (maritalStatusDetails != null)
                {
                    result.getTraveller().setMaritalStatusCode(maritalStatusDetails.getInitStatusCode());
                }

                // Adapt the special needs
                FreeTextInformation specialAnnotation = travelerDetail.getSpecialAnnotation();
                if (specialAnnotation != null)
                {
                    String[] freeTextArray = specialAnnotation.getInitFreeText();
                    // Same rule as Retrieve 2: only the first free-text line is kept, and an empty
                    // array sets nothing.
                    if (freeTextArray.length > 0)
                    {
                        result.getTraveller().setSpecialNeeds(freeTextArray[0]);
                    }
                }

                // Adapt the birth date.
                StructuredDateTimeInformation structuredDateTimeInformation = travelerDetail.getBirthDate();
                if (structuredDateTimeInformation != null)
                {
                    result.getTraveller().setBirthDate(AdapterResponseUtility.adaptBirthDate(
                            structuredDateTimeInformation));
                }

                // Adapt the country (citizenship).
                CountryInformation[] countryInformation = travelerDetail.getCitizenship();
                if (countryInformation != null)
                {
                    result.getTraveller().getCountries().
                            setList(adaptCountryInformationResponse(countryInformation));
                }

                // Adapt the language (spoken).
                UserPreferences[] userPreferences = travelerDetail.getLanguageSpoken();

                if (userPreferences != null)
                {
                    result.getTraveller().getLanguages().setList(adaptLanguageSpokenResponse(userPreferences));
                }

                // Adapt traveler children.
                RetrieveTravelerProfileResponse_travelerChildren travelerChildren = travelerDetail.getTravelerChildren();
                if (travelerChildren != null)
                {
                    // Retrieve 1 replaces the Children object. Retrieve 2 fills the existing one
                    // in place, including the number of children.
                    result.getTraveller().setChildren(adaptChildrenResponse(travelerChildren));
                }
            }

            // Adapt the privacy
            Privacy privacy = retrieveTravelerProfileResponse.getPrivacy();
            // This default must come before adaptPrivacyResponse, which can only switch transfer
            // data to false. Moved after the call, it would overwrite a "T" indicator.
            result.getPrivacy().setTransferData(new Boolean(true));
            if (privacy != null)
            {
                adaptPrivacyResponse(privacy, result);
            }

            // Adapt the traveler occupation data.
            EmploymentDetails employmentDetails = retrieveTravelerProfileResponse.getTravellerOccupation();
            if (employmentDetails != null)
            {
                // This replaces the Employment object held by Details with a freshly built one.
                // Retrieve 2 fills the existing object instead.
                result.setEmployment(adaptEmploymentDetailsResponse(employmentDetails));
            }

            // Adapt the bank accounts.
            RetrieveTravelerProfileResponse_bankAccount[] bankAccounts = retrieveTravelerProfileResponse.getBankAccount();
            if (bankAccounts != null)
            {
                result.getBankAccounts().setList(adaptBankAccountResponse(bankAccounts));
            }

            // Adapt the customer (frequent flyer) numbers.
            RetrieveTravelerProfileResponse_customerNumber[] customerNumbers =
                    retrieveTravelerProfileResponse.getCustomerNumber();
            if (customerNumbers != null)
            {
                result.getCustomerNumbers().setList(adaptCustomerNumberResponse(customerNumbers));
            }

            // Adapt the trip types.
            TravelChoiceRule[] tripTypes = retrieveTravelerProfileResponse.getTripPreference();
            if (tripTypes != null)
            {
                result.getTripTypes().setList(adaptTripTypesResponse(tripTypes));
            }

            // Adapt the prospect ranking information.
            RetrieveTravelerProfileResponse_prospectRanking prospectRanking =
                    retrieveTravelerProfileResponse.getProspectRanking();
            if (prospectRanking != null)
            {
                // In Retrieve 1, both the type code and the channel code are read through
                // mandatory accessors. Retrieve 2 treats both as optional.
                Details.ProspectRanking dsProspectRanking = result.getProspectRanking();

                dsProspectRanking.setTypeCode(prospectRanking.getInitCategory().getInitStatusDetails().
                        getInitType());

                dsProspectRanking.setChannelCode(prospectRanking.getInitSalesChannel().getInitCommunication().
                        getInitChannel());
            }

            // Adapt the addresses.
            RetrieveTravelerProfileResponse_address[] addresses = retrieveTravelerProfileResponse.getAddress();
            if (addresses != null)
            {
                result.getAddresses().setList(adaptAddressResponse(addresses));
            }

            // Adapt the phone and emails.
            RetrieveTravelerProfileResponse_phoneEmail[] phoneEmails = retrieveTravelerProfileResponse.getPhoneEmail();
            if (phoneEmails != null)
            {
                result.getContacts().setList(adaptPhoneEmailResponse(phoneEmails));
            }

            // Adapt the documentInformation list.
            TravellerDocumentInformation[] travellerDocumentInformation =
                    retrieveTravelerProfileResponse.getDocumentInfo();
            if (travellerDocumentInformation != null)
            {
                result.getDocuments().setList(adaptDocumentsResponse(travellerDocumentInformation));
            }

            // Adapt the hobbies list.
            Hobby[] hobbies = retrieveTravelerProfileResponse.getHobbies();
            if (hobbies != null)
            {
                result.getHobbies().setList(adaptHobbiesResponse(hobbies));
            }

            // Adapt the credit cards.
            RetrieveTravelerProfileResponse_card[] cards = retrieveTravelerProfileResponse.getCard();
            if (cards != null)
            {
                result.getCards().setList(adaptCardsResponse(cards));
            }

        }

        // Return the object.
        return result;
    }

    /**
     * Method used to map the country information objects into
     * the primitive country type we use in our existing objects.
     *
     * @param countryInformation Object containing the additional country information.
     * @return array list of primitive country type.
     */
    private static ArrayList adaptCountryInformationResponse(final CountryInformation[] countryInformation)
    {
        ArrayList result = new ArrayList();

        // Callers pass only non-null arrays. This produces one Country per entry at the same
        // index, with the code copied unchanged, not lowercased as language codes are.
        for (int i = 0; i < countryInformation.length; i++)
        {
            Country c = new Country();
            c.setCode(countryInformation[i].getInitCode());
            result.add(i, c);
        }

        return result;
    }

    /**
     * Method used to map the user preferences objects into
     * the language and country types we use in our existing objects.
     *
     * @param userPreferences Object to be mapped.
     * @return array list of languages.
     */
    private static ArrayList adaptLanguageSpokenResponse(final UserPreferences[] userPreferences)
    {
        ArrayList result = new ArrayList();

        for (int i=0; i<userPreferences.length; i++)
        {
            OriginatorDetails originatorDetails = userPreferences[i].getInitUserPreferences();

            // The length of this array is read, so every UserPreferences entry must carry a
            // non-null coded-language array, which may be empty.
            String[] codedLanguages = originatorDetails.getInitCodedLanguage();
            Language language = null;
            
            // With no coded language, the entry is taken to hold only a spoken country. That
            // country code is lowercased and stored as the language code, for example "FR" becomes
            // "fr", so getCodedCountry must be non-null in this case.
            if(codedLanguages.length == 0)
            {
                // if there are no languages listed then this only contains a spoken country, so get it out
                String codedCountry = originatorDetails.getCodedCountry();
                language = new Language();
                language.setCode(codedCountry.toLowerCase());
                
                // and add it to the list
                result.add(result.size(), language);
            }
            else
            {                
                // Index 0 of the coded list is the language, lowercased. Every later index becomes
                // its own Language object holding only a country code, kept in the case received.
                // Example: ["EN", "GB", "US"] gives three entries: code "en", then country "GB",
                // then country "US".
                for(int j=0; j<codedLanguages.length; j++)
                {
                   language = new Language();
                   if(j==0) 
                   {
                       // the language is at [0]
                       language.setCode(codedLanguages[j].toLowerCase());
                    }
                   else
                   { 
                      // and then all subsequent entries will be countries
                      Country country = new Country();
                      country.setCode(codedLanguages[j]);
                      // single language can have multiple country codes
                      language.setCountryCode(country);
                   }
                
                   // and add them to the list
                   result.add(result.size(), language);
                }
            }
            
        }



        return result;
    }

    /**
     * Method used to map the traveler children response object to the Children object
     * of the CDP.
     *
     * @param travelerChildren traveler children object we want to map.
     * @return Children object.
     */
    private static Children adaptChildrenResponse
            (final RetrieveTravelerProfileResponse_travelerChildren travelerChildren)
    {
        // The number of children is read through mandatory accessors. The birth-date list is set
        // only when the response carries birth dates, keeping the order received.
        Children result = new Children();
        // Adapt the number of children.

        result.setNumberOfChildren(travelerChildren.getInitNumberOfChildren().getInitQuantityDetails().getInitNumberOfUnit());

        // Adapt the child(ren) birth date(s).
        StructuredDateTimeInformation[] structuredDateTimeInformations = travelerChildren.getChildBirthDate();
        if (structuredDateTimeInformations != null)
        {
            ArrayList birthDatesList = new ArrayList();

            for (int i = 0; i < structuredDateTimeInformations.length; i++)
            {
                birthDatesList.add(i, AdapterResponseUtility.adaptBirthDate(structuredDateTimeInformations[i]));
            }

            result.getBirthDates().setList(birthDatesList);
        }

        // return result
        return result;
    }

    /**
     * Method used to map the Privacy object into the CDP privacy fields.
     *
     * @param privacy Privacy object we wish to map.
     * @param result Details object whose privacy fields are filled in.
     */
    private static void adaptPrivacyResponse(final Privacy privacy, final Details result)
    {
        if ( privacy != null && result != null)
        {
            String[] privacyIndicators = privacy.getPrivacyIndicator();

            if (privacyIndicators != null)
            {
                // Every indicator is checked. Each flag is only ever set one way, so order and
                // duplicates do not change the outcome. Example: ["T", "M"] gives transfer false
                // and adverts true.
                for (int i = 0; i < privacyIndicators.length; i++)
                {
                    if (privacyIndicators[i].equals("M"))
                    {
                        result.getPrivacy().setReceiveAdverts(new Boolean(true));
                    }
                    else if (privacyIndicators[i].equals("T"))
                    {
                        result.getPrivacy().setTransferData(new Boolean(false));
                    }
                }
            }
        }

    }

    /**
     * Method used to map the EmploymentDetails object response to the Employment object used by the CDP.
     *
     * @param employmentDetails Object holding the information we wish to map.
     * @return Employment object with the mapped data.
     */
    private static Employment adaptEmploymentDetailsResponse(final EmploymentDetails employmentDetails)
    {
        Employment result = new Employment();

        // Adapt the employer description.
        EmploymentCategory employmentCategory = employmentDetails.getEmploymentCategory();
        if (employmentCategory != null)
        {
            String employmentCategoryDescription = employmentCategory.getEmploymentCategoryDescription();
            // Retrieve 1 treats the employer description as optional within the category and skips
            // a null value.
            if (employmentCategoryDescription != null)
            {
                result.setEmployerDescription(employmentCategoryDescription);
            }
        }

        // Adapt the job description.
        String occupation = employmentDetails.getOccupation();
        if (occupation != null)
        {
            result.setJobDescription(occupation);
        }
        return result;
    }

    /**
     * Method used to map the bank account objects response to the BankAccount objects used by the CDP.
     *
     * @param bankAccounts Object holding the information we wish to map.
     * @return array list of BankAccount objects with the mapped data.
     */
    private static ArrayList adaptBankAccountResponse(
            final RetrieveTravelerProfileResponse_bankAccount[] bankAccounts)
    {
        ArrayList result = new ArrayList();

        for (int i = 0; i < bankAccounts.length; i++)
        {
            BankAccount bankAccount = new BankAccount();

            FinancialInstitutionInformation financialInstitutionInformation = bankAccounts[i].getInitBank();

            // Adapt the account holder name.
            AccountHolderIdentification accountHolderIdentification = financialInstitutionInformation.
                    getHolderIdentification();
            if (accountHolderIdentification != null)
            {
                bankAccount.setHolderName(accountHolderIdentification.getInitName());
            }

            // Adapt the bank information.
            InstitutionIdentification institutionIdentification = financialInstitutionInformation.
                    getInstitutionIdentification();
            // A Bank is created only when institution identification is present, and each of its
            // fields is copied only when non-null.
            if (institutionIdentification != null)
            {
                Bank bank = new Bank();

                // Adapt the bank code.
                String code = institutionIdentification.getCode();
                if (code != null)
                {
                    bank.setCode(code);
                }

                // Adapt the bank name.
                String name = institutionIdentification.getName();
                if (name != null)
                {
                    bank.setName(name);
                }

                // Adapt the bank city.
                String city = institutionIdentification.getCity();
                if (city != null)
                {
                    bank.setCity(city);
                }

                bankAccount.setBank(bank);
            }

            // Adapt the bank account number.
            bankAccount.setNumber(bankAccounts[i].getInitAccount().getInitAccountInformation().getInitAccountNumber());

            // Adapt the direct debit field.
            StructuredPeriodInformation structuredPeriodInformation = bankAccounts[i].getDirectDebit();
            if (structuredPeriodInformation != null)
            {
                bankAccount.setDirectDebit(new Boolean(true));
                ValidityDate validityDate = adaptValidityDate(structuredPeriodInformation);

                if (validityDate != null)
                {
                    bankAccount.setDirectDebitValidity(validityDate);
                }
            }

            // Exactly one item is produced per entry, so adding at index i appends and keeps the
            // response order.
            result.add(i, bankAccount);
        }
        return result;
    }

    /**
     * Method used to map the customer number objects response to the CustomerNumber objects used by the CDP.
     *
     * @param customerNumbers Object holding the information we wish to map.
     * @return array list of CustomerNumber objects with the mapped data.
     */
    private static ArrayList adaptCustomerNumberResponse(
            final RetrieveTravelerProfileResponse_customerNumber[] customerNumbers)
    {
        ArrayList result = new ArrayList();

        for (int i = 0; i < customerNumbers.length; i++)
        {
            CustomerNumber customerNumber = new CustomerNumber();

            // Unlike the Retrieve 2 mapping, no AGM flag is set on these customer numbers.
            ItemReferencesAndVersions itemReferencesAndVersions = customerNumbers[i].getInitCustomerNumberInfo();

            // Adapt the customer number type.
            customerNumber.setTypeCode(itemReferencesAndVersions.getInitReferenceType());

            // Adapt the customer number.
            customerNumber.setNumber(itemReferencesAndVersions.getInitUniqueReference());

            // Adapt the description.
            UniqueIdDescription uniqueIdDescription = itemReferencesAndVersions.getIdSection();
            if (uniqueIdDescription != null)
            {
                customerNumber.setDescription(uniqueIdDescription.getInitDescription());
            }

            // Adapt the validity date.
            StructuredPeriodInformation structuredPeriodInformation = customerNumbers[i].getValidityDate();
            if (structuredPeriodInformation != null)
            {
                ValidityDate validityDate = new ValidityDate();

                // Begin date
                StructuredDateTimeInformationComposite beginDateTime = structuredPeriodInformation.getBeginDateTime();
                if (beginDateTime != null)
                {
                    validityDate.setBegin(AdapterResponseUtility.adaptDate(beginDateTime));
                }

                // End date
                StructuredDateTimeInformationComposite endDateTime = structuredPeriodInformation.getEndDateTime();
                if (endDateTime != null)
                {
                    validityDate.setEnd(AdapterResponseUtility.adaptDate(endDateTime));
                }

                customerNumber.setValidity(validityDate);
            }

            result.add(i, customerNumber);
        }
        return result;
    }

    /**
     * Method used to map the array of address(es) into the array list
     * of the respective placeholder in the CDA.
     *
     * @param addresses array of addresses to be processed.
     * @return array list of the available addresses for the profile being processed.
     */
    private static ArrayList adaptAddressResponse(final RetrieveTravelerProfileResponse_address[] addresses)
    {
        ArrayList result = new ArrayList();

        for (int i = 0; i < addresses.length; i++)
        {
            Address dsAddress = new Address();

            amadeus.grammars.ProfileLeisure_CDP.structures.segments.Address address =
                    addresses[i].getInitAddressInfo();

            // Adapt the address type.
            AddressUsage addressUsage = address.getAddressUsageDetails();
            if (addressUsage != null)
            {
                dsAddress.setTypeCode(addressUsage.getInitPurpose());
            }

            AddressDetails addressDetails = address.getInitAddressDetails();

            // Adapt the address line 1.
            dsAddress.setLine1(addressDetails.getInitLine1());

            // Adapt the address line 2.
            String line2 = addressDetails.getLine2();
            if (line2 != null)
            {
                dsAddress.setLine2(line2);
            }

            // Adapt the address city name.
            String city = address.getCity();
            if (city != null)
            {
                dsAddress.setCityName(city);
            }

            // Adapt the address postal code.
            String zipCode = address.getZipCode();
            if (zipCode != null)
            {
                dsAddress.setPostalCode(zipCode);
            }

            // Adapt the address country.
            String countryCode = address.getCountryCode();
            if (countryCode != null)
            {
                Country country = new Country();
                country.setCode(countryCode);
                dsAddress.setCountry(country);
            }

            // Adapt the address region.
            CountrySubEntityDetails countrySubEntityDetails = address.getRegionDetails();
            if (countrySubEntityDetails != null)
            {
                dsAddress.setRegion(countrySubEntityDetails.getInitName());
            }

            // Adapt the address location.
            LocationIdentification locationIdentification = address.getLocationDetails();
            if (locationIdentification != null)
            {
                dsAddress.setLocation(locationIdentification.getInitName());
            }

            // Adapt the is preferred.
            ActionIdentification[] usageContext = addresses[i].getUsageContext();
            // Same rule as Retrieve 2: the mere presence of a usage-context array marks the
            // address preferred, and its contents are not inspected.
            if (usageContext != null)
            {
                dsAddress.setIsPreferred(new Boolean(true));
            }

            result.add(i, dsAddress);
        }

        return result;
    }

    /**
     * Method used to map the array of phones and emails into the
     * array list of the respective placeholder in the CDA.
     *
     * @param phoneEmails array of phones and emails to be processed.
     * @return array list of the available phones and emails for the profile being processed.
     */
    private static ArrayList adaptPhoneEmailResponse(final RetrieveTravelerProfileResponse_phoneEmail[] phoneEmails)
    {
        ArrayList result = new ArrayList();

        for (int i = 0; i < phoneEmails.length; i++)
        {
            // Adapt the PhoneAndEmail information.
            Contact contact = AdapterResponseUtility.adaptPhoneAndEmailAddress(phoneEmails[i].getInitPhoneEmailInfo(),
                    phoneEmails[i].getUsageContext() != null);

            result.add(i, contact);
        }

        return result;
    }

    /**
     * Method used to map the list of document information into the
     * array list of the respective placeholder in the CDA.
     *
     * @param travellerDocumentInformation the Document info list to be mapped.
     * @return array list of documents available for the profile being processed.
     */
    private static ArrayList adaptDocumentsResponse(
            final TravellerDocumentInformation[] travellerDocumentInformation)
    {
        ArrayList result = new ArrayList();

        for (int i = 0; i < travellerDocumentInformation.length; i++)
        {
            Document document = new Document();

            // Adapt the travel document information.
            DocumentInformation documentInformation = travellerDocumentInformation[i].getInitDocumentInformation();
            document.setTypeCode(documentInformation.getInitTypeOfDocument());

            // Adapt the document number.
            String documentNumber = documentInformation.getDocumentNumber();
            if (documentNumber != null)
            {
                document.setNumber(documentNumber);
            }

            // Adapt document issue place.
            String locationCode = documentInformation.getLocationCode();
            if (locationCode != null)
            {
                document.setIssuePlace(locationCode);
            }


            // Adapt document issue country.
            Country country = new Country();
            // The issue country is always set here, unlike in Retrieve 2, which creates the
            // Country only when a code is present.
            country.setCode(documentInformation.getInitCountryCode());
            document.setIssueCountry(country);

            // Adapt the document validity dates.
            ValidityDates validityDates = travellerDocumentInformation[i].getDatesOfValidity();
            if (validityDates != null)
            {
                ValidityDate dsValidityDate = new ValidityDate();
                // As in Retrieve 2, the begin date comes from the mandatory issue date, and the
                // end date depends on an expiration date being present.
                dsValidityDate.setBegin(AdapterResponseUtility.adaptDate(validityDates.getInitIssueDate()));

                // Adapt the expiration date.
                String expirationDate = validityDates.getExpirationDate();
                if (expirationDate != null)
                {
                    dsValidityDate.setEnd(AdapterResponseUtility.adaptDate(expirationDate));
                }

                document.setValidity(dsValidityDate);
            }

            result.add(i, document);
        }

        return result;
    }

    // Adapt Hobbies list
    private static ArrayList adaptHobbiesResponse(final Hobby[] hobbies)
    {
        ArrayList result = new ArrayList();

        for (int i = 0; i < hobbies.length; i++)
        {
            // The CDP Hobby is written out in full because the grammar's Hobby segment is imported
            // under the same simple name.
            com.dalrotia.cdp.domain.profile.traveller.Hobby dsHobby = new com.dalrotia.cdp.domain.profile.traveller.Hobby();

            // One hobby per entry, in the order received, with its code taken from the mandatory
            // inner hobby element.
            dsHobby.setCode(hobbies[i].getInitHobby().getInitCode());

            result.add(i, dsHobby);
        }
        return result;
    }

    // Adapt trip types list

    private static ArrayList adaptTripTypesResponse(final TravelChoiceRule[] tripTypes)
    {

        ArrayList result = new ArrayList();

        for (int i = 0; i < tripTypes.length; i++)
        {
            TripType dsTripType = new TripType();

            // Only the trip category is kept, as the trip type code. Retrieve 2 maps the same
            // segment to a fuller category instead.
            dsTripType.setCode(tripTypes[i].getInitTripCategory());

            result.add(i, dsTripType);
        }
        return result;
    }

    /**
     * Method used to map the cards list into the
     * array list of the respective placeholder in the CDA.
     *
     * @param cards the cards list to be mapped.
     * @return array list of cards available for the profile being processed.
     */
    private static ArrayList adaptCardsResponse(
            final RetrieveTravelerProfileResponse_card[] cards)
    {
        ArrayList result = new ArrayList();

        for (int i=0; i<cards.length; i++)
        {
            Card dsCard = new Card();

            CustomerCard customerCard = cards[i].getInitCardInfo();

            CardOriginator cardOriginator = customerCard.getInitOriginator();
            // Adapt the card's type.
            dsCard.setTypeCode(cardOriginator.getInitType());

            // Adapt the company code.
            String companyCode = cardOriginator.getCompanyCode();
            if (companyCode != null)
            {
                dsCard.setCompanyCode(companyCode);
            }

            // Adapt the issuer.
            String issuer = cardOriginator.getIssuer();
            if (issuer != null)
            {
                dsCard.setIssuer(issuer);
            }

            // Adapt the card's number detail.
            CardNumber cardNumber = customerCard.getNumberDetail();
            if (cardNumber != null)
            {
                // Adapt the card's number.
                String number = cardNumber.getCardNumber();
                if (number != null)
                {    
                    dsCard.setNumber(number);
                }

                // Adapt the sequence number.
                String sequenceNumber = cardNumber.getSequenceNumber();
                if (sequenceNumber != null)
                {
                    dsCard.setSequenceNumber(sequenceNumber);
                }
            }

            Holder holder = customerCard.getHolder();
            if (holder != null)
            {
                // Adapt the holder's name.
                String holderName = holder.getHolderName();
                if (holderName != null)
                {
                    dsCard.setHolderName(holderName);
                }
            }

            // Adapt the card's validity date.
            CardValidity cardValidity = customerCard.getCardValidity();
            if (cardValidity != null)
            {
                ValidityDate validityDate = new ValidityDate();
                validityDate.setBegin(
                                AdapterResponseUtility.converNullDate(
                                    AdapterResponseUtility.adaptDate(
                                            cardValidity.getInitStartYear(),
                                            cardValidity.getInitStartMonth(),
                                            cardValidity.getInitStartDay())));

                // Unlike the begin date above, the end date is set straight from adaptDate without
                // converNullDate. Retrieve 2 wraps both dates.
                validityDate.setEnd(
                                AdapterResponseUtility.adaptDate(
                                        cardValidity.getInitEndYear(),
                                        cardValidity.getInitEndMonth(),
                                        cardValidity.getInitEndDay()));

                dsCard.setValidityDate(validityDate);
            }

            // Adapt the card's description.
            String[] cardDescriptions = customerCard.getCardDescription();
            if (cardDescriptions != null)
            {
                // Same rule as Retrieve 2: only arrays of length one or two are mapped, and any
                // other length leaves both fields unset.
                if (cardDescriptions.length == 1)
                {
                    dsCard.setDescription(AdapterResponseUtility.convertNullString(cardDescriptions[0]));
                }
                else if (cardDescriptions.length == 2)
                {
                    dsCard.setDescription(AdapterResponseUtility.convertNullString(cardDescriptions[0]));
                    dsCard.setAmosCardType(AdapterResponseUtility.convertNullString(cardDescriptions[1]));
                }
            }

            // Adapt the field informing us if the profile has signature on file.
            dsCard.setIsSignatureOnFile(new Boolean(customerCard.getSignatureOnFile() != null));

            // Adapt the signature on file validity date.
            ValidityDate validityDate = adaptValidityDate(cards[i].getValidityDate());

            if (validityDate != null)
            {
                dsCard.setSignatureOnFileValidityDate(validityDate);
            }

            result.add(i, dsCard);
        }
        return result;
    }

    /**
     * Method used to map the StructuredPeriodInformation object to the ValidityDate CDP object.
     *
     * @param structuredPeriodInformation period information we wish to map into CDP's validity date.
     * @return ValidityDate object, or null when no period information is given.
     */
    private static ValidityDate adaptValidityDate(
            final StructuredPeriodInformation structuredPeriodInformation)
    {
        // Returns null only for a null argument. Any non-null period yields a ValidityDate, which
        // has neither date set when both parts are absent.
        ValidityDate result = null;

        if (structuredPeriodInformation != null)
        {
            result = new ValidityDate();

            // Begin date
            StructuredDateTimeInformationComposite beginDateTime = structuredPeriodInformation.getBeginDateTime();
            if (beginDateTime != null)
            {
                result.setBegin(AdapterResponseUtility.adaptDate(beginDateTime));
            }

            // End date
            StructuredDateTimeInformationComposite endDateTime = structuredPeriodInformation.getEndDateTime();
            if (endDateTime != null)
            {
                result.setEnd(AdapterResponseUtility.adaptDate(endDateTime));
            }
        }

        return result;
    }
}
