/*
 * Represents one provider call. process asks the locator for the command's service, runs the
 * command's inner command against it, and wraps the resulting ServiceResponse in a
 * ConnectorServiceResponse. The four checked failures from locating or executing are returned as
 * an ExceptionResponse rather than thrown, so callers read them through getExceptions. A
 * successful response yields a one-element list pairing the command with that response.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request;

import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.CommandException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator.ConnectorLocator;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator.LocateException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator.WrappingException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessorContext;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.CommandProcessingResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ConnectorServiceResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ProcessorResponse;

import java.util.ArrayList;
import java.util.Collection;

public class ConnectorRequest extends ProcessorRequest
{
    private static final long serialVersionUID = 8370856463574162619L;

    private ConnectorLocator m_locator;
    private ConnectorCommand m_command;

    public ConnectorRequest(ConnectorCommand command, ConnectorLocator locator)
    {
        m_locator = locator;
        m_command = command;
    }

    public ConnectorRequest()
    {
        // Leaves both fields null, so process would throw a NullPointerException, which none of
        // its catch blocks handles.
        this(null, null);
    }

    public ConnectorCommand getProviderConnectorCommand()
    {
        return m_command;
    }

    public ConnectorLocator getProviderConnectorLocator()
    {
        return m_locator;
    }
    
    @Override
    public ProcessorResponse process()
    {
        try
        {
            // The inner command is fetched first, then the service is located, and only then does
            // execute run, so a locate failure means the command never executes.
            ServiceResponse response = m_command.getCommand().execute(
                    m_locator.locate(m_command.getService()));
            return new ConnectorServiceResponse(response);
        }
        catch (UnknownConnectorException e)
        {
            return buildExceptionResponse(e);
        }
        catch (LocateException e)
        {
            return buildExceptionResponse(e);
        }
        catch (WrappingException e)
        {
            return buildExceptionResponse(e);
        }
        catch (CommandException e)
        {
            // The exception is tagged with the locator's connector id before it is wrapped, so the
            // failure can be traced to the connector it came from.
            e.setConnectorID(m_locator.getProviderConnectorID());
            return buildExceptionResponse(e);
        }
    }

    @Override
    public Collection<CommandProcessingResponse> _getCommandProcessingResponses(ProcessorResponse response)
    {
        ArrayList<CommandProcessingResponse> list = new ArrayList<CommandProcessingResponse>(1);
        list.add(getCommandProcessingResponse(response));
        return list;
    }

    public CommandProcessingResponse getCommandProcessingResponse(ProcessorResponse response)
    {
        return new CommandProcessingResponse(m_command, response);
    }

    @Override
    public void registerContextInfo(ProcessorContext context)
    {
        // Passes the whole request, not only its locator, to the context.
        context.registerProviderConnectorLocator(this);
    }
}
