package com.dalrotia.ocg.standard.business.farenotes.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.CommandLayerSessionHandler;
import com.dalrotia.ocg.standard.business.farecommon.FareApiConnectionException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farenotes.context.FareNotesContextBuilder;
import com.dalrotia.ocg.standard.business.farenotes.context.StructuredFareNotesContextBuilder;
import com.dalrotia.ocg.standard.business.farenotes.entity.FareID;
import com.dalrotia.ocg.standard.business.farenotes.entity.GroupingCriteria;
import com.dalrotia.ocg.standard.business.farenotes.util.FareNotesUtils;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Shared state for the strategies: configure, prepare, price, then close. The verb handler is
 * released on close only when this class created it.
 */
abstract class AbstractFareNotesContextPricingStrategy implements FareNotesContextPricingStrategy {
    private DataMap m_request = null;

    private SiteContext m_siteContext = null;

    private FareContext m_fareContext = null;

    private VerbHandler m_verbHandler = null;

    /**
     * False when the handler came from the request, so closeConfiguration leaves its release to
     * that owner.
     */
    private boolean m_isLocalVerbHandler = true;

    private FlowSignature m_flowSignatureFareRules = null;

    /**
     * prepareConfiguration clears this when a record locator is present, before
     * initializeVerbHandler reads it.
     */
    private boolean m_isCustomGDSActivated = true;

    /**
     * Filled by addFareID. getFareIDList hands out this same list, not a copy.
     */
    private List<FareID> m_fareIDList = new ArrayList<FareID>();

    /**
     * State less indicator, passed to the verb handler creation.
     */
    protected boolean m_isStateLessModeNeeded = true;

    /**
     * @param request
     * @param siteContext
     */
    public AbstractFareNotesContextPricingStrategy(DataMap request, SiteContext siteContext) {
        // With this constructor stateless mode keeps its default of true.
        super();
        m_request = request;
        m_siteContext = siteContext;
    }

    /**
     * 
     * @param request
     * @param siteContext
     * @param isStateLessMode
     */
    public AbstractFareNotesContextPricingStrategy(DataMap request, SiteContext siteContext, boolean isStateLessMode) {
        super();
        m_request = request;
        m_siteContext = siteContext;
        m_isStateLessModeNeeded = isStateLessMode;
    }

    /**
     * @return Returns the siteContext.
     */
    protected SiteContext getSiteContext() {
        return m_siteContext;
    }

    /**
     * @return Returns the inputRequest.
     */
    protected DataMap getInputRequest() {
        return m_request;
    }

    /**
     * @return the flowSignatureFareRules
     */
    protected FlowSignature getFlowSignature() {
        return m_flowSignatureFareRules;
    }

    /**
     * @return the verbHandler
     */
    protected final VerbHandler getVerbHandler() {
        return m_verbHandler;
    }

    /**
     * @return the fareContext
     */
    protected final FareContext getFareContext() {
        return m_fareContext;
    }

    /**
     * Use this logger by default. Add specific implementation in each of the
     * sub-classes.
     * 
     * @return
     */
    protected abstract Logger getLogger();

    /**
     * This method is used to add a fare ID.
     * 
     * @param travellerTypeCd
     * @param fareIDindex
     * 
     */
    protected void addFareID(CodeDescriptor travellerTypeCd, int fareIDindex) {
        // Need to check whether fareIDindex is already existing
        // If so then add travellerTypeCd to the fareIDtravellerTypeCD list
        FareID fareID = getFareID(fareIDindex);
        // One FareID per index; later travellers with the same index only add their type. Example:
        // adding (A,1), (B,1), (A,2) gives two FareIDs, the first holding A and B.
        if (fareID == null) {
            // If not this is the first passenger with this fare ID
            // We add a new FareID with travellerTypeCd
            fareID = new FareID();
            fareID.setFareIDindex(fareIDindex);
            m_fareIDList.add(fareID);
        }
        fareID.addPassengerTypeCD(travellerTypeCd);
    }

    /**
     * @param fareIDIndex
     * @return matching FareID, or null if none
     */
    private FareID getFareID(int fareIDIndex) {
        Iterator<FareID> itFareID = m_fareIDList.iterator();
        FareID fareIDFound = null;
        // The whole list is scanned and the last match is kept. addFareID keeps indexes unique, so
        // there is at most one match.
        while (itFareID.hasNext()) {
            FareID fareID = itFareID.next();
            if (fareID.getFareIDindex().intValue() == fareIDIndex) {
                fareIDFound = fareID;
            }
        }
        return fareIDFound;
    }

    /**
     * Prepares fare context, which is a prerequisite for executing any
     * commands. This may be different depending on the concrete startegy. Once
     * completed close configuration needs to be called.
     */
    @Override
    public FareContext prepareConfiguration() throws Exception {
        // Determine processing type
        boolean isThereRecLoc = getInputRequest().isThere("RECORD_LOCATOR");
        // Process is 3 without a record locator and 8 with one, and it is passed to the context
        // builder. The custom GDS flag must be set before initializeVerbHandler reads it below.
        int process = 3;
        if (isThereRecLoc) {
            process = 8;

            // Custom GDS is deactivated when a record locator is given
            m_isCustomGDSActivated = false;
        }

        // The handler and the flow signature must both exist before the builder is created and
        // createFareContext is called, since both are read there.
        m_verbHandler = initializeVerbHandler();

        m_flowSignatureFareRules = new FlowSignature(FlowSignature.TRANSACTION_FARENOTES, null, null, null, null);

        // Presence of TWO_PHASES_FQN alone selects the structured builder, even when its value is
        // false.
        boolean isStructured = getInputRequest().isThere("TWO_PHASES_FQN");

        // Context builders
        ContextBuilderInterface fareNotesContextBuilder = intializeFareNotesContextBuilder(process, isStructured);

        m_fareContext = fareNotesContextBuilder.createFareContext(getVerbHandler());
        return m_fareContext;
    }

    /**
     * Close the configuration and release the VerbHandler
     */
    @Override
    public void closeConfiguration() {
        if (m_isLocalVerbHandler) {
            // Release VerbHandler
            if (m_verbHandler != null) {
                m_verbHandler.release();
                // Nulling the field makes a second close do nothing.
                m_verbHandler = null;
            }
        }
    }

    /**
     * Default implementation for VerbHandler initialization. Could be changed
     * into concrete implementations to customize the process.
     * 
     * @return verb handler
     * @throws ApiException
     * @throws FareApiConnectionException
     */
    protected VerbHandler initializeVerbHandler() throws ApiException, FareApiConnectionException {

        VerbHandler verbHandler = null;
        // On MGDS sites a handler supplied in the request is ignored and a new one is created.
        if (getInputRequest().isThere("VERB_HANDLER") && !FareNotesUtils.isMgds(getSiteContext())) {
            verbHandler = (VerbHandler) getInputRequest().get("VERB_HANDLER");
            m_isLocalVerbHandler = false;
        } else {
            // Uses the custom GDS flag as left by prepareConfiguration and the stateless flag from
            // the constructor.
            verbHandler = CommandLayerSessionHandler.createVerbHandler(getSiteContext(), m_isCustomGDSActivated,
                    m_isStateLessModeNeeded);
        }
        return verbHandler;
    }

    /**
     * Default implementation for intializeFareNotesContextBuilder (Fare Context
     * builder for FareNotes). Could be changed into concrete implementations to
     * customize the process.
     * 
     * @param process
     * @param isStructured
     * @return
     */
    protected ContextBuilderInterface intializeFareNotesContextBuilder(int process, boolean isStructured) {

        ContextBuilderInterface result = null;
        if (isStructured) {
            result = new StructuredFareNotesContextBuilder(getSiteContext(), getFlowSignature(), process);
        } else {
            result = new FareNotesContextBuilder(getSiteContext(), getFlowSignature(), process);
        }
        return result;
    }

    /**
     * Default implementation for getting the fare ID list. Could be changed
     * into concrete implementations to customize the process.
     * 
     * @return m_fareIDList list of fare IDs passed by reference
     */
    @Override
    public List<FareID> getFareIDList() {
        // Callers share the live list, so changes on either side are seen by both.
        return m_fareIDList;
    }

    /**
     * Grouping is not supported in current implementation.
     * 
     * @return an empty list
     */
    @Override
    public List<FareID> getFareIDList(GroupingCriteria grouping) {
        // Returns the same empty list for every criterion. Collections.emptyList() is immutable,
        // so adding to it throws UnsupportedOperationException.
        return Collections.emptyList();
    }

    /**
     * By default not implemented and so not needed. Could be changed into
     * concrete implementations to customize the process if needed.
     */
    @Override
    public TripList getPostContextPricingTripList() {
        // Callers must handle null unless a subclass overrides this.
        return null;
    }
}
