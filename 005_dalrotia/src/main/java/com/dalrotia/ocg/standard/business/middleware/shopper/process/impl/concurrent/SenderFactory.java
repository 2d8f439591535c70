package com.dalrotia.ocg.standard.business.middleware.shopper.process.impl.concurrent;

import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.Sender;

/**
 *
 * Factory for Sender instances.
 * 
 */
public class SenderFactory
{
    /**
     * We cannot instantiate this class.
     */
    private SenderFactory()
    {
        super();
    }
    
    /**
    * The SequentialSender Concurrent Framework namespace.
    */
    public static final String DEFAULT_SEQUENTIAL_SENDER_NAMESPACE = "@SequentialSender";

    /**
     * Retrieves the appropriate Sender instance.
     * 
     * @return
     * @throws FatalException
     */
    public static Sender getSenderInstance(String senderNamespace) throws FatalException
    {
        // The default sequential namespace gets a new local SequentialSender on every call. Any
        // other namespace is resolved by the framework Factory.
        if (DEFAULT_SEQUENTIAL_SENDER_NAMESPACE.equals(senderNamespace))
        {
            return new SequentialSender();
        }
        else
        {
            return Factory.getSenderInstance(senderNamespace);
        }
    }

}
