/*
 * Input for a mileage calculation over several requested elements, each read by index with its own
 * departure and arrival codes, global direction indicator, airline and adjacent-cities flag, plus
 * one date shared by all of them.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation;

import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.standard.access.Request;

import java.util.Date;

public interface MileageCalculationRequest 
extends Request {

    public String getDepartureLocationCode(int index);
    
    public String getArrivalLocationCode(int index);
    
    public GlobalDirectionIndicatorEnum getGlobalIndicatorEnum(int index);
    
    public String getAirlineCode(int index);
    
    public Date getDate();
    
    public boolean isAdjacentCities(int index);
    
    public int getNumberOfRequestedElement();

}
