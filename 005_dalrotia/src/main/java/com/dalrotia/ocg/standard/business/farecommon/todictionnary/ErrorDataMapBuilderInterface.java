/*
 * Contract for builders that turn an entity and the fare exception raised while processing it into
 * an error DataMap.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * Define the error dataMap builders.
 */
public interface ErrorDataMapBuilderInterface<T extends Entity> extends Serializable
{
    /**
     * Also receives the site context, which the ordinary builders' build does not take.
     */
    DataMap build(T entity, DataMapBuilderContext context, FareBaseException fareBaseException, SiteContext siteContext);
}
