package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeStateEngine;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entityhelper.TravellerGroupEntityHelper;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles the TravellerGroup's part of a pricing request.
 */
public abstract class TravellerGroupPricingRequestFiller
    extends RequestFiller
{
    private static final Logger S_LOGGER = LoggerFactory.getLogger(TravellerGroupPricingRequestFiller.class);
    /**
     * Set once the configuration warning has been logged, so it is written at most once per filler
     * instance, not once per traveller or response.
     */
    boolean m_isAbnormalOBfeeSentlogger = false;

    /** 
     * Constructor.
     */
    public TravellerGroupPricingRequestFiller()
    {
        super();
    }

    /** 
     * {@inheritDoc}
     * @param fareContext
     * @param request
     * @param entity
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#fillRequest(com.dalrotia.ocg.standard.business.fare.FareContext, 
     * com.dalrotia.ocg.standard.business.fare.request.Request, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     * @throws FareBaseException 
     */
    public void fillRequest(FareContext fareContext, Request request, Entity entity)
        throws FareBaseException
    {}

    /**
     * Updates the TravellerGroup and its Travellers with data found in the
     * response.
     * <p>
     * <ul>
     * <li>Each NonInfant is passed to the non-infant filler; its infant is
     * updated along with it when its pricing indicator is PRICE_ALL,
     * <li>Infants are then updated separately (only those with PRICE_INFANT_ONLY
     * go to the infant filler), unless only pax are priced on domestic
     * itinerary and not only infants are priced. This MUST be done after the
     * NonInfants since it relies on the parents' ticket image index.
     *</ul>
     *  {@inheritDoc}
     * @param fareContext
     * @param response
     * @param entity
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#updateFromResponse(com.dalrotia.ocg.standard.business.fare.FareContext, 
     * com.dalrotia.ocg.standard.access.Response, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     * @throws FareBaseException 
     */
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity)
        throws FareBaseException
    {
        if (S_LOGGER.isInfoEnabled())
        {
            S_LOGGER.info("updateFromResponse()");
        }
        TravellerGroup travellers = (TravellerGroup) entity;
        TripListResponse tripListResponse = (TripListResponse) response;
        int paxIndex = 0;
        boolean hasOBFee = false;
        TicketImageOBFeesHandler obFeesHandler = null;
        
        // The handler is built only when every condition holds; otherwise it stays null and all OB
        // fee attachment below is skipped. The null checks on the flow signature protect
        // createOBFeesHandler, which reads its initial product.
        if( fareContext.settings().isOBFeeActivated()
            && OBFeeHelper.isOBFeeAllowed(fareContext.getSiteContext()) 
            && !fareContext.settings().isRebookFlow()   
            && fareContext.getFlowSignature() != null
            && fareContext.getFlowSignature().getInitialProduct() != null ) {  
            obFeesHandler = createOBFeesHandler(fareContext, tripListResponse);
            FareOptions travellerFareOptions = travellers.getFareOptions();  
            // True as soon as at least one form-of-payment fee condition was requested.
            obFeesHandler.setFormOfPaymentFeeConditionRequested(travellerFareOptions.getNumberOfFormOfPaymentFeeCondition()>0);
            obFeesHandler.setOBFeeMode(OBFeeHelper.getOBFeeMode(fareContext.getSiteContext()));
            
            int nbRequestedFees = travellerFareOptions.getNumberOfRequestedFees();
            // With no requested fees, setRequestedFees is never called and the handler keeps its
            // own default.
            if(nbRequestedFees > 0) {
            	List<Fee> requestedFees = new ArrayList<Fee>(nbRequestedFees);
            	for (int feeIdx = 0; feeIdx < nbRequestedFees; feeIdx++) {
            		requestedFees.add(travellerFareOptions.getRequestedFeeAt(feeIdx));
            	}
            	obFeesHandler.setRequestedFees(requestedFees);
            }
        }
        
        // Iteration covers only the active group, while the full TravellerGroup is still passed to
        // the fillers.
        TravellerGroup activeTravellerGroup = TravellerGroupEntityHelper.getActiveTravellerGroup(travellers);
        Iterator travellerIterator = activeTravellerGroup.nonInfantIterator();
		while (travellerIterator.hasNext()) {
			NonInfant pax = (NonInfant) travellerIterator.next();
            // This must run before the infant loop below: it stores each NonInfant's ticket image
            // index, which infants read through their parent.
            handleNonInfantAndAssociatedInfant(fareContext, travellers, tripListResponse, obFeesHandler, paxIndex, pax);
            // Once one traveller has OB fees, later travellers are no longer checked. The ticket
            // image index is fetched again here for that check.
            if (!hasOBFee) {
            	int paxTicketImageIndex = getTicketImageIndex(paxIndex, tripListResponse, pax);
            	int nbrOBFee = 0;
            	nbrOBFee = tripListResponse.getNumberOBFees( paxTicketImageIndex);
            	hasOBFee = (nbrOBFee > 0);
            }
            // The warning fires only when OB fees are off in the settings but the response still
            // carries them.
            if (!fareContext.settings().isOBFeeActivated() && hasOBFee && !m_isAbnormalOBfeeSentlogger)
            {
	        	FunctionalLogger.log(TravellerGroupPricingRequestFiller.class,
                        21,
                        "updateFromResponse",
                        -1,
                        "[WARNING - CONFIG] OB Fees management are desactivated in Booking engine whereas it's activated on the officeId used");
            	m_isAbnormalOBfeeSentlogger = true;
            }
            // paxIndex is the NonInfant's position in iteration order, not its ticket image index.
            paxIndex++;
        }
		
		// Infants are skipped only when pricing pax only on domestic itineraries and the request
		// is not infants-only.
		if( ! fareContext.settings().isPriceOnlyPaxOnDomesticItinerary() || travellers.isPricingInfantsOnly() )
		{
			// Updating Infants separately
			int infantIndex = 0;
			Iterator travellerIterator1 = activeTravellerGroup.infantIterator();
			while (travellerIterator1.hasNext()) {
				Infant infant = (Infant) travellerIterator1.next();
				// The parent's ticket image index was set by the NonInfant loop above. infantIndex
				// counts infants on their own, starting at 0.
				handleInfantPricedSeparately( fareContext,
						travellers, tripListResponse, obFeesHandler,
						infantIndex, infant, infant.getParent().getTicketImageIndex());
				infantIndex++;
			}
		}
    }
    
    /**
     * Create the {@link TicketImageOBFeesHandler} from current
     * {@link FareContext} and {@link TripListResponse}.
     * 
     * @param fareContext
     * @param tripListResponse
     * @return a {@link TicketImageOBFeesHandler} for the current selling flow.
     * @throws FareBaseException
     */
    private TicketImageOBFeesHandler createOBFeesHandler(
    		FareContext fareContext,
    		TripListResponse tripListResponse) throws FareBaseException {

        final OBFeeStateEngine obFeeStateEngine = 
        	new OBFeeStateEngine(fareContext.getSiteContext(),
    						     fareContext.getFlowSignature().getInitialProduct());
        
        return new TicketImageOBFeesHandler(fareContext, tripListResponse, obFeeStateEngine);
    }    
    
    private void handleInfantPricedSeparately(FareContext fareContext,
			TravellerGroup travellers, TripListResponse tripListResponse,
			TicketImageOBFeesHandler obFeesHandler, int infantIndex, Infant infant, int nonInfantTicketImageIndex)
			throws FareSystemException, FareBaseException {

		int infantTicketImageIndex = getTicketImageIndex(infantIndex, tripListResponse, infant);
		// -1 means no ticket image matches this traveller, which aborts the whole update.
		if (infantTicketImageIndex == -1)
		{
		    throw new FareSystemException("getTicketImageIndex = -1 (for an Infant)");
		}
		// Every infant gets its index stored, but only PRICE_INFANT_ONLY infants are passed to the
		// infant filler. PRICE_ALL infants were already handled with their parent.
		infant.setTicketImageIndex(infantTicketImageIndex);
		if( infant.getPaxPricingIndicator().equals("PRICE_INFANT_ONLY") )
	    	manageInfantUpdate(fareContext, tripListResponse, obFeesHandler, infant, infantTicketImageIndex, nonInfantTicketImageIndex);
	}
    
    private void handleAssociatedInfant(FareContext fareContext,
            TripListResponse tripListResponse,
    		final TicketImageOBFeesHandler obFeesHandler,
            int nonInfantIndex,
            int nonInfantTicketImageIndex,
            NonInfant nonInfant)
        throws FareSystemException, FareBaseException
    {
    	Infant infant = nonInfant.getInfant();
    	int infantTicketImageIndex = getInfantTicketImageIndex(
    			fareContext.settings(),
    			nonInfantTicketImageIndex,
    			nonInfantIndex,
    			tripListResponse,
    			infant);
    	if (infantTicketImageIndex == -1)
        {
            throw new FareSystemException("getTicketImageIndex = -1 (for an Infant)");
        }
    	manageInfantUpdate(fareContext, tripListResponse, obFeesHandler, infant, infantTicketImageIndex, nonInfantTicketImageIndex);
    
    }

	protected int getInfantTicketImageIndex(Settings settings,
			int nonInfantTicketImageIndex, int nonInfantIndex,
			TripListResponse tripListResponse, Infant infant) {
		int infantTicketImageIndex;
		// In this mode the infant shares its parent's ticket image, so no lookup is done.
		if( settings.isPriceOnlyPaxOnDomesticItinerary() )
		{
		    // since all travellers are pricing traveller in this case, we don't
		    // have to use getTicketImageIndex to know infants ticket image index.
		    infantTicketImageIndex = nonInfantTicketImageIndex;
		}
		else
		{
		    // The lookup uses the parent's position, not a separate infant counter.
		    infantTicketImageIndex = getTicketImageIndex(nonInfantIndex, tripListResponse, infant);
		}
		return infantTicketImageIndex;
	}

	private void handleNonInfantAndAssociatedInfant(FareContext fareContext,
			TravellerGroup travellers, TripListResponse tripListResponse,
            final TicketImageOBFeesHandler obFeesHandler,
			int paxIndex, NonInfant pax) throws FareSystemException,
			FareBaseException {
        int paxTicketImageIndex = getTicketImageIndex(paxIndex, tripListResponse, pax);
            if (paxTicketImageIndex == -1)
            {
            throw new FareSystemException("getTicketImageIndex = -1 (for a NonInfant)");
            }
            pax.setTicketImageIndex(paxTicketImageIndex);
            // The response cursor must point at this traveller, flagged as a non-infant, before
            // the filler reads the response.
            tripListResponse.setCurrentTravellerIndex(paxTicketImageIndex);
            tripListResponse.setIsCurrentTravellerAnInfant(false);
            RequestFiller nonInfantFiller = getNonInfantFiller(travellers);
            nonInfantFiller.updateFromResponse(fareContext, tripListResponse, pax);
            
            // Attach OBFees to NonInfant.
            if(obFeesHandler != null) {            
            	obFeesHandler.attachOBFees(paxTicketImageIndex, pax);
            }

            // Treating Infant Associated to pax
            if (pax.hasInfant() && pax.getPaxPricingIndicator().equals("PRICE_ALL"))
            {
                int associatedPaxIndex = paxIndex;
				handleAssociatedInfant(fareContext, tripListResponse, obFeesHandler, associatedPaxIndex, paxTicketImageIndex, pax);
            }
	}

    protected abstract RequestFiller getNonInfantFiller(TravellerGroup travellers);
    
    /**
     * Updates the Infant traveller with the data found in the response.
     * @param fareContext The context of our pricing request.
     * @param tripListResponse Provider's trip list response.
     * @param obFeesHandler Handler attaching OB fees, or null when OB fees are not handled.
     * @param infant Infant to update
     * @param infantTicketImageIndex The Infant's ticket image index.
     * @param associatedNonInfantTicketImageIndex  The associated NonInfant's ticket image index.
     * @throws FareBaseException If the update fails.
     */
    protected void manageInfantUpdate(FareContext fareContext, TripListResponse tripListResponse,
			final TicketImageOBFeesHandler obFeesHandler, Infant infant, int infantTicketImageIndex, int associatedNonInfantTicketImageIndex)
        throws FareBaseException
    {
        if (S_LOGGER.isInfoEnabled())
        {
            S_LOGGER.info("manageInfantUpdate()");
        }

        // The cursor is set to the infant's image, with its parent's index, before the infant
        // filler reads the response.
        tripListResponse.setCurrentTravellerIndex(infantTicketImageIndex);
        tripListResponse.setIsCurrentTravellerAnInfant(true);
        tripListResponse.setCurrentInfantParentIndex(associatedNonInfantTicketImageIndex);
        RequestFiller infantFiller = getInfantFiller();
        infantFiller.updateFromResponse(fareContext, tripListResponse, infant);
        
        // Attach OBFees to Infant unless only pax are priced on domestic itinerary.
        if( obFeesHandler!=null && !fareContext.settings().isPriceOnlyPaxOnDomesticItinerary() ) {
        	obFeesHandler.attachOBFees(infantTicketImageIndex, infant);        
        }
    }

    protected abstract RequestFiller getInfantFiller();

	protected abstract int getTicketImageIndex(int travellerIndex,
			TripListResponse tripListResponse, Traveller traveller);
}
