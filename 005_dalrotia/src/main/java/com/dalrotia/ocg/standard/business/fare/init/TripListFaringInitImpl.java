/*
 * Fills a TripList for the faring flow from the request map, after the generic parent init and the
 * shared faring and pricing setup. Each later step depends on an optional tag and is skipped when
 * that tag is absent: the old trip price, the type of fare, the requested fare family, the
 * commercial and light fare families, alternate trips, a trip built from the selected
 * recommendation, the miles cost catalog and the promotion codes. Sub-entities are built by
 * InitInterface implementations that each receive their own DataMap or DataList slice of the
 * request, and the results are attached to the trip list or to its Search.
 */
package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.onewaydisplay.init.TripFromSelectionInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.AlternateTrip;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.MilesCostCatalogInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.TripListInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.buyup.TripBuyUpInitImpl;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TripListFaringInitImpl extends TripListInitImpl {

    public TripListFaringInitImpl(DataMap fareInput) {
        super(fareInput);
    }

    @Override
    public void init(final FareContext fareContext, final TripList tripList) throws FareBaseException {
        super.init(fareContext, tripList);

        // The shared faring and pricing setup runs after the generic parent init and before any of
        // the request-specific tags below are applied.
        super.commonInitForFaringPricing(fareContext, tripList);

        DataList listTripPrice = m_input.getAsDataList("LIST_TRIP_PRICE");
        if (listTripPrice != null) {
            // Only the first LIST_TRIP_PRICE entry is read, and the old trip it produces carries
            // nothing but an amount and a currency code.
            DataMap tripPrice = listTripPrice.getDataMapAt(0);
            // A first entry with no AMOUNT leaves the old trip unset.
            if (tripPrice.get("AMOUNT") != null) {
                float oldPrice = tripPrice.getFloat("AMOUNT");
                String oldcurrencyCode = tripPrice.getDataMap("CURRENCY").getString("CODE");
                Trip oldTrip = new Trip();
                Amount amount = new Amount();
                amount.setAmount(oldPrice);
                amount.setCurrency(oldcurrencyCode);
                oldTrip.setAmount(amount);
                tripList.setOldTrip(oldTrip);
            }
        }
        DataMap priceByInput = m_input.getDataMap("PRICE_BY_INPUT");
        if (priceByInput != null) {
            SiteContext siteContext = fareContext.getSiteContext();
            // The pass-connected GDS takes priority, and the current site GDS is used only when
            // none is connected.
            String gDS = GDSTool.getPassConnectedGDS(siteContext);
            if (gDS == null) {
                gDS = GDSTool.getCurrentGDS(siteContext);
            }
            if (isSettingTypeOfFareAirOkForGDS(gDS)) {
                tripList.setTypeOfFareAir(priceByInput.getInteger("TYPE_OF_FARE"));
            } else {
                // The type of fare is cleared explicitly rather than left unchanged whenever the
                // GDS does not allow it.
                tripList.setTypeOfFareAir(null);
            }
        }
        // init search
        Search search = tripList.getSearch();
        DataMap requestedFareFamilyDataMap =  m_input.getDataMap("REQUESTED_FARE_FAMILY");
        if(requestedFareFamilyDataMap != null) {
            // The fare family descriptor comes from the decode cache by CODE and is then decoded
            // with the NAME given in the request.
            CodeDescriptor requestedFareFamilyCD = fareContext.getDecodeCache().getFareFamily(requestedFareFamilyDataMap.getString("CODE"));
            requestedFareFamilyCD.decode(requestedFareFamilyDataMap.getString("NAME"));
            FareFamily requestedFareFamily = new FareFamily();
            requestedFareFamily.setCodeDescriptor(requestedFareFamilyCD);
            search.setRequestedFareFamily(requestedFareFamily);
        }
        // init commercial fare family sets
        DataList cffSetDL = m_input.getAsDataList("LIST_CFF_SET"); 
        if (cffSetDL != null) {
            // Each set is initialised from its own map and appended to the search in request
            // order.
            for(int i=0; i<cffSetDL.size(); i++) {
                DataMap dm = (DataMap)cffSetDL.get(i);
                CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
                InitInterface<CommercialFareFamilySet> cffSetInit = new CommercialFareFamilySetFaringInitImpl(dm);
                cffSetInit.init(fareContext, cffSet);
                search.addCommercialFareFamilySet(cffSet);
            }
        }

        // init light fare families
        DataList listLightFareFamily = m_input.getAsDataList("LIST_LIGHT_FARE_FAMILY");
        // An empty light fare family list is treated like a missing one.
        if (listLightFareFamily != null && !listLightFareFamily.isEmpty()) {
            search.createLightFareFamilies(listLightFareFamily);
        }        
        initMultipleFaring(tripList);
        // Alternate trips are built after multiple faring is initialised.
        initAlternate(fareContext, m_input, tripList);

        // if there is a selected reco and no LIST_DISCOUNT_CREDENTIALS then initialize the entity from the selected
        // reco
        DataMap selectedRecommendationDataMap = m_input.getDataMap("SELECTED_RECOMMENDATION");
        // A trip is built from the selection only when no discount credentials are sent and the
        // flow is neither value pricer faring nor TP/TPC faring.
        if (selectedRecommendationDataMap != null && !m_input.isThere("LIST_DISCOUNT_CREDENTIALS")) {
            DataMap flowSignatureDm = m_input.getDataMap("FLOW_SIGNATURE");
            FlowSignature fs = new FlowSignature(flowSignatureDm);
            if (!DispatcherTool.valuePricerFaringFlowCheck(fs) && !fs.containsFeature(FlowSignature.FEATURE_TP_TPC_FARING)) {
                initializeEntityFromSelection(fareContext, selectedRecommendationDataMap, tripList);
            }
        }

        // init miles cost catalog
        DataList listItineraryMilesCost = m_input.getAsDataList("LIST_ITINERARY_MILES_COST");
        if (listItineraryMilesCost != null) {
            initMilesCostCatalog(fareContext, tripList, listItineraryMilesCost);
        }
        
        int index;
        String code;
        // The scan reads codes under the first PROMOTION at indices 0 to 99 and stops at the first
        // missing one. For example, codes at 0 and 1 with none at 2 add two codes, and index 3 is
        // never read.
        for (index = 0; index < 100; index++) {
            code = m_input.getString("/PROMOTION[0]/PROMOTION_CODE[" + index + "]/" + "CODE");
            if (code == null) {
                break;
            }
            search.addPromotionCodeID(code);
        }
        
    }

    private void initAlternate(final FareContext fareContext, final DataMap fareRequest, final TripList tripList) throws FareBaseException {
        String buyUpTag = "LIST_ALTERNATE";

        // Each alternate is stored under its position in LIST_ALTERNATE, so trip list slots follow
        // request order.
        if (fareRequest.isThere(buyUpTag)) {
            DataList buyUpRecoDataList = fareRequest.getAsDataList(buyUpTag);
            int nbElements = buyUpRecoDataList.getElementCount();
            for (int lAlternateRecoIndex = 0; lAlternateRecoIndex < nbElements; lAlternateRecoIndex++) {
                DataMap currentReco = buyUpRecoDataList.getDataMapAt(lAlternateRecoIndex);
                AlternateTrip currentTrip = new AlternateTrip();
                // The buy-up init also receives the trip list, so each alternate can be built
                // against the entity filled so far.
                InitInterface<AlternateTrip> tripBuyUpInitImpl = new TripBuyUpInitImpl(currentReco, tripList);
                currentTrip.init(tripBuyUpInitImpl, fareContext);
                tripList.addAlternateTripElement(lAlternateRecoIndex, currentTrip);
            }
        }
    }

    private void initializeEntityFromSelection(FareContext fareContext, DataMap selectedRecommendationDataMap, TripList tripList)
                                                                                                                                 throws FareBaseException {

        TravellerGroup travellerGroup = tripList.getTravellerGroup();
        InitInterface<Trip> tripListInitImpl = new TripFromSelectionInitImpl(selectedRecommendationDataMap);
        Trip trip = new Trip();
        // The traveller group is shared with the trip list and is set before init, so the
        // selection init can use it.
        trip.setTravellerGroup(travellerGroup);
        trip.init(tripListInitImpl, fareContext);

        // The selected trip is added to any trips the parent init already placed in the list.
        tripList.addTrip(trip);
    }

    private void initMilesCostCatalog(FareContext fareContext, TripList tripList, DataList listItineraryMilesCost) throws FareBaseException {
        MilesCostCatalog catalog = new MilesCostCatalog();
        InitInterface<MilesCostCatalog> milesRedemptionCostInit = new MilesCostCatalogInitImpl(listItineraryMilesCost);
        milesRedemptionCostInit.init(fareContext, catalog);
        // The catalog is stored on the search, not on the trip list itself.
        tripList.getSearch().setMilesCostCatalog(catalog);
    }
}
