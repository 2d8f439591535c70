/*
 * Boots one embedded container for the class and gets a TravelShopper bean from it. Each test
 * first runs an availability search on that bean, restricted to the MASTERPRICER target system,
 * and takes one proposal from the resulting panel. It then asks the same bean for a pricing review
 * of chosen flights of that proposal. The review input carries the search output's ticket, along
 * with the internal ids of the flights and of the proposal's first pricing solution, so a review
 * only makes sense after a search on the same bean. Each test compares the reviewed amount with
 * the price the search showed.
 */
package com.dalrotia.ocg.standard.business.travelshopper.ejb;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.objectmodel.common.journey.AbstractTransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.ElementReference;
import com.dalrotia.ocg.objectmodel.common.journey.JourneyReference;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PricingReviewInput;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.business.travelshopper.Constants;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.InputBuilder;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicOrchestrator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicProductAvailabilityDispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.AvailabilityValidator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.impl.BasicModeller;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PricingReviewOutput;

/**
 * The pricing review of a recommendation kept by the TravelShopper bean deployed in the
 * container; the MasterPricer connector sends it to the Fare bean, which prices the journey at its
 * lowest fare (informative best pricing, answered by the reservation-system stand-in), with the
 * fare commands that the site gives the cabin of the recommendation.
 */
public class TravelShopperPricingReviewTest
{
    /**
     * Shared by every test of the class: set once in boot and closed once in close, so all tests
     * run against the same container.
     */
    private static Context s_context;

    /**
     * Runs once before any test; if booting throws, no test of the class runs.
     */
    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /** @return the output of a search on the MasterPricer connector of the trip, for one adult */
    private static AvailabilityOutput search(TravelShopper bean, CoreAvailabilityInput trip) throws Exception
    {
        // The trip goes in as the common part, and the product preference is then built from that
        // same common part so both describe one trip.
        AvailabilityInput search = new AvailabilityInput();
        search.setCommon(trip);
        ProductPreference preference = InputBuilder.buildProductPreference(ProductTypeEnum.STANDARD_AIR, search.getCommon());
        TargetSystemPath path = new TargetSystemPath();
        path.addSystem("MASTERPRICER");
        // The preference names only the MASTERPRICER path and is flagged with
        // setAreTargetSystemsIncluded(true), so the search is meant for that one connector.
        preference.addTargetSystem(path);
        preference.setAreTargetSystemsIncluded(true);
        search.addRequest(preference);
        // The bean builds the search from this nested factory: the orchestrator wraps an
        // aggregator (itself made of a modeller and a dispatcher) and a validator.
        BasicOrchestrator.Factory orchestrator = new BasicOrchestrator.Factory(new BasicAggregator.Factory(
            new BasicModeller.Factory(), new BasicProductAvailabilityDispatcher.Factory()), new AvailabilityValidator.Factory());
        AvailabilityOutput found = bean.processAvailability(search, orchestrator, null,
            new SiteContextConfiguration(EmbeddedContainer.site()));
        // Putting the error list in the failure message makes a failed search report its errors
        // here, instead of failing later on a missing proposal.
        Assert.assertTrue(found.getErrorList().toString(), found.isSuccess());
        return found;
    }

    /** @return the proposal of the only day of the air product, by its place (cheapest first) */
    private static FareDrivenAvailabilityProposal proposal(AvailabilityOutput found, int index)
    {
        // The path is: first grouping of the output (the product), its first grouping (a panel),
        // the first tab, then the proposal at the index. Any other response shape ends in a
        // ClassCastException or an index error.
        return (FareDrivenAvailabilityProposal) ((Panel) ((ProductAvailability) found.getAvailabilityOutput()
            .getProposalGroupingAt(0)).getProposalGroupingAt(0)).getTabAt(0).getProposalAt(index);
    }

    /** @return the amount of the review of the flights of a proposal, one reference a bound */
    private static PriceAmount review(TravelShopper bean, AvailabilityOutput found, FareDrivenAvailabilityProposal proposal,
        AvailabilityElementInfo... flights) throws Exception
    {
        // One ElementReference is added per flight, and all of them point at the same pricing
        // solution, the proposal's first. So every flight passed in must belong to that proposal.
        JourneyReference journey = new JourneyReference();
        for (AvailabilityElementInfo flight : flights)
        {
            ElementReference ref = new ElementReference();
            ref.setElementInternalID(flight.getInternalId());
            ref.setPricingSolutionInternalID(((PricingSolution) proposal.getPricingAt(0)).getInternalId());
            journey.addElementRef(ref);
        }
        TargetSystemPath target = new TargetSystemPath();
        target.addSystem("MASTERPRICER");
        PricingRequest request = new PricingRequest();
        // Only one request is sent, so the answer is read at response 0, pricing solution 0.
        request.setId(Integer.valueOf(0));
        request.setJourney(journey);
        request.setTargetSystem(target);
        PricingReviewInput input = new PricingReviewInput();
        // The search output's ticket, boxed as a Byte, ties this review to the search that
        // produced the proposal.
        input.setTicket(Byte.valueOf(found.getAvailabilityOutput().getTicket()));
        input.addRequest(request);

        PricingReviewOutput output = bean.processPricingReview(input);

        Assert.assertTrue(output.getErrorList().toString(), output.isSuccess());
        return output.getPricingReviewOutput().getResponseAt(0).getPricingSolutionAt(0).getPrice().getAmount();
    }

    /**
     * Each call creates a new bean from the home found under the remote JNDI name in the shared
     * context.
     */
    private static TravelShopper create() throws Exception
    {
        return EmbeddedContainer.home(s_context, Constants.TravelShopperLocator.TRAVELSHOPPER_EJB_REMOTE_INTERFACE_JNDI_NAME,
            TravelShopperHome.class).create();
    }

    @Test
    public void theRecommendationIsPricedAtItsLowestFare() throws Exception
    {
        TravelShopper bean = create();
        // a round trip Nice - Paris
        AvailabilityOutput found = search(bean, InputBuilder.buildRountTripCore("NCE", "PAR", 1, 0));
        // the review of the cheapest recommendation: its outbound and inbound flights
        FareDrivenAvailabilityProposal proposal = proposal(found, 0);
        // A round-trip solution has one element group per bound: index 0 is the outbound, index 1
        // the inbound. The first proposed flight of each is taken.
        CombiningAvailabilitySolution solution = (CombiningAvailabilitySolution) proposal.getSolution();
        PriceAmount amount = review(bean, found, proposal, solution.getElementAt(0).getProposedElementAt(0),
            solution.getElementAt(1).getProposedElementAt(0));
        // booked in M (120 + 115 in the search), priced at the lowest fare of its airline on each city pair: K 90 + M 115
        Assert.assertEquals(205f, amount.getBaseAmount().floatValue(), 0.001f);
        // Amounts are compared as floats with a 0.001 tolerance, so a rounding difference in the
        // taxes does not fail the test.
        Assert.assertEquals(67.6f, amount.getTotalTaxes().floatValue(), 0.001f);
        Assert.assertEquals("EUR", amount.getCurrency().getCode());
    }

    /** The economy cabin (Y) has its fare commands in the site as the other cabins. */
    @Test
    public void aRecommendationInEconomyIsPricedAtItsLowestFare() throws Exception
    {
        TravelShopper bean = create();
        // a one way Nice - Paris
        CoreAvailabilityInput trip = InputBuilder.buildRountTripCore("NCE", "PAR", 1, 0);
        // Removing the second element of the round-trip core and setting ONE_WAY are both needed,
        // so the trip type matches the single bound left.
        trip.removeElementAt(1);
        trip.setTripType(TripTypeEnum.ONE_WAY);
        AvailabilityOutput found = search(bean, trip);
        // the dearest recommendation is the Y class of the airline that flies to both airports
        FareDrivenAvailabilityProposal proposal = proposal(found, 3);
        Assert.assertEquals(250f, ((PricingSolution) proposal.getPricingAt(0)).getPrice().getAmount().getBaseAmount()
            .floatValue(), 0.001f);
        ProposedElementGroup flights = ((CombiningAvailabilitySolution) proposal.getSolution()).getElementAt(0);
        AvailabilityElementInfo toCharlesDeGaulle = null;
        // Scans every proposed flight of the only bound and keeps the one whose first segment ends
        // at CDG. If several match, the last one wins; if none does, null reaches review.
        for (int i = 0; i < flights.getProposedElementsSize(); i++)
        {
            AvailabilityElementInfo flight = flights.getProposedElementAt(i);
            if ("CDG".equals(((AbstractTransportationSegment) flight.getSegmentAt(0).getSegment()).getTo().getLocation()
                .getLocation().getCode()))
            {
                toCharlesDeGaulle = flight;
            }
        }
        PriceAmount amount = review(bean, found, proposal, toCharlesDeGaulle);
        // booked in Y (250 in the search), priced at the lowest fare of Nice - Charles de Gaulle: K 90
        Assert.assertEquals(90f, amount.getBaseAmount().floatValue(), 0.001f);
        Assert.assertEquals(35.5f, amount.getTotalTaxes().floatValue(), 0.001f);
    }
}
