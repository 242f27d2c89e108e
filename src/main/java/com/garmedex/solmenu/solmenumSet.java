/*
 * Holds one menu entry: menuismi is the shown name, gidicek is set by the constructor, and icon
 * can be set through either setid or seticon.
 */
package com.garmedex.solmenu;

public class solmenumSet {
	public String menuismi;
	public String icon;
	public String gidecek;
	public String gidicek;

	public solmenumSet(String menuismi, String gidicek) {
		this.menuismi = menuismi;
		this.gidicek = gidicek;
	}
	public String getmenuismi(){
		return menuismi;
	}
	public void setmenuismi(String menuismi){
		this.menuismi = menuismi;
	}




	/**
	 * Writes icon, not an id field.
	 */
	public void setid(String ic) {
		this.icon = ic;
	}

	public void seticon(String icon) {
		this.icon = icon;
	}

	public String geticon() {
		return icon;
	}

	public void setgidicek(String gidicek) {
		this.gidicek = gidicek;
	}

	public String getgidicek() {
		return gidicek;
	}
}
