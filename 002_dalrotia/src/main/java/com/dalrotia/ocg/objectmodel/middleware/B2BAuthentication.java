/*
 * Holds five optional strings naming an agency, agent, contract, corporate id and password, as an
 * Authentication entity with value equality and a compact external form. equals and hashCode both
 * use all five fields. writeExternal first writes a one-byte mask saying which fields are null,
 * then only the non-null strings in field order; readExternal decodes the mask and reads in the
 * same order, so any change to one method must be matched in the other.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class B2BAuthentication extends EntityImpl implements Authentication
{

    private String agencyID;

    private String agentID;

    private String contractName;

    private String corporateID;

    private String password;

    public B2BAuthentication()
    {
        super();
    }

    public String getAgencyID()
    {
        return agencyID;
    }

    public void setAgencyID( String agencyID )
    {
        this.agencyID = agencyID;
    }

    public String getAgentID()
    {
        return agentID;
    }

    public void setAgentID( String agentID )
    {
        this.agentID = agentID;
    }

    public String getContractName()
    {
        return contractName;
    }

    public void setContractName( String contractName )
    {
        this.contractName = contractName;
    }

    public String getCorporateID()
    {
        return corporateID;
    }

    public void setCorporateID( String corporateID )
    {
        this.corporateID = corporateID;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword( String password )
    {
        this.password = password;
    }

    /**
     * Implements the acceptance of a {@link Visitor}.
     * 
     * @param visitor
     *            An {@link Visitor} instance.
     */
    public void accept( Visitor visitor )
    {
        // A null visitor is ignored; a false result from visit stops the descent before
        // visitChildren.
        if ( null == visitor )
            return;
        if ( !visitor.visit( this ) )
            return;

        visitChildren( visitor );
    }

    /**
     * The String fields are leaves here, so only the parent's children are visited.
     */
    public void visitChildren( Visitor visitor )
    {
        super.visitChildren( visitor );
    }

    public Object clone() throws CloneNotSupportedException
    {
        // No field is reassigned after the parent's clone; Strings are immutable, so a value
        // shared with the original cannot change underneath either object.
        return super.clone();
    }

    public boolean equals( Object object )
    {
        if ( null == object || !( object instanceof B2BAuthentication ) )
            return false;

        // Each field is compared in a null-aware way: two null agentIDs count as equal, while one
        // null and one set value do not; the parent's equals is not consulted.
        boolean eq = true;

        B2BAuthentication other = (B2BAuthentication)object;

        eq &= null == agencyID ? null == other.agencyID : agencyID.equals( other.agencyID );
        eq &= null == agentID ? null == other.agentID : agentID.equals( other.agentID );
        eq &= null == contractName ? null == other.contractName : contractName.equals( other.contractName );
        eq &= null == corporateID ? null == other.corporateID : corporateID.equals( other.corporateID );
        eq &= null == password ? null == other.password : password.equals( other.password );

        return eq;
    }

    public int hashCode()
    {
        // Field hashes are added to a fixed seed, with null adding zero, and int overflow simply
        // wraps; equal objects therefore always give equal sums.
        int hc = 314159;

        hc += ( null == agencyID ? 0 : agencyID.hashCode() );
        hc += ( null == agentID ? 0 : agentID.hashCode() );
        hc += ( null == contractName ? 0 : contractName.hashCode() );
        hc += ( null == corporateID ? 0 : corporateID.hashCode() );
        hc += ( null == password ? 0 : password.hashCode() );

        return hc;
    }

    public void readExternal( java.io.ObjectInput in ) throws java.io.IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        // A set bit means the field was null and no object follows for it (agencyID 1, agentID 2,
        // contractName 4, corporateID 8, password 16); a clear bit means the next object in the
        // stream is that field's value.
        in.readFully( nullOrNotNull );
        {
            if ( ( nullOrNotNull[0] & 1 ) == 0 )
                agencyID = (String)in.readObject();
            else
                agencyID = null;

            if ( ( nullOrNotNull[0] & 2 ) == 0 )
                agentID = (String)in.readObject();
            else
                agentID = null;

            if ( ( nullOrNotNull[0] & 4 ) == 0 )
                contractName = (String)in.readObject();
            else
                contractName = null;

            if ( ( nullOrNotNull[0] & 8 ) == 0 )
                corporateID = (String)in.readObject();
            else
                corporateID = null;

            if ( ( nullOrNotNull[0] & 16 ) == 0 )
                password = (String)in.readObject();
            else
                password = null;
        }
    }

    public void writeExternal( java.io.ObjectOutput out ) throws java.io.IOException
    {
        // Example: if only contractName and password are null, the mask is 4|16=20, and it is
        // followed by agencyID, agentID and corporateID in that order.
        byte[] nullOrNotNull = new byte[1];
        if ( null == agencyID )
            nullOrNotNull[0] |= 1;
        if ( null == agentID )
            nullOrNotNull[0] |= 2;
        if ( null == contractName )
            nullOrNotNull[0] |= 4;
        if ( null == corporateID )
            nullOrNotNull[0] |= 8;
        if ( null == password )
            nullOrNotNull[0] |= 16;
        // The mask has to come before the values so that the reader knows which objects follow.
        out.write( nullOrNotNull );
        {
            if ( null != agencyID )
                out.writeObject( agencyID );
            if ( null != agentID )
                out.writeObject( agentID );
            if ( null != contractName )
                out.writeObject( contractName );
            if ( null != corporateID )
                out.writeObject( corporateID );
            if ( null != password )
                out.writeObject( password );
        }
    }

}
