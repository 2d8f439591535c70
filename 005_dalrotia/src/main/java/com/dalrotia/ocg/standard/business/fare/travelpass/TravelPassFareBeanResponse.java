/*
 * Fare response that carries a TravelPassOption alongside the common trip fare data. When
 * converted to a DataMap, it attaches that option under the trip fare entry.
 */
package com.dalrotia.ocg.standard.business.fare.travelpass;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.AbstractFareCommonBeanResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entity.travelpass.TravelPassOption;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TravelPassOptionsDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TravelPassFareBeanResponse extends AbstractFareCommonBeanResponse {

    /**
     * Holds the TravelPassOption given to the constructor. It is read only by toDataMap.
     */
    private final TravelPassOption m_account;

    private static final long serialVersionUID = 5924767224764171526L;

    public TravelPassFareBeanResponse(TripList fareObjectRoot, TravelPassOption options,
            DataMapBuilderContext dataMapBuilderContext, DataMapBuilderInterface<TripList> dataMapBuilder,
            ErrorList errorList) {

        initialize(fareObjectRoot, dataMapBuilderContext, dataMapBuilder, errorList);
        this.m_account = options;
    }

    @Override
    public DataMap toDataMap() {

        // Starts from the common fare map built by the base class, then adds the travel pass
        // options to it.
        DataMap dm = super.toDataMap();

        TravelPassOptionsDataMapBuilder optionsDMBuilder = new TravelPassOptionsDataMapBuilder();

        // Options are added only when the base map has a TRIP_FARE entry. Otherwise the map is
        // returned without them and no error is raised.
        DataMap tripFareDM = dm.getDataMap("TRIP_FARE");
        if (tripFareDM != null) {
            // The builder context passed here is the inherited m_dataMapBuilderContext field.
            tripFareDM.put("FARING_VALIDATION_OPTIONS", optionsDMBuilder.build(m_account, m_dataMapBuilderContext));
        }

        return dm;
    }

}
