/*
 * Contract for one segment service: prices accumulate through addPriceHelper and are read back as
 * an array, alongside the payment, rule and sub-code accessors.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.air;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ICodeNameHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.IPriceHelper;

public interface IAirSegmentFacilityHelper {
    
    public void addPriceHelper(IPriceHelper priceHelper);
    
    public IPriceHelper[] getListPriceHelper();
    
    public IPaymentFacilityHelper getPaymentHelper();
 
    public ICodeNameHelper getRuleHelper();
 
    public String getstrSubCode();

}
