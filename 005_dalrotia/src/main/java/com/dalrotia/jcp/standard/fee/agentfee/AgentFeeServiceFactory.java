/*
 * Gives callers the agent fee service through one shared factory. Each request looks the service
 * up by its name, so nothing is cached here. A lookup failure comes back as the checked
 * AgentFeeException that the fee code declares.
 */
package com.dalrotia.jcp.standard.fee.agentfee;

import com.dalrotia.jcp.standard.fee.exception.AgentFeeException;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;

/**
 * Gives the agent fee service, located as the service "AgentFeeService".
 */
public final class AgentFeeServiceFactory
{
    /** Service locator name of the agent fee service. */
    public static final String SERVICE_NAME = "AgentFeeService";

    /**
     * Built when the class loads; the private constructor keeps it the only instance.
     */
    private static final AgentFeeServiceFactory s_instance = new AgentFeeServiceFactory();

    private AgentFeeServiceFactory()
    {
    }

    /**
     * @return the factory
     */
    public static AgentFeeServiceFactory getInstance()
    {
        return s_instance;
    }

    /**
     * @return the agent fee service
     * @throws AgentFeeException when no agent fee service is available
     */
    public AgentFeeService newAgentFeeService() throws AgentFeeException
    {
        try
        {
            // Looked up again on every call rather than kept in a field.
            return (AgentFeeService) ServiceLocator.locateService(SERVICE_NAME);
        }
        catch (ServiceLocatorException e)
        {
            throw new AgentFeeException("Agent fee service unavailable", e);
        }
    }
}
