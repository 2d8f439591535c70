/*
 * Builds a DataList from corporate recognitions, with one map per entry holding CLID_IDENTIFIER
 * and a LIST_CARRIER_CODE list. Each entry of that list wraps a single carrier code under
 * CARRIER_CODE. build drives the three private static helpers in a fixed nesting: the outer list,
 * the recognition map, the carrier list, then the carrier map.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.List;

public class ClidDataMapBuilder {

    /**
     * The holder class is initialised on the first getInstance call. The class also keeps its
     * implicit public constructor, so separate instances can still be created.
     */
    private static class SingletonHolder {

        public static final ClidDataMapBuilder instance = new ClidDataMapBuilder();
    }
 
    public static ClidDataMapBuilder getInstance() {
        return SingletonHolder.instance;
    }
 
    public DataList build(final List<CorporateRecognition> clids) {

        final DataList clidsList = new DataList();

        for (final CorporateRecognition clid: clids) {
            clidsList.add(buildClidDataMap(clid));
        }

        return clidsList;
    }

    private static DataMap buildClidDataMap(final CorporateRecognition clid) {
        final DataMap clidDataMap = new DataMap();
        
        clidDataMap.put("CLID_IDENTIFIER", clid.getCorporateRecogId());
        clidDataMap.put("LIST_CARRIER_CODE", buildCarriersDataList(clid));
        
        return clidDataMap;
    }

    private static DataList buildCarriersDataList(final CorporateRecognition clid) {
        final DataList carriersList = new DataList();

        final Iterator carrierCodesIterator = clid.getCarrierCodesIterator();

        while (carrierCodesIterator.hasNext()) {
            // The iterator is raw, so each element is turned into a string with toString, and the
            // carrier order follows the iterator.
            carriersList.add(buildCarrierDataMap(carrierCodesIterator.next().toString()));
        }
        
        return carriersList;
    }

    private static DataMap buildCarrierDataMap(final String carrierCode) {
        final DataMap carrierDataMap = new DataMap();

        carrierDataMap.put("CARRIER_CODE", carrierCode);
        
        return carrierDataMap;
    }
}
