/*
 * Holds one shared, non-final array of product category names.
 */
package com.welnoren.wawaji.common.constant;

public class Constant {
    /**
     * 商品种类，第一项为"全部"
     */
    public static String[] PRODUCT_TYPES = {"全部", "毛绒玩具", "手办模型", "生活用品", "数码配件"};
}
