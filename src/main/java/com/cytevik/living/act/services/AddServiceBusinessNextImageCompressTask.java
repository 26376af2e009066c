/*
 * Decodes a picked or captured image off the main thread, rotates it when asked, and saves it with
 * quality 80 into ImageUtils' temp directory. On the main thread it then appends the file URI to
 * one of AddServiceBusinessNextAct's picture lists. execute takes three strings: the source URI, a
 * rotation angle as integer text, and the output file name. kind 1 targets descPics and kind 2
 * targets licensePics; any other kind saves the file but adds it to no list.
 */
package com.cytevik.living.act.services;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.cytevik.living.util.ImageUtils;

import java.io.File;

/**
 * AsyncTask for compressing a picked image into the temp directory.
 */
class AddServiceBusinessNextImageCompressTask extends AsyncTask<String, String, String> {

    final AddServiceBusinessNextAct act;
    String filePath;
    Uri uri;
    int kind;

    public AddServiceBusinessNextImageCompressTask(AddServiceBusinessNextAct act, int kind) {
        this.act = act;
        this.kind = kind;
    }

    @Override
    protected String doInBackground(String... params) {
        return saveCompressedImage(params);
    }

    protected String saveCompressedImage(String... params) {
        String path = params[0];
        String angle = params[1];

        // Content URIs are resolved to a real file path through the activity before decoding,
        // while any other URI is decoded from its path directly.
        uri = Uri.parse(path);
        filePath = ImageUtils.getTmpDir() + File.separator + params[2];

        Bitmap bitmap = null;
        if (uri.getScheme().equals("content")) {
            try {
                String filePath = ImageUtils.getRealPathFromUri(uri, act);
                bitmap = ImageUtils.decodeBitmapFile(filePath, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            uri.getPath();
            bitmap = ImageUtils.decodeBitmapFile(uri.getPath(), 2);
        }
        // A picture that could not be read is neither saved nor added.
        if (bitmap == null) {
            filePath = null;
            return null;
        }

        // An angle of "0" skips rotation; for params {uri, "90", "a.jpg"} the bitmap is rotated by
        // 90 and then saved as a.jpg in the temp directory.
        if (Integer.parseInt(angle) != 0) {
            bitmap = ImageUtils.rotateBitmap(bitmap, Integer.parseInt(angle));
        }

        ImageUtils.saveBitmap(bitmap, filePath, 80);

        if (bitmap != null) {
            bitmap.recycle();
        }

        return filePath;
    }

    @Override
    protected void onPostExecute(String result) {
        onImageSaved(result);
    }

    protected void onImageSaved(String result) {
        super.onPostExecute(result);

        act.hideProgress();
        // filePath is null when decoding failed, so a failed image only hides progress and leaves
        // both lists unchanged.
        if (filePath != null) {
            // photoUri always ends up pointing at the most recently saved image.
            act.photoUri = Uri.fromFile(new File(filePath));
            if (kind == 1) {
                act.descPics.add(act.photoUri.toString());
                // The grid is redrawn from the grown list, and then the matching hint is refreshed
                // to follow the new count.
                act.descAdapter.notifyDataSetChanged();
                act.refreshDescHint();
            } else if (kind == 2) {
                act.licensePics.add(act.photoUri.toString());
                act.licenseAdapter.notifyDataSetChanged();
                act.refreshLicenseHint();
            }
        }
    }
}
