package com.syrerio.ihs.nmc.server;

/**
 * Holds the fields of one link line read by IhsHttpParse: the command NAME, its menu TEXT, the
 * HREF link and the TARGET.
 */
class IhsNHttpHolder {

	private String name_ = null;
	private String text_ = null;
	private String link_ = null;
	private String target_ = null;

	public String getName() {
		return name_;
	}

	public void setName(String name) {
		name_ = name;
	}

	public String getText() {
		return text_;
	}

	public void setText(String text) {
		text_ = text;
	}

	public String getLink() {
		return link_;
	}

	public void setLink(String link) {
		link_ = link;
	}

	public String getTarget() {
		return target_;
	}

	public void setTarget(String target) {
		target_ = target;
	}
}
