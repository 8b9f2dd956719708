/*
 * Pairs a hyperlink name with a vertical position, and tests a name against it by exact string
 * equality.
 */
package jHelp;

class htmlBookmark {

	private int y;

	private String hyperName;

	htmlBookmark(int y, String hyperName) {
	
		this.y = y;
		this.hyperName = hyperName;
	}
	
	public boolean isHyperName(String hyperName) {
	
		return hyperName.equals(this.hyperName);
	}
	
	public int getYPosition() {
	
		return y;
	}
}
