/*
 * Builds an FQX excess-baggage entry from a request and runs it through GetScreenQuery to get a
 * DataMap. Each call to buildCrypticCommand rebuilds m_command from the request it is given, and
 * getCrypticCommand returns whatever the last call stored.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.query;

import com.dalrotia.ocg.standard.access.cryptic.GetScreenQuery;
import com.dalrotia.ocg.standard.access.interfaces.fare.excessbaggagerates.ExcessBaggageRatesRequest;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExcessBaggageRatesQueryBuilder {
	
	/** The cryptic command buffer.*/
	protected   String m_command = null;
	
	/**
	 * @return The crytic command.
	 */
	public String getCrypticCommand() {
		return m_command;
	}

	
	protected String buildCrypticCommand(ExcessBaggageRatesRequest request){
		StringBuffer stringBufferCommand = new StringBuffer();
		stringBufferCommand.append(buildCommandString(request));
		m_command = stringBufferCommand.toString();
		return m_command;
	}


	/**
	 * holds the request parameters and the transaction query.
	 * 
	 * @param request
	 * @return DataMap
	 */
	public DataMap processRequest( ExcessBaggageRatesRequest request )
	{
		String command = buildCrypticCommand(request);
		return GetScreenQuery.newGetScreenQuery(command).getDataMap();
	}
	
	/**
	 * Build the command String from options
	 * 
	 * @param request
	 * @return StringBuffer
	 */
	private StringBuffer buildCommandString(ExcessBaggageRatesRequest request){
		
		StringBuffer command = new StringBuffer();
		
		// A null request yields an empty command, which processRequest still passes to
		// GetScreenQuery.
		if (request!=null){
			
			command.append("FQX");			
			// Departure and arrival codes are joined with no separator, so NCE and PAR give FQX
			// NCEPAR.
			command.append(" " + request.getDepartureLocationCode()+request.getArrivalLocationCode());
				
			Date date = request.getDate();
			Double weight = request.getWeight();
			String airlineCode = request.getAirlineCode();
            
            if(date!=null)
            {
                // The ddMMMyy pattern takes the month abbreviation from the default locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMMyy");
                command.append("/" +dateFormat.format(date));
            }
            if(weight!=null)
            {
            	// One decimal place is always printed, so a weight of 20 becomes /20.0; the
            	// decimal separator follows the default locale.
            	DecimalFormat decFormat= new DecimalFormat("0.0");
                command.append("/" +decFormat.format(weight));
            }
            // An empty airline code is skipped just like a null one; with weight 20 and airline AF
            // the example above ends FQX NCEPAR/20.0/AF.
            if(airlineCode!=null && airlineCode.length()>0)
            {
                command.append("/" +airlineCode);
            }
		}
	    return command;			
	}
}
