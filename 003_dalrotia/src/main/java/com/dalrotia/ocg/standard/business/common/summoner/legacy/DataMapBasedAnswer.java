/*
 * Answer that carries a response DataMap, stored as passed and returned by getResponse.
 */
package com.dalrotia.ocg.standard.business.common.summoner.legacy;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class DataMapBasedAnswer implements DataMapResponseBasedAnswer {

	private DataMap m_response;

	public DataMapBasedAnswer(DataMap response) {
		m_response = response;
	}

	public DataMap getResponse() {
		return m_response;
	}
}
