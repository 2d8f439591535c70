/*
 * Collects serializable objects and deep-clones them together in one pass through
 * EntityUtil.cloneDeep, returning the copies in insertion order; the list is created lazily, so an
 * empty Cloner yields a new empty list without serializing anything.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.objectmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Cloner
{
    private List m_candidates;

    public Cloner()
    {
        // Do Nothing
    }

    public Cloner(Serializable obj)
    {
        this();
        m_candidates = new ArrayList();
        m_candidates.add(obj);
    }

    /**
     * Returns this so appends can be chained.
     */
    public Cloner append(Serializable obj)
    {
        if (m_candidates == null)
        {
            m_candidates = new ArrayList();
        }

        m_candidates.add(obj);
        return this;
    }

    public List getDeepClones(int overallCloningSizeEstimation) throws CloneDeepException
    {
        if (m_candidates == null)
        {
            return new ArrayList();
        }
        return EntityUtil.cloneDeep(m_candidates, overallCloningSizeEstimation);
    }
}
