package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.response.FrequentFlyerUpgradeAndSellResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.profileservices.IFrequentFlyerServices;

/**
	Request to create a Frequent Flyer Upgrade and Sell.
 */

public class FrequentFlyerUpgradeAndSellRequest extends Request
{

	private static final long serialVersionUID = 1L;
	/** Tattoos of the segments to upgrade */
	String[] m_listSegmentsToUpgradeTattoos = null;

	/** List of names for the SSR FFUS\Q command */
	String[][] m_firstNamesLastNamesTattoos = null;

	/** List of classes to upgrade to */
	String[] m_listUpgradeClasses = null;

	/** Award code has to be provided if the redemption is going to be done */
	String m_travAwardCode = null;

	/** Promo Code has to be provided if the redemption is going to be done */
	String m_travPromoCode = null;

	/** Frequent Flyer number */
	String m_frequentFlyerNumber = null;

	/** Frequent Flyer company */
	String m_frequentFlyerAirline = null;

	/** Current Record Locator for Redemption Creation */
	String m_currentRecordLocator = null;

	/** Flag indicating if post process of the retrieve has to be done or not */
	boolean m_proceedPostProcessRetrieve = false;
	
	/**
	    Set the Frequent Flyer number needed for Frequent Flyer upgrade.
	    @param p_frequentFlyerNumber Frequent Flyer number.
	**/
	public void setFrequentFlyerNumber(String p_frequentFlyerNumber)
	{
		m_frequentFlyerNumber = p_frequentFlyerNumber;
	}

	/**
	    Set the Frequent Flyer company needed for Frequent Flyer upgrade.
	    @param p_frequentFlyerAirline Frequent Flyer company.
	**/
	public void setFrequentFlyerAirline(String p_frequentFlyerAirline)
	{
		m_frequentFlyerAirline = p_frequentFlyerAirline;
	}

	/**
	    Returns the tattoos of the segments to upgrade.
	    @return List of segment tattoos.
	**/
	public String[] getListSegmentsToUpgradeTattoos()
	{
		return m_listSegmentsToUpgradeTattoos;
	}

	/**
	    Set the tattoos of the segments to sell and upgrade.
	    @param p_listSegmentsToUpgradeTattoos List of segment tattoos.
	**/
	public void setListSegmentsToUpgradeTattoos(String[] p_listSegmentsToUpgradeTattoos)
	{
		// Only the array reference is stored, so later changes the caller makes to the array are
		// seen by execute.
		m_listSegmentsToUpgradeTattoos = p_listSegmentsToUpgradeTattoos;
	}

	/**
	    Set the travellers, needed to sell and upgrade tickets.
	    @param p_listUpgradeTatoos List of names for the SSR FFUS\Q command.
	**/
	public void setFirstNamesLastNamesTattoos(String[][] p_listUpgradeTatoos)
	{
		// Only the reference is stored. execute reads rows 0, 1 and 2 of this array.
		m_firstNamesLastNamesTattoos = p_listUpgradeTatoos;
	}

	/**
	    Set the classes, needed to sell and upgrade tickets.
	    @param p_listUpgradeClasses Classes to upgrade to.
	**/
	public void setListUpgradeClasses(String[] p_listUpgradeClasses)
	{
		m_listUpgradeClasses = p_listUpgradeClasses;
	}

	/**
	    Set the Award code this must be provided if the redemption is going to be done.
	    @param p_travAwardCode Award code.
	**/
	public void setTravAwardCode(String p_travAwardCode)
	{
		m_travAwardCode = p_travAwardCode;
	}

	/**
	    Set the Promo code this must be provided if the redemption is going to be done.
	    @param p_travPromoCode Promo code.
	**/
	public void setTravPromoCode(String p_travPromoCode)
	{
		m_travPromoCode = p_travPromoCode;
	}

    /**
     * Sets tha value of m_currentRecordLocator parameter.
     * @param p_currentRecordLocator
     */
    public void setRecordLocator(String p_currentRecordLocator)
    {
        m_currentRecordLocator = p_currentRecordLocator;
    }
    
    /**
     * If equals true indicates that a post process will be needed if a retrieve has to be done
     * @param p_proceedPostProcessRetrieve
     */
    public void setProceedPostProcessRetrieve(boolean p_proceedPostProcessRetrieve)
    {
        // Defaults to false when this setter is never called.
        m_proceedPostProcessRetrieve = p_proceedPostProcessRetrieve;
    }
    
	/**
	    Executes the Frequent Flyer upgrade and sell process.
	    @param p_fareContext Fare context
	    @return Request's response.
	**/
	@Override
	public Response execute(FareContext p_fareContext)
	    throws FareTechnicalException, FareFunctionalException, CommandException
	{
        // The service is looked up again on every call and is not cached on the request.
        IFrequentFlyerServices ffCreation = ObjectFactoryService.instance(
                IFrequentFlyerServices.class);
        // Rows of m_firstNamesLastNamesTattoos are passed in the order 1, 0, 2, not in stored
        // order. The array needs at least three rows: a null array throws NullPointerException and
        // fewer rows throw ArrayIndexOutOfBoundsException. m_frequentFlyerNumber and
        // m_frequentFlyerAirline go in between row 0 and row 2.
        IFrequentFlyerServices.IFrequentFlyerCreationFQTU l_ffuResult = ffCreation.createFQTU(m_firstNamesLastNamesTattoos[1],
            m_firstNamesLastNamesTattoos[0],
            m_frequentFlyerNumber,
            m_frequentFlyerAirline,
            m_firstNamesLastNamesTattoos[2],
            m_listSegmentsToUpgradeTattoos,
            m_listUpgradeClasses,
            p_fareContext.getVerbHandler(), 
            p_fareContext.getSiteContext(), 
            p_fareContext.getErrorList(), 
			m_travAwardCode,
            m_travPromoCode,
            m_currentRecordLocator,
            m_proceedPostProcessRetrieve);
        
        // The context's error list is passed both to createFQTU and to the response.
        return new FrequentFlyerUpgradeAndSellResponse(l_ffuResult, p_fareContext.getErrorList());
	}
}
