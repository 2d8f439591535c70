package com.dalrotia.ocg.standard.access;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>MultiMessage</code><br>
 * Container for a list of Objects of type or deriving from <code>Message</code>.
 * 
 */
public class MultiMessage extends Message {

	/** Serial Version UID*/
	private static final long serialVersionUID = 1L;
	
	/** Messages Stack*/
	private MessageHandler m_messages;
	/**
	 * Constructor<br>
	 * Creates an empty message stack.<br>
	 */	
	public MultiMessage(){
		// Starts with an empty handler, so a new instance reports no messages.
		super();
		m_messages = new MessageHandler();
	}
	
	/**
	 * Get the messagesHandler
	 * @return <code>MessageHandler</code>
	 */
	public MessageHandler getMessages(){
		return m_messages;
	}
	
	/**
	 * Return the list of messages of type <code>type[]</code>
	 * @param type the message types to look for
	 * @return the matching messages
	 */
	public List getMessagesByType(int[] type){
		ArrayList messages=new ArrayList();
		// Results are grouped in the order the types are given. A type listed twice adds its
		// messages twice.
		for(int i=0;i<type.length;i++){
			Message[] msg=m_messages.getMessagesStatus(type[i]);
			for(int j=0;j<msg.length;j++){
				messages.add(msg[j]);
			}
		}
		return messages;
	}
	
	/**
	 * Return a list of messages
	 * @return all the messages
	 */
	public List getMessagesList(){
		ArrayList messages=new ArrayList();
		Message[] msg=m_messages.getMessagesStatus();
		for(int j=0;j<msg.length;j++){
			messages.add(msg[j]);
		}
		return messages;
	}
	
	/**
	 * 
	 * @see com.dalrotia.ocg.standard.access.Message#toString()
	 */
	public String toString(){
		
		StringBuffer sb = new StringBuffer(100);
		sb.append('[');
		Message[] msgs = m_messages.getMessagesStatus();
		for(int i=0; i<msgs.length; i++){
			// A semicolon goes only between entries, so an empty stack prints "[]".
			if(i>0)
				sb.append(';');
			sb.append("{type=").append(msgs[i].getType()).
			append(",code=").append(msgs[i].getCode()).
			append(",msg=").append(msgs[i].getMessage()).append('}');
		}
		sb.append(']');
		return sb.toString();
	}
}
