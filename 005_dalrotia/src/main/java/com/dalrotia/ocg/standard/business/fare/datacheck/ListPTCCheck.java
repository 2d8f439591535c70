package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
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

/**
 * This class checks if the used PTC Codes within the available DiscountCodes of
 * a MAD are valid<br>
 * <br>
 * Class defines:
 * <ul>
 * <li><b>m_listTravellerInfo</b> [Set] contains the PTCCodes of a MAD Party;</li>
 * <li><b>m_ptcList</b> [Set] contains the PTCCodes of a MAD Party</li>
 * </ul>
 */
public class ListPTCCheck extends DataMapCheck {

    private static Logger s_logger = LoggerFactory.getLogger(ListTravellerInfoCheck.class);

    private Integer m_customPTCNotAllowed;

    private Integer m_ptcMaxNumberOfDifferentPTCsExceeded;

    /**
     * Distinct codes from DISCOUNT_INFO / PTC_INFO / LIST_PTC under m_parentTag. They are rebuilt
     * on every doCheck and may hold null when CODE is missing.
     */
    private Set<String> m_ptcSet;

    private Set<String> m_ptcList;

    private String m_parentTag;

    private Set<Object> m_listTravellerInfo;

    /**
     * Optional. When set, its traveller type codes are merged with the discount PTCs. Its own
     * doCheck must run first; otherwise its codes are null or left from its previous run.
     */
    private ListTravellerCheck m_listTravellerCheck;

    /**
     * Traveller type codes plus discount PTCs. Only isNotMaxPtcPerTraveller assigns it, and the
     * later steps read it.
     */
    private Set <String > m_mergedTravellerList;

    public ListPTCCheck(Integer customPTCNotAllowed,
            Integer ptcMaxNumberOfDifferentPTCsExceeded, String parentTag,
            ListTravellerCheck listTravellerCheck) {
        // A null argument keeps the default DatacheckErrors code.
        m_customPTCNotAllowed = DatacheckErrors.ERROR_CUSTOM_PTC_NOT_ALLOWED;
        m_ptcMaxNumberOfDifferentPTCsExceeded = DatacheckErrors.ERROR_PTC_MAX_NUMBER_OF_DIFFERENT_PTCS_EXCEEDED;
        if (customPTCNotAllowed != null) {
            m_customPTCNotAllowed = customPTCNotAllowed;
        }
        if (ptcMaxNumberOfDifferentPTCsExceeded != null) {
            m_ptcMaxNumberOfDifferentPTCsExceeded = ptcMaxNumberOfDifferentPTCsExceeded;
        }
        m_listTravellerInfo = null;
        m_listTravellerCheck = listTravellerCheck;
        m_parentTag = parentTag;
        m_ptcSet = new HashSet<String>();
        m_ptcList = new HashSet<String>();
    }

    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx,
            DataMap outputDataMap) {
        boolean result = false;

        // create the different ptc lists used for further checks
        createPTCLists(dataMap.getAsDataList(m_parentTag));

        // This step must run first because it builds m_mergedTravellerList, which
        // isPtcDiscountInDB reads without a null check. Each later step runs only if the previous
        // one passed.
        result = isNotMaxPtcPerTraveller(errorList, ctx);

        if (result) {
            result = isPtcDiscountInDB(errorList, ctx);
        }
        if (result) {
            // The format check covers traveller type codes as well as discount PTCs.
            result = isPtcSetValid(m_mergedTravellerList, errorList);
        }
        return result;
    }

    /**
     * Call the doCheck of the obj (DataMapCheck)
     * 
     * @param dataList
     *            the datalist to be tested
     * @param position
     *            the position of the mapCheck
     * @param errorList
     *            the errorlist
     * @param ctx
     *            the sitecontext
     * @return false if obj null, dataList null or if dataMap of dataList at
     *         position is null to avoid unecessary check call and possible NPE
     */
    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx,
            DataMap outputDataMap) {
        // The parent result is returned only when dataList is null or position is past its end;
        // otherwise the map check replaces it.
        boolean bResult = super.doCheck(dataList, position, errorList, ctx, outputDataMap);

        if (dataList != null && dataList.size() > position) {
            bResult = doCheck(dataList.getDataMapAt(position), errorList, ctx, outputDataMap);
        }

        return bResult;
    }

    /**
     * Create all the different Lists/Set of PTCs.<br>
     * 
     * @param dataDiscount
     *            The list of discounts, received inside the request
     */
    private void createPTCLists(DataList dataDiscount) {
        // One instance serves every list position, so the sets are cleared to avoid carrying codes
        // over from the previous call.
        m_ptcSet.clear();
        m_ptcList.clear();
        if (dataDiscount != null) {
            Iterator listTravellerInfoIterator = dataDiscount.iterator();
            while (listTravellerInfoIterator.hasNext()) {
                DataMap travellerInformationDM = (DataMap) listTravellerInfoIterator.next();
                DataMap discountInformationDM = travellerInformationDM.getDataMap("DISCOUNT_INFO");
                if ((discountInformationDM != null) && (discountInformationDM.getDataMap("PTC_INFO") != null)) {

                    DataList ptcDL = discountInformationDM.getDataMap("PTC_INFO").getAsDataList(
                            "LIST_PTC");

                    if (ptcDL != null) {
                        Iterator iterPTCDiscount = ptcDL.iterator();

                        // iterate to get all PTC
                        while (iterPTCDiscount.hasNext()) {
                            DataMap ptcDM = (DataMap) iterPTCDiscount.next();

                            // A missing CODE puts null into both sets; isPtcDiscountInDB rejects
                            // it afterwards.
                            String ptcCode = ptcDM.getString("CODE");

                            // add to list of ptc
                            m_ptcList.add(ptcCode);

                            // add to aggregate ptc and traveller list
                            m_ptcSet.add(ptcCode);
                        } // while
                    } // if
                }
            } // while
        } // if (dataDiscount != null)
    }

    /**
     * Check if the merged traveller list is not greater than 6<br>
     * 
     *
     * @param ErrorList
     *            The list of error to complete with error message
     * @return Boolean if the check is ok or not
     */
    private boolean isNotMaxPtcPerTraveller(ErrorList errorList, SiteContext ctx) {
        boolean result = true;

        // The limit applies only when SITE_VAL_NB_PTC_DISCOUNT is on, but the merge below always
        // runs because later steps need it.
        boolean maxPTCAllTravellersCheck = FareDatabaseHandler.getBooleanParameter(ctx, "SITE_VAL_NB_PTC_DISCOUNT");

        if (m_listTravellerCheck != null) {
            m_listTravellerInfo = m_listTravellerCheck.getTravellerTypeCodes();
        }
        m_mergedTravellerList = mergeTravellerLists(m_listTravellerInfo, m_ptcSet);

        // The limit is more than 6 distinct codes. Travellers ADT, CHD plus discount PTCs ADT, YTH
        // give {ADT, CHD, YTH}, size 3, which passes; a seventh distinct code fails.
        if (maxPTCAllTravellersCheck && null != m_mergedTravellerList
                && m_mergedTravellerList.size() > 6) {
            ListMessageHandler
                    .addUserMessage(
                            m_ptcMaxNumberOfDifferentPTCsExceeded,
                            "ListPTCCheck : number of different PTCs greater than the maximum allowed: 6",
                            errorList, true);
            result = false;
        }
        return result;
    }

    /**
     * Merge the traveller types, codes which is input in the traveller node of
     * the REQ and the Traveller ptc from the discount info <br>
     * 
     * 
     * @param Set
     *            the travellerTypes when the party contains a list of
     *            travellerTypes
     * @param Set
     *            the travellerPTCs from the discount information
     * @return Set containing the merged traveller types and the ptc codes
     */
    private Set <String > mergeTravellerLists(Set travellerTypes, Set<String> ptcSet) {
        // Non-String traveller entries, null included, are dropped, while discount PTCs are added
        // as they are, null included. Codes present in both sets count once.
        Set<String> mergedTravellerLists = new HashSet<String>();
        if (null != travellerTypes) {
            for (Object item : travellerTypes) {
                if (item instanceof String) {
                    mergedTravellerLists.add((String)item);
                }
            }
        }
        mergedTravellerLists.addAll(ptcSet);

        return mergedTravellerLists;
    }

    /**
     * Validate if the given ptc are configured in the DB<br>
     * 
     * <ul>
     * <li>Call FareDatabaseHandler</li>
     * </ul>
     * 
     * @param errorList
     *            error list to complete in case of error
     * @return result
     */
    private boolean isPtcDiscountInDB(ErrorList errorList, SiteContext ctx) {
        boolean result = true;
        // An empty or null code anywhere in the merged set fails without a database call.
        // Otherwise only the discount PTCs in m_ptcSet are looked up, not the traveller types.
        if (!m_mergedTravellerList.contains("") && !m_mergedTravellerList.contains(null)) {
            result = FareDatabaseHandler.isPtcDiscountInDB(errorList, ctx, m_ptcSet,
                    m_customPTCNotAllowed);
        } else {
            result = false;
            ListMessageHandler.addUserMessage(m_customPTCNotAllowed,
                    "ListPTCCheck :  PTCs requested are not properly configured in DB.", errorList);
        }
        return result;
    }

    /**
     * Validate the format of each PTC code. It calls the PTCDiscountCodeCheck
     * to do the checking <br>
     * 
     * <ul>
     * <li>Call PTCDiscountCodeCheck.checkCode for each element of the set</li>
     * </ul>
     * 
     * @param Set
     *            <String> ptcCodes set of ptc codes which must be checked
     *            format
     * @param errorList
     *            error list to complete in case of error
     * @return result
     */
    private boolean isPtcSetValid(Set <String > ptcCodes, ErrorList errorList) {
        boolean result = true;
        // Stops at the first invalid code, so only that code's messages are added. An empty set
        // passes.
        for (String code : ptcCodes) {                               
            // Format errors are reported under m_customPTCNotAllowed rather than the default
            // invalid-PTC error.
            result = PTCDiscountCodeCheck.checkCode(m_customPTCNotAllowed, errorList, code);
            if (!result) {
                break;
            }
        }
        return result;
    }

}
