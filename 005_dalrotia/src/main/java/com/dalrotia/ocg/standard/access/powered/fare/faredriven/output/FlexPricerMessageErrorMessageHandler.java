package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.MessageErrorMessageHandler;

public class FlexPricerMessageErrorMessageHandler extends
		MessageErrorMessageHandler {

	/**
	 * Builds a message for a non-negative error id, returns null otherwise.
	 */
	@Override
	protected Message createSpecificMessage(int errorId, String msg) {
		Message message = null;
		// Zero passes; only ids below zero yield no message.
		if (errorId >= 0)
			message = new Message(1,
					errorId, msg);
		return message;
	}
}
