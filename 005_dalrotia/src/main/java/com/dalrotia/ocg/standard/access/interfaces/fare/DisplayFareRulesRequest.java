/*
 * Fare rules query: departure and arrival city codes, a Date, fare basis, airline code and an
 * array of category strings.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import java.util.Date;

public interface DisplayFareRulesRequest extends DisplayFareRulesRequestInterface{

  public String getDepartureCityCode();
  public String getArrivalCityCode();
  public Date getDepartureDate();
  public String getFareBasisCode();
  public String getAirlineCode();
  public String[] getCategory();
}
