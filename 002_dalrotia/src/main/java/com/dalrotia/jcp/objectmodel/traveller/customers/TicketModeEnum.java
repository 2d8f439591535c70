package com.dalrotia.jcp.objectmodel.traveller.customers;

/**
 * <code>TicketModeEnum</code> the ticket modes of a customer.
 * 
 */
public class TicketModeEnum
    extends com.dalrotia.ocg.objectmodel.lang.Enum
{

    /**
     * Fixed serial id; changing it stops earlier serialized ticket modes from deserializing.
     */
    private static final long serialVersionUID = -2742482526805289806L;

    /**
     * Values 0 and 1 are handed to the base class; keep them distinct and list every constant in
     * VALUES.
     */
    public final static TicketModeEnum ONE_TICKET = new TicketModeEnum("ONE_TICKET", 0);  //$NON-NLS-1$

    public final static TicketModeEnum TWO_TICKET = new TicketModeEnum("TWO_TICKET", 1);  //$NON-NLS-1$

    /**
     * values() returns only what is listed here, so a new constant must be added to this array
     * too.
     */
    private static final TicketModeEnum[] VALUES = {ONE_TICKET, TWO_TICKET};

    /**
     * Constructor
     * 
     * @param name String
     * @param value int
     */
    protected TicketModeEnum(String name, int value)
    {
        super(name, value);
    }

    /**
     * Returns a copy of all ticket modes.
     * 
     * @return TicketModeEnum[]
     */
    public static final TicketModeEnum[] values()
    {
        // Returns a clone so callers cannot reorder or replace entries in the shared array.
        return VALUES.clone();
    }

    /**
     * Returns the ticket mode with the given name.
     * 
     * @param s the name
     * @return TicketModeEnum
     */
    public static TicketModeEnum valueOf(String s)
    {
        return (TicketModeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(TicketModeEnum.class, s);
    }

}
