package com.dalrotia.ocg.standard.access.mgds;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.AbstractResponse;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Base class for all Pass PNR responses. This class also contains method and constant related to the
 * processing of the messages of the PNR.
 */
public abstract class PassResponse extends AbstractResponse {
    private static final String Text = "Text";
    private static final String InfoGroup = "InfoGroup";
    private static final String InfoGroup2 = "InfoGroup2";
    private static final String Error = "Error";
    private static final String ErrorType = "ErrorType";
    private static final String ForInfo = "ForInfo";
    private static final String Code = "Code";

    /** When a PNR retrieval does not contain any itinerary, the JCP returns this message ID. */
    public static final int VP_NO_ITINERARY_FOUND = 2;

    /** Constant for no error.*/
    protected static final int NO_ERROR = -1;

    /** the status to use for the messages (do not set it use default)*/
    protected int m_status = NO_ERROR;

    private static Logger s_logger = LoggerFactory.getLogger(PassResponse.class);

    /** Constructor only used by some commands. */
    protected PassResponse() {
        super("TravelerGroup");
    }

    /**
     * Constructor.
     *
     * @param functionalTagName the functional name
     * @param dataMap the response of MGDS
     * @throws FunctionalException if the response carries an error message
     */
    protected PassResponse(String functionalTagName,
                           DataMap dataMap) throws FunctionalException {
        super(functionalTagName);
        processResponse(dataMap);
        // Unlike the cryptic response, only level-2 messages abort here. Warnings and info
        // messages stay on the object.
        if (hasMessage(2)) {
            throw new FunctionalException(this);
        }
    }

    /**
     * Constructor.
     *
     * @param passResponse The PNR reply that is abstracted from this class.
     */
    protected PassResponse(PassResponse passResponse) {
        super(passResponse.getRootNodeName());

        try {
            /* It is fine to use the method super.processResponse() since the PassResponse instance provided in the
             * constructor has already been validated. */
            super.processResponse(passResponse.getApiDataMap());
        } catch (FunctionalException exception) {
            throw new IllegalStateException("The PNR reply has already been validate when the argument " +
                                            "provided in the parameters have been initialized. " +
                                            "This should therefore never happen.",
                                            exception);
        }

        // The source's messages are copied rather than derived again, because this class's
        // decoding was skipped above.
        Message[] messages = passResponse.getMessagesStatus();

        if (messages != null) {
            for (Message message : messages) {
                addMessage(message);
            }
        }
    }

    /**
     * Method used to decode the evt.
     * @param evtTag (MGDS tag of the error or warning)
     * @param evtId (Id associated with the message)
     * @param evtTxt (Text associated with the message)
     * @return Integer (with the stateCode of check -> true error of all the fills).
     */
    protected abstract int decodeResponse(String evtTag, String evtId, String evtTxt);

    /**
     * Method used to decode the evt without evtTxt.
     * @param errorType (MGDS tag of the error or warning)
     * @param errorCode (Id associated with the message)
     * @return Integer (with the stateCode of check ->true error of all the fills).
     */
    protected int decodeResponse(String errorType, String errorCode) {
        // With this default every InfoGroup2 entry decodes to NO_ERROR and is dropped. That
        // changes only if a subclass overrides it or a status of 0 or more has been set.
        return NO_ERROR;
    }

    /**
     * Get the errors of a single InfoGroup, optionally processing its info entries.
     */
    private DataList processErrorListFromInfoGroupMap(DataMap dmInfo, boolean processInfo) {
        DataList dlError = dmInfo.getAsDataList(Error);
        // ForInfo entries are processed as a side effect before the errors are returned.
        if (processInfo) {
            DataList dlInfo = dmInfo.getAsDataList(ForInfo);
            processInfoList(dlInfo);
        }

        return dlError;
    }

    /**
     * processInfoList
     */
    protected void processInfoList(DataList dlInfo) {

        if (dlInfo != null) {
            int nbElement = dlInfo.getElementCount();
            for (int loop = 0; loop < nbElement; loop++) {
                DataList dlText = dlInfo.getDataMapAt(loop).getAsDataList(Text);
                if (dlText != null) {

                    for (int i = 0; i < dlText.getElementCount(); i++) {

                        // Text items that are not strings are skipped.
                        if (dlText.getAt(i) instanceof String) {

                            String infoText = dlText.getStringAt(i);

                            // Info text is decoded with no tag or id. A positive code becomes a
                            // level-0 message; anything else is only logged.
                            int code = decodeResponse(null, null, infoText);
                            if (code <= 0) {
                                if (s_logger.isInfoEnabled()) {
                                    s_logger.info("MGDS info:" + infoText);
                                }
                            } else {
                                addMessage(0, code, infoText);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Collect the errors of a list of InfoGroups, optionally processing their info entries.
     */
    private DataList processErrorListFromInfoGroupList(DataList dlInfoGroups, boolean processInfo) {
        DataList dlError = null;
        DataList dlInfo = null;
        int size = dlInfoGroups.getElementCount();
        for (int i = 0; i < size; i++) {
            DataMap dmInfo = dlInfoGroups.getDataMapAt(i);
            DataList errList = dmInfo.getAsDataList(Error);
            if (dlError == null) {
                dlError = errList;
            } else {
                // Errors of all groups are merged into one list and ForInfo entries into another.
                // The info list is decoded once, after the loop.
                dlError.addAll(errList);
            }
            if (processInfo) {
                DataList infoList = dmInfo.getAsDataList(ForInfo);
                if (dlInfo == null) {
                    dlInfo = infoList;
                } else {
                    dlInfo.addAll(infoList);
                }
            }
        }
        if (processInfo) {
            processInfoList(dlInfo);
        }
        return dlError;
    }

    /**
     * Get the errors of an InfoGroup, which may be a single map or a list of maps.
     */
    private DataList getErrorListFromInfoGroup(Object infoGroup, boolean processInfo) {
        DataList dlError = null;

        if (infoGroup != null) {
            // Anything other than a list or a map yields no errors.
            if (infoGroup instanceof DataList) {
                dlError = processErrorListFromInfoGroupList((DataList)infoGroup, processInfo);
            } else if (infoGroup instanceof DataMap) {
                dlError = processErrorListFromInfoGroupMap((DataMap)infoGroup, processInfo);
            }
        }

        return dlError;
    }

    /**
     * Process the response
     *
     * @param dataMap
     * @throws FunctionalException
     */
    @Override
    protected void processResponse(DataMap dataMap) throws FunctionalException {
        super.processResponse(dataMap);
        if ((getDataMap() == null) || (getDataMap().isEmpty())) {
            if (s_logger.isDebugEnabled()) {
                s_logger.debug("No response");
            }
            // A missing or empty map fails at once with code 4000.
            throw new FunctionalException(new Message(2, 4000, "System Error - No response"));
        }
        // InfoGroup is read first, which also records its ForInfo messages. The early return below
        // comes only after that.
        DataList dlError = getErrorListFromInfoGroup1();
        DataList dlError2 = getErrorListFromInfoGroup2();

        if ((dlError == null) && (dlError2 == null)) {
            return;
        }

        if (dlError2 != null) {
            int nbElement = dlError2.getElementCount();
            for (int loop = 0; loop < nbElement; loop++) {
                String errorType = dlError2.getAttributesAt(loop, ErrorType);
                String errorCode = dlError2.getDataMapAt(loop).getString(Code);
                String errorText = dlError2.getDataMapAt(loop).getString(Text);

                if (errorCode != null) {
                    int code = decodeResponse(errorType, errorCode);
                    // Once the first nonnegative code sets m_status to 1 it stays set, so later
                    // entries are recorded at level 1 whatever their code. E.g. codes 5 then -1
                    // give (1,5) and (1,-1). Entries without a Code are ignored.
                    if ((code >= 0) || (m_status >= 0)) {
                        if (m_status < 0) {
                            // not an error, corresponds to a warning!
                            m_status = 1;
                        }
                        addMessage(m_status, code, errorText);
                    }
                }
            }

            // Both branches process the InfoGroup errors, so InfoGroup2 messages, when present,
            // are added before them.
            processError(dlError);
        } else {
            processError(dlError);
        }
    }

    /**
     * Turn the given errors into messages.
     */
    private void processError(DataList dlError) {
        if (dlError != null) {

            int nbElement = dlError.getElementCount();
            for (int loop = 0; loop < nbElement; loop++) {
                String errorType = dlError.getAttributesAt(loop, ErrorType);
                String errorCode = dlError.getDataMapAt(loop).getString(Code);
                String errorText = dlError.getDataMapAt(loop).getString(Text);

                int code = decodeResponse(errorType, errorCode, errorText);

                // A code of 0 is retried with all non-blank Text lines joined by single spaces.
                // E.g. ["NO SEATS", " ", "AVAILABLE"] gives "NO SEATS AVAILABLE". The joined text
                // is kept only if the retry decodes to nonzero.
                if (0 == code) {
                    DataList dlErrTextLines = dlError.getDataMapAt(loop).getAsDataList(Text);

                    int numLines =
                        null != dlErrTextLines ?
                        dlErrTextLines.getElementCount() :
                        0;

                    if (numLines > 1) {
                        String errorTestMultiLine = "";

                        for (int i = 0; i < numLines; ++i) {
                            Object o = dlErrTextLines.get(i);
                            if ((null != o) && (o instanceof String)) {
                                String line = (String)o;
                                if (line.trim().length() > 0) {
                                    errorTestMultiLine += (" " + line);
                                }
                            }
                        }

                        errorTestMultiLine = errorTestMultiLine.trim();

                        code = decodeResponse(errorType, errorCode, errorTestMultiLine);

                        if (0 != code) {
                            errorText = errorTestMultiLine;
                        }
                    }
                }

                // Codes below -1 become warnings with the sign dropped, e.g. -5 gives level 1 with
                // code 5. Exactly -1 is only logged.
                if (code < 0) {
                    if (code < NO_ERROR) {
                        // in case that a special status has been
                        // choose for this message
                        code = -code;
                        addMessage(1, code, errorText);
                    } else {
                        if (s_logger.isWarnEnabled()) {
                            s_logger.warn("MGDS warning: " + errorType + "-" + errorText);
                        }
                    }
                } else {
                    // Code 2 is reported as info. Every other nonnegative code is an error,
                    // including 0 after a failed retry.
                    if (code == VP_NO_ITINERARY_FOUND) {
                        // reported as an info message
                        addMessage(0, code, errorText);
                    } else {
                        // any other code is an error
                        addMessage(2, code, errorText);
                    }
                }
            }
        }
    }

    /**
     * Return the list of Error entries of the InfoGroup.
     *
     * @return DataList of Error
     */
    protected DataList getErrorList() {
        Object infoData = getDataMap().get(InfoGroup);
        if (infoData == null) {
            return null;
        }
        // This passes false, so reading errors later does not record ForInfo messages again.
        return getErrorListFromInfoGroup(infoData, false);
    }

    /**
     * set the status
     * @param status the status
     */
    protected void setStatus(int status) {
        // A value of 0 or more records every InfoGroup2 entry that has a Code at that level,
        // whatever it decodes to.
        m_status = status;
    }

    /**
     * Get and process the first list of info and error
     *
     * @return DataList satus information
     */
    protected DataList getErrorListFromInfoGroup1() {
        // Each call runs ForInfo processing again and adds its info messages again.
        return getErrorListFromInfoGroup(getDataMap().get(InfoGroup), true);
    }

    /**
     * Get the second list of errors
     *
     * @return DataList satus information
     */
    protected DataList getErrorListFromInfoGroup2() {
        return getErrorListFromInfoGroup(getDataMap().get(InfoGroup2), false);
    }

}
