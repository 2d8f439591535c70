package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;

import org.junit.Assert;
import org.junit.Test;

public class TestAbstractFlexPricerRequestImpl {

    @Test
    public void testIsExtendedCalendarEligible() {

        // The request is built with no constructor arguments and used only through the
        // AbstractFlexPricerRequestImpl type, so one instance serves every case and only its
        // m_search field is swapped between them.
        AbstractFlexPricerRequestImpl request = new LightCalendarRequest();
        Search search = new Search();

        // The field is set directly, which works because the test shares the request's package;
        // the cases rely on isExtendedCalendar reading whatever Search the field holds at the time
        // of the call.
        request.m_search = search;
        // createDestination is called but no Destination is added, so this first case has no date
        // range at all and must give false even with pricing type O.
        search.createDestination();
        search.setPricingType("O");
        // no option
        Assert.assertFalse(request.isExtendedCalendar());

        // Each case starts from a new Search so destinations added by index in an earlier case
        // cannot carry over into the next one.
        search = new Search();
        request.m_search = search;
        search.createDestination();

        // A single destination with qualifier C and value 7 sits at, not above, the C limit, so
        // false is expected.
        search.addDestination(0, createDestination("C", 7));
        search.setPricingType("O");
        Assert.assertFalse(request.isExtendedCalendar());

        search = new Search();
        request.m_search = search;
        search.createDestination();

        search.addDestination(0, createDestination("C", 7));
        search.addDestination(1, createDestination("C", 7));
        // Pricing type C with both destinations at 7 also gives false; no case here pairs pricing
        // type C with a value over a limit.
        search.setPricingType("C");
        Assert.assertFalse(request.isExtendedCalendar());


        search = new Search();
        request.m_search = search;
        search.createDestination();

        // Destinations made with the plain constructor get no date range set by this test, and two
        // of them must give false.
        search.addDestination(0, new Destination());
        search.addDestination(1, new Destination());
        search.setPricingType("O");
        Assert.assertFalse(request.isExtendedCalendar());

        // 7 days
        search = new Search();
        request.m_search = search;
        search.createDestination();

        // Both at 7 is the boundary case for C: 7 is still not extended, while 8 in the next case
        // is.
        search.addDestination(0, createDestination("C", 7));
        search.addDestination(1,createDestination("C", 7));
        search.setPricingType("O");
        Assert.assertFalse(request.isExtendedCalendar());

        // 8 days
        search = new Search();
        request.m_search = search;
        search.createDestination();

        // One destination over the limit is enough: 8 at index 0 with 7 at index 1 gives true, and
        // the next case checks the same with the values swapped.
        search.addDestination(0, createDestination("C", 8));
        search.addDestination(1,createDestination("C", 7));
        search.setPricingType("O");
        Assert.assertTrue(request.isExtendedCalendar());

        // 8 days in the second destination
        search = new Search();
        request.m_search = search;
        search.createDestination();

        search.addDestination(0, createDestination("C", 7));
        search.addDestination(1,createDestination("C", 8));
        search.setPricingType("O");
        Assert.assertTrue(request.isExtendedCalendar());

        // 15 days
        search = new Search();
        request.m_search = search;
        search.createDestination();

        search.addDestination(0, createDestination("C", 15));
        search.addDestination(1,createDestination("C", 15));
        search.setPricingType("O");

        Assert.assertTrue(request.isExtendedCalendar());

        // 8 days
        search = new Search();
        request.m_search = search;
        search.createDestination();

        search.addDestination(0, createDestination("C", 8));
        search.addDestination(1,createDestination("C", 7));
        search.setPricingType("I");
        Assert.assertTrue(request.isExtendedCalendar());

        // 8 days in the second destination
        search = new Search();
        request.m_search = search;
        search.createDestination();

        search.addDestination(0, createDestination("C", 7));
        search.addDestination(1,createDestination("C", 8));
        search.setPricingType("I");
        Assert.assertTrue(request.isExtendedCalendar());

        // 15 days
        search = new Search();
        request.m_search = search;
        search.createDestination();

        search.addDestination(0, createDestination("C", 15));
        search.addDestination(1,createDestination("C", 15));
        search.setPricingType("I");
        Assert.assertTrue(request.isExtendedCalendar());

        // qualifier P
        search = new Search();
        request.m_search = search;
        search.createDestination();

        // Qualifier P uses a higher limit than C: 15 on both destinations is not extended, though
        // 15 would exceed the C limit of 7.
        search.addDestination(0, createDestination("P", 15));
        search.addDestination(1,createDestination("P", 15));
        search.setPricingType("O");
        Assert.assertFalse(request.isExtendedCalendar());

        // 16 days in the first destination
        search = new Search();
        request.m_search = search;
        search.createDestination();

        // 16 on either destination crosses the P limit and gives true, as the next case confirms
        // for index 1.
        search.addDestination(0, createDestination("P", 16));
        search.addDestination(1,createDestination("P", 15));
        search.setPricingType("O");
        Assert.assertTrue(request.isExtendedCalendar());

        // 16 days in the second destination
        search = new Search();
        request.m_search = search;
        search.createDestination();

        search.addDestination(0, createDestination("P", 15));
        search.addDestination(1,createDestination("P", 16));
        search.setPricingType("O");
        Assert.assertTrue(request.isExtendedCalendar());

        // 30 days in both destinations
        search = new Search();
        request.m_search = search;
        search.createDestination();

        // 30 on both destinations shows that values well above the limit stay true within the
        // tested range.
        search.addDestination(0, createDestination("P", 30));
        search.addDestination(1,createDestination("P", 30));
        search.setPricingType("O");
        Assert.assertTrue(request.isExtendedCalendar());

        // 16 days in the first destination
        search = new Search();
        request.m_search = search;
        search.createDestination();

        search.addDestination(0, createDestination("P", 16));
        search.addDestination(1,createDestination("P", 15));
        search.setPricingType("I");
        Assert.assertTrue(request.isExtendedCalendar());

        // 16 days in the second destination
        search = new Search();
        request.m_search = search;
        search.createDestination();

        search.addDestination(0, createDestination("P", 15));
        search.addDestination(1,createDestination("P", 16));
        search.setPricingType("I");
        Assert.assertTrue(request.isExtendedCalendar());

        // 30 days in both destinations
        search = new Search();
        request.m_search = search;
        search.createDestination();

        search.addDestination(0, createDestination("P", 30));
        search.addDestination(1,createDestination("P", 30));
        search.setPricingType("I");
        Assert.assertTrue(request.isExtendedCalendar());

        // qualifier M
        search = new Search();
        request.m_search = search;
        search.createDestination();

        // Qualifier M is expected to behave like P, with 15 not extended and 16 extended, for both
        // pricing types.
        search.addDestination(0, createDestination("M", 15));
        search.addDestination(1,createDestination("M", 15));
        search.setPricingType("O");
        Assert.assertFalse(request.isExtendedCalendar());

        // 16 days in the first destination
        search = new Search();
        request.m_search = search;
        search.createDestination();

        search.addDestination(0, createDestination("M", 16));
        search.addDestination(1,createDestination("M", 15));
        search.setPricingType("O");
        Assert.assertTrue(request.isExtendedCalendar());

        // 16 days in the second destination
        search = new Search();
        request.m_search = search;
        search.createDestination();

        search.addDestination(0, createDestination("M", 15));
        search.addDestination(1,createDestination("M", 16));
        search.setPricingType("O");
        Assert.assertTrue(request.isExtendedCalendar());

        // 30 days in both destinations
        search = new Search();
        request.m_search = search;
        search.createDestination();

        search.addDestination(0, createDestination("M", 30));
        search.addDestination(1,createDestination("M", 30));
        search.setPricingType("O");
        Assert.assertTrue(request.isExtendedCalendar());

        // 16 days in the first destination
        search = new Search();
        request.m_search = search;
        search.createDestination();

        search.addDestination(0, createDestination("M", 16));
        search.addDestination(1,createDestination("M", 15));
        search.setPricingType("I");
        Assert.assertTrue(request.isExtendedCalendar());

        // 16 days in the second destination
        search = new Search();
        request.m_search = search;
        search.createDestination();

        search.addDestination(0, createDestination("M", 15));
        search.addDestination(1,createDestination("M", 16));
        search.setPricingType("I");
        Assert.assertTrue(request.isExtendedCalendar());

        // 30 days in both destinations
        search = new Search();
        request.m_search = search;
        search.createDestination();

        search.addDestination(0, createDestination("M", 30));
        search.addDestination(1,createDestination("M", 30));
        search.setPricingType("I");
        Assert.assertTrue(request.isExtendedCalendar());

        // mixed qualifiers
        search = new Search();
        request.m_search = search;
        search.createDestination();

        // Destinations may carry different qualifiers; here C 15 and P 30 each exceed their own
        // limit, so true is expected, though the case does not show which destination decides.
        search.addDestination(0, createDestination("C", 15));
        search.addDestination(1,createDestination("P", 30));
        search.setPricingType("I");
        Assert.assertTrue(request.isExtendedCalendar());
    }

    /**
     * Builds a Destination whose only setting made here is a DateRange of the given qualifier and
     * value, so each case above needs one line per destination.
     */
    private Destination createDestination(String dateRangeQualifier, int value) {
        Destination dest = new Destination();
        DateRange dateRange = new DateRange(dateRangeQualifier, value);
        dest.setDateRange(dateRange);
        return dest;
    }
}
