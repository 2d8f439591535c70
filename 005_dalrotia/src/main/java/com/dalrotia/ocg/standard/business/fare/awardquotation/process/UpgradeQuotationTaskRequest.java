/*
 * Runs one upgrade quotation request as a task. It builds an upgrade quotation command from the
 * request and context, runs it through the inherited process step, and repackages the result as an
 * upgrade quotation task response.
 */
package com.dalrotia.ocg.standard.business.fare.awardquotation.process;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.business.fare.awardquotation.command.UpgradeQuotationCommand;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.util.concurrent.task.TaskResponse;

/**
 * Task request running an upgrade quotation command.
 */

class UpgradeQuotationTaskRequest extends AwardQuotationTaskRequest {
	
	private static final long serialVersionUID = 1L;

	public UpgradeQuotationTaskRequest(Request requestObject, int requestIndex, CommandContext commandCtx, boolean parallelize) {
		super(requestObject, requestIndex, commandCtx, parallelize);
	}

	public TaskResponse process() {
		UpgradeQuotationCommand command = new UpgradeQuotationCommand(request, commandCtx);
		// The cast assumes process returns an AwardQuotationTaskResponse; any other TaskResponse
		// type would throw ClassCastException here.
		AwardQuotationTaskResponse rs = (AwardQuotationTaskResponse) process(command);
		// Both the response and the exception are carried over, so a failed command still reaches
		// the caller as a task response.
		return new UpgradeQuotationTaskResponse(rs.getResponse(), rs.getException());
	}
	
}
