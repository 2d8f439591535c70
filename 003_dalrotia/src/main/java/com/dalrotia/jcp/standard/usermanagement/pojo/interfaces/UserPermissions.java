/*
 * Serializable type with no state of its own; UMUser holds one as a user's permissions.
 */
package com.dalrotia.jcp.standard.usermanagement.pojo.interfaces;

import java.io.Serializable;

/**
 * The permissions that the user management grants a user.
 */
public class UserPermissions implements Serializable
{
	private static final long serialVersionUID = 1L;
}
