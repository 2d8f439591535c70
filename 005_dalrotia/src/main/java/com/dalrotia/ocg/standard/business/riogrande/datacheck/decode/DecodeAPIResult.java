/*
 * Builds the decoder for an API result by registering checks for the transaction status,
 * recommendation count, monetary details, message list and recommendation list. The shared
 * CabinFromRBDResolver is passed to the recommendation element decoder.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataListCheck;

public class DecodeAPIResult extends DataMapCheck
{
    public DecodeAPIResult(CabinFromRBDResolver rbdSolver)
    {
		this.addCheck(new DecodeTXStatus("TX_STATUS", "LIST_MSG"));
		this.addCheck(new DecodeNumOfRecommAvail("NUM_RECOMM_AVAIL", false, "NUM_RECOMM_AVAIL",true));
		this.addCheck(new DecodeMonetaryDetails("MONETARY_DETAILS"));
		this.addCheck(new RgDataListCheck("LIST_MSG", new DecodeListMsgAPI(), "LIST_MSG", true));
		// Recommendations read from LIST_RECOMMENDATION_API are written under LIST_RECOMMENDATION.
		this.addCheck(new RgDataListCheck("LIST_RECOMMENDATION_API", new DecodeListRecommendationAPI("LIST_RECOMMENDATION_API", false, rbdSolver),"LIST_RECOMMENDATION", true));
    }
}
