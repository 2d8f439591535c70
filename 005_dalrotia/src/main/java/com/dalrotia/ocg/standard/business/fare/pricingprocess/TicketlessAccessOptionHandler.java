package com.dalrotia.ocg.standard.business.fare.pricingprocess;

/**
 * Tlx access option handler Algorithm: Get the Fare Command Get the Fare Command and Options GL Get the Fare Command
 * tla
 * 
 * 
 */
public class TicketlessAccessOptionHandler
{

    private FareCommandsCommon m_FareCommands;
    private boolean m_checkFareCommand = true;

    /**
     * Constructs a TicketlessAccessOptionHandler with a specific type of Fare Commands and Options GL to use.
     * 
     * @param fareCommandsCommon
     *            Fare Commands and Options GL to use
     */
    public TicketlessAccessOptionHandler(FareCommandsCommon fareCommandsCommon)
    {
        // Checking the fare command type is on by default.
        this(fareCommandsCommon, true);
    }

    /**
     * Constructs a TicketlessAccessOptionHandler with a specific type of Fare Commands and Options GL to use.
     * 
     * @param fareCommandsCommon
     *            Fare Commands and Options GL to use
     * @param checkFareCommand
     *            check if the fare command type is TLA (false will remove the exception in case of other fare command
     *            type)
     */
    public TicketlessAccessOptionHandler(FareCommandsCommon fareCommandsCommon, boolean checkFareCommand)
    {
        m_FareCommands = fareCommandsCommon;
        m_checkFareCommand = checkFareCommand;

    }

    /**
     * Returns the cryptic faring command, with the options, if needed.
     * 
     * @return the cryptic command with the options
     */
    public String getCrypticFaringCommandAndOptions()
    {
        int fareCommand = getFareCommand();
        // With checking off, any fare command type goes straight to the options list lookup.
        if (m_checkFareCommand)
        {
            // only fare command types 0 and 2 are accepted
            switch (fareCommand)
            {
                case 0:
                case 2:
                    break;
                // Any other type fails here, before the options list is consulted.
                default:
                    throw new UnsupportedOperationException("The requested command " + fareCommand + " is not supported for TLA");
            }
        }
        // The same fare command value that passed the check is used to look up the cryptic
        // command.
        return getCommandsAndOptionsGL().getCrypticFaringCommand(fareCommand);
    }

    /**
     * Returns the Commands and Options GL.
     * 
     * @return the Commands and Options GL
     */
    private FareCommandsGlobalListInterface getCommandsAndOptionsGL()
    {
        return m_FareCommands.getCommandsAndOptionsGL();
    }

    /**
     * Returns the fare command for TLX.
     * 
     * @return the fare command for TLX
     */
    private int getFareCommand()
    {
        return m_FareCommands.getFareCommand();
    }
}
