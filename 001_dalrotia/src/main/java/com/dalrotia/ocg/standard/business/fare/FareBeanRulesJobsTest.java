/*
 * Prices a two-segment one-way trip for an adult and a child with processFare, then asks
 * processFareRules for the rules of the fare with backend id 2 and checks the notes attached to
 * each fare component. The rules request carries no itinerary, only that id in a provider context,
 * so the pricing call has to come first on the same bean and site. The notes are read by position:
 * the first note of the first component, then the second note of the second component and the
 * second line of its text.
 */
package com.dalrotia.ocg.standard.business.fare;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirFare;
import com.dalrotia.ocg.objectmodel.air.AirFareNoteCategoryEnum;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteText;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.AirFareNotesPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesCategoryPreferenceEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesRequestElement;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetPricingProposal;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponse;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Fare rules: the rules of a fare that the last pricing gave a number, answered by the
 * reservation-system stand-in, through the Fare bean deployed in the container.
 */
public class FareBeanRulesJobsTest
{
    /**
     * Naming context returned when the container boots; closed after the test.
     */
    private static Context s_context;

    /**
     * Fare bean used for both the pricing call and the rules call.
     */
    private static Fare s_bean;

    /**
     * Site context fetched once and passed to both calls, so the two run under the same site.
     */
    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class)
            .create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    @Test
    public void rulesOfEachComponentOfThePricedFareAreReadFromTheReservationSystem() throws Exception
    {
        // Nice - Paris in Y, then Paris - London in K, for an adult (fare 1) and a child (fare 2)
        DataMap request = FareBeanTest.request("O", new String[] {"ADT", "CHD"}, EmbeddedContainer.map("ELEMENT",
            EmbeddedContainer.map("LIST_SEGMENT", EmbeddedContainer.list(FareBeanTest.segment("NCE", "CDG", "ZA", "105", 30, 12, "Y"),
                FareBeanTest.segment("CDG", "LHR", "ZB", "305", 30, 17, "K")))));
        // Only the success of the pricing is needed; its reply is not read further before the
        // rules request.
        Assert.assertEquals("SUCCESS", s_bean.processFare(request, s_site).getString("TX_STATUS"));

        ProviderContext provider = new ProviderContext();
        // Backend id 2 picks the fare numbered 2 by the pricing above, the child's fare per the
        // comment at the request.
        provider.setBackendId("2");
        AirFare priced = new AirFare();
        priced.setProviderContext(provider);
        FareNotesTargetPricingProposal target = new FareNotesTargetPricingProposal();
        target.setPricingProposal(priced);
        AirFareNotesPreference preference = new AirFareNotesPreference();
        // All categories are asked for, so both the advance purchase and the penalties notes come
        // back.
        preference.setCategoryPreference(FareNotesCategoryPreferenceEnum.ALL_CATEGORY);
        FareNotesRequestElement element = new FareNotesRequestElement();
        element.setPreference(preference);
        element.addTargetedFare(target);
        FareNotesInput input = new FareNotesInput();
        input.addElement(element);
        FareRulesResponse response = s_bean.processFareRules(input, s_site);
        // Expects an error list with no elements rather than a missing one.
        Assert.assertEquals(0, response.getErrorList().getElementCount());
        FareCalculation calculation = ((AirFare) response.getFareNotesOutput().getFareAt(0)).getFareCalculation();
        // One component for each of the two segments, the Y flight and the K flight.
        Assert.assertEquals(2, calculation.getFareComponentsSize());
        // the advance purchase of the Y fare of the first component
        ComplexFareNoteText advancePurchase = (ComplexFareNoteText) ((AirStandardizedFareNote) calculation.getFareComponentAt(0)
            .getFareNoteAt(0)).getContent().getText();
        Assert.assertEquals("NONE", advancePurchase.getLineAt(0).getFreeText());
        FareComponent second = calculation.getFareComponentAt(1);
        // Component indices count from 1, so the component at position 1 carries index 2.
        Assert.assertEquals(Integer.valueOf(2), second.getFareComponentIndex());
        // The note at position 1 of the second component must be in the penalties category before
        // its text is read.
        AirStandardizedFareNote penalties = (AirStandardizedFareNote) second.getFareNoteAt(1);
        Assert.assertEquals(AirFareNoteCategoryEnum.PENALTIES, penalties.getCategory());
        ComplexFareNoteText text = (ComplexFareNoteText) penalties.getContent().getText();
        Assert.assertEquals("NOT PERMITTED.", text.getLineAt(1).getFreeText());
        // The second line of the penalty text reads NOT PERMITTED. at indentation level 2.
        Assert.assertEquals(Integer.valueOf(2), text.getLineAt(1).getIndentationLevel());
    }
}
