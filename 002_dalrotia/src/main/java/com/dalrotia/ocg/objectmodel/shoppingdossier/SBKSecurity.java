package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/**
 * Plain holder of agent and office identifiers; every field starts null and setters store values
 * unchecked.
 */
public class SBKSecurity implements Serializable {

   /**
    * An explicit null matches the default value, so removing it changes nothing.
    */
   private java.lang.String m_FOAgentId = null;
   private java.lang.String m_officeId = null;
   private java.lang.String m_signin = null;
   private java.lang.String m_dutyCode = null;
   private java.lang.String m_agentInitials = null;

   /** Constructeur {@link SBKSecurity}. */
   public SBKSecurity() {
      super();
   }

   /**
    * Retourne le agentInitials.
    * @return String
    */
   public java.lang.String getAgentInitials() {
      return m_agentInitials;
   }

   /**
    * Initialise le agentInitials.
    * @param agentInitials La valeur à positionner.
    */
   public void setAgentInitials(java.lang.String agentInitials) {
      m_agentInitials = agentInitials;
   }

   /**
    * Retourne le dutyCode.
    * @return String
    */
   public java.lang.String getDutyCode() {
      return m_dutyCode;
   }

   /**
    * Initialise le dutyCode.
    * @param dutyCode La valeur à positionner.
    */
   public void setDutyCode(java.lang.String dutyCode) {
      m_dutyCode = dutyCode;
   }

   /**
    * Retourne le FOAgentId.
    * @return String
    */
   public java.lang.String getFOAgentId() {
      return m_FOAgentId;
   }

   /**
    * Initialise le FOAgentId.
    * @param agentId La valeur à positionner.
    */
   public void setFOAgentId(java.lang.String agentId) {
      // The parameter is named agentId but sets the FOAgentId field.
      m_FOAgentId = agentId;
   }

   /**
    * Retourne le officeId.
    * @return String
    */
   public java.lang.String getOfficeId() {
      return m_officeId;
   }

   /**
    * Initialise le officeId.
    * @param officeId La valeur à positionner.
    */
   public void setOfficeId(java.lang.String officeId) {
      m_officeId = officeId;
   }

   /**
    * Retourne le signin.
    * @return String
    */
   public java.lang.String getSignin() {
      return m_signin;
   }

   /**
    * Initialise le signin.
    * @param signin La valeur à positionner.
    */
   public void setSignin(java.lang.String signin) {
      // Null is accepted and clears the value.
      m_signin = signin;
   }

}
