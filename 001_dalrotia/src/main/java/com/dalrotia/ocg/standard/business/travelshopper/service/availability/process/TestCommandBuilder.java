/*
 * JUnit 4 test, run under PowerMock, that checks how CommandBuilder.build splits the product
 * preferences of one availability input into connector commands. Static entry points
 * (EmulationDetector, ConnectorManager, AvailabilityServiceUtil) and the Cache are mocked, so
 * build runs without real emulation, connectors or cache. The test then walks each returned
 * command and checks four things: it shares the original core input, it targets the fare-driven
 * service, it carries the expected number of preferences, and no preference id is recorded twice
 * across the commands it checks.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process;

import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.ProductPreferenceHelper;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ProcessorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.cache.Cache;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.emulate.EmulationDetector;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.util.AvailabilityServiceUtil;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Matchers;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * Every class listed here has static methods stubbed with PowerMockito.mockStatic or is mocked
 * through PowerMockito, which needs the class prepared by the PowerMock classloader.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest({AvailabilityServiceUtil.class, EmulationDetector.class, Cache.class, ConnectorManager.class})
public class TestCommandBuilder {
  
  // These connector ids appear in three places: the target system paths, the stubs of
  // getAvailabilityService, and the comparison with getProviderConnectorID, so all three must use
  // the same strings.
  private final static String MASTERPRICER = "MASTERPRICER"; 
  private final static String STARPRICER = "STARPRICER";
  private final static String TRIPPLANNERXML = "TRIPPLANNERXML";
  private final static String LACA = "LACA";
  private final static String LC2A = "LC2A";
  
  // The four lifecycle hooks are empty; all setup happens inside the test method, and no state is
  // shared between tests.
  @BeforeClass
  public static void setUpBeforeClass() {
  }

  @Before
  public void setUp() {
  }

  @After
  public void tearDown() {
  }

  @AfterClass
  public static void tearDownAfterClass() {
  }

  /**
   * Test method for {@link CommandBuilder#build(ProcessContext, AvailabilityInput, Cache, CoreProcessor, byte)}.
   */
  @Test
  public void testBuild() {
    // Being a Mockito mock, the configuration returns default values (null, false, zero) for every
    // method called on it.
    SiteContextConfiguration siteContextConfiguration = Mockito.mock(SiteContextConfiguration.class);
    ProcessContext processContext = new ProcessContext(siteContextConfiguration);
    AvailabilityInput availabilityInput = new AvailabilityInput();
    CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
    availabilityInput.setCommon(coreAvailabilityInput);
    // The core input gets id 0, the same as the first product preference.
    coreAvailabilityInput.setId(0);
    // There are four preferences. Ids 0 and 3 both target MASTERPRICER only, id 1 targets
    // STARPRICER, and id 2 has three paths, one each for LACA, TRIPPLANNERXML and LC2A. That gives
    // five distinct systems, with MasterPricer receiving two preferences.
    availabilityInput.addRequest(this.buildProductPreference(0, new String[] {
        MASTERPRICER }));
    availabilityInput.addRequest(this.buildProductPreference(1, new String[] {
        STARPRICER }));
    availabilityInput.addRequest(this.buildProductPreference(2, new String[] {
        LACA, TRIPPLANNERXML, LC2A }));
    availabilityInput.addRequest(this.buildProductPreference(3, new String[] {
        MASTERPRICER }));
    Cache cache = PowerMockito.mock(Cache.class);
    // Any byte ticket is reported invalid, so the test covers the case where the cache holds no
    // valid ticket.
    PowerMockito.when(cache.isValidTicket(Matchers.anyByte())).thenReturn(
        false);
    // The null processor is passed straight to build; the emulation stub uses anyObject for this
    // argument.
    CoreProcessor coreProcessor = null;
    PowerMockito.mockStatic(EmulationDetector.class);
    // Emulation lookup returns an empty list for any arguments, so no emulated commands add to the
    // expected count of five.
    PowerMockito.when(
        EmulationDetector.getEmulations(Matchers.anyString(),
            (com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput)Matchers.anyObject(),
            (Configuration)Matchers.anyObject(), (CoreProcessor)Matchers.anyObject(),
            (Collection)Matchers.anyObject())).thenReturn(
        new LinkedList());
    ConnectorManager connectorManager = Mockito.mock(ConnectorManager.class);
    PowerMockito.mockStatic(ConnectorManager.class);
    // getInstance returns a bare mock manager whose methods all give default values.
    PowerMockito.when(ConnectorManager.getInstance()).thenReturn(
        connectorManager);
    PowerMockito.mockStatic(AvailabilityServiceUtil.class);
    // Each of the five connector ids is mapped to AVAILABILITY_FAREDRIVEN; the service assertion
    // inside the loop depends on every id being stubbed here.
    PowerMockito.when(
        AvailabilityServiceUtil
            .getAvailabilityService(Matchers.eq(MASTERPRICER))).thenReturn(
        Connector.Service.AVAILABILITY_FAREDRIVEN);
    PowerMockito.when(
        AvailabilityServiceUtil
            .getAvailabilityService(Matchers.eq(STARPRICER))).thenReturn(
        Connector.Service.AVAILABILITY_FAREDRIVEN);
    PowerMockito.when(
        AvailabilityServiceUtil
            .getAvailabilityService(Matchers.eq(TRIPPLANNERXML))).thenReturn(
        Connector.Service.AVAILABILITY_FAREDRIVEN);
    PowerMockito.when(
        AvailabilityServiceUtil
            .getAvailabilityService(Matchers.eq(LACA))).thenReturn(
        Connector.Service.AVAILABILITY_FAREDRIVEN);
    PowerMockito.when(
        AvailabilityServiceUtil
            .getAvailabilityService(Matchers.eq(LC2A))).thenReturn(
        Connector.Service.AVAILABILITY_FAREDRIVEN);
    // The last argument is the byte -1.
    CommandBuilder.Response response = CommandBuilder.build(processContext, availabilityInput, cache, coreProcessor, (byte)-1);
    // Five commands: one for MasterPricer holding preferences 0 and 3, and one each for
    // StarPricer, LACA, TRIPPLANNERXML and LC2A.
    Assert.assertEquals("there must be five commands built: one for each connector (MasterPricer, StarPricer, LACA, TRIPPLANNERXML, LC2A)", 5, response.commands.size());
    // The flags are indexed in the order MasterPricer, StarPricer, LACA, TRIPPLANNERXML, LC2A,
    // matching the branches below.
    boolean[] systemsFound = new boolean[]{false, false, false, false, false};
    // One id set is shared by all commands, so uniqueness is checked across commands, not only
    // within one.
    Set<Integer> productPreferenceIds = new HashSet<Integer>();
    for (ProcessorCommand processorCommand : response.commands) {
      // If any command is not a ConnectorCommand, this cast throws and the test errors rather than
      // failing an assertion.
      ConnectorCommand connectorCommand = (ConnectorCommand)processorCommand;
      com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput connectorAvailabilityInput = 
        (com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput)connectorCommand.getCommand().getRequest();
      // assertSame checks identity: each connector input must reuse the original core object, not
      // a copy.
      Assert.assertSame("all connector command must have the same core availability input: the one of the original AvailabilityInput",
          coreAvailabilityInput, connectorAvailabilityInput.getCommon());
      Assert.assertEquals("the service targeted by the connector command must be AVAILABILITY_FAREDRIVEN",
          Connector.Service.AVAILABILITY_FAREDRIVEN, connectorCommand.getService());
      if (MASTERPRICER.equals(connectorCommand.getProviderConnectorID())) {
        systemsFound[0] = true;
        // Preferences 0 and 3 both target only MasterPricer, so they are grouped into this single
        // command, and both of their ids are recorded.
        Assert.assertEquals("there must be two product preferences for the connector command to MasterPricer", 2, connectorAvailabilityInput.getRequestsSize());
        this.checkProductPreferenceId(productPreferenceIds, connectorAvailabilityInput.getRequestAt(0).getId());
        this.checkProductPreferenceId(productPreferenceIds, connectorAvailabilityInput.getRequestAt(1).getId());
      }
      else if (STARPRICER.equals(connectorCommand.getProviderConnectorID())) {
        systemsFound[1] = true;
        Assert.assertEquals("there must be only one product preference for the connector command to StarPricer", 1, connectorAvailabilityInput.getRequestsSize());
        this.checkProductPreferenceId(productPreferenceIds, connectorAvailabilityInput.getRequestAt(0).getId());
      }
      else if (LACA.equals(connectorCommand.getProviderConnectorID())) {
        systemsFound[2] = true;
        Assert.assertEquals("there must be only one product preference for the connector command to LACA", 1, connectorAvailabilityInput.getRequestsSize());
        this.checkProductPreferenceId(productPreferenceIds, connectorAvailabilityInput.getRequestAt(0).getId());
      }
      else if (TRIPPLANNERXML.equals(connectorCommand.getProviderConnectorID())) {
        // The ids of TRIPPLANNERXML and LC2A are not recorded. Preference 2 lists all three of
        // these systems, so if each of these commands carries it, recording it again would trip
        // the uniqueness check already applied in the LACA branch.
        systemsFound[3] = true;
        Assert.assertEquals("there must be only one product preference for the connector command to TRIPPLANNERXML", 1, connectorAvailabilityInput.getRequestsSize());
      }
      else if (LC2A.equals(connectorCommand.getProviderConnectorID())) {
        systemsFound[4] = true;
        Assert.assertEquals("there must be only one product preference for the connector command to LC2A", 1, connectorAvailabilityInput.getRequestsSize());
      }
      else {
        // Any connector id outside the five stubbed ones fails the test immediately.
        Assert.fail("an unexpected connector was found in a connector command");
      }
    }
    // Together with the count check above, this means exactly one command per expected connector.
    Assert.assertTrue("all expected connectors must have been found in the connector commands", systemsFound[0] && systemsFound[1] && systemsFound[2] && systemsFound[3] && systemsFound[4]);
  }

  /**
   * Build a new ProductPreference.
   *
   * @param id         id of the new ProductPreference
   * @param systems    Connectors to add to the targetSystemPaths list
   */
  private ProductPreference buildProductPreference(Integer id, String[] systems){
    // Each system gets its own one-system path, so a preference given three systems ends up with
    // three alternative paths rather than one path holding three systems.
    TargetSystemPath[] targetSystemPaths = new TargetSystemPath[systems.length];
    for (int systemIndex = 0; systemIndex < systems.length; systemIndex++) {
      TargetSystemPath targetSystemPath = new TargetSystemPath();
      targetSystemPath.addSystem(systems[systemIndex]);
      targetSystemPaths[systemIndex] = targetSystemPath;
    }
    // Every test preference uses STANDARD_AIR with false and null for the remaining settings; only
    // the id and the paths vary.
    return ProductPreferenceHelper
        .createProductPreference(id, ProductTypeEnum.STANDARD_AIR, targetSystemPaths, false,
            null, null, null, null, null);
  }
  
  /**
   * Check the product preferences ids are uniqs.
   *
   * @param idSet               Set of ids
   * @param productPreferenceId id to insert in the Set of ids   
   */
  private void checkProductPreferenceId(Set<Integer> idSet, Integer productPreferenceId){
    // The check runs before the add, so a repeated id fails. For example, ids 0 and 3 from
    // MasterPricer, then 1, then 2 all pass, but a second 2 would fail.
    Assert.assertFalse("the ids of the product preferences must be uniq",idSet.contains(productPreferenceId));
    idSet.add(productPreferenceId);
  }
}
