/*
 * Builds the three intro pages on demand. Each instantiateItem call inflates a page and stores its
 * views in the adapter's fields. applyPage then fills those views with that page's background,
 * picture and dot images, so applyPage only works on the page being built right now. The last page
 * hides the dots and shows the enter button, and every page's button gets an
 * IntroEnterClickListener.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.splash.IntroductActivity;

public final class IntroPagerAdapter extends PagerAdapter {

    final IntroductActivity activity;
    private ImageView pageImage;
    private ImageView dotOne;
    private ImageView dotTwo;
    private ImageView enterButton;
    /**
     * These fields point at the most recently instantiated page only; they are overwritten each
     * time the pager builds another page.
     */
    private LinearLayout backgroundLayout;

    public IntroPagerAdapter(final IntroductActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page layout itself.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no page keeps its position, so a data-set change
        // rebuilds every page.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.view_splash, container, false);
        this.backgroundLayout = (LinearLayout) layout.findViewById(R.id.intro_layout);
        this.pageImage = (ImageView) layout.findViewById(R.id.intro_image);
        this.dotOne = (ImageView) layout.findViewById(R.id.intro_dot_one);
        this.dotTwo = (ImageView) layout.findViewById(R.id.intro_dot_two);
        this.enterButton = (ImageView) layout.findViewById(R.id.intro_enter);
        if (position == 0) {
            applyPage(R.color.intro_bg_1, R.drawable.intro_page1, R.drawable.intro_page1_dot1, R.drawable.intro_page1_dot2);
        } else if (position == 1) {
            applyPage(R.color.intro_bg_2, R.drawable.intro_page2, R.drawable.intro_page2_dot1, R.drawable.intro_page2_dot2);
        } else {
            // Passes 0 for both dot images; the dots are hidden just below.
            applyPage(R.color.intro_bg_3, R.drawable.intro_page3, 0, 0);
            this.enterButton.setVisibility(View.VISIBLE);
            this.dotOne.setVisibility(View.GONE);
            this.dotTwo.setVisibility(View.GONE);
        }
        // 事件点击监听
        this.enterButton.setOnClickListener(new IntroEnterClickListener(this));
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void applyPage(int backgroundDrawableId, int imageId, int dotOneId, int dotTwoId) {
        this.backgroundLayout.setBackgroundResource(backgroundDrawableId);
        this.dotOne.setImageResource(dotOneId);
        this.dotTwo.setImageResource(dotTwoId);
        this.pageImage.setImageResource(imageId);
    }

}
