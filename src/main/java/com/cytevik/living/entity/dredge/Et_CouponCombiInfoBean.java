/*
 * Carries a coupon summary (maximum coupon amount, suggested savings, usable coupons, suggested
 * coupon ids, remaining pay ratio and total) and moves it between Android components as a
 * Parcelable. writeToParcel writes the six fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order into a fresh bean, so the two methods must change together.
 * The fields are package-private, so classes in this package can also set them directly.
 */
package com.cytevik.living.entity.dredge;

import android.os.Parcel;
import android.os.Parcelable;

import com.cytevik.living.entity.property.Surprise;

import java.util.List;

/**
 * @描述: 优惠券
 */
public class Et_CouponCombiInfoBean implements Parcelable {

    // 可抵券的最大金额
    double maxCouponAmount;
    // 使用最合适的优惠券后各额度
    double suggestSavedAmount;
    // 可使用的券列表
    List<Surprise> totalCouponList;
    // 推荐使用的券id列表
    List<String> suggestIdList;
    // 余下比例
    double payPercent;

    /**
     * Written and read last in the parcel. Like the other doubles it is 0.0 rather than null when
     * never set.
     */
    double totalAmount;

    public double getMaxCouponAmount() {
        return maxCouponAmount;
    }

    public void setMaxCouponAmount(double maxCouponAmount) {
        this.maxCouponAmount = maxCouponAmount;
    }

    public double getSuggestSavedAmount() {
        return suggestSavedAmount;
    }

    public void setSuggestSavedAmount(double suggestSavedAmount) {
        this.suggestSavedAmount = suggestSavedAmount;
    }

    public List<Surprise> getTotalCouponList() {
        return totalCouponList;
    }

    public void setTotalCouponList(List<Surprise> totalCouponList) {
        this.totalCouponList = totalCouponList;
    }

    public List<String> getSuggestIdList() {
        return suggestIdList;
    }

    public void setSuggestIdList(List<String> suggestIdList) {
        this.suggestIdList = suggestIdList;
    }

    public double getPayPercent() {
        return payPercent;
    }

    public void setPayPercent(double payPercent) {
        this.payPercent = payPercent;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is what a nonzero value would
        // report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format. Reading in any other order would hand one field's
        // bytes to another and corrupt the bean.
        dest.writeDouble(maxCouponAmount);
        dest.writeDouble(suggestSavedAmount);
        // Each Surprise is written through Parcel.writeValue, so its type must be one Parcel can
        // write. A null list is written as a marker and read back as null.
        dest.writeList(totalCouponList);
        dest.writeStringList(suggestIdList);
        dest.writeDouble(payPercent);
        dest.writeDouble(totalAmount);
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances, so its name
     * and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<Et_CouponCombiInfoBean> CREATOR = new Parcelable.Creator<Et_CouponCombiInfoBean>() {

        @Override
        public Et_CouponCombiInfoBean[] newArray(int size) {
            return new Et_CouponCombiInfoBean[size];
        }

        @Override
        public Et_CouponCombiInfoBean createFromParcel(Parcel source) {
            Et_CouponCombiInfoBean bean = new Et_CouponCombiInfoBean();
            bean.setMaxCouponAmount(source.readDouble());
            bean.setSuggestSavedAmount(source.readDouble());
            // the lists start out null, so they are created from the parcel
            bean.totalCouponList = source.readArrayList(Surprise.class.getClassLoader());
            // Reads what writeStringList wrote, giving a new ArrayList, or null if a null list was
            // written.
            bean.suggestIdList = source.createStringArrayList();
            bean.setPayPercent(source.readDouble());
            bean.setTotalAmount(source.readDouble());
            return bean;
        }
    };
}
