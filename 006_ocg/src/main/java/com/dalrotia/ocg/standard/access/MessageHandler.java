/*
 * Collects status messages in insertion order and answers queries over them by type, by type and
 * code, or by type and text. Every query scans the whole list in a linear search. The array
 * getters build a new array each time, empty when nothing matches. Null messages are refused on
 * add, so the scans can call getType without a null check.
 */
package com.dalrotia.ocg.standard.access;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the status messages of a response in the order they are added and finds them by type,
 * code or text.
 */
public class MessageHandler implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Insertion order is kept, so index 0 of getMessagesStatus is the first message added, and
     * duplicates are kept too.
     */
    private List<Message> m_messages = new ArrayList<Message>();

    /**
     * @param message the message to add; null is ignored
     */
    public void addMessage(Message message) {
        // Dropping nulls here keeps every stored entry non-null, which the loops below rely on.
        if (message != null) {
            m_messages.add(message);
        }
    }

    /**
     * @param type the message type
     * @return true if a message of that type was added
     */
    public boolean hasMessage(int type) {
        for (Message message : m_messages) {
            if (message.getType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param type the message type
     * @param code the message code
     * @return true if a message of that type and code was added
     */
    public boolean hasMessage(int type, int code) {
        for (Message message : m_messages) {
            if (message.getType() == type && message.getCode() == code) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param type the message type
     * @param text the message text
     * @return true if a message of that type and text was added
     */
    public boolean hasMessage(int type, String text) {
        for (Message message : m_messages) {
            if (message.getType() == type
                    && (text == null ? message.getMessage() == null : text.equals(message.getMessage()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return all the messages, never null
     */
    public Message[] getMessagesStatus() {
        // A new array each time, so later additions or changes to the returned array do not affect
        // each other.
        return m_messages.toArray(new Message[m_messages.size()]);
    }

    /**
     * @param type the message type
     * @return the messages of that type, never null
     */
    public Message[] getMessagesStatus(int type) {
        // With no match this yields an empty array, never null; FunctionalException returns null
        // in the same case when it has no response.
        List<Message> result = new ArrayList<Message>();
        for (Message message : m_messages) {
            if (message.getType() == type) {
                result.add(message);
            }
        }
        return result.toArray(new Message[result.size()]);
    }

    /**
     * @param type the message type
     * @param code the message code
     * @return the messages of that type and code, never null
     */
    public Message[] getMessagesStatus(int type, int code) {
        // Both type and code must match; for example, type 2 and code 9 skip a message
        // {type=2,code=8}.
        List<Message> result = new ArrayList<Message>();
        for (Message message : m_messages) {
            if (message.getType() == type && message.getCode() == code) {
                result.add(message);
            }
        }
        return result.toArray(new Message[result.size()]);
    }
}
