/*
 * Adds a frequent flyer award redemption to a PNR during a ticket change. From the request's own
 * account number, company code and tier level it builds one main redemption entry. From each
 * PnrAwardAccount it builds a further entry tied to that account's segment. Both go, with the
 * non-infant traveller tattoos and the first traveller's name, to the frequent flyer services'
 * manageRedemptionRequest, and the result is packed into the response. The setters must be called
 * before execute; without a non-infant traveller list, execute returns null.
 */
package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.jcp.objectmodel.common.SegmentInformation;
import com.dalrotia.jcp.objectmodel.traveller.customers.CustomerName;
import com.dalrotia.jcp.objectmodel.traveller.loyalty.LoyaltyCard;
import com.dalrotia.jcp.objectmodel.traveller.loyalty.RedemptionRequestInformation;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.response.TicketChangerFrequentFlyerAddRedemptionResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrAwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.profileservices.IFrequentFlyerServices;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
    <p>Request to send redeem Frequent flyer awards for Ticket Change
 */
public class TicketChangerFrequentFlyerAddRedemptionRequest extends Request
{

    private static final long serialVersionUID = -4208974959208333098L;
    /** Frequent Flyer Award Account number */
    private String m_awardAccountNumber;

    /** Frequent Flyer Award Account Company code**/
    private String m_awardAccountCompanyCode;

    /**  Non Infant Traveller List */
    private List<Traveller> m_nonInfantTravellerList;

    /** RecordLocator String */
    private String m_recordLocator;

    /** New  Itinerary List for Frequent Flyer Redemption */
    private Itinerary m_newItinerary;

    /** Generic frequent flyer info.*/
    private List<PnrAwardAccount> m_listPnrAwardAccount;

    /**Tier Level on the Travellers Account  */
    private String m_tierLevel;

    /**
     * Looked up on the first execute and kept afterwards. If setFrequentFlyerServices places an
     * implementation beforehand, that one is used instead of the lookup.
     */
    private IFrequentFlyerServices m_ffServices;
    
    /**
     * @see com.dalrotia.ocg.standard.business.fare.request.Request#execute(com.dalrotia.ocg.standard.business.fare.FareContext)
     */
    @Override
    public Response execute( FareContext p_fareContext ) throws FareTechnicalException,
            FareFunctionalException, CommandException
    {
        if ( m_ffServices == null )
        {
            m_ffServices = ObjectFactoryService
                    .instance( IFrequentFlyerServices.class );
        }

        boolean ssrFQTRRefreshed = false;
        TicketChangerFrequentFlyerAddRedemptionResponse l_response = null;

        // The services call and the response both depend on this list; when it is null no call is
        // made and execute returns null.
        if ( null != m_nonInfantTravellerList )
        {   
            List<RedemptionRequestInformation> listRedemptionRequest = new ArrayList<RedemptionRequestInformation>();
                                
            // A null account list is allowed and yields an empty per-account array, so only the
            // main entry below is sent.
            if(m_listPnrAwardAccount != null)
            {               
                Iterator<PnrAwardAccount> listPnrAwardAccountIterator = m_listPnrAwardAccount.iterator();
                while (listPnrAwardAccountIterator.hasNext())
                {
                    PnrAwardAccount pnrAwardAccount = listPnrAwardAccountIterator.next();
                
                    // One entry per award account: the account number goes in as description, the
                    // company code as airline, the tier level name as tier level, and the frequent
                    // flyer element tattoo as id. The account's tier level must be non-null, since
                    // its name is read directly.
                    RedemptionRequestInformation redRequest = new RedemptionRequestInformation();
                    redRequest.setDescription( pnrAwardAccount.getAwardAccount().getAccountNumber() );
                    redRequest.setAirlineCode( pnrAwardAccount.getAwardAccount().getAccountCompanyCode() );
                    redRequest.setTierLevel( pnrAwardAccount.getAwardAccount().getTierLevel().getName() );
                    redRequest.setId( pnrAwardAccount.getFrequentFlyerElementTattoo() );
                    
                    Segment seg = pnrAwardAccount.getSegment();
                    SegmentInformation segInfo = new SegmentInformation();
                    segInfo.setAirlineCode( seg.getAirline() );
                    segInfo.setListSegmentIds( new String[]{seg.getTattooNumber()} );
                    // A null flown flag on the segment is treated as not flown.
                    if ( seg.isFlown() != null )
                    {
                        segInfo.setFlown( seg.isFlown().booleanValue() );
                    }
                    else
                    {
                        segInfo.setFlown( false );
                    }
                    // Each entry refers to exactly one segment, the account's own, identified by
                    // its tattoo number in a one-element array.
                    redRequest.setListSegmentIds( new SegmentInformation[]{segInfo} );
                    listRedemptionRequest.add( redRequest );
                }
            }
                            

            // Passenger tattoo numbers become strings in list order; travellers with tattoos 2 and
            // 3 give {"2", "3"}.
            String[] l_travellerTattooArray = new String[m_nonInfantTravellerList.size()];
            int tattooIndex = 0;
            for ( Traveller traveller : m_nonInfantTravellerList )
            {
                l_travellerTattooArray[tattooIndex] = Integer.toString( traveller
                        .getPassengerTatooReferenceNumber() );
                tattooIndex++;
            }

            LoyaltyCard l_loyaltyCardRedemption = new LoyaltyCard();
            l_loyaltyCardRedemption.setTierLevel( m_tierLevel );
            l_loyaltyCardRedemption.setCompanyCode( m_awardAccountCompanyCode );
            l_loyaltyCardRedemption.setCardNumber( m_awardAccountNumber );

            CustomerName l_customerName = new CustomerName();
            // The first non-infant traveller's name stands for the whole redemption, so the list
            // must hold at least one traveller; get(0) on an empty list throws
            // IndexOutOfBoundsException.
            l_customerName.setFirstName( m_nonInfantTravellerList.get( 0 ).getFirstName() );
            l_customerName.setLastName( m_nonInfantTravellerList.get( 0 ).getLastName() );

            // The main entry uses the request's own account fields, not those of any
            // PnrAwardAccount, and carries no segments or id.
            RedemptionRequestInformation redRequest = new RedemptionRequestInformation();
            redRequest.setAirlineCode( m_awardAccountCompanyCode );
            redRequest.setTierLevel( m_tierLevel );
            redRequest.setDescription( m_awardAccountNumber );
                      
            // The per-account entries go as an array sized to the list, so with three award
            // accounts the services receive three entries beside the main one. The context's error
            // list is passed in, and the check below reads it afterwards.
            ssrFQTRRefreshed = m_ffServices.manageRedemptionRequest( redRequest, l_customerName , 
                    l_travellerTattooArray,
                    p_fareContext.getVerbHandler(), 
                    p_fareContext.getSiteContext(), 
                    p_fareContext.getErrorList(), 
                    m_recordLocator, listRedemptionRequest.toArray(
                            new RedemptionRequestInformation[listRedemptionRequest.size()]) );

            // Whether tier-level consistency is checked comes from the site context, and the
            // answer is only handed on to the response.
            boolean checkedTierLevel = m_ffServices.isTierLevelConsistancyChecked( p_fareContext.getSiteContext() );

            if ( l_response == null )
            {
                // The response also receives the fare context, the stored itinerary and the
                // account list; execute uses the itinerary only here.
                l_response = new TicketChangerFrequentFlyerAddRedemptionResponse( ssrFQTRRefreshed,
                    checkedTierLevel, m_tierLevel, m_awardAccountNumber, m_awardAccountCompanyCode, m_newItinerary, 
                    m_listPnrAwardAccount, m_recordLocator, p_fareContext );
            }

            // Error 1332 is non-blocking: it is logged and removed so it is not sent to the client.
            if(p_fareContext.getErrorList() != null && p_fareContext.getErrorList().getError(1332) != null)
            {   
                // The log line names the account number, record locator and company code, so the
                // dropped error can still be traced.
                FunctionalLogger.log( this,
                        6,
                        "Faring",
                        -1,
                        "Error creating Frequent Flyer Redemption. This error is non-blocking for the flow. Details- FF Num: " + 
                        m_awardAccountNumber+ ", REC_LOC: "+m_recordLocator+", Award Company Code: "+m_awardAccountCompanyCode );
                
                // Removal happens after the response is built, so the error is still in the list
                // while the response is being created.
                p_fareContext.getErrorList().remove( 1332);
            }                

        }
        return l_response;
    }

    /**
     * Tha mutator 
     * @param awardAccountNumber the awardAccountNumber to set
     */
    public void setAwardAccountNumber( String awardAccountNumber )
    {
        m_awardAccountNumber = awardAccountNumber;
    }
    
    
    /**
     * Tha mutator 
     * @param awardAccountCompanyCode the awardAccountCompanyCode to set
     */
    public void setAwardAccountCompanyCode( String awardAccountCompanyCode )
    {
        m_awardAccountCompanyCode = awardAccountCompanyCode;
    }
    

    /**
     * @param nonInfantTravellerList set to {@link #m_nonInfantTravellerList}
     */
    public void setNonInfantTravellerList( List<Traveller> nonInfantTravellerList )
    {
        m_nonInfantTravellerList = nonInfantTravellerList;
    }
    
    /**
     * @param recordLocator the recordLocator to set
     */
    public void setRecordLocator( String recordLocator )
    {
        m_recordLocator = recordLocator;
    }

    /**
     * @param listPnrAwardAccount set to {@link #m_listPnrAwardAccount}
     */
    public void setListPnrAwardAccount( List<PnrAwardAccount> listPnrAwardAccount )
    {
        m_listPnrAwardAccount = listPnrAwardAccount;
    }
    
    /**
     * @param tierLevel the tierLevel to set
     */
    public void setTierLevel( CodeDescriptor tierLevel )
    {
        // A null descriptor leaves any earlier tier level unchanged instead of clearing it; only
        // the descriptor's name is kept.
        if(tierLevel != null)
        {
            m_tierLevel = tierLevel.getName();
        }
    }
    
    
    
    /**
     * Tha mutator 
     * @param newItinerary the newItinerary to set
     */
    public void setNewItinerary( Itinerary newItinerary )
    {
        m_newItinerary = newItinerary;
    }

    
    /**
     * @param ffServices the frequent flyer services to set
     */
    void setFrequentFlyerServices( IFrequentFlyerServices ffServices )
    {
        // Package-private, so only code in this package can swap the services; execute then skips
        // the lookup.
        m_ffServices = ffServices;

    }

}
