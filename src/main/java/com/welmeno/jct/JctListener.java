package com.welmeno.jct;

import java.util.EventListener;

/**
 * Marker of the listeners that Jct events deliver themselves to.
 */
public interface JctListener extends EventListener
{
}
