/*
 * Runs a consolidator search for a round trip Paris to London through the TravelShopper bean,
 * restricted to the path built by consolidator(). It then asks the same bean for the purchase
 * conditions of the second proposal. The conditions request reuses the search output's ticket and
 * the pricing solution's internal id. Its source is a fresh consolidator path with the proposal's
 * own consolidator added as its only subsystem. The test checks the number of condition
 * categories, one price, the naming of a traveller type and the number of supported cards.
 */
package com.dalrotia.ocg.standard.business.travelshopper.ejb;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PricingSolutionHelper;
import com.dalrotia.ocg.objectmodel.middleware.SubsystemBranching;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.ItineraryPC;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionInput;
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
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PurchaseConditionOutput;

/**
 * The purchase conditions of a consolidator proposal through the TravelShopper bean deployed in
 * the container: the search goes to the FareConsolidator connector (the FareConsolidator bean,
 * answered by the consolidator service stand-in), then the conditions of a kept proposal are asked.
 */
public class TravelShopperPurchaseConditionTest
{
    /**
     * Shared by the class: opened in boot, closed in close.
     */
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

    /** @return the consolidator path: the TravelShopper connector, then the consolidator's system */
    private static TargetSystemPath consolidator()
    {
        // Builds a new path on every call, so adding subsystems to the source of the conditions
        // request leaves the path used by the search untouched.
        TargetSystemPath path = new TargetSystemPath();
        path.addSystem("FareConsolidator");
        path.addSystem("ConsolidatorShopperOTA");
        return path;
    }

    @Test
    public void theConditionsOfAConsolidatorProposalComeBack() throws Exception
    {
        TravelShopper bean = EmbeddedContainer.home(s_context,
            Constants.TravelShopperLocator.TRAVELSHOPPER_EJB_REMOTE_INTERFACE_JNDI_NAME, TravelShopperHome.class).create();
        AvailabilityInput search = new AvailabilityInput();
        search.setCommon(InputBuilder.buildRountTripCore("PAR", "LON", 1, 0));
        ProductPreference request = InputBuilder.buildProductPreference(ProductTypeEnum.CONSOLIDATORS, search.getCommon());
        request.addTargetSystem(consolidator());
        request.setAreTargetSystemsIncluded(true);
        search.addRequest(request);
        AvailabilityOutput found = bean.processAvailability(search, new BasicOrchestrator.Factory(new BasicAggregator.Factory(
            new BasicModeller.Factory(), new BasicProductAvailabilityDispatcher.Factory()), new AvailabilityValidator.Factory()),
            null, new SiteContextConfiguration(EmbeddedContainer.site()));
        Assert.assertTrue(found.getErrorList().toString(), found.isSuccess());
        // The first grouping of the output is the product; below it come the first panel and its
        // first tab, and proposal index 1 is the second proposal.
        ProductAvailability product = (ProductAvailability) found.getAvailabilityOutput().getProposalGroupingAt(0);
        // the consolidator's second fare: the Orly flight out, the Heathrow flight back
        PricingSolution pricing = (PricingSolution) ((FareDrivenAvailabilityProposal) ((Panel) product.getProposalGroupingAt(0))
            .getTabAt(0).getProposalAt(1)).getPricingAt(0);
        // Checking the 394 base before asking for conditions makes a wrong proposal fail here, not
        // in the conditions call.
        Assert.assertEquals(394f, pricing.getPrice().getAmount().getBaseAmount().floatValue(), 0.001f);

        PurchaseConditionInput input = new PurchaseConditionInput();
        // The search output's ticket ties the conditions request to this search.
        input.setTicket(Byte.valueOf(found.getAvailabilityOutput().getTicket()));
        PurchaseConditionElement element = new PurchaseConditionElement();
        // The recommendation group is named by the internal id of the proposal's first pricing
        // solution.
        element.setRecommendationGroupId(pricing.getInternalId());
        // the consolidator of the fare, as the caller takes it from the proposal
        TargetSystemPath source = consolidator();
        SubsystemBranching consolidators = new SubsystemBranching();
        // PricingSolutionHelper.getSource gives the pricing's source path. Its subsystem is placed
        // alone in a new SubsystemBranching, so the source names just this fare's consolidator.
        consolidators.addSystem(PricingSolutionHelper.getSource(pricing).getSubsystem());
        source.setSubsystems(consolidators);
        element.setSource(source);
        input.addElement(element);
        PurchaseConditionOutput output = bean.processPurchaseCondition(input);
        Assert.assertTrue(output.getErrorList().toString(), output.isSuccess());
        ItineraryPC conditions = output.getPurchaseConditionOutput().getItineraryAt(0);
        // Two condition categories are expected; the first traveller of the first category must
        // have a base price of 150.
        Assert.assertEquals(2, conditions.getConditionCategoriesSize());
        Assert.assertEquals(150f, conditions.getConditionCategoryAt(0).getTravellerInfoAt(0).getPrice()
            .getBaseAmount().floatValue(), 0.001f);
        // the traveller types named as the site names them, the child's too, which follows the infant
        Assert.assertEquals("Child", conditions.getConditionCategoryAt(0).getTravellerInfoAt(2).getTravellerType().getName());
        // The payment options must list exactly two supported credit cards.
        Assert.assertEquals(2, conditions.getPaymentOptions().getSupportedCreditCardsSize());
    }
}
