package com.dalrotia.ocg.standard.business.riogrande.implementation;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

/**
 * Functional tests that check several methods (not necessarily public) of the
 * RgServiceUtils.
 * 
 */
public class TestRgServiceUtils extends ExtendedTestCase
{

  /**
   * This test verifies that TYPE_OF_FARE_LIST is taken into account by an
   * assessment of the recommendation as being unpublished fare / Unifare (for
   * recommendation #1 in file par-tun-sept2007.xml).
   * 
   * @throws IOException the input XML file cannot be found
   * @throws TransformationException
   */
  public void testAddTypeOfFareAirInRecoScenarioUnifare() throws IOException,
      TransformationException
  {

    // Each test reads the file again, so the reco changed by one test does not affect another.
    final DataMap masterPricerOutput = readDataMapFromXmlPackageFile("par-tun-sept2007.xml");
    // Index 0 is recommendation #1 of the file.
    final DataMap reco = masterPricerOutput.getAsDataList(
        "LIST_RECOMMENDATION").getDataMapAt(0);
    DataList requestedFareTypesList = new DataList();
    DataMap map = new DataMap();
    // The map is used only to obtain a DataList of requested fare type codes under
    // TYPE_OF_FARE_LIST.
    map.add("TYPE_OF_FARE_LIST", "RU");
    requestedFareTypesList = map
        .getDataList("TYPE_OF_FARE_LIST");
    // Expected to set TYPE_OF_FARE_AIR on reco itself.
    RgServiceUtils.addTypeOfFareAirInReco(reco, requestedFareTypesList, false);

    // We expect the DataMap to have the flag TYPE_OF_FARE_AIR with value 2
    assertEquals("2", reco.getString("TYPE_OF_FARE_AIR"));

  }

  /**
   * This test verifies that TYPE_OF_FARE_LIST is taken into account by an
   * assessment of the recommendation as being unpublished fare / Published Fare
   * (for recommendation #2 in file par-tun-sept2007.xml).
   * 
   * @throws IOException the input XML file cannot be found
   * @throws TransformationException
   */
  public void testAddTypeOfFareAirInRecoScenarioPublished() throws IOException,
      TransformationException
  {

    final DataMap masterPricerOutput = readDataMapFromXmlPackageFile("par-tun-sept2007.xml");
    // Index 1 is recommendation #2 of the file.
    final DataMap reco = masterPricerOutput.getAsDataList(
        "LIST_RECOMMENDATION").getDataMapAt(1);
    DataList requestedFareTypesList = new DataList();
    DataMap map = new DataMap();
    map.add("TYPE_OF_FARE_LIST", "RP");
    requestedFareTypesList = map
        .getDataList("TYPE_OF_FARE_LIST");
    // Same call with the last argument true, which changes the outcome expected below.
    RgServiceUtils.addTypeOfFareAirInReco(reco, requestedFareTypesList, true);

    // We expect the DataMap to have the flag TYPE_OF_FARE_AIR with value 0
    assertEquals("0", reco.getString("TYPE_OF_FARE_AIR"));

  }

  /**
   * This test verifies that TYPE_OF_FARE_LIST is taken into account by an
   * assessment of the recommendation as being unpublished fare / Unifare
   * (RP+RU) (for recommendation #3 in file par-tun-sept2007.xml).
   * 
   * @throws IOException the input XML file cannot be found
   * @throws TransformationException
   */
  public void testAddTypeOfFareAirInRecoScenarioPublishedPlusUnifare()
      throws IOException, TransformationException

  {
    final DataMap masterPricerOutput = readDataMapFromXmlPackageFile("par-tun-sept2007.xml");
    final DataMap reco = masterPricerOutput.getAsDataList(
        "LIST_RECOMMENDATION").getDataMapAt(2);
    DataList requestedFareTypesList = new DataList();
    DataMap map = new DataMap();
    // Adding the same key twice puts both "RP" and "RU" in the requested list.
    map.add("TYPE_OF_FARE_LIST", "RP");
    map.add("TYPE_OF_FARE_LIST", "RU");
    requestedFareTypesList = map
        .getDataList("TYPE_OF_FARE_LIST");
    // With both fare types requested, the flag differs from either single-type case.
    RgServiceUtils.addTypeOfFareAirInReco(reco, requestedFareTypesList, true);

    // We expect the DataMap to have the flag TYPE_OF_FARE_AIR with value 4
    assertEquals("4", reco.getString("TYPE_OF_FARE_AIR"));

  }
}
