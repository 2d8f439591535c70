/*
 * Air trip price contract extending ITripPlanPriceHelper with a raw DataMap view, a card fee
 * getter and a Float credit setter.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.air;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ITripPlanPriceHelper;
import com.dalrotia.ocg.util.dictionary.DataMap;

public interface IAirTripPriceHelper extends ITripPlanPriceHelper {

    public void setBluebizCredits(Float flight);

    public DataMap getDataMap();

    public Float getPaymentCardFee();
}
