/*
 * Runs an award calendar lookup either as one call or, for cabin codes -4 and -5, as three calls
 * with cabins -1, -2 and -3 whose results are merged into one response. buildRequest fills the
 * request array and returns no data map. executeAPI then fills a response array of the same
 * length, through AwardCalendarParallelProcess or one by one through
 * AwardCalendarSingleCabinCommandImpl. buildResponse rethrows a stored functional error, or
 * returns the single response or the merged one. The three steps share state only through the
 * instance fields, so they must run in that order on the same instance.
 */
package com.dalrotia.ocg.standard.access.powered.air.awardcalendar;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.implementation.air.award.AwardCalendarRequestImpl;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarCommand;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarRequest;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarResponse;
import com.dalrotia.ocg.standard.access.powered.PoweredCommand;
import com.dalrotia.ocg.standard.access.powered.air.awardcalendar.concurrent.AwardCalendarParallelProcess;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class AwardCalendarCommandImpl extends PoweredCommand implements AwardCalendarCommand {
	/**
	 * Requests, one per cabin call.
	 */
	private AwardCalendarRequestImpl[] m_awardRequests;

	/**
	 * Responses, one per cabin call.
	 */
	private AwardCalendarResponse[] m_awardResponses;

	/**
	 * A possible functional exeception (exceptions otherwise thrown in execute).
	 */
	private FunctionalException m_fe;

	/**
	 * Indicate if parallel execution or sequential one.
	 */
	private boolean m_bAllowParallel;

	/**
	 * Verbhandler configuration.
	 */
	private DataMap m_dmVHConfiguration;

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.powered.PoweredCommand#buildRequest(com.dalrotia.ocg.standard.access.Request, com.dalrotia.ocg.util.api.VerbHandler)
	 */
	@Override
	protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
		// Any request that is not an AwardCalendarRequestImpl fails here with a
		// ClassCastException.
		AwardCalendarRequestImpl awardRequest = (AwardCalendarRequestImpl)request;

		// -4: one call per cabin in sequence, -5: one call per cabin in parallel
		if (awardRequest.getCabin() == -4 
		 || awardRequest.getCabin() == -5) {
			// The parallel flag is written only in this branch, where cabin is -4 or -5.
			m_bAllowParallel = (awardRequest.getCabin() == -5);
			m_dmVHConfiguration = awardRequest.getVerbHandlerConfiguration();
			
			m_awardRequests = new AwardCalendarRequestImpl[3];
			m_awardRequests[0] = awardRequest;
			// Both copies are taken while the original still carries -4 or -5, and the lines below
			// then overwrite the cabin on each request.
			m_awardRequests[1] = awardRequest.getACopy();
			m_awardRequests[2] = awardRequest.getACopy();
			
			// Array positions matter: buildResponse uses the cabin -1 response at index 0 as the
			// merge base and merges indexes 1 and 2 into it.
			m_awardRequests[0].setCabin(-1);
			m_awardRequests[1].setCabin(-2);
			m_awardRequests[2].setCabin(-3);
		}
		else {
			// no need to copy the original request
			m_awardRequests = new AwardCalendarRequestImpl[1];
			m_awardRequests[0] = awardRequest;
		}
		// No data map is built here, because each cabin call builds its own message.
		return null;
	}


	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.powered.PoweredCommand#executeAPI(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.util.api.VerbHandler)
	 */
	@Override
	protected DataMap executeAPI(DataMap dmIn, VerbHandler vh) throws TechnicalException {
		// The response array has one slot per request, so it holds either 1 or 3 entries.
		m_awardResponses = new AwardCalendarResponse[m_awardRequests.length];
		try {
			if (m_bAllowParallel) {
				AwardCalendarParallelProcess parallelProcess = new AwardCalendarParallelProcess(m_dmVHConfiguration, m_awardRequests);	
				// processInParallel writes its results into the array that is passed in.
				parallelProcess.processInParallel(m_awardResponses);
			}
			else 
				sendInSequence(vh);
		} catch (FunctionalException fe) {
			// The functional error is kept rather than thrown, and buildResponse rethrows it.
			m_fe = fe;
		} catch (CommandException ce) {
			// Any other CommandException is wrapped in a TechnicalException with message codes 2
			// and -1.
			throw new TechnicalException(new Message(2, -1, "Unexpected CommandException"), ce);
		}
		
		return null;
	}


	/**
	 * Sends the requests one after another.
	 * @param vh
	 * @throws CommandException
	 */
	private void sendInSequence(VerbHandler vh)
			throws CommandException {
		// One single-cabin command serves every request in turn, and each call uses the same verb
		// handler.
		AwardCalendarSingleCabinCommandImpl cmd = new AwardCalendarSingleCabinCommandImpl(); 
		for (int i=0; i< m_awardRequests.length; i++) 
			m_awardResponses[i] =cmd.execute(m_awardRequests[i], vh);
	}


	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.powered.PoweredCommand#buildResponse(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.util.api.VerbHandler)
	 */
	@Override
	protected Response buildResponse(DataMap dataMap, VerbHandler verbHandler) throws FunctionalException {
		if (m_fe != null) 
			throw m_fe;
		
		// A length of 1 means the request was not split, so that response is returned as is.
		if (m_awardResponses.length ==1)
			return m_awardResponses[0]; // no merge to do
		else {
			// The merged response starts from the bounds of the cabin -1 response. mergeResponses
			// throws a FunctionalException if either of the other responses has no bounds or a
			// different bound count.
			AwardCalendarResponseImpl response = new AwardCalendarResponseImpl(m_awardResponses[0]);
			response.mergeResponses(m_awardResponses[1], m_awardResponses[2]);
			
			return response;
		}
	}


	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarCommand#execute(com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarRequest, com.dalrotia.ocg.util.api.VerbHandler)
	 */
	@Override
	public AwardCalendarResponse execute(AwardCalendarRequest awardCalendarRequest, VerbHandler verbHandler) throws CommandException {
		// The cast holds because buildResponse only returns AwardCalendarResponse objects.
		return (AwardCalendarResponse) super.execute(awardCalendarRequest, verbHandler);
	}
}
