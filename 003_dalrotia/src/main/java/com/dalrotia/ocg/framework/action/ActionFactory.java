/*
 * Looks up an action by name through ObjectFactoryService and returns it typed as Action.
 */
package com.dalrotia.ocg.framework.action;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;

/**
 * Creates the actions by name; the name is mapped to the class of the action in the object
 * factory mappings.
 */
public class ActionFactory
{
    /**
     * @return a new instance of the action, or null if no class is mapped to the name
     */
    public static Action getAction(String name)
    {
        // A null from the factory passes the cast and comes back as null; a mapped class that is
        // not an Action throws ClassCastException.
        return (Action) ObjectFactoryService.instance(name);
    }
}
