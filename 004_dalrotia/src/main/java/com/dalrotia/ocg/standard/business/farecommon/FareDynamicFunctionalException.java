package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Extension of the FareFunctionalException class ; adds functionalities allowing formatting of messages
 */
public class FareDynamicFunctionalException extends FareFunctionalException {

    /**
     * This is null unless a non-null list was passed in. Callers of getFormattedData must handle
     * null.
     */
    protected ArrayList  m_formatedData;

    /**
     * Used by fare engine to throw BusinessException with a generated reformated message.
     */
    protected DataMap m_additionalErrorInfo;

    /**
     * public constructor
     * @param errorMsg the message of the exception
     * @param eventLogItem EventLogItem represented by the event
     */
    public FareDynamicFunctionalException(Integer errorId, String errorMsg, EventLogItem eventLogItem){
    	super(errorId, errorMsg, eventLogItem);
    }

    /**
     * public constructor
     * @param errorMsg the message of the exception
     * @param formatedData list containing data for reformating the message
     * @param eventLogItem EventLogItem represented by the event
     */
    public FareDynamicFunctionalException(Integer errorId, String errorMsg, List  formatedData, EventLogItem eventLogItem){
    	super(errorId, errorMsg, eventLogItem);
    	assignFormattedData(formatedData);
    }

    /**
     * public constructor
     * @param errorMsg the message of the exception
     * @param additionalErrorInfo DataMap extra info used for reformating the message
     * @param eventLogItem EventLogItem represented by the event
     */
    public FareDynamicFunctionalException(Integer errorId, String errorMsg, DataMap additionalErrorInfo, EventLogItem eventLogItem){
    	super(errorId, errorMsg, eventLogItem);
    	// Stored by reference and not copied, so later changes to the caller's map show through
    	// getAdditionalErrorInfo.
    	m_additionalErrorInfo = additionalErrorInfo;
    }

    /**
     * Variant carrying a cause. The formatted data is copied the same way as in the constructor
     * without a cause.
     */
    public FareDynamicFunctionalException(Integer errorId, String message, Throwable exception, List formatedData, EventLogItem eventLogItem){
        super(errorId, message, exception, eventLogItem);
        assignFormattedData(formatedData);
    }

    /**
     * A null list leaves m_formatedData null rather than empty. A non-null list is copied into a
     * new ArrayList, so later additions or removals on the caller's list do not affect the
     * exception.
     */
    private void assignFormattedData(List  formatedData){
    	if (formatedData != null){
    		m_formatedData = new ArrayList();
            m_formatedData.addAll(formatedData);
        }
    }

    /**
     * get format arguments
     * @return the additionalErrorInfo
     */
    public DataMap getAdditionalErrorInfo() {
        return m_additionalErrorInfo;
    }

    /**
     * get format arguments
     * @return the formatedData
     */
    public ArrayList getFormattedData() {
        // Returns the internal list itself, so changes made by callers alter the data this
        // exception formats with.
        return m_formatedData;
    }

}
