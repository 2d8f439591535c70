package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.standard.access.interfaces.fare.FareQuoteDebugRecordRequestInterface;

/**
 * (non-abstract) implementation of the FareQuoteDebugRecordRequestInterface interface
 */
public class FareQuoteDebugRecordSaveImpl implements FareQuoteDebugRecordRequestInterface
{
}
