/*
 * Public subclass of `FamilyPanelFiller` that only passes the traveller group and decode cache to
 * the parent constructor.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;

public class UnitTestableFamilyPanelFiller extends FamilyPanelFiller {

    public UnitTestableFamilyPanelFiller(TravellerGroup travellerGroup, DecodeCache decodeCache) {
        super(travellerGroup, decodeCache);
    }

}
