/*
 * Builds a MasterPricer request from a random set of travellers and requested elements plus fixed
 * global supplier include and exclude lists, renders it as a PoweredLowestFare_Search XML query,
 * and runs that query through a backend command bound to a verb handler. setUp draws the random
 * counts first and only then sizes the per-element supplier arrays from the element count, so
 * those two steps must keep that order. The test method gathers all data through
 * initializeTestDataObjects before it reads the inherited input and product option. Its finally
 * block releases any verb handler it obtained.
 */
package com.dalrotia.ocg.standard.business.masterpricer.request;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.query.MasterPricerQueryBuilder;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.util.unittesting.VerbHandlerUtil;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.XMLToDataMapBackendCommand;

import org.apache.commons.lang.math.RandomUtils;

public class TestMasterPricerAPIOptions
    extends AbstractTestMasterPricerAPIRequest
{
    /**
     * Between 1 and 9, drawn again in every setUp, so each run may use a different traveller
     * count.
     */
    private int numberOfTravellers;
    /**
     * Between 1 and 3; it also sets the number of rows in each per-element supplier array.
     */
    private int numberOfRequestedElements;

    /**
     * Supplier codes passed as global lists; the preferred list is empty, so only inclusion and
     * exclusion codes reach the builder.
     */
    private String[] globallyIncludedSuppliers;
    private String[] globallyPreferredSuppliers;
    private String[] globallyExcludedSuppliers;
    
    /**
     * One row per requested element, and every row is an empty array; for example, 2 elements give
     * {{}, {}}.
     */
    private String[][] perElementIncludedSuppliers;
    private String[][] perElementPreferredSuppliers;
    private String[][] perElementExcludedSuppliers;
    
    
    public TestMasterPricerAPIOptions(String testname)
    {
        super(testname);
    }
    
    @Override
    protected void setUp() throws Exception
    {
        super.setUp();
        
        this.numberOfTravellers = RandomUtils.nextInt(9)+1;
        // nextInt(3) returns 0 to 2, so adding 1 keeps at least one requested element.
        this.numberOfRequestedElements = RandomUtils.nextInt(3)+1;
        
        this.globallyIncludedSuppliers = new String[]{ "AF", "LH", "DL" };
        this.globallyPreferredSuppliers = new String[]{ };
        this.globallyExcludedSuppliers = new String[]{ "DH", "PK", "TT" };
        
        // Must come after the count assignments above, because the row count is read from
        // numberOfRequestedElements.
        initializeElementSpecificStuff();
    }

    protected void initializeElementSpecificStuff() 
    {
        this.perElementIncludedSuppliers = new String[this.numberOfRequestedElements][0];
        this.perElementPreferredSuppliers = new String[this.numberOfRequestedElements][0];
        this.perElementExcludedSuppliers = new String[this.numberOfRequestedElements][0];
    }

    @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();

        // Cleared so that each test works only with the arrays that setUp rebuilds.
        this.globallyIncludedSuppliers = null;
        this.globallyPreferredSuppliers = null;
        this.globallyExcludedSuppliers = null;
        
        this.perElementIncludedSuppliers = null;
        this.perElementPreferredSuppliers = null;
        this.perElementExcludedSuppliers = null;
    }
    
    private void initializeTestDataObjects()
    {
        Traveller[] travellers = MockAvailabilityObjectsBuilder.createTravellers(this.numberOfTravellers);
        RequestedTransportationElement[] requestedElements = MockAvailabilityObjectsBuilder.createRequestedElements(this.numberOfRequestedElements);        
        MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets globalAvailPrefAndReqElemSets =
            MockAvailabilityObjectsBuilder.createAvailabilityOptionsWithSupplierPreferences(requestedElements,
                    this.globallyIncludedSuppliers,
                    this.globallyPreferredSuppliers,
                    this.globallyExcludedSuppliers,
                    this.perElementIncludedSuppliers,
                    this.perElementPreferredSuppliers,
                    this.perElementExcludedSuppliers
            );
        
        // Only the fare selection is random; the other pricing option arguments are fixed
        // literals.
        FareSelection fareSelection = MockAvailabilityObjectsBuilder.createRandomFareSelection();
		PricingOption pricingOption = PricingOptionHelper.createPricingOption(fareSelection,
                null,
                null,
                "USD",
                "MUC",
				"MUC",
				"EUR");
        
        setupMembers(travellers,
                        requestedElements,
                        globalAvailPrefAndReqElemSets.m_globalAvailPreference,
                        globalAvailPrefAndReqElemSets.m_requestedElementSets,
                        100,
                    pricingOption);
    }
    
    public void testMasterPricerApiQueryOptions() throws FareInvalidConfigException, TechnicalException
    {        
        // Must run before the request is created, because createMasterPricerAPIRequest receives
        // the inherited fields that setupMembers is given here.
        initializeTestDataObjects();
        
        VerbHandler verbHandler = null;
        try
        {
            MasterPricerRequest apiRequest = createMasterPricerAPIRequest(this.m_coreAvailityInput,this.m_productOption);
            String xmlQuery = MasterPricerQueryBuilder.getInstanceOf().buildsXMLQuery(apiRequest, "PoweredLowestFare_Search");
            
            // Stored in the variable declared outside the try block, so the finally block can
            // release it even when the command throws.
            verbHandler = VerbHandlerUtil.getVerbHandler(2, "RioGrandeVerbHandler");
            XMLToDataMapBackendCommand cmd = new XMLToDataMapBackendCommand(verbHandler, xmlQuery);
            cmd.execute();
            
            System.out.println("Ouah, going through the verbhandler stuff is a real pain in the ass!");
        }
        catch (ApiException apie)
        {
            // When the command raises an ApiException, the test prints its message and is marked
            // failed.
            System.err.println("Api exception raised; message: '" + apie.getMessage() + "'");
            System.err.println("Stacktrace:\r\n" + apie.getStackTrace());
            fail("MasterPricer api call failed");
            
            throw new TechnicalException(new Message(2, 0, apie.getMessage()), apie);
        }
        finally
        {
            // The handler stays null when an exception occurs before it is obtained. Errors from
            // release are swallowed, so they cannot replace the test's own outcome.
            if (verbHandler != null)
            {
                try
                {
                    verbHandler.release();
                }
                catch(Exception e) {};
            }
        }
    }
}
