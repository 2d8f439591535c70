/*
 * Filters a message list down to the upgrade messages 7058, 7057 and 7056 plus the 2100
 * passenger-type messages, keeping their original order. The result is built in a new DataList,
 * and every caller shares one instance through getInstance.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class UpgradeMessageRetrieveService implements MessageProcessingService{

	
	protected static final UpgradeMessageRetrieveService s_instance = new UpgradeMessageRetrieveService();
	
    public static UpgradeMessageRetrieveService getInstance() {
        return s_instance;
    }
	
	protected static final String FARE_UPGRADE_MESSAGE_NUMBER = "7058";

	protected static final String VALUE_PRICER_UPGRADE_MESSAGE_NUMBER = "7057";
	
	protected static final String SPECIAL_OFFER_UPGRADE_MESSAGE_NUMER = "7056";
	
	protected static final String PTC_MESSAGE_NUMBER = "2100";
	
	
	protected DataList computeUpgradeListMessage(DataList listMessage){
		// A null input list gives null rather than an empty list.
		if (listMessage == null){
			return null;
		}
		DataList upgradeListMessage = new DataList();
		for (int messageIndex = 0; messageIndex < listMessage.getElementCount(); messageIndex++){
			DataMap message = listMessage.getDataMapAt(messageIndex);
			String number = message.getString("NUMBER");
			// Each message whose NUMBER matches one of these four values is kept. For example, the
			// numbers 7058, 2100, 1234 give a result holding only 7058 and 2100.
			if (number.equals(FARE_UPGRADE_MESSAGE_NUMBER) || number.equals(VALUE_PRICER_UPGRADE_MESSAGE_NUMBER) || number.equals(SPECIAL_OFFER_UPGRADE_MESSAGE_NUMER) || number.equals(PTC_MESSAGE_NUMBER)){
				upgradeListMessage.add(message);
			}
		}
		return upgradeListMessage;
	}
	
	
	@Override
	public DataList processListMessage(DataList listMessage,
			SiteContext siteContext) {
		return computeUpgradeListMessage(listMessage);
	}
	

}
