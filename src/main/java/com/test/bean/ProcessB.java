/*
 * Returns ten percent of a trimmed decimal string, rounded half up to two places: 12.30 gives
 * 1.23.
 */
package com.test.bean;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.inject.Named;

@Named("ProcessB")
public class ProcessB {

	public String processTax2(String body) {
		return new BigDecimal(body.trim()).multiply(new BigDecimal("0.10")).setScale(2, RoundingMode.HALF_UP).toString();
	}
}
