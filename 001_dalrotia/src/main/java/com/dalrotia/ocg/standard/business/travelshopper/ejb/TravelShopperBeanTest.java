/*
 * Drives a TravelShopper bean in an embedded container booted once for the class and reached
 * through its remote home. Each test sends a round-trip NCE to PAR air search for one adult,
 * routed to the MASTERPRICER target system. It then uses the ticket of that output for follow-up
 * calls on the same bean: polling, element detail or proposal retrieval. The search overloads
 * chain down to one that fills in defaults. The price helpers read the first pricing's base
 * amount, and the reference helper builds retrieval keys from a proposal's element and pricing
 * internal ids.
 */
package com.dalrotia.ocg.standard.business.travelshopper.ejb;

import java.util.Collections;
import java.util.Iterator;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.ElementReference;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposalReference;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedTransportationElement;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
import com.dalrotia.ocg.objectmodel.travelshopper.process.ProcessInformation;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ElementDetailInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.RetrieveAvailabilityProposalsInput;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.travelshopper.Constants;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.InputBuilder;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicOrchestrator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicProductAvailabilityDispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.AvailabilityValidator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.impl.BasicModeller;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.ElementDetailOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.RetrieveAvailabilityProposalsOutput;

/**
 * The orchestrated multi-provider jobs of the TravelShopper bean deployed in the container: the
 * basic orchestrator sends the air search to the MasterPricer connector (the MasterPricer bean,
 * answered by the reservation-system stand-in), and the bean keeps the result for the calls after.
 */
public class TravelShopperBeanTest
{
    /**
     * Shared by every test: set once in boot and closed once in close, so each test creates its
     * beans from the same container.
     */
    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception
    {
        // Every create() looks up the home in this context, so boot must run before any test.
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    private static TravelShopper create() throws Exception
    {
        // Each call creates a bean through the home; tests that poll, retrieve or ask for details
        // reuse the instance returned here for their follow-up calls.
        return EmbeddedContainer.home(s_context, Constants.TravelShopperLocator.TRAVELSHOPPER_EJB_REMOTE_INTERFACE_JNDI_NAME,
            TravelShopperHome.class).create();
    }

    /** @return the output of a round trip Nice - Paris search for one adult on the MasterPricer connector */
    private static AvailabilityOutput search(TravelShopper bean) throws Exception
    {
        // No pricing option, a synchronous call and no supplier preference.
        return search(bean, null, false);
    }

    /** @return the output of the search, with the pricing option, sent asynchronously or not */
    private static AvailabilityOutput search(TravelShopper bean, PricingOption option, boolean asynchronous) throws Exception
    {
        return search(bean, option, asynchronous, null);
    }

    /** @return the output of the search, each bound taking the supplier preference given, if any */
    private static AvailabilityOutput search(TravelShopper bean, PricingOption option, boolean asynchronous,
        TransportationElementAvailabilityPreference suppliers) throws Exception
    {
        AvailabilityInput input = new AvailabilityInput();
        input.setCommon(InputBuilder.buildRountTripCore("NCE", "PAR", 1, 0));
        // The product preference is built from the common part already set on the input, so
        // setCommon must come first.
        ProductPreference request = InputBuilder.buildProductPreference(ProductTypeEnum.STANDARD_AIR, input.getCommon(),
            asynchronous);
        // A null option leaves the request with no pricing option, as in the plain search.
        request.setPricingOption(option);
        // Only the first requested element set is touched. Each of its elements gets the same
        // preference object, or null when none is given, so a change made to that object is seen
        // by every bound.
        for (Iterator it = ((RequestedElementSet) request.getRequestedElementSetsIterator().next()).getElementsIterator(); it.hasNext();)
        {
            ((RequestedElementPreference) it.next()).setAvailabilityPreference(suppliers);
        }
        // The path names MASTERPRICER as the one target system, and the request flags its target
        // systems as included.
        TargetSystemPath path = new TargetSystemPath();
        path.addSystem("MASTERPRICER");
        request.addTargetSystem(path);
        request.setAreTargetSystemsIncluded(true);
        input.addRequest(request);
        // The orchestrator factory is assembled from the aggregator, modeller, dispatcher and
        // validator factories, then passed to the bean with the site's configuration; the third
        // argument is null.
        BasicOrchestrator.Factory orchestrator = new BasicOrchestrator.Factory(new BasicAggregator.Factory(
            new BasicModeller.Factory(), new BasicProductAvailabilityDispatcher.Factory()), new AvailabilityValidator.Factory());
        return bean.processAvailability(input, orchestrator, null, new SiteContextConfiguration(EmbeddedContainer.site()));
    }

    /** @return the proposals of the only day of the air product */
    private static DayProposal tab(AvailabilityOutput output)
    {
        // Proposal grouping 0 is taken as the air product, which the assertion confirms before the
        // first tab of its first panel is read.
        ProductAvailability air = (ProductAvailability) output.getAvailabilityOutput().getProposalGroupingAt(0);
        Assert.assertEquals(ProductTypeEnum.STANDARD_AIR, air.getProductType());
        return ((Panel) air.getProposalGroupingAt(0)).getTabAt(0);
    }

    /** The recommendations of the provider come back modelled by product, cheapest first, with the locations decoded. */
    @Test
    public void theSearchOfTheProviderComesBackByProductCheapestFirst() throws Exception
    {
        AvailabilityOutput output = search(create());
        // The error list is the assertion message, so a failure shows which errors came back.
        Assert.assertTrue(output.getErrorList().toString(), output.isSuccess());
        DayProposal tab = tab(output);
        // ZA, which alone flies back, in M (120.00 + 115.00) and in Y (250.00 + 240.00)
        Assert.assertEquals(2, tab.getProposalsSize());
        // 235 is 120.00 + 115.00 and 490 is 250.00 + 240.00, the base amounts read by price, so
        // the lower one at index 0 shows cheapest-first ordering.
        Assert.assertEquals(235.0f, price(tab, 0), 0.001f);
        Assert.assertEquals(490.0f, price(tab, 1), 0.001f);
        // The first possibility of the first from-location of the first decoded element must carry
        // the city name Nice, showing that NCE was decoded.
        Assert.assertEquals("Nice", ((DecodedTransportationElement) output.getAvailabilityOutput()
            .getDecodedElementAt(0)).getFromLocationAt(0).getPossibilityAt(0).getCity().getName());
    }

    /** A bound may prefer a supplier that it includes; one that it does not include is refused before the provider is asked. */
    @Test
    public void aBoundPrefersOnlyASupplierThatItIncludes() throws Exception
    {
        // ZA and ZB are included and ZA is preferred, so the preferred supplier is among the
        // included ones.
        TransportationElementAvailabilityPreference suppliers = new TransportationElementAvailabilityPreference();
        suppliers.addIncludedSupplier(CodeDescriptorFactory.getCodeDescriptor("ZA"));
        suppliers.addIncludedSupplier(CodeDescriptorFactory.getCodeDescriptor("ZB"));
        suppliers.addPreferredSupplier(CodeDescriptorFactory.getCodeDescriptor("ZA"));
        AvailabilityOutput output = search(create(), null, false, suppliers);
        Assert.assertTrue(output.getErrorList().toString(), output.isSuccess());
        // Two proposals, the same count as with no supplier preference.
        Assert.assertEquals(2, tab(output).getProposalsSize());
        // ZC is preferred but not included; adding it to the same object changes the preference
        // the next search sends, and that search must report error 10015.
        suppliers.addPreferredSupplier(CodeDescriptorFactory.getCodeDescriptor("ZC"));
        Assert.assertNotNull(search(create(), null, false, suppliers).getErrorList().getError(10015));
    }

    /** The connector's pre-processor refuses a search with a discount code the site does not hold, before the provider is asked. */
    @Test
    public void aSearchWithADiscountTheSiteDoesNotHoldIsRefusedByTheConnector() throws Exception
    {
        PricingCustomerOption customer = new PricingCustomerOption();
        // The arrays are read in step by i: index 0 is the PTC type with code YCD, and index 1 is
        // the DISCOUNT type with code SEN10.
        String[] codes = {"YCD", "SEN10"};
        CustomerDiscountTypeEnum[] types = {CustomerDiscountTypeEnum.PTC, CustomerDiscountTypeEnum.DISCOUNT};
        for (int i = 0; i < 2; i++)
        {
            CustomerDiscount discount = new CustomerDiscount();
            discount.setType(types[i]);
            CodeDescriptor code = new CodeDescriptor();
            code.setCode(codes[i]);
            discount.setCode(code);
            customer.addCustomerDiscount(discount);
        }
        PricingOption option = new PricingOption();
        option.setPricingCustomerOption(customer);
        AvailabilityOutput output = search(create(), option, false);
        // The refusal comes back as an unsuccessful output rather than as an exception.
        Assert.assertFalse(output.isSuccess());
        // the invalid discount of a pricing (the sub error of the invalid traveller type discount)
        Error error = output.getErrorList().getError(4002);
        // Only index 1, the SEN10 discount, must appear among the error fields, as
        // customerDiscounts[1] in the expected path shows.
        Assert.assertNotNull(output.getErrorList().toString(), error);
        // only the discount code, the traveller type discount has the right form
        Assert.assertEquals(Collections.singletonList("/requests[0]/pricingOption/pricingCustomerOption/customerDiscounts[1]/code"),
            error.getErrorFields());
    }

    /** A search sent asynchronously is to be polled: polling brings its recommendations, then there is nothing more to poll. */
    @Test
    public void anAsynchronousSearchIsPolledForItsRecommendations() throws Exception
    {
        TravelShopper bean = create();
        // With asynchronous set, the first output succeeds with no proposal groupings yet, and its
        // ticket is what polling uses.
        AvailabilityOutput output = search(bean, null, true);
        Assert.assertTrue(output.getErrorList().toString(), output.isSuccess());
        Assert.assertEquals(0, output.getAvailabilityOutput().getProposalGroupingsSize());
        AvailabilityPollingInput polling = new AvailabilityPollingInput();
        // Byte.valueOf turns the output's ticket into the Byte the polling input takes.
        polling.setTicket(Byte.valueOf(output.getAvailabilityOutput().getTicket()));
        // polled until the provider has answered, for five seconds at most
        Assert.assertEquals(1, pollable(output));
        // At most 50 rounds of 100 ms each. The loop ends early once no transaction remains, and
        // each polled output replaces the last, so the checks below see the final one.
        for (int i = 0; i < 50 && pollable(output) > 0; i++)
        {
            Thread.sleep(100);
            output = bean.processAvailabilityPolling(polling);
            Assert.assertTrue(output.getErrorList().toString(), output.isSuccess());
        }
        Assert.assertEquals(0, pollable(output));
        Assert.assertEquals(2, tab(output).getProposalsSize());
        Assert.assertEquals(235.0f, price(tab(output), 0), 0.001f);
        // A further poll with the same ticket must fail and carry error 10003.
        AvailabilityOutput again = bean.processAvailabilityPolling(polling);
        Assert.assertFalse(again.isSuccess());
        Assert.assertTrue(again.getErrorList().toString(), again.getErrorList().isThere(10003));
    }

    /** @return the number of transactions still to be polled */
    private static int pollable(AvailabilityOutput output)
    {
        ProcessInformation information = output.getAvailabilityOutput().getProcessingInformation();
        // Missing processing information counts as nothing left to poll, so a finished output need
        // not carry it.
        return information == null ? 0 : information.getPollableTransactionsSize();
    }

    private static float price(DayProposal tab, int index)
    {
        return price((FareDrivenAvailabilityProposal) tab.getProposalAt(index));
    }

    private static float price(FareDrivenAvailabilityProposal proposal)
    {
        // Reads the base amount of the first pricing only, as a float, so callers compare it with
        // a tolerance.
        return ((PricingSolution) proposal.getPricingAt(0)).getPrice().getAmount().getBaseAmount().floatValue();
    }

    /** The details of the elements of a recommendation are found in the result the bean keeps. */
    @Test
    public void theElementsOfAProposalAreFoundInTheKeptResult() throws Exception
    {
        TravelShopper bean = create();
        AvailabilityOutput output = search(bean);
        // Proposal 1 is the second cheapest, the one at 490 in the search above.
        CombiningAvailabilitySolution solution = (CombiningAvailabilitySolution) ((FareDrivenAvailabilityProposal) tab(output)
            .getProposalAt(1)).getSolution();
        ElementDetailInput input = new ElementDetailInput();
        // The search's ticket ties the detail request to the result this bean kept from that
        // search.
        input.setTicket(Byte.valueOf(output.getAvailabilityOutput().getTicket()));
        TargetSystemPath source = new TargetSystemPath();
        source.addSystem("MASTERPRICER");
        input.setTargetSystem(source);
        // One reference per element of the solution, each taking the internal id of the element's
        // first proposed option.
        for (int i = 0; i < solution.getElementsSize(); i++)
        {
            ElementReference ref = new ElementReference();
            ref.setElementInternalID(solution.getElementAt(i).getProposedElementAt(0).getInternalId());
            input.addElementRef(ref);
        }
        ElementDetailOutput detail = bean.processElementDetail(input);
        Assert.assertTrue(detail.getErrorList().toString(), detail.isSuccess());
        // the outbound and the inbound flight of the second cheapest recommendation
        Assert.assertEquals(2, detail.getElementDetailOutput().getElementsSize());
        for (int i = 0; i < 2; i++)
        {
            AvailabilityElementInfo element = detail.getElementDetailOutput().getElementAt(i);
            // Elements come back in the order of the references, each matching its reference's
            // internal id and supplied by ZA.
            Assert.assertEquals(input.getElementRefAt(i).getElementInternalID(), element.getInternalId());
            Assert.assertEquals("ZA", element.getMajoritySupplier().getCode());
        }
    }

    /** @return the reference of the pricing of a recommendation with its option of each bound */
    private static FareDrivenAvailabilityProposalReference reference(FareDrivenAvailabilityProposal proposal, int option)
    {
        CombiningAvailabilitySolution solution = (CombiningAvailabilitySolution) proposal.getSolution();
        FareDrivenAvailabilityProposalReference reference = new FareDrivenAvailabilityProposalReference();
        TargetSystemPath source = new TargetSystemPath();
        source.addSystem("MASTERPRICER");
        reference.setTargetSystem(source);
        for (int i = 0; i < solution.getElementsSize(); i++)
        {
            ElementReference ref = new ElementReference();
            // option picks the same alternative in every bound, so option 1 needs at least two
            // proposed elements in each bound.
            ref.setElementInternalID(solution.getElementAt(i).getProposedElementAt(option).getInternalId());
            // Every reference carries the internal id of the proposal's first pricing, tying the
            // chosen flights to that pricing.
            ref.setPricingSolutionInternalID(((PricingSolution) proposal.getPricingAt(0)).getInternalId());
            reference.addElementReference(ref);
        }
        return reference;
    }

    /** @return the proposals of the search retrieved by the references, one a reference, the retrieval checked */
    private static RetrieveAvailabilityProposalsOutput retrieve(TravelShopper bean, AvailabilityOutput output,
        FareDrivenAvailabilityProposalReference... references) throws Exception
    {
        RetrieveAvailabilityProposalsInput input = new RetrieveAvailabilityProposalsInput();
        // All references go into one input under the search's ticket, so several proposals are
        // retrieved in a single call.
        input.setTicket(Byte.valueOf(output.getAvailabilityOutput().getTicket()));
        for (FareDrivenAvailabilityProposalReference reference : references)
        {
            input.addRequestedProposal(reference);
        }
        RetrieveAvailabilityProposalsOutput retrieved = bean.processRetrieveAvailabilityProposals(input);
        Assert.assertTrue(retrieved.getErrorList().toString(), retrieved.isSuccess());
        // Retrieval must yield exactly one proposal per reference, checked here for every caller.
        Assert.assertEquals(references.length, retrieved.getRetrieveAvailabilityProposalsOutput().getProposalsSize());
        return retrieved;
    }

    /** Recommendations that the bean keeps are found again, several at once, by the references of their pricing and flights. */
    @Test
    public void keptProposalsAreRetrievedByTheirReferences() throws Exception
    {
        TravelShopper bean = create();
        AvailabilityOutput output = search(bean);
        // Proposal 1 with option 1 comes first and proposal 0 with option 0 second, so the results
        // must come back at 490 and then 235.
        FareDrivenAvailabilityProposalReference[] references = {reference((FareDrivenAvailabilityProposal) tab(output).getProposalAt(1), 1),
            reference((FareDrivenAvailabilityProposal) tab(output).getProposalAt(0), 0)};
        RetrieveAvailabilityProposalsOutput retrieved = retrieve(bean, output, references);
        float[] prices = {490.0f, 235.0f};
        for (int p = 0; p < 2; p++)
        {
            FareDrivenAvailabilityProposal found = (FareDrivenAvailabilityProposal) retrieved.getRetrieveAvailabilityProposalsOutput()
                .getProposalAt(p);
            Assert.assertEquals(prices[p], price(found), 0.001f);
            // only the flights referred to, one a bound, of the two the recommendation offers
            SingleAvailabilitySolution flights = (SingleAvailabilitySolution) found.getSolution();
            // Each retrieved proposal holds a single solution with the two referenced flights,
            // matched one by one by internal id in reference order.
            Assert.assertEquals(2, flights.getElementsSize());
            for (int i = 0; i < 2; i++)
            {
                Assert.assertEquals(references[p].getElementReferenceAt(i).getElementInternalID(),
                    flights.getElementAt(i).getInternalId());
            }
        }
    }

    /** A flight is retrieved by itself, beside the recommendation it belongs to retrieved by its pricing and flights. */
    @Test
    public void aFlightIsRetrievedBesideTheRecommendationItBelongsTo() throws Exception
    {
        TravelShopper bean = create();
        AvailabilityOutput output = search(bean);
        FareDrivenAvailabilityProposalReference recommendation = reference((FareDrivenAvailabilityProposal) tab(output)
            .getProposalAt(1), 1);
        // The flight reference copies the recommendation's target system and its first element id,
        // but sets no pricing solution id.
        FareDrivenAvailabilityProposalReference flight = new FareDrivenAvailabilityProposalReference();
        flight.setTargetSystem(recommendation.getTargetSystem());
        ElementReference ref = new ElementReference();
        ref.setElementInternalID(recommendation.getElementReferenceAt(0).getElementInternalID());
        flight.addElementReference(ref);
        // The flight reference is passed second, so its result is proposal 1.
        RetrieveAvailabilityProposalsOutput retrieved = retrieve(bean, output, recommendation, flight);
        FareDrivenAvailabilityProposal found = (FareDrivenAvailabilityProposal) retrieved.getRetrieveAvailabilityProposalsOutput()
            .getProposalAt(1);
        SingleAvailabilitySolution flights = (SingleAvailabilitySolution) found.getSolution();
        // A reference with one element and no pricing comes back with exactly that one flight.
        Assert.assertEquals(1, flights.getElementsSize());
        Assert.assertEquals(ref.getElementInternalID(), flights.getElementAt(0).getInternalId());
    }
}
