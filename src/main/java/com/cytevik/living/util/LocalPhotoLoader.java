/*
 * Builds a list of device images from MediaStore. loadPhotos first fills thumbnailPaths from the
 * thumbnails table, keyed by image id, then walks the images newest first, skipping small files
 * and attaching each image's thumbnail path. Both collections live on the singleton and are
 * cleared at the start of every load, so init must supply a Context before any load; otherwise
 * contentResolver is null, the query throws, and the exception is only logged.
 */
package com.cytevik.living.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.SparseArray;

import com.cytevik.living.entity.square.PicItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 检索本地所有图片
 *
 */
public class LocalPhotoLoader {
    private static LocalPhotoLoader instance;
    Context context;
    ContentResolver contentResolver;
    //缩略图信息
    SparseArray<String> thumbnailPaths = new SparseArray();
    /**
     * refresh returns this same list object, so callers hold a reference that the next load clears
     * and refills.
     */
    List<PicItem> picItems = new ArrayList();
    boolean loaded = false;

    private LocalPhotoLoader() {
    }

    public static LocalPhotoLoader getInstance(){
        if(instance==null){
            instance = new LocalPhotoLoader();
        }
        return instance;
    }

    /**
     * Only the first context passed is kept; later calls leave context and resolver unchanged.
     */
    public void init(Context context){
        if(this.context==null){
            this.context = context;
            contentResolver = this.context.getContentResolver();
        }
    }

    private void loadThumbnails(){
        Cursor cursor = null;
        try {
            String[] cols = {
                    MediaStore.Images.Thumbnails._ID,
                    MediaStore.Images.Thumbnails.IMAGE_ID,
                    MediaStore.Images.Thumbnails.DATA
            };
            cursor = contentResolver.query(
                    MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, cols,
                    null, null, null);
            // A null cursor makes this throw; the catch below only logs, so thumbnailPaths stays
            // empty.
            if(cursor.moveToFirst()){
                int _idIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails._ID);
                int imgIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
                int pathIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                do{
                    int id = cursor.getInt(_idIndex);
                    int imgId = cursor.getInt(imgIndex);
                    String path = cursor.getString(pathIndex);
                    // Keyed by IMAGE_ID, not the thumbnail row's own _ID, so loadPhotos can look
                    // it up with an image's _ID; a later row for the same image overwrites an
                    // earlier one.
                    thumbnailPaths.put(imgId,path);
                }while (cursor.moveToNext());
                Logger.log("thumbnail size:" + cursor.getCount());
            }

        } catch (Exception e) {
            Logger.log(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void loadPhotos(){
        picItems.clear();
        // Both are cleared before reloading, so earlier results never mix with the new scan.
        thumbnailPaths.clear();
        long time = System.currentTimeMillis();
        loadThumbnails();
        String[] columns = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE
        };

        Cursor cursor = null;
        try {
            // date_added DESC puts the newest images first in picItems.
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, null,
                    null, "date_added DESC");
            //遍历处理
            if(cursor.moveToFirst()){
                int _idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
                do {
                    int imageId = cursor.getInt(_idIndex);
                    String imagePath = cursor.getString(pathIndex);
                    int size = cursor.getInt(sizeIndex);
                    // Keeps files larger than 10240 bytes: a 10240-byte image is skipped, a
                    // 10241-byte one is kept.
                    if(size > 10*1024){
                        PicItem item = new PicItem();
                        item.imageId = imageId;
                        item.imagePath = imagePath;
                        // Null when no thumbnail row matched this image id.
                        item.thumbnailPath = thumbnailPaths.get(imageId);
                        picItems.add(item);
                    }
                } while (cursor.moveToNext());
            }
            // Set after the loop even when no rows came back; it stays false if the query or
            // iteration threw.
            loaded = true;
            Logger.log("use time: " + (System.currentTimeMillis()-time) + " ms");
            Logger.log("size:"+cursor.getCount()+":"+picItems.size());
        } catch (Exception e) {
            Logger.log(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Rescans synchronously and returns the shared picItems list itself, which the next load
     * clears and refills in place.
     */
    public List<PicItem> refresh(boolean user){
        Logger.log("重新检索");
        loadPhotos();
        return picItems;
    }
}
