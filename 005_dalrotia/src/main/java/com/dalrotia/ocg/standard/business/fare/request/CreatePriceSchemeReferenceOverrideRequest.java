/*
 * Holds a PSR number and, on execute, hands itself and the fare context's verb handler to the
 * price scheme reference override command that the context's command factory builds, returning
 * that command's response unchanged. The base type comes from AbstractFareDiscountRequest, so this
 * request sits with the other fare discount requests.
 */
package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.fare.CreatePriceSchemeReferenceOverrideCommandImpl;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceSchemeReferenceOverrideRequestInterface;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.util.log.Log;

public class CreatePriceSchemeReferenceOverrideRequest extends AbstractFareDiscountRequest
    implements PriceSchemeReferenceOverrideRequestInterface
{
    /**
     * Stays null until setPsrNumber is called; nothing here checks it, so execute sends whatever
     * value was last set.
     */
    private String m_psrNumber;
    @Override
    public String getPsrNumber()
    {
        return m_psrNumber;
    }
    @Override
    public void setPsrNumber(String psrNumber) 
    {
        m_psrNumber = psrNumber;
    }            

    @Override
    public Response execute(FareContext fareContext) 
        throws CommandException, FareTechnicalException, FareFunctionalException
    {
    	Log.info(this, "execute()");
        // A new command is taken from the factory on each execute call rather than kept in a
        // field.
        CreatePriceSchemeReferenceOverrideCommandImpl createPriceSchemeReferenceOverrideTransactionCommand =  
            fareContext.getFareCommandFactory().newCreatePriceSchemeReferenceOverrideTransactionCommand();
        return createPriceSchemeReferenceOverrideTransactionCommand.execute(this,fareContext.getVerbHandler());
    }
    
    
}
