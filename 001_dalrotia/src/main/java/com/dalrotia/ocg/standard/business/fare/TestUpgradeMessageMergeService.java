package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the merge of the fare and value pricer upgrade messages.
 */
public class TestUpgradeMessageMergeService
{
    private static DataMap message(String number, String text)
    {
        DataMap message = new DataMap();
        message.put("NUMBER", number);
        message.put("TEXT", text);
        return message;
    }

    /**
     * A value pricer upgrade message followed by a fare upgrade message for the same passenger
     * types is merged into one combined message.
     */
    @Test
    public void testValuePricerMessageBeforeFareMessageIsMerged()
    {
        DataList listMessage = new DataList();
        listMessage.add(message("7057", "Upgrade with value pricer"));
        listMessage.add(message("2100", "YTH"));
        listMessage.add(message("7058", "Upgrade with fare"));
        listMessage.add(message("2100", "YTH"));

        DataList result = UpgradeMessageMergeService.getInstance().processListMessage(listMessage, null);

        Assert.assertEquals(2, result.getElementCount());
        Assert.assertEquals("7059", result.getDataMapAt(0).getString("NUMBER"));
        Assert.assertEquals("YTH", result.getDataMapAt(1).getString("TEXT"));
    }
}
