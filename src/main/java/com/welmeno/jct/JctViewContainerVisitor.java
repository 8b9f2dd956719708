package com.welmeno.jct;

public interface JctViewContainerVisitor
{
	/**
	 * Visits a view container.
	 * @param pView <code>JctViewContainer</code> to visit
	 * @param pNode the <code>JctNode</code> that represents the
	 * <code>pView</code> being currently visited.
	 */
	public abstract boolean visit( JctViewContainer pView, JctNode pNode );
}
