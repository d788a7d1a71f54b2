/*
 * Declares an empty public interface with no methods.
 */
package com.dalretra.wht.player;

public interface PlayerEventListener {
}
