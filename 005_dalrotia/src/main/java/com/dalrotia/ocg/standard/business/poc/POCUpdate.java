/*
 * Pairs a computed or requested PocPreference with the ProductPreference it applies to and is
 * returned as an AvailabilityPreferenceUpdate. Equality and hashing look only at the
 * PocPreference. As a result, two updates that name the same POC for different product preferences
 * count as equal. toString prints the POC location code and date.
 */
package com.dalrotia.ocg.standard.business.poc;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.PocPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;

import java.text.SimpleDateFormat;

/**
 * Class used to wrap result when the
 * POC is updated.
 *
 */
public class POCUpdate implements AvailabilityPreferenceUpdate{

    private PocPreference pocPref;
    private ProductPreference productpref;

    public POCUpdate() {
        super();
    }

    /**
     * Either field may be left null here and set later through its setter.
     */
    public POCUpdate(PocPreference pocPref, ProductPreference productpref) {
        super();
        this.pocPref = pocPref;
        this.productpref = productpref;
    }

    public PocPreference getPocPref() {
        return pocPref;
    }

    public void setPocPref(PocPreference pocPref) {
        this.pocPref = pocPref;
    }

    public ProductPreference getProductpref() {
        return productpref;
    }

    public void setProductpref(ProductPreference productpref) {
        this.productpref = productpref;
    }

    /**
     * @see Object#toString()
     */
    public String toString () {
        StringBuilder res = new StringBuilder();
        res.append("[");
        // Needs pocPref, its location and its date all to be non-null, because each is
        // dereferenced without a check.
        res.append(pocPref.getLocation().getLocation().getCode());
        res.append(" - ");
        // The pattern gives twelve digits: year, month, day, hour and minute.
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyyMMddHHmm");
        res.append(simpleFormat.format(pocPref.getDate()));
        res.append("]");
        return res.toString();
    }

    /**
     * Implementation of the hash code method
     */
    public int hashCode(){
        // Only pocPref adds to the fixed base, which keeps the hash consistent with equals; a null
        // pocPref gives the base value alone.
        int hc = 314159;
        hc += (pocPref == null) ? 0 : pocPref.hashCode();
        return hc;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        //	check for null object
        if (!(object instanceof POCUpdate)){
            // instanceof is also false for null, so null input ends here.
            return false;
        }
      POCUpdate other = (POCUpdate) object;
        //	compare POC preferences
        if (other.pocPref == null ? pocPref == null : other.pocPref.equals(pocPref)){
            return true;
        } else {
            return false;
        }
    }

}
