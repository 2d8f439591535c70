package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;

/********************************************************************
 * Service that allow message processing.
 ********************************************************************/
interface MessageProcessingService
{


    /**
     * 
     * Allow message list processing.
     * 
     * @param inputList list of messages.
     * @param siteContext the site context
     * @return the processed list
     */
    DataList processListMessage(DataList inputList, SiteContext siteContext);


}
