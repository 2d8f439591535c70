/*
 * Validates an airline entry as a data map whose one registered child is a mandatory airline code
 * field; both constructors register it through the same helper.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataMapCheck;

public class AirlineCheck extends FareDataMapCheck
{
    
    public AirlineCheck()
    {
        super();
        addChecks();
    }
    
    public AirlineCheck(String tag, boolean is_mandatory)
    {
        super(tag, is_mandatory);
        addChecks();
    }
    
    private void addChecks()
    {
        addCheck(new AirlineCodeCheck(true));
    }
}
