package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TripListElementDataMapBuilder
        extends com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.ElementDataMapBuilder {

    /**
     * Renumbers before delegating so the parent builder writes the new ids. This changes the
     * element's segments in place, not just the output.
     */
    @Override
    protected void addListSegment(DataMap elementDM, Element element, DataMapBuilderContext context) {
        updateSegmentWithNewIds(element);
        super.addListSegment(elementDM, element, context);
    }

    /**
     * trip feature that is used only by ticket change/reissue needs to introduce new ids for segments because
     * segment 0 of element might not start at segment 0 in a fare list
     *
     * @param element the element whose segments are renumbered from 0
     */
    private void updateSegmentWithNewIds(Element element) {
        // Ids follow iterator order, e.g. three segments with ids 4, 5, 6 become 0, 1, 2.
        Element.SegmentIterator segmentIterator = element.segmentIterator();
        int newSegmentId = 0;
        while (segmentIterator.hasNext()) {
            Segment segment = segmentIterator.next();
            segment.setId(newSegmentId);
            newSegmentId++;
        }
    }
}
