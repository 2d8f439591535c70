/*
 * Chooses the builder that turns each fare entity (trip, traveller, balance, segment) into a
 * DataMap, and each builder is obtained through its class's getInstanceOf. Trip and segment
 * builders are fixed. Traveller and balance builders depend on the runtime subtype of the entity
 * passed in. Any entity that matches none of the listed subtypes, null included, gets an
 * IllegalArgumentException. The constructor is protected, so instances come from subclasses or
 * from code in this package.
 */
package com.dalrotia.ocg.standard.business.farecommon.factory;

import com.dalrotia.ocg.standard.business.fare.todictionary.TripFaringDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Balance;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.BalanceDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.CommonBalanceDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.GlobalBalanceDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.InfantDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.NonInfantDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.SegmentDataMapBuilder;

/**
 * DefaultDataMapBuilderFactory. Implements the Concrete Factory design pattern
 *
 */
public class DefaultDataMapBuilderFactory implements DataMapBuilderFactoryInterface {

    /**
     * Protected constructor.
     */
    protected DefaultDataMapBuilderFactory() {
    }

    @Override
    public DataMapBuilderInterface<Trip> getTripDataMapBuilder() {
        return TripFaringDataMapBuilder.getInstanceOf();
    }

    /**
     * Infant is tested before NonInfant. A null entity fails both instanceof tests, so it reaches
     * the exception below rather than causing a NullPointerException.
     */
    @Override
    public DataMapBuilderInterface<Traveller> getTravellerDataMapBuilder(Traveller entity) {
        if (entity instanceof Infant) {
            return InfantDataMapBuilder.getInstanceOf();
        } else if (entity instanceof NonInfant) {
            return NonInfantDataMapBuilder.getInstanceOf();
        } else {
            // This is reached by null or by any Traveller subtype other than Infant and NonInfant,
            // so a new traveller subtype needs its own branch here.
            throw new IllegalArgumentException("getTravellerDataMapBuilder() must " +
                    "be used only with an entity of type Traveller");
        }
    }

    /**
     * Balance is checked first, then GlobalBalance. Null or any other AbstractBalance subtype
     * throws below.
     */
    @Override
    public CommonBalanceDataMapBuilder getCommonBalanceDataMapBuilder
    (AbstractBalance entity) {
        if (entity instanceof Balance) {
            return BalanceDataMapBuilder.getInstanceOf();
        } else if (entity instanceof GlobalBalance) {
            return GlobalBalanceDataMapBuilder.getInstanceOf();
        } else {
            throw new IllegalArgumentException("getAbstractBalanceDataMapBuilder()" +
                    " must be used only with an entity of type AbstractBalance");
        }
    }

    /**
     * No entity is passed in, so every segment gets the same builder.
     */
    @Override
    public DataMapBuilderInterface<Segment> getSegmentDataMapBuilder() {
        return SegmentDataMapBuilder.getInstanceOf();
    }

}
