/*
 * Binds the generic NG web service command to the TQESearchEntry method of a TQE Metro verb
 * handler. Request and reply types stay Object, and all other behaviour comes from the parent.
 */
package com.dalrotia.ocg.standard.access.webservices.tqe;

import com.dalrotia.ocg.standard.access.webservices.ng.WebServiceNGCommand;

/**
 * The TQESearchEntry call of the trip quote engine through a {@link TQEMetroVerbHandler}: its
 * request carries the master pricer query and the search request as XML strings.
 */
public class TQEMetroCommand extends WebServiceNGCommand<Object, Object>
{
	/**
	 * @param verbHandler the verb handler reaching the engine
	 */
	public TQEMetroCommand(TQEMetroVerbHandler verbHandler)
	{
		super(verbHandler, TQEVerbHandler.TQE_SEARCH_ENTRY);
	}
}
