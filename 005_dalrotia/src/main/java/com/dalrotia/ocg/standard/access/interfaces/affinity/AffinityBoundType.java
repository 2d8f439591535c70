/*
 * Ties bound ids to qualifier text. FIRST is id 0 with the OUT qualifier, SECOND is id 1 with IN,
 * and ALL is id -1 with no qualifier.
 */
package com.dalrotia.ocg.standard.access.interfaces.affinity;

import java.io.Serializable;

public enum AffinityBoundType implements Serializable
{
    FIRST( 0, AffinityConstants.OWC_OUT_QUALIFIER ),
    SECOND( 1, AffinityConstants.OWC_IN_QUALIFIER ),
    ALL( -1, null );

    private final Integer m_boundId;
    private final String  m_boundQualifier;

    AffinityBoundType( final Integer boundId, final String boundQualifier )
    {
        this.m_boundId = boundId;
        this.m_boundQualifier = boundQualifier;
    }

    /**
     * @return the qualifier text that specifies this Bound.
     */
    public String getBoundQualifierValue()
    {
        return this.m_boundQualifier;
    }

    /**
     * @return the numeric value that specifies this Bound.
     */
    public Integer getBoundId()
    {
        return this.m_boundId;
    }

    /**
     * A null id gives ALL. Otherwise ids are matched with equals, so -1 also gives ALL and 2
     * throws IllegalArgumentException.
     */
    public static AffinityBoundType getAffinityBoundTypeFromId( final Integer id )
                    throws IllegalArgumentException
    {
        if( id == null )
            return AffinityBoundType.ALL;
        for( final AffinityBoundType abt : values() )
        {
            if( id.equals( abt.m_boundId ) )
                return abt;
        }
        throw new IllegalArgumentException( "Cannot convert given id: " + id
                        + " into an element of AffinityBoundType" );
    }
}
