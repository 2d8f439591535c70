/*
 * Hands out the one ObFeeCatalogService created when the class loads; the private constructor
 * leaves getInstance as the only way in.
 */
package com.dalrotia.ocg.standard.business.common.airlinefee.catalog;

/**
 * Gives the OB fee catalog service.
 */
public final class ObFeeCatalogServiceFactory
{
    private static final ObFeeCatalogService s_instance = new ObFeeCatalogService();

    private ObFeeCatalogServiceFactory()
    {
    }

    /**
     * @return the OB fee catalog service, shared (it holds no state)
     */
    public static ObFeeCatalogService getInstance()
    {
        return s_instance;
    }
}
