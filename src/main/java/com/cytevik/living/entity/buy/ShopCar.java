/*
 * Groups one merchant's cart lines with that merchant's counts, amounts, fee, delivery text and
 * delivery limits. All values are stored exactly as set. Nothing here adds up products, applies
 * the fee or checks the limits, so callers must keep the values consistent.
 */
package com.cytevik.living.entity.buy;

import java.util.List;

/**
 * 购物车里一个商家的商品
 */
public class ShopCar {

    private String name;
    private List<Shop> productList;
    /**
     * A boxed Integer, so the count is null rather than 0 if it was never set.
     */
    private Integer signalMer_totalCount;
    private Double signalMer_totalMoney;
    private Double signalMer_Fee; // 运费
    /**
     * Not computed from signalMer_totalMoney and signalMer_Fee. For example, setting those to 20.0
     * and 5.0 leaves this field null until it is set directly.
     */
    private Double signalMer_totalMoney_Fee;
    private String signalMer_Deliv_Info;
    /**
     * leastDeliveryAmt and maxDeliveryAmt are boxed Doubles and may be null, so any comparison
     * must check for null before unboxing.
     */
    private Double leastDeliveryAmt; // 起送金额
    private Double maxDeliveryAmt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Shop> getProductList() {
        return productList;
    }

    public void setProductList(List<Shop> productList) {
        this.productList = productList;
    }

    public Integer getSignalMer_totalCount() {
        return signalMer_totalCount;
    }

    public void setSignalMer_totalCount(Integer signalMer_totalCount) {
        this.signalMer_totalCount = signalMer_totalCount;
    }

    public Double getSignalMer_totalMoney() {
        return signalMer_totalMoney;
    }

    public void setSignalMer_totalMoney(Double signalMer_totalMoney) {
        this.signalMer_totalMoney = signalMer_totalMoney;
    }

    public Double getSignalMer_Fee() {
        return signalMer_Fee;
    }

    public void setSignalMer_Fee(Double signalMer_Fee) {
        this.signalMer_Fee = signalMer_Fee;
    }

    public Double getSignalMer_totalMoney_Fee() {
        return signalMer_totalMoney_Fee;
    }

    public void setSignalMer_totalMoney_Fee(Double signalMer_totalMoney_Fee) {
        this.signalMer_totalMoney_Fee = signalMer_totalMoney_Fee;
    }

    public String getSignalMer_Deliv_Info() {
        return signalMer_Deliv_Info;
    }

    public void setSignalMer_Deliv_Info(String signalMer_Deliv_Info) {
        this.signalMer_Deliv_Info = signalMer_Deliv_Info;
    }

    public Double getLeastDeliveryAmt() {
        return leastDeliveryAmt;
    }

    public void setLeastDeliveryAmt(Double leastDeliveryAmt) {
        this.leastDeliveryAmt = leastDeliveryAmt;
    }

    public Double getMaxDeliveryAmt() {
        return maxDeliveryAmt;
    }

    public void setMaxDeliveryAmt(Double maxDeliveryAmt) {
        this.maxDeliveryAmt = maxDeliveryAmt;
    }
}
