/*
 * Unit tests for the splitIntoSubRequests method of RetrieveAndBookPricing, which the tests reach
 * by reflection and feed BookPricingInput objects built with MockPricingInputFactory. Helper
 * methods create travellers with ascending ids and wrap them into BookPricingRequests, optionally
 * carrying a PricingOption. Each test invokes the method with a MockSiteContext prepared in setUp,
 * where SITE_SPLIT_PRICIN_PER_PAX defaults to true, and asserts only the size of the returned
 * list. The two miles tests set that parameter and then share one body, testMilesSplit, so the
 * same award request is expected to yield either two or four entries.
 */
package com.dalrotia.ocg.standard.business.fare.pricing;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedPricingTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingRequest;
import com.dalrotia.ocg.standard.business.fare.pricing.process.RetrieveAndBookPricing;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

public class TestRetrieveAndBookPricing extends ExtendedTestCase
{

    /**
     * Site context handed to splitIntoSubRequests; setUp rebuilds it before each test, so a
     * parameter changed by one test does not carry into another, and tearDown nulls it afterwards.
     */
    private MockSiteContext m_mockSiteContext;

    /**
     * Constructor.
     */
    public TestRetrieveAndBookPricing()
    {
    }

    /**
     * @param testname
     *            name of the test.
     */
    public TestRetrieveAndBookPricing(final String testname)
    {
        super(testname);
    }

    /** {@inheritDoc} */
    @Override
    public void setUp()
    {
        m_mockSiteContext = new MockSiteContext();
        // Default for every test: per-pax splitting is on. The first two tests run with this
        // value, and testMilesPaxSplitIsNotPerformed overrides it to false.
        m_mockSiteContext.putParameter("SITE_SPLIT_PRICIN_PER_PAX", true);
    }

    /** {@inheritDoc} */
    @Override
    public void tearDown()
    {
        m_mockSiteContext = null;
    }

    /**
     * Next traveller id handed out by createBasicTraveller; it starts at 1 and rises by one per
     * traveller, so travellers built on the same instance never share an id.
     */
    private int m_travellerIdCounter = 1;

    private Traveller createBasicTraveller(final String forname, final String name)
    {

        // Create one pax with the next traveller id
        final PersonName nameTraveller = MockPricingInputFactory.createPersonName(forname, name, null, null, null, null);

        final PersonIdentity identityTraveller = MockPricingInputFactory.createPersonIdentity(null, null, null, nameTraveller, null);

        // The counter is passed as the traveller id before it is incremented, so on a fresh
        // instance the first call yields id 1 and leaves the counter at 2, e.g. the two travellers
        // of testMilesSplit get ids 1 and 2.
        final Traveller traveller = MockPricingInputFactory.createTraveller(null, null, null, this.m_travellerIdCounter, identityTraveller,
                false, null, null, null, null, null);
        this.m_travellerIdCounter++;

        return traveller;
    }

    /**
     * Builds a request without any pricing preference: the proposal carries only the correlation
     * id and the pricing request only the travellers, with every other factory argument except the
     * first argument of createPricingRequest left null.
     */
    private BookPricingRequest createBasicBookPricingRequest(final String correlationId, final List<Traveller> listTravellers)
    {

        // Create a PricingProposal and a PricingRequest
        final PricingProposal pricingProposal = MockPricingInputFactory.createPricingProposal(correlationId, null, null, null, null, null,
                null, null, null);

        final PricingRequest pricingRequest = MockPricingInputFactory.createPricingRequest(1, null, null, null, listTravellers);

        return MockPricingInputFactory.createBookPricingRequest(pricingProposal, pricingRequest);

    }

    /**
     * Same as the two-argument overload, but it adds a PricingPreference holding one
     * PricingCommandAndOption that carries the given option; testMilesSplit uses this to send an
     * award option priced in MILES.
     */
    private BookPricingRequest createBasicBookPricingRequest(final String correlationId, final List<Traveller> listTravellers,
            final PricingOption pricingOption)
    {

        // Create a PricingProposal and a PricingRequest
        final PricingProposal pricingProposal = MockPricingInputFactory.createPricingProposal(correlationId, null, null, null, null, null,
                null, null, null);

        final PricingPreference pricingPref = new PricingPreference();

        final PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
        pricingPref.addPricingCommandAndOption(pricingCommandAndOption);
        pricingCommandAndOption.setPricingOption(pricingOption);

        final PricingRequest pricingRequest = MockPricingInputFactory.createPricingRequest(1, pricingPref, null, null, listTravellers);

        return MockPricingInputFactory.createBookPricingRequest(pricingProposal, pricingRequest);

    }

    /**
     * Tests the split of the BookPricing request when two BookPricingRequests have the same correlation id. The expected result is that
     * two requests will be present.
     */
    @Test
    public void testSplitIntoSubRequests2Pax2RequestsSameCorrelationID()
    {
        try
        {

            // Two requests with one traveller each share a single correlation id, and the result
            // is expected to hold two entries.
            final int numberOfRequestsExpected = 2;

            // Add a couple of pax
            final List<Traveller> listTravellers1 = new ArrayList<>();

            listTravellers1.add(createBasicTraveller("John", "Watson"));

            final List<Traveller> listTravellers2 = new ArrayList<>();

            listTravellers2.add(createBasicTraveller("Johnny", "Watson"));

            final List<BookPricingRequest> listBookPricingRequests = new ArrayList<BookPricingRequest>();

            final String correlationId = UUID.randomUUID().toString();

            listBookPricingRequests.add(createBasicBookPricingRequest(correlationId, listTravellers1));
            listBookPricingRequests.add(createBasicBookPricingRequest(correlationId, listTravellers2));

            final BookPricingInput input = MockPricingInputFactory.createBookPricingInput(null, listBookPricingRequests, null, null);

            final RetrieveAndBookPricing retrieveAndBookPricing = new RetrieveAndBookPricing();

            final Method method = getSplitSubRequestMethod();
            // The arguments must match the Input and SiteContext parameter types looked up in
            // getSplitSubRequestMethod. The result comes back as Object and is cast to a raw List
            // because only its size is checked.
            final Object response = method.invoke(retrieveAndBookPricing, input, m_mockSiteContext);

            assertEquals(numberOfRequestsExpected, ((List) response).size());

        }
        catch (Exception e)
        {
            // Every failure ends here, including an exception thrown inside splitIntoSubRequests,
            // which invoke wraps in InvocationTargetException; the printed stack trace shows that
            // wrapped cause.
            e.printStackTrace();
            fail("Exception raised: " + e.getMessage());
        }
    }

    /**
     * Tests if the BookPricing request is split into multiple requests when the requests have different correlation id. The expect result is that two
     * BookPricingRequests result into four requests.
     */
    @Test
    public void testSplitIntoSubRequests2Pax2RequestsDifferentCorrelationID()
    {
        try
        {

            // Same travellers as the previous test, but each request gets its own random
            // correlation id; here four entries are expected, twice the count obtained when the id
            // is shared.
            final int numberOfRequestsExpected = 4;

            // Add a couple of pax
            final List<Traveller> listTravellers1 = new ArrayList<>();

            listTravellers1.add(createBasicTraveller("John", "Watson"));

            final List<Traveller> listTravellers2 = new ArrayList<>();

            listTravellers2.add(createBasicTraveller("Johnny", "Watson"));

            final List<BookPricingRequest> listBookPricingRequests = new ArrayList<BookPricingRequest>();

            listBookPricingRequests.add(createBasicBookPricingRequest(UUID.randomUUID().toString(), listTravellers1));
            listBookPricingRequests.add(createBasicBookPricingRequest(UUID.randomUUID().toString(), listTravellers2));

            final BookPricingInput input = MockPricingInputFactory.createBookPricingInput(null, listBookPricingRequests, null, null);

            final RetrieveAndBookPricing retrieveAndBookPricing = new RetrieveAndBookPricing();

            final Method method = getSplitSubRequestMethod();
            final Object response = method.invoke(retrieveAndBookPricing, input, m_mockSiteContext);

            assertEquals(numberOfRequestsExpected, ((List) response).size());

        }
        catch (Exception e)
        {
            e.printStackTrace();
            fail("Exception raised: " + e.getMessage());
        }
    }

    /**
     * Test case ensures that if the site parameter SITE_SPLIT_PRICIN_PER_PAX is set to false than no requests splitting is performed even if the
     * request is for Miles.
     */
    @Test
    public void testMilesPaxSplitIsNotPerformed()
    {
        // Overrides the true value stored in setUp; with splitting off, the two-traveller miles
        // request is expected to give two entries.
        m_mockSiteContext.putParameter("SITE_SPLIT_PRICIN_PER_PAX", false);
        final int numberOfRequestsExpected = 2;
        testMilesSplit(numberOfRequestsExpected);
    }

    /**
     * Test case ensures that if the site parameter SITE_SPLIT_PRICIN_PER_PAX is set to true and the request is for miles than the request is
     * split per pax.
     */
    @Test
    public void testMilesPaxSplitIsPerformed()
    {
        // Same value that setUp already stores; with splitting on, the same miles request is
        // expected to give four entries.
        m_mockSiteContext.putParameter("SITE_SPLIT_PRICIN_PER_PAX", true);
        final int numberOfRequestsExpected = 4;
        testMilesSplit(numberOfRequestsExpected);
    }

    /**
     * Shared body of both miles tests. It builds one request with two travellers whose
     * PricingOption is flagged as award and MILES, runs it through splitIntoSubRequests with
     * whatever SITE_SPLIT_PRICIN_PER_PAX value the caller stored, and asserts the expected number
     * of entries.
     */
    private void testMilesSplit(final int numberOfRequestsExpected)
    {

        // Add a couple of pax
        final List<Traveller> listTravellers1 = new ArrayList<>(2);
        listTravellers1.add(createBasicTraveller("John", "Watson"));
        listTravellers1.add(createBasicTraveller("Johnny", "Watson"));

        final List<BookPricingRequest> listBookPricingRequests = new ArrayList<BookPricingRequest>(1);
        final PricingOption pricingOption = new PricingOption();
        pricingOption.setIsAward(true);
        pricingOption.setRequestedPricingType(RequestedPricingTypeEnum.MILES);
        listBookPricingRequests.add(createBasicBookPricingRequest(UUID.randomUUID().toString(), listTravellers1, pricingOption));

        final BookPricingInput input = MockPricingInputFactory.createBookPricingInput(null, listBookPricingRequests, null, null);
        final RetrieveAndBookPricing retrieveAndBookPricing = new RetrieveAndBookPricing();

        try
        {
            final Object response = getSplitSubRequestMethod().invoke(retrieveAndBookPricing, input, m_mockSiteContext);
            assertEquals(numberOfRequestsExpected, ((List) response).size());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            fail("Exception raised: " + e.getMessage());
        }
    }

    /**
     * Method used for easy access of splitIntoSubRequests using reflection.
     * 
     * @return java.lang.reflect.Method
     */
    private Method getSplitSubRequestMethod() throws Exception
    {
        // getDeclaredMethod finds only a method declared on RetrieveAndBookPricing itself with
        // exactly these parameter types, so renaming the method or changing its signature makes
        // every test fail with NoSuchMethodException. setAccessible lets the tests call it even if
        // it is not public.
        final Method method = RetrieveAndBookPricing.class.getDeclaredMethod("splitIntoSubRequests", Input.class, SiteContext.class);
        method.setAccessible(true);
        return method;
    }

}
