/*
 * Contract for turning a validated query into the query used by business processing, given the
 * shared processing context.
 */
package com.dalrotia.ocg.standard.business.common.summoner.converter;

import com.dalrotia.ocg.standard.business.common.summoner.ProcessingContext;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingException;
import com.dalrotia.ocg.standard.business.common.summoner.Query;

public interface BusinessQueryBuilder {
	public Query convert(ProcessingContext context, Query query) throws ProcessingException;
}
