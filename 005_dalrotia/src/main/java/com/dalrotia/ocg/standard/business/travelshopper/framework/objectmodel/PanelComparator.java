package com.dalrotia.ocg.standard.business.travelshopper.framework.objectmodel;

import com.dalrotia.ocg.objectmodel.middleware.response.Panel;

import java.util.Comparator;

/**
 * The Class PanelComparator.
 */
public class PanelComparator implements Comparator<Panel> {

    /**
     * Gets the single instance of PanelComparator.
     * 
     * @return single instance of PanelComparator
     */
    public static PanelComparator getInstance() {
        // Holder idiom: the instance is created on the first call, and class initialization makes
        // that thread-safe.
        return SingletonHolder.instance;
    }

    /**
     * The Class SingletonHolder.
     */
    private static final class SingletonHolder {

        /** The Constant instance. */
        static final PanelComparator instance = new PanelComparator();
    }

    /**
     * Instantiates a new panel comparator.
     */
    private PanelComparator() {

    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(Panel p1, Panel p2) {
        // Orders panels by ascending element index. A null panel or a null index compares equal to
        // anything.
        int compare = 0;

        if (p1 != null && p2 != null) {
            final Byte firstElementIndex = p1.getElementIndex();
            final Byte secondElementIndex = p2.getElementIndex();
            if (firstElementIndex != null && secondElementIndex != null) {

                if (firstElementIndex.byteValue() < secondElementIndex.byteValue()) {
                    compare = -1;
                } else if (firstElementIndex.byteValue() > secondElementIndex.byteValue()) {
                    compare = 1;
                }

            }
        }
        return compare;
    }

}
