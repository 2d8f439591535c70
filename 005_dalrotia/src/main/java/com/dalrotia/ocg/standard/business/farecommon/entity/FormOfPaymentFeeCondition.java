/*
 * Abstract base for form-of-payment fee conditions, holding only a type descriptor with a getter
 * and a setter.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public abstract class FormOfPaymentFeeCondition extends Entity {

    private CodeDescriptor m_type;             // refers to the condition dictionary

    public CodeDescriptor getType() {
        return m_type;
    }

    public void setType(CodeDescriptor descriptor) {
        m_type = descriptor;
    }

}
