/*
 * Assembles an FQM mileage-calculation entry from an ordered list of route elements and runs it
 * through GetScreenQuery to obtain a DataMap. buildCommandString walks the elements in order. The
 * first departure opens the route, and each later element is checked for whether it starts where
 * the previous one ended. The last element's arrival closes the route, followed by the optional
 * date. buildCrypticCommand stores the result in m_command on every call, and getCrypticCommand
 * returns that value.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.query;

import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusCrypticGlobalRoutingIndicatorMapper;
import com.dalrotia.ocg.standard.access.cryptic.GetScreenQuery;
import com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation.MileageCalculationRequest;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MileageCalculationQueryBuilder {

	/** The cryptic command buffer.*/
	protected   String m_command = null;

	/**
	 * @return The crytic command.
	 */
	public String getCrypticCommand() {
		return m_command;
	}


	/**
	 * build the crytpic command of the operation.
	 * 
	 * @param request
	 * @return String
	 */
	protected String buildCrypticCommand(MileageCalculationRequest request){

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
	public DataMap processRequest( MileageCalculationRequest request )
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
	private StringBuffer buildCommandString(MileageCalculationRequest request){

		StringBuffer command = new StringBuffer();

		if (request!=null){

			int nbOfElements = request.getNumberOfRequestedElement();
			// A null request or a count of zero or less yields an empty command.
			if(nbOfElements > 0){
				String departureLocationCode = null;
				String arrivalLocationCode = null;
				String airlineCode = null;
				String globalIndicator = null;

				command.append("FQM");
				departureLocationCode = request.getDepartureLocationCode(0);
				command.append(" " + departureLocationCode);
				airlineCode = request.getAirlineCode(0);
				// The mapper turns the element's enum into the routing indicator text; a null
				// result means no /V qualifier is written.
				globalIndicator = AmadeusCrypticGlobalRoutingIndicatorMapper.
				getGlobalDirectionIndicatorFromEnum(request.getGlobalIndicatorEnum(0));

				if(airlineCode!=null && airlineCode.length()>0)
				{
					command.append("/A" +airlineCode);
				}
				// Adjacent cities replace the routing qualifier with " --"; otherwise /V is added
				// only when an indicator exists.
				if(!request.isAdjacentCities(0)){
					if(globalIndicator!=null)
					{
						command.append("/V" +globalIndicator);
					}
				}
				else
				{
					command.append(" --");
				}

				// Each element's departure is compared case-insensitively with the previous
				// element's arrival. A match writes only that city. A mismatch writes the previous
				// arrival, the ** surface marker, then the new departure.
				for(int index = 1;index < nbOfElements; index++)
				{
					String selectedDepartureLocationCode = request.getArrivalLocationCode(index-1);
					String nextDepartureLocationCode = request.getDepartureLocationCode(index);
					if(selectedDepartureLocationCode.equalsIgnoreCase(nextDepartureLocationCode))
					{
						command.append(" " + nextDepartureLocationCode);
						airlineCode = request.getAirlineCode(index);
						globalIndicator = AmadeusCrypticGlobalRoutingIndicatorMapper.
						getGlobalDirectionIndicatorFromEnum(request.getGlobalIndicatorEnum(index));

						if(airlineCode!=null && airlineCode.length()>0)
						{
							command.append("/A" +airlineCode);
						}
						if(!request.isAdjacentCities(index)){
							if(globalIndicator!=null)
							{
								command.append("/V" +globalIndicator);
							}
						}
						else
						{
							command.append(" --");
						}
					}
					else
					{
						// surface segment between the previous arrival and the next departure
						command.append(" " + selectedDepartureLocationCode + " **");
						command.append(" " + nextDepartureLocationCode);
						airlineCode = request.getAirlineCode(index);
						globalIndicator = AmadeusCrypticGlobalRoutingIndicatorMapper.
						getGlobalDirectionIndicatorFromEnum(request.getGlobalIndicatorEnum(index));

						if(airlineCode!=null && airlineCode.length()>0)
						{
							command.append("/A" +airlineCode);
						}
						if(!request.isAdjacentCities(index)){
							if(globalIndicator!=null)
							{
								command.append("/V" +globalIndicator);
							}
						}
						else
						{
							command.append(" --");
						}
					}
				}

				// Example: NCE to PAR with airline AF, then ORY to NYC with no airline or
				// indicator, gives FQM NCE/AAF PAR ** ORY NYC.
				arrivalLocationCode = request.getArrivalLocationCode(nbOfElements-1);
				command.append(" " + arrivalLocationCode);
				Date date = request.getDate();
				if(date!=null)
				{
					SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMMyy");
					// The date is preceded by a space and a slash; ddMMMyy uses the default
					// locale's month abbreviation.
					command.append(" /" +dateFormat.format(date));
				}
			}
		}
		return command;			
	}
}
