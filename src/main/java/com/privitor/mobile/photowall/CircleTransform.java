/*
 * Crops each loaded bitmap to a centred square and paints it as an anti-aliased circle, working as
 * a Glide transformation. transform ignores the requested output size and hands the pool and
 * source to createCircleBitmap, which reuses a pooled bitmap of the right size when one is
 * available. getId returns the class name, which Glide uses to tell this transformation's cached
 * results apart.
 */
package com.privitor.mobile.photowall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class CircleTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

	public CircleTransform(Context context) {
		super(context);
	}

	private static Bitmap createCircleBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
		if (source == null){
			return null;
		}
		
        // The side is the shorter dimension; for example, a 400x300 source gives size 300, x
        // offset 50 and y offset 0, so the middle 300x300 region is kept.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // The pool may have no matching bitmap and return null, which is why a fresh one is
        // created below.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // Centre and radius are both size/2, so the circle exactly fills the square and the
        // corners stay transparent in ARGB_8888.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return result;
    
	}

	@Override
	protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform,
			int outWidth, int outHeight) {
		 return createCircleBitmap(pool, toTransform);
	}

	@Override
	public String getId() {
		return getClass().getName();
	}
	

}
