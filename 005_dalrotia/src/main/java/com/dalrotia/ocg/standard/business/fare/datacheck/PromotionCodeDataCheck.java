/*
 * Walks every PROMOTION entry and its PROMOTION_CODE list, rejecting the request at the first CODE
 * that is missing, blank or longer than twenty characters after trimming. Entries without a code
 * list are skipped, and a request with no PROMOTION list passes.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class PromotionCodeDataCheck extends DataFieldCheck {
	private static final int MAX_PROMOCODE_LENGTH=20;

	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {

	    	DataList promotions=dataMap.getDataList("PROMOTION");

			if(promotions==null)
	    		return true;

			for(int i=0;i<promotions.size();i++){
				DataMap dMap=promotions.getDataMapAt(i);
				DataList promotionCodes=dMap.getDataList("PROMOTION_CODE");

				if(promotionCodes==null)
					continue;

				for(int j=0;j<promotionCodes.size();j++){
					DataMap codeDM=promotionCodes.getDataMapAt(j);
					String code=codeDM.getString("CODE");
					// Trimming happens before the length test, so a value with one leading and one
					// trailing space around 20 characters passes. Only one message is ever added
					// because the method returns at once.
					if(code==null||code.trim().length()==0||code.trim().length()>MAX_PROMOCODE_LENGTH){
						ListMessageHandler.addUserMessage(FareMessages.INVALID_PROMOTION_CODE,"Invalid promotion code", errorList);
						return false;
					}
				}
			}
	    	return true;
    }
}
