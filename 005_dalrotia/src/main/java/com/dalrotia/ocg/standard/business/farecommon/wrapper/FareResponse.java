/*
 * Joins the Response, FareDrivenResponse and MasterPricerResponse contracts into one interface
 * with no members of its own, so one type covers all three.
 */
package com.dalrotia.ocg.standard.business.farecommon.wrapper;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;

public interface FareResponse extends  
                                      Response, 
                                      FareDrivenResponse, 
                                      MasterPricerResponse{

}
