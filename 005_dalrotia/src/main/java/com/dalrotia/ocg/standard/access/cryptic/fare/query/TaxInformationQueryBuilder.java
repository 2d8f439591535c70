/*
 * Maps a tax information request to a single FQN entry and runs it through GetScreenQuery for a
 * DataMap. buildCommandString branches on the function type and then on the tax code.
 * buildCrypticCommand rebuilds m_command on each call, and getCrypticCommand returns that value.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.query;

import com.dalrotia.ocg.standard.access.cryptic.GetScreenQuery;
import com.dalrotia.ocg.standard.access.interfaces.fare.taxinformation.TaxInformationRequest;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TaxInformationQueryBuilder {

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
	protected String buildCrypticCommand(TaxInformationRequest request){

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
	public DataMap processRequest( TaxInformationRequest request )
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
	private StringBuffer buildCommandString(TaxInformationRequest request){

		StringBuffer command = new StringBuffer();
		String locationCode = null;
		String taxCode = null;
		String countryCode = null;
		String functionTypeCode = null;

		if (request!=null){
			functionTypeCode = request.getFunctionTypeCode();
			countryCode = request.getCountryCode();

			// Function types are compared case-insensitively; any type other than PSC or TAX, or a
			// null request, leaves the command empty.
			if("PSC".equalsIgnoreCase(functionTypeCode)){
				// A null country code is appended as the text "null".
				command.append("FQNPSC/" + countryCode);
			}
			else{
				if("TAX".equalsIgnoreCase(functionTypeCode)){
					taxCode = request.getTaxCode();
					locationCode = request.getLocationCode();

					// Without a tax code, the country code takes precedence over the location
					// code; if both are null, nothing is written.
					if(taxCode == null){
						if(countryCode != null){
							command.append("FQNTAX/" + countryCode);
						}
						else{if(locationCode != null){
							command.append("FQNTAX/" + locationCode);
						}
						}
					}
					else{
						// A two-letter tax code is qualified by the country when one is given, so
						// country FR and code XX give FQNTAX/FR/XX, and without a country
						// FQNTAX/XX.
						if(taxCode.length() == 2){
							if(countryCode != null){
								command.append("FQNTAX/" + countryCode + "/" + taxCode);
							}
							else{
								command.append("FQNTAX/" +taxCode);
							}
						}
						else{
							// Longer codes other than GST or DOM produce no command, and DOM is
							// written in the letter case the caller supplied.
							if("GST".equalsIgnoreCase(taxCode)){
								command.append("FQNGST/"+ countryCode);
							}
							else{
								if("DOM".equalsIgnoreCase(taxCode)){
									command.append("FQN" + " " +countryCode+"/"+taxCode);
								}
							}
						}
					}
				}
			}

		}
		return command;
	}
}
