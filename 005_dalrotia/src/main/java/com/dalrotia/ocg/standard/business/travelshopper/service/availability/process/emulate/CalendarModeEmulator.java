package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.emulate;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CalendarModeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponseImpl;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.analyze.HardcoreLowestFare;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.analyze.LowestFareScanningException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestStateFilter;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.EmulationException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The Emulator for the calendar display mode.
 * <p>
 * This emulator is responsible for filtering the provider response according to
 * the amount of data requested in the input. The provider response may contain
 * several proposals for some data dates (initially asked for, alternate dates).
 * This emulator will filter contained proposals to send to the client only
 * those matching the request.
 */
public class CalendarModeEmulator extends AbstractFunctionalEmulator {
    /*----------------------------- DATA MEMBERS -----------------------------*/

    /** The correspondence between availability requests sent to providers and
     * the calendar mode defined for them in the request. */
    private Map<AvailabilityTransactionReference, CalendarModeEnum> m_calendarModes;

    /** The configuration. */
    private Configuration m_configuration;

    /** The core input to this function. */
    private CoreAvailabilityInput m_coreInput;

    /** The request dates, one Calendar object per requested element. */
    private Calendar[] m_requestDates;

    /*------------------------------ CONSTRUCTOR -----------------------------*/

    /**
     * Constructor based on the next functional emulator.
     * 
     * @param next The next functional emulator.
     */
    public CalendarModeEmulator(FunctionalEmulator next) {
        // Only the next emulator is set here. The calendar map stays null, so _updateResponse
        // returns an empty collection for any responses handed to an instance built this way.
        super(next);
    }

    /**
     * Creates a new emulator based on the calendar mode details sent through
     * the client request, the core input itself and the general SMT
     * configuration.
     * 
     * @param calendarRequests The correspondence between availability requests
     *            sent to providers and the calendar mode defined for them
     *            calendar.
     * @param coreInput The {@link CoreAvailabilityInput} constraining the core
     *            process.
     * @param configuration The general SMT configuration.
     */
    public CalendarModeEmulator(
        Map<AvailabilityTransactionReference, CalendarModeEnum> calendarRequests,
        CoreAvailabilityInput coreInput,
        Configuration configuration)
    {
        m_calendarModes = calendarRequests;
        m_configuration = configuration;
        m_coreInput = coreInput;
        // Request dates are only supplied by the four-argument constructor, which the
        // subsequent-call path uses. emulateSubsequent is the one reader of m_requestDates.
        m_requestDates = null; // we don't have them.
    }

    /**
     * Creates a new emulator based on the calendar mode details sent through
     * the client request, the core input itself and the general SMT
     * configuration.
     * 
     * @param calendarRequests The correspondence between availability requests
     *            sent to providers and the calendar mode defined for them
     *            calendar.
     * @param coreInput The {@link CoreAvailabilityInput} constraining the core
     *            process.
     * @param configuration The general SMT configuration.
     * @param requestDates The dates included in the request. We use this only
     *            for subsequent calls where we must filter the provider
     *            response and send to the user just the tab that have the
     *            selected dates.
     */
    public CalendarModeEmulator(
        Map<AvailabilityTransactionReference, CalendarModeEnum> calendarRequests,
        CoreAvailabilityInput coreInput,
        Configuration configuration,
        Calendar[] requestDates)
    {
        m_calendarModes = calendarRequests;
        m_configuration = configuration;
        m_coreInput = coreInput;
        m_requestDates = requestDates;
    }

    /*---------------------------- STATIC METHODS ----------------------------*/

    /**
     * Return the details of the emulation process for this emulator, according
     * to the details of the request and so on.
     * 
     * @param connectorID Connectorized System Identifier.
     * @param input The {@link AvailabilityInput} for which the emulation is
     *            directed.
     * @param configuration The General SMT configuration. It is needed for
     *            supporting low complexity checks on what needs to be emulated.
     * @param coreProcessor A reference to the Core Process Strategy.
     * @param requestStateIds A list of the request state ids for the core input
     *            identified right before by the core process.
     * @return The {@link Emulation} object containing the details of the
     *         emulation process for request-wise functional emulation, null if
     *         no emulation is needed.
     */
    public static Emulation getEmulation(
        String connectorID,
        AvailabilityInput input,
        Configuration configuration,
        CoreProcessor coreProcessor,
        Collection<Integer> requestStateIds)
    {
        // This default is always overwritten or left unused, because the lookup either succeeds or
        // the method returns.
        boolean isCalendarModeSupported = true;
        try {
            isCalendarModeSupported = ConnectorManager.getInstance().
                getProviderConnectorDescriptor(connectorID).
                    getAvailabilityService().
                        isCalendarModeSupported();
        } catch (UnknownConnectorException uce) { // should never happen
            // An unknown connector ends the detection with no emulation at all, not with an
            // exception.
            AssertionFailedHandler.shouldNeverHappen(
                CalendarModeEmulator.class, uce);
            return null;
        }
        // A connector named "AVAILABILITY" in any letter case is never emulated, whatever its
        // descriptor reports.
        if (isCalendarModeSupported ||
            "AVAILABILITY".equalsIgnoreCase(connectorID)) // 1. Simple case.
        {
            // A provider-native calendar mode. No emulation needed.
            return null; 
        }
        else { // 2. Provider Availability Connector not supporting calendar mode
            // 2.1. Check for subsequent calendar mode requests in the first
            //      place. We check if we have a calendar mode subsequent
            //      request from the client, and then retrieve the
            //      corresponding request state and makes all the needed
            //      swapping in the core input and in the provider
            //      availability preference object. Later on, we store the
            //      request dates in the calendar mode emulator object so that
            //      we may proceed with the client response filtering. If it
            //      won't work, go to point 2.2.
            if (requestStateIds != null && !requestStateIds.isEmpty()) {
                // The dates are read once and shared by every preference's filter. The same array
                // also goes to the emulator, where emulateSubsequent matches tabs against it.
                Calendar[] requestDates = getRequestDates(input.getCommon());
                Iterator<ProductPreference> itPref = input.getRequestsIterator();
                while(itPref.hasNext()) {
                    ProductPreference pref = itPref.next();
                    // One filter per preference holds a connector/system condition for each target
                    // system of that preference, plus the date condition.
                    RequestStateFilter.LinkedFilter filter = 
                        new RequestStateFilter.LinkedFilter();
                    Iterator<TargetSystemPath> itSystem = 
                        pref.getTargetSystemsIterator();
                    while(itSystem.hasNext()) {    
                        filter.add(new RequestStateFilter.ByConnectorSystem(
                            connectorID, itSystem.next()));
                    }
                    filter.add(new RequestStateFilter.ByInputDates(requestDates));
                    Collection<RequestState> requestStates =
                         coreProcessor.getRequestStates(requestStateIds, filter);
                    if (!requestStates.isEmpty()) {
                        Iterator<RequestState> itReqState = 
                            requestStates.iterator();
                        while(itReqState.hasNext()) {
                            // For identity matching, we need the same ID in the
                            // input to be checked for equality.
                            RequestState requestState = itReqState.next();
                            // The id is swapped in so that equals compares the inputs apart from
                            // their ids.
                            Integer prevId = input.getCommon().getId();
                            Integer coreId = requestState.getInput().
                                getCoreInput().getId();
                            // On a match the input keeps the stored core id, so this change
                            // persists after the method returns.
                            input.getCommon().setId(coreId);
                            boolean areSame = input.getCommon().equals(
                                requestState.getInput().getCoreInput());
                            if (!areSame) {
                                // On a mismatch the id is restored before the next stored state is
                                // tried.
                                input.getCommon().setId(prevId);
                                continue;
                            }
                            // Good. Now, the previous display preference should
                            // have been stored in the request state.
                            ProductPreference previousPref =
                                requestState.getInput().getProductPreference();
                            // Update id and display preference, also, other
                            // info in general not interesting for the client
                            // (like Force Synchronous or the preference id).
                            pref.setDisplayPreference(
                                previousPref.getDisplayPreference());
                            // These settings replay the stored preference, so the provider is
                            // called with what the earlier request used.
                            pref.setForceSynchronous(
                                previousPref.getForceSynchronous());
                            pref.setAvailabilityPreference(
                                previousPref.getAvailabilityPreference());
                            pref.setId(previousPref.getId());
                            // And now create an AvailabilityTransactionReference
                            // for this client emulation. We must scroll
                            // providers and engage them for a client data
                            // call.
                            Map<AvailabilityTransactionReference, CalendarModeEnum>
                                calendarRequests =
                                    new HashMap<AvailabilityTransactionReference,
                                        CalendarModeEnum>();
                            // Every key maps to a null calendar mode. In _updateResponse a null
                            // mode selects emulateSubsequent.
                            Iterator<TargetSystemPath> targetSystemsIt =
                                pref.getTargetSystemsIterator();
                            while(targetSystemsIt.hasNext()) {
                                TargetSystemPath targetSystem =
                                    targetSystemsIt.next();
                                AvailabilityTransactionReference availTransRef =
                                    new AvailabilityTransactionReference();
                                TargetSystemPath forwardPath;
                                try {
                                    // The path is cloned so that prepending the connector leaves
                                    // the preference's own path untouched.
                                    forwardPath =
                                        (TargetSystemPath) targetSystem.clone();
                                }
                                catch(CloneNotSupportedException cne) {
                                    AssertionFailedHandler.shouldNeverHappen(
                                        CalendarModeEmulator.class, cne);
                                    // If cloning fails, the key is stored with a null system.
                                    forwardPath = null;
                                }
                                // Here the connector is always prepended, even if already present.
                                // getCalendarEmulatorRequest skips it when present.
                                if (forwardPath != null)
                                    forwardPath.addSystemAt(0, connectorID);
                                // The reference carries the stored core id, the same one now set
                                // on the input.
                                availTransRef.setRequestID(coreId);
                                availTransRef.setPreferenceID(pref.getId());
                                availTransRef.setSystem(forwardPath);
                                calendarRequests.put(availTransRef, null);
                            }
                            // Done the Availability TransactionReferences.
                            // Creates the Emulation object and done.
                            List<Integer> calendarEmulatorRequestIds = 
                                new ArrayList<Integer>(1);
                            calendarEmulatorRequestIds.add(pref.getId());
                            // The first matching request state wins. Remaining states and
                            // preferences are not examined. The emulator gets the stored core
                            // input, not the client's.
                            return new Emulation(
                                new CalendarModeEmulator(calendarRequests,
                                    requestState.getInput().getCoreInput(),
                                    configuration, requestDates),
                                calendarEmulatorRequestIds,
                                null);
                        }
                    }
                }
            }
            // 2.2. general calendar mode emulation. Scan products and
            //      see if there are dates for which it is requested to generate
            //      an output Calendar, then retrieve the relevant targets,
            //      forward them to provider, gather the results and make
            //      several calendar summaries. Then send them to the customer.
            //      In this case, the earlier call must engage the provider
            //      system without triggering these calendar steps, thanks to
            //      forcedSynchronous and a modified ProductPreference.
            if (isDateRangeSearch(input.getCommon())) {
                // This branch is reached both when no request state ids were given and when none
                // matched. It applies only to range searches.
                Map<AvailabilityTransactionReference, CalendarModeEnum>
                    calendarRequests = 
                        new HashMap<AvailabilityTransactionReference,
                            CalendarModeEnum>();
                Collection<ProductPreference> calendarEmulatorRequest =
                    getCalendarEmulatorRequest(connectorID, input, calendarRequests);
                // No preference asked for a calendar mode, so control falls through to the final
                // null.
                if (calendarEmulatorRequest!=null &&
                    !calendarEmulatorRequest.isEmpty()) {
                    Collection<Integer> calendarEmulatorRequestIds =
                        new ArrayList<Integer>(calendarEmulatorRequest.size());
                    Iterator<ProductPreference> itRequest =
                        calendarEmulatorRequest.iterator();
                    while(itRequest.hasNext()) {
                        ProductPreference req = itRequest.next();
                        // Each emulated preference is forced synchronous. A preference with
                        // several target systems appears once per system, so its id is added once
                        // per system too.
                        req.setForceSynchronous(true);
                        calendarEmulatorRequestIds.add(req.getId());
                    }
                    // No request dates are passed here. All map values set by
                    // getCalendarEmulatorRequest are non-null modes.
                    return new Emulation(
                        new CalendarModeEmulator(calendarRequests, input.getCommon(),
                            configuration), calendarEmulatorRequestIds, null);
                }
            }
        }
        return null;
    }

    /*----------------------- PRIVATE/PROTECTED METHODS ----------------------*/

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.
     *    process.emulate.AbstractFunctionalEmulator#_updateResponse(
     *    java.util.Collection, com.dalrotia.ocg.standard.business.travelshopper.
     *    service.availability.aggregate.TransactionalAggregator.ResponseContext,
     *    com.dalrotia.ocg.standard.business.travelshopper.config.Configuration)
     */
    @Override
    protected Collection<EmulatedResponse> _updateResponse(
        Collection<EmulatedResponse> responses,
        TransactionalAggregator.ResponseContext responseContext,
        Configuration cfg)
        throws EmulationException {
        // At most one output per input response. Responses whose provider output is null produce
        // nothing.
        Collection<EmulatedResponse> responsez =
            new ArrayList<EmulatedResponse>(1);
        Iterator<EmulatedResponse> it = responses.iterator();
        while(it.hasNext()) {
            // We scroll all the responses one by one transforming all of them.
            // We mean that 1 response from Provider means 1 response from SMT
            // in this Strategy.
            EmulatedResponse toBeEmulated = it.next();
            ProviderAvailabilityResponse response = toBeEmulated.response;
            // Without a calendar map, every response is dropped.
            if (m_calendarModes!=null) {
                // We can go on. Retrieve the calendar mode we have to do
                // emulation on it, if present.
                AvailabilityTransactionReference transactionReference =
                    responseContext.getTSTransRef();
                // A null here means either a subsequent-call key or a reference absent from the
                // map. Both go to emulateSubsequent.
                CalendarModeEnum calendarMode =
                    m_calendarModes.get(transactionReference);
                ProviderAvailabilityOutput providerAvailOutput = 
                    response.getProviderAvailabilityOutput();
                if (providerAvailOutput==null)
                    continue;
                ProviderAvailabilityOutput emulatedProviderAvailOutput = null;
                try {
                    // The filtering runs on a deep clone, so the provider's own output is never
                    // modified. The error list of the original response is reused as is.
                    emulatedProviderAvailOutput =
                        (ProviderAvailabilityOutput)
                            providerAvailOutput.deepClone();
                }
                catch(Exception ex) { // impossible
                    AssertionFailedHandler.shouldNeverHappen(this, ex);
                }
                // With no panels, the clone is passed on unchanged.
                if (!providerAvailOutput.isPanelsEmpty()) {
                    // We have to do the response filtering, supposing this
                    // is called only if we need.
                    // Based on the calendar mode, define the response to
                    // be sent to the client.
                    if (calendarMode==null) { // subsequent call
                        emulateSubsequent(emulatedProviderAvailOutput, responseContext);
                    }
                    else if (calendarMode.equals(
                        CalendarModeEnum.CALENDAR_ONLY))
                    {
                        emulateCalendarOnly(emulatedProviderAvailOutput,
                            responseContext);
                    }
                    else if (calendarMode.equals(
                        CalendarModeEnum.CALENDAR_AND_ONE_DATE))
                    {
                        emulateCalendarAndOneDate(emulatedProviderAvailOutput,
                            responseContext);
                    }
                    else if (calendarMode.equals(
                        CalendarModeEnum.CALENDAR_AND_ALL_DATES))
                    {
                        emulateCalendarAndAllDates(emulatedProviderAvailOutput,
                            responseContext);
                    }
                }
                // The final step: create a new emulated response.
                ProviderAvailabilityResponse emulatedProviderAvailResponse =
                    new ProviderAvailabilityResponseImpl(
                        emulatedProviderAvailOutput,
                            response.getErrorList());
                // The result is tagged with the transaction reference's preference id, not with
                // the incoming response's id.
                responsez.add(new EmulatedResponse(
                    emulatedProviderAvailResponse,
                        transactionReference.getPreferenceID()));
            }
        }
        return responsez;
    }

    /**
     * Utility method returning true if it is sure that range query search
     * is requested in the Core Availability Input. Otherwise it returns
     * false.
     * @param coreInput The {@link CoreAvailabilityInput} to analyze.
     * @return <code>true</code> if we are sure it is a range query search.
     *         <code>false</code> otherwise.
     */
    private static boolean isDateRangeSearch(CoreAvailabilityInput coreInput) {
        // A null input, or one with no elements, is not a range search.
        if (coreInput!=null) {
            Iterator<RequestedTransportationElement> it =
                coreInput.getElementsIterator();
            // The first element with a positive plus or minus range is enough. Zero or negative
            // ranges on every element give false.
            while(it.hasNext()) {
                RequestedTransportationElement element = it.next();
                if (element!=null) {
                    RequestedDate date = element.getDate();
                    if (date!=null) {
                        RequestedDateInfo dateInfo =
                            date.getDateInfo();
                        if (dateInfo!=null && 
                                (dateInfo.getRangePlus() > 0 ||
                                 dateInfo.getRangeMinus() > 0))
                            return true;
                    }
                }
            }
        }
        return false;   
    }

    /**
     * From the availability input sent by TS the emulator gets the
     * {@link ProductPreference} objects whose
     * <code>DisplayPreference.CalendarMode</code> is not <code>null</code>,
     * that are the one needing to be emulated in the Calendar logic, and
     * replaces their DisplayPreference with a copy without calendar mode.
     * Then return the list of these ProductPreferences. This method also
     * fills the Map between the {@link AvailabilityTransactionReference}
     * corresponding to these requests and the Calendar Modes needed inside
     * here.
     * 
     * @param connectorId Connectorized System Identifier.
     * @param input The {@link AvailabilityInput} sent by the client to this
     *            instance of the Strategy.
     * @param calendarRequests The correspondence between availability requests
     *            sent to providers and the calendar mode defined for them
     *            calendar.
     * @return The list of the {@link ProductPreference} requested with some
     *         degree of calendar mode in the {@link AvailabilityInput}.
     */
    private static Collection<ProductPreference> getCalendarEmulatorRequest(
        String connectorId,
        AvailabilityInput input,
        Map<AvailabilityTransactionReference, CalendarModeEnum>
            calendarRequests)
    {
        List<ProductPreference> calendarEmulations =
            new ArrayList<ProductPreference>(1);
        // All references built here share the input's common id as their request id.
        Integer coreId = input.getCommon().getId();
        Iterator<ProductPreference> itPref = input.getRequestsIterator();
        while(itPref.hasNext()) {
            ProductPreference productPref = itPref.next();
            DisplayPreference dispPref = productPref.getDisplayPreference();
            CalendarModeEnum calendarMode;
            // Only preferences with a non-null calendar mode are emulated. The mode is captured in
            // the condition for use as the map value.
            if (dispPref!=null && (calendarMode=dispPref.getCalendarMode())!=null)
            {
                try {
                    // The display preference is cloned, so the calendar mode is cleared on this
                    // preference's own copy only. The provider then receives no calendar mode, and
                    // the mode survives only in calendarRequests. If cloning fails, the preference
                    // keeps its calendar mode.
                    DisplayPreference dispClone =
                        (DisplayPreference) dispPref.clone();
                    dispClone.setCalendarMode(null);
                    productPref.setDisplayPreference(dispClone);
                }
                catch(CloneNotSupportedException e) { // should never happen
                    AssertionFailedHandler.shouldNeverHappen(
                        CalendarModeEmulator.class, e);
                }
                // We have a ProductPreference with a requested CalendarMode,
                // and we build the AvailabilityTransactionReference we'll
                // store as a key in the map. Its ID, taken from the core,
                // will be standard within all the possible call, and the
                // system path is the same as in the request, plus the system
                // itself (on the top, i.e. 1st position).
                Iterator<TargetSystemPath> targetSystemsIt =
                    productPref.getTargetSystemsIterator();
                while(targetSystemsIt.hasNext()) {
                    TargetSystemPath targetSystem = targetSystemsIt.next();
                    AvailabilityTransactionReference availTransRef =
                        new AvailabilityTransactionReference();
                    availTransRef.setRequestID(coreId);
                    availTransRef.setPreferenceID(productPref.getId());
                    TargetSystemPath forwardPath;
                    try {
                        forwardPath =
                            (TargetSystemPath) targetSystem.clone();
                    }
                    catch(CloneNotSupportedException cne) {
                        AssertionFailedHandler.shouldNeverHappen(
                            CalendarModeEmulator.class, cne);
                        forwardPath = null;
                    }
                    // The connector is put first in the path only once, and not at all if the path
                    // already contains it.
                    if (forwardPath!=null && !forwardPath.containsSystem(connectorId))
                        forwardPath.addSystemAt(0, connectorId);
                    availTransRef.setSystem(forwardPath);
                    calendarRequests.put(availTransRef, calendarMode);
                    // The preference is added once per target system, so duplicates follow. A
                    // preference without target systems adds neither a key nor an entry.
                    calendarEmulations.add(productPref);
                }
            }
        }
        return calendarEmulations;
    }

    /**
     * Replaces all the panels of the provider output with a single summary
     * panel holding the cheapest proposal for each date.
     * 
     * @param providerOutput The {@link ProviderAvailabilityOutput} retrieved
     *            by the provider.
     * @param responseContext The transactional input and output scenario.
     * @throws EmulationException If the lowest fare could not be computed.
     */
    private void emulateCalendarOnly(
        ProviderAvailabilityOutput providerOutput,
        TransactionalAggregator.ResponseContext responseContext)
        throws EmulationException {
        // 1. Convert the provider response into a summary of the best priced
        //    solution for each date, i.e. reduce it so that for each date
        //    there is exactly one solution.
        Panel summaryPanel = createCalendarPanel(providerOutput, responseContext);
        // 2. Remove all panels from the provider response.
        providerOutput.clearPanels();
        // 3. Add the summary panel.
        providerOutput.addPanel(summaryPanel);
    }

    /**
     * Replaces all the panels of the provider output with a summary panel
     * and a detailed panel holding only the tab of the requested dates.
     * 
     * @param providerOutput The {@link ProviderAvailabilityOutput} retrieved
     *            by the provider.
     * @param responseContext The transactional input and output scenario.
     * @throws EmulationException If the lowest fare could not be computed.
     */
    private void emulateCalendarAndOneDate(
        ProviderAvailabilityOutput providerOutput,
        TransactionalAggregator.ResponseContext responseContext)
        throws EmulationException {
        // Create the calendar panel with one summary tab per each date.
        Panel summaryPanel = createCalendarPanel(providerOutput, responseContext);
        // Create detailed panel with unique tab corresponding to unique date
        // we are interested into.
        Panel detailedOneDatePanel = createOneDateDetailedPanel(providerOutput);
        // Remove everything previously existing.
        providerOutput.clearPanels();
        // Either panel may be null. If both are null, the output is left with no panels.
        if (summaryPanel!=null)
            providerOutput.addPanel(summaryPanel);
        if (detailedOneDatePanel!=null)
            providerOutput.addPanel(detailedOneDatePanel);
    }

    /**
     * Adds a summary panel, holding the cheapest proposal for each date, in
     * front of the existing panels of the provider output.
     * 
     * @param providerOutput The {@link ProviderAvailabilityOutput} retrieved
     *            by the provider.
     * @param responseContext The transactional input and output scenario.
     * @throws EmulationException If the lowest fare could not be computed.
     */
    private void emulateCalendarAndAllDates(
        ProviderAvailabilityOutput providerOutput,
            TransactionalAggregator.ResponseContext responseContext)
        throws EmulationException {
        Panel summaryPanel = createCalendarPanel(providerOutput, responseContext);
        // The summary goes first, and the provider's detailed panels are kept after it.
        providerOutput.addPanelAt(0, summaryPanel);
    }

    /**
     * In case of subsequent call, we get rid of all summary panels and
     * make sure to have just one panel actually filled by one tab matching
     * the input date requested by the customer.
     * @param providerOutput The {@link ProviderAvailabilityOutput} to be 
     *            emulated.
     * @param responseContext The transactional input and output
     *            scenario.
     */
    private void emulateSubsequent(
        ProviderAvailabilityOutput providerOutput,
        TransactionalAggregator.ResponseContext responseContext)
        throws EmulationException {
        // This stays null unless some detailed tab matches every request date.
        Panel resultPanel = null;
        if (providerOutput!=null) {// Nothing to do in case we have nothing
            if (!providerOutput.isPanelsEmpty()) {
                Iterator<Panel> it = providerOutput.getPanelsIterator();
                while(it.hasNext()) {
                    Panel panel = it.next();
                    boolean isSelectedTab = false;
                    // A non-null panel is assumed to have a non-null type.
                    if (panel!=null && panel.getType().equals(PanelTypeEnum.DETAILED)) {
                        // Scroll all the dates in detailed panels and match them
                        // with the selected date in the tab.
                        if (!panel.isTabsEmpty()) {
                            Iterator<DayProposal> it_tab = panel.getTabsIterator();
                            while(it_tab.hasNext()) {
                                DayProposal dayProp = it_tab.next();
                                // A tab counts as selected until a date differs, so a tab with no
                                // dates counts as selected.
                                isSelectedTab = true; // to be proved wrong
                                Calendar currentDate = Calendar.getInstance();
                                // Tab dates are compared by position with the request dates. Only
                                // day, month and year in the default time zone count, and the time
                                // of day is ignored.
                                for(int i=0;i < dayProp.getDatesSize();i++) {
                                    currentDate.setTime(dayProp.getDateAt(i));
                                    // A request element without a date never matches.
                                    if (m_requestDates[i] == null ||
                                           m_requestDates[i].get(Calendar.DAY_OF_MONTH) !=
                                                currentDate.get(Calendar.DAY_OF_MONTH) ||
                                           m_requestDates[i].get(Calendar.MONTH) !=
                                                currentDate.get(Calendar.MONTH) ||
                                           m_requestDates[i].get(Calendar.YEAR) !=
                                                currentDate.get(Calendar.YEAR))
                                    {
                                        // Dates do not match. That's enough!
                                        isSelectedTab = false;
                                        break;
                                    }
                                }
                                if (isSelectedTab) { 
                                    // Found the tab. Create a new detailed panel.
                                    resultPanel = new Panel();
                                    resultPanel.setType(PanelTypeEnum.DETAILED);
                                    resultPanel.addTab(dayProp);
                                    // This break leaves only the tab loop. Later detailed panels
                                    // are still scanned, and a later match replaces the result.
                                    break;
                                }
                            }
                        }
                    }
                }
                // Now remove all panels and retain just the result panel.
                providerOutput.clearPanels();
                // All panels are replaced by this single entry, which is null when no tab matched.
                providerOutput.addPanelAt(0, resultPanel);
            }
        }
    }

    /**
     * Return the calendar dates from which the request has been
     * entered, one per requested element; elements without date
     * information leave a null entry.
     * @param coreInput The Core Input in input to the core process.
     * @return The {@link Calendar} array containing the dates the
     *         user asked for.
     */
    private static Calendar[] getRequestDates(CoreAvailabilityInput coreInput) {
        // Entry i belongs to element i. Entries stay null when the element, its date or its date
        // info is missing.
        int numElements = coreInput.getElementsSize();
        Calendar[] dates = new Calendar[numElements];
        for(int i=0;i < numElements;i++) {
            RequestedTransportationElement reqElement =
                (RequestedTransportationElement) coreInput.getElementAt(i);
            if (reqElement!=null) {
                RequestedDate reqDate = reqElement.getDate();
                if (reqDate!=null) {
                    RequestedDateInfo reqDateInfo = reqDate.getDateInfo();
                    if (reqDateInfo!=null) {
                        // Each date gets a new Calendar in the default time zone, so the day
                        // fields read later depend on it.
                        dates[i] = Calendar.getInstance();
                        dates[i].setTime(reqDateInfo.getDate());
                    }
                }
            }
        }
        return dates;
    }

    /**
     * Creates a detailed {@link Panel} composed of 1 only {@link DayProposal}.
     * 
     * @param providerOutput The {@link ProviderAvailabilityOutput} object which
     *            is composed of several Panels
     * @return The {@link Panel} object of detailed type obeying to the stated
     *         constraints. Null if no such kind of {@link Panel} could be
     *         created.
     */
    private Panel createOneDateDetailedPanel(
        ProviderAvailabilityOutput providerOutput)
    {
        if (providerOutput!=null && !providerOutput.isPanelsEmpty()) {
            // Get the memorized request dates.
            Calendar[] requestCentralDates = getRequestDates(m_coreInput);
            // Try to discover either or not such a partial DayProposal does
            // exist in the input DayProposal.
            Panel oneDateDetailedPanel = new Panel();
            oneDateDetailedPanel.setType(PanelTypeEnum.DETAILED);
            Iterator<Panel> it = providerOutput.getPanelsIterator();
            while(it.hasNext()) {
                Panel panel = it.next();
                if (panel!=null && panel.getType().
                    equals(PanelTypeEnum.DETAILED) && !panel.isTabsEmpty())
                {
                    Iterator<DayProposal> panelIt = panel.getTabsIterator();
                    while(panelIt.hasNext()) {
                        DayProposal dayProp = panelIt.next();
                        int numDatesInCandidate = dayProp.getDatesSize();
                        // A tab must have exactly one date per requested element before its dates
                        // are compared.
                        if (numDatesInCandidate == requestCentralDates.length) {
                            // Everything matches, we now have to do a field 
                            // comparison.
                            boolean sameDates = true;
                            for(int i=0;i < requestCentralDates.length;i++) {
                                // Here dates must be equal to the millisecond, unlike the
                                // day-level match in emulateSubsequent.
                                if (requestCentralDates[i] == null ||
                                    !dayProp.getDateAt(i).equals(
                                    requestCentralDates[i].getTime()))
                                {
                                    sameDates = false;
                                    break;
                                }
                            }
                            if (sameDates) {
                                oneDateDetailedPanel.addTab(dayProp);
                                // Only the first matching tab is kept, so the panel has exactly
                                // one tab. Null means no tab matched.
                                return oneDateDetailedPanel;
                            }
                        }
                    }
                }   
            }
        }
        return null;
    }

    /**
     * Creates a calendar mode from a detailed data mode. Go scrolling all the
     * detailed tabs (each one corresponding to one possible date for this call)
     * and apply the HardcoreLowestFare algorithm.
     * 
     * @param providerOutput The {@link ProviderAvailabilityOutput} object which
     *            is composed of several Panels
     * @param responseContext The transactional input and output
     *            scenario.
     * @return The {@link Panel} object composed of summary tabs with only the
     *         associated cheapest price in the tab at that date.
     */
    private Panel createCalendarPanel(ProviderAvailabilityOutput providerOutput,
        TransactionalAggregator.ResponseContext responseContext)
        throws EmulationException {
        Panel summaryPanel = null;
        // The result is null only when there are no panels. If panels exist but none qualify, an
        // empty summary panel is returned.
        if (providerOutput!=null && !providerOutput.isPanelsEmpty()) {
            summaryPanel = new Panel();
            summaryPanel.setType(PanelTypeEnum.SUMMARY);
            Iterator<Panel> it = providerOutput.getPanelsIterator();
            while(it.hasNext()) {
                Panel panel = it.next();
                if (panel!=null && panel.getType().
                    equals(PanelTypeEnum.DETAILED) && !panel.isTabsEmpty())
                {
                    Iterator<DayProposal> panelIt = panel.getTabsIterator();
                    while(panelIt.hasNext()) {
                        DayProposal dayProp = panelIt.next();
                        // Tabs without proposals give no summary tab, so the summary may cover
                        // fewer dates than the detailed panels.
                        if (dayProp!=null && dayProp.getProposalsSize()>0) {
                            try {
                            // Get the cheapest proposal from the DayProposal.
                                AvailabilityProposal cheapestProposal =
                                    HardcoreLowestFare.getCheapestSolution(
                                        dayProp, m_configuration,
                                            responseContext.getMainCurrency());
                                // Each summary tab holds one proposal and all dates of the source
                                // tab in the same order.
                                DayProposal summaryDayProp = new DayProposal();
                                summaryDayProp.addProposal(cheapestProposal);
                                Iterator<Date> datesIt = dayProp.getDatesIterator();
                                while(datesIt.hasNext())
                                    summaryDayProp.addDate(datesIt.next());
                                // Summary tabs follow panel order, then tab order. The same dates
                                // in two detailed panels give two summary tabs.
                                summaryPanel.addTab(summaryDayProp);
                            }
                            catch(LowestFareScanningException ex) {
                                // Only the message of the scanning failure is carried into the
                                // emulation exception.
                                throw new EmulationException(ex.getMessage());
                            }
                        }
                    }
                }
            }
        }
        return summaryPanel;
    }
}
