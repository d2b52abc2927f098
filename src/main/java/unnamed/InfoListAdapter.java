/*
 * Adapter for InfoFragment's news list. Each News item becomes a row with a network image, title,
 * summary and a yyyy-MM-dd date, and a tap is handled by InfoItemClickListener with the row's
 * position. InfoNewsResponseListener sets news from the fragment's list and calls
 * notifyDataSetChanged. Images load through the image loader of the APIManager instance.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.it0791.dudubus.R;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.fragment.InfoFragment;
import com.it0791.dudubus.pojo.News;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class InfoListAdapter extends BaseAdapter {
// Instance Fields
final InfoFragment fragment;
/**
 * InfoNewsResponseListener sets this to the fragment's news list on page 1; later pages are
 * appended through that list.
 */
List<News> news;

// Constructors
public InfoListAdapter(final InfoFragment fragment) {
    super();
    this.fragment = fragment;
}

// Public Methods
@Override
public final int getCount() {
    // A null list counts as zero rows.
    return (null != this.news) ? this.news.size() : 0;
}

@Override
public final Object getItem(final int position) {
    return (null != this.news) ? this.news.get(position) : null;
}

@Override
public final long getItemId(final int position) {
    return position;
}

@Override
public final View getView(final int position, final View convertView,
    final ViewGroup parent) {
    InfoViewHolder holder = null;
    View item_view = convertView;
    // New rows are inflated and their views looked up once. Scale type and the default and error
    // drawables are also set here, because they are the same for every item.
    if (null == item_view) {
        item_view = RelativeLayout.inflate(parent.getContext(),
            R.layout.info_list_item, null);
        holder = new InfoViewHolder(this.fragment);
        holder.image = (NetworkImageView) item_view
            .findViewById(R.id.info_list_item_image);
        holder.title = (TextView) item_view
            .findViewById(R.id.info_list_item_title);
        holder.summary = (TextView) item_view
            .findViewById(R.id.info_list_item_summary);
        holder.time = (TextView) item_view
            .findViewById(R.id.info_list_item_time);

        final ImageView.ScaleType imgScaleType = ImageView.ScaleType.CENTER_CROP;
        holder.image.setScaleType(imgScaleType);
        holder.image.setDefaultImageResId(R.drawable.news);
        holder.image.setErrorImageResId(R.drawable.news);
        item_view.setTag(holder);
    } else {
        holder = (InfoViewHolder) item_view.getTag();
    }
    if (null != this.news) {
        // Image paths from the server are relative and get the APIManager.BASE_URL prefix.
        holder.image.setImageUrl(
            APIManager.BASE_URL + this.news.get(position).image,
            APIManager.getInstance(this.fragment.getActivity())
                .getImageLoader());
        holder.title.setText(this.news.get(position).title);
        holder.summary.setText(this.news.get(position).summary);
        // createTime is treated as seconds and scaled to milliseconds for Date, e.g. 86400 becomes
        // 86400000. The 1000L literal makes the product a long.
        final long createTime = this.news.get(position).createTime * 1000L;
        // SimpleDateFormat built from a pattern alone uses the default locale and time zone, so
        // the shown date follows the device's zone.
        final String time = new SimpleDateFormat("yyyy-MM-dd")
            .format(new Date(createTime));
        holder.time.setText(time);
        // The position is captured per bind so a recycled row opens the item it now shows.
        final int pos = position;
        item_view.setOnClickListener(new InfoItemClickListener(this, pos));
    }
    return item_view;
}
}
