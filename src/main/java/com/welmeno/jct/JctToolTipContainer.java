/*
 * Panel subclass holding a tooltip panel reference and a component count of one.
 */
package com.welmeno.jct;

import java.io.Serializable;

public class JctToolTipContainer extends JctPanel implements Serializable
{

	Jct3DPanel		ivTooltip;
	private int	ivNumSuperComps=1;	

}
