package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Enumeration;

/**
 * Filters repeated messages out of a message list. Upgrade messages are kept apart from the
 * deduplication by number and text, and are merged by their own service instead.
 */
public class DuplicateMessageProcessingService implements MessageProcessingService {
    
    /**
     * The class has no fields, so one shared instance serves every caller.
     */
    protected static final DuplicateMessageProcessingService s_instance = new DuplicateMessageProcessingService();
    
    
    public static DuplicateMessageProcessingService getInstance() {
        return s_instance;
    }

    /**
     * UpgradeMessageRetrieveService picks the upgrade messages, and no site context is passed to
     * it.
     */
    protected DataList retrieveUpgradeListMessage(DataList listMessage) {
        if (listMessage == null) return null;
        UpgradeMessageRetrieveService retrieveService = UpgradeMessageRetrieveService.getInstance();
        return retrieveService.processListMessage(listMessage, null);
    }

    /**
     * Works in place: the returned list is listMessage itself with every upgrade message removed.
     * A null upgrade list leaves it untouched.
     */
    protected DataList removeUpgradeListMessage(DataList listMessage, DataList upgradeListMessage) {
        if (listMessage == null) return null;
        if (upgradeListMessage == null) return listMessage;
        for (int messageIndex = 0; messageIndex < upgradeListMessage.getElementCount(); messageIndex++) {
            DataMap message = upgradeListMessage.getDataMapAt(messageIndex);
            listMessage.remove(message);
        }
        return listMessage;
    }

    /**
     * Works in place and keeps one message per NUMBER plus TEXT key, and a later message with the
     * same key replaces an earlier one. The refilled order follows the map's enumeration, so
     * processListMessage puts messages back in input order afterwards.
     */
    protected DataList removeDuplicateMessage(DataList listMessage) {
        if (listMessage == null) return null;
        DataMap messageDataMap = new DataMap();
        for (int messageIndex = 0; messageIndex < listMessage.getElementCount(); messageIndex++) {
            DataMap message = listMessage.getDataMapAt(messageIndex);
            String number = message.getString("NUMBER");
            String text = message.getString("TEXT");
            
            // Remove Duplicate: messages with the same number and text share one key
            messageDataMap.put(number + text, message);
        }
        listMessage.clear();
        
        Enumeration e = messageDataMap.elements();
        while (e.hasMoreElements()) {
            DataMap message = (DataMap) e.nextElement();
            listMessage.add(message);
        }
        return listMessage;
    }

    protected DataList mergeUpgradeListMessage(DataList upgradeListMessage, SiteContext siteContext) {
        if (upgradeListMessage == null) return null;
        UpgradeMessageMergeService mergeService = UpgradeMessageMergeService.getInstance();
        return mergeService.processListMessage(upgradeListMessage, siteContext);
    }
    
    /**
     * Rebuilds listMessage in the order of initialMessageList, keeping only messages still present
     * in the remaining or merged upgrade lists. A message dropped earlier is not in the pool and
     * so is skipped.
     */
    protected DataList mergeListMessage(DataList initialMessageList, DataList listMessage, DataList upgradeListMessage) {
        if (initialMessageList == null) return null;
        if (listMessage == null) return initialMessageList;
        if (upgradeListMessage == null) return listMessage;
        DataList newListMessage = new DataList();
        newListMessage.addAll(listMessage);
        newListMessage.addAll(upgradeListMessage);
        listMessage.clear();
        for (int messageIndex = 0; messageIndex < initialMessageList.getElementCount(); messageIndex++) {
            DataMap message = initialMessageList.getDataMapAt(messageIndex);
            if (newListMessage.remove(message)) {
                listMessage.add(message);
            }
        }
        return listMessage;
    }

    
    /**
     * This method handles the filtering of duplicate message. It assumes that 
     * the filtering following the upgrade are messages have already been handled.
     * This way of handling merges the messages of the filtered messages into a single instance.
     * 
     * Retrieves all upgrade messages from the inputListMessage. Removes
     * all upgrade messages from the inputListMessage. Removes duplicate message from
     * the inputListMessage. Processes the list of remaining upgrade messages and 
     * processes them by merging them. As the merged list is a list of unique 
     * upgrade messages, it is then added to the list of remaining messages. The 
     * combined list is then filtered based on the order found in the initial message list.
     * 
     * @param siteContext    the site context.
     * @param inputListMessage    the data containing the list message.
     *
     * @return    the data containing the filtered list message.
     */
    @Override
    public DataList processListMessage(DataList inputListMessage, SiteContext siteContext) {
        // The copy is taken before the steps below clear and refill inputListMessage in place. It
        // holds the same message maps and keeps the original order for the final reordering.
        DataList cloneListMessage = new DataList();
        for (int messageIndex = 0; messageIndex < inputListMessage.getElementCount(); messageIndex++) {
            cloneListMessage.add(inputListMessage.getDataMapAt(messageIndex));
        }
        DataList baseUpgradeListMessage   = retrieveUpgradeListMessage(inputListMessage);
        DataList baseListMessage          = removeUpgradeListMessage(inputListMessage, baseUpgradeListMessage);
        if (baseListMessage == null) {
            return inputListMessage;
        }
        DataList listMessage              = removeDuplicateMessage(baseListMessage);
        if (listMessage == null) {
            return inputListMessage;
        }
        DataList upgradeListMessage       = mergeUpgradeListMessage(baseUpgradeListMessage, siteContext);
        // Without a merged upgrade list, the deduplicated messages are returned in map order and
        // with no upgrade messages.
        if (upgradeListMessage == null) {
            return listMessage;
        }
        listMessage                       = mergeListMessage(cloneListMessage, listMessage, upgradeListMessage);
        return listMessage;
    }
    
}
