package com.dalrotia.ocg.standard.business.common.airlinefee;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Class containing methods used by the airlinefee component.
 */
@SuppressWarnings({ "PMD.CyclomaticComplexity", "PMD.MethodArgumentCouldBeFinal" })
public class OBFeeHelper extends com.dalrotia.ocg.standard.business.farecommon.extern.OBFeeHelper
{
	// Every public lookup below logs its entry at info level through this logger.
	public static final Logger		s_logger							= LoggerFactory.getLogger( OBFeeHelper.class );

	// Prefix of a full OB fee code. The three characters after it form the sub-code.
	public static final String		TAG_OB_FOR_OBFEECODE				= "OB";
	// Start of the sub-code in a full code, e.g. "OBXYZ" gives "XYZ".
	public static final int			OBFEE_CODE_INDEX					= 2;

	// representation in the global lists
	static final int						OFFICE_ID						= 1;
	// Column positions in global list rows. Column 0 holds the code read by getSetOBFeeCodes.
	static final int						USES_CITP						= 2;

	// Puts "-OB" before each code that lacks the OB prefix, e.g. {"XYZ","ABC"} gives
	// "-OBXYZ-OBABC". The order follows set iteration. Null codes and codes already starting with
	// OB are dropped. An empty set gives "".
	public static String getCrypticOptionFromSetOBFeeCodes( Set p_setOBFeeCodes )
	{
		s_logger.info( "OBFeeHelper.getCrypticOptionFromSetOBFeeCodes()" );
		String strTQTOption = "";
		for ( Iterator itSupported = p_setOBFeeCodes.iterator() ; itSupported.hasNext() ; ) {
			String obFeeCode = (String) itSupported.next();
			if ( obFeeCode != null && !obFeeCode.startsWith( TAG_OB_FOR_OBFEECODE ) )
			{
				strTQTOption += "-" + TAG_OB_FOR_OBFEECODE + obFeeCode;
			}
		}
		return strTQTOption;
	}

	/**
	 * Method that removes the entities from the second set which already exists in the first
	 * set.
	 * 
	 * @param p_primarySetStatic
	 * @param p_secondSetToFilter
	 */
	public static void removeDuplicatedElementFromSecondSet( Set p_primarySetStatic, Set p_secondSetToFilter )
	{
		// Only the second set is modified; the primary set is read, never changed.
		for ( Iterator setIterator = p_primarySetStatic.iterator() ; setIterator.hasNext() ; ) {
			Object element = setIterator.next();
			if ( p_secondSetToFilter.contains( element ) )
			{
				p_secondSetToFilter.remove( element );
			}
		}
	}

	// "OBXYZ" gives "XYZ". Null, or an OB-prefixed code shorter than 5 characters, gives "". A
	// code without the OB prefix is returned unchanged.
	public static String getSubCodeFromOBFeeCode( String p_code )
		{
		s_logger.info( "OBFeeHelper.getSubCodeFromOBFeeCode()" );
		if ( null == p_code || p_code.startsWith( TAG_OB_FOR_OBFEECODE ) ) {
			String subCode = "";
			if ( p_code != null && p_code.length() >= OBFEE_CODE_INDEX + 3 )
			{
				subCode = p_code.substring( OBFEE_CODE_INDEX, OBFEE_CODE_INDEX + 3 );
			}
			return subCode;
		} else {
			return p_code;
		}
	}

	// A missing parameter reads as false.
	public static boolean getBooleanValue( SiteContext p_siteContext, String p_globalListName )
	{
		Boolean value = FareDatabaseHandler.getBooleanParameter( p_siteContext, p_globalListName );
		return (value != null && value.booleanValue());
	}

	// Returns the whole list with no 3-code limit, unlike getSetOBFeeCodes.
	public static DataList getSetOBFeeCodesFromStoreProc( SiteContext p_siteContext, String p_storeProcName )
	{
		s_logger.info( "OBFeeHelper.getSetOBFeeCodesFromStoreProc()" );

		return FareDatabaseHandler.getList( p_siteContext, p_storeProcName, true );
	}

	public static boolean isOBFeeFarExemptionOption( SiteContext p_siteContext )
	{
		return getBooleanValue( p_siteContext, AirlineFeeParameters.SITE_OB_FEE_FAR_EX_OPT );
	}

	/**
	 * Returns a set of OB Fee codes retrieved through a global list.
	 * If the list associated with the global list returns more than 3 lines, the 3
	 * first codes are used. A functional log is raised.
	 *
	 * @param p_siteContext
	 * @param p_globalListName
	 */
	public static Set getSetOBFeeCodes( SiteContext p_siteContext, String p_globalListName )
	{
		s_logger.info( "OBFeeHelper.getSetOBFeeCodes()" );
		Set setOBFeeCodes = new HashSet();
 		// Only the first MAX_OB_FEE_CODE_SUPPORTED rows are read, and a null row still uses one of
 		// those slots. Duplicate codes collapse in the set, so fewer than 3 may come back. A null
 		// list gives an empty set.
 		DataList wholeList = FareDatabaseHandler.getList( p_siteContext, p_globalListName );
		if ( wholeList != null ) {
			//process OB Fee codes according to business rules
			for ( int index = 0 ; index < wholeList.size() && index < AirlineFeeConstants.MAX_OB_FEE_CODE_SUPPORTED ; index++ ) {
				DataList oneRowList = wholeList.getDataListAt( index );
				if ( oneRowList != null ) {
					setOBFeeCodes.add( oneRowList.getStringAt( 0 ) );
				}
			}
			//log the ignored codes
			putFunctionalLog( wholeList, AirlineFeeConstants.MAX_OB_FEE_CODE_SUPPORTED, 0 );
		}
		return setOBFeeCodes;
	}

	// Joins column culumnIndex from row indexBegin onward, each value followed by a comma, e.g.
	// "A,B,". Null rows are skipped.
	public static void putFunctionalLog( DataList dataList, int indexBegin, int culumnIndex )
	{
		StringBuilder listOBFeeCodesBuilder = new StringBuilder();
		if ( dataList != null ) {
			for ( int index = indexBegin ; index < dataList.size() ; index++ ) {
				DataList oneRowList = dataList.getDataListAt( index );
				if ( oneRowList != null ) {
					listOBFeeCodesBuilder.append( oneRowList.getStringAt( culumnIndex ) );
					listOBFeeCodesBuilder.append( "," );
				}
			}
		}
		logString( listOBFeeCodesBuilder.toString() );
	}

	public static void putFunctionalLog( List list, int indexBegin )
	{
		StringBuilder listOBFeeCodesBuilder = new StringBuilder();
		if ( list != null ) {
			for ( int index = indexBegin ; index < list.size() ; index++ ) {
				listOBFeeCodesBuilder.append( (String) list.get( index ) );
				listOBFeeCodesBuilder.append( "," );
			}
		}
		logString( listOBFeeCodesBuilder.toString() );
	}

	private static void logString( String string )
	{
		// An empty string means nothing was ignored, so no log is written. The message text names
		// the 3-code limit whichever caller built the string.
		if ( !"".equalsIgnoreCase( string ) )
		{
			FunctionalLogger.log( OBFeeHelper.class, 21, "[More than 3 OBFee codes has declared]", -1, "The OB Fees identified by the code(s) : " + string + " have been ignored " );
		}
	}

	/**
	 * Method indicating if the OBFee feature is really allowed on the site:
	 * the parameter SITE_OB_FEES_ENABLED must be set and the OBFee mode must be
	 * compliant with the GDS.
	 *
	 * @param siteContext the site context
	 * @return true if the OBFee feature is allowed
	 */
	public static boolean isOBFeeAllowed( SiteContext siteContext )
	{
		// Needs both the enable flag and GDS compliance; a missing flag gives false.
		return getBooleanValue( siteContext, AirlineFeeParameters.SITE_OB_FEES_ENABLED ) && checkOBFeeModeComplianceWithGDS( siteContext );
	}

	private static String getStringParameter( SiteContext p_siteContext, String p_globalListName )
	{
		return FareDatabaseHandler.getStringParameter( p_siteContext, p_globalListName );
	}

	/**
	 * Indicate the source of tickets fees activation
	 *
	 * @param p_siteContext
	 */
	public static String getTktFeeActivation( SiteContext p_siteContext )
	{
		return getStringParameter( p_siteContext, AirlineFeeParameters.TKT_FEES_ACTIVATION );
	}

	/**
	 * Method indicating if the OBFee feature is really activated on the site:
	 * the parameter SITE_OB_FEE_ACTIVATION must be set and the OBFee mode must be
	 * compliant with the GDS.
	 *
	 * @param p_siteContext the site context
	 * @return true if the OBFee feature is activated
	 */
	public static boolean isOBFeeActivated( SiteContext p_siteContext )
	{
		return getBooleanValue( p_siteContext, AirlineFeeParameters.SITE_OB_FEE_ACTIVATION ) && checkOBFeeModeComplianceWithGDS( p_siteContext );
	}

	public static boolean isRepriceAirlineFeesActivated( SiteContext p_siteContext )
	{
		return getBooleanValue( p_siteContext, AirlineFeeParameters.REPRICE_AIRLINE_FEES );
	}

	/**
	 * Indicates if the OB fee warning must be displayed
	 *
	 * @param p_siteContext
	 */
	public static boolean displayOBFeesWarning( SiteContext p_siteContext )
	{
		return getBooleanValue( p_siteContext, AirlineFeeParameters.DISP_WARNING_OBFEE );
	}

	/**
	 * Returns the airline fee code to apply at pre-booking step, NONE for no Airline fee.
	 *
	 * @param p_siteContext
	 */
	public static String getAirlineFeeForcedAtPrebook( SiteContext p_siteContext )
	{
		return getStringParameter( p_siteContext, AirlineFeeParameters.FORCE_OBFEE_PREBOOK );
	}

	/***
   * @param p_siteContext
   *          SiteContext to use
   * @return String id of OB Fee mode for MGDS compliance.
   */
  public static String getOBFeeMode( SiteContext p_siteContext)
  {
	  return getStringParameter( p_siteContext, AirlineFeeParameters.OB_FEE_MODE );
  }
  /*
   * @param p_siteContext
   *          SiteContext to use
   * @return boolean if OB Fee mode is stand-alone. Used for detection of the OB Fee mode 
   */
  public static boolean isOBFeeModeStandAlone( SiteContext p_siteContext)
  {
	  // This comparison ignores case and a null mode gives false. The MGDS test in
	  // checkOBFeeModeComplianceWithGDS is case-sensitive.
	  return AirlineFeeParameters.OB_FEE_MODE_STANDALONE.equalsIgnoreCase(getOBFeeMode(p_siteContext));
  }

/**
	 * Indicates if the current parameters for fees applications is coherent with
	 * GDS parameter: true if the current GDS is 1A or the OB Fee mode is MGDS.
	 * @param p_siteContext
	 */
	public static boolean checkOBFeeModeComplianceWithGDS( SiteContext p_siteContext )
	{
		// Either GDS "1A" or mode MGDS is enough. GENERIC or STANDALONE on another GDS fails.
		return ("1A".equals( GDSTool.getCurrentGDS( p_siteContext )) || (AirlineFeeParameters.OB_FEE_MODE_MGDS.equals( OBFeeHelper.getOBFeeMode( p_siteContext ))));
	}

	public static boolean isOBFee( DataMap feeDataMap )
 	{
 		boolean isOBFee = false;
 		if ( feeDataMap != null && feeDataMap.isThere( "TYPE" ) )
 		{
 			// If TYPE is present but CODE is null, the result stays false.
 			Integer feeCode = feeDataMap.getDataMap( "TYPE" ).getInteger( "CODE" );
 			if ( feeCode != null )
 			{
 				// fee type code 12 identifies an OB fee
 				isOBFee = 12 == feeCode.intValue();
 			}
 		}
 		return isOBFee;
 	}

	/**
	 *
	 * @param siteContext the site context
	 * @return true : If Parameter SITE_USE_CC_FEE_REC_CACHE setted to true
	 */

	public static boolean isCCFeesRepricingRecordsEnable( SiteContext siteContext )
	{
		return getBooleanValue( siteContext, AirlineFeeParameters.USE_CC_FEE_REC_CACHE );
	}
}
