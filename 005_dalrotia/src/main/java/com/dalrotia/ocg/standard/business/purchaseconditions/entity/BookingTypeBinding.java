/*
 * Converts booking types between the Integer codes held as FlowSignature constants and
 * BookingTypeEnum, one method per direction. Both methods check the same five pairs in the same
 * order, so a value converted one way and then back comes out unchanged. Neither method throws on
 * unknown input.
 */
package com.dalrotia.ocg.standard.business.purchaseconditions.entity;

import com.dalrotia.ocg.objectmodel.middleware.BookingTypeEnum;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;

public class BookingTypeBinding {
	
	/**
	 * Calls equals on each constant rather than on intType, so a null argument matches nothing and
	 * the method returns null, as does any code outside the five.
	 */
	public static BookingTypeEnum bookingTypeFromIntegerBookingType(Integer intType){
		BookingTypeEnum result=null;
		if(FlowSignature.BOOKING_TYPE_BOOKING.equals(intType)){
			result=BookingTypeEnum.BOOKING;
		}else if(FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING.equals(intType)){
			result=BookingTypeEnum.BOOKING_FOR_REBOOKING;
		}else if(FlowSignature.BOOKING_TYPE_CANCEL.equals(intType)){
			result=BookingTypeEnum.CANCEL;
		}else if(FlowSignature.BOOKING_TYPE_MODIFY.equals(intType)){
			result=BookingTypeEnum.MODIFY;
		}else if(FlowSignature.BOOKING_TYPE_REBOOKING.equals(intType)){
			result=BookingTypeEnum.REBOOKING;
		}
		return result;
	}
	
	/**
	 * A null or unlisted bookingType fails every equals test and gives null, so callers must
	 * handle a null code.
	 */
	public static Integer bookingTypeIntegerFromBookingType(BookingTypeEnum bookingType){
		Integer result=null;
		if(BookingTypeEnum.BOOKING.equals(bookingType)){
			result=FlowSignature.BOOKING_TYPE_BOOKING;
		}else if(BookingTypeEnum.BOOKING_FOR_REBOOKING.equals(bookingType)){
			result=FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING;
		}else if(BookingTypeEnum.CANCEL.equals(bookingType)){
			result=FlowSignature.BOOKING_TYPE_CANCEL;
		}else if(BookingTypeEnum.MODIFY.equals(bookingType)){
			result=FlowSignature.BOOKING_TYPE_MODIFY;
		}else if(BookingTypeEnum.REBOOKING.equals(bookingType)){
			result=FlowSignature.BOOKING_TYPE_REBOOKING;
		}
		return result;
	}

}
