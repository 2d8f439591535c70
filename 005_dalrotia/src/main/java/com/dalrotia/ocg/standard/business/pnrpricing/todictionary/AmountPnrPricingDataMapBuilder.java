/*
 * Extends the generic amount-to-DataMap conversion for PNR pricing by adding a service fee amount
 * and, when fees are shown per traveller, a list of fees. One shared instance is handed out by
 * getInstanceOf, and build lets the parent fill the map first, then adds these keys to it.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.todictionary;

import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.AmountDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FeeDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class AmountPnrPricingDataMapBuilder extends AmountDataMapBuilder {

	private static final AmountPnrPricingDataMapBuilder	m_instancePnrPricing	= new AmountPnrPricingDataMapBuilder();

	protected AmountPnrPricingDataMapBuilder() {
	}

	public static DataMapBuilderInterface< Amount > getInstanceOf() {
		return m_instancePnrPricing;
	}

	@Override
	public DataMap build( Amount amount, DataMapBuilderContext context ) {
		// The parent's map is reused, so the keys added below sit beside whatever the base builder
		// wrote.
		DataMap theAmount = super.build( amount, context );

		if ( amount.hasDefinedServiceFee() ) {
			FareUtil.putDoubleInDataMap( theAmount, "SERVICE_FEE_AMOUNT", new Double( amount.getServiceFee() ) );
		}

		// Both conditions must hold; showOnlyTktServiceFee is passed through to the fee builder
		// unchanged.
		if ( amount.isFeeDisplayedPerTraveller() && amount.hasDefinedFee() ) {
			DataList feeDataList = FeeDataMapBuilder.getInstance().buildListFee(
			        amount.feeIterator(),
			        context,
			        amount.showOnlyTktServiceFee() );
			// A null list from the fee builder leaves LIST_FEE out of the map rather than storing
			// null.
			if ( feeDataList != null ) {
				theAmount.put( "LIST_FEE", feeDataList );
			}
		}

		return theAmount;
	}

}
