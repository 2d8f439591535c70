package com.dalrotia.ocg.standard.business.middleware.shopper.process;

import com.dalrotia.jcp.util.configuration.ConfigurationNode;

import java.util.List;

/**
 * The process to perform e-Commerce requests asynchronously against providers. The call to the process <code>send</code> methods can
 * be synchronous or not (up to the implementation of the asynchronous process). To get the result of the process operations,
 * the method <code>check</code> must be called (and polled if necessary).
 * 
 */
public interface AsynchronousProcessor
{
    /**
     * Initializes the processor according to a given configuration node.
     * 
     * @param configuration The system configuration node with all specific process configuration
     */
    public void init(ConfigurationNode configuration);

    /**
     * To send e-Commerce requests to providers. Even if the request is synchonous, this method must return the provider response(s) in whatever the case: success or failure (the processor can throw an exception in case of failure but will have to return an empty
     * list !!) and provide the correct order in the responses (same as the request order without any null object).
     * 
     * @param requests The list of request to process (order is enforced in the responses list)
     * @param handler To convert the response if necessary...
     * @param context Where to store temporary information needed during the handling of the requests
     * @return The asynchronous contexts in the form of the interface <code>AsynchronousResponse</code>
     * @throws ProcessException On total failure of the process (whatever the access to the providers)
     */
    public List send(List requests, ShopperProcessorCallBack handler, ShopperProcessorContext context) throws ProcessException;

    /**
     * To check responses from providers. Even if the operation is synchonous, this method must be called to get the responses from providers. The same behavior must be applied so that an exception is thrown in case of total failure or that this method returns the
     * responses for each operation (even invalid !). Note that this method can return either <code>null</code> or <code>ServiceResponse</code> objects contained in a list ordered
     * in the parameter order.
     * 
     * @param contexts The asynchronous contexts returned from the <code>send</code> operation.
     * @param handler To convert the response if necessary...
     * @param context Where to store temporary information needed during the handling of the requests
     * @return A list (with same order as the contexts list) with either <code>null</code> (if no new response is available = "ping" message) or <code>ServiceResponse</code> objects (containing real response or error)
     * @throws ProcessException On total failure of the process (whatever the access to the providers)
     */
    public List check(List contexts, ShopperProcessorCallBack handler, ShopperProcessorContext context) throws ProcessException;

    /**
     * Release the process (this processor object will not be used anymore in the session).
     * 
     * @param context The context used during the send and check operations
     */
    public void release(ShopperProcessorContext context);

}
