/*
 * Builds a pricing command string by running the fake-fare process on the given pricing input and
 * site context and keeping the first command it produces.
 */
package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.standard.business.fare.ProcessFakeFare;

import java.util.List;

public class CrypticPricingCommandBuilder
{
    public String getPricingCommand(PricingInput pricingInput, SiteContext siteContext)
    {
        ProcessFakeFare process = new ProcessFakeFare();

        List commands = process.processFakeFare(pricingInput, siteContext);

        String command = "";
        // An empty command list yields an empty string; any commands after the first are ignored.
        if (commands.size() > 0)
        {
            command = (String) commands.get(0);
        }
        return command;
    }

}
