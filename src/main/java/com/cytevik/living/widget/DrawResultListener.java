/*
 * Declares the callback that receives a prize draw's outcome: discounts, remaining draws,
 * timestamp, surprise gift, top logo, saved money and usage details.
 */
package com.cytevik.living.widget;

import com.cytevik.living.entity.TopLogoInfo;
import com.cytevik.living.entity.property.Surprise;

public interface DrawResultListener{
	void onDrawResult(Double leastDiscount,  int remainingCount, double discount, boolean isLeastDiscount,Long timestamp,final Surprise surprise,final TopLogoInfo topLogoInfo,double savedHbMoney, boolean isUsed,String useDesc);
}
