/*
 * Models an item number made of an ItemNumberId with number and type, a list of code share
 * details, and a PriceTicketing holding price type codes. Each part can be built from a DataMap,
 * or created empty and then set, as AbstractItemNumberHandler does for the id. Helper predicates
 * test the stored codes against fixed letters.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ResponseElement;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ItemNumber extends ResponseElement {

    ItemNumberId itemNumberId = null;

    /**
     * Inside this class the simple name CodeShareDetails refers to the nested class below, which
     * hides the top-level class of the same name in this package.
     */
    CodeShareDetails[] codeShareDetails = null;

    /**
     * Kept separately from the array; only the DataMap constructor sets it, so for an ItemNumber
     * built empty it stays 0.
     */
    int numberOfCodeShareDetails = 0;

    PriceTicketing priceTicketing = null;

    public static class ItemNumberId implements Serializable {

        String number = null;

        String type = null;

        public ItemNumberId(final DataMap dataMap) {
            super();
            if (dataMap != null) {
                this.number = dataMap.getString("number");
                // The type comes from the numberType key, not from type.
                this.type = dataMap.getString("numberType");

            }
        }

        public ItemNumberId() {
            super();
        }

        public String getNumber() {
            return this.number;
        }

        public void setNumber(final String number1) {
            this.number = number1;
        }

        public String getType() {
            return this.type;
        }

        public void setType(final String newType) {
            this.type = newType;
        }
    }

    public static class CodeShareDetails implements Serializable {

        String transportStageQualifier = null;

        String company = null;
        

        public CodeShareDetails() {
        }

        public CodeShareDetails(final DataMap dataMap) {
            if (dataMap != null) {
                this.setCompany(dataMap.getString("company"));
                this.setTransportStageQualifier(dataMap.getString("transportStageQualifier"));
            }
        }

        public String getCompany() {
            return this.company;
        }

        public void setCompany(final String company) {
            this.company = company;
        }

        public String getTransportStageQualifier() {
            return this.transportStageQualifier;
        }

        public void setTransportStageQualifier(final String transportStageQualifier) {
            this.transportStageQualifier = transportStageQualifier;
        }
        
        
        /**
         * Exact, case-sensitive match on the qualifier; a null qualifier gives false here and in
         * isCompanyExcluded.
         */
        public boolean isCompanyValidating() {
        	return "V".equals(this.getTransportStageQualifier());
        }
        
        public boolean isCompanyExcluded() {
        	return "X".equals(this.getTransportStageQualifier());
        }
    }


    public int getNumberOfCodeShareDetails() {
        return this.numberOfCodeShareDetails;
    }

    /**
     * A count of 0 returns null for any index; otherwise the array is indexed directly, so an
     * out-of-range index throws ArrayIndexOutOfBoundsException.
     */
    public CodeShareDetails getCodeShareDetails(final int csdIndex) {
    	if (this.getNumberOfCodeShareDetails() == 0) {
    		return null;
    	}
        return this.codeShareDetails[csdIndex];
    }

    public PriceTicketing getPriceTicketing() {
        return this.priceTicketing;
    }

    public ItemNumber(final DataMap dataMap) {
        if (dataMap != null) {
            this.itemNumberId = new ItemNumberId(dataMap.getDataMap("itemNumberId"));
            this.codeShareDetails = (CodeShareDetails[])
                this.buildArray(dataMap, "codeShareDetails", CodeShareDetails.class);
            this.numberOfCodeShareDetails = size(this.codeShareDetails);
            this.priceTicketing = new PriceTicketing(dataMap.getDataMap("priceTicketing"));
        }
    }

    public ItemNumber() {
    }

	public ItemNumberId getItemNumberId() {
		return itemNumberId;
	}
	
	public void setItemNumberId(final ItemNumberId id) {
		this.itemNumberId = id;
	}
	
    public void setPriceTicketing(final PriceTicketing priceTicketing) {
        this.priceTicketing = priceTicketing;
    }

    public static class PriceTicketing implements Serializable {

        String[] priceType = null;

        public PriceTicketing(final DataMap dataMap) {


            if (dataMap != null) {
                // The map holds a single priceType string, which is wrapped in a one-element
                // array; setPriceType then stores a clone, so the final array is a copy. A missing
                // key leaves priceType null.
                String onlyRevalidation = dataMap.getString("priceType");
                if (onlyRevalidation != null) {
                    this.priceType = new String[] { onlyRevalidation };
                    this.setPriceType(this.priceType);
                }
            }
        }

        public PriceTicketing() {
        }

        public String[] getPriceType() {
            return this.priceType;
        }

        public int getNumberOfPriceType() {
            return (null != this.priceType ? this.priceType.length : 0);
        }

        public String getPriceType(final int ptIdx) {
            return this.priceType[ptIdx];
        }

        public void setPriceType(final String[] priceType1) {
            // A null argument stores an empty array rather than null; otherwise a clone is kept,
            // so later changes to the caller's array do not show here.
            this.priceType = (priceType1 == null ? new String[0] : priceType1.clone());
        }

        /**
         * Scans for any entry equal to "R"; for example {"N", "R"} returns true, while a null or
         * empty array returns false.
         */
        public boolean isPriceTicketingRevalidation() {
            boolean result = false;

            String[] priceTypes = this.getPriceType();

            if (priceTypes != null) {
                for (int ptIdx = 0; ptIdx < priceTypes.length; ptIdx++) {
                    if ("R".equals(priceTypes[ptIdx])) {
                        result = true;
                        break;
                    }
                }
            }
            return result;
        }
    }

}
