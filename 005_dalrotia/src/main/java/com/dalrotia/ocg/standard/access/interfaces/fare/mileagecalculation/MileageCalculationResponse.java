/*
 * Result of a mileage calculation, returned as one screen string.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation;

import com.dalrotia.ocg.standard.access.Response;

public interface MileageCalculationResponse 
extends Response {
    
    public String getScreen();

}
