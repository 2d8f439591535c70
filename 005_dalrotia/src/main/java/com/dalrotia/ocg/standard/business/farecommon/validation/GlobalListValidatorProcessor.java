/*
 * Checks the site's traveller type list before pricing and turns a malformed row or a read failure
 * into one site configuration message in the error list. Only the first problem found is reported,
 * and a site without the list counts as valid.
 */
package com.dalrotia.ocg.standard.business.farecommon.validation;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

/**
 * Checks the site global lists that faring reads before a request is priced: each row of the
 * traveller type list, when the site defines one, must start with a traveller type code.
 */
public final class GlobalListValidatorProcessor
{
    /** The site list of traveller types. */
    public static final String TRAVELLER_TYPE_LIST = "SL_TRAVELLER_TYPE_LIST";

    private GlobalListValidatorProcessor()
    {
    }

    /**
     * Validates the global lists of the site.
     *
     * @param siteContext the site context
     * @param errorList receives a site configuration error when a list is malformed
     * @return true if the lists are valid
     */
    public static boolean validate(SiteContext siteContext, ErrorList errorList)
    {
        String problem = null;
        try
        {
            DataList travellerTypes = siteContext.getList(TRAVELLER_TYPE_LIST);
            // The loop stops at the first bad row, because problem is no longer null after it.
            for (int i = 0; problem == null && i < travellerTypes.getElementCount(); i++)
            {
                Object row = travellerTypes.getAt(i);
                // A row passes only when it is itself a list whose first element is a non-null
                // string. For example, an empty row 2 yields "row 2 of SL_TRAVELLER_TYPE_LIST has
                // no traveller type".
                if (!(row instanceof DataList) || ((DataList) row).getElementCount() == 0
                    || ((DataList) row).getStringAt(0) == null)
                {
                    problem = "row " + i + " of " + TRAVELLER_TYPE_LIST + " has no traveller type";
                }
            }
        }
        catch (KeyNotFoundException e)
        {
            // A site without the list has nothing to check here.
        }
        catch (RemoteException e)
        {
            // A list that exists but cannot be read is a configuration error, unlike a list that
            // is missing.
            problem = TRAVELLER_TYPE_LIST + " cannot be read: " + e.getMessage();
        }
        if (problem != null)
        {
            // The class name prefixes the problem so the message shows which check raised it.
            ListMessageHandler.addUserMessage(CommonMessages.ERROR_CLIENT_SITE_CONFIGURATION,
                "GlobalListValidatorProcessor : " + problem, errorList);
            return false;
        }
        return true;
    }
}
