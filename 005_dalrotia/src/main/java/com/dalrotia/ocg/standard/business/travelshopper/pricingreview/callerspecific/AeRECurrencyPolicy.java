package com.dalrotia.ocg.standard.business.travelshopper.pricingreview.callerspecific;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.OBFee;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.travelshopper.decode.CurrencyDecoder;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Caller specific CurrencyPolicy.
 */
public class AeRECurrencyPolicy extends CurrencyPolicy
{

  /**
   * Overriding Constructor.
   * @param currencyDecoder
   */
  public AeRECurrencyPolicy(CurrencyDecoder currencyDecoder, SiteContext siteContext)
  {
    super(currencyDecoder, siteContext);
  }

  /**
   * Overriding Constructor allowing to force the UserPrfileCurrency.
   * @param currencyDecoder
   */
  public AeRECurrencyPolicy(CurrencyDecoder currencyDecoder, 
                            SiteContext siteContext, 
                            String userProfileCurrency)
  {
    super(currencyDecoder, siteContext);
    // Field initializers run before this body, so this value stays. Because needUserCurrency()
    // returns early on non-null, a non-null value here bypasses the site lookup, while null falls
    // back to it.
    m_userCurrency = userProfileCurrency;
  }

  /** Caching */
  private String m_userCurrency     = null;
  /**
   * null means not resolved yet; "" means resolved with no currency available.
   */
  private String m_defaultCurrency  = null;

  /**
   * Overriding implementation of {@link CurrencyPolicy#convertPrice(Price, ProductTypeEnum)}:
   * delegates to {@link #convertPrice(Price, String, ProductTypeEnum)} with the global currency code.
   */
  public List convertPrice(Price price, ProductTypeEnum productType)
  {
    // If no global currency was set, the default currency passed on is null.
    return convertPrice(price, 
                        (m_globalCurrency == null ? null : m_globalCurrency.getCode()), 
                        productType);	
  }

  /**
   * Implementation of {@link CurrencyPolicy#convertPrice(Price, String, ProductTypeEnum)}.
   * <ul>
   *  <li> {@link ProductTypeEnum#WEBFARES} case: {@link #convertFees(Price, String, ProductTypeEnum)}, and when a
   *        service fee amount is configured, adds first a {@link Price} converted into the default currency.
   *  <li> CASE productType = {@link ProductTypeEnum#STANDARD_AIR} or {@link ProductTypeEnum#RAIL} : 
   *        -> {@link #convertFees(Price, String, ProductTypeEnum)}: convert the {@link Fee}(s) & Valuation(s) of each {@link FeeValue} to the price amount currency.
   *        <br>-> {@link #convertPrice(Price, String, String, ProductTypeEnum)} into {@link #m_userCurrency} if available
   *               and different from the price currency, added as "Amount Asked".
   *  <li> In any other case, an empty list is returned.
   */
  protected List convertPrice(Price price, String defaultCurrency, ProductTypeEnum productType)
  {
    LinkedList  result                    = new LinkedList();
    String      priceCurrency             = null;
    
    // price.getAmount() must not be null.
    if (price.getAmount().getCurrency() != null)
    {
      priceCurrency = price.getAmount().getCurrency().getCode();
    } // if (price.getAmount().getCurrency() != null)
    else
    {
      // This can still be null when no default currency is given, in which case no fee is
      // converted.
      priceCurrency = defaultCurrency;
    } // else if (price.getAmount().getCurrency() != null)
        
    if (ProductTypeEnum.STANDARD_AIR.equals(productType) || 
        ProductTypeEnum.RAIL.equals(productType))
    {
      // Converting Fees first to ensure that all the subsequent priceCurrency are Identical.
      result.add(convertFees(price, defaultCurrency, productType));
      
      //Adapt the "Amount Asked" if necessary
      needUserCurrency();    
      // needUserCurrency() never leaves this null. This comparison is case-sensitive, unlike the
      // default-currency check in the WEBFARES branch.
      if (  m_userCurrency.length() > 0 
         && !m_userCurrency.equals(priceCurrency))
      {
        // The list then holds two prices: the fee-converted price first, then the user-currency
        // price.
        result.add(convertPrice(price, defaultCurrency, m_userCurrency, productType));
      }
    }
    else if (ProductTypeEnum.WEBFARES.equals(productType))
    {
      result.add(convertFees(price, defaultCurrency, productType));
    
      // Adding the Service Fee Price if it exists 
      Float webFaresServiceFeesAmount = null;
      try 
      {
      	// Any failure to read the parameter is treated as having no service fee, the same as a
      	// null or NaN value.
      	webFaresServiceFeesAmount = m_siteContext.getFloatParameter("SITE_SERVICE_FEE_WF_AMNT");
      } // try 
      catch(Exception e)
      {
      	// No Service Fee found for WebFares product type
      } // catch(Exception e)
      	
      // The amount only decides whether the default-currency price is added; its value is not used
      // here.
      if (  webFaresServiceFeesAmount != null 
    	 && !webFaresServiceFeesAmount.isNaN())
      {
      	// Adding the Service Fee Price to the first position IF a Default currency is available
      	needDefaultCurrency();
      	if (  m_defaultCurrency != null 
      	   && m_defaultCurrency.length() > 0
      	   && !m_defaultCurrency.equalsIgnoreCase(priceCurrency))
      	{
            // addFirst gives [default-currency price, fee-converted price].
            result.addFirst(convertPrice(price, defaultCurrency, m_defaultCurrency, productType));
      	} // if (...)
      } // if (...)
    }
            
    // For product types other than STANDARD_AIR, RAIL and WEBFARES, the list is empty.
    return result; 
  }

  /**
   * If it is a {@link ProductTypeEnum#WEBFARES} and the amount is identical on the original {@link Price},
   * Filling {@link DataMap#put()} with ...("TYPE", "NATIVE").
   */
  public void exportPrice(Price price, DataMap dm, Price originalPrice, ProductTypeEnum productType)
  {
    // originalPrice, both amounts and their base amounts must be non-null. Otherwise dm is left
    // untouched.
    if (  ProductTypeEnum.WEBFARES.equals(productType)
       && originalPrice.getAmount().getBaseAmount().equals(price.getAmount().getBaseAmount()))
    {
    	dm.put("TYPE", "NATIVE");	
    } // if (...)
  }    
  
  /**
   * Lazily resolves and caches {@link #m_userCurrency}; empty when none is available.
   */
  private void needUserCurrency()
  {
    if (m_userCurrency != null) return ;

    m_userCurrency = S_CURRENCY_UTIL.getUserCurrencyCode(m_siteContext);
    
    if (m_userCurrency == null)
    {
      // "" caches the absence so the lookup is not repeated on every call.
      m_userCurrency = "";
    } // if (m_userCurrency == null)
  } // public void needUserCurrency() 

  /**
   * Lazily resolves and caches {@link #m_defaultCurrency}; empty when none is available.
   */
  private void needDefaultCurrency()
  {
    if (m_defaultCurrency != null) return ;
    
    m_defaultCurrency = S_CURRENCY_UTIL.getDefaultCurrencyCode(m_siteContext);
    if (m_defaultCurrency == null)
    {
      m_defaultCurrency = "";
    }  // if (m_defaultCurrency == null)
  } // public void needDefaultCurrency() 

  private Price convertPrice(Price price, String defaultCurrency, String targetCurrency, ProductTypeEnum productType)
  {
    // The amount must be set before putFees, because putFees converts the fees into this new
    // price's currency.
    Price result = new Price();
    
    result.setAmount(convertPrice(price.getAmount(), defaultCurrency, targetCurrency, productType));
    
    if (!price.isFeesEmpty())
    {
      putFees(result, price.getFeesIterator(), defaultCurrency, productType);
    }

    return result;
  } // private Price convertPrice(Price price, defaultCurrency, targetCurrency, productType)

  private Price convertFees(Price price, String defaultCurrency, ProductTypeEnum product) 
  {
    // The same instance is returned, not a new Price.
    if (price.isFeesEmpty())
    {
      return price;
    } //  if (price.isFeesEmpty())

    Price result = new Price();

    result.setAmount(price.getAmount());

    // Fees are converted into the price's own currency, or into defaultCurrency when the price has
    // none.
    putFees(result, price.getFeesIterator(), defaultCurrency, product);

    return result;	  
  } // private Price convertFees(Price price, String defaultCurrency, ProductTypeEnum product) 
  
  private void putFees(Price price, Iterator it_fee, String defaultCurrency, ProductTypeEnum product)
  {
    // This is the target currency for every fee value. When it is null, the values keep their
    // currency.
    String  priceCurrency = ((price.getAmount().getCurrency() != null) ?
        price.getAmount().getCurrency().getCode()
       : defaultCurrency);

    while (it_fee.hasNext())
    {
      Fee fee = (Fee)it_fee.next();
  
      // Fees without values are left out of the resulting price.
      if(fee.isValuesEmpty())
      {
        //no change to make in the prices => no need to create a Fee Object
        continue;
      } //if(fee.isValuesEmpty())
      
      Fee feeCopy = null;

      // make a copy of the object, only with its type specific fields.
      if(fee instanceof OBFee)
      {
        // Only subtype and state are carried over from an OBFee.
        OBFee oBFee = (OBFee)fee;
        OBFee oBFeeCopy = new OBFee();
        oBFeeCopy.setSubType(oBFee.getSubType());
        oBFeeCopy.setState(oBFee.getState());
        feeCopy = oBFeeCopy;
      }
      else
      {
        // Any other Fee subclass is copied as a plain Fee.
        feeCopy = new Fee();
      }
      
      feeCopy.setType(fee.getType());
      feeCopy.setApplicationLevel(fee.getApplicationLevel());

      Iterator it = fee.getValuesIterator();
      while (it.hasNext())
      {
        FeeValue  value  = (FeeValue)it.next();
        
        PriceAmount     amount           = value.getAmount();
        String          amountCurrency   = null;
        // This may set a currency on the original amount as a side effect.
        if(amount!=null) amountCurrency = workOutPriceAmountCurrency(amount, defaultCurrency, price);
        
        PriceAmount     valuation        = value.getValuation();
        String          valuationCurrency= null;
        if(valuation!=null) valuationCurrency = workOutPriceAmountCurrency(valuation, defaultCurrency, price);

        // we have to check if the currency was null or not...
        if(amountCurrency != null || valuationCurrency != null) 
        {

          // make a copy
          FeeValue newValue = new FeeValue();
          // The original FeeValue is not modified here; only its amounts may have received a
          // currency.
          newValue.setPercent(value.getPercent());
          newValue.setIsIncludedInPriceAmount(value.getIsIncludedInPriceAmount());
          // Reassigned so that the copy is what gets added below.
          value = newValue;
          
          if ((amountCurrency != null
              && !amountCurrency.equals(priceCurrency)) 
              && priceCurrency != null )
          {
            // Converted only when both currencies are known and differ. Otherwise the same amount
            // object is kept.
            PriceAmount newAmount = convertPrice(amount, defaultCurrency, priceCurrency, product);       
            newValue.setAmount(newAmount);
          } // if ((amountCurrency != null...))
          else
          {
            newValue.setAmount(amount);
          }
          
          if ((valuationCurrency != null 
              && !valuationCurrency.equals(priceCurrency)) 
              && priceCurrency != null)
          {
           PriceAmount newValuation = convertPrice(valuation, defaultCurrency, priceCurrency, product);
           newValue.setValuation(newValuation);
          } // if ((valuationCurrency...))
          else
          {
            newValue.setValuation(valuation);
          }
        } // if((amountCurrency != null || valuationCurrency != null)
        
        // When neither amount nor valuation has a resolvable currency, the original FeeValue is
        // added as is.
        feeCopy.addValue(value);
      } // while (it.hasNext())
        
      price.addFee(feeCopy);
    } // while (it_fee.hasNext())
  } // private void putFees(Price price, Iterator it_fee, String defaultCurrency, ProductTypeEnum product)
  
  /**
   * Works out the currency of the given {@link PriceAmount}: its own currency, else the default currency,
   * else the currency of the {@link Price}; the chosen currency is set on the amount when it had none.
   * 
   * @param amount impacted {@link PriceAmount} to convert if needed.
   * @param defaultCurrency Default Currency to use by this Conversion task.
   * @param price Original {@link Price} which may keep a "convertible" currency. 
   * @return currency finally used. Else null if nothing is available.
   */
  private String workOutPriceAmountCurrency(PriceAmount amount, String defaultCurrency, Price price)
  {
	String  currency = null;
	  
    // Precedence: the amount's own code, then defaultCurrency, then the price's currency.
    // defaultCurrency wins over the price's currency.
    if (amount.getCurrency() != null && amount.getCurrency().getCode() != null)
    {
      currency = amount.getCurrency().getCode();
    } // if ((amountCurrency...)
    else if (defaultCurrency != null) //pick a default currency if there is none
    {
      currency = defaultCurrency;
      CodeDescriptor cd = new CodeDescriptor();
      cd.setCode(defaultCurrency);
      // The descriptor is decoded before being set on the amount.
      m_currencyDecoder.decode(cd);
      amount.setCurrency(cd);
    } // if (defaultCurrency != null)
    else if (price.getAmount().getCurrency() != null)
    {
      amount.setCurrency(price.getAmount().getCurrency());
      currency = amount.getCurrency().getCode();
    } // if (price.getAmount().getCurrency() != null)
    
    // Null only when the amount has no code, defaultCurrency is null and the price has no
    // currency. In that case the amount is left unchanged.
    return currency;
  }
} // public class AeRECurrencyPolicy extends CurrencyPolicy
