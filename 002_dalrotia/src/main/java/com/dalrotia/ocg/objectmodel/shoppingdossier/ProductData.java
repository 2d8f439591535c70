package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/**
 * Classe de base des données techniques des produits (package, lodging,...) La
 * propriété type correspond au type de l'objet (code pour une chambre d'hotel,
 * distance pour une prestation de transport ...)
 */

public abstract class ProductData implements Serializable {

   /**
    * Returns the type.
    */
   public abstract String getType();
}
