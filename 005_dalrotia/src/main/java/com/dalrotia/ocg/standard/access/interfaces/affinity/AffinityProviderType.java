/*
 * Lists the two affinity providers, each with its short name from AffinityConstants, and maps
 * configuration text back to a constant.
 */
package com.dalrotia.ocg.standard.access.interfaces.affinity;

import java.io.Serializable;

public enum AffinityProviderType implements Serializable
{
    FARE_CACHE             ( AffinityConstants.AFFINITY_PROVIDER_FC ),
    MASSIVE_SEARCH_PLATFORM( AffinityConstants.AFFINITY_PROVIDER_MSP );

    private final String m_providerName;

    AffinityProviderType( final String providerType )
    {
        this.m_providerName = providerType;
    }

    /**
     * @return the providerType
     */
    public String getProviderTypeValue()
    {
        return this.m_providerName;
    }

    /**
     * Matching ignores case, so "fc" and "FC" both give FARE_CACHE. Null or unknown text throws
     * IllegalArgumentException, and the message quotes the text.
     */
    public static AffinityProviderType getAffinityProviderTypeFromConfig(
                    final String text ) throws IllegalArgumentException
    {
        if( text != null )
            for( final AffinityProviderType apt : values() )
                if( text.equalsIgnoreCase( apt.m_providerName ) )
                    return apt;
        throw new IllegalArgumentException(
                        "Cannot parse into an element of AffinityProviderType : '" + text
                                        + "'" );
    }
}
