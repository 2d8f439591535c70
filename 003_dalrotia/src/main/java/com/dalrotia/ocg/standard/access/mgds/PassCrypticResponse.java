package com.dalrotia.ocg.standard.access.mgds;

import com.dalrotia.ocg.standard.access.AbstractResponse;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * MGDS Check messages for Cryptic Command entry
 */
public abstract class PassCrypticResponse extends AbstractResponse {
    private static final String INFO_GROUP = "InfoGroup";
    private static final String FOR_INFO = "ForInfo";
    private static final String ERROR = "Error";
    private static final String ERROR_TYPE = "ErrorType";
    private static final String CODE = "Code";
    private static final String TEXT = "Text";
    private static final String CrypticRQ = "CrypticRQ";
    private static final String ENTRY = "Entry";
    private static final String SCREEN = "Screen";
    public static final int CHECK_NORESPONSE_ERROR_ID = 0;
    public static final String CHECK_NORESPONSE_DESC = "No response from API";
    public static final int CHECK_RESPONSE_ERROR_ID = 1;
    public static final String CHECK_RESPONSE_ERROR_DESC = "No valid response";

    /**
     * To be used for minimalistic check.
     *
     * @param functionalTagName
     * @param crypticRsp Reply from Mgds
     * @throws FunctionalException
     */
    protected PassCrypticResponse(String functionalTagName, DataMap crypticRsp) throws FunctionalException {
        // Any level-1 or level-2 message aborts construction. processResponse turns every Error
        // entry and a missing Screen into level 2, so either one always fails here.
        super(functionalTagName);
        processResponse(crypticRsp);
        // in case of any error message
        if (hasMessage(1) || hasMessage(2)) {
            throw new FunctionalException(this);
        }
    }

    /**
     * Check the message from the MGDS
     *
     * @param functionalTagName
     * @param crypticRsp the response from MGDS
     * @param gds
     */
    protected PassCrypticResponse(String functionalTagName, DataMap crypticRsp, String gds) throws FunctionalException {
        super(functionalTagName);
        processResponse(crypticRsp);
        if (hasMessage(1) || hasMessage(2)) {
            throw new FunctionalException(this);
        }
        // To be used for API that do not understand CrypticRQ.
        String strResp = getDataMap().getString(SCREEN);
        // The gds value goes in the id position and the screen goes in as text. Any nonzero result
        // fails construction.
        int errorCode = decodeResponse(null, gds, strResp);
        if (errorCode != 0) {
            throw new FunctionalException(this);
        }
    }

    /**
     * Check the message from the MGDS
     *
     * @param functionalTagName
     * @param crypticRsp the response from MGDS
     * @param crypticReq the request with the cryptic entry
     */
    protected PassCrypticResponse(String functionalTagName, DataMap crypticRsp, DataMap crypticReq, String gds)
        throws FunctionalException {
        super(functionalTagName);
        processResponse(crypticRsp);
        if (hasMessage(1) || hasMessage(2)) {
            throw new FunctionalException(this);
        }
        // This runs only after the first check passes, so Screen is non-null in the per-GDS checks
        // reached from here.
        processCrypticResponse(crypticReq, gds);
        if (hasMessage(1) || hasMessage(2)) {
            throw new FunctionalException(this);
        }
    }

    /**
     * Method used to decode the evt
     *
     * @param evtTag (MGDS tag of the error or warning)
     * @param evtId (Id associated with the message)
     * @param evtTxt (Text associated with the message)
     * @return Integer (with the stateCode of check ->true error of all the
     * fills).
     */
    protected abstract int decodeResponse(String evtTag, String evtId, String evtTxt);

    /**
     * @param dataMap Reply from Mgds
     * @throws FunctionalException
     */
    @Override
    protected void processResponse(DataMap dataMap) throws FunctionalException {
        super.processResponse(dataMap);
        // A null map fails at once with code 4000 rather than being reported as a missing Screen.
        if (getDataMap() == null) {
            throw new FunctionalException(new Message(2, 4000, "System Error"));
        }
        DataMap dmInfo = getDataMap().getDataMap(INFO_GROUP);
        if (dmInfo != null) {
            DataList dlError = dmInfo.getAsDataList(ERROR);
            if (dlError != null) {
                int nbElement = dlError.getElementCount();
                for (int loop = 0; loop < nbElement; loop++) {
                    String errorType = dlError.getAttributesAt(loop, ERROR_TYPE);
                    String errorCode = dlError.getDataMapAt(loop).getString(CODE);
                    String errorText = dlError.getDataMapAt(loop).getString(TEXT);
                    // Every Error entry becomes a level-2 message whatever code decodeResponse
                    // returns, so any Error fails the constructors.
                    addMessage(2, decodeResponse(errorType, errorCode, errorText), errorText);
                }
            }
        }
        String screen = getDataMap().getString(SCREEN);
        if (screen == null) {
            // Code 0 here is CHECK_NORESPONSE_ERROR_ID, not a decoded MGDS code.
            addMessage(2, CHECK_NORESPONSE_ERROR_ID, CHECK_NORESPONSE_DESC);
        }
    }

    /**
     * processCrypticResponse
     *
     * @param cReq
     * @param gds
     */
    protected void processCrypticResponse(DataMap cReq, String gds) {
        String req = cReq.getDataMap(CrypticRQ).getString(ENTRY);
        // GDS matching ignores case. An unlisted GDS gets no screen check, and the 1G and 1P
        // checks do nothing.
        if (gds.equalsIgnoreCase("1W")) {
            checkResp1W(req);
        } else if (gds.equalsIgnoreCase("1V")) {
            checkResp1V(req);
        } else if (gds.equalsIgnoreCase("1G")) {
            checkResp1G(req);
        } else if (gds.equalsIgnoreCase("1P")) {
            checkResp1P(req);
        }
    }

    /**
     * check1W Check dedicated to GDS 1W.
     */
    private void checkResp1W(String entry) {
        String HHT = "0HHT";
        String HHT_OK = "SEG";
        // For a 0HHT entry the screen must contain SEG at index 0 or 1. E.g. " SEG..." passes and
        // "  SEG" does not.
        if (entry.indexOf(HHT) == 0) {
            String resp = getDataMap().getString(SCREEN);
            if (resp.indexOf(HHT_OK) < 0 || resp.indexOf(HHT_OK) > 1) {
                addMessage(2, CHECK_RESPONSE_ERROR_ID, CHECK_RESPONSE_ERROR_DESC);
            }
        } else {
            String OK = "*";
            String KO1 = "\u2021";
            String KO2 = ".";
            String resp = getDataMap().getString(SCREEN);
            // Only screens that start with one of the two failure markers are flagged. A screen
            // starting with anything else passes, even one with no marker at all.
            if (!(resp.indexOf(OK) == 0) && (resp.indexOf(KO1) == 0 || resp.indexOf(KO2) == 0)) {
                addMessage(2, CHECK_RESPONSE_ERROR_ID, CHECK_RESPONSE_ERROR_DESC);
            }

        }
    }

    /**
     * checkResp1V Check dedicated to GDS 1V.
     */
    private void checkResp1V(String entry) {
        String HTL = "0HTL";
        String HTL_OK = "HTL";
        // For a 0HTL entry, known error texts get a specific code. Separately, HTL must start
        // within the first six characters, so an error screen without HTL there gets both
        // messages.
        if (entry.indexOf(HTL) == 0) {
            String resp = getDataMap().getString(SCREEN);

            // error messages
            String missingPropCode = "PROPERTY NAME/NUMBER MISSING\n]";
            String invalidPropCode = "INVALID PROPERTY NUMBER\n]";
            String invalidPropName = "INVALID PROPERTY NAME\n]";
            String missingRoomTypeOrRateCode = "ROOM TYPE/RATE CODE MISSING\n]";
            String invalidRoomTypeOrRateCode = "INVALID ROOM TYPE/RATE CODE\n]";

            // error codes
            int ERROR_INVALID_PROPERTY_NUMBER = 2964;
            int ERROR_INVALID_PROPERTY_NAME = 2968;
            int ERROR_INVALID_ROOM_TYPE_OR_RATE_CODE = 2965;
            int ERROR_MISSING_ROOM_TYPE_OR_RATE_CODE = 2966;
            int ERROR_MISSING_PROPERTY_NUMBER = 2967;

            // corresponding messages
            String INVALID_PROPERTY_NUMBER = "Invalid property number";
            String INVALID_PROPERTY_NAME = "Invalid property name";
            String INVALID_ROOM_TYPE_OR_RATE_CODE = "Invalid room type or rate code";
            String MISSING_PROPERTY_NUMBER = "Missing Property name or number";
            String MISSING_ROOM_TYPE_OR_RATE_CODE = "Missing room type or rate code";

            // The prefix test only gates this block. A specific code is added only when the whole
            // screen equals the message, trailing newline and bracket included, ignoring case.
            if (resp.startsWith(missingPropCode) || resp.startsWith(missingRoomTypeOrRateCode) ||
                resp.startsWith(invalidPropCode) || resp.startsWith(invalidPropName) ||
                resp.startsWith(invalidRoomTypeOrRateCode)) {

                if (resp.equalsIgnoreCase(invalidPropCode)) {
                    // if invalid property number, return with corresponding code and msg
                    addMessage(2, ERROR_INVALID_PROPERTY_NUMBER, INVALID_PROPERTY_NUMBER);
                }
                // These texts all differ, so at most one of the separate if and the else-if chain
                // matches.
                if (resp.equalsIgnoreCase(invalidPropName)) {
                    // if invalid property name, return with corresponding code and msg
                    addMessage(2, ERROR_INVALID_PROPERTY_NAME, INVALID_PROPERTY_NAME);
                } else if (resp.equalsIgnoreCase(invalidRoomTypeOrRateCode)) {
                    // if is invalid room type or rate code, return with corresponding code and msg
                    addMessage(2, ERROR_INVALID_ROOM_TYPE_OR_RATE_CODE, INVALID_ROOM_TYPE_OR_RATE_CODE);
                } else if (resp.equalsIgnoreCase(missingPropCode)) {
                    // if property number is missing, return with corresponding code and msg
                    addMessage(2, ERROR_MISSING_PROPERTY_NUMBER, MISSING_PROPERTY_NUMBER);
                } else if (resp.equalsIgnoreCase(missingRoomTypeOrRateCode)) {
                    // if room type or rate code is missing, return with corresponding code and msg
                    addMessage(2, ERROR_MISSING_ROOM_TYPE_OR_RATE_CODE, MISSING_ROOM_TYPE_OR_RATE_CODE);
                }
            }

            // E.g. "  HTL..." passes with index 2, while a screen whose first HTL is at index 6
            // fails.
            if (resp.indexOf(HTL_OK) < 0 || resp.indexOf(HTL_OK) > 5) {
                addMessage(2, CHECK_RESPONSE_ERROR_ID, CHECK_RESPONSE_ERROR_DESC);
            }
        } else {
            String OK = " *";
            String KO1 = "INVALID FORMAT";
            String KO2 = "CK";
            String KO3 = "INVLD FRMT";
            String resp = getDataMap().getString(SCREEN);
            // By precedence this reads as: (not a " *" start and (INVALID FORMAT anywhere or CK at
            // the start)) or INVLD FRMT anywhere. So INVLD FRMT is flagged even after a leading "
            // *".
            if (!(resp.indexOf(OK) == 0) && ((resp.indexOf(KO1) != -1) || resp.indexOf(KO2) == 0) ||
                resp.indexOf(KO3) != -1) {
                addMessage(2, CHECK_RESPONSE_ERROR_ID, CHECK_RESPONSE_ERROR_DESC);
            }

        }
    }

    /**
     * checkResp1G Check dedicated to GDS 1G.
     */
    private void checkResp1G(String entry) { }

    /**
     * checkResp1P Check dedicated to GDS 1P.
     */
    private void checkResp1P(String entry) { }

}
