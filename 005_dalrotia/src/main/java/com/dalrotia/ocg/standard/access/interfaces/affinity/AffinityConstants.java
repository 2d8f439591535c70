package com.dalrotia.ocg.standard.access.interfaces.affinity;

/**
 * AffinityProviderType matches the provider names ignoring case; AffinityBoundType uses the
 * qualifiers.
 */
public class AffinityConstants
{
    // List all provider constants
    public static final String AFFINITY_PROVIDER_MSP  = "MSP";

    public static final String AFFINITY_PROVIDER_FC   = "FC";

    // List all other constants used in the Affinity Provider implementation
    public static final String OWC_OUT_QUALIFIER      = "OUT";

    public static final String OWC_IN_QUALIFIER       = "IN";
}
