/*
 * Fills a TravellerOptionsRequestImpl for one traveller of a price-itinerary request. It sets a
 * fixed discount qualifier, a reference qualifier chosen from the passenger type, and a reference
 * number, then adds discount entries. The passenger line number is swapped for its tattoo when the
 * IdMapper holds one, and that number then selects which discounts belong to this traveller. The
 * filler writes the request's package-private fields directly.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.standard.access.common.helpers.fare.IdContainer;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.TypedId;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.input.FillableRequestFillerImpl;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;

public class TravellerOptionsRequestFiller extends FillableRequestFillerImpl<TravellerOptionsRequestImpl> {

    private static final long serialVersionUID = -1564460760255206350L;
    private PriceItineraryRequestInterface priceItineraryRequest;
    private IdMapper idMappings;
    /**
     * This position in priceItineraryRequest is used to read both the passenger type and the
     * passenger number.
     */
    private int travellerIndex;

    public TravellerOptionsRequestFiller(PriceItineraryRequestInterface priceItineraryRequest, IdMapper mapper, int travellerIndex) {
        this.priceItineraryRequest = priceItineraryRequest;
        this.idMappings = mapper;
        this.travellerIndex = travellerIndex;
    }

    @Override
    public void fillRequest(TravellerOptionsRequestImpl request) {
        // The base class fills the request first, and the fields set below are written after it.
        super.fillRequest(request);
        if (request != null) {
            request.discountQualifier = "701";
            if (priceItineraryRequest != null) {
                // Passenger type "INF" gives "PI", and any other type, including null, gives "PA".
                request.referenceQualifier = "INF".equals(priceItineraryRequest.getPassengerType(travellerIndex)) ? "PI" : "PA";
                String paxRef = priceItineraryRequest.getPassengerNumber(travellerIndex);
                if (idMappings != null) {
                    // When the mapping keyed by passenger line number has a tattoo, paxRef becomes
                    // the tattoo id; otherwise the line number stays. For example, line "2" mapped
                    // to tattoo "5" sets refNumber to 5.
                    IdContainer idContainer = idMappings.getId(TypedId.valueOf(TypedId.Type.PASSENGER_LINE_NUMBER, paxRef));
                    if (idContainer != null) {
                        TypedId tattooId = idContainer.getTattoo();
                        if (tattooId != null) {
                            paxRef = tattooId.getId();
                        }
                    }
                }
                // Integer.valueOf throws NumberFormatException for a null or non-numeric
                // reference.
                request.refNumber = Integer.valueOf(paxRef);
                int paxTattoo = request.refNumber != null ? request.refNumber.intValue() : 0;
                String paxType = priceItineraryRequest.getPassengerType(travellerIndex);
                int noOfDiscounts = priceItineraryRequest.getNumberOfDiscounts();
                for (int discountIdx = 0; discountIdx < noOfDiscounts; discountIdx++) {
                    String[] paxDiscount = priceItineraryRequest.getDiscountPassengerReference(discountIdx);
                    // A discount applies only when its reference has at least two entries, entry 1
                    // parses to this traveller's number, and entry 0 matches
                    // FareUtil.paxTypeIndicator(paxType). For example, a reference whose entry 1
                    // is "5" applies to refNumber 5 if entry 0 matches the type.
                    if (paxDiscount != null && paxDiscount.length > 1 && Integer.parseInt(paxDiscount[1]) == paxTattoo) {
                        if (FareUtil.paxTypesMatch(FareUtil.paxTypeIndicator(paxType), paxDiscount[0])) {
                            request.discountInformations.add(new DiscountInformationRequestImpl(
                                    new DiscountInformationRequestFiller(priceItineraryRequest.getDiscountAt(discountIdx))));
                        }
                    }
                }
                // A cumulative discount adds one more entry, built from the resolved passenger
                // type code, after any matched discounts.
                if (priceItineraryRequest.hasCumulativeDiscount()) {
                    String amadeusPaxType = ApiPassengerTypeResolver.getSpecificPaxTypeCode(paxType);
                    request.discountInformations
                            .add(new DiscountInformationRequestImpl(new DiscountInformationRequestFiller(amadeusPaxType)));
                }
            }
        }
    }
}
