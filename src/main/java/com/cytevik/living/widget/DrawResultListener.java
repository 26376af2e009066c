package com.cytevik.living.widget;

import com.cytevik.living.entity.TopLogoInfo;
import com.cytevik.living.entity.property.Surprise;

/**
 * Callback for a finished draw; the boxed Double and Long parameters allow null.
 */
public interface DrawResultListener{
	void onDrawResult(Double sensorX,  int remainingCount, double discount, boolean canDraw,Long timestamp,final Surprise surprise,final TopLogoInfo topLogoInfo,double value, boolean hasPrize,String prizeText);
}
