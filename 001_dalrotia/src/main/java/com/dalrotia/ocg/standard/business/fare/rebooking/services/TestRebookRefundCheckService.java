/*
 * Tests RebookRefundCheckService.postProcess with JUnit 4 and Mockito. setUp mocks the chain from
 * the trip list's first trip, through its amount, to a rebook balance. Each test then stubs a
 * value on that balance and checks whether postProcess throws. Positive and zero balances must
 * pass. A negative one must raise a FareFunctionalException with ERROR_REBOOK_FARING_REFUND_FOUND.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * The Class TestRebookRefundCheckService.
 */
public class TestRebookRefundCheckService {
    
    /** The m_trip list. */
    private TripList m_tripList;
    
    /** The m_fare context. */
    private FareContext m_fareContext;
    
    /** The m_abstract balance. */
    private AbstractBalance m_abstractBalance;
    
    /** The m_service. */
    private RebookRefundCheckService m_service;

    /**
     * Sets up the mocked trip list and the service.
     */
    @Before
    public void setUp() {
        // Only getTripAt(0) is stubbed, so the service under test is expected to read the first
        // trip.
        m_tripList = Mockito.mock(TripList.class);
        Trip trip = Mockito.mock(Trip.class);
        Amount amount = Mockito.mock(Amount.class);

        m_abstractBalance = Mockito.mock(AbstractBalance.class);

        Mockito.when(m_tripList.getTripAt(0)).thenReturn(trip);
        Mockito.when(trip.getAmount()).thenReturn(amount);
        // The balance mock is kept in a field so each test can stub its own amount on it.
        Mockito.when(amount.getRebookBalance()).thenReturn(m_abstractBalance);

        m_service = new RebookRefundCheckService();
    }

    /**
     * Test post process positive balance.
     */
    @Test
    public void testPostProcessPositiveBalance() {
        // A balance of 10 must not be rejected.
        Mockito.when(m_abstractBalance.getAmount()).thenReturn(10f);
        try {
            m_service.postProcess(m_fareContext, m_tripList);
        } catch (FareBaseException exception) {
            // Any FareBaseException counts as a test failure.
            Assert.fail("Exception not expected");
        }
    }

    /**
     * Test post process zero balance.
     */
    @Test
    public void testPostProcessZeroBalance() {
        // Balance is zero: no exception expected
        Mockito.when(m_abstractBalance.getAmount()).thenReturn(0f);
        try {
            m_service.postProcess(m_fareContext, m_tripList);
        } catch (FareBaseException exception) {
            Assert.fail("Exception not expected");
        }
    }

    /**
     * Test post process negative balance.
     */
    @Test
    public void testPostProcessNegativeBalance() {
        // Balance is negative: exception expected
        Mockito.when(m_abstractBalance.getAmountWithoutTax()).thenReturn(-10f);
        // Here getAmountWithoutTax is stubbed at -10 rather than getAmount.
        try {
            m_service.postProcess(m_fareContext, m_tripList);
            // Assert.fail throws an AssertionError, which is not a FareBaseException, so the catch
            // below does not swallow it.
            Assert.fail("Exception expected");
        } catch (FareBaseException exception) {
            // The thrown type must be the functional subtype before the cast on the next line is
            // safe.
            Assert.assertTrue(exception instanceof FareFunctionalException);
            Assert.assertEquals(FareMessages.ERROR_REBOOK_FARING_REFUND_FOUND,
                ( (FareFunctionalException) exception).getErrorId());
        }
    }
}
