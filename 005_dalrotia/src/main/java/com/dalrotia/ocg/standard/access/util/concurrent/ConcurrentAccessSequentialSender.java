package com.dalrotia.ocg.standard.access.util.concurrent;

import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.ReceiverManager;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.TimeOutException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements {@link Sender} to send sequencially(not concurrently) a list of request to
 * repository and to retrieve responses.
 */
public class ConcurrentAccessSequentialSender implements Sender {
	public ConcurrentAccessSequentialSender() {
	}

	/**
	 * Executes the requests.
	 * @param _requests - List of {@link Request}s to execute.
	 * @param _proc - The {@link ProcessResponse}s to handle {@link Response}s.
	 * @return The {@link Response} list after request process.
	 * @throws FatalException Throws when an unrecoverable fatal error occurred.
	 * @throws MaximumLoadException Throws when the {@link Sender} is too loaded.
	 * @throws TimeOutException if execute is blocked longer than given timeout.
	 */
	public List execute(List _requests, ProcessResponse _proc) throws FatalException, TimeOutException, MaximumLoadException{
		// -1 means no time limit.
		return this.execute(_requests, _proc, -1);
    }

	// Non javadoc, see previous; a negative timeout means no limit.
	public List execute(
        List requests, ProcessResponse proc, long slowness)
        throws TimeOutException, FatalException, MaximumLoadException {
	    List responses = new ArrayList();
        long startTimeMillis = System.currentTimeMillis();
        for (Iterator i = requests.iterator(); i.hasNext();) {
            // The limit is checked only before each request, so a slow request can run past it.
            // With slowness 500, if the first request ends at 700 ms, the second never starts and
            // the TimeOutException carries one response.
            if (slowness >= 0 && System.currentTimeMillis() > (startTimeMillis + slowness)) {
                throw new TimeOutException(responses);
            }
            Request request = (Request) i.next();
            // Requests run one at a time on the calling thread, so open and close need no
            // resources.
            Response response = manager.process(request);
            // A null response is neither passed to proc nor added, so the result can be shorter
            // than the request list.
            if (response != null) {
                if (proc != null) {
                    proc.process(response);
                }
                // Responses stay in request order.
                responses.add(response);
            }
        }
        return responses;
	}

	/**
	 * Opens the sender.
	 * @throws FatalException Throws when an unrecoverable fatal error occurred.
	 */
	public void open() throws FatalException {
		// Nothing to do: for serial process, no multi-threading.
		// NO RESOURCE NEEDED.
	}

	/**
	 * Executes the requests.
	 * @param _requests - list of {@link Request}s to execute.
	 * @throws FatalException Throws when an unrecoverable fatal error occurred.
	 * @throws MaximumLoadException Throws when the {@link Sender} is too loaded.
	 */
	public void execute(List _requests) throws FatalException, MaximumLoadException {
		//Intentionally left blank. Useless for this Sender.
	}

	/**
	 * Closes the sender.
	 */
	public void close() {
		// Nothing to do: for serial process, no multi-threading.
		// NO RESOURCE TO CLOSE
	}

	// attributes
    protected ReceiverManager manager = new ReceiverManager();
}
