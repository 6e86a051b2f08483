/*
 * Shows images loaded by Universal Image Loader as circles. display crops each bitmap to its
 * largest centred circle through toRoundBitmap and passes the result to the target view. If memory
 * runs out, it passes the original bitmap instead.
 */
package com.tordalia.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.utils.L;

/**
 * @Package com.tordalia.app.util
 * @Description: 圆形图片（用做头像）
 */
public class CircleBitmapDisplayer implements BitmapDisplayer {


	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// r is half the shorter side: a 200x100 bitmap gives r = 50 and a 100x100 output.
			int r = (int) (Math.min(width / 2, height / 2));

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);

			Bitmap output = Bitmap.createBitmap(r * 2, r * 2, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			canvas.drawCircle(r, r, r, paint);
			// SRC_IN keeps source pixels only where the white circle was drawn. The negative
			// offsets shift the bitmap so that its centre lands at (r, r), e.g. by -50
			// horizontally in the 200x100 case.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, 0 - (width / 2 - r),
					0 - (height / 2 - r), paint);
			paint.setXfermode(null);

			return output;
		}
		return null;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware target,
			LoadedFrom source) {
		try {
			bitmap = toRoundBitmap(bitmap);
		}catch(OutOfMemoryError e) {
			L.e(e, "Can't create bitmap with rounded corners. Not enough memory.");
		}
		target.setImageBitmap(bitmap);
	}
	
}
