package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FeeComponentHandler;

/**
 * Data elements handler for the fee reduction element.
 */
public class FeeReductionHandler extends FeeComponentHandler
{
    FeeReductionHandler()
    {
        // The only difference from FeeComponentHandler is the element tag it handles.
        m_elementTag = "feeReduction";
    }
}
