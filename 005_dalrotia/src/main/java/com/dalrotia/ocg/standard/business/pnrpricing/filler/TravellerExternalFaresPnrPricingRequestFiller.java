package com.dalrotia.ocg.standard.business.pnrpricing.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.AmountPriceRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;

/**
 * Class to handle external fares pricing of traveller in context of PNR
 */
public class TravellerExternalFaresPnrPricingRequestFiller extends TravellerPnrPricingRequestFiller {

    private static final TravellerExternalFaresPnrPricingRequestFiller m_instance =
		new TravellerExternalFaresPnrPricingRequestFiller();

    /**
     * constructeur prive donc interet du singleton
     */
    private TravellerExternalFaresPnrPricingRequestFiller() {
	// DO NOTHING
    }

    /**
     * Method getInstanceOf.
     * @return TravellerPnrPricingRequestFiller
     */
    public static TravellerPnrPricingRequestFiller getInstanceOf() {
	return m_instance;
    }

    /**
     * Renseigne une cle a partir de la reponse API. Elle permettra a posteriori de rappeler l'API
     * pour acceder aux informations de cette reponse
     * Dans le cas particulier des paxType suite upgrade, la cle CS doit etre positionnee a une valeur
     * compte tenu du fait que le prix est global
     *
     * @param context The fare context to update
     * @param response Response to treat
     * @param resourceON Traveller on which to update from response
     */
    @Override
    public void updateFromResponse(final FareContext context, final Response response, final Entity resourceON)
			    throws FareBaseException {
		Log.info(this, "updateFromResponse()");
		TripListResponse tripListResponse = (TripListResponse) response;
		Traveller traveller = (Traveller) resourceON;
		String requestedType = traveller.getType();
		int nbrOfRecommendations = tripListResponse.getNumberOfRecommendations();
		// Both per-recommendation arrays are sized to the recommendation count before the loop
		// writes index i. With zero recommendations they are left empty and the loop does not run.
		traveller.initializePnrSignatureArray(nbrOfRecommendations);
		traveller.initializeAmountArray(nbrOfRecommendations);
	
		for (int i = 0; i < nbrOfRecommendations; i++) {
		    String faredType = getFaredType(tripListResponse, tripListResponse.getCurrentTravellerIndex(), i);
		    if (faredType == null) {
                Log.info(this, "Fared type is null from API : it is set to the original type (should be monopax)");
                // L'API ne repond jamais monopax en to100 lorsqu'il s'agit d'un public(Y) en to102
                // le TLP quant a lui fixe le type a monopax. Comme le notre est souvent vide pour les tarifs publics
                // on se retrouve avec des incoherences (invalid abacus request.)
                faredType = requestedType;
	    	}
	
		    String strTicketSignature = determinePnrSignature(tripListResponse, i);
		    //retrieve signature to be used at ticketing step
		    traveller.setPnrSignature(i,strTicketSignature);
		    //build signature for further matching
		    StringBuffer strPriceSign = new StringBuffer();
		    // The matching key joins the recommendation index, the fared type and the signature.
		    // For example, 0, "ADT" and "A" give "0ADTA".
		    strPriceSign.append(i).append(faredType).append(strTicketSignature);
		    // Keys are appended to whatever list the traveller returns; nothing here clears it
		    // first.
		    ArrayList listPriceSign = traveller.getListTicketSignature();
		    listPriceSign.add(strPriceSign.toString());
	
		    //retrieve amount
		    Amount amnt = new Amount();
		    // The current recommendation index must be set before the amount filler reads the
		    // response, so that the amount comes from recommendation i.
		    tripListResponse.setCurrentRecommendationIndex(i);
		    AmountPriceRequestFiller apf = AmountPriceRequestFiller.getInstanceOf();
			apf.updateFromResponse(context, response, amnt);
	
			// Si le currency du montant externe n'est pas celui de la reponse API,
			// la valeur externe doit etre convertie suivant le taux d'echange de
			// l'API avant d'etre rajoutee au montant des taxes
			float extAmntNoTax = traveller.getExternalFare().getAmountWithoutTax();
			String extCurrency = traveller.getExternalFare().getCurrency();
			String curCurrency = amnt.getCurrency();
			float amntWNoVal = extAmntNoTax;
			// Currency codes are compared ignoring case. When they match, the external base amount
			// is used unchanged.
			if (extCurrency.compareToIgnoreCase(curCurrency) != 0) {
			    double rate = getExchangeRate(context.getSiteContext(), curCurrency, extCurrency);
			    // Testing for zero also keeps the division below from dividing by zero; the API's
			    // own base amount is used instead.
			    if (rate == 0) {
			    	//No RoE found from API
					amntWNoVal = amnt.getAmountWithoutTax();
			    } else {
				// The external base is divided by the rate. For example, an external 200 with a
				// rate of 4 gives 50 in the response currency.
				amntWNoVal = (float) (extAmntNoTax / rate);
			    }
			}
			// The stored amount is the external or converted base plus the API tax. For example,
			// 50 + 12.5 gives 62.5.
			amnt.setAmount(amntWNoVal + amnt.getTax());
			
		    // Amount Information
		    traveller.setAmount(i, amnt);
		}
    }
}
