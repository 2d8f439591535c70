/*
 * Runs a mileage calculation as a cryptic screen command. buildRequest turns the request into a
 * query DataMap through MileageCalculationQueryBuilder and stores the cryptic command text that
 * builder reports. buildResponse wraps the reply in a MileageCalculationResponseImpl, and execute
 * narrows the inherited result to the interface type. The command text is instance state, so it
 * reflects only the latest request this object built.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.cryptic.fare.query.MileageCalculationQueryBuilder;
import com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation.MileageCalculationCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation.MileageCalculationRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation.MileageCalculationResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>
 * Title: MileageCalculationCommandImpl
 * </p>
 */
public class MileageCalculationCommandImpl extends CrypticCommand
		implements MileageCalculationCommand {

	/**
	 * command
	 */
	String m_command;
	
	/**
	 * Build the request
	 * 
	 * @param request
	 * @param vh
	 * @return
	 * @throws FunctionalException
	 * 
	 */
	protected DataMap buildRequest(Request request, VerbHandler vh)
			throws FunctionalException {
		
		MileageCalculationQueryBuilder query = new MileageCalculationQueryBuilder();
		DataMap dm = query.processRequest((MileageCalculationRequest) request);
		// Kept in the field so getCrypticCommand can report the entry built for this request.
		m_command = query.getCrypticCommand();
		
		return dm;
	}

	/**
	 * Build the response
	 * 
	 * @param dmOut
	 * @param vh
	 * @return
	 * @throws FunctionalException
	 * 
	 */
	protected Response buildResponse(DataMap dmOut,
			VerbHandler vh) throws FunctionalException {
		
		return new MileageCalculationResponseImpl( "Cryptic_GetScreen_Reply", dmOut, vh );
	}
		
	/**
	 * Execute
	 * 
	 * @param request
	 * @param verbHandler
	 * @return
	 * @throws CommandException
	 * 
	 */
	@Override
	public MileageCalculationResponse execute( MileageCalculationRequest request, VerbHandler verbHandler )
			throws CommandException {
		
		// This cast holds because buildResponse always creates a MileageCalculationResponseImpl,
		// which implements MileageCalculationResponse.
		return( ( MileageCalculationResponse ) super.execute( request, verbHandler ) );
	}
	
	/**
	 * Get cryptic command
	 * @return
	 */
	@Override
	public String getCrypticCommand() {
		// Stays null until buildRequest has run on this instance.
		return m_command;
	}
}
