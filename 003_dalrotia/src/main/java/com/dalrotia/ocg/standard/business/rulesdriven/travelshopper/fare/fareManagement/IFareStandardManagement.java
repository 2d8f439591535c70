package com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare.fareManagement;

/**
 * Interface contenant les fonctions permettant d'obtenir les "fares" les plus intéressantes 
 *
 */
public interface IFareStandardManagement 
{

    /**
     * Retourne les détails du moins cher inPolicy
     */
    public IFareDetails getLowestPriceInPolicy();
    
    /**
     * Retourne les détails du moins cher inPolicy provenant du GDS
     */
    public IFareDetails getLowestPriceGDSInPolicy();

    /**
     * Retourne les détails du moins cher Non Stop InPolicy
     */
    public IFareDetails getLowestPriceNonStopInPolicy();

    /**
     * Retourne les détails du moins cher Non Stop OutPolicy
     */
    public IFareDetails getLowestPriceNonStopOutPolicy();

    /**
     * Retourne les détails du moins cher outPolicy
     */
    public IFareDetails getLowestPriceOutPolicy();

    /**
     * Retourne les détails du moins cher outPolicy provenant du GDS
     */
    public IFareDetails getLowestPriceGDSOutPolicy();
    
    /**
     * Retourne les détails du plus cher InPolicy
     */
    public IFareDetails getHighestPriceInPolicy();

    /**
     * Retourne les détails du plus cher OutPolicy
     */
    public IFareDetails getHighestPriceOutPolicy();

    /**
     * Retourne les détails du moins cher
     */
    public IFareDetails getLowestPrice();
    
    /**
     * Retourne les détails du moins cher provenant du GDS
     */
    public IFareDetails getLowestPriceGDS();

    /**
     * Retourne les détails du plus cher
     */
    public IFareDetails getHighestPrice();
}
