/*
 * Holds a one-value list of delivery forms, TicketOnDeparture, built on the project's own Enum
 * base with ordinal 0, plus lookup by name and a string form.
 */
package com.dalrotia.ocg.objectmodel.common.ticket;

/**
 * Separate Value List for the Forms of Delivery.
 */
public final class FormOfDeliveryEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

    public static final FormOfDeliveryEnum TicketOnDeparture = new FormOfDeliveryEnum("TicketOnDeparture", 0);

    private static final FormOfDeliveryEnum[] $VALUES = {TicketOnDeparture};

    private FormOfDeliveryEnum(java.lang.String publicName, int ordinal) {
        super(publicName, ordinal);
    }

    public static final FormOfDeliveryEnum[] values() {
        // A clone is returned so callers cannot alter the shared array.
        return $VALUES.clone();
    }

    public static final FormOfDeliveryEnum valueOf(String name) {
        if (name.equals("TicketOnDeparture")) {
            return TicketOnDeparture;
        }
        // Names other than the one constant go to the base class lookup.
        return (FormOfDeliveryEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(FormOfDeliveryEnum.class, name);
    }

    public String toString() {
        if (equals(TicketOnDeparture)) {
            return "TicketOnDeparture";
        }
        return name();
    }
}
