/*
 * Scales and fades each ViewPager page around its centre according to how far it is from the
 * current page.
 */
package guide.developer.yovan.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

	@Override
	public final void transformPage(View view, float position) {
		float scaleFactor;

		if (position < 0) {
			scaleFactor = position + 1;

		} else {
			scaleFactor = Math.abs(1 - position);
		}

		view.setScaleX(scaleFactor);
		view.setScaleY(scaleFactor);
		view.setPivotX(view.getWidth() * 0.5f);
		view.setPivotY(view.getHeight() * 0.5f);
		// Pages more than one position away get alpha 0. At position 0.5 the scale is 0.5 and the
		// alpha is 1.5.
		view.setAlpha(position < -1 || position > 1 ? 0 : 1 - (scaleFactor - 1));

	}

}
