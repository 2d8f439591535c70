package com.dalrotia.ocg.standard.access.interfaces.air;

import com.dalrotia.ocg.standard.access.Request;

/**
 * This interface describes <code>Open Air</code> <b>Routing Mileage</b> <code>Request</code> interface.
 */
public interface RoutingMileageRequest extends Request 
{
  /**
   * Return <b>CityList</b>.   
   *<p>Cities that have flights between them and by which the passenger may travel.
   *
   * @return <b>City List</b>
   */
  public String[] getCityList();
}
