/*
 * Carries the request for fetching a recommendation by ID: two lists of IdAndSource pairs, one for
 * pricing solution IDs and one for element IDs, plus two flags. Callers fill the lists through the
 * add methods and set the flags before passing the object on. It is Serializable, so it can be
 * passed to the remote getRecommendationByID service.
 */
package com.dalrotia.ocg.standard.business.rulesdriven.faredriven.ejb.params;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * This class holds input parameters for getRecommendationByID(SiteContext, RecommendationIdParam) service.
 * <P>
 *
 */
public class RecommendationIdParam implements Serializable {
    private static final long serialVersionUID = -6417346036836796497L;
    
    /**
     * Both lists are created in the constructor and have no setter, so they are never null. Items
     * enter only through the typed add methods, which is why the indexed getters can cast to
     * IdAndSource.
     */
    private List m_pricingSolutionIds = null;
    private List m_elementIds = null;
    /**
     * The defaults are shopping basket off and return-all on, so a fresh instance asks for
     * everything unless setReturnAllRequested(false) is called.
     */
    private boolean m_isShoppingBasketRequested = false;
    private boolean m_isReturnAllRequested = true;

    public RecommendationIdParam() {
        super();
        m_pricingSolutionIds = new ArrayList();
        m_elementIds = new ArrayList();
    }
    
    /*
     * Accessors for the List-based members: size, emptiness, clear, iterator,
     * add, remove and indexed get.
     */
    public int getPricingSolutionIdsSize() {
        return m_pricingSolutionIds.size();
    }
    public boolean isPricingSolutionIdsEmpty() {
        return m_pricingSolutionIds.isEmpty();
    }
    public void clearPricingSolutionIds() {
        m_pricingSolutionIds.clear();
    }
    /**
     * The iterator walks the live list, so calling remove on it changes this parameter object.
     */
    public Iterator getPricingSolutionIdsIterator() {
        return m_pricingSolutionIds.iterator();
    }
    public boolean addPricingSolutionId(IdAndSource pricingSolutionId) {
        return m_pricingSolutionIds.add(pricingSolutionId);
    }
    public boolean removePricingSolutionId(IdAndSource pricingSolutionId) {
        // Matching uses IdAndSource.equals, so an entry is removed only when both its id and
        // source are equal. Only the first such entry goes, and false is returned if none matches.
        return m_pricingSolutionIds.remove(pricingSolutionId);
    }
    public IdAndSource getPricingSolutionIdAt(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to size minus one.
        return (IdAndSource) m_pricingSolutionIds.get(index);
    }

    /**
     * @return the elementIdsSize
     */
    public int getElementIdsSize() {
        return m_elementIds.size();
    }
    public boolean isElementIdsEmpty() {
        return m_elementIds.isEmpty();
    }
    public void clearElementIds() {
        m_elementIds.clear();
    }
    public Iterator getElementIdsIterator() {
        return m_elementIds.iterator();
    }
    public boolean addElementId(IdAndSource elementId) {
        return m_elementIds.add(elementId);
    }
    public boolean removeElementId(IdAndSource elementId) {
        return m_elementIds.remove(elementId);
    }
    public IdAndSource getElementIdAt(int index) {
        return (IdAndSource) m_elementIds.get(index);
    }

    public void setShoppingBasketRequested(boolean isShoppingBasketRequested) {
        this.m_isShoppingBasketRequested = isShoppingBasketRequested;
    }

    public boolean isShoppingBasketRequested() {
        return m_isShoppingBasketRequested;
    }

    public void setReturnAllRequested(boolean isReturnAllRequested) {
        this.m_isReturnAllRequested = isReturnAllRequested;
    }

    public boolean isReturnAllRequested() {
        return m_isReturnAllRequested;
    }

    /**
     * @return a String representation of the object
     */
    public String toString() {
        StringBuffer str = new StringBuffer(150);
        str.append("RecommendationIdParam:[");
        // Each list prints its IdAndSource entries through their own toString, which shows only
        // the first system of each source.
        str.append("m_pricingSolutionIds="+m_pricingSolutionIds) ;
        str.append(", m_elementIds="+m_elementIds);
        str.append(", m_isShoppingBasketRequested="+m_isShoppingBasketRequested);
        str.append(", m_isReturnAllRequested="+m_isReturnAllRequested);
        str.append("]");
        return str.toString();
    }
}
