/*
 * Requests a fare display through the AirFareDisplay bean for a city pair and checks the fares or
 * the error returned. display builds a one-way availability input for one adult 30 days out, and
 * FareDisplayInputBuilder turns it into fare display inputs, of which the first is sent. The reply
 * groups fares by carrier, each group holding its fares in order. A pair with no fares still
 * returns an output, empty, with an error in the response's list rather than an exception.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.ejb;

import static com.dalrotia.ocg.standard.EmbeddedContainer.city;

import java.util.Calendar;
import java.util.Collections;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirFareGroup;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.business.faredisplay.air.Constants;
import com.dalrotia.ocg.standard.business.mgdspricer.shopper.input.FareDisplayInputBuilder;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;

/**
 * A fare display through the AirFareDisplay bean deployed in the container, answered by the
 * reservation-system stand-in.
 */
public class FareDisplayBeanTest
{
    private static Context s_context;

    /**
     * Created once in boot and shared by both tests.
     */
    private static FareDisplay s_bean;

    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        // The home is looked up under the name AirFareDisplay, not under a class name.
        s_bean = EmbeddedContainer.home(s_context, "AirFareDisplay", FareDisplayHome.class).create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /**
     * Shared by both tests, so their inputs differ only in the cities.
     */
    private static FareDisplayResponse display(String from, String to) throws Exception
    {
        RequestedTransportationElement element = new RequestedTransportationElement();
        element.setFrom(city(from));
        element.setTo(city(to));
        Calendar departure = Calendar.getInstance();
        departure.add(Calendar.DAY_OF_MONTH, 30);
        RequestedDateInfo dateInfo = new RequestedDateInfo();
        dateInfo.setDate(departure.getTime());
        RequestedDate date = new RequestedDate();
        date.setDateInfo(dateInfo);
        element.setDate(date);
        CoreAvailabilityInput common = new CoreAvailabilityInput();
        common.setTripType(TripTypeEnum.ONE_WAY);
        common.addElement(element);
        Traveller traveller = new Traveller();
        // The single traveller has id 0.
        traveller.setId(0);
        CodeDescriptor adult = new CodeDescriptor();
        adult.setCode(Traveller.TYPE_CODE_ADULT);
        traveller.setType(adult);
        common.addTraveller(traveller);
        AvailabilityInput availability = new AvailabilityInput();
        availability.setCommon(common);
        // One-way fare application with an empty set; get(0) assumes the builder returns at least
        // one input.
        FareDisplayInput input = FareDisplayInputBuilder.buildFareDisplayInputs(availability,
            FareApplicationTypeEnum.ONE_WAY, Collections.<String>emptySet()).get(0);
        // The response is returned whole so a test can read its output or its error list.
        return s_bean.processFareDisplay(input, s_site);
    }

    @Test
    public void faresOfTheCityPairComeBack() throws Exception
    {
        FareDisplayOutput output = display("NCE", "PAR").getFareDisplayOutput();
        // a fare group a carrier: ZA's Y, M and K fares, then ZB's Y, M, K and Q fares
        Assert.assertEquals(2, output.getPricingProposalGroupingsSize());
        AirFareGroup group = (AirFareGroup) output.getPricingProposalGroupingAt(0);
        Assert.assertEquals(3, group.getPricingProposalsSize());
        Assert.assertEquals(4, ((AirFareGroup) output.getPricingProposalGroupingAt(1)).getPricingProposalsSize());
        // Y: 250.00 with its 35.50 of tax
        PriceAmount first = group.getPricingProposalAt(0).getPrice().getAmount();
        Assert.assertEquals("EUR", first.getCurrency().getCode());
        // Amounts are compared as doubles with a 0.001 tolerance.
        Assert.assertEquals(250.00, first.getBaseAmount().doubleValue(), 0.001);
        Assert.assertEquals(35.50, first.getTotalTaxes().doubleValue(), 0.001);
        // M: 120.00 with its 35.50 of tax
        Assert.assertEquals(120.00, group.getPricingProposalAt(1).getPrice().getAmount().getBaseAmount().doubleValue(), 0.001);
    }

    @Test
    public void cityPairWithoutFaresIsReportedAsNoFareFound() throws Exception
    {
        FareDisplayResponse response = display("NCE", "LON");
        // The output object is present but holds no grouping.
        Assert.assertEquals(0, response.getFareDisplayOutput().getPricingProposalGroupingsSize());
        // The missing fares are reported through the response's error list.
        Assert.assertTrue(response.getErrorList().isThere(Constants.Errors.NO_FARE_FOUND));
    }
}
