package com.dalrotia.ocg.standard.business.travelshopper.service.availability.customize;

import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

public class DisplayCustomizer_Example {

    /**
     * An example displaying how the service can add custom data to the
     * availability output. This particular method will add a
     * {@link Price} with a non-zero amount.
     * 
     * @param request
     *            a non <code>null</code> object containing the displayable
     *            output and possible internal parameters.
     * @return an output.
     */
    public AvailabilityOutput addPrice(DisplayCustomizerRequest request) {
        PriceAmount amount = new PriceAmount();
        // The double literal is narrowed to float precision.
        amount.setBaseAmount(new Float(100.51));

        Price price = new Price();
        price.setAmount(amount);

        // The price is appended to the inner output's custom data. The same output instance is
        // returned, so the request's output is changed in place.
        request.getOutput().getAvailabilityOutput().addCustomData(price);

        return request.getOutput();
    }
}
