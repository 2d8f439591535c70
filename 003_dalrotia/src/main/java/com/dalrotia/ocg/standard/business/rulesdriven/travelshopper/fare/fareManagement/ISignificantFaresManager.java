package com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare.fareManagement;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * Interface contenant les fonctions permettant d'obtenir les "fare" les plus interressantes du Displayable
 * 
 * 
 */
public interface ISignificantFaresManager
{

    /**
     * Ajoute le prix de l'offre si sa relation de type "OneWayPrivateFare" est activée
     * 
     * @param dmFaresInfo
     * @param dictionaryManager
     */
    void integrateOneWayFarePrice(DataMap dmFaresInfo, DictionaryList dictionaryManager);

    /**
     * Ajoute le prix de l'offre si le FTQ a répondu
     * 
     * @param dmFaresInfo
     * @param dictionaryManager
     */
    void integrateWebfarePrice(DataMap dmFaresInfo, DictionaryList dictionaryManager);

    /**
     * Ajoute le prix provenant du Fare Drive TravelShopper
     * 
     * @param dmFlightPrice
     * @param dictionaryManager
     */
    void integrateFareDrivenPrice(DataMap dmFlightPrice, DictionaryList dictionaryManager);

    /**
     * Ajoute le prix de l'offre si le Schedule Drive TravelShopper est répondu et le tarif figure dans la base
     * 
     * @param dmFlightMatrix
     * @param strOption
     * @param siteContext
     */
    void integrateScheduleDrivenPrice(DataMap dmFlightMatrix, String strOption, SiteContext siteContext);

    /**
     * Ajoute les valeurs provenant des Fare Rules Base
     * 
     * @param dmRecommandation
     */
    void integrateLowestFareRuleBase(DataMap dmRecommandation);

    /**
     * retourne le fareDetails du plus bas prix
     */
    IFareDetails getLowestAmongAllFareDetails();

    /**
     * retourne le fareDetails du plus bas prix GDS
     */
    IFareDetails getLowestGDSFareDetails();

    /**
     * retourne le fareDetails du web le plus bas
     */
    IFareDetails getLowestWebFareDetails();

    /**
     * retourne le fareDetails du plus haut prix
     */
    IFareDetails getHighestAmongAllFareDetails();

    /**
     * retourne un IFareDetails moins cher inPolicy
     */
    IFareDetails getLowestInPolicyAmongAllFareDetails();

    /**
     * retourne un IFareDetails moins cher inPolicy hors WebFare
     */
    IFareDetails getLowestInPolicyWithoutWebfareFareDetails();

    /**
     * retourne un IFareDetails le plus bas hors WebFare
     */
    IFareDetails getLowestWithoutWebFareFareDetails();

    /**
     * retourne un IFareDetails le moins cher inPolicy
     * 
     * @param fariesOptionForCascades
     * @param fareManagementCascade
     */
    IFareDetails getLowestInPolicyFareDetails(IOptionsInLowestManagement fariesOptionForCascades,
            IFareStandardManagement fareManagementCascade);

    /**
     * retoune une List de IFareDetails contenat les moins chers prix des " low fare rule"
     */
    List<IFareDetails> getLowestFareRulesLowestStandardValues();

    /**
     * retoune une List de IFareDetails contenat les moins chers prix upgrade des " low fare rule"
     */
    List<IFareDetails> getLowestFareRulesLowestUpgradeValues();

    /**
     * retoune une DataMap contenat le plus chers prix des " low fare rule"
     */
    DataMap getLowestFareRulesHighestValues();

    /**
     * retourne la DataMap de FareManagement
     */
    DataMap getDataMap();

    /**
     * Un code devise a il été set
     */
    boolean isCurrencyCodeSet();

    /**
     * set a a DataMap as CurrencyCode Object
     */
    void setCurrencyCodeSet(DataMap ofirDataMap);

}
