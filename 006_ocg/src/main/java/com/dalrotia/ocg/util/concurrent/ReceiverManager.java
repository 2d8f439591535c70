/*
 * Builds a new Receiver by reflection for every request, from the class named by the request's
 * destination, and runs it through preProcess, process and postProcess in that order. No instance
 * is reused, so a receiver can keep per-request state in its fields.
 */
package com.dalrotia.ocg.util.concurrent;

/**
 * Runs a {@link Request} through a new instance of the {@link Receiver} named by its destination.
 */
public class ReceiverManager
{
    /**
     * Creates the receiver named by the request's destination and calls preProcess, process and postProcess on it.
     *
     * @param request the request to process
     * @return the response of the receiver
     * @throws FatalException if the receiver cannot be created
     */
    public Response process(Request request) throws FatalException
    {
        // The receiver is created first, so a bad destination fails with FatalException before any
        // receiver code runs. If process throws, postProcess is not reached.
        Receiver receiver = createReceiver(request.getDestination());
        receiver.preProcess();
        Response response = receiver.process(request);
        receiver.postProcess();
        return response;
    }

    /**
     * @param className fully qualified class name of a {@link Receiver}
     * @return a new instance of it
     * @throws FatalException if the class cannot be created
     */
    static Receiver createReceiver(String className) throws FatalException
    {
        try
        {
            // A missing class, a class with no public no-argument constructor, a constructor that
            // throws, or a class that is not a Receiver (the cast fails) all land in the catch
            // below.
            return (Receiver) Class.forName(className, true, classLoader()).getDeclaredConstructor().newInstance();
        }
        catch (Exception e)
        {
            throw new FatalException("Cannot create receiver " + className, e);
        }
    }

    private static ClassLoader classLoader()
    {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // Uses this class's own loader when the thread has no context class loader set.
        return loader != null ? loader : ReceiverManager.class.getClassLoader();
    }
}
