/*
 * Serializable holder for one component's configuration entry; it has no fields.
 */
package com.dalrotia.cdp.domain.dossier.pojos.configuration;

import java.io.Serializable;

/**
 * <P>
 * Information configured for one component, kept in the list of an UserConfiguration.
 * </P>
 */
public class ComponentConfiguration implements Serializable
   {

	/**
	 * Creates an empty ComponentConfiguration.
	 */
	public ComponentConfiguration()
	  {
	  super();
	  }

   }
