package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import com.dalrotia.ocg.standard.business.farecommon.util.ReadOnlyIterator;

import java.util.Collection;
import java.util.Iterator;

/**
 * Class extends ReadOnlyIterator.
 * 
 * Purpose is to enable the iterator to return only the elements accepted by the 'IterationCondition' implementation
 * passed as input for the construction. Thanks to this, it will not be returning the elements which are not expected
 * to be displayed
 * 
 */
public class ReadOnlyConditionalIterator extends ReadOnlyIterator {

    /**
     * Interface for the condition used to seek the element to be iterated.
     * 
     */
    public interface IterationCondition {

        /**
         * Returns true if the element is part of the Iterator.
         * 
         * @param element
         *            element going to be checked
         * @return true if the element has to be iterated, otherwise false
         */
        boolean isElementToBeShown(Object element);
    }

    /**
     * Called once per source element during look-ahead. It must not be null, because setNext
     * already runs in the constructor.
     */
    private final IterationCondition m_condition;

    /**
     * Create a ReadOnlyConditionalIterator on the specified collection.
     * 
     * @param collectionToIterateOn
     *            collectionToIterateOn
     * @param condition
     *            condition
     */
    public ReadOnlyConditionalIterator(Collection collectionToIterateOn,
            IterationCondition condition) {
        super(collectionToIterateOn);
        m_condition = condition;
        // Looks ahead at construction, so hasNext is right before the first call to next.
        setNext();
    }

    /**
     * Create a ReadOnlyConditionalIterator on the specified iterator.
     * 
     * @param iterator
     *            iterator
     * @param condition
     *            condition
     */
    public ReadOnlyConditionalIterator(Iterator iterator, IterationCondition condition) {
        super(iterator);
        m_condition = condition;
        setNext();
    }

    /**
     * Next element accepted by the condition, or null when there is none left.
     */
    private Object m_theNext = null;

    /**
     * Skips rejected elements and keeps the first accepted one. It leaves m_theNext null when the
     * source runs out.
     */
    private void setNext() {
        Object nextObject;
        while (super.hasNext()) {
            nextObject = super.next();
            if (m_condition.isElementToBeShown(nextObject)) {
                m_theNext = nextObject;
                break;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasNext() {
        // Null marks the end, so an accepted null element stops the iteration instead of being
        // returned.
        return m_theNext != null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object next() {
        final Object next = m_theNext;
        // Cleared before the look-ahead, so an exhausted source leaves null and hasNext turns
        // false. Calling next after the end returns null rather than throwing.
        m_theNext = null;
        setNext();
        return next;
    }

}
