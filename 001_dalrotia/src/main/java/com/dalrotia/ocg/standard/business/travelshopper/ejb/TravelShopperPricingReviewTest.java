package com.dalrotia.ocg.standard.business.travelshopper.ejb;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.objectmodel.common.journey.ElementReference;
import com.dalrotia.ocg.objectmodel.common.journey.JourneyReference;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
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
 * J58: the pricing review of a recommendation kept by the TravelShopper bean deployed in the
 * container; the MasterPricer connector sends it to the Fare bean, which prices the journey at its
 * lowest fare (informative best pricing, answered by the reservation-system stand-in).
 */
public class TravelShopperPricingReviewTest
{
    private static Context s_context;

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

    @Test
    public void theRecommendationIsPricedAtItsLowestFare() throws Exception
    {
        TravelShopper bean = EmbeddedContainer.home(s_context,
            Constants.TravelShopperLocator.TRAVELSHOPPER_EJB_REMOTE_INTERFACE_JNDI_NAME, TravelShopperHome.class).create();
        // a round trip Nice - Paris search for one adult on the MasterPricer connector
        AvailabilityInput search = new AvailabilityInput();
        search.setCommon(InputBuilder.buildRountTripCore("NCE", "PAR", 1, 0));
        ProductPreference preference = InputBuilder.buildProductPreference(ProductTypeEnum.STANDARD_AIR, search.getCommon());
        TargetSystemPath path = new TargetSystemPath();
        path.addSystem("MASTERPRICER");
        preference.addTargetSystem(path);
        preference.setAreTargetSystemsIncluded(true);
        search.addRequest(preference);
        BasicOrchestrator.Factory orchestrator = new BasicOrchestrator.Factory(new BasicAggregator.Factory(
            new BasicModeller.Factory(), new BasicProductAvailabilityDispatcher.Factory()), new AvailabilityValidator.Factory());
        AvailabilityOutput found = bean.processAvailability(search, orchestrator, null,
            new SiteContextConfiguration(EmbeddedContainer.site()));
        Assert.assertTrue(found.getErrorList().toString(), found.isSuccess());

        // the review of the cheapest recommendation: its outbound and inbound flights
        FareDrivenAvailabilityProposal proposal = (FareDrivenAvailabilityProposal) ((Panel) ((ProductAvailability) found
            .getAvailabilityOutput().getProposalGroupingAt(0)).getProposalGroupingAt(0)).getTabAt(0).getProposalAt(0);
        CombiningAvailabilitySolution solution = (CombiningAvailabilitySolution) proposal.getSolution();
        JourneyReference journey = new JourneyReference();
        for (int i = 0; i < solution.getElementsSize(); i++)
        {
            ElementReference ref = new ElementReference();
            ref.setElementInternalID(solution.getElementAt(i).getProposedElementAt(0).getInternalId());
            ref.setPricingSolutionInternalID(((PricingSolution) proposal.getPricingAt(0)).getInternalId());
            journey.addElementRef(ref);
        }
        TargetSystemPath target = new TargetSystemPath();
        target.addSystem("MASTERPRICER");
        PricingRequest request = new PricingRequest();
        request.setId(Integer.valueOf(0));
        request.setJourney(journey);
        request.setTargetSystem(target);
        PricingReviewInput input = new PricingReviewInput();
        input.setTicket(Byte.valueOf(found.getAvailabilityOutput().getTicket()));
        input.addRequest(request);

        PricingReviewOutput output = bean.processPricingReview(input);

        Assert.assertTrue(output.getErrorList().toString(), output.isSuccess());
        PriceAmount amount = output.getPricingReviewOutput().getResponseAt(0).getPricingSolutionAt(0).getPrice().getAmount();
        // booked in K (75 + 70 in the search), priced at the lowest fare of each city pair: Q 59 + 55
        Assert.assertEquals(114f, amount.getBaseAmount().floatValue(), 0.001f);
        Assert.assertEquals(39.6f, amount.getTotalTaxes().floatValue(), 0.001f);
        Assert.assertEquals("EUR", amount.getCurrency().getCode());
    }
}
