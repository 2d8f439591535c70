/*
 * Reads the signed-in user of the current thread from the security context. It returns the user
 * only when it is a user management user, and callers must handle null, which covers every other
 * case.
 */
package com.dalrotia.jcp.standard.usermanagement.util;

import com.dalrotia.jcp.standard.usermanagement.pojo.interfaces.UMUser;
import com.dalrotia.jcp.util.security.context.SecurityContext;
import com.dalrotia.jcp.util.security.context.SecurityUtil;

/**
 * Access of the client code to the user management data of the current request.
 */
public final class UMClientUtil
{
    private UMClientUtil()
    {
    }

    /**
     * @return the user management user signed in for the current thread, or null when there is
     *         no security context, no user, or a user that user management does not know
     */
    public static UMUser retrieveUMUser()
    {
        SecurityContext context = SecurityUtil.getSecurityContext();
        // The instanceof test also rejects a null user, so no separate null check is needed.
        if (context != null && context.getUser() instanceof UMUser)
        {
            return (UMUser) context.getUser();
        }
        return null;
    }
}
