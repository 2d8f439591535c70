/*
 * Unit tests for AirRepricing.addListSegmentTattoo, which writes a LIST_SEGMENT_TATTOO data list
 * into a DataMap from an Itinerary. Each test lays out tattoo numbers and flown and past-date
 * flags as parallel two-dimensional arrays indexed by element, then by segment. It turns them into
 * an Itinerary with getItinerary, calls addListSegmentTattoo with one of the two class flags, and
 * checks whether the list is there, how long it is and what order it is in. Across the cases,
 * segments that are flown or past-dated are left out, and the rest keep itinerary order. With the
 * false flag the list is absent when nothing is left out; with the true flag it is present even
 * then.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.XmlVisitor;

import org.junit.Assert;
import org.junit.Test;

/**
 * The Class TestAirRepricing.
 */
public class TestAirRepricing
{

    /** The Constant s_ATC_includeSegmentSelectionInAllCases. */
    static final boolean s_ATC_includeSegmentSelectionInAllCases = false;
    
    /** The Constant s_ATCupgrade_includeSegmentSelectionInAllCases. */
    static final boolean s_ATCupgrade_includeSegmentSelectionInAllCases = true;


    
    // Toolbox
    /**
     * Gets the itinerary.
     *
     * @param segmentTattoo the segment tattoo
     * @param isSegmentFlown the is segment flown
     * @param isSegmentPastDate the is segment past date
     * @return The itinerary
     */
    private final Itinerary getItinerary(String[][] segmentTattoo, Boolean[][] isSegmentFlown, Boolean[][] isSegmentPastDate)
    {
        // Builds one Element per first-dimension row, with the row index as its id, and one
        // Segment per column carrying the tattoo, flown and past-date values at the same indices.
        // For {{"1","2","3"},{"4","5"}} that gives element 0 with tattoos 1 to 3 and element 1
        // with tattoos 4 and 5. Any size mismatch or null input ends the test through Assert.fail,
        // which throws an AssertionError, so an itinerary is returned only when every input cell
        // was usable.
        Itinerary itinerary = new Itinerary();

        // Verify overall input
        if ((segmentTattoo != null) && (segmentTattoo.length > 0))
        {
            // The three arrays are read in lockstep by index, so their row counts must match; a
            // shorter flag array would otherwise surface later as an index error instead of this
            // message.
            if ((segmentTattoo.length != isSegmentFlown.length) || (segmentTattoo.length != isSegmentPastDate.length))
            {
                Assert.fail("Not all array have the same first dimension (element index)");
            }
            
            // Loop on elements
            for (int indexElement = 0; indexElement < segmentTattoo.length; indexElement++)
            {
                Element element = new Element();
                // Ids follow the zero-based row index, so the first element gets id 0.
                element.setId(indexElement);
                // The element is attached before its own row is checked, but a failed check
                // throws, so a partly built itinerary is never handed back.
                itinerary.addElement(element);
                
                // Verify element
                if ((segmentTattoo[indexElement] != null) && (segmentTattoo[indexElement].length > 0))
                {
                    // Each row needs a flown flag and a past-date flag for every tattoo in it,
                    // since all three arrays are read at the same [indexElement][indexSegment].
                    if (segmentTattoo[indexElement].length != isSegmentFlown[indexElement].length  || segmentTattoo[indexElement].length != isSegmentPastDate[indexElement].length)
                    {
                        Assert.fail("Not all array have the same second dimension (segment index)");
                    }
                    
                    // Loop on segments
                    for (int indexSegment = 0; indexSegment < segmentTattoo[indexElement].length; indexSegment++)
                    {
                        // Segments are appended in column order, and that is the order the tests
                        // later expect in LIST_SEGMENT_TATTOO.
                        Segment segment = new Segment();
                        element.addSegment(segment);
                        
                        // Null cells are refused rather than skipped, so every built segment has a
                        // tattoo and both flags set.
                        String tattooNumber = segmentTattoo[indexElement][indexSegment];
                        if (tattooNumber != null)
                        {
                            segment.setTattooNumber(tattooNumber);
                        }
                        else
                        {
                            Assert.fail("JUNIT writting: input 'segmentTattoo[" + indexElement + "][" + indexSegment + "]' is null");
                        }

                        // Flags use the Boolean wrapper so that a missing cell shows up as null
                        // and can be reported with its indices.
                        Boolean isFlown = isSegmentFlown[indexElement][indexSegment];
                        if (isFlown != null)
                        {
                            segment.setIsFlown(isFlown);
                        }
                        else
                        {
                            Assert.fail("JUNIT writting: input 'isSegmentFlown[" + indexElement + "][" + indexSegment + "]' is null");
                        }

                        Boolean isPastDate = isSegmentPastDate[indexElement][indexSegment];
                        if (isPastDate != null)
                        {
                            segment.setIsPastDated(isPastDate);
                        }
                        else
                        {
                            Assert.fail("JUNIT writting: input 'isSegmentPastDate[" + indexElement + "][" + indexSegment + "]' is null");
                        }
                    }
                }
                else
                {
                    // A null or zero-length row is rejected, so every element has at least one
                    // segment.
                    Assert.fail("JUNIT writting: input 'segmentTattoo[" + indexElement + "]' is null");
                }
            }
        }
        else
        {
            // A null or empty tattoo array is rejected, so no test runs against an itinerary
            // without elements.
            Assert.fail("JUNIT writting: input 'segmentTattoo' is null");
        }
        
        // Reached only when no Assert.fail fired above.
        return itinerary;
    }

    
    /* ***************************************** ATC DIRECT CASES ************************************************************ */
    
    
    // ATC normal case
    /**
     * Test add list segment tattoo_ atc_ normal case.
     */
    @Test
    public void testAddListSegmentTattoo_ATC_NormalCase()
    {
        // Data in
        String[][] segmentTattoo = {{"1", "2", "3"}, {"4", "5"}};
        // Nothing is flown or past-dated, so no segment has a reason to be excluded.
        Boolean[][] isSegmentFlown = {{Boolean.FALSE, Boolean.FALSE, Boolean.FALSE}, {Boolean.FALSE, Boolean.FALSE}};
        Boolean[][] isSegmentPastDate = {{Boolean.FALSE, Boolean.FALSE, Boolean.FALSE}, {Boolean.FALSE, Boolean.FALSE}};
        DataMap dmDataIn = new DataMap();
        Itinerary itinerary = getItinerary(segmentTattoo, isSegmentFlown, isSegmentPastDate);
        Assert.assertNotNull("Itinerary to update not created", itinerary);
        
        // Check
        AirRepricing.addListSegmentTattoo(dmDataIn, itinerary, s_ATC_includeSegmentSelectionInAllCases);
        // With the false flag and no segment excluded, LIST_SEGMENT_TATTOO must not be written at
        // all. The map is dumped as XML into the failure message to show what was actually
        // written.
        Assert.assertFalse("LIST_SEGMENT_TATTOO must not be present:" + XmlVisitor.convertObjectToXml(dmDataIn, true), dmDataIn.isThere("LIST_SEGMENT_TATTOO"));
    }

    
    // ATC case with flown segments
    /**
     * Test add list segment tattoo_ atc_ flown case.
     */
    @Test
    public void testAddListSegmentTattoo_ATC_FlownCase()
    {
        // Data in
        String[][] segmentTattoo = {{"1", "2", "3"}, {"4", "5"}};
        // Element 0 (tattoos 1 to 3) is fully flown and past-dated, while element 1 (tattoos 4 and
        // 5) is neither.
        Boolean[][] isSegmentFlown = {{Boolean.TRUE, Boolean.TRUE, Boolean.TRUE}, {Boolean.FALSE, Boolean.FALSE}};
        Boolean[][] isSegmentPastDate = {{Boolean.TRUE, Boolean.TRUE, Boolean.TRUE}, {Boolean.FALSE, Boolean.FALSE}};
        DataMap dmDataIn = new DataMap();
        Itinerary itinerary = getItinerary(segmentTattoo, isSegmentFlown, isSegmentPastDate);
        Assert.assertNotNull("Itinerary to update not created", itinerary);
        
        AirRepricing.addListSegmentTattoo(dmDataIn, itinerary, s_ATC_includeSegmentSelectionInAllCases);
        // Once some segments are excluded, the list is written even under the false flag.
        Assert.assertTrue("LIST_SEGMENT_TATTOO must be present" + XmlVisitor.convertObjectToXml(dmDataIn, true), dmDataIn.isThere("LIST_SEGMENT_TATTOO"));
        DataList dlSegmentsTattoo = dmDataIn.getAsDataList("LIST_SEGMENT_TATTOO");
        // Size is compared as a long, hence 2L. Five tattoos minus the three flown ones leaves
        // two.
        Assert.assertEquals("Should have 2 segment tattoo:" + XmlVisitor.convertObjectToXml(dmDataIn, true), 2L, dlSegmentsTattoo.size());
        // The remaining tattoos keep itinerary order: index 0 holds 4 and index 1 holds 5, each
        // under the SEGMENT_TATTOO key of its own DataMap.
        Assert.assertEquals("There should be tattoo 4 and 5", "4", dlSegmentsTattoo.getDataMapAt(0).getString("SEGMENT_TATTOO"));
        Assert.assertEquals("There should be tattoo 4 and 5", "5", dlSegmentsTattoo.getDataMapAt(1).getString("SEGMENT_TATTOO"));
    }

    
    // ATC case with no show segments
    /**
     * Test add list segment tattoo_ atc_ no show case.
     */
    @Test
    public void testAddListSegmentTattoo_ATC_NoShowCase()
    {
        // Data in
        String[][] segmentTattoo = {{"1", "2", "3"}, {"4", "5"}};
        // Same layout as the flown case, except that element 0 is not flown.
        Boolean[][] isSegmentFlown = {{Boolean.FALSE, Boolean.FALSE, Boolean.FALSE}, {Boolean.FALSE, Boolean.FALSE}};
        // Element 0 is only past-dated, and that alone must be enough for its segments to be
        // dropped.
        Boolean[][] isSegmentPastDate = {{Boolean.TRUE, Boolean.TRUE, Boolean.TRUE}, {Boolean.FALSE, Boolean.FALSE}};
        DataMap dmDataIn = new DataMap();
        Itinerary itinerary = getItinerary(segmentTattoo, isSegmentFlown, isSegmentPastDate);
        Assert.assertNotNull("Itinerary to update not created", itinerary);

        AirRepricing.addListSegmentTattoo(dmDataIn, itinerary, s_ATC_includeSegmentSelectionInAllCases);
        Assert.assertTrue("LIST_SEGMENT_TATTOO must be present" + XmlVisitor.convertObjectToXml(dmDataIn, true), dmDataIn.isThere("LIST_SEGMENT_TATTOO"));
        DataList dlSegmentsTattoo = dmDataIn.getAsDataList("LIST_SEGMENT_TATTOO");
        // As in the flown case, 5 minus 3 leaves tattoos 4 and 5.
        Assert.assertEquals("Should have 2 segment tattoo:" + XmlVisitor.convertObjectToXml(dmDataIn, true), 2L, dlSegmentsTattoo.size());
        Assert.assertEquals("There should be tattoo 4 and 5", "4", dlSegmentsTattoo.getDataMapAt(0).getString("SEGMENT_TATTOO"));
        Assert.assertEquals("There should be tattoo 4 and 5", "5", dlSegmentsTattoo.getDataMapAt(1).getString("SEGMENT_TATTOO"));
    }


    
    /* ***************************************** ATC UPGRADE CASES ************************************************************ */
    
    
    // ATC upgrade case
    /**
     * Test add list segment tattoo_ ATC upgrade_ normal case.
     */
    @Test
    public void testAddListSegmentTattoo_ATCUpgrade_NormalCase()
    {
        // Data in
        String[][] segmentTattoo = {{"1", "2", "3"}, {"4", "5"}};
        // Same input as the ATC normal case; only the flag passed below differs.
        Boolean[][] isSegmentFlown = {{Boolean.FALSE, Boolean.FALSE, Boolean.FALSE}, {Boolean.FALSE, Boolean.FALSE}};
        Boolean[][] isSegmentPastDate = {{Boolean.FALSE, Boolean.FALSE, Boolean.FALSE}, {Boolean.FALSE, Boolean.FALSE}};
        DataMap dmDataIn = new DataMap();
        Itinerary itinerary = getItinerary(segmentTattoo, isSegmentFlown, isSegmentPastDate);
        Assert.assertNotNull("Itinerary to update not created", itinerary);
        
        // Check
        AirRepricing.addListSegmentTattoo(dmDataIn, itinerary, s_ATCupgrade_includeSegmentSelectionInAllCases);
        // With the true flag the list must be written even though no segment is flown or
        // past-dated.
        Assert.assertTrue("LIST_SEGMENT_TATTOO must be present", dmDataIn.isThere("LIST_SEGMENT_TATTOO"));
        DataList dlSegmentsTattoo = dmDataIn.getAsDataList("LIST_SEGMENT_TATTOO");
        // All five tattoos remain, in element-then-segment order from 1 to 5.
        Assert.assertEquals("Should have 5 segment tattoo:" + XmlVisitor.convertObjectToXml(dmDataIn, true), 5L, dlSegmentsTattoo.size());
        Assert.assertEquals("There should be tattoo 1-5", "1", dlSegmentsTattoo.getDataMapAt(0).getString("SEGMENT_TATTOO"));
        Assert.assertEquals("There should be tattoo 1-5", "2", dlSegmentsTattoo.getDataMapAt(1).getString("SEGMENT_TATTOO"));
        Assert.assertEquals("There should be tattoo 1-5", "3", dlSegmentsTattoo.getDataMapAt(2).getString("SEGMENT_TATTOO"));
        Assert.assertEquals("There should be tattoo 1-5", "4", dlSegmentsTattoo.getDataMapAt(3).getString("SEGMENT_TATTOO"));
        Assert.assertEquals("There should be tattoo 1-5", "5", dlSegmentsTattoo.getDataMapAt(4).getString("SEGMENT_TATTOO"));
    }

    
    // ATC Upgrade case with flown segments
    /**
     * Test add list segment tattoo_ ATC upgrade_ flown case.
     */
    @Test
    public void testAddListSegmentTattoo_ATCUpgrade_FlownCase()
    {
        // Data in
        String[][] segmentTattoo = {{"1", "2", "3"}, {"4", "5"}};
        // Same flags as the ATC flown case, and the expected result is the same: tattoos 4 and 5.
        Boolean[][] isSegmentFlown = {{Boolean.TRUE, Boolean.TRUE, Boolean.TRUE}, {Boolean.FALSE, Boolean.FALSE}};
        Boolean[][] isSegmentPastDate = {{Boolean.TRUE, Boolean.TRUE, Boolean.TRUE}, {Boolean.FALSE, Boolean.FALSE}};
        DataMap dmDataIn = new DataMap();
        Itinerary itinerary = getItinerary(segmentTattoo, isSegmentFlown, isSegmentPastDate);
        Assert.assertNotNull("Itinerary to update not created", itinerary);
        
        AirRepricing.addListSegmentTattoo(dmDataIn, itinerary, s_ATCupgrade_includeSegmentSelectionInAllCases);
        Assert.assertTrue("LIST_SEGMENT_TATTOO must be present:" + XmlVisitor.convertObjectToXml(dmDataIn, true), dmDataIn.isThere("LIST_SEGMENT_TATTOO"));
        DataList dlSegmentsTattoo = dmDataIn.getAsDataList("LIST_SEGMENT_TATTOO");
        Assert.assertEquals("Should have 2 segment tattoo", 2L, dlSegmentsTattoo.size());
        Assert.assertEquals("There should be tattoo 4 and 5", "4", dlSegmentsTattoo.getDataMapAt(0).getString("SEGMENT_TATTOO"));
        Assert.assertEquals("There should be tattoo 4 and 5", "5", dlSegmentsTattoo.getDataMapAt(1).getString("SEGMENT_TATTOO"));
    }

    
    // ATC Upgrade case partially flown 
    /**
     * Test add list segment tattoo_ ATC upgrade_ partially flown case.
     */
    @Test
    public void testAddListSegmentTattoo_ATCUpgrade_Partially_FlownCase()
    {
        // Data in
        String[][] segmentTattoo = {{"1", "2", "3"}, {"4", "5"}};
        // Only tattoos 1 and 2 are flown and past-dated, while tattoo 3 in the same element is
        // not. This checks that exclusion works per segment rather than per element.
        Boolean[][] isSegmentFlown = {{Boolean.TRUE, Boolean.TRUE, Boolean.FALSE}, {Boolean.FALSE, Boolean.FALSE}};
        Boolean[][] isSegmentPastDate = {{Boolean.TRUE, Boolean.TRUE, Boolean.FALSE}, {Boolean.FALSE, Boolean.FALSE}};
        DataMap dmDataIn = new DataMap();
        Itinerary itinerary = getItinerary(segmentTattoo, isSegmentFlown, isSegmentPastDate);
        Assert.assertNotNull("Itinerary to update not created", itinerary);
        
        AirRepricing.addListSegmentTattoo(dmDataIn, itinerary, s_ATCupgrade_includeSegmentSelectionInAllCases);
        Assert.assertTrue("LIST_SEGMENT_TATTOO must be present:" + XmlVisitor.convertObjectToXml(dmDataIn, true), dmDataIn.isThere("LIST_SEGMENT_TATTOO"));
        DataList dlSegmentsTattoo = dmDataIn.getAsDataList("LIST_SEGMENT_TATTOO");
        // Five minus two excluded leaves three, starting with tattoo 3 from element 0.
        Assert.assertEquals("Should have 3 segment tattoo", 3L, dlSegmentsTattoo.size());
        Assert.assertEquals("There should be tattoo 3-5", "3", dlSegmentsTattoo.getDataMapAt(0).getString("SEGMENT_TATTOO"));
        Assert.assertEquals("There should be tattoo 3-5", "4", dlSegmentsTattoo.getDataMapAt(1).getString("SEGMENT_TATTOO"));
        Assert.assertEquals("There should be tattoo 3-5", "5", dlSegmentsTattoo.getDataMapAt(2).getString("SEGMENT_TATTOO"));
    }


    
    // ATC Upgrade case with no-show segments
    /**
     * Test add list segment tattoo_ ATC upgrade_ no show case.
     */
    @Test
    public void testAddListSegmentTattoo_ATCUpgrade_NoShowCase()
    {
        // Data in
        String[][] segmentTattoo = {{"1", "2", "3"}, {"4", "5"}};
        // Same no-show input as the ATC case: past-dated but not flown.
        Boolean[][] isSegmentFlown = {{Boolean.FALSE, Boolean.FALSE, Boolean.FALSE}, {Boolean.FALSE, Boolean.FALSE}};
        Boolean[][] isSegmentPastDate = {{Boolean.TRUE, Boolean.TRUE, Boolean.TRUE}, {Boolean.FALSE, Boolean.FALSE}};
        DataMap dmDataIn = new DataMap();
        Itinerary itinerary = getItinerary(segmentTattoo, isSegmentFlown, isSegmentPastDate);
        Assert.assertNotNull("Itinerary to update not created", itinerary);
        
        AirRepricing.addListSegmentTattoo(dmDataIn, itinerary, s_ATCupgrade_includeSegmentSelectionInAllCases);
        Assert.assertTrue("LIST_SEGMENT_TATTOO must be present:" + XmlVisitor.convertObjectToXml(dmDataIn, true), dmDataIn.isThere("LIST_SEGMENT_TATTOO"));
        DataList dlSegmentsTattoo = dmDataIn.getAsDataList("LIST_SEGMENT_TATTOO");
        // The true flag does not bring back the no-show segments, so the result matches the
        // false-flag no-show case.
        Assert.assertEquals("Should have 2 segment tattoo", 2L, dlSegmentsTattoo.size());
        Assert.assertEquals("There should be tattoo 4 and 5", "4", dlSegmentsTattoo.getDataMapAt(0).getString("SEGMENT_TATTOO"));
        Assert.assertEquals("There should be tattoo 4 and 5", "5", dlSegmentsTattoo.getDataMapAt(1).getString("SEGMENT_TATTOO"));
    }

    
    // ATC Upgrade case partially no show
    /**
     * Test add list segment tattoo_ ATC upgrade_ partially no show case.
     */
    @Test
    public void testAddListSegmentTattoo_ATCUpgrade_Partially_NoShowCase()
    {
        // Data in
        String[][] segmentTattoo = {{"1", "2", "3"}, {"4", "5"}};
        // Nothing is flown in this case.
        Boolean[][] isSegmentFlown = {{Boolean.FALSE, Boolean.FALSE, Boolean.FALSE}, {Boolean.FALSE, Boolean.FALSE}};
        // Only tattoo 1 is past-dated.
        Boolean[][] isSegmentPastDate = {{Boolean.TRUE, Boolean.FALSE, Boolean.FALSE}, {Boolean.FALSE, Boolean.FALSE}};
        DataMap dmDataIn = new DataMap();
        Itinerary itinerary = getItinerary(segmentTattoo, isSegmentFlown, isSegmentPastDate);
        Assert.assertNotNull("Itinerary to update not created", itinerary);
        
        AirRepricing.addListSegmentTattoo(dmDataIn, itinerary, s_ATCupgrade_includeSegmentSelectionInAllCases);
        Assert.assertTrue("LIST_SEGMENT_TATTOO must be present:" + XmlVisitor.convertObjectToXml(dmDataIn, true), dmDataIn.isThere("LIST_SEGMENT_TATTOO"));
        DataList dlSegmentsTattoo = dmDataIn.getAsDataList("LIST_SEGMENT_TATTOO");
        // Five minus one leaves tattoos 2 to 5, so a single past-dated segment is dropped on its
        // own while its element-mates stay.
        Assert.assertEquals("Should have 4 segment tattoo", 4L, dlSegmentsTattoo.size());
        Assert.assertEquals("There should be tattoo 2-5", "2", dlSegmentsTattoo.getDataMapAt(0).getString("SEGMENT_TATTOO"));
        Assert.assertEquals("There should be tattoo 2-5", "3", dlSegmentsTattoo.getDataMapAt(1).getString("SEGMENT_TATTOO"));
        Assert.assertEquals("There should be tattoo 2-5", "4", dlSegmentsTattoo.getDataMapAt(2).getString("SEGMENT_TATTOO"));
        Assert.assertEquals("There should be tattoo 2-5", "5", dlSegmentsTattoo.getDataMapAt(3).getString("SEGMENT_TATTOO"));
    }

}
