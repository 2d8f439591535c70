/*
 * Initialises an Amount as the base amount initialiser does, then adds one bound amount for each
 * non-null entry of LIST_BOUND_PRICE in the input map.
 */
package com.dalrotia.ocg.standard.business.fare.onewaydisplay.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.init.AmountInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class AmountOneWayDisplayInitImpl extends AmountInitImpl {

	public AmountOneWayDisplayInitImpl(DataMap amount) {
		super(amount);
	}

	@Override
	public void init(FareContext fareContext, Amount amount)
			throws FareBaseException {
		// The base init runs first, so the amount's own values are set before any bound amounts
		// are attached.
		super.init(fareContext, amount);

		DataList listBoundPrice = m_input.getDataList("LIST_BOUND_PRICE");
		if(listBoundPrice != null){
			int nbOfBoundPrice = listBoundPrice.size();
			for(int i = 0; i < nbOfBoundPrice; i++){
				DataMap boundPriceDM = listBoundPrice.getDataMapAt(i);
				// Null entries are skipped. In the flex-pricer ticket-changer flow each bound
				// amount is passed its input index i; other flows append in the order met.
				if(boundPriceDM != null) {
					InitInterface<Amount> amountInitImpl = new AmountInitImpl(boundPriceDM);
					Amount boundAmount = new Amount();
					boundAmount.init(amountInitImpl, fareContext);
					if (DispatcherTool.flexPricerTicketChangerFlowCheck(fareContext.getFlowSignature())) {
						amount.addBoundAmountAt(boundAmount, i);
					} else {
						amount.addBoundAmount(boundAmount);
					}
				}
			}
		}
	}

}
