/*
 * Shows a list of JustAddedMessages items, each as a cell in the sharelistlayout layout with the
 * item's app name and icon. Every bind resizes the cell to a third of the screen width in dp minus
 * 25 dp, and 90 dp tall.
 */
package rio.notechforallsolution.scannerrio.NavigiationDrawer;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rio.notechforallsolution.scannerrio.Movies.Movie.JustAdded.JustAddedMessages;
import rio.notechforallsolution.scannerrio.R;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.RecyclerViewHolder> {

    private List<JustAddedMessages> productList;
    private Activity activity;

    /**
     * The list is kept by reference, not copied, so it must be the same list whose contents the
     * adapter shows.
     */
    public ShareAdapter(Activity activity, List<JustAddedMessages> productList)
    {
        this.productList = productList;
        this.activity = activity;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.sharelistlayout,parent,false);
        return new RecyclerViewHolder(view,activity,productList);
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position)
    {
        JustAddedMessages m = productList.get(position);
        holder.appName.setText(m.getAppName());
        holder.icon.setImageDrawable(m.getIcon());

        // a third of the screen width in dp, minus spacing
        int cellWidthDp =pxToDp( activity.getWindowManager().getDefaultDisplay().getWidth()) / 3-25;
        int cellHeightPx =dpToPx(90);

        // The width is computed in dp and then turned back into pixels. For example, 1080 px at
        // density 3 gives 360 dp; 360 / 3 - 25 = 95 dp, which is 285 px. The height is 90 dp,
        // which is 270 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(cellWidthDp),cellHeightPx);
         holder.rootLayout.setLayoutParams(layoutParams);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data exists.
        return productList == null ? 0 : productList.size();
    }

    private int dpToPx(int dp) {
        // The cast drops the fractional part, for example 95 dp at density 2.625 gives 249 px, not
        // 249.375.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView appName;
        ImageView icon;
        LinearLayout rootLayout;

        public RecyclerViewHolder(View view,Activity activity,List<JustAddedMessages> productList)
        {

            super(view);
            appName = view.findViewById(R.id.appName);
            icon = view.findViewById(R.id.icon);
            rootLayout  = view.findViewById(R.id.rootLayout);
        }
    }
}
