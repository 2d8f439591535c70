package com.dalrotia.ocg.standard.business.middleware.error.datamapbuilder;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * This class converts errorList to DataMap according to the dynamic updater format.<br> 
 *
 * 
 */
public class ErrorListDataMapBuilder {

    /**
     * Returns a dataMap view corresponding to the given ServerErrorList. 
     * The siteContext is used to retrieve the error messages and/or the error severities associated to the errors
     * of the given ServerErrorList.
     * 
     * errorContainerDM = {
     *   LIST_MSG = {
     *     TYPE = "S|W|E",
     *     NUMBER = "xxx",
     *     TEXT = "xxx"
     *   },
     *   LIST_FIELD_ERROR = "field_name1",
     *   LIST_FIELD_ERROR = "field_name2"
     * }
     * 
     * @param errorList ServerErrorList the source errorList
     * @param siteCtx SiteContext
     * @return errorListDM a DataMap view for the dynamic updater to use
     */
    public static DataMap getDataMapView(ErrorList errorList, SiteContext siteCtx) {
        // Without a site context the client format is produced instead: LIST_ERROR nodes and
        // per-error field maps rather than LIST_MSG.
        if (siteCtx == null)
            return getDataMapView(errorList); //call clientSide views/formatter
        
        DataMap errorListDM = new DataMap();
        DataList listFieldErrorDL = new DataList();
        
        Iterator<Error> errorIter = errorList.getErrorIterator();
        while (errorIter.hasNext()) {
            Error error = errorIter.next();

            // Each error adds one LIST_MSG entry, in list order.
            DataMap listMsgDM = ErrorDataMapBuilder.getDataMapView(error, siteCtx);
            errorListDM.add("LIST_MSG", listMsgDM);

            // Fields of every error are gathered into one list, duplicates kept, while each
            // LIST_MSG node still holds its own copy.
            DataList currentListFieldErrorDL = listMsgDM.getDataList(Tags.LIST_FIELD_ERROR);
            if (currentListFieldErrorDL != null && !currentListFieldErrorDL.isEmpty()) {
                listFieldErrorDL.addAll(currentListFieldErrorDL);
            }
        }
        
        // When no error has fields, the LIST_FIELD_ERROR node is omitted.
        if (!listFieldErrorDL.isEmpty()) {
            errorListDM.put("LIST_FIELD_ERROR", listFieldErrorDL);
        }
        
        return errorListDM;
    }
    
    /**
     * Returns a dataMap view corresponding to the given ClientErrorList. 
     * 
     * errorContainerDM = {
     *   LIST_ERROR = {
     *     TYPE = "S|W|E",
     *     NUMBER = "xxx",
     *     TEXT = "xxx",
     *     MAP = {
     *       key1 = "value1",     // The template Map
     *       key2 = "value2"
     *     }
     *   },
     *   LIST_FIELD_ERROR = {
     *     <field_name1> = "",
     *     <field_name2> = ""
     *   }
     * }
     * 
     * @param errorList ClientErrorList the source errorList
     * @return errorListDM a DataMap view for the dynamic updater to use
     */
    public static DataMap getDataMapView(ErrorList errorList) {
        DataMap errorListDM = new DataMap();
        
        Iterator errorIter = errorList.getErrorIterator();
        while (errorIter.hasNext()) {
            Error error = (Error)errorIter.next();
            
            // Client view: each error adds a LIST_ERROR entry and, if it has fields, its own
            // LIST_FIELD_ERROR map; the maps are not merged.
            errorListDM.add("LIST_ERROR", ErrorDataMapBuilder.getDataMapView(error));
            
            DataMap errorFieldDM = ErrorDataMapBuilder.getErrorFieldDataMap(error);
            if (errorFieldDM != null) {
                errorListDM.add("LIST_FIELD_ERROR", errorFieldDM);
            }
        }
        
        return errorListDM;
    }
   
}
