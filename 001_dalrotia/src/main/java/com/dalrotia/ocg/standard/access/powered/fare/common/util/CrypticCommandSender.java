/*
 * Sends one cryptic command at a time through a VerbHandler and returns the screen text of the
 * reply. sendCryptic stores the command in m_command, which buildRequest wraps in a
 * GetScreenQuery. buildResponse keeps the reply in m_lastResponse, which sendCryptic reads after
 * execute. Because the command and reply pass through fields rather than parameters, calls on one
 * instance share that state.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.cryptic.CrypticRequestImpl;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.standard.fare.query.GetScreenQuery;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CrypticCommandSender extends CrypticCommand
{
    private static final Logger s_logger = LoggerFactory
            .getLogger(CrypticCommandSender.class);

    private String m_command;

    private VerbHandler m_verbHandler;

    private EnhancedCrypticResponse m_lastResponse;

    public CrypticCommandSender(VerbHandler verbHandler)
    {
        m_verbHandler = verbHandler;
    }

    protected DataMap buildRequest(Request request, VerbHandler verbHandler)
            throws FunctionalException
    {
        // The Request and VerbHandler arguments are ignored; only the command last stored by
        // sendCryptic is used.
        return GetScreenQuery.newGetScreenQuery(m_command).getDataMap();
    }

    protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler)
            throws FunctionalException
    {
        m_lastResponse = new EnhancedCrypticResponse("Cryptic_GetScreen_Reply",
                dmOut, m_verbHandler);
        return m_lastResponse;
    }

    public String sendCryptic(String command) throws CommandException
    {
        m_command = command;
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("> " + command);
        }

        // The CrypticRequestImpl is only a carrier for execute; the command actually sent comes
        // from m_command.
        this.execute(new CrypticRequestImpl(""), m_verbHandler);
        // m_lastResponse holds the reply set by buildResponse during the execute call above.
        String result = m_lastResponse.getCrypticResponse();
        if (s_logger.isInfoEnabled())
        {
            s_logger.info(result);
        }
        return result;
    }

    /**
     * Close the CrypticCommandSender
     */
    public void release()
    {
        // Releasing the sender also releases the VerbHandler it was given in the constructor.
        m_verbHandler.release();
    }
}
