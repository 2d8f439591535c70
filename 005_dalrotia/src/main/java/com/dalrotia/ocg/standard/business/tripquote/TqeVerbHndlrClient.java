/*
 * Sends a trip-quote search to the TQE web service and returns either the converted reply or a map
 * holding an error message. getSearchResults checks its three input maps, reads a site parameter
 * to choose Metro or Axis transport, then passes a TQEConverter to process. process creates the
 * verb handler if none is held, converts the search options into a query, calls sendTQEQuery, and
 * then maps the reply or builds the error via prepareErrorOuput. The transport flag and the
 * handler are instance fields, so every call on one instance shares them, and process depends on
 * getSearchResults having set the flag first.
 */
package com.dalrotia.ocg.standard.business.tripquote;

import com.dalrotia.jcp.generated.aetb.pojos.TQESearchEntry;
import com.dalrotia.jcp.generated.aetb.pojos.TQESearchEntryResponse;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.webservices.tqe.TQECommand;
import com.dalrotia.ocg.standard.access.webservices.tqe.TQEMetroCommand;
import com.dalrotia.ocg.standard.access.webservices.tqe.TQEMetroVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.tqe.TQERequest;
import com.dalrotia.ocg.standard.access.webservices.tqe.TQEResponse;
import com.dalrotia.ocg.standard.business.riogrande.api.APIConverterInterface;
import com.dalrotia.ocg.standard.business.riogrande.api.TQEConverter;
import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.transform.XmlVisitor;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

public class TqeVerbHndlrClient {
	/** The TQE verbHandler (Axis or Metro) used to connect to webservice. */
	private VerbHandler m_AeTBVerbHandler = null;
	
	/** Whether the Metro verbHandler is used instead of the Axis one. */
	private boolean m_bUseMetroVerbHandler;
	
	
	/** Logger. */
	private static final Logger s_logger = LoggerFactory.getLogger(TqeVerbHndlrClient.class);

	/**
	 * Constructor
	 **/
	public TqeVerbHndlrClient() {
	}

	/**
	 * Returns null rather than throwing when any of the three maps is null. Only the exact,
	 * case-sensitive value "METRO" selects the Metro transport.
	 */
	public DataMap getSearchResults(DataMap apiSearchOptions, DataMap tqeSearchOptions, DataMap apiConnectionParams, SiteContext ctx) throws RgException {

		DataMap outputDM = null;

		// Check DataMap not null
		if (apiSearchOptions == null || tqeSearchOptions == null || apiConnectionParams == null) {
			s_logger.error("One of the Datamap objects are null");
			return outputDM;
		}
		
		// If reading the parameter throws, the flag keeps its earlier value, which is false on a
		// new instance, so the Axis handler is used.
		try {
			// Check with Axis or metro 
			m_bUseMetroVerbHandler = "METRO".equals(ctx.getStringParameter("SITE_TQE_CONNECTOR_MODE"));
		} catch (Exception exMetro) {
			// Mark this exception and proceed with normal Axis flow
			FunctionalLogger.log(this, 11
					, "TQE_AeTB",-1, 
					"Unable to read SITE_TQE_CONNECTOR_MODE, using Axis legacy implementation");
		}
		// Create TQEConverter
		APIConverterInterface apiConverter = new TQEConverter(ctx);

		return process(apiConverter, apiSearchOptions, tqeSearchOptions, apiConnectionParams);
	}

	private final DataMap process(APIConverterInterface apiConverter, DataMap apiSearchOptions, DataMap tqeSearchOptions, 
			DataMap apiConnectionParams) throws RgException {

		DataMap outputDM = null;

		// sendTQEQuery casts the handler to TQEMetroVerbHandler in Metro mode, so the handler's
		// kind must match the flag set by getSearchResults.
		try {
			//Check VerbHandler created (can be not null in case of retry)
			if (m_AeTBVerbHandler == null) {
				if (m_bUseMetroVerbHandler) {
					m_AeTBVerbHandler = new TQEMetroVerbHandler(apiConnectionParams);
				}
				else {
					m_AeTBVerbHandler = VerbHandlerFactory.getHandler(apiConnectionParams, "TQEVerbHandler");
				}
			}

			// Create query DataMap
			DataMap apiQueryDM = apiConverter.convertToAPIDataMap(apiSearchOptions);

			// Send mapped output to api
			DataMap tqeResultsDM = sendTQEQuery(apiQueryDM, tqeSearchOptions);

			// A null reply and a reply carrying an TQSE_Error_Information block both produce an
			// error-only output, and the converter is never called.
			if ( tqeResultsDM == null || (tqeResultsDM != null && tqeResultsDM.containsKey("TQSE_Error_Information")) ) {
				outputDM = new DataMap();
				prepareErrorOuput(tqeResultsDM, outputDM );    			
				return outputDM;   
			}    		    		    		
			else {
				// Map return value
				outputDM = apiConverter.convertFromAPIDataMap(tqeResultsDM);
				
				//Add timatic remark and flight index.
				outputDM.put("timaticRemarks", tqeResultsDM.getDataMap("TQS_Engine_SearchReply").getDataMap("timaticRemarks"));
				outputDM.put("flightIndex", tqeResultsDM.getDataMap("TQS_Engine_SearchReply").getAsDataList("flightIndex"));
			}
		} catch (ApiException ex) {
			// Every failure, checked or runtime, is wrapped in an RgException with the same
			// message, so callers only ever see that one type.
			throw new RgException("Problem with sending TQE webservice query", ex);

		} catch (RgException ex) {
			throw new RgException("Problem with sending TQE webservice query", ex);

		} catch (Exception ex) {
			throw new RgException("Problem with sending TQE webservice query", ex);

		} finally {
			// Release
			releaseVerbHandler();

		} // try-catch


		return outputDM;
	}

	private DataMap sendTQEQuery(DataMap queryMap, DataMap tqeSearchOptions) throws ApiException, CommandException, Exception
	{
		DataMap outMap = null;

		// The query map becomes the master pricer XML, while the TQE search XML is passed through
		// unchanged from TQE_XML_STRING.
		String masterPricerString = XmlVisitor.convertObjectToXml(queryMap);
		String tqeInformationString = tqeSearchOptions.getString("TQE_XML_STRING");

		if(m_bUseMetroVerbHandler)
		{
			//Invoke TQE data by metro verbHandler
			TQEMetroCommand cmd = new TQEMetroCommand((TQEMetroVerbHandler)m_AeTBVerbHandler);
			TQESearchEntry request = new TQESearchEntry();
			request.setXMLMasterPricerRequest(masterPricerString);
			request.setXMLSearchRequest(tqeInformationString);
			
			TQESearchEntryResponse response = (TQESearchEntryResponse) cmd.execute(request);
			
			XmlToDataMapParser xmlToDm = new XmlToDataMapParser();
			// The Metro reply comes back as an XML string and is parsed here into the same DataMap
			// form that the Axis path returns.
			outMap = xmlToDm.parser(response.getTQESearchEntryResult());
			
		}
		else
		{
			// Send query by Axis verbHandler
			TQECommand cmd = new TQECommand();
			TQERequest request = new TQERequest(masterPricerString, tqeInformationString);
			TQEResponse response = (TQEResponse)cmd.execute(request, m_AeTBVerbHandler);
			// A null Axis response leaves outMap null, which process treats as an error.
			if(response != null)
				outMap = response.getDataMapResponse();
		}

		return outMap;
	}


	private void releaseVerbHandler()
	{
		if(m_AeTBVerbHandler != null) {
			m_AeTBVerbHandler.release();
		}// release

	}// releaseVerbHandler

	/**
	 * Builds one error entry and appends it under LIST_MSG_API in dmOut. For example, when tqeDm
	 * is null, both fields stay null and the entry becomes TYPE "E", ERROR_NUMBER "110001" and the
	 * generic retry text.
	 */
	private void prepareErrorOuput(DataMap tqeDm, DataMap dmOut)
	{
		DataMap errorDM = new DataMap();

		String errMsg = null;
		String errNumber = null;

		if (tqeDm != null) {
			// When tqeDm is not null here, process has already checked that it contains
			// TQSE_Error_Information.
			errMsg = tqeDm.getDataMap("TQSE_Error_Information").getString("errorDescription");    		       	
			errNumber = tqeDm.getDataMap("TQSE_Error_Information").getString("errorNumber");
		}    	

		errorDM.put("TYPE", "E"); 
		// A blank value such as "  " is trimmed to empty and also falls back to the default
		// number.
		if (errNumber == null || errNumber.trim().equals(""))       	
			errNumber = "110001";	        	
		errorDM.put("ERROR_NUMBER", errNumber);

		if (errMsg == null || errMsg.trim().equals(""))
			errMsg = "Unknown problem with TQE webservice, please try again";
		errorDM.put("ERROR_TEXT", errMsg);        	

		dmOut.add("LIST_MSG_API", errorDM);
		s_logger.error(errMsg);
	}
}
