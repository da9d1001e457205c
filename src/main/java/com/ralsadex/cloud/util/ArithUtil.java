/*
 * Does double arithmetic in BigDecimal built from Double.toString, so each operand counts as its
 * shortest decimal form. add(0.1, 0.2) gives 0.3, where plain double addition gives
 * 0.30000000000000004. Results are converted back to double.
 */
package com.ralsadex.cloud.util;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算（加、减、乘、除、四舍五入）
 * 
 */
public class ArithUtil {

	// 默认除法运算精度
	private static final int DEF_DIV_SCALE = 10;

	/**
	 * 加法
	 */
	public static double add(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}

	/**
	 * 三个数相加
	 */
	public static double add(double v1, double v2, double v3) {
		return add(add(v1, v2), v3);
	}

	/**
	 * 减法
	 */
	public static double sub(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}

	/**
	 * 乘法
	 */
	public static double mul(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}

	/**
	 * 除法，精确到小数点后10位，四舍五入
	 */
	public static double div(double v1, double v2) {
		return div(v1, v2, DEF_DIV_SCALE);
	}

	/**
	 * 除法，scale 为小数点后保留的位数，四舍五入
	 */
	public static double div(double v1, double v2, int scale) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// A zero divisor throws ArithmeticException; e.g. div(2, 3, 2) gives 0.67.
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 四舍五入，保留 scale 位小数
	 */
	public static double round(double v, int scale) {
		BigDecimal b = new BigDecimal(Double.toString(v));
		// round(2.345, 2) gives 2.35, because the string form is exactly 2.345.
		return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 去掉科学计数法，返回普通的数字字符串
	 */
	public static String getStringOutE(String str) {
		// E.g. "1E+3" gives "1000"; text that is not a number throws NumberFormatException.
		BigDecimal b = new BigDecimal(str);
		return b.toPlainString();
	}

}
