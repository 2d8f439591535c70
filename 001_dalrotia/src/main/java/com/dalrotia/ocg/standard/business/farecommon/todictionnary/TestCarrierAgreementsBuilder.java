package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.CarrierAgreement;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

import org.junit.Before;
import org.junit.Test;

/**
 * Class to test the builder class for company details objects and data lists.
 *
 *
 */
public class TestCarrierAgreementsBuilder {

    /**
     * Airline code prefix: appended with an index to generate airline code values.
     */
    private static final String AIRLINE_CODE_PREFIX = "AC";

    /**
     * Number of company details objects created.
     */
    private static final int NUMBER_OF_COMPANY_DETAILS = 3;

    /**
     * List of company details objects created by the data creation method.
     */
    private List<CarrierAgreement> carrierAgreements;

    /**
     * Method initializing data used for the different tests.
     */
    @Before
    public void initializeTest() {

        carrierAgreements = new ArrayList<CarrierAgreement>();

        // Populate list of company details objects
        for (int i = 0; i < NUMBER_OF_COMPANY_DETAILS; i++) {
            // This yields airline codes "AC0", "AC1" and "AC2".
            CarrierAgreement companyDetails = new CarrierAgreement(AIRLINE_CODE_PREFIX + i);
            carrierAgreements.add(companyDetails);
        }
    }

    /**
     * Method testing the conversion of the carrier agreements to a data list whose items hold the expected
     * keys.
     */
    @Test
    public void testBuilder() {

    	// The builder is taken from its shared instance and is not constructed here.
    	CarrierAgreementsBuilder carrierAgreementsBuilder = CarrierAgreementsBuilder.getInstance();

        // Convert the carrier agreements to a data list
        DataList carrierAgreementsDataList = carrierAgreementsBuilder.build(carrierAgreements);

        // Check the list size
        Assert.assertTrue(NUMBER_OF_COMPANY_DETAILS == carrierAgreementsDataList.size());

        // Check the items
        for (Object carrierAgreement : carrierAgreementsDataList) {
            // Only key presence is checked. Renaming COMPANY or QUALIFIER breaks this test;
            // changing their values does not.
            Assert.assertTrue(((DataMap) carrierAgreement).containsKey("COMPANY"));
            Assert.assertTrue(((DataMap) carrierAgreement).containsKey("QUALIFIER"));
        }
    }

}
