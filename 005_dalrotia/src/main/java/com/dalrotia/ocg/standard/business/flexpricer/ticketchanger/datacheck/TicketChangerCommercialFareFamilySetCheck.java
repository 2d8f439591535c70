package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.datacheck.CommercialFareFamilyCheck;
import com.dalrotia.ocg.standard.business.flexpricer.datacheck.CommercialFareFamilySetCheck;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * This class check all commercial fare family sets event when one is invalid :
 * it will check all the cff and if the first one is not valid the second will
 * be check.
 * 
 * 
 */
public class TicketChangerCommercialFareFamilySetCheck extends CommercialFareFamilySetCheck {

    /**
     * Create a TicketChangerCommercialFareFamilySetCheck with custom local to
     * GMT date service
     * 
     * @param gmtService
     *            local to GMT date service
     * @param myListDestination
     *            list of destinations
     */
    public TicketChangerCommercialFareFamilySetCheck(LocalToGMTDateService gmtService, DataList myListDestination) {
        super(gmtService, myListDestination);
    }

    /**
     * TicketChanger version
     * 
     * @param dataMap
     *            to check.
     * @param errorList
     *            to fill.
     * @param outputDataMap
     *            passed on to each commercial fare family check.
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        DataList listErrorField = null;
        boolean returnValue = true;
        // 0. type check
        if (!checkPanelType(dataMap, errorList)) {
            return false;
        }

        // One checker is reused for every entry in the list.
        CommercialFareFamilyCheck cFFCheck = new CommercialFareFamilyCheck(m_gmtDateService, "CODE", m_listDestinations,
                true, true);

        // This site parameter only changes the message, giving a warning about the
        // backup-to-schedule flow instead of an error. The result is false either way.
        boolean isBackupToATCScheduleAllowed = FareDatabaseHandler.getBooleanParameter(ctx,
                "SITE_ATC_BACK_TO_SCHEDULE");

        DataList cFFDL = dataMap.getAsDataList("LIST_COMMERCIAL_FARE_FAMILY");

        if (cFFDL != null && cFFDL.getElementCount() > 0) {
            // 1. checking the number of cff
            if (!checkNumberOfCFF(cFFDL, errorList)) {
                return false;
            }
            // check each commercial fare family, counting the valid ones
            int numberOfCFF = cFFDL.getElementCount();
            Iterator iCFFDL = cFFDL.iterator();
            while (iCFFDL.hasNext()) {
                DataMap cFFDataMap = (DataMap) iCFFDL.next();
                if (!cFFCheck.doCheck(cFFDataMap, errorList, ctx, outputDataMap)) {
                    numberOfCFF--;
                    returnValue = false;
                }
            }
            // Example: 3 families with 1 invalid leaves 2, which returns false with only that
            // entry's errors. 3 invalid leaves 0 and adds the set-level message.
            if (numberOfCFF <= 0) {
                if (isBackupToATCScheduleAllowed) {
                    ListMessageHandler
                            .addUserMessage(
                                    FlexPricerMessages.WARNING_BACKUP_TO_ATC_SCHEDULE_FLOW,
                                    "TicketChangerCommercialFareFamilySetCheck: Backup to ATC Schedule bacause all the commercial fare families provided are invalid",
                                    errorList);
                } else {
                    ListMessageHandler
                            .addUserMessage(
                                    FlexPricerMessages.ERROR_NO_VALID_CFF_PROVIDED,
                                    "TicketChangerCommercialFareFamilySetCheck: All the commercial fare families provided are invalid",
                                    errorList);
                }
                return false;
            } else {
                return returnValue;
            }
        } else {
            // A missing or empty list is reported against this check's own tag.
            listErrorField = new DataList();
            listErrorField.add(getTag());

            if (isBackupToATCScheduleAllowed) {
                ListMessageHandler.addUserMessage(FlexPricerMessages.WARNING_BACKUP_TO_ATC_SCHEDULE_FLOW,
                        "TicketChangerCommercialFareFamilySetCheck: Backup to ATC Schedule bacause "
                                + "commercial fare family is missing", errorList, listErrorField);
            } else {
                ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_NO_COMMERCIAL_FARE_FAMILY,
                        "TicketChangerCommercialFareFamilySetCheck: Commercial fare family is missing", errorList,
                        listErrorField);
            }
            return false;
        }
    }

}
