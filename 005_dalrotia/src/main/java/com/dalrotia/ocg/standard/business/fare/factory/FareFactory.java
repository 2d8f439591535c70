package com.dalrotia.ocg.standard.business.fare.factory;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.command.discount.CheckSaturneFareDiscountApplication;
import com.dalrotia.ocg.standard.business.fare.command.name.AbonneCreateName;
import com.dalrotia.ocg.standard.business.fare.command.name.BilletPrimeCreateName;
import com.dalrotia.ocg.standard.business.fare.command.name.StandardCreateName;
import com.dalrotia.ocg.standard.business.fare.command.officesetup.PriceSchemeReferenceOverrideImpl;
import com.dalrotia.ocg.standard.business.fare.command.officesetup.PriceSchemeReferenceOverrideInterface;
import com.dalrotia.ocg.standard.business.fare.command.sell.BundleLongSellItinerary;
import com.dalrotia.ocg.standard.business.fare.command.sell.InsertBundleLongSellItinerary;
import com.dalrotia.ocg.standard.business.fare.command.sell.SellItineraryInterface;
import com.dalrotia.ocg.standard.business.fare.init.TravellerGroupAbonneInitImpl;
import com.dalrotia.ocg.standard.business.fare.init.TravellerGroupBilletPrimeInitImpl;
import com.dalrotia.ocg.standard.business.fare.unusedticket.init.TravellerGroupUnusedTicketInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.TravellerGroupInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Per-request factory. The abonne and billet prime indicators are worked out once in the
 * constructor, and the creation methods below rely on them.
 */
public class FareFactory {
	
	private static Logger s_logger = LoggerFactory.getLogger(FareFactory.class);
	
	protected DataMap m_request;
	protected FareContext m_fareContext;
	
	/** Means that the site is an Abonne Site */
	public boolean m_abonneIndicator = false;
	public boolean m_billetPrimeIndicator = false;
	    
    public FareFactory(DataMap request, FareContext fareContext) {		
		m_fareContext = fareContext;
		m_request = request;
		
		// fareContext must not be null: its site context and settings are read straight away.
		SiteContext siteContext = fareContext.getSiteContext();
		// An ATC unused-ticket flow forces the abonne indicator off here. getTravellerGroupInit
		// applies the same check, so the two agree.
		m_abonneIndicator = (fareContext.settings().isUnusedTicketWithATC() == false && isAbonneProcess(request, siteContext));
		m_billetPrimeIndicator = isBilletPrimeSite(siteContext);
    }    
    
    public static InitInterface getTravellerGroupInit(DataMap fareRequest, FareContext fareContext) {
    	InitInterface travellerGroupInitImpl;
    	
		boolean isATCUnusedTicket = fareContext.settings().isUnusedTicketWithATC();
		boolean abonneIndicator = (isATCUnusedTicket == false && isAbonneProcess(fareRequest, fareContext.getSiteContext()));
		boolean billetPrimeIndicator = isBilletPrimeSite(fareContext.getSiteContext());
		boolean isATCUpgradeFlow = fareContext.settings().isATCUpgradeFlow();
		// Order sets priority. Abonne wins over billet prime, which wins over the ATC
		// unused-ticket or upgrade flows, and the standard init is the fallback. A site matching
		// several conditions gets only the first.
		if (abonneIndicator) {
     	    travellerGroupInitImpl = new TravellerGroupAbonneInitImpl(fareRequest);			
   		} else if (billetPrimeIndicator) {   	  
   		    travellerGroupInitImpl = new TravellerGroupBilletPrimeInitImpl(fareRequest); 
		} else if (isATCUnusedTicket || isATCUpgradeFlow) {
			travellerGroupInitImpl = new TravellerGroupUnusedTicketInitImpl(fareRequest);
		} else {
		    travellerGroupInitImpl = new TravellerGroupInitImpl(fareRequest);
		}
		
		return travellerGroupInitImpl;
    }
    
    /**
    * Creates new traveller group.
    *
    * @param fareRequest the data map request
    * @throws FareBaseException throws an exception in case of error
    * @return the new traveller group
    */
    public static TravellerGroup createTravellerGroup(DataMap fareRequest, FareContext fareContext)
	    throws FareBaseException {

    	s_logger.info("createTravellerGroup()"); 
    	
    	InitInterface travellerGroupInitImpl = getTravellerGroupInit(fareRequest, fareContext);
	    
		TravellerGroup newTravellerGroup = new TravellerGroup();
	
		// The group is filled by the chosen init strategy. Any FareBaseException from init is
		// passed on to the caller.
		newTravellerGroup.init(travellerGroupInitImpl, fareContext);
	
		return newTravellerGroup;
    }
    
	public CommandInterface newCreateName() 
	{
		CommandInterface createNameCommand = null;
		
		// Same priority as getTravellerGroupInit: abonne first, then billet prime, then standard.
		if(m_abonneIndicator)
		{
			createNameCommand = AbonneCreateName.getInstanceOf() ;			   		
		}
		else if (m_billetPrimeIndicator)
		{
			createNameCommand = BilletPrimeCreateName.getInstanceOf() ;
		}
		else
		{
			createNameCommand = StandardCreateName.getInstanceOf();		
		}
		
		return createNameCommand;
	}

	public SellItineraryInterface newSellItinerary(boolean internationalMode,
    		int numberOfSeats)
	{
		return new BundleLongSellItinerary(internationalMode, numberOfSeats);
	}
	
	public SellItineraryInterface newInsertSellItinerary(boolean internationalMode,
    		int numberOfSeats)
	{
		return new InsertBundleLongSellItinerary(internationalMode, numberOfSeats);
	}
			
    public CheckSaturneFareDiscountApplication newCheckSaturneFD() {
        return new CheckSaturneFareDiscountApplication();
    }
    
    /**
     * This method calculate if the site is abonneSite with the following criteria :<br>
     * if the site is an Abonne Site and companyType is CORPORATION then if the client
     * is an abonne ( i.e if there's a discount card in the request) return true<br>
     * else if site is abonne with any other company type then return true;
     * @param siteContext
     * @return true if the process is for an abonne site
     */
    public static boolean isAbonneProcess (DataMap request, SiteContext siteContext){
        boolean isAbonne = false;
        // When the site flag is off, the result is false whatever the request holds.
        boolean siteAbonne = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_BOOL_ABONNES_SITE"); //$NON-NLS-1$
        if ( siteAbonne) {
            String companyType = FareDatabaseHandler.getStringParameter (siteContext, "SITE_PL_COMPANY_TYPE"); //$NON-NLS-1$
            // The match ignores case. A missing company type fails it and falls to the else
            // branch, so that site counts as abonne.
            if ( "CORPORATION".equalsIgnoreCase(companyType)){ 
                DataMap traveller = null;
                DataList listTraveller;
                // On a CORPORATION site, a null request or one without LIST_DISCOUNT_CARD gives
                // false. The card list alone is not enough: some traveller must also carry
                // DISCOUNT_CARD_INDEX.
                boolean hasListDiscountCard = request!=null && request.isThere("LIST_DISCOUNT_CARD");
                if (hasListDiscountCard) {
                    // When LIST_DISCOUNT_CARD is present, LIST_TRAVELLER is read without a
                    // presence check, so the request must contain it.
                    listTraveller = request.getDataList("LIST_TRAVELLER");
                    for(int indexTraveller=0;indexTraveller<listTraveller.size();indexTraveller++)
                    {
                        traveller = listTraveller.getDataMapAt(indexTraveller);
                        if (traveller.isThere("DISCOUNT_CARD_INDEX"))
                        {
                            isAbonne = true;
                            break;
                        }
                    }
                }
            }else {
                isAbonne = true;
            }
        }       
        return isAbonne;
    }
    
    /**
     * This method calculates if the site is a BilletPrime Site
     * @param siteContext
     * @return true if the process is for a billet prime site 
     */
    public static boolean isBilletPrimeSite(SiteContext siteContext) {
        boolean isBilletPrimeSite = false;
        String billetPrime = FareDatabaseHandler.getStringParameter(siteContext, "SITE_FREQ_CARD_SITE_TYPE");
        // A missing parameter gives false. The value is matched ignoring case, so "billet_prime"
        // also qualifies.
        if (billetPrime != null && billetPrime.equalsIgnoreCase("BILLET_PRIME"))
            isBilletPrimeSite = true;
        
        return isBilletPrimeSite;
    }
    
    /**
     * return the Abonne indicator
     * @return Abonne indicator
     */
    public boolean getAbonneIndicator(){
        return m_abonneIndicator;
    }
    
    /**
     * Creates an object managing Price Scheme Reference Override and return it.
     *
     * @return the object managing Price Scheme Reference Override creation
     */
    public PriceSchemeReferenceOverrideInterface newPriceSchemeReferenceOverride() {
        return PriceSchemeReferenceOverrideImpl.getInstanceOf();
    }
}
