package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * Generic interface for data map builder.
 * @param <T> Entity class
 */

public interface DataMapBuilderInterface <T extends Entity> extends Serializable
{
    /**
     * Implementations must be serializable, since this interface extends Serializable.
     */
    public DataMap build(T entity , DataMapBuilderContext context);
}
