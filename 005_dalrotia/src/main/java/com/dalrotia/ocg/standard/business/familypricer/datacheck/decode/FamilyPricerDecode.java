package com.dalrotia.ocg.standard.business.familypricer.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.decode.FareFamilyDecode;
import com.dalrotia.ocg.standard.business.fare.datacheck.decode.ValuePricerDecode;
import com.dalrotia.ocg.util.log.Log;

/**
 * This class processes datacheck on the 2 main structures of the Family Service Reply : ValuePricer and FareFamily structures 
 */
public class FamilyPricerDecode extends DataMapCheck {
    /**
     * Constructor
     */
    public FamilyPricerDecode() {
        // Each element of LIST_AVAILABILITY is checked with ValuePricerDecode, and
        // REQUESTED_FARE_FAMILY with FareFamilyDecode.
        Log.info(this,"FamilyPricerDecode()");
        
        // ValuePricer structure processing
        addCheck(new DataListCheck("LIST_AVAILABILITY", new ValuePricerDecode()));
        // FareFamilyDecode
        addCheck(new FareFamilyDecode("REQUESTED_FARE_FAMILY"));
    }
}
