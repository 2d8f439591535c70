package com.dalrotia.ocg.objectmodel.shoppingdossier.etraveldata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds a tattoo id and the item associations recorded under it. The current association id starts
 * at -1 in both constructors.
 */
public class SBKCluster implements Serializable
{

    private String m_clusterTatoo;

    private ArrayList m_associations;

    private int m_currentAssociationId;
    
    private String m_recordLocator;

    /**
     * constructor
     */
    public SBKCluster(int clusterTatoo)
    {
        super();
        // The int is stored as its decimal text, so 7 becomes "7". Lookups must then use that same
        // string form.
        this.m_clusterTatoo = clusterTatoo + "";
        m_associations = new ArrayList();
        m_currentAssociationId = -1;
    }

    /**
     * constructor
     */
    public SBKCluster(String clusterTatoo)
    {
        super();
        this.m_clusterTatoo = clusterTatoo;
        m_associations = new ArrayList();
        m_currentAssociationId = -1;
    }
    
    /**
     * getter of m_currentAssociationId
     * 
     * @return
     */
    public int getCurrentAssociationId()
    {
        return m_currentAssociationId;
    }

    /**
     * setter of m_currentAssociationId
     * 
     * @param associationId
     */
    public void setCurrentAssociationId(int associationId)
    {
        m_currentAssociationId = associationId;
    }
    
    /**
     * Getter of the list of associations contained in the Cluster instance
     * 
     * @return m_associations
     */
    public ArrayList getAssociations()
    {
        return m_associations;
    }

    /**
     * Add an association to the current Cluster instance
     * 
     * @param assocation to add
     */
    public void addAssociation(ItemAssociation assocation)
    {
        m_associations.add( assocation );
    }

    /**
     * getter of clusterTatoo
     * 
     * @return
     */
    public String getClusterTatoo()
    {
        return m_clusterTatoo;
    }
    
    public String getRecordLocator() {
        return m_recordLocator;
    }
    
    public void setRecordLocator(String recordLocator) {
        m_recordLocator = recordLocator;
    }

    /**
     * Get association that contains the provided groupId item
     * 
     * @param groupId
     * @return associations containing the provided groupId item, null if none
     */
    public ArrayList getAssocations(String groupId)
    {
        ArrayList list = null;
        for( int i = 0; i < m_associations.size(); i++ )
        {
            ItemAssociation ass = (ItemAssociation) m_associations.get( i );
            if( ass.contains( groupId ) )
            {
                if( list == null )
                {
                    list = new ArrayList();
                }
                list.add( ass );
            }
        }
        return list;
    }

    /**
     * Test if every association not of type "Elt" contains only the provided groupId
     * 
     * @param groupId
     * @return true if they contain the groupId only, false else
     */
    public boolean containsOnly(String groupId)
    {
        // Starts true, so a cluster with no associations, or only "Elt" ones, passes. Every
        // association is evaluated and there is no early exit.
        boolean bRet = true;
        for( int i = 0; i < m_associations.size(); i++ )
        {
            ItemAssociation ass = (ItemAssociation) m_associations.get( i );

            // associations of type "Elt" are not checked
            if( !"Elt".equalsIgnoreCase( ass.getType() ) )
            {
                bRet &= ass.containsOnly( groupId );
            }
        }
        return bRet;
    }

    /**
     * Test if the reservation record contains the given item
     * 
     * @param itemId
     * @return
     */
    public boolean containsItem(String itemId)
    {
        boolean bRet = false;
        for( int i = 0; i < m_associations.size(); i++ )
        {
            ItemAssociation ass = (ItemAssociation) m_associations.get( i );
            bRet |= ass.containsItem( itemId );
        }
        return bRet;
    }

    /**
     * ItemAssociation does not override equals, so only the same instance is removed, and only its
     * first occurrence.
     */
    public void removeAssociation(ItemAssociation association)
    {
        m_associations.remove( association );
    }
}
