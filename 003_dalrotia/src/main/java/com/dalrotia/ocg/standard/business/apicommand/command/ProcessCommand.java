package com.dalrotia.ocg.standard.business.apicommand.command;

import com.dalrotia.jcp.standard.interfaces.sitecontexthelper.ISiteContextHelper;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.apicommand.ApiCommandCommandException;
import com.dalrotia.ocg.standard.business.apicommand.ApiCommandFatalException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * This class transforms a structure containing all mandatory and optional tags
 * into an API command. It provides an API execution interface.
 */
public abstract class ProcessCommand
{
	/**
	 * Starts as an empty map, so getDataMapIn never returns null unless setDataMapIn(null) is
	 * called. execute neither reads nor writes this field.
	 */
	private DataMap m_dataMapIn = new DataMap();

	/**
	 * The default constructor.
	 * 
	 */
	public ProcessCommand()
	{
		super();
		// Nothing to do for the moment
	}

	/**
	 * The method execute is the main point of execute. It splits the command in
	 * three steps: preExecute, executeCmd and postExecute.
	 * 
	 * @param myVerbHandler
	 * @param siteContextHelper
	 * 
	 * @param dmIn
	 *            DataMap which contains key-value pair
	 * @param dmOut
	 * @param errorList
	 * 
	 * @exception ApiCommandFatalException
	 * @exception ApiCommandCommandException
	 */
	public void execute(VerbHandler myVerbHandler,
			ISiteContextHelper siteContextHelper, DataMap dmIn, DataMap dmOut,
			ErrorList errorList) throws ApiCommandFatalException,
			ApiCommandCommandException
	{
		// Unlike ProcessAPI, the same dmIn and dmOut are handed to all three steps, and results
		// travel only through dmOut and errorList. An exception from any step skips the steps
		// after it, so postExecute does not run after a failure.
		Log.info(this, "execute");

		this.preExecute(myVerbHandler, siteContextHelper, dmIn, dmOut,
				errorList);
		this.executeCmd(myVerbHandler, siteContextHelper, dmIn, dmOut, errorList);
		this.postExecute(myVerbHandler, siteContextHelper, dmIn, dmOut,
				errorList);
	}

	/**
	 * The method preExecute is executed before the call of a execute. Does
	 * nothing by default.
	 * 
	 * @param myVerbHandler
	 * @param siteContextHelper
	 * @param dmIn
	 * @param dmOut
	 * @param errorList
	 * @exception ApiCommandFatalException
	 * @exception ApiCommandCommandException
	 */
	protected void preExecute(VerbHandler myVerbHandler,
			ISiteContextHelper siteContextHelper, DataMap dmIn, DataMap dmOut,
			ErrorList errorList) throws ApiCommandFatalException,
			ApiCommandCommandException
	{
		// Nothing to do for the moment
	}

	/**
	 * The method executeCmd is the effective command execution.
	 * 
	 * @param myVerbHandler
	 * @param siteContextHelper
	 * @param dmIn
	 *            contains key/value pairs collected in EdifactAccess
	 * @param dmOut
	 *            contains key/value pairs which will be inserted in edifact
	 *            after execute()
	 * @param errorList
	 */
	protected abstract void executeCmd(VerbHandler myVerbHandler,
			ISiteContextHelper siteContextHelper, DataMap dmIn, DataMap dmOut,
			ErrorList errorList) throws ApiCommandFatalException,
			ApiCommandCommandException;

	/**
	 * The method postExecute is executed after the call of a execute. Does
	 * nothing by default.
	 * 
	 * @param myVerbHandler
	 * @param siteContextHelper
	 * @param dmIn
	 * @param dmOut
	 * @param errorList
	 * 
	 * @exception ApiCommandFatalException
	 * @exception ApiCommandCommandException
	 */
	protected void postExecute(VerbHandler myVerbHandler,
			ISiteContextHelper siteContextHelper, DataMap dmIn, DataMap dmOut,
			ErrorList errorList) throws ApiCommandFatalException,
			ApiCommandCommandException
	{
		// Nothing to do for the moment
	}

	/**
	 * Set the input DataMap of the ProcessCommand.
	 * 
	 * @param dmIn
	 */
	protected void setDataMapIn(DataMap dmIn)
	{
		// Stores the reference, so later changes the caller makes to dmIn show through
		// getDataMapIn.
		m_dataMapIn = dmIn;
	}

	/**
	 * Return the input DataMap of the ProcessCommand.
	 * 
	 * @return the input DataMap
	 */
	protected DataMap getDataMapIn()
	{
		return m_dataMapIn;
	}

}
