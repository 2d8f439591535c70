/*
 * Wraps the profile services behind one session bean, with every public operation following the
 * same path: set the caller's transaction id from the connector context, turn the domain input
 * into a service request with an adapter, send it through a connector made fresh by
 * CSConnectorFactory, and adapt the reply back into domain objects. Most operations go through the
 * leisure profile connector, while deactivation uses the plain profile connector. A
 * ProfileException has its LogLevel logged and is then rethrown, but RemoteException and
 * ConnectorException pass through unlogged. Retrieved profiles get their credit cards flagged as
 * concealed unless the security service grants access. The class declares no fields, so calls
 * share only the transaction id held by TrxIdFactory.
 */
package com.dalrotia.cdp.services.ejb.profile;

import amadeus.grammars.ProfileLeisure_CDP.structures.messages.CreateOrReplacePredefinedListQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.CreateTravelerProfileQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.CreateTravelerProfileResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.DateOfTransferProfileRequestMessage;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.DuplicateProfileListQuery;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.DuplicateProfileListResponse;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.HistoryRequestMessage;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.HistoryResponseMessage;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrievePredefinedListQuery;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrievePredefinedListQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrievePredefinedListResponse;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrievePredefinedListResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrieveTravelerListResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrieveTravelerProfileQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrieveTravelerProfileResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.StructuredAddressCheckQuery;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.StructuredAddressCheckResponse;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.TravelerListQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.UpdateTravelerProfileQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.UpdateTravelerProfileResponse2;
import amadeus.grammars.Profile_CDP.structures.messages.ActivationOrDeactivationProfileRequestMessage;

import com.dalrotia.cdp.adapters.profile.AdapterUtility;
import com.dalrotia.cdp.adapters.profile.AddressValidationAdapter;
import com.dalrotia.cdp.adapters.profile.ProfileCreateAdapter;
import com.dalrotia.cdp.adapters.profile.ProfileCreateUpdatePredefinedListAdapter;
import com.dalrotia.cdp.adapters.profile.ProfileDeactivateAdapter;
import com.dalrotia.cdp.adapters.profile.ProfileDuplicateAdapter;
import com.dalrotia.cdp.adapters.profile.ProfileHistoryAdapter;
import com.dalrotia.cdp.adapters.profile.ProfileNotifyTransferAdapter;
import com.dalrotia.cdp.adapters.profile.ProfileRetrieveAdapter;
import com.dalrotia.cdp.adapters.profile.ProfileRetrievePredefinedListAdapter;
import com.dalrotia.cdp.adapters.profile.ProfileSubsetAdapter;
import com.dalrotia.cdp.adapters.profile.ProfileUpdateAdapter;
import com.dalrotia.cdp.adapters.profile.validation.ProfileMandatoryValidator;
import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.profile.ProfileConnector;
import com.dalrotia.cdp.connectors.cs.ejb.profileleisure.ProfileLeisureConnector;
import com.dalrotia.cdp.connectors.factories.CSConnectorFactory;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.cdp.domain.profile.Details;
import com.dalrotia.cdp.domain.profile.HistoryResults;
import com.dalrotia.cdp.domain.profile.SubsetCriteria;
import com.dalrotia.cdp.domain.profile.SubsetResults;
import com.dalrotia.cdp.domain.profile.lists.CategoryList;
import com.dalrotia.cdp.domain.profile.lists.DuplicateClusterList;
import com.dalrotia.cdp.domain.profile.lists.FieldProperties;
import com.dalrotia.cdp.domain.profile.lists.HobbyList;
import com.dalrotia.cdp.domain.profile.lists.TripTypeList;
import com.dalrotia.cdp.domain.profile.traveller.Card;
import com.dalrotia.cdp.domain.profile.validaddress.AddressResults;
import com.dalrotia.cdp.domain.profile.validaddress.ValidAddress;
import com.dalrotia.cdp.domain.security.Attribute;
import com.dalrotia.cdp.domain.security.AttributeDetails;
import com.dalrotia.cdp.framework.ejb.SessionBeanCore;
import com.dalrotia.cdp.framework.logging.TrxId;
import com.dalrotia.cdp.framework.logging.TrxIdFactory;
import com.dalrotia.cdp.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.cdp.services.ejb.profile.logging.LogLevel;
import com.dalrotia.cdp.services.ejb.security.Security;
import com.dalrotia.cdp.services.ejb.security.SecurityFactory;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.ejb.CreateException;

public class ProfileBean extends SessionBeanCore {
    /**
     * Delegates to createProfile2 with a newly built FieldProperties, so creation uses that
     * default object and not the properties that getFieldProperties would load.
     */
    public Details createProfile(CSConnectorContext csConnectorContext, Details details)
            throws RemoteException, ProfileException, ConnectorException {

        return createProfile2(csConnectorContext, new FieldProperties(), details);
    }

    public Details createProfile2(CSConnectorContext csConnectorContext, FieldProperties fieldProperties, Details details)
            throws RemoteException, ProfileException, ConnectorException {

        // Runs first so the adapter, connector and logging below all work under the caller's
        // transaction id; with a null context or a null id, the id already held by TrxIdFactory
        // stays in place.
        setTrxId(csConnectorContext);
        Details result = details;
        CreateTravelerProfileQuery2 createProfileRequest = null;
        try {
            // The adapter gets the field properties and the context as well as the details, so the
            // request it builds can depend on all three; a ProfileException it throws is handled
            // by the same catch as one from the connector.
            createProfileRequest = ProfileCreateAdapter.adaptCreateProfileRequest(fieldProperties, details, csConnectorContext);
            // A new connector is obtained from the factory on every call; the bean keeps none
            // between calls.
            ProfileLeisureConnector profileLeisureConnector = CSConnectorFactory.createProfileLeisureConnector();
            CreateTravelerProfileResponse2 response = profileLeisureConnector.createTravelerProfile2(csConnectorContext, createProfileRequest);
            // The adapter receives both the service response and the submitted details to build
            // the object that is returned.
            result = ProfileCreateAdapter.adaptCreateProfileResponse(response, details);
            // Update local variable to have details consistent with service
            details = AdapterUtility.updateSegs(details);
        }
        catch (ProfileException pe) {
            // Only ProfileException is logged, through the LogLevel it carries; rethrowing the
            // same object keeps the caller's view of the error unchanged.
            logProfileException(pe);
            throw pe;
        }
        return result;
    }

    /**
     * Retrieves one profile by record locator, runs updateSegs on the adapted result, and only
     * then applies card concealment, so the caller always gets the concealment flags set on the
     * final object.
     */
    public Details getProfile(CSConnectorContext csConnectorContext, String recordLocator)
            throws RemoteException, ProfileException, ConnectorException {

        setTrxId(csConnectorContext);
        // The empty Details is a placeholder; the normal path replaces it with the adapted
        // response, and any failure leaves the method by an exception.
        Details result = new Details();
        try {
            RetrieveTravelerProfileQuery2 retrieveProfileRequest = ProfileRetrieveAdapter.adaptGetProfileRequest2(recordLocator);
            ProfileLeisureConnector profileLeisureConnector = CSConnectorFactory.createProfileLeisureConnector();
            RetrieveTravelerProfileResponse2 response = profileLeisureConnector.retrieveTravelerProfile2(csConnectorContext, retrieveProfileRequest);
            result = ProfileRetrieveAdapter.adaptGetProfileResponse2(response);
            // Update local variable to have details consistent with service
            result = AdapterUtility.updateSegs(result);

            // Conceal credit cards unless the user is allowed to see them
            if (result.getCards().getSize() > 0) {
                // Security is only consulted when the profile holds at least one card, so a
                // profile with zero cards is returned without any security call.
                boolean cardsConcealed = creditCardsConcealed(csConnectorContext);
                if (cardsConcealed) {
                    // The flags are set on the card objects inside the returned Details, and only
                    // on cards whose type code matches in setIsConcealed.
                    setIsConcealed(result.getCards());
                }
            }
        }
        catch (ProfileException pe) {
            logProfileException(pe);
            throw pe;
        }

        return result;
    }

    /**
     * Checks mandatory fields locally without any connector call, passing isUpdate through to the
     * validator unchanged; a ProfileException from the validator is not sent to
     * logProfileException here.
     */
    public void validateMandatoryFields(CSConnectorContext csConnectorContext, Details details, FieldProperties fieldProperties, boolean isUpdate)
            throws RemoteException, ProfileException, ConnectorException {
        setTrxId(csConnectorContext);
        ProfileMandatoryValidator.validateForCreateOrUpdate2(fieldProperties, details, isUpdate);
    }

    /**
     * Same shape as createProfile: delegates to updateProfile2 with a newly built default
     * FieldProperties.
     */
    public Details updateProfile(CSConnectorContext csConnectorContext, Details details)
            throws RemoteException, ProfileException, ConnectorException {

        return updateProfile2(csConnectorContext, new FieldProperties(), details);
    }

    public Details updateProfile2(CSConnectorContext csConnectorContext, FieldProperties fieldProperties, Details details)
            throws RemoteException, ProfileException, ConnectorException {
        // Follows createProfile2 step for step, using the update adapter and
        // updateTravelerProfile2 in place of the create ones.
        setTrxId(csConnectorContext);
        Details result = details;
        UpdateTravelerProfileQuery2 updateProfileRequest = null;
        try {
            updateProfileRequest = ProfileUpdateAdapter.adaptUpdateProfileRequest(fieldProperties, details, csConnectorContext);
            ProfileLeisureConnector profileLeisureConnector = CSConnectorFactory.createProfileLeisureConnector();
            UpdateTravelerProfileResponse2 response = profileLeisureConnector.updateTravelerProfile2(csConnectorContext, updateProfileRequest);
            result = ProfileUpdateAdapter.adaptUpdateProfileResponse(response, details);
            // Update local variable to have details consistent with service
            details = AdapterUtility.updateSegs(details);

        }
        catch (ProfileException pe) {
            logProfileException(pe);
            throw pe;
        }
        return result;
    }

    /**
     * Office and agency searches share getProfileSubsets and differ only in the scope code given
     * to the subset adapter: "OWS" here, "AWS" in getProfileSubsetsInAgency.
     */
    public SubsetResults getProfileSubsetsInOffice(CSConnectorContext csConnectorContext, SubsetCriteria criteria)
            throws RemoteException, ProfileException, ConnectorException {

        try {
            return getProfileSubsets(csConnectorContext, criteria, "OWS");
        }
        catch (ProfileException pe) {
            // getProfileSubsets has already logged this exception before rethrowing it, so its
            // LogLevel is logged a second time here.
            logProfileException(pe);
            throw pe;
        }
    }

    public SubsetResults getProfileSubsetsInAgency(CSConnectorContext csConnectorContext, SubsetCriteria criteria)
            throws RemoteException, ProfileException, ConnectorException {

        try {
            return getProfileSubsets(csConnectorContext, criteria, "AWS");
        }
        catch (ProfileException pe) {
            logProfileException(pe);
            throw pe;
        }
    }

    /**
     * The transaction id is set here and not in the public wrappers, so both scope variants get it
     * through this one call.
     */
    private SubsetResults getProfileSubsets(CSConnectorContext csConnectorContext, SubsetCriteria criteria, String searchScope)
            throws RemoteException, ProfileException, ConnectorException {
        setTrxId(csConnectorContext);
        SubsetResults result = new SubsetResults();
        try {
            TravelerListQuery2 travelerListQuery = ProfileSubsetAdapter.adaptGetProfileSubsetRequest(criteria, searchScope);
            ProfileLeisureConnector profileLeisureConnector = CSConnectorFactory.createProfileLeisureConnector();
            RetrieveTravelerListResponse2 response = profileLeisureConnector.retrieveListTravelerProfile2(csConnectorContext, travelerListQuery);
            result = ProfileSubsetAdapter.adaptGetProfileSubsetResponse(response);

        }
        catch (ProfileException pe) {
            logProfileException(pe);
            throw pe;
        }
        return result;
    }

    /**
     * Reads the current category list first and passes it, with the new hobby and trip-type lists,
     * into a single create-or-replace query, so one createPredefinedList2 call carries all three.
     * The read goes through the public getCategoryList, which sets the transaction id again and
     * logs its own ProfileException before this catch logs it once more.
     */
    public void createUpdatePredifinedLists(CSConnectorContext csConnectorContext, HobbyList hobbyList, TripTypeList tripTypeList)
            throws RemoteException, ProfileException, ConnectorException {
        setTrxId(csConnectorContext);

        try {
            CategoryList catList = getCategoryList(csConnectorContext);
            CreateOrReplacePredefinedListQuery2 query = ProfileCreateUpdatePredefinedListAdapter
                    .adaptProfileCreatePredefinedListRequest(catList, hobbyList, tripTypeList);
            ProfileLeisureConnector profileLeisureConnector = CSConnectorFactory.createProfileLeisureConnector();
            profileLeisureConnector.createPredefinedList2(csConnectorContext, query);

        }
        catch (ProfileException pe) {
            logProfileException(pe);
            throw pe;
        }
    }

    /**
     * Hobby and trip-type lists use the older RetrievePredefinedListQuery with
     * retrievePredefinedList; the two methods differ only in the list code passed ("HY" here, "TC"
     * in getTripTypeList) and in the response adapter.
     */
    public HobbyList getHobbyList(CSConnectorContext csConnectorContext)
            throws RemoteException, ProfileException, ConnectorException {
        setTrxId(csConnectorContext);
        HobbyList result = new HobbyList();

        try {
            RetrievePredefinedListQuery retrievePredefinedListQuery = ProfileRetrievePredefinedListAdapter.adaptProfileRetrievePredefinedListQuery("HY");
            ProfileLeisureConnector profileLeisureConnector = CSConnectorFactory.createProfileLeisureConnector();
            RetrievePredefinedListResponse response = profileLeisureConnector.retrievePredefinedList(csConnectorContext, retrievePredefinedListQuery);
            result = ProfileRetrievePredefinedListAdapter.adaptProfileRetrievePredefinedHobbyListResponse(response);
        }
        catch (ProfileException pe) {
            logProfileException(pe);
            throw pe;
        }

        return result;
    }

    public TripTypeList getTripTypeList(CSConnectorContext csConnectorContext)
            throws RemoteException, ProfileException, ConnectorException {
        setTrxId(csConnectorContext);
        TripTypeList result = new TripTypeList();

        try {
            RetrievePredefinedListQuery retrievePredefinedListQuery = ProfileRetrievePredefinedListAdapter.adaptProfileRetrievePredefinedListQuery("TC");
            ProfileLeisureConnector profileLeisureConnector = CSConnectorFactory.createProfileLeisureConnector();
            RetrievePredefinedListResponse response = profileLeisureConnector.retrievePredefinedList(csConnectorContext, retrievePredefinedListQuery);
            result = ProfileRetrievePredefinedListAdapter.adaptProfileRetrievePredefinedTripTypeListResponse(response);
        }
        catch (ProfileException pe) {
            logProfileException(pe);
            throw pe;
        }

        return result;
    }

    /**
     * Retrieves the history for a record locator using the same request, connector and response
     * sequence as getProfile, but with no segment update and no card concealment.
     */
    public HistoryResults getProfileHistory(CSConnectorContext csConnectorContext, String recordLocator)
            throws RemoteException, ProfileException, ConnectorException {

        setTrxId(csConnectorContext);
        HistoryResults result = new HistoryResults();
        try {
            HistoryRequestMessage historyRequestMessage = ProfileHistoryAdapter.adaptProfileHistoryRequest(recordLocator);
            ProfileLeisureConnector profileLeisureConnector = CSConnectorFactory.createProfileLeisureConnector();
            HistoryResponseMessage response = profileLeisureConnector.retrieveProfileHistory(csConnectorContext, historyRequestMessage);
            result = ProfileHistoryAdapter.adaptProfileHistoryResponse(response);
        }
        catch (ProfileException pe) {
            logProfileException(pe);
            throw pe;
        }

        return result;
    }

    /**
     * Deactivation goes through ProfileConnector and not the leisure connector, and returns
     * nothing, so success shows only as the absence of an exception.
     */
    public void deactivateProfile(CSConnectorContext csConnectorContext, String recordLocator)
            throws RemoteException, ProfileException, ConnectorException {
        setTrxId(csConnectorContext);
        try {
            ActivationOrDeactivationProfileRequestMessage activationOrDeactivationProfileRequestMessage = ProfileDeactivateAdapter.adaptDeactivateProfileRequest(recordLocator);
            ProfileConnector profileConnector = CSConnectorFactory.createProfileConnector();
            profileConnector.deactivateProfile(csConnectorContext, activationOrDeactivationProfileRequestMessage);
        }
        catch (ProfileException pe) {
            logProfileException(pe);
            throw pe;
        }
    }
    
    /**
     * Makes the same deactivateProfile connector call as deactivateProfile; only the adapter
     * differs, building a request that carries both the profile and the master record locator.
     */
    public void deactivateProfileWithMaster(CSConnectorContext csConnectorContext,
    		String profileRecLoc, String masterRecLoc)
    	throws RemoteException, ProfileException, ConnectorException {
    	setTrxId(csConnectorContext);
    	try {
    		ActivationOrDeactivationProfileRequestMessage activationOrDeactivationProfileRequestMessage = 
    			ProfileDeactivateAdapter.adaptDeactivateProfileWithMasterRequest(profileRecLoc, masterRecLoc);
    		ProfileConnector profileConnector = CSConnectorFactory.createProfileConnector();
    		profileConnector.deactivateProfile(csConnectorContext, activationOrDeactivationProfileRequestMessage);
    	}
    	catch (ProfileException pe) {
    		logProfileException(pe);
    		throw pe;
    	}
    }

    /**
     * Sends a transfer notification for the record locator through indicateProfileTransfer; no
     * response is adapted or returned.
     */
    public void notifyProfileTransfer(CSConnectorContext csConnectorContext, String recordLocator)
            throws RemoteException, ProfileException, ConnectorException {
        setTrxId(csConnectorContext);
        try {
            DateOfTransferProfileRequestMessage dateOfTransferProfileRequestMessage = ProfileNotifyTransferAdapter.adaptNotifyProfileTransferRequest(recordLocator);
            ProfileLeisureConnector profileLeisureConnector = CSConnectorFactory.createProfileLeisureConnector();
            profileLeisureConnector.indicateProfileTransfer(csConnectorContext, dateOfTransferProfileRequestMessage);
        }
        catch (ProfileException pe) {
            logProfileException(pe);
            throw pe;
        }
    }

    //  Set the trx id in the transaction context, if it exists.
    private void setTrxId(CSConnectorContext objCtx) {
        // Both null checks let callers pass a null context or one without an id; in either case
        // the id TrxIdFactory currently holds is left as it is.
        if (objCtx != null) {
            TrxId oTrxId = objCtx.getTransactionID();
            if (oTrxId != null) {
                TrxIdFactory.setCurrentTrxId(oTrxId);
            }
        }
    }

    // Logs the message of the ProfileException
    private void logProfileException(ProfileException pe) {
        // The level field of ProfileException is transient, so an exception that has been
        // serialized comes back with a null LogLevel; this check then skips logging instead of
        // failing.
        LogLevel logLevel = pe.getLogLevel();
        if (logLevel != null) {
            logLevel.log();
        }
    }

    /**
     * Returns true, meaning conceal, unless the security service answers with the requested
     * attribute set to "Y". Because result starts true, an answer that lacks the attribute, names
     * another one or carries any other value keeps the cards concealed; for example, the value "N"
     * or a lowercase "y" both leave result true, since equals is case-sensitive.
     */
    private boolean creditCardsConcealed(CSConnectorContext csConnectorContext) {
        boolean result = true;
        try {
            Security ejbSecurity = SecurityFactory.getSecurity();
            AttributeDetails attributeDetailsRequest = new AttributeDetails();
            // The request carries exactly one attribute, named "CCD", at index 0, and the response
            // is read back from that same index.
            Attribute attributeRequest = attributeDetailsRequest.getAttributes().getItem(0, true); //sets a new attribute
            attributeRequest.setAttributeName("CCD");
            AttributeDetails attributeDetailsResponse = ejbSecurity.getAttributeDetails(csConnectorContext, attributeDetailsRequest);
            Attribute attributeResponse = attributeDetailsResponse.getAttributes().getItem(0); //the first item is the attribute name CCD, if it is created.
            // The null check covers a response with no item at index 0; the name must match too,
            // so a different attribute at that index does not reveal the cards.
            if (attributeResponse != null && attributeResponse.getAttributeName().equals("CCD") && attributeResponse.getAttributeValue().equals("Y")) {
                result = false;
            }
        }
        // On any failure the cards stay concealed
        catch (javax.ejb.CreateException ce) {
        }
        catch (com.dalrotia.cdp.framework.servicelocator.ServiceLocatorException sle) {
        }
        catch (java.rmi.RemoteException re) {
        }
        catch (ConnectorException ce) {
        }

        // Only the four checked exceptions caught above fall back to concealment; an unchecked
        // exception leaves this method, and getProfile does not catch it either.
        return result;
    }

    /**
     * Walks every card and sets the concealed flag only where the upper-cased type code equals
     * "CRE", so the codes "cre" and "Cre" both match while cards with other codes keep their
     * current flag.
     */
    private void setIsConcealed(Details.Cards cards) {

        Iterator iter = cards.getItems();
        while (iter.hasNext()) {
            Card item = (Card) iter.next();
            // Upper-casing before equals makes the match case-insensitive on the stored type code.
            String typeCode = item.getTypeCode().toUpperCase();
            if (typeCode.equals("CRE")) {
                item.setIsConcealed(new Boolean(true));
            }
        }

    }

    /**
     * Adapts the ValidAddress into a structured address query, sends it through addressValidation
     * and adapts the reply into AddressResults; the empty AddressResults made first is replaced on
     * the normal path.
     */
    public AddressResults validateAddress(CSConnectorContext csConnectorContext, ValidAddress validAddress)
            throws RemoteException, ProfileException, ConnectorException {

        AddressResults addressResults = new AddressResults();
        setTrxId(csConnectorContext);
        StructuredAddressCheckQuery saCheckRequest = null;
        try {
            saCheckRequest = AddressValidationAdapter.adaptValidateAddressRequest(validAddress);
            ProfileLeisureConnector profileLeisureConnector = CSConnectorFactory.createProfileLeisureConnector();
            StructuredAddressCheckResponse saCheckResponse = profileLeisureConnector.addressValidation(csConnectorContext, saCheckRequest);
            addressResults = AddressValidationAdapter.adaptValidateAddressResponse(saCheckResponse);
        }
        catch (ProfileException pe) {
            logProfileException(pe);
            throw pe;
        }
        return addressResults;
    }

    /**
     * Writes the category list with createPredefinedList2; updateFieldProperties calls the same
     * overloaded adapter method with a FieldProperties, and the argument type decides which query
     * is built.
     */
    public void createUpdateCategoryList(CSConnectorContext csConnectorContext, CategoryList categoryList)
            throws RemoteException, ProfileException, ConnectorException {
        setTrxId(csConnectorContext);

        try {
            CreateOrReplacePredefinedListQuery2 query = ProfileCreateUpdatePredefinedListAdapter
                    .adaptProfileCreateOrReplacePredefinedListQuery2(categoryList);
            ProfileLeisureConnector profileLeisureConnector = CSConnectorFactory.createProfileLeisureConnector();
            profileLeisureConnector.createPredefinedList2(csConnectorContext, query);

        }
        catch (ProfileException pe) {
            logProfileException(pe);
            throw pe;
        }
    }

    /**
     * Category list and field properties are read with the "2" query and response pair, unlike the
     * hobby and trip-type lists; the list code ("CL" here, "CG" in getFieldProperties) selects
     * which list is fetched.
     */
    public CategoryList getCategoryList(CSConnectorContext csConnectorContext)
            throws RemoteException, ProfileException, ConnectorException {
        setTrxId(csConnectorContext);
        CategoryList result = new CategoryList();

        try {
            RetrievePredefinedListQuery2 retrieveAllPredefinedListQuery = ProfileRetrievePredefinedListAdapter.adaptProfileRetrievePredefinedListQuery2("CL");
            ProfileLeisureConnector profileLeisureConnector = CSConnectorFactory.createProfileLeisureConnector();
            RetrievePredefinedListResponse2 response = profileLeisureConnector.retrievePredefinedList2(csConnectorContext, retrieveAllPredefinedListQuery);
            result = ProfileRetrievePredefinedListAdapter.adaptProfileRetrieveCategoryListResponse(response);
        }
        catch (ProfileException pe) {
            logProfileException(pe);
            throw pe;
        }

        return result;
    }

    /**
     * createProfile and updateProfile do not call getFieldProperties, so callers that want the
     * stored properties must fetch them and pass them to createProfile2 or updateProfile2.
     */
    public void updateFieldProperties(CSConnectorContext csConnectorContext, FieldProperties fieldProperties)
            throws RemoteException, ProfileException, ConnectorException {
        setTrxId(csConnectorContext);

        try {
            CreateOrReplacePredefinedListQuery2 query = ProfileCreateUpdatePredefinedListAdapter
                    .adaptProfileCreateOrReplacePredefinedListQuery2(fieldProperties);
            ProfileLeisureConnector profileLeisureConnector = CSConnectorFactory.createProfileLeisureConnector();
            profileLeisureConnector.createPredefinedList2(csConnectorContext, query);

        }
        catch (ProfileException pe) {
            logProfileException(pe);
            throw pe;
        }
    }

    public FieldProperties getFieldProperties(CSConnectorContext csConnectorContext)
            throws RemoteException, ProfileException, ConnectorException {
        setTrxId(csConnectorContext);
        FieldProperties result = new FieldProperties();

        try {
            RetrievePredefinedListQuery2 retrieveAllPredefinedListQuery = ProfileRetrievePredefinedListAdapter.adaptProfileRetrievePredefinedListQuery2("CG");
            ProfileLeisureConnector profileLeisureConnector = CSConnectorFactory.createProfileLeisureConnector();
            RetrievePredefinedListResponse2 response = profileLeisureConnector.retrievePredefinedList2(csConnectorContext, retrieveAllPredefinedListQuery);
            result = ProfileRetrievePredefinedListAdapter.adaptProfileRetrieveFieldPropertiesResponse(response);
        }
        catch (ProfileException pe) {
            logProfileException(pe);
            throw pe;
        }

        return result;
    }

    /**
     * maxNoOfClusters is handed to the adapter as a String with no parsing or range check here,
     * and the adapted response is returned directly from the try block.
     */
    public DuplicateClusterList getDuplicateClusterList(CSConnectorContext csConnectorContext, String maxNoOfClusters)
            throws RemoteException, ProfileException, ConnectorException {

        setTrxId(csConnectorContext);
        try {
            DuplicateProfileListQuery query = ProfileDuplicateAdapter.adaptDuplicateProfileListQuery(maxNoOfClusters);
            ProfileLeisureConnector profileLeisureConnector = CSConnectorFactory.createProfileLeisureConnector();
            DuplicateProfileListResponse resp = profileLeisureConnector.duplicateProfileList(csConnectorContext, query);
            return ProfileDuplicateAdapter.adaptDuplicateProfileListResponse(resp);
        }
        catch (ProfileException pe) {
            logProfileException(pe);
            throw pe;
        }
    }
}
