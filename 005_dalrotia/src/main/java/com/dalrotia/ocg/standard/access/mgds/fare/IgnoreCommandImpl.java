package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.IgnoreCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.IgnoreRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.IgnoreResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.standard.access.mgds.fare.input.IgnoreRQ;
import com.dalrotia.ocg.standard.access.mgds.fare.output.IgnoreResponseImpl;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/** The IgnoreCommand class allows an Agent to ignore a previous stored fare quote in a PNR Stateful mode.
 * Executed Requests: 
 * <strong>Set Category to <i>Fare</i></code><code>Set Command to <i>Ignore</i></code></strong>
 * In PNR stateful mode, the IGNORE function dismisses a priced itinerary previously stored with the PNR.
 */
public class IgnoreCommandImpl 
    extends PassCommand 
    implements IgnoreCommand {
    
    /**
     * Built once in the constructor; every call sends the same ignore request.
     */
    IgnoreRQ ignoreRQ;
    
    /*** Constructor */
    public IgnoreCommandImpl() {
        super();
        ignoreRQ = new IgnoreRQ();
    }

    public IgnoreResponse execute(IgnoreRequestInterface request, VerbHandler handler) throws CommandException {
        return (IgnoreResponse)super.execute(request, handler);
    }
    
    public Response buildResponse(DataMap output, VerbHandler vh) throws FunctionalException {        
        return new IgnoreResponseImpl(output);
    }
   
    public DataMap buildRequest(Request rq, VerbHandler vh) throws FunctionalException {        
        // The incoming request is not read; the result depends only on ignoreRQ.
        return ignoreRQ.getRQDataMap();
    }
}
