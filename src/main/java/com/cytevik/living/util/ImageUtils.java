/*
 * Helpers for image and file work on external storage: fixed subdirectories under a cnfantasia
 * folder, resolving a gallery URI to a file path, decoding a file into a bitmap, rotating it,
 * saving it as JPEG and copying files. The storage root is read once when the class loads.
 * ImageLoadTask chains them in the order resolve path, decode, rotate, save. Most helpers log
 * failures and return null or false instead of throwing.
 */
package com.cytevik.living.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

	/**
	 * Set only if external storage is mounted when the class loads; otherwise it stays null.
	 */
	public static String sdcardPath;

	static {
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			sdcardPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			Logger.log(sdcardPath);
		} else {
			Logger.log("无SD卡");
		}
	}

	/**
	 * 获取存储图片的目录
	 * 
	 * @return
	 */
	public static String getPhotoDir() {
		// Each directory getter returns <root>/cnfantasia/<name> as a string and does not create
		// the directory; saveBitmap and copyFile create missing parents when they write.
		String photoPath = sdcardPath + File.separator + "cnfantasia"
				+ File.separator + "photo";
		return photoPath;
	}

	public static String getTmpDir() {
		String photoPath = sdcardPath + File.separator + "cnfantasia"
				+ File.separator + "tmp";
		return photoPath;
	}

	public static String getApkDir() {
		String photoPath = sdcardPath + File.separator + "cnfantasia"
				+ File.separator + "apk";
		return photoPath;
	}
	
	public static String getCollectionDir() {
		String photoPath = sdcardPath + File.separator + "cnfantasia"
				+ File.separator + "collection";
		return photoPath;
	}
	
	public static String getScreenshotDir() {
		String photoPath = sdcardPath + File.separator + "cnfantasia"
				+ File.separator + "screenshots";
		return photoPath;
	}
	/**
	 * 根据相册图片的uri获取其文件路径
	 * 
	 * @param uri
	 * @param activity
	 * @return
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static String getRealPathFromUri(Uri uri, Activity activity) {
		String[] proj = { MediaStore.Images.Media.DATA };
		// A document id such as "image:42" is split on the colon, and the part after it is matched
		// against the MediaStore _ID column. The method returns null when no row matches or when
		// anything throws.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& DocumentsContract.isDocumentUri(activity, uri)) {
			// 如果是document类型的 uri, 则通过document id来进行处理
			String documentId = DocumentsContract.getDocumentId(uri);
			Cursor cursor = null;
			try {
				// 使用':'分割
				String id = documentId.split(":")[1];
				cursor = activity.getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
						MediaStore.Images.Media._ID + "=?",
						new String[] { id }, null);
				int column_index = cursor.getColumnIndex(proj[0]);
				if (cursor.moveToFirst()) {
					return cursor.getString(column_index);
				} else {
					return null;
				}
			} catch (Exception e) {
				Logger.log(e.toString());
				return null;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else {
			// 根据图片的uri查询到指定的字段

			Cursor cursor = null;
			try {
				// 好像是android多媒体数据库的封装接口，具体的看Android文档
				cursor = activity.managedQuery(uri, proj, null, null, null);
				// 按我个人理解 这个是获得用户选择的图片的索引值
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				// 将光标移至开头 ，这个很重要，不小心很容易引起越界
				cursor.moveToFirst();
				// 最后根据索引值获取图片路径
				return cursor.getString(column_index);
			} catch (Exception e) {
				Logger.log(e.toString());
			} finally {
				// Cursors from managedQuery belong to the activity, so this cursor is closed here
				// only below API 14.
				if (Build.VERSION.SDK_INT < 14 && cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}

	/**
	 * 将指定路径的文件转换为bitmap
	 * 
	 * @param picPath
	 * @param samplesize
	 * @return
	 */
	public static Bitmap decodeBitmapFile(String picPath, int samplesize) {
		android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
		o.inDither = false; // Disable Dithering mode
		o.inScaled = false; // 不根据屏幕密度缩放
		o.inSampleSize = samplesize; // 设置图片被缩放一定尺寸
		o.inPurgeable = true; // 同时设置才会有效
		o.inInputShareable = true; // 当系统内存不够时候图片自动被回收
		// With inSampleSize 2 both sides are halved. For example, a 4000x3000 photo decodes to
		// 2000x1500, which at 4 bytes per ARGB_8888 pixel takes 12,000,000 bytes instead of
		// 48,000,000.
		o.inPreferredConfig = Bitmap.Config.ARGB_8888;

		Bitmap bitmap = null;
		File file = new File(picPath);
		FileInputStream fs = null;
		// A missing file leaves fs null, so the method returns null without trying to decode.
		try {
			fs = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			Logger.log(e.getMessage());
		}
		if (fs != null) {
			try {
				bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, o);
			} catch (IOException e) {
				Logger.log(e.getMessage());
			} catch (OutOfMemoryError e) {
				Logger.log(e.getMessage());
			} finally {
				if (fs != null) {
					try {
						fs.close();
					} catch (IOException e) {
						Logger.log(e.getMessage());
					}
				}
			}
		}
		return bitmap;
	}

	/**
	 * 将bitmap转换为jpg文件
	 * 
	 * @param bm
	 * @param filePath
	 * @param quality
	 * @return
	 */
	public static boolean saveBitmap(Bitmap bm, String filePath, int quality) {

		Logger.log("path:" + filePath);
		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		int quality1 = quality;
		OutputStream stream = null;
		boolean b = false;
		try {
			File file = new File(filePath);
			String parentPath = file.getParent();
			File parent = new File(parentPath);
			if (!parent.exists()) {
				parent.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}

			stream = new FileOutputStream(file);
			// The result is the success flag from compress. A null bm throws NullPointerException
			// here, which is caught below and leaves the result false.
			b = bm.compress(format, quality1, stream);
			stream.flush();

			// The size is logged in units of 1000 bytes; for example, 153600 bytes logs as 153KB.
			Logger.log("压缩后大小:" + (file.length() / 1000) + "KB");
		} catch (FileNotFoundException e) {
			Logger.log(e.getMessage());
		} catch (IOException e) {
			Logger.log(e.getMessage());
		} catch (NullPointerException e) {
			Logger.log(e.getMessage());
			b = false;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					Logger.log(e.getMessage());
				}
			}
		}
		return b;
	}

	/**
	 * 旋转图片
	 * @param bitmap
	 * @param degress
	 * @return
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degress) {
		if (degress != 0 && bitmap != null) {
			Matrix m = new Matrix();
			// Rotation is about the bitmap's centre, and createBitmap sizes the result to fit. For
			// example, 2000x1500 rotated by 90 gives 1500x2000.
			m.setRotate(degress, (float) bitmap.getWidth() / 2,
					(float) bitmap.getHeight() / 2);
			try {
				Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(), m, true);
				// When a new bitmap comes back, the input is recycled, so callers must use only
				// the returned bitmap.
				if (bitmap != bmp) {
					bitmap.recycle();
					bitmap = bmp;
				}
			} catch (OutOfMemoryError ex) {
				// 内存不足时返回原始的bitmap对象
			}
		}
		return bitmap;
	}

	/***
	 * 复制单个文件
	 * 
	 * @param oldPath
	 *            String 原文件路径
	 * @param newPath
	 *            String 复制后路径
	 * @return boolean
	 */
	public static boolean copyFile(String oldPath, String newPath) {
		boolean isok = true;
		try {
			FileInputStream fi = new FileInputStream(new File(oldPath));
			FileOutputStream fo;
			try {
				File outFile = new File(newPath);
				Logger.log(newPath);
				String parentPath = outFile.getParent();
				Logger.log(parentPath);
				File parent = new File(parentPath);
				if (!parent.exists()) {
					parent.mkdirs();
				}
				if (!outFile.exists()) {
					outFile.createNewFile();
				}
				fo = new FileOutputStream(newPath);
			} catch (Exception e) {
				fi.close();
				throw e;
			}
			int byteread = 0;
			// Copies in 1024-byte chunks; the finally block closes both streams even when a read
			// or write fails.
			byte[] buffer = new byte[1024];

			try {
				while ((byteread = fi.read(buffer, 0, buffer.length)) != -1) {
					fo.write(buffer, 0, byteread);
				}
				fo.flush();
			} finally {
				fi.close();
				fo.close();
			}
			isok = true;
		} catch (Exception e) {
			isok = false;
			Logger.log(e.getMessage());
		}

		return isok;
	}

	/**
	 * 获取时间并用时间戳命名
	 * 
	 * @return
	 */
	public static String getTimestamp() {
		// The current time in epoch milliseconds, as a decimal string.
		return String.valueOf(System.currentTimeMillis());
	}

}
