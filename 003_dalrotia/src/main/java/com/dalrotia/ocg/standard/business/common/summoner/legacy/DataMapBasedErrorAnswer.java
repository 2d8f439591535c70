/*
 * Error answer that passes the ErrorList to ErrorAnswer and also holds the input and output
 * DataMaps exactly as given, so callers can read both back.
 */
package com.dalrotia.ocg.standard.business.common.summoner.legacy;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.common.summoner.ErrorAnswer;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DataMapBasedErrorAnswer extends ErrorAnswer {
	private DataMap m_input;
	private DataMap m_output;
	public DataMapBasedErrorAnswer(ErrorList errorList,DataMap input, DataMap output) {
		super(errorList);
		m_input = input;
		m_output = output;
	}
	public DataMap getInput() {
		return m_input;
	}
	public DataMap getOutput() {
		return m_output;
	}
}
