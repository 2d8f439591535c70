package com.dalrotia.ocg.standard.business.fare.util.mockito;

import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;

import java.util.ArrayList;
import java.util.List;

import org.mockito.Mockito;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

/**
 * This class is used to create mock of travelers.
 */
public final class TravelerMock {

    /**
     * Create a mock non infant.
     *
     * @param type type of the traveler
     * @param referenceNumber reference number of the traveler
     * @param travellerId traveler id of the traveler
     * @param passengerTatooReferenceNumber traveler tatoo reference number
     * @return a mocked traveler
     */
    public static final NonInfant createMockNonInfant(final String type, final int referenceNumber, final int travellerId,  final int passengerTatooReferenceNumber) {

        // Create mock traveler
        final NonInfant mockTrav = Mockito.mock(NonInfant.class);

        // Specify return value for methods
        Mockito.when(mockTrav.getType()).thenReturn(type);
        // The ints are boxed for thenReturn, and the same values come back on every call.
        Mockito.when(mockTrav.getReferenceNumber()).thenReturn(referenceNumber);
        Mockito.when(mockTrav.getTravellerId()).thenReturn(travellerId);
        Mockito.when(mockTrav.getPassengerTatooReferenceNumber()).thenReturn(passengerTatooReferenceNumber);

        return mockTrav;
    }
    
    /**
     * Create a mock infant.
     *
     * @param type type of the traveler
     * @param referenceNumber reference number of the traveler
     * @param travellerId traveler id of the traveler
     * @param passengerTatooReferenceNumber traveler tatoo reference number
     * @return a mocked traveler
     */
    public static final Infant createMockInfant(final String type, final int referenceNumber, final int travellerId,  final int passengerTatooReferenceNumber) {

        // Create mock traveler
        final Infant mockInfant = Mockito.mock(Infant.class);

        // Specify return value for methods
        Mockito.when(mockInfant.getType()).thenReturn(type);
        Mockito.when(mockInfant.getReferenceNumber()).thenReturn(referenceNumber);
        Mockito.when(mockInfant.getTravellerId()).thenReturn(travellerId);
        Mockito.when(mockInfant.getPassengerTatooReferenceNumber()).thenReturn(passengerTatooReferenceNumber);

        return mockInfant;
    }    

    /**
     * Create a list of mocked travelers
     *
     * @param types array of travelers type
     * @param isInfant array of boolean specifying if the traveler a non infant (=false) or an infant (=true)
     * @param referenceNumbers array of travelers reference number
     * @param paxTravelerIds array of traveler ID
     * @param tatooNumbers array of traveler tatoo number
     * @return a list of mocked travelers corresponding to the information given in input
     */
    public static final List<Traveller> createListTravelers(final String[] types, final boolean[] isInfant, final int[] referenceNumbers, final int[] paxTravelerIds, final int[] tatooNumbers) {

        // All arrays are read by the same index, bounded by types.length. A shorter companion
        // array throws ArrayIndexOutOfBoundsException, extra entries are ignored, and empty arrays
        // give an empty list. The list keeps the array order.
        List<Traveller> listTravellers = new ArrayList<Traveller>();

        for (int paxIndex = 0; paxIndex < types.length; paxIndex++) {

            if (isInfant[paxIndex]) {
                listTravellers.add(
                        createMockInfant(
                                types[paxIndex],
                                referenceNumbers[paxIndex], 
                                paxTravelerIds[paxIndex], 
                                tatooNumbers[paxIndex]) 
                );
            } else {
                listTravellers.add(
                        createMockNonInfant(
                                types[paxIndex],
                                referenceNumbers[paxIndex], 
                                paxTravelerIds[paxIndex], 
                                tatooNumbers[paxIndex]) 
                );
            }


        }

        return listTravellers;
    }

    /**
     * Create a mock traveler group from a list of traveler information.
     *
     * @param types array of travelers type
     * @param isInfant array of boolean specifying if the traveler a non infant (=false) or an infant (=true)
     * @param referenceNumbers array of travelers reference number
     * @param paxTravelerIds array of traveler ID
     * @param tatooNumbers array of traveler tatoo number
     * @return a mocked traveler group corresponding to the information given in input
     */
    public static final TravellerGroup createTravelerGroup(final String[] types, final boolean[] isInfant, final int[] referenceNumbers, final int[] paxTravelerIds, final int[] tatooNumbers) {

        // create the mock traveler group
        TravellerGroup mockGroup = Mockito.mock(TravellerGroup.class);

        // create a list of travelers
        List<Traveller> listTravellers = createListTravelers(
                types,
                isInfant,
                referenceNumbers,
                paxTravelerIds,
                tatooNumbers
                );

        // specify return value for methods


        // determine the number of non infants in the list of travellers
        int nbNonInfant = 0;
        // The count is taken from isInfant up to types.length. For example, isInfant {false, true,
        // false} gives 2 non infants out of 3 travellers.
        for (int paxIndex = 0; paxIndex < types.length; paxIndex++) {
            if (!isInfant[paxIndex]) {
                nbNonInfant++;
            }
        }
        Mockito.when(mockGroup.getNumberOfNonInfants()).thenReturn(nbNonInfant);
        // The traveller count includes infants and equals the list size.
        Mockito.when(mockGroup.getNumberOfTravellers()).thenReturn(types.length);

        // final reference to listTravellers to be used inside the answers
        final List<Traveller> copylistTravellers = listTravellers;
        // The lookup matches on travellerId, taken from paxTravelerIds, not on reference or tatoo
        // number. If ids repeat, the first traveller in list order wins, and an unknown id yields
        // null.
        Mockito.doAnswer(new Answer<Object>() {
            @Override
            public Object answer(final InvocationOnMock invocation) {
             // 'invocation.getArguments()[0]' gives the parameter    
                Traveller foundTraveller = null;
                for (Traveller currentTraveller : copylistTravellers) {

                    // The argument arrives as an Integer because anyInt() matches an int
                    // parameter. getTravellerId here is itself a stubbed call on the traveller
                    // mock.
                    if (currentTraveller.getTravellerId() == ((Integer) invocation.getArguments()[0]).intValue()) {
                        foundTraveller = currentTraveller;
                        break;
                    }
                }
                return foundTraveller;
            }
        }
        ).when(mockGroup).getTravellerById(Mockito.anyInt());

        // doAnswer builds a new iterator on every call. thenReturn with a single iterator would
        // hand a second loop the same, already consumed, iterator.
        Mockito.doAnswer(new Answer<Object>() {
            @Override
            public Object answer(final InvocationOnMock invocation) {
                return copylistTravellers.iterator();
            }
        }
        ).when(mockGroup).iterator();
        return mockGroup;
    }

}
