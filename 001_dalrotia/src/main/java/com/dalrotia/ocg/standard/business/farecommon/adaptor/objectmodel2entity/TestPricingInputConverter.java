package com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.standard.business.fare.util.mockito.TravelerMock;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.mockito.Mockito;

/**
 * Checks how PTC customer discounts in a pricing request are grouped per traveller in the entity
 * TravellerGroup.
 */
public class TestPricingInputConverter extends ExtendedTestCase {

    @Override
    public void setUp() {
        // nothing to do
    }

    @Override
    public void tearDown() {
        // nothing to do
    }

    /**
     * Four travellers share discount codes ("AAA" is on travellers 0 and 2). Each traveller must
     * still end up with one PTC DiscountInfo holding only its own codes.
     */
    public void testCreateTripList_PTCDiscounts() {

        // Given an AdapterContext
        AdapterContext adapterContext = Mockito.mock(AdapterContext.class);

        // SETUP : Create input 'Traveller' objects. Their ID and type
        // are pre-defined and correspond to an element of the array.
        // The first column contains the Traveller ID.
        // The second column contains the Traveller type,
        // and the remaining columns contain the pax discounts associated
        // to that traveller (if any.)
        int numberOfTravellers = 4;
        String[][] allTravellers = new String[numberOfTravellers][];

        allTravellers[0] = new String[] { "0", "ADT", "AAA" };
        allTravellers[1] = new String[] { "1", "ADT", "BBB", "CCC" };
        allTravellers[2] = new String[] { "2", "CHD", "DDD", "AAA", "EEE" };
        allTravellers[3] = new String[] { "3", "INF", "FFF" };

        Map<Integer, Traveller> femTravellerMapping = new HashMap<Integer, Traveller>();
        // Identity map, so keys match by reference. Both "AAA" literals are the same interned
        // string and share one entry. A code built at runtime would get its own entry and its own
        // CustomerDiscount.
        Map<String, List<com.dalrotia.ocg.objectmodel.common.traveller.Traveller>> ptcDiscountSEMTravellerMapping =
                new IdentityHashMap<String, List<com.dalrotia.ocg.objectmodel.common.traveller.Traveller>>();
        Map<Integer, List<String>> travellerIdPTCsMapping =
                new HashMap<Integer, List<String>>();

        // SETUP : Create a 'Traveller' object
        for (String[] travellerArray : allTravellers) {

            // SETUP : Parse the traveller ID
            Integer travellerId = Integer.valueOf(travellerArray[0]);

            // SETUP : Create a SEM traveller and set its ID.
            com.dalrotia.ocg.objectmodel.common.traveller.Traveller travellerSEM =
                    TravellerObjectHelper.createTraveller(travellerArray[1]);
            // The ID links this object-model traveller to its entity counterpart. The results are
            // matched back by this ID.
            travellerSEM.setId(travellerId);

            // SETUP : Create a FEM traveller object and
            // feed the FEM traveller mapping
            Traveller fareEngineTraveller =
                    TravelerMock.createMockNonInfant(travellerArray[1], -1, travellerId, -1);
            // Keyed by ID so each TravellerDiscountInfo can be checked against the exact entity
            // traveller the mocked context returned.
            femTravellerMapping.put(travellerId, fareEngineTraveller);

            // SETUP : Mock the adapter context to
            // return the correspondent FEM Traveller
            Mockito.when(adapterContext.getEntityTravellerFromObjectModelTraveller(travellerSEM)).thenReturn(
                    fareEngineTraveller);

            // SETUP : Feed the Traveller ID - PTC mapping
            List<String> ptcDiscountList = new ArrayList<String>();
            // Element 0 is the traveller's main PTC and the rest are its discount codes. The
            // assertions below depend on this order.
            ptcDiscountList.add(travellerArray[1]);
            travellerIdPTCsMapping.put(travellerId, ptcDiscountList);

            // SETUP : Parse the PTC discount corresponding to
            // the current traveller
            for (int ptcDiscountIndex = 2; ptcDiscountIndex < travellerArray.length; ptcDiscountIndex++) {

                // Columns from index 2 on are discount codes.
                String currentPTCDiscount = travellerArray[ptcDiscountIndex];
                ptcDiscountList.add(currentPTCDiscount);

                // SETUP : Add the current traveller to the current PTC mapping
                List<com.dalrotia.ocg.objectmodel.common.traveller.Traveller> ptcDiscountTravellerList =
                        ptcDiscountSEMTravellerMapping.get(currentPTCDiscount);

                // First traveller seen with this code: start its customer list.
                if (ptcDiscountTravellerList == null) {
                    ptcDiscountTravellerList = new ArrayList<com.dalrotia.ocg.objectmodel.common.traveller.Traveller>();
                    ptcDiscountSEMTravellerMapping.put(currentPTCDiscount, ptcDiscountTravellerList);
                }
                ptcDiscountTravellerList.add(travellerSEM);
            }
        }

        // SETUP : Create a PricingRequest, and set the PTC discounts
        // for each traveller
        PricingRequest pricingRequest = createPricingRequest(ptcDiscountSEMTravellerMapping);

        // And a TravellerGroup
        TravellerGroup travellerGroup = new TravellerGroup();

        // When 'updateTravellerGroupWithDiscounts' is called
        PricingInputConverter.updateTravellerGroupWithDiscounts(pricingRequest, travellerGroup, adapterContext);

        // Then there must be a FareOptions object which
        assertNotNull("The TravellerGroup must contain a FareOptions", travellerGroup.getFareOptions());

        // must contain the expected number of 'TravellerDiscountInfo'.
        assertEquals("There must be the expected number of travellers in the FEM object",
                numberOfTravellers, travellerGroup.getFareOptions().getTravellerDiscountInfos().size());

        // Which are verified one by one
        for (TravellerDiscountInfo travellerDiscountInfo : travellerGroup.getFareOptions().getTravellerDiscountInfos()) {

            Traveller currentFEMTraveller = travellerDiscountInfo.getTraveller();
            Integer femTravellerId = currentFEMTraveller.getTravellerId();

            assertEquals("The FEM traveller of the TravellerDiscountInfo must be the expected one",
                    femTravellerMapping.get(femTravellerId), currentFEMTraveller);

            List<String> expectedPTCList = travellerIdPTCsMapping.get(femTravellerId);
            List<DiscountInfo> discountInfoList = travellerDiscountInfo.getDiscountInfoList();

            // All of a traveller's codes are expected to be merged into a single DiscountInfo,
            // even when they come from several CustomerDiscounts.
            assertEquals("There must be only one type of discount", 1, discountInfoList.size());

            for (DiscountInfo discountInfo : discountInfoList) {

                // And that DiscountInfo must be of type 'PTC'
                assertEquals("The discount must be a PTC one", "PTC", discountInfo.getType());
                assertTrue("The DiscountInfo must be a PTCDiscountInfo", discountInfo instanceof PTCDiscountInfo);

                assertEquals("The passenger type must be the expected one",
                        expectedPTCList.get(0), ((PTCDiscountInfo) discountInfo).getMainPTC());

                // And must contain the expected 'discounts'
                List<Discount> discountList = discountInfo.getDiscounts();
                // Minus one for the main PTC. For example, traveller 2 has [CHD, DDD, AAA, EEE],
                // so 3 discounts are expected.
                assertEquals("There must be the expected number of PTC discounts", expectedPTCList.size() - 1,
                        discountList.size());

                for (Discount pricingDiscount : discountList) {

                    assertTrue("The PTC discount must be expected",
                            expectedPTCList.contains(pricingDiscount.getType().getCode()));

                }
            }
        }

        // Then, the mock 'AdapterContext' must be invoked with the correct
        // parameters
        int expectedNumberOfMockCalls = 0;
        // Expected lookups are one per customer per discount, not one per traveller. Here that is
        // AAA 2 + BBB 1 + CCC 1 + DDD 1 + EEE 1 + FFF 1 = 7.
        for (Map.Entry<String, List<com.dalrotia.ocg.objectmodel.common.traveller.Traveller>> ptcDiscountTravellers : ptcDiscountSEMTravellerMapping
                .entrySet()) {
            expectedNumberOfMockCalls += ptcDiscountTravellers.getValue().size();
        }
        Mockito.verify(adapterContext, Mockito.times(expectedNumberOfMockCalls)).getEntityTravellerFromObjectModelTraveller(Mockito.any(com.dalrotia.ocg.objectmodel.common.traveller.Traveller.class));
        // The converter may use the context only for these lookups.
        Mockito.verifyNoMoreInteractions(adapterContext);

    }

    /**
     * Builds the chain preference → command/option → option → customer option, with one PTC
     * CustomerDiscount per distinct code. The identity map's iteration order is unspecified, so
     * the assertions avoid depending on discount order.
     */
    private PricingRequest createPricingRequest(
            Map<String, List<com.dalrotia.ocg.objectmodel.common.traveller.Traveller>> ptcDiscountSEMTravellerMapping) {

        PricingRequest pricingRequest = new PricingRequest();

        // Create the 'PricingPreference' objects
        PricingPreference pricingPreference = new PricingPreference();

        pricingRequest.setPricingPreference(pricingPreference);

        PricingCommandAndOption pricingCommandAndOption =
                new PricingCommandAndOption();

        pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);

        PricingOption pricingOption = new PricingOption();
        pricingCommandAndOption.setPricingOption(pricingOption);

        PricingCustomerOption pricingCustomerOption = new PricingCustomerOption();
        pricingOption.setPricingCustomerOption(pricingCustomerOption);

        // For each type of PTC discount
        for (Map.Entry<String, List<com.dalrotia.ocg.objectmodel.common.traveller.Traveller>> ptcDiscountTravellers : ptcDiscountSEMTravellerMapping
                .entrySet()) {

            // Create a 'CustomerDiscount'
            CustomerDiscount customerDiscount = new CustomerDiscount();
            pricingCustomerOption.addCustomerDiscount(customerDiscount);

            // Set its type
            customerDiscount.setType(CustomerDiscountTypeEnum.PTC);

            // Set its passenger type
            CodeDescriptor code = new CodeDescriptor();
            customerDiscount.setCode(code);
            code.setCode(ptcDiscountTravellers.getKey());

            // Add all the corresponding customers
            for (com.dalrotia.ocg.objectmodel.common.traveller.Traveller traveller : ptcDiscountTravellers
                    .getValue()) {

                customerDiscount.addCustomer(traveller);

            }
        }

        return pricingRequest;
    }

}
