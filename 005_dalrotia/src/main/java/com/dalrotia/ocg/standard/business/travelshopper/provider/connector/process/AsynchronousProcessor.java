/*
 * Sends asynchronous requests and later checks them by token: send pairs each request with a
 * Serializable token, check turns those pairs into responses keyed by the same pair, and release
 * frees what the processor holds for a ProcessorContext.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process;

import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.callback.CallbackTarget;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.AsynchronousRequest;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.AsynchronousResponse;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public interface AsynchronousProcessor {

	List<Pair<AsynchronousRequest,Serializable>> send(Collection<AsynchronousRequest> requests, CallbackTarget receiver, ProcessorContext context) throws ProcessException;

	/**
	 * Processor passes, in one list, both the tokens returned by send and the tokens rebuilt from
	 * polling inputs.
	 */
	List<Pair<Pair<AsynchronousRequest, Serializable>, AsynchronousResponse>> check(List<Pair<AsynchronousRequest,Serializable>> tokens, ProcessorContext context) throws ProcessException;

	void release(ProcessorContext context);
	
}
