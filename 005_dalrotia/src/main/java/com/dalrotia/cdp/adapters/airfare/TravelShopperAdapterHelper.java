/*
 * Supplies static helpers for a travel-shopper airfare adapter. They turn numeric IDs in an
 * availability response into codes by looking them up in the response's dictionary lists, format
 * times and durations, and merge two response dictionaries. They also build traveller entries for
 * a request, convert amounts to an office currency, and map response messages to an ErrorList. The
 * lookups rely on each ID being a zero-based position in the matching dictionary list, and
 * dictionaryMerge keeps that valid for the reference dictionary by only appending to it. No state
 * is shared between calls, and the private constructor keeps the class from being instantiated.
 */
package com.dalrotia.cdp.adapters.airfare;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.currency.CurrencyConversionRequest;
import com.dalrotia.cdp.domain.dataset.DsTime;
import com.dalrotia.cdp.domain.errors.ErrorList;
import com.dalrotia.cdp.services.ejb.currency.Currency;
import com.dalrotia.cdp.services.factories.currency.CurrencyServicesFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;

import jaxb.jres.TravelShopperAvailabilityInput.ObjectFactory;
import jaxb.jres.TravelShopperAvailabilityInput.TravelShopperAvailabilityInputType;
import jaxb.jres.TravelShopperAvailabilityOutput.DICTIONARYType;
import jaxb.jres.TravelShopperAvailabilityOutput.LISTCABINType;
import jaxb.jres.TravelShopperAvailabilityOutput.LISTEQUIPMENT;
import jaxb.jres.TravelShopperAvailabilityOutput.LISTLOCATIONType;
import jaxb.jres.TravelShopperAvailabilityOutput.LISTMSGType;
import jaxb.jres.TravelShopperAvailabilityOutput.LISTRATETYPEType;
import jaxb.jres.TravelShopperAvailabilityOutput.LISTSUPPLIER;
import jaxb.jres.TravelShopperAvailabilityOutput.TravelShopperAvailabilityOutput;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

public final class TravelShopperAdapterHelper {

  private static final String HH_MM = "HH:mm";
  /**
   * Milliseconds per minute; getDuration multiplies a minute count by it to get the millisecond
   * offset that formatUTC expects.
   */
  private static final BigInteger MILLI = new BigInteger("60000");

  private TravelShopperAdapterHelper() {

  }

  /**
   * Builds the four-digit HHmm text that DsTime takes from the calendar's 24-hour hour and its
   * minute, zero-padding each to two digits: 9:05 gives "0905" and 23:40 gives "2340".
   */
  protected static DsTime calendarToDsTime(final Calendar calendar) {
    String sHours = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
    sHours = StringUtils.leftPad(sHours, 2, "0");
    String sMinutes = String.valueOf(calendar.get(Calendar.MINUTE));
    sMinutes = StringUtils.leftPad(sMinutes, 2, "0");
    return new DsTime(sHours + sMinutes);
  }

  /**
   * The supplier ID is a zero-based index into the dictionary's supplier list. An index past its
   * end throws IndexOutOfBoundsException, and a null ID throws NullPointerException; the location,
   * cabin and rate-type lookups below follow the same rule.
   */
  protected static String getSupplierCode(final DICTIONARYType dictionary, final BigInteger supplierID) {
    final List listSupplier = dictionary.getLISTSUPPLIER();
    final LISTSUPPLIER supplier = (LISTSUPPLIER) listSupplier.get(supplierID.intValue());
    return supplier.getCODE();
  }

  protected static String getEquipmentName(final DICTIONARYType dictionary, final BigInteger equipmentID) {
    // Unlike the other lookups, a missing equipment ID is allowed and yields null rather than an
    // exception.
    if (equipmentID == null) {
      return null;
    }
    final List listEquipment = dictionary.getLISTEQUIPMENT();
    final LISTEQUIPMENT equipment = (LISTEQUIPMENT) listEquipment.get(equipmentID.intValue());
    return equipment.getCODE();
  }

  protected static String getLocationCode(final DICTIONARYType dictionary, final BigInteger value) {
    final List list = dictionary.getLISTLOCATION();
    final LISTLOCATIONType location = (LISTLOCATIONType) list.get(value.intValue());
    return location.getLOCATIONCODE();
  }

  protected static String getCabinCode(final DICTIONARYType dictionary, final BigInteger value) {
    final List listCabin = dictionary.getLISTCABIN();
    final LISTCABINType cabin = (LISTCABINType) listCabin.get(value.intValue());
    return cabin.getCODE();
  }

  protected static String getRateType(final DICTIONARYType dictionary, final BigInteger value) {
    final List listRateType = dictionary.getLISTRATETYPE();
    final LISTRATETYPEType rate = (LISTRATETYPEType) listRateType.get(value.intValue());
    return rate.getCODE();
  }

  // Formats a duration given in minutes as HH:mm.
  protected static String getDuration(final BigInteger minutes) {
    // The UTC formatting treats the offset as a time of day: 135 minutes becomes 8,100,000 ms and
    // formats as "02:15", while 1,500 minutes wraps past midnight to "01:00".
    final BigInteger duration = minutes.multiply(MILLI);
    return DateFormatUtils.formatUTC(duration.longValue(), HH_MM);
  }

  /**
   * Returns the reference dictionary when it exists, otherwise the new one, or null when both are
   * null. When both exist, each list of the new dictionary is appended in place to the matching
   * list of the reference one, so the reference object is mutated and its existing entries keep
   * their indices.
   */
  public static DICTIONARYType dictionaryMerge(final DICTIONARYType dictionaryRef,
      final DICTIONARYType dictionaryNew) {
    DICTIONARYType dictionary = null;
    if (dictionaryRef == null && dictionaryNew != null) {
      dictionary = dictionaryNew;
    } else {
      dictionary = dictionaryRef;
    }
    if (dictionaryRef != null && dictionaryNew != null) {
      mergeList(dictionaryRef.getLISTCARRIER(), dictionaryNew.getLISTCARRIER());
      mergeList(dictionaryRef.getLISTFAREPARAMETER(), dictionaryNew.getLISTFAREPARAMETER());
      mergeList(dictionaryRef.getLISTCABIN(), dictionaryNew.getLISTCABIN());
      mergeList(dictionaryRef.getLISTRATETYPE(), dictionaryNew.getLISTRATETYPE());
      mergeList(dictionaryRef.getLISTEQUIPMENT(), dictionaryNew.getLISTEQUIPMENT());
      mergeList(dictionaryRef.getLISTPROVIDER(), dictionaryNew.getLISTPROVIDER());
      mergeList(dictionaryRef.getLISTSUPPLIER(), dictionaryNew.getLISTSUPPLIER());
      mergeList(dictionaryRef.getLISTLOCATION(), dictionaryNew.getLISTLOCATION());
      mergeList(dictionaryRef.getLISTCORPORATENUMBER(), dictionaryNew.getLISTCORPORATENUMBER());
      mergeList(dictionaryRef.getLISTCURRENCY(), dictionaryNew.getLISTCURRENCY());
      mergeList(dictionaryRef.getLISTTRAVELLERTYPE(), dictionaryNew.getLISTTRAVELLERTYPE());
      mergeList(dictionaryRef.getLISTFEETYPE(), dictionaryNew.getLISTFEETYPE());
      mergeListBound(dictionaryRef.getLISTBOUND(), dictionaryNew.getLISTBOUND());
    }
    return dictionary;
  }

  @SuppressWarnings("unchecked")
  private static void mergeList(final List refList, final List newList) {
    // A null list on either side skips the merge for that list only.
    if (refList != null && newList != null) {
      refList.addAll(newList);
    }
  }

  // Merges the elements of the first and second bound of both lists.
  @SuppressWarnings("unchecked")
  private static void mergeListBound(final List refList, final List newList) {
    // Both lists must be non-null because their sizes are read directly. Bounds are merged by
    // position rather than appended: the elements of the new first bound join the reference first
    // bound, and likewise for the second.
    final int refListSize = refList.size();
    final int newListSize = newList.size();
    if (refListSize > 0) {
      if (newListSize > 0) {
        final List refListEltOne = ((DICTIONARYType.LISTBOUNDType) refList.get(0)).getLISTELEMENT();
        final List newListEltOne = ((DICTIONARYType.LISTBOUNDType) newList.get(0)).getLISTELEMENT();
        if (refListEltOne != null && newListEltOne != null) {
          refListEltOne.addAll(newListEltOne);
        }
        if (refListSize > 1) {
          if (newListSize > 1) {
            final List refListEltSecond = ((DICTIONARYType.LISTBOUNDType) refList.get(1)).getLISTELEMENT();
            final List newListEltSecond = ((DICTIONARYType.LISTBOUNDType) newList.get(1)).getLISTELEMENT();
            if (refListEltSecond != null && newListEltSecond != null) {
              refListEltSecond.addAll(newListEltSecond);
            }
          }
        } else {
          // The reference holds a single bound, so the new list's second bound object itself
          // becomes the reference's second bound. Bounds after the second are never merged.
          if (newListSize > 1) {
            refList.add(newList.get(1));
          }
        }
      }
    } else {
      // An empty reference takes every bound of the new list as is.
      refList.addAll(newList);
    }
  }

  /**
   * Appends nbTraveller new traveller entries, each with its own traveller-type object carrying
   * the same code; zero or a negative count adds nothing.
   */
  @SuppressWarnings("unchecked")
  protected static void addTraveller(final List listTraveller, final String code, final ObjectFactory factory, final int nbTraveller,
      final int nbInfant) throws JAXBException {
    // Counts the travellers flagged so far, so only the first nbInfant entries get HASINFANT. With
    // nbTraveller 3 and nbInfant 1, the first entry is flagged and the other two are left unset;
    // an nbInfant above nbTraveller flags every entry.
    int nbInfantCharged = 0;
    for (int i = 0; i < nbTraveller; i++) {
      final TravelShopperAvailabilityInputType.LISTTRAVELLERType travellerList = factory
          .createTravelShopperAvailabilityInputTypeLISTTRAVELLERType();
      final TravelShopperAvailabilityInputType.LISTTRAVELLERType.TRAVELLERTYPEType traveller = factory
          .createTravelShopperAvailabilityInputTypeLISTTRAVELLERTypeTRAVELLERTYPEType();
      traveller.setCODE(code);
      travellerList.setTRAVELLERTYPE(traveller);
      if (nbInfantCharged < nbInfant) {
        travellerList.setHASINFANT(true);
        nbInfantCharged++;
      }
      listTraveller.add(travellerList);
    }
  }

  public static Double convertToOfficeCurrency(final CSConnectorContext objCsConnectorContext,
      final Double amount, final String officeCurrency, final String fareCurrency, final boolean isFare) throws Exception {
    // No office currency means no conversion is wanted, so the amount comes back as given.
    if (officeCurrency == null) {
      return amount;
    }
    // Calls the currency service only when the currencies differ and the amount is positive, so
    // zero, negative and same-currency amounts return unchanged. Once an office currency is set,
    // fareCurrency must be non-null, and a null amount throws on unboxing.
    if ((!fareCurrency.equals(officeCurrency)) && (amount > 0.0)) {
      CurrencyConversionRequest conversion = new CurrencyConversionRequest();
      // new BigDecimal(double) keeps the exact binary value of the double, so 0.1 is passed as its
      // full binary expansion.
      conversion.setAmount(new BigDecimal(amount.doubleValue()));
      conversion.setFromCurrency(fareCurrency);
      conversion.setToCurrency(officeCurrency);
      conversion.setFare(isFare);
      final Currency currency = CurrencyServicesFactory.getCurrency();
      // The service returns the request with its result filled in, and that result is read back as
      // a Double.
      conversion = currency.convert(objCsConnectorContext, conversion);
      final double result = conversion.getResult().doubleValue();
      return new Double(result);
    } else {
      return amount;
    }
  }

  public static Calendar convertTSDate(final String tsDate) {
    final Calendar calendar = new GregorianCalendar();
    // Parses with the Date(String) constructor, so the text must be in a form that constructor
    // accepts, and text that names no zone is read as local time.
    final Date date = new Date(tsDate);
    calendar.setTime(date);
    return calendar;
  }

  public static void fillInCorporateCodes(final FareSelection fareSelection, final String corporateCodes) {
    // StringTokenizer drops empty tokens and keeps surrounding spaces, so "A1,,B2" adds two rates
    // and " B2" keeps its leading space. An empty string adds none.
    final StringTokenizer tokenizer = new StringTokenizer(corporateCodes, ",");

    while (tokenizer.hasMoreTokens()) {
      final String objOneCorpValue = tokenizer.nextToken();
      final CorporateRate rateCode = new CorporateRate();
      rateCode.setCode(objOneCorpValue);
      // Every code is added as a UNIFARE corporate rate, whatever its content.
      rateCode.setType(CorporateRateTypeEnum.UNIFARE);
      fareSelection.addCorporateRate(rateCode);
    }
  }

  /**
   * Turns each message of the response into an Error tagged with component AFA, carrying the
   * message number as the provider code and the message text as the first description.
   */
  public static ErrorList getErrors(final TravelShopperAvailabilityOutput output) {
    int i = 0;
    final int j = 0;
    final ErrorList errorList = new ErrorList();
    final List msgList = output.getLISTMSG();
    final Iterator iterMsg = msgList.iterator();
    while (iterMsg.hasNext()) {
      final LISTMSGType msg = (LISTMSGType) iterMsg.next();
      final com.dalrotia.cdp.domain.errors.Error error = new com.dalrotia.cdp.domain.errors.Error();
      error.setComponent("AFA");
      error.getProviderData().setCode(String.valueOf(msg.getNUMBER()));
      error.getProviderData().getDescriptions().getItem(0).setText(msg.getTEXT());
      // Type letters are compared case-insensitively: E maps to type E with code 011, and W to
      // type W with code 003. Any other type leaves the error's type and code unset, but the error
      // is still added.
      if (msg.getTYPE().equalsIgnoreCase("E")) {
        error.setType("E");
        error.setCode("011");
      } else if (msg.getTYPE().equalsIgnoreCase("W")) {
        error.setType("W");
        error.setCode("003");
      }
      // Errors are placed at consecutive positions 0, 1, 2 in message order.
      errorList.getList().setItem(i++, error);
    }
    return errorList;
  }

}
