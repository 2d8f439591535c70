/*
 * Collects the key names for message data maps and the default codes and texts used when
 * command-layer messages are created.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer;

public interface GeneralTags {

    //
    // The command layer errors.
    //
    /**
     * Tag name for the command layer error data.
     */

    public static final String COMMAND_LAYER_ERROR = "CmdError";

    public static final String LINE_TYPE = "LineType";
    public static final String ERROR_CODE = "ErrorCode";
    public static final String TEXT = "Text";
    /**
     * UNKNOWN and UNKNOWN_CODE are the defaults that CommandLayerMessages.addMessages substitutes
     * for a missing text and a missing error code.
     */
    public static final String UNKNOWN = "Unknown error";
    public static final String UNKNOWN_CODE = "CLGEXX";

    public static final String NULL_REQUEST_MESSAGE = "Error: null request found";
    public static final String NULL_REQUEST_CODE = "CLGE00";

    public static final String API_EXCEPTION_RAISED_MESSAGE = "Error: ApiException raised";
    /**
     * The API and external exception codes share the value "CLGE01", so only the text tells them
     * apart.
     */
    public static final String API_EXCEPTION_ERROR_CODE = "CLGE01";

    public static final String EXTERNAL_EXCEPTION_RAISED_MESSAGE = "Error: External exception raised";
    public static final String EXTERNAL_EXCEPTION_ERROR_CODE = "CLGE01";
}
