/*
 * Removes every ECONO recommendation found on a fare family panel of any bound, and leaves all
 * other panels and fare families untouched; it parses no fare basis and does no panel cleanup.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filter.fareclass;

import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.log.Log;

public class FareFamilyEconoFilter extends AbstractRecommendationFilter {

    public boolean filterRecommendationOut(Panel panel, Recommendation recommendation) {

        // the panel is not a family panel or the fare family is not Econo
        if (!(TYPE_FAMILY_PANEL == panel.getType()) || !"ECONO".equals(recommendation.getFareFamily().getShortName())) {
            Log.info(this, "FareFamilyEcono Filter not applicable => The fare family is not Econo.");
            return false;
        }

        Log.info(this, "FareFamilyEcono Filter BEGIN applicable for this recommendation.");

        // True marks the recommendation as filtered out, regardless of dates, flights or fare
        // basis.
        return true;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.flexpricer.filter.fareclass.AbstractRecommendationFilter#parseFareBasis(java.lang.String)
     */
    protected int parseFareBasis(String fareBasis) {
        return -1;
    }

    /**
     * {@inheritDoc}
     */
    public Integer cleanUpPanel(FlexPricerContext ctx, Panel panel) {
        // filterRecommendationOut records nothing, so no panel error is ever reported here.
        return null;
    }
}
