package com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare.fareManagement;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Business interface to provide information about the price of a product.
 *
 */
public interface IFareDetails
{

    /**
     * Retourne l'ensemble des paramētre de l'offre rangée dans la même structure utilisée lors du Travel Shopper
     */
    DataMap getDataMap();


    /**
     * Retourne le prix
     */
    float getAmount();

    /**
     * The amount is a float, so prices can carry rounding error and exact equality checks on them
     * are fragile.
     */
    void setAmount(float amount);

    /**
     * Retourne l'objet Recommendation de cette offre
     */
    DataMap getRecommendation();

    /**
     * The setters make the object mutable, so changing the amount can reorder results already
     * ranked with compareTo.
     */
    void setRecommendation(DataMap recommendation);

    /**
     * Informe la validité du Fare
     */
    boolean isValid();

    /**
     * 
     * Fonction de comparaison
     *
     * valeur retournée
     * <br>  -1 si l'objet sur lequel on appelle la méthode compareTo est inférieur à "fareDetails"
     * <br>  0 si l'objet sur lequel on appelle la méthode compareTo est égal à "fareDetails"
     * <br>  1 si l'objet sur lequel on appelle la méthode compareTo est supérieur à "fareDetails"
     */
    int compareTo(IFareDetails fareDetails);
}
