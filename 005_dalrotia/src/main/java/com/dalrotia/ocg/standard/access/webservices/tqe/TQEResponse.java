/*
 * Holds the DataMap that TQECommand parses from the engine's XML reply, exactly as given. The
 * final field fixes the reference, but the map itself can still be changed by whoever holds it.
 */
package com.dalrotia.ocg.standard.access.webservices.tqe;

import com.dalrotia.ocg.standard.access.SimpleAbstractResponse;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The reply of a trip quote engine search, read from its XML into a DataMap.
 */
public class TQEResponse extends SimpleAbstractResponse
{
	private final DataMap m_dataMapResponse;

	/**
	 * @param dataMapResponse the reply
	 */
	public TQEResponse(DataMap dataMapResponse)
	{
		m_dataMapResponse = dataMapResponse;
	}

	/**
	 * @return the reply
	 */
	public DataMap getDataMapResponse()
	{
		return m_dataMapResponse;
	}
}
