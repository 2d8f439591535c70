package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateBilletPrimeFareDiscountCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateBilletPrimeFareDiscountRequestInterface;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.util.log.Log;

/**
 * Carries the airline, card number and passenger association for a billet prime discount. Each
 * stays null until its setter is called.
 */
public class CreateBilletPrimeFareDiscountRequest extends Request implements CreateBilletPrimeFareDiscountRequestInterface
{

    protected String m_airlineCode; 
    protected String m_cardNumber;
    protected String m_passengerAssociation;
    
    /**
     * Execute the command
     * @param fareContext	: context
     */
    @Override
    public Response execute(FareContext fareContext) throws CommandException
    {
        Log.info(this,"execute()");

		// Get command from context
		CreateBilletPrimeFareDiscountCommand command = fareContext.getFareCommandFactory().newCreateBilletPrimeFareDiscountCommand();
		
		// Execute the command to get the response
        // The command is built by the fare command factory and receives this request, so it reads
        // the three values through the getters.
        return command.execute(this, fareContext.getVerbHandler());
    }
    
    /** 
     * Does nothing
     */
    public void setCrypticCommand(String sCrypticCommand)
    {
    }

    /** 
     * @return null
     */
    public String getCrypticCommand()
    {
        // A cryptic command is never kept: setCrypticCommand discards its argument and this getter
        // always returns null.
        return null;
    }

    /**
     * See interface
     */    
    @Override
    public String getAirline()
    {
        return m_airlineCode;
    }

    /**
     * See interface
     */    
    @Override
    public String getCardNumber()
    {
        return m_cardNumber;
    }

    /**
     * @param code
     */
    public void setAirline(String code)
    {
        m_airlineCode = code;
    }

    /**
     * @param cardNumber
     */
    public void setCardNumber(String cardNumber)
    {
        m_cardNumber = cardNumber;
    }
    
    /**
     * See interface
     */    
    @Override
    public String getPassengerAssociation()
    {
        return m_passengerAssociation;
    }
    
    /**
     * @param passengerAssociation
     */
    public void setPassengerAssociation(String passengerAssociation)
    {
        m_passengerAssociation = passengerAssociation;
    }    
}
