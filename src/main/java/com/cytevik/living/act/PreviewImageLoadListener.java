package com.cytevik.living.act;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cytevik.living.widget.photoview.PhotoViewAttacher;

class PreviewImageLoadListener implements ImageLoadingListener {
    final PreviewAct activity;

    PreviewImageLoadListener(PreviewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        onLoadingComplete(imageUri, view, null);
    }

    /**
     * The overload that receives the loaded bitmap acts. It hides the progress bar and
     * attaches the photo view to the activity through both a calls. The FailReason overload does
     * the same, so the progress bar is hidden and taps work over the fallback image.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.progressBar.setVisibility(View.GONE);
        activity.photoView = new PhotoViewAttacher(activity.imageView);
        activity.photoView.setOnViewTapListener(activity);
        activity.photoView.setOnOutsideTapListener(activity);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
