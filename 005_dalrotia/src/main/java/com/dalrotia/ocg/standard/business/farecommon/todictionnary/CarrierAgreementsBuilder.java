/*
 * Turns a list of carrier agreements into a DataList holding one map per agreement, with the
 * company code and the qualifier, in list order. The instance lives in a nested holder class,
 * which the JVM initialises on the first getInstance call.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.CarrierAgreement;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * Converts carrier agreements into corresponding data list.
 * Implemented as a singleton
 */
public class CarrierAgreementsBuilder {

    private CarrierAgreementsBuilder() {
    }

    private static class SingletonHolder {

        public static final CarrierAgreementsBuilder instance = new CarrierAgreementsBuilder();
    }

    public static CarrierAgreementsBuilder getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * An empty list yields an empty DataList. A null list throws NullPointerException from the
     * enhanced for loop, so callers must pass a list.
     */
    public DataList build(final List<CarrierAgreement> carrierAgreements) {

        final DataList companyDetailsList = new DataList();

        for (final CarrierAgreement companyDetails : carrierAgreements) {
            companyDetailsList.add(buildCompanyDetailsDataMap(companyDetails));
        }

        return companyDetailsList;
    }

    private static DataMap buildCompanyDetailsDataMap(final CarrierAgreement companyDetails) {

        final DataMap companyDetailsDataMap = new DataMap();

        companyDetailsDataMap.put("COMPANY", companyDetails.getCompanyCode());
        companyDetailsDataMap.put("QUALIFIER", companyDetails.getQualifier());

        return companyDetailsDataMap;
    }
}
