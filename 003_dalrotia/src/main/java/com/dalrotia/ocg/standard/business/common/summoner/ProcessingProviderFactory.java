package com.dalrotia.ocg.standard.business.common.summoner;

/**
 * Data model defining Page searching object factory, e.g. the one searching for
 * all componets that are on the page and necessary for building the model in
 * the search page.
 * <P>
 * The factory itself must return concrete class, since it is not things like,
 * one means of transport for TSP, than in the mean time it does not take one
 * user profile group login for data, for the second for data2 etc.
 * <P>
 * 
 */
public interface ProcessingProviderFactory {

	/**
	 * Method used to verify service page XML and prepare {@link ProcessingProvider}
	 * given to the process. Such returned object is responsible for getting all
	 * data necessary to prepare query name add field for qstring describing
	 * this data
	 * 
	 * @return {@link ProcessingProvider} that can fill all the information to
	 *         Query
	 * @throws ProcessingException
	 */
	public ProcessingProvider[] getProviders(ProcessingContext ctx, String processType) throws ProcessingException;
}
