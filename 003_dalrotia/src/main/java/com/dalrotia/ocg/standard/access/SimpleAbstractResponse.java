package com.dalrotia.ocg.standard.access;

/**
 * The basic response for any session service or request response service.
 *
 */
public abstract class SimpleAbstractResponse
    implements Response  {
	
	/**
	 * Constructor abstract block
	 */
	protected SimpleAbstractResponse() {
		super();
	}

    // well formed codes of errors  -------------------------------
	
    /**
     * Not processed.
     */
    public static final int UNABLE_TO_PROCESS = 10307;
    
    // generic error codes ---------------------------------------------------------------
    
    /**
     * A general error code.
     */
    public static final int GENERAL_ERROR = 4000;
    
    // instance fields -------------------------------------------------------------------

    /**
     * The message handler.
     */
    private MessageHandler m_messageHandler = new MessageHandler();

    // ----------------------------------------------------------------------------------
    /**
	 * Returns true if a message with the indicated type has been added to this
	 * object, returns false, otherwise.
	 * 
	 * @param type
	 *            The Type of message that is checked
	 * @return Returns true, if a message with the indicated type has been added.
	 */
    public boolean hasMessage(int type) {
        // Delegates to the current handler. After clearMessages, only messages added since then
        // are seen.
        return m_messageHandler.hasMessage(type);
    }

    // ----------------------------------------------------------------------------------
    /**
	 * Returns true if a message with the indicated Type and Code has been 
	 * added to this object.  Returns false, otherwise
	 * 
	 * @param type
	 *            The Type of message
	 * @param code
	 *            The message Code
	 * @return Returns true, if a message with the indicated Type and Code has
	 *         been added
	 */
    public boolean hasMessage(int type, int code) {
        return m_messageHandler.hasMessage(type, code);
    }

    // ----------------------------------------------------------------------------------
	/**
	 * Retrieves a Boolean indicating whether a certain message
	 * has been added to this object
	 * 
	 * @param type
	 *            The Type of message
	 * @param strText
	 *            The Message Text
	 * @return Returns true, if the message has been added, otherwise false. 
	 */
    public boolean hasMessage(int type, String strText) {
        return m_messageHandler.hasMessage(type, strText);
    }

    // ----------------------------------------------------------------------------------
	/**
     * Returns the first message held by this object
     * @return Returns the first message, or null if there is none
     */
    public Message getMessageStatus() {
        // Returns the earliest message in the handler's order, or null when there is none.
        if (m_messageHandler != null) {
            if (m_messageHandler.getMessagesStatus() != null) {
                if (m_messageHandler.getMessagesStatus().length > 0) {
                    return (m_messageHandler.getMessagesStatus()[0]);
                } else {
                    return (null);
                }
            } else {
                return (null);
            }
        } else {
            return (null);
        }
    }

    // accessors -------------------------------------------------------------------------

    // ----------------------------------------------------------------------------------
    /**
	 * Returns all message that have been added to this object.
	 * 
	 * @return Returns messages from this object
	 */
    public Message[] getMessagesStatus() {
        return m_messageHandler.getMessagesStatus();
    }

     // ----------------------------------------------------------------------------------
   /**
	 * Retrives all messages with type <code>type</code> from
	 * this object
	 * 
	 * @param type
	 *            The message type that is looked for
	 * @return Returns messages with the indicated type
	 */
    public Message[] getMessagesStatus(int type) {
        return m_messageHandler.getMessagesStatus(type);
    }

    // ----------------------------------------------------------------------------------
	/**
	 * Retrives all messages with the indicated type and code from this object
	 * 
	 * @param type
	 *            The type of messages
	 * @param code
	 *            The code of messages
	 * @return Returns messages from this object
	 */
    public Message[] getMessagesStatus(int type, int code) {
        return m_messageHandler.getMessagesStatus(type, code);
    }

    // operations ------------------------------------------------------------------------

    // ----------------------------------------------------------------------------------
    /**
     * Method same as addMessage(Message) new Message(type, code, message)
     * @param type message type
     * @param code message code
     * @param message message
     */
    public void addMessage(int type, int code, String message) {
        // The public form lets callers add only a plain Message built from type, code and text.
        // Subclasses can add Message subtypes through the protected overload.
        addMessage(new Message(type, code, message));
    }

    // ----------------------------------------------------------------------------------
	/**
	 * Adds a message to this object.
	 * 
	 * @param message
	 *            The message that is to be added
	 */
    protected void addMessage(Message message) {
        m_messageHandler.addMessage(message);
    }

    // ----------------------------------------------------------------------------------
    /**
	 * Returns a string that displays each message that was added to this object
	 * 
	 * @return Returns messages that were added as plain text
	 */
    public String toMessageString() {
        StringBuffer buf = new StringBuffer();
        Message[] messages = getMessagesStatus();
        // With no messages the result is an empty string, not "[]". Unlike MultiMessage.toString,
        // entries are joined with no separator between them.
        if (messages != null && messages.length > 0) {
            buf.append('[');
            for (int i = 0; i < messages.length; i++) {
                buf.append("{type=");
                buf.append(messages[i].getType());
                buf.append(", code=");
                buf.append(messages[i].getCode());
                buf.append(", message=");
                buf.append(messages[i].getMessage());
                buf.append('}');
            }
            buf.append(']');
        }
        return buf.toString();
    }

    // ----------------------------------------------------------------------------------
	/**
	 * Allows to remove messages after Services have been called.
	 */
    protected void clearMessages() {
        // Swaps in a new empty handler rather than emptying the old one. Messages added afterwards
        // go only to the new handler.
        m_messageHandler = new MessageHandler();
    }

    // implementation of parent contract -------------------------------------------------

    // ----------------------------------------------------------------------------------
	/*
	 * Returns a string that displays each message that was added to this
	 * object.
	 * 
	 * @return Messages as text
	 * @see com.dalrotia.ocg.standard.access.Response#toString()
	 */
    public String toString(){
    	// Uses the same format as toMessageString, so an object with no messages prints as an
    	// empty string.
    	return this.toMessageString();
    }
}
