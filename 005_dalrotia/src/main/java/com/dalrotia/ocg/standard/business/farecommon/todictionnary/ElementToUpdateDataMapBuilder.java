package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.fare.ticketchanger.todictionary.TicketChangerDataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * DataMapBuilder which transfer segment to update in a DataMap format.
 */
public class ElementToUpdateDataMapBuilder implements DataMapBuilderInterface<Element>
{

    /**
     * Holds no per-call state, so one shared instance serves all callers.
     */
    private static final ElementToUpdateDataMapBuilder m_instance = new ElementToUpdateDataMapBuilder();

    protected ElementToUpdateDataMapBuilder()
    {
    }

    public static DataMapBuilderInterface<Element> getInstanceOf()
    {
        return m_instance;
    }

    @Override
    public DataMap build(Element element, DataMapBuilderContext context)
    {
        DataMap itemIdDm = new DataMap();
        // The version is read once, before any keys are written.
        boolean isOldDeprecatedVersion = checkVersionForOutput(context);

        // Unlike the full element builder, ITEM_ID is always written here, even when the id is -1.
        itemIdDm.put("ITEM_ID", Integer.valueOf(element.getItemId()));

        // listSegmentToUpdate List
        DataMapBuilderInterface<Segment> segmentDMBuilder = SegmentToUpdateDataMapBuilder.getInstanceOf();

        DataList listSegmentToUpdateDL = new DataList();

        // Each segment is built by the update-specific segment builder, in iteration order.
        Element.SegmentIterator segmentIter = element.segmentIterator();
        while (segmentIter.hasNext())
        {
            Segment currentSegment = segmentIter.next();
            DataMap currentSegmentDM = segmentDMBuilder.build(currentSegment, context);
            listSegmentToUpdateDL.add(currentSegmentDM);
        }

        itemIdDm.put("LIST_SEGMENT_UPDATE", listSegmentToUpdateDL);

        // Ticket changer modify status, only for the newer output version
        if (!isOldDeprecatedVersion && null != element.getAvailabilityInformation()
                && null != element.getAvailabilityInformation().getTicketChangerModifyStatus())
        {
            // Only a non-null modify status is written. In the deprecated output TYPE is never
            // set.
            itemIdDm.put("TYPE", element.getAvailabilityInformation().getTicketChangerModifyStatus());
        }

        return itemIdDm;
    }

    /***
     * If the context is from a TicketChangerDataMapBuilderContext, restrict to a before version tag else assume newer version.
     * Default to newer behavior.
     *
     * @param context The context of building a data map
     * @return True if a pre 15.0 version is expected
     */
    private static final boolean checkVersionForOutput(DataMapBuilderContext context)
    {
        // Any context other than a ticket changer context always gives the newer output.
        boolean isDeprecatedMode = false;
        if (context instanceof TicketChangerDataMapBuilderContext)
        {
            isDeprecatedMode = ((TicketChangerDataMapBuilderContext) context).isBeforeFifteenDotZero();
        }
        return isDeprecatedMode;
    }

}
