/*
 * Validates an element map with a mandatory TYPE field and a LIST_SEGMENT list whose items are
 * each checked by SegmentCheck. Both constructors run the same helper, so tagged and untagged
 * instances hold the same children.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataListCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataMapCheck;

public class ElementCheck extends FareDataMapCheck
{
    public ElementCheck()
    {
        super();
        addChecks();
    }
    
    public ElementCheck(String tag, boolean is_mandatory)
    {
        super(tag, is_mandatory);
        addChecks();
    }
    
    private void addChecks()
    {
        addCheck(new FareDataListCheck("LIST_SEGMENT", new SegmentCheck(), true, false, 0, 0));
        addCheck(new TypeCheck(true));
    }
}
