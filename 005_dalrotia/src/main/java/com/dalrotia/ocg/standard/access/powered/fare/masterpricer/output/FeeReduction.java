package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FeeComponent;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Complex element constructed to retain the details of the fee reduction and the
 * parameters used to correctly identify the fee reduced.
 */
public class FeeReduction extends FeeComponent
{
    public FeeReduction(){}

    /**
     * All reading from the map is done by FeeComponent. This type only names the fee reduction
     * variant.
     */
    public FeeReduction(DataMap a_dm)
    {
        super(a_dm);
    }
    
}
