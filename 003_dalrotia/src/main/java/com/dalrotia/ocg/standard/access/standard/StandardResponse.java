/*
 * Base for non-powered responses that collects server messages and fails on problems. The
 * constructor runs processResponse on the given data map straight after super. It then throws a
 * FunctionalException carrying the whole response if any warning or error was added.
 * processResponse reads messages from MessagesOnly_Reply, or else from Information_Encode_Reply.
 * Each entry's line type sets the level, and the subclass's decodeResponse picks the stored
 * message code. If neither reply map exists and getDataMap returns null, a level 2 system error
 * with code 4000 is thrown instead.
 */
package com.dalrotia.ocg.standard.access.standard;

import com.dalrotia.ocg.standard.access.AbstractResponse;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public abstract class StandardResponse extends AbstractResponse {

    /**
     * These keys and line-type codes match AbstractMessageResponse's, with
     * Information_Encode_Reply added as a second place to look.
     */
    private static final String Information_Encode_Reply = "Information_Encode_Reply";
    private static final String MessagesOnly_Reply = "MessagesOnly_Reply";
    private static final String CAPI_Messages = "CAPI_Messages";
    private static final String Text = "Text";
    private static final String ErrorCode = "ErrorCode";
    private static final String LineType = "LineType";
    private static final String LineTypeLocal = "L";
    private static final String LineTypeError = "E";
    private static final String LineTypeErrorCode = "EC";
    private static final String LineTypeInformation = "I";
    private static final String LineTypeWarning = "W";
    private static final String LineTypeINF = "INF";

    /**
     * Management of errors.
     *
     * @param level level (0 information, 1 warning, 2 error)
     * @param code error code
     * @param text a text
     * @return the message code to store with the message
     */
    protected abstract int decodeResponse(int level, String code, String text);

    /**
     * Response process.
     *
     * @param functionalTagName functional tag name
     * @param dataMap data map of the response
     * @throws FunctionalException if a warning or an error occurs
     */
    protected StandardResponse(String functionalTagName, DataMap dataMap) throws FunctionalException {
        super(functionalTagName);
        // This runs inside the base constructor, so decodeResponse is called before the subclass's
        // own fields are initialised; overrides must not depend on them.
        this.processResponse(dataMap);

        // Information messages (level 0) alone never cause a throw.
        if (this.hasMessage(1) || this.hasMessage(2)) {
            throw new FunctionalException(this);
        }
    }

    @Override
    protected void processResponse(DataMap dataMap) throws FunctionalException {
        super.processResponse(dataMap);

        // dataMap must not be null, because it is read directly here after the super call.
        DataMap messagesOnlyReply = dataMap.getDataMap(MessagesOnly_Reply);
        if (messagesOnlyReply == null) {
            messagesOnlyReply = dataMap.getDataMap(Information_Encode_Reply);
        }

        if (messagesOnlyReply != null) {
            // A reply map without a message list adds nothing and throws nothing.
            DataList dlMessage = messagesOnlyReply.getAsDataList(CAPI_Messages);
            if (dlMessage != null) {
                int nbElement = dlMessage.getElementCount();
                for (int loop = 0; loop < nbElement; loop++) {
                    // Unlike AbstractMessageResponse, there is no guard here, and the text may
                    // reach decodeResponse and addMessage as null.
                    String errorType = dlMessage.getDataMapAt(loop).getString(LineType);
                    String errorCode = dlMessage.getDataMapAt(loop).getString(ErrorCode);
                    String errorText = dlMessage.getDataMapAt(loop).getString(Text);
                    if ((errorType != null) && (errorCode != null)) {
                        // Only the code is trimmed, so " 42 " becomes "42" before decoding, while
                        // the text stays as received.
                        errorCode = errorCode.trim();
                        if (errorType.equalsIgnoreCase(LineTypeError) || errorType.equalsIgnoreCase(LineTypeLocal)) {
                            this.addMessage(2, decodeResponse(2, errorCode, errorText),
                                    errorText);

                        } else if (errorType.equalsIgnoreCase(LineTypeErrorCode)) {
                            this.addMessage(2, decodeResponse(2, errorCode, errorText),
                                    errorText);

                        } else if (errorType.equalsIgnoreCase(LineTypeWarning)) {
                            this.addMessage(1, decodeResponse(1, errorCode, errorText),
                                    errorText);

                        } else if (errorType.equalsIgnoreCase(LineTypeInformation)) {
                            this.addMessage(0, decodeResponse(0, errorCode, errorText),
                                    errorText);

                        } else if (errorType.equalsIgnoreCase(LineTypeINF)) {
                            this.addMessage(0, decodeResponse(0, errorCode, errorText),
                                    errorText);

                        }
                    }
                }
            }
        } else if (this.getDataMap() == null) {
            throw new FunctionalException(new Message(2, 4000, "System Error"));
        }
    }

}
