package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderCache;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.util.CurrencyFormatFactory;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Builder organizing the DataMap representing a buy-up recommendation according to the needs of the front-end.<br>
 * The list of bounds is built from the given list of elements.
 * </p>
 */
public class RecommendationBuyUpDataMapBuilder extends RecommendationDataMapBuilder {
    /**
     * The shared instance is created with an empty element list. Elements are supplied only through
     * the public constructor.
     */
    private static final RecommendationDataMapBuilder m_instance = new RecommendationBuyUpDataMapBuilder();
    
    private RecommendationBuyUpDataMapBuilder() {}
    
    public static RecommendationDataMapBuilder getInstanceOf() {
        return m_instance;
    }
    
    
    private List m_listElements = Collections.EMPTY_LIST;
    
    /**
     * Constructor of RecommendationBuyUpDataMapBuilder
     * @param pListOfElements the elements used to build the list of bounds
     * @param pFlexPricerContext
     * @param p_DataMapBuilderContext 
     */
    public RecommendationBuyUpDataMapBuilder(List pListOfElements ,FlexPricerContext pFlexPricerContext, DataMapBuilderContext p_DataMapBuilderContext) {
        super();
        m_listElements = pListOfElements;
        // Side effect: the currency format is set on the given context, and later users of that
        // context see it.
        p_DataMapBuilderContext.setCurrencyFormat(CurrencyFormatFactory.getCurrencyFormatInstance(pFlexPricerContext.getSiteContext()));
    }

    @Override
    protected void buildListExcludedItineraries(final Recommendation reco, final DataMap recoDM) {
        // Nothing to include in the response
    }
    /**
     * Rebuild the list of bound from the list of elements
     * @param pUnusedReco not used.
     * @param pRecoDataMap the datamap receiving the list of bounds.
     * @param p_UnusedCache not used.
     * @param travelDate the date of the travel.
     * @param dmBuilderContext 
     */
    @Override
    protected void buildListBound(final Recommendation pUnusedReco, final DataMap pRecoDataMap, final DataMapBuilderCache p_UnusedCache, final Date travelDate, DataMapBuilderContext dmBuilderContext) {
        final DataList lFlightGroupDataList = new DataList();
        // Bounds come from the element list given at construction, not from the recommendation.
        // Every item must be an Element, or the cast fails.
        final Iterator lElementIterator = m_listElements.iterator();
        while(lElementIterator.hasNext()) {
            final DataMap lDataMap = new DataMap() ;
            // The map is added before it is filled, so each element yields exactly one entry.
            lFlightGroupDataList.add(lDataMap);
            final Element lCurrentElement = (Element) lElementIterator.next();
            // Outbound maps to 0 and inbound to 1. Any other element gets 0xffff.
            if(lCurrentElement.isOutbound()){
                lDataMap.put("ITEM_ID", Integer.valueOf(0));
            }else if(lCurrentElement.isInbound()){
                lDataMap.put("ITEM_ID", Integer.valueOf(1));
            }else{
                lDataMap.put("ITEM_ID", Integer.valueOf(0xffff));
            }
        }
        // With no elements, LIST_BOUND is left absent rather than put as an empty list.
        if(lFlightGroupDataList.getElementCount() > 0)
            pRecoDataMap.put("LIST_BOUND", lFlightGroupDataList);
    }
}
