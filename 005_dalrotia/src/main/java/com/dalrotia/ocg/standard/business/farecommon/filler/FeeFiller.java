package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeState;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.OBFee;

public class FeeFiller
{

    /**
     * This method is utility method to fill OBFee object
     * @param value fee value, -1 meaning the fee is exempted
     * @return the filled fee
     */
    public static Fee fillFee(String value)
    {
        OBFee fem_fee = new OBFee(null, null, null);
        // -1 is matched after parsing, so "-1", "-1.0" and "-1.00" all mark the fee exempted. A
        // null or non-numeric value throws before any fee is returned.
        float fValue = Float.parseFloat(value);
        if (fValue != -1.0F)
        {
            fem_fee.addValue(fValue, 0);
        }
        else
        {
            fem_fee.setState(OBFeeState.EXEMPTED);
        }
        return fem_fee;
    }
}
