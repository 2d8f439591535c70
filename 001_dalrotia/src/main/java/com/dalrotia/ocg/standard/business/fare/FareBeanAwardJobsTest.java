/*
 * Boots the embedded container once for the class, looks up the Fare bean and the site context,
 * and calls three award jobs of the bean with hand-built inputs, checking the figures in the
 * replies. awardRequest builds one adult on two ZA segments, 30 and 31 days from now, tied to an
 * award account through a customer-segment association. The award and upgrade tests both send that
 * request and differ only in the award type. The conversion test asks for euros for miles of the
 * ZA programme. The context, bean and site are static and shared by every test, so boot must run
 * before any test and close after all of them.
 */
package com.dalrotia.ocg.standard.business.fare;

import java.util.Calendar;
import java.util.Date;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirAwardAccount;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.CustomerSegmentAssociation;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AwardAccountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingAwardOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOptions;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationResponse;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.ConversionTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.upgradequotation.UpgradeQuotationInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionOutput;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryAwardQuotationResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryUpgradeQuotationResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.MilesAndCurrencyConversionResponse;

/**
 * Award and upgrade quotation and the conversion between miles and currency, answered
 * by the reservation-system stand-in, through the Fare bean deployed in the container.
 */
public class FareBeanAwardJobsTest
{
    /**
     * Context of the embedded container, opened in boot and closed in close; the bean lookup goes
     * through it, so it must stay open while the tests run.
     */
    private static Context s_context;

    /**
     * Created once from its home and shared by every test of the class.
     */
    private static Fare s_bean;

    /**
     * Passed as the second argument of every bean call.
     */
    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        // The container is booted first because the home lookup on the next line goes through the
        // context it returns.
        s_context = EmbeddedContainer.boot();
        // create() on the home gives the bean instance that the tests call.
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class)
            .create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        // Runs once after all tests and closes what boot opened.
        s_context.close();
    }

    /**
     * Builds a booked ZA segment that leaves the given number of days from now and arrives one
     * hour later; id becomes the segment's internal id.
     */
    private static BookingSegmentInfo segment(int id, String from, String to, String flight, int days)
    {
        // Starts from the current instant, so the dates move with the day the test runs: with days
        // 30 the segment leaves 30 days from now at the current clock time.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        TransportationSegment segment = new TransportationSegment();
        segment.setFrom(terminal(from));
        segment.setTo(terminal(to));
        segment.setStartDate(date.getTime());
        // The same Calendar is advanced only after the start date has been read, which makes the
        // end exactly one hour after the start; reading the start after this add would shift it
        // too.
        date.add(Calendar.HOUR, 1);
        segment.setEndDate(date.getTime());
        segment.setTransportNumber(flight);
        segment.setMarketingSupplier(code("ZA"));
        BookingSegmentInfo info = new BookingSegmentInfo();
        info.setInternalId(Integer.valueOf(id));
        info.setSegment(segment);
        return info;
    }

    /**
     * Wraps a bare code; the helpers use it for the supplier, the location and the traveller type.
     */
    private static CodeDescriptor code(String value)
    {
        CodeDescriptor code = new CodeDescriptor();
        code.setCode(value);
        return code;
    }

    private static TerminalLocation terminal(String code)
    {
        // The code is wrapped twice, first in a Location and then in a TerminalLocation, which is
        // the type the segment's from and to take.
        Location location = new Location();
        location.setLocation(code(code));
        TerminalLocation terminal = new TerminalLocation();
        terminal.setLocation(location);
        return terminal;
    }

    /** @return an award request of one adult, with the account, for the two segments */
    private static AwardQuotationRequest awardRequest(String awardType, String account)
    {
        // The single adult, with id 1, who is the customer of the association below.
        Traveller traveller = new Traveller();
        traveller.setId(Integer.valueOf(1));
        traveller.setType(code("ADT"));
        AwardQuotationRequest request = new AwardQuotationRequest();
        // Id 7 comes back as the request id of the reply, and the award test checks it.
        request.setId(Integer.valueOf(7));
        request.addTraveller(traveller);
        // The association links the traveller to both segments, so the account option applies to
        // that traveller on the whole itinerary.
        CustomerSegmentAssociation association = new CustomerSegmentAssociation();
        association.addCustomer(traveller);
        // Nice to Paris 30 days out, then Paris to London the next day; the same segment objects
        // go into both the request and the association.
        BookingSegmentInfo[] segments = {segment(1, "NCE", "PAR", "101", 30), segment(2, "PAR", "LON", "303", 31)};
        for (BookingSegmentInfo segment : segments)
        {
            request.addSegment(segment);
            association.addSegment(segment);
        }
        // The account named by the caller, issued by ZA, is the one whose balance the reply
        // summarises.
        AirAwardAccount awardAccount = new AirAwardAccount();
        awardAccount.setAccountNumber(account);
        awardAccount.setCompany(code("ZA"));
        AwardAccountCustomerSegmentOption accountOption = new AwardAccountCustomerSegmentOption();
        accountOption.setCustomerSegmentAssociation(association);
        accountOption.setAwardAccount(awardAccount);
        PricingCustomerSegmentOptions options = new PricingCustomerSegmentOptions();
        options.addAwardAccountOption(accountOption);
        // The award type is the only value the award and upgrade tests change in this request.
        PricingAwardOption awardOption = new PricingAwardOption();
        awardOption.setAwardType(awardType);
        PricingOption pricingOption = new PricingOption();
        pricingOption.setPricingAwardOption(awardOption);
        pricingOption.setPricingCustomerSegmentOptions(options);
        request.setPricingOption(pricingOption);
        return request;
    }

    @Test
    public void awardMilesAndTaxesOfTheItineraryAreQuotedForTheMember() throws Exception
    {
        AwardQuotationInput input = new AwardQuotationInput();
        input.addAwardQuotRequest(awardRequest("ECO", "100200300"));
        ItineraryAwardQuotationResponse response = s_bean.processAwardQuotation(input, s_site);
        // The error list is the assertion message, so a failure shows the errors the bean
        // reported.
        Assert.assertTrue(String.valueOf(response.getErrorList()), response.isSuccess());
        // The reply holds one award response per request sent; index 0 answers the request with id
        // 7.
        AwardQuotationResponse award = response.getBookedItineraryAwardOutput().getAwardQuotResponseAt(0);
        Assert.assertEquals(Integer.valueOf(7), award.getRequestId());
        Ticket ticket = (Ticket) award.getPricingProposalAt(0);
        // Miles and taxes are read from the per-traveller price detail of the first proposal:
        // 27500 miles and 83.70 in taxes.
        Assert.assertEquals(Integer.valueOf(27500), ticket.getPriceDetailPerTraveller().getMilesAmount());
        Assert.assertEquals(83.70, ticket.getPriceDetailPerTraveller().getTotalTaxes().getValue().doubleValue(), 0.001);
        // The account summary gives back the miles balance of account 100200300, expected to be
        // 82000.
        Assert.assertEquals(Integer.valueOf(82000), ((AirAwardAccount) award.getSummaryAwardAccountAt(0)).getMilesBalance());
    }

    @Test
    public void upgradeGivesTheMilesAndTheUpgradedClassOfEachSegment() throws Exception
    {
        UpgradeQuotationInput input = new UpgradeQuotationInput();
        // The same itinerary and account as the award test, with the BUS award type.
        input.addAwardQuotRequest(awardRequest("BUS", "100200300"));
        ItineraryUpgradeQuotationResponse response = s_bean.processUpgradeQuotation(input, s_site);
        Assert.assertTrue(String.valueOf(response.getErrorList()), response.isSuccess());
        Ticket ticket = (Ticket) response.getBookedItineraryUpgradeOutput().getAwardQuotResponseAt(0).getPricingProposalAt(0);
        Assert.assertEquals(Integer.valueOf(55000), ticket.getPriceDetailPerTraveller().getMilesAmount());
        // One fare segment entry for each of the two booked segments.
        Assert.assertEquals(2, ticket.getFareSegmentInfosSize());
        // Index 1 is the second segment, Paris to London, and it is priced in J.
        Assert.assertEquals("J", ((AirFareSegmentPricingInfo) ticket.getFareSegmentInfoAt(1).getPricingInfo()).getRbdCode());
    }

    @Test
    public void milesConvertIntoWholeUnitsOfTheCurrencyAndTheRestIsLeft() throws Exception
    {
        MilesAndCurrencyConversionInput input = new MilesAndCurrencyConversionInput();
        // Conversion from miles to currency, with EUR as the target.
        input.setConversionFrom(ConversionTypeEnum.MILES);
        input.setConversionTo(ConversionTypeEnum.CURRENCY);
        input.setCurrencyTo("EUR");
        // The amount is passed as a Long, matching the Long compared against the unconverted rest
        // at the end.
        input.setInitialMilesAmount(Long.valueOf(1250));
        input.setPublishMilesAirline("ZA");
        MilesAndCurrencyConversionResponse response = s_bean.conversionMilesAndCurrency(input, s_site);
        Assert.assertTrue(String.valueOf(response.getErrorList()), response.isSuccess());
        MilesAndCurrencyConversionOutput output = response.getMilesAndCurrencyConversionOutput();
        Assert.assertEquals("ZA FLYING CLUB", output.getMilesProgramName());
        // compareTo is used instead of equals so that a value with a different scale still passes;
        // BigDecimal 12.00 compares equal to 12 but is not equals to it.
        Assert.assertEquals(0, output.getConvertedAmount().getValue().compareTo(new java.math.BigDecimal("12")));
        Assert.assertEquals("EUR", output.getConvertedAmount().getCurrency().getCode());
        // The asserted figures mean that 1250 - 50 = 1200 miles became 12 whole euros, 100 miles
        // each, and the 50 miles too few for another euro are returned unconverted.
        Assert.assertEquals(Long.valueOf(50), output.getNonConvertedMilesAmount());
    }
}
