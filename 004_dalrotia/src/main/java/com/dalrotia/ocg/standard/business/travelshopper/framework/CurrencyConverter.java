package com.dalrotia.ocg.standard.business.travelshopper.framework;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.converter.Converter;
import com.dalrotia.ocg.standard.business.converter.ConverterHome;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Tiny helper class to get exchange rates.
 * The class caches the data (with a 2 hours time to live on valid data and 30 seconds on error).
 */
public class CurrencyConverter {

  /** singleton cannot be directly instankiated. */

  private CurrencyConverter() {
  }

  /** our one and only instance. */

  private static final CurrencyConverter instance = new CurrencyConverter();

  /** cache lifetime for valid data. */

  private static final long CACHE_LIFE_TIME = 7200000; // 2 hours (ms)

  /** cache lifetime for invalid data. */

  private static final long CACHE_INVALID_VALUE_LIFE_TIME = 30000; // 30 seconds (ms)

  /**
   * Returns the exchange rate between two currencies.
   * The exchange rate is a value that can be used to change one currency in another. It is
   * used with the value in the source currency (left argument) to compute equivalent value
   * in target currency (right argument).
   * (for example, the exchanhe rate from EUR to GBP may be 0.6 (1 EUR = 0.6 GBP)).
   * If the exchange rate cannot be retrieved, the result is null (if the method cannot
   * retrieve precise value, it may try to return a close value, but the client cannot make
   * assumption on the returned value).
   * @param p_SourceCurrencyCode The source currency code.
   * @param p_TargetCurrencyCode The target currency code.
   * @param ctx An hosting context (used to make a request to the conversion EJB).
   * @return The exchange rate as outlined above.
   */

  public static final Float getExchangeRate(String p_SourceCurrencyCode, String p_TargetCurrencyCode, SiteContext ctx) {
    // Delegates to the single shared instance so all callers share one cache. A null source code
    // throws NullPointerException.
    return instance.getExRate(p_SourceCurrencyCode, p_TargetCurrencyCode, ctx);
  }

  /**
   * Valued object containing exchange rate along the retrieval time.
   */

  private static class CachedValue implements Externalizable {

    /** Serial Version UID. */
    private static final long serialVersionUID = 7168863933037160262L;

    /** retrieve time (System.currentTimeMillis()).*/

    public long timestamp;

    /** The exchange rate (0.0f is considered as invalid). */

    public float exchangeRate;

    /** Externalizable. */

    public void writeExternal(ObjectOutput out) throws IOException {
      out.writeLong(timestamp);
      out.writeFloat(exchangeRate);
    }

    /** Externalizable. */

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      timestamp = in.readLong();
      exchangeRate = in.readFloat();
    }
  }

  /**
   * Returns the exchange rate between two currencies.
   * @param p_SourceCurrencyCode The source currency code.
   * @param p_TargetCurrencyCode The target currency code.
   * @param ctx An hosting context (used to make a request to the conversion EJB).
   * @return The exchange rate as outlined above.
   */

  private Float getExRate(String p_SourceCurrencyCode, String p_TargetCurrencyCode, SiteContext ctx) {

    // same currency ?

    if (p_SourceCurrencyCode.equals(p_TargetCurrencyCode))
      return new Float(1.0f); // 1 EUR = 1 EUR yaouaa !

    // got the couple in the cache ?

    String key = p_SourceCurrencyCode + p_TargetCurrencyCode;
    // The key is the two codes joined, for example "EUR" + "GBP" gives "EURGBP". One timestamp is
    // used both for the freshness checks and to stamp the refreshed entry.
    long time = System.currentTimeMillis();
    CachedValue cached = (CachedValue) m_cache.get(key);
    // This stays 0.0f unless a valid but expired rate exists. Zero means there is no stale value
    // to fall back on.
    float lastCache = 0.0f;
    if (cached != null) {
      // A zero rate records a failed lookup. Such an entry suppresses new lookups for 30 s only,
      // after which the lookup is retried.
      if (cached.exchangeRate == 0.0f) { // invalid data ?
        if (time - cached.timestamp <= CACHE_INVALID_VALUE_LIFE_TIME) {
          return null;
        }
      }
      else if (time - cached.timestamp <= CACHE_LIFE_TIME)  // valid data ?
        return new Float(cached.exchangeRate);
      else
        lastCache = cached.exchangeRate; // we want to "update" our cache but we hope to use this value if we have an error
    }

    // get a handle on converter EJB.

    Converter converter = getConverter();
    // Returns without touching the cache, so the next call tries the lookup again.
    if (converter == null)
      return null;

    // invoke the converter

    DataMap ucca_request = new DataMap();
    ucca_request.put("CURRENCY_FROM", p_SourceCurrencyCode);
    ucca_request.put("CURRENCY_TO", p_TargetCurrencyCode);
    // Only EXCHANGE_RATE is read from the response, so the amount converted does not affect the
    // result.
    ucca_request.put("PRICE", new Float("10000.00"));
    DataMap ucca_response;
    Float result;
    try {
      ucca_response = converter.processCurrencyConversion(ucca_request, ctx);	// synch call
      if (ucca_response == null)
        result = null;
      else {
        DataList listPrice = ucca_response.getDataList("LIST_PRICE");
        // Any response size other than two counts as a failure. The rate is read from the second
        // entry (index 1).
        if (listPrice == null || listPrice.size() != 2)
          result = null;
        else {
          DataMap dm = listPrice.getDataMapAt(1);
          result = dm.getFloat("EXCHANGE_RATE");
          // Non-positive rates are rejected, which keeps 0.0f free to mean "invalid" in the cache.
          if (result != null && result <= 0.0f)
            result = null;
        }
      }
    } catch (RemoteException e) {
      // A remote failure is handled like a missing rate, so the stale-value fallback and the 30 s
      // block both apply.
      result = null; // we got an error
    }

    // If we have no result, but had a cached value, use the cached value.

    if (result == null && lastCache > 0.0f)
      result = new Float(lastCache);

    // So now, you know you can update the cache ...

    if (cached != null) { // modify the existing entry
      // The entry is updated in place. A failure with no fallback stores 0.0f, which starts the 30
      // s window.
      cached.timestamp = time;
      cached.exchangeRate = result != null ? result.floatValue() : 0.0f;
    }
    else { // put a new entry
      cached = new CachedValue();
      cached.timestamp = time;
      cached.exchangeRate = result != null ? result.floatValue() : 0.0f;
      m_cache.put(key, cached);
    }

    // done ...

    return result;
  }

  /** The cache used by this class. Maps the currency couple to a valued object (CachedValue). */

  private Map m_cache = new Hashtable();

  /** Get a JNDI RI then a converter. */

  private Converter getConverter() {
    Converter converter;
    try {
      Context ic = com.dalrotia.ocg.util.naming.Context.getInitialContext();
      Object o = ic.lookup("com.dalrotia.ocg.standard.business.converter.Converter");
      // Narrowing is needed before casting a remote reference obtained through JNDI.
      ConverterHome convHome = (ConverterHome) PortableRemoteObject.narrow(o, ConverterHome.class);
      // A new converter bean is created on every lookup that misses the cache.
      converter = convHome.create();
      converter = (Converter) PortableRemoteObject.narrow(converter, Converter.class);
    }
    catch (NamingException e) {
      // Lookup and creation failures give null instead of an exception. The caller then returns
      // null.
      converter = null; // we got an error
    }
    catch (CreateException e) {
      converter = null; // we got an error
    }
    catch (RemoteException e) {
      converter = null; // we got an error
    }
    return converter;
  }
}
