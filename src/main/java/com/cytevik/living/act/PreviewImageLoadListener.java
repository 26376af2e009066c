package com.cytevik.living.act;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.a.FailReason;
import com.d.a.b.f.ImageLoadingListener;
import com.cytevik.living.widget.photoview.PhotoViewAttacher;

class PreviewImageLoadListener implements ImageLoadingListener {
    final PreviewAct activity;

    PreviewImageLoadListener(PreviewAct activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, FailReason failReason) {
    }

    /**
     * Only the overload that receives the loaded bitmap acts. It hides the progress bar and
     * attaches the photo view to the activity through both a calls. The FailReason overload does
     * nothing, so the progress bar stays visible.
     */
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        activity.progressBar.setVisibility(View.GONE);
        activity.photoView = new PhotoViewAttacher(activity.imageView);
        activity.photoView.setOnViewTapListener(activity);
        activity.photoView.setOnPhotoTapListener(activity);
    }

    @Override
    public void b(String imageUri, View view) {

    }
}
