package com.dalrotia.ocg.standard.access.powered;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Abstract class defining a Powered Response.
 */ 
public abstract class PoweredResponse extends AbstractMessageResponse {

    /**
     * error code 
     */
    public final static String EC = "EC";
    
    /**
     * API_ZZZ_ERROR_CODE = 9999. 
     */
    public static final int API_ZZZ_ERROR_CODE = 9999;

    // Constants...
    /**
     * Constant "generalErrorInfo"
     */
    public final static String GENERALERRORINFO         = "generalErrorInfo";
    /**
     * Constant "dataElementsMaster"
     */
    public final static String DATA_ELEMENTS_MASTER     = "dataElementsMaster";
    /**
     * Constant "dataElementsIndiv"
     */
    public final static String DATAELEMENTSINDIV        = "dataElementsIndiv";
    /**
     * Constant "elementErrorInformation"
     */
    public final static String ELEMENTERRORINFORMATION  = "elementErrorInformation";

    // ...for general wrapping
    /**
     * Constant "errorInformation"
     */
    public final static String ERRORINFORMATION         = "errorInformation";
    /**
     * Constant "errorDetail"
     */
    public final static String ERRORDETAIL              = "errorDetail";
    /**
     * Constant "errorCode"
     */
    public final static String ERROR_CODE               = "errorCode";
    /**
     * Constant "errorfreeFormText"
     */
    public final static String ERRORFREEFORMTEXT        = "errorfreeFormText";
    /**
     * Constant "text"
     */
    public final static String TEXT_TAG                 = "text";

    // ...with payload
    /**
     * Constant "errorGroup"
     */
    public final static String ERRORGROUP               = "errorGroup";
    /**
     * Constant "errorInfo"
     */
    public final static String ERRORINFO                = "errorInfo";
    /**
     * Constant "errorDetails"
     */
    public final static String ERRORDETAILSINERRORGROUP = "errorDetails";
    /**
     * Constant "errorCode"
     */
    public final static String ERRORCODEINERRORGROUP    = "errorCode";
    /**
     * Constant "errorCategory"
     */
    public final static String ERRORCATEGORYINERRORGROUP = "errorCategory";
    /**
     * Constant "errorText"
     */
    public final static String ERRORTEXT                = "errorText";
    /**
     * Constant "freeText"
     */
    public final static String FREETEXTINERRORGROUP     = "freeText";
    /**
     * Constant "segInfoGroup"
     */
    public final static String SEGINFOGROUP             = "segInfoGroup";
    /**
     * Constant "paxInfoGroup"
     */
    public final static String PAXINFOGROUP             = "paxInfoGroup";
    /**
     * Constant "ssrGroup"
     */
    public final static String SSRGROUP                 = "ssrGroup";


    // Constant for Internal check API failure
    /**
     * Check failure typing
     */
    public final static int CHECK_NORESPONSE_ERROR_ID = 0;
    /**
     * Default message
     */
    public final static String CHECK_NORESPONSE_DESC  = "No response from Amadeus API";


    static private final Logger S_LOGGER = LoggerFactory.getLogger(PoweredResponse.class);


    private static final long serialVersionUID = -8010950996078490389L;
    
    // Constants
    private static final String ERRORDETAILS        = "errorDetails";
    private static final String ERRORCATEGORY       = "errorCategory";
    private static final String ERROR_CODE_OWNER    = "errorCodeOwner";
    private static final String MESSAGESONLY_REPLY  = "MessagesOnly_Reply";
    private static final String CAPI_MESSAGES       = "CAPI_Messages";
    private static final String TEXT                = "Text";
    private static final String ERRORCODE           = "ErrorCode";
    private static final String LINETYPE            = "LineType";
    private static final String LINETYPELOCAL       = "L";
    private static final String LINETYPEERROR       = "E";
    private static final String LINETYPEERRORBIS    = "EC";
    private static final String LINETYPEINFORMATION = "I";
    private static final String LINETYPEWARNING     = "W";
    private static final String LINETYPEINF         = "INF";
    private static final String ERRORWARNING        = "errorWarning";

    private static final String APPLICATIONERROR   = "applicationError";
    private static final String ERRORFREETEXT      = "errorFreeText";
    private static final String FREETEXT           = "freeText";
    private static final String ERROR_SEGMENT      = "errorSegment";
    private static final String ERROR_AT_MESSAGE_LEVEL = "errorAtMessageLevel";
    private static final String WEC                = "WEC";
    private static final String WZZ                = "WZZ";
    private static final String INF                = "INF";
    private static final String IZZ                = "IZZ";
    private static final String ZZZ                = "ZZZ";
    
    /**
     * Error code of the last decoded message error information.
     */
    protected String m_errorCode = null;
    
    /**
     * Check error level.
     * <br/>Raise exception if error level set on this API is reached
     */
    protected int m_errorLevel = 2;
    
    // Constructor

    /**
     * This creates a response by filling in the functional tag name and then
     * the functional status.
     * 
     * @param functionalTagName the functional tag name
     * @param dataMap           the data map to map
     * @exception FunctionalException FunctionalException
     */
    protected PoweredResponse(final String functionalTagName, final DataMap dataMap)
    throws FunctionalException {
        super(functionalTagName);
        // This virtual call runs before any subclass constructor body or field initializer, so
        // overrides of decodeResponse, decodeResponseErrorNumber or
        // addErrorsFromApplicationErrorCodeAndErrorText see subclass fields at their default
        // values. m_errorLevel is already 2 here, and a subclass cannot change it before the level
        // check in processResponse runs.
        processResponse(dataMap);
    }

    /**
     * <p>This creates a response by filling in the functional tag name and then
     * the functional status.
     * </p><p>
     * Should only be called by the subclass hierarchy which will then use setResponse() to set the DataMap
     * which is processed. This raise no exception but log it (when found) and let you free to handle it.
     * </p>
     * @param functionalTagName the functional tag name
     * @see #setResponse(DataMap)
     */
    protected PoweredResponse(final String functionalTagName) {
        // No processing is done here. setResponse must be called afterwards.
        super(functionalTagName);
    }

    /**
     * Sets the response data map and process it.
     * @param dataMap of data
     */
    protected final void setResponse(final DataMap dataMap) {
        try {
            // This class's error decoding and the m_errorLevel check are applied here as in the
            // two-argument constructor.
            processResponse(dataMap);
        }
        catch (final FunctionalException fe) {
            // The exception is logged and dropped so the object is fully built. Callers inspect
            // the messages themselves.
            if (S_LOGGER.isInfoEnabled()) {
                S_LOGGER.info("Ignoring exception: creating PoweredPnrPNRReply completely before throwing a FunctionalException");
            }
        }
    }

    /**
     * Processes the response from the Amadeus API and populates this object appropriately.
     * <ul>
     * <li>Use messageErrorList in MessageOnly reply</li>
     * <li>Use errorInformation in MessageOnly reply</li>
     * <li>Use errors into generalErrorInfo or elementErrorInformation in Powered reply</li>
     * <li>Use errors stored into applicationErrorCode/errorText in pricing opened segment</li>
     * </ul>
     * @param dataMap a nested list of data representing the response from the
     *        Amadeus API
     * @exception FunctionalException on error
     */
    protected void processResponse(final DataMap dataMap) throws FunctionalException {
        //raise a functionnal exception if an error is detected
        super.processResponse(dataMap);
        
        //from the DataMap, decode and extract (abstract) error code/severity/message
        DataMap reply = decodeErrorResponse();
        
        if (reply == null) {
            // no reply could be decoded
            throw new FunctionalException(new Message(2, 4000, "System Error"));
        }
        else {
            // Severities here are 2 for error, 1 for warning and 0 for information, as
            // getErrorSeverity returns them. With the default level of 2, decoded errors make the
            // constructor throw.
            if (hasMessage(m_errorLevel)) {
                throw new FunctionalException(this);
            }
        }
    }


    /**
     * <p>
     * Decode the errors from the response.
     * The DataMap can be decoded at different nodes but it mainly depends on whether
     * the response contains MessageOnly errors or powered errors.<br/>
     * By default it get the Powered response from the <code>PoweredResponse</code> objetc
     * (see {@link PoweredResponse#getPoweredResponse()}.
     * </p>
     * <p>
     * If some powered error are found (generalErrorInfo, elementErrorInformation) or if some
     * API MessagesOnly message are found, the caller should throw a <code>FunctionalException</code>.
     * </p>
     * <p>
     * Decoding errors into MessageOnly reply : see {@link AbstractMessageResponse#getMessagesOnlyReply()}.
     * and the methods <i>addErrorsFromErrorInformation(...)</i>; 
     * </p>
     * @return the error DataMap if found
     * @throws FunctionalException if an error occurs during the decode phasis
     */
    protected DataMap decodeErrorResponse() throws FunctionalException {
        //First is to check if it exists a power reply
        DataMap reply = getPoweredResponse();
        
        //if CAPI errors (i.e. MessagesOnlyResponse) are detected
        if (reply == null || getApiDataMap().containsKey(MESSAGESONLY_REPLY) || reply.containsKey(CAPI_MESSAGES)) {
            
            //get the "MessageOnly" response (errorInformation decoding)
            reply = getMessagesOnlyReply();
        }
        else {
            //try to find powered error(s)
            if (reply.isThere("messageErrorList")
            && reply.size()==1) {
                //Only messageErrorList reply
                reply = getOnlyMessageErrorListReply();
            } else { 

                //try to extract errors in generalErrorInfo
                addErrorsFromGeneralErrorInfo(reply);

                // try to extract errors in elementErrorInformation
                addErrorsFromElementErrorInformation(reply);

                // try to extract errors in applied messageLevel
                addErrorsForErrorAtMessageLevel(reply);

                // errorText from application error code (i.e. errors in pricing segment)
                addErrorsFromApplicationErrorCodeAndErrorText(reply);
                
                // All five extractors run on the same powered map, so a reply carrying several of
                // these nodes produces a message from each, in this order.
                addErrorsFromErrorInformation(reply);
            }
        }
        // The result is the MessagesOnly reply, the messageErrorList reply or the powered map. A
        // null result makes processResponse raise the generic 4000 System Error.
        return reply;
    }

    /**
     * Adds a message for each entry of the errorInformation list.
     * @param reply powered reply data map
     */
    private void addErrorsFromErrorInformation(final DataMap reply) {
        DataList errorInformationList = reply.getAsDataList(ERRORINFORMATION);
        if (errorInformationList != null && !errorInformationList.isEmpty()) {
            for (final Iterator iterator = errorInformationList.iterator(); iterator.hasNext();) {
                final DataMap errorInformationDM = (DataMap) iterator.next();
                // Each non-empty entry gives one message. Its number is 4000 and its text is the
                // decodeResponse placeholder unless a subclass overrides those methods.
                if (errorInformationDM != null && !errorInformationDM.isEmpty()) {
                    String errorMsgContent = decodeResponse(ERRORINFORMATION, errorInformationDM);
                    int errorNumber = decodeResponseErrorNumber(4000, errorInformationDM);
                    String strAPIErrorCategory = getDecodedErrorSeverity(errorInformationDM);
                    addMessage(getErrorSeverity(strAPIErrorCategory), errorNumber, errorMsgContent);
                }
            }
        }
    }

    /**
     * Adds a message from errorAtMessageLevel/errorSegment/errorDetails if present.
     * @param reply powered reply data map
     */
    private void addErrorsForErrorAtMessageLevel(final DataMap reply) {
        final DataMap errorAtMessageLevelDM = reply.getDataMap(ERROR_AT_MESSAGE_LEVEL);
        DataMap errorDetailsDM = null;
        if(errorAtMessageLevelDM != null){
            final DataMap errorSegmentDM = errorAtMessageLevelDM.getDataMap(ERROR_SEGMENT);
            if(errorSegmentDM != null){
                errorDetailsDM = errorSegmentDM.getDataMap(ERRORDETAILS);
            }
        }
        if(errorDetailsDM != null){
            final String apiErrorCategory = errorDetailsDM.getString(ERRORCATEGORY);
            final String strErrorCode = errorDetailsDM.getString(ERROR_CODE);
            final String errorCodeOwner = errorDetailsDM.getString(ERROR_CODE_OWNER);
            StringBuffer errMsgBuffer = null;
            int parsedErrorCode = 0;
            try {
                // A missing or non-numeric code becomes the generic 4000.
                parsedErrorCode = Integer.parseInt(strErrorCode);
            } catch (final NumberFormatException nfe) {
                parsedErrorCode = 4000;
                if (S_LOGGER.isWarnEnabled()) {
                    errMsgBuffer = new StringBuffer();
                    errMsgBuffer.append("Unexpected alphanumeric error code : ")
                    .append(strErrorCode)
                    .append(". Will be replaced by a generic error : '")
                    .append(4000)
                    .append("'");
                    S_LOGGER.warn(errMsgBuffer.toString(), nfe);
                }
            }
            if (errorCodeOwner != null) {
                if (errMsgBuffer == null) {
                    errMsgBuffer = new StringBuffer();
                }
                // The owner is appended as "errorCodeOwner : " followed by its value, after any
                // text already in the buffer.
                errMsgBuffer.append(ERROR_CODE_OWNER)
                .append(" : ").append(errorCodeOwner);
            }
            final String errMsg;
            if (errMsgBuffer != null) {
                errMsg = errMsgBuffer.toString();
            }
            else {
                errMsg = null;
            }
            // The message text is null when the buffer was never created.
            this.addMessage(getErrorSeverity(apiErrorCategory), parsedErrorCode, errMsg);
        }
    }

    /**
     * Adds a message for each elementErrorInformation found under dataElementsMaster/dataElementsIndiv.
     * @param reply powered reply data map
     */
    private void addErrorsFromElementErrorInformation(final DataMap reply) {
        DataMap generalErrorInfoDM;
        generalErrorInfoDM = null;
        final DataMap dataEltMasterDM = reply.getDataMap(DATA_ELEMENTS_MASTER);
        if (dataEltMasterDM != null) {
            final DataList dataEltIndivs = dataEltMasterDM.getAsDataList(DATAELEMENTSINDIV);
            if (dataEltIndivs != null) {
                for (int i = 0; i<dataEltIndivs.getElementCount(); i++) {
                    final DataMap dataEltIndiv = dataEltIndivs.getDataMapAt(i);
                    if (dataEltIndiv != null) {
                        generalErrorInfoDM = dataEltIndiv.getDataMap(ELEMENTERRORINFORMATION);
                        // Each dataElementsIndiv entry with a non-empty elementErrorInformation
                        // gives one message. Entries without it are skipped.
                        if (generalErrorInfoDM != null && !generalErrorInfoDM.isEmpty()) {
                            String errorMsgContent = decodeResponse(ELEMENTERRORINFORMATION, generalErrorInfoDM);
                            int errorNumber = decodeResponseErrorNumber(4000, generalErrorInfoDM);
                            String strAPIErrorCategory = getDecodedErrorSeverity(generalErrorInfoDM);
                            addMessage(getErrorSeverity(strAPIErrorCategory), errorNumber, errorMsgContent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a message for each entry of the generalErrorInfo list.
     * @param reply powered reply data map
     */
    private void addErrorsFromGeneralErrorInfo(final DataMap reply) {
        final DataList generalErrorInfoList = reply.getAsDataList(GENERALERRORINFO);
        if (generalErrorInfoList != null && !generalErrorInfoList.isEmpty()) {
            for (final Iterator iterator = generalErrorInfoList.iterator(); iterator.hasNext();) {
                final DataMap generalErrorInfoDM = (DataMap) iterator.next();
                // Each non-empty generalErrorInfo entry gives one message. Null or empty entries
                // are skipped.
                if (generalErrorInfoDM != null && !generalErrorInfoDM.isEmpty()) {
                    String errorMsgContent = decodeResponse(GENERALERRORINFO, generalErrorInfoDM);
                    int errorNumber = decodeResponseErrorNumber(4000, generalErrorInfoDM);
                    String strAPIErrorCategory = getDecodedErrorSeverity(generalErrorInfoDM);
                    addMessage(getErrorSeverity(strAPIErrorCategory), errorNumber, errorMsgContent);
                }
            }
        }
    }

    /**
     * Decodes the error element and returns its error category (qualifier), "EC" by default.
     * @param errorDM data map containing the value
     * @return the error category string
     */
    protected String getDecodedErrorSeverity(final DataMap errorDM) {
        final String[] result = decodeErrorElement(errorDM);
        final String strErrorSeverity;
        // decodeErrorInfo and decodeMessageErrorInfo always return three slots, so the EC fallback
        // applies only to an override returning a shorter array. A null qualifier in slot 2
        // reaches getErrorSeverity as null and gives severity 0, not EC.
        if (result.length > 2) {
            strErrorSeverity = result[2];
        } else {
            strErrorSeverity = EC;
        }
        return strErrorSeverity;
    }

    /**
     * Try to add error from applicationErrorCode and errorText elements into response.
     * This method can be very specific to the underlying API and should be overwrite
     * by each PoweredResponse if necessary (it means for each response mapping the description below).
     * <pre>
     * |-- _sFT_Optional_	ListOfDataMaps	10-50	79
     * |   |-- applicationError	DataMap		1
     * |   |   |-- errorDetails	DataMap		1
     * |   |   |   |-- errorCodeOwner	String		1
     * |   |   |   |-- errorCode _sFT_NumericInteger_	String		1
     * |   |   |   |-- errorCategory	String		1
     * |   |-- errorText	DataMap		99
     * |   |   |-- freeTextQualification	DataMap		1
     * |   |   |   |-- qualifier	String		1
     * |   |   |-- freeText _sFT_NoSplitting_	ListOfStrings	5	79 Free text character
     * </pre>
     * @param reply data map extracted from the response. Should be the powered reply
     */
    protected void addErrorsFromApplicationErrorCodeAndErrorText( final DataMap reply ) {
        StringBuffer errMsgBuffer=null;
        // generate error code and category
        int parsedErrorCode = 0;
        // With no applicationErrorCode node, the category stays "" and the code stays 0. A message
        // built from errorText alone therefore has severity 0 and number 0.
        String apiErrorCategory = "";
        final DataMap applicationErrorCodeDM = reply.getDataMap( "applicationErrorCode");
        if( applicationErrorCodeDM != null && !applicationErrorCodeDM.isEmpty() ){
            // The errorDetails wrapper is optional. Without it, errorCode, errorCategory and
            // errorCodeOwner are read directly from applicationErrorCode.
            DataMap errorDetails = applicationErrorCodeDM;
            if(applicationErrorCodeDM.getDataMap( "errorDetails") != null) {
            	errorDetails = applicationErrorCodeDM.getDataMap( "errorDetails");
            }
            final String apiErrorCodeStr = errorDetails.getString( ERROR_CODE );
            apiErrorCategory = errorDetails.getString( ERRORCATEGORY );
            final String apiErrorCodeOwner = errorDetails.getString( ERROR_CODE_OWNER );
            try {
                // Integer.parseInt also throws NumberFormatException on null, so a missing code
                // becomes 4000 as well.
                parsedErrorCode = Integer.parseInt(apiErrorCodeStr);
            } catch (final NumberFormatException nfe) {
                // don't expect any alphanumeric error code in response
                parsedErrorCode = 4000;
                if (S_LOGGER.isWarnEnabled()) {
                    errMsgBuffer = new StringBuffer();
                    errMsgBuffer.append("Unexpected alphanumeric error code : ")
                    .append(apiErrorCodeStr)
                    .append(". Will be replaced by a generic error : '")
                    .append(4000)
                    .append("'");
                    S_LOGGER.warn("PoweredResponse::addErrorsFromApplicationErrorCodeAndErrorText " + errMsgBuffer.toString(), nfe);
                }
            }
            if (apiErrorCodeOwner != null) {
                if (errMsgBuffer == null) {
                    errMsgBuffer = new StringBuffer();
                }
                errMsgBuffer.append(ERROR_CODE_OWNER)
                .append(" : ").append(apiErrorCodeOwner);
            }
        }
        // generate error message (error text)
        final DataMap errorTextDM = reply.getDataMap("errorText");
        if( errorTextDM != null && !errorTextDM.isEmpty() ){
            final DataMap freeTextQualificationDM = errorTextDM.getDataMap("freeTextQualification");
            if( freeTextQualificationDM != null && !freeTextQualificationDM.isEmpty() ){
                final DataList freeTextList = freeTextQualificationDM.getAsDataList(FREETEXT);
                if( freeTextList!= null ){
                    final int nbElements = freeTextList.getElementCount();
                    for( int loop=0; loop<nbElements; loop++ ){
                        String apiFreeText = freeTextList.getStringAt(loop);
                        if( apiFreeText != null ){
                            if( errMsgBuffer==null ){
                                errMsgBuffer = new StringBuffer();
                            }
                            // Each non-null line adds "FREE_TEXT : " and the line directly after
                            // any owner text already in the buffer. Null entries are skipped.
                            errMsgBuffer.append("FREE_TEXT")
                            .append(" : ").append( apiFreeText );
                        }
                    }
                }
            }
        }

        final String errMsg;
        if (errMsgBuffer != null) {
            errMsg = errMsgBuffer.toString();
        }
        else {
            errMsg = null;
        }

        // add error message (error text) if some if found
        if ((applicationErrorCodeDM != null && !applicationErrorCodeDM.isEmpty())
                || (errorTextDM != null && !errorTextDM.isEmpty())) {
            this.addMessage(getErrorSeverity(apiErrorCategory), parsedErrorCode, errMsg);
        }
    }

    /**
     * @return data map containing Powered reply elements
     */        
    protected DataMap getPoweredResponse() {
        DataMap response = null;
        if (getDataMap() != null) {
            response = getDataMap();
        }
        else {
            // The missing map is recorded as a severity-2 message with id 0. Returning null then
            // sends decodeErrorResponse to the MessagesOnly reply.
            addMessage(new Message(2, CHECK_NORESPONSE_ERROR_ID, CHECK_NORESPONSE_DESC));
        }
        return response;
    }

    /**
     * This getter get a DataMap when the only response is messageErrorList.
     * @return data map contaning messages
     */
    protected DataMap getOnlyMessageErrorListReply() {
        DataMap messagesOnlyReply = getDataMap();
        if (messagesOnlyReply != null) {
            DataList dlMessage = messagesOnlyReply.getAsDataList("messageErrorList");
            if (dlMessage != null) {
                int nbElement = dlMessage.getElementCount();
                for(int loop=0;loop<nbElement;loop++){
                    DataMap dmMessageInformation = dlMessage.getDataMapAt(loop).getDataMap("messageErrorInformation");
                    if(dmMessageInformation != null){
                        DataMap dmErrorDetail = dmMessageInformation.getDataMap("errorDetails");
                        if(dmErrorDetail != null){
                            String errorType = dmErrorDetail.getString("errorCategory");
                            // Some replies carry the category under qualifier rather than
                            // errorCategory.
                            if (errorType == null) {
                                errorType = dmErrorDetail.getString("qualifier");
                            }
                            Integer errorCode = dmErrorDetail.getInteger("errorCode");
                            String errorText = null;
                            if(dlMessage.getDataMapAt(loop).getDataMap("errorFreeText") != null){
                                errorText = dlMessage.getDataMapAt(loop).getDataMap("errorFreeText").getString("freeText");
                                if (errorText==null) {
                                    // Both the freeText and freetext spellings are accepted.
                                    // freeText is checked first.
                                    errorText = dlMessage.getDataMapAt(loop).getDataMap("errorFreeText").getString("freetext");
                                }
                            }
                            if (errorType!=null && errorCode!=null) {
                                if (errorType.equalsIgnoreCase(LINETYPEERROR) || errorType.equalsIgnoreCase(LINETYPEERRORBIS)) {
                                    addMessage(2, errorCode.intValue(), errorText);  
                                }
                                else if (errorType.equalsIgnoreCase(LINETYPEWARNING)) {
                                    addMessage(1, errorCode.intValue(), errorText);      
                                }
                                else if (errorType.equalsIgnoreCase(LINETYPEINFORMATION) || errorType.equalsIgnoreCase(LINETYPEINF)) {
                                    addMessage(0, errorCode.intValue(), errorText); 
                                }
                            }
                        }
                    }
                }
            }
        }
        return messagesOnlyReply;
    }

    /**
     * This getter get a DataMap when the only response is errorWarning.
     * @return data map contaning messages
     */
    protected DataMap getOnlyErrorWarningReply() {
        DataMap messagesOnlyReply = getDataMap();
        if (messagesOnlyReply != null) {
            DataList dlMessage = messagesOnlyReply.getAsDataList(ERRORWARNING);
            if (dlMessage != null) {
                int nbElement = dlMessage.getElementCount();
                for(int loop=0;loop<nbElement;loop++){
                    DataMap dmMessageInformation = dlMessage.getDataMapAt(loop).getDataMap("messageErrorInformation");
                    if(dmMessageInformation != null){
                        DataMap dmErrorDetail = dmMessageInformation.getDataMap("errorDetails");
                        if(dmErrorDetail != null){
                            String errorType = dmErrorDetail.getString("errorCategory");
                            Integer errorCode = dmErrorDetail.getInteger("errorCode");
                            String errorText = dlMessage.getDataMapAt(loop).getString("/messageErrorText/freeText");
                            if (errorType!=null && errorCode!=null) {
                                if (errorType.equalsIgnoreCase(LINETYPEERROR) || errorType.equalsIgnoreCase(LINETYPEERRORBIS)) {
                                    addMessage(2, errorCode.intValue(), errorText);  
                                }
                                else if (errorType.equalsIgnoreCase(LINETYPEWARNING)) {
                                    addMessage(1, errorCode.intValue(), errorText);      
                                }
                                else if (errorType.equalsIgnoreCase(LINETYPEINFORMATION) || errorType.equalsIgnoreCase(LINETYPEINF)) {
                                    addMessage(0, errorCode.intValue(), errorText); 
                                }
                            }
                        }
                    }
                }
            }
        }
        return messagesOnlyReply;
    }


    /**
     * @param errorDmType error data map type
     * @param dmError error data map 
     * @return <code>errorDmType</code> parsed and a <code>String</code> built
     */
    protected String decodeResponse(String errorDmType, DataMap dmError) {
        // This is a placeholder text, e.g. "generalErrorInfo DataMap problem, parsing  not already
        // implemented". Subclasses override it to produce the real message.
        return ""+errorDmType+" DataMap problem, parsing  not already implemented";
    }

    /**
     * @param defaultError default error number
     * @param dmError error data map 
     * @return defaultError constant given by parameter
     */
    protected int decodeResponseErrorNumber(int defaultError, DataMap dmError) { 
        // Without an override, every powered error gets the number passed in, 4000 from this
        // class.
        return defaultError;
    }


    /**
     * Decode messages inside the errorWarning element
     * @return reply DataMap data map with errors already decoded
     */
    protected DataMap getFunctionalErrorWarningReply() {
        final DataMap errorWarningReply = getDataMap().getDataMap(ERRORWARNING);
        if (errorWarningReply != null) {
            // These defaults apply when applicationError or errorDetails is absent: severity 1
            // (warning) and code -1.
            int msgErrorSeverity = 1;
            int msgErrorCode = -1;
            String msgErrorText = null;
            final DataMap dmApplicationError = errorWarningReply.getDataMap(APPLICATIONERROR);
            if (null != dmApplicationError) {
                final DataMap dmErrorDetails = dmApplicationError.getDataMap(ERRORDETAILS);
                if (null != dmErrorDetails) {
                    String strErrorCode = dmErrorDetails.getString(ERROR_CODE);
                    if (null != strErrorCode) {
                        // The value is trimmed before parsing, so " 123 " gives 123. Any parse
                        // failure is only logged and keeps -1.
                        strErrorCode = strErrorCode.trim();
                        try {
                            msgErrorCode = Integer.parseInt(strErrorCode);
                        }
                        catch (final Exception e) {
                            if (S_LOGGER.isInfoEnabled()) {

                                S_LOGGER.info("Exception while parsing error code", e);
                            }
                        }                        
                    }
                    String strErrorSeverity = dmErrorDetails.getString(ERRORCATEGORY);
                    // When errorDetails exists, a missing or unknown category gives 0, replacing
                    // the default of 1.
                    msgErrorSeverity = getErrorSeverity(strErrorSeverity);
                }
            }
            final DataMap dmErrorFreeText = errorWarningReply.getDataMap(ERRORFREETEXT);
            if (null != dmErrorFreeText) {
                final StringBuffer tmpBuffer = new StringBuffer();
                final DataList dlFreeTextList = dmErrorFreeText.getAsDataList(FREETEXT);
                int nbFreeTxtLines = 0;
                if (null != dlFreeTextList) {
                    nbFreeTxtLines = dlFreeTextList.size();
                }
                for (int i = 0; i<nbFreeTxtLines; i++) {
                    String freeTxtLine = dlFreeTextList.getStringAt(i);
                    tmpBuffer.append(freeTxtLine)
                    .append(" ");
                }
                // Lines are joined with single spaces and the ends trimmed, so ["A", "B"] gives "A
                // B".
                msgErrorText = tmpBuffer.toString().trim();
            }
            // A message is added whenever errorWarning exists, even with no details or text
            // (severity 1, code -1, null text).
            addMessage(msgErrorSeverity, msgErrorCode, msgErrorText);
        }
        return errorWarningReply;
    }

    /**
     * @param strAPIErrorCategory error category from API
     * @return the severity the provided error category parameter
     */
    protected int getErrorSeverity(final String strAPIErrorCategory) {
        // The match is exact and case-sensitive. Any other value, including null and "", falls
        // through to 0.
        if (EC.equals(strAPIErrorCategory) || ZZZ.equals(strAPIErrorCategory)) {
            return 2;
        }
        else if (WEC.equals(strAPIErrorCategory) || WZZ.equals(strAPIErrorCategory)) {
            return 1;
        }
        else if (INF.equals(strAPIErrorCategory) || IZZ.equals(strAPIErrorCategory)) {
            return 0;
        }
        else {
            return 0;
        }
    }



    /**
     * This method manage the wrapping of errorCode and errorText into errorDetail
     * @param dmError data map containing the error data map
     * @return result representing the highest severity error and message of the error data map
     */
    protected String[] decodeErrorInfo(DataMap dmError) {
        // The slots are: [0] the error code as text, [1] the trimmed free text, [2] the qualifier
        // used as category. Any slot may stay null.
        String[] result = new String[3];
        DataMap dmErrorInformation = dmError.getDataMap(ERRORINFORMATION);
        if (dmErrorInformation != null && !dmErrorInformation.isEmpty()) {
            DataMap dmErrorDetail = dmErrorInformation.getDataMap(ERRORDETAIL);
            if (dmErrorDetail != null && !dmErrorDetail.isEmpty()) {
                try {
                    // A non-numeric code is replaced by API_ZZZ_ERROR_CODE, 9999.
                    result[0] = dmErrorDetail.getInteger(ERROR_CODE).toString();
                } catch (NumberFormatException exTypeZzz) {
                    result[0] = String.valueOf(API_ZZZ_ERROR_CODE);
                }
                result[2] = dmErrorDetail.getString("qualifier");
            }
        }

        DataMap dmErrorFreeFormText = dmError.getDataMap(ERRORFREEFORMTEXT);
        if (dmErrorFreeFormText != null && !dmErrorFreeFormText.isEmpty()) {
            if (dmErrorFreeFormText.getString(TEXT_TAG) != null) {
                result[1] = dmErrorFreeFormText.getString(TEXT_TAG).trim();
            }
        }
        return result;
    }

    /**
     * This method manage the wrapping of errorCode and errorText into messageErrorDetail
     * @param dmError data map containing the error data map
     * @return result representing the highest severity error and message of the error data map 
     */
    protected String[] decodeMessageErrorInfo(DataMap dmError) {
        String[] result = new String[3];
        DataMap dmErrorInformation = dmError.getDataMap("messageErrorInformation");
        if (dmErrorInformation != null && !dmErrorInformation.isEmpty()) {
            DataMap dmErrorDetail = dmErrorInformation.getDataMap(ERRORDETAIL);
            if (dmErrorDetail != null && !dmErrorDetail.isEmpty()) {
                try {
                    result[0] = dmErrorDetail.getInteger(ERROR_CODE).toString();
                } catch (NumberFormatException exTypeZzz) {
                    result[0] = String.valueOf(API_ZZZ_ERROR_CODE);
                }
                result[2] = dmErrorDetail.getString("qualifier");
            }
        }

        DataMap dmErrorFreeFormText = dmError.getDataMap("messageErrorText");
        if (dmErrorFreeFormText != null && !dmErrorFreeFormText.isEmpty()) {
            if (dmErrorFreeFormText.getString(TEXT_TAG) != null) {
                result[1] = dmErrorFreeFormText.getString(TEXT_TAG).trim();
            }
        }
        // Only this variant stores m_errorCode. decodeErrorInfo leaves it unchanged, so
        // m_errorCode holds the code of the last decoded messageErrorInformation, or null if that
        // slot was null.
        m_errorCode = result[0];
        return result;
    }

    /**
     * Adds the CAPI messages of local line type as errors.
     * @param dataMap data map containing the CAPI messages
     */
    protected void findLocalError(DataMap dataMap) {
        if (dataMap!=null) {
            DataList dlMessage = dataMap.getAsDataList(CAPI_MESSAGES);
            if (dlMessage!=null) {
                int nbElement = dlMessage.getElementCount();
                for(int loop=0;loop<nbElement;loop++){
                    String errorType = dlMessage.getDataMapAt(loop).getString(LINETYPE);
                    Integer errorCode = dlMessage.getDataMapAt(loop).getInteger(ERRORCODE);
                    String errorText = dlMessage.getDataMapAt(loop).getString(TEXT);
                    if (errorType!=null && errorCode!=null) {
                        // Only LineType "L", compared case-insensitively, produces a message,
                        // always with severity 2. Other line types are ignored.
                        if (errorType.equalsIgnoreCase(LINETYPELOCAL)) {
                            addMessage(2, errorCode.intValue(), errorText);  
                        }
                    }
                }
            }
        } 
    }

    /**
     * Decodes errorInformation or messageErrorInformation into errorDetail/errorText.
     * @param dmError error data map
     * @return  result representing the highest severity error and message of the error data map
     */
    protected String[] decodeErrorElement(final DataMap dmError) {
        final String[] decodedResult;

        // The presence of errorInformation decides the layout. Otherwise the
        // messageErrorInformation layout is tried, which gives all-null slots when that node is
        // absent too.
        if (dmError.getDataMap(ERRORINFORMATION) != null) {
            decodedResult = decodeErrorInfo(dmError);
        }   
        else {
            decodedResult = decodeMessageErrorInfo(dmError);
        }
        return decodedResult;
    }

    /**
     * @param errorTextToCheck text error to check
     * @return if some API MessagesOnly error was found and its details text 
     * contains the error text provided by parameter, <code>true</code> is returned.
     * Return <code>false</code> otherwise.
     */
    protected boolean hasMessagesOnlyError(String errorTextToCheck) {
        boolean hasGenericError = false;
        if (null != getApiDataMap()) {
            final DataMap messagesOnlyReply = getApiDataMap().getDataMap(MESSAGESONLY_REPLY);
            if (messagesOnlyReply != null) {
                final DataList messageList = messagesOnlyReply.getAsDataList(CAPI_MESSAGES);
                if (messageList != null) {
                    for (final Enumeration e = messageList.elements(); e.hasMoreElements();) {
                        final DataMap message = (DataMap) e.nextElement();
                        if (message != null) {
                            final String messageText = message.getString(TEXT);
                            // This is a substring test, and the loop checks every message without
                            // stopping early. errorTextToCheck must not be null, since
                            // String.indexOf throws NullPointerException on it.
                            if (messageText != null && messageText.indexOf(errorTextToCheck) >= 0) {
                                hasGenericError = true;
                            }
                        }
                    }
                }
            }
        }
        return hasGenericError;
    }

    /**
     * @param errorCodeToCheck text error code to check
     * @return if some API MessagesOnly error was found and its details error code 
     * contains the error code of the error text provided by parameter, <code>true</code> is returned.
     * Return <code>false</code> otherwise.
     */
    protected boolean hasMessagesOnlyErrorCode(String  errorCodeToCheck) {
        boolean hasGenericError = false;
        if (null != getApiDataMap()) {
            final DataMap messagesOnlyReply = getApiDataMap().getDataMap(MESSAGESONLY_REPLY);
            if (messagesOnlyReply != null) {
                final DataList messageList = messagesOnlyReply.getAsDataList(CAPI_MESSAGES);
                if (messageList != null) {
                    for (final Enumeration e = messageList.elements(); e.hasMoreElements();) {
                        final DataMap message = (DataMap) e.nextElement();
                        if (message != null) {
                            final String messageText = message.getString(ERRORCODE);
                            // This is a substring test on the text form of ErrorCode, so "12" also
                            // matches "4120".
                            if (messageText != null && messageText.indexOf(errorCodeToCheck) >= 0) {
                                hasGenericError = true;
                            }
                        }
                    }
                }
            }
        }
        return hasGenericError;
    }

    /**
     * Add API message from CAPI_Messages list detected in the MessageOnly reply.
     * @param reply data map containing the MessageOnly reply 
     */
    protected final void addApiMessageFromMessageOnlyReply(final DataMap reply) {
        final DataList capiMessagesList = reply.getAsDataList(CAPI_MESSAGES);
        if (capiMessagesList != null && !capiMessagesList.isEmpty()) {
            for (final Iterator iterator = capiMessagesList.iterator(); iterator.hasNext();) {
                final DataMap capiMessageDM = (DataMap) iterator.next();
                if (capiMessageDM != null) {
                    final String serrorCategory = capiMessageDM.getString(LINETYPE);
                    final String strErrorCode = capiMessageDM.getString(ERRORCODE);
                    final String strText = capiMessageDM.getString(TEXT);
                    // Every CAPI message is added whatever its line type. Its severity comes only
                    // from buildMessage.
                    final Message message = buildMessage(strErrorCode, serrorCategory, strText);
                    addMessage(message);
                }
            }
        }
    }

    /**
     * Builds a message from the raw error code, category and text of an API message.
     * @param strErrorCode error code as text, replaced by a generic code if not numeric
     * @param serrorCategory error category of the message
     * @param textLine textual description of the message
     * @return Message
     */
    protected final Message buildMessage(final String strErrorCode, final String serrorCategory, final String textLine) {
        int errorSeverity = 0;
        int errorNumber;
        try {
            errorNumber = Integer.parseInt(strErrorCode);
        }
        catch (final NumberFormatException e) {
            // A missing or non-numeric code becomes the generic 4000.
            errorNumber = 4000;
        }
        
        final String errorCategory;
        // A missing category, or an empty category with code 0 (or with a non-numeric code that
        // parsed to 4000 but was 0), is treated as EC, severity 2. An empty category with a
        // non-zero code stays "" and gives severity 0.
        if (serrorCategory == null || ("".equals(serrorCategory) && errorNumber == 0)) {
            errorCategory = EC;
        }
        else {
            errorCategory = serrorCategory;
        }
        // getErrorSeverity matches only EC, ZZZ, WEC, WZZ, INF and IZZ, exactly and
        // case-sensitively. A CAPI line type such as "E", "W" or "L" therefore yields severity 0
        // here.
        errorSeverity = getErrorSeverity(errorCategory);
        return buildMessage(errorNumber, errorSeverity, textLine);
    }
    
    /**
     * Build a <code>Message</code> with <code>errorSeverity</code> value for type.
     * @param errorNumber error identifier
     * @param errorSeverity kind of information (error, warning or info level)
     * @param textLine textual description of the message
     * @return the newly created message
     */
    protected Message buildMessage(final int errorNumber, final int errorSeverity, final String textLine) {
        // A null textLine is kept as a null message text; otherwise it is trimmed.
        return new Message(errorSeverity, errorNumber, textLine == null ? null : textLine.trim());
    }
}
