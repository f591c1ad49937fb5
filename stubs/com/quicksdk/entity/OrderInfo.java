// Stand-in for QuickSDK's order entity (a sign-in and billing service, not rebuilt): keeps every
// field it is given by name.
package com.quicksdk.entity;

import java.util.HashMap;
import java.util.Map;

public class OrderInfo {

    public final Map<String, Object> fields = new HashMap<>();

    public void setCpOrderID(String v) { fields.put("cpOrderID", v); }
    public void setGoodsName(String v) { fields.put("goodsName", v); }
    public void setCount(int v) { fields.put("count", v); }
    public void setAmount(double v) { fields.put("amount", v); }
    public void setGoodsID(String v) { fields.put("goodsID", v); }
    public void setGoodsDesc(String v) { fields.put("goodsDesc", v); }
    public void setPrice(double v) { fields.put("price", v); }
    public void setExtrasParams(String v) { fields.put("extrasParams", v); }
}
