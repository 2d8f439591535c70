package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountRequest;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.util.log.Log;

import java.util.List;

/**
 * Base fare discount request returning null for every field by default.
 */
public abstract class AbstractFareDiscountRequest extends Request implements FareDiscountRequest
{
    /**
     * Subclasses override only the fields they supply; every other field reports null or zero.
     */
    @Override
    public String getDescription()
    {
        return null;
    }

    @Override
    public int getNumberOfSegmentAssociations()
    {
        // With zero associations, no index is valid. getSegmentAssociationAt does no bounds check
        // and returns null for any index.
        return 0;
    }

    @Override
    public String getSegmentAssociationAt(int idx)
    {
        return null;
    }
    
    @Override
    public List getPassengerAssociation()
    {
        // Returns null, not an empty list, so callers must check for null before iterating.
        // CreateFareDiscountRequest overrides this with a list that is never null.
        return null;
    }

	/**
	 * Return a null value
	 * @return null
	 */
	@Override
	public String getResidentCardNumber() {
		
		return null;
	}

	/**
	 * Return a null value
	 * @return null
	 */
	@Override
	public String getPaxCategory() {
		return null;
	}

	/**
	 * Return a null value
	 * @return null
	 */
	@Override
	public String getResidentZipCode()
	{
	    
		return null;
	}
	
	/**
	 * Return a null value
	 * @return null
	 */
	@Override
	public String getResidentCertNumber()
	{
	    
		return null;
	}
	
	/**
	 * Return a null value
	 * @return null
	 */
	@Override
	public String getIDCardNumber() {
		
		return null;
	}

	/**
	 * Return a null value
	 * @return null
	 */
	@Override
	public String getAreaCode() {
		
		return null;
	}
	
	/**
	 * Return a null value
	 * @return null
	 */
	@Override
	public String getCertNumber() {
		
		return null;
	}
	
	/**
	 * Return a null value
	 * @return null
	 */
	@Override
	public String getDiscountCode() {

		return null;
	
	}
	
	/**
	 * Return a null value
	 * @return null
	 */
	@Override
	public String getSegmentAssociation() {
		return null;
	}
	
	/**
	 * Return a null value
	 * @return null
	 */
	@Override
	public String getDiscountName() {
		return null;
	}
	
	/**
	 * Return a null value
	 * @return null
	 */
	@Override
	public String getTravellerType() {
		return null;
	}
	
	/**
	 * Return a null value
	 * @return null
	 */
	@Override
	public String getBirthDate() {
		return null;
	}
	
	/**
	 * Return a null value
	 * @return null
	 */
	@Override
	public String getBirthDateDDMMYYYY() {
		return null;
	}
	
	/**
	 * Return a null value
	 * @return null
	 */
	@Override
	public String getCustomerCompanyId() {
		return null;
	}
	
	/**
	 * Return a null value
	 * @return null
	 */
	@Override
	public String getCustomerCardNumber() {
		return null;
	}

	/**
	 * Main function to create FareDiscount. Embedded {@link FareDiscountCommand#execute} call 
	 *
	 * @param  fareContext	: context
	 * @return the fare discount response
	 */
	@Override
	public Response execute(FareContext fareContext) throws CommandException,
	FareTechnicalException, FareFunctionalException
	{
	    // The command receives this request itself, so what is sent is whatever the getters above,
	    // or a subclass's overrides, return.
	    Log.info(this,"execute()");

		// Get command from context
		FareDiscountCommand command = fareContext.getFareCommandFactory().newFareDiscountCommand();
		
		// Execute the command to get the response
		return command.execute(this, fareContext.getVerbHandler());
		
	}
	
}
