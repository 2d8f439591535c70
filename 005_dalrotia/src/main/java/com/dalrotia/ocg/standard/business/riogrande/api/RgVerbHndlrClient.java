package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.api.subsequentquery.RgAPIv2NewResultsConverter;
import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.api.XMLToDataMapBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

/**
 * A special class to do all the necessary steps to successfully retrieve API
 * search results and to release all the resources the API needed. It serves as
 * facade like class for the API Search.
 * 
 */
public class RgVerbHndlrClient
{
	/**
	 * Obtained on each process call, then released and cleared in the finally block of that call.
	 */
	private VerbHandler m_verbHandler = null;

	/**
	 * Instantiates a new rg verb hndlr client.
	 */
	public RgVerbHndlrClient()
	{
	}

	/**
	 * Retrieve all the search results mainly using the API search mechanism.
	 * 
	 * @param apiSearchOptions
	 *            a Datamap containing entries from the search to be done
	 * @param apiConnectionParams
	 *            the api connection params
	 * @return the search results
	 * @throws RgException
	 *             the rg exception
	 */
	public DataMap getSearchResults(DataMap apiSearchOptions, DataMap apiConnectionParams) throws RgException
	{
		DataMap outputDM = null;
		// Both maps are required. Otherwise the error is logged and null is returned without an
		// exception.
		if (apiSearchOptions != null && apiConnectionParams != null)
		{
			APIConverterInterface apiConverter = new RgAPIv2Converter();
			outputDM = process(apiConverter, apiSearchOptions, apiConnectionParams);
		}
		else
		{
			Log.error(this, "One of the Datamap objects are null");
		}

		return outputDM;
	}

	/**
	 * Process the query using the given APIResultConverter object.
	 * 
	 * @param apiConverter
	 *            the api converter
	 * @param apiSearchOptions
	 *            the api search options
	 * @param apiConnectionParams
	 *            the api connection params
	 * @return the data map
	 * @throws RgException
	 *             the rg exception
	 */
	private final DataMap process(APIConverterInterface apiConverter, DataMap apiSearchOptions, DataMap apiConnectionParams) throws RgException
	{
		DataMap outputDM = null;
		try
		{
			if (m_verbHandler == null)
			{
				// This changes the caller's own connection map, and only when a handler is being
				// created.
				apiConnectionParams.put("FullORGLogin", true);
				m_verbHandler = VerbHandlerFactory.getHandler(apiConnectionParams, "AmadeusVerbHandler");
			}

			// Convert
			DataMap apiQueryDM = apiConverter.convertToAPIDataMap(apiSearchOptions);

			// Send the query to the API
			DataMap apiResultsDM = sendAPIQuery(apiQueryDM);
			// Process the results
			outputDM = apiConverter.convertFromAPIDataMap(apiResultsDM);

		}
		catch (ApiException ex)
		{
			// All three branches wrap with the same message and keep the original exception as
			// cause, so callers only ever see RgException.
			throw new RgException("Problem with sending API query", ex);
		}
		catch (RgException ex)
		{
			throw new RgException("Problem with sending API query", ex);
		}
		catch (Exception ex)
		{
			throw new RgException("Problem with sending API query", ex);
		}
		finally
		{
			// Runs on success and on every failure, including failures inside the converters.
			releaseVerbHandler();
		}
		return outputDM;
	}

	/**
	 * Gets the new search results.
	 * 
	 * @param apiSearchOptions
	 *            the api search options
	 * @param apiConnectionParams
	 *            the api connection params
	 * @param previousResults
	 *            the previous results
	 * @param previousInvolvedAirlines
	 *            the previous involved airlines
	 * @return the new search results
	 * @throws RgException
	 *             the rg exception
	 */
	public DataMap getNewSearchResults(DataMap apiSearchOptions, DataMap apiConnectionParams, DataMap previousResults, DataList previousInvolvedAirlines)
			throws RgException
	{
		DataMap outputDM = null;
		APIConverterInterface apiConverter = new RgAPIv2NewResultsConverter(previousResults, previousInvolvedAirlines);
		// Unlike getSearchResults, null arguments are not checked before process is called.
		outputDM = process(apiConverter, apiSearchOptions, apiConnectionParams);
		return outputDM;
	}

	/**
	 * Sends the query to the API.
	 * 
	 * @param queryMap
	 *            the data to be sent to the API
	 * @return the results of the query
	 * @throws ApiException
	 *             the api exception
	 */
	private DataMap sendAPIQuery(DataMap queryMap) throws ApiException
	{
		XMLToDataMapBackendCommand cmd;
		DataMap outMap = null;
		try
		{
			cmd = new XMLToDataMapBackendCommand(m_verbHandler, queryMap, new XmlToDataMapParser(true, false, false, false, true, false, false));
		}
		catch (TransformationException e)
		{
			// A failure to build the command becomes ApiException here, and process wraps it again
			// as RgException.
			throw new ApiException("Error while sending the query to the API server", e);
		}

		cmd.execute();

		// Read only after execute has run the query over m_verbHandler.
		outMap = cmd.getDataMapResponse();

		return outMap;
	}

	/**
	 * Release verb handler.
	 * 
	 */
	private void releaseVerbHandler()
	{
		// The handler stays null when process failed before or inside the factory call.
		if (m_verbHandler != null)
		{
			m_verbHandler.release();
			m_verbHandler = null;
		}
	}
}
