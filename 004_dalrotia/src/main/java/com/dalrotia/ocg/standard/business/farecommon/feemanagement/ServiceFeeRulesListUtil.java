/*
 * Folds the flat rows of the service fee stored procedure into the global list, one line per run
 * of consecutive rows sharing a rule code. The first row of each run supplies every scalar slot
 * and the partition list. Later rows in the run only contribute extra route types and airline
 * codes, each kept once. SP_* constants are column positions in the procedure result and GL_*
 * constants are slot positions in each line, so a column or slot change must be made in both
 * places.
 */
package com.dalrotia.ocg.standard.business.farecommon.feemanagement;

import static com.dalrotia.ocg.standard.business.farecommon.feemanagement.ServiceFeeRulesList.*;

import com.dalrotia.ocg.framework.sitecontext.database.Result;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.sql.SQLException;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;

/**
 * Helper class for the generation of the Global List for the '''SMF''' module.
 *
 */
public class ServiceFeeRulesListUtil {
	/**
	 * Column positions in the procedure result. The flight number and remark columns are read only
	 * when the result reports enough columns.
	 */
	private static final int SP_ROUTE_CODE_INDEX = 3;
	private static final int SP_ROUTE_TYPE_INDEX = 4;
	private static final int SP_DESCRIPTION_INDEX = 5;
	private static final int SP_FROM_GEO_CODE_INDEX = 7;
	private static final int SP_FROM_GEO_LOC_CODE_INDEX = 8;
	private static final int SP_TO_GEO_CODE_INDEX = 9;
	private static final int SP_TO_GEO_LOC_CODE_INDEX = 10;
	private static final int SP_AIRLINE_CODE_INDEX= 11;
    private static final int SP_PARTITION_INDEX= 12;
	private static final int SP_PARTITION_TYPE_ID_INDEX= 13;
	private static final int SP_MARKUP_DISCOUNT_TYPE_ID_INDEX= 14;
	private static final int SP_AMOUNT_INDEX = 15;
	private static final int SP_PERCENTAGE_INDEX = 16;
	private static final int SP_CURRENCY_CODE_INDEX = 17;
	private static final int SP_WEIGHT_INDEX = 18; 
	private static final int SP_FARE_TYPE_INDEX = 20;
	private static final int SP_HIDE_INDEX = 21;
	private static final int SP_HIDE_IN_INDEX = 22;
	private static final int SP_PRODUCT_TYPE_INDEX = 23;
	private static final int SP_COMMAND_ID_INDEX = 24;
	private static final int SP_REMARK_CORE_SITE_CODE_INDEX = 25;
    private static final int SP_REMARK_SITE_CODE_INDEX = 26;
	private static final int SP_FLIGHT_NUMBER_INDEX = 27;
	private static final int SP_REMARK_ID_INDEX = 28;
    private static final int SP_REMARK_SHORTNAME_INDEX = 29; 
    private static final int SP_REMARK_CONTENT_INDEX = 30; 
	private static final String PARTITION_SEPARATOR = ",";
	/**
	 * Convert the stored procedure result into the global list, one line per rule code.
	 * 
	 */
	protected static DataList convertResultToDataList(final Result result)
			throws SQLException {

		DataList globalListUnderConstruction = new DataList();
		DataList rowUnderConstruction = null;
		DataList dlRouteTypeCurrentRule = null;
		DataList dlAirlineCurrentRule = null;
		// Rows are grouped only when adjacent. If rule codes A, B, A arrive in that order, the
		// output holds three lines, so the procedure's row order decides the grouping.
		while (result.next()) {
			String ruleCode = result.getString(SP_ROUTE_CODE_INDEX);

			// Start a new line when the rule code differs from the current one
			if ((null == rowUnderConstruction) || !ruleCode.equals(rowUnderConstruction.getAt(GL_ROUTE_CODE_INDEX))) {
				// Starting a new line resets both per-rule lists, so route types or airlines from
				// the previous rule cannot leak into this one.
				rowUnderConstruction  = new DataList(21);
				dlRouteTypeCurrentRule = null;
				dlAirlineCurrentRule = null;
				globalListUnderConstruction.add(rowUnderConstruction);
				// Set first values on the line
				rowUnderConstruction.add(GL_ROUTE_CODE_INDEX, ruleCode);
				
                // Distinguish the Route types for this rule
				String routeType = result.getString(SP_ROUTE_TYPE_INDEX);
				// The route type list exists only if the rule's first row has a non-empty route
				// type. Otherwise slot 1 stays null, and route types on later rows of that rule
				// are dropped by the check further down.
				if (!StringUtils.isEmpty(routeType)) {
					dlRouteTypeCurrentRule = new DataList();
				}
				rowUnderConstruction.add(GL_ROUTE_TYPE_INDEX, dlRouteTypeCurrentRule);

				rowUnderConstruction.add(GL_DESCRIPTION_INDEX, result.getString(SP_DESCRIPTION_INDEX));
                rowUnderConstruction.add(GL_FROM_GEO_CODE_INDEX, result.getString(SP_FROM_GEO_CODE_INDEX));
				rowUnderConstruction.add(GL_FROM_GEO_LOC_CODE_INDEX, result.getString(SP_FROM_GEO_LOC_CODE_INDEX));
				rowUnderConstruction.add(GL_TO_GEO_CODE_INDEX, result.getString(SP_TO_GEO_CODE_INDEX));
				rowUnderConstruction.add(GL_TO_GEO_LOC_CODE_INDEX, result.getString(SP_TO_GEO_LOC_CODE_INDEX));
				
				// Distinguish the Airline for this rule
				String airlineCode = result.getString(SP_AIRLINE_CODE_INDEX);
				// Airlines follow the same rule as route types: a rule whose first row has no
				// airline keeps a null airline slot for all of its rows.
				if (!StringUtils.isEmpty(airlineCode)) {
					dlAirlineCurrentRule = new DataList();
				}
				rowUnderConstruction.add(GL_AIRLINE_CODE_INDEX, dlAirlineCurrentRule);
				
				rowUnderConstruction.add(GL_MARKUP_DISCOUNT_TYPE_ID_INDEX, result.getString(SP_MARKUP_DISCOUNT_TYPE_ID_INDEX));
				rowUnderConstruction.add(GL_AMOUNT_INDEX, result.getString(SP_AMOUNT_INDEX));
                rowUnderConstruction.add(GL_PERCENTAGE_INDEX, result.getString(SP_PERCENTAGE_INDEX));
				rowUnderConstruction.add(GL_CURRENCY_CODE_INDEX, result.getString(SP_CURRENCY_CODE_INDEX));
				rowUnderConstruction.add(GL_WEIGHT_INDEX, result.getString(SP_WEIGHT_INDEX));
				rowUnderConstruction.add(GL_HIDE_INDEX, result.getString(SP_HIDE_INDEX));
				rowUnderConstruction.add(GL_HIDE_IN_INDEX, result.getString(SP_HIDE_IN_INDEX));
				rowUnderConstruction.add(GL_PRODUCT_TYPE_INDEX, result.getString(SP_PRODUCT_TYPE_INDEX));
				rowUnderConstruction.add(GL_COMMAND_ID_INDEX, result.getString(SP_COMMAND_ID_INDEX));
				String flightNumber = null;
				// Reading the flight number only when the column count exceeds 27 lets results
				// without that column still load, leaving the slot null.
				if (result.getColumnCount() > SP_FLIGHT_NUMBER_INDEX) {
				    // The flight number column is only read when the result has enough columns.
				    flightNumber = result.getString(SP_FLIGHT_NUMBER_INDEX);
				}
				rowUnderConstruction.add(GL_FLIGHT_NUMBER_INDEX, flightNumber);
				rowUnderConstruction.add(GL_FARE_TYPE_INDEX, result.getString(SP_FARE_TYPE_INDEX));
				// Slots are added in ascending GL_* order from 0 to 25. The partition slot 20 is
				// added inside addPartitionList, between slots 19 and 21, so that call must stay
				// at this point.
				rowUnderConstruction.add(GL_PARTITION_TYPE_ID_INDEX, result.getString(SP_PARTITION_TYPE_ID_INDEX));

                // Distinguish the Partition for this rule
                addPartitionList(rowUnderConstruction, result.getString(SP_PARTITION_INDEX));

				String remarkCoreSiteCode = null;
				String remarkSiteCode = null;
				String remarkId = null;
				String remarkShortName = null;
				String remarkContent = null;
				// When the column count does not exceed the remark id column, all five remark
				// slots are still added as null, so every line carries the same number of slots.
				if (result.getColumnCount() > SP_REMARK_ID_INDEX) {
				    // The remark columns are only read when the result has enough columns.
				    remarkCoreSiteCode = result.getString(SP_REMARK_CORE_SITE_CODE_INDEX);
				    remarkSiteCode = result.getString(SP_REMARK_SITE_CODE_INDEX);
				    remarkId = result.getString(SP_REMARK_ID_INDEX);
				    remarkShortName = result.getString(SP_REMARK_SHORTNAME_INDEX);
				    remarkContent = result.getString(SP_REMARK_CONTENT_INDEX);
				}
                rowUnderConstruction.add(GL_REMARK_CORE_SITE_CODE_INDEX, remarkCoreSiteCode);
                rowUnderConstruction.add(GL_REMARK_SITE_CODE_INDEX, remarkSiteCode);
                rowUnderConstruction.add(GL_REMARK_ID_INDEX, remarkId);
                rowUnderConstruction.add(GL_REMARK_SHORTNAME_INDEX, remarkShortName);
                rowUnderConstruction.add(GL_REMARK_CONTENT_INDEX, remarkContent);
			}
			
			// Same rule code may be present for several Route Type, Airline & Partition
			// => add them to the list of the current rule
			// Distinguish the Route types for this rule
			String routeType = result.getString(SP_ROUTE_TYPE_INDEX);
			// This runs for every row, including the first, so the first row's route type is also
			// added here. The contains check keeps duplicates out, so rows with DOM, DOM, INT give
			// [DOM, INT].
			if (( null != dlRouteTypeCurrentRule) && !StringUtils.isEmpty(routeType))
				if (!dlRouteTypeCurrentRule.contains(routeType)) {
					dlRouteTypeCurrentRule.add(routeType);
				}

			// Distinguish the Airlines for this rule
			String airlineCode = result.getString(SP_AIRLINE_CODE_INDEX);
			// Airline codes are collected the same way, each distinct code once, into the list
			// already placed in slot 7.
			if (( null != dlAirlineCurrentRule) && !StringUtils.isEmpty(airlineCode))
				if (!dlAirlineCurrentRule.contains(airlineCode)) {
					dlAirlineCurrentRule.add(airlineCode);
				}

            // The Partition List has already been filled
		}
		
		// A result with no rows returns an empty list.
		return globalListUnderConstruction;
	}
	
	/**
	 * Splits a comma-separated partition string into slot 20. StringTokenizer skips empty tokens,
	 * so "P1,,P2" gives [P1, P2]; spaces are not trimmed. A null or empty string leaves the slot
	 * null. Only a rule's first row reaches this method, so partitions on later rows are ignored.
	 */
	private static void addPartitionList(final DataList rowUnderConstruction, final String strPartitionList) {
        DataList dlPartitionList = null;

	    if (!StringUtils.isEmpty(strPartitionList)) {
            // Split the Partition List to add them into a currentRule/line DataList
            dlPartitionList = new DataList();
            StringTokenizer st = new StringTokenizer(strPartitionList, PARTITION_SEPARATOR);
            while (st.hasMoreTokens()) {
                dlPartitionList.add(st.nextToken());
            }
        }

        rowUnderConstruction.add(GL_PARTITION_INDEX, dlPartitionList);
    }

}
