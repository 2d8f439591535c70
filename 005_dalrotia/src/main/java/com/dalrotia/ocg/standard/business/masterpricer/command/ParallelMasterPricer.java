/*
 * Turns one availability input into a flat list of MasterPricer requests, one per requested
 * element set of each product preference, and then rebuilds the availability output from their
 * responses. buildRequests numbers the requests with one counter that runs across all preferences
 * and stores them in a new RequestMappingImpl on the command context, one subgroup of request
 * contexts per preference. updateFromResponses reads the context's MasterPricer request mapping,
 * creates one provider output per subgroup and one detailed panel per request id, then lets a
 * panel filler fill each panel from the response carrying that id. Two small hooks choose the
 * target command class name and the response wrapper from the context's TravelBoard-verb flag.
 */
package com.dalrotia.ocg.standard.business.masterpricer.command;

import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PanelHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.MasterPricerParserCommandFaresImpl;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.MyFareSearchCommandImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSQLException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.AbstractFareAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareDrivenAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.MasterPricerAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;
import com.dalrotia.ocg.standard.business.faredriven.context.RequestMappingImpl;
import com.dalrotia.ocg.standard.business.faredriven.filler.FareDrivenPanelFiller;
import com.dalrotia.ocg.standard.business.masterpricer.filler.ParallelMasterPricerPanelFiller;
import com.dalrotia.ocg.standard.business.masterpricer.request.MasterPricerAPIRequestImpl;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <code>ParallelMasterPricer</code> splits an availability input into several MasterPricer requests
 * that can be processed in parallel.
 *
 * <p/>
 *
 * The general algorithm is as follows:
 * <ul>
 *  <li>
 *  For every <code>productPreference</code>, one request is built per <code>requestedElementSet</code>.
 *  If a <code>requestedElementSet</code> does not cover the whole <code>coreAvailabilityInput</code>,
 *  the core input is cloned for that set and the targeted requested element index is computed;
 *  otherwise the common input is used as is.
 *  </li>
 *  <li>
 *  The requests of one <code>productPreference</code> are registered as a subgroup of the
 *  <code>RequestMappingImpl</code>.
 *  </li>
 *  <li>
 *  When the responses come back, one detailed panel is created per request id, the panels of a
 *  subgroup being grouped in one provider availability output, and each response fills its panel.
 *  </li>
 *  </ul>
 *
 */
public class ParallelMasterPricer extends AbstractParallelMasterPricer {
    
    /** command to use for default requests. */
    private static final String DEFAULT_TARGET_COMMAND = MasterPricerParserCommandFaresImpl.class.getName();
    
    /** command to use for TravelBoard requests. */
    private static final String TRAVELBOARD_TARGET_COMMAND = MyFareSearchCommandImpl.class.getName();

	/**
	 * Single eagerly created instance returned by getInstance; the class keeps no per-request
	 * fields, so all request state travels in the command context.
	 */
	private  static ParallelMasterPricer s_masterPricerCommandProcessInstance = new ParallelMasterPricer();
    
    /**
     * Accessor.
     * @return the global instance of this class
     */
    public static ParallelMasterPricer getInstance() {
        return s_masterPricerCommandProcessInstance;
    }

    /**
     * Builds one request per requested element set of each product preference.
     */
    @Override
    public List buildRequests(Input input, CommandContext commandContext) throws Exception {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("Bulding requests.");
        }
        // Both casts assume the caller passes an AvailabilityInput and a FareDrivenCommandContext;
        // anything else raises ClassCastException.
        AvailabilityInput availInput = (AvailabilityInput) input;
        FareDrivenCommandContext context = (FareDrivenCommandContext) commandContext;
        List result = new ArrayList();
        // Request id counter: it is not reset per preference, so ids stay unique across the whole
        // input and later serve as keys for matching responses to panels.
        int internalCounter = 0;
        // A fresh mapping replaces any previous one on this context, and it must be set before the
        // loop, since each preference's subgroup is added to the mapping read back from the same
        // context.
        context.setRequestMapping(new RequestMappingImpl());

        // Example: preferences with 2 and 3 element sets give ids 0 and 1, then 2, 3 and 4, five
        // requests in the result and subgroups {0, 1} and {2, 3, 4}; a preference with no sets
        // adds an empty subgroup.
        for (int prefIndex = 0; prefIndex < availInput.getRequestsSize(); prefIndex++) {
            ProductPreference productPreference = availInput.getRequestAt(prefIndex);
            List requestsPerPref = new ArrayList();
            for (Iterator requestedElementSetIterator = productPreference.getRequestedElementSetsIterator(); requestedElementSetIterator.hasNext();) {
                RequestedElementSet legs = (RequestedElementSet) requestedElementSetIterator.next();
                // The request carries a preference cloned for this set, while the request context
                // below receives the original preference.
                ProductPreference currentProductPreference = MasterPricerHelper.cloneProductPreference(productPreference, legs);

                // Only sizes are compared: with a two-element itinerary, a one-element set counts
                // as a subset and a two-element set as the whole itinerary.
                boolean isSubsetOfItinerary = legs.getElementsSize() != availInput.getCommon().getElementsSize();

                CoreAvailabilityInput currentCoreAvail;
                Byte targetedRequestedElementIndex;

                // For a subset, the common input is cloned down to this set's elements, and the
                // index of the requested element it targets is recorded.
                if (isSubsetOfItinerary) {
                    currentCoreAvail = MasterPricerHelper.cloneCoreAvailabilityInputForRequestedElementSet(
                            availInput.getCommon(), legs);
                    targetedRequestedElementIndex = MasterPricerHelper.getTargetedRequestedElementIndex(legs, availInput.getCommon());

                } else {
                    // The set covers the whole itinerary: the common input is used as is
                    currentCoreAvail = availInput.getCommon();
                    // A null index marks a request that covers the whole itinerary rather than a
                    // single targeted element.
                    targetedRequestedElementIndex = null;
                }

                MasterPricerAPIRequestImpl request = new MasterPricerAPIRequestImpl(currentCoreAvail, currentProductPreference,
                        commandContext);
                FareDrivenSingleRequestContext singleMasterPricerRequestContext;
                // The request context is tied to the current counter value, the same value given
                // to the request as its id two lines later, which keeps mapping entries and
                // requests aligned.
                singleMasterPricerRequestContext = MasterPricerHelper.createSingleMasterPricerRequestContext(internalCounter,
                        new ProductPreference[] { productPreference }, targetedRequestedElementIndex);

                requestsPerPref.add(singleMasterPricerRequestContext);
                request.setRequestId(internalCounter);
                result.add(request);
                internalCounter++;
            }

            ((RequestMappingImpl) commandContext.getRequestMapping()).addSubGroup(productPreference.getId(), requestsPerPref);
        }
        if (s_logger.isInfoEnabled()) {
            s_logger.info(result.size() + " requests built.");
        }
        return result;
    }

    /**
     * Populates the availability output from the responses, using the parallel MasterPricer panel filler.
     */
    @Override
    public void updateFromResponses(Output output, List responses, CommandContext commandContext)
            throws FareSystemException, FareInvalidConfigException {

        AvailabilityOutput availOutput = (AvailabilityOutput) output;
        FareDrivenCommandContext context = (FareDrivenCommandContext) commandContext;

        updateFromResponses(availOutput, responses, context, ParallelMasterPricerPanelFiller.getInstance());
    }
    
    /**
     * Populate availability output from the list of responses
     */
    protected void updateFromResponses(AvailabilityOutput availOutput, List responses, FareDrivenCommandContext commandContext, FareDrivenPanelFiller panelFiller)
    throws FareSystemException, FareInvalidConfigException {
        
        // Each subgroup is read as a Set of Integer request ids; one pass creates all panels
        // before any response is handled, so every id has its panel ready regardless of response
        // order.
        List subgroups = commandContext.getMasterPricerRequestMapping().getSubGroups();
        Iterator preferenceIterator = subgroups.iterator();
        // Maps request id to its panel; the ids from buildRequests are unique, so no entry is
        // overwritten.
        Map panels = new HashMap();
        while (preferenceIterator.hasNext()) {
            Set setOfIDs = (Set) preferenceIterator.next();
            ProviderAvailabilityOutput providerAvailOutput = new ProviderAvailabilityOutput();
            Iterator idIterator = setOfIDs.iterator();
            while (idIterator.hasNext()) {
                Integer id = (Integer) idIterator.next();
                // Each panel is added both to the id map, for filling, and to the subgroup's
                // provider output, so filling it through the map also changes the output.
                Panel panel = PanelHelper.createPanel(PanelTypeEnum.DETAILED);
                panels.put(id, panel);
                providerAvailOutput.addPanel(panel);
            }
            // Provider outputs are appended in subgroup order, one per product preference.
            availOutput.addResponse(providerAvailOutput);
        }
            try {
                for (int i = 0; i < responses.size(); i++) {
                    // Every response must be a MasterPricerResponse; its request id selects the
                    // panel built for it above.
                    MasterPricerResponse response = (MasterPricerResponse) responses.get(i);
                    Panel panel = (Panel) panels.get(response.getRequestId());
                    // The filler writes the response's recommendations into the panel, using the
                    // command context.
                    panelFiller.updateFromResponse(panel, response, commandContext);
                    if (s_logger.isInfoEnabled()) {
                        // With info logging on, the recommendation count is compared with the
                        // maximum stored in that request's context; a null maximum is only logged.
                        int actualResultCount =  PanelHelper.countNumberOfRecos(panel);
                        Integer maxResultsTheory = commandContext.getMasterPricerRequestMapping().getFareDrivenSingleRequestContext(response.getRequestId()).getMaxNumberOfRecos();
                        if (maxResultsTheory != null) {
                            int maxRes = maxResultsTheory;
                            s_logger.info("Got " + actualResultCount + " recos for panel (maximum was set to " + maxRes + ")");
                            // More recommendations than requested stops processing with
                            // IllegalStateException; for example, 12 recommendations against a
                            // maximum of 10.
                            if (actualResultCount > maxRes) {
                                throw new IllegalStateException("The number of MasterPricer recommendations returned is bigger then maximum requested");
                            }
                        } else {
                            s_logger.info("Got " + actualResultCount + " recos for panel (maximum not specified)");
                        }
                    }
                }
                // The global currency is copied from the context only after all responses have
                // filled their panels.
                availOutput.setGlobalCurrency(commandContext.getGlobalCurrency());
                
                return;
            } catch (ParseException parserExc) {
            	// Parsing and SQL failures from the filling loop are both wrapped in
            	// FareSystemException, so callers deal with one declared system exception.
            	throw new FareSystemException(parserExc);
            } catch (FareSQLException sqlExc) {
            	throw new FareSystemException(sqlExc);
            }
        
    }

	/**
	 * @see AbstractParallelMasterPricer#getTargetCommand(com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext)
	 */
	@Override
	protected String getTargetCommand(FareDrivenCommandContext ctx) {
		// Returns a command class name rather than an instance: the TravelBoard command when the
		// context requests that verb, otherwise the default MasterPricer parser command.
		if (ctx.useTravelBoardVerb()) {
			return TRAVELBOARD_TARGET_COMMAND;
		}
		return DEFAULT_TARGET_COMMAND;
	}

	/**
	 * @see AbstractParallelMasterPricer#buildAccessWrapperResponse(com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenResponse, com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext)
	 */
	@Override
	protected AbstractFareAccessWrapperResponse buildAccessWrapperResponse(CommonFareDrivenResponse response,
			FareDrivenCommandContext ctx) {
		// The wrapper must match the command picked by getTargetCommand: a TravelBoard response is
		// cast to FareDrivenResponse, any other to MasterPricerResponse, and a mismatch raises
		// ClassCastException.
		if (ctx.useTravelBoardVerb()) {
			return new FareDrivenAccessWrapperResponse((FareDrivenResponse) response);
		}
		return new MasterPricerAccessWrapperResponse((MasterPricerResponse) response);
	}
}
