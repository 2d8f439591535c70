package com.dalrotia.ocg.objectmodel.helper;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * The result may be a different instance from the argument, so callers should use the returned
 * value rather than assume the argument changed.
 */
public interface EntityMutator<T extends Entity>
{
   /**
    * Mutates the specified entity and returns the result.
    * 
    * @param entity the entity to mutate.
    * @return the mutated entity.
    */
   T mutate(T entity);
}
