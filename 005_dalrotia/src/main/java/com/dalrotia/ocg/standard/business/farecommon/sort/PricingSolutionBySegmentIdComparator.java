package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Comparator;

/**
 * This class compare two pricing sets
 * based on the first segment of the two
 *
 */
public class PricingSolutionBySegmentIdComparator implements Comparator {

    /**
     * Compares its two arguments for order. Returns a negative integer, zero,
     * or a positive integer as the first argument is less than, equal to, or
     * greater than the second. For the comparaison, only the first segment in
     * each DataMap are used.
     * 
     * @param o1 the first DataMap.
     * @param o2 the second DataMap.
     * @return a negative integer, zero, or a positive integer as the first
     *         argument is less than, equal to, or greater than the second.
     * @throws NullPointerException if an argument is null or o1 or o2 do
     *     not contain "LIST_SEGMENT_ID".
     */
    public int compare(Object o1, Object o2) {
        DataMap map1 = (DataMap)o1;
        DataMap map2 = (DataMap)o2;

        // Only entry 0 of LIST_SEGMENT_ID is read, so maps sharing a first segment compare equal
        // whatever follows.
        Integer SegmentID1 = map1.getAsDataList("LIST_SEGMENT_ID").getDataMapAt(0).getInteger("SEGMENT_ID");
        Integer SegmentID2 = map2.getAsDataList("LIST_SEGMENT_ID").getDataMapAt(0).getInteger("SEGMENT_ID");

        // Integer.compareTo orders ascending by value without subtraction.
        return SegmentID1.compareTo(SegmentID2);
    }

}
