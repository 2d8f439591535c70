/*
 * Validates the CABIN field. It accepts a single character from the allowed letter set, and treats
 * a single space as empty. If the field is absent, it passes unless the check was built as
 * mandatory. Every failure reports ERROR_BAD_CABIN through ListMessageHandler.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class AllowedCabinCheck extends DataFieldCheck
{
    /** Error reported on a bad value. */
    private Integer m_errorBadValue =  DatacheckErrors.ERROR_BAD_CABIN;

    // ----------------------------------------------------------------------

    public AllowedCabinCheck() 
    {
        // The no-argument form makes the field optional.
        this(false);
    }    
    
    
    public AllowedCabinCheck(boolean mandatory)
    {
        // Stores CABIN as the tag that doCheck reads through m_tag.
        super("CABIN", mandatory);
    }

    /**
     * Checks if the cabin follow the following format:
     *  - The cabin code is of length 1.
     *  - The cabin code is of the pre-defined values (see allowedCabins local var content).
     */
    @Override
    public boolean doCheck(DataMap dataMap,
                           ErrorList errorList,
                           SiteContext ctx,
                           DataMap outputDataMap)
    {
        boolean ret = false;
        String cabin = dataMap.getString(m_tag);
        if (cabin != null)
        {
            try
            {
                // The match uses indexOf on this string, so a one-character cabin passes when it
                // is any of these six letters. An empty string has length 0 and indexOf returns 0
                // for it, so it passes too.
                String allowedCabins = "FBENRM";
                // A lone space returns true at once and adds no message.
                if (cabin.equals(" "))
                {
                   // Ignoring empty field
                   return true;
                }

                // For example, "FB" adds this length message and then the general formatting
                // message below, so the error list gets two entries.
                if (cabin.length() > 1) 
                {
                    ret = false;
                    ListMessageHandler.addUserMessage(m_errorBadValue,
                                              "AllowedCabinCheck : length of cabin > 1", 
                                              errorList);
                }
                else if (allowedCabins.indexOf(cabin) != -1)          
                {
                    // A lowercase "f" is not found, so ret stays false and only the general
                    // message below is added.
                    ret = true;
                }
            }
            catch (Exception e) {ret = false;}

            // Reached for too-long values, unknown letters and caught exceptions alike.
            if (!ret)
            {
                ListMessageHandler.addUserMessage(m_errorBadValue,
                                          "AllowedCabinCheck : The cabin is not well formatted", 
                                          errorList);
            }
        }
        else 
        {
            // An absent optional field passes silently.
            if (!isMandatory())
            {
                ret = true;
            }
            else
            {
               // The message names the tag, for example "The mandatory field 'CABIN'is missing.".
               ListMessageHandler.addUserMessage(m_errorBadValue,
                                         "The mandatory field '" + m_tag +"'is missing.", 
                                         errorList);
               ret = false;
            }
        }
        return ret;
    }

}
