package com.dalrotia.ocg.standard.util.farecommon;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

/**
 * This class is meant to handle the conversion between string status codes and
 * the integer codes associated with them. Undefined statuses are logged and
 * mapped to -1.
 */

public class StatusCodeMapper {

    private static final Logger s_logger = LoggerFactory.getLogger(StatusCodeMapper.class);
    
    /**
     * used to convert the String status code to the Integer
     * @param a_status The status code
     * @return The associated number, or -1 if the status is undefined
     */
    public static int mapStatusToIntegerCode(String a_status)
    {
        // Matching is exact and case-sensitive, so "success" is undefined. A null status also ends
        // up logged and mapped to -1, since equals on a literal returns false for null.
        if("SUCCESS".equals(a_status))
        {
            return 0;
        }
        else if("FAIL".equals(a_status))
        {
            return 1;
        }
        s_logger.error("Undefined status \""+a_status+"\"");
        return -1;
    }

}
