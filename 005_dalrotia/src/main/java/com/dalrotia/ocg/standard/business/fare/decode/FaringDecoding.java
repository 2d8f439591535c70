/*
 * Decoding step for faring that always decodes currencies, fare types, traveller types, PTC
 * discounts and commercial fare families. It decodes meals and redemption sub-types only when the
 * Settings given at construction enable them.
 */
package com.dalrotia.ocg.standard.business.fare.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;

public class FaringDecoding extends AbstractDecoding
{
    protected Settings m_settings = null;

    /**
     * Constructor
     * @param decodeCache
     * @param settings
     */
    public FaringDecoding(DecodeCache decodeCache, Settings settings)
    {
        super(decodeCache);
        m_settings = settings;
    }

    /**
     * Decodes the faring data
     * @param ctx - the SiteContext
     */
    @Override
    public void decode(SiteContext ctx)
    {
        decodeCurrencies(ctx);
        decodeFareTypes(ctx);
        decodeTravellerTypes(ctx);
        decodePTCDiscounts(ctx);

        // m_settings is dereferenced here, so decode needs a non-null Settings from the
        // constructor.
        if (m_settings.doProcessMeal()) {
            decodeMeals(ctx);
        }

        if (m_settings.isEVoucherFlow()) {
            decodeRedemptionSubTypes(ctx);
        }

        decodeCommercialFareFamilies(ctx);
    }
}
