/*
 * Runs a subclass's external processing and turns any exception it throws into an error response,
 * so process always returns a Response. Subclasses in this package implement externalProcess, and
 * callers use only process.
 */
package com.dalrotia.ocg.standard.business.fare.command.sell;

import com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer.Command;
import com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer.CommandLayer;
import com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer.ErrorResponse;
import com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer.RequestInterface;
import com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer.Response;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public abstract class ExternalCommand extends Command {
	
	public ExternalCommand(){}
	abstract Response externalProcess(VerbHandler verbHandler, RequestInterface command) throws Exception;
	
	@Override
	public Response process(VerbHandler verbHandler, RequestInterface command) {
		// A successful externalProcess result is returned as is; the error map below is built only
		// when an exception was caught.
		try {
			return externalProcess(verbHandler, command);
		} catch (Exception e){
			// any external failure is reported as an error response below
		}
		// Every failure gives the same line type "E", code "CLGE01" and text, whatever the
		// exception was.
		DataMap error = CommandLayer.buildDataMap();
        error.put("LineType", "E");
        error.put("ErrorCode","CLGE01");
        error.put("Text", "Error: External exception raised");
        return new ErrorResponse(error);
	}

}
