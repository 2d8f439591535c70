/*
 * Holds an airline code and a card number and, on execute, passes itself and the fare context's
 * verb handler to a subscriber creation command built by the context's command factory, returning
 * its response. Apart from the two values that are set, every interface getter returns a fixed
 * answer.
 */
package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateSubscriberCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateSubscriberRequestInterface;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.util.log.Log;

public class CreateSubscriberRequest extends Request implements CreateSubscriberRequestInterface
{
    @Override
    public Response execute(FareContext fareContext) throws CommandException
    {
        Log.info(this, "execute()");
        CreateSubscriberCommand createSubscriberCommand = fareContext.getFareCommandFactory().newCreateSubscriberCommand();
        return createSubscriberCommand.execute(this, fareContext.getVerbHandler());
    }

    @Override
    public String getAirline()
    {
        return m_airlineCode;
    }

    @Override
    public String getCardNumber()
    {
        return m_cardNumber;
    }

    public void setAirline(String airlineCode)
    {
    	m_airlineCode = airlineCode;
    }

    public void setCardNumber(String cardNumber)
    {
    	m_cardNumber = cardNumber;
    }

    /**
     * Fixed at 1 for every instance; no setter changes it.
     */
    @Override
    public int getServiceCode()
    {
    	return 1;
    }

	/**
	 * Description and passenger association are always null for this request.
	 */
	@Override
    public String getDescription()
    {
    	return null ;
    }

	@Override
    public String getPassengerAssociation()
    {
        return null;
    }

    /**
     * Both fields stay null until their setters run; execute does not check them before handing
     * the request to the command.
     */
    protected String m_airlineCode;
    protected String m_cardNumber;

    public String getCrypticCommand()
    {
        return null;
    }

    public void setCrypticCommand(String crypticCommand)
    {
    }
}
