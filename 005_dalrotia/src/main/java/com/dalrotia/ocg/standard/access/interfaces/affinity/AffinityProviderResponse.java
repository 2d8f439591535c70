/*
 * Declares the affinity provider reply, which exposes a FareCacheData result plus shared message
 * types and error codes.
 */
package com.dalrotia.ocg.standard.access.interfaces.affinity;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.FareCacheData;

import java.io.Serializable;

/**
 * The response interface for the Affinity Provider service.
 */
public interface AffinityProviderResponse extends Serializable, Response
{
    /**
     * Message types are single letters: E for error, W for warning.
     */
    public static final String MSG_TYPE_ERROR             = "E";

    public static final String MSG_TYPE_WARNING           = "W";

    /**
     * Codes 10000 to 10006 cover technical, empty output, input validation, SQL, JMS and CPU load
     * failures, and 10101 marks too many results.
     */
    public static final int    ERROR_CODE_TECHNICAL_ERROR = 10000;

    public static final int    ERROR_CODE_EMPTY_OUTPUT    = 10001;

    public static final int    ERROR_CODE_INPUT_VALIDATION= 10002;

    public static final int    ERROR_CODE_SQL_EXCEPTION   = 10003;

    public static final int    ERROR_CODE_JMS_FATAL_EXCEPTION   = 10004;

    public static final int    ERROR_CODE_JMS_MAXIMUM_LOAD   = 10005;

    public static final int    ERROR_CODE_CPU_MAXIMUM_LOAD   = 10006;

    public static final int    ERROR_CODE_TOO_MANY_RESULTS = 10101;

    /**
     * Retrieve the response stored in the AffinityProviderResponse object
     * 
     * @return The response
     */
    public FareCacheData getResponse();
}
