/*
 * Stand-in for the OHIO (Open Host Interface Objects) draft API, an outside interface set that no
 * package registry serves. Only the members the emulator library implements or calls.
 */
package org.ohio;

/** Listener for Session changes; the emulator library accepts it but sends it nothing. */
public interface iOhioSessionListener {
}
