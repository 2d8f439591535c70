package com.dalrotia.ocg.standard.business.fare.awardquotation.process;

import com.dalrotia.ocg.standard.access.Response;

/**
 * Task response of an upgrade quotation command.
 */

class UpgradeQuotationTaskResponse extends AwardQuotationTaskResponse {
	private static final long serialVersionUID = 1L;

	/**
	 * @param throwable Throwable
	 */
	public UpgradeQuotationTaskResponse(Throwable throwable) {
		super(throwable);
	}
	/**
	 * @param responseObject Response
	 */
	public UpgradeQuotationTaskResponse(Response responseObject) {
		super(responseObject);
	}

	/**
	 * UpgradeQuotationTaskRequest.process uses this constructor to pass on the command's response
	 * and exception together.
	 */
	public UpgradeQuotationTaskResponse(Response responseObject, Throwable throwable) {
		super(responseObject, throwable);
	}
}
