/*
 * Turns per-availability deferred move-down state into the output DataMap. The constructor swaps
 * the inherited businessAvailability array for a DeferredProcessBusinessAvailability array of the
 * same length, and callers fill its slots. genereOutput starts from the parent output and adds a
 * DEFERRED_MOVE_DOWN map for each availability whose polling flag is set. It either attaches that
 * map to an existing LIST_AVAILABILITY entry or builds a new list of maps that hold only the
 * deferred data. addDefererdProcessData fills each map through small helpers, each of which writes
 * one key.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.deferred.response;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.standard.business.air.availability.process.AvailabilityProcessOrchestrator;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.response.BusinessResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.List;

/**
 * Bean to hold deferred move down details.
 */
public class DeferredProcessBusinessResponse extends BusinessResponse {

    /**
     * Constructor.
     * 
     * @param size
     *            Size of the response
     */
    public DeferredProcessBusinessResponse(int size) {
        // The replacement array keeps the parent's length, but every slot starts null. Each slot
        // must hold a DeferredProcessBusinessAvailability before genereOutput runs, because
        // genereOutput casts every element it reads.
        super(size);
        if (null != businessAvailability) {
            businessAvailability = new DeferredProcessBusinessAvailability[businessAvailability.length];
        }
    }

    /**
     * Generates the output data map, adding deferred move down data where polling is needed.
     * 
     * @param ctx
     *            site context
     * @return DataMap
     *  */
    @Override
    public DataMap genereOutput(SiteContext ctx) {

        // direct availability output:
        DataMap output = super.genereOutput(ctx);
        // If the parent already produced availabilities, the deferred data is attached to them.
        // Otherwise a list is built that holds only deferred data.
        if (output.isThere("LIST_AVAILABILITY")) {
            // availabilities are returned directly, deferred move down is attached to each of them
            DataList listAvailability = output.getDataList("LIST_AVAILABILITY");
            // The same index is used for the list entry and for businessAvailability. So entry 2
            // gets its deferred data from businessAvailability[2], and the two must stay in the
            // same order.
            for (int dmIdx = 0; dmIdx < listAvailability.size(); dmIdx++) {
                DataMap availability = listAvailability.getDataMapAt(dmIdx);
                DataMap deferredMoveDownDataMap = new DataMap();
                DeferredProcessBusinessAvailability deferredBusinessAvailability =
                    (DeferredProcessBusinessAvailability) this.businessAvailability[dmIdx];
                // Entries that do not need polling are left as they are, with no empty
                // DEFERRED_MOVE_DOWN map added.
                if (deferredBusinessAvailability.isPollingNeeded()) { // put deferred move down only if move down is to
                    // be retrieved using polling mechanism
                    addDefererdProcessData(deferredMoveDownDataMap, deferredBusinessAvailability);
                    availability.put("DEFERRED_MOVE_DOWN", deferredMoveDownDataMap);
                }
            }
        } else { // no direct availability returned, deferred move-down only
            DataList listAvailability = null;
            // The list is created only when the first entry that needs polling is found. If none
            // needs polling, the output has no LIST_AVAILABILITY key. With three entries where
            // only index 1 needs polling, the list holds one map.
            for (int i = 0; i < this.businessAvailability.length; i++) {
                DeferredProcessBusinessAvailability deferredBusinessAvailability =
                    (DeferredProcessBusinessAvailability) this.businessAvailability[i];
                if (deferredBusinessAvailability.isPollingNeeded()) {
                    if (listAvailability == null) {
                        listAvailability = new DataList();
                        output.put("LIST_AVAILABILITY", listAvailability);
                    }
                    DataMap deferredMoveDownDataMap = new DataMap();
                    addDefererdProcessData(deferredMoveDownDataMap, deferredBusinessAvailability);
                    DataMap availability = new DataMap();
                    availability.put("DEFERRED_MOVE_DOWN", deferredMoveDownDataMap);
                    // Positions in this list do not match the array indexes, because entries that
                    // do not need polling are skipped.
                    listAvailability.add(availability);
                }
            }

        }

        return output;
    }

    // Fills the deferred move down map: job tokens, last step, provider context, remaining count and polling flag.
    private void addDefererdProcessData(DataMap deferredMoveDownDataMap, DeferredProcessBusinessAvailability deferredProcessBusinessAvailability) {
        // A null token list leaves out LIST_TRANSACTIONAL_CONTEXT, while an empty list writes an
        // empty DataList. Every element is cast to BackendTransactionContextualData.
        List listTransactionalTokens = deferredProcessBusinessAvailability.getDeferredMoveDownJobTokens();
        if (listTransactionalTokens != null) {
            DataList dataListOfTokens = new DataList();
            for (Iterator transactionalTokens = listTransactionalTokens.iterator(); transactionalTokens.hasNext();) {
                DataMap tokenDataMap = new DataMap();
                addTransactionalContext(tokenDataMap, (BackendTransactionContextualData) transactionalTokens.next());
                dataListOfTokens.add(tokenDataMap);
            }
            deferredMoveDownDataMap.put("LIST_TRANSACTIONAL_CONTEXT", dataListOfTokens);
        }
        AvailabilityProcessOrchestrator.Step lastStep = deferredProcessBusinessAvailability.getLastStepExecuted();
        if (lastStep != null) {
            addLastStep(deferredMoveDownDataMap, lastStep);
        }

        // PROVIDER_CONTEXT_ID is written only for a non-empty id. REMAINING_MOVE_DOWN_COUNT is
        // written only when the count is positive. POLLING_NEEDED is always written.
        addProviderContextId(deferredMoveDownDataMap, deferredProcessBusinessAvailability.getDcxSessionId());
        addRemainingMoveDownCount(deferredMoveDownDataMap, deferredProcessBusinessAvailability.getRemainingMoveDownsNumber());
        addPollingNeededFlag(deferredMoveDownDataMap, deferredProcessBusinessAvailability.isPollingNeeded());
    }

    private void addPollingNeededFlag(DataMap deferredMoveDownDataMap, boolean pollingNeeded) {
        deferredMoveDownDataMap.put("POLLING_NEEDED", pollingNeeded);
    }

    private void addProviderContextId(DataMap deferredMoveDownDataMap, String dcxSessionId) {
        if (dcxSessionId != null && dcxSessionId.length() > 0) {
            deferredMoveDownDataMap.put("PROVIDER_CONTEXT_ID", dcxSessionId);
        }
    }

    private void addTransactionalContext(DataMap dataMap, BackendTransactionContextualData contextualData) {
        // The contextual data object itself is stored as the value, not a copy of its fields.
        dataMap.put("CONTEXTUAL_DATA", contextualData);
    }

    private void addLastStep(DataMap deferredMoveDownDataMap, AvailabilityProcessOrchestrator.Step lastStep) {
        // Only the step's integer type code goes into the map, not the Step object.
        deferredMoveDownDataMap.put("LAST_STEP_EXECUTED", Integer.valueOf(lastStep.getStepType()));
    }

    private void addRemainingMoveDownCount(DataMap deferredMoveDownDataMap, int remainingMoveDownsNumber) {
        // A count of zero or less leaves out the key entirely, so readers must treat a missing key
        // as no remaining move downs.
        if (remainingMoveDownsNumber > 0) {
            deferredMoveDownDataMap.put("REMAINING_MOVE_DOWN_COUNT", Integer.valueOf(remainingMoveDownsNumber));
        }
    }

}
