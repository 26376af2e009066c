/*
 * Groups the part of an order that belongs to one supplier: its name, subtotal, products and
 * chosen delivery option, plus two nested beans for the shipping record and the courier company.
 * The nested classes are static, so they can be created without an OrderGys instance.
 */
package com.cytevik.living.entity.buy;

import java.util.List;

/**
 * 订单里一个供应商的商品
 */
public class OrderGys {

    private String name;
    /**
     * Stored as given; nothing here sums the prices in productList.
     */
    private Double signalMer_totalMoney;
    private List<Shop> productList;
    /**
     * deliveryMethod reuses DeliveryInfo, so its fee may be null like any boxed Double.
     */
    private DeliveryInfo deliveryMethod;
    private DeliveryOrder deliveryOrder;
    /**
     * The getters return null when these are unset; no empty defaults are created.
     */
    private ExpressCompany expressCompany;

    /**
     * 发货单
     */
    public static class DeliveryOrder {

        private String id;
        private String expressNo; // 快递单号
        private String statusShow;
        /**
         * faHuoStatus is free text with no constants defined here. Code that checks it must match
         * the exact spelling, including case.
         */
        private String faHuoStatus; // 如 "YiFaHuo"

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public String getStatusShow() {
            return statusShow;
        }

        public void setStatusShow(String statusShow) {
            this.statusShow = statusShow;
        }

        public String getFaHuoStatus() {
            return faHuoStatus;
        }

        public void setFaHuoStatus(String faHuoStatus) {
            this.faHuoStatus = faHuoStatus;
        }
    }

    /**
     * 快递公司
     */
    public static class ExpressCompany {

        /**
         * The courier is described only by name; there is no id to match on.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getSignalMer_totalMoney() {
        return signalMer_totalMoney;
    }

    public void setSignalMer_totalMoney(Double signalMer_totalMoney) {
        this.signalMer_totalMoney = signalMer_totalMoney;
    }

    public List<Shop> getProductList() {
        return productList;
    }

    public void setProductList(List<Shop> productList) {
        this.productList = productList;
    }

    public DeliveryInfo getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(DeliveryInfo deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public DeliveryOrder getDeliveryOrder() {
        return deliveryOrder;
    }

    public void setDeliveryOrder(DeliveryOrder deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }

    public ExpressCompany getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(ExpressCompany expressCompany) {
        this.expressCompany = expressCompany;
    }
}
