/*
 * Unit tests for TicketForBackendRePricePricePerPassenger, which wraps a Mockito mock of a reprice
 * reply fare list and exposes prices, counts, rates and mileage per passenger. Each test builds
 * reply objects, either real reply types or further mocks, stubs the matching fare-list getters,
 * then checks one accessor of the wrapper. Amounts and currencies are picked from fare data
 * entries by qualifier: B, E, TFT or MAC. The total is the sum of base fare, taxes and fees. setUp
 * builds the mock and wrapper before stubbing, so the assertions hold only because the wrapper
 * reads the fare list each time an accessor is called.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.AdditionalProductDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ConversionRateDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ConversionRateTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MileageTimeDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationDetailsType209991C;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationDetailsTypeI63727C;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationDetailsTypeI66151C;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationType145416S;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationTypeI39230S;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationTypeI39310S;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply.FareList;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply.FareList.FeeBreakdown;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestTicketForBackendRePricePricePerPassanger
{
   /**
    * Mocked fare list shared by all accessors of the wrapper. Unstubbed getters return Mockito
    * defaults: null for most objects, 0 for numbers and an empty list for List results.
    */
   private RepricePNRReply.FareList m_ticket;
   /**
    * Object under test, bound to m_ticket once in setUp.
    */
   private TicketForBackendRePricePricePerPassenger ticketPricePerPassenger;

   @Before
   public void setUp()
   {
      // A new mock and wrapper before every test, so stubs set in one test never reach another.
      m_ticket = Mockito.mock(RepricePNRReply.FareList.class);
      ticketPricePerPassenger = new TicketForBackendRePricePricePerPassenger(m_ticket);
   }

   @Test
   public void testBaseFare()
   {
      // Qualifier "B" marks the entry that getBaseFareInLocalCurrency must find among the fare
      // data entries.
      final String baseFareDataQualifier = "B";
      final Float baseFareAmount = new Float(235.50f);
      final String baseFareCurrencyCode = "EUR";

      MonetaryInformationDetailsType209991C baseFareDetails = new MonetaryInformationDetailsType209991C();
      MonetaryInformationType145416S fareDataInfo = new MonetaryInformationType145416S();
      List<MonetaryInformationDetailsType209991C> fareInfoList = new ArrayList<MonetaryInformationDetailsType209991C>();
      fareInfoList.add(baseFareDetails);
      // The wrapper reaches fare entries through getFareDataInformation and then this list. The
      // list holds the same object, so the fields set below are still seen.
      fareDataInfo.setFareDataSupInformations(fareInfoList);

      baseFareDetails.setFareDataQualifier(baseFareDataQualifier);
      baseFareDetails.setFareAmount(baseFareAmount);
      baseFareDetails.setFareCurrency(baseFareCurrencyCode);

      Mockito.when(m_ticket.getFareDataInformation()).thenReturn(fareDataInfo);
      // new BigDecimal(Float) widens 235.50f to the double 235.5, which is exact in binary.
      // BigDecimal.equals also compares scale, so the wrapper's amount must match in both value
      // and scale.
      assertEquals(new BigDecimal(baseFareAmount), ticketPricePerPassenger.getBaseFareInLocalCurrency().getAmount());
      assertEquals(baseFareCurrencyCode, ticketPricePerPassenger.getBaseFareInLocalCurrency().getCurrencyCode());
   }

   @Test
   public void testEquivalentFare()
   {
      // Qualifier "E" marks the equivalent fare, read by getBaseFareInSellingCurrency.
      final String equivalentFareDataQualifier = "E";
      final Float equivalentFareAmount = new Float(201.80f);
      final String equivalentFareCurrencyCode = "GBP";

      MonetaryInformationDetailsType209991C equivalentFareDetails = new MonetaryInformationDetailsType209991C();
      MonetaryInformationType145416S fareDataInfo = new MonetaryInformationType145416S();
      List<MonetaryInformationDetailsType209991C> fareInfoList = new ArrayList<MonetaryInformationDetailsType209991C>();
      fareInfoList.add(equivalentFareDetails);
      fareDataInfo.setFareDataSupInformations(fareInfoList);

      equivalentFareDetails.setFareDataQualifier(equivalentFareDataQualifier);
      equivalentFareDetails.setFareAmount(equivalentFareAmount);
      equivalentFareDetails.setFareCurrency(equivalentFareCurrencyCode);

      Mockito.when(m_ticket.getFareDataInformation()).thenReturn(fareDataInfo);
      // BigDecimal.valueOf widens the float to double before formatting it. 201.80f is not exact
      // in binary, so the expected value carries the float's rounding error rather than being
      // exactly 201.8. The wrapper's conversion must give an equal BigDecimal for the test to
      // pass.
      assertEquals(BigDecimal.valueOf(equivalentFareAmount), ticketPricePerPassenger.getBaseFareInSellingCurrency().getAmount());
      assertEquals(equivalentFareCurrencyCode, ticketPricePerPassenger.getBaseFareInSellingCurrency().getCurrencyCode());
   }

   @Test
   public void testGetTotalFareIncludingTaxAndFees()
   {
      // Values for base fare
      final String baseFareDataQualifier = "B";
      // new Float(double) is used here; 235.00 is exact, so no rounding enters the sum.
      final Float baseFareAmount = new Float(235.00);
      final String baseFareCurrencyCode = "EUR";

      // Values for Taxes
      final String tax1Amount = "80.0";
      // Tax and fee amounts are strings because their reply setters take String values, unlike the
      // Float fare amounts.
      final String tax2Amount = "15.0";

      // Values for Fees
      final String fee1Amount = "5.0";
      final String fee2Amount = "10.0";

      // Expected result
      BigDecimal expectedTotalFareIncludingTaxAndFeesResult = BigDecimal.valueOf(baseFareAmount.floatValue());
      expectedTotalFareIncludingTaxAndFeesResult = expectedTotalFareIncludingTaxAndFeesResult.add(new BigDecimal(tax1Amount));
      expectedTotalFareIncludingTaxAndFeesResult = expectedTotalFareIncludingTaxAndFeesResult.add(new BigDecimal(tax2Amount));
      expectedTotalFareIncludingTaxAndFeesResult = expectedTotalFareIncludingTaxAndFeesResult.add(new BigDecimal(fee1Amount));
      expectedTotalFareIncludingTaxAndFeesResult = expectedTotalFareIncludingTaxAndFeesResult.add(new BigDecimal(fee2Amount));

      // Creation of test data involved for base fare
      MonetaryInformationDetailsType209991C baseFareDetails = new MonetaryInformationDetailsType209991C();
      MonetaryInformationType145416S fareDataInfo = new MonetaryInformationType145416S();
      List<MonetaryInformationDetailsType209991C> fareInfoList = new ArrayList<MonetaryInformationDetailsType209991C>();
      fareInfoList.add(baseFareDetails);
      fareDataInfo.setFareDataSupInformations(fareInfoList);

      baseFareDetails.setFareDataQualifier(baseFareDataQualifier);
      baseFareDetails.setFareAmount(baseFareAmount);
      baseFareDetails.setFareCurrency(baseFareCurrencyCode);

      // Creation of 2 test data involved for taxes
      List<FareList.TaxInformation> taxInfoList = new ArrayList<FareList.TaxInformation>();
      FareList.TaxInformation tax1 = new FareList.TaxInformation();
      FareList.TaxInformation tax2 = new FareList.TaxInformation();

      MonetaryInformationTypeI39310S tax1AmountDetails = new MonetaryInformationTypeI39310S();
      MonetaryInformationTypeI39310S tax2AmountDetails = new MonetaryInformationTypeI39310S();

      MonetaryInformationDetailsTypeI66151C tax1FareDataMainInformation = new MonetaryInformationDetailsTypeI66151C();
      MonetaryInformationDetailsTypeI66151C tax2FareDataMainInformation = new MonetaryInformationDetailsTypeI66151C();

      tax1AmountDetails.setFareDataMainInformation(tax1FareDataMainInformation);
      tax1.setAmountDetails(tax1AmountDetails);
      taxInfoList.add(tax1);

      tax2AmountDetails.setFareDataMainInformation(tax2FareDataMainInformation);
      tax2.setAmountDetails(tax2AmountDetails);
      taxInfoList.add(tax2);

      // The amounts are set after the objects are linked. This works because every link holds a
      // reference to the same object.
      tax1FareDataMainInformation.setFareAmount(tax1Amount);
      tax2FareDataMainInformation.setFareAmount(tax2Amount);

      // Creation of 2 test data involved for fees
      List<FareList.FeeBreakdown> feeBreakdownList = new ArrayList<FareList.FeeBreakdown>();
      FareList.FeeBreakdown fee1 = new FareList.FeeBreakdown();
      FareList.FeeBreakdown fee2 = new FareList.FeeBreakdown();

      List<FeeBreakdown.FeeDetails> fee1Details = new ArrayList<FeeBreakdown.FeeDetails>();
      List<FeeBreakdown.FeeDetails> fee2Details = new ArrayList<FeeBreakdown.FeeDetails>();

      MonetaryInformationTypeI39230S fee1Amounts = new MonetaryInformationTypeI39230S();
      MonetaryInformationTypeI39230S fee2Amounts = new MonetaryInformationTypeI39230S();

      fee1Details.add(new FeeBreakdown.FeeDetails());
      fee2Details.add(new FeeBreakdown.FeeDetails());
      feeBreakdownList.add(fee1);
      feeBreakdownList.add(fee2);

      fee1.setFeeDetails(fee1Details);
      fee2.setFeeDetails(fee2Details);

      // Configure fees
      fee1Details.get(0).setFeeAmounts(fee1Amounts);
      fee2Details.get(0).setFeeAmounts(fee2Amounts);
      fee1Amounts.setMonetaryDetails(new ArrayList<MonetaryInformationDetailsTypeI63727C>());
      fee1Amounts.getMonetaryDetails().add(new MonetaryInformationDetailsTypeI63727C());
      fee1Amounts.getMonetaryDetails().get(0).setAmount(fee1Amount);
      fee2Amounts.setMonetaryDetails(new ArrayList<MonetaryInformationDetailsTypeI63727C>());
      fee2Amounts.getMonetaryDetails().add(new MonetaryInformationDetailsTypeI63727C());
      fee2Amounts.getMonetaryDetails().get(0).setAmount(fee2Amount);

      // The mock serves the fare entries, the two taxes and the two fees to the wrapper.
      Mockito.when(m_ticket.getFareDataInformation()).thenReturn(fareDataInfo);
      Mockito.when(m_ticket.getTaxInformations()).thenReturn(taxInfoList);
      Mockito.when(m_ticket.getFeeBreakdowns()).thenReturn(feeBreakdownList);
      // The mock does not derive getFeeBreakdown(int) from getFeeBreakdowns(). Both are stubbed so
      // that either path yields the same two fees.
      Mockito.when(m_ticket.getFeeBreakdown(0)).thenReturn(fee1);
      Mockito.when(m_ticket.getFeeBreakdown(1)).thenReturn(fee2);

      // equals is used rather than compareTo, so 345.0 and 345.00 would not match.
      assertTrue(expectedTotalFareIncludingTaxAndFeesResult.equals(ticketPricePerPassenger.getTotalFareIncludingTaxesAndFees()
            .getAmount()));
      // The total is expected in the currency of the B entry.
      assertEquals(baseFareCurrencyCode, ticketPricePerPassenger.getTotalFareIncludingTaxesAndFees().getCurrencyCode());
   }

   @Test
   public void testGetTotalFareIncludingTaxesWithoutFees()
   {
      // Qualifier "TFT" marks the total including taxes without fees. It is the only entry
      // supplied, so the expected amount comes straight from it.
      final String totalFareIncludingTaxesWithoutFeesDataQualifier = "TFT";
      final Float totalFareIncludingTaxesWithoutFeesAmount = new Float(235.50f);
      final String totalFareIncludingTaxesWithoutFeesCurrencyCode = "EUR";

      MonetaryInformationDetailsType209991C totalFareIncludingTaxesWithoutFeesDetails = new MonetaryInformationDetailsType209991C();
      MonetaryInformationType145416S fareDataInfo = new MonetaryInformationType145416S();
      List<MonetaryInformationDetailsType209991C> fareInfoList = new ArrayList<MonetaryInformationDetailsType209991C>();
      fareInfoList.add(totalFareIncludingTaxesWithoutFeesDetails);
      fareDataInfo.setFareDataSupInformations(fareInfoList);

      totalFareIncludingTaxesWithoutFeesDetails.setFareDataQualifier(totalFareIncludingTaxesWithoutFeesDataQualifier);
      totalFareIncludingTaxesWithoutFeesDetails.setFareAmount(totalFareIncludingTaxesWithoutFeesAmount);
      totalFareIncludingTaxesWithoutFeesDetails.setFareCurrency(totalFareIncludingTaxesWithoutFeesCurrencyCode);

      Mockito.when(m_ticket.getFareDataInformation()).thenReturn(fareDataInfo);
      // 235.50f is exact in binary, so new BigDecimal(Float) gives 235.5.
      assertEquals(new BigDecimal(totalFareIncludingTaxesWithoutFeesAmount),
            ticketPricePerPassenger.getTotalFareIncludingTaxesWithoutFees().getAmount());
      assertEquals(totalFareIncludingTaxesWithoutFeesCurrencyCode, ticketPricePerPassenger
            .getTotalFareIncludingTaxesWithoutFees().getCurrencyCode());
   }

   @Test
   public void testGetNumberOfTaxes()
   {
      final int numberOfFakeTaxes = 5;

      // Only size() is stubbed on this mocked list. The test passes only if getNumberOfTaxes
      // returns the size of getTaxInformations rather than walking the entries.
      List<FareList.TaxInformation> taxInfoList = Mockito.mock(List.class);
      Mockito.when(taxInfoList.size()).thenReturn(numberOfFakeTaxes);
      Mockito.when(m_ticket.getTaxInformations()).thenReturn(taxInfoList);

      assertEquals(numberOfFakeTaxes, ticketPricePerPassenger.getNumberOfTaxes());
   }

   @Test
   public void testGetNumberBankSellingRates()
   {
      ConversionRateTypeI bankerRates = Mockito.mock(ConversionRateTypeI.class);
      ConversionRateDetailsTypeI firstRateDetail = Mockito.mock(ConversionRateDetailsTypeI.class);
      ConversionRateDetailsTypeI secondRateDetail = Mockito.mock(ConversionRateDetailsTypeI.class);

      // With no banker rates, the count is 0.
      Mockito.when(m_ticket.getBankerRates()).thenReturn(null);
      assertEquals(0, ticketPricePerPassenger.getNumberBankSellingRates());

      // The first rate detail is present and the second getter is still unstubbed, returning null,
      // so the count is 1.
      Mockito.when(m_ticket.getBankerRates()).thenReturn(bankerRates);
      Mockito.when(bankerRates.getFirstRateDetail()).thenReturn(firstRateDetail);
      Mockito.when(firstRateDetail.getAmount()).thenReturn(new Float(1.0f));
      assertEquals(1, ticketPricePerPassenger.getNumberBankSellingRates());

      // The first detail stays stubbed. Adding the second detail on the same mock raises the count
      // to 2.
      Mockito.when(bankerRates.getSecondRateDetail()).thenReturn(secondRateDetail);
      assertEquals(2, ticketPricePerPassenger.getNumberBankSellingRates());
   }

   @Test
   public void testGetBankSellingRate()
   {
      // The expected values are built from Float.toString, so 1.0f gives "1.0" and 1.5f gives
      // "1.5", each with scale 1.
      final Float offset = new Float(1.0f);
      final Float factor = new Float(1.5f);

      ConversionRateTypeI bankerRates = Mockito.mock(ConversionRateTypeI.class);
      ConversionRateDetailsTypeI firstRateDetail = Mockito.mock(ConversionRateDetailsTypeI.class);
      ConversionRateDetailsTypeI secondRateDetail = Mockito.mock(ConversionRateDetailsTypeI.class);

      Mockito.when(m_ticket.getBankerRates()).thenReturn(bankerRates);

      // first bank selling rate
      Mockito.when(bankerRates.getFirstRateDetail()).thenReturn(firstRateDetail);
      Mockito.when(firstRateDetail.getAmount()).thenReturn(offset);

      // second bank selling rate
      Mockito.when(bankerRates.getSecondRateDetail()).thenReturn(secondRateDetail);
      Mockito.when(secondRateDetail.getAmount()).thenReturn(factor);

      // Index 0 maps to the first rate detail and index 1 to the second. Each amount must come
      // back as a BigDecimal equal in value and scale to the string form of the float.
      assertEquals(new BigDecimal(offset.toString()), ticketPricePerPassenger.getBankSellingRate(0));
      assertEquals(new BigDecimal(factor.toString()), ticketPricePerPassenger.getBankSellingRate(1));
   }

   @Test
   public void testGetBankSellingFromCurrency()
   {
      // The from-currency for rate 0 is expected to be the currency of the B entry. No amount is
      // needed for it.
      final String fromCurrencyDataQualifier = "B";
      final String fromCurrencyCode = "EUR";

      MonetaryInformationDetailsType209991C baseFareDetails = new MonetaryInformationDetailsType209991C();
      MonetaryInformationType145416S fareDataInfo = new MonetaryInformationType145416S();
      List<MonetaryInformationDetailsType209991C> fareInfoList = new ArrayList<MonetaryInformationDetailsType209991C>();
      fareInfoList.add(baseFareDetails);
      fareDataInfo.setFareDataSupInformations(fareInfoList);

      baseFareDetails.setFareDataQualifier(fromCurrencyDataQualifier);
      baseFareDetails.setFareCurrency(fromCurrencyCode);

      Mockito.when(m_ticket.getFareDataInformation()).thenReturn(fareDataInfo);
      assertEquals(fromCurrencyCode, ticketPricePerPassenger.getBankSellingRateFromCurrency(0));
   }

   @Test
   public void testGetBankSellingToCurrency()
   {
      // The to-currency for rate 0 is expected to be the currency of the E entry.
      final String toCurrencyDataQualifier = "E";
      final Float equivalentFareAmount = new Float(220.00f);
      final String toCurrencyCode = "GBP";

      MonetaryInformationDetailsType209991C equivalentFareDetails = new MonetaryInformationDetailsType209991C();
      MonetaryInformationType145416S fareDataInfo = new MonetaryInformationType145416S();
      List<MonetaryInformationDetailsType209991C> fareInfoList = new ArrayList<MonetaryInformationDetailsType209991C>();
      fareInfoList.add(equivalentFareDetails);
      fareDataInfo.setFareDataSupInformations(fareInfoList);

      equivalentFareDetails.setFareDataQualifier(toCurrencyDataQualifier);
      equivalentFareDetails.setFareAmount(equivalentFareAmount);
      equivalentFareDetails.setFareCurrency(toCurrencyCode);

      Mockito.when(m_ticket.getFareDataInformation()).thenReturn(fareDataInfo);
      assertEquals(toCurrencyCode, ticketPricePerPassenger.getBankSellingRateToCurrency(0));
   }

   @Test
   public void testGetNumberOfFees()
   {
      final int numberOfFakeFees = 7;

      // As with taxes, only size() is stubbed, so getNumberOfFees must return the size of
      // getFeeBreakdowns.
      List<FareList.FeeBreakdown> feeBreakdownList = Mockito.mock(List.class);
      Mockito.when(feeBreakdownList.size()).thenReturn(numberOfFakeFees);
      Mockito.when(m_ticket.getFeeBreakdowns()).thenReturn(feeBreakdownList);

      assertEquals(numberOfFakeFees, ticketPricePerPassenger.getNumberOfFees());
   }

   @Test
   public void testGetNumberOfSubTypeFees()
   {
      final int numberOfFakeSubTypeFees = 7;

      // getNumberOfSubTypeFees(0) is expected to use getFeeBreakdown(0) and count the entries in
      // its fee details list.
      FeeBreakdown fee = Mockito.mock(FeeBreakdown.class);
      List<FeeBreakdown.FeeDetails> fees = Mockito.mock(List.class);

      Mockito.when(fees.size()).thenReturn(numberOfFakeSubTypeFees);

      Mockito.when(fee.getFeeDetails()).thenReturn(fees);
      Mockito.when(m_ticket.getFeeBreakdown(0)).thenReturn(fee);

      assertEquals(numberOfFakeSubTypeFees, ticketPricePerPassenger.getNumberOfSubTypeFees(0));
   }

   @Test
   public void testGetMilesAmount()
   {
      final Integer fakeMilesAmount = new Integer(20000);

      AdditionalProductDetailsTypeI mileage = Mockito.mock(AdditionalProductDetailsTypeI.class);
      MileageTimeDetailsTypeI mileageDetails = Mockito.mock(MileageTimeDetailsTypeI.class);

      // The three steps cover a missing mileage, present mileage with missing details, and full
      // data. The first two give null instead of an exception.
      Mockito.when(m_ticket.getMileage()).thenReturn(null);
      assertNull(ticketPricePerPassenger.getMilesAmount());

      Mockito.when(m_ticket.getMileage()).thenReturn(mileage);
      Mockito.when(mileage.getMileageTimeDetails()).thenReturn(null);
      assertNull(ticketPricePerPassenger.getMilesAmount());

      // Only this last step gives a value, the total mileage of 20000 returned unchanged.
      Mockito.when(mileage.getMileageTimeDetails()).thenReturn(mileageDetails);
      Mockito.when(mileageDetails.getTotalMileage()).thenReturn(fakeMilesAmount);
      assertEquals(fakeMilesAmount, ticketPricePerPassenger.getMilesAmount());
   }

   @Test
   public void testGetPassengerMileageAccrualAmount()
   {
      final Integer ticketPricePerPassengerMilleageAccrualAmount = new Integer(40000);
      // Qualifier "MAC" marks the mileage accrual entry. Its amount is stored as a float,
      // 40000.0f.
      final String ticketPricePerPassengerMileageAccrualDataQualifier = "MAC";

      MonetaryInformationDetailsType209991C fare = new MonetaryInformationDetailsType209991C();
      MonetaryInformationType145416S fareDataInfo = new MonetaryInformationType145416S();
      List<MonetaryInformationDetailsType209991C> fareInfoList = new ArrayList<MonetaryInformationDetailsType209991C>();
      fareInfoList.add(fare);
      fareDataInfo.setFareDataSupInformations(fareInfoList);

      fare.setFareDataQualifier(ticketPricePerPassengerMileageAccrualDataQualifier);
      fare.setFareAmount(ticketPricePerPassengerMilleageAccrualAmount.floatValue());

      Mockito.when(m_ticket.getFareDataInformation()).thenReturn(fareDataInfo);

      // The wrapper must turn the float fare amount of the MAC entry back into a value equal to
      // the Integer 40000.
      assertEquals(ticketPricePerPassengerMilleageAccrualAmount, ticketPricePerPassenger.getPassengerMilleageAccrualAmount());
   }

   @Test
   public void testGetMilesAndCashAmounts()
   {
      // No stubs are set here. Only the type of the returned object is checked, not its contents.
      assertTrue(ticketPricePerPassenger.getMilesAndCashAmounts() instanceof TicketForBackendRePriceMilesAndCashAmounts);
   }
}
