/*
 * Wraps the data map returned by the GDS as a cryptic response under the fixed root name
 * CrypticRS, and reads the returned screen text from it.
 */
package com.dalrotia.ocg.standard.access.mgds.cryptic;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCrypticResponse;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Response of a Pass cryptic command.
 */
public class CrypticResponseImpl extends PassCrypticResponse implements CrypticResponse {

    private static final String CrypticRS = "CrypticRS";

    private static final String Screen = "Screen";

    public CrypticResponseImpl(DataMap respDM) throws FunctionalException {
        super(CrypticRS, respDM);
    }

    public CrypticResponseImpl(DataMap respDM, String gds) throws FunctionalException {
        super(CrypticRS, respDM, gds);
    }

    /**
     * CrypticCommandImpl uses this constructor, passing along the request data map it sent and the
     * current GDS code.
     */
    public CrypticResponseImpl(DataMap respDM, DataMap reqDM, String gds) throws FunctionalException {
        super(CrypticRS, respDM, reqDM, gds);
    }

    @Override
    protected int decodeResponse(String type, String code, String text) {
        // Ignores its type, code and text, and returns the same value on every call.
        return 10307;
    }

    /**
     * 
     * @return the screen
     */
    public String getScreen() {
        // Any failure reading Screen is logged and returned as null, so callers must check for
        // null.
        try {
            return getDataMap().getString(Screen);
        } catch (Exception ex) {
            Log.error(this, ex.getMessage(), ex);
            return null;
        }
    }

}
