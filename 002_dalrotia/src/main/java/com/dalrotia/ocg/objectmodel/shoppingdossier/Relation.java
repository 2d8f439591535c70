package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Holds a list of SbkGroup entries and a topsType.
 */
public class Relation implements Serializable {

   private java.lang.String m_resRecTatoo;
   private java.util.HashMap m_listGroupId;

   private java.util.List sbkGroups = new ArrayList();
   private java.lang.String topsType;

   /** Constructeur {@link Relation}. */
   public Relation() {
      super();
   }

   /** Ajoute un élément {@link SbkGroup} à la liste 'sbkGroups' */
   public boolean addSbkGroup(
      com.dalrotia.ocg.objectmodel.shoppingdossier.SbkGroup sbkGroup) {
      return this.sbkGroups.add(sbkGroup);
   }

   /** Renvoi l'élément situé à la position spécifiée dans la liste 'sbkGroups' */
   public com.dalrotia.ocg.objectmodel.shoppingdossier.SbkGroup getSbkGroup(
      int index) {
      // No bounds check, unlike the ProductItem getters: an index outside 0 to size-1 throws
      // IndexOutOfBoundsException.
      return (com.dalrotia.ocg.objectmodel.shoppingdossier.SbkGroup) sbkGroups
         .get(index);
   }

   /** Renvoi la liste 'sbkGroups' sous forme d'un objet tableau */
   public com.dalrotia.ocg.objectmodel.shoppingdossier.SbkGroup[] getSbkGroups() {
      // New array per call; the list is not exposed.
      return (com.dalrotia.ocg.objectmodel.shoppingdossier.SbkGroup[]) sbkGroups
         .toArray(
            new com.dalrotia.ocg.objectmodel.shoppingdossier.SbkGroup[sbkGroups
               .size()]);
   }

   /** Remplace tout le contenu de la liste 'sbkGroups' par le tableau spécifié */
   public void setSbkGroups(
      com.dalrotia.ocg.objectmodel.shoppingdossier.SbkGroup[] sbkGroups) {
      // Null yields an empty list, so the field is never null.
      if (sbkGroups == null) {
         this.sbkGroups = new ArrayList();
      }
      else {
         // Copies into a new ArrayList, so later writes to the array do not reach this list, and
         // add and clear keep working on it.
         this.sbkGroups =
            new ArrayList(
               Arrays
                  .asList(sbkGroups));
      }
   }

   /** Renvoi la taille de la liste 'sbkGroups' */
   public int sizeSbkGroups() {
      return sbkGroups.size();
   }

   /** Supprime tous les éléments de la liste 'sbkGroups' */
   public void clearSbkGroups() {
      sbkGroups.clear();
   }

   /** Vérifie si la liste 'sbkGroups' est vide */
   public boolean isEmptySbkGroups() {
      return sbkGroups.isEmpty();
   }

   /**
    * Gets the topsType.
    */
   public java.lang.String getTopsType() {
      return topsType;
   }

   /**
    * Sets the topsType.
    */
   public void setTopsType(java.lang.String topsType) {
      this.topsType = topsType;
   }
}
