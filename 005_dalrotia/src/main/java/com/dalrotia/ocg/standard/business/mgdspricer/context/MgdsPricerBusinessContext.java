package com.dalrotia.ocg.standard.business.mgdspricer.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.ProductPreferenceHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.standard.business.faredriven.context.AbstractFareDrivenBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.processor.AvailabilityOutputUpdater;
import com.dalrotia.ocg.standard.business.mgdspricer.shopper.AlgorithmExecutionMap;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Business context used to solve a single MGDS shopping request.
 */
public final class MgdsPricerBusinessContext extends AbstractFareDrivenBusinessContext {

    /** The serial version UID. */
    private static final long serialVersionUID = 8642397839661924985L;

    /** The availability input. */
    private AvailabilityInput m_input;

    /** The availability output. */
    private AvailabilityOutput m_output;

    /**
     * Stays null until setOWEnabled or setRTEnabled is called, and null means no fare application
     * type is enabled.
     */
    protected FareApplicationTypeEnum m_fareApplicationType = null;

    /** The list of output responses */
    private List<FareDisplayOutput> m_fareDisplayOutputs;

    /** The pricing transaction counter. */
    private MgdsPricerTransactionCounter m_transactionCounter;

    /** The algorithm execution map. */
    private AlgorithmExecutionMap m_algorithmExcutionMap;

    /** The availability output updater. */
    private AvailabilityOutputUpdater m_availOutputUpdater;

    /**
     * Null until an availability input is set. After that it is never null, but it may be empty.
     */
    private Set<String> m_targetedSuppliers = null;

    /**
     * Construit le contexte de business propre au module d'affichage des tarifs MGDS.
     * @param siteContext The site context.
     * @param settings The module routing settings.
     * @param decodeCache The decode cache.
     */
    public MgdsPricerBusinessContext(final SiteContext siteContext, final MgdsPricerSiteSettings settings, final DecodeCache decodeCache) {
        // Settings are passed to the parent first and then reused for the transaction counter, so
        // the pricing limits are fixed when the context is built.
        super(siteContext, settings, decodeCache);

        m_transactionCounter = new MgdsPricerTransactionCounter(settings);
        m_availOutputUpdater = new AvailabilityOutputUpdater();
    }

    /**
     * Gets the input query
     * @return the availability input
     */
    public AvailabilityInput getAvailabilityInput() {
        return m_input;
    }

    /**
     * Accesseur en lecture de l'output.
     * @return L'output.
     */
    public AvailabilityOutput getAvailabilityOutput() {
        return m_output;
    }

    /**
     * Accesseur en écriture de l'input
     * @param input The input.
     */
    public void setAvailabilityInput(final AvailabilityInput input) {
        m_input = input;

        // Targeted suppliers are rebuilt on every input change, so the input must hold at least
        // one request and must not be null. In fare-family mode this call also removes fare
        // selections from the input itself.
        this.initTargetedSuppliers();
    }

    /**
     * Accesseur en écriture de l'output
     * @param output the output
     */
    public void setAvailabilityOutput(final AvailabilityOutput output) {
        m_output = output;
    }

    /**
     * @return the fare display output list, created empty on first access
     */
    public List<FareDisplayOutput> getFareDisplayOutputList() {
        // Created lazily, so callers always get a non-null list and their additions go into this
        // context's list.
        if (null == m_fareDisplayOutputs) {
            m_fareDisplayOutputs = new ArrayList<FareDisplayOutput>();
        }
        return m_fareDisplayOutputs;
    }

    /**
     * Stores the algorithm execution plan.
     * @param executionMap The algorithm execution map.
     */
    public void storeAlgorithmExecutionMap(final AlgorithmExecutionMap executionMap) {
        m_algorithmExcutionMap = executionMap;
    }

    /**
     * Gets the algorithm execution plan.
     * @return The algorithm execution map.
     */
    public AlgorithmExecutionMap getAlgorithmExecutionMap() {
        return m_algorithmExcutionMap;
    }


    /**
     * Get the pricing transaction counter
     * @return the pricing transaction counter.
     */
    public MgdsPricerTransactionCounter getTransactionCouter() {
        return m_transactionCounter;
    }


    /**
     * Adds a fare driven proposal to the output updater.
     * @param proposal the proposal to add
     */
    public void addFareDrivenProposal(FareDrivenAvailabilityProposal proposal) {
        // Uses the current input, so setAvailabilityInput must be called before proposals are
        // added.
        m_availOutputUpdater.addProposal(proposal, m_input);
    }

    /**
     * Maps the collected shopper responses into the availability output.
     */
    public void mapShopperResponses() {
        // Both the output and the input must already be set, because the updater writes its
        // collected proposals into the output.
        m_availOutputUpdater.mapResponses(m_output, m_input);
    }

    /**
     * Enables one way fares, combining with round trip if already enabled.
     */
    public void setOWEnabled() {
        // Calls combine and never downgrade: ONE_WAY followed by setRTEnabled gives
        // BOTH_ONE_WAY_ROUND_TRIP. Repeated calls leave the value unchanged.
        if( null == m_fareApplicationType ){
           m_fareApplicationType = FareApplicationTypeEnum.ONE_WAY;
        }else if( FareApplicationTypeEnum.ROUND_TRIP.equals(m_fareApplicationType) ){
           m_fareApplicationType = FareApplicationTypeEnum.BOTH_ONE_WAY_ROUND_TRIP;
        }
    }

    /**
     * Enables round trip fares, combining with one way if already enabled.
     */
    public void setRTEnabled() {
        // Mirrors setOWEnabled, so calling either order yields BOTH_ONE_WAY_ROUND_TRIP.
        if( null == m_fareApplicationType ){
           m_fareApplicationType = FareApplicationTypeEnum.ROUND_TRIP;
        }else if( FareApplicationTypeEnum.ONE_WAY.equals(m_fareApplicationType) ){
           m_fareApplicationType = FareApplicationTypeEnum.BOTH_ONE_WAY_ROUND_TRIP;
        }
    }

    /**
     * Gets the enabled fare application type.
     * @return the fare application type, null if none enabled
     */
    public FareApplicationTypeEnum getFareApplicationType() {
        return m_fareApplicationType;
    }

    /**
     * Gets the suppliers list to target
     * @return a set of IATA codes.
     */
    public Set<String> getTargetedSuppliers() {
        return m_targetedSuppliers;
    }

    /**
     * Builds the targeted suppliers from the included suppliers, or from the fare selections
     * when fare families are used (removing the fare selections of non allowed suppliers).
     */
    private void initTargetedSuppliers() {

        // A fresh set discards the suppliers computed for any previous input.
        m_targetedSuppliers = new HashSet<String>();
        final Iterator<ProductPreference> productPreferenceIterator = m_input.getRequestsIterator();
        while (productPreferenceIterator.hasNext()) {

            final ProductPreference productPreference = productPreferenceIterator.next();
            final Set<String> includedSuppliers = ProductPreferenceHelper.getIncludedSuppliers(productPreference);

            // The mode comes from the first request but applies to every request, so each request
            // must then carry a FareSelectionGroupingPreference or the cast below fails.
            if (this.useFareFamilies()) {

                final Set<String> excludedSuppliers = ProductPreferenceHelper.getExcludedSuppliers(productPreference);
                // Only the first fare selection grouping is examined, and each selection is keyed
                // by its first supplier.
                final Iterator<FareSelection> fareSelectionIterator = ((FareSelectionGroupingPreference) productPreference
                        .getPricingOption()).getFareSelectionGroupingAt(0).getFareSelectionsIterator();
                while (fareSelectionIterator.hasNext()) {

                    final String supplier = fareSelectionIterator.next().getSupplierAt(0);
                    // An empty included set means every supplier is allowed, and an empty excluded
                    // set excludes nobody. With included {AF, KL} and excluded empty, a selection
                    // for LH is dropped and one for AF is kept.
                    if ((!includedSuppliers.isEmpty() && !includedSuppliers.contains(supplier)) ||
                        (!excludedSuppliers.isEmpty() && excludedSuppliers.contains(supplier))) {
                        // This removes the fare selection from the request itself, so later
                        // readers of the input no longer see it.
                        fareSelectionIterator.remove();
                    }
                    else {
                        m_targetedSuppliers.add(supplier);
                    }
                }
            }
            else {
                // Without fare families only explicitly included suppliers are targeted, so a
                // request with no included suppliers adds nothing.
                m_targetedSuppliers.addAll(includedSuppliers);
            }
        }

        // The empty result is only logged and does not throw, so callers still receive an empty
        // supplier set.
        if (this.useFareFamilies() && m_targetedSuppliers.isEmpty()) {
            FunctionalLogger.log( getClass(), 32, "Single View Shopper initialization", -1, "All suppliers defined in the fare selections are invalid regarding the preferences (included/excluded suppliers)." );
        }
    }

    /**
     * Tells if fare families have to be used
     * @return true if the first request prices by fare selection grouping
     */
    public boolean useFareFamilies() {
        // Only the first request decides the mode, and the input must contain at least one
        // request.
        return m_input.getRequestAt(0).getPricingOption() instanceof FareSelectionGroupingPreference;
    }


    /**
     * Tells if only open segments have to be kept
     * @return true if the first request's availability preference is set to open
     */
    public boolean keepOpenSegmentsOnly() {

        // The availability preference of the first request is assumed to be a
        // GlobalTransportationAvailabilityPreference.
        final Boolean open = ((GlobalTransportationAvailabilityPreference) m_input.getRequestAt(0).getAvailabilityPreference()).getOpen() ;
        // An unset flag counts as false.
        return (null != open && open);
    }
}
