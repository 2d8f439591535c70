package com.dalrotia.ocg.standard.business.travelshopper;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.jcp.util.unittesting.JCPTestCase;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.EntityToXML;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.shopper.ShopperOutput;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;

import java.util.Iterator;

/**
 * Base class for travel shopper tests. Its static block sets the configuration init class and the
 * Axis engine factory as system properties, so they are in place before any test of a subclass
 * runs.
 */
public abstract class AbstractTravelShopperTestCase extends JCPTestCase {

  public AbstractTravelShopperTestCase(String name) {
    super(name);
  }

  public AbstractTravelShopperTestCase() {
    super();
  }

  /**
   * Separate init method (if you do not want to inherit form junit.framework.TestCase
   */
  public void init() {
    // Lets setUp run outside JUnit. A failure is only logged, so the caller carries on and
    // m_config may still be null.
    try {
      setUp();
    } catch (Exception e) {
      s_logger.error("Error when initializing the test class: " + this.getClass().getName(), e);
    }
  }

  /**
   * Separate close method (if you do not want to inherit form junit.framework.TestCase
   */
  public void close() {
    try {
      tearDown();
    } catch (Exception e) {
      s_logger.error("Error when closing the test class: " + this.getClass().getName());
    }
  }

  protected Configuration m_config = null;

  static {
    // Set the configuration class
    System.setProperty("com.dalrotia.jcp.util.configuration.InitializationClass", ConfigInit.class.getName());
    // Set the engine configuration factory that will read the client-config parameters
    System.setProperty("axis.EngineConfigFactory", //$NON-NLS-1$
        TestEngineConfigFactory.class.getName());
  }

  static private Logger s_logger = LoggerFactory.getLogger(AbstractTravelShopperTestCase.class);

  /**
   * The order matters: the site context is built first, then the fake database, then the
   * configuration that reads that context.
   */
  protected void setUp() throws Exception {
    super.setUp();
    MockSiteContext ctx = initSiteContext();
    // The facade is set through a static setter, so each setUp replaces the fake database left by
    // the previous test.
    initDB();
    m_config = initConfiguration(ctx);
  }

  protected void tearDown() throws Exception {
    m_config = null;
    super.tearDown();
  }

  /**
   * Subclasses may override this to add parameters. They should call super to keep these two
   * defaults.
   */
  protected MockSiteContext initSiteContext() {
    MockSiteContext ctx = new MockSiteContext();
    ctx.putParameter("SITE_ALLOW_FARE_DRIVEN", Boolean.TRUE);
    ctx.putParameter("SITE_OFFICE_ID", "MUCWW28AA");
    return ctx;
  }

  protected Configuration initConfiguration(SiteContext siteContext) {
    return new SiteContextConfiguration(siteContext);
  }

  protected FakeDataBase initDB() {
    FakeDataBase db = new FakeDataBase();
    DatabaseFacade.setDatabaseFacade(db);
    return db;
  }

  /** Convenient method to log the output in a human understandable way */
  protected void log(ShopperOutput output) {
    s_logger.info("Output:");
    logErrors(output);
    log(output.getOutput());
  }

  /** Log errors */
  protected void logErrors(ShopperOutput output) {
    log(output.getErrorList());
  }

  /** Logs an Entity in a human readable format */
  protected void log(Entity entity) {
    s_logger.info(EntityToXML.toXML(entity, entity.getClass().getName(), true, false));
  }

  /**
   * Log a list of errors
   *
   * @param errors The list of errors
   */
  protected void log(ErrorList errors) {
    String s = "";
    // Builds one message with a CRLF after each error. An empty list logs nothing.
    for (Iterator it = errors.getErrorIterator(); it.hasNext();) {
      com.dalrotia.ocg.standard.business.middleware.error.Error error =
          (com.dalrotia.ocg.standard.business.middleware.error.Error) it.next();
      s += "Output Error: " + error.getType() + " " + error.getErrorId() + "\r\n";
    }
    if (s.length() > 0) {
      s_logger.error(s);
    }
  }
}
