package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.farerules;

import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.MessageAccessGenericError;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.farerules.FareComponent;
import com.dalrotia.ocg.standard.access.interfaces.fare.farerules.FareRule;
import com.dalrotia.ocg.standard.access.webservices.WebserviceAbstractResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Response to Display Fare Rules
 */
public class DisplayFareRulesResponseImpl extends WebserviceAbstractResponse
        implements DisplayFareRulesResponse {

    /**
     * XML Request
     */
    private String m_XMLRequest;

    /**
     * XML Response
     */
    private String m_XMLResponse;

    /**
     * DataMap response
     */
    private DataMap m_DMResponse;

    /**
     * The originating request, read only by getFareIndex; it may be null.
     */
    private DisplayFareRulesRequestInterface m_OBJRequest;

    /**
     * The constructor.
     * 
     * @param XMLRequest
     *            XML Request
     * @param displayFareRulesRequest
     *            the originating request
     * @param XMLResponse
     *            XML Response
     * @param DMResponse
     *            DataMap response
     */
    public DisplayFareRulesResponseImpl(String XMLRequest,
                                        DisplayFareRulesRequestInterface displayFareRulesRequest,
                                        String XMLResponse, DataMap DMResponse) {
        // All fields are assigned before checkErrors runs, because the check reads the response
        // data map.
        m_XMLRequest = XMLRequest;
        m_OBJRequest = displayFareRulesRequest;
        m_XMLResponse = XMLResponse;
        m_DMResponse = DMResponse;

        // Verify mandatory items are available in the response
        checkErrors();
    }

    /**
     * Check on mandatory items in response to verify this response is not
     * incoherent.
     */
    private void checkErrors() {
        // Mandatory items
        String backendErrorCode = null;
        String errorMessage = null;

        // Ensure data map response is not null
        if (m_DMResponse == null) {
            // A missing data map is recorded as type 2, code 100, and checking stops, so no code
            // 101 message is added in this case.
            errorMessage = new String(
                    "The reponse returned by the backend is empty");
            this.addMessage(2, 100, errorMessage);
            return;
        }

        // Retrieve and analyze error(s) from the Back End
        backendErrorCode = getStringByXPath(m_DMResponse,
                "Fare_CheckRulesReply/errorInfo/rejectErrorCode/errorDetails/errorCode");

        // The texts are normalised to a list, so a single text and several texts are handled
        // alike.
        DataList dlErrorMessages = getDataListByXPath(m_DMResponse,
                "Fare_CheckRulesReply/errorInfo/errorFreeText/freeText");

        // Without an error code the free texts are ignored.
        if (backendErrorCode != null) {
            Message message = getErrorsMessage(backendErrorCode, dlErrorMessages);
            // A mapped generic fare error has type 2 and stops the checks. The all-purpose message
            // built in getErrorsMessage has type 1, so the flightDetails check still runs after
            // it.
            if (message != null) {
                this.addMessage(message);
                // a message is found -> in case of a warning we continue the
                // check, in case of a message with a higher level, we warn the
                // response is in error
                if (message.getType() == 2
                        || message.getType() == 3) {
                    return;
                }
            }
        }

        DataList dlFareComponent = getDataListByXPath(m_DMResponse,
                "Fare_CheckRulesReply/flightDetails");

        // With no flightDetails, code 101 is added. getListFareComponent tests for this code and
        // then returns null.
        if (dlFareComponent == null) {
            errorMessage = new String(
                    "The response returned by the backend is inconsistent and cannot be processed");
            this.addMessage(2, 101, errorMessage);
        }
    }

    /**
     * Builds the message describing a backend error.
     * 
     * @param backendErrorCode
     *            error code for backend layer
     * @param dlErrorMessages
     *            list of error messages
     * @return the message describing the error, or null without error code
     */
    private Message getErrorsMessage(String backendErrorCode,
                                     DataList dlErrorMessages) {

        if (backendErrorCode == null) {
            return null;
        }

        Message message = null;

        // The specific fare rules mapping takes precedence over the all-purpose message.
        message = mappFareRulesError(backendErrorCode, dlErrorMessages);
        if (message != null) {
            return message;
        }

        // In case no Fare Rules error is mapped, AllPurpose Message is built.
        StringBuffer backendErrorMessages = new StringBuffer();
        // For example, code "12" with texts "FIRST" and "SECOND" gives "Backend Error Code - 12 -
        // FIRST - SECOND". An empty list adds nothing after the code.
        if (dlErrorMessages != null) {
            int numberOfErrorMessages = dlErrorMessages.size();
            for (int indexErrorMessage = 0; indexErrorMessage < numberOfErrorMessages; indexErrorMessage++) {
                backendErrorMessages.append(" - ");
                backendErrorMessages.append(dlErrorMessages.getStringAt(indexErrorMessage));
            }
        } else {
            backendErrorMessages.append(" - No error messages assciated to this error");
        }

        String errorMessage = new String("Backend Error Code - "
                + backendErrorCode + backendErrorMessages.toString());
        // The all-purpose backend message is a type 1 message with code 102.
        message = new Message(1, 102, errorMessage);

        return message;
    }

    /**
     * Indicate if a backend error corresponds to a generic error. In this case,
     * the error message and type is defined and returned to the MessageList.
     * 
     * @param backendErrorCode
     *            error code for backend layer
     * @param dlErrorMessages
     *            list of error messages
     * @return the message to set as status of this response
     */
    private Message mappFareRulesError(String backendErrorCode,
                                       DataList dlErrorMessages) {
        // Check mandatory parameters
        if (backendErrorCode == null || dlErrorMessages == null) {
            // Mapping needs the texts, so a code without texts always falls through to the
            // all-purpose message.
            return null;
        }

        Message message = null;
        AccessGenericFareError fareRulesErrorMapping = null;

        // Only the first text is compared; any further texts are not used for mapping.
        String providerError = dlErrorMessages.getFirstString();

        // ENTRY REQUIRES PREVIOUS PRICING/FARE DISPLAY REQUEST
        if (providerError.equalsIgnoreCase("ENTRY REQUIRES PREVIOUS PRICING/FARE DISPLAY REQUEST")) {
            fareRulesErrorMapping = AccessGenericFareError.NO_PREVIOUS_PRICING;
        }

        if (fareRulesErrorMapping != null) {
            // Here the backend code must be numeric; otherwise parseInt throws
            // NumberFormatException out of the constructor.
            message = new MessageAccessGenericError(fareRulesErrorMapping, 2, Integer.parseInt(backendErrorCode), providerError);
        }

        // Return the message to set the response status
        return message;
    }

    // ************************************************************************
    // Implementation of [DisplayFareRulesResponse]
    // ************************************************************************

    public int getNumberOfComponents() {
        return 0;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse#getFareIndex
     */
    @Override
    public Integer getFareIndex() {
        Integer fareIndex = null;
        // Returns null when no originating request was given.
        if (m_OBJRequest != null) {
            fareIndex = m_OBJRequest.getFareIndex();
        }
        return fareIndex;
    }

    public String getPricedPTC() {
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse#getPassengerTypeCode
     */
    @Override
    public String getPassengerTypeCode() {
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse#getListFareComponent
     */
    @Override
    public FareComponent[] getListFareComponent() {
        FareComponent[] listFareComponent = null;

        // In case of incoherence with the responses, no component can be built.
        boolean isReponseInconsistent = this.hasMessage(2, 101) || m_DMResponse == null;

        if (!isReponseInconsistent) {
            DataList dlFareComponent = getDataListByXPath(m_DMResponse,
                    "Fare_CheckRulesReply/flightDetails");

            // The whole tariffInfo list is handed to every component.
            DataList dlFareRule = getDataListByXPath(m_DMResponse,
                    "Fare_CheckRulesReply/tariffInfo");

            if (dlFareComponent != null) {
                int numberOfFareComponent = dlFareComponent.size();
                // There is one component per flightDetails occurrence; a single occurrence gives
                // an array of length 1.
                listFareComponent = new FareComponent[numberOfFareComponent];
                for (int index = 0; index < numberOfFareComponent; index++) {
                    listFareComponent[index] = new FareComponentImpl(dlFareComponent.getDataMapAt(index), dlFareRule);
                }
            }
        }
        return listFareComponent;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse#getRules
     */
    @Override
    public String getRules() {
        return null;
    }

    /**
     * Returns the transaction as a String, this transaction contains the XML
     * Request and the XML Response
     * 
     * @return a String representing the transaction
     */
    @Override
    public String toString() {
        // A null request or response XML is appended as the text "null".
        StringBuffer transaction = new StringBuffer();
        transaction.append("<transaction>");
        transaction.append(m_XMLRequest);
        transaction.append(m_XMLResponse);
        transaction.append("</transaction>");
        return transaction.toString();
    }

    /**
     * Retrieve as a <code>DataList</code> object the value corresponding to
     * the tag defined by the specified xPath.
     * 
     * @param datamap
     *            dataMap to parsed
     * @param xPath
     *            xpath defining the tag to be extracted from the datamap
     * @return a <code>DataList</code> corresponding to the specified xpath or
     *         null
     */
    public static DataList getDataListByXPath(DataMap datamap, String xPath) {
        DataList dataList = null;

        // The datamap must not be null. A single DataMap or String is wrapped in a one-element
        // list, so callers treat one and many occurrences alike. Any other value type gives null.
        Object object = datamap.getByXPath(xPath);
        if (object != null) {
            if (object instanceof DataMap) {
                dataList = new DataList();
                dataList.add((DataMap) object);
            } else if (object instanceof String) {
                dataList = new DataList();
                dataList.add((String) object);
            } else if (object instanceof DataList) {
                dataList = (DataList) object;
            }
        }

        return dataList;
    }

    /**
     * Retrieve a <code>DataMap</code> objecthe value corresponding to the
     * tag defined by the specified xPath.
     * 
     * @param dataMap
     *            dataMap to parsed
     * @param xPath
     *            xpath defining the tag to be extracted from the datamap
     * @return a <code>DataMap</code> corresponding to the specified xpath or
     *         null
     */
    public static DataMap getDataMapByXPath(DataMap dataMap, String xPath) {
        DataMap dataMapToExtract = null;

        Object object = dataMap.getByXPath(xPath);
        if (object != null && object instanceof DataMap) {
            dataMapToExtract = (DataMap) object;
        }

        return dataMapToExtract;
    }

    /**
     * Retrieve as a <code>String</code> object the value corresponding to the
     * tag defined by the specified xPath.
     * 
     * @param dataMap
     *            dataMap to parsed
     * @param xPath
     *            xpath defining the tag to be extracted from the datamap
     * @return a <code>String</code> corresponding to the specified xpath or
     *         null
     */
    public static String getStringByXPath(DataMap dataMap, String xPath) {
        String stringToExtract = null;

        Object object = dataMap.getByXPath(xPath);
        if (object != null && object instanceof String) {
            stringToExtract = (String) object;
        }

        return stringToExtract;
    }

    /**
     * Retrieve as a <code>Integer</code> object the value corresponding to
     * the tag defined by the specified xPath.
     * 
     * @param dataMap
     *            dataMap to parsed
     * @param xPath
     *            xpath defining the tag to be extracted from the datamap
     * @return an <code>Integer</code> corresponding to the specified xpath or
     *         null
     */
    public static Integer getIntegerByXPath(DataMap dataMap, String xPath) {
        Integer integerToExtract = null;

        Object object = dataMap.getByXPath(xPath);
        // A non-string value gives null. Parsing is strict: "042" gives 42, while " 42" or "4.2"
        // gives null.
        if (object != null && object instanceof String) {
            String stringToExtract = (String) object;
            if (stringToExtract != null) {
                try {
                    integerToExtract = Integer.valueOf(stringToExtract);
                } catch (Exception ex) {
                    integerToExtract = null;
                }
            }
        }

        return integerToExtract;
    }

    /**
     * Walks through the messages and fare components of the interpreted response
     */
    public void display() {

        // Messages
        if (this.hasMessage(2)
                || this.hasMessage(1)) {
            Message[] messages = this.getMessagesStatus();
            int numberMessage = messages.length;
            for (int indexMessage = 0; indexMessage < numberMessage; indexMessage++) {
                String errorType = "ERROR";
                if (messages[indexMessage].getType() == 1) {
                    errorType = "WARNING";
                }
            }
        }

        // Fare Components
        FareComponent[] fareComponenents = this.getListFareComponent();

        int numberOfComponent = 0;

        if (fareComponenents != null) {
            numberOfComponent = fareComponenents.length;
        }

        for (int indexComponement = 0; indexComponement < numberOfComponent; indexComponement++) {
            FareComponent fareComponent = fareComponenents[indexComponement];

            String[] bookingClass = fareComponent.getListBookingClass();

            if (bookingClass != null && bookingClass.length > 0) {
                for (int indexClass = 1; indexClass < bookingClass.length; indexClass++) {
                }
            }

            // Fare Rules
            FareRule[] fareRules = fareComponent.getListFareRule();
            int numberOfFareRule = 0;
            if (fareRules != null) {
                numberOfFareRule = fareRules.length;
            }
            for (int indexRule = 0; indexRule < numberOfFareRule; indexRule++) {
                FareRule fareRule = fareRules[indexRule];

                String[] fareNoteContent = fareRule.getListFareNoteContent();
                if (fareNoteContent != null) {
                    int numberFareNoteContent = fareNoteContent.length;
                    for (int index = 0; index < numberFareNoteContent; index++) {
                    }
                }
            }
        }
    }
}
