/*
 * Runs every provider of one query at the same time through a concurrent sender, and stores each
 * provider's answer in the slot with the same position. One request is built per provider. Each is
 * addressed to ParallelReceiver and carries the provider's index, sub-context, the query and the
 * provider. The sender is opened, runs the whole batch and is closed even when execution fails.
 * Answers are then mapped back by index. On a timeout the finished results are kept, while fatal
 * errors and load limits become ProcessingException.
 */
package com.dalrotia.ocg.standard.business.common.summoner.parallel;

import com.dalrotia.ocg.standard.business.common.summoner.Answer;
import com.dalrotia.ocg.standard.business.common.summoner.ExecutionManager;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingException;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingProvider;
import com.dalrotia.ocg.standard.business.common.summoner.Query;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * This implements parallel execution for Summoner.
 * 
 * 
 */
public class ParallelExecutionManager extends ExecutionManager
{

    /**
     * Key looked up by Factory.getSenderInstance, so setSenderKey must be called before
     * executeImpl runs.
     */
    private String m_senderKey;


    /**
     * @see com.dalrotia.ocg.standard.business.common.summoner.ExecutionManager#executeImpl(Query,
     *      Answer[], ProcessingProvider[])
     */
    protected void executeImpl (Query request, Answer[] responses,
            ProcessingProvider[] providers) throws ProcessingException
    {
        try {
            Sender sender = Factory.getSenderInstance(m_senderKey);
            ArrayList requests = new ArrayList();

            for (int i = 0; i < providers.length; i++) {
                Request req = Factory.createRequest();
                req.setDestination(ParallelReceiver.class.getName());
                // The index i travels with the request so that processResponses can put the answer
                // back in its slot; the answer of providers[2] lands in responses[2] whatever
                // order the threads finish in.
                req.setRequest(new ParallelRequest(i, getSubContext(i), request,
                        providers[i]));
                requests.add(req);
            }
            sender.open();
            List executionResponses;
            try {
                executionResponses = sender.execute(requests, null);
            } finally {
                // Closing in finally releases the sender even when execute throws, for example on
                // a timeout.
                sender.close();
            }
            processResponses(responses, executionResponses);
        } catch (FatalException e) {
            Log.debug(this, "Fatal exception on parallel execution ", e);
            throw new ProcessingException("FATAL ERROR ON PARALLEL EXECUTION",
                    e);
        } catch (TimeOutException e) {
            Log.warning(this, "Parallel execution timeout " + e.getMessage()
                    + ". Finished processes will be processed.");
            // Only the finished providers fill their slots, and the others keep whatever the array
            // held before. The exception is not rethrown, so the caller returns normally with
            // partial answers.
            processResponses(responses, e.getResponses());
        } catch (MaximumLoadException e) {
            Log.warning(this, "Maximum load execution exceeded " + e.getMessage());
            throw new ProcessingException("MAXIMUM LOAD OF THREADS EXCEEDED", e);
        }

    }


    /**
     * Process for each response received.
     * 
     * @param responses
     * @param executionResponses
     */
    private void processResponses (Answer[] responses, List executionResponses)
    {
        for (int i = 0; i < executionResponses.size(); i++) {
            Response response = (Response) executionResponses.get(i);

            // A null entry means the receiver could not build a response, so that slot is left
            // untouched.
            if (response != null) {
                ParallelRequest originalRequest = (ParallelRequest) response
                        .getRequest().getRequest();

                // The slot comes from the index carried inside the echoed request, not from the
                // position in the list, because the two need not match.
                responses[originalRequest.getIndex()] = (Answer) response
                        .getResponse();
            }
        }

    }


    /**
     * Method injection of concurrent module sender
     * 
     * @param senderKey the senderKey for concurrent sender
     */
    public void setSenderKey (String senderKey)
    {
        this.m_senderKey = senderKey;
    }
}
