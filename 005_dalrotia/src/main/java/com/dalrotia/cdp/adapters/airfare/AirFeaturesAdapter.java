package com.dalrotia.cdp.adapters.airfare;

import amadeus.grammars.Information_CDP.structures.composites.AttributeInformation;
import amadeus.grammars.Information_CDP.structures.composites.NumberOfUnitDetails;
import amadeus.grammars.Information_CDP.structures.composites.ReferencingDetails;
import amadeus.grammars.Information_CDP.structures.composites.SelectionDetailsInformation;
import amadeus.grammars.Information_CDP.structures.groups.ErrorGroup;
import amadeus.grammars.Information_CDP.structures.groups.GetAdvertisementRequest_criteriaSets_1;
import amadeus.grammars.Information_CDP.structures.groups.GetAdvertisementRequest_endUserDetails;
import amadeus.grammars.Information_CDP.structures.groups.GetAdvertisementRequest_requestSubCriteria;
import amadeus.grammars.Information_CDP.structures.groups.GetAdvertisementResponse_advertisementInformationLevels;
import amadeus.grammars.Information_CDP.structures.groups.GetAdvertisementResponse_advertisementList;
import amadeus.grammars.Information_CDP.structures.groups.GetAdvertisementResponse_criteriaReferences;
import amadeus.grammars.Information_CDP.structures.messages.GetAdvertisementRequest_1;
import amadeus.grammars.Information_CDP.structures.messages.GetAdvertisementResponse;
import amadeus.grammars.Information_CDP.structures.segments.Attribute;
import amadeus.grammars.Information_CDP.structures.segments.CompanyInformation;
import amadeus.grammars.Information_CDP.structures.segments.ReferenceInformation;
import amadeus.grammars.Information_CDP.structures.segments.TravelProductInformation;

import com.dalrotia.cdp.domain.airfare.Advertisements;
import com.dalrotia.cdp.domain.airfare.AirFeaturesFlights;

import java.util.ArrayList;

/**
 * <P>
 * AirFeatures Adapter.<br>
 * Class Name : AirFeaturesAdapter <BR>
 * Comment : Adapter for AirFeatures JAPI bindings.
 * </P>
 *
 */
public final class AirFeaturesAdapter {

    /**
     * Reference for airfeatures criteria sets.
     */
    private static final String ADVT_CRITERIA_SET_REFERENCE = "SCR";
    /**
     * Indicator for airfeatures class id.
     */
    private static final String CLASS_ID_INDICATOR = "508";
    /**
     * Indicator Of The Max Advertisement Length.
     */
    private static final String MAX_ADVERTISEMENT_LENGTH = "MAL";
    /**
     * Indicator Of The Max Number Of Advertisements.
     */
    private static final String MAX_ADVERTISEMENT_NUMBER_INDICATOR = "MAN";
    
    /**
     * Default Max Advertisements Number.
     */
    private static final String MAX_ADVERTISEMENT_NUMBER = "3";
    /**
     * To Indicate To Return The Future SOS Advertising.
     */
    private static final String AIR_FEATURES = "AIF";
    
    /**
     * To Indicate That The Calling Platform Is A Text Graphical Client.
     */
    private static final String TEXT_GRAPHICAL_CLIENT = "TGC";
    /**
     * To Indicate That The Calling Platform Is Amadeus Selling Platform.
     */
    private static final String AMADEUS_SELLING_PLATFORM = "ASP";
    /**
     * To Indicate That A Criteria Set Reference Is Used.
     */
    private static final String CRITERIASET_REFERENCE_TYPE = "CSR";
    /**
     * To Indicate That The Text Is Provided By AMS For Display.
     */
    private static final String AIM_TEXT_QUALIFIER = "3";
    /**
     * To Indicate That The Text Is The URL Where The Media Scource Is Located.
     */
    private static final String URL_TEXT_QUALIFIER = "4";
    /**
     * To Indicate That The Originator Of The Traveller is A Travel Agent.
     */
    private static final String TRAVEL_AGENT_ORIGINATOR_TYPE = "T";
    /**
     * To Indicate That The Extranet Client Is Used.
     */
    private static final String EXTRANET_CLIENT = "EXT";
    
    /**
     * To Indicate That The Intranet Client Is Used.
     */
    private static final String INTRANET_CLIENT = "INT";
    
    /**
     * To Indicate The Default Version Number.
     */
    private static final String DEFAULT_VERSION = "3.2P100";
    /**
     * To Indicate The Supported Type Of Advertisements.
     */
    private static final String CLICK_TO_BOOK = "CTB";
    /**
     * To Indicate That The Advertisement Can Support HTML.
     */
    private static final String SUPPORT_HTML = "HTM";
    /**
     * To prevent the constructor to be called we simply provide an empty one.
     * Indeed, this class is only intended to provide some static methods to at the moment adapt the JAPI/DS
     */
    private AirFeaturesAdapter() {
    }

    /**
     * Method used to fill the Adapter DS.
     *
     * @param  objRequest holds information to fill the DS object with.
     *
     * @return objGetAdvertisementRequest_1
     */
    public static GetAdvertisementRequest_1 adaptRequest(final
                                                        AirFeaturesFlights
                                                            objRequest) {
        // Builds the request in four independent parts: one criteria set per flight, the calling
        // application, the request options, then the end user. Each helper writes only its own
        // section of the request.
        GetAdvertisementRequest_1 objAdvtrequest =
            new GetAdvertisementRequest_1();

        // fill criteria sets.
        fillCriteriaSets(objAdvtrequest, objRequest);

        // from callingApplication section.
        fillClientIdentification(objAdvtrequest, objRequest);
        fillAdvertisementRequestProperties(
            objAdvtrequest,
            objRequest.getCallingUIArea(),
            objRequest.getClientType(),
            objRequest.getIsHTMSupported());

        fillEndUserDetails(objAdvtrequest, objRequest);
        
        return objAdvtrequest;
    }

    /**
     * Method used to fill the Application Details section of the JAPI.
     *
     * @param objConnector represents the method request
     * @param  objRequest holds information to fill the DS object with.
     *
     */
    private static void fillClientIdentification(
                        final GetAdvertisementRequest_1 objConnector,
                        final AirFeaturesFlights objRequest) {
        // Always replaced below; the initial empty string is never sent.
        String clientType = ""; 
        // the type of the platform which calls AMS
        objConnector.getInitClientIdentification()
            .getInitApplicationDetails().setLabel(AMADEUS_SELLING_PLATFORM);
        // getIsIntranet() returns a Boolean that is unboxed here, so it must not be null or a
        // NullPointerException is thrown.
        clientType = objRequest.getIsIntranet().booleanValue()
            ? INTRANET_CLIENT : EXTRANET_CLIENT;
        objConnector.getInitClientIdentification()
            .getInitApplicationDetails().setIndicator(clientType);

        // the version of the calling application.
        String versionNumber = objRequest.getClientVersionNumber();        
        // An empty version falls back to DEFAULT_VERSION. A null version throws here, so the
        // getter must return at least "".
        if (versionNumber.equals("")) {
            versionNumber = DEFAULT_VERSION;
        }
        objConnector.getInitClientIdentification()
            .getInitApplicationDetails().setVersionNumber(versionNumber);
    }

    /**
     * Method used to fill the end user details section of the JAPI.
     *
     * @param objConnector represents the method request
     * @param  objRequest holds information to fill the DS object with.
     *
     */
    private static void fillEndUserDetails(
            final GetAdvertisementRequest_1 objConnector,
            final AirFeaturesFlights objRequest) {

        String officeId = "";
        String signIn = "";
        String travelAgentType = "";
        String countryCode = "";
        String languageCode = "";
        String currencyCode = "";

        GetAdvertisementRequest_endUserDetails userDetails = objConnector
                .getInitEndUserDetails();

        // get Office id.
        officeId = objRequest.getOfficeId();
        // The office id is sent only when non-empty; otherwise the field is left unset rather than
        // sent blank.
        if (!officeId.equalsIgnoreCase("")) {
            userDetails.getInitUserIdentification()
                    .getInitOriginIdentification().setInHouseIdentification1(
                            objRequest.getOfficeId());
        }

        // get Sign in
        signIn = objRequest.getSignIn();
        // Same rule as the office id: an empty sign-in leaves the originator unset.
        if (!signIn.equals("")) {
            userDetails.getInitUserIdentification()
                .setOriginator(signIn);
        }

        // get travel agent type.
        travelAgentType = objRequest.getTravelAgentType();
        // The originator type is always sent; an empty value becomes TRAVEL_AGENT_ORIGINATOR_TYPE.
        if (travelAgentType.equals("")) {
            travelAgentType = TRAVEL_AGENT_ORIGINATOR_TYPE;
        }
        userDetails.getInitUserIdentification().setOriginatorTypeCode(
                travelAgentType);

        // get country, language and currency codes.
        countryCode = objRequest.getCountryCode();
        languageCode = objRequest.getLanguageCode();
        currencyCode = objRequest.getCurrencyCode();
        
        // Coded country.
        if (!countryCode.equalsIgnoreCase("") && countryCode.length() < 4) {
           // Reached only for a non-empty code of at most three characters. A longer value such as
           // "FRAN" is dropped without error and the preference stays unset.
           userDetails.getInitPreferences().getInitUserPreferences()
           .setCodedCountry(countryCode);
        }
        // Coded language.
        if (!languageCode.equalsIgnoreCase("") && languageCode.length() < 4) {
            // Same length rule as the country code.
            userDetails.getInitPreferences().getInitUserPreferences()
            .setCodedLanguage(languageCode);
        }
        // Coded currency.
        if (!currencyCode.equalsIgnoreCase("") && currencyCode.length() < 4) {
            // Same length rule as the country code.
            userDetails.getInitPreferences().getInitUserPreferences()
            .setCodedCurrency(currencyCode);
        }
    }

    /**
     * Method used to fill the Advertisement Request Properties section of
     * the JAPI.
     *
     * @param objAdvtrequest  represents the Request Dataset (JAPI)
     * @param fromCall  the application identification
     * @param clientType the type of client involved in the request
     * @param isHTMLSupported indicate if HTML advertisement is supported
     */
    private static void fillAdvertisementRequestProperties(
                            final GetAdvertisementRequest_1 objAdvtrequest,
                            final String fromCall,
                            final String clientType,
                            final boolean isHTMLSupported) {
        SelectionDetailsInformation selectionDetailsInfo = null;

        // Selections are positional and i is the next free slot. The slots are: 0 client type, 1
        // AIR_FEATURES, then the optional UI area, then CLICK_TO_BOOK, then optional SUPPORT_HTML.
        // With a UI area and HTML this gives slots 0 to 4. With neither, CLICK_TO_BOOK lands in
        // slot 2.
        int i = 0;
        selectionDetailsInfo = objAdvtrequest.getInitAdvertisementRequestProperties()
                    .getInitSelection(i);
        // An empty client type defaults to TEXT_GRAPHICAL_CLIENT, so slot 0 is never empty.
        if (!clientType.equals("")) {
            selectionDetailsInfo.setOption(clientType);
        } else {
            selectionDetailsInfo.setOption(TEXT_GRAPHICAL_CLIENT);
        }

        i++;
        selectionDetailsInfo = objAdvtrequest.getInitAdvertisementRequestProperties()
                    .getInitSelection(i);
        selectionDetailsInfo.setOption(AIR_FEATURES);
        // the calling UI area, only when provided.
        i++;
        // i already points past AIR_FEATURES. When no UI area is given, i is not advanced again,
        // so CLICK_TO_BOOK takes this slot and no gap is left.
        if (!fromCall.equals("")) {
            selectionDetailsInfo = objAdvtrequest.getInitAdvertisementRequestProperties()
                    .getInitSelection(i);
            selectionDetailsInfo.setOption(fromCall);
            // Advance only when the UI area used a slot.
            i++;
        }

        // click to book advertisements are always requested.
        selectionDetailsInfo = objAdvtrequest.getInitAdvertisementRequestProperties()
                    .getInitSelection(i);
        selectionDetailsInfo.setOption(CLICK_TO_BOOK);
        
        // HTML support goes in the slot right after CLICK_TO_BOOK and is sent only when the flag
        // is set.
        if (isHTMLSupported) {
        	i++;
            selectionDetailsInfo = objAdvtrequest.getInitAdvertisementRequestProperties()
                        .getInitSelection(i);
            selectionDetailsInfo.setOption(SUPPORT_HTML);
        }
    }

    /**
     * Method used to fill the criteria sets section of the JAPI Request.
     *
     * @param objAdvtrequest
     *            represents the Request Dataset (JAPI)
     * @param objRequest
     *            the ds object holding information
     */
    private static void fillCriteriaSets(
                        final GetAdvertisementRequest_1 objAdvtrequest,
                        final AirFeaturesFlights objRequest) {
        // Collects the criteria sets filled below so the request's array can be replaced with
        // exactly these sets.
        ArrayList arrayList = new ArrayList();

        // for each flight of the request.
        AirFeaturesFlights.ArrayOfFlights flights = objRequest
                .getArrayOfFlights();
        // With no flights the loop is skipped and the request still receives an empty criteria set
        // array.
        if (flights != null) {
            int size = flights.getSize();
            for (int i = 0; i < size; i++) {
                AirFeaturesFlights.ArrayOfFlights.Flight flight = flights
                        .getItem(i);

                // Criteria set i corresponds to flight i of the request.
                GetAdvertisementRequest_criteriaSets_1 criteriaSet = objAdvtrequest
                        .getInitCriteriaSets(i);
                setCriteriaSetReference(criteriaSet, flight.getFlightReference());
                setRequestType(criteriaSet, flight.getRequestType());
                setTravelInformation(criteriaSet, flight);
                fillSubCriteriaSets(criteriaSet, flight);
                setAdvertisementProperties(criteriaSet, flight
                        .getMaxNumberOfCharacters(), flight
                        .getMaxNumberOfAdverts());
                // add the current criteriaSet to the ArrayList
                arrayList.add(criteriaSet);
            }
        }

        // fill the criteria sets array property with the ArrayList contents
        GetAdvertisementRequest_criteriaSets_1[] result = new GetAdvertisementRequest_criteriaSets_1[arrayList
                .size()];
        // The request's criteria sets become exactly the collected list, one per flight, in flight
        // order.
        objAdvtrequest
                .setCriteriaSets((GetAdvertisementRequest_criteriaSets_1[]) arrayList
                        .toArray(result));
    }

    /**
     * Method used to set the advertisement properties of a criteria set.
     * 
     * @param criteriaSet
     *            the criteria set to be processed
     * @param maxChars
     *            the maximum number of characters of an advertisement
     * @param maxAdverts
     *            the maximum number of advertisement which could be returned
     *            (Number of windows)
     */
    private static void setAdvertisementProperties(
                        final GetAdvertisementRequest_criteriaSets_1 criteriaSet,
                        final String maxChars, final String maxAdverts) {
       
        NumberOfUnitDetails numberUnitDetails = null;
        // Quantity slot 0 holds the maximum number of adverts and slot 1 the maximum advert
        // length.
        int i = 0;

        //setting the maximum number of advertisement to be sent back.
        //(number of windows)
        numberUnitDetails = criteriaSet.getInitAdvertisementProperties()
                .getInitQuantityDetails(i);
        // An empty maximum becomes MAX_ADVERTISEMENT_NUMBER, so three adverts are asked for.
        if (!maxAdverts.equals("")) {
            numberUnitDetails.setNumberOfUnit(maxAdverts);
        } else {
            numberUnitDetails.setNumberOfUnit(MAX_ADVERTISEMENT_NUMBER);
        }
        numberUnitDetails
                .setUnitQualifier(MAX_ADVERTISEMENT_NUMBER_INDICATOR);

        //setting the maximum advertisement length (size of a window).
        i++;
        numberUnitDetails = criteriaSet.getInitAdvertisementProperties()
                .getInitQuantityDetails(i);
        // Unlike the advert count, the length has no default; the value is passed on as given,
        // empty included.
        numberUnitDetails.setNumberOfUnit(maxChars);
        numberUnitDetails.setUnitQualifier(MAX_ADVERTISEMENT_LENGTH);
    }

    /**
     * Method used to fill the sub criteria set of a criteria set.
     * 
     * @param criteriaSet
     *            the criteria set which needs to be filled with sub criteria
     *            sets
     * @param flight
     *            the flight to be processed (DS)
     */
    private static void fillSubCriteriaSets(
                        final GetAdvertisementRequest_criteriaSets_1 criteriaSet,
                        final AirFeaturesFlights.ArrayOfFlights.Flight flight) {
        // Same pattern as fillCriteriaSets: one sub criteria per booking class, and the collected
        // list replaces the criteria set's array.
        ArrayList arrayList = new ArrayList();
      
        // for each class of the flight.
        AirFeaturesFlights.ArrayOfFlights.Flight.ArrayOfClasses classes = flight.getArrayOfClasses();
        // A flight with no classes gets an empty sub criteria array.
        if (classes != null) {
            int size = classes.getSize();
            for (int i = 0; i < size; i++) {
                AirFeaturesFlights.ArrayOfFlights.Flight.ArrayOfClasses.BookingClass bookingClass = classes
                        .getItem(i);

                // Sub criteria i corresponds to booking class i of the flight.
                GetAdvertisementRequest_requestSubCriteria requestSubCriteria = criteriaSet
                        .getInitRequestSubCriteria(i);
                fillSubCriteriaClassDetails(requestSubCriteria, bookingClass
                        .getClassId());
                fillSubcriteriaClassReferenceDetails(requestSubCriteria,
                        bookingClass.getClassReference());

                // add the current sub criteria to the ArrayList
                arrayList.add(requestSubCriteria);
            }
        }
        GetAdvertisementRequest_requestSubCriteria[] result = new GetAdvertisementRequest_requestSubCriteria[arrayList
                .size()];
        criteriaSet
                .setRequestSubCriteria((GetAdvertisementRequest_requestSubCriteria[]) arrayList
                        .toArray(result));
    }

    /**
     * Method used to fill the sub criteria sets details of a criteria set.
     * 
     * @param requestSubCriteria
     *            the sub criteria entity
     * @param classId
     *            the class id related to the current class of such criteria set
     */
    private static void fillSubCriteriaClassDetails(
            final GetAdvertisementRequest_requestSubCriteria requestSubCriteria,
            final String classId) {
        SelectionDetailsInformation selectionDetailsInfo = null;

        int i = 0;
        selectionDetailsInfo = requestSubCriteria.getInitSubCriteria()
                .getInitSelectionDetails(i);
        selectionDetailsInfo.setOption(CLASS_ID_INDICATOR);
        // The class id is paired with CLASS_ID_INDICATOR in the first selection slot.
        selectionDetailsInfo.setOptionInformation(classId);
    }

    /**
     * Method used to fill the class referencing sub criteria set section of the
     * JAPI.
     *
     * @param requestSubCriteria
     *            the sub criteria entity
     * @param classReference
     *            the class reference related to the current class of such
     *            criteria set
     */
    private static void fillSubcriteriaClassReferenceDetails(
            final GetAdvertisementRequest_requestSubCriteria requestSubCriteria,
            final String classReference) {
        ReferencingDetails refDetails = null;

        int i = 0;
        refDetails = requestSubCriteria.getInitSubCriteriaReference()
                .getInitReferenceDetails(i);
        // adaptResponse reads booking class references back by this ADVT_CRITERIA_SET_REFERENCE
        // type. Changing it here without changing it there loses the class references in the
        // response.
        refDetails.setType(ADVT_CRITERIA_SET_REFERENCE);
        refDetails.setValue(classReference);
    }

    /**
     * Method used to set the flight criteria set reference.
     * 
     * @param criteriaSet
     *            the criteria set to be processed
     * @param flightReference
     *            the reference of the flight
     */
    private static void setCriteriaSetReference(
            final GetAdvertisementRequest_criteriaSets_1 criteriaSet,
            final String flightReference) {
        ReferencingDetails refDetails = null;

        int i = 0;
        refDetails = criteriaSet.getInitCriteriaSetReference()
                .getInitReferenceDetails(i);
        // adaptResponse maps adverts back to flights by this CRITERIASET_REFERENCE_TYPE type, so
        // the two must stay the same.
        refDetails.setType(CRITERIASET_REFERENCE_TYPE);
        refDetails.setValue(flightReference);
    }

    /**
     * Method used to set the request type.
     * 
     * @param criteriaSet
     *            the criteria set to be processed
     * @param requestType
     *            the object holding the request type for the current flight
     */
    private static void setRequestType(
            final GetAdvertisementRequest_criteriaSets_1 criteriaSet,
            final String requestType) {
        SelectionDetailsInformation selectionDetailsInfo = null;
       
        int i = 0;
        selectionDetailsInfo = criteriaSet.getInitRequestType().getInitSelection(i);
        // The request type is passed through as given, with no default or check.
        selectionDetailsInfo.setOption(requestType);
    }

    /**
     * Method used to fill the DS with flight information.
     * 
     * @param criteriaSet
     *            the criteria set to be processed
     * @param flight
     *            the flight to be processed (DS)
     */
    private static void setTravelInformation(
            final GetAdvertisementRequest_criteriaSets_1 criteriaSet,
            final AirFeaturesFlights.ArrayOfFlights.Flight flight) {

        // from the flight attributes
        TravelProductInformation travelProductInformation = criteriaSet.getInitTravelInformation()
                .getInitTravelProduct();
        // The dates and both locations are copied unconditionally, empty values included.
        travelProductInformation.getInitLocationDateTime().setDate(
                flight.getDate());
        travelProductInformation.getInitLocationDateTime().setSecondDate(
                flight.getReturnDate());

            travelProductInformation.getInitBoardLocationName().setCode(
                    flight.getFrom());

            travelProductInformation.getInitOffLocationName().setCode(
                    flight.getTo());

        //from providers
        int nbProviders = flight.getArrayOfProviders().getSize();
        // getArrayOfProviders() must not be null. With no providers, a non-empty airline code is
        // sent as the single provider. With providers, the airline code is not sent.
        if (nbProviders == 0) {
            if (!flight.getAirline().equals("")) {
                criteriaSet.getInitTravelInformation().getInitProviders(0).setCompanyCode(flight.getAirline());
            }

        } else {
            // Each provider code becomes its own CompanyInformation, in the same order as the
            // providers.
            ArrayList providers = new ArrayList();
            for (int i = 0; i < nbProviders; i++) {
                CompanyInformation companyInfo = new CompanyInformation();
                companyInfo.setCompanyCode(flight.getArrayOfProviders().getItem(i).getCode());
                providers.add(companyInfo);
            }
            CompanyInformation[] providersArray = new CompanyInformation[providers.size()];
            criteriaSet.getInitTravelInformation().setProviders(
                    (CompanyInformation[]) providers.toArray(providersArray));
        }

            // The suffix is appended to the flight number: "123" and "A" give "123A". With an
            // empty flight number nothing is sent, even if a suffix is set.
            if (!flight.getFlightNumber().equals("")) {
                travelProductInformation.getInitProductIdentificationDetails().setFlightNumber(
                        flight.getFlightNumber() + flight.getSuffix());
            }
    }

    /**
     * Method used to adapt the JAPI response in order to fill the DS response (Adapter DS).
     *
     * @param  japiResponse   the method output
     * @param  objRequest holds information to fill the DS object with.
     *
     * @return the adapted DS response holding advertisements
     */
    public static Advertisements adaptResponse(
                        final GetAdvertisementResponse japiResponse,
                        final AirFeaturesFlights objRequest) {

        // Maps the response into the DS. An error group yields a single error and no adverts.
        // Otherwise each advert is copied at the same index as in the response.
        Advertisements adResponse = new Advertisements();
        GetAdvertisementResponse_advertisementList[] adList;
        int adListSize;
        Advertisements.AdvertisementList arrayOfAdList;
        com.dalrotia.cdp.domain.errors.Error error;

        // manage errors.
        ErrorGroup group = japiResponse.getErrorGroupDetails();
        // Any error group makes the whole response an error. Adverts present alongside it are not
        // copied.
        if (group != null) {
            error = new com.dalrotia.cdp.domain.errors.Error();
            error.getProviderData().setCode(group
                .getInitErrorOrWarningCodeDetails().getInitErrorDetails()
                .getInitErrorCode());
            // The error is reported with fixed component, type and code. Only the provider code
            // comes from the response.
            error.setComponent("AFA");

            error.setType("E");
            error.setCode("022");
            // adding the error to the error list
            adResponse.getErrorList().getList().setItem(0, error);

        } else {
            //getting the AdvertisementList section of the DS.
            arrayOfAdList = adResponse.getAdvertisementList();

            //getting the AdvertisementList section of the JAPI (array of ads).
            adList = japiResponse.getInitAdvertisementList();

            //number of JAPI Ads.
            adListSize = adList.length;

            //foreach advertisement.
            for (int i = 0; i < adListSize; i++) {
                // DS advert i corresponds to response advert i.
                Advertisements.AdvertisementList.Advertisement dsAdvertisement =
                        arrayOfAdList.getItem(i);

				dsAdvertisement.setAdvertisementId(adList[i]
				        .getInitAdvertisementIdentifier().getInitIdSection()
						.getInitPrimeId());

                GetAdvertisementResponse_advertisementInformationLevels[]
                    arrayOfInformationLevels =
                        adList[i].getInitAdvertisementInformationLevels();

                int infoLevelsSize = arrayOfInformationLevels.length;

                Advertisements.AdvertisementList.Advertisement.AdvertisementInformationLevel
                dsArrayOfLevelInformation =
                        dsAdvertisement.getAdvertisementInformationLevel();

                for (int j = 0; j < infoLevelsSize; j++) {
                    Advertisements.AdvertisementList.Advertisement.
                    AdvertisementInformationLevel.InformationLevel dsInfoLevel
                    = dsArrayOfLevelInformation.getItem(j);
                    // The level is taken only from the first selection option; any further options
                    // are ignored.
                    dsInfoLevel.setLevel(
                        arrayOfInformationLevels[j]
                            .getInitAdvertismentInformationLevel()
                            .getInitSelection()[0].getInitOption());
                    String[] arrayOfFreeTextInfo =
                        arrayOfInformationLevels[j]
                            .getInitAdvertisementLevelText().getInitFreeText();
                    int freeTextInfoSize = arrayOfFreeTextInfo.length;
                    // The text qualifier decides where the free text lines go. Qualifiers other
                    // than AIM_TEXT_QUALIFIER and URL_TEXT_QUALIFIER leave the level without text
                    // or URL.
                    String textQualifier = arrayOfInformationLevels[j]
                        .getInitAdvertisementLevelText().getInitFreeTextDetails()
                        .getInitTextSubjectQualifier();

                    //For Title & Description Line.
                    if (textQualifier.equals(AIM_TEXT_QUALIFIER)) {
                        Advertisements.AdvertisementList.Advertisement
                        .AdvertisementInformationLevel.InformationLevel.TextArray
                        textArray = dsInfoLevel.getTextArray();
                        //adding the text to the DS.

                        for (int k = 0; k < freeTextInfoSize; k++) {
                            // Line k of the text becomes text entry k, so the line order and count
                            // are kept.
                            textArray.getItem(k).setText(
                                    arrayOfFreeTextInfo[k]);
                        }

                    //For the URL of the Media.
                    } else if (textQualifier.equals(URL_TEXT_QUALIFIER)) {
                        // URL lines are joined with no separator: "part1" and "part2" give
                        // "part1part2".
                        StringBuffer mediaURL = new StringBuffer();

                        for (int k = 0; k < freeTextInfoSize; k++) {
                            mediaURL.append(arrayOfFreeTextInfo[k]);
                        }
                        dsInfoLevel.setMediaURL(mediaURL.toString());
                    }
                }

                //the Advertisement Criteria Details Element.
                Attribute[] arrayOfAdvertisingkeyvalue =
                     adList[i].getInitAdvertisingkeyvalue();

                //adding the advertising element.
                int arrayOfAdvertisingkeyvalueSize =
                    arrayOfAdvertisingkeyvalue.length;
                Advertisements.AdvertisementList.Advertisement.
                        AdvertisingKeyValueReferences dsAdvertisingkeyvalueRef
                        = dsAdvertisement.getAdvertisingKeyValueReferences();

                // Key value z and its criteria details keep the indexes they have in the response.
                for (int z = 0; z < arrayOfAdvertisingkeyvalueSize; z++) {
                    Advertisements.AdvertisementList.Advertisement.
                    AdvertisingKeyValueReferences.AdvertisingKeyValue
                    currentAdvertisingkeyvalue =
                            dsAdvertisingkeyvalueRef.getItem(z);
                    //array of the criteria set
                    AttributeInformation[] arrayOfcriteriaDetails =
                           arrayOfAdvertisingkeyvalue[z].getInitCriteriaDetails();
                    //The CSD
                    currentAdvertisingkeyvalue.setCriteriaSetType(
                             arrayOfAdvertisingkeyvalue[z].getCriteriaSetType());
                    Advertisements.AdvertisementList.Advertisement.
                    AdvertisingKeyValueReferences.AdvertisingKeyValue.
                    CriteriaDetailsReferences  dsCriteriaDetailsReferences =
                        currentAdvertisingkeyvalue.getCriteriaDetailsReferences();

                    for (int j = 0; j < arrayOfcriteriaDetails.length; j++) {
                        dsCriteriaDetailsReferences.getItem(j).
                        setAttributeDescription(
                                arrayOfcriteriaDetails[j].getInitAttributeDescription());
                        dsCriteriaDetailsReferences.getItem(j).
                        setAttributeType(arrayOfcriteriaDetails[j].getAttributeType());
                    }
                }

                // getting all criteria references details of the advertisement.
                GetAdvertisementResponse_criteriaReferences[] arrayOfCriteriaRef =
                    adList[i].getInitCriteriaReferences();

                int criteriaRefSize = arrayOfCriteriaRef.length;
                Advertisements.AdvertisementList.Advertisement.FlightReferences
                    dsFligthRef = dsAdvertisement.getFlightReferences();

                for (int k = 0; k < criteriaRefSize; k++) {
                    Advertisements.AdvertisementList.Advertisement.FlightReferences
                    .Flight currentFlightRef = dsFligthRef.getItem(k);
                    //array of flight criteria.
                    ReferencingDetails[] arrayOfRefDetails =
                        arrayOfCriteriaRef[k].getInitCriteriaSetReference()
                            .getInitReferenceDetails();
                    // Only the first reference detail is checked. If it is not of
                    // CRITERIASET_REFERENCE_TYPE (case ignored), the flight entry has no flight
                    // reference.
                    if (arrayOfRefDetails[0].getInitType().
                    		equalsIgnoreCase(CRITERIASET_REFERENCE_TYPE)) {
                        currentFlightRef
                            .setFlightReference(
                                arrayOfRefDetails[0].getInitValue());
                    }
                    // Array of SubCriteria References Details.
                    ReferenceInformation[] arrayOfSubCriteriaRef =
                        arrayOfCriteriaRef[k].getInitRequestSubCriteriaReferences();
                    int arrayOfSubCriteriaRefSize     = arrayOfSubCriteriaRef.length;
                    Advertisements.AdvertisementList.Advertisement.FlightReferences
                    .Flight.BookingClassReferences  dsClassReferences =
                        currentFlightRef.getBookingClassReferences();
                    // Counts only the matching references across all sub criteria, so the DS list
                    // has no gaps. For example, [[SCR a, X b], [SCR c]] gives entries 0 = a and 1
                    // = c.
                    int dsClassRefIndex = 0;
                    for (int m = 0; m < arrayOfSubCriteriaRefSize ; m++ ) {
                        ReferencingDetails[] arrayOfSubRefDetails =
                            arrayOfSubCriteriaRef[m].getInitReferenceDetails();
                        int arrayOfSubRefDetailsSize = arrayOfSubRefDetails.length;

                        for (int n = 0; n < arrayOfSubRefDetailsSize; n++ ) {
                            // Only references of ADVT_CRITERIA_SET_REFERENCE type (case ignored)
                            // are booking class references; all other types are skipped.
                            if (arrayOfSubRefDetails[n].getInitType().
                            		equalsIgnoreCase(ADVT_CRITERIA_SET_REFERENCE)) {
                                dsClassReferences.getItem(dsClassRefIndex).
                                setBookingClassReference(arrayOfSubRefDetails[n].
                                        getInitValue());
                                dsClassRefIndex++;
                            }
                        }
                    }
                }
            }
        }
        return adResponse;
    }
}
