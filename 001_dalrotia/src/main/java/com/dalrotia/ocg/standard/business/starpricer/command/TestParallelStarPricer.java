/*
 * Tests ParallelStarPricer through a private subclass that re-exposes getTargetCommand and
 * createRequestBuilder as public overrides. One test checks which command class name is reported
 * depending on the boolean flag. Two tests build an input with one adult traveller and one product
 * preference, pass it with a mock fare-driven command context to createRequestBuilder, and expect
 * buildFareDrivenRequests to yield exactly one StarPricerRequestImpl. The helpers supply the
 * smallest pricing and availability options the preference is given.
 */
package com.dalrotia.ocg.standard.business.starpricer.command;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.standard.access.powered.fare.starpricer.StarPricerCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.starpricer.StarPricerFromPNRCommandImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.faredriven.command.FareDrivenParallelRequestBuilder;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.starpricer.request.StarPricerRequestImpl;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.List;

public class TestParallelStarPricer extends ExtendedTestCase {

    /**
     *
     * @throws Exception
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();
    }

    /**
     * Test method for
     * {@link com.dalrotia.ocg.standard.business.starpricer.command.ParallelStarPricer#getTargetCommand()}.
     */
    public void testGetTargetCommand() {
        // getInstance is not declared in MyParallelStarPricer, so the call binds to the inherited
        // static factory; the no-argument form must report StarPricerCommandImpl, and the form
        // taking true must report StarPricerFromPNRCommandImpl.
        assertEquals(StarPricerCommandImpl.class.getName(),
            MyParallelStarPricer.getInstance().getTargetCommand());
        assertEquals(StarPricerFromPNRCommandImpl.class.getName(),
            MyParallelStarPricer.getInstance(true).getTargetCommand());
    }

    /**
     * check transformation just for cases with one request
     * request
     *
     * @throws Exception
     */
    public void testCreateRequestBuilder()
            throws Exception {
        // given
        AvailabilityInput availInput = new AvailabilityInput();

        // The traveller's type code ADT is the only traveller data set; the common part is
        // attached to the input before the context reads it below.
        CoreAvailabilityInput common = new CoreAvailabilityInput();
        Traveller traveller = new Traveller();
        CodeDescriptor codeDescriptor = new CodeDescriptor();
        codeDescriptor.setCode("ADT");
        traveller.setType(codeDescriptor);
        common.addTraveller(traveller);
        availInput.setCommon(common);

        // The mock context is created from availInput.getCommon(), read only after setCommon
        // above.
        FareDrivenCommandContext context = new MockFareDrivenCommandContext(availInput.getCommon());
        // Just 1 request
        ProductPreference productPreference = new ProductPreference();
        // One preference with a result limit of 200, one empty requested element set and minimal
        // availability and pricing options; with exactly one preference, exactly one request is
        // expected.
        productPreference.setMaxResults(new Integer(200));
        productPreference.addRequestedElementSet(new RequestedElementSet());
        productPreference.setAvailabilityPreference(createAvailabilityOption());
        productPreference.setPricingOption(createPricingOption());
        availInput.addRequest(productPreference);

        // when
        FareDrivenParallelRequestBuilder requestBuilder =
                MyParallelStarPricer.getInstance().createRequestBuilder(context, availInput);
        // buildFareDrivenRequests returns a raw List, so the element type is checked with
        // instanceof below.
        List requests = requestBuilder.buildFareDrivenRequests();

        // then
        assertEquals(1, requests.size());
        assertTrue(requests.get(0) instanceof StarPricerRequestImpl);
    }

    /**
     * check transformation just for cases with one request
     * request
     *
     * @throws Exception
     */
    public void testCreateRequestBuilderInCaseOfItineraryLessRequest()
            throws Exception {
        // given
        AvailabilityInput availInput = new AvailabilityInput();

        CoreAvailabilityInput common = new CoreAvailabilityInput();
        Traveller traveller = new Traveller();
        CodeDescriptor codeDescriptor = new CodeDescriptor();
        codeDescriptor.setCode("ADT");
        traveller.setType(codeDescriptor);
        common.addTraveller(traveller);

        availInput.setCommon(common);
        // Just 1 request
        ProductPreference productPreference = new ProductPreference();
        productPreference.setMaxResults(new Integer(200));
        productPreference.addRequestedElementSet(new RequestedElementSet());
        productPreference.setAvailabilityPreference(createAvailabilityOption());
        productPreference.setPricingOption(createPricingOption());
        availInput.addRequest(productPreference);

        // Unlike the previous test, the context variable is declared as
        // MockFareDrivenCommandContext and passed where a FareDrivenCommandContext parameter is
        // expected.
        MockFareDrivenCommandContext ctx = new MockFareDrivenCommandContext(availInput.getCommon());

        // when
        FareDrivenParallelRequestBuilder requestBuilder =
                MyParallelStarPricer.getInstance().createRequestBuilder(ctx, availInput);
        // The expected outcome matches the previous test: one request of type
        // StarPricerRequestImpl.
        List requests = requestBuilder.buildFareDrivenRequests();

        // then
        assertEquals(1, requests.size());
        assertTrue(requests.get(0) instanceof StarPricerRequestImpl);
    }

    /**
     * Example: return the minimum pricing options
     *
     * @return a pricing option with an empty fare selection
     */
    private PricingOption createPricingOption() {
        // A new, empty FareSelection is set rather than none, so the pricing option does have a
        // fare selection.
        PricingOption pricingOption = new PricingOption();
        pricingOption.setFareSelection(new FareSelection());
        return pricingOption;
    }

    /**
     * Example: return the minimum availability options
     *
     * @return an empty availability preference
     */
    private GlobalTransportationAvailabilityPreference createAvailabilityOption() {
        // A freshly constructed preference with no fields set.
        return new GlobalTransportationAvailabilityPreference();
    }

    /**
     * Just a subclass to allow access to protected methods
     *
     */
    private static class MyParallelStarPricer extends ParallelStarPricer {

        /**
         * Constructor for MyParallelStarPricer.
         * 
         * @param fromPNR
         */
        public MyParallelStarPricer(boolean fromPNR) {
            // fromPNR is forwarded unchanged; per testGetTargetCommand, true selects the from-PNR
            // command class.
            super(fromPNR);
        }
        /**
         * Overriding with public visibility and delegating to super lets the tests call this
         * method directly.
         */
        @Override
        public String getTargetCommand() {
            return super.getTargetCommand();
        }
        /**
         * Same re-exposure for createRequestBuilder, which may throw FareTechnicalException; the
         * calling tests declare throws Exception so it propagates.
         */
        @Override
        public FareDrivenParallelRequestBuilder createRequestBuilder(FareDrivenCommandContext context,
            AvailabilityInput availInput) throws FareTechnicalException {
            return super.createRequestBuilder(context, availInput);
        }

    }
}
