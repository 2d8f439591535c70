package com.dalrotia.ocg.standard.business.fare.awardquotation.process;

import com.dalrotia.cdp.framework.logging.TrxIdFactory;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.awardquotation.command.AwardQuotationCommand;
import com.dalrotia.ocg.standard.business.fare.pricing.command.Command;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.concurrent.task.TaskRequest;
import com.dalrotia.ocg.util.concurrent.task.TaskResponse;
import com.dalrotia.ocg.util.tracecontext.TraceContextManager;

/**
 * This class provides the necessary data to create a commandContext and builds the commands.
 */

class AwardQuotationTaskRequest implements TaskRequest {

    private static final long serialVersionUID = 1L;

    protected Request request;

    protected int requestIndex;

    protected boolean parallelize;

    protected CommandContext commandCtx;



    public AwardQuotationTaskRequest(Request request, int requestIndex, CommandContext commandCtx,
        boolean parallelize) {
        super();

        this.request = request;
        this.requestIndex = requestIndex;
        this.parallelize = parallelize;
        // Each task works on its own copy of the command context.
        this.commandCtx = new CommandContext(commandCtx.getSiteContext(), commandCtx.getVerbHandlers(),
            commandCtx.getDecodeCache());

        // Runs when the task is created, not when it is processed. Transaction id "T" with index 2
        // becomes "T-2".
        if (parallelize) {
            // retrieve the transaction ID from the trace context manager
            TraceContextManager tcm = TraceContextManager.getInstance();
            if (tcm != null) {
                // append a suffix to the original transaction ID to distinguish
                // the logs of the threads running the subrequests.
                TrxIdFactory.setCurrentTrxId(tcm.getSessionId(), tcm.getLoginName(), tcm.getSiteCode(),
                    tcm.getTransactionId() + "-" + requestIndex);
            } else {
                // Without a trace context, the current time in milliseconds serves as the session
                // id and the index alone as the transaction id.
                TrxIdFactory.setCurrentTrxId(String.valueOf(System.currentTimeMillis()), null, null,
                    String.valueOf(requestIndex));
            }
        }
    }

    /**
     * Always runs an AwardQuotationCommand. process(Command) accepts any other Command working on
     * the same request and context.
     */
    @Override
    public TaskResponse process() {
        AwardQuotationCommand command = new AwardQuotationCommand(request, commandCtx);
        return process(command);
    }

    /**
     * Every exception, including one from getting the verb handler, is kept in the task response
     * instead of being thrown. buildResponse is where it surfaces.
     */
    public TaskResponse process(Command command) {
        TaskResponse taskResponse = null;
        try {
            // Get the verbHandler
            VerbHandler vh = commandCtx.getVerbHandler(command.getVerbHandlerType(), command
                .getVerbHandlerParameters());

            // Execute the command
            Response accessResponse = command.execute(vh);

            // Create the entity response
            taskResponse = new AwardQuotationTaskResponse(accessResponse);
        } catch (Exception exception) {
            taskResponse = new AwardQuotationTaskResponse(exception);
        }
        return taskResponse;
    }
}
