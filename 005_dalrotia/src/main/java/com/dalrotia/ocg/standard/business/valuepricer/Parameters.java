package com.dalrotia.ocg.standard.business.valuepricer;

/**
 * Parameters holders for
 * <code>valuepricer</code>.
 */
public interface Parameters 
{
  // site parameter for the multiairport option used in value pricer
  /** Site parameter for the multiairport option used in value pricer. */
  String MULTI_AIRPORT          = "SITE_MULTI_AIRPORT";
  
  // site parameter to filter dates and send it to value pricer
  /** Site parameter to filter dates and send it to value pricer. */
  String VP_FILTER_NONETICKET   = "SITE_VP_FILTER_NONETICKET";
  
  // site parameter to filter airlines and send it to value pricer
  /** Site parameter to filter airlines and send it to value pricer. */
  String VP_AIRLINES_FILTER_ACTIVE = "SITE_VP_AIRL_FILTER_ACTIV";
  

}
