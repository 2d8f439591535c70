package com.dalrotia.ocg.standard.business.apicommand.api;

import com.dalrotia.jcp.standard.interfaces.sitecontexthelper.ISiteContextHelper;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.apicommand.ApiCommandApiException;
import com.dalrotia.ocg.standard.business.apicommand.ApiCommandFatalException;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;
import com.dalrotia.ocg.util.transform.XmlVisitor;

/**
 * This class represent the API Process, based on a collection of API Commands,
 * and then is representing one complete commande execution. It executes a
 * complete API Process.
 */
public abstract class ProcessAPI
{
	/**
	 * When true, executeCmd sends dmIn through the verb handler at once. When false it sends
	 * nothing and returns null for any non-null dmIn.
	 */
	protected boolean m_sendNow = true;

	/**
	 * Adds XML dumps of the input and result maps, and only when info logging is also on.
	 */
	protected boolean m_printXml = false;

	/**
	 * The default constructor.
	 */
	public ProcessAPI()
	{
		super();

	}

	/**
	 * The steps are chained: each step's returned map becomes the next step's dmIn, while dmOut
	 * and errorList are shared by all three. A null from preExecute makes executeCmd throw
	 * ApiCommandApiException(22).
	 */
	public DataMap execute(VerbHandler myVerbHandler,
			ISiteContextHelper siteContextHelper, DataMap dmIn, DataMap dmOut,
			ErrorList errorList) throws ApiCommandFatalException,
			ApiCommandApiException
	{
		Log.info(this, "execute");

		DataMap dmpreExecute = preExecute(myVerbHandler, siteContextHelper,
				dmIn, dmOut, errorList);

		DataMap dmExecute = executeCmd(myVerbHandler, siteContextHelper,
				dmpreExecute, dmOut, errorList);

		return postExecute(myVerbHandler, siteContextHelper,
				dmExecute, dmOut, errorList);
	}

	/**
	 * The method preExecute is executed before the call of a execute.
	 */
	protected abstract DataMap preExecute(VerbHandler myVerbHandler,
			ISiteContextHelper siteContextHelper, DataMap dmIn, DataMap dmOut,
			ErrorList errorList) throws ApiCommandApiException;

	/**
	 * The method executeCmd is the effective command execution.
	 * 
	 * @param dmIn
	 *            contains key/value pairs collected in EdifactAccess
	 * @param dmOut
	 *            contains key/value pairs which will be inserted in edifact
	 *            after execute()
	 * @param errorList
	 * 
	 * @return a datamap that a subclass might need
	 */
	protected DataMap executeCmd(VerbHandler myVerbHandler,
			ISiteContextHelper siteContextHelper, DataMap dmIn, DataMap dmOut,
			ErrorList errorList) throws ApiCommandFatalException,
			ApiCommandApiException
	{
		try
		{
			if (m_sendNow == true)
			{
				if (dmIn != null)
				{
					if (dmIn.isEmpty())
					{
						// If the DataMap is empty, no command to send
						Log
								.info(
										this,
										"The mapAllCommand is empty, so there isn't any command to send");
						// postExecute then receives null, not an empty map.
						return null;

					}

					// This guard keeps the map's string form from being built when info logging is
					// off.
					if (Log.isInfoEnabled(this))
					{
						Log.info(this, "execute APIV2 with DataMap : " + dmIn);
					}

					if (m_printXml && Log.isInfoEnabled(this))
					{
						Log.info(this, "**** XML INPUT DATA MAP : "
								+ XmlVisitor.convertObjectToXml(dmIn) + " ");
					}

					DataMap dmResult = VerbHandler.buildDataMap();

					dmResult = myVerbHandler.process(dmIn);

					if (Log.isInfoEnabled(this))
					{
						Log.info(this, "DataMapOut returned by the APIV2 : "
								+ dmResult);
					}

					if (m_printXml && Log.isInfoEnabled(this))
					{
						Log.info(this, "**** XML OUTPUT DATA MAP : "
								+ XmlVisitor.convertObjectToXml(dmResult) + " ");
					}
					return dmResult;
				}
				else
				{
					Log.error(this, "not all mandatory tags in dataMapIn");
					throw new ApiCommandApiException(22);
				}
			}
			else
			{
				if (dmIn == null)
				{
					Log
							.info(this,
									"The dmIn is empty ! The command has not been added in the mapAllCommand");
					Log.error(this, "not all mandatory tags in dataMapIn");
					throw new ApiCommandApiException(22);
				}
				Log
						.info(this,
								"The command has been added in the mapAllCommand and will be send later");
				return null;
			}
		}
		catch (ApiException e)
		{
			Log.error(this, e.getMessage());
			// A nonzero code from the API is kept, together with the cause. Zero falls back to
			// 4002 and carries the errorList instead.
			if (e.getError() != 0)
			{
				throw new ApiCommandFatalException(e, e.getError());
			}
			else
			{
				throw new ApiCommandFatalException(4002, errorList);
			}
		}

	}

	/**
	 * The method postExecute is executed after the call of a execute.
	 */
	protected DataMap postExecute(VerbHandler myVerbHandler,
			ISiteContextHelper siteContextHelper, DataMap dmIn, DataMap dmOut,
			ErrorList errorList) throws ApiCommandApiException
	{
		// By default the executeCmd result is passed through unchanged, null included.
		return dmIn;
	}
}
