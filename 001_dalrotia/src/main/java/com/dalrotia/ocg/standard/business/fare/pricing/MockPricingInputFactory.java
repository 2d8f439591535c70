package com.dalrotia.ocg.standard.business.fare.pricing;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedClassOfService;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentGroup;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingSegmentCustomerInfo;
import com.dalrotia.ocg.objectmodel.common.journey.booking.CustomerBookableElement;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.TripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.RepricingInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.time.Duration;
import com.dalrotia.ocg.objectmodel.common.traveller.ContactPoint;
import com.dalrotia.ocg.objectmodel.common.traveller.CustomerMarker;
import com.dalrotia.ocg.objectmodel.common.traveller.Discount;
import com.dalrotia.ocg.objectmodel.common.traveller.Document;
import com.dalrotia.ocg.objectmodel.common.traveller.Loyality;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonalPreferences;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.common.traveller.TravellerLink;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingProposalRepresentation;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountAdditionalData;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDocument;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FeePreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingAwardOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOptions;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SplitPricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SurchargePreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TaxPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingRequest;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Utility class to build the pricing input objects.
 */
public class MockPricingInputFactory {
     
    /**
     * m_INSTANCE is the unique instances.
     */
    private static final MockPricingInputFactory m_INSTANCE =
                        new MockPricingInputFactory();

    
    /**
     * Default constructor.
     */
    private MockPricingInputFactory() {
        // Empty
    }

    /**
     * Get the unique instance.
     * @return     The unique instances.
     */
    public static MockPricingInputFactory getInstance() {
        // Every factory method is static, so this instance holds no state. It is created once,
        // when the class is loaded.
        return m_INSTANCE;
    }

    /**
     * Create a BookingSegmentCustomerInfo object.
     * The given parameters are not set on the created object.
     * @param bookingClass class we want to book
     * @param customerBookings list of CustomerBookableElement
     * @param customers list of Customer
     * @return bookingSegmentCustomerInfo
     */
    public static BookingSegmentCustomerInfo createBookingSegmentCustomerInfo(
            RequestedClassOfService bookingClass,
            List<CustomerBookableElement> customerBookings,
            List<CustomerMarker> customers) {
        return new BookingSegmentCustomerInfo();
    }
    
    /**
     * Create a CustomerDiscount object.
     * @param additionalData an object containing the additionalData
     * @param code a descriptor referencing discount code
     * @param customers an object containing the customers list detail
     * @param type the type of the discount
     * @return customerDiscount
     */
    public static CustomerDiscount createCustomerDiscount(
            CustomerDiscountAdditionalData additionalData,
            CodeDescriptor code,
            Set<Traveller> customers,
            CustomerDiscountTypeEnum type) {
        // additionalData, code and type are stored as given, null included. A null customers set
        // and an empty one both lead to zero addCustomer calls.
        CustomerDiscount customerDiscount = new CustomerDiscount();
        //Initialize additionalData attribute of customerDiscount.
        customerDiscount.setAdditionalData(additionalData);
        //Initialize Code attribute of customerDiscount.
        customerDiscount.setCode(code);
        //Initialize customers attribute of customerDiscount.
        if(customers != null) {
            // Only the elements of the set are handed to the discount, one addCustomer call each;
            // the caller's Set object itself is never stored. The add order is whatever the
            // caller's Set implementation iterates in, which a HashSet does not fix.
            Iterator<Traveller> itTrav = customers.iterator();
            while(itTrav.hasNext()) {
                customerDiscount.addCustomer(itTrav.next());
            }
        }
        //Initialize Type attribute of customerDiscount.
        customerDiscount.setType(type);
        return customerDiscount;
    }

 
    /**
     * Create a CustomerDocument object.
     * @param customers list of traveller the document refers to
     * @param ticket the ticket document (empty if pricing is
     *        not on ticketed booking)
     * @return customerDocument
     */
    public static CustomerDocument createCustomerDocument(
            List<Traveller> customers,
            Document ticket) {
        // ticket may be null when the booking is not ticketed; it is stored as given. Travellers
        // are added in list order, and a null list adds none.
        CustomerDocument customerDocument = new CustomerDocument();
        //Initialize customers attribute of customerDocument.
        if(customers != null) {
            Iterator<Traveller> itTrav = customers.iterator();
            while(itTrav.hasNext()) {
                customerDocument.addCustomer(itTrav.next());
            }
        }
        //Initialize Ticket attribute of customerDocument.
        customerDocument.setTicket(ticket);
        return customerDocument;
    }
    
    /**
     * Create a PricingCustomerOption object.
     * @param customerDiscounts Set of discount to apply :
     *        information on traveller discount
     * @param customerDocuments List of input document
     *        parameter for the pricing : information on traveller
     *        document
     * @param isCumulativeDiscount Boolean to indicate if we want
     *        that the computed discount can be cumulated with public
     *        discount
     * @return pricingCustomerOption
     */
    public static PricingCustomerOption createPricingCustomerOption(
            Set<CustomerDiscount> customerDiscounts,
            List<CustomerDocument> customerDocuments,
            Boolean  isCumulativeDiscount) {
        // isCumulativeDiscount is a Boolean, not a boolean, so null reaches the option as a third
        // state distinct from false.
        PricingCustomerOption pricingCustomerOption = new PricingCustomerOption();
        //Initialize customerDiscounts attribute of pricingCustomerOption.
        if(customerDiscounts != null) {
            // Discounts come from a Set and follow its iteration order. Documents below come from
            // a List, keep list order, and every occurrence is passed to addCustomerDocument,
            // duplicates included.
            Iterator<CustomerDiscount> itCustDisc = customerDiscounts.iterator();
            while(itCustDisc.hasNext()) {
                pricingCustomerOption.addCustomerDiscount(itCustDisc.next());
            }
        }
        //	Initialize customerDocuments attribute of pricingCustomerOption.
        if(customerDocuments != null) {
            Iterator<CustomerDocument> itCustDoc = customerDocuments.iterator();
            while(itCustDoc.hasNext()) {
                pricingCustomerOption.addCustomerDocument(itCustDoc.next());
            }
        }
        //	Initialize cumulativeDiscount attribute of pricingCustomerOption.
        pricingCustomerOption.setIsCumulativeDiscount(isCumulativeDiscount);
        return pricingCustomerOption;
    }
 
    /**
     * Create a PricingCommandAndOption object.
     * @param commandId the command id
     * @param isPricingByInput true if the pricing is done by input
     * @param pricingId the pricing id
     * @param pricingOption the pricing option
     * @return pricingCommandAndOption
     */
    public static PricingCommandAndOption createPricingCommandAndOption(
    		Integer commandId ,
    		boolean  isPricingByInput,
    		Integer pricingId,
    		PricingOption pricingOption ) {
    	// isPricingByInput is primitive and can never arrive as null, while commandId, pricingId
    	// and pricingOption may be null and are stored as such.
    	PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
        //Initialize CommandId attribute of pricingCommandAndOption.
        pricingCommandAndOption.setCommandId(commandId);
        //Initialize IsPricingByInput attribute of pricingCommandAndOption.
        pricingCommandAndOption.setIsPricingByInput(isPricingByInput);
        //Initialize PricingId attribute of pricingCommandAndOption.
        pricingCommandAndOption.setPricingId(pricingId);
        //Initialize PricingOption attribute of pricingCommandAndOption.
        pricingCommandAndOption.setPricingOption(pricingOption);
        return  pricingCommandAndOption;
    }

    /**
     * Create a PricingOption object.
     * 
     * @param fareSelectionCurrencyCode
     *            the fare selection currency code
     * @param feePreference
     *            the fee preference
     * @param isAward
     *            true or false boolean value
     * @param isBestPNRRecommendationEnabled
     *            true if Best PNR Solution must be returned
     * @param isRepricing
     *            true or false boolean value
     * @param isUpgrade
     *            true or false boolean value
     * @param maxPrice
     *            the Maximum Price to limit the possible solutions provided in
     *            the response
     * @param minMaxPriceCurrencyCode
     *            the Minimum and Maximum Price Currency Price
     * @param minPrice
     *            the Minimum Price to limit the possible solutions provided in
     *            the response
     * @param openReturn
     *            true or false boolean value
     * @param pointOfSale
     *            string that specifies the country code for the pricing
     * @param pointOfTicketing
     *            string that specifies the country code
     *            for the ticketing
     * @param priceSchemeReference
     *            the price scheme reference to be used
     * @param pricingAwardOption
     *            the award option information for the pricing
     * @param pricingCustomerOption
     *            the Input customer option of the pricing
     * @param pricingCustomerSegmentOptions
     *            the Input customer option of the pricing on segment
     * @param pricingResponseType
     *            the response type requested by the pricing
     * @param pricingSegmentOptions
     *            the list of input segment option parameter for the pricing
     * @param pseudoCity
     *            the pseudo city for which we want to price
     * @param surchargePreference
     *            the surcharge preference
     * @param taxPreference
     *            the tax preference
     * @param ticketingDate
     *            the ticketing date to be used
     * @param validatingSupplier
     *            the Validating Supplier to be used for pricing
     * @return pricingOption
     */
    public static PricingOption createPricingOption(
    		String fareSelectionCurrencyCode,
    		FeePreference feePreference,
    		boolean isAward,
    		Boolean isBestPNRRecommendationEnabled,
    		boolean isRepricing, boolean isUpgrade, Float maxPrice,
    		String minMaxPriceCurrencyCode, Float minPrice, boolean openReturn,
    		String pointOfSale, String pointOfTicketing,
    		String priceSchemeReference, PricingAwardOption pricingAwardOption,
    		PricingCustomerOption pricingCustomerOption,
    		PricingCustomerSegmentOptions pricingCustomerSegmentOptions,
    		PricingResponseTypeEnum pricingResponseType,
    		List<PricingSegmentOption> pricingSegmentOptions, String pseudoCity,
    		SurchargePreference surchargePreference,
    		TaxPreference taxPreference, Date ticketingDate,
    		CodeDescriptor validatingSupplier) {
        // Six String parameters sit in this list (fare selection currency, min/max price currency,
        // point of sale, point of ticketing, price scheme reference, pseudo city), as do the
        // adjacent primitive booleans isRepricing, isUpgrade and openReturn. Swapping two of them
        // still compiles, so callers must follow the declared order exactly.
        PricingOption pricingOption = new PricingOption();
        //Initialize FareSelectionCurrencyCode attribute of pricingOption.
        pricingOption.setFareSelectionCurrencyCode(fareSelectionCurrencyCode);
        //Initialize FeePreference attribute of pricingOption.
        pricingOption.setFeePreference(feePreference);
        //Initialize IsAward attribute of pricingOption.
        pricingOption.setIsAward(isAward);
        //Initialize IsBestPNRRecommendationEnabled attribute of pricingOption.
        pricingOption.setIsBestPNRRecommendationEnabled(isBestPNRRecommendationEnabled);
        //Initialize IsRepricing attribute of pricingOption.
        pricingOption.setIsRepricing(isRepricing);
        //Initialize IsUpgrade attribute of pricingOption.
        pricingOption.setIsUpgrade(isUpgrade);
        //Initialize MaxPrice attribute of pricingOption.
        pricingOption.setMaxPrice(maxPrice);
        //Initialize MinMaxPriceCurrencyCode attribute of pricingOption.
        pricingOption.setMinMaxPriceCurrencyCode(minMaxPriceCurrencyCode);
        //Initialize MinPrice attribute of pricingOption.
        pricingOption.setMinPrice(minPrice);
        //Initialize OpenReturn attribute of pricingOption.
        pricingOption.setOpenReturn(openReturn);
        //Initialize PointOfSale attribute of pricingOption.
        pricingOption.setPointOfSale(pointOfSale);
        //Initialize PointOfTicketing attribute of pricingOption.
        pricingOption.setPointOfTicketing(pointOfTicketing);
        //Initialize PriceSchemeReference attribute of pricingOption.
        pricingOption.setPriceSchemeReference(priceSchemeReference);
        // Initialize PricingAwardOption attribute of pricingOption.
        pricingOption.setPricingAwardOption(pricingAwardOption);
        //Initialize PricingCustomerOption attribute of pricingOption.
        pricingOption.setPricingCustomerOption(pricingCustomerOption);
        //Initialize PricingCustomerSegmentOptions attribute of pricingOption.
        pricingOption.setPricingCustomerSegmentOptions(pricingCustomerSegmentOptions);
        //Initialize PricingResponseType attribute of pricingOption.
        pricingOption.setPricingResponseType(pricingResponseType);
        //Initialize PricingSegmentOptions attribute of pricingOption.
        if(pricingSegmentOptions != null) {
            // A null list leaves the option without segment options, the same outcome as an empty
            // list. Otherwise options are appended in list order, so index 0 of the input becomes
            // the first added option.
            Iterator<PricingSegmentOption> itPricSegOpt =
                pricingSegmentOptions.iterator();
            while(itPricSegOpt.hasNext()) {
                pricingOption.addPricingSegmentOption(itPricSegOpt.next());
            }
        }
        //Initialize PseudoCity attribute of pricingOption.
        pricingOption.setPseudoCity(pseudoCity);
        //Initialize Surcharge preference attribute of pricingOption.
        pricingOption.setSurchargePreference(surchargePreference);
        //Initialize Tax preference attribute of pricingOption.
        pricingOption.setTaxPreference(taxPreference);
        //Initialize TicketingDate attribute of pricingOption.
        pricingOption.setTicketingDate(ticketingDate);
        //Initialize ValidatingSupplier attribute of pricingOption.
        pricingOption.setValidatingSupplier(validatingSupplier);
        return pricingOption;
    }

    
    /**
     * Create a PricingPreference object.
     * The given parameters are not set on the created object.
     * @param backupMode Indicator allowing to activate pricing
     * backup mode.
     * @param cabinTypeId The identifies of the cabin type for which
     * the pricing must be done.
     * @param isRestricted is true if class Of Service and others parameters
     * are restricted value
     * @param pricingCommandAndOptions the list of command and option for pricing
     * @param productClass the product class (i.e : requested class of service)
     * @param splitPricingOptions the list of split pricing options
     * @return pricingPreference
     */
    public static PricingPreference createPricingPreference(
    		Boolean backupMode ,
    		Integer cabinTypeId ,
    		boolean isRestricted ,
    		List<PricingCommandAndOption>  pricingCommandAndOptions,
    		RequestedProductClass productClass ,
    		List<SplitPricingOption> splitPricingOptions) {
        return new PricingPreference();
    }
    
    /**
     * Create a PricingProposal object (as a Ticket).
     * @param correlationId the correlation id
     * @param fareCalculation the fare calculation
     * @param internalId the internal id
     * @param price the price
     * @param priceDetail the price detail
     * @param pricingInfo the trip pricing info
     * @param pricingProposalInfo the pricing proposal info
     * @param providerContext the provider context
     * @param repricingInfo the repricing info
     * @return pricingProposal
     */
    public static PricingProposal createPricingProposal(
            String correlationId ,
            FareCalculation fareCalculation ,
            Integer internalId ,
            Price price ,
            PriceDetail priceDetail ,
            TripPricingInfo pricingInfo ,
            PricingProposalInfo pricingProposalInfo, 
            ProviderContext providerContext, 
            RepricingInfo repricingInfo) {
    	// The concrete object is a Ticket, so every proposal built here passes an instanceof
    	// Ticket test and can be cast to Ticket by callers that need the ticket-level setters. A
    	// change to another PricingProposal subtype would break such casts silently at run time,
    	// not at compile time.
    	PricingProposal pricingProposal = new Ticket();
        //Initialize CorrelationId attribute of pricingProposal.
        pricingProposal.setCorrelationId(correlationId);
        //Initialize FareCalculation attribute of pricingProposal.
        pricingProposal.setFareCalculation(fareCalculation);
        //Initialize InternalId attribute of pricingProposal.
        pricingProposal.setInternalId(internalId);
        //Initialize Price attribute of pricingProposal.
        pricingProposal.setPrice(price);
        //Initialize PriceDetail attribute of pricingProposal.
        pricingProposal.setPriceDetail(priceDetail);
        //Initialize PricingInfo attribute of pricingProposal.
        pricingProposal.setPricingInfo(pricingInfo);
        //Initialize PricingProposalInfo attribute of pricingProposal.
        pricingProposal.setPricingProposalInfo(pricingProposalInfo);
        //	Initialize ProviderContext attribute of pricingProposal.
        pricingProposal.setProviderContext(providerContext);
        //Initialize RepricingInfo attribute of pricingProposal.
        pricingProposal.setRepricingInfo(repricingInfo);
        return pricingProposal;
    }
  
    /**
     * Create a ServiceSegmentInfo object.
     * @param segment segment of the booking
     * @return serviceSegmentInfo
     */
    public static ServiceSegmentInfo createServiceSegmentInfo(
            Segment segment ) {
        // Only the segment is set; a null segment is stored as null.
        ServiceSegmentInfo serviceSegmentInfo = new ServiceSegmentInfo();
        serviceSegmentInfo.setSegment(segment);
        return serviceSegmentInfo;
    }
    
 
    /**
     * Create a PersonName object.
     * @param firstName the first name
     * @param lastName the last name
     * @param lastNamePrefix the last name prefix
     * @param middleName the middleName
     * @param nameSuffixes the nameSuffixes list
     * @param titles the titles list
     * @return personName
     */
    public static PersonName createPersonName (
    		String firstName ,
    		String lastName,
    		String lastNamePrefix,
    		String middleName,
    		List<String> nameSuffixes,
    		List<CodeDescriptor>titles) {
        // The four name strings are stored as given, null or empty included. Suffixes and titles
        // are added in list order, and a null list for either adds nothing.
        PersonName personName = new PersonName();
        //Initialize FirstName attribute of personName.
        personName.setFirstName(firstName);
        //Initialize LastName attribute of personName.
        personName.setLastName(lastName);
        //Initialize LastNamePrefix attribute of personName.
        personName.setLastNamePrefix(lastNamePrefix);
        //Initialize MiddleName attribute of personName.
        personName.setMiddleName(middleName);
        //Initialize NameSuffixes attribute of personName.
        if(nameSuffixes != null) {
        	Iterator<String> itNameSuff = nameSuffixes.iterator();
        	while(itNameSuff.hasNext()) {
        		personName.addNameSuffixe(itNameSuff.next());
        	}
        }        
		//Initialize Titles attribute of personName.
        if(titles != null) {
        	Iterator<CodeDescriptor> itTitl = titles.iterator();
        	while(itTitl.hasNext()) {
        		personName.addTitle(itTitl.next());
        	}
        }
        return personName;    
    }
    
 
    /**
     * Create a PersonIdentity object.
     * @param age the age
     * @param dateOfBirth the date of birth
     * @param gender the gender
     * @param name the name of the person
     * @param nationalities the list of nationalities
     * @return personIdentity
     */
    public static PersonIdentity createPersonIdentity(
    		Duration age,
    		Date  dateOfBirth,
    		String gender,
    		PersonName name,
    		List<CodeDescriptor> nationalities) {
        // age and dateOfBirth are set independently, with no consistency check between them, so
        // one can be given without the other. gender is a free String stored unchanged.
        PersonIdentity personIdentity = new PersonIdentity();
        //Initialize Age attribute of personIdentity.
        personIdentity.setAge(age);
        //	Initialize DateOfBirth attribute of personIdentity.
        personIdentity.setDateOfBirth(dateOfBirth);
        //Initialize Gender attribute of personIdentity.
        personIdentity.setGender(gender);
        //Initialize Name attribute of personIdentity.
        personIdentity.setName(name);
        //Initialize Nationalities attribute of personIdentity.
        if(nationalities != null) {
        	Iterator<CodeDescriptor> itNatio = nationalities.iterator();
        	while(itNatio.hasNext()) {
        		personIdentity.addNationality(itNatio.next());
        	}
        }        
        return personIdentity;
    }
    
    
    /**
     * Create a Traveller object.
     * @param contactPoint the contact point
     * @param discounts the discounts list
     * @param documents the documents list
     * @param id the id 
     * @param identity the identity
     * @param isPrimary is primary indicator
     * @param loyalities the loyality list
     * @param preferences the preferences
     * @param providerContext the provider context
     * @param travellerLinks the traveller links list
     * @param type the type
     * @return traveller
     */
    public static Traveller createTraveller(
    		ContactPoint contactPoint,
            List<Discount> discounts,
            List<Document> documents,
            Integer id ,
            PersonIdentity identity,
            boolean isPrimary,
            List<Loyality> loyalities,
            PersonalPreferences preferences,
            ProviderContext providerContext,
            List<TravellerLink> travellerLinks ,
            CodeDescriptor type) {
    	// isPrimary is primitive, so every traveller built here has a definite primary flag. The
    	// four list arguments each accept null, which adds nothing for that collection.
    	Traveller traveller = new Traveller();
        // Initialize ContactPoint attribute of traveller.
    	traveller.setContactPoint(contactPoint);
    	//Initialize Discounts attribute of traveller.
        if(discounts != null) {
        	Iterator<Discount> itDisc = discounts.iterator();
        	while(itDisc.hasNext()) {
        		traveller.addDiscount(itDisc.next());
        	}
        }        
        //Initialize Documents attribute of traveller.
        if(documents != null) {
        	Iterator<Document> itDoc = documents.iterator();
        	while(itDoc.hasNext()) {
        		traveller.addDocument(itDoc.next());
        	}
        }        
        //Initialize Id attribute of traveller.
        traveller.setId(id);
        //Initialize Identity attribute of traveller.
        traveller.setIdentity(identity);
        //Initialize IsPrimary attribute of traveller.
        traveller.setIsPrimary(isPrimary);
        //Initialize Loyalties attribute of traveller.
        if(loyalities != null) {
        	Iterator<Loyality> itLoy = loyalities.iterator();
        	while(itLoy.hasNext()) {
        		traveller.addLoyality(itLoy.next());
        	}
        }        
        //Initialize Preferences attribute of traveller.
        traveller.setPreferences(preferences);
        //Initialize providerContext attribute of traveller.
        traveller. setProviderContext(providerContext);
        //Initialize TravellerLinks attribute of traveller.
        if(travellerLinks != null) {
        	Iterator<TravellerLink> itTravLink = travellerLinks.iterator();
        	while(itTravLink.hasNext()) {
        		traveller.addTravellerLink(itTravLink.next());
        	}
        }    
        //Initialize Type attribute of traveller.
        traveller.setType(type);
        return traveller;
    }
    
    
    /**
     * Create a PricingRequest object.
     * @param id  the id 
     * @param pricingPreference the pricing preferences
     * @param segmentGroups the segment groups list
     * @param segments the segments list
     * @param travellers the travellers list
     * @return pricingRequest
     */
    public static PricingRequest createPricingRequest(
    		Integer id ,
    		PricingPreference pricingPreference,
    		Set<SegmentGroup> segmentGroups,
    		List<ServiceSegmentInfo> segments ,
    		List<Traveller> travellers) {
        // id and pricingPreference are stored as given, null included. Each null collection is
        // skipped, so the request is left without those entries rather than failing.
        PricingRequest pricingRequest = new PricingRequest();
        //Initialize Id attribute of pricingRequest.
        pricingRequest.setId(id);
        //Initialize PricingPreference attribute of pricingRequest.
        pricingRequest.setPricingPreference(pricingPreference);
        //Initialize SegmentGroups attribute of pricingRequest.
        if(segmentGroups != null) {
        	// segmentGroups is a Set, so groups are added in that set's iteration order. segments
        	// and travellers below are Lists and keep the caller's order, duplicates included.
        	Iterator<SegmentGroup> itSegGroup = segmentGroups.iterator();
        	while(itSegGroup.hasNext()) {
        		pricingRequest.addSegmentGroup(itSegGroup.next());
        	}
        }        
        //Initialize Segments attribute of pricingRequest.
        if(segments != null) {
        	Iterator<ServiceSegmentInfo> itSeg = segments.iterator();
        	while(itSeg.hasNext()) {
        		pricingRequest.addSegment(itSeg.next());
        	}
        }        
        //Initialize Travellers attribute of pricingRequest.
        if(travellers != null) {
        	Iterator<Traveller> itTravellers = travellers.iterator();
        	while(itTravellers.hasNext()) {
        		pricingRequest.addTraveller(itTravellers.next());
        	}
        }        
        return pricingRequest;
    }
    
    
    /**
     * Create a BookPricingRequest object.
     * @param pricingProposal the pricing proposal representation
     * @param pricingRequest the pricing request
     * @return bookPricingRequest
     */
    public static BookPricingRequest createBookPricingRequest(
    		PricingProposalRepresentation pricingProposal,
    		PricingRequest pricingRequest) {
    	// Both parts are stored as given; a request may carry a proposal, a pricing request, both
    	// or neither.
    	BookPricingRequest bookPricingRequest = new BookPricingRequest();
        //Initialize PricingProposal attribute of BookPricingRequest
    	bookPricingRequest.setPricingProposal(pricingProposal);
        //Initialize PricingRequest attribute of BookPricingRequest
    	bookPricingRequest.setPricingRequest(pricingRequest);
        return bookPricingRequest;
    }
    
    /**
     * Create a BookPricingInput object.
     * @param bookingSegmentCustomerInfos the booking Segment Customer Infos
     * @param requests the list of request of book pricing
     * @param segments the segments list
     * @param travellers the travellers list
     * @return bookPricingInput
     */
    public static BookPricingInput createBookPricingInput(
    		List<BookingSegmentCustomerInfo> bookingSegmentCustomerInfos,
    		List<BookPricingRequest> requests,
    		List<ServiceSegmentInfo> segments,
    		List<Traveller> travellers) {
        // Each of the four lists is optional: a null list skips its loop, and a non-null list is
        // added element by element in list order. The four lists are not cross-checked, so segment
        // or traveller counts may differ from the booking infos and requests.
        BookPricingInput bookPricingInput = new BookPricingInput();
        //Initialize BookingSegmentCustomerInfos attribute of bookPricingInput.
        if(bookingSegmentCustomerInfos != null) {
        	Iterator<BookingSegmentCustomerInfo> itCustInfos = 
        		bookingSegmentCustomerInfos.iterator();
        	while(itCustInfos.hasNext()) {
        		bookPricingInput.addBookingSegmentCustomerInfo(itCustInfos.next());
        	}
        }        
        //Initialize requests attribute of bookPricingInput.
        if(requests != null) {
        	Iterator<BookPricingRequest> itPricReq = 
        		requests.iterator();
        	while(itPricReq.hasNext()) {
        		bookPricingInput.addRequest(itPricReq.next());
        	}
        }        
        //Initialize segments attribute of bookPricingInput.
        if(segments != null) {
        	Iterator<ServiceSegmentInfo> itSeg = 
        		segments.iterator();
        	while(itSeg.hasNext()) {
        		bookPricingInput.addSegment(itSeg.next());
        	}
        }        
        //Initialize travellers attribute of bookPricingInput.
        if(travellers != null) {
        	Iterator<Traveller> itTrav = 
        		travellers.iterator();
        	while(itTrav.hasNext()) {
        		bookPricingInput.addTraveller(itTrav.next());
        	}
        }        
        return bookPricingInput;
    }
}
