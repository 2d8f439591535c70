package com.dalrotia.ocg.standard.business.farecommon.extern.request;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.TicketReferenceCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.TicketReferenceRequest;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;

/**
 * Request for a ticket reference, identified by ticket and company number. It is executed through
 * the fare command factory and rendered by toString as a command line.
 */
public class CommonTicketReferenceRequestImpl
    extends Request
    implements TicketReferenceRequest
{
    protected String m_ticketNumber;

    protected String m_companyNumber;

    protected String m_passengerType;

    protected String m_passengerReferenceTatoo;

    /**
     * Instantiates a new common ticket reference request impl.
     */
    protected CommonTicketReferenceRequestImpl()
    {
    }

    /**
     * Instantiates a new common ticket reference request impl.
     * 
     * @param ticketNumber the ticket number
     * @param companyNumber the company number
     */
    public CommonTicketReferenceRequestImpl( String ticketNumber,
                                             String companyNumber )
    {
        // Only ticket and company numbers are set here. Passenger type and tattoo stay null until
        // their setters are called, and toString then leaves them out.
        m_ticketNumber = ticketNumber;
        m_companyNumber = companyNumber;
    }

    /**
     * Execute request.
     * 
     * @param fareContext the fare context
     * @return the response
     * @throws FareTechnicalException the fare technical exception
     * @throws FareFunctionalException the fare functional exception
     * @throws CommandException the command exception
     */
    @Override
    public Response execute( FareContext fareContext )
        throws FareTechnicalException,
            FareFunctionalException,
            CommandException
    {

        // A new command is taken from the factory on each call. It receives this request and the
        // context's verb handler.
        TicketReferenceCommand command = fareContext.getFareCommandFactory().newTicketReferenceCommand();
        return command.execute( this, fareContext.getVerbHandler() );
    }

    /**
     * Gets the company number.
     * 
     * @return the company number
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.TicketReferenceRequest#getCompanyNumber()
     */
    public String getCompanyNumber()
    {
        return m_companyNumber;
    }

    /**
     * Gets the passenger reference tatoo.
     * 
     * @return the passenger reference tatoo
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.TicketReferenceRequest#getPassengerReferenceTatoo()
     */
    public String getPassengerReferenceTatoo()
    {
        return m_passengerReferenceTatoo;
    }

    /**
     * Gets the passenger type.
     * 
     * @return the passenger type
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.TicketReferenceRequest#getPassengerType()
     */
    public String getPassengerType()
    {
        return m_passengerType;
    }

    /**
     * Gets the ticket number.
     * 
     * @return the ticket number
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.TicketReferenceRequest#getTicketNumber()
     */
    public String getTicketNumber()
    {
        return m_ticketNumber;
    }

    /**
     * Sets the passenger type.
     * 
     * @param paxType the new passenger type
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.TicketReferenceRequest#setPassengerType(java.lang.String)
     */
    public void setPassengerType( String paxType )
    {
        m_passengerType = paxType;
    }

    /**
     * Sets the passenger reference tatoo.
     * @param passengerReferenceTatoo the new passenger reference tatoo
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.TicketReferenceRequest#setPasssengerReferenceTatoo(java.lang.String)
     */
    public void setPasssengerReferenceTatoo( String passengerReferenceTatoo )
    {
        m_passengerReferenceTatoo = passengerReferenceTatoo;
    }

    /**
     * To string.
     * 
     * @return the string
     */
    @Override
    public String toString()
    {
        // Each part is appended only when non-null. Example: type "X", company "123", ticket
        // "456", tattoo "2" gives "FHE X 123-456/P2". With all fields null the result is just "FHE
        // ".
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append( "FHE " );
        if ( m_passengerType != null )
        {
            strBuffer.append( m_passengerType );
            strBuffer.append( " " );
        }
        if ( m_companyNumber != null )
        {
            strBuffer.append( m_companyNumber );
        }

        // The "-" goes with the ticket number, not the company number. A null company with a
        // ticket "456" gives "FHE -456".
        if ( m_ticketNumber != null )
        {
            strBuffer.append( "-" );
            strBuffer.append( m_ticketNumber );
        }

        if ( m_passengerReferenceTatoo != null )
        {
            strBuffer.append( "/P" );
            strBuffer.append( m_passengerReferenceTatoo );
        }

        return strBuffer.toString();
    }

}
