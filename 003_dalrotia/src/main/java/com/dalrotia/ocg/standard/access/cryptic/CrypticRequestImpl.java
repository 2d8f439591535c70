/*
 * Immutable holder for one cryptic entry; null is accepted here and only rejected later, when the
 * command builds its request.
 */
package com.dalrotia.ocg.standard.access.cryptic;

import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;

public class CrypticRequestImpl implements CrypticRequest
{
    //
    // Variables
    //
    private String entry = null;
    
    //
    // Constructor
    //
    public CrypticRequestImpl( String entry )
    {
        this.entry = entry;
    }

    //
    // Methods
    //
    @Override
    public String getEntry()
    {
        return this.entry;
    }
}
