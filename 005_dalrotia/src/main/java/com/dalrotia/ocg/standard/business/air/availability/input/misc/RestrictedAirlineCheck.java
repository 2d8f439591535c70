/*
 * Validates an airline code read from the configured tag, either directly as a string or from the
 * "CODE" entry of a nested map. "YY" is accepted at once. "*", or a code that the database lookup
 * finds, must then pass the site's allowed and excluded airline lists. These lists are loaded on
 * the first call and kept in the instance. Unknown codes give error 10015, and codes barred by the
 * lists give error 10076. A missing code passes.
 */
package com.dalrotia.ocg.standard.business.air.availability.input.misc;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.filter.AirlineFilterTool;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * This class will check that the airline code passed by the user is correct : '*', 'YY' or a known airline code
 * allowed for the site
 * 
 */
public class RestrictedAirlineCheck extends DataFieldCheck
{
	private static Logger s_logger = LoggerFactory.getLogger(RestrictedAirlineCheck.class);

	/**
	 * Stays null until loadAllowedAirlines runs. Once built, even if empty, it is never reloaded,
	 * so the list from the first doCheck applies to every later call on this instance.
	 */
	protected ArrayList m_allowedAirlines = null;

	protected ArrayList m_excludedAirlines = null;

	/**
	 * Request map given to the constructor, passed to AirlineFilterTool along with the checked map
	 * when the lists are loaded.
	 */
	protected DataMap m_input;

	/**
	 * c'tor
	 * 
	 * @param request
	 * @param airlineTag
	 */
	public RestrictedAirlineCheck(DataMap request, String airlineTag)
	{
		super(airlineTag);
		m_input = request;
	}

	/**
	 * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
	 *      com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
	 *      com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		boolean ret = true;
		try
		{
			String airlineCode = null;

			if (dataMap.isThere(this.m_tag))
			{
				if (dataMap.get(this.m_tag) instanceof DataMap)
				{
					airlineCode = dataMap.getDataMap(this.m_tag).getString("CODE");
				}
				else
				{
					airlineCode = dataMap.getString(this.m_tag);
				}

			}

			// Both lists are loaded before the code is examined, so loading happens even when no
			// code is present.
			loadAllowedAirlines(dataMap, ctx);
			loadExcludedAirlines(dataMap, ctx);
			if (airlineCode != null)
			{
				if (ret)
				{
					String airlineCodeUpper = airlineCode.toUpperCase();
					if (airlineCodeUpper.equalsIgnoreCase("YY"))
					{
						ret = true;
					}
					else if ("*".equals(airlineCodeUpper) || isValidAirlineCode(airlineCodeUpper, ctx))
					{
						// "*" skips the database lookup but still goes through the lists. For
						// example, with a non-empty allowed list that lacks "*", "*" is rejected
						// with 10076.
						ret = handleAirlineValidity(airlineCodeUpper, errorList, ctx);
					}
					else
					{
						DataList dlFields = new DataList();
						dlFields.add(this.m_tag);
						errorList.add(10015, dlFields, true);
						ret = false;
					}
				}
			}
		}
		catch(RuntimeException e)
		{
			s_logger.info("The airline code is not well formatted", e);
			DataList dlFields = new DataList();
			dlFields.add(this.m_tag);
			errorList.add(10015, dlFields, true);
			ret = false;
		}

		return ret;
	}

	/**
	 * Method handleAirlineValidity.
	 * 
	 * @param airlineCode
	 * @param errorList
	 * @param ctx
	 */
	protected boolean handleAirlineValidity(String airlineCode, ErrorList errorList, SiteContext ctx)
	{
		boolean ret = true;

		// An absent or empty allowed list means no restriction. Otherwise the code must be listed:
		// with allowed [AF, KL], "KL" passes and "LH" fails.
		if (m_allowedAirlines != null && m_allowedAirlines.size() > 0)
		{
			ret = false;
			if (m_allowedAirlines.contains(airlineCode))
			{
				ret = true;
			}
		}

		// Exclusion is only tested for codes that passed the allowed list, so at most one 10076
		// error is added per call.
		if (ret && m_excludedAirlines != null && m_excludedAirlines.size() > 0)
		{
			if (m_excludedAirlines.contains(airlineCode))
			{
				ret = false;
			}
		}

		if (!ret)
		{
			DataList dlFields = new DataList();
			dlFields.add(this.m_tag);
			errorList.add(10076, dlFields, true);
		}
		return ret;
	}

	protected boolean isValidAirlineCode(String strAirlineCode, SiteContext ctx)
	{
		// Check if the airline code exists in the database :
		try
		{
			Result res = FareDatabaseHandler.callProcedure("PSGetAirlineDescription", new String[]
			{ strAirlineCode });
			// Exactly one result row counts as a known code; zero or several rows make it unknown.
			return (res != null && res.getCount() == 1);

		}
		catch(SQLException sqle)
		{
			s_logger.warn("Trouble while checking an airline code", sqle);
			// A database failure treats the code as known, so it goes on to the list checks
			// instead of failing with 10015.
			return true;
		}
	}

	/**
	 * This method allows to dynamically load the restricted airlines for a given module and site
	 * 
	 * @param map
	 * @param ctx
	 */
	protected void loadAllowedAirlines(DataMap map, SiteContext ctx)
	{
		if (m_allowedAirlines == null)
		{
			m_allowedAirlines = new ArrayList();

			// A null set leaves the list empty, which handleAirlineValidity treats as no
			// restriction; the excluded list below is built the same way.
			Set restrictedAirlinesSet = AirlineFilterTool.loadIncludedAirlineList(ctx, map, m_input,
					"SITE_REST_AIRLINES_LST");

			if (restrictedAirlinesSet != null)
			{
				Iterator itRestrictedAirlines = restrictedAirlinesSet.iterator();

				while (itRestrictedAirlines.hasNext())
				{
					m_allowedAirlines.add(itRestrictedAirlines.next());
				}
			}
		}
	}

	/**
	 * This method allows to dynamically load the excluded airlines for a given module and site
	 * 
	 * @param map
	 * @param ctx
	 */
	protected void loadExcludedAirlines(DataMap map, SiteContext ctx)
	{
		if (m_excludedAirlines == null)
		{
			m_excludedAirlines = new ArrayList();

			Set excludedAirlinesSet = AirlineFilterTool.loadExcludedAirlineList(ctx, map, m_input,
					"SITE_EXCLUDE_AIRLINES_LST");

			if (excludedAirlinesSet != null)
			{
				Iterator itExcludedAirlines = excludedAirlinesSet.iterator();

				while (itExcludedAirlines.hasNext())
				{
					m_excludedAirlines.add(itExcludedAirlines.next());
				}
			}
		}
	}

}
