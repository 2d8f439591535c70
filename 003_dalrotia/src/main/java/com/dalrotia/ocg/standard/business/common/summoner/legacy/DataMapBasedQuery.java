/*
 * Query that wraps a DataMap by reference; DataCheckingValidator accepts only this type and reads
 * the map through getSourceMap.
 */
package com.dalrotia.ocg.standard.business.common.summoner.legacy;

import com.dalrotia.ocg.standard.business.common.summoner.Query;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DataMapBasedQuery implements Query {
	private DataMap m_sourceMap;

	public DataMapBasedQuery(DataMap sourceMap) {
		m_sourceMap = sourceMap;
	}

	public DataMap getSourceMap() {
		return m_sourceMap;
	}
}
