/*
 * Helpers for screen metrics, view layout params, formatting cent amounts and splitting
 * configuration strings into lists.
 */
package com.welnoren.wawaji.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.welnoren.wawaji.respone.tabsBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SystemUtil {

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform dimen by name; returns 0 when the system defines none.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth() {
        // Uses the system display metrics, so no context is needed; the result is in pixels.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dpTopx(Context context, int dp) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5 + 0.5, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setViewWidth(View view, int width) {
        // The view must already have layout params from its parent or inflation, or this throws.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setViewMargin(View view, int left, int top, int right, int bottom) {
        // Throws ClassCastException when the parent's params are not margin params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    /** 分 -> 元，两位小数: 600 -> "6.00" */
    public static String getFen(int fen, int unit) {
        // divide without a scale throws ArithmeticException for unit 0 or a non-terminating
        // quotient such as unit 3; with unit 100, 605 gives 6.05 and 600 gives 6.00.
        return new BigDecimal(fen).divide(new BigDecimal(unit)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** 分 -> 元，不带多余的0: 600 -> "6", 650 -> "6.5" */
    public static String getFenNp(int fen, int unit) {
        // toPlainString avoids the exponent that stripTrailingZeros can leave: 1000 with unit 1
        // strips to 1E+3 but prints as 1000.
        return new BigDecimal(fen).divide(new BigDecimal(unit)).stripTrailingZeros().toPlainString();
    }

    /** 逗号分隔的地址 -> 列表 */
    public static List<String> getUrls(String urls) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(urls)) {
            // Blank pieces and surrounding spaces are dropped: "a, ,b" gives [a, b]; null or empty
            // input gives an empty list.
            for (String url : urls.split(",")) {
                if (!TextUtils.isEmpty(url.trim())) {
                    list.add(url.trim());
                }
            }
        }
        return list;
    }

    /** 配置里的分类 (JSON数组) -> 列表，无配置时为空列表 */
    public static List<tabsBean> gettab(String tabs) {
        if (TextUtils.isEmpty(tabs)) {
            return new ArrayList<>();
        }
        // Text that is not a JSON array makes fastjson throw; the null check turns a parse that
        // yields no list into an empty one.
        List<tabsBean> list = JSON.parseArray(tabs, tabsBean.class);
        return list == null ? new ArrayList<tabsBean>() : list;
    }
}
