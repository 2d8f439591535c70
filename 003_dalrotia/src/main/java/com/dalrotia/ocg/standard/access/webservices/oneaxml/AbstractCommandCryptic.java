/*
 * Sends a cryptic command string to the backend, wrapped in a Command_Cryptic XML request, and
 * cleans up the text reply. Subclasses must set m_crypticCommand, then call buildRequest, then
 * executeCommand, and only then read getCrypticResponse. The command text is copied into the
 * request when buildRequest runs, so changing it afterwards has no effect. m_backendCommand stays
 * null until buildRequest, and the reply comes from that same object's adapter.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.DataMapToXMLStringAdapter;
import com.dalrotia.ocg.util.api.adapter.xmlstring.XMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractCommandCryptic <RQ extends Request, RS extends Response> 
    extends OneAXMLCommand<RQ, RS>
{
    
    protected static Logger s_log = LoggerFactory.getLogger(AbstractCommandCryptic.class);

    /**
     * Fixed messageAction block placed ahead of the command text in every request.
     */
    private final static String S_COMMON_API_REQUEST_PART = 
        "<messageAction><messageFunctionDetails><messageFunction>M</messageFunction></messageFunctionDetails>" +
        "</messageAction>";

    /**
     * Removed from the reply only together with the newline before it.
     */
    private final static String S_SKILLING_CRYPTIC_RESPONSE_SUFFIX = "*TRN*";

    private final static String S_TERMINATION_CHAR = ">";
    
    protected Amadeus1AXMLCommand m_backendCommand  = null;
    
    /**
     * Concatenated unchanged between the textStringDetails tags of the request.
     */
    protected String              m_crypticCommand  = null;
    
    
    /**
     * @return the Command_Cryptic XML request wrapping the cryptic command
     */
    private String getApiRequest()
    {
        return "<Command_Cryptic xmlns=\"http://webservices.dalrotia.com/Cryptic\">" 
            + S_COMMON_API_REQUEST_PART
            + "<longTextString><textStringDetails>" + m_crypticCommand + "</textStringDetails></longTextString>" 
            + "</Command_Cryptic>";
    }
    
    /**
     * @return Cryptic response
     */
    protected String getCrypticResponse()
    {
        // Reads only the reply text node; other parts of the reply are ignored.
        String rawPayload = ( (DataMap) m_backendCommand.getAdapter().getResponse() )
            .getStringByXPath("Command_CrypticReply/longTextString/textStringDetails");
        
        if (StringUtils.contains(rawPayload, S_SKILLING_CRYPTIC_RESPONSE_SUFFIX))
        {
            // Drops every "\n*TRN*", so "LINE1\n*TRN*" becomes "LINE1"; a marker without a newline
            // before it is left in place.
            rawPayload = StringUtils.remove(rawPayload, "\n" + S_SKILLING_CRYPTIC_RESPONSE_SUFFIX);
        }
        
        if(StringUtils.contains(rawPayload, S_TERMINATION_CHAR))
        {
            // Removes the last line if the text ends in ">". Because "." stops at newlines,
            // "A\nB\n>" becomes "A\nB", and "A\nB>" becomes "A".
            rawPayload = rawPayload.replaceAll("\n.*"+S_TERMINATION_CHAR+"$", StringUtils.EMPTY);
        }
        
        // chomp drops one trailing line break, then strip trims whitespace at both ends; a null
        // payload passes through every step and comes back as null.
        return StringUtils.strip(StringUtils.chomp(rawPayload));
        
    }
    
    protected void buildRequest(VerbHandler verbHandler) throws TechnicalException
    {
         // These four identifiers are joined in buildCommand into the service lookup key.
         buildBackendCommandByNIVO (verbHandler, "HSFREQ_07_3_1A", "07.3", "1A", "Command_Cryptic");
    }
    
    /**
     * 
     * @param verbHandler VerbHandler
     * @param serviceName Service name
     * @param serviceId Service id
     * @param serviceVersion Service version
     * @param serviceOperationName Service operation name
     * @throws TechnicalException
     */
    private void buildBackendCommandByNIVO (VerbHandler verbHandler, String serviceName, String serviceId, String serviceVersion, String serviceOperationName) throws TechnicalException
    {
        // The adapter is built from the request text as it stands now.
        XMLStringAdapter adapter = new DataMapToXMLStringAdapter(getApiRequest());
        
        m_backendCommand = buildCommand(verbHandler, serviceName, serviceId, serviceVersion, serviceOperationName, adapter);

    }
    
    protected void executeCommand() throws TechnicalException
    {
        try
        {
            m_backendCommand.execute();
        }
        catch(ApiException e)
        {
            // The message comes from the subclass and is logged only when error logging is
            // enabled; the original ApiException is kept as the cause.
            String errorMessage = getErrorMessage();
            if (s_log.isErrorEnabled())
            {
                s_log.error(errorMessage + ": " + e);
            }
            throw new TechnicalException(new Message(2, 1, errorMessage), e);
         }

    }

    /**
     * @return the error message
     */
    protected abstract String getErrorMessage();

}
