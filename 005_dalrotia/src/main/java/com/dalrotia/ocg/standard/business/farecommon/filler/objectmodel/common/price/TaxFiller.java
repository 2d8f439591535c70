package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.price.Tax;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.TaxInterface;
import com.dalrotia.ocg.standard.business.farecommon.access.Provider;
import com.dalrotia.ocg.standard.business.farecommon.access.TaxStatusMapper;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;

/**
 * This class is used to build and fill {@link Tax} objects.
 * 
 */
public class TaxFiller {

    /**
     * Build a {@link Tax} instance and fill it.
     * 
     * @param target
     *            the object to fill
     * @param source
     *            source containing value
     * @param ctx
     *            fill context
     * 
     * @return a new instance of {@link Tax}.
     */
    public static Tax fill(Tax target, TaxInterface source, FillContext ctx) {

        // A new Tax is created when no target is given; the same applies to the other overload.
        if (target == null) {
            target = new Tax();
        }

        String code = source.getCode();
        if (code != null) {
            target.setCode(CodeDescriptorFactory.getCodeDescriptor(code));
        }

        String subCode = source.getSubCode();
        if (subCode != null) {
            target.setSubCode(CodeDescriptorFactory.getCodeDescriptor(subCode));
        }

        // The status is always set through the provider's TaxStatusMapper, even when the source
        // status is null.
        target.setStatus(TaxStatusMapper.getInstance(Provider.AmadeusGDS).getTaxStatus(source.getStatus()));

        // also set the amount
        MonetaryAmount amount=MonetaryAmountFiller.fill(null, source, ctx);
        target.setAmount(amount);

        return target;
    }

    /**
     * Build a {@link Tax} instance and fill it.
     * 
     * @param target
     *            the object to fill
     * @param value
     *            the monetary value of the tax
     * @param taxSource
     *            a descriptor containing the base attributes for the tax code and subcode
     * @param currencyCode
     *            the currency of the monetary value
     * @param ctx
     *            fill context
     * @return a new instance of {@link Tax}.
     */
    public static Tax fill(Tax target, java.math.BigDecimal value, com.dalrotia.ocg.standard.business.farecommon.entity.Tax taxSource, CodeDescriptor currencyCode,
            FillContext ctx) {

        if (target == null) {
            target = new Tax();
        }

        // A subcode is set only when it is present and not empty. The code is set in both
        // branches, so an empty subcode leaves any existing subcode on the target untouched.
        if (taxSource.getSubCode() != null && taxSource.getSubCode().compareTo("") != 0) {
            target.setCode(CodeDescriptorFactory.getCodeDescriptor(taxSource.getCode()));
            target.setSubCode(CodeDescriptorFactory.getCodeDescriptor(taxSource.getSubCode()));
        } else {
            target.setCode(CodeDescriptorFactory.getCodeDescriptor(taxSource.getCode()));
        }

        // also set the amount
        MonetaryAmount amount=MonetaryAmountFiller.fill(null, value, currencyCode, ctx);
        target.setAmount(amount);
        // The reissue status is copied as it is, with no mapping, unlike the status in the other
        // overload.
        target.setReissueStatus(taxSource.getReissueStatus());

        return target;
    }

}
