/*
 * JPEG compression helper that turns a bitmap into bytes for WeChat, lowering quality step by step
 * toward a 32 KB limit.
 */
package app.incubator.ext.share.custom.wechat;

import android.graphics.Bitmap;

import app.incubator.lib.common.util.IoUtils;

import java.io.ByteArrayOutputStream;

public class WXShareUtil {

	/**
	 * 分享图片限定为32KB以内
	 */
	public final static int IMAGE_SIZE_LIMIT = 32 * 1024;

	/**
	 * 将图片压缩为JPEG字节数组
	 *
	 * @param bmp       要压缩的图片
	 * @param needClose 是否回收图片
	 * @return JPEG字节数组
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needClose) {
		int quality = 100;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);

		// Quality drops by 10 per pass, and the loop stops once quality reaches 10, so the
		// returned bytes can still exceed the limit for large images.
		while (output.toByteArray().length > IMAGE_SIZE_LIMIT) {
			if (quality == 10) {
				break;
			}
			output.reset();
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
			quality -= 10;
		}

		if (needClose) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		IoUtils.close(output);
		return result;
	}

}
