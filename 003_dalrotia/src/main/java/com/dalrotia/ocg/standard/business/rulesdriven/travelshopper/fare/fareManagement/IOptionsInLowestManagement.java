package com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare.fareManagement;

import com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare.fareManagement.visitors.VisitorInterface;

/**
 * 
 * Interface des options sur les prix les plus bas
 */
public interface IOptionsInLowestManagement
{
    
    /**
     * Una fare est elle utilisable
     */
    boolean isUsefull();
    
    /**
     * Retourne un IFareDetails du moins cher inPolicy
     * 
     * @param currentSegmentIndex
     * @param fareSegmentIndex
     */
    IFareDetails getLowestPriceInPolicy(Integer currentSegmentIndex, Integer fareSegmentIndex);

    /**
     * Retourne un IFareDetails du moins cher InPolicy sans escale
     * 
     * @param currentSegmentIndex
     * @param fareSegmentIndex
     */
    IFareDetails getLowestPriceNonStopInPolicy(Integer currentSegmentIndex, Integer fareSegmentIndex);

    /**
     * Retourne un IFareDetails du moins cher outPolicy
     * 
     * @param currentSegmentIndex
     * @param fareSegmentIndex
     */
    IFareDetails getLowestPriceOutPolicy(Integer currentSegmentIndex, Integer fareSegmentIndex);

    /**
     * Retourne un IFareDetails du moins cher outPolicy sans escale
     * 
     * @param currentSegmentIndex
     * @param fareSegmentIndex
     */
    IFareDetails getLowestPriceNonStopOutPolicy(Integer currentSegmentIndex, Integer fareSegmentIndex);

    /**
     * Retourne un IFareDetails du moins cher avec temps de connexion
     */
    IFareDetails getLowestFareBasisWithConnectTime();

    /**
     * Une fare est elle utilisable
     */
    boolean isValid();

    /**
     * Les options sont integré à la FareDetilsListe 
     * @param visitor
     */
    void integrateFare(VisitorInterface visitor);
}
