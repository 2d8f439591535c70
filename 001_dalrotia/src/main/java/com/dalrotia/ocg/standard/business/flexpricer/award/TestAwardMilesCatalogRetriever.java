/*
 * Unit tests for AwardMilesCatalogRetriever. The filter test checks that filter accepts a fare
 * shopper only for one combination of the SITE_FP_SAR_FROM_EXTERN site parameter and whether the
 * search already has a miles cost catalog. The preprocessing tests check that
 * preProcessFareShopper either stores a facade-supplied catalog on the panel's search or turns a
 * facade failure into a fare exception whose type and error id depend on the wrapped cause. The
 * tests swap in a retriever subclass whose createFacade returns MockFlexMilesFacade. That facade
 * returns a fixed catalog or throws a preset exception, and MyRequestOptions controls whether the
 * conversion redemption option is reported.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesExternalSystemTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartitionType;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

public class TestAwardMilesCatalogRetriever {
    /**
     * Sub-error code placed in the functional cause; the functional test expects to read exactly
     * this value, 11, back from the thrown exception's API sub-error.
     */
    private static final int ERROR_CODE = 11;
    /**
     * The two values written to SITE_FP_SAR_FROM_EXTERN in testFilter; the asserts expect filter
     * to accept only with EBMS.
     */
    private static final String NONE = "NONE";
    private static final String EBMS = "EBMS";

    @Test
    public void testFilter() throws FareBaseException {
        // Reports CONVERSION as a present redemption option, which is the only case where
        // MyRequestOptions answers true.
        RequestOptions roptions = new MyRequestOptions(true);
        AwardMilesCatalogRetriever retriever = new AwardMilesCatalogRetriever(
                roptions);

        FareShopper fs = new FareShopper();
        fs.createListPanel();
        Panel panel = new Panel();
        fs.addPanel(panel);
        // The site context is cast to MockSiteContext below so the test can set site parameters
        // directly between calls to filter.
        MockFlexPricerContext context = new MockFlexPricerContext("AAAA", "GB");

        ((MockSiteContext) context.getSiteContext()).putParameter(
                "SITE_FP_SAR_FROM_EXTERN", EBMS);

        Search search = new Search();
        panel.setSearchInfo(search);
        search.setMilesCostCatalog(null);

        // First of four cases: EBMS with no catalog on the search is the only combination the test
        // expects filter to accept.
        Assert.assertTrue(
                "The filter method of retriever incorrectly rejects preprocess (true-null)",
                retriever.filter(fs, context));

        // Once a catalog is present, filter must reject even with EBMS set, so the retriever does
        // not redo work already done.
        search.setMilesCostCatalog(new MilesCostCatalog());

        Assert.assertFalse(
                "The filter method of retriever incorrectly accepts preprocess (true-not null)",
                retriever.filter(fs, context));

        ((MockSiteContext) context.getSiteContext()).putParameter(
                "SITE_FP_SAR_FROM_EXTERN", NONE);

        // With NONE, filter must reject both with a catalog here and without one in the next
        // assertion.
        Assert.assertFalse(
                "The filter method of retriever incorrectly accepts preprocess (false-not null)",
                retriever.filter(fs, context));

        search.setMilesCostCatalog(null);

        Assert.assertFalse(
                "The filter method of retriever incorrectly accepts preprocess (false-null",
                retriever.filter(fs, context));
    }

    @Test
    public void testPreProcessFareShopperNormalCase()
            throws FareBaseException {
        // This exact instance is what the mock facade returns, so assertEquals below can match the
        // catalog stored on the search.
        MilesCostCatalog catalog = new MilesCostCatalog();
        AwardMilesCatalogRetriever retriever = new MyAwardMilesCatalogRetriever(
                new RequestOptions(), catalog);
        FareShopper fs = setupFareShopper();

        MockFlexPricerContext context = new MockFlexPricerContext("AAAA", "GB");
        // No exception is set on this retriever, so its facade returns the catalog and
        // preprocessing should complete normally.
        retriever.preProcessFareShopper(fs, context);

        Assert.assertEquals("the miles cost catalog is not correct", catalog, fs
                .getPanelAt(0).getSearchInfo().getMilesCostCatalog());

        // The catalog starts as a fresh object, so CABIN_CS here must have been set by
        // preprocessing.
        Assert.assertEquals("The fare partition type must central system cabin",
                FarePartitionType.CABIN_CS, fs.getPanelAt(0).getSearchInfo()
                        .getMilesCostCatalog().getFarePartitionType());
    }

    @Test
    public void testPreProcessFareShopperFunctionalExceptionCase()
            throws FareBaseException {
        MilesCostCatalog catalog = new MilesCostCatalog();
        MyAwardMilesCatalogRetriever retriever = new MyAwardMilesCatalogRetriever(
                new RequestOptions(), catalog);
        FareShopper fs = setupFareShopper();

        MockFlexPricerContext context = new MockFlexPricerContext("AAAA", "GB");
        // The technical exception wraps a FunctionalException carrying ERROR_CODE; the test
        // expects this cause to surface as a FareFunctionalException rather than a technical one.
        retriever.setException(new MilesExternalSystemTechnicalException(
                FareMessages.ERROR_MILES_OC_FAILURE, "No Cause in TechnicalException",
                        new FunctionalException(new Message(
                                2, ERROR_CODE,
                                "EBMS error code is not 00"))));

        FareFunctionalException thrownEx = null;
        try {
            retriever.preProcessFareShopper(fs, context);
            // Reached only if preprocessing returns normally, which this test treats as a failure.
            Assert.fail("An exception should be thrown by method preProcessFareShopper");
        } catch (FareFunctionalException exception) {
            thrownEx = exception;
        }

        // Compared with equals against a boxed Integer, so the sub-error code must be exactly 11.
        Assert.assertEquals(new Integer(ERROR_CODE), thrownEx.getApiSubError().getCode());
        Assert.assertEquals(FlexPricerMessages.NO_RECO_FOUND_API, thrownEx
                .getErrorId());
    }

    @Test
    public void testPreProcessFareShopperTechnicalExceptionCase()
            throws FareBaseException {
        MilesCostCatalog catalog = new MilesCostCatalog();
        MyAwardMilesCatalogRetriever retriever = new MyAwardMilesCatalogRetriever(
                new RequestOptions(), catalog);
        FareShopper fs = setupFareShopper();
        MockFlexPricerContext context = new MockFlexPricerContext("AAAA", "GB");

        // Same wrapper type as the functional test, but with a TechnicalException cause, so the
        // expected result is a FareTechnicalException carrying CANNOT_CONTACT_EXTERNAL_SYSTEM.
        retriever
                .setException(new MilesExternalSystemTechnicalException(
                        FareMessages.ERROR_MILES_OC_FAILURE, "Cannot connect",
                        new TechnicalException(new Message(
                                2, 0, ""))));

        FareTechnicalException thrownEx = null;
        try {
            // No Assert.fail follows; if nothing is thrown, thrownEx stays null and the getErrorId
            // call below throws a NullPointerException, which still fails the test.
            retriever.preProcessFareShopper(fs, context);
        } catch (FareTechnicalException exception) {
            thrownEx = exception;
        }

        Assert.assertEquals(FlexPricerMessages.CANNOT_CONTACT_EXTERNAL_SYSTEM,
                thrownEx.getErrorId());
    }

    private FareShopper setupFareShopper() {
        FareShopper fs = new FareShopper();
        fs.createListPanel();
        Panel panel = new Panel();
        fs.addPanel(panel);
        TravellerGroup travellerGroup = new TravellerGroup();
        fs.setTravellerGroup(travellerGroup);

        Search search = new Search();
        search.setPricingType("I");
        search.createDestination();

        Destination destination = new Destination();
        destination.setFrom(new Location());
        destination.setTo(new Location());
        destination.setDepartureDate(new Date());
        search.addDestination(0, destination);

        panel.setSearchInfo(search);
        return fs;
    }

    /**
     * Retriever whose only change is the facade factory. The exception given to setException is
     * copied into each facade created after that call, so it must be set before
     * preProcessFareShopper runs.
     */
    private static class MyAwardMilesCatalogRetriever extends
            AwardMilesCatalogRetriever {
        private final MilesCostCatalog m_catalog;
        private MilesExternalSystemTechnicalException m_exception;

        public MyAwardMilesCatalogRetriever(RequestOptions options,
                MilesCostCatalog catalog) {
            super(options);
            m_catalog = catalog;
        }

        public void setException(MilesExternalSystemTechnicalException exception) {
            this.m_exception = exception;
        }

        /**
         * Ignores every argument and builds a new facade from the catalog and exception held at
         * the moment of the call.
         */
        protected IFlexMilesFacadePerPanel createFacade(FareShopper fareShopper,
                DataMap dmap, String systemID, String[] externalIds) {
            return new MockFlexMilesFacade(m_catalog, m_exception);
        }
    }

    /**
     * Facade stub that ignores the fare partitions. Both calculation methods return the preset
     * catalog, alone or in a one-element array, when no exception is held, and throw the held
     * exception otherwise.
     */
    private static class MockFlexMilesFacade implements IFlexMilesFacadePerPanel {
        private final MilesCostCatalog m_catalog;
        private final MilesExternalSystemTechnicalException m_exception;

        public MockFlexMilesFacade(MilesCostCatalog catalog,
                MilesExternalSystemTechnicalException exception) {
            super();
            m_catalog = catalog;
            m_exception = exception;
        }

        public MilesCostCatalog calculateMinimumMilesCost(String[] farePartitions)
                throws FareSystemException, FareFunctionalException,
                MilesExternalSystemTechnicalException {
            if (m_exception == null) {
                return m_catalog;
            }
            throw m_exception;
        }

        public MilesCostCatalog[] calculateMinimumMilesCostPerPanel(String[] farePartitions)
                throws FareSystemException, FareFunctionalException,
                MilesExternalSystemTechnicalException{
            if (m_exception == null) {
                // One element matches the single panel of the shopper built by setupFareShopper.
                MilesCostCatalog[] milesCostCatalog = new MilesCostCatalog[1];
                milesCostCatalog[0]= m_catalog;
                return milesCostCatalog;
            }
            throw m_exception;
        }

        /**
         * Always reports combination as unsupported; the setter below ignores its argument, so
         * this never changes.
         */
        public boolean isSupportCombination() {
            return false;
        }

        public void setSupportCombination(boolean support) {
        }
    }

    /**
     * Request options whose redemption answer is fixed at construction, letting testFilter drive
     * the conversion branch without real request data.
     */
    private static class MyRequestOptions extends RequestOptions {

        private static final long serialVersionUID = -3518876872394767534L;

        private boolean m_milesConversion;

        public MyRequestOptions(boolean milesConversion) {
            this.m_milesConversion = milesConversion;
        }

        /**
         * Test if a particular redemption option is present.
         *
         * @param option
         *            The redemption option to be tested.
         * @return true if the redemption option is present.
         */
        @Override
        public boolean hasRedemptionOption(RedemptionOption option) {
            // True only when the flag is on and the option asked about is CONVERSION; every other
            // option is reported absent.
            return (this.m_milesConversion && option == RedemptionOption.CONVERSION);
        }
    }
}
