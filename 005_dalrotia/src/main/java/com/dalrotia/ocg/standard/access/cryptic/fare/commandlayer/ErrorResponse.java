/*
 * Represents a failed command: it always reports FAILURE and exposes whatever command-layer
 * messages the error map holds under COMMAND_LAYER_ERROR.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class ErrorResponse implements Response {

    private CommandLayerMessages messages = null;

    public ErrorResponse(final DataMap errors) {
        if (errors != null) {
            final Object object = errors.get(GeneralTags.COMMAND_LAYER_ERROR);
            // Only a CommandLayerMessages value is kept; a missing key, another type or a null map
            // leaves getMessages returning null.
            if (object instanceof CommandLayerMessages) {
                messages = (CommandLayerMessages) object;
            }
        }
    }

    /**
     * @return the failure constant value.
     */
    public int getResponseCode() {
        return FAILURE;
    }

    /**
     * @return the messages when not null.
     */
    public Messages getMessages() {
        return (messages);
    }

}
