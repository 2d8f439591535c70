package com.dalrotia.ocg.standard.access;

/**
 * Status messages (information, warnings, errors) carried by an access-tier result: a Response,
 * or a CommandException.
 */
public interface Status {

    /**
     * @return the first status message, or null when there is none
     */
    Message getMessageStatus();

    /**
     * @return all the status messages, in the order they were added
     */
    Message[] getMessagesStatus();

    /**
     * @param type the message type
     * @return the status messages of that type
     */
    Message[] getMessagesStatus(int type);

    /**
     * @param type the message type
     * @param code the message code
     * @return the status messages of that type and code
     */
    Message[] getMessagesStatus(int type, int code);

    /**
     * @param type the message type
     * @return true if a message of that type was added
     */
    boolean hasMessage(int type);

    /**
     * @param type the message type
     * @param code the message code
     * @return true if a message of that type and code was added
     */
    boolean hasMessage(int type, int code);
}
