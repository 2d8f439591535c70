/*
 * Removes ECONO recommendations from a family panel when only one of the two bounds offers ECONO.
 * filterRecommendationOut never removes anything; it records the ids of ECONO recommendations on
 * family panels into one set per bound, so it must run over both the outbound and the inbound
 * panels before cleanUpPanel. cleanUpPanel then deletes the recorded ids from the bound that has
 * them, drops day proposals left empty, and returns the base class error when the panel has no day
 * proposals left.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filter.fareclass;

import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.log.Log;

import java.util.HashSet;
import java.util.Iterator;

public class CleanUpEconoFilter extends AbstractRecommendationFilter {

    /**
     * Ids of ECONO recommendations seen on bound 0; nothing here clears the set, so one instance
     * serves one outbound and inbound pair.
     */
    private HashSet econoOutboundList = null;

    private HashSet econoInboundList = null;

    public CleanUpEconoFilter() {
        super();
        this.econoOutboundList = new HashSet();
        this.econoInboundList = new HashSet();
    }

    public boolean filterRecommendationOut(Panel panel, Recommendation recommendation) {

        // the panel is not a family panel or the fare family is not Econo
        if (!(TYPE_FAMILY_PANEL == panel.getType()) || !"ECONO".equals(recommendation.getFareFamily().getShortName())) {
            Log.info(this, "CleanEconoFilter Filter not applicable => The fare family is not Econo or the panel is not a family panel.");
            return false;
        }

        Log.info(this, "CleanEconoFilter Filter BEGIN applicable for this recommendation.");

        // Panels with a bound other than 0 or 1 are not recorded, and a repeated id is stored only
        // once.
        Integer id = recommendation.getId();
        if (panel.getBoundId() == 0) {
            if (econoOutboundList.contains(id) == false) {
                econoOutboundList.add(id);
            }
        } else if (panel.getBoundId() == 1) {
            if (econoInboundList.contains(id) == false) {
                econoInboundList.add(id);
            }
        }

        // No removing right now
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public Integer cleanUpPanel(FlexPricerContext ctx, Panel panel) {

        int id = -1;

        // A set counts as empty when it holds no id; the sets are filled only by earlier
        // filterRecommendationOut calls.
        boolean isEconoOutboundListEmpty = ((econoOutboundList == null) || (econoOutboundList.size() == 0)) ? true : false;
        boolean isEconoInboundListEmpty = ((econoInboundList == null) || (econoInboundList.size() == 0)) ? true : false;

        if (panel == null) {
            return null;
        }

        // Case when both of the panels have ECONO or both have no ECONO at all
        // -- nothing to do
        if (((!isEconoOutboundListEmpty) && (!isEconoInboundListEmpty))
                || ((isEconoOutboundListEmpty) && (isEconoInboundListEmpty))) {
            Log.info(this, "cleanUpPanel => the two panels have ECONO to display or neither have one -- No Cleanup to do.");
            return null;
        }

        // Case when there would be ECONO only for one of the two bounds
        if (panel.getBoundId() == 0) {

            // Reached only when exactly one set is empty; if it is the inbound one, every outbound
            // ECONO id is removed from this outbound panel.
            if (isEconoInboundListEmpty) {

                Log.info(this,
                        "cleanUpPanel => No ECONO to display for the inbound but Econo is display for the outbound -- Clean up of the inbound.");
                Log
                        .info(this,
                                "cleanUpPanel => Econo on the outbound panel must be deleted -- nb of recommendations :"
                                        + econoOutboundList.size());

                for (Iterator iterator = econoOutboundList.iterator(); iterator.hasNext();) {

                    id = ((Integer) iterator.next()).intValue();
                    removeRecommendationsEcono(id, panel);

                }
            }

            // Do not display an empty panel
            if (panel.getNumberOfDayProposals() < 1) {
                // The check runs even when nothing was removed, so a panel that arrived without
                // day proposals also gets the bound's error code.
                Log.info(this, "Notification panel is now empty");
                return super.getErrorWhenEmptyPanel(ctx, panel);
            }
        }

        // The inbound panel mirrors the outbound case: ECONO is removed here only when the
        // outbound set is empty.
        if (panel.getBoundId() == 1) {

            if (isEconoOutboundListEmpty) {

                Log.info(this,
                        "cleanUpPanel => No ECONO to display for the outbound but Econo is display for the inbound -- Clean up of the outbound.");
                Log
                        .info(this,
                                "cleanUpPanel => Econo on the inbound panel must be deleted -- nb of recommendations :"
                                        + econoInboundList.size());

                boolean isOk = true;

                for (Iterator iterator = econoInboundList.iterator(); iterator.hasNext();) {

                    id = ((Integer) iterator.next()).intValue();
                    removeRecommendationsEcono(id, panel);

                }
            }

            // Do not display an empty panel
            if (panel.getNumberOfDayProposals() < 1) {
                Log.info(this, "Notification panel is now empty");
                return super.getErrorWhenEmptyPanel(ctx, panel);
            }

        }
        return null;
    }

    /**
     * For each day proposal, removes the first recommendation with the given id and stops looking
     * in that proposal, then removes the proposal if it has no recommendations left, even when
     * nothing matched in it.
     */
    private void removeRecommendationsEcono(int id, Panel panel) {

        Panel.DayProposalIterator dayProposalIter = panel.dayProposalIterator();
        while (dayProposalIter.hasNext()) {
            DayProposal dayProposal = dayProposalIter.next();
            for (DayProposal.RecommendationIterator recommendationIter = dayProposal.recommendationIterator(); recommendationIter
                    .hasNext();) {
                Recommendation recommendation = recommendationIter.next();
                if (recommendation.getId() == id) {
                    recommendationIter.remove();
                    Log.info(this, "removeRecommendationsEcono -- After the removing of the recommendation id : " + id);
                    break;
                }
            }

            // if no more recommendation in the dayproposal, remove it
            if (dayProposal.getNumberOfRecommendations() < 1) {
                Log.info(this, "Removing day proposal");
                // Removing through the iterator keeps the outer loop valid while the list of day
                // proposals shrinks.
                dayProposalIter.remove();
            }
        }
    }

    /**
     * @see com.dalrotia.ocg.standard.business.flexpricer.filter.fareclass.AbstractRecommendationFilter#parseFareBasis(java.lang.String)
     */
    protected int parseFareBasis(String fareBasis) {
        // This filter parses no fare basis; -1 is returned for any input.
        return -1;
    }

}
