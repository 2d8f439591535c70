package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * This class check the datamap related to travellerInfo Only<br>
 * 
 * <ul>
 * <li>Defines [Set]totalPtcSet contains all Ptc Codes for both LIST_TRAVELLER
 * and LIST_TRAVELLER_INFO</li>
 * </ul>
 * 
 * 
 */

public class ListTravellerInfoCheck extends DataMapCheck {

	/**
	 * Overwritten from SITE_VAL_NB_PTC_DISCOUNT at the start of every doCheck, so the constructor
	 * value never decides the outcome.
	 */
	private boolean m_maxPTCAllTravellersCheck = true;
	/**
	 * Null lets PTCDiscountCodeCheck keep its own default error.
	 */
	private Integer m_errorInvalidPTC = null;
	private Integer m_customPTCNotAllowed;
	private Integer m_ptcMaxNumberOfDifferentPTCsExceeded;
	/**
	 * Filled only when the count limit is evaluated, that is with SITE_VAL_NB_PTC_DISCOUNT on and
	 * LIST_TRAVELLER_INFO present. Otherwise it stays null or holds the previous call's set.
	 */
	private Set<String> totalPtcSet=null;  
	private ListTravellerCheck m_listTravellerCheck = null;

    public Set <String> getTotalPtcSet() {
        return totalPtcSet;
    }
 
	public ListTravellerInfoCheck() {
		super();   
		// The error codes default to DatacheckErrors values.
		m_customPTCNotAllowed = DatacheckErrors.ERROR_CUSTOM_PTC_NOT_ALLOWED;
		m_ptcMaxNumberOfDifferentPTCsExceeded = DatacheckErrors.ERROR_PTC_MAX_NUMBER_OF_DIFFERENT_PTCS_EXCEEDED;
	}

	/**
	 * The flag is ignored; the check reads it from the site parameters.
	 */
	public ListTravellerInfoCheck(boolean unused) {
		this();
	}

	/**
	 * Set the maximum number of Different PTC constraint checking: if more than
	 * 6 different PTCs, for all the travellers, should return an error<br>
	 * Return the calls of the super constructor. <br>
	 * <ul>
	 * <li>defines the m_errorInvalidPTC</li>
	 * <li>call super constructor</li>
	 * </ul>
	 * 
	 * @param m_maxPTCAllTravellersCheck
	 *            if true, we need to validate number of diff PTCs across all
	 *            travellers
	 */
	public ListTravellerInfoCheck(boolean m_maxPTCAllTravellersCheck,
			Integer m_errorInvalidPTC, Integer m_customPTCNotAllowed,
			Integer m_ptcMaxNumberOfDifferentPTCsExceeded,
			ListTravellerCheck listTravellerCheck) {
		super();
		this.m_maxPTCAllTravellersCheck = m_maxPTCAllTravellersCheck;
		this.m_errorInvalidPTC = m_errorInvalidPTC;
		this.m_customPTCNotAllowed = DatacheckErrors.ERROR_CUSTOM_PTC_NOT_ALLOWED;
		this.m_ptcMaxNumberOfDifferentPTCsExceeded = DatacheckErrors.ERROR_PTC_MAX_NUMBER_OF_DIFFERENT_PTCS_EXCEEDED;
		if (m_customPTCNotAllowed != null) {
			this.m_customPTCNotAllowed = m_customPTCNotAllowed;
		}
		if (m_ptcMaxNumberOfDifferentPTCsExceeded != null) {
			this.m_ptcMaxNumberOfDifferentPTCsExceeded = m_ptcMaxNumberOfDifferentPTCsExceeded;
		}

		m_listTravellerCheck = listTravellerCheck;

	}

    public boolean doCheck(DataMap dataMap, ErrorList errorList,
			SiteContext ctx, DataMap outputDataMap) {
		// Read on every call so the current site setting applies.
		m_maxPTCAllTravellersCheck = FareDatabaseHandler.getBooleanParameter(ctx, "SITE_VAL_NB_PTC_DISCOUNT");

        /*
         * check each PTC code, then the maximum number of different PTCs
         * across all travellers and the PTC configuration in DB
         */

			DataList listTravellerInfoDL = dataMap.getAsDataList("LIST_TRAVELLER_INFO");

			// Without LIST_TRAVELLER_INFO nothing is checked, not even the count limit over
			// LIST_TRAVELLER.
			if (listTravellerInfoDL != null)
			{
			   Set<String> ptcsSet = new HashSet<String>();
			   // Cleared for each traveller. Codes reach it only after passing checkCode, so none
			   // is null, which a TreeSet would reject.
			   SortedSet<String> ptcsPerTravellerId = new TreeSet<String>();
			   Iterator listTravellerInfoIterator = listTravellerInfoDL.iterator();
					while (listTravellerInfoIterator.hasNext()) {
						DataMap travellerInformationDM = (DataMap) listTravellerInfoIterator.next();
						DataMap discountInformationDM = travellerInformationDM.getDataMap("DISCOUNT_INFO");
						ptcsPerTravellerId.clear();
						if ((discountInformationDM != null) && (discountInformationDM.getDataMap("PTC_INFO") != null)) {
							DataMap ptcDiscountInformationDM = discountInformationDM.getDataMap("PTC_INFO");
							DataList ptcDL = ptcDiscountInformationDM.getAsDataList("LIST_PTC");
							// An empty LIST_PTC contributes no codes and skips format validation.
							if ((ptcDL != null) && (ptcDL.size() != 0)) {

								Iterator it = ptcDL.iterator();

								while (it.hasNext()) {
									// The first invalid code ends the whole check before counting
									// or database validation.
									PTCDiscountCodeCheck PTCCheck = new PTCDiscountCodeCheck("CODE",
                                                    false, m_errorInvalidPTC);
									if (!PTCCheck.doCheck((DataMap) it.next(), errorList, ctx, outputDataMap)) {
										return false;
									}
								}

								// collect the PTC codes of this traveller
								Iterator iterPTCDiscount = ptcDL.iterator();
								while (iterPTCDiscount.hasNext()) {
									DataMap ptcDM = (DataMap) iterPTCDiscount.next();

									String ptcCode = ptcDM.getString("CODE");

									ptcsPerTravellerId.add(ptcCode);																		
								}

								// add to aggregate ptc and traveller list
								ptcsSet.addAll(ptcsPerTravellerId);
								
							} // end if
						}// end if
					} // end while DataListTravellersDF
                // totalPtcs, and with it totalPtcSet, runs only when the flag is on. The count
                // takes LIST_TRAVELLER types and INF as well as discount PTCs: ADT with infant,
                // CHD and four other discount codes give 7 and fail.
                if (m_maxPTCAllTravellersCheck && totalPtcs(dataMap) > 6) {
                    ListMessageHandler.addUserMessage(
                            m_ptcMaxNumberOfDifferentPTCsExceeded,
                            "ListTravellerInfoCheck : number of different PTCs greater than the maximum allowed: 6",
                            errorList, true);
                    return false;
                }
				// Only the discount PTCs collected above go to the database, never the traveller
				// type codes.
				Boolean enablePTCConfValidation = FareDatabaseHandler.getBooleanParameter(ctx, "SITE_PTC_CONF_VALIDATION");
				if (enablePTCConfValidation) {
					if (!validatePTC(ctx, ptcsSet)) {
					    ListMessageHandler.addUserMessage(m_customPTCNotAllowed, 
	                    "ListTravellerInfoCheck :  PTCs requested are not properly configured in DB.",
	                    errorList);
					    return false;
					}
				}

			}

		return true;
	}
    
    /**
     * Also stores the set that getTotalPtcSet returns.
     */
    private int totalPtcs(DataMap dataMap) {
        totalPtcSet = createPaxList(dataMap.getAsDataList("LIST_TRAVELLER"), dataMap.getAsDataList("LIST_TRAVELLER_INFO"));        
        return totalPtcSet.size();
    }

	/**
    * This method builds up a list (set)
    * Skip the paxes without travellerType or travellerId values.
    * 
    * @return Set <String>
    */
    private Set<String> createPaxList(DataList listTraveller, DataList dataDiscount)
    {
        Set<String> result = new HashSet<String>();
        
        if (listTraveller != null) {
            for (int i = 0; i < listTraveller.size(); i++) {                                                
                DataMap travellerDM = listTraveller.getDataMapAt(i);
                Integer travellerID = travellerDM.getInteger("TRAVELLER_ID");
                String paxType = (travellerDM.getDataMap("TRAVELLER_TYPE") != null) ? travellerDM.getDataMap("TRAVELLER_TYPE").getString("CODE") : null;
                // Travellers missing TRAVELLER_ID or a type code are skipped, and so is their
                // infant.
                if(travellerID != null && paxType != null)
                { 
                    result.add(paxType);
                    // if the traveller has an infant, then count infant as a different PTC
                    if(travellerDM.isThere("HAS_INFANT") && travellerDM.getBoolean("HAS_INFANT")) {
                        result.add("INF");
                     }
                }     
            } // end for
        }
        
        if(dataDiscount != null)
        {
            Iterator listTravellerInfoIterator = dataDiscount.iterator(); 
            while(listTravellerInfoIterator.hasNext())
            {                
                DataMap travellerInformationDM = (DataMap)listTravellerInfoIterator.next();
                DataMap discountInformationDM = travellerInformationDM.getDataMap("DISCOUNT_INFO");
                if((discountInformationDM != null) && (discountInformationDM.getDataMap("PTC_INFO") != null)) 
                {                    
                    DataList ptcDL = discountInformationDM.getDataMap("PTC_INFO").getAsDataList("LIST_PTC");
                    if(ptcDL != null)
                    {
                        Iterator iterPTCDiscount = ptcDL.iterator();
                        // iterate to get all PTC
                        while(iterPTCDiscount.hasNext())
                        {
                            DataMap ptcDM = (DataMap) iterPTCDiscount.next();                            
                            String ptcCode = ptcDM.getString("CODE");
                            // A code present both here and in LIST_TRAVELLER counts once.
                            result.add(ptcCode); 
                        }     
                    }                    
                }
            } // end while
        } // end if
        return result;
    }
   
   /**
    * Call the doCheck of the obj (DataMapCheck) 
    * 
    * @param dataList the datalist to be tested
    * @param position the position of the mapCheck
    * @param errorList the errorlist
    * @param ctx the sitecontext
    * @return false if obj null, dataList null or if dataMap of dataList at position is null
    * to avoid unecessary check call and possible NPE
    */
   public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)   {
       // The parent result is returned only when dataList is null or position is past its end;
       // otherwise the map check replaces it.
       boolean bResult = super.doCheck(dataList, position, errorList, ctx, outputDataMap);      
      
       if (dataList != null && dataList.size() > position) {
         bResult = doCheck(dataList.getDataMapAt(position), errorList, ctx, outputDataMap);
      }
      
      return bResult;
   }

	private boolean validatePTC(SiteContext ctx, Set<String> ptcsSet) {
		return FareDatabaseHandler.validatePTC(ctx, ptcsSet);
	}

}
