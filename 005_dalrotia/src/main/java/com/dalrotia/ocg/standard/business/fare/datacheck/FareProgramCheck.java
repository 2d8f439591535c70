/*
 * Validates one fare program entry, given alone or as an element of a list. An entry passes when
 * it names a KEY that resolves to a stored fare program definition, or when it carries its own
 * fare criteria with valid patterns. In both cases it must also hold a non-empty operation list
 * whose items are all FLAG or FORCE. In list form the inherited map checks run first, and at most
 * one FORCE operation may appear across the whole list. The private checks never write to the
 * error list and report only through their boolean result.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgramOperationEnum;
import com.dalrotia.ocg.standard.business.farecommon.fareprogram.FareProgramHandler;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareProgramValidator;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.sql.SQLException;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Fare program data check
 */
public class FareProgramCheck extends DataMapCheck {

    private static final Logger s_logger = LoggerFactory.getLogger(FareProgramValidator.class);

	/**
	 * Used with Pattern.matches, which must match the whole string, so a pattern passes only if it
	 * is made entirely of letters, digits or underscores.
	 */
	private static final String ALPHANUMERIC_PATTERN = "^\\w*";
    
    /**
     * Upper bound for word-character fare patterns: a 9-character pattern passes and a
     * 10-character one fails.
     */
    protected static final int FARE_PATTERN_MAXIMUM_LENGTH = 9;
    
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.framework.datacheck.Check#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
	public boolean doCheck(DataMap hdrDatamap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
		// A successful key lookup short-circuits the custom criteria check, so criteria are
		// inspected only when KEY is empty or unknown. The operation check runs whenever either
		// one succeeds. Example: an empty KEY, one criterion with pattern ABC and operations
		// [FLAG] gives true.
		return ( checkFareProgramWithKey(hdrDatamap, errorList, ctx, outputDataMap) || 
				 checkCustomFareProgram(hdrDatamap, errorList, ctx, outputDataMap) ) &&
					checkFareProgramOperations(hdrDatamap, errorList, ctx, outputDataMap);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.framework.datacheck.CheckImpl#doCheck(com.dalrotia.ocg.util.dictionary.DataList, int, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
	public boolean doCheck(DataList parentDataList, int currentIndex, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
		// The inherited result is kept. The compound &= still evaluates the remaining checks when
		// that result is false, so they always run for a non-null list.
		boolean ret = super.doCheck(parentDataList, currentIndex, errorList, ctx, outputDataMap);
		if(parentDataList!=null) {
			// The FORCE count covers the whole parent list, so it is recomputed for every index.
			// When it fails, the && chain skips the per-entry checks for this index.
			ret &= checkMaximumOneForcedFareProgram(parentDataList, errorList, ctx, outputDataMap) &&
				(checkFareProgramWithKey(parentDataList.getDataMapAt(currentIndex), errorList, ctx, outputDataMap) ||
						 checkCustomFareProgram(parentDataList.getDataMapAt(currentIndex), errorList, ctx, outputDataMap) ) &&
				checkFareProgramOperations(parentDataList.getDataMapAt(currentIndex), errorList, ctx, outputDataMap);
		}
		return ret;
	}

	/**
	 * Check the fare program list to avoid more than one fare program with the force operation
	 * @param fareProgramDL list of fare programs
	 * @param errorList list of errors which will be used to add new errors
	 * @param ctx site context
	 * @param outputDataMap output data map
	 * @return boolean true if test is OK
	 */
	private boolean checkMaximumOneForcedFareProgram(DataList fareProgramDL, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
		// Counts every FORCE item over all entries, including duplicates within one entry. Null
		// entries and missing operation lists add nothing. Example: entries [FORCE, FLAG] and
		// [FORCE] give 2, so the check fails.
		int nbforced = 0;
		for (int i = 0; i < fareProgramDL.size(); i++) {
			DataMap programDM = fareProgramDL.getDataMapAt(i);
			if (programDM != null) {
				DataList operationDL = programDM.getAsDataList("LIST_OPERATION");
				if (operationDL != null) {
					for (int j = 0; j < operationDL.size(); j++) {
						if (FareProgramOperationEnum.FORCE.name().equals(operationDL.getStringAt(j))) {
							nbforced++;
						}
					}
				}
			}
		}
		
		return (nbforced <= 1);
	}
	
	/**
	 * Passes only for a non-empty KEY whose database lookup returns a result with at least one
	 * row. A SQLException while counting is logged at debug level and treated as a failure.
	 */
	private boolean checkFareProgramWithKey( DataMap hdrDatamap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap ) {
		 
		final String key = hdrDatamap.getString("KEY");
		if (StringUtils.isEmpty(key)) {
			return false;
		}
		
		boolean res;
		final Result fareProgramDefinitionFromDB = FareProgramHandler.getFareProgramDefinitionFromDB(null, key);
		try {
			res = (fareProgramDefinitionFromDB != null) && (fareProgramDefinitionFromDB.getCount() > 0);
		} catch (SQLException e) {
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("The FareProgram definition " + key + " cannot be taken from  database", e);
			}
			res = false;
		}

		return res;
	}

	/**
	 * Starts from true and only ever clears it, so one bad criterion fails the whole entry. It
	 * fails when the criteria list is missing or empty, a criterion has no patterns, a pattern is
	 * empty, or a word-character pattern is longer than 9. A pattern holding other characters,
	 * such as AB*C, skips the length limit.
	 */
	private boolean checkCustomFareProgram(DataMap hdrDatamap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
		
		boolean res = true;
		
		DataList criteriaDL = hdrDatamap.getAsDataList("LIST_FARE_CRITERIA");
		if( criteriaDL ==null || criteriaDL.size()<=0) {
			res = false;
		} else {
			for( int i = 0 ; i < criteriaDL.size() ; i++ ) {
				DataMap criteriaDM =  criteriaDL.getDataMapAt(i);
				DataList patternDL = criteriaDM.getAsDataList("LIST_FARE_PATTERN");
				if(patternDL!=null && patternDL.size()>0) {
					for( int j = 0 ; j < patternDL.size() ; j++ ) {
						final String pattern = patternDL.getStringAt(j);
						if (!StringUtils.isEmpty(pattern)) {
							if ( Pattern.matches(ALPHANUMERIC_PATTERN, pattern) ) {
								res &= (pattern.length() <= FARE_PATTERN_MAXIMUM_LENGTH);
							}
						} else {
							res = false;
						}
					}
				} else {
					res = false;
				}
			}
		}
		
		return res;
	}
	
	/**
	 * Fails on a missing or empty list, and on any item other than the exact, case-sensitive names
	 * FLAG and FORCE; a list [FLAG, force] fails.
	 */
	private boolean checkFareProgramOperations(DataMap hdrDatamap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
		
		boolean res = true;
		
		DataList operationDL = hdrDatamap.getAsDataList("LIST_OPERATION");
		if (operationDL == null || operationDL.size() <= 0) {
			res = false;
		} else {
			for(int i = 0; i < operationDL.size(); i++) {
				final String operation = (String) operationDL.get(i);
				if (!StringUtils.isEmpty(operation) && 
						( FareProgramOperationEnum.FLAG.name().equals(operation) ||
						  FareProgramOperationEnum.FORCE.name().equals(operation) ) ) {
					// nothing to check
				} else {
					res = false;
				}
			}
		}
		
		return res;
	}

	
}
