/*
 * Builds in memory the nested list and map structure that OtherPricingInfo is constructed from and
 * checks which attribute description each getter returns. The structure is a one-element list
 * whose map holds an attributeDetails list of attributeType/attributeDescription pairs, here one
 * END entry and one FCA entry. Both tests use the same FCA entry and differ only in the END
 * description, so the getter each one checks is tied to that text.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Each public method named test... is run as a test case with no annotation, in the same way as
 * the other ExtendedTestCase classes in this package.
 */
public class TestOtherPricingInfo  extends ExtendedTestCase {

    /**
     * Test get endorsement string from other pricing info structure.
     */
    public void testOtherPricingInfo_PTR4412529() {
        
        //Prepare input variable
        DataList dlOtherPricingInfo = new DataList();
        // The constructor input is a list holding a single map. The two attribute entries are
        // nested one level deeper, under that map's attributeDetails key.
        DataMap dmOtherPricingInfo = new DataMap();
        dlOtherPricingInfo.add(dmOtherPricingInfo);
        DataList dlAttributeDetails = new DataList();
        dmOtherPricingInfo.put("attributeDetails", dlAttributeDetails);
        // -> Add a first exmaple
        DataMap dmEMD = new DataMap();
        // Each attribute entry is a map with exactly two keys: attributeType, the code, and
        // attributeDescription, the text the getters are expected to return.
        dlAttributeDetails.add(dmEMD);
        dmEMD.put("attributeType", "END");
        dmEMD.put("attributeDescription", "NON_ENDORSABLE");
        // -> Add a second exmaple
        DataMap dmFCA = new DataMap();
        dlAttributeDetails.add(dmFCA);
        dmFCA.put("attributeType", "FCA");          
        dmFCA.put("attributeDescription", "YVR CX X/HKG CX KUL Q4.24 572.94CX X/HKG CX YVR Q4.24 572.94NUC1154.36END ROE1.007950");  


        // Call processing.
        OtherPricingInfo opi = new OtherPricingInfo(dlOtherPricingInfo);

        // Compare result
        assertEquals("YVR CX X/HKG CX KUL Q4.24 572.94CX X/HKG CX YVR Q4.24 572.94NUC1154.36END ROE1.007950", opi.getFareRawCalculation());
        // The END description is expected back unchanged from getEndorseMesasge, and the FCA
        // description unchanged from getFareRawCalculation.
        assertEquals("NON_ENDORSABLE", opi.getEndorseMesasge());
    }

    /**
     * Repeats the structure of the test above with a different END description, to check the
     * waiver endorsement getter instead of the plain endorsement one.
     */
    public void testOtherPricingInfoWaiver() {

        // Prepare input variable
        DataList dlOtherPricingInfo = new DataList();
        DataMap dmOtherPricingInfo = new DataMap();
        dlOtherPricingInfo.add(dmOtherPricingInfo);
        DataList dlAttributeDetails = new DataList();
        dmOtherPricingInfo.put("attributeDetails", dlAttributeDetails);
        // -> Add a first exmaple
        DataMap dmEMD = new DataMap();
        dlAttributeDetails.add(dmEMD);
        dmEMD.put("attributeType", "END");
        dmEMD.put("attributeDescription", "WAIVEAYSEP1");
        // -> Add a second exmaple
        DataMap dmFCA = new DataMap();
        dlAttributeDetails.add(dmFCA);
        dmFCA.put("attributeType", "FCA");          
        dmFCA.put("attributeDescription", "YVR CX X/HKG CX KUL Q4.24 572.94CX X/HKG CX YVR Q4.24 572.94NUC1154.36END ROE1.007950");  


        // Call processing.
        OtherPricingInfo opi = new OtherPricingInfo(dlOtherPricingInfo);

        // Compare result
        assertEquals("YVR CX X/HKG CX KUL Q4.24 572.94CX X/HKG CX YVR Q4.24 572.94NUC1154.36END ROE1.007950", opi.getFareRawCalculation());
        // Only the END description differs from the previous test, and it is expected back
        // unchanged from getWaiverRawEndorsementLine.
        assertEquals("WAIVEAYSEP1", opi.getWaiverRawEndorsementLine());
    }
}
