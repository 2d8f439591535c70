/*
 * Replaces the T_STAMP elements of a fare cache request with a fixed value. It works on the
 * request string of an AffinityFareCacheProviderBackendCommand and stores the rewritten string
 * back into it.
 */
package com.dalrotia.ocg.standard.access.connectors.farecache.recordreplay;

import com.dalrotia.ocg.standard.access.connectors.affinity.commands.AffinityFareCacheProviderBackendCommand;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.listeners.BackendCommandListener;

public class FakeFareCacheTimestampListener implements BackendCommandListener {

    private final static String TIMESTAMP_START_TAG = "<T_STAMP>";
    private final static String TIMESTAMP_END_TAG = "</T_STAMP>";
    private final static String FAKE_TIMESTAMP = TIMESTAMP_START_TAG + "200905090000" + TIMESTAMP_END_TAG;
    private final static int TIMESTAMP_START_TAG_LENGTH = TIMESTAMP_START_TAG.length();
    private final static int TIMESTAMP_END_TAG_LENGTH = TIMESTAMP_END_TAG.length();
    
    /**
     * @see com.dalrotia.ocg.util.api.listeners.BackendCommandListener#process(com.dalrotia.ocg.util.api.BackendCommand, int)
     */
    public boolean process(BackendCommand command, int mode) throws ApiException {

        boolean bRet = false;
        // checks if it is a Affinity command
        if (command instanceof AffinityFareCacheProviderBackendCommand) {
    
            // Keeps the request
            String request = ((AffinityFareCacheProviderBackendCommand) command).getStringRequest();
            if (request != null) {
                
                int startTag = request.indexOf(TIMESTAMP_START_TAG);
                int endTag = request.indexOf(TIMESTAMP_END_TAG);
                
                // Each pass splices the fixed element over the current pair, from its start tag
                // through the end of its end tag. It then searches for the next pair beyond the
                // previous positions. The loop stops once neither tag is found.
                while (startTag != -1 || endTag != -1) {
                    
                    StringBuffer newReq = new StringBuffer(request.substring(0, startTag));
                    newReq.append(FAKE_TIMESTAMP);
                    newReq.append(request.substring(endTag + TIMESTAMP_END_TAG_LENGTH));
                    request = newReq.toString();
                    startTag = request.indexOf(TIMESTAMP_START_TAG, startTag + TIMESTAMP_START_TAG_LENGTH);
                    endTag = request.indexOf(TIMESTAMP_END_TAG, endTag + TIMESTAMP_END_TAG_LENGTH);
                }

                ((AffinityFareCacheProviderBackendCommand) command).setStringRequest(request);
                
                // The request is written back and true is returned for every non-null request,
                // even one that held no T_STAMP element.
                bRet = true;
            }
        }
        
        return bRet;
    }
}
