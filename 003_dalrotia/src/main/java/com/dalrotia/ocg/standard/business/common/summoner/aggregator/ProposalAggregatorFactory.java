package com.dalrotia.ocg.standard.business.common.summoner.aggregator;

/**
 * 
 * This interface defines means to get the merge document to be used when
 * joining business element results from different servers
 */
public interface ProposalAggregatorFactory {

	/**
	 * @param processType 
	 * @return new document pipeline
	 */
	public ProposalAggregator newAggregator(String processType);
}
