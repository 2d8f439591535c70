package com.dalrotia.ocg.standard.access.powered;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.common.AbstractCommand;

/**
 * For "powered" API, commands have to extend this class.
 * See {@link AbstractCommand} to see what commands have to implement.
 * 
 * @param <RQ>
 *            request
 * @param <RS>
 *            response
 */
public abstract class PoweredCommand<RQ extends Request, RS extends Response> extends AbstractCommand<RQ, RS>
        implements ConstantsAPI {
    /**
     * Returns the input unchanged, in its own case, only when it equals LA, S1 or S2 ignoring
     * case; for example "la" returns "la". Null or any other value returns null.
     */
    public static String getSliceAndDiceInfoForCommand(String snd) {
        String result = null;
        if (snd != null && (ConstantsAPI.LOCAL_AVAILABILITY.equalsIgnoreCase(snd)
                || ConstantsAPI.SUB_OND_1.equalsIgnoreCase(snd) || ConstantsAPI.SUB_OND_2.equalsIgnoreCase(snd))) {
            result = snd;
        }
        return result;
    }
}
