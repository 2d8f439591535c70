/*
 * Turns one IATA check entity into a TripSurcharge of type IATA_CHECK, priced in the currency the
 * caller passes. FareComponentConverter calls it for checks at both the fare component and the
 * class differential level.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.farecalc;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.price.SurchargeTypeEnum;
import com.dalrotia.ocg.objectmodel.common.price.TripSurcharge;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.DecodeCacheAdapter;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationIataCheck;

import java.math.BigDecimal;

public class IATACheckConverter
{

    /**
     * A non-null locationFrom gives an origin-destination pair. Otherwise a non-null location sets
     * a single location, and with neither, the surcharge has no location at all.
     */
    public static TripSurcharge convert(FareCalculationIataCheck fem, CodeDescriptor currency, AdapterContext ctx)
    {
        TripSurcharge sem = new TripSurcharge();
        if (fem.getLocationFrom() != null)
        {
            OriginDestination od = new OriginDestination();
            sem.setOriginDestination(od);
            od.setOrigin(DecodeCacheAdapter.getLocation(fem.getLocationFrom(), ctx));
            od.setDestination(DecodeCacheAdapter.getLocation(fem.getLocationTo(), ctx));
        }
        else if (fem.getLocation() != null)
        {
            // we have a location: we assume general location so
            // we reuse the getLocationTo field
            sem.setLocation(DecodeCacheAdapter.getLocation(fem.getLocationTo(), ctx));
        }
        // The amount is set only when the entity has one, so a check without an amount yields a
        // surcharge with no MonetaryAmount.
        if (fem.getAmount() != null)
        {
            MonetaryAmount amount = new MonetaryAmount();
            amount.setValue(new BigDecimal(fem.getAmount()));
            amount.setCurrency(currency);
            sem.setAmount(amount);
        }
        // The code lookup and the IATA_CHECK type are set on every call, whatever the location and
        // amount branches did.
        sem.setCode(DecodeCacheAdapter.getIATACheck(fem.getCode(), ctx));
        sem.setType(SurchargeTypeEnum.IATA_CHECK);
        return sem;
    }

}
