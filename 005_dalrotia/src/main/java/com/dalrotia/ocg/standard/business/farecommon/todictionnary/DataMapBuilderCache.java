/*
 * Builds DataMap structures from fare entities and caches most of them, so repeated codes,
 * locations, fare families, flight ids and date ranges return the same DataMap instance rather
 * than a new one. The getters look up a per-kind HashMap, and on a miss they build the map, store
 * it and return it. A caller that changes a returned map therefore changes what later calls
 * return. getListPriceFromAmount assembles price lists from an Amount, including per-bound prices,
 * fees, taxes and ATC balances, and it adds a second, converted price entry only after
 * setExchangeRate has supplied a rate. A separate identity-keyed main cache lets other builders
 * store results against the exact source object.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.AdditionalAmount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConnectingPoint;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.entity.TechnicalStop;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.factory.DataMapBuilderFactoryInterface;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/*
 * This class avoids to recreate the same DataMap several times by caching those in HashMaps.
 * Limits memory consumption AND cpu usage. Not synchronized! You must have one copy of this
 * class per thread.
 */
public class DataMapBuilderCache {
    
    /**
     * Shared by every instance, unlike the per-instance maps below, which are filled independently
     * for each cache object.
     */
    private final static LocationDataMapBuilder           s_locationBuilder       = new LocationDataMapBuilder();
    private final static CodeDescriptorDataMapBuilder     s_codeDescriptorBuilder = CodeDescriptorDataMapBuilder.getInstanceOf();
    
    /**
     * The three code-descriptor maps are keyed by the descriptor's code string and filled through
     * getFromCodeDescriptor.
     */
    private Map                                           m_travelerTypeMap       = null;
    private Map                                           m_airlineMap            = null;
    private Map                                           m_equipmentMap          = null;
    /**
     * Keyed by Location.getLocation(), so two Location objects that return the same value share
     * one DataMap.
     */
    private Map                                           m_locationMap           = null;

    /**
     * Null until setExchangeRate is called; while null, price lists carry only the unconverted
     * entry.
     */
    private ExchangeRate                                  m_exchangeRate          = null;
    /**
     * Each monetary value is passed through this formatter before it is wrapped in a Float and
     * stored.
     */
    private CurrencyFormat                                m_currencyFormat        = null;
    private Map                                           m_currencyMap           = null;
    
    /**
     * Keyed by FareFamilyWrapper, which combines the short name with a date.
     */
    private Map                                           m_fareFamilyDM          = null;
    private Map                                           m_flightIdDM            = null;
    private Map                                           m_commercialFareFamilyDM= null;
    
    /**
     * Keyed by the qualifier string concatenated with the range, for example "D" and 3 give "D3".
     */
    private Map                                           m_dateRangeMap          = null;

    /**
     * IdentityHashMap compares keys with ==, so two equal but distinct objects get separate
     * entries.
     */
    private Map                                           m_mainCache             = null;

    public DataMapBuilderCache(CurrencyFormat currencyFormat) {    
        // CodeDescriptor map
        m_travelerTypeMap = createMap();
        m_airlineMap      = createMap();
        m_equipmentMap    = createMap();

        m_locationMap         = createMap();
        m_currencyMap         = createMap();
        m_fareFamilyDM        = createMap();
        m_flightIdDM          = createMap();
        m_commercialFareFamilyDM = createMap();
        m_dateRangeMap        = createMap();
        m_mainCache = new IdentityHashMap();
        m_currencyFormat = currencyFormat;
    }
    
    /**
     * Set this before calling getListPriceFromAmount; the rate is read on every later call,
     * including the per-bound conversion in createListBoundPrice.
     */
    public void setExchangeRate(ExchangeRate er) {
        m_exchangeRate = er;
    }
    
    public ExchangeRate getExchangeRate() {
        return m_exchangeRate;
    }
    
    /**
     * The offset is written only when the entry is first created. A later call with the same
     * qualifier and range returns that entry whatever offset it passes, so ("D", 3, 1) followed by
     * ("D", 3, 5) yields OFFSET 1 both times.
     */
    public DataMap getDateRangeDM(String qualifier, int range, int offset) {
        String key = qualifier+range;
        DataMap dm = (DataMap) m_dateRangeMap.get(key);
        
        if (null == dm) {
            dm = new DataMap();
            // The map is stored before it is filled; this is fine because the cache holds the same
            // object that is filled just after.
            m_dateRangeMap.put(key, dm);
            dm.put("VALUE", Integer.valueOf(range));
            dm.put("QUALIFIER", qualifier);
            dm.put("OFFSET", Integer.valueOf(offset));
        }
        
        return dm;
    }
    
    /**
     * Builds a fresh map on every call, but the location and equipment sub-maps come from the
     * caches and are shared. The stop must have a location, because getLocationDM reads from it.
     */
    public DataMap getTechnicalStopDM(TechnicalStop tStop) {
        DataMap stopDM = new DataMap();
        
        Location loc = tStop.getLocation();
        CodeDescriptor cd = tStop.getEquipmentAttribute();
        
        stopDM.put("LOCATION", getLocationDM(loc));
        
        if (cd != null) {
            stopDM.put("EQUIPMENT", getEquipmentDM(cd));
        }
        
        if (tStop.getArrivalDate() != null) {
            stopDM.put("ARRIVAL_DATE", tStop.getArrivalDate());
        }
        if (tStop.getDepartureDate() != null) {
            stopDM.put("DEPARTURE_DATE", tStop.getDepartureDate());
        }
        
        return stopDM;
    }
    
    /**
     * Keyed by code only, so the NAME stored is the one from the first family seen with that code.
     */
    public DataMap getCommercialFareFamilyDM(CommercialFareFamily cff) {
        String code = cff.getCode();
    
        DataMap dm = (DataMap) m_commercialFareFamilyDM.get(code);
    
        if (null == dm) {
            dm = new DataMap();
            m_commercialFareFamilyDM.put(code, dm);
            dm.put("CODE", code);
            dm.put("NAME", cff.getName());
        }
        return dm;
    }
    
    /**
     * The Integer key is also stored as the FLIGHT_ID value, so one boxed object serves both
     * purposes.
     */
    public DataMap getFlightIdDM(int id) {
        Integer key = Integer.valueOf(id);
        DataMap dm  = (DataMap) m_flightIdDM.get(key);
    
        if (null == dm) {
            dm = new DataMap();
            m_flightIdDM.put(key, dm);
            dm.put("FLIGHT_ID", key);
        }
        return dm;
    }
    
        public DataMap getLocationDM(ConnectingPoint cp) {
            Location loc = cp.getFullLocation();            
            return getLocationDM(loc);
        }
    
    /**
     * On a miss the static location builder creates the map once, and it is then reused for every
     * later Location with the same getLocation() value.
     */
    public DataMap getLocationDM(Location loc) {
        DataMap dm = (DataMap) m_locationMap.get(loc.getLocation());
        
        if (null == dm) {
            dm = s_locationBuilder.build(loc);
            m_locationMap.put(loc.getLocation(), dm);
        }
        return dm;
    }
    
    public DataMap getAirlineDM(CodeDescriptor airlineCode) {
        return getFromCodeDescriptor(m_airlineMap, airlineCode);
    }
    
    public DataMap getEquipmentDM(CodeDescriptor equipmentCode) {
        return getFromCodeDescriptor(m_equipmentMap, equipmentCode);
    }
    
    
    public DataMap getTravelerTypeDM(CodeDescriptor travellerType) {
        return getFromCodeDescriptor(m_travelerTypeMap, travellerType);
    }
    
    /**
     * Returns null for a null descriptor and also for a null code, and in both cases nothing is
     * built. A non-empty code is looked up first and built only on a miss. An empty code skips the
     * lookup, so a new map is built on each call and stored under the empty key, replacing the
     * earlier one.
     */
    private static DataMap getFromCodeDescriptor(Map map, CodeDescriptor codeDescriptor) {
        
        if (codeDescriptor == null) {
            return null;   
        }
        
        String  code = codeDescriptor.getCode();
        DataMap dm = null;
        
        if (code != null) {
            if (!code.equals("")) {
                dm = (DataMap) map.get(code);
            }
            
            if (null == dm) {
	            dm = s_codeDescriptorBuilder.build(codeDescriptor);
	            map.put(code, dm);
	        }
        }

        return dm;
    }
    

    
    
    /**
     * Build a substructure from an Amount. Goal is to reuse it in different structures.
     * 
     * @param amount
     * @param dataMapBuilderContext context
     * @return DataList of DataMap
     */
     public DataList getListPriceFromAmount(Amount amount, DataMapBuilderContext dataMapBuilderContext) {
         return getListPriceFromAmount(amount, null, dataMapBuilderContext);
     }
     /**
      * Always returns the amount's own price map as the first element. When an exchange rate is
      * set, a second map follows with the monetary values multiplied by the rate and the target
      * currency attached. The balance, rebook and exchange-value entries are added only to the
      * first map.
      */
     public DataList getListPriceFromAmount(Amount amount, Float estimatedDiscount, DataMapBuilderContext dataMapBuilderContext) {
        DataList result = new DataList();
        // Create the price.
        DataMap amountDM = createAmountDM(amount, dataMapBuilderContext);
        
        // The estimated discount is written only when fees are defined; a discount passed for an
        // amount without fees is dropped.
        if (amount.hasDefinedFee()) {
            addFeeToAmountDM(amountDM, amount.feeIterator(), dataMapBuilderContext);
            if (estimatedDiscount != null) {
                amountDM.put("ESTIMATED_DISCOUNT_AMOUNT", Float.valueOf(m_currencyFormat.format((double) estimatedDiscount.floatValue())));
            }
        }
        
        if (amount.hasTaxDetail()) {
            // With convert set to false, the rate argument 0.0f is never read.
            addTaxDetailsToAmountDM(amountDM, false, 0.0f, amount.getTaxIterator(), dataMapBuilderContext);
        }
        if( amount.hasBoundAmounts() ) {
            DataList listBoundPrice = createListBoundPrice(amount, false, estimatedDiscount, dataMapBuilderContext);
            amountDM.put("LIST_BOUND_PRICE", listBoundPrice);
        }
        
        DataMapBuilderFactoryInterface dataMapBuilderFactory = dataMapBuilderContext.getDataMapBuilderFactory();
        // In the ATC flow, each balance with a negative amount is left out of the price map.
        if (dataMapBuilderContext.settings().isATCFlow()  && amount.getCollectBalance() != null && amount.getCollectBalance().getAmount() >= 0) {
            AbstractBalance collectBalance = amount.getCollectBalance();
            CommonBalanceDataMapBuilder commonBalanceDataMapBuilder = dataMapBuilderFactory.getCommonBalanceDataMapBuilder(collectBalance);
            DataMap collectBalanceDM = commonBalanceDataMapBuilder.build(collectBalance, dataMapBuilderContext);       
            amountDM.put("COLLECT_BALANCE", collectBalanceDM);
        }
        
        if (dataMapBuilderContext.settings().isATCFlow()  && amount.getTotalCollectBalance() != null && amount.getTotalCollectBalance().getAmount() >= 0) {
            AbstractBalance totalCollectBalance = amount.getTotalCollectBalance();
            CommonBalanceDataMapBuilder commonBalanceDataMapBuilder = dataMapBuilderFactory.getCommonBalanceDataMapBuilder(totalCollectBalance);
            DataMap totalCollectBalanceDM = commonBalanceDataMapBuilder.build(totalCollectBalance, dataMapBuilderContext);                
            amountDM.put("TOTAL_COLLECT_BALANCE", totalCollectBalanceDM);
        }
        
        if (dataMapBuilderContext.settings().isATCFlow() && amount.getGrandTotal() != null && amount.getGrandTotal().getAmount() >= 0) {
            AbstractBalance grandTotalBalance = amount.getGrandTotal();
            CommonBalanceDataMapBuilder commonBalanceDataMapBuilder = dataMapBuilderFactory.getCommonBalanceDataMapBuilder(grandTotalBalance);
            DataMap grandTotalCollectDM = commonBalanceDataMapBuilder.build(grandTotalBalance, dataMapBuilderContext);
            amountDM.put("TOTAL_REBOOK_BALANCE", grandTotalCollectDM); 
        }
        
        if (dataMapBuilderContext.settings().isATCFlow() && amount.getRefundBalance() != null && amount.getRefundBalance().getAmount() >= 0) {
        	AbstractBalance refundBalance = amount.getRefundBalance();
            CommonBalanceDataMapBuilder commonBalanceDataMapBuilder = dataMapBuilderFactory.getCommonBalanceDataMapBuilder(refundBalance);
            DataMap refundBalanceDM = commonBalanceDataMapBuilder.build(refundBalance, dataMapBuilderContext);
            amountDM.put("REFUND_BALANCE", refundBalanceDM); 
        }
        
        // Unlike the other balances, the rebook balance is added whenever it is non-null, whatever
        // its sign.
        if (dataMapBuilderContext.settings().isATCFlow() && amount.getRebookBalance() != null) {
            AbstractBalance rebookBalance = amount.getRebookBalance();
            CommonBalanceDataMapBuilder commonBalanceDataMapBuilder = dataMapBuilderFactory.getCommonBalanceDataMapBuilder(rebookBalance);
            DataMap collectBalanceDM = commonBalanceDataMapBuilder.build(rebookBalance, dataMapBuilderContext);
            amountDM.put("REBOOK_BALANCE", collectBalanceDM);
        }
        
        if (dataMapBuilderContext.settings().isATCFlow()  && amount.getRebookFee() != null && amount.getRebookFee().getAmount() >= 0) {
            DataMap rebookFeeDM = createRebookFeeDM(amount.getRebookFee());                
            amountDM.put("REBOOK_FEE", rebookFeeDM);
        }        

        Amount exchangeValue = amount.getExchangeValue();
        if (dataMapBuilderContext.settings().isATCFlow() && exchangeValue != null) {
            DataMap exchangeValueDM = new DataMap();
            FareUtil.putDoubleInDataMap(exchangeValueDM, "AMOUNT", exchangeValue.getAmount());
            amountDM.put("EXCHANGE_VALUE", exchangeValueDM);
        }

        // MILEAGE_ACCRUAL
        addMileageAccrual(amount, amountDM);

        // The BFA additional amount holds BigDecimal values, which are narrowed to float here
        // without passing through the currency formatter.
        AdditionalAmount nonDiscountedAmountBFA = amount.getAdditionalAmountByType("BFA");
        if (nonDiscountedAmountBFA != null) {
            DataMap nonDiscountedBaseFareDM = new DataMap();
            nonDiscountedBaseFareDM.put("TYPE", nonDiscountedAmountBFA.getType());
            nonDiscountedBaseFareDM.put("AMOUNT_WITHOUT_TAX", Float.valueOf(nonDiscountedAmountBFA.getAmountWithoutTax().floatValue()));
            nonDiscountedBaseFareDM.put("TAX", Float.valueOf(nonDiscountedAmountBFA.getTax().floatValue()));
            nonDiscountedBaseFareDM.put("AMOUNT", Float.valueOf(nonDiscountedAmountBFA.getAmount().floatValue()));
            amountDM.put("LIST_FARE_INFO", nonDiscountedBaseFareDM);
        }
        result.add(amountDM);
        
        // If Exchange Rate is specified.
        if (m_exchangeRate != null) {
            
            // Create a second amount with exchange rate applied.
            float exchangeRate = m_exchangeRate.getExchangeRate();            

            // Example: a total of 100 at a rate of 1.2 gives 120, which is then formatted in
            // createAmountDM along with the rate itself.
            float newTotalAmount   = amount.getTotalAmount()*exchangeRate;
            float newAmount        = amount.getAmount()*exchangeRate;
            float newAmountWithoutTax = amount.getAmountWithoutTax()*exchangeRate;
            float newTax           = amount.getTax()*exchangeRate;
            
            DataMap newAmountDM = createAmountDM(newTotalAmount,
                                                 newAmount,
                                                 newAmountWithoutTax,
                                                 newTax,
                                                 amount.getMiles(),
                                                 m_exchangeRate.getTargetCurrencyDescriptor(),
                                                 dataMapBuilderContext,
                                                 exchangeRate);
            
            AdditionalAmount nonDiscountedBaseFare = amount.getAdditionalAmountByType("BFA");
            if (nonDiscountedBaseFare != null) {
                // Building the BigDecimal from String.valueOf keeps the float's short decimal
                // form, so 1.1f becomes 1.1 instead of the long binary expansion that new
                // BigDecimal(double) would give.
                BigDecimal exchangeRateBD = new BigDecimal(String.valueOf(exchangeRate));
                
                DataMap nonDiscountedBaseFareDM = new DataMap();
                nonDiscountedBaseFareDM.put("TYPE", nonDiscountedBaseFare.getType());
                nonDiscountedBaseFareDM.put("AMOUNT_WITHOUT_TAX", Float.valueOf(nonDiscountedBaseFare.getAmountWithoutTax().multiply(exchangeRateBD).floatValue()));
                nonDiscountedBaseFareDM.put("TAX", Float.valueOf(nonDiscountedBaseFare.getTax().multiply(exchangeRateBD).floatValue()));
                nonDiscountedBaseFareDM.put("AMOUNT", Float.valueOf(nonDiscountedBaseFare.getAmount().multiply(exchangeRateBD).floatValue()));
                newAmountDM.put("LIST_FARE_INFO", nonDiscountedBaseFareDM);
            }
            
            // The fee maps are built from the fees as they stand; of the fee-related values, only
            // the estimated discount is multiplied by the rate.
            if (amount.hasDefinedFee()) {
                addFeeToAmountDM(newAmountDM, amount.feeIterator(), dataMapBuilderContext);
                if (estimatedDiscount != null) {
                    float newEstimatedDiscount = estimatedDiscount.floatValue()*exchangeRate;
                    newAmountDM.put("ESTIMATED_DISCOUNT_AMOUNT", Float.valueOf(m_currencyFormat.format(newEstimatedDiscount)));
                }
            }
            
            if (amount.hasTaxDetail()) {
                // Each tax detail value is multiplied by the rate inside addTaxDetailsToAmountDM.
                addTaxDetailsToAmountDM(newAmountDM, true, m_exchangeRate.getExchangeRate(), amount.getTaxIterator(), dataMapBuilderContext);
            }
            if( amount.hasBoundAmounts() ) {
                // With currencyConv set to true, createListBoundPrice converts each bound with the
                // same rate and the target currency.
                DataList listBoundPrice = createListBoundPrice(amount, true, estimatedDiscount, dataMapBuilderContext);
                newAmountDM.put("LIST_BOUND_PRICE", listBoundPrice);
            }
            // The mileage accrual is copied unchanged, since miles are not a currency.
            addMileageAccrual(amount, newAmountDM);
            result.add(newAmountDM);
        }
        return result; 
        } 
    
    /**
     * Each fee goes through the shared FeeDataMapBuilder instance. LIST_FEE is stored even when
     * the iterator is empty, in which case it holds an empty list.
     */
    private void addFeeToAmountDM(DataMap amountDM, Iterator feeIterator, DataMapBuilderContext dataMapBuilderContext) {
        DataList feeDataList = new DataList();     
        while (feeIterator.hasNext()) {
            Fee fee = (Fee) feeIterator.next();
            feeDataList.add(((FeeDataMapBuilder) FeeDataMapBuilder.getInstance()).build(fee, dataMapBuilderContext));
        }        
        amountDM.put("LIST_FEE", feeDataList);
    }
    
    /**
     * Each tax is wrapped in a new Tax before its value is scaled, and only that new object is
     * changed and passed to the tax builder. LIST_DISPLAY_TAX is stored even when the iterator is
     * empty.
     */
    private void addTaxDetailsToAmountDM(DataMap amountDM, boolean convert, float exchangeRate, Amount.TaxIterator taxIterator, DataMapBuilderContext dataMapBuilderContext) {
        DataList listTax = new DataList();     
        DataMapBuilderInterface<Tax> taxDataMapBuilder = TaxDataMapBuilder.getInstanceOf();
        while (taxIterator.hasNext()) {
            Tax taxDetail = new Tax(taxIterator.next());
            if (convert) {
                taxDetail.setValue(taxDetail.getValue() *exchangeRate);
            }
            DataMap taxDetailDM = taxDataMapBuilder.build(taxDetail, dataMapBuilderContext);
            listTax.add(taxDetailDM);
        }        
        amountDM.put("LIST_DISPLAY_TAX", listTax);
    }

    /**
     * Takes the values and currency straight from the amount, with a rate of 1.0f for the
     * unconverted entry.
     */
    private DataMap createAmountDM(Amount amount, DataMapBuilderContext ctx) {
        return createAmountDM(amount.getTotalAmount(),
                              amount.getAmount(),
                              amount.getAmountWithoutTax(),
                              amount.getTax(),
                              amount.getMiles(),
                              amount.getCurrencyAttribute(),
                              ctx,
                              1.0f
        );
    }
    
    /**
     * Every monetary value and the rate are rounded by the currency formatter. The currency map
     * comes from the cache, and a null currency leads to a null CURRENCY entry. The mileage keys
     * are merged into this same map through putAll rather than nested under their own key.
     */
    private DataMap createAmountDM(float totalAmount, float amount, float amountWithoutTax, float tax, Miles miles, CodeDescriptor currency, DataMapBuilderContext ctx, float exchangeRate) {
        DataMap price = new DataMap();
        price.put("TOTAL_AMOUNT",      new Float(m_currencyFormat.format((double) totalAmount)));    
        price.put("AMOUNT",            new Float(m_currencyFormat.format((double) amount)));    
        price.put("AMOUNT_WITHOUT_TAX",new Float(m_currencyFormat.format((double) amountWithoutTax)));
        price.put("TAX",               new Float(m_currencyFormat.format((double) tax)));
        price.put("EXCHANGE_RATE",               new Float(m_currencyFormat.format((double) exchangeRate)));

        price.put("CURRENCY",          getCurrencyDM(currency));
        
        if (miles != null) {
            price.putAll(MilesDataMapBuilder.getInstance().build(miles, ctx));
        }

        return price;
    }
    
    /**
     * Changes the bound entity itself by adding copies of the parent's fees, with each value
     * divided by the number of bounds, so a fee of 30 over 3 bounds becomes 10 on each bound. It
     * does nothing once the bound already reports defined fees.
     */
    private void calculateBoundAmountFee(Amount amount, Iterator feeIterator, int nbOfBounds) {
        if( !amount.hasDefinedFee() ) { // if the fee are not already defined
            while( feeIterator.hasNext() ) {
                Fee fee = (Fee)feeIterator.next();
                Fee boundFee = new Fee(fee.getTypeCode());
                boundFee.getType().setName(fee.getType().getName());
                boundFee.setCalculation(fee.getCalculation());
                boundFee.setOccurence(fee.getOccurence());
                Iterator feeValues = fee.valueIterator();
                while( feeValues.hasNext() ) {
                    ValueDescriptor value = (ValueDescriptor)feeValues.next();
                    ValueDescriptor boundValue = new ValueDescriptor(value);
                    boundValue.setFloatValue(value.getFloatValue()/nbOfBounds);
                    boundFee.addValue(boundValue);
                }
                amount.addFee(boundFee);
            }
        }
    }
    

    
    /**
     * Builds one price map per bound. Each map takes the bound's own amounts minus an equal share
     * of the parent's fees of type 12, and uses the parent's currency rather than any currency set
     * on the bound.
     */
    private DataList createListBoundPrice(Amount amountEntity, boolean currencyConv, Float estimatedDiscount, DataMapBuilderContext dataMapBuilderContext) {
        DataList listBoundPrice = new DataList();    
        int nbOfBounds = amountEntity.getNumberOfBoundAmounts();
        CodeDescriptor currency = amountEntity.getCurrencyAttribute();
        int currentBound = 0; // index of the current bound.
    
        for( Iterator iter = amountEntity.boundAmountsIterator(); iter.hasNext(); ) {
            Amount boundAmountEntity = (Amount)iter.next();
            DataMap boundAmountDM = null;
            currentBound++;
            float obFeesAmount = 0;
            
            // Reduce amount by the sum of all OB fees contained in amount, divided by the number of bounds.
            obFeesAmount = amountEntity.getFeeAmount(12);
            // Example: a bound total of 150, with fees of 30 spread over 3 bounds, gives 150 - 10
            // = 140; a bound total of 5 would go negative and is therefore clamped to 0.
            float totalAmount         = boundAmountEntity.getTotalAmount()       - obFeesAmount/nbOfBounds;
            totalAmount         = (totalAmount < 0           ? 0 : totalAmount);
            float amount              = boundAmountEntity.getAmount()            - obFeesAmount/nbOfBounds;
            amount              = (amount < 0                ? 0 : amount);
            float amountWithoutTax    = boundAmountEntity.getAmountWithoutTax()  - obFeesAmount/nbOfBounds;
            amountWithoutTax    = (amountWithoutTax < 0      ? 0 : amountWithoutTax);
            // The tax is taken as it is, because the fee share is subtracted only from the three
            // amount fields.
            float tax                 = boundAmountEntity.getTax();

            // A bound carrying only taxes shows the tax as its amount.
            if (tax != 0 && totalAmount == 0 && amount == 0 && amountWithoutTax == 0) {
                // Example: a bound with tax 20 and every other field clamped to 0 shows a total
                // and an amount of 20, while amountWithoutTax stays at 0.
                totalAmount = tax;
                amount = tax;
            }

            Miles milesCost = boundAmountEntity.getMiles();
            
            
            if( !currencyConv ) {
                // The unconverted branch uses a rate of 1.
                boundAmountDM = createAmountDM(totalAmount, amount, amountWithoutTax, tax, milesCost, currency, dataMapBuilderContext, 1);
                if (amountEntity.hasDefinedFee()) {
                    calculateBoundAmountFee(boundAmountEntity, amountEntity.feeIterator(), nbOfBounds);
                    addFeeToAmountDM(boundAmountDM, boundAmountEntity.feeIterator(), dataMapBuilderContext);
                    if (estimatedDiscount != null) { // use the bound's own discount if set, otherwise a share of the global discount.
                        // A value of -1 means the bound has no discount of its own. In that case
                        // the global discount is split evenly, so 90 over 3 bounds gives 30 each.
                        if (boundAmountEntity.getEstimatedDiscount() != -1) {
                            boundAmountDM.put("ESTIMATED_DISCOUNT_AMOUNT", Float.valueOf(m_currencyFormat.format(boundAmountEntity.getEstimatedDiscount())));
                        } else {
                            float newEstimatedDiscount = estimatedDiscount.floatValue() / (float)nbOfBounds;
                            boundAmountDM.put("ESTIMATED_DISCOUNT_AMOUNT", Float.valueOf(m_currencyFormat.format(newEstimatedDiscount)));
                        }
                    }
                    
                }
                if (amountEntity.hasTaxDetail()) {
                    addTaxDetailsToAmountDM(boundAmountDM, false, 0.0f, boundAmountEntity.getTaxIterator(), dataMapBuilderContext);
                }
            } else {
                // The values are scaled only after the fee share has been subtracted and the
                // tax-only substitution has been applied, so the clamping happens in the source
                // currency.
                float exchangeRate = m_exchangeRate.getExchangeRate();            

				totalAmount         *= exchangeRate;
				amount              *= exchangeRate;
				amountWithoutTax    *= exchangeRate;
				tax                 *= exchangeRate;
            
                boundAmountDM = createAmountDM(totalAmount,
                                      amount,
                                      amountWithoutTax,
                                      tax,
                                      milesCost,
                                      m_exchangeRate.getTargetCurrencyDescriptor(),
                                      dataMapBuilderContext,
                                      exchangeRate);
                if (amountEntity.hasDefinedFee()) {
                    calculateBoundAmountFee(boundAmountEntity, amountEntity.feeIterator(), nbOfBounds);
                    addFeeToAmountDM(boundAmountDM, boundAmountEntity.feeIterator(), dataMapBuilderContext);
                    if (estimatedDiscount != null) { // use the bound's own discount if set, otherwise a share of the global discount.
                        if (boundAmountEntity.getEstimatedDiscount() != -1) {
                            // The bound's own discount is written as it is; only the split global
                            // discount is multiplied by the rate.
                            boundAmountDM.put("ESTIMATED_DISCOUNT_AMOUNT", Float.valueOf(m_currencyFormat.format(boundAmountEntity.getEstimatedDiscount())));
                        } else {
                            // Example: a discount of 90 over 3 bounds at a rate of 1.2 gives 90 /
                            // 3 * 1.2 = 36.
                            float newEstimatedDiscount = estimatedDiscount.floatValue() / (float)nbOfBounds * exchangeRate;
                            boundAmountDM.put("ESTIMATED_DISCOUNT_AMOUNT", Float.valueOf(m_currencyFormat.format(newEstimatedDiscount)));
                        }
                    }
                }
                if (amountEntity.hasTaxDetail()) {
                    addTaxDetailsToAmountDM(boundAmountDM, true, m_exchangeRate.getExchangeRate(), boundAmountEntity.getTaxIterator(), dataMapBuilderContext);
                }
            }  

            // These per-bound balance entries use the simple builders below. They are added
            // whenever the entity is non-null, without the ATC-flow or sign checks used for the
            // parent amount.
            if ( boundAmountEntity.getRebookBalance() != null ) {
                boundAmountDM.put( "REBOOK_BALANCE", createRebookBalanceDM( boundAmountEntity.getRebookBalance() ) );
            }
            if ( boundAmountEntity.getRebookFee() != null ) {
                boundAmountDM.put( "REBOOK_FEE", createRebookFeeDM( boundAmountEntity.getRebookFee() ) );
            }
            if ( boundAmountEntity.getTotalCollectBalance() != null ) {
                boundAmountDM.put( "TOTAL_COLLECT_BALANCE", createTotalCollectBalanceDM( boundAmountEntity.getTotalCollectBalance() ) );
            }

            if ( boundAmountEntity.getRefundBalance() != null ) {
            	boundAmountDM.put( "REFUND_BALANCE", createRefundBalanceDM( boundAmountEntity.getRefundBalance() ) );
            }
            
            if( boundAmountEntity.getCollectBalance() != null ) { 
            	boundAmountDM.put( "COLLECT_BALANCE", createCollectBalanceDM(boundAmountEntity.getCollectBalance() ) );
            }
            
            listBoundPrice.add(boundAmountDM);
        }
        return listBoundPrice;
    }
    
    public DataMap getCurrencyDM(CodeDescriptor currency) {
        return getFromCodeDescriptor(m_currencyMap, currency);
    }
    
    /**
     * Uses the current time as the cache date. Date equality goes to the millisecond, so calls
     * made at different instants usually create separate entries instead of reusing one.
     */
    public DataMap getFareFamilyDM(FareFamilyCS fareFamily, Date travelDate) {
        Date date = Calendar.getInstance().getTime();
        return getFareFamilyDM(fareFamily, travelDate, date);
    }

    /**
     * The travelDate argument is not read here; the cache key and the brand-name lookup both use
     * currentDate.
     */
    public DataMap getFareFamilyDM(FareFamilyCS fareFamily, Date travelDate, Date currentDate) {
    
        if (fareFamily == null) {
            return null;
        }
    
        String code = fareFamily.getShortName();
        
        // The wrapper's date field receives currentDate, so the key is the short name together
        // with that date.
        FareFamilyWrapper wrapper = new FareFamilyWrapper(code, currentDate);
    
        DataMap dm = (DataMap) m_fareFamilyDM.get(wrapper);
    
        if (null == dm) {
            dm = new DataMap();
            m_fareFamilyDM.put(wrapper, dm);
            dm.put("SHORT_NAME",  code);            
            // The brand name depends on currentDate, which is why the date is part of the key.
            dm.put("BRAND_NAME", fareFamily.getBrandName(currentDate));
            dm.put("COLOR", fareFamily.getColor());
            dm.put("HIERARCHY", Integer.valueOf(fareFamily.getHierarchicalOrder()));
            dm.put("HIGHLIGHTING_COLOR", fareFamily.getHighlightingColor());
            dm.put("COLOR_NAME", fareFamily.getColorName());
        }
        return dm;
    }
    
    // Inner class. 
    private static class FareFamilyWrapper {
        private String shortName = null;
        private Date   travelDate = null;
        
        private FareFamilyWrapper(String sn, Date td) {
            shortName = sn;
            travelDate  = td;
        }
        
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            
            if (!(obj instanceof FareFamilyWrapper)) {
                return false;
            }
            
            FareFamilyWrapper wrapper = (FareFamilyWrapper) obj;
            
            return shortName.equals(wrapper.shortName) && travelDate.equals(wrapper.travelDate);
        }
        
        @Override
        public int hashCode() {
            // The XOR of the two hashes is consistent with equals, because equal wrappers have
            // equal fields.
            return shortName.hashCode() ^ travelDate.hashCode();
        }
    }

    
    /**
     * Returns null when nothing was stored under this exact object; an equal but distinct key does
     * not match.
     */
    public DataMap getFromMainCache(Object o) {
        return (DataMap) m_mainCache.get(o);
    }
    
    /**
     * The caller chooses both key and value, and a second put with the same object replaces the
     * first value.
     */
    public void addToMainCache(Object key, DataMap value) {
        m_mainCache.put(key, value);
    }

    private DataMap createRebookBalanceDM( AbstractBalance rebookBalance ) {
        DataMap rebookBalanceDM = new DataMap();
        rebookBalanceDM.put( "AMOUNT", Float.valueOf(rebookBalance.getAmount()) );
        rebookBalanceDM.put( "AMOUNT_WITHOUT_TAX", Float.valueOf(rebookBalance.getAmountWithoutTax()) );
        // TAX is stored exactly as getTax returns it, while the two amount fields are wrapped with
        // Float.valueOf.
        rebookBalanceDM.put( "TAX", rebookBalance.getTax() );
        return rebookBalanceDM;
    }
    
    /**
     * AMOUNT and TOTAL_AMOUNT both take rebookFee.getAmount(). The penalty entries are written
     * only when the amount carries them.
     */
    private DataMap createRebookFeeDM( Amount rebookFee ) { 
        DataMap rebookFeeDM = new DataMap();
        FareUtil.putDoubleInDataMap(rebookFeeDM, "AMOUNT", rebookFee.getAmount());
        FareUtil.putDoubleInDataMap(rebookFeeDM, "TOTAL_AMOUNT", rebookFee.getAmount());
        Double sumPenalty = rebookFee.getSumPenalty();
        if(sumPenalty != null) {
        	FareUtil.putDoubleInDataMap(rebookFeeDM, "AMOUNT_TO_SUM", sumPenalty);
        }
        
        Double maxPenalty = rebookFee.getMaxPenalty();
        if(maxPenalty != null) {
        	FareUtil.putDoubleInDataMap(rebookFeeDM, "AMOUNT_TO_MAX", maxPenalty);
        }
        
        return rebookFeeDM;
    }
    
    /**
     * Holds only the AMOUNT of the balance, unformatted.
     */
    private DataMap createTotalCollectBalanceDM( AbstractBalance totalCollectBalance ) { 
        DataMap totalCollectBalanceDM = new DataMap();
        totalCollectBalanceDM.put( "AMOUNT", Float.valueOf(totalCollectBalance.getAmount()) );
        return totalCollectBalanceDM;
    }
    
    private DataMap createRefundBalanceDM( AbstractBalance refundBalance ) { 
        DataMap refundBalanceDM = new DataMap();
        refundBalanceDM.put( "AMOUNT", Float.valueOf(refundBalance.getAmount()) );
        return refundBalanceDM;
    }
    
    private DataMap createCollectBalanceDM( AbstractBalance collectBalance ) { 
        DataMap collectBalanceDM = new DataMap();
        collectBalanceDM.put( "AMOUNT", Float.valueOf(collectBalance.getAmount()) );
        return collectBalanceDM;
    }
    
    // Utility methods
    private static Map createMap() {
        return new HashMap();
    }   
    
    /**
     * Shared by the unconverted and converted entries; when no accrual is present, the key is left
     * out rather than set to null.
     */
    private void addMileageAccrual(Amount amount, DataMap amountDM) {
        Integer mileageAccrual = amount.getMileageAccrualAmount();
        if (mileageAccrual != null) {
            amountDM.put("MILEAGE_ACCRUAL", mileageAccrual);
        }
    }
}
