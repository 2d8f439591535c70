/*
 * Unit tests for FareBasisMilesSetCommand.obtainMilesFromFareBasis. Each test spies a command
 * built with a null SiteContext and stubs the index, length and coefficient getters, so the
 * extraction reads fixed settings. Two tests expect a FareFunctionalException, and one expects a
 * parsed value from the fare basis "A10A".
 */
package com.dalrotia.ocg.standard.business.farecommon.miles;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

public class FareBasisMilesSetCommandTest
{
    @Test
    public void testThrowsException_SubstringNotNumber()
    {
        FareBasisMilesSetCommand testImpl = new FareBasisMilesSetCommand((SiteContext) null);
        FareBasisMilesSetCommand mockImpl = Mockito.spy(testImpl);
        // doReturn stubs the spy without calling the real getter, so the null SiteContext is never
        // consulted for these values; index 0 with length 2 selects "A1", which is not a number.
        Mockito.doReturn(0).when(mockImpl).getMilesIndexInFareBasis();
        Mockito.doReturn(2).when(mockImpl).getMilesLengthInFareBasis();

        Mockito.doReturn(1).when(mockImpl).getCoefficient();

        try
        {
            mockImpl.obtainMilesFromFareBasis("A10A");
        }
        catch (FareFunctionalException e)
        {
            // Returning inside the catch is the pass path; reaching Assert.fail below means no
            // exception was raised.
            return;
        }
        Assert.fail();
    }

    @Test
    public void testThrowsException_IndexexOutOfBounds()
    {
        FareBasisMilesSetCommand testImpl = new FareBasisMilesSetCommand((SiteContext) null);
        FareBasisMilesSetCommand mockImpl = Mockito.spy(testImpl);

        // Configuring beginning index as 0 and length as 10 for farebasis string
        // "A10A" will make it look from index 0 to index 9
        // which should raise error
        Mockito.doReturn(0).when(mockImpl).getMilesIndexInFareBasis();
        Mockito.doReturn(10).when(mockImpl).getMilesLengthInFareBasis();
        Mockito.doReturn(1).when(mockImpl).getCoefficient();

        try
        {
            mockImpl.obtainMilesFromFareBasis("A10A");
        }
        catch (FareFunctionalException e)
        {
            return;
        }
        Assert.fail();
    }

    @Test
    public void testSucess()
    {
        FareBasisMilesSetCommand testImpl = new FareBasisMilesSetCommand((SiteContext) null);
        FareBasisMilesSetCommand mockImpl = Mockito.spy(testImpl);
        // Index 1 and length 2 select "10" from "A10A", and with the coefficient stubbed to 1 the
        // test expects 10L.
        Mockito.doReturn(1).when(mockImpl).getMilesIndexInFareBasis();
        Mockito.doReturn(2).when(mockImpl).getMilesLengthInFareBasis();
        Mockito.doReturn(1).when(mockImpl).getCoefficient();
        try
        {
            Assert.assertEquals(10L, mockImpl.obtainMilesFromFareBasis("A10A"));
        }
        catch (FareFunctionalException e)
        {
            Assert.fail();
        }
    }
}
