package com.dalrotia.ocg.standard.business.middleware.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.List;

/**
 * class TestFilterProcessor.
 * 
 */
public class TestFilterProcessor extends ExtendedTestCase {

    /**
     * number of journeys per recgroup.
     */
    private int m_JourneyPerRecGroup;
    /**
     * the test object.
     */
    private ProviderAvailabilityOutput m_singlePanelOutput;

    /**
     * List to remember created elements.
     */
    private List m_CreatedElements;

    /**
     * group containing only odd-indexed elements.
     */
    private ProposedElementGroup m_ProposedElementGroupOdd;

    /**
     * group containing only even-indexed elements.
     */
    private ProposedElementGroup m_ProposedElementGroupEven;

    /**
     * construct.
     * 
     * @param name
     *            testname
     */
    public TestFilterProcessor(final String name) {
        super(name);
    }

    /**
     * @see junit.framework.TestCase#setUp()
     * @throws Exception
     *             in case of setUp error.
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Must be set before createOutput, which reads both m_JourneyPerRecGroup and
        // m_CreatedElements.
        m_JourneyPerRecGroup = 3;
        m_CreatedElements = new ArrayList();
        // Builds 2 day proposals x 2 groups x 3 journeys x 2 elements = 24 elements, with internal
        // ids 0 to 23.
        m_singlePanelOutput = createOutput();
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     * @throws Exception
     *             in case of tearDown error.
     */
    @Override
    public void tearDown() throws Exception {
        super.tearDown();
        // JUnit 3 keeps test instances alive until the run ends; clearing the fields releases the
        // built output.
        m_singlePanelOutput = null;
        m_CreatedElements = null;
        m_ProposedElementGroupOdd = null;
        m_ProposedElementGroupEven = null;
    }

    /**
     * Tests a simple filter that filters out every element.
     * 
     * <ul>
     * <li>Create filter
     * <li>Check filtering process
     * <li>The element groups must still contain all created elements
     * </ul>
     * 
     * @throws Exception
     *             in case of unexpected error.
     */
    public void testPostProcessAllFilteredOut() throws Exception {
        FilterFactory factory = new TrueAvailabilityElementFilterFactory();

        // The test factories ignore the input and the site context, so an empty AvailabilityInput
        // is enough.
        FilterProcessor.processFiltering(m_singlePanelOutput, new AvailabilityInput(), factory,
                true);

        // Even though every element is filtered out, the two groups together are expected to keep
        // all 24 elements.
        assertEquals(m_CreatedElements.size(), m_singlePanelOutput.getPanelAt(0).getElementAt(0)
                .getProposedElementsSize()
                + m_singlePanelOutput.getPanelAt(0).getElementAt(1).getProposedElementsSize());
    }

    /**
     * Filters out every element whose internal id modulo 4 is 2.
     * <ul>
     * <li>Create filter
     * <li>Check filtering process
     * <li>The element groups must contain three quarters of the created elements.
     * </ul>
     * 
     * @throws Exception
     *             exception
     */
    public void testPostProcessSomeButNotAllFilteredOut() throws Exception {
        FilterFactory factory = new OddAvailabilityElementFilterFactory();

        FilterProcessor.processFiltering(m_singlePanelOutput, new AvailabilityInput(), factory,
                true);

        // 3 * 24 / 4 = 18. The filter drops ids 2, 6, 10, 14, 18 and 22, all of which sit in the
        // even group.
        assertEquals(3 * m_CreatedElements.size() / 4,
                m_ProposedElementGroupEven.getProposedElementsSize()
                        + m_ProposedElementGroupOdd.getProposedElementsSize());

        for (int i = 0; i < m_singlePanelOutput.getPanelAt(0).getTabsSize(); i++) {
            DayProposal dayProposal = m_singlePanelOutput.getPanelAt(0).getTabAt(i);
            for (int j = 0; j < dayProposal.getProposalsSize(); j++) {
                AvailabilityProposal rec = dayProposal.getProposalAt(j);
                // Every solution was created as a CombiningAvailabilitySolution in
                // createRecommendationGroup.
                CombiningAvailabilitySolution combiningAvailabilitySolution = (CombiningAvailabilitySolution) rec
                        .getSolution();
                for (int k = 0; k < combiningAvailabilitySolution.getCombinationsSize(); k++) {

                    for (int m = 0; m < combiningAvailabilitySolution.getCombinationsSize(); m++) {
                        AvailabilityElementInfo outbound = combiningAvailabilitySolution
                                .getCombinationAt(m).getElementAt(0);
                        // Outbound ids are even, so the dropped ids are the outbound elements of
                        // every second journey.
                        assertTrue(outbound.getInternalId().intValue() % 4 != 2);
                        AvailabilityElementInfo inbound = combiningAvailabilitySolution
                                .getCombinationAt(m).getElementAt(0);
                        assertTrue(inbound.getInternalId().intValue() % 4 != 3);
                    }
                }
            }
        }
    }

    /**
     * @return provider availability output.
     */
    private ProviderAvailabilityOutput createOutput() {
        ProviderAvailabilityOutput providerAvailOutut = new ProviderAvailabilityOutput();
        Panel panel = new Panel();
        providerAvailOutut.addPanel(panel);

        // The day proposals must be created first, because building them is what fills
        // m_CreatedElements.
        DayProposal dayProposal1 = createDayProposal();
        DayProposal dayProposal2 = createDayProposal();
        panel.addTab(dayProposal1);
        panel.addTab(dayProposal2);

        m_ProposedElementGroupOdd = new ProposedElementGroup();
        m_ProposedElementGroupEven = new ProposedElementGroup();
        panel.addElement(m_ProposedElementGroupOdd);
        panel.addElement(m_ProposedElementGroupEven);

        // The index equals the element's internal id, so even ids go to the even group and odd ids
        // to the odd group (12 each).
        for (int i = 0; i < m_CreatedElements.size(); i++) {
            AvailabilityElementInfo element = (AvailabilityElementInfo) m_CreatedElements.get(i);
            if (i % 2 == 0) {
                m_ProposedElementGroupEven.addProposedElement(element);
            } else {
                m_ProposedElementGroupOdd.addProposedElement(element);
            }
        }

        return providerAvailOutut;
    }

    /**
     * Create a day proposal containing 2 recGroups.
     * 
     * @return adapted Day proposal
     */
    private DayProposal createDayProposal() {
        DayProposal dayProposal = new DayProposal();

        AvailabilityProposal recGroup1 = createRecommendationGroup();
        AvailabilityProposal recGroup2 = createRecommendationGroup();

        dayProposal.addProposal(recGroup1);
        dayProposal.addProposal(recGroup2);

        return dayProposal;
    }

    /**
     * @return new recommendation Group.
     */
    private AvailabilityProposal createRecommendationGroup() {
        AvailabilityProposal recGroup = new FareDrivenAvailabilityProposal();
        recGroup.setSolution(new CombiningAvailabilitySolution());
        for (int i = 0; i < m_JourneyPerRecGroup; i++) {
            AvailabilityElementInfo outbound = new AvailabilityElementInfo();
            // The id is the list size before adding, so ids run 0, 1, 2 and so on and match list
            // positions. Outbound elements get even ids, inbound elements odd ids.
            outbound.setInternalId(new Integer(m_CreatedElements.size()));
            m_CreatedElements.add(outbound);
            AvailabilityElementInfo inbound = new AvailabilityElementInfo();
            inbound.setInternalId(new Integer(m_CreatedElements.size()));
            m_CreatedElements.add(inbound);

            SingleAvailabilitySolution journey = new SingleAvailabilitySolution();
            journey.addElement(outbound);
            journey.addElement(inbound);

            ((CombiningAvailabilitySolution) recGroup.getSolution()).addCombination(journey);
        }

        return recGroup;
    }

    /**
     * this is a filter which filters out every element.
     * 
     */
    private static class TrueAvailabilityElementFilterFactory implements FilterFactory {

        /**
         * @param input
         *            the request
         * @param siteContext
         *            the site context
         * @return the availability element filter
         */
        public AvailabilityElementInfoFilter createAvailabilityElementFilter(
                AvailabilityInput input, SiteContext siteContext) {
            return new AvailabilityElementInfoFilter() {

                public boolean filterOut(AvailabilityElementInfo availabilityElement) {
                    // Every element is dropped, whatever its id.
                    return true;
                }
            };
        }
    }

    /**
     * this is a filter which filters out every element whose internal id modulo 4 is 2.
     * 
     */
    private static class OddAvailabilityElementFilterFactory implements FilterFactory {

        /**
         * @param input
         *            the request
         * @param siteContext
         *            the site context
         * @return the availability element filter
         */
        public AvailabilityElementInfoFilter createAvailabilityElementFilter(
                AvailabilityInput input, SiteContext siteContext) {
            return new AvailabilityElementInfoFilter() {

                public boolean filterOut(AvailabilityElementInfo availabilityElement) {
                    // Every element must have an internal id, or intValue throws. Of ids 0 to 23,
                    // this drops six, all of them outbound.
                    return availabilityElement.getInternalId().intValue() % 4 == 2;
                }
            };
        }
    }
}
