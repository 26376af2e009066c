/*
 * Wraps one row's product list, which ShopIndexSellerAdapter fills with a one- or two-item subList
 * of a seller's products.
 */
package com.cytevik.living.entity;

import com.cytevik.living.entity.buy.Shop;

import java.util.List;

/**
 * 家人喜欢的一行（两个商品）
 */
public class FamilyLikeHoriItem {

	private List<Shop> shopList;

	public List<Shop> getShopList() {
		return shopList;
	}

	public void setShopList(List<Shop> shopList) {
		this.shopList = shopList;
	}
}
