package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Converts the Price to Beat part of the input flat structure for <b>Recommendations
 * Rest Service</b> to API format.
 * 
 */
public class PriceToBeatQuery extends APIQueryElement {
	
	
	/**
	 * Creates a new converter of the Price To Beat part of the given input flat
	 * structure to the Output API format, storing the operation result in the
	 * given <b>Output API Map</b>.
	 * 
	 * @param inMap
	 *            The <b>Input Flat Map</b>.
	 * @param queryMap
	 *            The <b>Output API Map</b>.
	 */
	public PriceToBeatQuery(final DataMap inMap, final DataMap queryMap) {
		super(inMap, queryMap);
	}

	@Override
	public DataMap toAPIFormat() throws RgException {
		
		
		// Without PRICE_TO_BEAT no priceToBeat entry is added and the query map is returned
		// unchanged.
		final Float priceToBeat = getInMap().getFloat("PRICE_TO_BEAT");
		
		if (priceToBeat != null) {
			
			final DataMap priceToBeatDM = new DataMap();
			
			final DataList moneyInfoDL = new DataList(); 
			
			final DataMap amount =  new DataMap();
			// intValue truncates toward zero, so 199.99 is sent as 199. The result is a single
			// moneyInfo entry holding only an amount.
			amount.put("amount", Integer.valueOf(priceToBeat.intValue()));
			moneyInfoDL.add(amount);
			
			priceToBeatDM.put("moneyInfo", moneyInfoDL);
			
			getQueryMap().put("priceToBeat", priceToBeatDM);
		}
		
		return getQueryMap();
	}
}
