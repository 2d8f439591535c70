/*
 * Immutable role linking a customer id, a role type, an association id and an element reference
 * id; the int constructor turns its numbers into decimal strings. Equality and hashing use only
 * association id, customer id and role type, ignoring case, which is how ETravelData.removeRoles
 * matches a role to drop.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier.etraveldata;

import java.io.Serializable;
import com.dalrotia.ocg.util.stringformatter.StringHelper;

public class SBKRole implements Serializable
{

    private final String m_roleType;

    private final String m_customerId;

    private final String m_associationId;

    private final String m_eltId;

    /**
     * constructor
     */
    public SBKRole(String customerId, String roleType, String associationId, String refId)
    {
        super();
        m_customerId = customerId;
        m_roleType = roleType;
        m_associationId = associationId;
        m_eltId = refId;
    }

    /**
     * @param customerId
     * @param roleType
     * @param associationId
     * @param refId
     */
    public SBKRole(String customerId, String roleType, int associationId, int refId)
    {
        m_customerId = customerId;
        m_roleType = roleType;
        // Concatenating with an empty string gives the decimal text, so associationId 3 and refId
        // 12 are stored as "3" and "12".
        m_associationId = associationId + "";
        m_eltId = refId + "";
    }

    public String getAssociationId()
    {
        return m_associationId;
    }

    public String getCustomerId()
    {
        return m_customerId;
    }

    public String getRoleType()
    {
        return m_roleType;
    }

    public String getElementReferenceId()
    {
        return m_eltId;
    }

    @Override
    public boolean equals(Object object)
    {
        boolean bIsEqual = false;
        if( object instanceof SBKRole )
        {
            SBKRole role = (SBKRole) object;
            // A null field on either side makes the result false, so a role with a null
            // association id is not equal even to itself.
            bIsEqual = (role.getAssociationId() != null)
                    && (role.getAssociationId().equalsIgnoreCase( getAssociationId() ));
            // The &= keeps the result false once any field differs, though the later comparisons
            // still run.
            bIsEqual &= (role.getCustomerId() != null)
                    && (role.getCustomerId().equalsIgnoreCase( getCustomerId() ));
            bIsEqual &= (role.getRoleType() != null)
                    && (role.getRoleType().equalsIgnoreCase( getRoleType() ));
        }
        return bIsEqual;
    }

    /**
     * Hashes the same three fields as equals, ignoring case.
     */
    @Override
    public int hashCode()
    {
        int hash = StringHelper.hashIgnoreCase( getAssociationId() );
        // Each step multiplies by 31 before adding, so the order of the three fields changes the
        // resulting hash.
        hash = 31 * hash + StringHelper.hashIgnoreCase( getCustomerId() );
        hash = 31 * hash + StringHelper.hashIgnoreCase( getRoleType() );
        return hash;
    }
}
