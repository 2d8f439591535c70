package com.dalrotia.ocg.standard.business.faredriven.context;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.business.middleware.command.ApiMessageInfo;

/**
 * Represents the node (wrapped into some Message) to be used during the response pass for a
 * command. This object is attached to the panel information during the request pass.
 * 
 */
public class FareDrivenMessageInfo implements ApiMessageInfo
{
    /**
     * Fixed at construction, so the node returned during the response pass is the one attached to
     * the panel in the request pass.
     */
    private final Message m_message;

    /**
     * Creates a new instance.
     * 
     * @param message the Message node to use
     */
    public FareDrivenMessageInfo(final Message message)
    {
        m_message = message;
    }

    /**
     * Returns the node to use.
     * 
     * @return the node to use
     */
    public Message getMessage()
    {
        return m_message;
    }
}
