package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import util.StringUtils2;
import app.util.AppUtils;
import com.zalnovex.gs.android.AppConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片下载逻辑<br>
 * 
 */
public class BitmapLoader {

    /**
     * 通过url下载图片
     * 
     * @param url 图片地址
     * @return 图片，失败时为null
     */
    public static Bitmap loadBitmap(String url) {
        Bitmap btmp = null;

        if (StringUtils2.isEmpty(url)) {
            return btmp;
        }

        // The cache file is named by the whole url's hash and its last segment, so urls ending in
        // the same name keep files of their own.
        String fileName = Integer.toHexString(url.hashCode()) + "_" + FileNameUtil.getFileName(url);
        File cachePic = new File(AppConfig.cacheImgDir + fileName);
        if (cachePic.exists()) {// 如果之前下载过就直接使用
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Cached files decode at half size, so an 800x600 image comes back as 400x300. A fresh
            // download is decoded at full size.
            opts.inSampleSize = 2;// 解码为原图的一半大小
            btmp = BitmapFactory.decodeFile(AppConfig.cacheImgDir + fileName, opts);
        } else {// 下载图片并保存
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
                http.setDoInput(true);
                http.connect();
                InputStream is = http.getInputStream();
                btmp = BitmapFactory.decodeStream(is);
                is.close();
                Log.i("PicUtil", "image download finished." + url);
                // Only a decodable image is saved, so a failed download leaves no cache file and
                // is tried again next time.
                if (btmp != null) {
                    AppUtils.saveBitmap(AppConfig.cacheImgDir, fileName, btmp);
                } else {
                    return btmp;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return btmp;
    }

}
