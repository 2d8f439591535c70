package com.dalrotia.ocg.framework.usercontext;

/**
 * The context of the user of a session, as the action context hands it out.
 */
public interface UserContext
{
}
