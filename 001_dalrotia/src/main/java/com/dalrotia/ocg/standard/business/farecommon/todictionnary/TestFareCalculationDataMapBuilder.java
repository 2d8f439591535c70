/*
 * Tests FareCalculationDataMapBuilder by parsing a sample cryptic fare-ladder screen into a
 * FareCalculation, building a DataMap from it and reading nested values by slash paths.
 * createFareCalculationDataMapFromCrypticScreen drives that chain. It loads the named screen into
 * a VerticalFareLadderParser and pairs it with a DisplayFareComponentsParser that is given no
 * screen. It then builds the FareCalculation and passes it to the singleton builder with a null
 * context. The check helpers compare a special-charge item, a fare component's mileage fields or a
 * mileage exception against expected strings. Tests follow the JUnit 3 style of ExtendedTestCase
 * and are found by their "test" prefix.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.DisplayFareComponentsParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.VerticalFareLadderParser;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationFromCrypticBuilder;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

/** 
 * Testing the {@link FareCalculationDataMapBuilder} class.
 */
public class TestFareCalculationDataMapBuilder extends ExtendedTestCase {

	/**
	 * Named constructor of the JUnit 3 style; the name selects which test method runs.
	 */
	public TestFareCalculationDataMapBuilder(String testName) {
		super(testName);
	}

	private static DataMap createFareCalculationDataMap(FareCalculation sampleFareCalculation) {


		// A null context means the mapping runs without settings, currency format or factory.
		return FareCalculationDataMapBuilder.getInstanceOf().build(sampleFareCalculation, null);
	}

	/**
	 * Testing creation of the PFC and tax section in the data map.
	 * Note that tax is part of special charge.
	 */
	public void testBuild_UStaxInformation() throws IOException, TransformationException, FareTechnicalException, CommandException {


		DataMap fareCalculationWithMileageInfoDM = createFareCalculationDataMapFromCrypticScreen("FQH_XT_MIA.txt");



		// A leading slash addresses the list from the root of the fare calculation map.
		DataList specialChargeDL = fareCalculationWithMileageInfoDM.getAsDataList("/LIST_SPECIAL_CHARGE");



		assertNotNull(specialChargeDL);
		// The sample screen must yield exactly one special charge, a PFC of 4.50 at MIA; an extra
		// or missing charge fails the size check before the item is inspected.
		assertEquals(1, specialChargeDL.size());
		checkSpecialChargeItem(specialChargeDL.getDataMapAt(0), "PFC", "MIA", "4.50");



	}

	private void checkSpecialChargeItem(DataMap aSpecialChargeDM, String expCode, String expLocation, String expAmount) {
		assertEquals(expCode, aSpecialChargeDM.getString("CODE"));
		assertEquals(expLocation, aSpecialChargeDM.getString("LOCATION"));
		assertEquals(expAmount, aSpecialChargeDM.getString("AMOUNT"));
	}

	/**
	 * Testing creation of the mileage section in the data map. 
	 */
	public void testBuild_MileageInformation() throws IOException, TransformationException, FareTechnicalException, CommandException {

		DataMap fareCalculationWithMileageInfoDM = createFareCalculationDataMapFromCrypticScreen("FQHsample_MileageInformation.txt");


		// Check mileage information for the first fare component.
		checkMileageInformation(fareCalculationWithMileageInfoDM, 0, "1766", "2148", "380", "5");

		// Exception indexes are zero-based within the first fare component's
		// LIST_IATA_MILEAGE_EXCEPTION, in the order the builder lists them.
		checkMileageException(fareCalculationWithMileageInfoDM, 0, 0, "E", "XXX");
		checkMileageException(fareCalculationWithMileageInfoDM, 0, 1, "B", "RIO");

	}


	/**
	 * Package-private and static, so it needs no test instance; it propagates parsing and command
	 * failures to the caller.
	 */
	static DataMap createFareCalculationDataMapFromCrypticScreen(String crypticScreenFromAccess) throws IOException, FareTechnicalException, CommandException {

		DisplayFareComponentsParser dummyFqqParser = new DisplayFareComponentsParser();
		VerticalFareLadderParser fqhParser = FareCalculationFromCrypticBuilder.getSampleVerticalFareLadderParser(crypticScreenFromAccess);
		FareCalculation fareCalculationObject = FareCalculationFromCrypticBuilder.createFareCalculationFromCrypticParsers(dummyFqqParser, fqhParser);
		return createFareCalculationDataMap(fareCalculationObject);
	}


	private void checkMileageInformation(DataMap fareCalculationWithMileageInfoDM, int fareCompIndex, String tpm, String mpm, String ema, String ems) {
		// The fare component index is spliced into the path, and all four mileage values are
		// compared as strings.
		DataMap mileageInfoDM = fareCalculationWithMileageInfoDM.getDataMap("/LIST_FARE_COMPONENT["+fareCompIndex+"]/MILEAGE_INFORMATION");
		assertEquals(tpm, mileageInfoDM.getString("TPM"));
		assertEquals(mpm, mileageInfoDM.getString("MPM"));
		assertEquals(ema, mileageInfoDM.getString("EMA"));
		assertEquals(ems, mileageInfoDM.getString("EMS"));
	}


	private void checkMileageException(DataMap fareCalculationWithMileageInfoDM, int fareCompIndex, int mileageExcIndex, String excCode, String excLocation) {

		// assertNotNull makes a missing exception entry fail clearly before its fields are read.
		DataMap mileageExceptionDM = fareCalculationWithMileageInfoDM.getDataMap("/LIST_FARE_COMPONENT["+fareCompIndex+"]/MILEAGE_INFORMATION/LIST_IATA_MILEAGE_EXCEPTION["+mileageExcIndex+"]");
		assertNotNull(mileageExceptionDM);
		assertEquals(excCode, mileageExceptionDM.getString("CODE"));
		assertEquals(excLocation, mileageExceptionDM.getString("LOCATION"));
	}
}
