package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.decode;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.flexpricer.decode.FlexPricerDecodingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This class keeps the ids given in the input. Only feed(Element) does any work; the other hooks
 * are overridden as no-ops.
 */
public class TicketChangerFlexPricerDecodingManager extends FlexPricerDecodingManager
{
    private List<Integer> m_listSegmentId = new ArrayList<Integer>();
    /**
     * -1 means no id has been seen yet. A replacement id is the highest id seen plus one.
     */
    private Integer m_lastSegmentId = -1;
    private List<Integer> m_listElementId = new ArrayList<Integer>();
    private Integer m_lastElementId = -1;

    /**
     * Constructor
     * 
     * @param fareContext FareContext
     */
    public TicketChangerFlexPricerDecodingManager(FareContext fareContext)
    {
        super(fareContext);
    }

    /**
     * OVERRIDE this method to keep the given ids: only a duplicated element or segment id is
     * replaced by a new id above the highest one seen. Negative ids are left unchanged.
     * 
     * @see com.dalrotia.ocg.standard.business.flexpricer.decode.FlexPricerDecodingManager#feed(com.dalrotia.ocg.standard.business.farecommon.entity.Element)
     */
    @Override
    public void feed(Element pElement)
    {
        if (pElement != null)
        {
            int elementId = pElement.getId();
            if (elementId >= 0)
            {
                // A duplicate is given last+1. For example, elements 3, 5, 3 become 3, 5, 6. The
                // new id is also recorded, so a later input id 6 counts as a duplicate and becomes
                // 7.
                if (this.m_listElementId.contains(elementId))
                {
                    // update the new id
                    Integer newId = ++this.m_lastElementId;
                    m_listElementId.add(newId);
                    pElement.setId(newId);
                }
                else
                {
                    this.m_listElementId.add(elementId);
                    // The highest id is raised only by a larger id. For example, 2 fed after 5
                    // leaves it at 5.
                    if (isLast(elementId, this.m_lastElementId))
                    {
                        this.m_lastElementId = elementId;
                    }

                }
            }
            Segment[] segments = pElement.getSegments();
            if (segments != null)
                for (int i = 0; i < segments.length; i++)
                {
                    Segment segment = segments[i];
                    int segmentId = segment.getId();
                    // Segment ids have their own list and counter, separate from element ids, and
                    // follow the same rules. A negative id is neither recorded nor changed.
                    if (segmentId >= 0)
                        if (this.m_listSegmentId.contains(segmentId))
                        {
                            // update the new id
                            Integer newId = ++this.m_lastSegmentId;
                            m_listSegmentId.add(newId);
                            segment.setId(newId);
                        }
                        else
                        {
                            this.m_listSegmentId.add(segmentId);
                            if (isLast(segmentId, this.m_lastSegmentId))
                            {
                                this.m_lastSegmentId = segmentId;
                            }
                        }
                }
        }
    }

    /**
     * A null on either side gives false, so the caller leaves its highest id unchanged.
     */
    static boolean isLast(Integer newId, Integer currentLastId)
    {
        return newId != null && currentLastId != null && newId > currentLastId;
    }

    /**
     * OVERRIDE this method in order to do nothing
     * 
     * @see com.dalrotia.ocg.standard.business.flexpricer.decode.FlexPricerDecodingManager#decode()
     */
    @Override
    public void decode()
    {
        // do nothing
    }

    /**
     * OVERRIDE this method in order to do nothing
     * 
     * @see com.dalrotia.ocg.standard.business.flexpricer.decode.FlexPricerDecodingManager#mark(java.lang.Object)
     */
    @Override
    public void mark(Object pObject)
    {
        // do nothing
    }

    /**
     * OVERRIDE this method in order to do nothing
     * 
     * @see com.dalrotia.ocg.standard.business.flexpricer.decode.FlexPricerDecodingManager#feed(com.dalrotia.ocg.standard.business.farecommon.entity.Search)
     */
    @Override
    public void feed(Search pSearch)
    {
        // do nothing

    }

    /**
     * 
     * OVERRIDE this method in order to do nothing
     * 
     * @see com.dalrotia.ocg.standard.business.flexpricer.decode.FlexPricerDecodingManager#feed(com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup)
     */
    @Override
    public void feed(TravellerGroup pTravellerGroup)
    {
        // do nothing
    }

    /**
     * OVERRIDE this method in order to do nothing
     * 
     * @see com.dalrotia.ocg.standard.business.flexpricer.decode.FlexPricerDecodingManager#feed(com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation)
     */
    @Override
    public void feed(Recommendation pRecommendation)
    {
        // do nothing
    }

    /**
     * 
     * OVERRIDE this method in order to do nothing
     * 
     * @see com.dalrotia.ocg.standard.business.flexpricer.decode.FlexPricerDecodingManager#probe(com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper)
     */
    @Override
    public void probe(FareShopper pFareShopper)
    {

    }

}
