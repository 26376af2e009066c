// Stand-in for the barcode scanner library: the text of a decoded code.
package com.barcode.scan;

public class ScanResult {

	private final String text;

	public ScanResult(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
