package com.dalrotia.ocg.standard.business.common.airlinefee;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

/**
 * Helper Class of the OBFeeStateEngine.
 */
public class OBFeeStateEngineHelper {


    /**
     * Tag that indicates that the OB Fee Code is starting with OB.
     */
    public static final String TAG_OB_FOR_OBFEECODE = "OB";

    /**
     * Code of the OBFCA fee.
     */
    public static String s_OBFCA = "FCA";

    /**
     * index of the OBFeeCode in the Set of Codes.
     */
    public static final int OBFEE_CODE_INDEX = 2;

    /**
     * index of the eligible OB fee's name.
     */
    public static final int ELIGIBLE_OBFEE_CODE_INDEX = 1;


    /**
     * index of the MOP name.
     */
    public static final int MOP_CODE_INDEX = 0;

   /**
    * Index of the OB fee codes in a global list.
    */
    protected static int INDEX_OBFEE_CODE = 1;

    /**
     * Standard Java Logger
     */
    final static Logger s_logger = LoggerFactory.getLogger(OBFeeStateEngineHelper.class);

    /**
     * Matches of the C_ MOP with the site expert parameter names.
     */
    static Map < String, String > s_mapMOP = new HashMap < String, String > ();

    /*
     * Set the MOP and their site parameter name
     */
    static {
        // isCCOnlyMOP and isCCAvailable look these keys up. A key missing here would pass a null
        // parameter name to getParameterValue.
        s_mapMOP.put("MOP_AS_PER_AGREEMENT", "SITE_MOP_AS_PER_AGREEMENT");
        s_mapMOP.put("MOP_CALLME", "SITE_MOP_CALL_ME");
        s_mapMOP.put("MOP_CREDIT_CARD", "SITE_MOP_CREDIT_CARD");
        s_mapMOP.put("MOP_INVOICE_CORP", "SITE_MOP_INVOICE_CORP");
        s_mapMOP.put("MOP_IB", "SITE_MOP_IB");
        s_mapMOP.put("MOP_EXT", "SITE_MOP_EXT");
        s_mapMOP.put("MOP_PAY_LATER", "SITE_MOP_PAY_LATER");
        s_mapMOP.put("MOP_OFFLINE", "SITE_MOP_OFFLINE");
    }


    /**
     * Get the Set of the eligible OB Fee codes configured on the Site Expert
     * @param p_siteContext the Site Context
     * @param globalListEligibleOBFeeParams the parameter name of the eligible Ob Fee
     * @return a Set of a eligible Ob Fee codes
     */
    public static Set getEligibleOBFeeCodes( SiteContext p_siteContext, String globalListEligibleOBFeeParams ) {

        DataList list = FareDatabaseHandler.getList( p_siteContext, globalListEligibleOBFeeParams, false );
        Set set = new HashSet();

        // A null list yields an empty set rather than null.
        for (int index = 0; (null != list) && (index < list.size()); index++) {

            DataList row = ( DataList ) list.get(index);
            // Codes come from column 0 and are trimmed. Duplicate rows collapse into one entry.
            String code = row.getStringAt(0).trim();
            set.add(code);

        }

        return set;
    }


     /**
      * Indicates whether an OB Fee code is supported.<br>
      * R type and FCA codes must be in the supported codes, T and F type codes in the eligible codes.<br>
      * @param siteContext siteContext context
      * @param supportedOBFeeCodes the supported OBFee codes
      * @param code the OBFee Code
      * @return true if the OB Fee code is supported
      */
    public static boolean isSupported( SiteContext siteContext, Set supportedOBFeeCodes, String code ) {

        // A null code is never supported.
        if ( code == null ) {
            return false;
        }
        // R-type codes and FCA are matched by sub code against the supported set. T-type and
        // F-type codes are matched against the eligible list, which is reloaded on every call.
        if (isRTypeOBFee(code) || s_OBFCA.equalsIgnoreCase( OBFeeHelper.getSubCodeFromOBFeeCode(code))) {

            return (supportedOBFeeCodes != null ) && supportedOBFeeCodes.contains( OBFeeHelper.getSubCodeFromOBFeeCode(code));
        } else if (isTTypeOBFee(code) || isFTypeOBFee(code)) {

            return getEligibleOBFeeCodes ( siteContext, "NO_SL_ELIGIBLE_OB_FEES" )
                                                         .contains( OBFeeHelper.getSubCodeFromOBFeeCode(code) );
        }

        return false;

    }


    /**
     * Returns a List of OBFeeCode.
     * These codes are presents in the store Procedure  provided as parameter.
     * @param p_siteContext the Site Context
     * @param p_storeProcName the store Procedure
     * @param p_indexCulumn the index of the OB Fee code
     * @return a List of OBFeeCode
     */
    public static List getFeeCodesFromStoreProc( SiteContext p_siteContext, String p_storeProcName, int p_indexCulumn ) {
        s_logger.info( "OBFeeStateEngineHelper.getFeeCodesFromStoreProc()" );
        List l = new ArrayList();

        try {
            Result res = FareDatabaseHandler.callProcedure( p_storeProcName, null );

            // A null result or a zero count returns an empty list.
            if (( res != null ) && ( res.getCount() > 0 )) {

                for ( int index = 0; res.next(); index++ ) {
                    l.add( res.getString( p_indexCulumn ).trim() );
                }
            }
        } catch ( SQLException e ) {
            // A SQL failure is only logged. The caller receives whatever codes were read before
            // the failure.
            if ( s_logger.isErrorEnabled()){ //$NON-NLS-1$
                s_logger.error( "SQLException occurred during the load of the OBFee codes.", e ); //$NON-NLS-1$
            }
        }

        return l;
    }

//CHECKSTYLE_OFF line length

    /**
     * Returns a set of OBFeeCode supported.<br>
     * The supported OBFee Codes are defined in the SITE_LIST_SUPPORTED_OB_FEE list and are in the eligible OB Fee codes previously defined<br>
     *  The number of Element in the Set must be less than p_maxElement <br>
     * @param p_maxElement Limit the numbers of the OBFee Supported
     * @param p_siteContext the Site Context
     * @return a Set of OBFeeCode supported
     */
//CHECKSTYLE_ON
    public static Set getSupportedOBFeeCodes( int p_maxElement, SiteContext p_siteContext ) {
        return OBFeeStateEngineHelper.getSupportedOBFeeCodes( p_maxElement, "SITE_LIST_SUPPORTED_OB_FEE", p_siteContext );
    }

    /**
     * Returns a Set of the OBFeeCode supported.
     * @param p_maxElement Limit the numbers of the OBFee Supported
     * @param globalListSupportedOBFeeParams the parameter name of the Supported Ob Fee
     * @param p_siteContext the Site Context
     * @return a Set of the OBFeeCode supported
     */
    public static Set getSupportedOBFeeCodes( int p_maxElement, String globalListSupportedOBFeeParams, SiteContext p_siteContext ) {

        DataList list = FareDatabaseHandler.getList( p_siteContext, globalListSupportedOBFeeParams );
        Set set = new HashSet();
        List listExtraOBFeeCode = new ArrayList();

        int index = 0;
        int cmpt = 0;
        // The eligible list is reloaded here rather than passed in, so it reflects the current
        // site context.
        Set s_eligibleOBFeeCodes = getEligibleOBFeeCodes ( p_siteContext, "NO_SL_ELIGIBLE_OB_FEES" );
        // GENERIC is the fallback when the mode parameter is missing or cannot be read remotely.
        String obFeeMode = "GENERIC";
        try {
            final String obFeeModemp = p_siteContext.getStringParameter("SITE_OB_FEE_MODE");
            if(obFeeMode !=null){
                obFeeMode = obFeeModemp;
            }

        } catch (KeyNotFoundException e) {
        	 obFeeMode = "GENERIC";
        } catch (RemoteException e) {
        	obFeeMode = "GENERIC";
        }

        // The loop stops once p_maxElement codes are accepted, and rejected codes do not count
        // toward the limit. With a limit of 3, any rows after the third accepted code are neither
        // returned nor logged.
        while( (null != list) && (index < list.size()) && (cmpt < p_maxElement) ) {
            DataList row = ( DataList ) list.get( index );
            // The supported list holds its code in column 1, whereas the eligible list uses column
            // 0.
            String code = row.getStringAt(ELIGIBLE_OBFEE_CODE_INDEX).trim();
            // if an eligible code, not a "T" type and handled in the current OB fee mode.
            if (( null != s_eligibleOBFeeCodes ) &&  s_eligibleOBFeeCodes.contains( code ) ) {
            	// T-type codes, and FCA in STANDALONE mode, are never supported and are passed to
            	// the functional log instead.
            	if (isTTypeOBFee(code) || !handleFee( code,obFeeMode)) {
            		 listExtraOBFeeCode.add( code );
            	 } else {
                     set.add( code );
                     cmpt++;
                 }
            } else {
                listExtraOBFeeCode.add( code );
            }
            index++;
        }
        OBFeeHelper.putFunctionalLog(listExtraOBFeeCode, 0);
        return set;

    }

    /**
     * Returns the list of the OB fee codes to include.
     * @param globalListName the global list id
     * @param p_eligibleOBFeeCodes the list of the eligible OB fee codes
     * @param p_supportedOBFeeCodes the list of the supported OB fee codes
     * @param p_includedOBFeeCodes the list of the included OB fee codes
     * @param p_exemptedOBFeeCodes the list of the exempted OB fee codes
     * @param p_initialProduct the initial product
     * @param p_siteContext the site context
     * @return the list of the OB fee codes to include
     */
    public static Set getIncludedOBFeeCodes(String globalListName, Set p_eligibleOBFeeCodes, Set p_supportedOBFeeCodes,
                                            Set p_includedOBFeeCodes, Set p_exemptedOBFeeCodes, int p_initialProduct,
                                            SiteContext p_siteContext ) {
        s_logger.info("OBFeeStateEngine.getIncludedOBFeeCodes()");
        Set setOBFeeCodes = new HashSet();

        // Get the parameter list
        DataList wholeList = FareDatabaseHandler.getList(p_siteContext,  globalListName );

        // FCA is added before the list is scanned. An FCA row in the list then takes the "already
        // added" branch and is removed.
        if ( isCompatibleFlow( p_initialProduct, p_siteContext )
             && isCCOnlyMOP(p_siteContext) && isCodeInSet( s_OBFCA, p_supportedOBFeeCodes ) ) {

            setOBFeeCodes.add( s_OBFCA );
        }

        DataList list = new DataList();
        if ( wholeList != null ) {
          // Try to add item to the set
          for ( int index = 0; ( index < wholeList.size() ) && ( index < 3 ); /* INDEX*/ ) {

            DataList oneRowList = wholeList.getDataListAt( index );
            if ( oneRowList != null ) {

              // Column 1 holds the code in this global list.
              String code = oneRowList.getStringAt( INDEX_OBFEE_CODE );

              // If the code is not already added
              if (!setOBFeeCodes.contains(code)) {

                // If the code is an OBFee transportation (type T)
                if (isTTypeOBFee(code)) {

                  // T-type codes are never included.
                  FunctionalLogger.log(OBFeeStateEngineHelper.class,
                                       21, "getIncludedOBFeeCodes",
                                       -1,
                                       "[IGNORED AS INCLUDED CODE] A 'T' type OBFee(" + code +
                                       ") is set as included - But should not" );


                  // Remove it from the Global List
                  DataList listDraft = new DataList();
                  listDraft.add( code );
                  wholeList.remove( index );
                  list.add( listDraft );
                  // Don't increment the counter, we will set the next code on the same index than this current code.
                }
                else {

                  // This test runs only when both sets are non-null.
                  if (p_exemptedOBFeeCodes != null && p_includedOBFeeCodes != null &&
                      isCodeInSet(code, p_exemptedOBFeeCodes) && isCodeInSet(code, p_includedOBFeeCodes)) {
                    FunctionalLogger.log(OBFeeStateEngineHelper.class,
                                         21, "getIncludedOBFeeCodes",
                                         -1,
                                         "[IGNORED AS INCLUDED CODE] A OBFee(" + code +
                                         ") is set as included and exempted - But should not" );

                    // Remove it from the Global List
                    DataList listDraft = new DataList();
                    listDraft.add( code );
                    wholeList.remove( index );
                    list.add( listDraft );
                    // Don't increment the counter, we will set the next code on the same index than this current code.
                  }
                  // If an FCA fee
                  else if ( isFTypeOBFee( code ) && s_OBFCA.equalsIgnoreCase( code )) {

                    // If the code is allowed
                    if (isFCATypeOBFeeCodeIsAllowed(p_siteContext, p_supportedOBFeeCodes)) {

                      setOBFeeCodes.add( code );
                      index++;
                    } else {

                      FunctionalLogger.log(OBFeeStateEngineHelper.class,
                                           21,
                                           "getIncludedOBFeeCodes", -1,
                                           "[IGNORED AS INCLUDED CODE] OB Fee 'FCA' could not be included because the valid MOP is not present." );

                      // Remove it from the Global List
                      DataList listDraft = new DataList();
                      listDraft.add( code );
                      wholeList.remove( index );
                      list.add( listDraft );
                      // Don't increment the counter, we will set the next code on the same index than this current code.
                    }
                  } else if ( isCodeInSet( code, p_supportedOBFeeCodes ) ) {

                    // The code is accepted and its row stays in the list, counted toward the
                    // limit.
                    setOBFeeCodes.add( code );
                    index++;
                  } else {

                      // An unsupported code is not returned, but its row stays in wholeList, takes
                      // one of the 3 positions, and reaches the final log.
                      index++;
                  }
                }
              } else {
                wholeList.remove( index );
              }

            } else {
              // Remove this element on the origin.
              wholeList.remove( index );
            }
          }

          // Functional log of the remaining OB fee codes of the global list.
          OBFeeHelper.putFunctionalLog( wholeList, 3, INDEX_OBFEE_CODE );
        }

        return setOBFeeCodes;
    }

    /**
     * Returns the list of the OB fee codes to exempt.
     * @param globalListName the global list id
     * @param p_eligibleOBFeeCodes the list of the eligible OB fee codes
     * @param p_supportedOBFeeCodes the list of the supported OB fee codes
     * @param p_siteContext the site context
     * @return the list of the OB fee codes to exempt
     */
    public static Set getExemptedOBFeeCodes(String globalListName, Set p_eligibleOBFeeCodes, Set p_supportedOBFeeCodes,
                                            SiteContext p_siteContext ) {
        s_logger.info("OBFeeStateEngine.getExemptedOBFeeCodes()");
        Set setOBFeeCodes = new HashSet();

        // Get the parameter list
        DataList wholeList = FareDatabaseHandler.getList(p_siteContext, globalListName);

        if ( wholeList != null ) {
            // Try to add item to the set
            for ( int index = 0; ( index < wholeList.size() ) && ( index < 3 );/* INDEX*/ ) {

                DataList oneRowList = wholeList.getDataListAt( index );
                if ( oneRowList != null ) {

                    String code = oneRowList.getStringAt( INDEX_OBFEE_CODE );

                    // If the code is not registered in the eligible Code which are validable
                    if (!isCodeInSet( code, p_eligibleOBFeeCodes )) {

                        // Codes outside the eligible set are never exempted.
                        wholeList.remove( index );
                    }
                    // if the OB fee code is of type R
                    else if (isRTypeOBFee(code)) {
                        // R-type codes are never exempted.
                        wholeList.remove( index );
                    } else if (s_OBFCA.equalsIgnoreCase(code) && !isCodeInSet(code, p_supportedOBFeeCodes)) {
                        // FCA is exempted only when it is supported. Other eligible codes need not
                        // be supported.
                        wholeList.remove( index );
                    }
                    else {
                        setOBFeeCodes.add( code );
                        index++;
                    }
                }
                else {
                    // Remove this element on the origin.
                    wholeList.remove( index );
                }
            }

            // Functional log of the remaining OB fee codes of the global list.
            OBFeeHelper.putFunctionalLog( wholeList, 3, INDEX_OBFEE_CODE );
        }

        return setOBFeeCodes;
    }

    /**
     * Returns the list of the OB fee codes that we include at faring.
     * @param p_supportedOBFees the list of the supported OB fee codes
     * @param p_oBFeesToExempt the list of the OB fee codes to exempt
     * @return the list of the OB fee codes that we include at faring
     */
    public static Set getOBFeeToIncludeAtFaring( Set p_supportedOBFees, Set p_oBFeesToExempt ) {
        // Get an elements of the first set that are not in the second
        p_supportedOBFees.removeAll( p_oBFeesToExempt );
        // The supported set passed in is changed in place and returned, so the caller's set loses
        // the exempted codes. A null exempt set makes removeAll throw NullPointerException.
        return p_supportedOBFees;
    }

    /**
     * Returns true if the code is in the set.
     * @param p_code the code
     * @param p_set the set to check
     * @return true if the code is in the set.
     */
    public static boolean isCodeInSet( String p_code, Set p_set ) {
        // A null set gives false and never throws.
        return  (( p_set != null )  && ( p_set.contains( p_code ) ) );
    }

    /**
     * Returns true if the FCA code is supported and a credit card payment mode is available.
     * @param p_siteContext the site context
     * @param p_supportedOBFeeCodes the list of the supported OB fee codes
     * @return true if the FCA code is supported and a credit card payment mode is available.
     */
    protected static boolean isFCATypeOBFeeCodeIsAllowed(SiteContext p_siteContext, Set p_supportedOBFeeCodes) {
        return ( isCodeInSet( s_OBFCA, p_supportedOBFeeCodes ) && isCCAvailable(p_siteContext));
    }

    /**
     * Returns the boolean value of a parameter.
     * @param p_parameter the parameter to get
     * @param p_siteContext the site context to use
     * @return the boolean value of a parameter
     */
    private static boolean getParameterValue(String p_parameter, SiteContext p_siteContext) {
        return FareDatabaseHandler.getBooleanParameter(p_siteContext, p_parameter);
    }

    /**
     * Returns true if the flow is compatible.
     * @param p_flowSignature the flow's signature
     * @param p_siteContext the site context to use
     * @return true if the flow is compatible.
     */
    private static boolean isCompatibleFlow(int p_flowSignature, SiteContext p_siteContext) {
        // MasterPricer and FlexPricer need SITE_FP_OBFCA_FROM_AVAIL, and Schedule needs
        // SITE_SD_OBFCA_FROM_FAR. Any other product gives false without reading a parameter.
        return (((FlowSignature.INITIAL_PRODUCT_MASTERPRICER.intValue() == p_flowSignature) ||
                 (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.intValue() == p_flowSignature)) &&
                 getParameterValue("SITE_FP_OBFCA_FROM_AVAIL", p_siteContext)) ||
               (FlowSignature.INITIAL_PRODUCT_SCHEDULE.intValue() == p_flowSignature &&
                 getParameterValue("SITE_SD_OBFCA_FROM_FAR", p_siteContext));
    }


/**
 * Returns true if only Credit Card MOP is selected.
 * @param siteContext the site context to use
 * @return true if only Credit Card MOP is selected.
 */
	private static boolean isCCOnlyMOP(SiteContext siteContext) {
		// A missing or unreadable SITE_USE_TP_SITEMOP counts as false, which selects the site
		// parameter path.
		boolean useSiteMop = false;

		try {
			final Boolean useSiteMopTmp = siteContext
					.getBooleanParameter("SITE_USE_TP_SITEMOP");
			if (useSiteMopTmp != null) {
				useSiteMop = useSiteMopTmp;
			}
		} catch (KeyNotFoundException e) {
		} catch (RemoteException e) {
		}

		if (useSiteMop) {
			DataList airMoplist;
			try {
				airMoplist = siteContext.getList("SL_AIR_MOP");
			} catch (final KeyNotFoundException e) {
				// The unchecked exception propagates through getIncludedOBFeeCodes up to the
				// engine constructor.
				throw new MissingResourceException(e.getMessage(),
						ParameterContext.class.getName(), "SL_AIR_MOP");
			} catch (final RemoteException e) {
				throw new MissingResourceException(e.getMessage(),
						ParameterContext.class.getName(), "SL_AIR_MOP");
			}

			boolean atleastOneCC = false;
			if (null != airMoplist) {
				for (int i = 0; i < airMoplist.getElementCount(); i++) {
					final DataList currentMop = airMoplist.getDataListAt(i);
					// Column 2 is read as a Boolean, and null counts as not a credit card.
					final boolean isCreditCard = (currentMop
							.getBooleanAt(2) != null && currentMop
							.getBooleanAt(2));
					final String mopCode = currentMop
							.getStringAt(OBFeeStateEngineHelper.MOP_CODE_INDEX);
					// Any row that is neither a credit card nor "CON" gives false at once. For
					// example, [card, CON] gives true, while [card, other] gives false.
					if (!isCreditCard && !mopCode.equalsIgnoreCase("CON")) {
						return false;
					} else if (isCreditCard || mopCode.equalsIgnoreCase("CON")) {
						atleastOneCC = true;
					}
				}
			}
			// A null or empty method-of-payment list gives false.
			return atleastOneCC;
		} else {

			// A credit card or call-me method must be available, and every other listed method
			// must be off.
			return isCCAvailable(siteContext)
					&& (!getParameterValue(
							s_mapMOP.get("MOP_AS_PER_AGREEMENT"),
							siteContext))
					&& (!getParameterValue(
							s_mapMOP.get("MOP_INVOICE_CORP"),
							siteContext))
					&& (!getParameterValue(
							s_mapMOP.get("MOP_IB"), siteContext))
					&& (!getParameterValue(
							s_mapMOP.get("MOP_EXT"), siteContext))
					&& (!getParameterValue(
							s_mapMOP.get("MOP_PAY_LATER"),
							siteContext))
					&& (!getParameterValue(
							s_mapMOP.get("MOP_OFFLINE"),
							siteContext));
		}
	}


    /**
     * Checks if the credit card payment mode is found in the list of airline MOP.
     * @param siteContext the site context to use
     * @return true if credit card payment mode is found, false otherwise.
     */
    private static boolean isCCAvailable(SiteContext siteContext) {
        boolean useSiteMop = false;

        try {
            final Boolean useSiteMopTmp = siteContext.getBooleanParameter("SITE_USE_TP_SITEMOP");
            if (useSiteMopTmp != null){
                useSiteMop = useSiteMopTmp;
            }
        } catch (KeyNotFoundException e) {
        } catch (RemoteException e) {
        }

        if (useSiteMop) {
            DataList airMoplist;
            try {
                airMoplist = siteContext.getList("SL_AIR_MOP");
            } catch (final KeyNotFoundException e) {
                throw new MissingResourceException(e.getMessage(), ParameterContext.class.getName(), "SL_AIR_MOP");
            } catch (final RemoteException e) {
                throw new MissingResourceException(e.getMessage(), ParameterContext.class.getName(), "SL_AIR_MOP");
            }

            if (null != airMoplist) {

                for (int i = 0; i < airMoplist.getElementCount(); i++) {

                    final DataList currentMop = airMoplist.getDataListAt(i);

                    // Column 2 is read as text here, through toBoolean.
                    final boolean isCreditCard = toBoolean(currentMop.getStringAt(2));

                    // The first credit card row or "CON" row is enough to return true.
                    if (isCreditCard) {
                        return true;
                    } else {
                        final String mopCode = currentMop.getStringAt(MOP_CODE_INDEX);
                        if (mopCode.equalsIgnoreCase("CON")) {
                            return true;
                        }

                    }
                }
            }
            return false;
        } else {

            // Either the credit card parameter or the call-me parameter makes a card available.
            return getParameterValue(s_mapMOP.get("MOP_CREDIT_CARD"), siteContext)
                    || getParameterValue(s_mapMOP.get("MOP_CALLME"), siteContext);
        }
    }

    /**
     * Converts a String into a Boolean.
     * @param string string to convert
     * @return the Boolean value of the string
     */
    private static Boolean toBoolean(String string) {
        // Only "Y" or "TRUE" are true, in any case. Any other value, and null, are false.
        final boolean value = (string != null) && (string.equalsIgnoreCase("Y")||string.equalsIgnoreCase("TRUE"));
        return value ;
    }

    /**
    * Returns true if the code is an OB fee code for transport
    * @param p_code the code to check
    * @return true if the FlightCode is an OB fee code for transport
    */
   public static boolean isTTypeOBFee( String p_code ) {
       if ( null != p_code ) {
           // Codes starting with "OB" are reduced to their sub code before the type test, and
           // other codes are tested as they are.
           if (p_code.startsWith(TAG_OB_FOR_OBFEECODE)) {
               return isTypeOBFee(OBFeeHelper.getSubCodeFromOBFeeCode(p_code), "T");
           }
           return isTypeOBFee(p_code, "T");
       }

       return false;
   }

   /**
    * Returns true if the code is an OB fee code for miscilania services.
    * @param p_code the code to check
    * @return true if the FlightCode is an OB fee code for miscilania services.
    */
   public static boolean isRTypeOBFee( String p_code ) {
       if ( null != p_code ) {
           if (p_code.startsWith(TAG_OB_FOR_OBFEECODE)) {
               return isTypeOBFee(OBFeeHelper.getSubCodeFromOBFeeCode(p_code), "R");
           }
           return isTypeOBFee(p_code, "R");
       }

       return false;
   }

   /**
    * Returns true if the code is an OB fee code an fare's services.
    * @param p_code the code to check
    * @return true if the FlightCode is an OB fee code an fare's services.
    */
   public static boolean isFTypeOBFee( String p_code ) {
       if ( null != p_code ) {
           if (p_code.startsWith(TAG_OB_FOR_OBFEECODE)) {
               return isTypeOBFee(OBFeeHelper.getSubCodeFromOBFeeCode(p_code), "F");
           }
           return isTypeOBFee(p_code, "F");
       }

       return false;
   }

    /**
    * Returns true if it is the specified type of OB.
    * @param code the code to check
    * @param type the type to check
    * @return true if it is the specified type of OB.
    */
   public static boolean isTypeOBFee( String code, String type ) {
       // The type must be the first character and the code must be longer than 2 characters. For
       // example, "FCA" is F-type, but "F1" is not.
       return (( null != code ) && ( code.length() > 2 ) && (code.indexOf(type) == 0));
   }

   /**
    * Checks if the fee is handle.
    * @param feeCode the code to check
    * @param obFeeMode obFeeMode type to ckeck
    * @return boolean
    */
  private static boolean handleFee(String feeCode,String obFeeMode) {
	  //if the fee is FCA, do not handle on "STANDALONE" mode.
	  if("STANDALONE".equalsIgnoreCase(obFeeMode) && OBFeeStateEngineHelper.s_OBFCA.equalsIgnoreCase(feeCode)){
		  // FCA is the only code that the mode excludes. Every other code is handled in every
		  // mode.
		  return false;
	  }
	  return true;
  }
}
