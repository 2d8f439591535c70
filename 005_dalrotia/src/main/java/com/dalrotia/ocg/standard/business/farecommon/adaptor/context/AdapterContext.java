/*
 * Holds the shared state for one adaptation run between fare-entity objects and object-model
 * objects: the site context, decode caches, currency format, bidirectional lookups between entity
 * and object-model travellers and segments, a one-way element lookup, and a segment-id counter.
 * Converters register each pair through the add*Association methods as they create objects, and
 * later steps look the counterpart up through the get* methods. A lookup returns null for any
 * object that was never registered. The maps start empty and are only ever added to, so one
 * context accumulates every association made through it.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.PricingElementInfo;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.util.CurrencyFormat;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class AdapterContext {

    private SiteContext m_siteContext;

    /**
     * Replaceable after construction through setEntityDecodeCache.
     */
    private DecodeCache m_entityDecodeCache;

    /**
     * Only the four-argument constructor assigns this, so it stays null when the three-argument
     * constructor is used.
     */
    private com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache m_middlewareDecodeCache;

    private CurrencyFormat m_currencyFormat;

    /**
     * Identity-keyed, so two distinct entity travellers that happen to be equal remain separate
     * entries and each resolves only to its own object-model traveller.
     */
    private Map<Traveller, com.dalrotia.ocg.objectmodel.common.traveller.Traveller> m_entityTravellerToObjectModelTraveller;

    /**
     * Unlike the other maps this one uses equals and hashCode, so an equal but different
     * object-model traveller instance still finds the entity traveller, and equal travellers share
     * a single entry.
     */
    private Map<com.dalrotia.ocg.objectmodel.common.traveller.Traveller, Traveller> m_objectModelTravellerToEntityTraveller;

    private Map<Segment, com.dalrotia.ocg.objectmodel.common.journey.Segment> m_entitySegmentToObjectModelSegment;

    /**
     * Reverse of the entity-to-object-model segment map, also identity-keyed; both are filled
     * together by addSegmentAssociation.
     */
    private Map<com.dalrotia.ocg.objectmodel.common.journey.Segment, Segment> m_semToFemSegmentMapping;

    /**
     * One direction only: there is no lookup from a pricing element info back to its entity
     * element.
     */
    private Map<Element, PricingElementInfo> m_entityElemetToObjectModelElement;

    /**
     * False until setNeedOutputSegmentCreation is called.
     */
    private boolean m_needOutputSegmentCreation;

    /**
     * Null until setProductPreferenceId is called.
     */
    private Integer m_ProductPreferenceId;

    /**
     * Next value handed out by generateEntitySegmentId; numbering starts at 1.
     */
    private int m_nextEntitySegmentId = 1;

    /**
     * Constructor
     * 
     * @param siteContext
     * @param entityDecodeCache
     * @param currencyFormat
     */
    public AdapterContext(final SiteContext siteContext, final DecodeCache entityDecodeCache,
                          final CurrencyFormat currencyFormat) {
        m_entityDecodeCache = entityDecodeCache;
        m_siteContext = siteContext;
        m_currencyFormat = currencyFormat;
        m_entityTravellerToObjectModelTraveller =
            new IdentityHashMap<Traveller, com.dalrotia.ocg.objectmodel.common.traveller.Traveller>();
        m_objectModelTravellerToEntityTraveller =
            new HashMap<com.dalrotia.ocg.objectmodel.common.traveller.Traveller, Traveller>();
        m_entitySegmentToObjectModelSegment = new IdentityHashMap<Segment, com.dalrotia.ocg.objectmodel.common.journey.Segment>();
        m_semToFemSegmentMapping = new IdentityHashMap<com.dalrotia.ocg.objectmodel.common.journey.Segment, Segment>();
        m_entityElemetToObjectModelElement = new IdentityHashMap<Element, PricingElementInfo>();
    }

    /**
     * Constructor
     * 
     * @param siteContext
     * @param entityDecodeCache
     * @param middlewareDecodeCache
     * @param currencyFormat
     */
    public AdapterContext(final SiteContext siteContext, final DecodeCache entityDecodeCache,
                          final com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache middlewareDecodeCache,
                          final CurrencyFormat currencyFormat) {
        // Delegating first creates all association maps and the other fields before the middleware
        // cache is added.
        this(siteContext, entityDecodeCache, currencyFormat);
        m_middlewareDecodeCache = middlewareDecodeCache;
    }

    public void setNeedOutputSegmentCreation(boolean needOutputSegmentCreation) {
        this.m_needOutputSegmentCreation = needOutputSegmentCreation;
    }

    public boolean needOutputSegmentCreation() {
        return this.m_needOutputSegmentCreation;
    }

    /**
     * @return the middleware decode cache
     */
    public com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache getMiddlewareDecodeCache() {
        return m_middlewareDecodeCache;
    }

    public SiteContext getSiteContext() {
        return this.m_siteContext;
    }

    public DecodeCache getEntityDecodeCache() {
        return this.m_entityDecodeCache;
    }

    public void setEntityDecodeCache(final DecodeCache entityDecodeCache) {
        this.m_entityDecodeCache = entityDecodeCache;
    }

    public void setCurrentFormat(final CurrencyFormat currentFormat) {
        this.m_currencyFormat = currentFormat;
    }

    public CurrencyFormat getCurrencyFormat() {
        return this.m_currencyFormat;
    }

    /**
     * Writes both directions. Registering the same entity traveller again with a different
     * object-model traveller replaces the forward entry, but the earlier reverse entry still
     * points to that entity traveller.
     */
    public void addTravellerAssociation(final Traveller entityTraveller,
                                        final com.dalrotia.ocg.objectmodel.common.traveller.Traveller traveller) {
        this.m_entityTravellerToObjectModelTraveller.put(entityTraveller, traveller);
        this.m_objectModelTravellerToEntityTraveller.put(traveller, entityTraveller);
    }

    /**
     * Same two-way write as for travellers, with both maps keyed by identity.
     */
    public void addSegmentAssociation(final Segment entitySegment,
                                      final com.dalrotia.ocg.objectmodel.common.journey.Segment segment) {
        this.m_entitySegmentToObjectModelSegment.put(entitySegment, segment);
        this.m_semToFemSegmentMapping.put(segment, entitySegment);
    }

    public void addElementAssociation(final Element entityElement, final PricingElementInfo element) {
        this.m_entityElemetToObjectModelElement.put(entityElement, element);
    }

    public com.dalrotia.ocg.objectmodel.common.traveller.Traveller
        getObjectModelTravellerFromEntityTraveller(final Traveller entityTraveller) {
        return this.m_entityTravellerToObjectModelTraveller.get(entityTraveller);
    }

    /**
     * Found by equality, not identity, because the reverse traveller map is a HashMap.
     */
    public Traveller getEntityTravellerFromObjectModelTraveller(final com.dalrotia.ocg.objectmodel.common.traveller.Traveller objectTraveller) {
        return this.m_objectModelTravellerToEntityTraveller.get(objectTraveller);
    }

    public com.dalrotia.ocg.objectmodel.common.journey.Segment
        getObjectModelSegmentFromEntitySegment(final Segment entitySegment) {
        return this.m_entitySegmentToObjectModelSegment.get(entitySegment);
    }

    public Segment getFemFromSemSegment(final com.dalrotia.ocg.objectmodel.common.journey.Segment semSegment) {
        return this.m_semToFemSegmentMapping.get(semSegment);
    }

    public PricingElementInfo getObjectModelElementFromEntityElement(final Element entityElement) {
        return this.m_entityElemetToObjectModelElement.get(entityElement);
    }

    public void setProductPreferenceId(final Integer id) {
        this.m_ProductPreferenceId = id;
    }

    public Integer getProductPreferenceId() {
        return this.m_ProductPreferenceId;
    }

    /**
     * Restarts numbering so the next generated id is 1 again.
     */
    public void resetEntitySegmentGeneration() {
        this.m_nextEntitySegmentId = 1;
    }

    /**
     * Post-increment returns the current value and then advances it: a fresh context yields 1, 2,
     * 3, and after resetEntitySegmentGeneration it yields 1 again.
     */
    public int generateEntitySegmentId() {
        return this.m_nextEntitySegmentId++;
    }

}
