// Stand-in for photopicker (cc.dagger.photopicker), which no registry serves.
package cc.dagger.photopicker;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Pages through the images in {@link #EXTRA_PHOTOS}, starting at {@link #EXTRA_CURRENT_ITEM}, with an
 * "n/total" title. Nothing is deleted here, so it closes without a result (RESULT_CANCELED).
 */
public class PhotoPreviewActivity extends Activity {
    public static final String EXTRA_CURRENT_ITEM = "photo_preview_current_item";
    public static final String EXTRA_PHOTOS = "photo_preview_paths";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PHOTOS) != null
                ? getIntent().getStringArrayListExtra(EXTRA_PHOTOS) : new ArrayList<String>();
        final int size = getResources().getDisplayMetrics().widthPixels;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoPickerImageLoader loader = PhotoPicker.getImageLoader();
                View page = loader.onCreatePreviewItemView(PhotoPreviewActivity.this);
                loader.loadPreviewItemView(page, paths.get(position), size, size);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText((position + 1) + "/" + paths.size());
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        int current = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        pager.setCurrentItem(current, false);
        title.setText((paths.isEmpty() ? 0 : current + 1) + "/" + paths.size());
    }
}
