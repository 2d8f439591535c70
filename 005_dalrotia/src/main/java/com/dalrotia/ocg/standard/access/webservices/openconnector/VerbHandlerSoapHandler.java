/*
 * Logs every SOAP message that passes through this JAX-WS handler at debug level, marked as a
 * request or a reply, and never stops or changes it. handleMessage and handleFault both return
 * true, and faults go through the same logging path.
 */
package com.dalrotia.ocg.standard.access.webservices.openconnector;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/**
 * SOAP handler of the miles provider port: writes each message sent and received to the debug
 * log, and lets it pass.
 */
public class VerbHandlerSoapHandler implements SOAPHandler<SOAPMessageContext> {

    private static Logger s_logger = LoggerFactory.getLogger(VerbHandlerSoapHandler.class);

    public Set<QName> getHeaders() {
        return null;
    }

    public boolean handleMessage(SOAPMessageContext context) {
        if (s_logger.isDebugEnabled()) {
            // The outbound flag picks the label. A message leaving this side is logged as a
            // Request; anything else, including a message with no flag, is logged as a Reply.
            boolean outbound = Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole message is written to memory only when debug is on, so normal traffic pays
            // nothing. If the message cannot be written, the failure is logged and swallowed, and
            // the message still passes.
            try {
                context.getMessage().writeTo(out);
                s_logger.debug((outbound ? "Request: " : "Reply: ") + out.toString("UTF-8"));
            } catch (Exception e) {
                s_logger.debug("Unreadable SOAP message: " + e);
            }
        }
        // true lets the message go on along the handler chain.
        return true;
    }

    public boolean handleFault(SOAPMessageContext context) {
        return handleMessage(context);
    }

    public void close(MessageContext context) {
    }
}
