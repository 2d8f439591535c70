/*
 * Resolves a 1A XML service from four identifiers and builds an Amadeus1AXMLCommand bound to that
 * service and a request adapter. It is used by subclasses such as the cryptic command. The lookup
 * key is the four strings joined together. A missing service and any other ApiException on this
 * path both come out as a single TechnicalException with a generic message.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.webservices.WebServiceCommand;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.XMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLVerbHandler;
import com.dalrotia.ocg.util.api.amadeus.si.service.Directory;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

/**
 * This is an abstract command addressed to NIVO 1A.
 */
public abstract class OneAXMLCommand <RQ extends Request, RS extends Response> 
    extends WebServiceCommand<RQ, RS>
{
    /**
     * Builds the Command.
     * 
     * @param verbHandler VerbHandler
     * @param serviceName Service name
     * @param serviceId Service id
     * @param serviceVersion Service version
     * @param serviceOperationName Service operation name
     * @param adapter The adapter to use
     * @return command The created command.
     * @throws TechnicalException In case of error getting Service
     * 
     */
    protected Amadeus1AXMLCommand buildCommand (VerbHandler verbHandler, String serviceName, String serviceId, String serviceVersion, String serviceOperationName, XMLStringAdapter adapter) throws TechnicalException
    {
        Amadeus1AXMLCommand command = null;
        try
        {
            //get the service defined by its NIVO 
            Service service = null;
            // Joined with no separators, so "HSFREQ_07_3_1A", "07.3", "1A", "Command_Cryptic"
            // gives "HSFREQ_07_3_1A07.31ACommand_Cryptic".
            StringBuffer nivo = new StringBuffer (serviceName);
            nivo.append (serviceId);
            nivo.append (serviceVersion);
            nivo.append (serviceOperationName);
            
            service = Directory.get1AXMLServiceByNIVO (nivo.toString());
            // Any missing service is reported with each identifier separated by '|'. The
            // ApiException thrown here is caught just below and wrapped like any other failure.
            if (service==null)
            {
                StringBuffer errorMessage = new StringBuffer ("Unable to get the 1AXML Service: "); 
                errorMessage.append("Name=").append(serviceName).append('|');
                errorMessage.append("Id=").append(serviceId).append('|');
                errorMessage.append("Version=").append(serviceVersion).append('|');
                errorMessage.append("Operation Name=").append(serviceOperationName);
                
                throw new ApiException (errorMessage.toString());
            }
            
            // A 1A XML handler is used directly. Any other handler is cast to AmadeusVerbHandler
            // to get its 1A XML target; a handler of neither type throws ClassCastException, which
            // this method does not catch.
            if (verbHandler instanceof Amadeus1AXMLVerbHandler)
            {
                command = new Amadeus1AXMLCommand((Amadeus1AXMLVerbHandler) verbHandler, adapter, service);
            }
            else
            {
                command = new Amadeus1AXMLCommand(((AmadeusVerbHandler)verbHandler).get1AXMLTarget(), adapter, service);
            }

        }
        catch (ApiException exception)
        {
            // The caller sees only this generic text; the detailed lookup message survives only in
            // the cause.
            Message message = new Message(2, 1, "An error occured during the initialization of the command");
            throw new TechnicalException(message , exception);
        }
        // Reached only after a command was assigned, because every failure above throws.
        return command;
    }

}
