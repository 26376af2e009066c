/*
 * Builds share requests for an IWXAPI client: web pages with a thumbnail from a drawable resource
 * or a given bitmap, and local images. Each method fills a WXMediaMessage, encodes the thumbnail
 * as PNG bytes through bitmapToBytes, tags the request with a timestamped transaction id and sends
 * it. Any exception is only logged, so callers get no failure signal. A mode or scence of 1
 * selects scene 0 (WXSceneSession), and any other value selects scene 1 (WXSceneTimeline).
 */
package com.cytevik.living.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class WeChatShareUtils {

    public static String appendTimestamp(String s) {

        // A null prefix gives only the current millisecond count; otherwise the count is appended
        // to the prefix, as in "webpage" followed by the digits.
        return null == s ? String.valueOf(System.currentTimeMillis()) : new StringBuilder(s).append(
                System.currentTimeMillis()).toString();
    }

    public static void shareWebPage(int mode, IWXAPI wxApi, String content, String title) {

        try {

            // The result of the support check against a fixed threshold is only logged and does
            // not stop the share.
            Logger.log("是否支持分享朋友圈"
                    + (wxApi.getWXAppSupportAPI() >= 553779201));

            WXWebpageObject bobj = new WXWebpageObject();
            // The link is fixed in this overload, and title and content only set the card's text.
            bobj.webpageUrl = "http://app.neighborhood.example";
            WXMediaMessage msg = new WXMediaMessage(bobj);
            msg.title = title;
            msg.description = content;
            // The launcher icon is decoded as the thumbnail and recycled by bitmapToBytes once
            // encoded.
            Bitmap bmp = BitmapFactory.decodeResource(HynApplication.getInstance().getResources(),
                    R.drawable.ic_launcher);
            msg.thumbData = bitmapToBytes(bmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = appendTimestamp("webpage");
            req.message = msg;
            req.scene = mode != 1 ? 1 : 0;
            Logger.log("分享url:" + bobj.webpageUrl);
            wxApi.sendReq(req);
        } catch (Exception e) {

            Logger.log(e.toString());

        }
    }

    public static void shareWebPage(int mode, IWXAPI wxApi, String content, String title,
            String url, int drawable) {

        try {

            Logger.log("是否支持分享朋友圈"
                    + (wxApi.getWXAppSupportAPI() >= 553779201));

            WXWebpageObject bobj = new WXWebpageObject();
            bobj.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(bobj);
            msg.title = title;
            msg.description = content;
            // decodeResource returns null when the resource id is not a decodable bitmap, and the
            // exception that follows is logged by the catch.
            Bitmap bmp = BitmapFactory.decodeResource(HynApplication.getInstance().getResources(),
                    drawable);
            msg.thumbData = bitmapToBytes(bmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = appendTimestamp("webpage");
            req.message = msg;
            req.scene = mode != 1 ? 1 : 0;

            wxApi.sendReq(req);
        } catch (Exception e) {

            Logger.log(e.toString());

        }
    }

    public static void shareWebPageByBitmap(int mode, IWXAPI wxApi, String content, String title,
            String url, Bitmap thumb) {

        try {

            Logger.log("是否支持分享朋友圈"
                    + (wxApi.getWXAppSupportAPI() >= 553779201));

            WXWebpageObject bobj = new WXWebpageObject();
            bobj.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(bobj);
            msg.title = title;
            msg.description = content;
            // thumb is recycled after encoding, so the caller must not draw it again.
            msg.thumbData = bitmapToBytes(thumb, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = appendTimestamp("webpage");
            req.message = msg;
            req.scene = mode != 1 ? 1 : 0;
            wxApi.sendReq(req);
        } catch (Exception e) {

            Logger.log(e.toString());

        }
    }

    public static void shareImage(int scence, IWXAPI wxApi, String imgPath) {

        try {

            Logger.log("是否支持分享朋友圈"
                    + (wxApi.getWXAppSupportAPI() >= 553779201));
            Logger.log(imgPath + "!!");
            // An unreadable imgPath makes decodeFile return null, and the method then ends in the
            // catch.
            Bitmap bmp = BitmapFactory.decodeFile(imgPath);
            // For scence 1 the decoded bitmap goes into the image object; otherwise the object
            // carries only the file path.
            WXImageObject imgObj = scence == 1 ? new WXImageObject(bmp) : new WXImageObject();

            if (scence != 1) {
                imgObj.setImagePath(imgPath);
            }

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // 设置缩略图
            int thumHeight = 150;
            // The thumbnail is 150 px high, with the width scaled to keep the aspect ratio and
            // truncated by integer division. A 600x400 image gives 225x150.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp,
                    bmp.getWidth() * thumHeight / bmp.getHeight(), thumHeight, true);
            bmp.recycle();
            msg.thumbData = bitmapToBytes(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = appendTimestamp("img");
            req.message = msg;
            req.scene = scence != 1 ? 1 : 0;

            wxApi.sendReq(req);

        } catch (Exception e) {

            Logger.log(e.toString());

        }
    }

    public static byte[] bitmapToBytes(Bitmap bmp, boolean needRecycle) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG ignores the quality argument. The bytes are already in the stream before the
        // optional recycle, so recycling does not affect the result.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);

        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static List<String> arrayToList(String imgUrlArray[]) {

        // Returns null rather than an empty list for a null or empty array. Otherwise it returns a
        // new mutable ArrayList holding the elements in order.
        if (null == imgUrlArray || imgUrlArray.length == 0) {
            return null;
        }

        List<String> tmpList = new ArrayList<String>();
        for (int i = 0; i < imgUrlArray.length; i++) {
            tmpList.add(imgUrlArray[i]);
        }
        return tmpList;
    }

}
