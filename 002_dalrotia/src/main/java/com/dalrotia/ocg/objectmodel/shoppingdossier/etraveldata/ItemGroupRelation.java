/*
 * Stores the passed SBKCluster references without copying, so later changes to those cluster
 * objects are seen through this holder.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier.etraveldata;

import java.io.Serializable;

/**
 * Pairs a group id with a reservation cluster and an application cluster. All three start null.
 */
public class ItemGroupRelation implements Serializable
{

    private String m_groupId;

    /**
     * getResRec stays null until setResRec is called, so callers must check it before use.
     */
    private SBKCluster m_resRec;

    private SBKCluster m_appRec;

    /**
     * constructor
     */
    public ItemGroupRelation()
    {
        super();
        m_groupId = null;
        m_resRec = null;
        m_appRec = null;
    }

    public String getGroupId()
    {
        return m_groupId;
    }

    public void setGroupId(String groupId)
    {
        m_groupId = groupId;
    }

    public SBKCluster getAppRec()
    {
        return m_appRec;
    }

    public void setAppRec(SBKCluster appRec)
    {
        m_appRec = appRec;
    }

    public SBKCluster getResRec()
    {
        return m_resRec;
    }

    public void setResRec(SBKCluster resRec)
    {
        m_resRec = resRec;
    }
}
