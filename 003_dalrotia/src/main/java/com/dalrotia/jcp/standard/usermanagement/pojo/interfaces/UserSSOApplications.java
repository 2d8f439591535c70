/*
 * Serializable type with no state of its own; UMUser holds one for single sign-on.
 */
package com.dalrotia.jcp.standard.usermanagement.pojo.interfaces;

import java.io.Serializable;

/**
 * The applications a user may reach by single sign-on.
 */
public class UserSSOApplications implements Serializable
{
	private static final long serialVersionUID = 1L;
}
