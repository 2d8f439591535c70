package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/**
 * Holds an agent id, an agent TPF sign and an office id; values are stored as given, with no
 * checks, and all start null.
 */
public class SbkOrg implements Serializable {

   /** Identifiant de l'agent */
   private java.lang.String agentId;
   /** Signature TPF de l'agent */
   private java.lang.String agentTPFSign;
   /** Identifiant de l'office */
   private java.lang.String officeId;

   /** Constructeur {@link SbkOrg}. */
   public SbkOrg() {
      super();
   }

   /**
    * Retourne l'identifiant de l'agent.
    * @return l'identifiant de l'agent.
    */
   public java.lang.String getAgentId() {
      return agentId;
   }

   /**
    * Positionne l'identifiant de l'agent.
    * @param agentId, l'identifiant de l'agent.
    */
   public void setAgentId(java.lang.String agentId) {
      this.agentId = agentId;
   }

   /**
    * Retourne la signature TPF de l'agent.
    * @return la signature TPF de l'agent.
    */
   public java.lang.String getAgentTPFSign() {
      return agentTPFSign;
   }

   /**
    * Positionne la signature TPF de l'agent.
    * @param agentTPFSign, la signature TPF de l'agent.
    */
   public void setAgentTPFSign(java.lang.String agentTPFSign) {
      this.agentTPFSign = agentTPFSign;
   }

   /**
    * Retourne l'identifiant de l'office.
    * @return l'identifiant de l'office.
    */
   public java.lang.String getOfficeId() {
      return officeId;
   }

   /**
    * Positionne l'identifiant de l'office.
    * @param officeId, l'identifiant de l'office.
    */
   public void setOfficeId(java.lang.String officeId) {
      // Same name as officeId in SBKSecurity; the two objects are not linked.
      this.officeId = officeId;
   }

}
