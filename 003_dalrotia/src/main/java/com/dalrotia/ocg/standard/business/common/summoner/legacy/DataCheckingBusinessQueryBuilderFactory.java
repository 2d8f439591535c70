/*
 * Makes DataCheckingBusinessQueryBuilder the default; with only the implicit constructor there is
 * no data source, so every lookup yields a new one.
 */
package com.dalrotia.ocg.standard.business.common.summoner.legacy;

import com.dalrotia.ocg.standard.business.common.summoner.converter.BusinessQueryBuilder;
import com.dalrotia.ocg.standard.business.common.summoner.factory.BusinessQueryBuilderFactory;

public class DataCheckingBusinessQueryBuilderFactory extends BusinessQueryBuilderFactory {
	protected BusinessQueryBuilder getDefaultBuilder() {
		return new DataCheckingBusinessQueryBuilder();
	}

}
