/*
 * Holds two static UI helpers. saveBitmap writes a bitmap as a PNG into the external cache
 * directory, or into the internal cache when external storage is not mounted. showAlert shows a
 * dialog that cannot be cancelled and finishes the activity when OK is pressed.
 */
package guide.developer.yovan.guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public final class DialogImageUtils 
{
	/**
	 * fileName is appended to the directory path with no separator, so it needs a leading "/"; for
	 * example "/a.png" gives "<cache>/a.png". Returns null after printing the stack trace on any
	 * failure.
	 */
	public static File saveBitmap( String fileName, Bitmap b, Context context )
	{
		File f = null;

		try 
		{
			String str_ext_cache_dir="";

			if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ) 
			{
				File extCacheDir = new File(context.getExternalCacheDir(), "");
				str_ext_cache_dir = extCacheDir.getPath();
				Logger.log("context.getExternalCacheDirs() : " + str_ext_cache_dir);
			}
			else
			{
				str_ext_cache_dir= context.getCacheDir().getAbsolutePath();
				Logger.log("context.getCacheDir()" + context.getCacheDir() );
			}
			File f_main=new File(str_ext_cache_dir+"/");

			if ( f_main.exists() == false )
				f_main.mkdirs();

			File f_dir=new File( f_main.getAbsolutePath() );

			if( f_dir .exists() == false)
				f_dir.mkdirs();

			//real path
			Logger.log( "In save img", f_dir.getAbsolutePath() + fileName );
			f = new File( f_dir.getAbsolutePath() + fileName );
			f.createNewFile();
			//write the bytes in file
			FileOutputStream fos = new FileOutputStream( f_dir.getAbsolutePath()+fileName );
			// PNG is lossless, so compress ignores the quality value 90.
			b.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.close();
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
			f = null;
		}

		return f;
	}
	
	/**
	 * finishOnClick is constant true, so OK always finishes the activity. A null message leaves
	 * only the title and the button.
	 */
	public static void showAlert(final Activity activity, String str_title, String str_message)
	{
		AlertDialog alertDialog=new AlertDialog.Builder( activity )
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			private final boolean finishOnClick = true;

			@Override
			public void onClick(DialogInterface arg0, int arg1) 
			{
				if( finishOnClick == true )
					activity.finish();
			}
		}).create();
		
		alertDialog.setTitle( str_title );
		
		if( str_message != null )
			alertDialog.setMessage(str_message);
		
		alertDialog.show();
		// Cancelling is turned off, so Back or a tap outside the dialog does not close it; only OK
		// does.
		alertDialog.setCancelable(false);
	}	
}
