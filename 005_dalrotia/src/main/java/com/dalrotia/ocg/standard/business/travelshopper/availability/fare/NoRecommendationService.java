/*
 * Adds a warning for a search that gave no recommendation to a search output map. The site context
 * supplies the text for the message number, and lookup failures become TravelShopperException. On
 * success, a map with TYPE W, NUMBER and TEXT is appended to the output's LIST_MSG list.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;

import java.rmi.RemoteException;

/**
 * Tells the user that a search gave no recommendation.
 * 
 */
public final class NoRecommendationService {

    /**
     * Private, so the class is only used through its static method.
     */
    private NoRecommendationService() {
    }

    /**
     * Adds to the LIST_MSG of the output a warning whose text is the site text of the message.
     * 
     * @param output
     *            the output of the search
     * @param messageNumber
     *            the message, for example 66011 or 66012
     * @param siteContext
     *            site context.
     * @throws TravelShopperException
     *             if the text of the message cannot be read
     */
    public static void addNoRecommendationUserMessage(DataMap output, int messageNumber, SiteContext siteContext)
            throws TravelShopperException {
        String text;
        try {
            // Both lookup failures are rethrown before the output is touched, so a failed lookup
            // never leaves a partial message in LIST_MSG.
            text = siteContext.getError(Integer.valueOf(messageNumber));
        } catch (RemoteException re) {
            throw new TravelShopperException("RemoteException when trying to get ERROR TEXT from DB", re);
        } catch (IdNotFoundException ie) {
            throw new TravelShopperException("IdNotFoundException when trying to get ERROR TEXT from DB", ie);
        }
        DataMap message = new DataMap();
        message.put("TYPE", "W");
        message.put("NUMBER", Integer.valueOf(messageNumber));
        message.put("TEXT", text);

        DataList listMsg = output.getAsDataList("LIST_MSG");
        // The list is created and stored on first use, so later calls append to the same list; two
        // calls with 66011 give two entries.
        if (listMsg == null) {
            listMsg = new DataList();
            output.put("LIST_MSG", listMsg);
        }
        listMsg.add(message);
    }
}
