// Stand-in for the Play billing helper's purchase record: not rebuilt; only the item bought.
package com.obderia.billing.util;

public class Purchase {

	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "Purchase(" + sku + ")";
	}
}
