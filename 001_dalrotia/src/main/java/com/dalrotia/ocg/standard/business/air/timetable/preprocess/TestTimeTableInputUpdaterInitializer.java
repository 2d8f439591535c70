/*
 * Reruns the inherited air availability input updater tests with the first request switched to a
 * timetable search. One inherited TPOS test is overridden, because under this search type it
 * expects different results.
 */
package com.dalrotia.ocg.standard.business.air.timetable.preprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SearchTypeEnum;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.updateinput.TestAirAvailInputUpdater;

public class TestTimeTableInputUpdaterInitializer extends TestAirAvailInputUpdater{

    @Override
    protected void setUp() throws Exception {
        
        super.setUp();
        
        // Must follow super.setUp(), which builds the input request that is changed here.
        input.getRequestAt(0).setSearchType(SearchTypeEnum.TIMETABLE);
    }
    
    @Override
    public void testUpdatePricingOptionWithTposData_OK(){
        
        // The biasing point of sale code put on the request, later expected to be cleared.
        String biasingPointOfSaleCode = "CP1";
        String biasingPointOfSaleSupplerCode = "CX";
        
        //set site parameter to enable TPOS
        ((MockSiteContext)siteContext).putParameter("SITE_TPOS_ENABLED", Boolean.TRUE);
        
        //set site parameter for the biasingPointOfSaleSuppler Code
        ((MockSiteContext)siteContext).putParameter("SITE_PUBLISH_MILES_AIRLIN", biasingPointOfSaleSupplerCode);

        //input request contain PointOfSale     
        input.getRequestAt(0).getPricingOption().setBiasingPointOfSale(new CodeDescriptor());
        input.getRequestAt(0).getPricingOption().getBiasingPointOfSale().setCode(biasingPointOfSaleCode);

        // Runs the inherited updater step against the request and site parameters set up above.
        updatePricingOptionWithTposData();
        
        //verify that the tpos code and biasingPoint is set to null
        assertNull(input.getRequestAt(0).getPricingOption().getBiasingPointOfSale()); 
        assertNull(input.getRequestAt(0).getPricingOption().getBiasingPointOfSaleSupplier());

    }
}
