package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Test;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;

/**
 * TestCase for AutomaticReissueInfo.
 *
 */
public class TestAutomaticReissueInfo extends ExtendedTestCase {
    
    /**
     * test getOldTotalAmount() method shall return a non null value.
     * @throws Exception the exception
     */
    public void testGetOldTotalAmount() throws Exception {
        AutomaticReissueInfo cut = new AutomaticReissueInfo();
        // Each test fills in only the group its getter reads from. The second group backs the old
        // total here, and the reusable and refundable amounts further down.
        cut.m_secondDpiGroup = new SecondDpiGroup();
        cut.m_secondDpiGroup.init(TestDataUtils.loadSecondDpiGroup());
        assertEquals("139.32", cut.getOldTotalAmount());
    }

    /**
     * test getOldTotalAmount shall return null when second dpi group is null.
     * @throws Exception the exception
     */
    public void testGetOldTotalAmountNullSecondDpiGroup() throws Exception {
        AutomaticReissueInfo cut = new AutomaticReissueInfo();
        // Only the reissue map is set and the second group stays unset. The getter must then
        // return null rather than throw.
        cut.m_reissueInfo = new DataMap();
        assertNull(cut.getOldTotalAmount());
    }

    /**
     * Check if method returning reusable and refundable values when second dpi group available in data.
     *
     * @throws Exception General exceptions not expected to be thrown
     */
    @Test
    public void testGetReusableRefundable() throws Exception {

        // Arrange
        AutomaticReissueInfo cut = new AutomaticReissueInfo();
        cut.m_secondDpiGroup = new SecondDpiGroup();
        cut.m_secondDpiGroup.init(TestDataUtils.loadSecondDpiGroup());

        // Act / Assert
        assertEquals("111.11", cut.getPassengerReusableAmount());
        assertEquals("222.22", cut.getPassengerRefundableAmount());
    }

    /**
     * Check if method returning penalty and no show fee amount when first dpi group available in data.
     *
     * @throws Exception General exceptions not expected to be thrown
     */
    @Test
    public void testPenaltyAndNoShowFeeAmounts() throws Exception {

        // Arrange
        AutomaticReissueInfo cut = new AutomaticReissueInfo();
        cut.m_firstDpiGroup = new FirstDpiGroup();
        cut.m_firstDpiGroup.init(TestDataUtils.loadFirstDpiGroup());

        // Act / Assert
        assertEquals("36.00", cut.getPenaltyAmount());
        assertEquals("54321.12", cut.getNoShowFeeAmount());
    }



    /**
     * Check if method returning penalty and no show fee amount when first dpi group available in data
     * and null if no data value found.
     *
     * @throws Exception General exceptions not expected to be thrown
     */
    @Test
    public void testPenaltyAndNullNoShowFeeAmounts() throws Exception {

        // Arrange
        AutomaticReissueInfo cut = new AutomaticReissueInfo();
        cut.m_firstDpiGroup = new FirstDpiGroup();
        // This fixture has no no-show entry but still carries the penalty. A missing no-show
        // amount must give null while the penalty is still read.
        cut.m_firstDpiGroup.init(TestDataUtils.loadFirstDpiGroupNoNoShow());

        // Act / Assert
        assertEquals("36.00", cut.getPenaltyAmount());
        assertNull(cut.getNoShowFeeAmount());
    }

    /**
     * Check if method returning penalty and no show fee tax code when reissue attributes available in data.
     *
     * @throws Exception General exceptions not expected to be thrown
     */
    @Test
    public void testPenaltyAndNoShowFeeTaxes() throws Exception {

        // Arrange
        AutomaticReissueInfo cut = new AutomaticReissueInfo();
        cut.m_reissueAttributes = new ReissueAttributes();
        // Tax codes come from the reissue attributes, not from the groups that hold the amounts.
        cut.m_reissueAttributes.init(TestDataUtils.loadReissueAttributes());

        // Act / Assert
        assertEquals("CT", cut.getPenaltyTaxCode());
        assertEquals("NS", cut.getNoShowTaxCode());
    }

    /**
     * Check if method returning penalty and no show fee tax code when reissue attributes available in data
     * and null if no data value found.
     *
     * @throws Exception General exceptions not expected to be thrown
     */
    @Test
    public void testPenaltyAndNullNoShowFeeTaxes() throws Exception {

        // Arrange
        AutomaticReissueInfo cut = new AutomaticReissueInfo();
        cut.m_reissueAttributes = new ReissueAttributes();
        // Without a no-show entry in the attributes, only the no-show code turns null and the
        // penalty code is unaffected.
        cut.m_reissueAttributes.init(TestDataUtils.loadReissueAttributesNoNoShow());

        // Act / Assert
        assertEquals("CT", cut.getPenaltyTaxCode());
        assertNull(cut.getNoShowTaxCode());
    }

    /**
     * Test that get none reusable value is not null.
     * @throws Exception
     */
    public void testGetNonReusableValueNonNull() throws Exception {
        AutomaticReissueInfo cut = new AutomaticReissueInfo();
        FirstDpiGroup fdg = PowerMockito.mock(FirstDpiGroup.class);
        // The mock isolates the delegation. The result must be exactly what the first group
        // reports as its in-issue non-reusable value.
        Mockito.when(fdg.getNonReusableValueInIssue()).thenReturn("100.0");
        cut.m_firstDpiGroup = fdg;
        assertTrue("100.0".equals(cut.getNonReusableValue()));
    }
    
    /**
     * Test that get none reusable value is null.
     * @throws Exception
     */
    public void testGetNonReusableValueNull() throws Exception {
        AutomaticReissueInfo cut = new AutomaticReissueInfo();
        FirstDpiGroup fdg = PowerMockito.mock(FirstDpiGroup.class);
        // A null from the first group must pass through unchanged instead of being replaced by a
        // default.
        Mockito.when(fdg.getNonReusableValueInIssue()).thenReturn(null);
        cut.m_firstDpiGroup = fdg;
        assertNull(cut.getNonReusableValue());
    } 
}
