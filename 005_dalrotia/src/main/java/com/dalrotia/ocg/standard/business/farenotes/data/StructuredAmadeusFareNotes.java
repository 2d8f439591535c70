package com.dalrotia.ocg.standard.business.farenotes.data;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.AirFare;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.pricing.Fare;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareNotesOutput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farenotes.FareNotesException;
import com.dalrotia.ocg.standard.business.farenotes.entity.FareID;
import com.dalrotia.ocg.standard.business.farerules.process.DisplayFareRulesRequestImpl;
import com.dalrotia.ocg.standard.business.farerules.response.FareRulesBuilder;
import com.dalrotia.ocg.standard.business.farerules.response.error.ErrorBuilder;
import com.dalrotia.ocg.standard.business.farerules.validator.AirFareRulesValidator;
import com.dalrotia.ocg.standard.business.farerules.validator.FareRulesValidator;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponseImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Facade of the business Fare Notes User Exit
 * 
 * 
 */
public class StructuredAmadeusFareNotes extends AbstractFareNotes {

    /* NO_CATEGORY_CONTENT parameter */
    private boolean m_noCategoryContent = false;

    /* LIST_CATEGORY parameter */
    private List m_listCategory = null;

    /**
     * Created in initialize. processFare uses it, so initialize must run first.
     */
    private FareRulesValidator m_validator = null;

    /**
     * An empty set means every fare component is targeted. Indexes are not tied to a fare, so they
     * apply to all fare IDs.
     */
    private Set<Integer> m_targetedFareComponentIndexes = new HashSet<Integer>();

    /* logger */
    protected static Logger s_logger = LoggerFactory.getLogger(StructuredAmadeusFareNotes.class);

    /**
     * @param mNoCategoryContent
     *            the mNoCategoryContent to set
     */
    public void setNoCategoryContent(boolean mNoCategoryContent) {
        this.m_noCategoryContent = mNoCategoryContent;
    }

    /**
     * @return the mNoCategoryContent
     */
    public boolean getNoCategoryContent() {
        return m_noCategoryContent;
    }

    /**
     * Adds the category.
     * 
     * @param ruleCategoryCode
     *            the rule category code
     */
    public void addCategory(String ruleCategoryCode) {
        // Null codes and duplicates are ignored. The list stays null until the first code is
        // added.
        if (ruleCategoryCode != null) {
            if (m_listCategory == null) {
                m_listCategory = new ArrayList();
            }
            if (!m_listCategory.contains(ruleCategoryCode)) {
                m_listCategory.add(ruleCategoryCode);
            }
        }
    }

    /**
     * Get the rule category code at the specified poisition
     * 
     * @param index
     * @return the rule category code
     */
    public String getCategoryAt(int index) {
        // Requires at least one category to have been added, since the list is created lazily.
        return (String) m_listCategory.get(index);
    }

    /**
     * Instantiates a new structured amadeus fare notes.
     * 
     * @param fareContext
     *            the fare context
     */
    public StructuredAmadeusFareNotes(FareContext fareContext) {
        super(fareContext);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.business.farenotes.data.AbstractFareNotes#getFareNotesForFullRuleText()
     */
    @Override()
    protected DataList getFareNotesForFullRuleText() throws FareBaseException, CommandException {
        // This class builds its result through getFareNotesDM. The full-rule-text path returns
        // null.
        return null;
    }

    /**
     * Performs some initialization before the FareNotes method execution
     * 
     * @param input
     *            the input parameters
     * @throws FareNotesException
     *             if an error occurs
     */
    @Override()
    public void initialize(DataMap input) throws FareNotesException {
        s_logger.info("initialize()");

        // The validator is created again on each call, even when input is null.
        m_validator = new AirFareRulesValidator();

        // With null input, the language, flag, categories and targeted components keep their
        // previous values.
        if (input != null) {
            // Language
            m_languageCode = input.getString("LANGUAGE");

            // No Category Content
            Boolean noCategoryContent = input.getBoolean("NO_CATEGORY_CONTENT");
            if (noCategoryContent != null) {
                setNoCategoryContent(noCategoryContent.booleanValue());
            }

            // List Categories
            DataList listCategory = input.getAsDataList("LIST_CATEGORY");
            if (listCategory != null) {
                for (int indexCategory = 0; indexCategory < listCategory.size(); indexCategory++) {
                    DataMap categoryElement = listCategory.getDataMapAt(indexCategory);
                    String categoryCode = categoryElement.getString("RULE_CATEGORY_CODE");
                    addCategory(categoryCode);
                }
            }

            // LIST_FARE is optional. When it is absent, every fare component stays targeted.
            if (input.containsKey("LIST_FARE")) {
                DataList listFare = input.getAsDataList("LIST_FARE");
                initializeTargetedFareComponentIndexes(listFare);
            }

        }

    }

    private void initializeTargetedFareComponentIndexes(DataList listFare) {
        for (int indexFare = 0; indexFare < listFare.size(); indexFare++) {
            DataMap fareElement = (DataMap) listFare.getAt(indexFare);

            if (fareElement.containsKey("LIST_FARE_COMPONENT")) {
                DataList listFareComponent = fareElement.getAsDataList("LIST_FARE_COMPONENT");
                for (int indexFareComponent = 0; indexFareComponent < listFareComponent.size(); indexFareComponent++) {
                    DataMap fareComponentElement = (DataMap) listFareComponent.getAt(indexFareComponent);
                    if (fareComponentElement.containsKey("FARE_COMPONENT_ID")) {
                        // The id is read as a string and parsed, so a non-numeric value throws
                        // NumberFormatException. For example, "2" targets component index 2 of
                        // every fare.
                        int fareComponentId = Integer.valueOf((String) fareComponentElement.get("FARE_COMPONENT_ID"));
                        m_targetedFareComponentIndexes.add(fareComponentId);
                    }
                }
            }

        }
    }

    /**
     * retrieve the Fare Notes DataMap
     * 
     * @return the fare notes dm
     * @throws FareBaseException
     *             the mid office exception
     * @throws CommandException
     *             the jasic exception
     */
    @Override()
    public DataMap getFareNotesDM() throws FareBaseException, CommandException {
        DataMap result = null;

        // Global errors belong to the response. Each fare gets a fresh error list on every
        // iteration.
        ErrorList globalErrors = new ErrorList();

        // initialization of object model
        FareNotesOutput output = new FareNotesOutput();
        FareRulesResponse response = new FareRulesResponseImpl(output, globalErrors);

        FareRulesBuilder fareRulesBuilder = new FareRulesBuilder(m_fareContext.getSiteContext());

        List<FareID> fareIDList = getListFareID();

        for (int indexFareID = 0; indexFareID < fareIDList.size(); indexFareID++) {
            // initialization dedicated to this fare
            ErrorList fareErrors = new ErrorList();

            Integer fareIDint = fareIDList.get(indexFareID).getFareIDindex();

            Fare fare = processFare(fareIDint, fareErrors);

            // A fare is aggregated even when its errors mark failure, so those errors reach the
            // response before the loop stops.
            fareRulesBuilder.aggregateFareRulesResponse(fare, response, fareErrors);

            // response already on error, not necessarily to cope with other
            // FareIDIndex
            if (!isResponseSuccess(fareErrors)) {
                // The first failing fare stops processing of all remaining fare IDs.
                break;
            }
        }

        // conversion of the object model representation into the DataMap
        // representation
        result = fareRulesBuilder.convertOutput(result, response);
        return result;
    }

    /**
     * Retrieve fare notes conditions.
     * 
     * @return the ticket creation output
     * @throws FareBaseException
     *             the mid office exception
     * @throws CommandException
     *             the jasic exception
     */
    @Override()
    public DataMap retrieveConditions() throws FareBaseException, CommandException {
        // The business retrieve fare notes conditions is the same action as
        // get fare notes
        return getFareNotesDM();
    }

    private boolean isCompleteFareRules() {
        // Complete fare rules are requested only when "AL" is among the categories.
        return m_listCategory != null && (m_listCategory.contains("AL"));
    }

    private static boolean isResponseSuccess(ErrorList errors) {
        // A null list counts as success. Only "E" and "F" entries mark failure, so any other kind
        // of entry still passes.
        return null == errors ? true : (!(errors.isThere("E")) && !(errors.isThere("F")));
    }

    /**
     * @param fareIDint
     * @param errors
     * @return
     */
    private Fare processFare(Integer fareIDint, ErrorList errors) {

        // 1. retrieve the Fare for the whole fare
        // 2. validate the response
        // 3. process each fare component when there are several
        AirFare fareResult = retrieveFareNotes(fareIDint, null, errors);
        if (!isResponseSuccess(errors)) {
            return fareResult;
        }

        // Validation runs only after a successful fare-level retrieval.
        boolean isValid = m_validator.validateFareResponse(m_listCategory, isCompleteFareRules(), fareResult, errors);

        if (!isValid) {
            return fareResult;
        }

        // Per-component requests are made only for more than one component. A single-component
        // fare is returned as retrieved at fare level.
        if (containsMultipleComponent(fareResult)) {
            // The fare-level result is replaced by the aggregate of the components. That aggregate
            // is null if the first component fails or none is targeted.
            fareResult = (AirFare) processFareComponents(fareIDint, fareResult, errors);
        }
        return fareResult;
    }

    /**
     * @param fare
     * @return
     */
    protected boolean containsMultipleComponent(Fare fare) {
        AirFare airFare = (AirFare) fare;
        if (airFare != null) {
            FareCalculation fareCalc = airFare.getFareCalculation();
            if (fareCalc != null && fareCalc.getFareComponentsSize() > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param fareIDint
     * @param fareResult
     * @param errors
     * @return
     */
    protected Fare processFareComponents(Integer fareIDint, AirFare fareResult, ErrorList errors) {
        ArrayList componentsIndexes = new ArrayList();

        // retrieve list of fare component index without considering the errors
        // This is expected to be safe, because algorithm validity checks have already be done.
        Iterator fareComponents = fareResult.getFareCalculation().getFareComponentsIterator();
        while (fareComponents.hasNext()) {
            FareComponent component = (FareComponent) fareComponents.next();
            // Indexes are collected from the fare calculation first, then retrieved one by one.
            componentsIndexes.add(component.getFareComponentIndex());
        }

        return processFareComponents(fareIDint, componentsIndexes.iterator(), errors);
    }

    /**
     * @param fareIDint
     * @param componentsIndexes
     * @param errors
     * @return
     */
    protected Fare processFareComponents(Integer fareIDint, Iterator componentsIndexes, ErrorList errors) {
        // uses to accumulate up to the last fare component treated
        Fare finalFare = null;

        // finalFare stays null until the first targeted, valid component. On failure, whatever has
        // been aggregated so far is returned.
        while (componentsIndexes.hasNext()) {
            Integer componentIndex = (Integer) componentsIndexes.next();

            // 1. retrieve the fare component
            // 2. skip it when not targeted
            // 3. validate the response and aggregate it
            Fare componentFare = retrieveFareNotes(fareIDint, componentIndex, errors);
            if (!isResponseSuccess(errors)) {
                return finalFare;
            }

            if (!m_targetedFareComponentIndexes.isEmpty() && !m_targetedFareComponentIndexes.contains(componentIndex)) {
                // do not include current fare component in response as not request among the targeted ones
                continue;
            }

            boolean isValid = m_validator.validateFareComponentResponse(componentIndex, m_listCategory, isCompleteFareRules(), componentFare, errors);

            if (!isValid) {
                return finalFare;
            }
            // Components are aggregated in iteration order onto the running result, starting from
            // null.
            finalFare = new FareRulesBuilder(m_fareContext.getSiteContext()).aggregateFareRulesResponseComponents(finalFare, componentFare);
        }

        return finalFare;
    }

    /* **** interfaces for Fare Rules ***** */

    /**
     * Executes a fare rules request and builds the corresponding Fare.
     * 
     * @param fareIDint
     * @param componentID
     * @param errors
     * @return
     */
    protected AirFare retrieveFareNotes(Integer fareIDint, Integer componentID, ErrorList errors) {

        // A null componentID requests the whole fare rather than a single component.
        DisplayFareRulesRequestImpl request = new DisplayFareRulesRequestImpl(fareIDint, componentID, isCompleteFareRules(), m_listCategory);

        // execution expected to be made using FareContent as parameter
        DisplayFareRulesResponse resp = null;
        try {
            resp = (DisplayFareRulesResponse) request.execute(m_fareContext);
        } catch (FareBaseException e) {
            // Execution failures are recorded in errors instead of being thrown. Both exception
            // types produce the same error and sub-error codes.
            SubError subError = new SubError(26306, 0, "Error during CS request execution: " + e.toString());
            com.dalrotia.ocg.standard.business.middleware.error.Error error = new com.dalrotia.ocg.standard.business.middleware.error.Error(9102, subError);
            errors.add(error, true);
        } catch (CommandException e) {
            SubError subError = new SubError(26306, 0, "Error during CS request execution: " + e.toString());
            com.dalrotia.ocg.standard.business.middleware.error.Error error = new com.dalrotia.ocg.standard.business.middleware.error.Error(9102, subError);
            errors.add(error, true);
        }

        // no response when the request execution failed
        if (resp == null) {
            return null;
        }

        // update the Error structure in using this response
        ErrorList fareNotesErrors = ErrorBuilder.buildErrorList(resp);
        // Errors carried by the response itself are merged into the caller's list.
        if (fareNotesErrors != null) {
            errors.add(fareNotesErrors, false);
        }

        // Retrieve the fareIdIndex from fare index
        List<FareID> fareIDList = getListFareID();

        // fareID stays null when no entry in the list has this index, and the builder then
        // receives null.
        FareID fareID = null;
        for (int indexFareID = 0; indexFareID < fareIDList.size(); indexFareID++) {

            FareID tempFareID = fareIDList.get(indexFareID);
            if (tempFareID != null && fareIDint.equals(tempFareID.getFareIDindex())) {

                fareID = tempFareID;
                break;
            }
        }

        // builds the object model according to given response and FareID
        return new FareRulesBuilder(m_fareContext.getSiteContext()).getAirFare(resp, fareID);
    }

}
