/*
 * Initialises an Infant entirely through TravellerInitImpl's shared traveller logic, adding only a
 * log line.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class InfantInitImpl extends TravellerInitImpl<Infant> {

    public InfantInitImpl(DataMap infant) {
        super(infant);
    }

    @Override
    public void init(FareContext fareContext, Infant infantEntity) throws FareBaseException {
        Log.info(this, "init(FareContext fareContext, Entity infantEntity)");
        // This call is the override's only work after logging; without it the infant would get no
        // traveller fields.
        super.init(fareContext, infantEntity);
    }
}
