package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A validity as value, unit and qualifier, plus a list of ExternalParam entries named
 * validityDatas.
 */
public class ProductValidity implements Serializable {

   private Integer value;
   private String unit;
   private String qualifier;
   /**
    * Protected, so subclasses can add to it directly; anything but an ExternalParam in it makes
    * getExternalParams throw ArrayStoreException.
    */
   protected java.util.ArrayList validityDatas = new ArrayList();

   /** Constructeur ProductValidity. */
   public ProductValidity() {
      super();
   }

   /** Ajoute un élément 'ExternalParam' à la liste 'validityDatas' */
   public boolean addExternalParam(
      com.dalrotia.ocg.objectmodel.shoppingdossier.ExternalParam ep) {
      return this.validityDatas.add(ep);
   }

   /** Renvoi l'élément situé à la position spécifiée dans la liste 'validityDatas' */
   public com.dalrotia.ocg.objectmodel.shoppingdossier.ExternalParam getExternalParam(
      int index) {
      // Null past the end; a negative index throws IndexOutOfBoundsException.
      if (validityDatas != null && index < validityDatas.size()) {
         return (com.dalrotia.ocg.objectmodel.shoppingdossier.ExternalParam) validityDatas
            .get(index);
      }
      return null;
   }

   /** Renvoi la liste 'validityDatas' sous forme d'un objet tableau */
   public com.dalrotia.ocg.objectmodel.shoppingdossier.ExternalParam[] getExternalParams() {
      // New array per call; the list is not exposed through it.
      return (com.dalrotia.ocg.objectmodel.shoppingdossier.ExternalParam[]) validityDatas
         .toArray(
            new com.dalrotia.ocg.objectmodel.shoppingdossier.ExternalParam[validityDatas
               .size()]);
   }

   /** Renvoi la taille de la liste 'validityDatas' */
   public int sizeExternalParams() {
      return validityDatas.size();
   }

   /** Supprime tous les éléments de la liste 'validityDatas' */
   public void clearExternalParams() {
      validityDatas.clear();
   }

   /** Vérifie si la liste 'validityDatas' est vide */
   public boolean isEmptyExternalParams() {
      return validityDatas.isEmpty();
   }

   /**
    * Returns the qualifier.
    */
   public String getQualifier() {
      return qualifier;
   }

   /**
    * Sets the qualifier.
    */
   public void setQualifier(String qualifier) {
      this.qualifier = qualifier;
   }

   /**
    * Returns the unit.
    */
   public String getUnit() {
      return unit;
   }

   /**
    * Sets the unit.
    */
   public void setUnit(String unit) {
      this.unit = unit;
   }

   /**
    * Returns the value.
    */
   public Integer getValue() {
      return value;
   }

   /**
    * Sets the value.
    */
   public void setValue(Integer value) {
      // Integer, so null is accepted here.
      this.value = value;
   }

}
