package com.dalrotia.ocg.standard.business.middleware.filter;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Class <tt>TestEnhancedExcludedSuppliersFilter</tt>.
 */
public class TestEnhancedExcludedSuppliersFilter {

    // Airlines used within the tests
    /**
     * Germanwings iata code to be used within this test.
     */
    private static final String S_GERMANWINGSIATACODE = "4U";
    /**
     * Easyjet iata code to be used within this test.
     */
    private static final String S_EASYJETIATACODE = "U2";

    /**
     * Tests that a filter created with both exclusion flags set filters out a GDS result even with empty exclusion
     * lists.
     * <ul>
     * <li>Prepare
     * <ul>
     * <li>A fully supported airline recommendation.
     * <li>A filter created with both flags set and two empty exclusion lists (one for
     * fullySupportedSuppliers and one for non fullySupportedSuppliers).
     * </ul>
     * <li>Check that the recommendation is filtered out.
     * </ul>
     */
    @Test
    public void testShouldFilterAllGdsResults() {
        // Setup data
        CodeDescriptor germanwings = CommonObjectHelper.createCodeDescriptor(S_GERMANWINGSIATACODE);
        // Fully supported element; the GDS and TLA helpers differ only in that flag.
        AvailabilityElementInfo germanwingsGDSReco = createGDSRecommandation(germanwings);

        // Both lists stay empty, so any filtering here comes from the two flags alone.
        List<CodeDescriptor> excludedFullySupportedSuppliers = new ArrayList<CodeDescriptor>();
        List<CodeDescriptor> excludedNonFullySupportedSuppliers = new ArrayList<CodeDescriptor>();

        // Setup the filter
        EnhancedExcludedSuppliersFilter filter1 = new EnhancedExcludedSuppliersFilter(true, true,
                excludedFullySupportedSuppliers,
                excludedNonFullySupportedSuppliers);

        // Expect the element to be filtered out
        Assert.assertTrue("germanwingsGDSReco should be filtered", filter1.filterOut(germanwingsGDSReco));
    }

    /**
     * Tests the behavior of the EnhancedExcludedSuppliersFilter regarding a given list with exclusions for fully
     * supported suppliers. Fully supported elements whose supplier is in that list must be filtered out. <br>
     * <ul>
     * <li>Prepare
     * <ul>
     * <li>An airline that is fully supported (germanwings).
     * <li>Exclusion lists for fully supported and non fully supported suppliers, the first one containing easyjet
     * <li>A filter that is created using the exclusion lists
     * </ul>
     * <li>Check that the germanwings element is not filtered.
     * <li>Add the airline to the excluded fully supported suppliers.
     * <li>Create a new filter with the germanwings airline being now excluded with the exclusion list for Global
     * Distribution System airlines (GDS).
     * <li>Check that the germanwings element is now filtered.
     * </ul>
     */
    @Test
    public void testShouldFilterGDSResultsInTheCorrespondingExclusionList() {

        // Setup data
        CodeDescriptor easyjet = CommonObjectHelper.createCodeDescriptor(S_EASYJETIATACODE);
        CodeDescriptor germanwings = CommonObjectHelper.createCodeDescriptor(S_GERMANWINGSIATACODE);
        AvailabilityElementInfo germanwingsGDSReco = createGDSRecommandation(germanwings);

        // The tests mutate these lists and build a new filter after each change. Each assertion
        // therefore runs against a filter constructed from the current list contents.
        List<CodeDescriptor> excludedFullySupportedSuppliers = new ArrayList<CodeDescriptor>();
        List<CodeDescriptor> excludedNonFullySupportedSuppliers = new ArrayList<CodeDescriptor>();
        // Only the U2 code is listed. A non-empty fully supported list with the first flag set
        // still keeps the 4U element; only listing 4U itself drops it.
        excludedFullySupportedSuppliers.add(easyjet);

        // Setup the filter
        EnhancedExcludedSuppliersFilter filter1 = new EnhancedExcludedSuppliersFilter(true, false,
                excludedFullySupportedSuppliers,
                excludedNonFullySupportedSuppliers);

        // Expect the element not to be filtered
        Assert.assertFalse("germanwingsGDSReco should not be filtered", filter1.filterOut(germanwingsGDSReco));

        // Add the germanwings Airline to the exclusion list
        excludedFullySupportedSuppliers.add(germanwings);

        // Setup the filter again
        EnhancedExcludedSuppliersFilter filter2 = new EnhancedExcludedSuppliersFilter(true, false,
                excludedFullySupportedSuppliers,
                excludedNonFullySupportedSuppliers);

        // Expect the element to be filtered
        Assert.assertTrue("germanwingsGDSReco should be filtered", filter2.filterOut(germanwingsGDSReco));
    }

    /**
     * Tests the behavior of the EnhancedExcludedSuppliersFilter regarding a given list with exclusions for non
     * fully supported suppliers. All elements that are in the exclusion list must be filtered out, independently of
     * their being GDS or TLA.
     * <ul>
     * <li>Prepare
     * <ul>
     * <li>An airline: germanwings
     * <li>Two empty lists: fullySupportedSuppliers and non fullySupportedSuppliers
     * <li>A filter with the two lists and the second flag set.
     * </ul>
     * <li>Check that the GDS recommendation of the airline is filtered.
     * <li>Check that the TLA recommendation of the airline is not filtered.
     * <li>Add the germanwings airline to the list of non fullySupportedSuppliers.
     * <li>Create a new filter with the new exclusion list.
     * <li>Check that the GDS recommendation of the airline is still filtered.
     * <li>Check that the TLA recommendation of the airline is now filtered.
     * </ul>
     */
    @Test
    public void testShouldFilterAllGDSAndTLAContainedInTheCorrespondingList() {
        // the airline used in this test
        CodeDescriptor germanwings = CommonObjectHelper.createCodeDescriptor(S_GERMANWINGSIATACODE);
        // create Reco for this airline
        AvailabilityElementInfo germanwingsGDSReco = createGDSRecommandation(germanwings);
        // Same supplier descriptor as the GDS element, so only the fully supported flag differs
        // between the two.
        AvailabilityElementInfo germanwingsTLAReco = createTLARecommandation(germanwings);

        // Lists start empty, so the first pair of assertions shows the effect of the second flag
        // alone.
        List<CodeDescriptor> excludedFullySupportedSuppliers = new ArrayList<CodeDescriptor>();
        List<CodeDescriptor> excludedNonFullySupportedSuppliers = new ArrayList<CodeDescriptor>();

        // Create the filter with empty exclusion lists.
        EnhancedExcludedSuppliersFilter filter1 = new EnhancedExcludedSuppliersFilter(false, true,
                excludedFullySupportedSuppliers,
                excludedNonFullySupportedSuppliers);

        // the GDS reco is filtered, the TLA reco is not as the non fully supported list is empty
        Assert.assertTrue("germanwingsGDSReco should be filtered", filter1.filterOut(germanwingsGDSReco));
        // With the second flag set, a fully supported element is dropped even when both lists are
        // empty. A non fully supported one is kept until its supplier appears in the non fully
        // supported list.
        Assert.assertFalse("germanwingsTLAReco should not be filtered", filter1.filterOut(germanwingsTLAReco));

        // add the germanwings reco to the excluded non fully supported airlines.
        excludedNonFullySupportedSuppliers.add(germanwings);

        // Create the filter with the new list
        EnhancedExcludedSuppliersFilter filter2 = new EnhancedExcludedSuppliersFilter(false, true,
                excludedFullySupportedSuppliers,
                excludedNonFullySupportedSuppliers);

        // both recos should be filtered as the airline is contained in the excluded list for TLA
        Assert.assertTrue("germanwingsGDSReco should be filtered", filter2.filterOut(germanwingsGDSReco));
        // The GDS element stays dropped through the flag. The TLA element is now dropped because
        // its supplier is in the non fully supported list.
        Assert.assertTrue("germanwingsTLAReco should be filtered", filter2.filterOut(germanwingsTLAReco));
    }

    /**
     * Tests many aspects of the EnhancedExcludedSuppliersFilter.
     * Prepares two airlines, each considered to be fully supported for one instance and not fully supported for another
     * instance.
     * Creates two lists, one for fully supported suppliers exclusion and one for non fully supported suppliers
     * exclusion.
     * Checks based on these lists how the EnhancedExcludedSuppliersFilter operates regarding the fact that the
     * elements are fully supported or not.
     * Then changes the lists and checks again the correctness of the EnhancedExcludedSuppliersFilter.
     */
    @Test
    public void testShouldFilterBasedOnTheExclusionLists() {
        // the two airlines used
        CodeDescriptor easyjet = CommonObjectHelper.createCodeDescriptor(S_EASYJETIATACODE);
        CodeDescriptor germanwings = CommonObjectHelper.createCodeDescriptor(S_GERMANWINGSIATACODE);

        // create AvailElement for the two airlines
        AvailabilityElementInfo germanwingsGDSReco = createGDSRecommandation(germanwings);
        AvailabilityElementInfo germanwingsTLAReco = createTLARecommandation(germanwings);

        AvailabilityElementInfo easyjetGDSReco = createGDSRecommandation(easyjet);
        // Four elements cover every combination of the two suppliers and the two kinds.
        AvailabilityElementInfo easyjetTLAReco = createTLARecommandation(easyjet);

        // Setup data (empty lists).
        List<CodeDescriptor> excludedFullySupportedSuppliers = new ArrayList<CodeDescriptor>();
        // Both flags are false in every filter of this test, so filtering depends only on the
        // lists.
        List<CodeDescriptor> excludedNonFullySupportedSuppliers = new ArrayList<CodeDescriptor>();

        // Setup the basic filter (without exclusions)
        EnhancedExcludedSuppliersFilter filter1 = new EnhancedExcludedSuppliersFilter(false, false,
                excludedFullySupportedSuppliers,
                excludedNonFullySupportedSuppliers);

        // All the elements do not need to be excluded
        Assert.assertFalse("germanwingsGDSReco should not be filtered", filter1.filterOut(germanwingsGDSReco));
        // Empty lists and no flags: nothing is dropped.
        Assert.assertFalse("germanwingsTLAReco should not be filtered", filter1.filterOut(germanwingsTLAReco));
        Assert.assertFalse("easyjetGDSReco should not be filtered", filter1.filterOut(easyjetGDSReco));
        Assert.assertFalse("easyjetTLAReco should not be filtered", filter1.filterOut(easyjetTLAReco));

        // +++++++++++++++++++++++ Add germanwings only to the fully supported suppliers that require exclusion
        excludedFullySupportedSuppliers.add(germanwings);

        // Setup the second filter with only the germanwings airline excluded for fully supported suppliers
        EnhancedExcludedSuppliersFilter filter2 = new EnhancedExcludedSuppliersFilter(false, false,
                excludedFullySupportedSuppliers,
                excludedNonFullySupportedSuppliers);

        // only the germanwingsGDSReco must be filtered as it is fully supported and it is contained in the exclusion list
        Assert.assertTrue("germanwingsGDSReco should be filtered", filter2.filterOut(germanwingsGDSReco));
        // The 4U code is only in the fully supported list. Each list applies only to elements of
        // its own kind, so only the 4U fully supported element is dropped.
        Assert.assertFalse("germanwingsTLAReco should not be filtered", filter2.filterOut(germanwingsTLAReco));
        Assert.assertFalse("easyjetGDSReco should not be filtered", filter2.filterOut(easyjetGDSReco));
        Assert.assertFalse("easyjetTLAReco should not be filtered", filter2.filterOut(easyjetTLAReco));

        // +++++++++++++++++++++++ Add germanwings also to the not fully supported suppliers that require exclusion
        excludedNonFullySupportedSuppliers.add(germanwings);
        // Setup the third filter with the germanwings airline being excluded for non fully supported suppliers
        EnhancedExcludedSuppliersFilter filter3 = new EnhancedExcludedSuppliersFilter(false, false,
                excludedFullySupportedSuppliers,
                excludedNonFullySupportedSuppliers);

        // the germanwingsTLAReco reco is now excluded as their exclusion list is changed.
        Assert.assertTrue("germanwingsGDSReco should be filtered", filter3.filterOut(germanwingsGDSReco));
        // The 4U code is now in both lists, so both of its elements are dropped. U2 is in neither
        // list yet.
        Assert.assertTrue("germanwingsTLAReco should be filtered", filter3.filterOut(germanwingsTLAReco));
        Assert.assertFalse("easyjetGDSReco should not be filtered", filter3.filterOut(easyjetGDSReco));
        Assert.assertFalse("easyjetTLAReco should not be filtered", filter3.filterOut(easyjetTLAReco));

        // +++++++++++++++++++++++ Add easyjet to the fully supported suppliers that require exclusion
        excludedFullySupportedSuppliers.add(easyjet);

        // Setup the fourth filter with the easyjet airline being excluded for fully supported suppliers.
        EnhancedExcludedSuppliersFilter filter4 = new EnhancedExcludedSuppliersFilter(false, false,
                excludedFullySupportedSuppliers,
                excludedNonFullySupportedSuppliers);

        // the easyjetGDSReco reco is now excluded as their exclusion list is changed.
        Assert.assertTrue("germanwingsGDSReco should be filtered", filter4.filterOut(germanwingsGDSReco));
        // The lists only grow across the steps, so every element dropped earlier stays dropped.
        Assert.assertTrue("germanwingsTLAReco should be filtered", filter4.filterOut(germanwingsTLAReco));
        // U2 is only in the fully supported list, so its TLA element is still kept.
        Assert.assertTrue("easyjetGDSReco should be filtered", filter4.filterOut(easyjetGDSReco));
        Assert.assertFalse("easyjetTLAReco should not be filtered", filter4.filterOut(easyjetTLAReco));

        // +++++++++++++++++++++++ Add easyjet also to the not fully supported suppliers that require exclusion
        excludedNonFullySupportedSuppliers.add(easyjet);
        // Setup the fifth filter with the easyjet airline being excluded for non fully supported suppliers.
        EnhancedExcludedSuppliersFilter filter5 = new EnhancedExcludedSuppliersFilter(false, false,
                excludedFullySupportedSuppliers,
                excludedNonFullySupportedSuppliers);

        // the easyjetTLAReco reco is now excluded as their exclusion list is changed.
        Assert.assertTrue("germanwingsGDSReco should be filtered", filter5.filterOut(germanwingsGDSReco));
        // Both suppliers are in both lists, so all four elements are dropped.
        Assert.assertTrue("germanwingsTLAReco should be filtered", filter5.filterOut(germanwingsTLAReco));
        Assert.assertTrue("easyjetGDSReco should be filtered", filter5.filterOut(easyjetGDSReco));
        Assert.assertTrue("easyjetTLAReco should be filtered", filter5.filterOut(easyjetTLAReco));
    }

    /**
     * creates a non fully supported availability reco.
     * 
     * @param airlineCode
     *            the airline
     * @return AvailabilityElementInfo
     */
    public static AvailabilityElementInfo createTLARecommandation(CodeDescriptor airlineCode) {
        // Non fully supported counterpart of createGDSRecommandation. The supplier and the element
        // structure are identical.
        return createAvailabilityElementInfo(false, airlineCode);
    }

    /**
     * creates an fully supported availability element.
     * 
     * @param airlineCode
     *            the airline
     * @return AvailabilityElementInfo
     */
    public static AvailabilityElementInfo createGDSRecommandation(CodeDescriptor airlineCode) {
        return createAvailabilityElementInfo(true, airlineCode);
    }

    /**
     * creates an availabilityElementInfo for the AirlineCode.
     * 
     * @param fullyProviderSupported
     *            <code>true</code> if fully provider supported.
     * @param marketingSupplier
     *            CodeDescriptor object of the service provider to set to the element
     * @return AvailabilityElementInfo
     */
    private static AvailabilityElementInfo createAvailabilityElementInfo(boolean fullyProviderSupported,
            CodeDescriptor marketingSupplier) {
        // The element carries exactly one segment.
        AvailabilityElementInfo avail = new AvailabilityElementInfo();
        Element element = new Element();
        TransportationSegment seg = new TransportationSegment();
        // The same descriptor is set as the segment's marketing supplier and as the majority
        // supplier. The tests hold whichever of the two the filter reads.
        seg.setMarketingSupplier(marketingSupplier);
        element.addSegment(seg);
        avail.setElement(element);
        avail.setFullyProviderSupported(fullyProviderSupported);
        // The lists and the elements share the same descriptor instances, so matching works
        // whether it compares by identity or by equality.
        avail.setMajoritySupplier(marketingSupplier);
        return avail;
    }
}
