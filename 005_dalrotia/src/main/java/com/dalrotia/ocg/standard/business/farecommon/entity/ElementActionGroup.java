/*
 * Holds a list of ElementAction objects together with a map from action type to the number of
 * actions of that type. add and remove keep the list and the counts in step. setElementActionList
 * replaces the list and rebuilds the counts from scratch. Lookups return the type of the first
 * action whose element matches, either by equals or by item id.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ElementActionGroup extends Entity {
    /**
     * The counts follow only changes made through add, remove and setElementActionList. Edits
     * through the list returned by getElementActionList leave them unchanged.
     */
    private List m_elementActionList;
    
    private Map m_statistics;
    
    public ElementActionGroup() {
        m_elementActionList = new ArrayList();
        m_statistics = new HashMap();
    }
    
    public ElementActionGroup(List aElementActionList) {
        // Stores the caller's list by reference and starts with an empty count map; no counts are
        // derived from the actions already in it.
        this.m_elementActionList = aElementActionList;
        m_statistics = new HashMap();
    }
    
    public List getElementActionList() {
        return m_elementActionList;
    }
    
    public void setElementActionList(List aElementActionList) {
        this.m_elementActionList = aElementActionList;
        // Clearing first is needed because initializeStatistics only adds; without it every count
        // would be added again on top of the old value.
        m_statistics.clear();
        initializeStatistics();
    }
    
    public String getTypeAssociatedToElement(Element element) {
        Iterator iter = m_elementActionList.iterator();
        boolean found = false;
        ElementAction elAction = null;
        while (iter.hasNext() && !found) {
            
            elAction = (ElementAction) iter.next();
            
            Element el = elAction.getElement();
            
            // Returns the type of the first matching action, or null when none matches.
            if (el.equals(element)) {
                found = true;
            }
        }
        // retour
        if (found) {
            return elAction.getType();
        }
        return null;
    }
    
    public String getTypeAssociatedToElement(int elementId) {
        Iterator iter = m_elementActionList.iterator();
        boolean found = false;
        ElementAction elAction = null;
        while (iter.hasNext() && !found) {
            
            elAction = (ElementAction) iter.next();
            
            Element el = elAction.getElement();
            
            if (el.getItemId() == elementId) {
                found = true;
            }
        }
        // retour
        if (found) {
            return elAction.getType();
        }
        return null;
    }
    
    public Iterator getGroupIterator() {
        return m_elementActionList.iterator();
    }
    
    public boolean add(ElementAction elementAction) {
        addElementToStats(elementAction);
        // The count is raised before the list add. An ArrayList add always returns true, so the
        // two stay in step for the default list.
        return m_elementActionList.add(elementAction);
    }
    
    public boolean remove(ElementAction elementAction) {
        boolean removed = m_elementActionList.remove(elementAction);
        // Counts are decremented only when an action was really removed, so removing an absent
        // action leaves them untouched.
        if (removed) {
            removeElementFromStats(elementAction);
        }
        return removed;
    }
    
    public Integer getNumberOfElementsWithType(String type) {
        Object o = m_statistics.get(type);
        if (o != null) {
            // An unseen type yields 0. A type whose count has dropped to 0 stays in the map and
            // also yields 0.
            return (Integer) m_statistics.get(type);
        } else {
            return 0;
        }
    }
    
    public Integer getNumberOfElements() {
        return m_elementActionList.size();
    }
    
    private void initializeStatistics() {
        Iterator elementActionIterator = m_elementActionList.iterator();
        while (elementActionIterator.hasNext()) {
            ElementAction elAction = (ElementAction) elementActionIterator.next();
            addElementToStats(elAction);
        }
    }
    
    private void addElementToStats(ElementAction elAction) {
        // Example: actions of types A, A, B build the map {A=2, B=1}.
        Integer value = (Integer) m_statistics.get(elAction.getType());
        if (value != null) {
            m_statistics.put(elAction.getType(), value.intValue() + 1);
        } else {
            m_statistics.put(elAction.getType(), 1);
        }
    }
    
    private void removeElementFromStats(ElementAction elAction) {
        Integer value = (Integer) m_statistics.get(elAction.getType());
        if (value != null) {
            // The entry is kept even when it reaches 0.
            m_statistics.put(elAction.getType(), value.intValue() - 1);
        }
    }
    
}
