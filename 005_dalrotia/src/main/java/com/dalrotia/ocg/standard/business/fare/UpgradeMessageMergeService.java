package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Merges upgrade messages that carry the same set of passenger-type messages into one message
 * numbered FARE_AND_VALUE_PRICER_UPGRADE_MESSAGE_NUMBER. Any later message whose number was
 * already kept is removed along with its passenger types.
 */
public class UpgradeMessageMergeService implements MessageProcessingService{

	
	protected static final UpgradeMessageMergeService s_instance = new UpgradeMessageMergeService();
	
    public static UpgradeMessageMergeService getInstance(){
        return s_instance;
    }
	
	protected static final String FARE_UPGRADE_MESSAGE_NUMBER = "7058";

	protected static final String VALUE_PRICER_UPGRADE_MESSAGE_NUMBER = "7057";
	
	protected static final String FARE_AND_VALUE_PRICER_UPGRADE_MESSAGE_NUMBER = "7059";
	
	protected static final String PTC_MESSAGE_NUMBER = "2100";
	
	
	/**
	 * A view of one upgrade message at m_messageIndex and the passenger-type messages at the
	 * positions begin to end that follow it. The positions hold for the list as it was when the
	 * view was built.
	 */
	public class UpgradeMessage {

		protected DataList m_listMessage;
		
		protected int m_messageIndex;
		
		protected int m_beginPassengerTypeIndex;
		
		protected int m_endPassengerTypeIndex;
		
		public UpgradeMessage(DataList listMessage, int messageIndex, int beginPassengerTypeIndex, int endPassengerTypeIndex){
			m_listMessage = listMessage;
			m_messageIndex = messageIndex;
			m_beginPassengerTypeIndex = beginPassengerTypeIndex;
			m_endPassengerTypeIndex = endPassengerTypeIndex;
		}
		
		public int getMessageIndex(){
			return m_messageIndex;
		}
		
		public int getBeginPassengerTypeIndex(){
			return m_beginPassengerTypeIndex;
		}
		
		public int getEndPassengerTypeIndex(){
			return m_endPassengerTypeIndex;
		}
		
		/**
		 * Matches on message number only, not on passenger types.
		 */
		public boolean findMessageIndexIn(ArrayList upgradeMessageList){
			Iterator e = upgradeMessageList.listIterator();
            while (e.hasNext()){
                UpgradeMessage upgradeMessage = (UpgradeMessage)e.next();
                if (upgradeMessage.getMessageNumber().equals(getMessageNumber())){
                	return true;
                }
            }
            return false;
		}

		public String getMessageNumber(){
			if (m_listMessage == null){
				return null;
			}
			DataMap message = m_listMessage.getDataMapAt(m_messageIndex);
			if (message == null){
				return null;
			}
			return message.getString("NUMBER");
		}
		
		public void setMessageNumber(String messageNumber){
			if (m_listMessage == null){
				return;
			}
			DataMap message = m_listMessage.getDataMapAt(m_messageIndex);
			if (message == null){
				return;
			}
			message.put("NUMBER", messageNumber);
		}
		
		public void setMessageText(String messageText){
			if (m_listMessage == null){
				return;
			}
			DataMap message = m_listMessage.getDataMapAt(m_messageIndex);
			if (message == null){
				return;
			}
			message.put("TEXT", messageText);
		}

		
		public String getPassengerType(int index){
			// returns the passenger type at the specified index of the messages list.
			// The index must be between beginPassengerTypeIndex and endPassengerTypeIndex.
			// Else returns null. 
			if (index < m_beginPassengerTypeIndex){
				return null;
			}
			if (index > m_endPassengerTypeIndex){
				return null;
			}
			return m_listMessage.getDataMapAt(index).getString("TEXT");
		}
		
		/**
		 * Holds 0 when no passenger type follows, because end is then begin - 1. Example: message
		 * at 3 with passenger types at 4 and 5 gives 5 - 4 + 1 = 2.
		 */
		public int getNumberOfPassengerTypes(){
			return m_endPassengerTypeIndex - m_beginPassengerTypeIndex + 1;
		}
		
		protected DataList getPassengerTypeList(){
			DataList passengerTypeList = new DataList();
			for (int passengerTypeIndex = m_beginPassengerTypeIndex; passengerTypeIndex <= m_endPassengerTypeIndex; passengerTypeIndex++){
				DataMap paxMessage = m_listMessage.getDataMapAt(passengerTypeIndex);
				passengerTypeList.add(paxMessage);
			}
			return passengerTypeList;
		}
		
		
		/**
		 * Passenger-type entries are gathered before any removal, since removing by position would
		 * shift the later ones. The message itself is looked up first and removed last.
		 */
		public void removeUpgradeMessage(){
			if (m_listMessage == null){
				return;
			}
			DataMap message = m_listMessage.getDataMapAt(m_messageIndex);
			DataList passengerTypeList = getPassengerTypeList();
			for (int passengerTypeIndex = 0; passengerTypeIndex < passengerTypeList.getElementCount(); passengerTypeIndex++){
				DataMap paxMessage = passengerTypeList.getDataMapAt(passengerTypeIndex);
				m_listMessage.remove(paxMessage);
			}
			m_listMessage.remove(message);
		}
		
		/**
		 * The result is a position in upgradeMessageList, not in the message list.
		 */
		public int findPassengerTypeListIn(ArrayList upgradeMessageList){
			// returns -1 if the passenger type list is not found
			int index = 0;
			Iterator e = upgradeMessageList.listIterator();
            while (e.hasNext()){
                UpgradeMessage upgradeMessage = (UpgradeMessage)e.next();
                if (samePassengerTypeList(upgradeMessage)){
                	return index;
                }
                index++;
            }
            return -1;
		}
		
		/**
		 * Order is ignored. Equal counts and each type being found in the other are enough, so
		 * ADT,CHD matches CHD,ADT.
		 */
		protected boolean samePassengerTypeList(UpgradeMessage upgradeMessage){
			// returns true if all the passenger types are the same
			if (getNumberOfPassengerTypes() != upgradeMessage.getNumberOfPassengerTypes()){
				return false;
			}
			for (int passengerTypeIndex = m_beginPassengerTypeIndex; passengerTypeIndex <= m_endPassengerTypeIndex; passengerTypeIndex++){
				String passengerType = getPassengerType(passengerTypeIndex);
				if (!upgradeMessage.isThere(passengerType)){
					return false;
				}
			}
			return true;
		}
		
		protected boolean isThere(String passengerType){
			// returns true if the passenger type is in the current message
			for (int passengerTypeIndex = m_beginPassengerTypeIndex; passengerTypeIndex <= m_endPassengerTypeIndex; passengerTypeIndex++){
				String currentPassengerType = getPassengerType(passengerTypeIndex);
				if (currentPassengerType.equals(passengerType)){
					return true;
				}
			}
			return false;
		}
		
	}
	
	
	
	

	/**
	 * The upgrade message numbers that are merged.
	 */
	protected static final String [] UPGRADE_MESSAGE_NUMBERS = {FARE_UPGRADE_MESSAGE_NUMBER, VALUE_PRICER_UPGRADE_MESSAGE_NUMBER};
	
	
	/**
	 * Both arguments are ignored; every merge yields the combined number.
	 */
	protected String computeMessageNumber(String messageNumber1, String messageNumber2){
		
		// always the combined fare and value pricer message number
		return FARE_AND_VALUE_PRICER_UPGRADE_MESSAGE_NUMBER;
		
	}
	
	
	/**
	 * Returns the earliest upgrade message in the range, so that the search resuming after it
	 * leaves no upgrade message behind.
	 */
	protected UpgradeMessage computeUpgradeMessage(DataList listMessage, int beginIndex, int endIndex){
		// search any of the upgrade messages in the interval begin - end and returns an UpgradeMessage object
		// Else it returns null
		
		for (int messageIndex = beginIndex; messageIndex <= endIndex; messageIndex++){
			DataMap message = listMessage.getDataMapAt(messageIndex);
			String number = message.getString("NUMBER");
			for (int messageNumberIndex = 0; messageNumberIndex < UPGRADE_MESSAGE_NUMBERS.length; messageNumberIndex++){
				String currentMessageNumber = UPGRADE_MESSAGE_NUMBERS[messageNumberIndex];
				// Every message in the range must carry a NUMBER.
				if (number.equals(currentMessageNumber)){
					int beginPassengerTypeIndex = messageIndex + 1;
					int endPassengerTypeIndex = determineEndPassengerTypeIndex(listMessage, beginPassengerTypeIndex, endIndex);
					return new UpgradeMessage(listMessage, messageIndex, beginPassengerTypeIndex, endPassengerTypeIndex);
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the last index of the run of PTC messages starting at beginIndex. If beginIndex is
	 * not a PTC message, it returns beginIndex - 1, an empty range. If the run reaches endIndex,
	 * it returns endIndex.
	 */
	protected int determineEndPassengerTypeIndex(DataList listMessage, int beginIndex, int endIndex){
		int messageIndex;
		for (messageIndex = beginIndex; messageIndex <= endIndex; messageIndex++){
			DataMap message = listMessage.getDataMapAt(messageIndex);
			String number = message.getString("NUMBER");
			if (!number.equals(PTC_MESSAGE_NUMBER)){
				return messageIndex-1;
			}
		}
		if (messageIndex > endIndex){
			return endIndex;
		}
		return -1;
	}
	
	
	/**
	 * Each pass either removes a message, which shrinks the list, or keeps one and moves
	 * beginIndex past it. Searches restart from beginIndex.
	 */
	protected DataList mergeUpgradeListMessage(DataList listMessage, SiteContext siteContext){
		ArrayList upgradeListMessage = new ArrayList();
		int numberOfMessages = listMessage.getElementCount();
		int beginIndex = 0;
		int endIndex = numberOfMessages-1;
		UpgradeMessage upgradeMessage = computeUpgradeMessage(listMessage, beginIndex, endIndex);
		while (upgradeMessage != null){
			if (upgradeMessage.findMessageIndexIn(upgradeListMessage)){
				// if a message with this number has already been kept then remove it
				upgradeMessage.removeUpgradeMessage();
			}else{
				// if this upgrade message needs to be treated
				int foundMessageIndex = upgradeMessage.findPassengerTypeListIn(upgradeListMessage);
				if (foundMessageIndex == -1){
					// new passenger type list: keep the message
					upgradeListMessage.add(upgradeMessage);
					// The next search starts after this message's passenger types, so a kept
					// message is not found again.
					beginIndex = upgradeMessage.getEndPassengerTypeIndex() + 1;
				}else{				
					// affect the new upgrade message text to the found message
					// merge current message number and found message number to create new message number
					UpgradeMessage foundUpgradeMessage =(UpgradeMessage) upgradeListMessage.get(foundMessageIndex);
					String currentMessageNumber = upgradeMessage.getMessageNumber();
					String foundMessageNumber = foundUpgradeMessage.getMessageNumber();
					String newMessageNumber = computeMessageNumber(currentMessageNumber, foundMessageNumber);
					// set new message number
					foundUpgradeMessage.setMessageNumber(newMessageNumber);
					// get resource
					if (siteContext != null){
						String newMessageText = "";
						try {
							// The message number is used as the resource key. If parsing or lookup
							// fails, the error is logged and the text stays empty.
							newMessageText = siteContext.getResource(Integer.valueOf(newMessageNumber));
						} catch (Exception e) {
							Log.error(this, "Unable to get resource using site context", e);
						}
						// set new message text with the key
						foundUpgradeMessage.setMessageText(newMessageText);
						
					}else{
						// Without a site context the merged message text is cleared.
						foundUpgradeMessage.setMessageText("");
					}
					// delete current message
					upgradeMessage.removeUpgradeMessage();
				}
			}
			// the message list may have shrunk
			numberOfMessages = listMessage.getElementCount();
			// beginIndex stays put after a removal, because the entries after it have shifted
			// down.
			endIndex = numberOfMessages - 1;
			// loop condition	
			upgradeMessage = computeUpgradeMessage(listMessage, beginIndex, endIndex);
		}
		return listMessage;
	}
	
	
	@Override
	public DataList processListMessage(DataList listMessage,
			SiteContext siteContext) {
		// Returns the same list it was given, edited in place.
		return mergeUpgradeListMessage(listMessage, siteContext);
	}

}
