/*
 * Result of a standard award request as seven int total costs: four for single cabins and three
 * for mixed-cabin pairs such as economy with business.
 */
package com.dalrotia.ocg.standard.access.interfaces.ebms.sar;

import com.dalrotia.ocg.standard.access.Response;

public interface EbmsStandardAwardNormalResponse extends Response  {

    public int getTotalCostForEconomy();
    public int getTotalCostForEconomyExtra();
    public int getTotalCostForBusiness();
    public int getTotalCostForFirst();
    public int getTotalCostForEconomyBusiness();
    public int getTotalCostForEconomyEconomyExtra();
    public int getTotalCostForEconomyExtraBusiness();
    
}
