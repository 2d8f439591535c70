/*
 * Creates a new Bluebiz credit processor on each call and returns it through the ProcessCredit
 * type.
 */
package com.dalrotia.ocg.standard.business.farecommon.credit.factory;

import com.dalrotia.ocg.standard.business.farecommon.credit.ProcessBluebizCredit;
import com.dalrotia.ocg.standard.business.farecommon.credit.ProcessCredit;

public class ProcessCreditFactory
{
    public ProcessCredit newProcessBluebizCredit()
    {
        return new ProcessBluebizCredit();
    }
}
