package com.dalrotia.ocg.standard.access.interfaces.travelpass;

/**
 * 
 * This interface returns the data for a TravelPass service fee.
 * 
 */
public interface TPTPCServiceFee extends TravelPassFare{

}
