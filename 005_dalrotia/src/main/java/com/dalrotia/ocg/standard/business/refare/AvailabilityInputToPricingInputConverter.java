package com.dalrotia.ocg.standard.business.refare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.common.DateServices;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.Journey;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Discount;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroupSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedTicket;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Converts an AvailabilityInput into a PricingInput.
 */
public class AvailabilityInputToPricingInputConverter {
	/** An ocg logger. */
    private static Logger   s_logger    = LoggerFactory.getLogger(AvailabilityInputToPricingInputConverter.class);
    
    /**
     * Set on each convert() call and read later by setPNRandJourney. Because this is instance
     * state, concurrent convert() calls on one instance would overwrite each other's solutions.
     */
    private List<PricingSolution> m_pricingSolutions = null;
    
    /**
     * This method convert availabilityInput into PricingInput Object
     * @param availabilityInput The availabilityInput to convert.
     * @param pricingSolutions The pricing solutions to take segments and pricing info from.
     * @return a PricingInput object
     */
    public PricingInput convert (AvailabilityInput availabilityInput, List<PricingSolution> pricingSolutions) {
    	m_pricingSolutions = pricingSolutions;
        if (s_logger.isInfoEnabled()) {
            s_logger.info("Converting from Availability Input to PricingInput with PricingSolutions provided");
        }
        PricingInput pricingInputToReturn = new PricingInput();
        /* work on a deep clone so that the given availability input is left untouched */
        try {
            AvailabilityInput clonedAvailabilityInput;
           clonedAvailabilityInput = (AvailabilityInput) availabilityInput.deepClone();
           this.convertAvailabilityInput(clonedAvailabilityInput, pricingInputToReturn);          
        } catch (DeepCloneException e) {
            // On clone failure only a warning is logged. The caller gets a PricingInput with no
            // request rather than an exception.
            if (s_logger.isWarnEnabled())
                s_logger.warn("Error during deepcloning availabilityInput", e);
        }
        return pricingInputToReturn;
    }
    
    
    /**
     * Method to fill in pricingInput from availabilityInput.
     * This method directly set the objects from availabilityInput to pricingInput 
     * @param availabilityInput The availabilityInput to convert.
     * @param pricingInput The pricing input to fill in.
     */
    private void convertAvailabilityInput(AvailabilityInput availabilityInput, PricingInput pricingInput){
         CoreAvailabilityInput generalParameters = availabilityInput.getCommon();
         /* Set Trip Type */
         TripTypeEnum tripType = generalParameters.getTripType();
         /* We get the number of requests in AvailabilityInput that corresponds to number of product preference */
         Integer numberOfProductPreference = availabilityInput.getRequestsSize();
         /* We Create a pricing request set to the pricing input */
         PricingRequest pricingRequestToBeSet = new PricingRequest();          
         // Exactly one PricingRequest is built, with id 0. Its general options always come from
         // request 0, whatever the number of requests.
         Integer idRequestLocal = 0;
         ProductPreference productPreference = availabilityInput.getRequestAt(idRequestLocal);      
         setGeneralOptions(availabilityInput, tripType, idRequestLocal, productPreference, pricingRequestToBeSet);                
         /* We set then the pricing preference 
         and PNR/ticket information contained in availability input*/
         /* set of pricing preference */
         PricingPreference pricingPreferenceToBeSet = new PricingPreference();
         /* set of PNR and Ticket Information */
         for(int indexOfProductPreference=0; indexOfProductPreference < numberOfProductPreference;indexOfProductPreference++){
        	 productPreference = availabilityInput.getRequestAt(indexOfProductPreference);
        	 idRequestLocal = indexOfProductPreference;
        	 Integer elementToExtract = 0; 
        	 
        	 // Only the first requested element set of each product preference is read, and its
        	 // size bounds the loop. elementToExtract stays 0.
        	 for(int indexPreferenceToExtract=0;indexPreferenceToExtract< productPreference.getRequestedElementSetAt(0).getElementsSize();
        			 indexPreferenceToExtract++){
        		 RequestedElementPreference requestedElementPreference =  productPreference.getRequestedElementSetAt(elementToExtract).getElementAt(indexPreferenceToExtract);
        		 /* At the moment we focus only on air segments */
        		 RequestedElement requestedElement = requestedElementPreference.getElement();
        		 
        		 // Any other element type aborts the whole conversion with an exception that the
        		 // DeepCloneException catch in convert() does not handle.
        		 if( requestedElement instanceof RequestedTransportationElement){     		 	
        		 	/* regarding requestedPNRTicketGroup */
        			 /* default values for new/existing pricing request */
          			 if(m_pricingSolutions != null ){
        				// The element index, not the product preference index, selects the pricing
        				// solution. m_pricingSolutions needs at least as many entries as there are
        				// requested elements.
        				this.setPNRandJourney(pricingRequestToBeSet, availabilityInput, indexPreferenceToExtract);
        			} 
        		 	
        		 } else {
        			 /* Sort of error as only RequestedTransportationElement is expected at this stage */
        			 throw new com.dalrotia.cdp.framework.exceptions.IllegalArgumentException("Only air segment of type RequestedTransportationElement should arrive at this stage");
        		 }
        		 
        	 }         	 
         }
         
         /* after the multibookingoffer is filled in */
         if(availabilityInput.getRequestsSize() == 1){
        	 // With zero or several requests the pricing preference stays empty, but it is still
        	 // attached below.
        	 setPricingPreference(pricingPreferenceToBeSet, availabilityInput, pricingRequestToBeSet );             	 
         } else {
        	 if (s_logger.isWarnEnabled()) {
                 s_logger.warn("Cannot convert pricingPreference since we have more than one and they should have been merged by either an external logic or a provided merger.");
             }
         }
         pricingRequestToBeSet.setPricingPreference(pricingPreferenceToBeSet);
         pricingInput.addRequest(pricingRequestToBeSet);
    }
    
    /**
	 * Sets the pricing command and option taken from the first request.
	 * @param pricingPreference the pricing preference to fill in
	 * @param availabilityInput the availability input to take the pricing option from
	 * @param request the pricing request being built
	 */
	private void setPricingPreference(final PricingPreference pricingPreference,final AvailabilityInput availabilityInput, final PricingRequest request) {
		
		PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		
        PricingOption extractedPricingOption = null;
        ProductPreference productPreference = availabilityInput.getRequestAt(0);
        // The option is dereferenced below without a null check, so request 0 must carry a pricing
        // option.
        extractedPricingOption = productPreference.getPricingOption();
        pricingCommandAndOption.setPricingOption(extractedPricingOption);
        boolean isPricingByInput = productPreference.getIsPriceByInput();        
        pricingCommandAndOption.setIsPricingByInput(isPricingByInput);
        // Only one command is ever added, so its id is fixed at 0.
        Integer pricingId = 0;
        pricingCommandAndOption.setPricingId(pricingId);
        pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
     /* Mapping ptcDiscounts into traveller ptcdiscount */
        if(extractedPricingOption.getPricingCustomerOption() != null && 
        	!extractedPricingOption.getPricingCustomerOption().isCustomerDiscountsEmpty()){
        	// setPtcInfo adds every discount code of the option to each customer, not only the
        	// code of the discount that lists that customer. For example, discounts A and B, each
        	// with one customer, leave both customers with A and B.
        	Iterator<CustomerDiscount> cdIterator = extractedPricingOption.getPricingCustomerOption().getCustomerDiscountsIterator();
        	while(cdIterator.hasNext()){
                final CustomerDiscount discount = cdIterator.next();
                for(Iterator<Traveller> travellerIterator = discount.getCustomersIterator(); travellerIterator.hasNext();) {
                    final Traveller current = travellerIterator.next();
                    this.setPtcInfo(current, extractedPricingOption);
                }
            }

            // Force the customer discount type to PTC.
            Iterator<CustomerDiscount> customerDiscountIterator = extractedPricingOption.getPricingCustomerOption().getCustomerDiscountsIterator();
            while(customerDiscountIterator.hasNext()) {
                CustomerDiscount customerDiscount = customerDiscountIterator.next();
                customerDiscount.setType(CustomerDiscountTypeEnum.PTC);
            }
            
        }             
        
	}
	
	/**
	 * method to get the ptcdiscount in the form of DiscountTypeCode.
	 * @param po the pricing option to extract ptc discounts
	 * @return a list of PTC discounts
	 */
	private List<CodeDescriptor> getPtcDiscountList(PricingOption po){
		// Empty when there is no customer option. Duplicate codes are kept here and filtered in
		// setPtcInfo.
		List<CodeDescriptor> list = new LinkedList<CodeDescriptor>();
		if( po.getPricingCustomerOption() != null &&
				!po.getPricingCustomerOption().isCustomerDiscountsEmpty()){
	        	Iterator<CustomerDiscount> cdIterator = po.getPricingCustomerOption().getCustomerDiscountsIterator();
	        	while(cdIterator.hasNext()){
	        		CustomerDiscount customerDiscount = cdIterator.next();
	        		CodeDescriptor discountCodeDescriptor =  customerDiscount.getCode();
	        		list.add(discountCodeDescriptor);
	        	}	
	        }		
		return list;
	}
	
    /**
	 * Set traveller and multibookingoffers to current pricingRequest resulting from converting Availability input.
	 * @param pricingRequestToBeSet the pricing request resulting from conversion 
	 * @param availabilityInput the availability input to extract information from
	 * @param indexOfProductPreference index of the pricing solution to take the segments from
	 */
	private void setPNRandJourney(final PricingRequest pricingRequestToBeSet, final AvailabilityInput availabilityInput,
			int indexOfProductPreference){
		
		// setRequestedPNRTicketGroup creates the ticket group and its travellers only on the first
		// call. Later calls reuse group 0, so travellers are not added twice.
		CoreAvailabilityInput generalParameters = availabilityInput.getCommon();
		PricingOption pricingOptionFromFirstRequest = availabilityInput.getRequestAt(0).getPricingOption();
		
		/* set traveller */
		RequestedPNRTicketGroup newRequestedPNRTicketGroup = setRequestedPNRTicketGroup(pricingRequestToBeSet, 
				generalParameters, pricingOptionFromFirstRequest);		
		// Returns the request's existing journey if there is one, so segments from every call
		// accumulate in the same journey.
		Journey newJourney = setNewJourney(pricingRequestToBeSet);		
		/* The following line will return the indexed solution in the list of pricing solution
		 * The index is sent through the parameter indexOfProductPreference	 */
		PricingSolution solution = m_pricingSolutions.get(indexOfProductPreference);
		
		/* only the first element of the solution is used */
		AvailabilityElementInfo element = 
				solution.getElementAt(0).getElement();
		Iterator<AvailabilitySegmentInfo> segmentIterator = 
				element.getSegmentsIterator();
		Element journeyElement;
		// All segments from every solution go into a single journey element, and its duration is
		// their running sum.
		if(newJourney.getElementsSize()==0)	{
			journeyElement = new Element();
			newJourney.addElement(journeyElement); 
		} else {				
			journeyElement = newJourney.getElementAt(0);
		}				
		while(segmentIterator.hasNext()){
			this.setSegmentInfoInBothReqPNRTicketGroupAndJourney(newRequestedPNRTicketGroup, solution, segmentIterator.next(), journeyElement);
		}			
		pricingRequestToBeSet.setJourney(newJourney);		
	}
	
	/**
	 * Method to get the segment information from availability solutions and put them in the right place
	 * in both RequestedPNRTicketGroup and Journey element parts of PNRTicketGroup and PricingResquest.
	 * @param newRequestedPNRTicketGroup the new requested PNR ticket group where to add Requested PNR Ticket Option
	 * @param solution the pricingSolution containing pricing information
	 * @param segmentInfo AvailabilitySegmentInfo contains information concerning a segment/Element availibilities
	 * @param journeyElement the journey element to be filled in
	 */
	private void setSegmentInfoInBothReqPNRTicketGroupAndJourney(RequestedPNRTicketGroup newRequestedPNRTicketGroup,
			PricingSolution solution,
			AvailabilitySegmentInfo segmentInfo, Element journeyElement){
		RequestedPNRTicketGroupSegmentInfo newRequestedPNRTicketGroupSegmentInfo = new RequestedPNRTicketGroupSegmentInfo();
		/* From AvailabilitySegment */
		Segment segment = segmentInfo.getSegment();
		newRequestedPNRTicketGroupSegmentInfo.setSegment(segment);
		/* targetedProductClass are contained in the AvailabilitySegmentInfo objects */
		Iterator<AirProductClass> productClassIterator = segmentInfo.getAvailabilitiesIterator();
		while(productClassIterator.hasNext()){
			AirProductClass airProductclass = productClassIterator.next();
			newRequestedPNRTicketGroupSegmentInfo.addTargetedProductClass(airProductclass);
		}
		/* pricing info */
		PricingInfo pricingInfo = solution.getPricingInfo();
		// Every segment of a solution gets that solution's pricing info.
		newRequestedPNRTicketGroupSegmentInfo.setPricingInfo(pricingInfo);
		
		newRequestedPNRTicketGroup.addSegmentOption(newRequestedPNRTicketGroupSegmentInfo);
		journeyElement.addSegment(segment);		
		// The difference is rounded to the nearest minute below. For example, 5,430,000 ms is 90.5
		// minutes and rounds to 91. intValueExact throws ArithmeticException if the result does
		// not fit in an int.
		long duration = DateServices.getDiffMillisecondBetweenDates(segment.getEndDate(), 
				segment.getStartDate());
		/* We have the duration in minute then a conversion from miliseconds to minute */
		Integer durationInMinutes = new BigDecimal(Math.round(duration/1000.0/60.0)).intValueExact();
		// A null duration counts as 0, so the first segment starts the sum. For example, 95 then
		// 130 minutes gives 225.
		Integer previousDuration = journeyElement.getDuration() != null ?
				journeyElement.getDuration().intValue() : 0;
		journeyElement.setDuration( previousDuration +
				durationInMinutes);				
	}
	
	/**
	 * Method to prepare the journey object by getting the existing one
	 * or creating new one if the current is empty.
	 * @param pricingRequestToBeSet the current pricing request where to set the journey obect
	 * @return journey object
	 */
	private Journey setNewJourney(PricingRequest pricingRequestToBeSet){
		Journey newJourney;
		// Reusing the existing journey lets repeated setPNRandJourney calls append to one journey
		// instead of replacing it.
		if(pricingRequestToBeSet.getJourney() == null){
			newJourney = new Journey();	
		} else {
			newJourney = (Journey) pricingRequestToBeSet.getJourney();
		}
		
		return newJourney;
	}
	
	/**
	 * Method to prepare the RequestedPNRTicketGroup by getting the current one in the
	 * pricing request or create new one if the current pricingrequest is empty.
	 * At the same time it sets the correct traveller information to the PTCdiscounts
	 * also to the currently used RequestedPNRTicketGroup and to the ticket it contains.
	 * @param pricingRequestToBeSet the current pricing request where to set the RequestedPNRTicketGroup
	 * @param generalParameters the common availability parameters holding the travellers
	 * @param pricingOptionFromFirstRequest the pricing option to take the ptc discounts from
	 * @return a requested PNR ticket group
	 */
	private RequestedPNRTicketGroup setRequestedPNRTicketGroup(PricingRequest pricingRequestToBeSet,
			CoreAvailabilityInput generalParameters, 
			PricingOption pricingOptionFromFirstRequest) {
		RequestedPNRTicketGroup newRequestedPNRTicketGroup;
		// Travellers and a single ticket are attached only when the request has no group yet.
		// Otherwise group 0 is returned as is.
		if(pricingRequestToBeSet.getRequestedPNRTicketGroupsSize() == 0){
			newRequestedPNRTicketGroup = new RequestedPNRTicketGroup();
			RequestedTicket newRequestedTicket = new RequestedTicket();
			if(!generalParameters.isTravellersEmpty() ){
				Iterator<Traveller> travellersIterator = generalParameters.getTravellersIterator();
				while(travellersIterator.hasNext()){
					Traveller traveller = travellersIterator.next();
					// The traveller is modified in place. Discounts it already holds are skipped,
					// so the repeated setPtcInfo calls made during one conversion do not duplicate
					// them.
					setPtcInfo(traveller, pricingOptionFromFirstRequest);
					newRequestedPNRTicketGroup.addTraveller(traveller);
					newRequestedTicket.addTraveller(traveller);
				}		
			}		
			newRequestedPNRTicketGroup.addTicket(newRequestedTicket);
			pricingRequestToBeSet.addRequestedPNRTicketGroup(newRequestedPNRTicketGroup);
		} else {
			newRequestedPNRTicketGroup = pricingRequestToBeSet.getRequestedPNRTicketGroupAt(0);
		}
		return newRequestedPNRTicketGroup;
	}
	
	/**
	 * Method to set the ptc to the traveller taken from pricing option.
	 * @param traveller The traveller to set ptc to
	 * @param po the pricing option to get ptc Infos from
	 */
	private void setPtcInfo(Traveller traveller, PricingOption po){
		Iterator<CodeDescriptor> iteratorPtcDiscounts = this.getPtcDiscountList(po).iterator();
		while(iteratorPtcDiscounts.hasNext()){
			Discount discount = new Discount();
			discount.setType(iteratorPtcDiscounts.next());
			// This keeps each discount code at most once per traveller, even when the option lists
			// the same code twice.
			if(!traveller.containsDiscount(discount)){
				traveller.addDiscount(discount);
			}
		}
	}
	
	/**
	 * Method to set all general options to the new pricingRequest.
	 * @param availabilityInput the availability input to get pricing request information from
	 * @param tripType the trip type enumeration
	 * @param idRequestLocal the index of new PricingRequest
	 * @param productPreference The current productPreference to take the currency code from
	 * @param request The PricingRequest that will be set the all options
	 */
	private void setGeneralOptions(AvailabilityInput availabilityInput, TripTypeEnum tripType, 
			Integer idRequestLocal, ProductPreference productPreference, PricingRequest request){
		CoreAvailabilityInput generalParameters = availabilityInput.getCommon();
		// The PTC discounts always come from request 0, not from the productPreference passed in.
		PricingOption po = availabilityInput.getRequestAt(0).getPricingOption();
         /* Set the request id */        
         request.setId(idRequestLocal);        
         /* Set the trip type */
         request.setTripType(tripType);
         /* Set Preferred Currency */
         if (productPreference.getDisplayPreference() != null 
        		 && (productPreference.getDisplayPreference().getPreferredCurrencyCodesSize()) > 0){
        	 // Only the first preferred currency is used. Any others are ignored.
        	 int indexOfCurrencyCodeToExtract= 0;
        	 String preferredCurrencyCode = productPreference.getDisplayPreference().getPreferredCurrencyCodeAt(indexOfCurrencyCodeToExtract);
        	 request.setPreferredCurrencyCode(preferredCurrencyCode);
         }
        /* Set Travellers: the same traveller info is considered in availability input request i.e. common part */           
         if(!generalParameters.isTravellersEmpty()){               
             // The same travellers are later added to the PNR ticket group and its ticket as well.
             for(Iterator<Traveller> travellersIterator = generalParameters.getTravellersIterator(); travellersIterator.hasNext();){
                 final Traveller traveller = travellersIterator.next();
                 setPtcInfo(traveller, po);
                 request.addTraveller(traveller);                                                                  
             }   
         }
	}

}
