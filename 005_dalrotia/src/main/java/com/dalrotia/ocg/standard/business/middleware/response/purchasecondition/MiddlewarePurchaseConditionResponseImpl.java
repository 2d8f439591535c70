package com.dalrotia.ocg.standard.business.middleware.response.purchasecondition;

import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.PurchaseConditionOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * Extension to the PurchaseConditionResponseImpl to provide a specific operation returning a
 * {@link PurchaseConditionOutput}
 *
 */
public class MiddlewarePurchaseConditionResponseImpl extends AbstractServiceResponseImpl implements
    MiddlewarePurchaseConditionResponse {
    /**
     * Generated SerialUID.
     */
    private static final long serialVersionUID = 771306298155178957L;

    /**
     * This is the constructor for the MiddlewarePurchaseConditionResponseImpl class.
     * @param output Purchase Condition output
     * @param errorList error list
     */
    public MiddlewarePurchaseConditionResponseImpl(PurchaseConditionOutput output, ErrorList errorList) {
        // The constructor accepts only a PurchaseConditionOutput, which is what the cast in
        // getPurchaseConditionsOutput depends on.
        super(output, errorList);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.dalrotia.ocg.standard.business.middleware.response.purchasecondition.MiddlewarePurchaseConditionResponse#
     * getPurchaseConditionsOutput()
     */
    @Override
    public PurchaseConditionOutput getPurchaseConditionsOutput() {
        // This must stay super.getOutput(). The override below always throws, so an unqualified
        // call would always fail.
        return (PurchaseConditionOutput) (super.getOutput());
    }

    /*
     * (non-Javadoc)
     * @see
     * com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse#getOutput()
     */
    @Override
    public Output getOutput() {
        // Every caller that asks this object for its output through getOutput(), including one
        // holding it as a plain ServiceResponse, gets this exception. Only
        // getPurchaseConditionsOutput reads the stored output.
        throw new UnsupportedOperationException(
            "Output is purchasecondition-typed here; please call getPurchaseConditionsOutput() instead.");
    }
}
