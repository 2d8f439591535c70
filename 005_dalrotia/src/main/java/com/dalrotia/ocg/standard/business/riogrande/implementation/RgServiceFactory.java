package com.dalrotia.ocg.standard.business.riogrande.implementation;

/**
 * Factory for {@link RgService} instances.
 */
public class RgServiceFactory {

    /**
     * Generate a new instance of {@link RgService}
     * @return the new instance
     */
    public static RgService newInstance(){
        // Each call builds a new service with no shared instance. The overloads below hand the
        // given cache to the service.
        return new RgServiceImpl();
    }
    
    /**
     * Generate a new instance of {@link RgService}.
     * @param pCache A pre-build cache
     * @return The new instance
     */
    public static RgService newInstance(RgResultsCache pCache){
        return new RgServiceImpl(pCache);
    }
    
    /**
     * Generate a new instance of {@link RgService} for wide and deep
     * @param pCache A pre-build cache
     * @return The new instance
     */
    public static RgService newWideAndDeepInstance(RgResultsCache pCache){
        // Takes the same cache argument but builds the contextual implementation used for wide and
        // deep searches.
        return new RgContextualServiceImpl(pCache);
    }
}
