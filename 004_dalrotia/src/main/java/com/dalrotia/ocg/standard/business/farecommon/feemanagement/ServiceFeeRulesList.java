/*
 * Loads the service fee rule global list for a site from a database stored procedure. The rows are
 * handed to ServiceFeeRulesListUtil, which folds them into one line per rule code. The procedure
 * name and product type come from the list configuration, and the site comes from the key passed
 * to buildList. The GL_* constants give the slot of each value within a built line and are
 * statically imported by the helper, so both classes must agree on them.
 */
package com.dalrotia.ocg.standard.business.farecommon.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.SiteContextException;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.framework.sitecontext.core.Core;
import com.dalrotia.ocg.framework.sitecontext.database.Result;
import com.dalrotia.ocg.framework.sitecontext.globallist.custom.AbstractCustomGlobalList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.sql.SQLException;

/**
 * 
 * Support class taking care of the Global List used for the '''SMF''' in Databases (Fee list).
 *
 */
public class ServiceFeeRulesList extends AbstractCustomGlobalList {
	
	/**
	 * Slot positions within each line of the built list, from 0 to 25. Slots 1, 7 and 20 hold a
	 * list of values or null rather than a single string.
	 */
	public static final int GL_ROUTE_CODE_INDEX = 0;
	public static final int GL_ROUTE_TYPE_INDEX = 1;
	public static final int GL_DESCRIPTION_INDEX = 2;
	public static final int GL_FROM_GEO_CODE_INDEX = 3;
	public static final int GL_FROM_GEO_LOC_CODE_INDEX = 4;
	public static final int GL_TO_GEO_CODE_INDEX = 5;
	public static final int GL_TO_GEO_LOC_CODE_INDEX = 6;
	public static final int GL_AIRLINE_CODE_INDEX = 7;
	public static final int GL_MARKUP_DISCOUNT_TYPE_ID_INDEX = 8;
	public static final int GL_AMOUNT_INDEX = 9;
	public static final int GL_PERCENTAGE_INDEX = 10;
	public static final int GL_CURRENCY_CODE_INDEX = 11;
	public static final int GL_WEIGHT_INDEX = 12;
	public static final int GL_HIDE_INDEX = 13;
	public static final int GL_HIDE_IN_INDEX = 14;
	public static final int GL_PRODUCT_TYPE_INDEX = 15;
	public static final int GL_COMMAND_ID_INDEX = 16;
	public static final int GL_FLIGHT_NUMBER_INDEX = 17;
	public static final int GL_FARE_TYPE_INDEX = 18;
	public static final int GL_PARTITION_TYPE_ID_INDEX = 19;
	public static final int GL_PARTITION_INDEX = 20;
    public static final int GL_REMARK_CORE_SITE_CODE_INDEX = 21;
    public static final int GL_REMARK_SITE_CODE_INDEX = 22;
    public static final int GL_REMARK_ID_INDEX = 23;
    public static final int GL_REMARK_SHORTNAME_INDEX = 24;
    public static final int GL_REMARK_CONTENT_INDEX = 25;
	
	/**
	 * Constructor
	 * @param listConfig
	 * 
	 */
	public ServiceFeeRulesList(DataMap listConfig) {
		super(listConfig);
	}

	@Override
	public String[] registerLists() {
		return null;
	}

	@Override
	public String[] registerParameters() {
		return null;
	}

	@Override
	public Integer[] registerResources() {
		return null;
	}

	@Override
	public DataList buildList(final SiteLangPK pk)
			throws SiteContextException {

		// The stored procedure name is mandatory: a null or empty attribute stops the build with a
		// SiteContextException before any database call is made.
		final String strStoreProcName = m_listConfig.getString("storedProcedure");
		if(null==strStoreProcName || strStoreProcName.equals("")){
			throw new SiteContextException(
					pk + ". Check your amadeus.xml file. Missing mandatory ["+
					"storedProcedure"+"] attribute for list "+ m_listName);
		}
		
		// Only SQLException is caught, and it is rethrown as SiteContextException carrying the
		// list name and procedure name. An empty result is not treated as a failure.
		try {
			DataList globalListUnderConstruction = null;

			// 1. Create the Parameters needed by the query
			String[] params = new String[] {
					pk.m_site,
					m_listConfig.getString("productType")
			};

			// 2. Execute the query
			if (isInfoEnabled()) {
				newLogBuffer(pk)
						.append("Database call: ").append(strStoreProcName)
						.append(" '").append(params[0])
						.append("', '").append(params[1])
						.append("'")
						.logInfo();
			}
			// The procedure receives the site and the product type in that order. A null result,
			// or one with no rows, yields an empty list rather than an error.
			Result result = Core.getDatabaseHandler().callProcedure(strStoreProcName, params);

			if ((null != result) && (result.getCount() > 0)) {
				// Convert the Result to a list of ListData
				globalListUnderConstruction = ServiceFeeRulesListUtil.convertResultToDataList(result);
			} else {
				// In case of no data present in the Persistence
				globalListUnderConstruction = new DataList(0);
			}

			return globalListUnderConstruction;

		} catch (SQLException ex) {
			// Case of an SQLException occurs
			throw new SiteContextException( pk +
					". SQLException loading external global list "+ m_listName +
					"(stored procedure: "+ strStoreProcName +").", ex);
		}
	}

}
