/*
 * Runs one flight-information request against the GDS and packs the outcome into a
 * FlifoConcurrentResponse. ConcurrentCall calls process directly for small batches. preProcess and
 * postProcess do nothing.
 */
package com.dalrotia.ocg.standard.business.flightinfo.concurrent;

import com.dalrotia.jcp.business.flightinfo.factory.FlightInformationFactory;
import com.dalrotia.ocg.standard.access.GDSUtility;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationCommand;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse;
import com.dalrotia.ocg.standard.business.flightinfo.factory.FlightInformationCommandFactory;
import com.dalrotia.ocg.standard.business.flightinfo.sender.FlifoRequestImpl;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;

public class FlifoReceiver implements Receiver {

	public FlifoReceiver() {
	}

	/**
	 * @see com.dalrotia.ocg.util.concurrent.Receiver#preProcess()
	 */
	public void preProcess() {
	}

	/**
	 * @see com.dalrotia.ocg.util.concurrent.Receiver#process(Request)
	 */
	public Response process(Request request) {
		FlifoConcurrentResponse flConcurrentResponse = new FlifoConcurrentResponse();
		VerbHandler vh = null;
		FlightInformationResponse rsp = null;
		try {
			// A request that does not carry a FlifoRequestImpl fails this cast and is reported
			// through the response's exception, like any other error.
			FlifoRequestImpl req = (FlifoRequestImpl) request.getRequest();
			vh =
				GDSUtility.getHandler(
					req.getApiParameters(),
					req.getVerbHandlerType());
			// The command implementation is chosen by the GDS code that addQuery stored on the
			// request.
			FlightInformationCommandFactory flightInformationCommandFactory =
				new FlightInformationFactory().getInstance(req.getCurrentGDS());
			FlightInformationCommand flightInformationCommand =
				flightInformationCommandFactory.newFlightInformationCommand();
			rsp = flightInformationCommand.execute(req, vh);
		} catch (Exception e) {
			flConcurrentResponse.setException(e);
		} finally {
			// The handler is released whether the command succeeded or failed. vh stays null if
			// getHandler threw.
			if (vh != null) {
				vh.release();
			}
		}
		// On failure rsp is still null, which setResponse ignores, so only the exception is set.
		flConcurrentResponse.setResponse(rsp);
		flConcurrentResponse.setRequest(request);
		return flConcurrentResponse;
	}

	/**
	 * @see com.dalrotia.ocg.util.concurrent.Receiver#postProcess()
	 */
	public void postProcess() {
	}

}
