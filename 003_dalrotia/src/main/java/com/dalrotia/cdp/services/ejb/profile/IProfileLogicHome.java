package com.dalrotia.cdp.services.ejb.profile;

/**
 * Home interface for Enterprise Bean: ProfileLogic
 */
public interface IProfileLogicHome {
   /**
    * Lookup name for the profile service; it must match the deployed binding.
    */
   public static final String JNDI_NAME = "CsxProfileService";
}
