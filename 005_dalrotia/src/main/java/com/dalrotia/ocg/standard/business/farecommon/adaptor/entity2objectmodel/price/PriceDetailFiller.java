/*
 * Merges converted price elements into a PriceDetail without duplicating what it already holds.
 * Fare amounts are keyed by price type: when one of the same type already exists, it is kept, and
 * a warning is logged only if its currency or value differs. Surcharges, taxes and OB fees are
 * first matched against the entries already in the PriceDetail. Matched entries are removed from
 * the list the caller passes in, so that list is modified, and whatever remains is then added. The
 * miles-and-cash balances are built from the first fare amount and the total taxes already
 * present, so they reflect only amounts put in beforehand.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.price;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.Balance;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.MilesAndCashAmounts;
import com.dalrotia.ocg.objectmodel.common.price.OBFee;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.common.price.PriceTypeEnum;
import com.dalrotia.ocg.objectmodel.common.price.QualifiedPrice;
import com.dalrotia.ocg.objectmodel.common.price.Surcharge;
import com.dalrotia.ocg.objectmodel.common.price.Tax;
import com.dalrotia.ocg.objectmodel.common.price.TripSurcharge;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.DecodeCacheAdapter;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

public class PriceDetailFiller {

    /**
     * Used only by putFareAmount to log mismatches with an existing fare amount.
     */
    private static final Logger s_logger = LoggerFactory.getLogger(PriceDetailFiller.class);

    /**
     * Resolves the currency code to a CodeDescriptor through the context's decode cache, then
     * delegates to the overload below.
     */
    public static void putFareAmount(PriceDetail pd, PriceTypeEnum type, BigDecimal amount, String currencyCode, AdapterContext ctx) {
        putFareAmount(pd, type, amount, DecodeCacheAdapter.getCurrency(currencyCode, ctx));        
    }

    /**
     * Keeps at most one fare amount per type. The first existing entry whose type equals the given
     * one decides the outcome, and an existing entry is never changed.
     */
    public static void putFareAmount(PriceDetail pd, PriceTypeEnum type, BigDecimal amount, CodeDescriptor currency) {
        QualifiedPrice price = null;
        for (Iterator it = pd.getFareAmountsIterator(); it.hasNext();) {
            QualifiedPrice qp = (QualifiedPrice) it.next();
            if (qp.getType().equals(type)) {
                price = qp;
                break;
            }
        }

        if (price != null) {
            // Currencies are compared by their code only, not by the whole descriptor.
            if (! price.getCurrency().getCode().equals(currency.getCode())) {
                if (s_logger.isWarnEnabled()) {
                    s_logger.warn("FEM to SEM converter[PriceDetail]: a fare amount of type " + type.toString() + " already exists in the PriceDetail but the currency does not match with the new one!!");
                }
            } else if (Math.abs(price.getValue().doubleValue() - amount.doubleValue()) > 0.01) {
                if (s_logger.isWarnEnabled()) {
                    s_logger.warn("FEM to SEM converter[PriceDetail]: a fare amount of type " + type.toString() + " already exists in the PriceDetail but the amount value does not match with the new one!!");
                }
            } else {
                // not adding indentical amount values in PriceDetail.
            }
        } else {
            // No entry of this type exists yet, so the new amount is added with the given type and
            // currency.
            price = new QualifiedPrice();
            price.setType(type);
            price.setValue(amount);
            price.setCurrency(currency);

            pd.addFareAmount(price);
        }
    }

    /*
     *  Adds the given surcharges to the PriceDetail, skipping those already present.
     *  Surcharges found identical are removed from the given list.
     */
    public static void putSurcharges(PriceDetail pd, List surcharges) {
        // For each existing surcharge, at most one identical new surcharge is dropped. For
        // example, if the list holds two identical copies and the PriceDetail holds one, one copy
        // is removed and the other is still added.
        for (Iterator it = pd.getSurchargesIterator(); it.hasNext();) {
            Surcharge existingSurcharge = (Surcharge) it.next();

            for (Iterator it2 = surcharges.iterator(); it2.hasNext();) {
                Surcharge newSurcharge = (Surcharge) it2.next();
                if (surchargesAreIdentical(existingSurcharge, newSurcharge)) {
                    it2.remove();
                    break;
                }
            }
        }

        // Whatever survived the matching is appended in list order.
        for (Iterator it = surcharges.iterator(); it.hasNext();) {
            pd.addSurcharge((Surcharge) it.next());
        }
    }

    /**
     * Checks the runtime class, then type, amount value, code, sub-code and currency, returning
     * false at the first difference. Both surcharges must have a non-null amount. Values are
     * compared with compareTo, so scale is ignored: 10.0 and 10.00 match.
     */
    public static boolean surchargesAreIdentical(Surcharge s1, Surcharge s2) {

        // to test if the Surcharge instance are in the same class, ie, there are the same kind of surcharge
        if (! s1.getClass().equals(s2.getClass())) {
            return false;
        }

        if (! ObjectHelper.equalsOrBothNull(s1.getType(), s2.getType())) {
            return false;
        }

        if (s1.getAmount().getValue().compareTo(s2.getAmount().getValue()) != 0) {
            return false;
        }

        if (! ObjectHelper.equalsOrBothNull(s1.getCode(), s2.getCode())) {
            return false;
        }

        if (! ObjectHelper.equalsOrBothNull(s1.getSubCode(), s2.getSubCode())) {
            return false;
        }

        if (! ObjectHelper.equalsOrBothNull(s1.getAmount().getCurrency(), s2.getAmount().getCurrency())) {
            return false;
        }


        // The cast of s2 holds because both objects were already found to have the same class.
        if (s1 instanceof TripSurcharge) {
            return tripSurchargesAreIdentical((TripSurcharge) s1, (TripSurcharge) s2);
        } else {
            return true;
        }
    }

    /**
     * Trip surcharges must also agree on origin-destination, location and number of stopovers.
     */
    private static boolean tripSurchargesAreIdentical(TripSurcharge s1, TripSurcharge s2) {
        if (! ObjectHelper.equalsOrBothNull(s1.getOriginDestination(), s2.getOriginDestination())) {
            return false;
        }

        if (! ObjectHelper.equalsOrBothNull(s1.getLocation(), s2.getLocation())) {
            return false;
        }

        if (s1.getNumberOfStopovers() != s2.getNumberOfStopovers()) {
            return false;
        }

        // no further checking if these 2 TripSurcharges are hit by the conditions above
        return true;
    }

    /**
     * Works the same way as putSurcharges, except that matching may rewrite the tax code of the
     * existing tax, so entries already in the PriceDetail can change.
     */
    public static void putTaxes(PriceDetail pd, List taxes) {
        for (Iterator it = pd.getTaxesIterator(); it.hasNext();) {
            Tax existingTax = (Tax) it.next();

            for (Iterator it2 = taxes.iterator(); it2.hasNext();) {
                Tax newTax = (Tax) it2.next();
                if (completeTaxIfIdentical(existingTax, newTax)) {
                    it2.remove();
                    break;
                }
            }
        }

        for (Iterator it = taxes.iterator(); it.hasNext();) {
            pd.addTaxe((Tax) it.next());
        }
    }

    /**
     * t1 is the existing tax and t2 the new one when called from putTaxes. Statuses must match.
     * Unless the status is exempted, the currency codes must match and the values must be equal
     * under BigDecimal.equals, which also compares scale: 10.0 and 10.00 differ here, unlike in
     * surchargesAreIdentical.
     */
    public static boolean completeTaxIfIdentical(Tax t1, Tax t2) {
        // try to complete the tax information if identical 

        if (! ObjectHelper.equalsOrBothNull(t1.getStatus(), t2.getStatus())) {
            return false;
        }

        if (! Tax.STATUS_IS_EXEMPTED.equals(t1.getStatus())) {
            if (! t1.getAmount().getCurrency().getCode().equals(t2.getAmount().getCurrency().getCode())) {
                return false;
            }

            if (! t1.getAmount().getValue().equals(t2.getAmount().getValue())) {
                return false;
            }
        }

        String c1 = t1.getCode().getCode();
        String c2 = t2.getCode().getCode();

        // A two-character code matches a four-character code that starts with it, and the shorter
        // one is widened. For example, existing "AB" and new "ABCD" match, and the existing tax's
        // code becomes "ABCD".
        if (c1.equals(c2)) {
            return true;
        } else if ((c1.length() == 2) && (c2.length() == 4) && c2.startsWith(c1)) {
            t1.getCode().setCode(c2);
            return true;
        } else if ((c2.length() == 2) && (c1.length() == 4) && c1.startsWith(c2)) {
            t2.getCode().setCode(c1);
            return true;
        } else {
            return false;
        }
    }

    /**
     * In the first pass, for each existing OBFee and each of its values, at most one new fee of
     * the same subtype is removed, and only if its first value has an equal base amount and
     * currency. Entries in the fee list that are not OBFees are ignored. Each new fee in the list
     * is read only through its first value.
     */
    public static void putOBFees(PriceDetail pd, List fees)
    {
        for (Iterator it = pd.getFeesIterator(); it.hasNext();) {
            Object f = it.next();
            if (! (f instanceof OBFee)) {
                continue;
            }
            OBFee existingFee = (OBFee) f;

            for (Iterator itValue = existingFee.getValuesIterator(); itValue.hasNext();) {
                FeeValue v = (FeeValue) itValue.next();
                PriceAmount existingAmount = v.getAmount();

                for (Iterator it2 = fees.iterator(); it2.hasNext();) {
                    OBFee newFee = (OBFee) it2.next();
                    if (! newFee.getSubType().equals(existingFee.getSubType())) {
                        continue;
                    } 
                    FeeValue value = newFee.getValueAt(0);
                    PriceAmount amount = value.getAmount();

                    if (amount.getBaseAmount().equals(existingAmount.getBaseAmount()) &&
                    amount.getCurrency().equals(existingAmount.getCurrency()))
                    {
                        it2.remove();
                        break;
                    }
                }
            }
        }

        // Reach all left new fees to fill pd
        for (Iterator itNew = fees.iterator(); itNew.hasNext();)
        {
            OBFee newFee = (OBFee)itNew.next();

            // Search for existing fee for the current subtype
            OBFee existing = null;
            // Fees added earlier in this same loop are also found. For example, two new fees of
            // subtype S with no existing S fee: the first is added as a fee, and the second's
            // first value is appended to it.
            for (Iterator itExist = pd.getFeesIterator(); itExist.hasNext();) {
                Object f = itExist.next();
                if (((f instanceof OBFee) && ((OBFee) f).getSubType().equals(newFee.getSubType())))
                {
                    existing = (OBFee)f;
                    break;
                }
            }

            // If none was found, we add the fee 
            if (existing == null) {
                // No OBFee of this subtype exists yet, so the whole new fee is added.
                pd.addFee(newFee);
            }
            // otherwise, we add it as value for the subtype found
            else {
                // Only the new fee's first value is appended to the first existing OBFee of the
                // same subtype.
                existing.addValue(newFee.getValueAt(0));
            }
        }
    }

    /**
     * Sets the miles amount from the tax-exclusive miles quantity; does nothing when the miles or
     * that option is null.
     */
    public static void putMiles(PriceDetail priceDetails, Miles femMiles)
    {
        if (femMiles != null) {
            MilesOption milesOption = femMiles.getMilesTaxExclusive();
            if (milesOption != null) {
                priceDetails.setMilesAmount(milesOption.getQuantity());
            }
        }
    }

    /**
     * Fills the miles-and-cash amounts only when the amount carries miles and the PriceDetail
     * already holds a MilesAndCashAmounts object. No such object is created here.
     */
    public static void putMilesAndCash(PriceDetail priceDetails, Amount femAmount)
    {
        if (femAmount != null) {
            Miles femMiles = femAmount.getMiles();
            if (femMiles != null) {
                if (priceDetails == null) {
                    priceDetails = new PriceDetail();
                }
                MilesAndCashAmounts macAmounts = priceDetails.getMilesAndCashAmounts();
                if (macAmounts != null) {
                    
                    // The converted miles come from the tax-exclusive miles quantity and are left
                    // unchanged when that quantity is absent.
                    if (femMiles.getMilesTaxExclusive() != null) {
                        macAmounts.setConvertedCashMiles(femMiles.getMilesTaxExclusive().getQuantity());
                    }
                    
                    // The converted cash part uses the first fare amount as both its base fare and
                    // its total.
                    Balance cAmounts = new Balance();
                    cAmounts.setBaseFareAmount(priceDetails.getFareAmountAt(0));
                    cAmounts.setTotalAmount(priceDetails.getFareAmountAt(0));
                    macAmounts.setConvertedCashAmount(cAmounts);
                    
                    // The non-converted cash part uses the total taxes as both its tax amount and
                    // its total.
                    Balance ncAmounts = new Balance();
                    ncAmounts.setTaxAmount(priceDetails.getTotalTaxes());
                    ncAmounts.setTotalAmount(priceDetails.getTotalTaxes());
                    macAmounts.setNonConvertedCashAmount(ncAmounts);
                    
                    priceDetails.setMilesAndCashAmounts(macAmounts);
                }
            }
        }
    }

}
