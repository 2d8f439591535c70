/*
 * Runs a backend call and turns responses that carry only technical errors into a
 * TechnicalException. A JavaPassVerbHandler sends the input map through
 * XMLToDataMapBackendCommand, and any other handler uses the parent's executeAPI. The first key of
 * the result is read as the root tag, and the Error list in its InfoGroup is scanned for a
 * functional error.
 */
package com.dalrotia.ocg.standard.access.mgds;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.common.AbstractCommand;
import com.dalrotia.ocg.standard.access.connectors.pass.JavaPassVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.XMLToDataMapBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Enumeration;

public abstract class PassCommand<RQ extends Request, RS extends Response> extends AbstractCommand<RQ, RS> {
    @Override
    protected DataMap executeAPI(DataMap dmIn, VerbHandler vh) throws TechnicalException {
        DataMap dmOut;

        if (vh instanceof JavaPassVerbHandler) {
            XMLToDataMapBackendCommand sbc = null;
            try {
                sbc = new XMLToDataMapBackendCommand(vh, dmIn);
                sbc.execute();
            } catch (ApiException ex) {
                // The API failure is rethrown with severity 2, code 0 and the API message, keeping
                // the original as the cause.
                throw new TechnicalException(new Message(2, 0, ex.getMessage()), ex);
            }
            dmOut = sbc.getDataMapResponse();
        } else {
            dmOut = super.executeAPI(dmIn, vh);
        }

        // The response must contain a root tag
        Enumeration enumOut = dmOut.keys();
        if (!enumOut.hasMoreElements()) {
            throw new TechnicalException(new Message(2, 0, "root tag does not exist in dmOut"));
        }

        // Only the first key is read, so the root is expected to be the single top-level entry.
        String root = enumOut.nextElement().toString();
        DataMap dmInfo = dmOut.getDataMap(root).getDataMap("InfoGroup");

        if (dmInfo != null) {
            String strText = "";

            DataList dlError = dmInfo.getAsDataList("Error");
            if (dlError != null) {
                boolean hasFunctionalError = false;
                // The scan stops at the first functional error, since one is enough to return the
                // response.
                for (int intIndex = 0; intIndex < dlError.size() && !hasFunctionalError; intIndex++) {
                    DataMap dmCurrentError = dlError.getDataMapAt(intIndex);
                    if (dmCurrentError != null) {
                        String strCurrentText = dmCurrentError.getString("Text");

                        if (strCurrentText == null) {
                            // An error without text is treated as functional
                            hasFunctionalError = true;
                        } else {
                            // Each text gets a leading space, so the texts "A" and "B" build " A
                            // B".
                            strText += " " + strCurrentText;
                            strCurrentText = strCurrentText.toUpperCase();

                            // The text was uppercased first, so the match ignores case: "System
                            // error at host" counts as technical.
                            boolean isTechnicalError = strCurrentText.indexOf("PROVIDER TRANSACTION FAILED") != -1
                                                       || strCurrentText.indexOf("SYSTEM ERROR") != -1
                                                       || strCurrentText.indexOf("TRANSACTION ERROR - APPERRORSEVERITYLEVEL") != -1;
                            hasFunctionalError = !isTechnicalError;
                        }
                    }
                }

                /* Only technical errors: fail with a technical exception */
                if (!hasFunctionalError) {
                    // An empty Error list, or one whose entries are all null, also ends here, with
                    // an empty text.
                    throw new TechnicalException(new Message(2, 0, strText));
                }
            }
        }

        // A response with no InfoGroup, or with a functional error, is returned unchanged for the
        // caller to read.
        return dmOut;
    }
}
