package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.DataHashMap;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

/**
 * Data map holding a list of error or warning messages and the transaction
 * status.
 */
public class ListMessageDataMap extends DataHashMap {

    public static final int SERVER_EXCEPTION = 4002;

    public static final int EXCEPTION = 4000;

    /**
     * EXCEPTION, CONCURRENT_EXCEPTION and FACADE_EXCEPTION share the value 4000 with
     * PRICER_EXCEPTION.
     */
    public static final int PRICER_EXCEPTION = 4000;

    public static final int CONCURRENT_EXCEPTION = 4000;

    public static final int FACADE_EXCEPTION = 4000;

    public static final int NO_FARE = 5685;

    /**
     * Has no case in the switch, so it produces a warning entry with status SUCCESS.
     */
    public static final int UPSELL_WARNING = 5004;

    public static final int ERROR_TYPE = 0;

    public static final int WARNING_TYPE = 1;

    /**
     * Leaves LIST_MSG and TX_STATUS unset.
     */
    public ListMessageDataMap() {
        super();
    }

    /**
     * Builds the message list for the given message id; error ids set the
     * transaction status to FAIL, all others are warnings with SUCCESS.
     * 
     * @param siteContext
     *            Site context used to look up the message text
     * @param messageId
     *            Message identifier
     */
    public ListMessageDataMap(SiteContext siteContext, int messageId) {
        super();

        switch (messageId) {
        case SERVER_EXCEPTION:
        // This case also catches the other three ids valued 4000, so they become errors too; a
        // separate case for any of them would be a duplicate label and not compile.
        case PRICER_EXCEPTION:
        case NO_FARE:
            this.put("LIST_MSG", this.createListMsgDataMap(siteContext,
                    messageId, ERROR_TYPE));
            this.put("TX_STATUS", "FAIL");
            break;
        default:
            this.put("LIST_MSG", this.createListMsgDataMap(siteContext,
                    messageId, WARNING_TYPE));
            this.put("TX_STATUS", "SUCCESS");
            break;
        }

    }

    /**
     * @param siteContext
     *            Site context used to look up the message text
     * @param messageId
     *            Message identifier
     * @param messageType
     *            {@link #ERROR_TYPE} or {@link #WARNING_TYPE}
     * @return the list holding the message, empty if the text could not be
     *         found
     */
    protected DataList createListMsgDataMap(SiteContext siteContext,
            int messageId, int messageType) {
        String userErrorText = null;
        DataList listMsg = new DataList();

        try {
            userErrorText = siteContext.getError(messageId);

            DataMap message = new DataMap();
            // Any type other than ERROR_TYPE is written as a warning.
            if (messageType == ERROR_TYPE) {
                message.put("TYPE", "E");
            } else {
                message.put("TYPE", "W");
            }
            message.put("NUMBER", Integer.valueOf(messageId));
            message.put("TEXT", userErrorText);
            listMsg.add(message);
        } catch (IdNotFoundException infe) {
            // Lookup failures are only logged and the list comes back empty, while the constructor
            // still sets TX_STATUS, so FAIL can appear with no message.
            Log.warning(this, "ErrorDataMap() Error '" + messageId
                    + "' not found in the table.");
        } catch (RemoteException remoteException) {
            Log.warning(this, "ErrorDataMap() Error '" + messageId
                    + "' accessing site context");
        }
        return listMsg;
    }
}
