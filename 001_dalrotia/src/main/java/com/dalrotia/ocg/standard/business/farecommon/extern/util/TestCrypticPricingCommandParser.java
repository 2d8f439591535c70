package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Unit Test for CrypticPricingCommandParser
 * 
 * 
 */
@SuppressWarnings("all")
public class TestCrypticPricingCommandParser {

	// ///////////////////////////////////////////
	// Corporate, PTC and Cumulative Tests
	// ///////////////////////////////////////////

	/**
	 * Price Cryptic Command in FXP with Corporate Code and Ptc separated by comma
	 */
	@Test
	public void testParser_CrypticWithCorporateCodeAndMultiPtcDiscount() {

		// The PTC is the first comma-separated token after "/R", so "hfg38" comes back even though
		// "C548345" appears later in the same list.
		String rmPricing = "FXP 34987 /R hfg38,tutu,sdgkf,24f,C548345,dfkgh";
		// The corporate code is the digits after the leading "C" in its own token; the letter is
		// not part of the returned code.
		Assert.assertEquals("548345", CrypticPricingCommandParser.getCorporateCode(rmPricing));
		Assert.assertEquals("hfg38", CrypticPricingCommandParser.getPtcCode(rmPricing));
	}

	/**
	 * Price Cryptic Command in FXP with one, several, and/or cumulative PTC discounts
	 * 
	 */
	@Test
	public void testParser_CrypticWithCumulativePtcDiscount() {

		// no PTC code provided, shall return null
		String rmPricing = "";
		// An empty command has no "/R" section, so the parser yields null rather than an empty
		// string.
		Assert.assertNull(CrypticPricingCommandParser.getPtcCode(rmPricing));

		// "FXP/R,UP,STO.STO" are too short for the parser and shall be ignored -> return null
		rmPricing = "FXP/R,UP,STO.STO";
		// "/R" followed straight by a comma leaves no PTC text, and "UP" and "STO.STO" are not
		// taken as a PTC.
		Assert.assertNull(CrypticPricingCommandParser.getPtcCode(rmPricing));

		// ONE PTC discount provided as parameter
		rmPricing = "FXP 34987 /R hfg38-tutu-sdgkf-24f-C548345,dfkgh";
		// Inside the PTC token, "-" separates cumulative discounts and only the first one,
		// "hfg38", is returned.
		Assert.assertEquals("hfg38", CrypticPricingCommandParser.getPtcCode(rmPricing));

		// One PTC discount provided as parameter
		rmPricing = "FXP/Rhfg38,STO.STO";
		// There need not be a space or comma between "/R" and the PTC; the comma after "hfg38"
		// ends it.
		Assert.assertEquals("hfg38", CrypticPricingCommandParser.getPtcCode(rmPricing));

	}

	/**
	 * Price Cryptic Command in FXP with one, several, and/or cumulative PTC discounts
	 * 
	 */
	@Test
	public void testParser_CrypticWithMultiplePtcDiscount() {

		// no PTC code provided, shall return null
		String rmPricing = "";
		Assert.assertNull(CrypticPricingCommandParser.getPtcCode(rmPricing));

		// "FXP/R,UP,STO.STO" are too short for the parser and shall be ignored -> return null
		rmPricing = "FXP/R,UP,STO.STO";
		Assert.assertNull(CrypticPricingCommandParser.getPtcCode(rmPricing));

		// one PTC discount provided as parameter
		rmPricing = "FXP 34987 /R hfg38*tutu*sdgkf*24f,C548345,dfkgh";
		// "*" also separates several PTC discounts, and again only the first one is returned.
		Assert.assertEquals("hfg38", CrypticPricingCommandParser.getPtcCode(rmPricing));

		// One PTC discount provided as parameter
		rmPricing = "FXP/Rhfg38,STO.STO";
		Assert.assertEquals("hfg38", CrypticPricingCommandParser.getPtcCode(rmPricing));

		// Several PTC,not possible in Amadeus but to be safe take the first one.
		rmPricing = "FXP/RPTC1*PTC2,U,FRA.FRA/A2-YCOUPON/ET/S2-5";
		// With "PTC1*PTC2", only "PTC1" is returned; later "/A2" and "/S2-5" sections do not
		// affect the result.
		Assert.assertEquals("PTC1", CrypticPricingCommandParser.getPtcCode(rmPricing));

	}

	/**
	 * Price Cryptic Command in FXP with Corporate Code
	 * 
	 */
	@Test
	public void testParser_CrypticWithCorporateCode() {

		// A bare token between commas is enough; no "FXP" prefix is needed for the corporate code.
		final String rmPricing = ",C548345,";
		Assert.assertEquals("548345", CrypticPricingCommandParser.getCorporateCode(rmPricing));
	}

	/**
	 * Cryptic with corporate code not numeric should be ignored
	 * 
	 */
	@Test
	public void testParser_CrypticWithCorporateCodeNotNumeric() {

		// With a space and a letter inside the digits ("C 5A8345"), the token is rejected and the
		// result is null, not a partial code.
		final String rmPricing = ",C 5A8345,";
		Assert.assertEquals(null, CrypticPricingCommandParser.getCorporateCode(rmPricing));

	}

	/**
	 * Test 6 digits corporate code
	 */
	@Test
	public void testParser_CrypticWithCorporateCodeNotSixDigits() {

		// Seven digits after "U" do not form a corporate code, so the result is null.
		final String rmPricing = ",U 0123456,";
		Assert.assertEquals(null, CrypticPricingCommandParser.getCorporateCode(rmPricing));
	}

	/**
	 * Test POS and POT Cryptic in FXP
	 */
	@Test
	public void testParser_POSPOT() {

		// Expect POS = NCE & POT = PAR for this test
		String rmPricing = "FXP/RUP,C5A8345, NCE.PAR";
		// POS and POT are the two halves of the "XXX.YYY" token, split on the dot.
		checkPOSPOTparsing(rmPricing, "NCE", "PAR");

		// Should ignore invalid POS and keep POT
		rmPricing = "FXP/RUP, C5A8345, . PAR";
		// With nothing before the dot, POS is null and POT is still read from after the dot.
		checkPOSPOTparsing(rmPricing, null, "PAR");

		// No POT provided, keep POS
		rmPricing = "FXP/RUP,C5A8345, NCE";
		// A token with no dot is taken as the POS alone; POT is then null.
		checkPOSPOTparsing(rmPricing, "NCE", null);

		// No POS/POT retrieved
		rmPricing = "FXP/RUP,C5A8345";
		// With no city token at all, both values are null.
		checkPOSPOTparsing(rmPricing, null, null);

	}

	/**
	 * Both values are parsed from the same line; an expected null means that part must be absent
	 * from the result.
	 */
	private void checkPOSPOTparsing(String crypticLine, String expectedPOS, String expectedPOT) {
		// Operate parsing
		String pointOfSale = CrypticPricingCommandParser.getPointOfSale(crypticLine);
		String pointOfTicketing = CrypticPricingCommandParser.getPointOfTicketing(crypticLine);

		// Check POS
		Assert.assertEquals(expectedPOS, pointOfSale);

		// Check POT
		Assert.assertEquals(expectedPOT, pointOfTicketing);
	}

	// ///////////////////////////////////////////
	// Parsing Fare Type
	// ///////////////////////////////////////////

	/**
	 * 2 Fares types Return [U,P]
	 */
	@Test
	public void testParser_FareTypeTwoCharacters() {

		// A fare-type token such as "UP" yields one entry per letter, in the order written.
		String rmPricing = ",UP";
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);
		// Assert
		Assert.assertNotNull("rmPricing is correct and getListFareType is expecting a result not null.", result);
		// The list size is checked first, so a failure shows the whole list in the message.
		Assert.assertEquals("[U,P] expected but getting:" + result, 2, result.size());
		Assert.assertEquals("U", result.get(0));
		Assert.assertEquals("P", result.get(1));

	}

	/**
	 * 1 Fare Type Return [U] Partial FXP
	 */
	@Test
	public void testParser_FareTypeOneCharacter_PartialFXP() {

		// A lone "U" gives a one-element list, not null.
		String rmPricing = ",U";
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);
		// Assert
		Assert.assertNotNull("rmPricing is correct and getListFareType is expecting a result not null.", result);
		Assert.assertEquals("[U] expected but getting:" + result, 1, result.size());
		Assert.assertEquals("U", result.get(0));
	}

	/**
	 * 1 Fare Type Return [U] Full FXP
	 */
	@Test
	public void testParser_FareTypeOneCharacter_FullFXP() {

		// "PTC1-PTC2" after "/R" and the "FRA.FRA" city pair are not counted as fare types; only
		// "U" is.
		String rmPricing = "FXP/RPTC1-PTC2,U,FRA.FRA/A2-YCOUPON/A3-YCOUPON/A4-YCOUPON/A5-YCOUPON/ET/S2-5";
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);
		// Assert
		Assert.assertNotNull("rmPricing is correct and getListFareType is expecting a result not null.", result);
		// The count must be exactly 1, so any later "/A..." section adding a type would fail here.
		Assert.assertEquals(1, result.size());
		Assert.assertEquals("U", result.get(0));
	}

	/**
	 * Correct Cryptic: 2 Fares types Return [U,P] Full FXP
	 */
	@Test
	public void testParser_FareType_StartWithOBFeesFA_FullFXP() {

		// FareType begins with FA predicate
		String rmPricing = "FXP/RPTC1*PTC2,FA-OBFCA,UP,FRA.FRA/A2-YCOUPON/A3-YCOUPON/A4-YCOUPON/A5-YCOUPON/ET/S2-5";
		// An "FA-..." predicate before the fare types is skipped, and "UP" after it is still
		// found.
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);

		// Assert
		Assert.assertNotNull("rmPricing is correct and getListFareType is expecting a result not null.", result);
		Assert.assertEquals("[U,P] expected but getting:" + result, 2, result.size());
		Assert.assertEquals("U", result.get(0));
		Assert.assertEquals("P", result.get(1));
	}

	/**
	 * ERROR Cryptic The 1st Predicate is an OBFee, not a Fare Type Return [U,P] Partial FXP
	 */
	@Test
	public void testParser_FareType_StartWithOBFeesFA_PartialFXP() {

		// FareType begins with FA predicate
		String rmPricing = ",FA-OBFCA,UP,FRA.FRA/A2-YCOUPON/A3-YCOUPON/A4-YCOUPON/A5-YCOUPON/ET/S2-5";
		// The same skip applies without the "FXP/R" prefix, when the line starts with a comma.
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);

		// Assert
		Assert.assertNotNull("rmPricing is correct and getListFareType is expecting a result not null.", result);
		Assert.assertEquals("[U,P] expected but getting:" + result, 2, result.size());
		Assert.assertEquals("U", result.get(0));
		Assert.assertEquals("P", result.get(1));
	}

	/**
	 * The last Predicate is an OBFee, not a Fare Type Return [U,P] Full FXP
	 */
	@Test
	public void testParser_FareType_EndWithOBFeesFA_FullFXP() {

		// FareType ends with FA predicate
		String rmPricing = "FXP/R,UP,FA-OBFCA,FRA.FRA/A2-YCOUPON/A3-YCOUPON/A4-YCOUPON/A5-YCOUPON/ET/S2-5";
		// An "FA-..." predicate after "UP" does not end or change the fare-type list.
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);

		// Assert
		Assert.assertNotNull("rmPricing is correct and getListFareType is expecting a result not null.", result);
		Assert.assertEquals("[U,P] expected but getting:" + result, 2, result.size());
		Assert.assertEquals("U", result.get(0));
		Assert.assertEquals("P", result.get(1));
	}

	/**
	 * The last Predicate is an OBFee, not a Fare Type Return [U,P] Partial FXP
	 */
	@Test
	public void testParser_FareType_EndWithOBFeesFA_PartialFXP() {

		// FareType ends with FA predicate
		String rmPricing = ",UP,FA-OBFCA";
		// With the "FA-..." predicate last and no city pair, the result is still [U,P].
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);

		// Assert
		Assert.assertNotNull("rmPricing is correct and getListFareType is expecting a result not null.", result);
		Assert.assertEquals("[U,P] expected but getting:" + result, 2, result.size());
		Assert.assertEquals("U", result.get(0));
		Assert.assertEquals("P", result.get(1));
	}

	/**
	 * ERROR Cryptic The 1st Predicate is a random one, not a Fare Type Return [U,P] Full FXP
	 */
	@Test
	public void testParser_FareType_StartWithRandomPredicateBeforeUP_FullFXP() {

		// FareType begins with random ZZ prediacte
		String rmPricing = "FXP/R,ZZ-anydummy,UP,FRA.FRA/A2-YCOUPON/A3-YCOUPON/A4-YCOUPON/A5-YCOUPON/ET/S2-5";
		// Any two-letter predicate followed by "-" is skipped, not only "FA".
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);

		// Assert
		Assert.assertNotNull("rmPricing is correct and getListFareType is expecting a result not null.", result);
		Assert.assertEquals("[U,P] expected but getting:" + result, 2, result.size());
		Assert.assertEquals("U", result.get(0));
		Assert.assertEquals("P", result.get(1));
	}

	/**
	 * ERROR Cryptic The 1st Predicate is a random one, not a Fare Type Return [U,P] Partial FXP
	 */
	@Test
	public void testParser_FareType_StartWithRandomPredicateBeforeUP_PartialFXP() {

		// FareType begins with random ZZ prediacte
		String rmPricing = ",ZZ-anydummy,UP";
		// The same skip holds in the short form that starts with a comma.
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);

		// Assert
		Assert.assertNotNull("rmPricing is correct and getListFareType is expecting a result not null.", result);
		Assert.assertEquals("[U,P] expected but getting:" + result, 2, result.size());
		Assert.assertEquals("U", result.get(0));
		Assert.assertEquals("P", result.get(1));
	}

	/**
	 * We would like to have an imposed public or unifare fare type in the pricing command, However we also want to get the corporate fare type which is contained in the
	 * 2nd part of the predicate '/' sign. eg FXP/R,U016156,STO.STO/A2-TFIXRT/A3-TFIXRT - But the CrypticPricingCommandParser.getListFareType(rmPricing) shall return that we haven't found a
	 * public / unifare fare type in the predicate ==> [null]
	 */
	@Test
	public void testParser_FareType_OnlyCorporateFareType() {

		// Given
		String rmPricing = "FXP/R,U016156,STO.STO/A2-TFIXRT/A3-TFIXRT";
		// "U016156" is a corporate token, not a fare-type token, so with no other fare type the
		// result is null rather than an empty list.
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);
		// Assert
		Assert.assertNull(
				"rmPricing is correct and getListFareType is expecting a result null because of no fare type Public or Unifare.",
				result);

		// But then, we should get the Corporate Code and also check for the corporate fare type.
		String corporateCode = CrypticPricingCommandParser.getCorporateCode(rmPricing);
		// The code comes back as a string, so the leading zero in "016156" is kept.
		Assert.assertNotNull("Corporate code should not be null", corporateCode);
		Assert.assertEquals("This is a corporate ", "016156", corporateCode);

		// The corporate fare type is the letter in front of the corporate digits, "U" here.
		final String corporateFareType = CrypticPricingCommandParser.getCorporateFareType(rmPricing);
		Assert.assertNotNull("Corporate fare type should not be null", corporateFareType);
		Assert.assertEquals("There is a corporate fare type", "U", corporateFareType);
	}

	/**
	 * We would like to have an imposed public or unifare fare type in the pricing command, as well a corporate fare type which is contained in the predicate '/' sign.
	 * 
	 * eg FXP/R,U,U016156,STO.STO/A2-TFIXRT/A3-TFIXRT
	 * 
	 * ==> getListFareType(rmPricing) shall return [U]
	 */
	@Test
	public void testParser_FareType_UnifareAndCorporateFareType() {

		// Given
		String rmPricing = "FXP/R,U,U016156,STO.STO/A2-TFIXRT/A3-TFIXRT";
		// When
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);
		// Then
		Assert.assertNotNull("rmPricing is correct and getListFareType is expecting a result not null.", result);
		// The standalone "U" token gives the fare type; the "U016156" token adds nothing to this
		// list.
		Assert.assertEquals("[U] expected but getting:" + result, 1, result.size());
		Assert.assertEquals("Unifare fare type expected", "U", result.get(0));

		// And Corporate should be also retrieved !
		String corporateCode = CrypticPricingCommandParser.getCorporateCode(rmPricing);
		Assert.assertNotNull("Corporate code should not be null", corporateCode);
		Assert.assertEquals("This is a corporate ", "016156", corporateCode);

		// The corporate fare type is still read when a separate fare-type token comes before it.
		final String corporateFareType = CrypticPricingCommandParser.getCorporateFareType(rmPricing);
		Assert.assertNotNull("Corporate fare type should not be null", corporateFareType);
		Assert.assertEquals("There is a corporate fare type", "U", corporateFareType);

	}

	/**
	 * We have a PTC discount on a public unifare - FXP/P1,2/RNRF,UP,DAL.DAL/A3-TLNCVNRL/A4-YL ==> getListFareType(rmPricing) shall return [U,P]
	 */
	@Test
	public void testParser_FareType_PublicUnifareWithPTCDiscount() {

		// Given
		String rmPricing = "FXP/P1,2/RNRF,UP,DAL.DAL/A3-TLNCVNRL/A4-YL";
		// When
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);
		// Then
		Assert.assertNotNull("rmPricing is correct and getListFareType is expecting a result not null.", result);
		// Only membership is checked here, so the order of U and P is not pinned for this input.
		Assert.assertEquals("[U,P] expected but getting:" + result, 2, result.size());
		// "NRF" after "/R" is a PTC, so it must not add letters to the fare-type list.
		Assert.assertTrue("[U] expected but getting:" + result, result.contains("U"));
		Assert.assertTrue("and [P] expected but getting", result.contains("P"));
	}

	/**
	 * Public Unifare with cumulative discount - FXP/P1,2/RCD-NRF,UP,DAL.DAL/A3-YL/S3/P1-2
	 * 
	 * ==> getListFareType(rmPricing) shall return [U,P]
	 */
	@Test
	public void testParser_FareType_PublicUnifareWithCumulativePTCDiscount() {

		// Given
		String rmPricing = "FXP/P1,2/RCD-NRF,UP,DAL.DAL/A3-YL/S3/P1-2";
		// When
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);
		// Then
		Assert.assertNotNull("rmPricing is correct and getListFareType is expecting a result not null.", result);
		// A cumulative PTC such as "CD-NRF" is not taken as a "XX-..." predicate that could change
		// the fare types.
		Assert.assertEquals("[U,P] expected but getting:" + result, 2, result.size());
		Assert.assertTrue("[U] expected but getting:" + result, result.contains("U"));
		Assert.assertTrue("and [P] expected but getting", result.contains("P"));
	}

	/**
	 * Imposed unifare public and corporate fare type but inevrsed order FXP/R,UP,U016156,STO.STO/A2-TFIXRT/A3-TFIXRT
	 * 
	 * ==> shall return [U,P] and corporateCode*Type
	 */
	@Test
	public void testParser_FareType_UnifarePublicAndCorporateFareType() {

		// Given
		String rmPricing = "FXP/R,UP,U016156,STO.STO/A2-TFIXRT/A3-TFIXRT";
		// When
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);
		// Then
		Assert.assertNotNull("rmPricing is correct and getListFareType is expecting a result not null.", result);
		// With "UP" before the corporate token, the order U then P is asserted exactly.
		Assert.assertEquals("[U,P] expected but getting:" + result, 2, result.size());
		Assert.assertEquals("Unifare fare type expected", "U", result.get(0));
		Assert.assertEquals("Public fare type expected", "P", result.get(1));

		// And Corporate should be also retrieved !
		String corporateCode = CrypticPricingCommandParser.getCorporateCode(rmPricing);
		Assert.assertNotNull("Corporate code should not be null", corporateCode);
		Assert.assertEquals("This is a corporate ", "016156", corporateCode);

		final String corporateFareType = CrypticPricingCommandParser.getCorporateFareType(rmPricing);
		Assert.assertNotNull("Corporate fare type should not be null", corporateFareType);
		Assert.assertEquals("There is a corporate fare type", "U", corporateFareType);
	}

	/**
	 * No fare type get whereas we need one - ==> shall return [null]
	 */
	@Test
	public void testParser_FareType_NoFareType() {

		// Given
		String rmPricing = "FXP/R,STO.STO";
		// When
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);
		// Then
		Assert.assertNull(
				"rmPricing is correct and getListFareType is expecting a result null as no fare type present.", result);

	}

	/**
	 * Fare pricing list without any parameter - FXP ==> shall return [null]
	 */
	@Test
	public void testParser_FareType_FXPonly() {

		// Given
		String rmPricing = "FXP";
		// When
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);
		// Then
		Assert.assertNull(
				"rmPricing is correct and getListFareType is expecting a result null as no fare type present.", result);

	}

	/**
	 * FXP with an OB Fee code with number - FXP/R,FA-OBR10,UP,FRA.FRA/ET ==> shall return [U,P]
	 */
	@Test
	public void testParser_FareType_FXPwithOBFeeCodeWithNumber() {

		// Given
		String rmPricing = "FXP/R,FA-OBR10,UP,FRA.FRA/ET";
		// When
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);
		// Then
		Assert.assertEquals("U", result.get(0));
		// An OB fee code ending in digits ("FA-OBR10") is skipped; a null result would fail here
		// with an exception, not an assertion.
		Assert.assertEquals("P", result.get(1));
	}

	/**
	 * FXP with a Zap Off fee code with a percentage. - FXP/R,ZO-60A,UP,FRA.FRA/ET ==> shall return [U,P]
	 */
	@Test
	public void testParser_FareType_FXPwithZapOffWithPourcentage() {

		// Given
		String rmPricing = "FXP/R,ZO-60A,UP,FRA.FRA/ET";
		// When
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);
		// Then
		Assert.assertEquals("U", result.get(0));
		// A "ZO-..." zap-off value with digits and a letter is skipped like the other predicates.
		Assert.assertEquals("P", result.get(1));
	}

	// ///////////////////////////////////////////
	// Parsing CarrierCode
	// ///////////////////////////////////////////
	/**
	 * Price Cryptic Command in FSP with Carrier Code
	 * 
	 * */
	@Test
	public void testParser_CrypticWithCarrierCode() {

		// The carrier code is the two characters after "/M"; a space before the slash is allowed.
		String rmPricing = ", /MOZ,";

		Assert.assertEquals("OZ", CrypticPricingCommandParser.getCarrierCode(rmPricing));

		// "/MOZ" is found even when it is the last section of a full command.
		rmPricing = "FXP/R,ICN.PUS/U123456/MOZ";
		Assert.assertEquals("OZ", CrypticPricingCommandParser.getCarrierCode(rmPricing));

		// Only the first two characters after "/M" are taken: "/MMM" gives "MM".
		rmPricing = ",/MMM,";
		Assert.assertEquals("MM", CrypticPricingCommandParser.getCarrierCode(rmPricing));

		// Test case with alphanumerical charcter after MO
		rmPricing = "FXP/R,ICN.PUS/U123456/MO";
		// One character after "/M" is too short, so the result is null.
		Assert.assertEquals(null, CrypticPricingCommandParser.getCarrierCode(rmPricing));

		// Test case with alphanumerical charcter after M
		rmPricing = "FXP/R,ICN.PUS/U123456/M";
		Assert.assertEquals(null, CrypticPricingCommandParser.getCarrierCode(rmPricing));

		// Test case with no alphanumerical charcter after /
		rmPricing = "FXP/R,ICN.PUS/U123456/";
		// A trailing slash with nothing after it gives null.
		Assert.assertEquals(null, CrypticPricingCommandParser.getCarrierCode(rmPricing));

	}

	/**
	 * FXP with OB Fee code - FXP/R,FA-OBR10,UP,FX,BJS.BJS/A-BFFBB/ET ==> shall return [U,P]
	 */
	@Test
	public void testParser_FareType_FXPwithOBFees() {

		// Given
		String rmPricing = "FXP/R,FA-OBR10,UP,FX,BJS.BJS/A-BFFBB/ET";
		// When
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);
		// Then
		Assert.assertEquals("U", result.get(0));
		// "FX" between the fare types and the city pair is not read as a fare type.
		Assert.assertEquals("P", result.get(1));

	}

	/**
	 * FXP with OB Fee code exempted and PTCs - FXP/P1,2/RCD-NRF,UP,FX,BJS.BJS/A-BFFBB/ET ==> shall return [U,P]
	 */
	@Test
	public void testParser_FareType_FXPwithOBFeeExemptedandPTCs() {

		// Given - OB Fee Exempted with PTC
		String rmPricing = "FXP/P1,2/RCD-NRF,UP,FX,BJS.BJS/A-BFFBB/ET";
		// When
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);
		// Then
		Assert.assertEquals("U", result.get(0));
		// Passenger association "/P1,2" before "/R" does not stop "UP" from being found.
		Assert.assertEquals("P", result.get(1));
	}

	/**
	 * FXP with OB Fee code exempted - FXP/R,FX,UP,BJS.BJS/A-BFFBB/ET ==> shall return [U,P]
	 */
	@Test
	public void testParser_FareType_FXPwithOBFeeExempted() {

		// Given - OB Fee Exempted
		String rmPricing = "PRICING ENTRY FXP/R,FX,UP,BJS.BJS/A-BFFBB/ET";
		// When
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);
		// Then
		Assert.assertEquals("U", result.get(0));
		// Text before "FXP" is allowed; "FX" placed before "UP" is skipped.
		Assert.assertEquals("P", result.get(1));
	}

	/**
	 * FXP with OB Fee code exempted - FXP/R,UP,FX,BJS.BJS/A-BFFBB/ET ==> shall return [U,P]
	 */
	@Test
	public void testParser_FareType_FXPwithOBFeeExemptedChangeOrder() {

		// Given - OB Fee Exempted
		String rmPricing = "PRICING ENTRY FXP/R,UP,FX,BJS.BJS/A-BFFBB/ET";
		// When
		List<String> result = CrypticPricingCommandParser.getListFareType(rmPricing);
		// Then
		Assert.assertEquals("U", result.get(0));
		// With "FX" placed after "UP", the result is unchanged.
		Assert.assertEquals("P", result.get(1));
	}

	/**
	 * Passenger association without PTC discount. Fare Type is present
	 */
	@Test
	public void testParser_FareType_StartWithPassengerAssociationWithoutPTC() {
		// Given
		String remark = "FXP/P1,2/R,U,SEL.SEL/A4-YLW6PM/A5-ELX//P3/RDIS/SELKE08AA";
		// When
		List<String> result = CrypticPricingCommandParser.getListFareType(remark);
		// Then
		Assert.assertNotNull("rmPricing is correct and getListFareType is expecting a result not null.", result);
		// The line has a second pricing part after "//"; only the presence of "U" is checked.
		Assert.assertTrue("[U] expected but getting:" + result, result.contains("U"));
	}

	/**
	 * Passenger association with PTC discount. Fare Type is present
	 */
	@Test
	public void testParser_FareType_StartWithPassengerAssociationWithPTC() {
		// Given
		String remark = "FXP/P1,2/RDIS,U,SEL.SEL/A4-YLW6PM/A5-ELX//P3/RDIS/SELKE08AA";
		// When
		List<String> result = CrypticPricingCommandParser.getListFareType(remark);
		// Then
		Assert.assertNotNull("rmPricing is correct and getListFareType is expecting a result not null.", result);

		// Assert
		Assert.assertTrue("[U] expected but getting:" + result, result.contains("U"));
		// The PTC comes from the first "/R" section; an empty "/R" in the first part would leave
		// it null.
		final String ptcCode = CrypticPricingCommandParser.getPtcCode(remark);
		// A null PTC would throw here instead of failing the assertion.
		Assert.assertTrue("[DIS] expected but getting:" + ptcCode, ptcCode.equals("DIS"));
	}
}
