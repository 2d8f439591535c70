/*
 * Adds a numberOfUnit section to the query map holding up to three repeated unitNumberDetail
 * entries. "PX" carries TRAVELLER_COUNT, "RC" carries NUM_RECOMM_REQ (defaulting to 200), and
 * "CPT" with a count of 1 is added only when FQ_TRACE_ON is true.
 */
package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class represents all the units query.
 */
public class NumberOfUnitQuery extends APIQueryElement {


    /**
     * Constructor for a query for all the units.
     * @param inMap a {@link DataMap}
     * @param queryMap a {@link DataMap}
     */
    public NumberOfUnitQuery(final DataMap inMap, final DataMap queryMap) {
        super(inMap, queryMap);
    }

    @Override
    public DataMap toAPIFormat() {
        // PX
        final DataMap numOfUnit = this.getQueryMap().
            putSubDataMap("numberOfUnit");

        // The PX entry is always written; numberOfUnits is omitted from it when TRAVELLER_COUNT is
        // null.
        final DataMap unitNumDet1 = numOfUnit.
            putSubDataMap("unitNumberDetail");

        final Integer travCount =
            this.getInMap().getInteger("TRAVELLER_COUNT");
        if (travCount != null) {
            unitNumDet1.put("numberOfUnits", travCount.toString());
        }
        unitNumDet1.put("typeOfUnit", "PX");

        // RC
        final DataMap unitNumDet2 = this.createOrderedDataMap();
        // add appends a second unitNumberDetail instead of replacing the PX entry.
        numOfUnit.add("unitNumberDetail", unitNumDet2);
        final Integer numRecommReq =
            this.getInMap().getInteger("NUM_RECOMM_REQ");
        if (numRecommReq != null) {
            unitNumDet2.put("numberOfUnits",
                    numRecommReq.toString());
        }
        else {
        	// Without NUM_RECOMM_REQ, the RC count defaults to 200.
        	unitNumDet2.put("numberOfUnits",
        			Integer.toString(200));
        }
        unitNumDet2.put("typeOfUnit", "RC");
        
        // CPT, only when tracing is on
        final DataMap unitNumDet3 = this.createOrderedDataMap();
        final Boolean fqTracOn =
            this.getInMap().getBoolean("FQ_TRACE_ON");
        if (fqTracOn != null && fqTracOn) {
        	// The CPT map is created either way, but it is attached only when the flag is true; a
        	// null or false flag leaves two entries.
        	numOfUnit.add("unitNumberDetail", unitNumDet3);
        	unitNumDet3.put("numberOfUnits", "1");
        	unitNumDet3.put("typeOfUnit", "CPT");
        }

        return this.getQueryMap();
    }
}
