/*
 * An ImageView that draws a stack of coins for an amount of money and can play a frame animation
 * with the stack masked on top. setMoney stores the amount and posts DrawCoinsRunnable. drawCoins,
 * which also runs after every measure, builds stackBitmap and the overlay bitmap and canvas.
 * setFrames and startDrop must both run before animating is set, because onDraw then uses the
 * frames, mask and paints. The coin bitmap is static, decoded on the first attach and shared by
 * all instances.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EuroMoneyIM extends ImageView {

	int coinLimit = 40, money;
	static Bitmap coinBitmap;
	float speed = 2, acceleration = 1, scrollY = 0;
	Bitmap maskBitmap, overlay, stackBitmap;
	Bitmap[] frames;
	public int offset;
	Canvas overlayCanvas;
	Paint maskPaint, clearPaint;
	boolean animating = false;
	int frameIndex = 0, coinHeight;
	RectF bounds;

	public EuroMoneyIM(Context context) {
		super(context);
	}

	public EuroMoneyIM(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EuroMoneyIM(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	void drawCoins() {
		bounds = new RectF(0, 0, getWidth(), getHeight());
		// Rows are a quarter of the coin image's height apart, so stacked coins overlap;
		// coinBitmap must already be decoded in onAttachedToWindow.
		coinHeight = coinBitmap.getHeight() / 4;
		if ((getWidth() == 0) || (getHeight() == 0)) {
			// Empty or invalid
			setImageBitmap(null);
			return;
		}
		// One coin per 10,000,000, with exactly 5,000,000 special-cased to one coin, then split
		// into rows of three: 70,000,000 gives 7 coins, 2 full rows and rem 1.
		int ncoins = money / 10000000, rem;
		if (money == 5000000)
			ncoins = 1;
		rem = ncoins - (ncoins / 3) * 3;
		ncoins = ncoins / 3;
		// Create bitmap
		if (stackBitmap != null)
			stackBitmap.recycle();
		stackBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// Draw coins, three per row
		int center = getHeight() / 2 + offset;
		Canvas c = new Canvas(stackBitmap);
		for (int i = 0; i < ncoins; i++) {
			int y = center - coinHeight * i;
			// Left
			int x = getWidth() / 2 - 30;
			c.drawBitmap(coinBitmap, x - coinBitmap.getWidth() / 2, y
					- coinBitmap.getHeight() / 2, paint);
			// Center
			x = getWidth() / 2;
			c.drawBitmap(coinBitmap, x - coinBitmap.getWidth() / 2, y
					- coinBitmap.getHeight() / 2, paint);
			// Right
			x = getWidth() / 2 + 30;
			c.drawBitmap(coinBitmap, x - coinBitmap.getWidth() / 2, y
					- coinBitmap.getHeight() / 2, paint);
		}
		// Partial top row: rem 1 draws only the right coin, rem 2 adds the centre one.
		if (rem > 0) {
			int y = center - coinHeight * ncoins;
			if (rem > 1) {
				// Center
				int x = getWidth() / 2;
				c.drawBitmap(coinBitmap, x - coinBitmap.getWidth() / 2, y
						- coinBitmap.getHeight() / 2, paint);
			}
			int x = getWidth() / 2 + 30;
			c.drawBitmap(coinBitmap, x - coinBitmap.getWidth() / 2, y
					- coinBitmap.getHeight() / 2, paint);
		}
		// Create overlay bitmap
		overlay = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		overlayCanvas = new Canvas(overlay);
		// Show the coin stack
		setImageBitmap(stackBitmap);
	}

	void setFrames(Bitmap mask, Bitmap[] f) {
		maskBitmap = mask;
		frames = f;
		maskBitmap.setHasAlpha(true);
	}

	void startDrop() {
		maskPaint = new Paint();
		// DST_IN keeps overlay pixels only where the mask is opaque, cutting the stack to the
		// mask's shape.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		clearPaint = new Paint();
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		// Start thread
		new MoneyAnimationThread(this).start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (coinBitmap == null)
			coinBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.coctien);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!animating)
			super.onDraw(canvas);
		else {
			if (money > 0) {
				// Draw animating bitmap
				canvas.clipRect(0, 0, getWidth(), getHeight(),
						Region.Op.REPLACE);
				// Clears the overlay, draws the stack shifted down by scrollY, then applies the
				// mask.
				overlayCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
				overlayCanvas.drawBitmap(stackBitmap, 0, scrollY, null);
				overlayCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
			}
			// Draw current frame and overlay
			canvas.drawBitmap(frames[frameIndex], null, bounds, null);
			canvas.drawBitmap(overlay, null, bounds, null);
			// Advances once per draw and holds on the last frame.
			if (frameIndex < frames.length - 1) {
				frameIndex++;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		drawCoins();
	}
	
	public void setMoney(int c) {
		money = c;
		// post runs drawCoins on the UI thread, so this may be called from another thread.
		post(new DrawCoinsRunnable(this));
	}
	
}
