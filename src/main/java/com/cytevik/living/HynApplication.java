/*
 * Holds process-wide state: the shopping cart and the selected products in static lists, the image
 * loader setup, and a listener on the app EventBus for cookbook collect events. Those events edit
 * a candidate dish list stored in preferences as a JSON array under "kitchen_candidate_dish". The
 * list holds at most 10 entries. getInstance returns the object set in onCreate.
 */
package com.cytevik.living;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.buy.CarProduct;
import com.cytevik.living.entity.event.CookbookCollectNumEvent;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HynApplication extends Application {
	
	private static HynApplication instance;
	
	/**
	 * The static lists stay null until onCreate runs.
	 */
	public static List<CarProduct> cartProducts;
	
	public static List<CarProduct> selectedProducts;
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		cartProducts = new ArrayList<CarProduct>();
		selectedProducts = new ArrayList<CarProduct>();
		initImageLoader(getApplicationContext());
		AppUtils.noOp();
		EventBus.getDefault().register(this);
	}
	
	
	
	/**
	 * Sums each product's quantity, not the number of entries; products with num 2 and num 3 give
	 * 5.
	 */
	public static int getCartTotalCount() {
		int count = 0;
		for (CarProduct cartProduct : cartProducts) {
			count += cartProduct.getNum();
		}
		return count;
	}

	public static HynApplication getInstance() {
		return instance;
	}
	
	
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Images are cached in memory and on disk under MD5 file names, and only one size per image is
	 * kept in memory. The same placeholder is shown while loading, for empty URIs and on failure.
	 * LIFO order makes the newest requests load first.
	 */
	public static void initImageLoader(Context context) {
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.empty_image).showImageForEmptyUri(R.drawable.empty_image).showImageOnFail(R.drawable.empty_image)
				.build();
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3)
				.defaultDisplayImageOptions(displayImageOptions)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(configuration);
	}
	
	/**
	 * Refills the existing list instead of replacing it, so any code holding the list sees the new
	 * contents. A null argument leaves the list empty.
	 */
	public static void setSelectedProducts(List<CarProduct> products) {
		selectedProducts.clear();
		if (products != null)
			selectedProducts.addAll(products);
	}
	
	@SuppressWarnings("unused")
	public void onEventMainThread(CookbookCollectNumEvent event) {
		List<Cookbook> cookbooks = JSON.parseArray(AppPrefs.getDefaultStringOrEmpty(HynApplication.instance,
				"kitchen_candidate_dish"), Cookbook.class);
		// A missing or empty stored value parses to null and is treated as an empty list.
		if (cookbooks == null) {
			cookbooks = new ArrayList<Cookbook>();
		}
		// Type 3 clears the list, type 1 adds a dish and type 2 removes one. Any other type writes
		// the list back unchanged.
		switch (event.getType()) {
		case 3: // 清空
			cookbooks.clear();
			break;
		case 1: // 添加一个
			// At 10 entries the add is refused, a toast is shown and the event's cookbook is
			// marked unselected. Below 10, a cookbook equal to one already stored is not added a
			// second time.
			if (10 > cookbooks.size() ) {
				boolean isAdd = true;
				for (int i = 0; i < cookbooks.size(); i++) {
					if (cookbooks.get(i).equals(event.getCookbook())) {
						isAdd = false;
						break;
					}
				}
				if (isAdd) {
					cookbooks.add(event.getCookbook());
				}
			} else {
				
				ToastUtils.showToastById(HynApplication.instance, R.string.collect_max_cookbook_message);
				event.getCookbook().setIsSelected(false);
			}
			
			break;
		case 2: // 删除一个
			// Only the first equal entry is removed, and the break ends the loop right after the
			// removal.
			for (Cookbook cookbook : cookbooks) {
				if (cookbook.equals(event.getCookbook())) {
					cookbooks.remove(cookbook);
					break;
				}
			}
			break;
		}
		// The list is written back after every event.
		AppPrefs.putDefaultStringChecked(HynApplication.instance,
				"kitchen_candidate_dish", JSON.toJSONString(cookbooks));
	}
	
}
