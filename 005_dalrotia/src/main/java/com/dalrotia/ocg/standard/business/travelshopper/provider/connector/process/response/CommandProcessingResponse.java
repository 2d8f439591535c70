package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ProcessorCommand;

/**
 * The command processing response holds a processed command
 * together with its response.
 * 
 */
public class CommandProcessingResponse
{
    /**
     * Both references are stored as given, with no null check. There are no setters, so the pair
     * cannot be changed after construction.
     */
    private ProcessorCommand m_command;
    private ProcessorResponse m_response;

    /**
    * Construct a CommandProcessingResponse.
    * 
    * @param command the command already processed.
    * @param response the response corresponding to the command.
    */
    public CommandProcessingResponse(ProcessorCommand command, ProcessorResponse response)
    {
        m_command = command;
        m_response = response;
    }
    
    public ProcessorCommand getCommand()
    {
        return m_command;
    }
    
    public ProcessorResponse getResponse()
    {
        return m_response;
    }
}
