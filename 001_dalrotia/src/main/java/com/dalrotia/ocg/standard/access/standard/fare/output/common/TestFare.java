/*
 * Loads a stored backend fare reply from an XML file in this class's package into a DataMap, wraps
 * it in Fare, and checks what getMileageAccrualAmount returns for two fixture files: one where
 * null is expected and one where 1000 is expected.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.common;

import com.dalrotia.ocg.standard.util.FileToDataMapUtil;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

import org.junit.Assert;
import org.junit.Test;

/**************************************************************************
* Unit tests for Fare.
* 
***************************************************************************/
public class TestFare
{

    private Fare m_fare;
    /**
     * Must be called at the start of each test, because m_fare is set only here.
     */
    private void init(String fileName) throws IOException, TransformationException
    {
        DataMap dmIn = FileToDataMapUtil.readDataMapFromXmlPackageFile(this, fileName);
        m_fare = new Fare(dmIn);
    }

    
    
    @Test
    public void testGetMileageAccrualAmount_noMa() throws IOException, TransformationException
    {
        init("fareDataMapInFromBackend_ATCnoMA.xml");
        String result =  m_fare.getMileageAccrualAmount();
        // A null result is expected here, not an empty string.
        Assert.assertNull("Should be null", result);
    }

    
    
    @Test
    public void testGetMileageAccrualAmount_withMa() throws IOException, TransformationException
    {
        init("fareDataMapInFromBackend_ATCwithMA.xml");
        String result =  m_fare.getMileageAccrualAmount();
        Assert.assertNotNull("Should be null", result);
        // The amount comes back as the string 1000, not as a number.
        Assert.assertEquals("Expecting the value", "1000", result);
    }

}
