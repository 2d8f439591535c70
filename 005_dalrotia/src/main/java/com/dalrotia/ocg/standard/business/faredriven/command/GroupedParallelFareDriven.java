package com.dalrotia.ocg.standard.business.faredriven.command;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PanelHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSQLException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;
import com.dalrotia.ocg.standard.business.faredriven.context.RequestMappingImpl;
import com.dalrotia.ocg.standard.business.faredriven.filler.FareDrivenPanelFiller;
import com.dalrotia.ocg.standard.business.faredriven.filler.FareDrivenPanelSplitter;
import com.dalrotia.ocg.standard.business.faredriven.filler.ParallelFareDrivenPanelFiller;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fare driven command sending grouped requests in parallel.
 */
public abstract class GroupedParallelFareDriven extends AbstractParallelFareDriven {

    /**
     * Panel keys are requestId + "_" + prodPrefId, for example request 3 with preference 12 gives
     * "3_12". The separator keeps request 31 with preference 2 ("31_2") apart from request 3 with
     * preference 12 ("3_12").
     */
    public static final String PANEL_MAPPING_SEPARATOR = "_";

    /**
     * Default constructor.
     */
    protected GroupedParallelFareDriven() {
    }

    /**
     * Constructor.
     * 
     * @param logger
     *            the logger
     */
    protected GroupedParallelFareDriven(final Logger logger) {
        super(logger);
    }

    @Override
    public List buildRequests(final Input input, final CommandContext commandContext) throws Exception {

        if (isInfoEnabled()) {
            info("Building requests."); //$NON-NLS-1$
        }
        AvailabilityInput availInput = (AvailabilityInput) input;
        FareDrivenCommandContext context = (FareDrivenCommandContext) commandContext;
        // The per-preference request contexts are read from this builder only after
        // buildFareDrivenRequests has returned.
        FareDrivenParallelRequestBuilder requestBuilder = createRequestBuilder(context,availInput);
        List result = requestBuilder.buildFareDrivenRequests();
        // mapping creation
        updateRequestMapping(context, requestBuilder.getRequestContextPerProductPreference());

        if (isInfoEnabled()) {
            info(result.size() + " requests built."); //$NON-NLS-1$
        }

        return result;
    }

    /**
     * Create the RequestBuilder used internally. This method is meant to be implemented by subclasses and is called
     * by buildRequests.
     * @param context FareDrivenCommandContext
     * @param availInput AvailabilityInput
     * @return FareDrivenParallelRequestBuilder
     */
    protected abstract FareDrivenParallelRequestBuilder createRequestBuilder(
            FareDrivenCommandContext context,
            AvailabilityInput availInput)
        throws FareTechnicalException;

    /**
     * A new RequestMappingImpl replaces any earlier mapping on each build, so sub-groups never
     * carry over between calls. Each product preference id becomes one sub-group holding its
     * request contexts.
     */
    private void updateRequestMapping(FareDrivenCommandContext commandContext, Map requestContextsPerProductPreference) {
        // mapping process, because multiple master pricer performed in parallel.
        // So we will use Prod Preference Id during filling data.
        commandContext.setRequestMapping(new RequestMappingImpl());
        for (Iterator prefEntryIterator = requestContextsPerProductPreference.entrySet().iterator(); prefEntryIterator
            .hasNext();) {
            Map.Entry prefEntry = (Map.Entry) prefEntryIterator.next();
            Integer prodPrefId = (Integer) prefEntry.getKey();
            List requestContexts = (List) prefEntry.getValue();

            ((RequestMappingImpl) commandContext.getRequestMapping()).addSubGroup(prodPrefId, requestContexts);
        }
    }

    @Override
    public void updateFromResponses(
        final Output output,
        final List responses,
        final CommandContext commandContext) throws FareSystemException, FareInvalidConfigException {

        AvailabilityOutput availOutput = (AvailabilityOutput) output;
        FareDrivenCommandContext context = (FareDrivenCommandContext) commandContext;

        // The default filler is the ParallelFareDrivenPanelFiller singleton. Subclasses can call
        // the four-argument overload to supply another filler.
        updateFromResponses(availOutput, responses, context, ParallelFareDrivenPanelFiller.getInstance());
    }

    // Helper method to enable sub class to change the way panel are filled.
    public void updateFromResponses(
            AvailabilityOutput availOutput,
            List<FareDrivenResponse> responses,
            FareDrivenCommandContext commandContext,
            FareDrivenPanelFiller panelFiller)
                    throws FareSystemException,
                    FareInvalidConfigException {
        /*
         * Master : In case several production preference per Request Group, N SUb panels will be created and a Master will
         * also be generated by Fare Driven. This master panel is built and split over SubPanels.
         * Otherwise, a Panel is created for each and every Prod Preference Id (prod_pref_idx).
         */
        Map<String, Panel> panels = createPanels(availOutput, commandContext);

        // ParseException and FareSQLException raised while filling are rethrown as
        // FareSystemException, so callers see only the declared exceptions.
        try {
            // Values are set using mapping.
            for (int i = 0; i < responses.size(); i++) {
                FareDrivenResponse response = responses.get(i);

                Integer requestId = response.getRequestId();
                FareDrivenSingleRequestContext requestContext = commandContext.
                        getMasterPricerRequestMapping().getFareDrivenSingleRequestContext(requestId);
                // A request with exactly one product preference is filled straight into its panel.
                // Any other count goes through a temporary master panel that is split afterwards.
                // Both paths expect createPanels to have made a panel for every (requestId,
                // prodPrefId) pair in the request context.
                if (requestContext.getProductPreferenceIdsSize() == 1) {
                    // A single product preference: the panel mapped to it is updated directly.
                    Integer prodPrefId = requestContext.getProductPreferenceIdAt(0);
                    Panel panel = panels.get(createPanelMappingKey(requestId, prodPrefId));
                    panelFiller.updateFromResponse(panel, response, commandContext);
                }
                else {
                    // The panel created for a Master Pricer request, which serves as input to
                    // several single pricer request, we fill it temporaly and distribute it
                    // into sub-panels (ie panels created for each single pricer request)
                    Panel masterPanel = PanelHelper.createPanel(getPanelType());
                    // The master panel is never added to availOutput. Only the sub-panels made by
                    // createPanels reach the output.
                    panelFiller.updateFromResponse(masterPanel, response, commandContext);

                    // Sub-panels are keyed by prodPrefId alone, because the splitter receives the
                    // requestId separately.
                    Map<Integer, Panel> subPanels = new HashMap<Integer, Panel>();
                    for (int prodPrefIdx = 0;
                        prodPrefIdx < requestContext.getProductPreferenceIdsSize();
                        prodPrefIdx++) {
                        Integer prodPrefId = requestContext.getProductPreferenceIdAt(prodPrefIdx);
                        String key = createPanelMappingKey(requestId, prodPrefId);
                        Panel subPanel = panels.get(key);
                        subPanels.put(prodPrefId,subPanel);
                    }
                    FareDrivenPanelSplitter panelSplitter = new FareDrivenPanelSplitter(
                            subPanels,
                            masterPanel,
                            commandContext,
                            requestId);

                    panelSplitter.split();
                }
            }

            // set the currency loaded on the availOutput.
            availOutput.setGlobalCurrency(commandContext.getGlobalCurrency());

        } catch (ParseException parserExc) {
            throw new FareSystemException(parserExc);
        } catch (FareSQLException sqlExc) { // that's an internal exception
            throw new FareSystemException(sqlExc);
        }
    }

    /**
     * Used both for the output panels and for the temporary master panel, so an override changes
     * the type of both.
     */
    protected PanelTypeEnum getPanelType() {
        return PanelTypeEnum.DETAILED;
    }

    /**
     * Builds one ProviderAvailabilityOutput per mapped product preference id, holding one panel
     * per request id in that preference's sub-group. The output order follows the iteration order
     * of the mapping's sets.
     */
    private Map<String, Panel> createPanels(
        final AvailabilityOutput availOutput,
        final FareDrivenCommandContext commandContext) {
        // create panels, build the response
        Set productPreferenceIds = commandContext.getMasterPricerRequestMapping().getMappedProdPrefIds();
        Map<String, Panel> panels = new HashMap<String, Panel>();

        for (Iterator productPrefenceIdIterator = productPreferenceIds.iterator(); productPrefenceIdIterator
            .hasNext();) {
            Integer prodPrefId = (Integer) productPrefenceIdIterator.next();
            Set requestsPerProdPref =
                commandContext.getMasterPricerRequestMapping().getSubGroupPerProdPref(prodPrefId);
            ProviderAvailabilityOutput providerAvailOutput = new ProviderAvailabilityOutput();

            for (Iterator requestIdIterator = requestsPerProdPref.iterator(); requestIdIterator.hasNext();) {
                Integer requestId = (Integer) requestIdIterator.next();
                Panel panel = PanelHelper.createPanel(getPanelType());
                String key = createPanelMappingKey(requestId, prodPrefId);
                panels.put(key, panel);
                providerAvailOutput.addPanel(panel);
            }

            availOutput.addResponse(providerAvailOutput);
        }
        return panels;
    }

    private static String createPanelMappingKey(
            Integer requestId,
            Integer prodPrefId)
    {
        return requestId + PANEL_MAPPING_SEPARATOR + prodPrefId;
    }
}
