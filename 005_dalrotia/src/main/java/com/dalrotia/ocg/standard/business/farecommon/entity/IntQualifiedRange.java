package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Qualified Range with an integer class as the value and integer as the qualifier.
 */
public class IntQualifiedRange extends QualifiedRange<Integer, Integer> {

    /**
     * Plain int arithmetic after unboxing: a null throws, and overflow wraps. For example,
     * reference 10 with qualifier 3 gives 7 here and 13 in plus.
     */
    protected Integer minus (Integer referenceValue, Integer qualifierValue) {
        return referenceValue - qualifierValue;
    }

    protected Integer plus (Integer referenceValue, Integer qualifierValue) {
        return referenceValue + qualifierValue;
    }

    public String toString() {
        return "IntQualifiedRange [getReferenceValue()=" + getReferenceValue() + ", getQualifierValue()=" + getQualifierValue()
                + ", getQualifierType()=" + getQualifierType() + ", min()=" + min() + ", max()=" + max() + "]";
    }
}
