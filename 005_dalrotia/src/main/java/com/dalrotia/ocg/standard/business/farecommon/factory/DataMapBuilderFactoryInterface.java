package com.dalrotia.ocg.standard.business.farecommon.factory;

import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.CommonBalanceDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;

import java.io.Serializable;

/**
 * Data Map builder concrete factory interface.
 * 
 */
public interface DataMapBuilderFactoryInterface extends Serializable {

    /**
     * Get an instance of DataMapBuilder objects for Trip.
     * 
     * @return DataMapBuilder object for Trip
     */
    public abstract DataMapBuilderInterface<Trip> getTripDataMapBuilder();

    /**
     * Get an instance Of DataMapBuilder object for Traveller objects.
     * 
     * Pre-condition: entity is an instance of Traveller class
     * 
     * @param entity
     *            entity of reference
     * 
     * @return DataMapBuilder object for some Traveller types
     */
    public abstract DataMapBuilderInterface<Traveller> getTravellerDataMapBuilder(Traveller entity);

    /**
     * Get an instance of DataMapBuilder objects for Balance.
     * 
     * @param entity
     *            entity
     * 
     * @return DataMapBuilder object for some AbstractBalance types
     */
    public abstract CommonBalanceDataMapBuilder getCommonBalanceDataMapBuilder(AbstractBalance entity);

    /**
     * Get an instance of DataMapBuilder objects for Segment.
     * 
     * @return DataMapBuilder object for Segment
     */
    public abstract DataMapBuilderInterface<Segment> getSegmentDataMapBuilder();

}
