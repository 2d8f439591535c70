package com.dalrotia.ocg.standard.business.flexpricer.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;

/**
 * This class handled decoding of various fields for flexpricer component.
 */
public class FlexPricerDecoding extends AbstractDecoding {

	/**
	 * settings object.
	 */
	protected Settings m_settings = null;

	/**
	 * Instantiates a new flex pricer decoding.
	 * 
	 * @param decodeCache
	 *            the decode cache
	 * @param settings
	 *            the settings
	 */
	public FlexPricerDecoding(DecodeCache decodeCache, Settings settings) {
		super(decodeCache);
		this.m_settings = settings;
	}


	/**
	 * The decode method, decodes PTC, PTC discounts, equipments, currencies,
	 * airlines, locations, fare types, commercial fare families and, in the
	 * e-voucher flow, redemption sub types.
	 * 
	 * @param ctx
	 *            site context
	 */
	@Override
	public void decode(SiteContext ctx) {

		decodeTravellerTypes(ctx);

		decodePTCDiscounts(ctx);

		decodeEquipments(ctx);

		decodeCurrencies(ctx);

		decodeAirlines(ctx);

		decodeLocations(ctx);

		decodeFareTypes(ctx);

		// The three fare family decodes run together and are skipped together when there are no
		// commercial fare families.
		if (hasCommercialFareFamilies()) {
			decodeCommercialFareFamilies(ctx);
			decodeFullFareFamilies(ctx);
			decodeFullFareFamilyColors(ctx);
		}

		// Redemption sub types are decoded only in the e-voucher flow. The settings passed to the
		// constructor are read here, so they must not be null.
		if (m_settings.isEVoucherFlow()) {
			decodeRedemptionSubTypes(ctx);
		}

	}	
}
