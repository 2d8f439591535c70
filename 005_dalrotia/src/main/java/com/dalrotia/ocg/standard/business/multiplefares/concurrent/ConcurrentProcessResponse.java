package com.dalrotia.ocg.standard.business.multiplefares.concurrent;

import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.Response;

/**
 * The class ConcurrentProcessResponse is the response processor
 * passed to the sender when executing the multiple fares requests
 */
public class ConcurrentProcessResponse implements ProcessResponse
{
	 /**
	 * ConcurrentProcessResponse Constructor
	 */
    public ConcurrentProcessResponse ()
    {};

	/**
	 * @param response
	 * does nothing with the response
	 */
	public void process(Response response) {
		
	}
}
