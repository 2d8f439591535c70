/*
 * Builds a TFP cryptic command carrying a price scheme reference number and returns the reply
 * through the standard PriceSchemeReferenceOverrideResponseImpl. buildRequest writes the command
 * text into a Cryptic_GetScreen_Query sub-map of a fresh root DataMap. buildResponse passes the
 * output DataMap straight to the response constructor, and execute casts the inherited result.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreatePriceSchemeReferenceOverrideCommandInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceSchemeReferenceOverrideRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceSchemeReferenceOverrideResponseInterface;
import com.dalrotia.ocg.standard.access.standard.fare.PriceSchemeReferenceOverrideResponseImpl;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

public class CreatePriceSchemeReferenceOverrideCommandImpl extends CrypticCommand implements CreatePriceSchemeReferenceOverrideCommandInterface
{
    /**
     * These are public, non-final instance fields. A caller can change the command prefix or
     * separator on one instance, and that alters every request the instance builds afterwards.
     */
    public String TAG_TFP_COMMAND = "TFP";
    public String TAG_TFP_SEPARATION_OPTION = "/";

    public PriceSchemeReferenceOverrideResponseInterface execute(PriceSchemeReferenceOverrideRequestInterface psrRequest, VerbHandler vh) throws CommandException {
        return (PriceSchemeReferenceOverrideResponseInterface)super.execute(psrRequest, vh);
    }

    protected DataMap buildRequest(Request r, VerbHandler vh) throws FunctionalException
    {
        PriceSchemeReferenceOverrideRequestInterface psr =(PriceSchemeReferenceOverrideRequestInterface)r;
        StringBuffer text = new StringBuffer();
        text.append(TAG_TFP_COMMAND);
        
		// A blank or null PSR does not stop the request: it is logged and "TFP" goes out alone. A
		// PSR of "123" gives "TFP/123". The untrimmed value is appended, so any surrounding spaces
		// are kept.
		if (psr.getPsrNumber() != null && !psr.getPsrNumber().trim().equals("")) {
			text.append(TAG_TFP_SEPARATION_OPTION);
			text.append(psr.getPsrNumber());
        } else {
            FunctionalLogger.log(this, 6, "", -1, "PSR null or empty");
        }
		
        // Set DataMap
        DataMap rootDM = VerbHandler.buildDataMap();
        DataMap dm = rootDM.putSubDataMap("Cryptic_GetScreen_Query");
        dm.put("Command", text.toString());

        return rootDM;
    }

    protected Response buildResponse(DataMap dmOut, VerbHandler vh) throws FunctionalException
    {
        return new PriceSchemeReferenceOverrideResponseImpl(dmOut);
    }
}
