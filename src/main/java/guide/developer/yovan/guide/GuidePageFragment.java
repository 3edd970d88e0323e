/*
 * Shows one guide page inside the pager. onCreate reads the page index and the Article from the
 * arguments set by GuidePagerAdapter. onCreateView then fills the heading and description from
 * that Article and loads an optional image from the app's assets. The image name is tried with
 * .PNG and then with .jpg, and the decoded bitmap is shown with a push-up animation. An image path
 * that is empty or "0" hides the image view instead.
 */
package guide.developer.yovan.guide;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public final class GuidePageFragment extends Fragment {

	int currentPage;

	Article page;

	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);

		// Arguments must be set before the fragment is created; otherwise getArguments returns
		// null and the next line throws.
		final Bundle data = getArguments();
		currentPage = data.getInt("current_page", 0);
		page = (Article) data.getSerializable("WEBVIEWPOS");
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		 
		 final View swipeView = inflater.inflate(
	                R.layout.swipe_fragment, container, false);

	        // Set the content of the text views in this fragment according to current
	        // page

		 TextView tvDescription = (TextView) swipeView.findViewById(R.id.tvDescription);
		 
		 TextView tvHeading = (TextView) swipeView.findViewById(R.id.tvHeading);

		 tvDescription.setText(page.description.toString().trim());
		 tvHeading.setText(page.heading.toString().trim());
		 // A TextView runs its marquee only while selected, so this line matters if the layout
		 // gives the heading marquee ellipsizing.
		 tvHeading.setSelected(true);
		 ImageView ivImage = (ImageView) swipeView.findViewById(
	         		R.id.ivPosImage); 
	         if(page.imagePath.equalsIgnoreCase("")	||
			page.imagePath.equalsIgnoreCase("0"))
			 ivImage.setVisibility(View.GONE);
		 else{
			 final AssetManager assets = getActivity().getAssets();
			 try {
				 InputStream inputS = null;
				 // Fall back to a .jpg asset when no .PNG exists
				 try{
					 inputS = assets.open(page.imagePath.toString().trim() + ".PNG");
				 }catch(Exception e){
					 // If the .jpg asset is also missing, this IOException reaches the outer
					 // catch, and the image view stays visible with no bitmap.
					 inputS = assets.open(page.imagePath.toString().trim() + ".jpg");
				 }
				 // decodeStream returns null for data it cannot decode, and the image view is then
				 // left empty.
				 Bitmap image = BitmapFactory.decodeStream(inputS);
				 inputS.close();
	        	 ivImage.setImageBitmap(image);
	        	 ivImage.startAnimation(AnimationUtils.loadAnimation( getActivity(), R.anim.push_up_in ));

			 } catch (IOException ioException) {
				 ioException.printStackTrace();
			 }
		 }
		 

	       
	        return swipeView;
	    }

  
}
