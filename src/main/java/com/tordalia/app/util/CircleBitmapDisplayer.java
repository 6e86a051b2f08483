package com.tordalia.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.d.a.b.a.g;

/**
 * @Package com.tordalia.app.util
 * @Description: 圆形图片（用做头像）
 */
public class CircleBitmapDisplayer implements com.d.a.b.c.a_2 {


	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int r = (int) (Math.min(width / 2, height / 2));

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);

			Bitmap output = Bitmap.createBitmap(r * 2, r * 2, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			canvas.drawCircle(r, r, r, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, 0 - (width / 2 - r),
					0 - (height / 2 - r), paint);
			paint.setXfermode(null);

			return output;
		}
		return null;
	}

	@Override
	public void a(Bitmap bitmap, com.d.a.b.e.a_2 target,
			g source) {
		try {
			bitmap = toRoundBitmap(bitmap);
		}catch(OutOfMemoryError e) {
			com.d.a.c.e.a(e, "Can't create bitmap with rounded corners. Not enough memory.");
		}
		target.a(bitmap);
	}
	
}
