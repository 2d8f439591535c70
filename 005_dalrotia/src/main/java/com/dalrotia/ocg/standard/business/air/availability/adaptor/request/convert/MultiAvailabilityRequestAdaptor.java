/*
 * Adapts SEM-to-air request conversion for multi-availability requests. It leaves departure times
 * as they are. After the parent's global preference mapping, it copies biasing point-of-sale codes
 * and an award flag from the pricing option into the destination data map. These extra entries are
 * written only when both a product preference and its pricing option are present.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.convert;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.BackendAccessMethodEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;

public class MultiAvailabilityRequestAdaptor extends SEMToAirRequestAdaptor
{
    /**
     * Empty override that turns off the inherited departure-time adjustment, so this step never
     * changes the calendar passed in.
     */
    @Override
    protected void adjustDepartureTime(Calendar cc)
    {
        // for multi we should not adjust departure time
    }

    @Override
    protected void mapGlobalPreferences(CoreAvailabilityInput commonInput, ProductPreference prodPref, DataMap destinationDm)
    {
        // The parent mapping runs first, so the keys written below can overwrite any same-named
        // keys it put in the map.
        super.mapGlobalPreferences(commonInput, prodPref, destinationDm);
        if (prodPref != null)
        {
            PricingOption pricingOption = prodPref.getPricingOption();
            if (pricingOption != null)
            {
                mapTruePointOfSale(commonInput, prodPref, destinationDm);
                mapRedemptionAvailability(commonInput, pricingOption, destinationDm);
            }
        }
    }

    /**
     * Writes the two biasing codes only as a pair. If either descriptor is null, or AvailUtil
     * rejects the combination, neither key is written. The flag passed to AvailUtil is true only
     * for DIRECT backend access.
     */
    private void mapTruePointOfSale(CoreAvailabilityInput commonInput, ProductPreference prodPref, DataMap destinationDm)
    {
        PricingOption pricingOption = prodPref.getPricingOption();
        CodeDescriptor tpos = pricingOption.getBiasingPointOfSale();
        CodeDescriptor tposSupplier = pricingOption.getBiasingPointOfSaleSupplier();
        if (tpos != null && tposSupplier != null)
        {
            if ((AvailUtil.isBiasingPointOfSaleValid(tpos.getCode(), tposSupplier.getCode(), BackendAccessMethodEnum.DIRECT.equals(prodPref
                .getBackendAccessMethod()))))
            {
                destinationDm.put("BIASING_POINT_OF_SALE_CODE", tpos.getCode());
                destinationDm.put("BIASING_POS_SUPPLIER_CODE", tposSupplier.getCode());
            }
        }
    }

    /**
     * REDEMPTION_AVAILABILITY is set only for award pricing; for non-award requests the key stays
     * absent rather than being set to false.
     */
    private void mapRedemptionAvailability(CoreAvailabilityInput commonInput, PricingOption pricingOption, DataMap destinationDm)
    {
        if (pricingOption.getIsAward())
        {
            destinationDm.put("REDEMPTION_AVAILABILITY", true);
        }
    }
}
