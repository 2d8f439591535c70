/*
 * Retrieves fare notes for a booking by sending display-fare-rules requests for each fare ID and
 * gathering the returned text into nested DataList and DataMap output. initialize reads the
 * language and up to two category codes. retrieveConditions then takes one of two paths: when the
 * first category is AL it asks for the full rule text, walking fare components until one returns
 * no rules; otherwise it sends one request per category and fare ID. Before each request the
 * command string is stored in a shared field that createFareNotesInformation reads, so those two
 * steps must stay in that order. Results are grouped by priced traveller type, and each group
 * lists the requested traveller types that fall under it.
 */
package com.dalrotia.ocg.standard.business.farenotes.data;

import com.dalrotia.jcp.access.customer.ICustomerInformationAccessService;
import com.dalrotia.jcp.access.customer.name.NameRetrieveResponse;
import com.dalrotia.jcp.access.customer.name.PassengerElement;
import com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve.PNRRetrieveResponse;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.fare.query.FareNotesCommandHelper;
import com.dalrotia.ocg.standard.access.cryptic.farenotes.parser.FareNotesParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse;
import com.dalrotia.ocg.standard.access.standard.fare.StandardPassengerTypeDecoder;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareNotesInformation;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.CodeDescriptorDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farenotes.DisplayFareRulesRequestFiller;
import com.dalrotia.ocg.standard.business.farenotes.DisplayFareRulesRequestImpl;
import com.dalrotia.ocg.standard.business.farenotes.FareNotesException;
import com.dalrotia.ocg.standard.business.farenotes.FareNotesMessages;
import com.dalrotia.ocg.standard.business.farenotes.entity.FareID;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PricingContextInitializer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The Class AmadeusFareNotes.
 * 
 */
public class AmadeusFareNotes extends AbstractFareNotes {

    /**
     * Index of the first category slot in m_listCategory.
     */
    private static final int FIRST_ELEMENT = 0;

    /**
     * Index of the second category slot, which stays null when only one category is requested.
     */
    private static final int SECOND_ELEMENT = 1;

    /**
     * Holds at most two category codes; getFareNotesPerCategories skips a slot that is still null.
     */
    protected String[] m_listCategory = new String[2];

    /**
     * Command built by the latest getFareNotes call; each request overwrites it before
     * createFareNotesInformation copies it into the request information.
     */
    private String m_crypticFQNCommand;

    protected static Logger s_logger = LoggerFactory.getLogger(AmadeusFareNotes.class);

    /**
     * @param fareContext a valid {@link FareContext}
     */
    public AmadeusFareNotes(final FareContext fareContext) {
        super(fareContext);
    }

    /**
     * Returns m_crypticFQNCommand.
     * @return the m_crypticFQNCommand
     */
    public String getCommandString() {
        return m_crypticFQNCommand;
    }

    /**
     * Returns m_listCategory.
     * @return the m_listCategory
     */
    public String getFirstCategory() {
        return m_listCategory[FIRST_ELEMENT];
    }

    /**
     * Returns m_listCategory.
     * @return the m_listCategory
     */
    public String getSecondCategory() {
        return m_listCategory[SECOND_ELEMENT];
    }

    /**
     * Sets m_crypticFQNCommand.
     * 
     * @param commandString the m_crypticFQNCommand to set
     */
    public void setCommandString(final String commandString) {
        this.m_crypticFQNCommand = commandString;
    }

    /**
     * Sets m_listCategory.
     * 
     * @param firstCategory the first m_listCategory to set
     */
    public void setFirstCategory(final String firstCategory) {
        this.m_listCategory[FIRST_ELEMENT] = firstCategory;
    }

    /**
     * Sets m_listCategory.
     * 
     * @param secondCategory the second m_listCategory to set
     */
    public void setSecondCategory(final String secondCategory) {
        this.m_listCategory[SECOND_ELEMENT] = secondCategory;
    }

    protected void updatePricedPTCInFareID(final FareID fareId, final String pricedPTC) {
        // Converts the type code from the response to its standard code, then replaces the fare
        // ID's priced traveller type; that type later chooses which traveller-type entry receives
        // the notes.
        final String pricedPTCStandardCode = StandardPassengerTypeDecoder.getStandardPaxTypeCode(pricedPTC);
        fareId.setPricedTravellerTypeCD(new CodeDescriptor(pricedPTCStandardCode));
    }

    @Override
    protected DataList getFareNotesForFullRuleText() throws FareBaseException, CommandException {
        s_logger.info("Amadeus getFareNotesForFullRuleText()");
        DataList listTraveller = new DataList();
        final String language = createLanguageString(m_languageCode);

        // The index of each fare ID is used as the passenger number in the command, and component
        // numbering starts at 1 for every fare ID.
        List<FareID> listFareID = getListFareID();
        for (int i = 0; i < listFareID.size(); i++) {
            FareID fareId = listFareID.get(i);
            int componentNumber = 1;
            StringBuffer notes = new StringBuffer();
            DisplayFareRulesResponse response = getFareNotes(language, fareId.getFareIDindex().intValue(), componentNumber);
            final String pricedPaxTypeCode = response.getPassengerTypeCode();
            updatePricedPTCInFareID(fareId, pricedPaxTypeCode);

            String rules = response.getRules();
            // The first component has no rules, so resource message 7050 becomes the notes and the
            // loop below does not run.
            if (rules == null) {
                String message = FareDatabaseHandler.getResource(m_fareContext.getSiteContext(), 7050);
                notes.append(message);
                buildTravellerTypeDataMap(listTraveller, fareId, notes.toString());
            } else if (!areRulesValidityChecked(rules)) {
                String message = FareDatabaseHandler.getResource(m_fareContext.getSiteContext(), 7051);
                notes.append(message);
                buildTravellerTypeDataMap(listTraveller, fareId, notes.toString());
            }
            // Fetches components 1, 2, 3 and so on until one returns no rules. For example, if
            // components 1 and 2 return rules and 3 returns none, three requests are sent and
            // notes holds the adjusted text of components 1 and 2.
            while (rules != null) {
                notes.append(adjustRules(rules));
                componentNumber++;
                response = getFareNotes(language, fareId.getFareIDindex().intValue(), componentNumber);
                rules = response.getRules();
            }
            // Creates or retrieves the entry for the priced type. If an earlier fare ID already
            // made an entry for the same priced type, that entry keeps its earlier notes and only
            // gains this fare ID's requested types.
            buildTravellerTypeDataMap(listTraveller, fareId, notes.toString());
        }
        DataList listCategory = new DataList();
        // All notes are filed under the first category code, which is AL whenever this path runs.
        final String category = getFirstCategory();
        buildListCategoryDataMap(listCategory, listTraveller, category);
        return listCategory;
    }

    /**
     * {@inheritDoc}
     * Reads the language and the requested categories from the input.
     * 
     */
    @Override
    public void initialize(final DataMap input) throws FareNotesException {
        s_logger.info("initialize()");
        // A null input leaves the language, the categories and the discount cards unchanged.
        if (input != null) {
            m_languageCode = input.getString("LANGUAGE");
            DataList listCategory = input.getAsDataList("LIST_CATEGORY");
            DataMap dm = listCategory.getFirstDataMap();
            m_listCategory[FIRST_ELEMENT] = dm.getString("CODE");
            // The second code is read only when the list has exactly two entries; in any other
            // case the second slot keeps its previous value.
            if (listCategory.size() == 2) {
                dm = listCategory.getDataMapAt(SECOND_ELEMENT);
                m_listCategory[SECOND_ELEMENT] = dm.getString("CODE");
            }
            // Discount cards are moved up from the traveller only when the root input has no list
            // of its own.
            if (!input.isThere("LIST_DISCOUNT_CARD")) {
                updateDiscountCardInfoForAFMonopax(input);
            }
        }
    }

    /**
     * With a single traveller, moves the discount cards from the traveller context to the root context.
     */
    public static void updateDiscountCardInfoForAFMonopax(final DataMap input) {
        DataList listTravellers = input.getAsDataList("LIST_TRAVELLER");
        // Acts only when there is exactly one traveller; with none or with several, the input is
        // left as it is.
        if (listTravellers != null && listTravellers.size() == 1) {
            DataMap traveller = listTravellers.getDataMapAt(0);
            if (traveller != null && traveller.isThere("LIST_DISCOUNT_CARD")) {
                DataList discountCards = traveller.getAsDataList("LIST_DISCOUNT_CARD");
                if (discountCards != null) {
                    // The list is attached to the root before it is removed from the traveller, so
                    // the cards are never absent from both places.
                    input.put("LIST_DISCOUNT_CARD", discountCards); //move from traveller to root context
                    traveller.remove("LIST_DISCOUNT_CARD"); //remove from traveller
                }
            }
        }
    }

    protected DataList getFareNotesPerCategories() throws FareBaseException, CommandException {
        s_logger.info("getFareNotesPerCategories()");
        DataList listCategory = new DataList();
        final String language = createLanguageString(m_languageCode);
        // Visits both slots in order, so the first category's output comes before the second's.
        for (int categoryIndex = 0; categoryIndex < m_listCategory.length; categoryIndex++) {
            DataList listTraveller = new DataList();
            final String category = m_listCategory[categoryIndex];
            if (category != null) {
                List<FareID> list = getListFareID();
                for (int i = 0; i < list.size(); i++) {
                    FareID fareId = list.get(i);
                    // A request for a given category always asks for component 1 only.
                    DisplayFareRulesResponse response = getFareNotes(language, category, fareId.getFareIDindex().intValue());
                    updatePricedPTCInFareID(fareId, response.getPassengerTypeCode());
                    String rules = response.getRules();
                    String adjustedNotes = getAdjustedNotes(m_fareContext.getSiteContext(), rules);
                    // A fare ID whose adjusted notes are empty adds no traveller entry.
                    if (adjustedNotes.length() > 0) {
                        buildTravellerTypeDataMap(listTraveller, fareId, adjustedNotes);
                    }
                }
                // A category with no notes for any fare ID is left out, which can leave the whole
                // result empty.
                if (!listTraveller.isEmpty()) {
                    buildListCategoryDataMap(listCategory, listTraveller, category);
                }
            }
        }
        return listCategory;
    }

    private DataList getFareCategoryDataList() throws FareBaseException, CommandException {
        DataList listCategory = null;
        // The comparison ignores case, so al and AL both select the full rule text.
        if (getFirstCategory().equalsIgnoreCase("AL")) {
            listCategory = getFareNotesForFullRuleText();
        } else {
            listCategory = getFareNotesPerCategories();
        }
        return listCategory;
    }

    @Override
    public DataMap retrieveConditions() throws FareBaseException, CommandException {
        s_logger.info("retrieveConditions()");
        DataList fareCategoryDL = getFareCategoryDataList();
        return buildFareNotesOutputDataMap(fareCategoryDL);
    }

    @Override
    public DataMap getFareNotesDM() throws FareBaseException, CommandException {
        s_logger.info("getFareNotes()");
        // Gives the same result as retrieveConditions.
        return retrieveConditions();
    }

    private DataMap buildFareNotesOutputDataMap(final DataList fareCategoryDL) {
        DataMap outputDataMap;
        // An empty category list produces a message map with status built from FARE_NOTES_FAILURE,
        // and no LIST_CATEGORY key.
        if (fareCategoryDL.isEmpty()) {
            ErrorList errorList = new ErrorList();
            SiteContext siteContext = m_fareContext.getSiteContext();
            ListMessageHandler.addUserMessage(FareNotesMessages.FARE_NOTES_FAILURE, "The list of categories is empty !",
                    errorList);
            outputDataMap = ListMessageHandler.computeListMessageWithStatus(errorList, siteContext);
        } else {
            outputDataMap = new DataMap();
            outputDataMap.put("LIST_CATEGORY", fareCategoryDL);
        }
        return outputDataMap;
    }

    protected DisplayFareRulesResponse getFareNotes(final String languageCode, final int passengerNumber,
            final int componentNumber) throws FareBaseException, CommandException {
        // The command must be stored before fillRequest, because createFareNotesInformation reads
        // it through getCommandString.
        m_crypticFQNCommand = FareNotesCommandHelper.createCommandString(passengerNumber, componentNumber, languageCode);
        Request fareRulesRequest = new DisplayFareRulesRequestImpl();
        DisplayFareRulesRequestFiller filler = DisplayFareRulesRequestFiller.getInstanceOf();
        filler.fillRequest(m_fareContext, fareRulesRequest, createFareNotesInformation());
        return (DisplayFareRulesResponse) fareRulesRequest.execute(m_fareContext);
    }

    protected DisplayFareRulesResponse getFareNotes(final String languageCode, final String category,
            final int passengerNumber) throws FareBaseException, CommandException {
        // The component number is fixed at 1; only the category selects which notes come back.
        m_crypticFQNCommand = FareNotesCommandHelper.createCommandString(passengerNumber, 1, languageCode,
                category);
        Request fareRulesRequest = new DisplayFareRulesRequestImpl();
        DisplayFareRulesRequestFiller filler = DisplayFareRulesRequestFiller.getInstanceOf();
        filler.fillRequest(m_fareContext, fareRulesRequest, createFareNotesInformation());
        return (DisplayFareRulesResponse) fareRulesRequest.execute(m_fareContext);
    }

    /**
     * Takes a snapshot of the current command string and the fare settings for one request, so it
     * must be called after the command is stored.
     */
    private FareNotesInformation.FQNInformation createFareNotesInformation() {
        FareNotesInformation.FQNInformation fareNotesInformation = new FareNotesInformation.FQNInformation();
        fareNotesInformation.setCommandString(getCommandString());
        fareNotesInformation.setFareNotesInfo(getFareNotesInfo());
        fareNotesInformation.setListOfCorporateCode(getListCorporateCode());
        fareNotesInformation.setFareType(getFareType());
        fareNotesInformation.setRulesPCC(getRulePCC());
        fareNotesInformation.setPurchaseConditionsDate(getPurchaseConditionsDate());
        return fareNotesInformation;
    }

    protected void addRequestedPaxTypeInfoIfNeeded(final CodeDescriptor travellerTypeCD,
            final DataMap fareNotesForTravellerTypeDM) {
        DataList requestedPtcList = getRequestedPtcList(fareNotesForTravellerTypeDM);
        addPaxCd(requestedPtcList, travellerTypeCD);
    }

    protected DataList getRequestedPtcList(final DataMap fareNotesForTravellerTypeDM) {
        // Creates the list on first use and attaches it to the entry, so later additions are kept
        // in the output.
        DataList requestedPtcList = fareNotesForTravellerTypeDM.getAsDataList("LIST_REQUESTED_TRAVELLER_TYPE");
        if (requestedPtcList == null) {
            requestedPtcList = new DataList();
            fareNotesForTravellerTypeDM.put("LIST_REQUESTED_TRAVELLER_TYPE", requestedPtcList);
        }
        return requestedPtcList;
    }

    protected void addPaxCd(final DataList requestedPtcList, final CodeDescriptor requestedPaxType) {
        // Adds a traveller type only if its code is not already in the list, so a type requested
        // by several fare IDs appears once.
        if (!isCodeDefinedInCodeNameDataList(requestedPtcList, requestedPaxType.getCode())) {
            DataMap requestedPaxTypeDM = CodeDescriptorDataMapBuilder.buildDataMap(requestedPaxType);
            requestedPtcList.add(requestedPaxTypeDM);
        }
    }

    protected void buildTravellerTypeDataMap(final DataList listTraveller, final FareID fareID, final String fareNotes) {
        Iterator<CodeDescriptor> itCodeDescriptor = fareID.getPassengerTypeIterator();
        // The priced type decides which entry is used, and every passenger type of the fare ID is
        // then recorded under it as a requested type.
        DataMap fareNotesForTravellerTypeDM = buildOrRetrieveTravellerTypeInformationDataMap(listTraveller, fareID
                .getPricedTravellerTypeCD().getCode(), fareNotes);
        while (itCodeDescriptor.hasNext()) {
            CodeDescriptor travellerTypeCD = itCodeDescriptor.next();
            addRequestedPaxTypeInfoIfNeeded(travellerTypeCD, fareNotesForTravellerTypeDM);
        }
    }

    /**
     * @param listTraveller the list of traveller type information
     * @param pricedPaxTypeCode the Pax Type
     * @param fareNotes the fare notes
     * 
     * @return DataMap
     */
    DataMap buildOrRetrieveTravellerTypeInformationDataMap(final DataList listTraveller, final String pricedPaxTypeCode,
            final String fareNotes) {
        // Searches the existing entries for a matching CODE, ignoring case, and returns the first
        // match; in that case fareNotes is not used.
        for (int index = 0; index < listTraveller.size(); index++) {
            DataMap fareNotesForTravellerTypeDM = listTraveller.getDataMapAt(index);
            String storedPaxTypeCode = fareNotesForTravellerTypeDM.getDataMap("TRAVELLER_TYPE")
                    .getString("CODE");
            if ((storedPaxTypeCode != null) && storedPaxTypeCode.equalsIgnoreCase(pricedPaxTypeCode)) {
                return fareNotesForTravellerTypeDM;
            }
        }
        String pricedPaxTypeName = null;
        // If the name lookup throws SQLException, the entry is still created, with a null NAME.
        try {
            pricedPaxTypeName = getPaxTypeName(pricedPaxTypeCode);
        } catch (SQLException e) {
            s_logger.warn("Error '" + pricedPaxTypeCode + "' not found in the table.");
        }
        DataMap travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", pricedPaxTypeCode);
        travellerCodeName.put("NAME", pricedPaxTypeName);
        DataMap fareNotesForTravellerTypeDM = new DataMap();
        fareNotesForTravellerTypeDM.put("TRAVELLER_TYPE", travellerCodeName);
        fareNotesForTravellerTypeDM.put("INFORMATION", fareNotes);
        // Null notes are also marked with NO_INFORMATION set to TRUE.
        if (fareNotes == null) {
            fareNotesForTravellerTypeDM.put("NO_INFORMATION", "TRUE");
        }
        listTraveller.add(fareNotesForTravellerTypeDM);
        return fareNotesForTravellerTypeDM;
    }

    String getPaxTypeName(final String pricedPaxTypeCode) throws SQLException {
        return FareDatabaseHandler.getPaxTypeName(m_languageCode, pricedPaxTypeCode);
    }

    /**
     * Checks if the rules are valid.
     * 
     * @param rules the rules to parse
     * @return true, if the rules are valid
     */
    protected boolean areRulesValidityChecked(final String rules) {
        FareNotesParser parser = new FareNotesParser();
        // The parse runs in every case, but the validity check applies only when no fare notes
        // info is set; when it is set, the method returns true.
        parser.parse(rules);
        boolean areRulesValidityChecked;
        if (getFareNotesInfo() == null) {
            areRulesValidityChecked = parser.areRulesValid(rules);
        } else {
            areRulesValidityChecked = true;
        }
        return areRulesValidityChecked;
    }

    @Override
    public void update(final PricingContextInitializer pricingContextInitializer, final Response retrieveResponse)
            throws BaseException {
        super.update(pricingContextInitializer);
        // Fare IDs are built from the PNR only when the base update left the list null or empty.
        if (getListFareID() == null || getListFareID().isEmpty()) {
            updateTravellerInformationFromRetrievePNR((PNRRetrieveResponse) retrieveResponse);
        }
    }

    /**
     * Adds a fare ID for each passenger of the retrieved PNR.
     * 
     * @param retrieveResponse the PNR retrieve response
     */
    private void updateTravellerInformationFromRetrievePNR(PNRRetrieveResponse retrieveResponse) {
        final ICustomerInformationAccessService bookingAccessService = ObjectFactoryService
                .instance(ICustomerInformationAccessService.class);
        final NameRetrieveResponse nameRetrieveResponse = bookingAccessService.buildNameRetrieveResponse(retrieveResponse);
        if (nameRetrieveResponse != null) {
            final PassengerElement[] passengerList = nameRetrieveResponse.getListPassengers();
            // Fare IDs are numbered from 1 in passenger order; for example, three passengers get
            // indexes 1, 2 and 3.
            int fareComponentIDindex = 1;
            for (int i = 0; i < passengerList.length; i++) {
                PassengerElement passengerElement = passengerList[i];
                String passengerType = passengerElement.getType();
                // A null or empty passenger type is treated as ADT.
                if (StringUtils.isEmpty(passengerType)) {
                    passengerType = "ADT";
                }
                CodeDescriptor travellerTypeCd = m_decodeCache.getPTC(passengerType);
                addFareID(travellerTypeCd, fareComponentIDindex++);
            }
        }
    }
}
