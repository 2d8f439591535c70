package com.dalrotia.ocg.objectmodel.helper.air;

import com.dalrotia.ocg.objectmodel.air.AirFareDatesRestriction;
import com.dalrotia.ocg.objectmodel.air.AirFareDatesRestrictionEnum;
import com.dalrotia.ocg.objectmodel.common.time.Period;

import java.util.Calendar;
import java.util.Date;

/**
 * This class helps to manipulate the AirFareDatesRestriction POJOs
 */
public class AirFareDatesRestrictionHelper {

    private AirFareDatesRestrictionHelper() {
        // Utility class should not have a public or default constructor.
    }

    /**
     * Create and return an AirFareDatesRestriction instance initialized with the parameters.
     * 
     * @param qualifier
     * @param startDate
     * @param endDate
     * @param blackout
     * @param moreInfoAvailable
     * @return
     */
    public static AirFareDatesRestriction createAirFareDatesRestriction(AirFareDatesRestrictionEnum qualifier,
                                                                        Date startDate,
                                                                        Date endDate,
                                                                        boolean blackout,
                                                                        boolean moreInfoAvailable) {
        AirFareDatesRestriction airFareDatesRestriction = new AirFareDatesRestriction();
        airFareDatesRestriction.setQualifier(qualifier);
        Period period = new Period();
        airFareDatesRestriction.setPeriod(period);
        // startDate is required, because Calendar.setTime reads the Date it is given. Each call
        // uses its own default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        period.setStart(calendar);
        if (null != endDate) { // endDate could be null, the period is then left open
            // A new Calendar is needed here because the start already holds the first one. Calling
            // setTime on the same instance would move the start to endDate as well.
            calendar = Calendar.getInstance();
            calendar.setTime(endDate);
            period.setEnd(calendar);
        }
        // The flags are set whatever dates were given. An open period still carries blackout and
        // moreInfoAvailable.
        airFareDatesRestriction.setBlackout(blackout);
        airFareDatesRestriction.setMoreInfoAvailable(moreInfoAvailable);
        return airFareDatesRestriction;
    }
    
}
