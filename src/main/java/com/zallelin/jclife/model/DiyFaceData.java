/*
 * Holds the layout settings for a DIY watch face as plain fields with getters and setters. The
 * settings are the screen width and height, and eleven-slot arrays of font mode, name, size, bold
 * setting, colour channels and two points. There are also single positions for textBle, tmpBox and
 * the textPower box, plus six main background paths. There is no logic, validation or copying:
 * getters hand back the stored array references, and setters replace them.
 */
package com.zallelin.jclife.model;

public class DiyFaceData {
	/**
	 * Width and height stay 0 until set.
	 */
	int deviceWidth;
	int  deviceHeight;
	public int getDeviceWidth() {
		return deviceWidth;
	}
	public void setDeviceWidth(int deviceWidth) {
		this.deviceWidth = deviceWidth;
	}
	public int getDeviceHeight() {
		return deviceHeight;
	}
	public void setDeviceHeight(int deviceHeight) {
		this.deviceHeight = deviceHeight;
	}

	/**
	 * getFontModeBox returns this very array, so writing into the result changes this object. A
	 * setter can install an array of any length, or null.
	 */
	String[] fontModeBox =new String[11];

	public String[] getFontModeBox() {
		return fontModeBox;
	}
	public void setFontModeBox(String[] fontModeBox) {
		this.fontModeBox = fontModeBox;
	}
	/**
	 * All the eleven-slot arrays start at the same length, with String slots null and int slots 0.
	 * Once a setter replaces one, only the callers keep the lengths matched.
	 */
	String[] fontNameBox =new String[11];
	int[] fontSizeBox =new int[11];
	String[] fontBoldBox =new String[11];
	/**
	 * Colour is stored as three separate arrays, one for each of the R, G and B channels.
	 */
	int[] fontColorRBox =new int[11];
	int[] fontColorGBox =new int[11];
	int[] fontColorBBox =new int[11];
	int[] fontPointXBox =new int[11];
	int[] fontPointYBox =new int[11];
	int[] fontPoint2XBox =new int[11];
	int[] fontPoint2YBox =new int[11];


	public String[] getFontNameBox() {
		return fontNameBox;
	}

	public void setFontNameBox(String[] fontNameBox) {
		this.fontNameBox = fontNameBox;
	}

	public int[] getFontSizeBox() {
		return fontSizeBox;
	}

	public void setFontSizeBox(int[] fontSizeBox) {
		this.fontSizeBox = fontSizeBox;
	}

	public String[] getFontBoldBox() {
		return fontBoldBox;
	}

	public void setFontBoldBox(String[] fontBoldBox) {
		this.fontBoldBox = fontBoldBox;
	}

	public int[] getFontColorRBox() {
		return fontColorRBox;
	}

	public void setFontColorRBox(int[] fontColorRBox) {
		this.fontColorRBox = fontColorRBox;
	}

	public int[] getFontColorGBox() {
		return fontColorGBox;
	}

	public void setFontColorGBox(int[] fontColorGBox) {
		this.fontColorGBox = fontColorGBox;
	}

	public int[] getFontColorBBox() {
		return fontColorBBox;
	}

	public void setFontColorBBox(int[] fontColorBBox) {
		this.fontColorBBox = fontColorBBox;
	}

	public int[] getFontPointXBox() {
		return fontPointXBox;
	}

	public void setFontPointXBox(int[] fontPointXBox) {
		this.fontPointXBox = fontPointXBox;
	}

	public int[] getFontPointYBox() {
		return fontPointYBox;
	}

	public void setFontPointYBox(int[] fontPointYBox) {
		this.fontPointYBox = fontPointYBox;
	}

	public int[] getFontPoint2XBox() {
		return fontPoint2XBox;
	}

	public void setFontPoint2XBox(int[] fontPoint2XBox) {
		this.fontPoint2XBox = fontPoint2XBox;
	}

	public int[] getFontPoint2YBox() {
		return fontPoint2YBox;
	}

	public void setFontPoint2YBox(int[] fontPoint2YBox) {
		this.fontPoint2YBox = fontPoint2YBox;
	}


	/**
	 * Single coordinates, unlike the per-slot arrays above; all start at 0.
	 */
	int textBleX;
	int textBleY;

	int tmpBoxX;
	int tmpBoxY;

	int textPowerX;
	int textPowerY;
	int textPowerW;
	int textPowerH;

	/**
	 * Six path slots, each null until written through the returned array or replaced by
	 * setMainBgPath.
	 */
	String[] mainBgPath =new String[6];

	public int getTextBleX() {
		return textBleX;
	}

	public void setTextBleX(int textBleX) {
		this.textBleX = textBleX;
	}

	public int getTextBleY() {
		return textBleY;
	}

	public void setTextBleY(int textBleY) {
		this.textBleY = textBleY;
	}

	public int getTmpBoxX() {
		return tmpBoxX;
	}

	public void setTmpBoxX(int tmpBoxX) {
		this.tmpBoxX = tmpBoxX;
	}

	public int getTmpBoxY() {
		return tmpBoxY;
	}

	public void setTmpBoxY(int tmpBoxY) {
		this.tmpBoxY = tmpBoxY;
	}

	public int getTextPowerX() {
		return textPowerX;
	}

	public void setTextPowerX(int textPowerX) {
		this.textPowerX = textPowerX;
	}

	public int getTextPowerY() {
		return textPowerY;
	}

	public void setTextPowerY(int textPowerY) {
		this.textPowerY = textPowerY;
	}

	public int getTextPowerW() {
		return textPowerW;
	}

	public void setTextPowerW(int textPowerW) {
		this.textPowerW = textPowerW;
	}

	public int getTextPowerH() {
		return textPowerH;
	}

	public void setTextPowerH(int textPowerH) {
		this.textPowerH = textPowerH;
	}

	public String[] getMainBgPath() {
		return mainBgPath;
	}

	public void setMainBgPath(String[] mainBgPath) {
		this.mainBgPath = mainBgPath;
	}

}
