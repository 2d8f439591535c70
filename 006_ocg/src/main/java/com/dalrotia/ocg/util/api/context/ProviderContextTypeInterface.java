package com.dalrotia.ocg.util.api.context;

/**
 * All the "type interface" for ProviderContext creation
 *
 */
public interface ProviderContextTypeInterface
{
    /**
     * Creates an instance of this type of context
     * @return an instance of this type of ProviderContext
     */
    public ProviderContext create();
}
