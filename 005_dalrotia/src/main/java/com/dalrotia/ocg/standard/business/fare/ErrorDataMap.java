/*
 * Builds an error response map. A user message is recorded under CommonMessages.BUSINESS_ERROR in
 * an ErrorList, ListMessageHandler turns that list and the site context into a DataMap, and that
 * map's entries are copied into this one. The constructors differ only in whether an exception is
 * passed along and whether a new or caller-supplied ErrorList is used.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.DataHashMap;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ErrorDataMap extends DataHashMap {

    public ErrorDataMap(SiteContext siteContext, String msg) {
        ErrorList errorList = new ErrorList();
        ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, msg, errorList);
        DataMap errorDataMap = ListMessageHandler.computeListMessageWithStatus(errorList, siteContext);

        this.putAll(errorDataMap);
    }
    
    public ErrorDataMap(SiteContext siteContext, Exception e, String msg) {
        ErrorList errorList = new ErrorList();
        ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, msg, errorList, e);
        DataMap errorDataMap = ListMessageHandler.computeListMessageWithStatus(errorList, siteContext);

        this.putAll(errorDataMap);
    }
    
    /**
     * The caller's errorList is passed on instead of a new one, so whatever it already holds also
     * reaches computeListMessageWithStatus.
     */
    public ErrorDataMap(SiteContext siteContext, Exception e, ErrorList errorList, String msg) {
        ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, msg, errorList, e);
        DataMap errorDataMap = ListMessageHandler.computeListMessageWithStatus(errorList, siteContext);

        this.putAll(errorDataMap);
    }
}
