package com.dalrotia.ocg.standard.business.middleware.error;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
* This class intend to manage the adaptation of Error Lists between the old and the new Error Framework.
*
*/
public class ErrorListAdaptor {

    /**
     * force usage of static methods with private constructor
     */
     private ErrorListAdaptor() {
     }

    /**
     * adapt countryErrorList to standard error framework list errors.
     * @param errorList
     * @return list of errors implemented with new framework
     */
    public static com.dalrotia.ocg.framework.error.ErrorList convertToStandardErrorList(ErrorList errorList) {
        // A null list converts to null, not to an empty list. convertFromStandardErrorList follows
        // the same rule.
        if (errorList == null)
            return null;

        com.dalrotia.ocg.framework.error.ErrorList stdErrorList =
            new com.dalrotia.ocg.framework.error.ErrorList();
        Error aMessage = null;

        // copy all messages from oldErr into the new list
        Iterator msgIter = errorList.getErrorIterator();
        // Errors keep their iteration order. Each entry is converted into a new standard Error, so
        // the two lists hold no common Error object.
        while (msgIter.hasNext()) {
            aMessage = (Error)msgIter.next();
            stdErrorList.add(convertToStandardError(aMessage), false);
        }

        return stdErrorList;
    }

    /**
     * convert old error formatted error to new one
     * @param error
     * @return the new standard Error formatted
     */
    public static com.dalrotia.ocg.framework.error.Error convertToStandardError(Error error) {
        com.dalrotia.ocg.framework.error.Error stdError;

        // Format parameters take precedence. With them the type comes from getErrorType(); in the
        // other two branches it comes from getType() and the parameter map is used instead.
        if (error.getFormatParams() != null) { // ErrorList.add(id, listFieldError, params)
            // The format parameters are copied into a new ArrayList, so later changes to the
            // source list do not reach the standard error.
            stdError= new com.dalrotia.ocg.framework.error.Error(error.getErrorId(), 
                  new ArrayList(error.getFormatParams()), error.getErrorType());
                  // In this branch the error fields are attached only when getListErrorField() is
                  // non-null.
                  if (error.getListErrorField() != null) {
                      stdError.addListErrorField(convertListToDataList(error.getErrorFields()));
                  }   
        } else {
            if (error.getParamMap() != null) { // ErrorList.add(id, type, paramMap, listFieldError)
                stdError= new com.dalrotia.ocg.framework.error.Error(error.getErrorId(), error.getType(),
                      new DataMap(error.getParamMap()), convertListToDataList(error.getErrorFields()));          
            } else { // ErrorList.add(id, type, paramMap, listFieldError)
                // The cast picks the constructor overload taking a DataMap for the null argument.
                stdError= new com.dalrotia.ocg.framework.error.Error(error.getErrorId(), error.getType(),
                        (DataMap)null, convertListToDataList(error.getErrorFields()));
            }
        }
        
        // Sub Error
        SubError subError = error.getSubError();
        if(subError != null){
            com.dalrotia.ocg.framework.error.SubError stdSubError =
                new com.dalrotia.ocg.framework.error.SubError(subError.getNumber(), subError.getType(), subError.getMessage());
                stdError.setSubError(stdSubError);
        }

        // Sub Error List
        List subErrorList= error.getSubErrorList();
        if(subErrorList != null && subErrorList.size() > 0){
            Iterator subErrorIterator = subErrorList.iterator();
            SubError currentSubError = null;
            // List entries pass only number and type to addSubError; any message they hold is not
            // carried over.
            while(subErrorIterator.hasNext()){
                currentSubError = (SubError)subErrorIterator.next();
                stdError.addSubError(currentSubError.getNumber(), currentSubError.getType());
            }
        }    
            
        return stdError;
    }

    /**
     * adapt standard error framework list errors to countryErrorList.
     * @param stdErrorList
     * @return list of errors implemented with old framework
     */
    public static ErrorList convertFromStandardErrorList(com.dalrotia.ocg.framework.error.ErrorList stdErrorList) {
        // A null list converts to null.
        if (stdErrorList == null)
            return null;

        ErrorList errorList = new ErrorList();
        com.dalrotia.ocg.framework.error.Error aStdMessage = null;

        // copy all messages from stdErrorList into the old list
        Iterator msgIter = stdErrorList.iterator();
        while (msgIter.hasNext()) {
            aStdMessage = (com.dalrotia.ocg.framework.error.Error)msgIter.next();
            errorList.add(convertFromStandardError(aStdMessage), false);
        }

        return errorList;
    }


    /**
     * convert new error formatted error to old one
     * @param stdError
     * @return the old Error formatted
     */
    private static Error convertFromStandardError(com.dalrotia.ocg.framework.error.Error stdError) {
        
        // Parameters go from DataMap to plain Map and fields from DataList to List, so the old
        // error holds only java.util collections at its top level.
        Error error = new Error(stdError.getError(), stdError.getType(),
            convertDataMapToMap(stdError.getParamDataMap()),
            convertDataListToList(stdError.getErrorField()));

        // These flags drive formatTextMessage and appendErrorId in ErrorDataMapBuilder, so leaving
        // them out would change the text built for the converted error.
        error.setFormatRequired(stdError.isFormatRequired());
        error.setFormatParams(stdError.getFormatParams());
        error.setIncludeErrorId(stdError.getIncludeErrorId());
        
        // Sub Error
        com.dalrotia.ocg.framework.error.SubError stdSubError = stdError.getSubError();
        if(stdSubError != null){
            SubError subError = new SubError(stdSubError.getNumber(), stdSubError.getType(), stdSubError.getMessage());
                 error.setSubError(subError);
        }
        // Sub Error List
        List subErrorList = stdError.getSubErrorList();
        if(subErrorList != null && subErrorList.size() > 0){
            Iterator subErrorIterator = subErrorList.iterator();
            com.dalrotia.ocg.framework.error.SubError currentSubError = null;
            while(subErrorIterator.hasNext()){
                currentSubError = (com.dalrotia.ocg.framework.error.SubError)subErrorIterator.next();
                // In this direction list entries keep their message as well as number and type.
                error.addSubError(currentSubError.getNumber(), currentSubError.getType(), currentSubError.getMessage());
            }
        }
 
        return error;
    }

    /**
     * Copy of a DataMap to a Map, DataList values are converted to Lists
     * @param dataMap
     */
    private static Map convertDataMapToMap(DataMap dataMap) {
        if (dataMap == null) return null;
        
        // Only top-level DataList values become Lists; all other values, nested DataMaps included,
        // are put as they are. Example: {A=DataList[x,y], B="z"} becomes {A=[x,y], B="z"}.
        Map newParams = new HashMap(dataMap.size());
        
        Iterator paramsIter = dataMap.entrySet().iterator();
        while (paramsIter.hasNext()) {
            Map.Entry e = (Map.Entry)paramsIter.next();
            Object key = e.getKey();
            Object value = e.getValue();
            
            if (value instanceof DataList) {
                List newListValue = convertDataListToList((DataList)value);
                newParams.put(key, newListValue);
            } else {
                newParams.put(key, value);
            }
        }
        
        return newParams;
    }
    
    /**
     * Copy of a List to a DataList
     * @param list
     */
    private static DataList convertListToDataList(List list) {
        if (list == null) return null;
        
        DataList newDataList = new DataList(list.size());
        
        Iterator listIter = list.iterator();
        while (listIter.hasNext()) {
            Object field = listIter.next();
            
            // Each cast selects the matching typed add overload of DataList. Types not listed,
            // such as Double or Short, fall through to the Object overload.
            if (field instanceof String)
                newDataList.add((String)field);
            else if (field instanceof Boolean)
                newDataList.add((Boolean)field);
            else if (field instanceof Character)
                newDataList.add((Character)field);
            else if (field instanceof Integer)
                newDataList.add((Integer)field);
            else if (field instanceof Float)
                newDataList.add((Float)field);
            else if (field instanceof Long)
                newDataList.add((Long)field);
            else if (field instanceof DataMap)
                newDataList.add((DataMap)field);
            else if (field instanceof Date)
                newDataList.add((Date)field);
            else if (field instanceof DataList)
                newDataList.add((DataList)field);
            else // last one is Object
                newDataList.add(field);
        }
        
        return newDataList;
    }
    
    /**
     * Copy of a DataList to a List
     * @param dataList
     */
    private static List convertDataListToList(DataList dataList) {
        if (dataList == null) return null;
        
        // This is a shallow copy: elements are added as returned by the iterator, and nested
        // DataMap or DataList elements are not converted.
        List newList = new ArrayList(dataList.size());
        
        Iterator dataListIter = dataList.iterator();
        while (dataListIter.hasNext()) {
            newList.add(dataListIter.next());
        }
        
        return newList;
    }
}
