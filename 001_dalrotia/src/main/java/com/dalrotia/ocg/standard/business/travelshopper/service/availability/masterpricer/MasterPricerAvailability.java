/*
 * Runs a one-adult round-trip availability request through the shared availability test harness,
 * with the site context set up for MasterPricer fare-driven choice. It overrides two methods of
 * the base test case. initSiteContext layers the MasterPricer parameters and a traveller-type list
 * on the base context. initDB adds time-zone rows for the two cities used by the request.
 * configureForMP and initList are static, so they can be applied to any MockSiteContext, not only
 * this test's.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.masterpricer;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.FakeDataBase;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AbstractAvailabilityTestCase;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.InputBuilder;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.sql.Types;

/**
 * Test java util classes for the masterpricer process.
 *
 */
public class MasterPricerAvailability extends AbstractAvailabilityTestCase
{

  /**
   * Create a new test case.
   * @param name Name of the test case.
   */
  public MasterPricerAvailability(String name)
  {
    // The name is handed unchanged to the base test case.
    super(name);
  }

  /**
   * Basic test on one core availability.
   * This one directly build a input and process the response.
   */
  public void testNCEPAR_1ADT()
  {
    AvailabilityInput input = new AvailabilityInput();
    // Origin, destination and the two counts (1 and 0) go to the shared InputBuilder, which
    // produces the common core of a round trip.
    input.setCommon(InputBuilder.buildRountTripCore("NCE", "PAR", 1, 0));
    // The product preference is built from the common core already set on the input, so the
    // request and the core describe the same trip.
    input.addRequest(InputBuilder.buildProductPreference(
        ProductTypeEnum.STANDARD_AIR, input.getCommon()));
    log(input);
    AvailabilityOutput output = processAvailability(input);
    log(output);
    // The null check comes first, so a missing output fails with this message rather than with a
    // NullPointerException on isSuccess.
    assertNotNull("Availability output is null", output);
    assertTrue("success", output.isSuccess());
  }

  /**
   * Create a new configured site context.
   */
  @Override
  protected MockSiteContext initSiteContext()
  {
    // Starting from the base context keeps its settings; only the MasterPricer-specific parameters
    // below are added or replaced.
    MockSiteContext cfg = super.initSiteContext();
    configureForMP(cfg);
    return cfg;
  }

  /**
   * Configure for use of the Masterpricer
   * @param cfg Configuration to configure.
   */
  public static void configureForMP(MockSiteContext cfg)
  {
    // Parameter values are stored as plain objects of mixed types (String, Integer, Boolean), so
    // whatever reads a parameter must expect the same type that is put here.
    cfg.putParameter("SITE_FARE_DRIVEN_CHOICE", "MP");
    cfg.putParameter("SITE_MAX_NUM_DIFF_CITY", new Integer(1));
    cfg.putParameter("SITE_MAX_CITY_SAME_DATE", new Integer(1));
    cfg.putParameter("SITE_MP_SAMEDAY_MGMT_VER", new Integer(0));
    cfg.putParameter("SITE_MIN_AVAIL_DATE_SPAN", "D1");
    cfg.putParameter("SITE_MAX_AIR_DATE_SPAN", "M11");
    cfg.putParameter("SITE_ALLOW_ONEWAY", Boolean.TRUE);
    cfg.putParameter("SITE_ALLOW_RETURN", Boolean.TRUE);
    cfg.putParameter("SITE_COMPLEX_ITINERARY", Boolean.TRUE);
    cfg.putParameter("SITE_MULTI_DEST_ENABLED", Boolean.TRUE);
    // masterpricer params
    cfg.putParameter("SITE_APIV2_SERVER", "203.0.113.10");
    // The port is stored as an Integer, unlike the server address just above it, which is a
    // String.
    cfg.putParameter("SITE_APIV2_SERVER_PORT", new Integer(20002));
    cfg.putParameter("SITE_APIV2_SERVER_PWD", "<PASSWORD>");
    cfg.putParameter("SITE_APIV2_SERVER_USER_ID", "<USER_ID>");
    cfg.putParameter("SITE_CORPORATE_ID", "OCG-PT");
    cfg.putParameter("SITE_NBCS_ACCESS", "003");
    cfg.putParameter("SITE_NBCS_PRODUCT", "000");
    cfg.putParameter("SITE_NBCS_SUBPRODUCT", "000");
    // Retry count and connection type are both set to zero for this test context.
    cfg.putParameter("SITE_APIV2_NB_CNX_RETRIES",
        new Integer(0));
    cfg.putParameter("SITE_APIV2_TCP_CONN_TYPE",
        new Integer(0));

    // Traveller configuration. for the CS.
    DataList list = initList(new String[]
    { "ADT", "CHD", "INF" });
    // The traveller types are registered as a stored-procedure result under this name, one row per
    // type.
    cfg.putStoreProc("SL_TRAVELLER_TYPE_LIST", list);
  }

  /**
   * Init a DataList with values.
   * @param list values, each wrapped in its own single-element row
   * @return the list of rows
   */
  public static DataList initList(String[] list)
  {
    // The outer list is sized to the input array; an empty array yields an empty list.
    DataList result = new DataList(list.length);
    for (int i = 0; i < list.length; i++)
    {
      // Each value gets its own one-element DataList, so {"ADT","CHD","INF"} becomes three rows
      // with a single column each.
      DataList l = new DataList(1);
      l.add(list[i]);
      result.add(l);
    }
    return result;
  }

  /**
   * Set up DB commands.
   */
  @Override
  protected FakeDataBase initDB()
  {
    // The base database is kept, and fake results for the time-zone procedure are added on top of
    // it.
    FakeDataBase db = super.initDB();
    // ICEWeather
    db
        .put(
            "PSGetIceWeatherTimeZone",
            new String[]
              { "NCE" },
            FakeDataBase
                .buildResult(
                    new FakeDataBase.Column[]
                      {
                          new FakeDataBase.Column("CityCode", Types.VARCHAR),
                          new FakeDataBase.Column("TimeZone", Types.SMALLINT),
                          new FakeDataBase.Column("DaylightSaving",
                              Types.TINYINT),
                          new FakeDataBase.Column("EffectiveDate",
                              Types.DATE),
                          new FakeDataBase.Column("DiscontinuedDate",
                              Types.DATE),
                          new FakeDataBase.Column("EffectiveDate2",
                              Types.DATE),
                          new FakeDataBase.Column("DiscontinuedDate2",
                              Types.DATE) },
                    new String[]
                      { "NCE", "4", "4", "20070325 00:00:00:000",
                          "20071027 00:00:00:000", "20080330 00:00:00:000",
                          "20081025 00:00:00:000" }));
    // This is the same procedure and the same seven-column layout as the NCE entry, registered
    // here for the PAR argument.
    db
        .put(
            "PSGetIceWeatherTimeZone",
            new String[]
              { "PAR" },
            FakeDataBase
                .buildResult(
                    new FakeDataBase.Column[]
                      {
                          new FakeDataBase.Column("CityCode", Types.VARCHAR),
                          new FakeDataBase.Column("TimeZone", Types.SMALLINT),
                          new FakeDataBase.Column("DaylightSaving",
                              Types.TINYINT),
                          new FakeDataBase.Column("EffectiveDate",
                              Types.DATE),
                          new FakeDataBase.Column("DiscontinuedDate",
                              Types.DATE),
                          new FakeDataBase.Column("EffectiveDate2",
                              Types.DATE),
                          new FakeDataBase.Column("DiscontinuedDate2",
                              Types.DATE) },
                    new String[]
                      { "PAR", "4", "4", "20070325 00:00:00:000",
                          "20071027 00:00:00:000", "20080330 00:00:00:000",
                          "20081025 00:00:00:000" }));
    // The returned database holds the base entries plus the two time-zone entries.
    return db;
  }

}
