/*
 * Unit tests for BillingLoggingUtil. They cover how it reads user data from the thread's security
 * context, reads office and ATID values from the TransactionContext, maps flow type names, and
 * collects provider names from availability results. The user and transaction tests write into the
 * shared static holders SecurityUtil and TransactionContext before calling the util, and some
 * remove what they set so that later tests start clean. The provider tests build an availability
 * output tree by hand, with two pricing solutions each tagged with one source system, and check
 * the set of provider names the util returns. A site context, created fresh before each test, is
 * passed to the standard aggregation call.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.billing;

import com.dalrotia.jcp.standard.usermanagement.pojo.interfaces.Organisation;
import com.dalrotia.jcp.standard.usermanagement.pojo.interfaces.UMUser;
import com.dalrotia.jcp.standard.usermanagement.pojo.interfaces.UserPermissions;
import com.dalrotia.jcp.standard.usermanagement.pojo.interfaces.UserSSOApplications;
import com.dalrotia.jcp.util.security.context.SecurityContext;
import com.dalrotia.jcp.util.security.context.SecurityContextImpl;
import com.dalrotia.jcp.util.security.context.SecurityUtil;
import com.dalrotia.jcp.util.security.user.OrganisationUser;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FlavorTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.CombiningPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.transactioncontext.TransactionContext;
import com.dalrotia.ocg.util.transactioncontext.TransactionContextKey;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests the BillingLoggingUtil class.
 */
public class TestBillingLoggingUtil
{
  /**
   * init recreates this before every test, so a parameter one test puts in does not carry over to
   * the next.
   */
  MockSiteContext m_siteContext;

  @Before
  public void init(){
    m_siteContext = new MockSiteContext();
    // The value MP is also one of the names the provider tests expect to find in their result
    // sets.
    m_siteContext.putParameter("FARE_DRIVEN_CHOICE", "MP");
  }

  /**
   * Test getLssUserInfo() method in SECO mode, with a user set in the security context.
   */
  @Test 
  public void testGetLssUserInfo_SECO() {

    // Reuses the context already bound to the thread if there is one, otherwise creates and binds
    // a new one, so getLssUserInfo is expected to find the user set below.
    SecurityContext securityContext = SecurityUtil.getSecurityContext();
    if (securityContext == null){
      securityContext = new SecurityContextImpl();
      SecurityUtil.setSecurityContext(securityContext);
    }
    OrganisationUser organisationUser = createUser();
    securityContext.setUser(organisationUser);

    BillingLoggingUtil logUtil = new BillingLoggingUtil();
    HashMap<String, String> lssInfo = logUtil.getLssUserInfo();
    Assert.assertNotNull(lssInfo);
    Assert.assertTrue(lssInfo.size() > 0);
    // TESTER comes from the getUserID override in createUser, and 1A from the second Organisation
    // constructor argument given there.
    Assert.assertEquals("TESTER",lssInfo.get("LSS_USER_ID"));
    Assert.assertEquals("1A",lssInfo.get("LSS_ORGANIZATION"));
    // Unbinding the context keeps the TESTER user from leaking into testGetLssUserInfo_SELC, which
    // expects no user.
    SecurityUtil.removeSecurityContext();
  }

  /**
   * Test getLssUserInfo() method in SELC mode, without a user in the security context.
   */
  @Test
  public void testGetLssUserInfo_SELC() {

    // Same get-or-create step, but no user is set; if an earlier test had left a user bound, the
    // empty-string assertions below would fail.
    SecurityContext securityContext = SecurityUtil.getSecurityContext();
    if (securityContext == null){
      securityContext = new SecurityContextImpl();
      SecurityUtil.setSecurityContext(securityContext);
    }

    BillingLoggingUtil logUtil = new BillingLoggingUtil();
    HashMap<String, String> lssInfo = logUtil.getLssUserInfo();
    Assert.assertNotNull(lssInfo);
    Assert.assertTrue(lssInfo.size() > 0);
    // With no user, both keys are expected to be present and mapped to empty strings rather than
    // left out.
    Assert.assertEquals("",lssInfo.get("LSS_USER_ID"));
    Assert.assertEquals("",lssInfo.get("LSS_ORGANIZATION"));
  }

  /**
   * Test adjustFlowType() method 
   */
  @Test
  public void testAdjustFlowType() {
    BillingLoggingUtil logUtil = new BillingLoggingUtil();
    String ajustedFlow = logUtil.adjustFlowType("STANDARD");
    Assert.assertEquals("STANDARD", ajustedFlow);
    // STANDARD and CLASSIC_FARE_DRIVEN both map to STANDARD, while SINGLE_VIEW is expected to map
    // to OWC.
    ajustedFlow = logUtil.adjustFlowType("CLASSIC_FARE_DRIVEN");
    Assert.assertEquals("STANDARD", ajustedFlow);
    ajustedFlow = logUtil.adjustFlowType("SINGLE_VIEW");
    Assert.assertEquals("OWC", ajustedFlow);
  }

  /**
   * Test getOfficeID() method 
   */
  @Test
  public void testGetOfficeID() {
    
    // The util is expected to read the office id from the TransactionContext, so the property is
    // set before the call.
    TransactionContext.setProperty(TransactionContextKey.OFFICE_ID,"NCE1A0950");
    BillingLoggingUtil logUtil = new BillingLoggingUtil();
    String oid = logUtil.getOfficeID();
    Assert.assertNotNull(oid);
    Assert.assertEquals("NCE1A0950", oid);
  }
  
  /**
   * Test getFixedAtid() method 
   */
  @Test
  public void testGetFixedAtid_SELC() {
    TransactionContext.setProperty(TransactionContextKey.FIXED_ATID,"12245");
    BillingLoggingUtil logUtil = new BillingLoggingUtil();
    String oid = logUtil.getFixedAtid();
    Assert.assertNotNull(oid);
    Assert.assertEquals("12245", oid);
    // Removing the property matters because testGetFixedAtid_SECO expects an empty string when no
    // FIXED_ATID is set.
    TransactionContext.removeProperty(TransactionContextKey.FIXED_ATID);
  }
  
  /**
   * Test getFixedAtid() method in SECO mode ( without transactional credential)
   */
  @Test
  public void testGetFixedAtid_SECO() {
    // Relies on FIXED_ATID being absent from the TransactionContext; the util is then expected to
    // return an empty string, not null.
    BillingLoggingUtil logUtil = new BillingLoggingUtil();
    String oid = logUtil.getFixedAtid();
    Assert.assertNotNull(oid);
    Assert.assertEquals("", oid);
  }
  
  /**
   * Test determineProvidersFromStandardAggregation() method 
   * @throws RemoteException 
   * @throws KeyNotFoundException 
   */
  @Test
  public void testDetermineProvidersFromStandardAggregation() throws RemoteException, KeyNotFoundException {
    AvailabilityOutput result = new AvailabilityOutput();
    AvailabilityInput availInput = new AvailabilityInput();
    result.setSearchData(availInput);
    
    // The search data has a core input as its common part and one product preference with the
    // FARE_DRIVEN flavor.
    CoreAvailabilityInput core = new CoreAvailabilityInput();
    availInput.setCommon(core);
    
    ProductPreference prodPref = new ProductPreference();
    availInput.addRequest(prodPref);
    prodPref.setSearchFlavor(FlavorTypeEnum.FARE_DRIVEN);
    
    // Written out in full because this service-level AvailabilityOutput has the same simple name
    // as the imported travelshopper response type; it wraps the raw result, with null as its
    // second argument.
    com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput output = new com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput(result, null);
    // Each branch is nested as ProductAvailability, Panel, DayProposal,
    // FareDrivenAvailabilityProposal, PricingSolution, and the pricing's ProviderContext source
    // lists one system name.
    ProductAvailability proposalGrouping = new ProductAvailability();
    proposalGrouping.setProductType(ProductTypeEnum.WEBFARES);
    result.addProposalGrouping(proposalGrouping);
    Panel panel = new Panel();
    proposalGrouping.addProposalGrouping(panel);
    DayProposal dayProposal = new DayProposal();
    panel.addTab(dayProposal);
    FareDrivenAvailabilityProposal fdap = new FareDrivenAvailabilityProposal();
    dayProposal.addProposal(fdap);
    PricingSolution ps = new PricingSolution();
    fdap.addPricing(ps);
    ProviderContext context = new ProviderContext();
    ps.setProviderContext(context);
    SourceSystemPath source = new SourceSystemPath();
    context.setSource(source);
    // The first grouping is WEBFARES with the source TRIPPLANNERXML, which is expected to appear
    // unchanged in the provider set.
    source.addSystem("TRIPPLANNERXML");
    
    ProductAvailability proposalGrouping2 = new ProductAvailability();
    proposalGrouping2.setProductType(ProductTypeEnum.STANDARD_AIR);
    result.addProposalGrouping(proposalGrouping2);
    Panel panel2 = new Panel();
    proposalGrouping2.addProposalGrouping(panel2);
    DayProposal dayProposal2 = new DayProposal();
    panel2.addTab(dayProposal2);
    FareDrivenAvailabilityProposal fdap2 = new FareDrivenAvailabilityProposal();
    dayProposal2.addProposal(fdap2);
    PricingSolution ps2 = new PricingSolution();
    fdap2.addPricing(ps2);
    ProviderContext context2 = new ProviderContext();
    ps2.setProviderContext(context2);
    SourceSystemPath source2 = new SourceSystemPath();
    context2.setSource(source2);
    // The second grouping is STANDARD_AIR with the source MASTERPRICER, yet the assertions below
    // look for MP, not MASTERPRICER, in the result.
    source2.addSystem("MASTERPRICER");

    BillingLoggingUtil billing = new BillingLoggingUtil();
    // Unlike the OWC variant, this call also receives the site context.
    Set<String> providers = billing.determineProvidersFromStandardAggregation(output, m_siteContext);
    Assert.assertNotNull(providers);
    Assert.assertTrue(providers.size() > 0);
    Assert.assertTrue(providers.contains("MP"));
    Assert.assertTrue(providers.contains("TRIPPLANNERXML"));
  }
  
  /**
   * Test determineProvidersFromOWCAggregation() method 
   * @throws RemoteException 
   * @throws KeyNotFoundException 
   */            
  @Test
  public void testDetermineProvidersFromOWCAggregation() throws RemoteException, KeyNotFoundException {
    
    AvailabilityOutput result = new AvailabilityOutput();
    AvailabilityInput availInput = new AvailabilityInput();
    result.setSearchData(availInput);
    
    CoreAvailabilityInput core = new CoreAvailabilityInput();
    availInput.setCommon(core);
    
    ProductPreference prodPref = new ProductPreference();
    availInput.addRequest(prodPref);
    prodPref.setSearchFlavor(FlavorTypeEnum.FARE_DRIVEN);
    
    com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput output = new com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput(result, null);
    
    // Here the panels are added directly to the result with no ProductAvailability layer, and each
    // pricing is a CombiningPricingSolution that wraps the PricingSolution holding the provider
    // context, so the sources can only be reached through the combining solution.
    Panel panel = new Panel();
    result.addProposalGrouping(panel);
    DayProposal dayProposal = new DayProposal();
    panel.addTab(dayProposal);
    FareDrivenAvailabilityProposal fdap = new FareDrivenAvailabilityProposal();
    dayProposal.addProposal(fdap);
    CombiningPricingSolution cps = new CombiningPricingSolution();
    PricingSolution ps = new PricingSolution();
    cps.addPricingSolution(ps);
    fdap.addPricing(cps);
    ProviderContext context = new ProviderContext();
    ps.setProviderContext(context);
    SourceSystemPath source = new SourceSystemPath();
    context.setSource(source);
    source.addSystem("TRIPPLANNERXML");
    
    Panel panel2 = new Panel();
    result.addProposalGrouping(panel2);
    DayProposal dayProposal2 = new DayProposal();
    panel2.addTab(dayProposal2);
    FareDrivenAvailabilityProposal fdap2 = new FareDrivenAvailabilityProposal();
    dayProposal2.addProposal(fdap2);
    CombiningPricingSolution cps2 = new CombiningPricingSolution();
    PricingSolution ps2 = new PricingSolution();
    cps2.addPricingSolution(ps2);
    fdap2.addPricing(cps2);
    ProviderContext context2 = new ProviderContext();
    ps2.setProviderContext(context2);
    SourceSystemPath source2 = new SourceSystemPath();
    context2.setSource(source2);
    source2.addSystem("MASTERPRICER");
    
    BillingLoggingUtil billing = new BillingLoggingUtil();
    // No site context is passed here, yet MP is still expected alongside TRIPPLANNERXML.
    Set<String> providers = billing.determineProvidersFromOWCAggregation(output);
    Assert.assertNotNull(providers);
    Assert.assertTrue(providers.size() > 0);
    Assert.assertTrue(providers.contains("MP"));
    Assert.assertTrue(providers.contains("TRIPPLANNERXML"));
  }
  
  /**
   * An anonymous UMUser with only the organisation set through its constructor; getUserID returns
   * TESTER, and the other overrides return null or do nothing.
   */
  private OrganisationUser createUser() {
    return new UMUser(null, 
        new Organisation("Sample Organisation","1A"),null,null,null,null) {
      
      @Override
      public UserSSOApplications getSSOApplications() {
        return null;
      }
      
      @Override
      public UserPermissions getPermissions() {
        return null;
      }
      
      @Override
      public String getUserID() {
        return "TESTER";
      }
      
      @Override
      public Map<String, String> getAttributes() {
        return null;
      }
      
      @Override
      public List<String> getOfficeList() {
        return null;
      }

      @Override
      public void setOfficeList(List<String> officeList) {
        
      }
    };
    
  }

}
