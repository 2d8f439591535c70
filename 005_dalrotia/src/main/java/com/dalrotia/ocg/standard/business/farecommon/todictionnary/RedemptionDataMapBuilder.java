/*
 * Converts a Redemption into a DataMap holding TYPE, SUBTYPE, TRIP_PRICE and, when present,
 * ADDITIONAL_INFORMATION. Each part is handed to its own builder: CodeDescriptorDataMapBuilder,
 * AmountDataMapBuilder or MilesAdditionalInformationDataMapBuilder. SUBTYPE and TRIP_PRICE are
 * written even when the entity lacks them, because placeholder values are built in their place.
 * The builder keeps no per-call state, so the one static instance returned by getInstance is
 * shared by all callers.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesAdditionalInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Redemption;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class RedemptionDataMapBuilder implements DataMapBuilderInterface<Redemption>
{
	public static RedemptionDataMapBuilder getInstance()
	{
		return m_redemptionBuilderInstance;
	}

	public DataMap build( Redemption redemption, DataMapBuilderContext context )
	{
		DataMap redemptionDataMap = new DataMap();

		DataMap redemptionTypeDataMap = CodeDescriptorDataMapBuilder.buildDataMap( redemption.getRedemptionTypeAttribute() );
		redemptionDataMap.put( "TYPE", redemptionTypeDataMap );

		// A null sub-type becomes a CodeDescriptor built from "N/A", so the SUBTYPE entry is never
		// left out.
		CodeDescriptor cd = ( redemption.getRedemptionSubTypeAttribute() == null ) ? new CodeDescriptor( "N/A" ) :
															redemption.getRedemptionSubTypeAttribute();

		DataMap redemptionSubTypeDataMap = CodeDescriptorDataMapBuilder.buildDataMap( cd );
		redemptionDataMap.put( "SUBTYPE", redemptionSubTypeDataMap );

		Amount redemptionAmount = redemption.getRedemptionAmount();

		// The builder is fetched once, before the branch, because both paths below use it.
		DataMapBuilderInterface<Amount> amountDataMapBuilder = AmountDataMapBuilder.getInstanceOf();
		if ( redemptionAmount != null )
		{
			redemptionDataMap.put( "TRIP_PRICE", amountDataMapBuilder.build( redemptionAmount, context ) );
		}
		else
		{
			// With no amount, a zero Amount is built, with both the amount and the amount without
			// tax set to 0, so TRIP_PRICE is still written.
			redemptionAmount = new Amount();
			redemptionAmount.setAmount( 0f );
			redemptionAmount.setAmountWithoutTax( 0f );

			DataMap amountDM = amountDataMapBuilder.build( redemptionAmount, context );

			// The empty CODE and NAME are put under CURRENCY after the amount builder has run, so
			// they set or replace whatever CURRENCY entry that builder produced.
			DataMap currencyDM = new DataMap();
			currencyDM.put( "CODE", "" );
			currencyDM.put( "NAME", "" );

			amountDM.put( "CURRENCY", currencyDM );

			redemptionDataMap.put( "TRIP_PRICE", amountDM );
		}

		MilesAdditionalInformation additionalInfo = redemption.getAdditionalInformation();
		// Unlike SUBTYPE and TRIP_PRICE, ADDITIONAL_INFORMATION gets no placeholder and is simply
		// left out when absent.
		if (additionalInfo != null)
		{
			DataMap additionalInfoDM = MilesAdditionalInformationDataMapBuilder.instance().build( additionalInfo, context );
			redemptionDataMap.put("ADDITIONAL_INFORMATION", additionalInfoDM);
		}

		return redemptionDataMap;
	}

	/**
	 * This instance is created when the class is initialised and is the value getInstance returns.
	 */
	private static RedemptionDataMapBuilder m_redemptionBuilderInstance = new RedemptionDataMapBuilder();
}
