/*
 * Loads the stored articles and, every 30 seconds, checks the clock so it can post a notification
 * for a random article at fixed times of day. START_STICKY and the restart in onDestroy keep the
 * service running, and onTaskRemoved routes to onDestroy. The static articles list is reloaded
 * from data_table on creation, during each notification and on destroy. Tapping a notification
 * opens FullInfoOfPosition with the chosen index.
 */
package guide.developer.yovan.guide;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class UpdateService extends Service {

    Context context=this;

    /**
     * Null until refreshArticles finds at least one row. Each refresh replaces the list, and an
     * empty table leaves the previous list in place.
     */
    public static ArrayList<Article> articles;
    /**
     * Drawables used as the big picture of a notification.
     */
    private int[] iconResIds = {R.drawable.la, R.drawable.la1, R.drawable.la2, R.drawable.la3, R.drawable.la4};


    @SuppressLint("SimpleDateFormat")
    @Override
    public void onCreate() {
        super.onCreate();

        refreshArticles();

        // "h:mm a" gives text such as "9:01 PM", and "EEE" a short day name such as "Sun", both in
        // the default locale. The checks accept three casings of the AM/PM marker.
        final DateFormat sdf = new SimpleDateFormat("h:mm a");
        final DateFormat df = new SimpleDateFormat("EEE");
        final Handler handler = new Handler();
        // The runnable posts itself again every 30 seconds, so a matching minute usually gets two
        // ticks. Both ticks use the same notification id, so the second replaces the first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                String formattedDate = sdf.format(Calendar.getInstance().getTime());
                String formattedDay = df.format(Calendar.getInstance().getTime());


                // Sundays add 11:30 am (id 3) and 4:30 pm (id 4) to the daily 9:01 pm (id 1) and
                // 7:30 am (id 2).
                if (formattedDay.equals("Sun")) {

                    if (formattedDate.equals("9:01 pm") || formattedDate.equals("9:01 PM") || formattedDate.equals("9:01 Pm")) {
                        showNotification(1);
                    }

                    if (formattedDate.equals("7:30 am") || formattedDate.equals("7:30 AM") || formattedDate.equals("7:30 Am")) {
                        showNotification(2);
                    }

                    if (formattedDate.equals("11:30 am") || formattedDate.equals("11:30 AM") || formattedDate.equals("11:30 Am")) {
                        showNotification(3);
                    }

                    if (formattedDate.equals("4:30 pm") || formattedDate.equals("4:30 PM") || formattedDate.equals("4:30 Pm")) {
                        showNotification(4);
                    }
                } else {

                    if (formattedDate.equals("9:01 pm") || formattedDate.equals("9:01 PM") || formattedDate.equals("9:01 Pm")) {
                        showNotification(1);
                    }

                    if (formattedDate.equals("7:30 am") || formattedDate.equals("7:30 AM") || formattedDate.equals("7:30 Am")) {
                        showNotification(2);
                    }

                }

                handler.postDelayed(this, 30000);
            }
        }, 30000);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Reloads the articles, then starts this service again through the application context.
        refreshArticles();
        Intent restartIntent = new Intent(this, UpdateService.class);
        this.getApplication().startService(restartIntent);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onDestroy();
    }

    /**
     * Reads the cursor columns by position, in the order DataStore.columns lists them: 0 sr_no, 1
     * id, 2 heading, 3 description, 4 imagepath. Each call opens its own helper and closes it even
     * after an exception.
     */
    private void refreshArticles() {
        DataStore ds = new DataStore(UpdateService.this);
        ds.open();
        try {
            Cursor c = ds.queryTable("data_table");
            if (c != null && (c.getCount()) > 0) {
                articles = new ArrayList<Article>();
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    Article article = new Article();

                    article.srNo = c.getInt(0);
                    article.articleId = c.getString(1);
                    article.description = c.getString(3);
                    article.heading= c.getString(2);
                    article.imagePath = c.getString(4);

                    articles.add(article);
                }
                c.close();
            }
            else
            {
                if(c!=null)
                    c.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ds.helper.close();
    }

    private void showNotification(int id) {

        // No stored articles means no notification.
        if (articles == null)
            return;
        Random rand = new Random();
        // Gives an index from 0 to 3 into iconResIds.
        int randomIcons = rand.nextInt(4);



        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The index is between 1 and size-1 and never 0. For example, 10 articles give 1 to 9.
        // A single article is index 0.
        int random = articles.size() > 1 ? new Random().nextInt(articles.size() - 1) + 1 : 0;

        Intent viewIntent = new Intent(getApplicationContext(), FullInfoOfPosition.class);
        viewIntent.putExtra("POSITION", random);
        // The chosen index is passed both as the POSITION extra and through PositionStore.
        PositionStore.setPositions(context,random);
        refreshArticles();

        PendingIntent viewPendingIntent =
                PendingIntent.getActivity(getApplicationContext(), 0, viewIntent, 0);

        // Build the notification
        Notification.Builder builder = new Notification.Builder(this);

        builder.setContentTitle("" + articles.get(random).heading)
                .setContentText("" + articles.get(random).description).setSmallIcon(R.drawable.appicon)
                .addAction (android.R.drawable.ic_media_next, "Go To Full Article",
                        viewPendingIntent);
        builder.setContentIntent(viewPendingIntent);
        Notification notification = builder.build();

        // Set before the BigPictureStyle build below, so the vibration pattern reaches the final
        // notification.
        builder.setVibrate(new long[]{1000, 1000});

        // The notification is rebuilt with BigPictureStyle, and the defaults and the auto-cancel
        // flag are applied to this final object.
        notification = new Notification.BigPictureStyle(builder)
                .bigPicture(BitmapFactory.decodeResource(getResources(),iconResIds[randomIcons]))
                .build();
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;

        // Make this notification automatically dismissed when the user touches it
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Each time slot has its own id from 1 to 4, and a later post with the same id replaces
        // the earlier one.
        mNotificationManager.notify(id, notification);

    }

}
