package com.dalrotia.ocg.objectmodel.middleware.request.settings;

/**
 * @generated
 **/
public final class MasterPricerFlavorEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
    /**
     * @generated
     **/
    public static final MasterPricerFlavorEnum FLAVOR_MASTERPRICER = new MasterPricerFlavorEnum("FLAVOR_MASTERPRICER", 0);

    /**
     * @generated
     **/
    public static final MasterPricerFlavorEnum FLAVOR_STARPRICER = new MasterPricerFlavorEnum("FLAVOR_STARPRICER", 1);

    /**
     * @generated
     **/
    public static final MasterPricerFlavorEnum FLAVOR_STARPRICER_FROM_PNR = new MasterPricerFlavorEnum("FLAVOR_STARPRICER_FROM_PNR", 2);

    private static final MasterPricerFlavorEnum[] VALUES = {FLAVOR_MASTERPRICER, FLAVOR_STARPRICER, FLAVOR_STARPRICER_FROM_PNR};

    /**
     * @generated
     **/
    private MasterPricerFlavorEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public static final MasterPricerFlavorEnum[] values() {
        return VALUES.clone();
    }

    public static final MasterPricerFlavorEnum valueOf(String name) {
        return (MasterPricerFlavorEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(MasterPricerFlavorEnum.class, name);
    }

}
