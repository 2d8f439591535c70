package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * This class is the specialization of RecommendationDataMapBuilder to create DataMap for elements already extracted to
 * the top level of a fs recommendation. Method addElements will be called by build
 */

public class FindMoreFlightsRecommendationDataMapBuilder extends RecommendationDataMapBuilder {

    /**
     * This method do nothing here for moreFlights Entry point
     * 
     * @see com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.RecommendationDataMapBuilder#buildListExcludedItineraries
     *      (com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation, com.dalrotia.ocg.util.dictionary.DataMap)
     * 
     * @param reco
     * @param recoDM
     */
    @Override
    protected void buildListExcludedItineraries(final Recommendation reco, final DataMap recoDM) {
    }

    /**
     * Build a dataMap for reco by calling base class first then add stuff that are specific to each
     * implementation via Template Method Design Pattern.
     * 
     * @param pReco
     *            Recommendation
     * @param travelDate
     * @param dataMapBuilderContext
     *            DataMapBuilderContext
     * @return DataMap
     */

    public DataMap build(Recommendation pReco, Date travelDate, DataMapBuilderContext dataMapBuilderContext) {
        // The base class builds the map first, with the flag fixed to true. Panels pass false
        // there for extended calendar panels. addElements then writes into that same map, so it
        // can add keys to the base content or replace them.
        final DataMap recoDataMap = super.build(pReco, travelDate, dataMapBuilderContext, true);
        addElements(recoDataMap, pReco, travelDate, dataMapBuilderContext);
        return recoDataMap;
    }

    /**
     * Add the service level short name and the resulting fare family in addition to the base datamap.
     * 
     * @param recoDataMap
     *            DataMap built by the base class.
     * @param pReco
     *            Recommendation
     * @param travelDate
     * @param dataMapBuilderContext
     * 
     * 
     */
    protected void addElements(DataMap recoDataMap, Recommendation pReco, Date travelDate,
            DataMapBuilderContext dataMapBuilderContext) {

        // Each key is written only when its source is present. Readers of the map must handle
        // either key being absent.
        if (pReco.getServiceLevel() != null) {
            recoDataMap.put("SERVICE_LEVEL_SHORT_NAME", pReco.getServiceLevel().getServiceLevelShortName());
        }

        if (pReco.getResultingFareFamily() != null) {
            // The fare family map is obtained through the context cache using the travel date this
            // builder received.
            recoDataMap.put("RESULTING_FARE_FAMILY", dataMapBuilderContext.getDataMapBuilderCache()
                    .getFareFamilyDM(pReco.getResultingFareFamily(), travelDate));
        }

    }

}
