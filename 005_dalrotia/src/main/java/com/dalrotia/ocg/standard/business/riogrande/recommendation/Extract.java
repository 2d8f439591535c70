package com.dalrotia.ocg.standard.business.riogrande.recommendation;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 *  Handles extraction of Recommendation from DataList Result<br>
 *  <ul><li>Optional input : NUM_RECOMM_PER_PAGE</li>
 *      <li>Optional input : RECOMM_PAGE_INDICATOR</li>
 *  </ul>
 */
class Extract extends RecommendationManager {
    /**
     * 1-based position of the first recommendation shown; recommPageIndEnd is the 1-based
     * inclusive last one.
     */
    private int recommPageInd = 0;
    private int recommPageIndEnd = -1;
    
    Extract (DataList recommendations, DataMap criteria) {
        super(recommendations, criteria, false);
        prepare();
    }
    /**
     * compute the range of recommendations to mark in perform()
     */
    private void prepare() {
        int numRecommAvail = recommendations.size();
        // number of recommendations the user can see in front page 
        int numRecommPerPage = 0;
        String numRecommPerPageStr = criteria.getString("NUM_RECOMM_PER_PAGE");
        if (numRecommPerPageStr != null) {
            // A non-numeric value throws NumberFormatException, which is not caught and leaves the
            // constructor.
            numRecommPerPage = Integer.parseInt(numRecommPerPageStr);
        }
        // first recommendation the user can see, counted from 1
        String recommPageIndStr = criteria.getString("RECOMM_PAGE_INDICATOR");
        if (recommPageIndStr != null) {
            recommPageInd = Integer.parseInt(recommPageIndStr);
        }
        //quality check of the parameters
        if (numRecommPerPage == 0 || numRecommPerPage > numRecommAvail) {
            numRecommPerPage = numRecommAvail;
        }
        if (recommPageInd < 1 || recommPageInd > numRecommAvail) {
            recommPageInd = 1;
        }
        //to go "Next" or "Previous", recommPageInd has to match the range [1-x] x being N*numRecommPerPage+1
        if (numRecommPerPage > 0 && ((recommPageInd-1) % numRecommPerPage) != 0) {
            recommPageInd = 1;
        }
        //calculate the last limit r
        recommPageIndEnd = recommPageInd + numRecommPerPage - 1;
        if (recommPageIndEnd > numRecommAvail) {
            recommPageIndEnd = numRecommAvail;
        }
        // Written back so the caller sees the corrected start.
        criteria.put("RECOMM_PAGE_INDICATOR", Integer.toString(recommPageInd));
        //transaction is allowed only if the range is not the entire list
        setAction((recommPageInd>1 || recommPageIndEnd<numRecommAvail));
    }

    @Override
    void perform() {
        initTransaction();
        // Converts the 1-based inclusive range to 0-based indexes: start 11, end 20 marks indexes
        // 10 to 19.
        for (int i=recommPageInd-1; i<recommPageIndEnd; i++) {
            DataMap recommMap = recommendations.getDataMapAt(i);
            if (recommMap != null)  mark(i, recommMap);
        }
    }

}
