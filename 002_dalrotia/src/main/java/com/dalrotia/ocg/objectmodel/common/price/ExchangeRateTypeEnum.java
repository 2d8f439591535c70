/*
 * Defines a closed set of six exchange-rate kinds as constants of a custom Enum base class. Each
 * constant is built once with its name and a fixed ordinal from 0 to 5, and values() and valueOf
 * give the lookups a Java enum would have.
 */
package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.lang.Enum;

/**
 * The type of an exchange rate.
 */
public final class ExchangeRateTypeEnum extends Enum {

	/**
	 * Creates a new instance.
	 * @param name the name.
	 * @param ordinal the ordinal.
	 */
    private ExchangeRateTypeEnum(String name, int ordinal) { super(name, ordinal); }

    public static final ExchangeRateTypeEnum BANK_BUYING_RATE = new ExchangeRateTypeEnum("BANK_BUYING_RATE", 0);

    public static final ExchangeRateTypeEnum BANK_SELLING_RATE = new ExchangeRateTypeEnum("BANK_SELLING_RATE", 1);

    public static final ExchangeRateTypeEnum IATA_CLEARING_HOUSE = new ExchangeRateTypeEnum("IATA_CLEARING_HOUSE", 2);

    public static final ExchangeRateTypeEnum LOCAL_RATE = new ExchangeRateTypeEnum("LOCAL_RATE", 3);

    public static final ExchangeRateTypeEnum RATE_OF_EXCHANGE = new ExchangeRateTypeEnum("RATE_OF_EXCHANGE", 4);

    public static final ExchangeRateTypeEnum USER_SPECIFIED_RATE = new ExchangeRateTypeEnum("USER_SPECIFIED_RATE", 5);

    /**
     * Holds the constants in ordinal order, and values() hands out copies of this array.
     */
    private static final ExchangeRateTypeEnum[] $VALUES = {BANK_BUYING_RATE, BANK_SELLING_RATE,
            IATA_CLEARING_HOUSE, LOCAL_RATE, RATE_OF_EXCHANGE, USER_SPECIFIED_RATE};

    public static final ExchangeRateTypeEnum[] values() {
        // Returns a fresh array on each call, so a caller that writes into it cannot change the
        // shared table.
        return $VALUES.clone();
    }

    public static final ExchangeRateTypeEnum valueOf(String name) {
        // Delegates the name lookup to the base class and casts the result back to this type.
        return (ExchangeRateTypeEnum) Enum.valueOf(ExchangeRateTypeEnum.class, name);
    }

}
