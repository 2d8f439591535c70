/*
 * Contract for a serializable, sensitive-content trip plan wrapping one DataList; callers read or
 * replace the whole list, while the per-DataMap add, remove and get calls are deprecated.
 */
package com.dalrotia.ocg.standard.business.tripplan;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.sensitivecontent.SensitiveContent;

import java.io.Serializable;

public interface TripPlan extends Serializable, SensitiveContent {

    DataList getTripPlan();
    void setTripPlan(DataList tripPlan);
    boolean isEmpty();

    @Deprecated
    void remove(DataMap dataMap);
    
    @Deprecated
    void add(DataMap dataMap);
    
    @Deprecated
    DataList get(DataMap dataMap);

}
