package com.dalrotia.ocg.standard.business.farecommon.filter;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Static helpers that read airline lists from request data, global preferences or site parameters;
 * only two-character codes are kept, upper-cased.
 */
public class AirlineFilterTool
{
	// Constructors
	// ////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Private constructor.
	 */
	private AirlineFilterTool()
	{
		super();
	}

	// Fields
	// ////////////////////////////////////////////////////////////////////////////////////////
	// the logger
	private static Logger s_logger = LoggerFactory.getLogger(AirlineFilterTool.class);

	// Public methods
	// ////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * <p>
	 * Say if the airline filter is active or not.
	 * </p>
	 * <p>
	 * The <code>filterActiveTag</code> boolean parameter must be set and true.
	 * Null-safe.
	 * </p>
	 * <p>
	 * The <code>filterListTag</code> string parameter must be set and longer
	 * than one character.
	 * </p>
	 * 
	 * @see FareDatabaseHandler
	 * @param siteContext the site context
	 * @param filterActiveTag
	 *            the database key used to know if the filter is active or not
	 * @param filterListTag
	 *            the database key used to know the airlines to filter
	 * @return true if the filter is active and the airline list to filter is not empty.
	 */
	public static boolean isActive(SiteContext siteContext, String filterActiveTag, String filterListTag)
	{
		// Variables initialization
		Boolean airlineFilterActive = FareDatabaseHandler.getBooleanParameter(siteContext, filterActiveTag);
		String airlineFilterList = FareDatabaseHandler.getStringParameter(siteContext, filterListTag);

		// length() > 1 requires room for at least one two-character code; a single character
		// counts as inactive.
		return (airlineFilterActive != null && airlineFilterActive.booleanValue()
				&& airlineFilterList != null && airlineFilterList.length() > 1);
	}

	/**
	 * @param siteContext
     *            the site context
	 * @param input
	 * 			  the dataMap with all parameter
	 * @param filterActiveTag
	 *            the database key used to know if the filter is active or not
	 * @return true if the airline filter is active and if an airline list is given as input
	 * @see AirlineFilterTool#isActive(SiteContext, String, String)
	 */
	public static boolean isExcludedInInputRequest(SiteContext siteContext, final DataMap input, String filterActiveTag)
	{
		// Only the presence of EXCLUDED_AIRLINES_LIST is tested, not its content; input must not
		// be null.
		Boolean airlineFilterActive = FareDatabaseHandler.getBooleanParameter(siteContext, filterActiveTag);

		// return false if the filter is not active or we have no input airlines list
		if (airlineFilterActive != null && airlineFilterActive.booleanValue()
				&& input.isThere("EXCLUDED_AIRLINES_LIST"))
			return true;
		else
			return false;
	}

	/**
	 * <p>
	 * Load the airline list to include.
	 * </p>
	 * <p>
	 * The input data map is checked first, then the global preferences data
	 * map, using <code>inputTag</code>. Otherwise the site parameter holding
	 * the included airline list is read.
	 * </p>
	 * 
	 * @see #loadAirlineSet(SiteContext, DataMap, DataMap, String, String)
	 * @param ctx the site context
	 * @param globalPreferences
	 *            the global preferences data map
	 * @param input
	 *            the input data map
	 * @param inputTag
	 *            the key to access to the data list
	 * @return the set of the airlines included or <code>null</code> if the list
	 *         is empty or an error occurs during the key retrieval
	 */
	public static Set loadIncludedAirlineList(SiteContext ctx, DataMap globalPreferences,
			DataMap input, String inputTag)
	{
		return loadAirlineSet(ctx, globalPreferences, input, inputTag, "SITE_REST_AIRLINES_LST");
	}

	/**
	 * <p>
	 * Load the airline list to filter.
	 * </p>
	 * <p>
	 * The input data map is checked first, then the global preferences data
	 * map, using <code>inputTag</code>. Otherwise the site parameter holding
	 * the excluded airline list is read.
	 * </p>
	 * 
	 * @see #loadAirlineSet(SiteContext, DataMap, DataMap, String, String)
	 * @param ctx the site context
	 * @param globalPreferences
	 *            the global preferences data map
	 * @param input
	 *            the input data map
	 * @param inputTag
	 *            the key to access to the data list
	 * @return the set of the airlines excluded or <code>null</code> if the list
	 *         is empty or an error occurs during the key retrieval
	 */
	public static Set loadExcludedAirlineList(SiteContext ctx, DataMap globalPreferences,
			DataMap input, String inputTag)
	{
		return loadAirlineSet(ctx, globalPreferences, input, inputTag, "SITE_EXCLUDE_AIRLINES_LST");
	}

	/**
	 * <p>
	 * Set building with list. 
	 * </p>
	 * <p>
	 * First, the input data map is tested.
	 * If the data set is loaded for the <code>tag</code>, it is used.
	 * </p>
	 * <p>
	 * Second, the global preferences data map is tested.
	 * If the data set is loaded for the <code>tag</code>, it is used.
	 * </p>
	 * <p>
	 * Finally, the site parameter <code>parameter</code> is read. The list
	 * there is a string value using semicolon separation or concatenated
	 * two-character codes.
	 * </p>
	 * 
	 * @param ctx
	 *            the site context
	 * @param globalPreferences
	 *            the global preferences data map
	 * @param input
	 *            the input data map
	 * @param tag
	 *            the data list tag (in data maps)
	 * @param parameter
	 *            the site parameter to be read to get the complete list
	 * @return the set of the airlines or <code>null</code> if the list
	 *         is empty or an error occurs during the key retrieval
	 */
	public static Set loadAirlineSet(SiteContext ctx, DataMap globalPreferences,
			DataMap input, String tag, String parameter)
	{
		// The result is null when no source applies or the database read fails, but it can be an
		// empty set when every code is invalid.
		Set airlineSet = null;

		// First case: the input
		// ////////////////////////////////////////////////////////////////////////////////////////////////
		if (input != null && tag != null && input.isThere(tag))
		{
			airlineSet = dataListToSet(input.getAsDataList(tag));
		}
		// Second case: the global preferences
		// //////////////////////////////////////////////////////////////////////////
		else if (globalPreferences != null && tag != null && globalPreferences.isThere(tag))
			airlineSet = dataListToSet(globalPreferences.getAsDataList(tag));
		// Third case: the database
		// /////////////////////////////////////////////////////////////////////////////////
		else if (ctx != null && parameter != null)
		{
			// Lookup failures are logged and turned into a null result rather than thrown to the
			// caller.
			try
			{
				String airlinesList = ctx.getStringParameter(parameter);
				airlineSet = stringToSet(airlinesList);
			}
			catch (KeyNotFoundException e)
			{
				s_logger.warn("Load airline list (" + parameter + ") failed: Key not found.", e);
			}
			catch (RemoteException e)
			{
				s_logger.warn("Load airline list (" + parameter + ") failed: Remote exception.", e);
			}
		}

		return airlineSet;
	}

	// Private methods
	// /////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * <p>
	 * Load a data list with string value inside (in the order getting). If the
	 * list is <code>null</code> or empty, return a <code>null</code> set too.
	 * </p>
	 * <p>
	 * If an airline code is <code>null</code> or its length is different from
	 * two (2), it is not loaded.
	 * </p>
	 * <p>
	 * The output set is a simple list without any order. Each airline code is
	 * get upper case into the set.
	 * </p>
	 * 
	 * @param dlList
	 *            the data list
	 * @return the set of string or <code>null</code> if the data list is
	 *         <code>null</code> or empty
	 */
	private static Set dataListToSet(DataList dlList)
	{
		// Variables initialization
		Set resultSet = null;

		if (dlList != null && dlList.getElementCount() > 0)
		{
			int nbOfElement = dlList.getElementCount();
			resultSet = new HashSet(nbOfElement);

			String tempAirline = null;
			for (int i = 0; i < nbOfElement; i++)
			{
				tempAirline = dlList.getStringAt(i);

				// Codes that are not exactly two characters are dropped silently; a list holding
				// only such codes gives an empty set, not null.
				if (tempAirline != null && tempAirline.length() == 2){
					// Upper-casing merges "dl" and "DL" into one entry.
					resultSet.add(tempAirline.toUpperCase());
				}
			}
		}
		
		return resultSet;
	}

	/**
	 * <p>
	 * Load a string value (containing a list of airlines) into a set.
	 * </p>
	 * <p>
	 * There is two different list format:
	 * <ul>
	 * <li>the list of airlines on two characters following one another:
	 * "DLSV56TH",</li>
	 * <li>the list of airlines on two characters separated using semicolons:
	 * "DL;SV;56;TH".</li>
	 * </ul>
	 * <p>
	 * If the list is <code>null</code>, return a <code>null</code> set too.
	 * </p>
	 * <p>
	 * If an airline code is <code>null</code> or its length is different from
	 * two (2), it is not loaded.
	 * </p>
	 * <p>
	 * The output set is a simple list without any order. Each airline code is
	 * get upper case into the set.
	 * </p>
	 * 
	 * @param strList
	 *            the string value
	 * @return the set of string or <code>null</code> if the value is
	 *         <code>null</code>
	 */
	private static Set stringToSet(String strList)
	{
		// Variables initialization
		Set resultSet = null;

		// First case: the semicolon
		if (strList != null && strList.indexOf(";") > 0)
		{
			// the string value is tested before use it
			if (strList != null && strList.length() > 1)
			{
				// No predefined size due to auto growth of a set (75% to 100%)
				resultSet = new HashSet();

				// For example, "DL;sv;ABC;;56" gives {DL, SV, 56}; the empty and the
				// three-character entries are dropped.
				String[] airlines = strList.split(";");
				if (airlines != null)
				{
					String tempAirlineCode = null;
					for (int i = 0; i < airlines.length; i++)
					{
						tempAirlineCode = airlines[i];

						if (tempAirlineCode != null && tempAirlineCode.length() == 2)
						{
							resultSet.add(tempAirlineCode.toUpperCase());
						}
					}
				}
			}
		}
		// Second case: the concatenated string value
		else if (strList != null && strList.length() > 1)
		{
			// No predefined size due to auto growth of a set (75% to 100%)
			resultSet = new HashSet();

			String tempAirlineCode = null;
			// Pairs are read from even offsets, so "dlSV56" gives {DL, SV, 56}.
			for (int i = 0; i < strList.length(); i = i + 2)
			{
				// a trailing single character is cut short and skipped below
				tempAirlineCode = strList.substring(i, Math.min(i + 2, strList.length()));

				if (tempAirlineCode != null && tempAirlineCode.length() == 2)
				{
					resultSet.add(tempAirlineCode.toUpperCase());
				}
			}
		}
		else
		{
			// A string of zero or one character without a semicolon gives null.
			resultSet = null;
		}

		return resultSet;
	}

	/**
	 * Returns false when either collection is null; otherwise returns true at the first element of
	 * col1 found in col2.
	 */
	public static boolean setsContainAtLeastOneSameValue(final Collection col1, final Collection col2)
	{
		if (col1 != null && col2 != null)
		{

			Iterator iterSet1 = col1.iterator();
			while (iterSet1.hasNext())
			{	    	
				if (col2.contains(iterSet1.next()))
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * <p>
	 * Return true if the first Collection includes all the elements of the second
	 * collection. For Codeshares, "YY" is equivalent to any airline code
	 * and is not taken into account.
	 * </p>
	 * @param col1 the operand collection
	 * @param col2 the collection to be checked
	 * @return <code>boolean</code> true if the first collection operand includes all elements of the second collection
	 */
	public static boolean collectionIncludesAllAirlineIgnoringYY(final Collection col1, final Collection col2)
	{
		// The "YY" Codeshare airline code must not be taken into account
		// They should be removed if they exist
		// Or else containsAll would be incorrect
		final String codeShareCode = new String("YY");
		// Both a null col1 and a null col2 return true.
		boolean ret = true;
		int cpt1 = 0;//Counter of "YY" removed from col1
		int cpt2 = 0;//Counter of "YY" removed from col2

		if (col1 != null)
		{
			// Both collections are modified during the call and refilled afterwards, so they must
			// be mutable and not read concurrently.
			while (col1.contains(codeShareCode) == true)
			{
				// remove drops one occurrence at a time, so a list holding YY several times needs
				// the loop; the count restores the same number.
				col1.remove(codeShareCode);
				cpt1++;
			}

			if (col2 != null)
			{
				while (col2.contains(codeShareCode) == true)
				{
					col2.remove(codeShareCode);
					cpt2++;
				}
				//containsAll is used once the "YY" codes are removed
				ret = col1.containsAll(col2);
			}

			//The "YY" codes, if any, are restored, but not necessarily at the same place as before
			//This doesn't matter here, as only the content of the collection is relevant

			// restore removed elements : col1 ...
			for(int i=0; i<cpt1; i++)
				col1.add(codeShareCode);

			// restore removed elements : col2
			for(int j=0; j<cpt2; j++)
				col2.add(codeShareCode);
		}

		return ret;
	}

}
