package com.dalrotia.ocg.standard.business.common.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;

/**
 * The Class AvailabilityElementInfoHelper.
 */
public abstract class AvailabilityElementInfoHelper
    extends com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityElementInfoHelper

{

    /**
     * Return the Majority Supplier of this given Availability Element, or the Marketing Supplier
     * of its first segment if no Majority Supplier is set.
     * 
     * @param element
     *            The Availability Element to fetch the supplier from.
     * @return The supplier of this given Availability Element, or null if none is found.
     */
    public static CodeDescriptor getMajoritySupplier(AvailabilityElementInfo element)
    {
        // Stays null when there is no majority supplier and the first segment is missing or is not
        // a TransportationSegment.
        CodeDescriptor majoritySupplierCode = null;

        if (element.getMajoritySupplier() != null)
        {
            majoritySupplierCode = element.getMajoritySupplier();
        }
        else
        {
            // An element with no segments gives null rather than failing.
            if (element.getSegmentsSize() > 0)
            {
                AvailabilitySegmentInfo segment = element.getSegmentAt(0);

                // Only the first segment is consulted; its marketing supplier stands in for the
                // whole element.
                if (segment.getSegment() instanceof TransportationSegment)
                {
                    majoritySupplierCode = ((TransportationSegment)segment.getSegment()).getMarketingSupplier();
                }
            }
        }

        return majoritySupplierCode;
    }

    /**
     * Compare the given Availability Elements based on the given boolean and decides.
     * <ul>
     * <a>If true checks if both refer to the same Element.</a><br>
     * <a>If they do returns true.</a><br>
     * <a>Else returns false.</a><br>
     * <a>If false checks if the objects are similar or not.</a><br>
     * </ul>
     * 
     * 
     * @param availElementInfro1 The Availability Element to compare.
     * @param availElementInfro2 The Availability Element to compare.
     * @param useEquals Flag to state whether equal or similar comparison needs to be performed.
     * @return True if the two Elements are equal or similar based on the boolean; False otherwise.
     */
    public static boolean isSameElement(AvailabilityElementInfo availElementInfro1,
        AvailabilityElementInfo availElementInfro2, boolean useEquals)
    {
        boolean isSameElement = false;

        if (useEquals)
        {
            // Reference comparison of the wrapped elements, not equals(); both infos must be
            // non-null on this path.
            if (availElementInfro1.getElement() == availElementInfro2.getElement())
            {
                isSameElement = true;
            }
        }
        else if (areSimilar(availElementInfro1, availElementInfro2))
        {
            isSameElement = true;
        }
        return isSameElement;
    }

    /**
     * Compares the given Availability Elements to determine if they are similar or not.<br>
     * Two Elements are similar if they have the same number of segments and each pair of
     * segments at the same position is similar.
     * 
     * @param availElemInfo1 The Availability Element to compare.
     * @param availElemInfo2 The Availability Element to compare.
     * @return true if the two elements are similar; false otherwise.
     */
    public static boolean areSimilar(AvailabilityElementInfo availElemInfo1, AvailabilityElementInfo availElemInfo2)
    {

        boolean isSameElement = true;

        if (availElemInfo1 == null)
        {
            isSameElement = false;
        }
        else if (availElemInfo2 == null)
        {
            isSameElement = false;
        }
        else
        {
            // The same instance is always similar to itself, so the segment walk is skipped.
            if (availElemInfo1 == availElemInfo2)
            {
                isSameElement = true;
            }
            else
            {

                // Rejects only when the first element is null and the second is not; every other
                // combination goes on to the segment comparison.
                if (availElemInfo1.getElement() == null && availElemInfo2.getElement() != null)
                {
                    isSameElement = false;
                }
                else
                {
                    int segmentSize1 = availElemInfo1.getSegmentsSize();
                    int segmentSize2 = availElemInfo2.getSegmentsSize();

                    // Different segment counts are never similar, e.g. 2 segments against 3.
                    if (segmentSize1 != segmentSize2)
                    {
                        isSameElement = false;
                    }
                    else
                    {
                        // Two elements with zero segments skip the loop and stay similar.
                        for (int i = 0; i < segmentSize1; i++)
                        {
                            AvailabilitySegmentInfo asi1 = availElemInfo1.getSegmentAt(i);
                            AvailabilitySegmentInfo asi2 = availElemInfo2.getSegmentAt(i);

                            isSameElement = AvailabilitySegmentInfoHelper.areSimilar(asi1, asi2);
                            if (!isSameElement)
                            {
                                // Stop at the first dissimilar pair so that false is what gets
                                // returned.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return isSameElement;
    }

}
