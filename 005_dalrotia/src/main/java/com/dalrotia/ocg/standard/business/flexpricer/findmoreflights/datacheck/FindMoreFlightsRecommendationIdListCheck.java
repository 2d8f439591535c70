/*
 * Combines the recommendation id check and the flight id check so both run against the same
 * recommendation entry.
 */
package com.dalrotia.ocg.standard.business.flexpricer.findmoreflights.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

public class FindMoreFlightsRecommendationIdListCheck extends DataMapCheck
{
  
  public FindMoreFlightsRecommendationIdListCheck()
  {
    
    addCheck(new FindMoreFlightsRecommendationIdCheck());
    addCheck(new FindMoreFlightsFlightIdCheck());
  }
  
}
