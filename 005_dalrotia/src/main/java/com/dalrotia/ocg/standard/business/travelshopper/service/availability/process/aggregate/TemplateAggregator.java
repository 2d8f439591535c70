/*
 * Merges availability responses from several provider connectors into one travel-shopper output,
 * and is completed by abstract hooks that subclasses supply. Each response goes through
 * aggregateNewResults, which records which transactions still need polling, skips repeated cached
 * results when asked to, collects the currency conversions that will be needed, and dispatches
 * panels through a splitter, a dispatcher and a factorizer interceptor that fills the shared
 * dictionary m_dico. finalizeAggregationStep then writes exchange rates, proposal groupings,
 * decoration panel references, the decoded dictionary and polling information to the output, calls
 * the subclass hook, and may log a billing fee. setIDManager must be called before any response is
 * aggregated, and the dedupe of result IDs works only between startTransaction and
 * closeTransaction.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRate;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.AvailabilityProposalGroupingNavigator;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.ProviderAvailabilityOutputHelper;
import com.dalrotia.ocg.objectmodel.helper.travelshopper.TravelShopperProposalGroupingNavigator;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionPolling;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SearchTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalGrouping;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decoration;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping;
import com.dalrotia.ocg.objectmodel.travelshopper.Dictionary;
import com.dalrotia.ocg.objectmodel.travelshopper.DictionaryElement;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
import com.dalrotia.ocg.objectmodel.travelshopper.process.ProcessInformation;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.ConfigurationException;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.decode.MultipleCurrencyDecoder;
import com.dalrotia.ocg.standard.business.travelshopper.decode.MultipleDecoder;
import com.dalrotia.ocg.standard.business.travelshopper.decode.MultipleLocationDecoder;
import com.dalrotia.ocg.standard.business.travelshopper.decode.MultipleTravellerTypeDecoder;
import com.dalrotia.ocg.standard.business.travelshopper.framework.CurrencyConverter;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.TravelShopperAvailabilityInputFactorizer;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.AggregationException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.MergeHelper;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.Dispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.navigate.PolicyDecorationNavigationHelper;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.billing.BillingLoggingUtil;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalSplitter;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses decide whether cached duplicates are reprocessed, which splitter and dispatcher route
 * panels, how proposal groupings reach the output, the billing flow type, and any extra
 * finalization.
 */
public abstract class TemplateAggregator extends TransactionalAggregator {
    /**
     * Used to report failures that do not stop aggregation: policy decoration errors, decoder
     * configuration errors and billing logging errors.
     */
    private static Logger s_logger = LoggerFactory.getLogger(TemplateAggregator.class);

    /**
     * Shared dictionary that factorizers and DicoUtil.add fill during aggregation; putDictionary
     * copies it into the output and then resets its indexes.
     */
    protected Dictionary m_dico;

    /**
     * Defaults to an IdentityHashMap, so its keys are matched by reference rather than by equals.
     */
    protected Map m_additionalDico;

    public TemplateAggregator(AvailabilityInput input) {
        // Delegates with no dictionaries, so both are created empty by the three-argument
        // constructor.
        this(input, null, null);
    }

    public TemplateAggregator(AvailabilityInput input, Dictionary dico) {
        // Delegates with a null additional dictionary, which becomes an empty IdentityHashMap.
        this(input, dico, null);
    }

    /**
     * Null dictionaries are replaced with fresh empty ones, so getDictionary and getAdditionalDico
     * never return null.
     */
    public TemplateAggregator(AvailabilityInput input, Dictionary dico, Map additionalDico) {
        m_input = input;
        m_dico = (dico != null) ? dico : new Dictionary();
        m_additionalDico = (additionalDico != null) ? additionalDico : new IdentityHashMap();

        // Starts the list of systems already billed for the current ticket; setCurrentTicket
        // replaces it.
        m_loggedSystems = new ArrayList<String>();
    }

    /**
     * Maps each transaction reference that still needs polling to its list of pollable panels, or
     * to null when polling is needed but no panel is flagged yet; a key being present is what
     * makes isPollingNeeded true.
     */
    protected Map m_pollableTxRefs = new HashMap();

    protected AvailabilityInput m_input;

    /**
     * Stays null until setIDManager is called; aggregateNewResults calls beginTx on it for every
     * response.
     */
    protected IDManager m_idManager = null;

    /**
     * Main currency of the first response that carried one, stored as the entry returned by the
     * dictionary; later main currencies are compared against it.
     */
    protected CodeDescriptor m_mainCurrency = null;

    /**
     * Conversions to publish, at most one per from/to pair; an entry may have no rate until
     * putCurrency looks it up. Created lazily, so it stays null when nothing is requested.
     */
    protected List m_neededCurrencyConversions = null;

    /**
     * Currencies that must get a rate to the main currency; turned into conversions only in
     * putCurrency, once the main currency is known.
     */
    protected Set m_neededConversionsToMainCurrency = null;

    /**
     * Result IDs already aggregated in the current transaction; null outside a transaction, which
     * turns off duplicate detection.
     */
    protected List m_transactionCacheIDs = null;

    private List<String> m_loggedSystems;

    /**
     * Ticket of the last billed output; when the ticket changes, the list of logged systems is
     * reset.
     */
    private int m_currentTicket = 0;

    /**
     * @return the dico.
     */
    public Dictionary getDictionary() {
        // Returns the live dictionary, so callers see and can change the aggregation state.
        return m_dico;
    }

    /**
     * @return the additionalDico.
     */
    public Map getAdditionalDico() {
        // Returns the live map, not a copy.
        return m_additionalDico;
    }

    public final void setIDManager(IDManager idManager) {
        // Final so that subclasses cannot replace how the manager is injected; aggregateNewResults
        // depends on it being set.
        m_idManager = idManager;
    }

    public void startTransaction() {
        // Opens duplicate tracking with an empty list of result IDs.
        m_transactionCacheIDs = new LinkedList();
    }

    public void closeTransaction() {
        // Drops the tracked IDs; afterwards alreadyProcessed always returns false and
        // signalProcessedResult does nothing.
        m_transactionCacheIDs = null;
    }

    public void startRequest(com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput input) {
        // A null input is ignored; otherwise a factorizer visitor walks the request so its data is
        // registered in m_dico before any response arrives.
        if (input != null) {
            input.accept(new TravelShopperAvailabilityInputFactorizer(m_dico));
        }
    }

    /**
     * Linear scan over the IDs seen in this transaction; returns false outside a transaction.
     */
    protected boolean alreadyProcessed(int cacheID) {
        if (m_transactionCacheIDs == null) {
            return false;
        }

        Iterator it = m_transactionCacheIDs.iterator();
        while (it.hasNext()) {
            if (((Integer) it.next()).intValue() == cacheID) {
                return true;
            }
        }

        return false;
    }

    protected void signalProcessedResult(int cacheID) {
        // Outside a transaction nothing is recorded; no duplicate check is done here, so an ID may
        // be appended more than once.
        if (m_transactionCacheIDs == null) {
            return;
        }

        m_transactionCacheIDs.add(Integer.valueOf(cacheID));
    }

    /**
     * Aggregates one provider response: updates polling state, decides whether the result is new,
     * works out currencies, then dispatches panels and policy decorations, and finally records
     * conversions to preferred currencies.
     */
    public void aggregateNewResults(ProviderAvailabilityResponse response, ResponseContext context, boolean fromCache)
            throws AggregationException {
        // Polling state is updated before the duplicate check, so even a skipped cached result can
        // add or clear pollable panels.
        storePollableInfo(response, context.getTSTransRef());

        boolean resultProcessed = alreadyProcessed(context.getResultID());
        // A result is dropped only when all three hold, e.g. ID 5 already seen, coming from cache,
        // and the subclass returns false; a repeated non-cached result is always dispatched again.
        if (resultProcessed && fromCache && !wantDuplicateResultsFromCache()) {
            return;
        }

        DisplayPreference displayPreference = getDisplayPreference(context);

        // Returns a default currency only when this response's main currency differs from the
        // first one seen; otherwise null is passed to the interceptor.
        CodeDescriptor defaultCurrency =
                manageCurrencies(context, displayPreference != null && displayPreference.getRateToMainCurrency());

        AvailabilityTransactionReference TSTransRef = context.getTSTransRef();

        // The first element of the target system path is taken as the connector ID; the cast
        // assumes the system is a TargetSystemPath.
        String connectorID = ((TargetSystemPath) TSTransRef.getSystem()).getSystemAt(0);

        boolean connectorStoreItsResults = false;
        try {
            // True when the connector's availability service does not require a backup; on an
            // unknown connector the handler is invoked and the flag stays false.
            connectorStoreItsResults =
                    !ConnectorManager.getInstance().getProviderConnectorDescriptor(connectorID).getAvailabilityService()
                            .isBackupRequired();
        } catch (UnknownConnectorException e) {
            AssertionFailedHandler.shouldNeverHappen(this, e);
        }

        // Opens an ID transaction for this connector before any panel is dispatched.
        m_idManager.beginTx(connectorID);

        TravelShopperFactorizerInterceptor factorizerInterceptor = null;
        // A repeated cached result that the subclass accepts is dispatched with a null
        // interceptor, so it is routed again without factorization and contributes no present
        // currencies.
        if (resultProcessed && fromCache) {
            signalProcessedResult(context.getResultID());
        } else {
            signalProcessedResult(context.getResultID());
            // A new result gets an interceptor built with the shared dictionaries, the transaction
            // reference, the backup flag, the ID manager, the default currency and the backend's
            // contextual data.
            factorizerInterceptor =
                    new TravelShopperFactorizerInterceptor(m_dico, m_additionalDico, TSTransRef, connectorStoreItsResults,
                            m_input.getCommon(), m_idManager, defaultCurrency, response.getProviderAvailabilityOutput()
                                    .getBackendTransactionContextualData());
        }

        AvailabilityProposalSplitter splitter = getSplitter(context);

        Dispatcher dispatcher = getDispatcher(context);

        // A fresh navigator built with null is used for each response.
        AvailabilityProposalGroupingNavigator groupingNavigator = new TravelShopperProposalGroupingNavigator(null);
        try {
            // Any failure while dispatching aborts the step as an AggregationException, and policy
            // decorations for this response are then not processed.
            MergeHelper.navigateThenDispatch(response.getProviderAvailabilityOutput().getPanelsIterator(),
                    context.getInitialGroupingContext(), groupingNavigator, splitter, dispatcher, factorizerInterceptor);
        } catch (Exception e) {
            throw new AggregationException("Unable to aggregate the results: an error occured when dispatching the new results", e);
        }

        // Aggregate the policy decoration process
        try {
            // Decoration failures are only logged, so the panels already dispatched stay
            // aggregated.
            PolicyDecorationNavigationHelper
                    .navigate(response.getProviderAvailabilityOutput().getDecorationGroupingsIterator(), factorizerInterceptor);
        } catch (Exception e) {
            s_logger.error("Error raised during Policy Decoration Aggregation : " + e.getMessage());
        }

        // Conversions are collected only for results that were factorized this time and whose
        // request carries a display preference.
        if (factorizerInterceptor != null && displayPreference != null) {
            Iterator itPreferred = displayPreference.getPreferredCurrencyCodesIterator();
            // Work is needed only if preferred currencies are listed or a rate to the main
            // currency is wanted.
            if (itPreferred.hasNext() || displayPreference.getRateToMainCurrency()) {
                Iterator it = factorizerInterceptor.getPresentCurrencies().iterator();
                while (it.hasNext()) {
                    CodeDescriptor currency = (CodeDescriptor) it.next();

                    if (displayPreference.getRateToMainCurrency()) {

                        if (m_neededConversionsToMainCurrency == null) {
                            m_neededConversionsToMainCurrency = new HashSet();
                        }

                        // Kept in a set and turned into conversions in putCurrency, once the main
                        // currency is final.
                        m_neededConversionsToMainCurrency.add(currency);
                    }

                    // The preferred-currency iterator is consumed by each currency, so it is
                    // recreated for every present currency.
                    itPreferred = displayPreference.getPreferredCurrencyCodesIterator();
                    while (itPreferred.hasNext()) {
                        String preferredCurrency = (String) itPreferred.next();

                        // Example: present currencies EUR and GBP with preferred USD, EUR give
                        // EUR→USD, GBP→USD and GBP→EUR; EUR→EUR is skipped because the codes
                        // match.
                        if (!(currency.getCode().equals(preferredCurrency))) {
                            CodeDescriptor prefCurrency = new CodeDescriptor();
                            prefCurrency.setCode(preferredCurrency);
                            // The dictionary entry returned by DicoUtil.add is used from here on,
                            // so the conversion refers to the same descriptor as the dictionary.
                            prefCurrency = (CodeDescriptor) DicoUtil.add(m_dico, "DICO7_Currencies", prefCurrency);

                            addCurrencyConversion(/* from: */currency, /* to: */prefCurrency);
                        }
                    }
                }
            }
        }
    }

    private void storePollableInfo(ProviderAvailabilityResponse response, AvailabilityTransactionReference transRef) {
        ProviderAvailabilityOutput providerOutput = response.getProviderAvailabilityOutput();

        // The whole output is tested first: if it still needs polling, panels are added or removed
        // one by one; otherwise this transaction's pending panels are cleared.
        if (ProviderAvailabilityOutputHelper.isPollingNeeded(providerOutput)) {
            storePollingNeeded(providerOutput, transRef);
        } else {
            filterPollingNeededTransactions(providerOutput, transRef);
        }

    }

    /**
     * @param providerOutput
     * @param transRef
     */
    private void storePollingNeeded(ProviderAvailabilityOutput providerOutput, AvailabilityTransactionReference transRef) {
        // Starts from any list already recorded for this reference; a new reference is first
        // stored with a null value, which already marks it pollable.
        List pollablePanels = null;

        if (m_pollableTxRefs.containsKey(transRef)) {
            pollablePanels = (List) m_pollableTxRefs.get(transRef);
        } else {
            m_pollableTxRefs.put(transRef, null);
        }

        Iterator it = providerOutput.getPanelsIterator();

        while (it.hasNext()) {
            Panel p = (Panel) it.next();
            // Panels are matched by element index rather than by identity, since a later polling
            // round can return new Panel objects for the same position.
            int pollablePanelIndex = -1;
            if (pollablePanels != null) {
                pollablePanelIndex = getIndexOfPanelWithElementIndex(p, pollablePanels);
            }

            // A flagged panel is added only if no panel with its index is listed; an unflagged
            // panel removes an earlier match, e.g. index 3 flagged in round one and not flagged in
            // round two leaves the list without index 3.
            if (Boolean.TRUE.equals(p.getPollingNeeded())) {
                if (pollablePanelIndex == -1) {
                    if (pollablePanels == null) {
                        // The list is created on the first flagged panel and stored at once, so
                        // later panels in the loop reuse it.
                        pollablePanels = new ArrayList();
                        m_pollableTxRefs.put(transRef, pollablePanels);
                    }

                    pollablePanels.add(p);
                }
            } else {
                if (pollablePanelIndex != -1) {
                    // Only the first match is removed, because additions above never let two
                    // entries share an index.
                    pollablePanels.remove(pollablePanelIndex);
                }
            }
        }
    }

    /**
     * Called when the response no longer needs polling: panels sharing an index with the returned
     * panels are dropped from this reference's list.
     */
    private void filterPollingNeededTransactions(ProviderAvailabilityOutput providerOutput, AvailabilityTransactionReference transRef) {
        List pollablePanels = (List) m_pollableTxRefs.get(transRef);

        if (pollablePanels != null) {
            Iterator it = providerOutput.getPanelsIterator();

            while (it.hasNext()) {
                Panel p = (Panel) it.next();

                removePanelWithElementIndex(p, pollablePanels);
            }
        }

        // The reference is removed once nothing is pending; this also covers a null list, so a
        // reference registered without pollable panels stops counting as pollable.
        if (pollablePanels == null || pollablePanels.isEmpty()) {
            m_pollableTxRefs.remove(transRef);
        }
    }

    /**
     * Return the index of searchedPanel in the panelList. Comparison is done using the elementIndex.
     * @param searchedPanel
     *            the panel to search in the list.
     * @param panelList
     *            the list to search in.
     * @return the index of searchedPanel in the panelList or -1 if no panel with the same elementIndex are found.
     */
    private int getIndexOfPanelWithElementIndex(Panel searchedPanel, List panelList) {
        if ((panelList != null) && (searchedPanel != null)) {
            final int n = panelList.size();
            for (int i = 0; i < n; ++i) {
                final Panel p = (Panel) panelList.get(i);

                // List entries without an element index never match, and a searched panel without
                // one matches nothing.
                if (p.getElementIndex() != null && p.getElementIndex().equals(searchedPanel.getElementIndex())) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Remove panels from the list that have the same elementIndex as panelToRemove.
     * @param panelToRemove
     *            the panel to remove from the list.
     * @param panelList
     *            the list to remove from.
     */
    private void removePanelWithElementIndex(Panel panelToRemove, List panelList) {
        if (panelList != null && panelToRemove != null) {
            for (int i = 0; i < panelList.size(); ++i) {
                Panel p = (Panel) panelList.get(i);

                if (p.getElementIndex() != null && p.getElementIndex().equals(panelToRemove.getElementIndex())) {
                    panelList.remove(i);
                    // Steps back after a removal because later elements shift left; without it a
                    // match right after another, e.g. at positions 2 and 3, would be skipped.
                    --i;
                }
            }
        }
    }

    public Collection getPollableTxRefs() {
        // Returns the live key view of the map, so later aggregation or connector failures change
        // what callers see.
        return m_pollableTxRefs.keySet();
    }

    /**
     * Gathers the pending panels of all references into one list.
     */
    public Collection getPollablePanels() {
        List allPanels = null;
        Collection pollablePanelLists = m_pollableTxRefs.values();

        if (pollablePanelLists != null) {
            Iterator it = pollablePanelLists.iterator();
            while (it.hasNext()) {
                List pollablePanels = (List) it.next();

                if (allPanels == null) {
                    allPanels = new ArrayList();
                }

                if (pollablePanels != null) {
                    allPanels.addAll(pollablePanels);
                }
            }
        }

        // Returns null when no reference is pollable, and an empty list when references exist but
        // none has flagged panels.
        return allPanels;
    }

    /**
     * When true, a repeated cached result is dispatched again, without factorization.
     */
    protected abstract boolean wantDuplicateResultsFromCache();

    protected abstract AvailabilityProposalSplitter getSplitter(ResponseContext context);

    protected abstract Dispatcher getDispatcher(ResponseContext context);

    /**
     * Returns null when no product preference matches the response's preference ID, or when the
     * matching one has no display preference.
     */
    private DisplayPreference getDisplayPreference(ResponseContext context) {
        ProductPreference pref = getProductPreference(context.getTSTransRef());
        if (pref == null) {
            return null;
        }

        return pref.getDisplayPreference();
    }

    /**
     * Finds the request whose ID equals the reference's preference ID by a linear scan of the
     * input; the first match wins.
     */
    private ProductPreference getProductPreference(AvailabilityTransactionReference ref) {
        Iterator it = m_input.getRequestsIterator();
        while (it.hasNext()) {
            ProductPreference pref = (ProductPreference) it.next();
            if (pref.getId().equals(ref.getPreferenceID())) {
                return pref;
            }
        }
        return null;
    }

    public boolean isPollingNeeded() {
        // True while at least one transaction reference is still stored, even one with no flagged
        // panels.
        return !m_pollableTxRefs.isEmpty();
    }

    /**
     * Example: a first response in USD sets m_mainCurrency to USD and returns null; a later
     * response in EUR returns EUR, and adds EUR→USD when a rate to the main currency is requested.
     */
    private CodeDescriptor manageCurrencies(ResponseContext context, boolean needRateToMainCurrency) {
        CodeDescriptor currencyToSet = null;

        CodeDescriptor mainCurrency = context.getMainCurrency();
        if (mainCurrency != null) {
            if (m_mainCurrency == null) {
                m_mainCurrency = (CodeDescriptor) DicoUtil.add(m_dico, "DICO7_Currencies", mainCurrency);
            } else if (!mainCurrency.equals(m_mainCurrency)) {
                if (needRateToMainCurrency) {
                    addCurrencyConversion(mainCurrency, m_mainCurrency);
                }

                currencyToSet = mainCurrency;
            }
        }

        // Rates supplied with the response join the same list, and their values can fill
        // conversions that were requested without one.
        List conversions = context.getExchangeRates();
        if (conversions != null) {
            Iterator it = conversions.iterator();
            while (it.hasNext()) {
                addCurrencyConversion((ExchangeRate) it.next());
            }
        }

        return currencyToSet;
    }

    private void addCurrencyConversion(CodeDescriptor from, CodeDescriptor to) {
        // Builds a conversion with no rate; putCurrency looks the rate up later if no supplied
        // rate fills it.
        ExchangeRate rate = new ExchangeRate();

        rate.setFromCurrency(from);
        rate.setToCurrency(to);

        addCurrencyConversion(rate);
    }

    /**
     * Keeps one conversion per from/to pair, creating the list on first use.
     */
    private void addCurrencyConversion(ExchangeRate rate) {
        if (m_neededCurrencyConversions == null) {
            m_neededCurrencyConversions = new LinkedList();
        }

        Iterator it = m_neededCurrencyConversions.iterator();
        while (it.hasNext()) {
            ExchangeRate r = (ExchangeRate) it.next();
            // For an existing pair, a missing rate is filled from the new one, e.g. USD→EUR
            // without a rate plus a later USD→EUR at 0.9 keeps one entry at 0.9; an existing rate
            // is never overwritten.
            if (r.getFromCurrency().equals(rate.getFromCurrency()) && r.getToCurrency().equals(rate.getToCurrency())) {
                if (r.getRate() == null && rate.getRate() != null) {
                    r.setRate(rate.getRate());
                }
                return;
            }
        }

        m_neededCurrencyConversions.add(rate);
    }

    /**
     * Groupings are written before the decoration references are updated, because the panel map is
     * read from the output's groupings.
     */
    public void finalizeAggregationStep(AvailabilityOutput response, Configuration cfg) {
        com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput output = response.getAvailabilityOutput();
        putCurrency(output, cfg);
        putProposalGroupings(output);
        updatePolicyDecorationPanelReference(output);
        putDictionary(output, cfg);
        putPollingNeeded(output);

        // The subclass hook runs after all common output parts are in place.
        _finalizeAggregationStep(response, cfg);

        // Log BRS transaction if required
        if (checkBillingLoggingEligibility(response, cfg)) {
            // Billing errors are logged and do not fail the finalization.
            try {
                logBRSUsageFee(response, cfg);
            } catch (RemoteException re) {
                s_logger.error("Error raised during BRS Usage fee logging", re);
            } catch (KeyNotFoundException knfe) {
                s_logger.error("Error raised during BRS Usage fee logging", knfe);
            }
        }
    }

    /**
     * Update the panel List of each DecorationGrouping with the panel used in ProductAvailability
     * @param output
     */
    private void updatePolicyDecorationPanelReference(com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput output) {
        // Points each decoration's Panel decorables to the panel instance held in the output's
        // product availabilities with the same element index.
        IdentityHashMap<Byte, Panel> panelMap = getPanelMap(output);

        Iterator<DecorationGroup> decorationGroupIterator = output.getDecorationGroupingsIterator();
        while (decorationGroupIterator.hasNext()) {
            Iterator<Decoration> decorationIterator = decorationGroupIterator.next().getDecorationsIterator();
            while (decorationIterator.hasNext()) {
                DecorationGrouping decorationGrouping = decorationIterator.next();
                // Items that are not Decoration instances are left untouched.
                if (decorationGrouping instanceof Decoration) {
                    Decoration decoration = (Decoration) decorationGrouping;
                    List<Decorable> newDecorables = new ArrayList<Decorable>(decoration.getDecorablesSize());
                    Iterator<Decorable> decorableIterator = decoration.getDecorablesIterator();
                    while (decorableIterator.hasNext()) {
                        Decorable decorable = getUpdatedDecorable(panelMap, decorableIterator.next());
                        newDecorables.add(decorable);
                        // Each decorable is removed through the iterator while being replaced, and
                        // the replacements are added only after the loop so the collection is not
                        // modified while being iterated; the order is kept.
                        decorableIterator.remove();
                    }

                    // Add all new decorables
                    Iterator<Decorable> decorableIterator1 = newDecorables.iterator();
                    while (decorableIterator1.hasNext()) {
                        decoration.addDecorable(decorableIterator1.next());
                    }
                }
            }
        }
    }

    /**
     * Only panels directly inside ProductAvailability groupings are indexed; a later panel with
     * the same element index overwrites an earlier one. Keys are compared by reference because the
     * map is an IdentityHashMap.
     */
    private IdentityHashMap<Byte, Panel> getPanelMap(com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput output) {
        IdentityHashMap<Byte, Panel> newPanelMap = new IdentityHashMap<Byte, Panel>();
        // Store all the panel with their ElementIndex
        Iterator<AvailabilityProposalGrouping> proposalGroupingIterator = output.getProposalGroupingsIterator();
        while (proposalGroupingIterator.hasNext()) {
            AvailabilityProposalGrouping apgProductAvail = proposalGroupingIterator.next();
            if (apgProductAvail instanceof ProductAvailability) {
                Iterator<AvailabilityProposalGrouping> panelIterator =
                        ((ProductAvailability) apgProductAvail).getProposalGroupingsIterator();
                while (panelIterator.hasNext()) {
                    AvailabilityProposalGrouping apgPanel = panelIterator.next();
                    if (apgPanel instanceof Panel) {
                        Panel panel = (Panel) apgPanel;
                        newPanelMap.put(panel.getElementIndex(), panel);
                    }
                }
            }
        }
        return newPanelMap;
    }

    private Decorable getUpdatedDecorable(IdentityHashMap<Byte, Panel> panelMap, Decorable decorable) {
        // Non-panel decorables, and panels with no matching index in the map, are returned
        // unchanged.
        if (decorable instanceof Panel) {
            Byte decorableElmtIndex = ((Panel) decorable).getElementIndex();
            if (panelMap.containsKey(decorableElmtIndex)) {
                return panelMap.get(decorableElmtIndex);
            }
        }

        return decorable;
    }

    protected void putCurrency(com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput output, Configuration cfg) {
        // The main currency becomes the output's global currency, and every collected currency
        // except the main one gets a conversion to it.
        if (m_mainCurrency != null) {
            output.setGlobalCurrency(m_mainCurrency);

            if (m_neededConversionsToMainCurrency != null) {
                Iterator it = m_neededConversionsToMainCurrency.iterator();
                while (it.hasNext()) {
                    CodeDescriptor currency = (CodeDescriptor) it.next();

                    // Compared by code, so a descriptor with the main currency's code is not
                    // converted to itself.
                    if (!currency.getCode().equals(m_mainCurrency.getCode())) {
                        addCurrencyConversion(currency, m_mainCurrency);
                    }
                }
            }
        }

        if (m_neededCurrencyConversions != null) {
            Iterator it = m_neededCurrencyConversions.iterator();
            while (it.hasNext()) {
                ExchangeRate rate = (ExchangeRate) it.next();
                // Only rates still missing are looked up with the site context, which requires cfg
                // to be a SiteContextConfiguration.
                if (rate.getRate() == null) {
                    rate.setRate(CurrencyConverter.getExchangeRate(rate.getFromCurrency().getCode(), rate.getToCurrency().getCode(),
                            ((SiteContextConfiguration) cfg).getSiteContext()));
                }

                // Every stored conversion is added to the output, whether its rate was supplied or
                // looked up here.
                output.addExchangeRate(rate);
            }
        }
    }

    protected abstract void putProposalGroupings(com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput output);

    protected abstract void _finalizeAggregationStep(AvailabilityOutput response, Configuration cfg);

    /**
     * Writes one polling entry per pollable reference into the output's processing information,
     * creating that information when there is at least one reference.
     */
    private void putPollingNeeded(com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput output) {
        Iterator it = m_pollableTxRefs.entrySet().iterator();

        nextEntry: while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            AvailabilityTransactionReference TSRef = (AvailabilityTransactionReference) entry.getKey();

            ProcessInformation processInformation = output.getProcessingInformation();
            if (processInformation == null) {
                processInformation = new ProcessInformation();
                output.setProcessingInformation(processInformation);
            }

            // we may have pollingNeeded information, we avoid it when there's already information about this TSRef in the
            // processingInfo of output
            Iterator pollableTransIt = processInformation.getPollableTransactionsIterator();
            while (pollableTransIt.hasNext()) {
                AvailabilityTransactionPolling transactionPolling = (AvailabilityTransactionPolling) pollableTransIt.next();
                TargetSystemPath targetSystemPath = transactionPolling.getSystem();
                if (targetSystemPath != null) {
                    if (targetSystemPath.equals(TSRef.getSystem())) {
                        continue nextEntry;
                    }
                }
            }

            try {
                // Example: connector path [C1] becomes [type, C1], with the product type of C1
                // inserted at position 0.
                TargetSystemPath systemWithProductType = (TargetSystemPath) TSRef.getSystem().shallowClone();
                ProductTypeEnum productType =
                        ConnectorManager.getInstance().getProductTypeByConnector(systemWithProductType.getSystemAt(0));
                systemWithProductType.addSystemAt(0, productType.toString());

                AvailabilityTransactionPolling pollingTransaction = null;
                // An entry whose system already equals the prefixed path is reused, so its panels
                // are added to; otherwise a new entry is appended.
                Iterator it2 = processInformation.getPollableTransactionsIterator();
                while (it2.hasNext()) {
                    AvailabilityTransactionPolling pollingTransact = (AvailabilityTransactionPolling) it2.next();
                    if (systemWithProductType.equals(pollingTransact.getSystem())) {
                        pollingTransaction = pollingTransact;
                        break;
                    }
                }
                if (pollingTransaction == null) {
                    pollingTransaction = new AvailabilityTransactionPolling();
                    processInformation.addPollableTransaction(pollingTransaction);
                }

                // The system is set even on a reused entry, which already holds an equal path.
                pollingTransaction.setSystem(systemWithProductType);

                List pollablePanels = (List) entry.getValue();
                // A null list means polling without flagged panels, so the entry gets a system but
                // no panels.
                if (pollablePanels != null) {
                    Iterator pollPanelIt = pollablePanels.iterator();
                    while (pollPanelIt.hasNext()) {
                        pollingTransaction.addPanel((Panel) pollPanelIt.next());
                    }
                }
            } catch (UnknownConnectorException e) {
                // An unknown connector goes to the handler and that reference gets no new polling
                // entry.
                AssertionFailedHandler.shouldNeverHappen(e);
                // Should not happen
            }

        }
    }

    private void putDictionary(com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput output, Configuration cfg) {
        // A new dictionary is always set on the output, empty when m_dico holds nothing.
        Dictionary dico = new Dictionary();
        if (m_dico.getElementsSize() > 0) {
            Iterator it = m_dico.getElementsEntriesIt();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();

                String key = (String) entry.getKey();

                DictionaryElement elt = (DictionaryElement) entry.getValue();

                // Each element is decoded in place before its shallow clone is stored under the
                // same key.
                decode(key, elt, cfg);

                dico.putElement(key, (DictionaryElement) elt.shallowClone());
            }
        }
        output.setDictionary(dico);

        // Indexes are reset only after the output copy has been taken, so the output keeps the
        // indexes used in this step.
        DicoUtil.resetIndexes(m_dico);
    }

    private void decode(String key, DictionaryElement dico, Configuration cfg) {
        try {
            MultipleDecoder decoder = null;

            // Only these three keys have decoders; every other element is copied undecoded.
            if (key.equals("DICO1_Locations")) {
                decoder = MultipleLocationDecoder.getInstance();
            } else if (key.equals("DICO4_TravellerTypes")) {
                decoder = new MultipleTravellerTypeDecoder(cfg);
            } else if (key.equals("DICO7_Currencies")) {
                decoder = new MultipleCurrencyDecoder(cfg);
            }

            if (decoder != null) {
                decoder.decode(dico.getEntriesIterator(), cfg);
            }
        } catch (ConfigurationException e) {
            // A configuration error is only logged, and the element is still copied, undecoded, by
            // putDictionary.
            if (s_logger.isWarnEnabled()) {
                s_logger.warn("An error occured when decoding data in output", e);
            }
        }
    }

    /**
     * Drops every pollable reference whose system path contains the failed connector, so polling
     * no longer waits for it.
     */
    public void processConnectorFailure(String connectorID) {
        // remove the target system pollable aggregation result from the collection
        if (!m_pollableTxRefs.isEmpty() && connectorID != null) {
            // References are collected first and removed afterwards, so the key set is not
            // modified while it is being iterated.
            List<AvailabilityTransactionReference> availTxRefsToRemove = new ArrayList<AvailabilityTransactionReference>();

            Set<AvailabilityTransactionReference> availTxRefs = m_pollableTxRefs.keySet();
            for (AvailabilityTransactionReference availTxRef : availTxRefs) {
                TargetSystem targetSystem = availTxRef.getSystem();
                if (targetSystem instanceof TargetSystemPath) {
                    TargetSystemPath targetSystemPath = (TargetSystemPath) targetSystem;
                    if (targetSystemPath.containsSystem(connectorID)) {
                        availTxRefsToRemove.add(availTxRef);
                    }
                }
            }

            for (AvailabilityTransactionReference availTxRef : availTxRefsToRemove) {
                m_pollableTxRefs.remove(availTxRef);
            }
        }
    }

    /**
     * Log BRS Usage fee
     * @param output
     * @param cfg
     * @throws RemoteException
     * @throws KeyNotFoundException
     */
    protected void logBRSUsageFee(AvailabilityOutput output, Configuration cfg) throws RemoteException, KeyNotFoundException {
        // Reset the list of logged systems if the ticket has changed
        byte ticket = output.getAvailabilityOutput().getTicket();
        // When the output carries a new ticket, the list of billed systems is reset so systems are
        // logged again for that ticket; the byte is widened to int for the comparison.
        if (ticket != m_currentTicket) {
            setCurrentTicket(ticket);
        }

        // The subclass flow type and the systems already logged for this ticket are passed to the
        // utility with the site context, which requires cfg to be a SiteContextConfiguration.
        BillingLoggingUtil billingLoggingUtil = new BillingLoggingUtil();
        String flowType = getFlowType();

        billingLoggingUtil.addBRSUsageFee(output, ((SiteContextConfiguration) cfg).getSiteContext(), flowType, m_loggedSystems);
    }

    public void setCurrentTicket(byte ticket) {
        // Public so callers can switch tickets directly; it always clears the logged systems as
        // well.
        m_currentTicket = ticket;

        m_loggedSystems = new ArrayList<String>();
    }

    /**
     * Flow type that subclasses supply for billing records.
     */
    protected abstract String getFlowType();

    /**
     * Return true if the BRS usage fee is to be logged for the availability response. This is the case if the following
     * conditions are met
     * <ul>
     * <li>The response is successful</li>
     * <li>The billing logging is enabled in the site configuration</li>
     * <li>The search type is not AVAILABILITY</li>
     * <li>The search type is not SCHEDULE</li>
     * <li>The search type is not TIMETABLE</li>
     * </ul>
     * @param response
     * @param cfg
     * @return true if the BRS usage fee is to be logged
     */
    private boolean checkBillingLoggingEligibility(AvailabilityOutput response, Configuration cfg) {
        // Only the first request's search type is checked, so the search data must hold at least
        // one request.
        return response.isSuccess() && cfg.isBillingLoggingEnabled()
                && !SearchTypeEnum.AVAILABILITY.equals(response.getAvailabilityOutput().getSearchData().getRequestAt(0).getSearchType())
                && !SearchTypeEnum.SCHEDULE.equals(response.getAvailabilityOutput().getSearchData().getRequestAt(0).getSearchType())
                && !SearchTypeEnum.TIMETABLE.equals(response.getAvailabilityOutput().getSearchData().getRequestAt(0).getSearchType());
    }

}
