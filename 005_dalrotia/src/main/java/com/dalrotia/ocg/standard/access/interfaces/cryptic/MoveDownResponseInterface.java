package com.dalrotia.ocg.standard.access.interfaces.cryptic;

/**
 * Response of the move down command: the next screen of a cryptic reply.
 */
public interface MoveDownResponseInterface extends CrypticResponse {
}
