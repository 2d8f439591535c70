/*
 * Provides the shared frame for split algorithms: split(Itinerary) turns the itinerary into one
 * list of segments per element, passes it to the package-private hook that each subclass
 * implements, and turns the hook's nested segment lists into nested lists of Integer segment ids.
 * The remaining helpers flatten or filter nested raw lists whose leaves are Segment objects, at
 * any depth, for subclasses to reuse.
 */
package com.dalrotia.ocg.standard.business.farecommon.util.split;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract Split implementation.
 */
public abstract class AbstractSplit implements Split {
    /**
     * {@inheritDoc}
     *
     * <p>
     * The returned list of segment identifiers has the following structure:
     * <pre><code>
     *      List nestedSegmentIdList = [ List[ int, int ], List[ int ], ...];
     * </code></pre>
     * </p>
     */
    public final List split(Itinerary itinerary) {
        List groupedSegmentList = convertItineraryToNestedList(itinerary);
        List splitList = split(groupedSegmentList);
        // This conversion removes every Segment entry from the hook's result lists as it reads
        // them, so those lists must support iterator removal and are left holding only their
        // nested lists.
        return convertNestedSegmentListToNestedSegmentIdList(splitList);
    }

    /**
     * The split algorithm implementation hook
     *
     * @param groupedSegmentList segments structured as element level grouping, e.g. <pre><code>
     *      List groupedSegmentList = [ List[ Segment ], List[ Segment, Segment ], ...];
     * </code></pre>
     * @return split groups result structured with segment level grouping, e.g. <pre><code>
     *      List groupedSegmentList = [ List[ Segment, Segment ], List[ Segment ], ...];
     * </code></pre>
     */
    abstract List split(List groupedSegmentList);

    /**
     * Builds one inner list per element, in element index order, with that element's segments in
     * their own order; an element without segments yields an empty inner list, and an empty
     * itinerary an empty outer list.
     */
    List convertItineraryToNestedList(Itinerary itinerary) {
        List listElement = new ArrayList();

        int nbElement = itinerary.size();
        for (int elementIndex = 0; elementIndex < nbElement; elementIndex++) {
            Element element = itinerary.getElement(elementIndex);
            List listSegment = new ArrayList();


            for (int nbSegment = 0; nbSegment < element.size(); nbSegment++) {
                Segment segment = element.getSegment(nbSegment);
                listSegment.add(segment);
            }

            listElement.add(listSegment);
        }

        return listElement;
    }

    /**
     * Mirrors the nesting of its input, replacing each Segment with its id; e.g. [[s1,s2],[s3]]
     * becomes [[id1,id2],[id3]].
     */
    List convertNestedSegmentListToNestedSegmentIdList(List nestedSegmentList) {
        List nestedSegmentIdList = new ArrayList();

        for (Iterator i = nestedSegmentList.iterator(); i.hasNext(); ) {
            Object o = i.next();
            if (o instanceof List) {
                List recursiveList = convertNestedSegmentListToNestedSegmentIdList((List) o);
                nestedSegmentIdList.add(recursiveList);
            } else {
                i.remove(); // removing segment within the original nestedSegmentList leaves only nested lists
                nestedSegmentIdList.add(Integer.valueOf(((Segment) o).getId()));
            }
        }

        return nestedSegmentIdList;
    }

    /**
     * Collects leaves depth-first into a new list, keeping their order and leaving the input
     * untouched; e.g. [[s1],[s2,s3]] gives [s1,s2,s3]. It is static so that isMonoCarrier can use
     * it.
     */
    static List flattenSegments(List groupedSegmentList) {
        List unwrappedSegmentList = new ArrayList();

        for (Iterator i = groupedSegmentList.iterator(); i.hasNext(); ) {
            Object o = i.next();
            if (o instanceof List) {
                List recursiveList = flattenSegments((List) o);
                unwrappedSegmentList.addAll(recursiveList);
            } else {
                unwrappedSegmentList.add(o);
            }
        }

        return unwrappedSegmentList;
    }

    /**
     * Keeps the nesting but only the leaves that filterSet contains, and drops nested lists left
     * empty; e.g. list [[s1,s2],[s3]] with filterSet [s2] gives [[s2]], not [[s2],[]].
     */
    List filterInclude(List list, List filterSet) {
        List filteredList = new ArrayList();

        for (Iterator i = list.iterator(); i.hasNext(); ) {
            Object o = i.next();
            if (o instanceof List) {
                List recursionList = filterInclude((List) o, filterSet);
                if (recursionList != null && !recursionList.isEmpty()) {
                    filteredList.add(recursionList);
                }
            } else {
                if (filterSet.contains(o)) {
                    filteredList.add(o);
                }
            }
        }

        return filteredList;
    }

    /**
     * Same walk as filterInclude with the test inverted, so leaves found in filterSet are dropped;
     * e.g. [[s1,s2],[s3]] excluding [s3] gives [[s1,s2]].
     */
    List filterExclude(List list, List filterSet) {
        List filteredList = new ArrayList();

        for (Iterator i = list.iterator(); i.hasNext(); ) {
            Object o = i.next();
            if (o instanceof List) {
                List recursionList = filterExclude((List) o, filterSet);
                if (recursionList != null && !recursionList.isEmpty()) {
                    filteredList.add(recursionList);
                }
            } else {
                if (!filterSet.contains(o)) {
                    filteredList.add(o);
                }
            }
        }

        return filteredList;
    }


}
