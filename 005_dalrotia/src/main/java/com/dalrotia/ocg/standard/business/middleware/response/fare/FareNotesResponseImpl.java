package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * FareNotesResponse
 */
public class FareNotesResponseImpl extends AbstractServiceResponseImpl implements FareNotesResponse {
	
	/** Internal storage for the output object */
	private DataMap m_outputDataMap = null;
	
	/**
	 * @param outputDataMap
	 * @param errorList
	 */
	public FareNotesResponseImpl(DataMap outputDataMap, ErrorList errorList) {
		// The base class receives null, and the data map is held only here. Use getDataMap to read
		// it.
		super(null, errorList);
		m_outputDataMap = outputDataMap;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.response.fare.FareNotesResponse#getDataMap()
	 */
	@Override
	public DataMap getDataMap() {
		return m_outputDataMap;
	}
	
	/**
	 * Set the output Object
	 * @param output the object to set
	 */
	public void setOutput(DataMap output){
		// Replaces the map returned by getDataMap. The base class output is not touched.
		m_outputDataMap = output;
	}
}
