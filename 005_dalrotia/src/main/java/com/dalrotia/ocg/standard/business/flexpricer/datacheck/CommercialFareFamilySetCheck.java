package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * This class allows FlexPricer to check the commercial fare family cff set
 */
public class CommercialFareFamilySetCheck extends DataFieldCheck
{
    /**
     * logger for CommercialFareFamilySetCheck
     */
    private static Logger s_logger = LoggerFactory.getLogger(CommercialFareFamilySetCheck.class);

    /**
     * list containing location information
     */
    protected DataList m_listDestinations = null;

    /**
     * Date and TimeZone information
     */
    protected LocalToGMTDateService m_gmtDateService = null;

    /**
     * Constructor
     * 
     * @param myListDestination
     *            DataList containing origin and destination
     * @param gmtService
     *            Date and TimeZone information
     */
    public CommercialFareFamilySetCheck(LocalToGMTDateService gmtService, DataList myListDestination)
    {
        // The set registers under the LIST_CFF_SET tag as a mandatory field, and that tag is what
        // the empty-list and panel-type errors point at.
        super("LIST_CFF_SET", true);
        m_listDestinations = myListDestination;
        m_gmtDateService = gmtService;
    }

    /**
     * Call the CommercialFareFamilyCheck for each CFF in the CFF-set Check the authorized panel type for CFF set
     * (Corporate, Leisure and Agency) Check the current number of CFF in a CFF-set
     * 
     * @param dataMap
     *            data map
     * @param errorList
     *            error list
     * @param ctx
     *            site context
     * @param outputDataMap
     *            output data map
     * @return true or false
     * 
     * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
     *      com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
     *      com.dalrotia.ocg.util.dictionary.DataMap)
     */
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        DataList listErrorField = null;
        boolean returnValue = true;
        // The panel type is checked first, so a rejected panel type stops the check before any
        // fare family is looked at and only that one error is reported.
        if (!checkPanelType(dataMap, errorList))
            return false;

        // check all commercial fare family in their own data check

        CommercialFareFamilyCheck cFFCheck = new CommercialFareFamilyCheck(this.m_gmtDateService, "CODE",
                this.m_listDestinations, true);
        DataList cFFDL = dataMap.getAsDataList("LIST_COMMERCIAL_FARE_FAMILY");
        // A missing list and an empty list are handled alike and reported as no commercial fare
        // family, against the set tag.
        if (cFFDL == null || cFFDL.getElementCount() <= 0)
        {
            listErrorField = new DataList();
            listErrorField.add(this.getTag());
            // No Commercial Fare Family
            ListMessageHandler
                    .addUserMessage(
                            FlexPricerMessages.ERROR_NO_COMMERCIAL_FARE_FAMILY,
                            "CommercialFareFamilySetCheck : Commercial Fare family is missing ",
                            errorList, listErrorField);

            return false;
        }
        else
        {
            // The count is checked before the loop, so when there are too many families no
            // per-family check runs at all.
            if (!checkNumberOfCFF(cFFDL, errorList))
                return false;
            Iterator iCFFDL = cFFDL.iterator();
            while (iCFFDL.hasNext())
            {
                DataMap cFFDataMap = (DataMap) iCFFDL.next();
                // A failing family does not stop the loop, so the errors of every family collect
                // in errorList and the result is false if any one failed.
                if (!cFFCheck.doCheck(cFFDataMap, errorList, ctx, outputDataMap))
                    returnValue = false;
            }
            return returnValue;
        }
    }

    /**
     * Check the authorized panel type for CFF set (Corporate, Leisure and Agency)
     * 
     * @param dataMap
     *            data map
     * @param errorList
     *            error list
     * @return true or false
     */
    protected boolean checkPanelType(DataMap dataMap, ErrorList errorList)
    {
        String panelType = dataMap.getString("PANEL_TYPE");
        // An absent panel type is accepted; only a present value other than C, U or A, in any
        // case, fails.
        if (panelType != null)
        {
            if (!"C".equalsIgnoreCase(panelType) && !"U".equalsIgnoreCase(panelType)
                    && !"A".equalsIgnoreCase(panelType))
            {
                DataList listErrorField = new DataList();
                listErrorField.add(this.getTag());
                ListMessageHandler.addUserMessage(
                        FlexPricerMessages.ERROR_INVALID_CFF_SET_PANEL_TYPE,
                        "CommercialFareFamilySetCheck : Panel type not authorized for commercial fare family ",
                        errorList, listErrorField);
                return false;
            }
        }
        return true;
    }

    /**
     * Check with the max number of commercial fare family
     * 
     * @param cFFDL
     *            commercial fare family DataList
     * @param errorList
     *            error list
     * @return true or false
     */
    protected boolean checkNumberOfCFF(DataList cFFDL, ErrorList errorList)
    {
        int numberOfCFF = cFFDL.getElementCount();
        // Seven or more families fail and exactly six pass.
        if (numberOfCFF > 6)
        {
            DataList listErrorField = new DataList();
            // Every family's CODE field is flagged, not just the extra ones. For example, seven
            // families give LIST_COMMERCIAL_FARE_FAMILY[0]/CODE through
            // LIST_COMMERCIAL_FARE_FAMILY[6]/CODE.
            for (int i = 0; i < numberOfCFF; i++)
            {
                listErrorField.add("LIST_COMMERCIAL_FARE_FAMILY[" + i + "]/" + "CODE");
            }
            ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_TOO_MANY_COMMERCIAL_FF,
                    "ListCommercialFareFamily : Commercial fare family > 3", errorList, listErrorField);
            s_logger.info("FlexPricer input Validation - ERROR_TOO_MANY_COMMERCIAL_FF ("
                    + FlexPricerMessages.ERROR_TOO_MANY_COMMERCIAL_FF + ")");
            return false;
        }
        return true;
    }

}
