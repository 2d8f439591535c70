package com.dalrotia.ocg.standard.business.common.api;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.AccessFactory;
import com.dalrotia.ocg.standard.access.GDSUtility;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.util.api.APIv2VerbHandler;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.PassVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.transactioncontext.TransactionContext;
import com.dalrotia.ocg.util.transform.XmlVisitor;

import java.rmi.RemoteException;

/**
 * Helper class for business components that deal with GDS / PASS.
 * 
 * 
 */
public class GDSTool extends GDSUtility
{
	private static final Logger s_logger = LoggerFactory
			.getLogger(GDSTool.class);

	public static final String SITE_GDS_USED = "SITE_GDS_USED";

	public static final String SITE_PASS_GDS = "SITE_PASS_GDS";

	public static final String SITE_PASS_PROVIDER = "SITE_PASS_PROVIDER";

	public static final String SITE_OFFICE_ID = "SITE_OFFICE_ID";

	/**
	 * Only NAVIGATION_SYSTEM_CODE_SABRE has its own value. The other four constants share one
	 * value, so getCarNavigationSystemRequestCode returns the same string for all of them.
	 */
	public static final String NAVIGATION_SYSTEM_CODE_AMADEUS = "NVS";

	public static final String NAVIGATION_SYSTEM_CODE_SABRE = "NAV";

	public static final String NAVIGATION_SYSTEM_CODE_APOLLO = "NVS";

	public static final String NAVIGATION_SYSTEM_CODE_GALILEO = "NVS";

	public static final String NAVIGATION_SYSTEM_CODE_WORLDSPAN = "NVS";
	
	/**
	 * useFixedATIDMode needs the FIXED_ATID transaction property to be exactly this many
	 * characters.
	 */
	public static final int FIXED_ATID_LENGTH = 8;
	
	
	/**
	 * Return the currently used GDS. 1A for Amadeus XX for PASS If none is
	 * found, then "1A" is returned.
	 * 
	 * @param ctx
	 *            ParameterContext
	 * 
	 * @return currend GDS
	 */
	public static String getCurrentGDS(final ParameterContext ctx)
	{
		String currentGDS = null;

		// A lookup failure, a null value and an unknown code all end in "1A", so this method never
		// returns null.
		try
		{
			currentGDS = ctx.getStringParameter(SITE_GDS_USED);
		}
		catch (KeyNotFoundException keyNotFoundException)
		{
			s_logger.warn("Unable to get the current GDS from site context! "
							+ "Use default AMADEUS", keyNotFoundException);
			return "1A";
		}
		catch (RemoteException remoteException)
		{
			s_logger.warn("Unable to get the current GDS from site context! "
							+ "Use default AMADEUS", remoteException);
			return "1A";
		}
		catch (Exception e)
		{
			s_logger.warn("Unable to get the current GDS from site context! "
							+ "Use default AMADEUS", e);
			return "1A";
		}

		if (s_logger.isDebugEnabled())
			s_logger.debug("Current GDS is:" + currentGDS);

		if (currentGDS == null)
		{
			return "1A";
		}

		// Matching ignores case but returns the upper-case constant, so "xx" comes back as "XX"
		// and callers may compare with equals.
		if (currentGDS.equalsIgnoreCase("1A"))
			return "1A";
		if (currentGDS.equalsIgnoreCase("1V"))
			return "1V";
		if (currentGDS.equalsIgnoreCase("1G"))
			return "1G";
		if (currentGDS.equalsIgnoreCase("1W"))
			return "1W";
		if (currentGDS.equalsIgnoreCase("1P"))
			return "1P";
		if (currentGDS.equalsIgnoreCase("XX"))
			return "XX";
		if (currentGDS.equalsIgnoreCase("AC"))
			return "AC";
		if (currentGDS.equalsIgnoreCase("G2"))
			return "G2";

		s_logger.warn("Unsupported GDS (" + currentGDS
				+ ")! Use default AMADEUS");

		return "1A";

	}

	/**
	 * Returns the effective XX one GDS connector as declared in the site
	 * context.
	 * 
	 * @param ctx
	 *            ParameterContext
	 * @return the XX GDS connector
	 * @see GDSTool#getCurrentGdsNoPass(ParameterContext)
	 */
	public static String getPassConnectedGDS(final ParameterContext ctx)
	{
		String passConnectedGDS = null;

		try
		{
			passConnectedGDS = ctx.getStringParameter(SITE_PASS_GDS);
		}
		catch (Exception e)
		{
			s_logger.warn("Unable to get the current GDS from site context! "
							+ "Use default AMADEUS", e);
			return null;
		}

		// An unset value, an empty value or a literal "NULL" in any case means no connector is
		// configured.
		if (passConnectedGDS == null || passConnectedGDS.length() == 0 ||
				passConnectedGDS.equalsIgnoreCase("NULL"))
		{
			return null;
		}

		// Only connector codes are accepted here. "XX" and "G2" are rejected like any unknown code
		// and give null with an error log.
		if (passConnectedGDS.equalsIgnoreCase("1A"))
			return "1A";
		if (passConnectedGDS.equalsIgnoreCase("1V"))
			return "1V";
		if (passConnectedGDS.equalsIgnoreCase("1G"))
			return "1G";
		if (passConnectedGDS.equalsIgnoreCase("1W"))
			return "1W";
		if (passConnectedGDS.equalsIgnoreCase("1P"))
			return "1P";
		if (passConnectedGDS.equalsIgnoreCase("AC"))
			return "AC";

		s_logger.error("Unsupported XXOne GDS Connector (" + passConnectedGDS
				+ ")");

		return null;
	}

	/**
	 * Returns the current GDS, or the XX connected GDS when the current GDS
	 * is XX.
	 * 
	 * @param ctx
	 *            ParameterContext
	 * @return the GDS without the pass layer
	 */
	public static String getCurrentGdsNoPass(final ParameterContext ctx)
	{
		String gds = getCurrentGDS(ctx);
		// Returns null when the current GDS is XX and no valid connector is configured.
		if (gds.equals("XX"))
			gds = getPassConnectedGDS(ctx);
		return gds;
	}

	/**
	 * Returns the parameters of the currently configured GDS.
	 * 
	 * if the current GDS is Amadeus, returns the DataMap containing key-value
	 * pairs of AmadeusVerbHandler info if the current GDS is pass, returns the
	 * DataMap containing key-value pairs of PassVerbHandler info
	 * 
	 * @param ctx
	 *            ParameterContext
	 * 
	 * @return Datamap containing key-value pairs.
	 */
	public static final DataMap getVerbHandlerParameters(
			final ParameterContext ctx)
	{
		DataMap configurationDataMap = null;

		try
		{
			String gds = getCurrentGDS(ctx);
			// Any GDS other than XX and 1A leaves the map null. A lookup failure also returns null
			// instead of throwing.
			if (gds.equalsIgnoreCase("XX"))
				configurationDataMap = ctx
						.getParameters(PassVerbHandler.APIPARAMETERS);
			else if (gds.equalsIgnoreCase("1A"))
				configurationDataMap = ctx
						.getParameters(AmadeusVerbHandler.getSiteParameters());

			return configurationDataMap;
		}
		catch (Exception ex)
		{
			s_logger.warn("Unable to get the current GDS paramters from "
							+ "site context! ", ex);
			return null;
		}
	}

	/**
	 * Returns the verb handler type of the currently configured GDS.
	 * 
	 * @param ctx
	 *            ParameterContext
	 * 
	 * @return VerbHandler
	 */
	public static String getCurrentVerbHandler(final ParameterContext ctx)
	{
		try
		{
			String gds = getCurrentGDS(ctx);
			// Every non-XX GDS maps to AmadeusVerbHandler here. For XX the type comes from the
			// connector, which may be null.
			if (gds.equalsIgnoreCase("XX") == false) //1A, 1B...
				return "AmadeusVerbHandler";
			else
			{
				String passConnectedGDS = getPassConnectedGDS(ctx);
				return VerbHandlerFactory
						.getPassVerbHandlerTypeByGDS(passConnectedGDS);
			}
		}
		catch (Exception ex)
		{
			s_logger.warn("Unable to get the current GDS "
							+ "from site context! Use default AmadeusVerbHandler", ex);
			return "AmadeusVerbHandler";
		}

	}

	/**
	 * Returns a new APIv2 implementation of the verb handler as currently
	 * configured in the site context.
	 * 
	 * @param ctx
	 *            ParameterContext
	 * 
	 * @return APIv2VerbHandler
	 * 
	 * @throws TechnicalException
	 */
	public static final VerbHandler newAPIVerbHandler(final ParameterContext ctx)
			throws TechnicalException
	{
		DataMap configurationDataMap = null;

		try
		{
			VerbHandler verbHandler = null;

			configurationDataMap = ctx.getParameters(APIv2VerbHandler.APIPARAMETERS);

			verbHandler = VerbHandlerFactory.getHandler(configurationDataMap,
					"APIv2VerbHandler");

			return verbHandler;
		}
		catch (Exception ex)
		{
			// The configuration read so far is prepended as XML to the message, so a failure
			// reports the settings that produced it.
			String xmlConfig = "";

			if (configurationDataMap != null)
			{
				xmlConfig = XmlVisitor.convertObjectToXml(configurationDataMap, true) + "\n";
			}

			throw new TechnicalException(new Message(2, 0, xmlConfig + ex.getMessage()), ex);
		}
	}

	/**
	 * Returns a new instance of the verb handler as currently configured in the
	 * site context.
	 * 
	 * @param ctx
	 *            ParameterContext
	 * @return VerbHandler
	 * @throws TechnicalException
	 */
	public static final VerbHandler newVerbHandler(final ParameterContext ctx)
			throws TechnicalException
	{
		DataMap configurationDataMap = null;

		try
		{
			String currentGDS = getCurrentGDS(ctx);

			// A parameter set registered in AccessFactory for the GDS takes precedence. Otherwise
			// the handler is chosen from the site context.
			String[] params = AccessFactory.getVerbHandlerParameters(currentGDS);

			if (params != null)
			{
				configurationDataMap = ctx.getParameters(params);

				return AccessFactory.newVerbHandler(
						currentGDS, configurationDataMap);
			}
			else
			{
				VerbHandler verbHandler = null;

				if (currentGDS.equalsIgnoreCase("XX") == true)
				{
					String passConnectedGDS = getPassConnectedGDS(ctx);

					configurationDataMap = ctx
							.getParameters(PassVerbHandler.APIPARAMETERS);

					verbHandler = VerbHandlerFactory
							.getHandler(configurationDataMap, VerbHandlerFactory
									.getPassVerbHandlerTypeByGDS(passConnectedGDS));
				}
				else
				{
					configurationDataMap = ctx
							.getParameters(AmadeusVerbHandler
									.getSiteParameters());

					verbHandler = VerbHandlerFactory.getHandler(
							configurationDataMap, "AmadeusVerbHandler");
				}

				return verbHandler;
			}
		}
		catch (Exception ex)
		{
			String xmlConfig = "";

			if (configurationDataMap != null)
			{
				xmlConfig = XmlVisitor.convertObjectToXml(configurationDataMap, true) + "\n";
			}

			throw new TechnicalException(new Message(2, 0, xmlConfig + ex.getMessage()), ex);
		}
	}

	/**
	 * Returns a new 1A verb handler in whose behalf the methods of this
	 * business componnet are called. The 1A profile declared in the site
	 * context is used.
	 * 
	 * @param siteContext
	 *            SiteContext
	 * @return A new instance of 1A verb handler.
	 * @throws TechnicalException
	 */
	public static final VerbHandler newVerbHandler1A(final SiteContext siteContext)
			throws TechnicalException
	{
		DataMap configurationDataMap = null;

		try
		{
			String[] params = AccessFactory.getVerbHandlerParameters("1A");

			if (params != null)
			{
				configurationDataMap = siteContext.getParameters(params);

				return AccessFactory.newVerbHandler("1A", configurationDataMap);
			}
			else
			{
				configurationDataMap = siteContext
						.getParameters(AmadeusVerbHandler.getSiteParameters());

				return VerbHandlerFactory.getHandler(configurationDataMap,
						"AmadeusVerbHandler");
			}
		}
		catch (Exception ex)
		{
			String xmlConfig = "";
			if (configurationDataMap != null)
			{
				xmlConfig = XmlVisitor.convertObjectToXml(configurationDataMap, true) + "\n";
			}
			throw new TechnicalException(new Message(2, 0, xmlConfig + ex.getMessage()), ex);
		}
	}

	/**
	 * This method accepts as gds "XXXX" where Xs is the passprovider
	 * code for coupled connectors . also 1A can have the Office Id appended and
	 * will split this code.
	 * 
	 * @param ctx
	 *            ParameterContext
	 * @param gds
	 * @return VerbHandler
	 * @throws TechnicalException
	 */
	public static final VerbHandler newVerbHandler(final ParameterContext ctx,
			final String gds) throws TechnicalException
	{
		return newVerbHandler(ctx, gds, null);
	}

	/**
	 * this method will now accept as gds "XXXX" where Xs is the passprovider
	 * code for coupled connectors . also 1A can have the Office Id appended and
	 * will split this code.
	 * 
	 * @param ctx
	 *            ParameterContext
	 * @param gds
	 * @param overrideConfiguration
	 * @return the verb handler, or null if gds is null
	 * @throws TechnicalException
	 */
	public static final VerbHandler newVerbHandler(final ParameterContext ctx,
			final String gds, final DataMap overrideConfiguration)
			throws TechnicalException
	{
		DataMap configurationDataMap = null;
		VerbHandler verbHandler = null;

		/* Default value for travel pass */
		String passProvider = "Etravel";
		/* Default value for travel - MUCWW28AA != MUCWW28GA */
		String defaultOffice = "MUCWW28AA";
		String gdsInput = null;
		String localGDS = gds;

		try
		{
			// A null gds skips everything and returns null.
			if (localGDS != null)
			{
				// An AccessFactory parameter set wins, and overrideConfiguration is not applied on
				// this path.
				String[] params = AccessFactory.getVerbHandlerParameters(gds);

				if (params != null)
				{
					configurationDataMap = ctx.getParameters(params);

					return AccessFactory.newVerbHandler(
							localGDS, configurationDataMap);
				}
				else
				{
					if ("XX".equalsIgnoreCase(localGDS)
							|| "XETV".equalsIgnoreCase(localGDS))
					{
						gdsInput = localGDS;
						// XX and XETV are resolved to the configured connector. gdsInput remembers
						// the requested code for the choice of handler type below.
						localGDS = getPassConnectedGDS(ctx);
						/*
						 * User selected an XX GDS but the OCG
						 * admin has not configured any XX connector.
						 */

						if (localGDS == null)
						{
							// Without a connector, this falls back to the site parameters from
							// AmadeusVerbHandler and returns an AmadeusVerbHandler.
							configurationDataMap = ctx.getParameters(
									AmadeusVerbHandler.getSiteParameters());
							overrideConfigurationMap(overrideConfiguration, configurationDataMap);
							verbHandler = VerbHandlerFactory.getHandler(configurationDataMap,
									"AmadeusVerbHandler");
							return verbHandler;
						}
					}

					// Any code other than 1A or 1AA reads the PASS parameters.
					if ("1A".equalsIgnoreCase(localGDS)
							|| "1AA".equalsIgnoreCase(localGDS))
						configurationDataMap = ctx.getParameters(
							AmadeusVerbHandler.getSiteParameters());
					else
						configurationDataMap = ctx.getParameters(
							PassVerbHandler.APIPARAMETERS);

					/* set pass provider */
					if ("XETV".equalsIgnoreCase(gdsInput))
					{
						// The provider default is put in before the override is merged, so
						// overrideConfiguration can replace it.
						configurationDataMap.put(SITE_PASS_PROVIDER, passProvider);
					}
					/* set office id */
					if ("1AA".equalsIgnoreCase(localGDS))
					{
						// "1AA" takes the default office id, and localGDS is then reduced to "1A"
						// for the handler choice.
						configurationDataMap.put(SITE_OFFICE_ID, defaultOffice);
						localGDS = "1A";
					}
					overrideConfigurationMap(overrideConfiguration, configurationDataMap);

					// Any request that came through XX or XETV gets the PASS handler type of its
					// connector, even when the connector is "1A".
					if (localGDS != null && gdsInput != null)
					{
						verbHandler = VerbHandlerFactory
								.getHandler(
										configurationDataMap,
										VerbHandlerFactory.getPassVerbHandlerTypeByGDS(localGDS));
						return verbHandler;
					}
					else if ("1A".equalsIgnoreCase(localGDS))
					{
						verbHandler = VerbHandlerFactory.getHandler(
								configurationDataMap, "AmadeusVerbHandler");
						return verbHandler;
					}
					else
					{
						// Other codes also get an AmadeusVerbHandler, returned after the try.
						verbHandler = VerbHandlerFactory.getHandler(
								configurationDataMap, "AmadeusVerbHandler");
					}
				}
			}
			//we do not have a GDS, so just return a null
		}
		catch (Exception ex)
		{
			String xmlConfig = "";
			if (configurationDataMap != null)
			{
				xmlConfig = XmlVisitor.convertObjectToXml(configurationDataMap, true) + "\n";
			}
			throw new TechnicalException(new Message(2, 0, xmlConfig + ex.getMessage()), ex);
		}
		return verbHandler;
	}

	/**
	 * This method tells us if we are in fixed ATID mode and we can use the 
	 * fixed ATID or not.
	 * 
	 * @return true if we run in fixed ATID mode, else return false
	 */
	public static boolean useFixedATIDMode()
	{
		// A property that is not a Boolean counts as false.
		Object useFixedAtidObj = TransactionContext.getProperty("UseFixedAtid");
		boolean useFixedAtid = false;
		if (useFixedAtidObj instanceof Boolean)
		{
			useFixedAtid = ((Boolean)useFixedAtidObj).booleanValue();
		}
		// FIXED_ATID must hold a String, because any other type makes the cast throw
		// ClassCastException.
		String fixedAtid = (String)TransactionContext.getProperty("FIXED_ATID");
		
		// UseFixedAtid true with an 8-character FIXED_ATID gives true. A 7- or 9-character value
		// gives false.
		return useFixedAtid && fixedAtid != null && fixedAtid.length() == FIXED_ATID_LENGTH;
	}
	
	/**
	 * Overrides the configuration datamap by the content of the override configuration map
	 * @param overrideConfiguration override configuration map
	 * @param configurationDataMap configuration datamap that should be overriden
	 */
	private static void overrideConfigurationMap(
			final DataMap overrideConfiguration, final DataMap configurationDataMap) 
	{
		if (overrideConfiguration != null)
		{	
			// Entries in overrideConfiguration replace keys of the same name. configurationDataMap
			// must be non-null whenever an override is given.
			configurationDataMap.putAll(overrideConfiguration);
			if (s_logger.isInfoEnabled())
			{	
				s_logger.info("Configuration has been overriden to: " + 
						XmlVisitor.convertObjectToXml(configurationDataMap));
			}
		}		
	}
	
	/**
	 * this method will now accept as gds "XXXX" where Xs is the passprovider
	 * code for coupled connectors . also 1A can have the Office Id appended and
	 * will split this code.
	 * 
	 * @param ctx
	 *            ParameterContext instance
	 * @param gds
	 * @param overrideConfiguration
	 * @return the configuration DataMap, or null if gds is null
	 * 
	 * @throws TechnicalException
	 */
	public static DataMap getConfiguration(final ParameterContext ctx,
			final String gds, final DataMap overrideConfiguration)
			throws TechnicalException
	{
		DataMap configurationDataMap = null;

		String gdsInput = null;
		String localGDS = gds;

		/* Default value for travel pass */
		String passProvider = "Etravel";
		/* Default value for travel - MUCWW28AA != MUCWW28GA */
		String defaultOffice = "MUCWW28AA";

		try
		{
			if (localGDS != null)
			{
				// Unlike newVerbHandler, an AccessFactory parameter set does not end the method.
				// The connector resolution below is skipped, but the later settings still apply.
				String[] params = AccessFactory.getVerbHandlerParameters(gds);

				if (params != null)
				{
					configurationDataMap = ctx.getParameters(params);
				}
				else
				{
					// Same resolution as newVerbHandler: XX and XETV go through the connector,
					// "1AA" adds the default office id and becomes "1A", and the override is
					// merged last.
					if ("XX".equalsIgnoreCase(localGDS)
							|| "XETV".equalsIgnoreCase(localGDS))
					{
						gdsInput = localGDS;
						localGDS = getPassConnectedGDS(ctx);
						/*
						 * User selected an XX GDS but the OCG
						 * admin has not configured any XX connector.
						 */

						if (localGDS == null)
						{
							configurationDataMap = ctx.getParameters(
									AmadeusVerbHandler.getSiteParameters());
							overrideConfigurationMap(overrideConfiguration, configurationDataMap);
							return configurationDataMap;
						}
					}
					if ("1A".equalsIgnoreCase(localGDS)
							|| "1AA".equalsIgnoreCase(localGDS))
						configurationDataMap = ctx.getParameters(
								AmadeusVerbHandler.getSiteParameters());
					else
						configurationDataMap = ctx.getParameters(PassVerbHandler.APIPARAMETERS);
				}

				/* set pass provider */
				if ("XETV".equalsIgnoreCase(gdsInput))
				{
					configurationDataMap.put(SITE_PASS_PROVIDER,
							passProvider);
				}
				/* set office id */
				if ("1AA".equalsIgnoreCase(localGDS))
				{
					configurationDataMap.put(SITE_OFFICE_ID, defaultOffice);
					localGDS = "1A";
				}
				overrideConfigurationMap(overrideConfiguration, configurationDataMap);
			}
		}
		catch (Exception ex)
		{
			String xmlConfig = "";
			if (configurationDataMap != null)
			{
				xmlConfig = XmlVisitor.convertObjectToXml(configurationDataMap, true) + "\n";
			}
			throw new TechnicalException(new Message(2, 0, xmlConfig + ex.getMessage()), ex);
		}

		// Null when gds is null.
		return configurationDataMap;
	}

	/**
	 * This method will now accept as gds "XXXX" where Xs is the passprovider
	 * code for coupled connectors . also 1A can have the Office Id appended and
	 * will split this code.
	 * 
	 * @param ctx
	 *            ParameterContext
	 * @param gds
	 * @return instance of DataMap
	 * 
	 * @throws TechnicalException
	 */
	public static DataMap getConfiguration(final ParameterContext ctx,
			final String gds) throws TechnicalException
	{
		return getConfiguration(ctx, gds, null);

	}

	/**
	 * Returns the navigation system code to request for a car rental booking,
	 * or null if none applies.
	 * 
	 * @return String navigationSystemCode
	 */
	public static String getCarNavigationSystemRequestCode(final ParameterContext ctx)
	{
		// The current GDS is read again for each comparison. Any GDS other than 1A or XX gives
		// null, and so does XX with a connector other than 1W, 1V, 1G or 1P.
		if (getCurrentGDS(ctx).equalsIgnoreCase("1A"))
		{
			return NAVIGATION_SYSTEM_CODE_AMADEUS;
		}
		else if (getCurrentGDS(ctx).equalsIgnoreCase("XX"))
		{
			//all pass
			if ("1W".equalsIgnoreCase(getPassConnectedGDS(ctx)))
			{
				return NAVIGATION_SYSTEM_CODE_SABRE;
			}
			else if ("1V".equalsIgnoreCase(getPassConnectedGDS(ctx)))
			{
				//return Apolo.
				return NAVIGATION_SYSTEM_CODE_APOLLO;
			}
			else if ("1G".equalsIgnoreCase(getPassConnectedGDS(ctx)))
			{
				//return Galileo.
				return NAVIGATION_SYSTEM_CODE_GALILEO;
			}
			else if ("1P".equalsIgnoreCase(getPassConnectedGDS(ctx)))
			{
				//return worldspan.
				return NAVIGATION_SYSTEM_CODE_WORLDSPAN;
			}

		}
		return null;
	}
}
