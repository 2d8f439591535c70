package com.dalrotia.ocg.objectmodel.shoppingdossier.etraveldata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Links two item ids and tags the link with any number of group ids. The group ids may repeat.
 */
public class ItemAssociation implements Serializable
{

    private String m_type;

    private String m_itemId1;

    private String m_itemId2;

    private String m_associationId;

    private ArrayList m_groupIds;

    /**
     * constructor
     */
    public ItemAssociation()
    {
        super();
        m_type = null;
        m_itemId1 = null;
        m_itemId2 = null;
        m_associationId = null;
        // Group ids start as an empty list and are never null, so the null checks below always
        // pass.
        m_groupIds = new ArrayList();
    }

    /**
     * getter of associationId
     * 
     * @return
     */
    public String getAssociationId()
    {
        return m_associationId;
    }

    /**
     * setter of associationId
     * 
     * @param associationId
     */
    public void setAssociationId(String associationId)
    {
        m_associationId = associationId;
    }

    /**
     * getter of type
     * 
     * @return
     */
    public String getType()
    {
        return m_type;
    }

    /**
     * setter of type
     * 
     * @param type
     */
    public void setType(String type)
    {
        m_type = type;
    }

    /**
     * getter of m_itemId1
     * 
     * @return
     */
    public String getItemId1()
    {
        return m_itemId1;
    }

    /**
     * setter of m_itemId1
     * 
     * @param itemId1
     */
    public void setItemId1(String itemId1)
    {
        m_itemId1 = itemId1;
    }

    /**
     * getter of m_itemId2
     * 
     * @return
     */
    public String getItemId2()
    {
        return m_itemId2;
    }

    /**
     * setter of m_itemId2
     * 
     * @param itemId2
     */
    public void setItemId2(String itemId2)
    {
        m_itemId2 = itemId2;
    }

    /**
     * add the provided groupId to the list of groupId
     * 
     * @param groupId
     */
    public void addGroupId(String groupId)
    {
        m_groupIds.add( groupId );
    }

    /**
     * getter of the list of groupIds
     * 
     * @return
     */
    public String[] getGroupIds()
    {
        String[] listGroup = null;
        if( (m_groupIds != null) && (m_groupIds.size() > 0) )
        {
            listGroup = new String[ m_groupIds.size() ];
            listGroup = (String[]) m_groupIds.toArray( listGroup );
        }
        return listGroup;
    }

    /**
     * test if the list of groupIds contains the provided Id
     * 
     * @param groupId
     * @return
     */
    public boolean contains(String groupId)
    {

        boolean bRet = false;

        for( int i = 0; i < m_groupIds.size() && !bRet; i++ )
        {
            String assId = (String) m_groupIds.get( i );
            if( assId.equalsIgnoreCase( groupId ) )
            {
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * test if the list of groupIds contains only the given groupId
     * 
     * @param groupId
     * @return
     */
    public boolean containsOnly(String groupId)
    {
        boolean bRet = false;
        if( (m_groupIds != null) && (m_groupIds.size() == 1)
                && (((String) m_groupIds.get( 0 )).equalsIgnoreCase( groupId )) )
        {
            bRet = true;
        }
        return bRet;
    }

    /**
     * test if the association contains the provided itemId as first or second itemId
     * 
     * @param itemId
     * @return
     */
    public boolean containsItem(String itemId)
    {
        return (itemId != null)
                && ((itemId.equalsIgnoreCase( m_itemId1 )) || (itemId.equalsIgnoreCase( m_itemId2 )));
    }

}
