/*
 * Unit tests drive TicketChangerSEMtoDM through its public map and mapListPricingOptions methods,
 * and through its private mapFareBasisOverride by reflection, then inspect the DataMap they fill.
 * The map tests stub a PricingRequest whose preference yields one command-and-option, whose
 * customer option carries one hold-future-use traveller and, in the last test, one customer
 * document with two segments; two of them only check that mapping finishes without an exception.
 * The fare basis tests build a repricing input with initGlobalInput, pass it to the constructor,
 * and check both the LIST_FARE_CLASS entries and exact call counts on the mocks. The list pricing
 * option tests check which XPath keys appear under LIST_PRICING_OPTIONS.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.adaptor;

import com.dalrotia.ocg.objectmodel.air.pricing.PricingSegmentAirOption;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.document.NumberedDocument;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingSegmentCustomerInfo;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDocument;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerFutureUse;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditineraryrepricing.BookedItineraryRepricingInput;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;
import org.powermock.reflect.Whitebox;

/**
 * Test class of the TicketChangerSEMtoDM.
 * 
 */
public class TestTicketChangerSEMtoDM {

    /**
     * Added to the current time to build the departure dates in the fare basis tests; no assertion
     * reads those dates.
     */
    final static long MONTH_IN_MS = -1702967296L;


    /**
     * This test method will test the Map method and see if
     * the implied methods are well call with some predefined values 
     */
    @Test
    public void testMappingTravellerHFFU() {
        
        //Mocks create/verify//when//mock return
        PricingRequest request = Mockito.mock(PricingRequest.class);

        // One iterator mock whose hasNext always answers false stands in for every empty
        // collection; it is reused below for the customer documents, so that loop also runs zero
        // times.
        Iterator voidIterator = Mockito.mock(Iterator.class);
        Mockito.when(request.getSegmentsIterator()).thenReturn(voidIterator);
        Mockito.when(voidIterator.hasNext()).thenReturn(false);

        PricingPreference requestPreference = Mockito.mock(PricingPreference.class);
        Mockito.when(request.getPricingPreference()).thenReturn(requestPreference);
        Iterator pricingCommandAndOptionListIterator = Mockito.mock(Iterator.class);
        Mockito.when(requestPreference.getPricingCommandAndOptionListIterator()).thenReturn(pricingCommandAndOptionListIterator);
        // hasNext answers true once and then false on every later call, so exactly one
        // command-and-option is visited, and next always hands back priCommAndOpt.
        Mockito.when(pricingCommandAndOptionListIterator.hasNext()).thenReturn(true, false );
        PricingCommandAndOption priCommAndOpt = Mockito.mock(PricingCommandAndOption.class);

        Mockito.when(pricingCommandAndOptionListIterator.next()).thenReturn(priCommAndOpt);
        PricingOption priOpt = Mockito.mock(PricingOption.class);
        Mockito.when(priCommAndOpt.getPricingOption()).thenReturn(priOpt);

        PricingCustomerOption priCusOption = Mockito.mock(PricingCustomerOption.class);
        Mockito.when(priOpt.getPricingCustomerOption()).thenReturn(priCusOption);

        Mockito.when(priCusOption.getCustomerDocumentsIterator()).thenReturn(voidIterator);

        CustomerFutureUse mockedCusFutureUse = Mockito.mock(CustomerFutureUse.class);
        Iterator<CustomerFutureUse> mockedIterator = Mockito.mock(Iterator.class);		
        Iterator<Traveller> mockedIteratorTraveller = Mockito.mock(Iterator.class);		
        Traveller mockedTraveller = Mockito.mock(Traveller.class);
        // With a size of 1 and an iterator answering true then false, exactly one
        // CustomerFutureUse is visited.
        Mockito.when(priCusOption.getCustomerHoldFutureUsesSize()).thenReturn(1);
        Mockito.when(priCusOption.getCustomerHoldFutureUsesIterator()).thenReturn(mockedIterator);
        Mockito.when(mockedIterator.hasNext()).thenReturn(true, false);
        Mockito.when(mockedIterator.next()).thenReturn(mockedCusFutureUse);
        ProviderContext mockProviderContext = Mockito.mock(ProviderContext.class);
        // The traveller's provider context reports backend id 2; this is the only stubbed backend
        // id in this test.
        Mockito.when(mockedTraveller.getProviderContext()).thenReturn(mockProviderContext);
        Mockito.when(mockProviderContext.getBackendId()).thenReturn("2");		
        Mockito.when(mockedCusFutureUse.getHoldForFutureUse()).thenReturn(true);
        // getCustomersSize answers 1 on the first call and 0 on every later call, so code that
        // asks for the size twice sees the list as non-empty first and empty afterwards.
        Mockito.when(mockedCusFutureUse.getCustomersSize()).thenReturn(1, 0);
        Mockito.when(mockedCusFutureUse.getCustomersIterator()).thenReturn(mockedIteratorTraveller);
        Mockito.when(mockedIteratorTraveller.hasNext()).thenReturn(true, false);
        Mockito.when(mockedIteratorTraveller.next()).thenReturn(mockedTraveller);
        Mockito.when(mockedTraveller.getId()).thenReturn(1);
        // Unstubbed calls on these mocks return Mockito defaults such as null, 0 or false; with no
        // assertion below, the test passes as long as map runs to the end on this shape of input
        // without throwing.
        Mockito.when(mockedTraveller.getIsPrimary()).thenReturn(false);


        //Class to test
        TicketChangerSEMtoDM tcsm = new TicketChangerSEMtoDM(null, false);

        
        //Method to test
        tcsm.map(request);	
    }

    /**
     * This test method will test the Map method and see if
     * the implied methods are well call with some predefined values 
     */
    @Test
    public void testMappingTravellerForManualUpdateBaseFare() {
        //Mocks create/verify//when//mock return
        PricingRequest request = Mockito.mock(PricingRequest.class);

        Iterator voidIterator = Mockito.mock(Iterator.class);
        Mockito.when(request.getSegmentsIterator()).thenReturn(voidIterator);
        Mockito.when(voidIterator.hasNext()).thenReturn(false);

        PricingPreference requestPreference = Mockito.mock(PricingPreference.class);
        Mockito.when(request.getPricingPreference()).thenReturn(requestPreference);
        Iterator pricingCommandAndOptionListIterator = Mockito.mock(Iterator.class);
        Mockito.when(requestPreference.getPricingCommandAndOptionListIterator()).thenReturn(pricingCommandAndOptionListIterator);
        Mockito.when(pricingCommandAndOptionListIterator.hasNext()).thenReturn(true, false );
        PricingCommandAndOption priCommAndOpt = Mockito.mock(PricingCommandAndOption.class);

        Mockito.when(pricingCommandAndOptionListIterator.next()).thenReturn(priCommAndOpt);
        PricingOption priOpt = Mockito.mock(PricingOption.class);
        Mockito.when(priCommAndOpt.getPricingOption()).thenReturn(priOpt);

        PricingCustomerOption priCusOption = Mockito.mock(PricingCustomerOption.class);
        Mockito.when(priOpt.getPricingCustomerOption()).thenReturn(priCusOption);

        Mockito.when(priCusOption.getCustomerDocumentsIterator()).thenReturn(voidIterator);

        Price price = Mockito.mock(Price.class);
        PriceAmount priceAmount = Mockito.mock(PriceAmount.class);
        // Each chained stubbing below depends on the one before it: getManualOverrideFareAmount
        // must already return price before getAmount can be stubbed through it, otherwise the
        // chain calls a method on null and the test throws while still setting up.
        Mockito.when(priOpt.getManualOverrideFareAmount()).thenReturn(price);
        Mockito.when(priOpt.getManualOverrideFareAmount().getAmount()).thenReturn(priceAmount);
        // A base amount of 234 with currency code USD forms the manual override this test feeds to
        // map, which is what separates it from the previous test.
        Mockito.when(priOpt.getManualOverrideFareAmount().getAmount().getBaseAmount()).thenReturn(new Float(234));
        CodeDescriptor codeDescriptor = Mockito.mock(CodeDescriptor.class);
        Mockito.when(priOpt.getManualOverrideFareAmount().getAmount().getCurrency()).thenReturn(codeDescriptor);
        Mockito.when(priOpt.getManualOverrideFareAmount().getAmount().getCurrency().getCode()).thenReturn("USD");


        CustomerFutureUse mockedCusFutureUse = Mockito.mock(CustomerFutureUse.class);
        Iterator<CustomerFutureUse> mockedIterator = Mockito.mock(Iterator.class);		
        Iterator<Traveller> mockedIteratorTraveller = Mockito.mock(Iterator.class);		
        Traveller mockedTraveller = Mockito.mock(Traveller.class);
        // The hold-future-use size is 0 here even though the iterator still yields one entry; the
        // test only requires that map completes with these answers.
        Mockito.when(priCusOption.getCustomerHoldFutureUsesSize()).thenReturn(0);
        Mockito.when(priCusOption.getCustomerHoldFutureUsesIterator()).thenReturn(mockedIterator);
        Mockito.when(mockedIterator.hasNext()).thenReturn(true, false);
        Mockito.when(mockedIterator.next()).thenReturn(mockedCusFutureUse);

        Mockito.when(mockedCusFutureUse.getHoldForFutureUse()).thenReturn(true);
        Mockito.when(mockedCusFutureUse.getCustomersSize()).thenReturn(1, 0);
        Mockito.when(mockedCusFutureUse.getCustomersIterator()).thenReturn(mockedIteratorTraveller);
        Mockito.when(mockedIteratorTraveller.hasNext()).thenReturn(true, false);
        Mockito.when(mockedIteratorTraveller.next()).thenReturn(mockedTraveller);
        Mockito.when(mockedTraveller.getId()).thenReturn(1);
        Mockito.when(mockedTraveller.getIsPrimary()).thenReturn(false);


        //Class to test
        TicketChangerSEMtoDM tcsm = new TicketChangerSEMtoDM(null, false);

        //Method to test
        tcsm.map(request);	
    }

    /**
     * Calls the private mapFareBasisOverride by reflection with a global fare basis of CCC and two
     * segment options, and expects every LIST_FARE_CLASS entry to carry CCC.
     */
    @Test
    public void testMapFareBasisOverrideWithGlobalFareBasis() throws Exception {

        // One mock stands for both segment options added below, so each stub answers for both
        // entries and each verified count is the total over the two.
        PricingSegmentAirOption mockedPricingSegmentAirOption = Mockito.mock(PricingSegmentAirOption.class);
        ServiceSegmentInfo mockedServiceSegmentInfo = Mockito.mock(ServiceSegmentInfo.class);
        ProviderContext mockedProviderContext = Mockito.mock(ProviderContext.class);		
        // A real segment whose departure is an empty TerminalLocation with no Location set; it is
        // what the service info mock returns as its segment.
        TransportationSegment transportationSegment = new TransportationSegment();

        String[] backendIds = new String[] { "1", "2" };
        Date now = new Date();
        // Index i of the three arrays describes booking segment i: backend id 1 departs DEN,
        // backend id 2 departs CUN.
        Date[] departureDates = new Date[] { new Date(now.getTime() + MONTH_IN_MS), new Date(now.getTime() + 2 * MONTH_IN_MS) };
        String[] departureLocations = new String[] { "DEN", "CUN" } ;
                
        BookedItineraryRepricingInput globalInput = initGlobalInput(backendIds, departureDates, departureLocations);
        TicketChangerSEMtoDM tcsm = new TicketChangerSEMtoDM(globalInput, false);

        PricingOption pricingOption = new PricingOption();
        // A NO_AUTOMATED_FARE_BASIS response type combined with a global fare basis is the case
        // under test here.
        pricingOption.setPricingResponseType(PricingResponseTypeEnum.NO_AUTOMATED_FARE_BASIS);
        pricingOption.setGlobalFareBasis("CCC");
        
        DataMap onePricingOptions = new DataMap();//use a datamap here cause it is easier to extrapolate a datalist

        TerminalLocation terminalLocation = new TerminalLocation();        
        transportationSegment.setFrom(terminalLocation);
                
        pricingOption.addPricingSegmentOption(mockedPricingSegmentAirOption);
        pricingOption.addPricingSegmentOption(mockedPricingSegmentAirOption);
        Mockito.when(mockedPricingSegmentAirOption.getSegment()).thenReturn(mockedServiceSegmentInfo);
        Mockito.when(mockedServiceSegmentInfo.getProviderContext()).thenReturn(mockedProviderContext);
        // Every backend id lookup answers 1, the id of the first booking segment in globalInput.
        Mockito.when(mockedProviderContext.getBackendId()).thenReturn("1");
        Mockito.when(mockedServiceSegmentInfo.getSegment()).thenReturn(transportationSegment);
        
        // Whitebox finds the private method by name and argument types at run time, so renaming
        // mapFareBasisOverride or changing its parameters breaks this test only when it runs, not
        // when it compiles.
        Whitebox.invokeMethod(tcsm, "mapFareBasisOverride", pricingOption, onePricingOptions );
        
        Assert.assertNotNull(onePricingOptions.getAsDataList("LIST_FARE_CLASS"));
        Assert.assertNotNull(onePricingOptions.getAsDataList("LIST_FARE_CLASS").getFirstDataMap());
        Assert.assertNotNull(onePricingOptions.getAsDataList("LIST_FARE_CLASS").getFirstDataMap().get("FARE_CLASS"));
        // Entries 0 and 1 come from the two segment options added above, and both take the global
        // value CCC.
        Assert.assertEquals("CCC", onePricingOptions.getAsDataList("LIST_FARE_CLASS").getDataMapAt(0).get("FARE_CLASS") );
        Assert.assertEquals("CCC", onePricingOptions.getAsDataList("LIST_FARE_CLASS").getDataMapAt(1).get("FARE_CLASS") );

        // These exact counts (7 getSegment, 4 getProviderContext, 4 getBackendId over both
        // options) pin how often the mapper reads each accessor; adding or removing one read in
        // mapFareBasisOverride fails here even when the output does not change.
        Mockito.verify(mockedPricingSegmentAirOption, Mockito.times(7)).getSegment();
        Mockito.verify(mockedServiceSegmentInfo, Mockito.times(4)).getProviderContext();
        Mockito.verify(mockedProviderContext, Mockito.times(4)).getBackendId();
    }

    /**
     * Same two segment options but no global fare basis, so each entry is expected to take the
     * fare basis its own segment option returns, in order.
     */
    @Test
    public void testMapFareBasisOverrideWithSegmentsFareBasis() throws Exception {
                
        PricingSegmentAirOption mockedPricingSegmentAirOption = Mockito.mock(PricingSegmentAirOption.class);
        ServiceSegmentInfo mockedServiceSegmentInfo = Mockito.mock(ServiceSegmentInfo.class);
        ProviderContext mockedProviderContext = Mockito.mock(ProviderContext.class);		
        
        String[] backendIds = new String[] { "1", "2" };
        Date now = new Date();
        Date[] departureDates = new Date[] { new Date(now.getTime() + MONTH_IN_MS), new Date(now.getTime() + 2 * MONTH_IN_MS) };
        String[] departureLocations = new String[] { "DEN", "CUN" } ;
        
        BookedItineraryRepricingInput globalInput = initGlobalInput(backendIds, departureDates, departureLocations);

        TicketChangerSEMtoDM tcsm = new TicketChangerSEMtoDM(globalInput, false);
        PricingOption pricingOption = new PricingOption();
        pricingOption.setPricingResponseType(PricingResponseTypeEnum.NO_AUTOMATED_FARE_BASIS);
        
        DataMap onePricingOptions = new DataMap();//use a datamap here cause it is easier to extrapolate a datalist

        pricingOption.addPricingSegmentOption(mockedPricingSegmentAirOption);
        pricingOption.addPricingSegmentOption(mockedPricingSegmentAirOption);

        //set AAA for the 1st to 3rd occurence, and BBB for the 4th to 6th
        Mockito.when(mockedPricingSegmentAirOption.getFareBasis()).thenReturn("AAA", "AAA", "AAA", "BBB", "BBB", "BBB");
        
        // The segment mock is left without a transportation segment here, unlike the global fare
        // basis test.
        Mockito.when(mockedPricingSegmentAirOption.getSegment()).thenReturn(mockedServiceSegmentInfo);
        Mockito.when(mockedServiceSegmentInfo.getProviderContext()).thenReturn(mockedProviderContext);
        // Backend id answers 1 on the first call and 2 on every later call.
        Mockito.when(mockedProviderContext.getBackendId()).thenReturn(backendIds[0], backendIds[1]);
        
        Whitebox.invokeMethod(tcsm, "mapFareBasisOverride", pricingOption, onePricingOptions );

        Assert.assertNotNull(onePricingOptions.getAsDataList("LIST_FARE_CLASS"));
        Assert.assertNotNull(onePricingOptions.getAsDataList("LIST_FARE_CLASS").getFirstDataMap());
        Assert.assertNotNull(onePricingOptions.getAsDataList("LIST_FARE_CLASS").getFirstDataMap().get("FARE_CLASS"));
        // The first entry gets AAA from the first three getFareBasis reads and the second gets BBB
        // from reads four to six; this split holds only because the mapper reads the fare basis
        // three times per option, as the count of six verified below confirms.
        Assert.assertEquals("AAA", onePricingOptions.getAsDataList("LIST_FARE_CLASS").getDataMapAt(0).get("FARE_CLASS") );
        Assert.assertEquals("BBB", onePricingOptions.getAsDataList("LIST_FARE_CLASS").getDataMapAt(1).get("FARE_CLASS") );

        // Fewer getSegment reads than in the global fare basis test, 4 against 7, while the
        // provider context and backend id counts stay at 4.
        Mockito.verify(mockedPricingSegmentAirOption, Mockito.times(4)).getSegment();
        Mockito.verify(mockedPricingSegmentAirOption, Mockito.times(6)).getFareBasis();
        Mockito.verify(mockedServiceSegmentInfo, Mockito.times(4)).getProviderContext();
        Mockito.verify(mockedProviderContext, Mockito.times(4)).getBackendId();
    }
    
    /**
     * Builds a repricing input holding one booking segment per backend id,
     * with the matching departure date and departure location code.
     */
    BookedItineraryRepricingInput initGlobalInput (
            String[] backendIds,
            Date[] departureDates,
            String[] departureLocationCodes) {

        // Fails at once with an assertion error when the arrays differ in length, since the loop
        // below indexes all three with the same i.
        Assert.assertEquals("Configuration issue, same lenght expected", backendIds.length,departureDates.length);
        Assert.assertEquals("Configuration issue, same lenght expected", departureDates.length,departureLocationCodes.length);
        BookedItineraryRepricingInput globalInput = new BookedItineraryRepricingInput();

        // Builds one booking segment per index, with a fresh provider context, segment and
        // location objects for each so no two entries share state.
        for ( int i=0; i< backendIds.length; i++) {
            BookingSegmentCustomerInfo bookingSegmentCustomerInfo = new BookingSegmentCustomerInfo();	            	
            ProviderContext providerContext = new ProviderContext();
            providerContext.setBackendId(backendIds[i]);
            bookingSegmentCustomerInfo.setProviderContext(providerContext);	            	            
            TransportationSegment segment = new TransportationSegment();
            // The departure date becomes the segment start date, and the location code is wrapped
            // in a CodeDescriptor inside a Location inside the TerminalLocation used as the
            // segment's departure.
            segment.setStartDate(departureDates[i]);			
            TerminalLocation from = new TerminalLocation();

            Location location = new Location();

            CodeDescriptor cDLocation = new CodeDescriptor();

            cDLocation.setCode(departureLocationCodes[i]);
            location.setLocation(cDLocation);
            from.setLocation(location);
            segment.setFrom(from );           

            bookingSegmentCustomerInfo.setSegment(segment );


            // Segments are added in array order, so booking segment i always matches
            // backendIds[i], departureDates[i] and departureLocationCodes[i].
            globalInput.addBookingSegmentCustomerInfo(bookingSegmentCustomerInfo);
        }
        return globalInput;
    }
    
    /**
     * test list pricing options with POS only
     */
    @Test
    public void testMapListPricingOptionsPOSOnly() {
        //Class to test
        TicketChangerSEMtoDM ticketChanger = new TicketChangerSEMtoDM(null, false);
        // Only the point of sale is set, so POINT_OF_SALE is the only child this test expects
        // under LIST_PRICING_OPTIONS.
        PricingOption pricingOption = new PricingOption();
        pricingOption.setPointOfSale("POS");
        DataMap dmOut = new DataMap();
        ticketChanger.mapListPricingOptions(pricingOption, dmOut);
        Assert.assertTrue(!dmOut.isEmpty());
        Assert.assertTrue(dmOut.containsKey("LIST_PRICING_OPTIONS"));
        // containsXPathKey takes a slash-separated path, checking for POINT_OF_SALE inside the
        // LIST_PRICING_OPTIONS entry rather than at the top of dmOut.
        Assert.assertTrue(dmOut.containsXPathKey("LIST_PRICING_OPTIONS/POINT_OF_SALE"));
    }

    /**
     * test list pricing options with manual update currency
     */
    @Test
    public void testMapListPricingOptionsManualUpdateCurrency1() {
        //Class to test
        TicketChangerSEMtoDM ticketChanger = new TicketChangerSEMtoDM(null, false);
        PricingOption pricingOption = new PricingOption();
        
        // A base amount of 2000 with a USD currency code inside a real Price, so this case
        // exercises the manual override with a currency.
        Float amount = new Float(2000.00);
        String currency = "USD";
        
        PriceAmount priceAmount = new PriceAmount();
        priceAmount.setBaseAmount(amount );
        
        CodeDescriptor codeDescriptor = new CodeDescriptor();
        codeDescriptor.setCode(currency);
        priceAmount.setCurrency(codeDescriptor);
        Price price = new Price();
        price.setAmount(priceAmount );
        pricingOption.setManualOverrideFareAmount(price);
        
        DataMap dmOut = new DataMap();
        ticketChanger.mapListPricingOptions(pricingOption, dmOut);
        Assert.assertTrue(!dmOut.isEmpty());
        Assert.assertTrue(dmOut.containsKey("LIST_PRICING_OPTIONS"));
        // Both the amount key and the currency key are expected under LIST_PRICING_OPTIONS when
        // the amount carries a currency code.
        Assert.assertTrue(dmOut.containsXPathKey("LIST_PRICING_OPTIONS/PRICE_AMOUNT_OVERRRIDE_VALUE"));
        Assert.assertTrue(dmOut.containsXPathKey("LIST_PRICING_OPTIONS/TAG_PRICE_AMOUNT_OVERRRIDE_CURRENCY"));
    }
    
    /**
     * test list pricing options with manual update without currency
     */
    @Test
    public void testMapListPricingOptionsManualUpdateCurrency2() {
        //Class to test
        TicketChangerSEMtoDM ticketChanger = new TicketChangerSEMtoDM(null, false);
        // Same amount of 2000, but no currency is attached to priceAmount.
        PricingOption pricingOption = new PricingOption();
        
        Float amount = new Float(2000.00);
        
        PriceAmount priceAmount = new PriceAmount();
        priceAmount.setBaseAmount(amount );
        
        CodeDescriptor codeDescriptor = new CodeDescriptor();
        Price price = new Price();
        price.setAmount(priceAmount );
        pricingOption.setManualOverrideFareAmount(price);
        
        DataMap dmOut = new DataMap();
        ticketChanger.mapListPricingOptions(pricingOption, dmOut);
        Assert.assertTrue(!dmOut.isEmpty());
        Assert.assertTrue(dmOut.containsKey("LIST_PRICING_OPTIONS"));
        Assert.assertTrue(dmOut.containsXPathKey("LIST_PRICING_OPTIONS/PRICE_AMOUNT_OVERRRIDE_VALUE"));
        // With no currency on the amount, the amount key is still expected while the currency key
        // must be absent.
        Assert.assertTrue(!dmOut.containsXPathKey("LIST_PRICING_OPTIONS/TAG_PRICE_AMOUNT_OVERRRIDE_CURRENCY"));
    }
    
    /**
     * test list pricing options
     */
    @Test
    public void testMapListPricingOptionsEmpty() {
        //Class to test
        TicketChangerSEMtoDM ticketChanger = new TicketChangerSEMtoDM(null, false);
        // A PricingOption with nothing set; the test expects dmOut to stay empty, so
        // mapListPricingOptions must not create LIST_PRICING_OPTIONS when it has nothing to put in
        // it.
        PricingOption pricingOption = new PricingOption();        
        DataMap dmOut = new DataMap();
        ticketChanger.mapListPricingOptions(pricingOption, dmOut);
        Assert.assertTrue(dmOut.isEmpty());
        Assert.assertTrue(!dmOut.containsKey("LIST_PRICING_OPTIONS"));
    }    
    
    //TODO: add a test to ticket changer mapping with pnrSurname
    
    /**
     * Test the LIST_ASSOCIATED_SEGMENTS during a name update; those segments
     * are extracted from the customer document of the pricing option. This
     * test asserts that both segments of the document are mapped with their
     * segment tattoos.
     * 
     */
    @Test
    public void testIsNameUpdateAssociatedSegments() {
        // Same request scaffolding as the first map tests, except that the customer option now
        // yields one customer document carrying two segments.
        final PricingRequest inputPricingRequestSEM = Mockito.mock(PricingRequest.class);

        Iterator voidIterator = Mockito.mock(Iterator.class);
        Mockito.when(inputPricingRequestSEM.getSegmentsIterator()).thenReturn(voidIterator);
        Mockito.when(voidIterator.hasNext()).thenReturn(false);

        PricingPreference requestPreference = Mockito.mock(PricingPreference.class);
        Mockito.when(inputPricingRequestSEM.getPricingPreference()).thenReturn(requestPreference);
        final Iterator pricingCommandAndOptionListIterator = Mockito.mock(Iterator.class);
        Mockito.when(requestPreference.getPricingCommandAndOptionListIterator()).thenReturn(pricingCommandAndOptionListIterator);
        Mockito.when(pricingCommandAndOptionListIterator.hasNext()).thenReturn(true, false );
        PricingCommandAndOption priCommAndOpt = Mockito.mock(PricingCommandAndOption.class);

        Mockito.when(pricingCommandAndOptionListIterator.next()).thenReturn(priCommAndOpt);
        PricingOption priOpt = Mockito.mock(PricingOption.class);
        Mockito.when(priCommAndOpt.getPricingOption()).thenReturn(priOpt);

        PricingCustomerOption priCusOption = Mockito.mock(PricingCustomerOption.class);
        Mockito.when(priOpt.getPricingCustomerOption()).thenReturn(priCusOption);

        final Iterator customerDocumentsIterator = Mockito.mock(Iterator.class);
        // The customer documents iterator yields exactly one document.
        Mockito.when(customerDocumentsIterator.hasNext()).thenReturn(true, false);
        final CustomerDocument customerDocument = Mockito.mock(CustomerDocument.class);
        final Iterator<ServiceSegmentInfo> segmentIterator = Mockito.mock(Iterator.class);
        Mockito.when(segmentIterator.hasNext()).thenReturn(true, true, false);
        final ServiceSegmentInfo segmentInfo = Mockito.mock(ServiceSegmentInfo.class);
        final ProviderContext providerContext = Mockito.mock(ProviderContext.class);
        // Backend ids 122 and 130 of the two segments are the values later expected as
        // SEGMENT_TATTOO, in this order.
        Mockito.when(providerContext.getBackendId()).thenReturn("122");
        Mockito.when(segmentInfo.getProviderContext()).thenReturn(providerContext);

        final ProviderContext providerContext2 = Mockito.mock(ProviderContext.class);	
        Mockito.when(providerContext2.getBackendId()).thenReturn("130");
        final ServiceSegmentInfo segmentInfo2 = Mockito.mock(ServiceSegmentInfo.class);
        Mockito.when(segmentInfo2.getProviderContext()).thenReturn(providerContext2);
        
        Mockito.when(segmentIterator.next()).thenReturn(segmentInfo, segmentInfo2);
        final Traveller mockedTraveller = Mockito.mock(Traveller.class);
        // The document's first customer is the same traveller used in the hold-future-use entry
        // below.
        Mockito.when(customerDocument.getCustomerAt(0)).thenReturn(mockedTraveller);

        final NumberedDocument ticket = Mockito.mock(NumberedDocument.class);
        Mockito.when(ticket.getDocumentNumber()).thenReturn("AAXF");
        Mockito.when(customerDocument.getTicket()).thenReturn(ticket);
        // The document reports two segments, reachable by index 0 and 1, which is the count
        // asserted for LIST_ASSOCIATED_SEGMENTS.
        Mockito.when(customerDocument.getSegmentsSize()).thenReturn(2);
        Mockito.when(customerDocument.getSegmentAt(0)).thenReturn(segmentInfo);
        Mockito.when(customerDocument.getSegmentAt(1)).thenReturn(segmentInfo2);
        Mockito.when(customerDocumentsIterator.next()).thenReturn(customerDocument);	
        Mockito.when(priCusOption.getCustomerDocumentsIterator()).thenReturn(customerDocumentsIterator);

        final CustomerFutureUse mockedCusFutureUse = Mockito.mock(CustomerFutureUse.class);
        final Iterator<CustomerFutureUse> mockedIterator = Mockito.mock(Iterator.class);		
        final Iterator<Traveller> mockedIteratorTraveller = Mockito.mock(Iterator.class);		
        Mockito.when(priCusOption.getCustomerHoldFutureUsesSize()).thenReturn(1);
        Mockito.when(priCusOption.getCustomerHoldFutureUsesIterator()).thenReturn(mockedIterator);
        Mockito.when(mockedIterator.hasNext()).thenReturn(true, false);
        Mockito.when(mockedIterator.next()).thenReturn(mockedCusFutureUse);

        Mockito.when(mockedCusFutureUse.getHoldForFutureUse()).thenReturn(true);
        Mockito.when(mockedCusFutureUse.getCustomersSize()).thenReturn(1, 0);
        Mockito.when(mockedCusFutureUse.getCustomersIterator()).thenReturn(mockedIteratorTraveller);
        Mockito.when(mockedIteratorTraveller.hasNext()).thenReturn(true, false);
        Mockito.when(mockedIteratorTraveller.next()).thenReturn(mockedTraveller);
        Mockito.when(mockedTraveller.getId()).thenReturn(1);
        Mockito.when(mockedTraveller.getIsPrimary()).thenReturn(false);

        final CodeDescriptor codeDescriptor = Mockito.mock(CodeDescriptor.class);
        // The traveller gets type code INF and the provider context of the first segment, so its
        // backend id is also 122.
        Mockito.when(codeDescriptor.getCode()).thenReturn("INF");
        Mockito.when(mockedTraveller.getType()).thenReturn(codeDescriptor);
        Mockito.when(mockedTraveller.getProviderContext()).thenReturn(providerContext);


        //Class to test
        TicketChangerSEMtoDM tcsm = new TicketChangerSEMtoDM(null, true);

        //Method to test
        DataMap dmOut = tcsm.map(inputPricingRequestSEM);

        //assert that the mapping is completed and that we get it well
        Assert.assertTrue(!dmOut.isEmpty());
        // The mapper here was built with true as its second constructor argument, and the output
        // is expected to carry IS_NAME_UPDATE set to true.
        Assert.assertTrue(dmOut.getBoolean("IS_NAME_UPDATE"));

        // The loop below visits every entry of LIST_DOCUMENT and collects the SEGMENT_TATTOO of
        // each of its associated segments.
        DataList listDocument = dmOut.getAsDataList("LIST_DOCUMENT");
        // ArrayList equality compares elements in order, so the tattoos must come out as 122 and
        // then 130, following the document's segment order.
        ArrayList<String> expSegmentIds = new ArrayList<String>();
        expSegmentIds.add("122");
        expSegmentIds.add("130");

        ArrayList<String> actSegmentIds = new ArrayList<String>();
        
        Iterator dataList = listDocument.iterator();
        while (dataList.hasNext()) {
            DataMap resDatamap = (DataMap) dataList.next();
            DataList segments = resDatamap.getAsDataList("LIST_ASSOCIATED_SEGMENTS");

            Iterator segmentIt = segments.iterator();
            // Counted per document entry, so each entry must list both segments, not just the list
            // as a whole.
            int segmentsize = 0;
            while (segmentIt.hasNext()) {
                DataMap segment = (DataMap) segmentIt.next();
                actSegmentIds.add(segment.getString("SEGMENT_TATTOO"));
                segmentsize ++;
            }
            //assert that all 2 segment are registred in the datamap
            Assert.assertTrue(segmentsize == 2);
        }

        //assert that all segments Ids are found in the datamap list
        Assert.assertEquals( expSegmentIds, actSegmentIds);
    }
}
