package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;

/**
 * Factory of iterators on panels.
 */
public class PanelIteratorFactory
{
    /**
     * Iterator looking for panels of a given type.
     */
    public static class PanelIterator
    {
        private int m_type = 0;
        private FareShopper.PanelIterator m_iterator = null;
        private Panel m_next = null;

        /**
         * Constructor.
         * 
         * @param p_type type of panel wanted.
         * @param entity the fare shopper.
         */
        private PanelIterator(final int p_type, final FareShopper entity)
        {
            m_type = p_type;
            m_iterator = entity.iterator();
            // Prefetches the first matching panel so that hasNext is correct before the first call
            // to next.
            seek();
        }

        /**
         * Tells whether the iterator has more elements.
         * 
         * @return true if the iterator has more elements.
         */
        public boolean hasNext()
        {
            // A null m_next is the only end marker, since a match is always a real panel.
            return m_next != null;
        }

        /**
         * Returns the next element in the iteration.
         * 
         * @return the next element.
         */
        public Panel next()
        {
            // Past the end this returns null instead of throwing, and it keeps returning null on
            // later calls.
            final Panel res = m_next;
            seek();
            return res;
        }

        /**
         * seeks the next potential panel.
         */
        private void seek()
        {
            Panel panel = null;
            while (m_iterator.hasNext())
            {
                panel = m_iterator.next();
                if (m_type == panel.getType())
                {
                    break;
                }
            }
            // The loop also ends when the underlying iterator runs out. This recheck stops a
            // non-matching last panel from being returned, and panel stays null when nothing was
            // left.
            if (panel != null && m_type == panel.getType())
            {
                m_next = panel;
            }
            else
            {
                m_next = null;
            }
        }
    }

    /**
     * Get an iterator on the calendar panels in the fare shopper.
     * 
     * @param entity the fare shopper.
     * @return iterator
     */
    public static PanelIterator getCalendarIterator(final FareShopper entity)
    {
        // 2: calendar panel type
        return new PanelIterator(2, entity);
    }

    /**
     * Get an iterator on the family panel in the fare shopper.
     * 
     * @param entity the fare shopper.
     * @return iterator
     */
    public static PanelIterator getFamilyPanelIterator(final FareShopper entity)
    {
        // 1: family panel type
        return new PanelIterator(1, entity);
    }

    /**
     * A private constructor so that the class cannot be instantiated.
     */
    private PanelIteratorFactory()
    {
        // Nothing.
    }
}
