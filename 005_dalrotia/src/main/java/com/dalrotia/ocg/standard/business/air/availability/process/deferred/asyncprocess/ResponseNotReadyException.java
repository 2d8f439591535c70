/*
 * Technical exception that can carry a list of responses; only the list constructor stores it, so
 * after the message constructor getResponses returns null.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.deferred.asyncprocess;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;

import java.util.List;

public class ResponseNotReadyException extends TechnicalException
{
	private static final long serialVersionUID = 1L;
	private List m_responses;
	
	public ResponseNotReadyException(List responses)
	{
		super(new Message());
		m_responses = responses;
	}
	
	public ResponseNotReadyException(Message message)
	{
		super(message);
	}

	public List getResponses()
	{
		return m_responses;
	}

}
