/*
 * Abstract base for cryptic commands that adds one error code, 22, to the common command base.
 */
package com.dalrotia.ocg.standard.access.cryptic;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.common.AbstractCommand;

public abstract class CrypticCommand< RQ extends Request, RS extends Response > extends AbstractCommand< RQ, RS >
{
    //
    // Error Codes
    //

    public static final int NOT_ALL_MANDATORY_ELEMENT_FOR_THE_API = 22;
}
