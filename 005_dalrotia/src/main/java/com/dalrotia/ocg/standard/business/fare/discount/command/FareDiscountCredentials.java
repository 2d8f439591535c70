/*
 * Runs fare discount commands for the travellers of a trip list, based on each traveller's
 * discount credentials. process first decides, once per call, whether segment tattoo numbers are
 * passed on (site parameter on and not a fare-notes flow) and whether a group-level infant
 * discount is already requested. For each traveller it may send one generic fare discount request
 * for the group per CHD or INF type. It then builds a familia numerosa or resident request for
 * each credentials entry and executes it through the command factory and verb handler. Command
 * failures are turned into fare discount or backend exceptions that carry an event log item.
 */
package com.dalrotia.ocg.standard.business.fare.discount.command;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountRequest;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareDiscountException;
import com.dalrotia.ocg.standard.business.fare.command.discount.DiscountInterface;
import com.dalrotia.ocg.standard.business.fare.discount.request.FamiliaNumerosaFareDiscountRequestImpl;
import com.dalrotia.ocg.standard.business.fare.discount.request.ResidentFareDiscountRequestImpl;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupFareDiscountRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.CreateFareDiscountRequest;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FamiliaNumerosaDiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.ResidentDiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDiscountUtils;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;

/**
 * Processes the discount credentials (resident, familia numerosa)
 * of the travellers.
 */
public class FareDiscountCredentials extends AbstractCommand implements
        DiscountInterface {

    private static final Logger s_logger = LoggerFactory.getLogger( FareDiscountCredentials.class );

    /**
     * This is the single instance handed out by getInstanceOf; the private constructor keeps other
     * code from creating more.
     */
    private static final FareDiscountCredentials m_instance = new FareDiscountCredentials();

    private FareDiscountCredentials() {
    }

    /**
	 * Returns the instance of this class 
	 * @return the instance of this class 
	 */
	public static FareDiscountCredentials getInstanceOf()
	{
		return m_instance;
	}

    /**
     * Processes the fare Discount Entities
     * @return the command status
     * @throws FareBaseException
     */
    @Override
    public CommandStatus process(FareContext fareContext, 
            Entity entity) throws FareBaseException {
    	
    	if( s_logger.isInfoEnabled() )
        {
            s_logger.info("process(FareContext fareContext, Entity entity)");
        }
    	
        //Process all Fare Discount Commands one by one
        TripList tripList = (TripList) entity;
        // The entity must be a TripList, or the cast just above throws ClassCastException.
        TravellerGroup travellerGroup = tripList.getTravellerGroup();
        Iterator travellerGroupIterator = travellerGroup.iterator();
        // This stays null unless association is allowed and the flow is not fare notes, and also
        // when getSegmentTatoos meets a segment with no tattoo. A null list is passed as is to
        // each resident request.
        List<String> segmentTatoos = null;
		boolean allowFareDiscountSegmentAssociation = allowFareDiscountSegmentAssociation(fareContext.getSiteContext());
		boolean fareNotesFlow = isFareNotesFlow(fareContext);
        
		if ( allowFareDiscountSegmentAssociation && !fareNotesFlow )
        {
        	segmentTatoos = getSegmentTatoos(tripList);
        }
		
        // When any of these group-level discounts is requested, INF travellers never trigger the
        // generic fare discount request below; CHD travellers are not affected.
        boolean infantDiscountRequested = travellerGroup.isFamilyFareRequested()
                                       || travellerGroup.isResidentDiscountRequested()
                                       || travellerGroup.isFamiliaNumerosaDiscountRequested();
        
        // These flags limit the generic request to one for CHD and one for INF per call, however
        // many such travellers have credentials.
        boolean fareDiscountChildAlreadySent = false;
        boolean fareDiscountInfAlreadySent = false;
        
        while (travellerGroupIterator.hasNext()) {
           
            Traveller traveller = (Traveller) travellerGroupIterator.next();
            
            boolean travellerHasDiscountCredentials = traveller.hasDiscountCredentials();
            boolean travellerHasDiscount = traveller.hasDiscount(); 
            String travellerType = traveller.getType();  
            
            // Example: with two CHD travellers that have credentials and no discount, the first
            // sends the request and sets the child flag. The second skips the request but still
            // has its credentials processed below. Types are compared ignoring case.
            if( travellerHasDiscountCredentials && !travellerHasDiscount &&
		            (travellerType.equalsIgnoreCase("CHD") && !fareDiscountChildAlreadySent
		            || travellerType.equalsIgnoreCase("INF") && !infantDiscountRequested && !fareDiscountInfAlreadySent) )
		    {
		        //Create Fare Discount request
		        CreateFareDiscountRequest createFDRequest = new CreateFareDiscountRequest(travellerType);
		        		
		        TravellerGroupFareDiscountRequestFiller filler = TravellerGroupFareDiscountRequestFiller.getInstanceOf();
		        // The generic request is filled from the whole traveller group, not only from the
		        // current traveller.
		        super.genericProcess(fareContext,travellerGroup,
		                createFDRequest,filler,new EventLogItem(7, "FARE DISCOUNT CMD"));
		        
		        if ("CHD".equalsIgnoreCase(travellerType))
		        {
		        	fareDiscountChildAlreadySent = true;
		        }
		        else if ("INF".equalsIgnoreCase(travellerType))
		        {
		        	fareDiscountInfAlreadySent = true;
		        }
		        
		    }
        	
			// This runs for every traveller with credentials, whether or not the generic request
			// was sent above.
			if( traveller.hasDiscountCredentials() ){
				
				Iterator discountCredentialListIterator = 
				    traveller.getDiscountCredentials().iterator();
				
	            DiscountCredentials discountCredentials = null;
				
	            while(discountCredentialListIterator.hasNext()){
				
		            discountCredentials = (DiscountCredentials)discountCredentialListIterator.next();
	            
		            FareDiscountRequest discountRequest = null;
		            FareDiscountCommand fareDiscountCommand = null;
		            int tatooRefNum = -1;
		        
		            // A credentials entry with no passenger tattoo reference takes the traveller's
		            // own number, written into the credentials object as a string.
		            if( discountCredentials.getPassTatooRefNumber() == null ){
		                tatooRefNum = traveller.getPassengerTatooReferenceNumber();
		                discountCredentials.setPassTatooRefNumber(Integer.toString(tatooRefNum));
		            }
		            
					//examine the type of discount credentials details and instantiate
					//corresponding fare discount request implementation
					if(discountCredentials.isFamiliaNumerosaDiscountCredentials()){
							discountRequest = new FamiliaNumerosaFareDiscountRequestImpl(
					        (FamiliaNumerosaDiscountCredentials)discountCredentials,traveller.getType());
					}
					// These are two separate ifs, so when an entry is of both kinds the resident
					// request replaces the familia numerosa one built above. Deprecated resident
					// credentials produce no resident request.
					if(discountCredentials.isResidentDiscountCredentials() && !((ResidentDiscountCredentials)discountCredentials).isDeprecated()){
		            	String paxCategory=((ResidentDiscountCredentials)discountCredentials).getPaxCategory();
		            	
		            	// For pax categories DN and TR, compared ignoring case, any Spanish
		            	// resident certificate number is cleared on the credentials before the
		            	// request is built.
		            	if((paxCategory.equalsIgnoreCase("DN")||paxCategory.equalsIgnoreCase("TR")) && ((ResidentDiscountCredentials)discountCredentials).getSpanishResidentCertNumber()!=null){
		            		((ResidentDiscountCredentials)discountCredentials).setSpanishResidentCertNumber(null);
		            		if (s_logger.isWarnEnabled()) {
                                s_logger.warn("Removed resident certificate number as it is unneeded for pax categories DN and TR");
		            		}
		            	}
		            	
						// Segment tattoos are passed only to resident requests.
						discountRequest = new ResidentFareDiscountRequestImpl(
						        (ResidentDiscountCredentials)discountCredentials,traveller.getType(), segmentTatoos);
					}
	                
		            //execute fare discount command only if any implementation found
		            if(discountRequest != null){
			            // A fresh command is taken from the factory for each request, and entries
			            // that match neither credentials type are skipped without one.
			            fareDiscountCommand = fareContext.getFareCommandFactory().newFareDiscountCommand();
		                try {
		                    //execute the command
		                    fareDiscountCommand.execute(
		                       discountRequest, fareContext.getVerbHandler());
		                } catch (FunctionalException fe) {
		                    // Functional errors are rethrown as FareDiscountException, which ends
		                    // the loops over the remaining credentials and travellers.
		                    throw new FareDiscountException(
		                            "Functional exception returned while " +
		                            "calling Resident discount command",fe,
		                            new EventLogItem(7,
		                                    "RESIDENT DISCOUNT CMD"));
		                } catch (TechnicalException te) {
		                    
		                    //log the technical exception
		                    if (s_logger.isErrorEnabled()) {
                                s_logger.error("Problem in ResidentFareDiscount.process()", te);
		                    }
		                    
		                    // Technical errors are logged first and then mapped: invalid input
		                    // becomes a FareDiscountException and a blocking error becomes a
		                    // FareBackendException. Any other technical error is only logged, and
		                    // processing moves on to the next credentials entry.
		                    if(FareDiscountUtils.isExceptionInputInvalid(te)){
		                        throw new FareDiscountException(
				                        "Functional exception returned while " +
				                        "calling Resident discount command",te,
				                        new EventLogItem(7,
				                                "RESIDENT DISCOUNT CMD"));
		                    }else if(FareDiscountUtils.isExceptionBlocking(te)){
		                        throw new FareBackendException(
				                        "ResidentFareDiscount.process()", te,
				                        new EventLogItem(7,
				                                "RESIDENT DISCOUNT CMD"));
		                    }
		                } catch (CommandException ce) {
		                    // Other command errors become FareBackendException.
		                    throw new FareBackendException(
		                            "ResidentFareDiscount.process()", ce,
		                            new EventLogItem(7,
		                                    "RESIDENT DISCOUNT CMD"));
		                }
		            }
		            
	            }	            
	            
			}
			
	    }
        
        // SUCCESS is returned whenever no exception escapes, including when no traveller has
        // credentials.
        return CommandStatus.SUCCESS;
    }
    
    /**
	 * Returns if the transaction is a fare notes request
	 * @param fareContext the fare context
	 * @return a boolean true if fare notes request
	 */
	protected boolean isFareNotesFlow(FareContext fareContext)
	{
		// The result is true only when a flow signature exists, its transaction is faring and it
		// has the fare-condition feature; a null flow signature gives false.
		boolean fareNotesFlow = false;
		FlowSignature flowSignature = fareContext.getFlowSignature();
		
		if ( flowSignature != null )
		{
			if ( FlowSignature.TRANSACTION_FARING.equals(flowSignature.getTransaction())
					&& flowSignature.containsFeature(FlowSignature.FEATURE_FARING_FOR_FARE_CONDITION) )
			{
				fareNotesFlow = true;
			}
		}
		
		return fareNotesFlow;
	}
    
    /**
	 * Retrieves the tatoo numbers of the segments of the requested itinerary. <br/>
	 * @param tripList a tripList
	 * @return the list of the segment tatoo numbers, or null if a segment
	 * has no tatoo number
	 */
	protected List<String> getSegmentTatoos(TripList tripList)
	{
		// Tattoo numbers are collected in element order and then segment order. The first segment
		// with a null or empty tattoo discards the whole list and returns null, and an itinerary
		// with no segments also returns null. For example, tattoos "1" and "2" followed by a
		// missing one give null, not ["1","2"].
		List<String> segmentTatoos =  null;
		Itinerary itinerary;
	
		itinerary = tripList.getRequestedItinerary();
		
		elementsLoop:
		for ( int elemIdx = 0; elemIdx<itinerary.getNumberOfElements(); elemIdx++ )
		{
			Element element = itinerary.getElement(elemIdx);
			
			for ( int segIdx = 0; segIdx<element.getNumberOfSegments(); segIdx++ )
			{
				Segment segment = element.getSegment(segIdx);
				
				if ( segment.getTattooNumber()!=null && segment.getTattooNumber().length()>0 )
				{
					if ( segmentTatoos == null )
					{
						segmentTatoos =new ArrayList<String>(); 
					}
					
					segmentTatoos.add(segment.getTattooNumber());
				}
				else
				{
					segmentTatoos = null;
					// The labelled break leaves both loops, so no segment after the gap is looked
					// at.
					break elementsLoop;
				}
			}
		}
		
		return segmentTatoos;
	}
	
	/**
	 * Is sending tatoos explicitly to domestic discount optimization accepted 
	 * @param paramContext the parameter context
	 * @return true if the site parameter allows it
	 */
	private boolean allowFareDiscountSegmentAssociation(ParameterContext paramContext)
	{
        // The parameter must equal Boolean.TRUE; a null or false value gives false. A missing
        // parameter is logged as a warning and also gives false.
        boolean allowSegmentAssociation = false;
        
	     try
         {
	         allowSegmentAssociation = Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(paramContext, "SITE_ALLOW_FD_SEG_ASSO"));
         }
         catch (MissingResourceException exception)
         {
             if ( s_logger.isWarnEnabled() )
             {
                 s_logger.warn("Could not find site parameter 'SITE_ALLOW_FD_SEG_ASSO', using default value (false).", exception);
             }
         }
	     
	     return allowSegmentAssociation;
    }
}
//end FareDiscountCredentials
