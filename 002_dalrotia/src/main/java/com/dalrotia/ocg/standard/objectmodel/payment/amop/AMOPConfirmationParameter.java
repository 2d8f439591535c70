package com.dalrotia.ocg.standard.objectmodel.payment.amop;

public class AMOPConfirmationParameter {
}
