package com.dalrotia.ocg.standard.business.fare.redemption.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.GlobalBalanceService;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

/**
 * Override part of the <code>GlobalBalanceService</code> to handle voucher usage.
 * See {@link GlobalBalanceService}.
 */
public class RedemptionBalanceService extends GlobalBalanceService {

    /**
     * Creates a balance service with the specified fare context.
     *
     * @param fareContext the fare context
     */
    public RedemptionBalanceService(FareContext fareContext) {
        super(fareContext);
    }


    /** Get the redemption/voucher action given the received discriminant code (which is actually
     * a voucher type in this case) and the rule id.
     *
     * @param discriminantCode : the voucher type
     * @param ruleId : the rule identifier
     *
     * @return the redemption/voucher action identifier
     *
     * @throws FareInvalidConfigException : if it fails to get the redemption/voucher action.
     */
    @Override
    protected int determineActionId (Object discriminantCode, int ruleId)
    throws FareInvalidConfigException
    {
        Log.info(this,"determineActionId(Object discriminantCode, int ruleId)");

        // The discriminant must be an Integer: any other type throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        int discriminant = ((Integer)discriminantCode).intValue();
        int  redemptionActionId = FareDatabaseHandler.getVoucherAction(m_siteContext, discriminant, ruleId);
        // -1 from the lookup means no action is configured for this voucher type and rule, so it
        // is raised as a configuration error instead of being returned as an id.
        if (redemptionActionId == -1)
        {
            throw new FareInvalidConfigException ("Unable to get redemption/voucher action from site context for voucher type = "
                    + discriminant + " and ruleId = " + ruleId,
                    new EventLogItem(7,
                    "BALANCE_SERVICE"));
        }
        return redemptionActionId;
    }

    /** Get the Base Fee Value needed for the redemption service.
     *
     * @param newTicket : the ticket to compute the base fee.
     * @return the base fee value.
     */
    @Override
    protected float retrieveBaseTicketFee(Ticket newTicket)
    {
        // Stays 0 when the ticket has no amount, no defined fee, or no matching fee value.
        float baseTicketFee = 0.0f;
        Amount ticketAmount = newTicket.getAmount();
        if (ticketAmount != null && ticketAmount.hasDefinedFee() )
        {
            for (Iterator feeIterator = ticketAmount.feeIterator(); feeIterator
                    .hasNext();)
            {
                Fee fee = (Fee) feeIterator.next();
                // Fee type 7: redemption service fee
                if (fee != null
                        && fee.getTypeCode() == 7){
                    if (fee.hasValue()){
                        for (Iterator valueIterator = fee.valueIterator(); valueIterator
                                .hasNext();){
                            ValueDescriptor value = (ValueDescriptor) valueIterator
                                    .next();
                            // Only a value with type code 0 and category code 0 is taken as the
                            // base fee.
                            if (value != null
                                    && value.getTypeCode() == 0
                                    && value.getCategoryCode() == 0){
                                baseTicketFee = value.getFloatValue();
                                // This break leaves only the value loop. The fee loop keeps going,
                                // so a later type 7 fee with a matching value overwrites an
                                // earlier one.
                                break;
                            }
                        }
                    }
                }
            }

            // A configured fee of exactly 0 also logs this warning. Nothing is logged when the
            // ticket has no amount or no defined fee.
            if ( baseTicketFee == 0.0F ) {
                Log.warning(this, "No redemption service fee defined for this Ticket !!!" );
            }
        }
        return baseTicketFee;
    }



}
