/*
 * Defines three session-handling constants, with ordinals 0 to 2, on the project's own Enum base
 * class. values() and valueOf() provide enum-style lookups.
 */
package com.dalrotia.ocg.objectmodel.middleware;

public final class SessionHandling extends com.dalrotia.ocg.objectmodel.lang.Enum
{
    public final static SessionHandling CLONE_EXISTING = new SessionHandling("CLONE_EXISTING", 0);
    public final static SessionHandling CREATE_NEW = new SessionHandling("CREATE_NEW", 1);
    public final static SessionHandling JOIN_EXISTING = new SessionHandling("JOIN_EXISTING", 2);
    private final static SessionHandling[] $VALUES = {CLONE_EXISTING, CREATE_NEW, JOIN_EXISTING};

    private SessionHandling(String name, int ordinal)
    {
        super(name, ordinal);
    }

    /**
     * Returns a copy, so the shared $VALUES array cannot be changed through the result.
     */
    public final static SessionHandling[] values()
    {
        return $VALUES.clone();
    }

    public final static SessionHandling valueOf(String name)
    {
        return (SessionHandling)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(SessionHandling.class, name);
    }

}
