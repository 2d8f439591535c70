package com.dalrotia.ocg.standard.business.farerules.response.error;

import com.dalrotia.ocg.standard.access.AccessGenericError;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Map in a static way, access errors to business error.
 */
public class ErrorMapper {

    /**
     * Constructor.
     */
    private ErrorMapper() {
    }

    /** Map Access generic error with a Business Error Number and a severity. */
    private static final Map s_errorMapping = new HashMap(12);

    static {
        // No previous pricing
        s_errorMapping.put(AccessGenericFareError.NO_PREVIOUS_PRICING,
                new Pair(Integer.valueOf(26308),
                        "E"));
    }

    /**
     * Map <code>accessGenericError</code> to its equivalent business error.
     * 
     * @param accessGenericError
     *            the access error
     * @return an equivalent business error number and severity corresponding to
     *         accessGenericError or <code>null</code>
     */
    public static final Pair getBusinessError(
            final AccessGenericError accessGenericError) {
        // Returns null for any error without an entry, including null, since a HashMap lookup of a
        // null key just finds nothing. ErrorBuilder then falls back to code-based handling. The
        // only entry maps NO_PREVIOUS_PRICING to 26308 with severity E.
        return (Pair) s_errorMapping.get(accessGenericError);
    }

}
