/*
 * Runs one queued query on the receiving side of a Sender. process unwraps the
 * ConcurrentAccessProcessRequest to get the command request, the handler settings and the target
 * command class name. It then obtains a VerbHandler, runs the command through
 * DelegateAbstractCommand and packs the result, or the exception, into a ConcurrentAccessResponse.
 * The pre and post hooks only log.
 */
package com.dalrotia.ocg.standard.access.util.concurrent;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Class that implements the {@link Receiver} interface to execute {@link com.dalrotia.ocg.standard.access.Command}s.
 */
public class ConcurrentAccessProcessReceiver implements Receiver {
	public void preProcess() {
		__log__.info("preProcess()");
	}

	public Response process(Request request) {
		__log__.info("process(Request request)");
    	ConcurrentAccessProcessRequest concurrentAccessProcessRequest = (ConcurrentAccessProcessRequest)request;
    	ConcurrentAccessRequest concurrentAccessRequest =  (ConcurrentAccessRequest)concurrentAccessProcessRequest.getRequest();
    	String targetCommand = concurrentAccessRequest.getTargetCommand();
        com.dalrotia.ocg.standard.access.Request _request = concurrentAccessRequest.getRequest();
        DataMap verbHandlerConfiguration = concurrentAccessRequest.getVerbHandlerConfiguration();
        String verbHandlerType = concurrentAccessRequest.getVerbHandlerType();
        ConcurrentAccessResponse concurrentAccessResponse = new ConcurrentAccessResponse();
		// The originating process request is attached before anything can fail, so a failed
		// response can still be matched to its query.
		concurrentAccessResponse.setRequest(concurrentAccessProcessRequest);
		VerbHandler verbHandler = null;

		// Any failure, whether creating the handler, loading the command class or executing it, is
		// stored on the response instead of thrown, so the caller still gets a response for this
		// request.
		try {
			verbHandler = VerbHandlerFactory.getHandler(verbHandlerConfiguration, verbHandlerType);

	    	DelegateAbstractCommand command = new DelegateAbstractCommand(targetCommand);
	    	com.dalrotia.ocg.standard.access.Response _response = command.execute(_request, verbHandler);
	    	concurrentAccessResponse.setResponse(_response);
        } catch (Exception e) {
            concurrentAccessResponse.setException(e);
        }
		finally
		{
			// The handler is released whatever the outcome. It stays null if the factory failed,
			// and then there is nothing to release.
			if (verbHandler != null)
			{
				try
				{
					verbHandler.release();
				}
				catch (Exception e)
				{
					// release failures are ignored
				}
			}
		}
		return concurrentAccessResponse;
	}

	public void postProcess() {
		__log__.info("postProcess()");
	}

    private static Logger __log__ = LoggerFactory.getLogger(ConcurrentAccessProcessReceiver.class);

}
