/*
 * Keeps the lookup tables built for one travel record set: reservation and business clusters keyed
 * by cluster id, default business clusters keyed by a type string, item group relations keyed by
 * group id, record locator to reservation record id pairs, role lists per customer id, and an
 * ordered list of context ids. Every table is created empty by the no-argument constructor and
 * filled only through the add and set methods, where put replaces any earlier value under the same
 * key. Both the reservation and business record id accessors read and write one shared counter.
 * The array getters return null, not an empty array, when their table is empty.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier.etraveldata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class ETravelData implements Serializable
{

    private HashMap m_listResRecCluster;

    private HashMap m_listBusinessCluster;

    private HashMap m_listDefaultBusinessCluster;

    private HashMap m_listRoles;

    private ArrayList m_listContexts;

    /**
     * Starts at 0 unless passed to the second constructor; no method here increments it, so
     * callers must store the next value themselves through a setter.
     */
    private int m_currentRecordId;

    private HashMap m_listGroupRelation;

    /**
     * Maps a record locator to a reservation record id; it is separate from the cluster tables, so
     * adding here adds no cluster.
     */
    private HashMap m_listRecLoc;

    public ETravelData()
    {
        super();
        m_listResRecCluster = new HashMap();
        m_listBusinessCluster = new HashMap();
        m_listDefaultBusinessCluster = new HashMap();
        m_listRoles = new HashMap();
        m_listContexts = new ArrayList();

        m_currentRecordId = 0;

        m_listGroupRelation = new HashMap();

        m_listRecLoc = new HashMap();
    }

    public ETravelData(int currentRecordId)
    {
        // Calls this() first so every table exists before the counter is overwritten.
        this();
        m_currentRecordId = currentRecordId;
    }

    public SBKCluster[] getReservationRecords()
    {
        SBKCluster[] sbkClusters = null;
        if( this.m_listResRecCluster.size() > 0 )
        {
            sbkClusters = new SBKCluster[ this.m_listResRecCluster.size() ];
            // Copies the map values into the presized array; HashMap keeps no order, so the
            // elements need not follow insertion order.
            sbkClusters = (SBKCluster[]) this.m_listResRecCluster.values().toArray( sbkClusters );
        }
        return sbkClusters;
    }

    public SBKCluster[] getBusinessRecords()
    {
        SBKCluster[] sbkClusters = null;
        if( this.m_listBusinessCluster.size() > 0 )
        {
            sbkClusters = new SBKCluster[ this.m_listBusinessCluster.size() ];
            sbkClusters = (SBKCluster[]) this.m_listBusinessCluster.values().toArray( sbkClusters );
        }
        return sbkClusters;
    }

    public void addReservationRecord(String clusterId, SBKCluster cluster)
    {
        m_listResRecCluster.put( clusterId, cluster );
    }

    public void addBusinessRecord(String clusterId, SBKCluster cluster)
    {
        m_listBusinessCluster.put( clusterId, cluster );
    }

    public SBKCluster getReservationRecord(String clusterId)
    {
        return (SBKCluster) m_listResRecCluster.get( clusterId );
    }

    public SBKCluster getBusinessRecord(String clusterId)
    {
        return (SBKCluster) m_listBusinessCluster.get( clusterId );
    }

    public int getNextReservationRecordId()
    {
        return m_currentRecordId;
    }

    public int getNextBusinessRecordId()
    {
        return m_currentRecordId;
    }

    public void setNextReservationRecordId(int currentResRecId)
    {
        m_currentRecordId = currentResRecId;
    }

    public void setNextBusinessRecordId(int currentbusinessRecId)
    {
        m_currentRecordId = currentbusinessRecId;
    }

    public void addReservationRecordId(String recLocId, String resRecId)
    {
        m_listRecLoc.put( recLocId, resRecId );
    }

    public String getReservationRecordId(String recLocId)
    {
        return (String) m_listRecLoc.get( recLocId );
    }

    public void addItemGroupRelation(String groupId, ItemGroupRelation itemGroup)
    {
        m_listGroupRelation.put( groupId, itemGroup );
    }

    public ItemGroupRelation getItemGroupRelation(String groupId)
    {
        return (ItemGroupRelation) m_listGroupRelation.get( groupId );
    }

    public ItemGroupRelation[] getItemGroupRelations()
    {
        ItemGroupRelation[] itemGroups = null;
        if( m_listGroupRelation.size() > 0 )
        {
            itemGroups = new ItemGroupRelation[ m_listGroupRelation.size() ];
            itemGroups = (ItemGroupRelation[]) m_listGroupRelation.values().toArray( itemGroups );
        }

        return itemGroups;
    }    

    public SBKCluster getDefaultBusinessRecordByType(String applicatifClusterType)
    {
        return (SBKCluster) m_listDefaultBusinessCluster.get( applicatifClusterType );
    }

    public void setDefaultBusinessRecordByType(String applicatifClusterType, SBKCluster sbkCluster)
    {
        m_listDefaultBusinessCluster.put( applicatifClusterType, sbkCluster );
    }

    /**
     * A key found in the business table is removed only there; otherwise the reservation table is
     * tried, and a key in neither is ignored. Because the test uses get, a business key mapped to
     * a null value falls through to the reservation table.
     */
    public void removeCluster(String recordTattoo)
    {
        Object record = m_listBusinessCluster.get( recordTattoo );
        if( record != null )
        {
            m_listBusinessCluster.remove( recordTattoo );
        }
        else
        {
            m_listResRecCluster.remove( recordTattoo );
        }
    }

    /**
     * Roles without a customer id are dropped without notice, since that id is the map key; each
     * customer's list is created on first use and keeps duplicates.
     */
    public void addRole(SBKRole role)
    {
        if( role != null && role.getCustomerId() != null )
        {
            ArrayList listRoles = (ArrayList) m_listRoles.get( role.getCustomerId() );
            if( listRoles == null )
            {
                listRoles = new ArrayList();
                m_listRoles.put( role.getCustomerId(), listRoles );
            }
            listRoles.add( role );
        }
    }

    /**
     * Returns null for a null id or an unknown customer, but a customer whose list was emptied by
     * removeRoles yields a zero-length array.
     */
    public SBKRole[] getRoles(String customerId)
    {
        SBKRole[] roles = null;
        if( customerId != null )
        {
            ArrayList listRoles = (ArrayList) m_listRoles.get( customerId );
            if( listRoles != null )
            {
                roles = new SBKRole[ listRoles.size() ];
                roles = (SBKRole[]) listRoles.toArray( roles );
            }
        }
        return roles;
    }

    public void removeRoles(String customerId)
    {
        if( customerId != null )
        {
            m_listRoles.remove( customerId );
        }
    }

    public void removeRoles(String customerId, SBKRole role)
    {
        if( (customerId != null) && (role != null) )
        {
            ArrayList listRoles = (ArrayList) m_listRoles.get( customerId );
            if( listRoles != null )
            {
                // Matching uses SBKRole.equals, which compares association id, customer id and
                // role type ignoring case and leaves the element reference id out.
                for( int i = 0; i < listRoles.size(); i++ )
                {
                    SBKRole roleToTest = (SBKRole) listRoles.get( i );
                    if( roleToTest != null && roleToTest.equals( role ) )
                    {
                        listRoles.remove( i );
                        // Stops at the first match, so only one copy of a role added twice is
                        // removed.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Flattens every customer's list into one array; customer order follows the HashMap, while
     * roles keep their order within each customer.
     */
    public SBKRole[] getRoles()
    {
        SBKRole[] roles = null;
        if( m_listRoles.size() > 0 )
        {
            ArrayList list = new ArrayList();
            Collection c = m_listRoles.values();
            Iterator it = c.iterator();
            while( it.hasNext() )
            {
                ArrayList rolesCustomer = (ArrayList) it.next();
                if( rolesCustomer != null )
                {
                    for( int i = 0; i < rolesCustomer.size(); i++ )
                    {
                        SBKRole role = (SBKRole) rolesCustomer.get( i );
                        list.add( role );
                    }
                }
            }
            // The list can still be empty when the map is not, if every customer list was emptied,
            // and then null is returned.
            if( list.size() > 0 )
            {
                roles = new SBKRole[ list.size() ];
                roles = (SBKRole[]) list.toArray( roles );
            }
        }
        return roles;
    }

    /**
     * Null and empty ids are skipped; duplicates are kept, in call order, and getContext returns
     * them in that same order.
     */
    public void addContext(String contextId)
    {
        if( contextId != null && contextId.length() > 0 )
        {
            m_listContexts.add( contextId );
        }
    }

    public String[] getContext()
    {
        String[] contexts = null;
        if( m_listContexts.size() > 0 )
        {
            contexts = new String[ m_listContexts.size() ];
            contexts = (String[]) m_listContexts.toArray( contexts );
        }
        return contexts;
    }
}
