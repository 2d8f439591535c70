/*
 * Maps group ids to ItemGroupRelation objects for one reservation record named by resRecTatoo.
 * getListGroup hands out the live map and setListGroup replaces it whole, so callers can change
 * the contents without going through addItemGroupRelation.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier.etraveldata;

import java.util.HashMap;

public class Relation
{

    private String m_resRecTatoo;

    private HashMap m_listGroup;

    /**
     * constructor
     */
    public Relation()
    {
        super();
        m_resRecTatoo = null;
        m_listGroup = new HashMap();
    }

    public void addItemGroupRelation(String groupId, ItemGroupRelation itemGroupRelation)
    {
        m_listGroup.put( groupId, itemGroupRelation );
    }

    public ItemGroupRelation getItemGroupRelation(String groupId)
    {
        return (ItemGroupRelation) m_listGroup.get( groupId );
    }

    public HashMap getListGroup()
    {
        return m_listGroup;
    }

    public void setListGroup(HashMap listGroup)
    {
        // Passing null here makes later add and get calls throw NullPointerException.
        m_listGroup = listGroup;
    }

    public String getResRecTatoo()
    {
        return m_resRecTatoo;
    }

    public void setResRecTatoo(String resRecTatoo)
    {
        m_resRecTatoo = resRecTatoo;
    }

}
