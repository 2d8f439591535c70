/*
 * Turns each kind of ProcessorCommand into the matching ProcessorRequest. Connector commands
 * become a ConnectorRequest. Sequential commands become a ConnectorRequestSequence of connector
 * requests. Emulated commands become an EmulatedRequest. Asynchronous commands become an
 * AsynchronousRequest around a request built recursively from the embedded command. Each connector
 * request gets its locator from the ProcessorContext when the context already has one for the
 * connector id and service, and from ConnectorLocatorFactory otherwise. The class has only static
 * methods and a private constructor.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator.ConnectorLocator;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator.ConnectorLocatorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessorContext;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.AsynchronousCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.EmulatedCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ProcessorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.SequentialCommand;

import java.util.ArrayList;
import java.util.Iterator;

public class ProcessorRequestFactory
{
    private ProcessorRequestFactory()
    {
    }

    public static ProcessorRequest createRequest(ProcessorCommand command, ProcessorContext context) throws ProcessException
    {
        // The first matching instanceof wins, so a command that fits more than one type is built
        // as the earliest one listed.
        if (command instanceof ConnectorCommand)
        {
            return createConnectorRequest((ConnectorCommand) command, context);
        }
        else if (command instanceof SequentialCommand)
        {
            return createConnectorRequestSequence((SequentialCommand) command, context);
        }
        else if (command instanceof EmulatedCommand)
        {
        	return createEmulatedRequest((EmulatedCommand) command);
        }
        else if (command instanceof AsynchronousCommand)
        {
            return createAsynchronousRequest((AsynchronousCommand) command, context);
        }
        else
        {
            // A null command fails every instanceof test and ends here, with "NULL" in the message
            // instead of a class name.
            throw new ProcessException(
                    "Invalid processor command type: " + (command == null ? "NULL" : command.getClass().getName()));
        }
    }

    public static ConnectorRequest createConnectorRequest(
            ConnectorCommand command, ProcessorContext context)
    {
        return new ConnectorRequest(command, assignProviderConnectorLocator(command, context));
    }
    
    public static ConnectorRequestSequence createConnectorRequestSequence(
            SequentialCommand sequence, ProcessorContext context)
    {
        // Each element is cast to ConnectorCommand, so a sequence holding any other command kind
        // throws ClassCastException; nested sequences are not expanded.
        ArrayList list = new ArrayList(sequence.getCommandSize());
        
        Iterator it = sequence.getCommandIterator();
        while (it.hasNext())
        {
            ConnectorCommand command = (ConnectorCommand) it.next();
            // Each step resolves its own locator, so steps in one sequence can target different
            // connectors or services.
            ConnectorRequest request = ProcessorRequestFactory.createConnectorRequest(command, context);
            list.add(request);
        }
        
        return new ConnectorRequestSequence(list);
    }
    
    public static EmulatedRequest createEmulatedRequest(EmulatedCommand command)
    {
    	EmulatedRequest request = new EmulatedRequest();
    	request.setCommand(command);
    	return request;
    }

    public static AsynchronousRequest createAsynchronousRequest(
            AsynchronousCommand command, ProcessorContext context) throws ProcessException
    {
        // Recursion lets the embedded command be any supported kind, including another
        // asynchronous command, which gives nested wrappers; an unsupported embedded command
        // throws ProcessException from here.
        ProcessorRequest embeddedRequest = createRequest(command.getEmbeddedCommand(), context);
        return new AsynchronousRequest(embeddedRequest);
    }

    private static ConnectorLocator assignProviderConnectorLocator(ConnectorCommand command,
            ProcessorContext context)
    {
        // The lookup is keyed by both the connector id and the service, so the same connector with
        // a different service does not reuse a locator.
        ConnectorLocator locator = context.getProviderConnectorLocator(command
                .getProviderConnectorID(), command.getService());
        if (locator == null)
        {
            // When the context has no matching locator, a new one is created; this method does not
            // store it back in the context.
            locator = ConnectorLocatorFactory.create(command.getProviderConnectorID(), command
                    .getService());
        }
        return locator;
    }

}
