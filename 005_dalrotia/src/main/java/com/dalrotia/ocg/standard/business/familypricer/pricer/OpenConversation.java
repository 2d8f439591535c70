package com.dalrotia.ocg.standard.business.familypricer.pricer;

/**
 * OpenConversation.java
 * 
 * <br>
 * This class is used to create an open conversation.
 */
class OpenConversation extends Mode {
    // empty
}
